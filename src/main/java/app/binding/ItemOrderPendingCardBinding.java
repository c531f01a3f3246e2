/*
 * Binds the item_order_pending_card layout: a RelativeLayout root plus twenty required children,
 * among them two AppButton controls, several nested layouts and a set of TextViews. inflate builds
 * the tree and hands it to bind. bind looks up each child by id in the order the fields are
 * declared, stops at the first one that is absent and reports it by resource name. Otherwise it
 * passes all twenty views to the private constructor, and callers then read the public final
 * fields, none of them null after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;

public final class ItemOrderPendingCardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * AppButton comes from a shared library package; the view under btn_submit must be that class,
     * or the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AppButton btnSubmit;

    @NonNull
    public final AppButton btnUndo;

    @NonNull
    public final ImageView ivEntrust;

    /**
     * layoutHeadProduct and layoutOrderDetailHead are RelativeLayout children found by id,
     * distinct objects from the RelativeLayout root.
     */
    @NonNull
    public final RelativeLayout layoutHeadProduct;

    @NonNull
    public final RelativeLayout layoutOrderDetailHead;

    /**
     * TintLinearLayout is a custom class, so the layout must declare exactly that type under
     * ll_trade_info_layout for the cast in bind to succeed.
     */
    @NonNull
    public final TintLinearLayout llTradeInfoLayout;

    /**
     * setLossView and setProfitView are LinearLayout containers rather than text views; code
     * filling them must treat them as groups of child views.
     */
    @NonNull
    public final LinearLayout setLossView;

    @NonNull
    public final LinearLayout setProfitView;

    @NonNull
    public final TextView tvFee;

    @NonNull
    public final TextView tvHoldProductCode;

    @NonNull
    public final TextView tvLot;

    @NonNull
    public final TextView tvMakeMoney;

    @NonNull
    public final TextView tvPoint;

    @NonNull
    public final TextView tvPriceHold;

    @NonNull
    public final TextView tvProductPrice;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTypeBuy;

    @NonNull
    public final TextView tvValiduntil;

    @NonNull
    public final TextView tvZhisun;

    @NonNull
    public final TextView tvZhiying;

    /**
     * The constructor only stores references and checks nothing; because it is private, every
     * instance comes from a bind call that has already found all twenty views.
     */
    private ItemOrderPendingCardBinding(
            @NonNull RelativeLayout rootView,
            @NonNull AppButton btnSubmit,
            @NonNull AppButton btnUndo,
            @NonNull ImageView ivEntrust,
            @NonNull RelativeLayout layoutHeadProduct,
            @NonNull RelativeLayout layoutOrderDetailHead,
            @NonNull TintLinearLayout llTradeInfoLayout,
            @NonNull LinearLayout setLossView,
            @NonNull LinearLayout setProfitView,
            @NonNull TextView tvFee,
            @NonNull TextView tvHoldProductCode,
            @NonNull TextView tvLot,
            @NonNull TextView tvMakeMoney,
            @NonNull TextView tvPoint,
            @NonNull TextView tvPriceHold,
            @NonNull TextView tvProductPrice,
            @NonNull TextView tvSubtitle,
            @NonNull TextView tvTypeBuy,
            @NonNull TextView tvValiduntil,
            @NonNull TextView tvZhisun,
            @NonNull TextView tvZhiying
    ) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.btnUndo = btnUndo;
        this.ivEntrust = ivEntrust;
        this.layoutHeadProduct = layoutHeadProduct;
        this.layoutOrderDetailHead = layoutOrderDetailHead;
        this.llTradeInfoLayout = llTradeInfoLayout;
        this.setLossView = setLossView;
        this.setProfitView = setProfitView;
        this.tvFee = tvFee;
        this.tvHoldProductCode = tvHoldProductCode;
        this.tvLot = tvLot;
        this.tvMakeMoney = tvMakeMoney;
        this.tvPoint = tvPoint;
        this.tvPriceHold = tvPriceHold;
        this.tvProductPrice = tvProductPrice;
        this.tvSubtitle = tvSubtitle;
        this.tvTypeBuy = tvTypeBuy;
        this.tvValiduntil = tvValiduntil;
        this.tvZhisun = tvZhisun;
        this.tvZhiying = tvZhiying;
    }

    /**
     * Returns the RelativeLayout root, which is the view to add to a container or return from an
     * adapter.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderPendingCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached card with no parent and therefore no container-specific layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderPendingCardBinding inflate(
            @NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is given to the inflater only for layout params; attaching waits for the
        // explicit addView below.
        View root = inflater.inflate(R.layout.item_order_pending_card, parent, false);
        // attachToParent true requires a non-null parent, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderPendingCardBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, which is what the error path reports
        // once a check breaks out of the labeled block.
        int id;
        missingId:
        {
            // Lookup order decides the error message: if both btn_submit and tv_fee are absent,
            // the exception names btn_submit, since its check runs first and the remaining lookups
            // are skipped.
            id = R.id.btn_submit;
            AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.btn_undo;
            AppButton btnUndo = ViewBindings.findChildViewById(rootView, id);
            if (btnUndo == null) {
                break missingId;
            }

            id = R.id.iv_entrust;
            ImageView ivEntrust = ViewBindings.findChildViewById(rootView, id);
            if (ivEntrust == null) {
                break missingId;
            }

            id = R.id.layout_head_product;
            RelativeLayout layoutHeadProduct = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeadProduct == null) {
                break missingId;
            }

            id = R.id.layout_order_detail_head;
            RelativeLayout layoutOrderDetailHead = ViewBindings.findChildViewById(rootView, id);
            if (layoutOrderDetailHead == null) {
                break missingId;
            }

            id = R.id.ll_trade_info_layout;
            TintLinearLayout llTradeInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (llTradeInfoLayout == null) {
                break missingId;
            }

            id = R.id.set_lossView;
            LinearLayout setLossView = ViewBindings.findChildViewById(rootView, id);
            if (setLossView == null) {
                break missingId;
            }

            id = R.id.set_profitView;
            LinearLayout setProfitView = ViewBindings.findChildViewById(rootView, id);
            if (setProfitView == null) {
                break missingId;
            }

            id = R.id.tv_fee;
            // Each TextView lookup accepts any TextView subclass under the id, because the
            // assignment only casts to TextView.
            TextView tvFee = ViewBindings.findChildViewById(rootView, id);
            if (tvFee == null) {
                break missingId;
            }

            id = R.id.tv_hold_product_code;
            TextView tvHoldProductCode = ViewBindings.findChildViewById(rootView, id);
            if (tvHoldProductCode == null) {
                break missingId;
            }

            id = R.id.tv_lot;
            TextView tvLot = ViewBindings.findChildViewById(rootView, id);
            if (tvLot == null) {
                break missingId;
            }

            id = R.id.tv_makeMoney;
            TextView tvMakeMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvMakeMoney == null) {
                break missingId;
            }

            id = R.id.tv_point;
            TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvPoint == null) {
                break missingId;
            }

            id = R.id.tv_priceHold;
            TextView tvPriceHold = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceHold == null) {
                break missingId;
            }

            id = R.id.tv_product_price;
            TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvProductPrice == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_typeBuy;
            TextView tvTypeBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeBuy == null) {
                break missingId;
            }

            id = R.id.tv_validuntil;
            TextView tvValiduntil = ViewBindings.findChildViewById(rootView, id);
            if (tvValiduntil == null) {
                break missingId;
            }

            id = R.id.tv_zhisun;
            TextView tvZhisun = ViewBindings.findChildViewById(rootView, id);
            if (tvZhisun == null) {
                break missingId;
            }

            id = R.id.tv_zhiying;
            TextView tvZhiying = ViewBindings.findChildViewById(rootView, id);
            if (tvZhiying == null) {
                break missingId;
            }

            // The root is cast only after all twenty lookups succeed, so a root that is not a
            // RelativeLayout surfaces as ClassCastException only when every child exists.
            return new ItemOrderPendingCardBinding((RelativeLayout) rootView, btnSubmit, btnUndo,
                    ivEntrust, layoutHeadProduct, layoutOrderDetailHead, llTradeInfoLayout, setLossView,
                    setProfitView, tvFee, tvHoldProductCode, tvLot, tvMakeMoney, tvPoint, tvPriceHold,
                    tvProductPrice, tvSubtitle, tvTypeBuy, tvValiduntil, tvZhisun, tvZhiying);
        }
        // getResourceName gives the full resource name for the failing id, so the message
        // identifies the layout entry rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing partial is returned: a caller that wants to tolerate a missing view must catch
        // this NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
