/*
 * Holds typed references to the views of the novice_quick_guide_step2 layout, whose root is a
 * ConstraintLayout. inflate inflates that layout and calls bind. bind looks up eight child views
 * by id in a fixed order, among them an animation view and a custom bubble layout, and passes them
 * with the root to the private constructor. A failed lookup makes bind throw with the missing id's
 * resource name, so a returned instance has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

/**
 * 新手快速引导步骤2
 */
public final class NoviceQuickGuideStep2Binding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final AppButton nextStepButton;

    @NonNull
    public final FrameLayout guideTopFrame;

    @NonNull
    public final MsgTipBubbleLayout guideBubble;

    @NonNull
    public final FrameLayout guideClickFrame;

    /**
     * Typed as plain View, so any view class under R.id.guide_product passes bind without a cast
     * failure.
     */
    @NonNull
    public final View guideProductView;

    /**
     * A ConstraintLayout found below the root; it is a separate object from rootView.
     */
    @NonNull
    public final ConstraintLayout guideStepLayout;

    @NonNull
    public final ImageView signGuideIcon;

    /**
     * Private, so only bind creates instances, after its null checks have passed for every
     * argument.
     */
    private NoviceQuickGuideStep2Binding2(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animationView, @NonNull AppButton nextStepButton,
            @NonNull FrameLayout guideTopFrame, @NonNull MsgTipBubbleLayout guideBubble,
            @NonNull FrameLayout guideClickFrame, @NonNull View guideProductView,
            @NonNull ConstraintLayout guideStepLayout, @NonNull ImageView signGuideIcon) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.nextStepButton = nextStepButton;
        this.guideTopFrame = guideTopFrame;
        this.guideBubble = guideBubble;
        this.guideClickFrame = guideClickFrame;
        this.guideProductView = guideProductView;
        this.guideStepLayout = guideStepLayout;
        this.signGuideIcon = signGuideIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a ConstraintLayout. The cast in the return runs only after all eight
     * lookups, so a wrong root type throws ClassCastException only once every child has been
     * found.
     */
    @NonNull
    public static NoviceQuickGuideStep2Binding2 bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block to the throw below, with id still set to that
        // lookup's id. The first missing view in this order is the one reported.
        missingId: {
            id = R.id.animation_view;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.btn_next_step;
            AppButton nextStepButton = ViewBindings.findChildViewById(rootView, id);
            if (nextStepButton == null) {
                break missingId;
            }

            id = R.id.fr_guide_top;
            FrameLayout guideTopFrame = ViewBindings.findChildViewById(rootView, id);
            if (guideTopFrame == null) {
                break missingId;
            }

            id = R.id.guide_bubble;
            // A view under this id that is not a MsgTipBubbleLayout throws ClassCastException at
            // this assignment, instead of being reported as missing.
            MsgTipBubbleLayout guideBubble = ViewBindings.findChildViewById(rootView, id);
            if (guideBubble == null) {
                break missingId;
            }

            id = R.id.guide_click_view;
            FrameLayout guideClickFrame = ViewBindings.findChildViewById(rootView, id);
            if (guideClickFrame == null) {
                break missingId;
            }

            id = R.id.guide_product;
            View guideProductView = ViewBindings.findChildViewById(rootView, id);
            if (guideProductView == null) {
                break missingId;
            }

            id = R.id.guide_step;
            ConstraintLayout guideStepLayout = ViewBindings.findChildViewById(rootView, id);
            if (guideStepLayout == null) {
                break missingId;
            }

            id = R.id.iv_sign_guide;
            ImageView signGuideIcon = ViewBindings.findChildViewById(rootView, id);
            if (signGuideIcon == null) {
                break missingId;
            }

            return new NoviceQuickGuideStep2Binding2((ConstraintLayout) rootView, animationView,
                    nextStepButton, guideTopFrame, guideBubble, guideClickFrame, guideProductView,
                    guideStepLayout, signGuideIcon);
        }
        // For example, a missing R.id.iv_sign_guide is reported with a resource name ending in
        // id/iv_sign_guide.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NoviceQuickGuideStep2Binding2 inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout attributes from the XML are not resolved against
        // any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoviceQuickGuideStep2Binding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching still yields parent-based layout params, and
        // keeps the return value the layout root that bind must receive.
        View root = inflater.inflate(R.layout.novice_quick_guide_step2, parent, false);
        // parent must be non-null on this branch, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
