/*
 * Holds typed references to the views of the market_trade_list_item layout, whose root is a
 * RelativeLayout. Either inflate overload inflates that layout and hands the new root to bind.
 * bind looks up fifteen child views by id in a fixed order and passes them, with the root, to the
 * private constructor. If any lookup returns null, bind throws instead of building a partial
 * object, so every public field of a returned instance is set. All fields are final, so an
 * instance stays tied to the one view tree it was bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintLinearLayout;
import com.common.lib.tint.TintTextView;
import com.rynatsa.xtrendlite.R;

/**
 * 市场商品的列表Item
 */
public final class MarketTradeListItemBinding implements ViewBinding {
    /**
     * The layout root as passed to bind; getRoot returns it with its concrete RelativeLayout type,
     * so callers need no cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found under R.id.buying_rate. Like every public field here, it is filled only through bind
     * and never reassigned afterwards.
     */
    @NonNull
    public final AppTextView buyingRateText;

    @NonNull
    public final ImageView closedIcon;

    @NonNull
    public final TintLinearLayout buyBackground;

    @NonNull
    public final LinearLayout marketTradeLimitsLayout;

    @NonNull
    public final TintLinearLayout sellBackground;

    @NonNull
    public final FrameLayout tradeLayout;

    @NonNull
    public final RelativeLayout marketProductLayout;

    @NonNull
    public final AppTextView sellingRateText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView marketTradeTimeText;

    @NonNull
    public final TextView optMarginText;

    @NonNull
    public final TextView optMpText;

    @NonNull
    public final AppCompatTextView optNameText;

    @NonNull
    public final AppTextView pendingNumberText;

