/*
 * Binds an item layout rooted at a LinearLayout and exposes five required children: a
 * RoundImageView, an ImageView, a TintLinearLayout and two TextViews. bind looks them up in order
 * and throws for the first one missing. inflate builds the tree from the layout resource and
 * delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.RoundImageView;

public final class WelfareItemBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundImageView ivActivities;

    @NonNull
    public final ImageView ivHook;

    @NonNull
    public final TintLinearLayout llBottom;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final TextView tvParticipation;

    private WelfareItemBinding(@NonNull LinearLayout linearLayout, @NonNull RoundImageView roundImageView, @NonNull ImageView imageView, @NonNull TintLinearLayout tintLinearLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.ivActivities = roundImageView;
        this.ivHook = imageView;
        this.llBottom = tintLinearLayout;
        this.tvNumber = textView;
        this.tvParticipation = textView2;
    }

    @NonNull
    public static WelfareItemBinding bind(@NonNull View view) {
        // Holds the id of the current lookup. Example: with iv_activities and iv_hook found but
        // ll_bottom absent, i is R.id.ll_bottom when the throw runs, so the message names that
        // resource.
        int i = R.id.iv_activities;
        RoundImageView roundImageView = (RoundImageView) ViewBindings.findChildViewById(view, R.id.iv_activities);
        if (roundImageView != null) {
            i = R.id.iv_hook;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_hook);
            if (imageView != null) {
                i = R.id.ll_bottom;
                TintLinearLayout tintLinearLayout = (TintLinearLayout) ViewBindings.findChildViewById(view, R.id.ll_bottom);
                if (tintLinearLayout != null) {
                    i = R.id.tv_number;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_number);
                    if (textView != null) {
                        i = R.id.tv_participation;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_participation);
                        if (textView2 != null) {
                            // The root is cast only after all five children are found, so a root
                            // of another type fails here with ClassCastException.
                            return new WelfareItemBinding((LinearLayout) view, roundImageView, imageView, tintLinearLayout, textView, textView2);
                        }
                    }
                }
            }
        }
        // Reached only through a null lookup; getResourceName converts the stored id to
        // package:type/name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static WelfareItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attaching; the caller must add getRoot() to a container itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WelfareItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Always inflated unattached so that bind receives the item root rather than the parent.
        // When attachToParent is true, viewGroup must be non-null because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.item_welfare_all, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
