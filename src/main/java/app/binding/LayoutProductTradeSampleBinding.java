/*
 * Gives typed access to the thirty-two child views of the layout_product_trade_sample layout and
 * to its LinearLayout root. Both inflate overloads inflate that layout detached and pass it to
 * bind, which searches the root's subtree ID by ID in field order. The binding is constructed only
 * if every search returns a view. The first absent ID ends the search and is reported in a
 * NullPointerException, while a view whose class differs from its field type fails with
 * ClassCastException instead. All fields are final and set once in the private constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintFrameLayout;
import com.common.lib.tint.TintImageView;
import com.common.lib.tint.TintTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.widget.StrikeThruTextview;
import com.brilaria.xtrendlite.view.widget.TabLayout;

public final class LayoutProductTradeSampleBinding implements ViewBinding {
    @NonNull
    public final FrameLayout flFullscreen;

    /**
     * Declared as RelativeLayout despite its prefix; bind reads it from fl_header, and the view
     * there must be a RelativeLayout or a subclass, or the lookup's cast fails.
     */
    @NonNull
    public final RelativeLayout flHeader;

    @NonNull
    public final FrameLayout flKlineContent;

    /**
     * TintFrameLayout comes from the shared common library, not the platform; bind requires the
     * view at fl_trade_order_detail to be that class.
     */
    @NonNull
    public final TintFrameLayout flTradeOrderDetail;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final TintImageView ivFullscreen;

    /**
     * Bound from the camel-case ID landRecycleViewCycle. IDs in this layout mix naming styles
     * (layoutBottom_land is another), so an ID cannot be inferred from its field name alone.
     */
    @NonNull
    public final RecyclerView landRecycleViewCycle;

    @NonNull
    public final LinearLayout layoutBottomLand;

    @NonNull
    public final LinearLayout llLandSetting;

    @NonNull
    public final LinearLayout llTopPortrait;

    @NonNull
    public final LinearLayout llTradeDetailBuy;

    @NonNull
    public final LinearLayout llTradeDetailSell;

    @NonNull
    public final NestedScrollView nsvContentScroll;

    @NonNull
    public final ImageView rdProdetailEnlarge;

    @NonNull
    public final RelativeLayout rlCycleLayout;

    @NonNull
    public final RecyclerView rvPortraitChartCycle;

    /**
     * Private and reached only through getRoot; it is the view handed to bind, cast to
     * LinearLayout, and is never one of the thirty-two children.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ImageView tabLayoutIcon;

    @NonNull
    public final TextView tvBottomMsg;

    @NonNull
    public final TintTextView tvChartEmpty;

    @NonNull
    public final StrikeThruTextview tvCouponLoss;

    @NonNull
    public final AppTextView tvOptFullName;

    /**
     * Looked up by an ID from another package's generated ID class, not this app's; the field type
     * AppTextView must still match the view placed in this layout.
     */
    @NonNull
    public final AppTextView tvTitle;

    @NonNull
    public final TextView tvTradeBuyPrice;

    @NonNull
    public final TextView tvTradeBuyTime;

    /**
     * The only field typed AppCompatTextView; the other text fields use TextView, AppTextView,
     * TintTextView or StrikeThruTextview, and each type must match its view in the layout for bind
     * to succeed.
     */
    @NonNull
    public final AppCompatTextView tvTradeClosePrice;

    @NonNull
    public final TextView tvTradeSellPrice;

    @NonNull
    public final TextView tvTradeSellProfit;

    @NonNull
    public final TextView tvTradeSellTime;

    @NonNull
    public final TextView tvTradeSellTitle;

    /**
     * Typed as plain View, so a view of any class at view_land_line passes its lookup.
     */
    @NonNull
    public final View viewLandLine;

    @NonNull
    public final LinearLayout viewPortView;

    /**
     * Takes the root first and then each child in the same order as the fields and the lookups. It
     * stores the references without checking them and relies on bind to pass only non-null views.
     * Adding a view means adding a field, a parameter, an assignment and a lookup in matching
     * positions.
     */
    private LayoutProductTradeSampleBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flFullscreen, @NonNull RelativeLayout flHeader,
            @NonNull FrameLayout flKlineContent, @NonNull TintFrameLayout flTradeOrderDetail,
            @NonNull FrameLayout fragmentContainer, @NonNull TintImageView ivFullscreen,
            @NonNull RecyclerView landRecycleViewCycle, @NonNull LinearLayout layoutBottomLand,
            @NonNull LinearLayout llLandSetting, @NonNull LinearLayout llTopPortrait,
            @NonNull LinearLayout llTradeDetailBuy, @NonNull LinearLayout llTradeDetailSell,
            @NonNull NestedScrollView nsvContentScroll, @NonNull ImageView rdProdetailEnlarge,
            @NonNull RelativeLayout rlCycleLayout, @NonNull RecyclerView rvPortraitChartCycle,
            @NonNull TabLayout tabLayout, @NonNull ImageView tabLayoutIcon,
            @NonNull TextView tvBottomMsg, @NonNull TintTextView tvChartEmpty,
            @NonNull StrikeThruTextview tvCouponLoss, @NonNull AppTextView tvOptFullName,
            @NonNull AppTextView tvTitle, @NonNull TextView tvTradeBuyPrice,
            @NonNull TextView tvTradeBuyTime, @NonNull AppCompatTextView tvTradeClosePrice,
            @NonNull TextView tvTradeSellPrice, @NonNull TextView tvTradeSellProfit,
            @NonNull TextView tvTradeSellTime, @NonNull TextView tvTradeSellTitle,
            @NonNull View viewLandLine, @NonNull LinearLayout viewPortView) {
        this.rootView = rootView;
        this.flFullscreen = flFullscreen;
        this.flHeader = flHeader;
        this.flKlineContent = flKlineContent;
        this.flTradeOrderDetail = flTradeOrderDetail;
        this.fragmentContainer = fragmentContainer;
        this.ivFullscreen = ivFullscreen;
        this.landRecycleViewCycle = landRecycleViewCycle;
        this.layoutBottomLand = layoutBottomLand;
        this.llLandSetting = llLandSetting;
        this.llTopPortrait = llTopPortrait;
        this.llTradeDetailBuy = llTradeDetailBuy;
        this.llTradeDetailSell = llTradeDetailSell;
        this.nsvContentScroll = nsvContentScroll;
        this.rdProdetailEnlarge = rdProdetailEnlarge;
        this.rlCycleLayout = rlCycleLayout;
        this.rvPortraitChartCycle = rvPortraitChartCycle;
        this.tabLayout = tabLayout;
        this.tabLayoutIcon = tabLayoutIcon;
        this.tvBottomMsg = tvBottomMsg;
        this.tvChartEmpty = tvChartEmpty;
        this.tvCouponLoss = tvCouponLoss;
        this.tvOptFullName = tvOptFullName;
        this.tvTitle = tvTitle;
        this.tvTradeBuyPrice = tvTradeBuyPrice;
        this.tvTradeBuyTime = tvTradeBuyTime;
        this.tvTradeClosePrice = tvTradeClosePrice;
        this.tvTradeSellPrice = tvTradeSellPrice;
        this.tvTradeSellProfit = tvTradeSellProfit;
        this.tvTradeSellTime = tvTradeSellTime;
        this.tvTradeSellTitle = tvTradeSellTitle;
        this.viewLandLine = viewLandLine;
        this.viewPortView = viewPortView;
    }

    /**
     * Searches rootView's descendants for each of the thirty-two IDs and never inflates anything,
     * so it can bind an existing tree as long as its root is a LinearLayout holding all of these
     * IDs.
     */
    @NonNull
    public static LayoutProductTradeSampleBinding bind(@NonNull View rootView) {
        // Tracks the ID being searched; after a failed search it still holds that ID, which the
        // code after the labeled block puts in the message.
        int id;
        // Each null result breaks out of this labeled block and skips the return at its end, so
        // leaving the block without a break requires a full set of views. Example: if tab_layout
        // is missing, the lookups from fl_fullscreen through rv_portrait_chart_cycle have already
        // succeeded, id equals the tab_layout ID, and tab_layout_icon and the later IDs are never
        // searched.
        missingId: {
            id = R.id.fl_fullscreen;
            // findChildViewById takes its return type from the variable, so a view of the wrong
            // class under this ID throws ClassCastException here instead of breaking out.
            FrameLayout flFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (flFullscreen == null) {
                break missingId;
            }

            id = R.id.fl_header;
            RelativeLayout flHeader = ViewBindings.findChildViewById(rootView, id);
            if (flHeader == null) {
                break missingId;
            }

            id = R.id.fl_kline_content;
            FrameLayout flKlineContent = ViewBindings.findChildViewById(rootView, id);
            if (flKlineContent == null) {
                break missingId;
            }

            id = R.id.fl_trade_order_detail;
            TintFrameLayout flTradeOrderDetail = ViewBindings.findChildViewById(rootView, id);
            if (flTradeOrderDetail == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.iv_fullscreen;
            TintImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (ivFullscreen == null) {
                break missingId;
            }

            id = R.id.landRecycleViewCycle;
            RecyclerView landRecycleViewCycle = ViewBindings.findChildViewById(rootView, id);
            if (landRecycleViewCycle == null) {
                break missingId;
            }

            id = R.id.layoutBottom_land;
            LinearLayout layoutBottomLand = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottomLand == null) {
                break missingId;
            }

            id = R.id.ll_land_setting;
            LinearLayout llLandSetting = ViewBindings.findChildViewById(rootView, id);
            if (llLandSetting == null) {
                break missingId;
            }

            id = R.id.ll_top_portrait;
            LinearLayout llTopPortrait = ViewBindings.findChildViewById(rootView, id);
            if (llTopPortrait == null) {
                break missingId;
            }

            id = R.id.ll_trade_detail_buy;
            LinearLayout llTradeDetailBuy = ViewBindings.findChildViewById(rootView, id);
            if (llTradeDetailBuy == null) {
                break missingId;
            }

            id = R.id.ll_trade_detail_sell;
            LinearLayout llTradeDetailSell = ViewBindings.findChildViewById(rootView, id);
            if (llTradeDetailSell == null) {
                break missingId;
            }

            id = R.id.nsv_content_scroll;
            NestedScrollView nsvContentScroll = ViewBindings.findChildViewById(rootView, id);
            if (nsvContentScroll == null) {
                break missingId;
            }

            id = R.id.rd_prodetail_enlarge;
            ImageView rdProdetailEnlarge = ViewBindings.findChildViewById(rootView, id);
            if (rdProdetailEnlarge == null) {
                break missingId;
            }

            id = R.id.rl_cycle_layout;
            RelativeLayout rlCycleLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlCycleLayout == null) {
                break missingId;
            }

            id = R.id.rv_portrait_chart_cycle;
            RecyclerView rvPortraitChartCycle = ViewBindings.findChildViewById(rootView, id);
            if (rvPortraitChartCycle == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tab_layout_icon;
            ImageView tabLayoutIcon = ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutIcon == null) {
                break missingId;
            }

            id = R.id.tv_bottom_msg;
            TextView tvBottomMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomMsg == null) {
                break missingId;
            }

            id = R.id.tv_chart_empty;
            TintTextView tvChartEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvChartEmpty == null) {
                break missingId;
            }

            id = R.id.tv_coupon_loss;
            StrikeThruTextview tvCouponLoss = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponLoss == null) {
                break missingId;
            }

            id = R.id.tv_opt_full_name;
            AppTextView tvOptFullName = ViewBindings.findChildViewById(rootView, id);
            if (tvOptFullName == null) {
                break missingId;
            }

            // The one lookup whose ID is qualified with another package's ID class. If that value
            // differs from the ID the layout gives this view, the search returns null and binding
            // fails at this step even though the view is present.
            id = com.netease.nim.uikit.R.id.tv_title;
            AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_trade_buy_price;
            TextView tvTradeBuyPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeBuyPrice == null) {
                break missingId;
            }

            id = R.id.tv_trade_buy_time;
            TextView tvTradeBuyTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeBuyTime == null) {
                break missingId;
            }

            id = R.id.tv_trade_close_price;
            AppCompatTextView tvTradeClosePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeClosePrice == null) {
                break missingId;
            }

            id = R.id.tv_trade_sell_price;
            TextView tvTradeSellPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeSellPrice == null) {
                break missingId;
            }

            id = R.id.tv_trade_sell_profit;
            TextView tvTradeSellProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeSellProfit == null) {
                break missingId;
            }

            id = R.id.tv_trade_sell_time;
            TextView tvTradeSellTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeSellTime == null) {
                break missingId;
            }

            id = R.id.tv_trade_sell_title;
            TextView tvTradeSellTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeSellTitle == null) {
                break missingId;
            }

            id = R.id.view_land_line;
            View viewLandLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLandLine == null) {
                break missingId;
            }

            id = R.id.view_port_view;
            LinearLayout viewPortView = ViewBindings.findChildViewById(rootView, id);
            if (viewPortView == null) {
                break missingId;
            }

            // Reached only after all thirty-two lookups returned views; the cast of the root to
            // LinearLayout is the last check, and a root of another class throws
            // ClassCastException here.
            return new LayoutProductTradeSampleBinding((LinearLayout) rootView, flFullscreen, flHeader, flKlineContent, flTradeOrderDetail, fragmentContainer, ivFullscreen, landRecycleViewCycle, layoutBottomLand, llLandSetting, llTopPortrait, llTradeDetailBuy, llTradeDetailSell, nsvContentScroll, rdProdetailEnlarge, rlCycleLayout, rvPortraitChartCycle, tabLayout, tabLayoutIcon, tvBottomMsg, tvChartEmpty, tvCouponLoss, tvOptFullName, tvTitle, tvTradeBuyPrice, tvTradeBuyTime, tvTradeClosePrice, tvTradeSellPrice, tvTradeSellProfit, tvTradeSellTime, tvTradeSellTitle, viewLandLine, viewPortView);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // names the layout ID rather than an integer; it throws Resources.NotFoundException for an
        // ID these resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        // No partly built binding is returned; callers get either a complete instance or this
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passing no parent means layout_ attributes on the layout's root are not resolved against any
     * container, and the view is returned detached.
     */
    @NonNull
    public static LayoutProductTradeSampleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutProductTradeSampleBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true, so the inflater returns the
        // layout's own root, not the parent; a non-null parent is still used to build layout
        // params for that root.
        View root = inflater.inflate(R.layout.layout_product_trade_sample, parent, false);
        // Attaching separately keeps root as the inflated view that bind expects.
        if (attachToParent) {
            parent.addView(root);
        }
        // The inflated tree goes through the same checks as a direct bind call.
        return bind(root);
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, matching the cast in bind, so
     * callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
