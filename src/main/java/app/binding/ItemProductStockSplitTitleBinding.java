/*
 * Binds item_product_stock_split_title, a LinearLayout root holding two text views, tv_stock_left
 * and tv_stock_right. Both inflate overloads build the tree and hand it to bind. bind looks the
 * two views up in that order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class ItemProductStockSplitTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvStockLeft;
    @NonNull
    public final TextView tvStockRight;

    private ItemProductStockSplitTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStockLeft, @NonNull TextView tvStockRight) {
        this.rootView = rootView;
        this.tvStockLeft = tvStockLeft;
        this.tvStockRight = tvStockRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemProductStockSplitTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductStockSplitTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent only supplies layout params, then adds the root
        // when requested. parent must be non-null in that case.
        View root = inflater.inflate(R.layout.item_product_stock_split_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductStockSplitTitleBinding bind(@NonNull View rootView) {
        // i tracks the id being looked up. Example: if tv_stock_left exists but tv_stock_right
        // does not, i equals R.id.tv_stock_right when control reaches the throw, so the message
        // names the right-hand view.
        int i = R.id.tv_stock_left;
        TextView tvStockLeft = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (tvStockLeft != null) {
            i = R.id.tv_stock_right;
            TextView tvStockRight = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (tvStockRight != null) {
                // The root is cast to LinearLayout, so a layout whose root is another type throws
                // ClassCastException here.
                return new ItemProductStockSplitTitleBinding((LinearLayout) rootView, tvStockLeft, tvStockRight);
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
