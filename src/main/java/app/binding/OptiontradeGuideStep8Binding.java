/*
 * Binds the eighth step of the option trade guide layout, a RelativeLayout root, to seven typed
 * child fields. Both inflate overloads inflate the layout and hand the view to bind. bind checks
 * each required child in a fixed order and stops at the first one missing. It then throws with
 * that child's resource name, and otherwise builds the binding through the private constructor.
 * getRoot returns the root passed to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

    /**
     * All view fields are final and set only by the constructor; the argument order in bind must
     * match the constructor parameters, since several share a type and a swap would still compile.
     */
    public final class OptiontradeGuideStep8Binding implements ViewBinding
    {
        @NonNull
        public final ImageView imgOptiontradeGuideBreath;
        @NonNull
        public final ImageView imgOptiontradeGuideTriangle;
        @NonNull
        public final ImageView ivQuickClose;
        @NonNull
        public final LinearLayout llContent;
        /**
         * Despite its name, this field holds a LinearLayout, looked up by R.id.rl_step8.
         */
        @NonNull
        public final LinearLayout rlStep8;
        /**
         * Kept private and exposed only through getRoot, typed as RelativeLayout.
         */
        @NonNull
        private final RelativeLayout rootView;
        @NonNull
        public final View vStepOne;
        @NonNull
        public final View vStepTwo;

        private OptiontradeGuideStep8Binding(@NonNull RelativeLayout rootView, @NonNull ImageView imgOptiontradeGuideBreath, @NonNull ImageView imgOptiontradeGuideTriangle, @NonNull ImageView ivQuickClose, @NonNull LinearLayout llContent, @NonNull LinearLayout rlStep8, @NonNull View vStepOne, @NonNull View vStepTwo)
        {
            this.rootView = rootView;
            this.imgOptiontradeGuideBreath = imgOptiontradeGuideBreath;
            this.imgOptiontradeGuideTriangle = imgOptiontradeGuideTriangle;
            this.ivQuickClose = ivQuickClose;
            this.llContent = llContent;
            this.rlStep8 = rlStep8;
            this.vStepOne = vStepOne;
            this.vStepTwo = vStepTwo;
        }

        @NonNull
        public static OptiontradeGuideStep8Binding bind(@NonNull View rootView)
        {
            // i keeps the id of the most recent lookup, so when any check fails the code after the
            // nested ifs reports exactly that id, such as R.id.iv_quick_close if the close icon is
            // missing.
            int i = R.id.img_optiontrade_guide_breath;
            ImageView breathImageView = (ImageView)ViewBindings.findChildViewById(rootView, i);
            if (breathImageView != null)
            {
                i = R.id.img_optiontrade_guide_triangle;
                ImageView triangleImageView = (ImageView)ViewBindings.findChildViewById(rootView, i);
                if (triangleImageView != null)
                {
                    i = R.id.iv_quick_close;
                    ImageView closeImageView = (ImageView)ViewBindings.findChildViewById(rootView, i);
                    if (closeImageView != null)
                    {
                        // Field names differ from their ids here: llContent is bound from R.id.ll,
                        // and vStepOne and vStepTwo come from R.id.view1 and R.id.view2.
                        i = R.id.ll;
                        LinearLayout contentLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, i);
                        if (contentLayout != null)
                        {
                            i = R.id.rl_step8;
                            LinearLayout stepLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, i);
                            if (stepLayout != null)
                            {
                                i = R.id.view1;
                                View firstView = ViewBindings.findChildViewById(rootView, i);
                                if (firstView != null)
                                {
                                    i = R.id.view2;
                                    View secondView = ViewBindings.findChildViewById(rootView, i);
                                    // The root is cast to RelativeLayout only after every child is
                                    // found, so a root of another type raises ClassCastException
                                    // at this point.
                                    if (secondView != null)
                                        return new OptiontradeGuideStep8Binding((RelativeLayout)rootView, breathImageView, triangleImageView, closeImageView, contentLayout, stepLayout, firstView, secondView);
                                }
                            }
                        }
                    }
                }
            }
            // Only the first missing id is reported, because the nested checks stop at the first
            // null.
            String str = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(str));
        }

        @NonNull
        public static OptiontradeGuideStep8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
        {

            // attachToRoot is false so parent only supplies layout params, and the returned view
            // is the inflated root rather than parent.
            View view = inflater.inflate(R.layout.optiontrade_guide_step8, parent, false);
            // parent must be non-null when attachToParent is true, since addView is called on it
            // without a check.
            if (attachToParent)
                parent.addView(view);
            return bind(view);
        }

        @NonNull
        public static OptiontradeGuideStep8Binding inflate(@NonNull LayoutInflater inflater)
        {
            // Passing a null parent and false leaves the view unattached; the caller adds it to a
            // container later.
            return inflate(inflater, null, false);
        }

        @Override
        @NonNull
        public RelativeLayout getRoot()
        {
            return this.rootView;
        }
    }
