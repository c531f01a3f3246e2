/*
 * Binds the first step of the novice lever guide layout to typed fields, so callers reach its six
 * child views without doing their own lookups. Both inflate overloads inflate the layout and pass
 * the result to bind. bind looks up each required child in a fixed order and then either builds
 * the binding or throws, naming the first id it could not find. getRoot returns the
 * ConstraintLayout that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
     * Each field is final and is set once by the private constructor, so a binding always refers
     * to the view tree it was built from.
     */
    public final class NoviceLeverGuideStep1Binding implements ViewBinding
    {
        @NonNull
        public final LottieAnimationView animationView;
        @NonNull
        public final AppButton guideBtnLeverStep1;
        @NonNull
        public final MsgTipBubbleLayout guideBubbleLeverStep1;
        @NonNull
        public final LinearLayout guideClickLeverStep1;
        /**
         * The root stays private and is exposed only through getRoot, which returns it typed as
         * ConstraintLayout.
         */
        @NonNull
        private final ConstraintLayout rootView;
        @NonNull
        public final View vClickLeft;
        @NonNull
        public final View vClickRight;

        private NoviceLeverGuideStep1Binding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView, @NonNull AppButton guideBtnLeverStep1, @NonNull MsgTipBubbleLayout guideBubbleLeverStep1, @NonNull LinearLayout guideClickLeverStep1, @NonNull View vClickLeft, @NonNull View vClickRight)
        {
            this.rootView = rootView;
            this.animationView = animationView;
            this.guideBtnLeverStep1 = guideBtnLeverStep1;
            this.guideBubbleLeverStep1 = guideBubbleLeverStep1;
            this.guideClickLeverStep1 = guideClickLeverStep1;
            this.vClickLeft = vClickLeft;
            this.vClickRight = vClickRight;
        }

        @NonNull
        public static NoviceLeverGuideStep1Binding bind(@NonNull View rootView)
        {
            // i always holds the id of the lookup just tried, so a failed check leaves that id in
            // i for the error below; for example, if the bubble layout is absent, i is still
            // R.id.guide_bubble_lever_step1.
            int i = R.id.animation_view;
            LottieAnimationView lottieAnimationView = (LottieAnimationView)ViewBindings.findChildViewById(rootView, i);
            if (lottieAnimationView != null)
            {
                i = R.id.guide_btn_lever_step1;
                AppButton appButton = (AppButton)ViewBindings.findChildViewById(rootView, i);
                if (appButton != null)
                {
                    i = R.id.guide_bubble_lever_step1;
                    MsgTipBubbleLayout msgTipBubbleLayout = (MsgTipBubbleLayout)ViewBindings.findChildViewById(rootView, i);
                    if (msgTipBubbleLayout != null)
                    {
                        i = R.id.guide_click_lever_step1;
                        LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, i);
                        if (linearLayout != null)
                        {
                            i = R.id.v_click_left;
                            View leftView = ViewBindings.findChildViewById(rootView, i);
                            if (leftView != null)
                            {
                                i = R.id.v_click_right;
                                View rightView = ViewBindings.findChildViewById(rootView, i);
                                // The root is cast to ConstraintLayout only after all six lookups
                                // succeed; a root of another type fails with ClassCastException,
                                // not with the missing-view error.
                                if (rightView != null)
                                    return new NoviceLeverGuideStep1Binding((ConstraintLayout)rootView, lottieAnimationView, appButton, msgTipBubbleLayout, linearLayout, leftView, rightView);
                            }
                        }
                    }
                }
            }
            // Reached on the first null lookup; getResourceName turns the stored numeric id into
            // its readable resource name for the exception message.
            String str = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(str));
        }

        @NonNull
        public static NoviceLeverGuideStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
        {

            // Inflating with attachToRoot false lets parent supply layout params while still
            // returning the inflated view itself rather than parent.
            View view = inflater.inflate(R.layout.novice_lever_guide_step1, parent, false);
            // When attachToParent is true, parent must be non-null, because addView is called on
            // it directly.
            if (attachToParent)
                parent.addView(view);
            return bind(view);
        }

        @NonNull
        public static NoviceLeverGuideStep1Binding inflate(@NonNull LayoutInflater inflater)
        {
            // With no parent, the root's layout params from the XML are not applied until the
            // caller adds the view to a container.
            return inflate(inflater, null, false);
        }

        @Override
        @NonNull
        public ConstraintLayout getRoot()
        {
            return this.rootView;
        }
    }