    @NonNull
    public final TintTextView priceDiffText;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the constructor stores them without checking again.
     */
    private MarketTradeListItemBinding(@NonNull RelativeLayout rootView,
            @NonNull AppTextView buyingRateText, @NonNull ImageView closedIcon,
            @NonNull TintLinearLayout buyBackground,
            @NonNull LinearLayout marketTradeLimitsLayout,
            @NonNull TintLinearLayout sellBackground, @NonNull FrameLayout tradeLayout,
            @NonNull RelativeLayout marketProductLayout, @NonNull AppTextView sellingRateText,
            @NonNull TextView titleText, @NonNull TextView marketTradeTimeText,
            @NonNull TextView optMarginText, @NonNull TextView optMpText,
            @NonNull AppCompatTextView optNameText, @NonNull AppTextView pendingNumberText,
            @NonNull TintTextView priceDiffText) {
        this.rootView = rootView;
        this.buyingRateText = buyingRateText;
        this.closedIcon = closedIcon;
        this.buyBackground = buyBackground;
        this.marketTradeLimitsLayout = marketTradeLimitsLayout;
        this.sellBackground = sellBackground;
        this.tradeLayout = tradeLayout;
        this.marketProductLayout = marketProductLayout;
        this.sellingRateText = sellingRateText;
        this.titleText = titleText;
        this.marketTradeTimeText = marketTradeTimeText;
        this.optMarginText = optMarginText;
        this.optMpText = optMpText;
        this.optNameText = optNameText;
        this.pendingNumberText = pendingNumberText;
        this.priceDiffText = priceDiffText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Binds a view that is already inflated, for example one being reused by a list, without
     * inflating again. The root must be a RelativeLayout, but the cast in the return runs only
     * after all fifteen lookups succeed, so a wrong root type surfaces as ClassCastException
     * there.
     */
    @NonNull
    public static MarketTradeListItemBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out of this labeled block, past the return, to the throw below,
        // while id still holds the id that failed. Lookups run in the order shown, so only the
        // first missing view is reported and the later ones are never checked.
        missingId: {
            id = R.id.buying_rate;
            // findChildViewById is generic, so assigning its result to AppTextView inserts a cast.
            // A view under this id that has another class throws ClassCastException here rather
            // than being treated as missing.
            AppTextView buyingRateText = ViewBindings.findChildViewById(rootView, id);
            if (buyingRateText == null) {
                break missingId;
            }

            id = R.id.iv_market_closed;
            ImageView closedIcon = ViewBindings.findChildViewById(rootView, id);
            if (closedIcon == null) {
                break missingId;
            }

            id = R.id.ll_buy_bg;
            TintLinearLayout buyBackground = ViewBindings.findChildViewById(rootView, id);
            if (buyBackground == null) {
                break missingId;
            }

            id = R.id.ll_market_trade_limits;
            LinearLayout marketTradeLimitsLayout = ViewBindings.findChildViewById(rootView, id);
            if (marketTradeLimitsLayout == null) {
                break missingId;
            }

            id = R.id.ll_sell_bg;
            TintLinearLayout sellBackground = ViewBindings.findChildViewById(rootView, id);
            if (sellBackground == null) {
                break missingId;
            }

            id = R.id.ll_trade;
            FrameLayout tradeLayout = ViewBindings.findChildViewById(rootView, id);
            if (tradeLayout == null) {
                break missingId;
            }

            id = R.id.rl_market_product;
            RelativeLayout marketProductLayout = ViewBindings.findChildViewById(rootView, id);
            if (marketProductLayout == null) {
                break missingId;
            }

            id = R.id.selling_rate;
            AppTextView sellingRateText = ViewBindings.findChildViewById(rootView, id);
            if (sellingRateText == null) {
                break missingId;
            }

            // Unlike the other ids in this method, this one is taken from another package's R
            // class, so the layout's title view must carry that shared id for the lookup to find
            // it.
            id = com.facebook.R.id.title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_market_trade_time;
            TextView marketTradeTimeText = ViewBindings.findChildViewById(rootView, id);
            if (marketTradeTimeText == null) {
                break missingId;
            }

            id = R.id.tv_opt_margin;
            TextView optMarginText = ViewBindings.findChildViewById(rootView, id);
            if (optMarginText == null) {
                break missingId;
            }

            id = R.id.tv_opt_mp;
            TextView optMpText = ViewBindings.findChildViewById(rootView, id);
            if (optMpText == null) {
                break missingId;
            }

            id = R.id.tv_opt_name;
            AppCompatTextView optNameText = ViewBindings.findChildViewById(rootView, id);
            if (optNameText == null) {
                break missingId;
            }

            id = R.id.tv_pending_number;
            AppTextView pendingNumberText = ViewBindings.findChildViewById(rootView, id);
            if (pendingNumberText == null) {
                break missingId;
            }

            id = R.id.tv_price_diff;
            TintTextView priceDiffText = ViewBindings.findChildViewById(rootView, id);
            if (priceDiffText == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned non-null views.
            return new MarketTradeListItemBinding((RelativeLayout) rootView, buyingRateText,
                    closedIcon, buyBackground, marketTradeLimitsLayout, sellBackground, tradeLayout,
                    marketProductLayout, sellingRateText, titleText, marketTradeTimeText,
                    optMarginText, optMpText, optNameText, pendingNumberText, priceDiffText);
        }
        // getResourceName turns the numeric id into its package:type/name form; for example, a
        // missing R.id.tv_price_diff is reported with a name ending in id/tv_price_diff.
        String missingId = rootView.getResources().getResourceName(id);
        // No instance is created on this path, so a caller never receives a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MarketTradeListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes from the XML are not applied against any
        // parent. Use the three-argument overload when the view will live inside a known
        // ViewGroup.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarketTradeListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but false lets the inflater build layout params for the root from parent
        // without attaching it. It also makes inflate return the layout root instead of parent,
        // and bind needs that root.
        View root = inflater.inflate(R.layout.market_trade_list_item, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException. Attaching after inflation keeps the returned view the layout root.
        if (attachToParent) {
            parent.addView(root);
        }
        // Freshly inflated roots go through the same id checks as views passed to bind directly.
        return bind(root);
    }
}
