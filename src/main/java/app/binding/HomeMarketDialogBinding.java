/*
 * Binds the market list dialog layout: a LinearLayout root holding a close image, a loading
 * container with a Lottie loading view, a pull-to-refresh list, a second RecyclerView and a
 * description text. inflate builds the view tree and hands it to bind. bind resolves the six
 * children by id in a fixed order and builds the binding only when each one is found. Otherwise it
 * throws with the name of the missing id. Callers reach the children through the public fields and
 * the root through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landaria.echatsdk.R;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshRecyclerView;
import com.brilaria.xtrendlite.view.widget.AppLoadingLottieLayout;

// 首页的市场列表弹窗
public final class HomeMarketDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final PullToRefreshRecyclerView pullRefreshRv;

    @NonNull
    public final RecyclerView rvMarketThree;

    @NonNull
    public final TextView tvCanTradeDesc;

    @NonNull
    public final LinearLayout llLoading;

    @NonNull
    public final AppLoadingLottieLayout lottLoading;

    /**
     * Parameter order differs from field declaration order, and bind must pass its arguments in
     * exactly this order.
     */
    private HomeMarketDialogBinding(@NonNull LinearLayout rootView,
        @NonNull ImageView ivClose, @NonNull LinearLayout llLoading,
        @NonNull AppLoadingLottieLayout lottLoading,
            @NonNull PullToRefreshRecyclerView pullRefreshRv, @NonNull RecyclerView rvMarketThree,
            @NonNull TextView tvCanTradeDesc) {
        this.root = rootView;
        this.ivClose = ivClose;
        this.llLoading = llLoading;
        this.lottLoading = lottLoading;
        this.pullRefreshRv = pullRefreshRv;
        this.rvMarketThree = rvMarketThree;
        this.tvCanTradeDesc = tvCanTradeDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static HomeMarketDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeMarketDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout id is qualified with the xtrendlite R class, while the bare R imported at the
        // top belongs to another package.
        View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.home_market_dialog_fragment, parent, false);
        // Inflating with attach false and adding by hand keeps the dialog root as the value passed
        // to bind; a null parent with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeMarketDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // iv_close resolves through the imported R class, unlike the five ids below that use
            // the xtrendlite R class. The lookup finds the close view only when this id value
            // equals the one set on that view in the inflated layout.
            id = R.id.iv_close;
        ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose == null) {
            break missingId;
        }

        id = com.rynatsa.xtrendlite.R.id.ll_loading;
            LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
        if (llLoading == null) {
            break missingId;
        }

        id = com.rynatsa.xtrendlite.R.id.lott_loading;
            AppLoadingLottieLayout lottLoading = ViewBindings.findChildViewById(rootView, id);
        if (lottLoading == null) {
            break missingId;
        }

        id = com.rynatsa.xtrendlite.R.id.pull_refresh_rv;
            PullToRefreshRecyclerView pullRefreshRv = ViewBindings.findChildViewById(rootView, id);
            if (pullRefreshRv == null) {
                break missingId;
            }

            id = com.rynatsa.xtrendlite.R.id.rv_market_three;
            RecyclerView rvMarketThree = ViewBindings.findChildViewById(rootView, id);
            if (rvMarketThree == null) {
                break missingId;
            }

            id = com.rynatsa.xtrendlite.R.id.tv_can_trade_desc;
            TextView tvCanTradeDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvCanTradeDesc == null) {
                break missingId;
            }

        // The cast requires the layout's top-level view to be a LinearLayout; any other root type
        // throws ClassCastException here instead of the missing-view exception.
        return new HomeMarketDialogBinding((LinearLayout) rootView,
            ivClose, llLoading, lottLoading, pullRefreshRv, rvMarketThree, tvCanTradeDesc);
        }
        // Reached only through a break. getResourceName turns the last assigned id into its
        // package:type/entry name, so a missing lott_loading gives a message ending in
        // id/lott_loading.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
