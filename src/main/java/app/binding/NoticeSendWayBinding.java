/*
 * Binds a notice-settings layout with a RelativeLayout root, an ImageView and four TextViews. bind
 * finds the five children in order and throws, naming the first missing one. inflate builds the
 * tree and delegates to bind. The root itself fills two fields, rootView and layoutNoticeSendWay.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class NoticeSendWayBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivNoticeMore;

    /**
     * Same object as rootView: bind passes the root view for both, so it is never looked up as a
     * child.
     */
    @NonNull
    public final RelativeLayout layoutNoticeSendWay;

    @NonNull
    public final TextView tvNoticeEmail;

    @NonNull
    public final TextView tvNoticePush;

    @NonNull
    public final TextView tvNoticeSma;

    @NonNull
    public final TextView tvNoticeTitle;

    private NoticeSendWayBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = relativeLayout;
        this.ivNoticeMore = imageView;
        this.layoutNoticeSendWay = relativeLayout2;
        this.tvNoticeEmail = textView;
        this.tvNoticePush = textView2;
        this.tvNoticeSma = textView3;
        this.tvNoticeTitle = textView4;
    }

    @NonNull
    public static NoticeSendWayBinding bind(@NonNull View view) {
        // Holds the id under lookup; if iv_notice_more is missing, the exception names it before
        // the root is even cast.
        int i = R.id.iv_notice_more;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_notice_more);
        if (imageView != null) {
            // Cast only after the first lookup succeeds, so a root of another type raises
            // ClassCastException only when iv_notice_more exists.
            RelativeLayout relativeLayout = (RelativeLayout) view;
            i = R.id.tv_notice_email;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_notice_email);
            if (textView != null) {
                i = R.id.tv_notice_push;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_notice_push);
                if (textView2 != null) {
                    i = R.id.tv_notice_sma;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_notice_sma);
                    if (textView3 != null) {
                        i = R.id.tv_notice_title;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_notice_title);
                        if (textView4 != null) {
                            // The root appears twice, as constructor parameters one and three,
                            // filling rootView and layoutNoticeSendWay.
                            return new NoticeSendWayBinding(relativeLayout, imageView, relativeLayout, textView, textView2, textView3, textView4);
                        }
                    }
                }
            }
        }
        // Example: if every child but tv_notice_title is found, i was last set to
        // R.id.tv_notice_title, and its resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static NoticeSendWayBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static NoticeSendWayBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching so the returned view is the layout's root; viewGroup must be
        // non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.layout_notice_send_way, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
