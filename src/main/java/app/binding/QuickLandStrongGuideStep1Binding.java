/*
 * Holds the views of the quick_land_strong_guide_step1 layout: a ConstraintLayout root with a
 * LottieAnimationView, an AppButton, a MsgTipBubbleLayout, a plain View and an ImageView. The
 * inflate overloads create the tree and pass it to bind. bind resolves the five ids in order and
 * either returns the populated holder or throws with the name of the first missing id. All
 * references are final and fixed when the private constructor runs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;

public final class QuickLandStrongGuideStep1Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * The Lottie animation view found under animation_view.
     */
    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final AppButton guideBtnStep;

    @NonNull
    public final MsgTipBubbleLayout guideBubbleStep;

    /**
     * Typed as plain View, so any widget with the guide_click_view id satisfies the lookup.
     */
    @NonNull
    public final View guideClickView;

    @NonNull
    public final ImageView ivQuickClose;

    private QuickLandStrongGuideStep1Binding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animationView, @NonNull AppButton guideBtnStep,
            @NonNull MsgTipBubbleLayout guideBubbleStep, @NonNull View guideClickView,
            @NonNull ImageView ivQuickClose) {
        this.root = rootView;
        this.animationView = animationView;
        this.guideBtnStep = guideBtnStep;
        this.guideBubbleStep = guideBubbleStep;
        this.guideClickView = guideClickView;
        this.ivQuickClose = ivQuickClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static QuickLandStrongGuideStep1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuickLandStrongGuideStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so the guide root itself is returned. When attachToParent is true, the
        // code adds it to the parent afterwards, and the parent must then be non-null.
        View root = inflater.inflate(R.layout.quick_land_strong_guide_step1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return QuickLandStrongGuideStep1Binding.bind(root);
    }

    @NonNull
    public static QuickLandStrongGuideStep1Binding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The five lookups run in field order and stop at the first absent view. Example: without
        // guide_bubble_step, the animation view and button are found, and then the error names
        // guide_bubble_step.
        missingId: {
            id = R.id.animation_view;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.guide_btn_step;
            AppButton guideBtnStep = ViewBindings.findChildViewById(rootView, id);
            if (guideBtnStep == null) {
                break missingId;
            }

            id = R.id.guide_bubble_step;
            MsgTipBubbleLayout guideBubbleStep = ViewBindings.findChildViewById(rootView, id);
            if (guideBubbleStep == null) {
                break missingId;
            }

            id = R.id.guide_click_view;
            View guideClickView = ViewBindings.findChildViewById(rootView, id);
            if (guideClickView == null) {
                break missingId;
            }

            // The lookup is scoped to this rootView, so the same id name used in another layout
            // does not interfere.
            id = R.id.iv_quick_close;
            ImageView ivQuickClose = ViewBindings.findChildViewById(rootView, id);
            if (ivQuickClose == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; other root types throw
            // ClassCastException.
            return new QuickLandStrongGuideStep1Binding((ConstraintLayout) rootView, animationView, guideBtnStep,
                    guideBubbleStep, guideClickView, ivQuickClose);
        }
        // The id recorded before the break becomes a resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
