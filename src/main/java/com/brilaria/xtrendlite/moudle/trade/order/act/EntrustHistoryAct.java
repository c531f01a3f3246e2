/*
 * Shows a paged, pull-to-refresh list of past orders for one of four status tabs, narrowed by a
 * time filter picked from a popup. Every load calls EntrustHistoryViewModel.requestHistoryByStatus
 * with the shared pageIndex, filterType and tabType. One LiveData observer applies each reply:
 * page 1 replaces the adapter rows and later pages append to them. Tab changes, filter changes,
 * pull-down and onResume all restart at page 1, while pull-up moves to the next page. The views
 * are built in onCreate, but the first request only comes from onResume.
 */
package com.brilaria.xtrendlite.moudle.trade.order.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import app.prefs.LogUtil2;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.moudle.trade.order.adapter.EntrustHistoryAdapter;
import com.brilaria.xtrendlite.moudle.trade.vm.EntrustHistoryViewModel;
import com.brilaria.xtrendlite.moudle.utils.HistoryTypeSelectUtil;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.xtrendlite.view.widget.TabLayout;

import java.util.ArrayList;

import kotlin.Unit;

import model.OrderDetail;

/**
 * @描述 委托历史订单页面
 */

public class EntrustHistoryAct extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * 1-based number of the last page requested. The observer reads it to decide between replacing
     * and appending rows, so it must be set before each request is sent.
     */
    int pageIndex = 1;
    /**
     * Holds one of the TYPE_ tab tags and is sent as-is to the view model. It starts at
     * TYPE_SUCCESS, the tag of the first tab added in initView.
     */
    private int tabType = 1;
    EntrustHistoryAdapter adapter;
    View emptyView;
    EntrustHistoryViewModel viewModel;
    private TabLayout tabLayout;
    private ImageView emptyImage;
    private TextView rightActionText;
    private PullToRefreshListView pullRefreshList;
    private ListView listView;

    /**
     * Index of the popup option, 0 to 3, that onFilterSelected maps to a label. The starting value
     * 0 matches the s14_17 label that initActionBar shows first.
     */
    int filterType = 0;

    /**
     * These values are stored as tab tags and read back in onTabSelected, so each tab tag and
     * switch case must use the same constant.
     */
    private static final int TYPE_SUCCESS = 1;
    private static final int TYPE_FAIL = 2;
    private static final int TYPE_EXPIRED = 3;
    private static final int TYPE_CANCELLED = 4;

    /**
     * A new filter is a new query, so paging restarts at 1 and the reply replaces the list rather
     * than appending to it.
     */
    private void applyFilterType(int selectListType) {
        this.filterType = selectListType;
        this.pageIndex = 1;
        showLoadingDelayed();
        viewModel.requestHistoryByStatus(pageIndex, filterType, tabType);
    }
    private void applyTabType(int selectTab) {
        this.tabType = selectTab;
        this.pageIndex = 1;
        showLoadingDelayed();
        viewModel.requestHistoryByStatus(pageIndex, filterType, tabType);
    }



    @Override
    protected void onBackAction() {
        super.onBackAction();
        AnalyticsUtils.logEvent2(this, "click_cancel_pending_order");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.activity_entrust_history, true);
        // The observer uses adapter, emptyView and pullRefreshList, which initView assigns. These
        // must exist before any reply arrives.
        initViewModel9();
        initView();
        AnalyticsUtils.logEvent2(this, "show_pengding_order");
    }

    private void initActionBar() {
        setTitleText(getResources().getString(R.string.s8_54));
        rightActionText = (TextView) findViewById(R.id.tv_action_bar_right);
        rightActionText.setVisibility(View.VISIBLE);
        rightActionText.setText(getString(R.string.s14_17));
        rightActionText.setTextColor(getResources().getColor(R.color.color_172346_or_F2F4F7));
        // The close arrow is shown at rest and the open arrow while the filter popup is up.
        Drawable imgClose = getResources().getDrawable(R.drawable.record_ic_time_select_close);
        Drawable imgOpen = getResources().getDrawable(R.drawable.record_ic_time_select_open);

        rightActionText.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.margin_5dp));
        rightActionText.setCompoundDrawablesWithIntrinsicBounds(null, null, imgClose, null);
        rightActionText.setOnClickListener(v2 -> {
            showFilterPopup(imgOpen, imgClose, v2);
        });
    }


    /**
     * Returns null typed as Kotlin Unit so it can serve as the popup's dismiss callback of shape
     * () -> Unit.
     */
    private Unit setRightDrawable(Drawable Change) {
        rightActionText.setCompoundDrawablesWithIntrinsicBounds(null, null, Change, null);
        return null;
    }

    /**
     * Reloads before relabelling. A value outside 0 to 3 still reloads but keeps the old label and
     * logs no event.
     */
    private Unit onFilterSelected(View view, Integer selected) {
        applyFilterType(selected);
        switch (selected) {
            case 0:
                AnalyticsUtils.logEvent2(view.getContext(), "click_screen_all_pending");
                rightActionText.setText(getString(R.string.s14_17));
                break;
            case 1:
                AnalyticsUtils.logEvent2(view.getContext(), "click_week_pending");
                rightActionText.setText(getString(R.string.s8_95));
                break;
            case 2:
                AnalyticsUtils.logEvent2(view.getContext(), "click_month_pending");
                rightActionText.setText(getString(R.string.s8_96));
                break;
            case 3:
                AnalyticsUtils.logEvent2(view.getContext(), "click_daily_pending");
                rightActionText.setText(getString(R.string.s25_135));
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Flips the arrow to open before showing the popup and passes the current filterType. The
     * dismiss callback restores the close arrow.
     */
    private void showFilterPopup(Drawable imgOpen, Drawable imgClose, View v2) {
        rightActionText.setCompoundDrawablesWithIntrinsicBounds(null, null, imgOpen, null);
        HistoryTypeSelectUtil.INSTANCE.showFourOptionPopup(this, v2, filterType, (selected) -> {
            onFilterSelected(v2, selected);
            return null;
        }, () -> {
            return setRightDrawable(imgClose);
        });
    }


    private void initViewModel9() {
        viewModel = ViewModelProviders.of(this).get(EntrustHistoryViewModel.class);
        viewModel.getHistoryListLiveData().observe(this, response -> {
            // Loading is dismissed for every reply, whether it succeeded or failed.
            dismissLoading2();
            if (response.isSuccess()) {
                // A null or empty reply on page 1 clears the rows and shows the empty view. On a
                // later page the loaded rows stay and pageIndex is not rolled back. For example,
                // if page 3 comes back empty, the next pull-up asks for page 4.
                if (response.getData() == null || response.getData().isEmpty()) {
                    if (pageIndex == 1) {
                        emptyView.setVisibility(View.VISIBLE);
                        adapter.clear();
                    }
                    // This branch returns early, so both refresh indicators must be reset here as
                    // well as at the end.
                    pullRefreshList.onPullDownRefreshComplete();
                    pullRefreshList.onPullUpRefreshComplete();
                    return;
                }
                if (pageIndex == 1) {
                    adapter.clear();
                }
                emptyView.setVisibility(View.GONE);
                if (response.getData().size() > 0) {
                    // Appends the new page after any rows kept from earlier pages.
                    adapter.addItems(response.getData(), false);
                } else {
                    if (pageIndex == 1) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Undoes the increment made in onPullUpToRefresh so a retry asks for the same
                // page. For example, a request moves pageIndex from 2 to 3; if it fails, pageIndex
                // goes back to 2 and the next pull-up requests 3 again. Page 1 is never lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                // Token errors are left to ErrorHandler. Any other error shows a toast with the
                // server message, or s19_41 when that message is empty.
                if (!ErrorHandler.handleTokenError(this, response.getErrorCode(), response.getErrorInfo())) {
                    showToast(NumberUtils.defaultIfEmpty(response.getErrorInfo(), getString(R.string.s19_41)));
                }
            }
            // Resets both indicators whichever gesture started the request.
            pullRefreshList.onPullDownRefreshComplete();
            pullRefreshList.onPullUpRefreshComplete();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first start, from page 1 with the current filter and
        // tab. onCreate does not load by itself.
        pageIndex = 1;
        viewModel.requestHistoryByStatus(pageIndex, filterType, tabType);
    }

    private void initView() {
        initActionBar();
        // Pull-down and pull-up are both enabled and routed to this activity's onPullDownToRefresh
        // and onPullUpToRefresh.
        pullRefreshList =  findViewById(R.id.pull_refresh_list);
        pullRefreshList.setOnRefreshListener(this);
        pullRefreshList.setPullRefreshEnabled(true);
        pullRefreshList.setPullLoadEnabled(true);

        listView = pullRefreshList.getRefreshableView();
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setDivider(getResources().getDrawable(com.netease.nim.uikit.R.color.color_FFFFFF_or_1A1A1A));
        listView.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.margin_8dp));
        // Starts with no rows; the observer fills it.
        adapter = new EntrustHistoryAdapter(this, 0, new ArrayList<OrderDetail>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClickTracker.trackItemClick(parent, view,position);
                AnalyticsUtils.logEvent2(view.getContext(), "click_one_list_pending");
                Intent intent = new Intent(EntrustHistoryAct.this, EntrustDetailAct.class);
                // Passes the tapped OrderDetail under "object", the same key EntrustNotifyActivity
                // uses when it opens EntrustDetailAct.
                intent.putExtra("object", adapter.getItem(position));
                startActivity(intent);
            }
        });

        emptyView = findViewById(R.id.emptyView);
        ((TextView) emptyView.findViewById(R.id.text_emptytips)).setText(R.string.s29_51);
        tabLayout = findViewById(R.id.tab_entrust);
        tabLayout.setIndicatorWidth(getResources().getDimensionPixelOffset(R.dimen.margin_32dp));


        emptyImage = findViewById(R.id.img_emptysource);
        emptyImage.setImageResource(R.drawable.group_img_no_empty_article);

        // Each tab's tag carries its TYPE_ value, and onTabSelected switches on that tag. A tag
        // not in the switch causes no reload.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.s29_79)).setTag(TYPE_SUCCESS));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.s29_80)).setTag(TYPE_FAIL));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.s29_81)).setTag(TYPE_EXPIRED));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.s29_82)).setTag(TYPE_CANCELLED));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){

            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                switch(((Integer)tab.getTag())){
                    case TYPE_SUCCESS: {
                        LogUtil2.debug("Log", "成功");
                        applyTabType(TYPE_SUCCESS);
                        AnalyticsUtils.logEvent2(EntrustHistoryAct.this, "click_success_tab_pending");
                        break;
                    }
                    case TYPE_FAIL: {
                        LogUtil2.debug("Log", "失败");
                        applyTabType(TYPE_FAIL);
                        AnalyticsUtils.logEvent2(EntrustHistoryAct.this, "click_fail_tab_pending");
                        break;
                    }
                    case TYPE_EXPIRED: {
                        LogUtil2.debug("Log", "过期");
                        applyTabType(TYPE_EXPIRED);
                        AnalyticsUtils.logEvent2(EntrustHistoryAct.this, "click_expired_tab_pending");
                        break;
                    }
                    case TYPE_CANCELLED: {
                        LogUtil2.debug("Log", "取消");
                        applyTabType(TYPE_CANCELLED);
                        AnalyticsUtils.logEvent2(EntrustHistoryAct.this, "click_cancelled_tab_pending");
                        break;
                    }
                }
            }
            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {
            }
        });
        // Turns off all-caps on each tab label, skipping any tab or tab view that is null.
        int count = tabLayout.getTabCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if(tab == null)continue;
            TabLayout.TabView tabView = tab.getTabView();
            if(tabView == null)continue;
            if(tabView.textView != null) {
                tabView.textView.setAllCaps(false);
            }
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, EntrustHistoryAct.class));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Starts over from page 1 so the reply replaces the list.
        pageIndex = 1;
        showLoadingDelayed();
        viewModel.requestHistoryByStatus(pageIndex, filterType, tabType);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Increments before requesting, so the observer appends the reply. A failed reply rolls
        // this increment back.
        pageIndex++;
        showLoadingDelayed();
        viewModel.requestHistoryByStatus(pageIndex, filterType, tabType);
    }
}
