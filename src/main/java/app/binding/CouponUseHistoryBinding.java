/*
 * Builds the coupon-use-history bindings from the layout: inflate creates the tree and calls bind,
 * which finds three required children and returns a binding that holds them. Two of those children
 * are included layouts, so bind wraps each one in its own binding class and exposes the nested
 * bindings instead of raw views. A missing child stops bind with a NullPointerException that names
 * the resource. The root is cast to LinearLayout only after all three children are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshRecyclerView;

/**
 * 优惠券使用记录
 */
public final class CouponUseHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * This holds a nested binding for the included view with id backLayout, not a direct view
     * reference.
     */
    @NonNull
    public final BackBarBinding backLayout;

    /**
     * This holds a nested binding for the included view with id emptyView.
     */
    @NonNull
    public final TradeEmptyviewBinding emptyView;

    @NonNull
    public final PullToRefreshRecyclerView pullRefreshList;

    private CouponUseHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull BackBarBinding backLayout, @NonNull TradeEmptyviewBinding emptyView,
            @NonNull PullToRefreshRecyclerView pullRefreshList) {
        this.root = rootView;
        this.backLayout = backLayout;
        this.emptyView = emptyView;
        this.pullRefreshList = pullRefreshList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CouponUseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CouponUseHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, the inflater uses it only to create layout params; the view is
        // attached only by the addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.act_coupon_use_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CouponUseHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            View backLayout;
            id = R.id.backLayout;
            backLayout = ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) {
                break missingId;
            }
            // Only the found included view is passed in, so the nested binding is built on that
            // view and not on the whole screen.
            BackBarBinding binding_backLayout = BackBarBinding.bind(backLayout);

            View emptyView;
            id = R.id.emptyView;
            emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // This is wrapped only after the null check passes, so it gets a real view; the id
            // left in id is still emptyView if the later list lookup fails.
            TradeEmptyviewBinding binding_emptyView = TradeEmptyviewBinding.bind(emptyView);

            PullToRefreshRecyclerView pullRefreshList;
            id = R.id.pull_refresh_list;
            pullRefreshList = ViewBindings.findChildViewById(rootView, id);
            if (pullRefreshList == null) {
                break missingId;
            }

            return new CouponUseHistoryBinding((LinearLayout) rootView, binding_backLayout, binding_emptyView, pullRefreshList);
        }
        // id still holds the last id searched, so the message names the first absent child in the
        // order backLayout, emptyView, pull_refresh_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
