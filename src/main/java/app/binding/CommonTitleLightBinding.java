/*
 * Turns the light title-bar layout into typed view references: inflate builds the view tree and
 * calls bind, which looks up each required child and hands the views to the private constructor.
 * Callers either inflate a new tree or pass an already inflated one to bind. They then read the
 * final public fields and give getRoot to whatever hosts the view. Each call produces a new,
 * independent binding that holds only these references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;

/**
 * 通用标题栏（浅色背景）
 */
public final class CommonTitleLightBinding implements ViewBinding {
    /**
     * This is the root of the inflated tree, and backLayout refers to this same FrameLayout
     * object.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView actionBarRightIcon;

    @NonNull
    public final AppTextView actionBarRightText;

    @NonNull
    public final FrameLayout backLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TintImageView goBackView;

    private CommonTitleLightBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivActionBarRight,
            @NonNull AppTextView tvActionBarRight, @NonNull FrameLayout backLayout,
            @NonNull TextView titleTv, @NonNull TintImageView gobackView) {
        this.root = rootView;
        this.actionBarRightIcon = ivActionBarRight;
        this.actionBarRightText = tvActionBarRight;
        this.backLayout = backLayout;
        this.titleText = titleTv;
        this.goBackView = gobackView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommonTitleLightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false, so the parent only supplies layout params;
     * the view joins the parent only through the addView below, so attachToParent true needs a
     * non-null parent.
     */
    @NonNull
    public static CommonTitleLightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_layout_common_title_light, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonTitleLightBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id into id before searching. A break out of this labeled block
        // therefore leaves the id of the first missing view, in the order gobackView,
        // iv_action_bar_right, title_tv, tv_action_bar_right.
        missingId: {
            // The root is cast before any lookup, so a root that is not a FrameLayout throws
            // ClassCastException before any missing-view check can run.
            FrameLayout backLayout = (FrameLayout) rootView;

            TintImageView gobackView;
            id = R.id.gobackView;
            gobackView = ViewBindings.findChildViewById(rootView, id);
            if (gobackView == null) {
                break missingId;
            }

            ImageView ivActionBarRight;
            id = R.id.iv_action_bar_right;
            ivActionBarRight = ViewBindings.findChildViewById(rootView, id);
            if (ivActionBarRight == null) {
                break missingId;
            }

            TextView titleTv;
            id = R.id.title_tv;
            titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            AppTextView tvActionBarRight;
            id = R.id.tv_action_bar_right;
            tvActionBarRight = ViewBindings.findChildViewById(rootView, id);
            if (tvActionBarRight == null) {
                break missingId;
            }

            return new CommonTitleLightBinding((FrameLayout) rootView, ivActionBarRight,
                    tvActionBarRight, backLayout, titleTv, gobackView);
        }
        // getResourceName returns the package:type/entry form; for example, a missing title_tv
        // gives a message ending in id/title_tv rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
