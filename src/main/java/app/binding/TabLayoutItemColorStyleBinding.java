/*
 * Binds the tab_layout_item_color_style layout: a RelativeLayout root containing one
 * UnderLineTextView. The child is found under the platform id android.R.id.text1, not an app id.
 * inflate builds the tree and calls bind, which either returns the holder or throws when that
 * child is absent.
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

public final class TabLayoutItemColorStyleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final UnderLineTextView text;

    /**
     * The parameter text1 is stored in the field named text.
     */
    private TabLayoutItemColorStyleBinding(@NonNull RelativeLayout rootView, @NonNull UnderLineTextView text1) {
        this.root = rootView;
        this.text = text1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static TabLayoutItemColorStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabLayoutItemColorStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so the item root is returned; a true attachToParent then needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.tab_layout_item_color_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return TabLayoutItemColorStyleBinding.bind(root);
    }

    @NonNull
    public static TabLayoutItemColorStyleBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // Uses the platform text1 id. On failure, getResourceName reports it under the android
            // package rather than the app's.
            id = android.R.id.text1;
            UnderLineTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a RelativeLayout.
            return new TabLayoutItemColorStyleBinding((RelativeLayout) rootView, text);
        }
        // The single possible missing id is text1, so this message always names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
