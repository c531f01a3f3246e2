/*
 * Gives typed access to a label and an editable field in the item_product_index_value_edit layout
 * under a LinearLayout root. inflate passes the root to bind, which requires both children before
 * it builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class ItemProductIndexValueEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvName;

    /**
     * Typed as AppCompatEditText, so the view at tv_value must be editable of that class or a
     * subclass; bind's assignment casts to it.
     */
    @NonNull
    public final AppCompatEditText tvValue;

    private ItemProductIndexValueEditBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView tvName, @NonNull AppCompatEditText tvValue) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductIndexValueEditBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so no container-based layout params are applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductIndexValueEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand below, which requires a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.item_product_index_value_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductIndexValueEditBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_value;
            AppCompatEditText tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // Both children are non-null here; the cast requires the root to be a LinearLayout.
            return new ItemProductIndexValueEditBinding((LinearLayout) rootView, tvName, tvValue);
        }
        // tv_name is checked first, so if both are absent the message names tv_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
