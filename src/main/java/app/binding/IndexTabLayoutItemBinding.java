/*
 * Inflates the index_tab_layout_item layout, or wraps a view that is already inflated, and exposes
 * its root RelativeLayout and one UnderLineTextView child. Both inflate overloads end in bind,
 * which looks the child up and throws at once if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.UnderLineTextView;

public final class IndexTabLayoutItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final UnderLineTextView textView;

    private IndexTabLayoutItemBinding(@NonNull RelativeLayout rootView, @NonNull UnderLineTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static IndexTabLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IndexTabLayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only so it can build the right layout params, and attaching is
        // done by hand below. When attachToParent is true, parent must be non-null or addView
        // fails.
        View root = inflater.inflate(R.layout.index_tab_layout_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndexTabLayoutItemBinding bind(@NonNull View rootView) {
        // The lookup uses the platform id android.R.id.text1 rather than an app id, so the layout
        // must give its text view that id. A view with that id that is not an UnderLineTextView
        // makes the cast throw ClassCastException.
        UnderLineTextView textView = (UnderLineTextView) ViewBindings.findChildViewById(rootView, android.R.id.text1);
        if (textView == null) {
            String missingId = rootView.getResources().getResourceName(android.R.id.text1);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new IndexTabLayoutItemBinding((RelativeLayout) rootView, textView);
    }
}
