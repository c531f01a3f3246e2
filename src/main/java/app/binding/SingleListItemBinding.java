/*
 * Binds a list item layout whose root is a single CheckedTextView, so no child lookup happens:
 * bind casts the root and uses it both as the root and as tvName.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rynatsa.xtrendlite.R;

public final class SingleListItemBinding implements ViewBinding {
    @NonNull
    private final CheckedTextView rootView;

    /**
     * This is the same object as rootView, so changing its text or checked state changes the root.
     */
    @NonNull
    public final CheckedTextView tvName;

    private SingleListItemBinding(@NonNull CheckedTextView rootView,
            @NonNull CheckedTextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public CheckedTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is manual, and needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_single_list_layout_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleListItemBinding bind(@NonNull View rootView) {
        // Casting null does not throw in Java, so without this check a null root would be stored
        // in both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's top element is not a CheckedTextView.
        CheckedTextView tvName = (CheckedTextView) rootView;

        return new SingleListItemBinding((CheckedTextView) rootView, tvName);
    }
}
