/*
 * Binds the guide_goto_quick_bubble layout: a ConstraintLayout root with a Lottie animation view,
 * a MsgTipBubbleLayout and a plain click-target view. A binding is created through inflate, which
 * inflates and then calls bind, or through bind directly on an already inflated root. bind checks
 * the three ids in field order and throws on the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;

public final class GuideGotoQuickBubbleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final MsgTipBubbleLayout guideBubble;

    /**
     * Typed as plain View, so any view class under guide_click_view is accepted; this class sets
     * up no click handling.
     */
    @NonNull
    public final View guideClickView;

    private GuideGotoQuickBubbleBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animationView, @NonNull MsgTipBubbleLayout guideBubble,
            @NonNull View guideClickView) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.guideBubble = guideBubble;
        this.guideClickView = guideClickView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideGotoQuickBubbleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideGotoQuickBubbleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with attachToRoot false, so the ConstraintLayout root gets LayoutParams
        // derived from parent but is itself returned. attachToParent true with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.guide_goto_quick_bubble, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideGotoQuickBubbleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // If animation_view and guide_bubble are both absent, only animation_view is reported,
            // since the block is left at the first failure.
            id = R.id.animation_view;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.guide_bubble;
            MsgTipBubbleLayout guideBubble = ViewBindings.findChildViewById(rootView, id);
            if (guideBubble == null) {
                break missingId;
            }

            id = R.id.guide_click_view;
            View guideClickView = ViewBindings.findChildViewById(rootView, id);
            if (guideClickView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new GuideGotoQuickBubbleBinding((ConstraintLayout) rootView, animationView,
                    guideBubble, guideClickView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
