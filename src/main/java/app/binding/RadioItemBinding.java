/*
 * Binds the market sort list item layout, a FrameLayout root holding one RadioButton, through
 * bind. The inflate overloads create the view and bind it, and getRoot returns it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

    public final class RadioItemBinding implements ViewBinding
    {
        @NonNull
        public final RadioButton rbListName;
        @NonNull
        private final FrameLayout rootView;

        private RadioItemBinding(@NonNull FrameLayout rootView, @NonNull RadioButton rbListName)
        {
            this.rootView = rootView;
            this.rbListName = rbListName;
        }

        @NonNull
        public static RadioItemBinding bind(@NonNull View rootView)
        {
            // Only one child is required; if it is absent, the code falls through to throw with
            // the resource name of R.id.rb_list_name.
            int i = R.id.rb_list_name;
            RadioButton radioButton = (RadioButton)ViewBindings.findChildViewById(rootView, i);
            if (radioButton != null)
                return new RadioItemBinding((FrameLayout)rootView, radioButton);
            String str = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(str));
        }

        @NonNull
        public static RadioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
        {

            // The view is inflated without attaching so parent only supplies layout params; parent
            // must be non-null when attachToParent is true, because addView is called on it.
            View view = inflater.inflate(R.layout.market_sort_list_item, parent, false);
            if (attachToParent)
                parent.addView(view);
            return bind(view);
        }

        @NonNull
        public static RadioItemBinding inflate(@NonNull LayoutInflater inflater)
        {
            return inflate(inflater, null, false);
        }

        @Override
        @NonNull
        public FrameLayout getRoot()
        {
            return this.rootView;
        }
    }
