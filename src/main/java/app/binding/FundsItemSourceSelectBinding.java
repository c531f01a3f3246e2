/*
 * Inflates or wraps the funds source selection row and exposes its label text and check image as
 * final fields. Both inflate overloads end in bind, which finds the two children by id under the
 * RelativeLayout root and throws if either is absent, so a returned binding never holds a null
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class FundsItemSourceSelectBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView fundsItem;

    @NonNull
    public final ImageView fundsItemCheck;

    /**
     * Only bind calls this, and only after both lookups have succeeded.
     */
    private FundsItemSourceSelectBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView cbFundsItem, @NonNull ImageView cbFundsItemCheck) {
        this.root = rootView;
        this.fundsItem = cbFundsItem;
        this.fundsItemCheck = cbFundsItemCheck;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FundsItemSourceSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FundsItemSourceSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent but passing false lets the inflater build layout params from the
        // parent while still returning the row itself, so bind receives the row and not the
        // parent; parent must be non-null when attachToParent is true, or addView fails.
        View root = inflater.inflate(R.layout.funds_item_souce_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FundsItemSourceSelectBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set to the id just searched, so
        // the message names the first missing view; if the text view exists but the check image
        // does not, it names cb_funds_item_check.
        missingId:
        {
            id = R.id.cb_funds_item;
            TextView cbFundsItem = ViewBindings.findChildViewById(rootView, id);
            if (cbFundsItem == null) {
                break missingId;
            }

            id = R.id.cb_funds_item_check;
            ImageView cbFundsItemCheck = ViewBindings.findChildViewById(rootView, id);
            if (cbFundsItemCheck == null) {
                break missingId;
            }

            return new FundsItemSourceSelectBinding((RelativeLayout) rootView, cbFundsItem,
                    cbFundsItemCheck);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
