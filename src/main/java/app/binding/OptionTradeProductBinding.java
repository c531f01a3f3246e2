/*
 * Binds the frag_option_trade_product layout, whose root is a TintRelativeLayout, to typed fields
 * for a LinearLayout, a RecyclerView, the root itself as rlAll and a spacer View. bind looks up
 * ll_product_list, recycler_view_product and v_space in that order and throws NullPointerException
 * naming the first one missing. It takes rlAll from the root by cast.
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
public final class OptionTradeProductBinding implements ViewBinding {
    @NonNull
    private final com.common.lib.tint.TintRelativeLayout rootView;

    @NonNull
    public final android.widget.LinearLayout llProductList;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewProduct;

    /**
     * Same object as rootView, since bind passes the cast root for both.
     */
    @NonNull
    public final com.common.lib.tint.TintRelativeLayout rlAll;

    @NonNull
    public final android.view.View vSpace;

    private OptionTradeProductBinding(@NonNull com.common.lib.tint.TintRelativeLayout rootView, @NonNull android.widget.LinearLayout llProductList, @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewProduct, @NonNull com.common.lib.tint.TintRelativeLayout rlAll, @NonNull android.view.View vSpace) {
        this.rootView = rootView;
        this.llProductList = llProductList;
        this.recyclerViewProduct = recyclerViewProduct;
        this.rlAll = rlAll;
        this.vSpace = vSpace;
    }

    @Override
    @NonNull
    public com.common.lib.tint.TintRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OptionTradeProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OptionTradeProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout resource is frag_option_trade_product, a name not derived from the class, so
        // renaming that resource means changing this reference.
        View view = inflater.inflate(R.layout.frag_option_trade_product, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static OptionTradeProductBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ll_product_list;
            android.widget.LinearLayout llProductList = ViewBindings.findChildViewById(rootView, id);
            if (llProductList == null) {
                break missingId;
            }

            id = R.id.recycler_view_product;
            androidx.recyclerview.widget.RecyclerView recyclerViewProduct = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewProduct == null) {
                break missingId;
            }

            // findChildViewById skips the root, so rlAll is the root cast; the cast throws
            // ClassCastException for any root other than a TintRelativeLayout.
            com.common.lib.tint.TintRelativeLayout rlAll = (com.common.lib.tint.TintRelativeLayout) rootView;

            // id is set again after the cast, so a missing spacer is reported as v_space rather
            // than recycler_view_product.
            id = R.id.v_space;
            View vSpace = ViewBindings.findChildViewById(rootView, id);
            if (vSpace == null) {
                break missingId;
            }

            return new OptionTradeProductBinding((com.common.lib.tint.TintRelativeLayout) rootView, llProductList, recyclerViewProduct, rlAll, vSpace);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
