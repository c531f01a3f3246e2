/*
 * Wraps an inflated product card layout and exposes its ConstraintLayout root plus six required
 * child views as final fields. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an already inflated view straight to bind. bind looks
 * up each child in a fixed order. It either builds the binding in one step or throws, so a
 * constructed instance never holds a missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.OptionalThumbnailView;

/**
 * View binding for {@code layout_economic_product_card}.
 */
public final class EconomicProductCardBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the passed view to ConstraintLayout, so the layout root must
     * be of that type or construction fails with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnBuy;

    @NonNull
    public final TextView btnSell;

    @NonNull
    public final TextView productLab;

    @NonNull
    public final TextView productName;

    @NonNull
    public final TextView productPrice;

    @NonNull
    public final OptionalThumbnailView productThumb;

    /**
     * Only bind calls this, after every lookup has succeeded. Parameters follow the layout id
     * names, while fields use shorter names.
     */
    private EconomicProductCardBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView btnBuy,
            @NonNull TextView btnSell,
            @NonNull TextView tvProductLab,
            @NonNull TextView tvProductName,
            @NonNull TextView tvProductPrice,
            @NonNull OptionalThumbnailView tvProductThumb
    ) {
        this.rootView = rootView;
        this.btnBuy = btnBuy;
        this.btnSell = btnSell;
        this.productLab = tvProductLab;
        this.productName = tvProductName;
        this.productPrice = tvProductPrice;
        this.productThumb = tvProductThumb;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container until it is
     * added somewhere.
     */
    @NonNull
    public static EconomicProductCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EconomicProductCardBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent lets the inflater build layout params for the root, while attachToRoot
        // false leaves any adding to the step below.
        View root = inflater.inflate(R.layout.layout_economic_product_card, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EconomicProductCardBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the first view that
        // was missing.
        int id;
        // Each failed lookup breaks out of this labelled block to the shared error path below.
        // Reaching the end of the block always returns.
        missingId:
        {
            id = R.id.btn_buy;
            TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
            if (btnBuy == null) {
                break missingId;
            }

            id = R.id.btn_sell;
            TextView btnSell = ViewBindings.findChildViewById(rootView, id);
            if (btnSell == null) {
                break missingId;
            }

            id = R.id.tv_product_lab;
            TextView tvProductLab = ViewBindings.findChildViewById(rootView, id);
            if (tvProductLab == null) {
                break missingId;
            }

            id = R.id.tv_product_name;
            TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
            if (tvProductName == null) {
                break missingId;
            }

            id = R.id.tv_product_price;
            TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvProductPrice == null) {
                break missingId;
            }

            id = R.id.tv_product_thumb;
            OptionalThumbnailView tvProductThumb = ViewBindings.findChildViewById(rootView, id);
            if (tvProductThumb == null) {
                break missingId;
            }

            return new EconomicProductCardBinding(
                    (ConstraintLayout) rootView,
                    btnBuy,
                    btnSell,
                    tvProductLab,
                    tvProductName,
                    tvProductPrice,
                    tvProductThumb
            );
        }
        // Example: if btn_buy is found but btn_sell is not, id still equals R.id.btn_sell here,
        // and the message ends with that full resource name.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
