/*
 * Binds the sign-in item layout, whose LinearLayout root holds an icon and two AppCompatTextViews.
 * Both inflate overloads inflate the layout and pass the view to bind. bind finds each required
 * child in order, and the first null throws with that id's resource name. The root view serves
 * both as the binding root and as the llSignInItem field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

    public final class SignInItemBinding2 implements ViewBinding
    {
        @NonNull
        public final ImageView ivSignIcon;
        /**
         * Refers to the same object as rootView; bind passes the cast root for both constructor
         * parameters.
         */
        @NonNull
        public final LinearLayout llSignInItem;
        @NonNull
        private final LinearLayout rootView;
        @NonNull
        public final AppCompatTextView tvSignRewards;
        @NonNull
        public final AppCompatTextView tvTime;

        private SignInItemBinding2(@NonNull LinearLayout rootView, @NonNull ImageView ivSignIcon, @NonNull LinearLayout llSignInItem, @NonNull AppCompatTextView tvSignRewards, @NonNull AppCompatTextView tvTime)
        {
            this.rootView = rootView;
            this.ivSignIcon = ivSignIcon;
            this.llSignInItem = llSignInItem;
            this.tvSignRewards = tvSignRewards;
            this.tvTime = tvTime;
        }

        @NonNull
        public static SignInItemBinding2 bind(@NonNull View rootView)
        {
            // i keeps the id just tried so the throw below names the first missing view, for
            // example R.id.tv_time if only that child is absent.
            int i = R.id.iv_sign_icon;
            ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, i);
            if (imageView != null)
            {
                // The root is cast right after the icon is found, so a non-LinearLayout root fails
                // with ClassCastException before the text views are looked up.
                LinearLayout linearLayout = (LinearLayout)rootView;
                i = R.id.tv_sign_rewards;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView)ViewBindings.findChildViewById(rootView, i);
                if (appCompatTextView2 != null)
                {
                    i = R.id.tv_time;
                    AppCompatTextView appCompatTextView1 = (AppCompatTextView)ViewBindings.findChildViewById(rootView, i);
                    // The two text views are passed in swapped local order: appCompatTextView2
                    // becomes tvSignRewards and appCompatTextView1 becomes tvTime.
                    if (appCompatTextView1 != null)
                        return new SignInItemBinding2(linearLayout, imageView, linearLayout, appCompatTextView2, appCompatTextView1);
                }
            }
            String str = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(str));
        }

        @NonNull
        public static SignInItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
        {

            // Inflated unattached so parent only supplies layout params; when attachToParent is
            // true, parent must be non-null for addView.
            View view = inflater.inflate(R.layout.layout_signin_item_op, parent, false);
            if (attachToParent)
                parent.addView(view);
            return bind(view);
        }

        @NonNull
        public static SignInItemBinding2 inflate(@NonNull LayoutInflater inflater)
        {
            // With no parent, the view is returned unattached for the caller to place later.
            return inflate(inflater, null, false);
        }

        @Override
        @NonNull
        public LinearLayout getRoot()
        {
            return this.rootView;
        }
    }
