/*
 * Shows the split and dividend records of one trade order as a list. A caller opens the screen
 * with start2, which stores the order in the intent as a serializable extra under "tradeOrder".
 * onCreate sets the layout and then runs initView. initView reads that extra back, hands the
 * order's split list to a StockSplitAdapter and adds a thin coloured divider between rows.
 * initData does nothing.
 */
package com.brilaria.xtrendlite.moudle.trade.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.trade.adapter.StockSplitAdapter;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;
import com.brilaria.xtrendlite.trade.entity.TradeSplitItemObj;
import com.brilaria.xtrendlite.view.recyclDecoration.DividerItemDecoration2;
import com.brilaria.xtrendlite.view.recyclDecoration.SizedColorDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票拆股除权界面
 */
public class StockSplitDividendAct extends BaseActivity {


    private RecyclerView recyclerView;
    private StockSplitAdapter splitAdapter;
    private TradeOrder tradeOrder;

    /**
     * The order is sent through the Serializable overload of putExtra, and initView casts it back
     * from getSerializableExtra, so both sides must use the same "tradeOrder" key.
     */
    public static void start2(Context context, TradeOrder tradeOrder) {
        Intent intent = new Intent(context, StockSplitDividendAct.class);
        intent.putExtra("tradeOrder", tradeOrder);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.act_stock_split_dividend);
        initView();
        initData();
    }

    private void initView() {

        setTitleText(getResources().getString(R.string.s27_46));
        // The intent is read here, so tradeOrder is only set once initView has run from onCreate.
        tradeOrder = (TradeOrder) getIntent().getSerializableExtra("tradeOrder");
        recyclerView = findViewById(R.id.rv_stock_split_dividend);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<TradeSplitItemObj> list = new ArrayList<>();
        // Without an order, the adapter gets a new empty list and the screen shows no rows.
        if (tradeOrder != null) {
            list = tradeOrder.getSplits();
        }
        splitAdapter = new StockSplitAdapter(list);
        recyclerView.setAdapter(splitAdapter);
        DividerItemDecoration2 decoration = new DividerItemDecoration2(getBaseContext(), 1);
        // The divider is a solid colour drawable whose size comes from the 0.5dp dimension
        // resource, and it is handed to the decoration before the decoration is added.
        Drawable mDivider = new SizedColorDrawable(getBaseContext().getResources().getColor(R.color.color_DFE4F8_or_3A404A), getBaseContext().getResources().getDimensionPixelSize(R.dimen.margin_0_5dp));
        decoration.setDrawable(mDivider);
        recyclerView.addItemDecoration(decoration);

    }

    private void initData() {

    }

}
