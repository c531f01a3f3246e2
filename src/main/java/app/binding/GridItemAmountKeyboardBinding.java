/*
 * Binds the grid_item_amount_keyboard layout, a RelativeLayout root holding an AppTextView btnKeys
 * and a RelativeLayout rlDelete, into typed fields. inflate always delegates to bind. bind looks
 * up btn_keys and then rl_delete, and throws NullPointerException with the resource name of the
 * first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

@SuppressWarnings("ALL")
public final class GridItemAmountKeyboardBinding implements ViewBinding {
    @NonNull
    private final android.widget.RelativeLayout rootView;

    @NonNull
    public final com.common.lib.language.AppTextView btnKeys;

    @NonNull
    public final android.widget.RelativeLayout rlDelete;

    /**
     * Called only from bind, once both lookups are non-null.
     */
    private GridItemAmountKeyboardBinding(@NonNull android.widget.RelativeLayout rootView, @NonNull com.common.lib.language.AppTextView btnKeys, @NonNull android.widget.RelativeLayout rlDelete) {
        this.rootView = rootView;
        this.btnKeys = btnKeys;
        this.rlDelete = rlDelete;
    }

    @Override
    @NonNull
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GridItemAmountKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GridItemAmountKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by the explicit addView below, so parent must be non-null whenever
        // attachToParent is true.
        View view = inflater.inflate(R.layout.grid_item_amount_keyboard, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static GridItemAmountKeyboardBinding bind(@NonNull View rootView) {
        int id;
        // Both lookups share this block, and a break leaves id at the failing lookup. For example,
        // if btn_keys is found but rl_delete is not, the message names rl_delete.
        missingId: {
            id = R.id.btn_keys;
            com.common.lib.language.AppTextView btnKeys = ViewBindings.findChildViewById(rootView, id);
            if (btnKeys == null) {
                break missingId;
            }

            id = R.id.rl_delete;
            android.widget.RelativeLayout rlDelete = ViewBindings.findChildViewById(rootView, id);
            if (rlDelete == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a RelativeLayout; any other root throws
            // ClassCastException here.
            return new GridItemAmountKeyboardBinding((android.widget.RelativeLayout) rootView, btnKeys, rlDelete);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
