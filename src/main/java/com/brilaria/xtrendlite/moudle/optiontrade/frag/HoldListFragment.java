/*
 * Shows the current product's held option orders in a list that scales in from its top-left corner
 * when hosted by OptionTradeMainAct. newInstance stores an optional order in the arguments.
 * onCreateView reads that order back, builds the views and the OptionHoldAdapter, preselects the
 * matching row and registers with EventBus. The list is reloaded from OptionTradeManager when a
 * RefreshSourceEvent arrives, and onOptionalUpdated repaints it with new sell prices. A row tap
 * posts trade action events, while a tap on the outer container or an empty reload removes the
 * fragment; the adapter's timers and the EventBus registration are released in onDestroy.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import app.click.DebouncedClickListener;
import app.prefs.LogUtil2;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.moudle.optiontrade.OptionTradeManager;
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct;
import com.brilaria.xtrendlite.moudle.optiontrade.adapter.OptionHoldAdapter;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.event.OptionTradeActionEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.event.RefreshSourceEvent;
import com.brilaria.xtrendlite.moudle.timer.CountDownTimerManager;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import cyvaro.OptionUpdateCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HoldListFragment extends BaseFragment {
    /**
     * Set from getActivity() in initView; the outer click handler and the refresh handler cast it
     * to OptionTradeMainAct.
     */
    Activity activity;
    private View holdListContainer;
    private View allContainer;
    private RecyclerView recyclerView;
    private OptionHoldAdapter adapter;
    private CountDownTimerManager timerManager;
    private LinearLayoutManager layoutManager;
    /**
     * Set in onAttach only when the host is OptionTradeMainAct; otherwise it is still null when
     * setupList hands it to the adapter.
     */
    private OptionUpdateCallback host;
    /**
     * Order to preselect. onCreateView reads it from the arguments before setupList uses it, and
     * it is null when newInstance got none.
     */
    OptionTradeOrder orderObj;
    /**
     * Stays this empty list unless the host is OptionTradeMainAct, in which case setupList
     * replaces it with the manager's orders for the current product.
     */
    List<OptionTradeOrder> holdList = new ArrayList<>();
    private TextView creditTipView;

    private void initView(View view) {
        activity = getActivity();
        allContainer = view.findViewById(R.id.rl_all);
        holdListContainer = view.findViewById(R.id.ll_hold_list);
        recyclerView = view.findViewById(R.id.recycler_view_hold);
        creditTipView = view.findViewById(R.id.tv_credit_tip);
        layoutManager = new LinearLayoutManager(activity);
        // Runs last because setupList uses every view found above and the layout manager.
        setupList();
    }

    /**
     * 根据持仓数据更新证明金提示的显隐
     */
    private void updateCreditTipVisibility(List<OptionTradeOrder> dataList) {
        // A null or empty list returns here and leaves the tip as it was, so an empty reload does
        // not hide it.
        if (!ListUtils.isNotEmpty(dataList)) return;
        boolean hasCreditOrder = false;
        for (OptionTradeOrder order : dataList) {
            // One order whose getIsJuan() is "1" is enough to show the tip, so the loop stops at
            // the first one.
            if ("1".equals(order.getIsJuan())) {
                hasCreditOrder = true;
                break;
            }
        }
        if (hasCreditOrder) {
            creditTipView.setVisibility(View.VISIBLE);
        } else {
            creditTipView.setVisibility(View.GONE);
        }
    }

    private void onItemClick(Object item, View v, int position) {
        if (item instanceof OptionTradeOrder) {
            AnalyticsUtils.logEvent2(activity, "details_hold_position_quick_mode_trade");
            // Each tap on an order row posts two events in this order, the first carrying the
            // tapped order and the second none; other item types are ignored.
            EventBus.getDefault().post(new OptionTradeActionEvent(3, 1, (OptionTradeOrder) item));
            EventBus.getDefault().post(new OptionTradeActionEvent(3, 3, null));
        }
    }

    public static HoldListFragment newInstance(OptionTradeOrder optionTradeOrderObj) {
        HoldListFragment instance = new HoldListFragment();
        Bundle arguments = new Bundle();
        if (optionTradeOrderObj != null) {
            // Left out when null, so getSerializable in onCreateView returns null and nothing is
            // preselected; the Bundle itself is always set.
            arguments.putSerializable("optionTradeOrderObj", optionTradeOrderObj);
        }
        instance.setArguments(arguments);
        return instance;
    }


    private void setupList() {
        if (activity instanceof OptionTradeMainAct) {
            holdList = OptionTradeManager.getInstance().getCurrentProductBuyOrders();
            // A tap around the list removes this fragment and shows the down arrow on the
            // activity. commitAllowingStateLoss lets the removal go through even after the
            // activity's state was saved.
            allContainer.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    ((OptionTradeMainAct) activity).getSupportFragmentManager()
                            .beginTransaction().remove(HoldListFragment.this).commitAllowingStateLoss();
                    ((OptionTradeMainAct) activity).holdArrowImage.setVisibility(View.VISIBLE);
                    ((OptionTradeMainAct) activity).holdArrowImage.setImageResource(R.drawable.ic_option_hold_num_arrow_down);
                }
            });

        }
        // Each fragment gets one timer manager, shared with the adapter and cancelled in
        // onDestroy.
        timerManager = CountDownTimerManager.create();
        // The adapter starts with an empty list, and the real items go in through setItems below,
        // after the selection is set.
        adapter = new OptionHoldAdapter(activity, new ArrayList<>(), timerManager, host);
        if (getActivity() instanceof OptionTradeMainAct) {
            // Seeds the adapter's sell price from the activity, so rows have a price before the
            // first onOptionalUpdated call.
            adapter.setSellOne(((OptionTradeMainAct) getActivity()).getSellPrice());
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // setSelectPos is called for every order whose number equals the passed order's, and the
        // loop does not stop, so the last call decides the selection.
        if (orderObj != null) {
            for (OptionTradeOrder order : holdList) {
                if (order.getOrderNum().equals(orderObj.getOrderNum())) {
                    adapter.setSelectPos(holdList.indexOf(order));
                }
            }

        }
        adapter.setItems(holdList);
        updateCreditTipVisibility(holdList);
        adapter.setOnItemClickListener((item, v, position) -> onItemClick(item, v, position));

        // Runs on every view creation. Over 200 ms the list grows from half size to full, anchored
        // at its top-left, so it unfolds down and to the right.
        Animation scaleAnimation = new ScaleAnimation(
                0.5f, 1.0f, // X轴缩放因子（起始值，终止值）
                0.5f, 1.0f, // Y轴缩放因子（起始值，终止值）
                0f, 0f // 缩放基准点（View左上角）
        );
        scaleAnimation.setDuration(200);

        holdListContainer.startAnimation(scaleAnimation);
    }

    public void onOptionalUpdated(Optional optionalData) {
        // Does nothing before the view exists (adapter still null) or while the list is empty.
        if (optionalData != null && adapter != null) {
            List<OptionTradeOrder> items = adapter.getItems();
            if (ListUtils.isNotEmpty(items)) {
                int size = items.size();
                // The new price is set before the notify so that rebound rows read it. The
                // "Optional" payload reaches the payload list of onBindViewHolder, so every row
                // gets a partial rebind instead of a full one.
                adapter.setSellOne(optionalData.getSellone());
                adapter.notifyItemRangeChanged(0, size, "Optional");
            }
        }
    }

    /**
     * Runs before onCreateView, so host is already set when setupList passes it to the adapter.
     * The cast needs OptionTradeMainAct to implement OptionUpdateCallback.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OptionTradeMainAct) {
            host = (OptionUpdateCallback) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.frag_option_trade_hold, container, false);
        // Arguments are read before initView because setupList uses orderObj to preselect a row.
        if (getArguments() != null) {
            orderObj = (OptionTradeOrder) getArguments().getSerializable("optionTradeOrderObj");
        }
        initView(view);
        // The registration outlives the view and is only undone in onDestroy, so a view rebuilt on
        // the same instance must not register again. EventBus throws on a second register of the
        // same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An unregister failure is logged and swallowed so that the timers below are still
        // cancelled.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (timerManager != null) {
            // Cancels every timer in the manager that is shared with the adapter.
            timerManager.cancelAll();
        }
    }

    /**
     * The method name makes EventBus deliver this on the main thread. The event's content is not
     * used: the current product's orders are reloaded from the manager. The tip is updated before
     * the adapter, and an empty list leaves the tip unchanged.
     */
    public void onEventMainThread(RefreshSourceEvent refreshHoldListEvent) {
        LogUtil2.debug("OptionTradeHoldFrag", "refreshHoldListEvent");
        if (adapter != null && adapter.getItems() != null) {
            List<OptionTradeOrder> currentProductBuyOrders = OptionTradeManager.getInstance().getCurrentProductBuyOrders();
            updateCreditTipVisibility(currentProductBuyOrders);
            adapter.setItems(currentProductBuyOrders);
            // An empty list removes this fragment with a commit that tolerates state loss.
            if (currentProductBuyOrders.size() == 0) {
                ((OptionTradeMainAct) activity).getSupportFragmentManager()
                        .beginTransaction().remove(HoldListFragment.this).commitAllowingStateLoss();
            }
        }


    }


}
