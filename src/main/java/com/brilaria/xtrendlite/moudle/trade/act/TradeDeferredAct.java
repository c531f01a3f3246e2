/*
 * Opens a list of one order's deferral fees and keeps it filled. start() passes the order id in
 * the intent, and onCreate reads it back, sets up the pull-to-refresh list with an empty adapter
 * and makes the first request. loadFees fetches on a new worker thread and hands the response to
 * showFees on the main thread, which closes the refresh header and fills the list or shows the
 * empty view. Each pull-down repeats the same fetch.
 */
package com.brilaria.xtrendlite.moudle.trade.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.moudle.trade.adapter.TradeDeferredAdapter;
import com.brilaria.xtrendlite.moudle.trade.entity.DatedAmount;
import com.brilaria.xtrendlite.net.entity.CommonResponse4List;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase;
import com.rynatsa.xtrendlite.R;

import app.binding.ActTradeDeferredBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The deferral fees charged on one order, one row per day with its amount. Pulling down loads the
 * list again; with no fee the empty view shows.
 */
public class TradeDeferredAct extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

    private static final String KEY_ORDER_ID = "orderId";

    private ActTradeDeferredBinding binding;
    private TradeDeferredAdapter adapter;
    private String orderId;

    public static void start(Context context, String orderId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TradeDeferredAct.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        // Starting an activity from a context that is not an activity needs a new task, or
        // startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActTradeDeferredBinding.inflate(getLayoutInflater());
        setContentViewWithStatusBar(binding.getRoot(), true);
        setTitleText(getString(R.string.s28_32));
        orderId = getIntent().getStringExtra(KEY_ORDER_ID);

        binding.refreshList.setOnRefreshListener(this);
        binding.refreshList.setPullRefreshEnabled(true);
        // The server returns all fees of the order at once, so there is nothing more to load.
        binding.refreshList.setPullLoadEnabled(false);
        ListView listView = binding.refreshList.getRefreshableView();
        adapter = new TradeDeferredAdapter(this, R.layout.item_trade_deferred, new ArrayList<>());
        listView.setAdapter(adapter);
        loadFees();
    }

    /**
     * Fetches the fees off the main thread and shows them when they arrive.
     */
    private void loadFees() {
        final Context context = getApplicationContext();
        // The id is copied before the thread starts, so the request uses the order id at the time
        // of this call.
        final String id = orderId;
        new Thread(() -> {
            CommonResponse4List<DatedAmount> response = TradeHelper.fetchOrderList(context, ApiConfig.URL_TRADE_DEFERRED, id);
            runOnUiThread(() -> showFees(response));
        }).start();
    }

    private void showFees(CommonResponse4List<DatedAmount> response) {
        // The response can arrive after the screen is closed; its views are left alone then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Runs before the data check, so the refresh header also closes on an empty or failed
        // response.
        binding.refreshList.onPullDownRefreshComplete();
        // A null response, a failure and an empty list all take the same branch below.
        List<DatedAmount> fees = response != null && response.isSuccess() ? response.getData() : null;
        if (fees != null && !fees.isEmpty()) {
            adapter.appendItems(fees, true);
            binding.emptyView.setVisibility(View.GONE);
            binding.refreshList.setVisibility(View.VISIBLE);
        } else {
            // A null response has no error text, so only a failed answer from the server shows a
            // toast.
            if (response != null && !response.isSuccess()) {
                showToast(response.getErrorInfo());
            }
            // Rows from an earlier load stay visible; the empty view shows only while the adapter
            // holds no row.
            binding.emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadFees();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up loading is turned off in onCreate, so this only ends the pull-up state.
        binding.refreshList.onPullUpRefreshComplete();
    }
}
