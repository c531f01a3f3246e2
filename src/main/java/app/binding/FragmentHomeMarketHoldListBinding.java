/*
 * Gives typed access to the children of the fragment_home_market_hold_list layout, whose root is a
 * FrameLayout, and to bindings for two included sub-layouts. Both inflate overloads lead to bind.
 * bind looks up each required child by id in a fixed order. It then either builds the object
 * through the private constructor or throws on the first child it cannot find. All fields are
 * final and set once, so a binding holds the views found when bind ran.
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

public final class FragmentHomeMarketHoldListBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, typed as the layout's root FrameLayout so
     * callers need no cast.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppButton btnOptionAdd;

    @NonNull
    public final ImageView imgEmptyData4Tradehistory;

    /**
     * Holds a nested binding rather than a View: bind wraps the found include root with
     * AppCommonProgressbarBinding.bind, so the included layout's children are reached through this
     * object.
     */
    @NonNull
    public final AppCommonProgressbarBinding includeProgressbar;

    @NonNull
    public final ImageView ivMarketFourShad;

    @NonNull
    public final LinearLayout llOptionalViewEmpty;

    @NonNull
    public final FooterPinxuanBinding llPinxuanView;

    @NonNull
    public final PullToRefreshSwipeRecyclerView pullRefreshListOpt;

    @NonNull
    public final ParentDisallowRecyclerView rvMarketFour;

    @NonNull
    public final View tvMarketFourBottomView;

    @NonNull
    public final TextView tvMarketMsg;

    @NonNull
    public final TintImageView tvMarketSort;

    @NonNull
    public final TextView tvMarketTradeTime;

    @NonNull
    public final TextView tvRefreshMsg;

    /**
     * Private so that instances only come from bind, after every required child has been found;
     * the arguments are stored as given with no further checks.
     */
    private FragmentHomeMarketHoldListBinding(@NonNull FrameLayout rootView,
            @NonNull AppButton btnOptionAdd, @NonNull ImageView imgEmptyData4Tradehistory,
            @NonNull AppCommonProgressbarBinding includeProgressbar,
            @NonNull ImageView ivMarketFourShad, @NonNull LinearLayout llOptionalViewEmpty,
            @NonNull FooterPinxuanBinding llPinxuanView,
            @NonNull PullToRefreshSwipeRecyclerView pullRefreshListOpt,
            @NonNull ParentDisallowRecyclerView rvMarketFour, @NonNull View tvMarketFourBottomView,
            @NonNull TextView tvMarketMsg, @NonNull TintImageView tvMarketSort,
            @NonNull TextView tvMarketTradeTime, @NonNull TextView tvRefreshMsg) {
        this.rootView = rootView;
        this.btnOptionAdd = btnOptionAdd;
        this.imgEmptyData4Tradehistory = imgEmptyData4Tradehistory;
        this.includeProgressbar = includeProgressbar;
        this.ivMarketFourShad = ivMarketFourShad;
        this.llOptionalViewEmpty = llOptionalViewEmpty;
        this.llPinxuanView = llPinxuanView;
        this.pullRefreshListOpt = pullRefreshListOpt;
        this.rvMarketFour = rvMarketFour;
        this.tvMarketFourBottomView = tvMarketFourBottomView;
        this.tvMarketMsg = tvMarketMsg;
        this.tvMarketSort = tvMarketSort;
        this.tvMarketTradeTime = tvMarketTradeTime;
        this.tvRefreshMsg = tvRefreshMsg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeMarketHoldListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the inflater has no container from which to build
        // the root's layout params; use the three-argument form when the target parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeMarketHoldListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root from the
        // XML. Attaching is deferred here (false) and done by hand below, so bind sees the same
        // root view either way.
        View root = inflater.inflate(R.layout.fragment_home_market_hold_list, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeMarketHoldListBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.btn_option_add;
            // findChildViewById has a generic return type, so this assignment casts the found
            // view. A view of another class under this id fails here with ClassCastException, not
            // with the missing-view error below.
            AppButton btnOptionAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnOptionAdd == null) {
                break missingId;
            }

            id = R.id.img_empty_data4_tradehistory;
            ImageView imgEmptyData4Tradehistory = ViewBindings.findChildViewById(rootView, id);
            if (imgEmptyData4Tradehistory == null) {
                break missingId;
            }

            id = R.id.include_progressbar;
            View includeProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (includeProgressbar == null) {
                break missingId;
            }
            // The include's view is wrapped at once, so the nested binding's own bind runs before
            // the lookups that follow; it works on the include root, not on rootView.
            AppCommonProgressbarBinding binding_includeProgressbar = AppCommonProgressbarBinding.bind(includeProgressbar);

            id = R.id.iv_market_four_shad;
            ImageView ivMarketFourShad = ViewBindings.findChildViewById(rootView, id);
            if (ivMarketFourShad == null) {
                break missingId;
            }

            id = R.id.ll_optional_view_empty;
            LinearLayout llOptionalViewEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llOptionalViewEmpty == null) {
                break missingId;
            }

            id = R.id.ll_pinxuan_view;
            View llPinxuanView = ViewBindings.findChildViewById(rootView, id);
            if (llPinxuanView == null) {
                break missingId;
            }
            FooterPinxuanBinding binding_llPinxuanView = FooterPinxuanBinding.bind(llPinxuanView);

            id = R.id.pull_refresh_list_opt;
            PullToRefreshSwipeRecyclerView pullRefreshListOpt = ViewBindings.findChildViewById(rootView, id);
            if (pullRefreshListOpt == null) {
                break missingId;
            }

            id = R.id.rv_market_four;
            ParentDisallowRecyclerView rvMarketFour = ViewBindings.findChildViewById(rootView, id);
            if (rvMarketFour == null) {
                break missingId;
            }

            id = R.id.tv_market_four_bottom_view;
            View tvMarketFourBottomView = ViewBindings.findChildViewById(rootView, id);
            if (tvMarketFourBottomView == null) {
                break missingId;
            }

            id = R.id.tv_market_msg;
            TextView tvMarketMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMarketMsg == null) {
                break missingId;
            }

            id = R.id.tv_market_sort;
            TintImageView tvMarketSort = ViewBindings.findChildViewById(rootView, id);
            if (tvMarketSort == null) {
                break missingId;
            }

            id = R.id.tv_market_trade_time;
            TextView tvMarketTradeTime = ViewBindings.findChildViewById(rootView, id);
            if (tvMarketTradeTime == null) {
                break missingId;
            }

            id = R.id.tv_refresh_msg;
            TextView tvRefreshMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvRefreshMsg == null) {
                break missingId;
            }

            // Reached only when every lookup above succeeded. The cast requires rootView to be the
            // FrameLayout at the top of this layout, and it runs only after all child lookups.
            return new FragmentHomeMarketHoldListBinding((FrameLayout) rootView, btnOptionAdd,
                    imgEmptyData4Tradehistory, binding_includeProgressbar, ivMarketFourShad,
                    llOptionalViewEmpty, binding_llPinxuanView, pullRefreshListOpt, rvMarketFour,
                    tvMarketFourBottomView, tvMarketMsg, tvMarketSort, tvMarketTradeTime,
                    tvRefreshMsg);
        }
        // id still holds the last value assigned before the break, which is the first missing view
        // in lookup order. For example, if btn_option_add is found but
        // img_empty_data4_tradehistory is not, id equals R.id.img_empty_data4_tradehistory and
        // getResourceName yields its full package:type/entry name for the message; views after it
        // are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
