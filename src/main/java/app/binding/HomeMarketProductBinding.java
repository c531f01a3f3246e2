/*
 * Binds fragment_home_market_product, a FrameLayout-rooted screen, to typed fields for its
 * buttons, images, lists, texts and two included sub-layouts. The inflate overloads create the
 * view tree and hand it to bind. bind looks up thirteen ids in a fixed order and wraps the two
 * include views in their own binding classes. The first missing view ends the lookups with a
 * NullPointerException naming that id. When every lookup succeeds, the private constructor stores
 * the results. The fields are final, so a binding never points at a different view after creation.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.market.view.ParentDisallowRecyclerView;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshSwipeRecyclerView;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;

public final class HomeMarketProductBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppButton optionAddButton;

    @NonNull
    public final ImageView emptyDataImage;

    /**
     * Holds the binding object that bind creates from the include_progressbar view, not the raw
     * view.
     */
    @NonNull
    public final AppCommonProgressbarBinding progressbarLayout;

    @NonNull
    public final ImageView marketFourShadImage;

    @NonNull
    public final LinearLayout optionalEmptyLayout;

    /**
     * Like progressbarLayout, this holds a binding built from the ll_pinxuan_view include, so the
     * field type differs from the view type found in the layout.
     */
    @NonNull
    public final FooterPinxuanBinding pinxuanViewLayout;

    @NonNull
    public final PullToRefreshSwipeRecyclerView pullRefreshList;

    @NonNull
    public final ParentDisallowRecyclerView marketFourList;

    /**
     * Declared as a plain View, so bind accepts any widget class the layout uses for
     * tv_market_four_bottom_view.
     */
    @NonNull
    public final View marketFourBottomView;

    @NonNull
    public final TintImageView marketSortIcon;

    @NonNull
    public final TextView marketTradeTimeText;

    @NonNull
    public final TextView refreshMsgText;

    @NonNull
    public final MsgTipBubbleLayout weakBubbleLayout;

    /**
     * Parameter names follow the layout ids while the fields use other names, and the assignments
     * below map one to the other. For example, tvMarketSort becomes marketSortIcon, which is a
     * TintImageView despite the tv prefix.
     */
    private HomeMarketProductBinding(@NonNull FrameLayout rootView,
            @NonNull AppButton btnOptionAdd,
            @NonNull ImageView imgEmptyData4Tradehistory,
            @NonNull AppCommonProgressbarBinding includeProgressbar,
            @NonNull ImageView ivMarketFourShad, @NonNull LinearLayout llOptionalViewEmpty,
            @NonNull FooterPinxuanBinding llPinxuanView,
            @NonNull PullToRefreshSwipeRecyclerView pullRefreshListOpt,
            @NonNull ParentDisallowRecyclerView rvMarketFour, @NonNull View tvMarketFourBottomView,
            @NonNull TintImageView tvMarketSort, @NonNull TextView tvMarketTradeTime,
            @NonNull TextView tvRefreshMsg, @NonNull MsgTipBubbleLayout weakBubbleLeverStep1) {
        this.rootView = rootView;
        this.optionAddButton = btnOptionAdd;
        this.emptyDataImage = imgEmptyData4Tradehistory;
        this.progressbarLayout = includeProgressbar;
        this.marketFourShadImage = ivMarketFourShad;
        this.optionalEmptyLayout = llOptionalViewEmpty;
        this.pinxuanViewLayout = llPinxuanView;
        this.pullRefreshList = pullRefreshListOpt;
        this.marketFourList = rvMarketFour;
        this.marketFourBottomView = tvMarketFourBottomView;
        this.marketSortIcon = tvMarketSort;
        this.marketTradeTimeText = tvMarketTradeTime;
        this.refreshMsgText = tvRefreshMsg;
        this.weakBubbleLayout = weakBubbleLeverStep1;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeMarketProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeMarketProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when the caller wants attachment; parent only supplies layout
        // params here. The addView below does the attaching, and it throws if attachToParent is
        // true while parent is null.
        View root = inflater.inflate(R.layout.fragment_home_market_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeMarketProductBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The thirteen lookups run in this order and stop at the first failure. If both
            // btn_option_add and tv_refresh_msg are absent, the message names btn_option_add, and
            // the views after it are not searched.
            id = R.id.btn_option_add;
            AppButton optionAddButton = ViewBindings.findChildViewById(rootView, id);
            if (optionAddButton == null) {
                break missingId;
            }

            id = R.id.img_empty_data4_tradehistory;
            ImageView emptyDataImage = ViewBindings.findChildViewById(rootView, id);
            if (emptyDataImage == null) {
                break missingId;
            }

            id = R.id.include_progressbar;
            // Fetched as a plain View because its concrete type is left to the nested binding
            // created next.
            View progressbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressbarLayout == null) {
                break missingId;
            }
            // Created before the remaining lookups run; if a later view is absent, this object is
            // dropped along with the thrown exception.
            AppCommonProgressbarBinding binding_progressbarLayout = AppCommonProgressbarBinding.bind(progressbarLayout);

            id = R.id.iv_market_four_shad;
            ImageView marketFourShadImage = ViewBindings.findChildViewById(rootView, id);
            if (marketFourShadImage == null) {
                break missingId;
            }

            id = R.id.ll_optional_view_empty;
            LinearLayout optionalEmptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (optionalEmptyLayout == null) {
                break missingId;
            }

            id = R.id.ll_pinxuan_view;
            View pinxuanViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (pinxuanViewLayout == null) {
                break missingId;
            }
            FooterPinxuanBinding binding_pinxuanViewLayout = FooterPinxuanBinding.bind(pinxuanViewLayout);

            id = R.id.pull_refresh_list_opt;
            // findChildViewById is generic, so the target type comes from this assignment. A view
            // of another class under this id would fail with ClassCastException here, not with the
            // missing-view message.
            PullToRefreshSwipeRecyclerView pullRefreshList = ViewBindings.findChildViewById(rootView, id);
            if (pullRefreshList == null) {
                break missingId;
            }

            id = R.id.rv_market_four;
            ParentDisallowRecyclerView marketFourList = ViewBindings.findChildViewById(rootView, id);
            if (marketFourList == null) {
                break missingId;
            }

            id = R.id.tv_market_four_bottom_view;
            View marketFourBottomView = ViewBindings.findChildViewById(rootView, id);
            if (marketFourBottomView == null) {
                break missingId;
            }

            id = R.id.tv_market_sort;
            TintImageView marketSortIcon = ViewBindings.findChildViewById(rootView, id);
            if (marketSortIcon == null) {
                break missingId;
            }

            id = R.id.tv_market_trade_time;
            TextView marketTradeTimeText = ViewBindings.findChildViewById(rootView, id);
            if (marketTradeTimeText == null) {
                break missingId;
            }

            id = R.id.tv_refresh_msg;
            TextView refreshMsgText = ViewBindings.findChildViewById(rootView, id);
            if (refreshMsgText == null) {
                break missingId;
            }

            id = R.id.weak_bubble_lever_step1;
            MsgTipBubbleLayout weakBubbleLayout = ViewBindings.findChildViewById(rootView, id);
            if (weakBubbleLayout == null) {
                break missingId;
            }

            // The root is cast to FrameLayout; a layout whose root is another type fails here
            // after all thirteen lookups have succeeded.
            return new HomeMarketProductBinding((FrameLayout) rootView, optionAddButton,
                    emptyDataImage, binding_progressbarLayout, marketFourShadImage,
                    optionalEmptyLayout, binding_pinxuanViewLayout, pullRefreshList, marketFourList,
                    marketFourBottomView, marketSortIcon, marketTradeTimeText, refreshMsgText,
                    weakBubbleLayout);
        }
        // getResourceName turns the int id left by the break into its package-qualified resource
        // name, so the message shows a readable id such as id/tv_market_sort.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
