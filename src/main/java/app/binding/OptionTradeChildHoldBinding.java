/*
 * Binds item_option_trade_child_hold, a LinearLayout root carrying two images, two nested
 * LinearLayouts, five TextViews and an AppTextView. inflate creates the tree, optionally attaches
 * it, and passes it to bind. bind looks up all ten children one after another and builds the
 * binding only when every lookup succeeds. The first null lookup jumps out of the labeled block,
 * and the exception message then names that view's resource ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class OptionTradeChildHoldBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIsJuan;
    @NonNull
    public final ImageView ivType;
    /**
     * Resolved by ID in bind, so llAll and llNearby are descendants of the root, not the root
     * itself.
     */
    @NonNull
    public final LinearLayout llAll;
    @NonNull
    public final LinearLayout llNearby;
    @NonNull
    public final TextView textInvestment;
    @NonNull
    public final TextView textIsTest;
    @NonNull
    public final TextView textPositionBuildingTime;
    @NonNull
    public final TextView textPrice;
    @NonNull
    public final TextView textProfitOrLoss;
    /**
     * The view declared under tv_opt_close must be an AppTextView, since the generic lookup result
     * is cast to it on assignment.
     */
    @NonNull
    public final AppTextView tvOptClose;

    /**
     * Parameter order matches field order, and bind passes arguments positionally; reordering one
     * side only would silently swap views of the same type, such as the five TextViews, without
     * any compile error.
     */
    private OptionTradeChildHoldBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivIsJuan,
            @NonNull ImageView ivType,
            @NonNull LinearLayout llAll,
            @NonNull LinearLayout llNearby,
            @NonNull TextView textInvestment,
            @NonNull TextView textIsTest,
            @NonNull TextView textPositionBuildingTime,
            @NonNull TextView textPrice,
            @NonNull TextView textProfitOrLoss,
            @NonNull AppTextView tvOptClose) {
        this.rootView = rootView;
        this.ivIsJuan = ivIsJuan;
        this.ivType = ivType;
        this.llAll = llAll;
        this.llNearby = llNearby;
        this.textInvestment = textInvestment;
        this.textIsTest = textIsTest;
        this.textPositionBuildingTime = textPositionBuildingTime;
        this.textPrice = textPrice;
        this.textProfitOrLoss = textProfitOrLoss;
        this.tvOptClose = tvOptClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OptionTradeChildHoldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OptionTradeChildHoldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params; false keeps the returned view the inflated root.
        View root = inflater.inflate(R.layout.item_option_trade_child_hold, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OptionTradeChildHoldBinding bind(@NonNull View rootView) {
        int id;
        // Lookups follow field order; a layout missing both text_price and tv_opt_close reports
        // only text_price, since the block exits at the first null.
        missingId: {
            id = R.id.iv_isJuan;
            ImageView ivIsJuan = ViewBindings.findChildViewById(rootView, id);
            if (ivIsJuan == null) {
                break missingId;
            }

            id = R.id.iv_type;
            ImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) {
                break missingId;
            }

            id = R.id.ll_all;
            LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
            if (llAll == null) {
                break missingId;
            }

            id = R.id.ll_nearby;
            LinearLayout llNearby = ViewBindings.findChildViewById(rootView, id);
            if (llNearby == null) {
                break missingId;
            }

            id = R.id.text_investment;
            TextView textInvestment = ViewBindings.findChildViewById(rootView, id);
            if (textInvestment == null) {
                break missingId;
            }

            id = R.id.text_is_test;
            TextView textIsTest = ViewBindings.findChildViewById(rootView, id);
            if (textIsTest == null) {
                break missingId;
            }

            id = R.id.text_position_building_time;
            TextView textPositionBuildingTime = ViewBindings.findChildViewById(rootView, id);
            if (textPositionBuildingTime == null) {
                break missingId;
            }

            id = R.id.text_price;
            TextView textPrice = ViewBindings.findChildViewById(rootView, id);
            if (textPrice == null) {
                break missingId;
            }

            id = R.id.text_profit_or_loss;
            TextView textProfitOrLoss = ViewBindings.findChildViewById(rootView, id);
            if (textProfitOrLoss == null) {
                break missingId;
            }

            id = R.id.tv_opt_close;
            AppTextView tvOptClose = ViewBindings.findChildViewById(rootView, id);
            if (tvOptClose == null) {
                break missingId;
            }

            // The root is cast only after all ten children are found, so a wrong root type
            // surfaces as ClassCastException, not as a missing ID.
            return new OptionTradeChildHoldBinding((LinearLayout) rootView, ivIsJuan, ivType,
                    llAll, llNearby, textInvestment, textIsTest, textPositionBuildingTime,
                    textPrice, textProfitOrLoss, tvOptClose);
        }
        // id still holds the ID of the failed lookup, converted here to its package:id/name form
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
