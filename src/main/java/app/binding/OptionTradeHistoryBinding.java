/*
 * Binds the trade history screen layout, which has a RelativeLayout root. It holds three radio
 * buttons in a radio group, left and right record columns, a number text and a profit-or-loss
 * text, an empty-state layout, a records layout, a spacer and a pull-to-refresh list. inflate
 * builds the tree and passes it to bind, which looks up thirteen children by id in a fixed order.
 * bind either returns a binding with every field non-null or throws naming the first missing id.
 * allLayout is not looked up; it is the root itself, so it and getRoot return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshRecyclerView;

/**
 * 历史交易记录
 */
public final class OptionTradeHistoryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final LinearLayout transactionRecordsLeft;

    @NonNull
    public final LinearLayout transactionRecordsNoEmpty;

    @NonNull
    public final LinearLayout transactionRecordsRight;

    /**
     * Holds the same object as root: bind fills it from the cast root view, not from an id lookup.
     */
    @NonNull
    public final RelativeLayout allLayout;

    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final RadioButton creditRadio;

    /**
     * 数量
     */
    @NonNull
    public final TextView numberText;

    @NonNull
    public final RadioButton realRadio;

    @NonNull
    public final RadioButton simulationRadio;

    @NonNull
    public final RadioGroup radioGroup;

    /**
     * 盈亏
     */
    @NonNull
    public final TextView profitOrLossText;

    /**
     * Typed as a plain View, so whatever view class the layout places under v_space is accepted.
     */
    @NonNull
    public final View spaceView;

    @NonNull
    public final PullToRefreshRecyclerView pullToRefreshRecyclerView;

    @NonNull
    public final RelativeLayout transactionRecordsLayout;

    /**
     * Several parameters share a type: three LinearLayouts, three RadioButtons, three
     * RelativeLayouts besides the root, and two TextViews. Swapped arguments in bind would still
     * compile and silently bind the wrong views, so the call must keep this order.
     */
    private OptionTradeHistoryBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llTransactionRecordsLeft,
            @NonNull LinearLayout llTransactionRecordsNoEmpty,
            @NonNull LinearLayout llTransactionRecordsRight,
            @NonNull PullToRefreshRecyclerView pullToRefreshRecyclerView,
            @NonNull RadioButton rbCredit, @NonNull RadioButton rbReal,
            @NonNull RadioButton rbSimulation, @NonNull RadioGroup rg,
            @NonNull RelativeLayout rlAll, @NonNull RelativeLayout rlEmpty,
            @NonNull RelativeLayout rlTransactionRecords, @NonNull TextView tvNumber,
            @NonNull TextView tvProfitOrLoss, @NonNull View vSpace) {
        this.root = rootView;
        this.transactionRecordsLeft = llTransactionRecordsLeft;
        this.transactionRecordsNoEmpty = llTransactionRecordsNoEmpty;
        this.transactionRecordsRight = llTransactionRecordsRight;
        this.pullToRefreshRecyclerView = pullToRefreshRecyclerView;
        this.creditRadio = rbCredit;
        this.realRadio = rbReal;
        this.simulationRadio = rbSimulation;
        this.radioGroup = rg;
        this.allLayout = rlAll;
        this.emptyLayout = rlEmpty;
        this.transactionRecordsLayout = rlTransactionRecords;
        this.numberText = tvNumber;
        this.profitOrLossText = tvProfitOrLoss;
        this.spaceView = vSpace;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static OptionTradeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OptionTradeHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false and adding manually means bind always receives the inflated
        // RelativeLayout and never the parent; parent must not be null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.frag_option_trade_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OptionTradeHistoryBinding bind(@NonNull View rootView) {
        // Assigned before each lookup and read after the labelled block, so at the throw it holds
        // the id of the lookup that failed.
        int id;
        missingId:
        {
            // Lookups run in this order and stop at the first null, so when several views are
            // missing only the earliest in this sequence is reported, and the next one appears
            // only after that is fixed.
            id = R.id.ll_transaction_records_left;
            LinearLayout llTransactionRecordsLeft = ViewBindings.findChildViewById(rootView, id);
            if (llTransactionRecordsLeft == null) {
                break missingId;
            }

            id = R.id.ll_transaction_records_no_empty;
            LinearLayout llTransactionRecordsNoEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llTransactionRecordsNoEmpty == null) {
                break missingId;
            }

            id = R.id.ll_transaction_records_right;
            LinearLayout llTransactionRecordsRight = ViewBindings.findChildViewById(rootView, id);
            if (llTransactionRecordsRight == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_recyclerView;
            PullToRefreshRecyclerView pullToRefreshRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshRecyclerView == null) {
                break missingId;
            }

            id = R.id.rb_credit;
            RadioButton rbCredit = ViewBindings.findChildViewById(rootView, id);
            if (rbCredit == null) {
                break missingId;
            }

            id = R.id.rb_real;
            RadioButton rbReal = ViewBindings.findChildViewById(rootView, id);
            if (rbReal == null) {
                break missingId;
            }

            id = R.id.rb_simulation;
            RadioButton rbSimulation = ViewBindings.findChildViewById(rootView, id);
            if (rbSimulation == null) {
                break missingId;
            }

            id = R.id.rg;
            RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
            if (rg == null) {
                break missingId;
            }

            // findChildViewById searches only the descendants of rootView, not rootView itself, so
            // the root is cast and reused for allLayout. This step has no failure branch, but a
            // root of another type throws ClassCastException here.
            RelativeLayout rlAll = (RelativeLayout) rootView;

            id = R.id.rl_empty;
            RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
            if (rlEmpty == null) {
                break missingId;
            }

            id = R.id.rl_transaction_records;
            RelativeLayout rlTransactionRecords = ViewBindings.findChildViewById(rootView, id);
            if (rlTransactionRecords == null) {
                break missingId;
            }

            id = R.id.tv_number;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.tv_profit_or_loss;
            TextView tvProfitOrLoss = ViewBindings.findChildViewById(rootView, id);
            if (tvProfitOrLoss == null) {
                break missingId;
            }

            id = R.id.v_space;
            View vSpace = ViewBindings.findChildViewById(rootView, id);
            if (vSpace == null) {
                break missingId;
            }

            // rootView is cast a second time for root; together with rlAll this gives root and
            // allLayout the same instance.
            return new OptionTradeHistoryBinding((RelativeLayout) rootView, llTransactionRecordsLeft,
                    llTransactionRecordsNoEmpty, llTransactionRecordsRight, pullToRefreshRecyclerView,
                    rbCredit, rbReal, rbSimulation, rg, rlAll, rlEmpty, rlTransactionRecords, tvNumber,
                    tvProfitOrLoss, vSpace);
        }
        // For example, if rb_real is absent, id was set to R.id.rb_real just before the break, and
        // the resulting message ends in id/rb_real.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
