/*
 * Binds the two required children of layout_novice_profit_tips, an angle image and a text view of
 * the AppTextView type, under a LinearLayout root. inflate and inflateAndAttach create the tree
 * from that layout and pass it to bind. bind looks up img_angle, then tv_i_see, and either returns
 * the binding or throws a NullPointerException naming whichever id was not found first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class NoviceProfitTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgAngle;

    /**
     * Typed as AppTextView. The view with id tv_i_see must be that class or a subclass, or the
     * cast in bind fails.
     */
    @NonNull
    public final AppTextView tvISee;

    private NoviceProfitTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAngle,
                                    @NonNull AppTextView tvISee) {
        this.rootView = rootView;
        this.imgAngle = imgAngle;
        this.tvISee = tvISee;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoviceProfitTipsBinding bind(@NonNull View rootView) {
        // If img_angle is missing, i keeps that id and the throw reports it, even when tv_i_see is
        // missing too.
        int i = R.id.img_angle;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (imageView != null) {
            i = R.id.tv_i_see;
            AppTextView appTextView = (AppTextView) ViewBindings.findChildViewById(rootView, i);
            if (appTextView != null) {
                // Cast to LinearLayout, so a layout with another root type throws
                // ClassCastException here.
                return new NoviceProfitTipsBinding((LinearLayout) rootView, imageView, appTextView);
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static NoviceProfitTipsBinding inflateAndAttach(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_novice_profit_tips, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoviceProfitTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

}
