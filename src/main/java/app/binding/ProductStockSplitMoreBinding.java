/*
 * Binds the single required text view, tv_stock_right, of the item_product_stock_split_more layout
 * under a LinearLayout root. inflate and inflateAndAttach create the tree and pass it to bind,
 * which either wraps the root and that text view or throws an exception naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class ProductStockSplitMoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvStockRight;

    private ProductStockSplitMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStockRight) {
        this.rootView = rootView;
        this.tvStockRight = tvStockRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductStockSplitMoreBinding bind(@NonNull View rootView) {
        // There is only one lookup, so a failure always reports tv_stock_right.
        int i = R.id.tv_stock_right;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (textView != null) {
            // The root is cast to LinearLayout, so any other root class throws ClassCastException
            // here.
            return new ProductStockSplitMoreBinding((LinearLayout) rootView, textView);
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ProductStockSplitMoreBinding inflateAndAttach(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends layout params to the root without attaching it. Attaching happens only in
        // the branch below.
        View root = inflater.inflate(R.layout.item_product_stock_split_more, parent, false);
        if (attachToParent) {
            // Called only when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductStockSplitMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller must place getRoot() into a view hierarchy.
        return inflateAndAttach(inflater, null, false);
    }

}
