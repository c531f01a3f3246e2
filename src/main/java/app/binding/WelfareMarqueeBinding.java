/*
 * Binds the three children of item_welfare_marquee, a CircleImageView avatar and two text views
 * for content and time, under a TintLinearLayout root. inflate and inflateAndAttach create the
 * tree from that layout and then call bind. bind looks up the avatar, the content text and the
 * time text in that order, and throws an exception naming the first id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.CircleImageView;

public final class WelfareMarqueeBinding implements ViewBinding {
    /**
     * bind casts the root to TintLinearLayout, so the layout's root element must be that class or
     * a subclass.
     */
    @NonNull
    private final TintLinearLayout rootView;

    /**
     * Typed as CircleImageView. The view with id img_avater must be that class for the cast in
     * bind to succeed.
     */
    @NonNull
    public final CircleImageView imgAvater;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTime;

    private WelfareMarqueeBinding(@NonNull TintLinearLayout rootView, @NonNull CircleImageView imgAvater,
                                  @NonNull TextView tvContent, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.imgAvater = imgAvater;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WelfareMarqueeBinding bind(@NonNull View rootView) {
        // If img_avater is missing, i keeps that id and the message reports it.
        int i = R.id.img_avater;
        CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(rootView, i);
        if (circleImageView != null) {
            // This id is read from a different package's R class than the other two. The layout's
            // content text view must carry that same id, or this lookup returns null and the throw
            // names it.
            i = com.netease.nim.uikit.R.id.tv_content;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView != null) {
                i = R.id.tv_time;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (textView2 != null) {
                    // Reached only when all three lookups succeed.
                    return new WelfareMarqueeBinding((TintLinearLayout) rootView, circleImageView,
                            textView, textView2);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static WelfareMarqueeBinding inflateAndAttach(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_welfare_marquee, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WelfareMarqueeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's own layout attributes are not applied until the
        // caller adds it to a parent.
        return inflateAndAttach(inflater, null, false);
    }

}
