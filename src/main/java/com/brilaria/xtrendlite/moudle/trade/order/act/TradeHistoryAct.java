/*
 * Shows the trade history screen: a pager whose single tab, built from type 3, holds a
 * TradeHistoryFragment, plus action-bar controls for a time range and a filter dialog. The dialog
 * returns a list of ConfigItem rows. The activity counts the active rows for a badge, turns them
 * into an OrderFilter with buildFilterParams, fills a lone start or end date in applyFilter, and
 * hands both to the page on screen. filterList keeps the latest dialog result and
 * historyFilterList the rows fed into the next dialog; onFilterEvent edits those same rows when
 * one filter or all of them are removed. Views must be bound and the pager filled before any
 * filter or time callback reads the current page.
 */
package com.brilaria.xtrendlite.moudle.trade.order.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.moudle.trade.entity.CodeNameItem;
import com.brilaria.xtrendlite.moudle.trade.order.adapter.OrderPagerAdapter;
import com.brilaria.xtrendlite.moudle.trade.order.dialog.TradeHisFilterDialog;
import com.brilaria.xtrendlite.moudle.trade.order.dialog.OnOrdersLoadedListener;
import com.brilaria.xtrendlite.moudle.trade.order.frag.TradeHistoryFragment;
import com.brilaria.xtrendlite.moudle.utils.HistoryTypeSelectUtil;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.JsonUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.view.viewpager.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import model.ConfigItem;
import model.TypeName;
import model.OrderFilter;
import app.prefs.LogUtil2;

public class TradeHistoryAct extends BaseActivity {
    private static final String TAG = "TradeHistoryAct";
    /**
     * Tab type constants. Only DAILY_TYPE (3) builds a tab. The numbers 1 to 3 are also the week,
     * month and daily indices that onTimeSelected logs events for.
     */
    private static final int DAILY_TYPE = 3;
    private static final int WEEK_TYPE = 1;
    private static final int MONTH_TYPE = 2;

    /**
     * Becomes true once setTabs has run with at least one tab; setupTimeButton reads it to decide
     * whether the time text starts visible.
     */
    private boolean tabsReady;

    private NoScrollViewPager viewPager;
    private OrderPagerAdapter pagerAdapter;

    private TextView actionBarRightText;
    private ImageView filterIcon;
    private TextView checkCountText;
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    private String[] tabTitles = null;
    /**
     * Time of the last accepted filter-icon click, used for a one-second debounce.
     */
    long lastClickTime = 0;

    private int firstTabType = -1;

    private int timeType = 0;
    /**
     * Latest row list returned by the filter dialog; it stays null until the dialog first reports
     * back, and onFilterEvent edits it in place.
     */
    private List<ConfigItem> filterList = null;
    /**
     * Rows kept for the history page and passed as a copy into the next filter dialog. After
     * addAll it holds the same ConfigItem objects as filterList, so in-place edits to names or
     * checks show up in both.
     */
    private List<ConfigItem> historyFilterList = new ArrayList<>();


    /**
     * Maps a time-range index to its action-bar label using the same labels as onTimeSelected; any
     * value outside 0 to 3 leaves the text unchanged.
     */
    private void setTimeTypeText(int type) {
        switch (type) {
            case 0:
                actionBarRightText.setText(getString(R.string.s14_17)); break;
            case 1:
                actionBarRightText.setText(getString(R.string.s8_95)); break;
            case 2:
                actionBarRightText.setText(getString(R.string.s8_96)); break;
            case 3:
                actionBarRightText.setText(getString(R.string.s25_135)); break;
        }
    }

    /**
     * Starts this screen with no extras; everything it shows is built in onCreate.
     */
    public static void start(Context context) {
        final Intent   intent = new Intent(context, TradeHistoryAct.class);
        context.startActivity(intent);
    }

    /**
     * Binds the action-bar views before setupTimeButton uses them, then creates the single daily
     * tab, whose empty name becomes its pager title.
     */
    private void initView() {
        viewPager = findViewById(R.id.vp);
        setTitleText(getResources().getString(R.string.s8_6));
        actionBarRightText = findViewById(R.id.tv_action_bar_right);
        filterIcon = findViewById(R.id.iv_action_bar_right);
        checkCountText = findViewById(R.id.tv_check_count);
        setupTimeButton();
        List<TypeName> tabs = new ArrayList<>();
        TypeName typeName2 = new TypeName(DAILY_TYPE, "");
        tabs.add(typeName2);
        setTabs(tabs);
    }

    // ─── Filter button ────────────────────────────────────────────────────────


    private void setupFilterButton() {
        filterIcon = findViewById(R.id.iv_action_bar_right);
        checkCountText = findViewById(R.id.tv_check_count);
        Fragment fragment = fragments.get(viewPager.getCurrentItem());
        // setTabs calls this after making the time text visible, so the time text ends hidden once
        // tabs exist.
        actionBarRightText.setVisibility(View.GONE);
        setRightIconRes(R.drawable.iv_icon_filter, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.belrario.mobile.datastatistics.ClickTracker.trackClick(view);
                long current = System.currentTimeMillis();
                // Clicks within 1000 ms of the last accepted one are dropped; only an accepted
                // click moves lastClickTime.
                if ((current - lastClickTime) <= 1000) return;
                lastClickTime = current;
                AnalyticsUtils.onEvent(view.getContext(), "click_select_trade_history");
                TradeHisFilterDialog dialog = TradeHisFilterDialog.Companion.create(true, true, Gravity.BOTTOM);
                dialog.setListener(new OnOrdersLoadedListener() {
                    // Runs when the dialog returns its rows; the result replaces filterList and
                    // drives the badge, the saved history rows and the fragment query.
                    @Override
                    public void onOrdersLoaded(List<ConfigItem> data) {
                        LogUtil2.error(TAG, "获取的值=" + new Gson().toJson(data));
                        filterList = data;
                        // Badge count: each named code row (type 4) counts one, the start and end
                        // dates (types 5 and 6) count one together through isHaveScope, and other
                        // rows count when checked. Once isHaveScope is set, a later type 5 or 6
                        // row falls to the last branch and counts only if checked. Example: a
                        // named code, both dates set with the end row unchecked, and one checked
                        // type 1 row give 3.
                        int count = 0;
                        boolean isHaveScope = false;
                        for (int i = 0; i < filterList.size(); i++) {
                            ConfigItem   item = filterList.get(i);
                            if (item.getType() == 4) {
                                if (StringUtils2.isNotEmpty(item.getName())) {
                                    count++;
                                }
                            } else if (item.getType() == 5 && !isHaveScope) {
                                if (StringUtils2.isNotEmpty(item.getName())) {
                                    count++;
                                    isHaveScope = true;
                                }
                            } else if (item.getType() == 6 && !isHaveScope) {
                                if (StringUtils2.isNotEmpty(item.getName())) {
                                    count++;
                                    isHaveScope = true;
                                }
                            } else {
                                if (item.isCheck()) {
                                    count++;
                                }
                            }
                        }
                        // A positive count switches to the highlighted icon and shows the number;
                        // zero restores the plain icon and hides the badge.
                        if (count > 0) {
                            filterIcon.setImageResource(R.drawable.iv_icon_filter_on);
                            checkCountText.setText(count + "");
                            checkCountText.setVisibility(View.VISIBLE);
                        } else {
                            filterIcon.setImageResource(R.drawable.iv_icon_filter);
                            checkCountText.setText("0");
                            checkCountText.setVisibility(View.GONE);
                        }
                        //处理数据
                        OrderFilter        orderHisObj = new OrderFilter();
                        Fragment filFragment = fragments.get(viewPager.getCurrentItem());
                        // An empty result does not overwrite historyFilterList, so the next dialog
                        // opens with the previous rows.
                        if (ListUtils.isNotEmpty(filterList)) {
                            if (filFragment instanceof TradeHistoryFragment) {
                                historyFilterList.clear();
                                historyFilterList.addAll(filterList);
                            }
                        }
                        // buildFilterParams replaces the empty OrderFilter made above. applyFilter
                        // then fills a missing date from its partner before the fragment gets the
                        // filter.
                        orderHisObj = buildFilterParams(filterList);
                        applyFilter(orderHisObj, filterList);
                    }
                });
                // The dialog gets a JSON round-trip copy of historyFilterList under "list", so
                // edits inside the dialog leave the stored rows untouched until its callback runs.
                // If the current page is not a TradeHistoryFragment, an empty list is sent.
                Bundle bundle = new Bundle();
                Fragment selectFragment = fragments.get(viewPager.getCurrentItem());
                List<ConfigItem> list = new ArrayList<>();
                if (selectFragment instanceof TradeHistoryFragment) {
                    String json = JsonUtils2.toJson(historyFilterList);
                    list = JsonUtils2.parseList(json, ConfigItem.class);
                }
                // When parseList yields null, no arguments are set and the dialog opens without a
                // list.
                if (list != null) {
                    bundle.putSerializable("list", (ArrayList<ConfigItem>) list);
                    dialog.setArguments(bundle);
                }
                dialog.show(getSupportFragmentManager(), "hisFilterDialog");
            }
        });
    }

    /**
     * Fills a single chosen date into its empty partner, so one date becomes a one-day range, then
     * passes the filter and rows to the current TradeHistoryFragment. Example: the start row is
     * empty and the end row holds "D". buildFilterParams gave start "" and end "D"; here the start
     * row's name and the filter's start time both become "D". The ConfigItem rows are written to,
     * so the saved lists see the filled date too.
     */
    private void applyFilter(OrderFilter orderHisObj, List<ConfigItem> filterList) {
        //接收点击时间之后，过滤开始时间和结束时间
        if (ListUtils.isNotEmpty(filterList)) {
            for (ConfigItem config : filterList) {
                if (config.getType() == 5) {
                    if (StringUtils2.isEmpty(config.getName())) {
                        //过滤出开始时间和结束时间
                        for (ConfigItem configItem : filterList) {
                            if (configItem.getType() == 6) {
                                if (StringUtils2.isNotEmpty(configItem.getName())) {
                                    config.setName(configItem.getName());
                                    orderHisObj.setStartTime(configItem.getName());
                                    break;
                                }
                            }
                        }
                    }
                } else if (config.getType() == 6) {
                    if (StringUtils2.isEmpty(config.getName())) {
                        for (ConfigItem configItem : filterList) {
                            if (configItem.getType() == 5) {
                                if (StringUtils2.isNotEmpty(configItem.getName())) {
                                    config.setName(configItem.getName());
                                    orderHisObj.setEndTime(configItem.getName());
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // With no pages nothing is sent, though the rows above have already been updated.
        if (fragments != null && fragments.size() > 0) {
            Fragment fragment = fragments.get(viewPager.getCurrentItem());
            if (fragment instanceof TradeHistoryFragment) {
                ((TradeHistoryFragment) fragment).applyFilters(orderHisObj, filterList);
            }
        }
    }

    /**
     * Forwards a time-range index from the popup to the page on screen; a page that is not a
     * TradeHistoryFragment gets nothing.
     */
    private void applyTimeType(int type) {
        if (fragments != null && fragments.size() > 0) {
            Fragment fragment = fragments.get(viewPager.getCurrentItem());
            if (fragment instanceof TradeHistoryFragment) {
                ((TradeHistoryFragment) fragment).switchFilter(type);
            }
        }
    }

    /**
     * Turns dialog rows into an OrderFilter. Types 4, 5 and 6 copy their name, even when empty, as
     * the code, start time and end time, and the last row of each type wins. Each checked row of
     * type 1, 2 or 3 appends its value plus a comma to the order type, buy type or voucher string.
     * Example: two checked type 1 rows with values "A" and "B" give the order type "A,B,"; with
     * none checked the string stays "".
     */
    private OrderFilter buildFilterParams(List<ConfigItem> filterList) {
        OrderFilter filter = new OrderFilter();
        String ot = "", buyt = "", iVoucher = "";
        for (int i = 0; i < filterList.size(); i++) {
            ConfigItem configItem = filterList.get(i);
            if (4 == configItem.getType()) {
                //代码
                filter.setContactCode(configItem.getName());
            } else if (5 == configItem.getType()) {
                //开始时间
                filter.setStartTime(configItem.getName());
            } else if (6 == configItem.getType()) {
                //结束时间
                filter.setEndTime(configItem.getName());
            } else if (1 == configItem.getType() && configItem.isCheck()) {
                //交易类型
                ot += configItem.getValue() + ",";
            } else if (2 == configItem.getType() && configItem.isCheck()) {
                //交易结果
                buyt += configItem.getValue() + ",";
            } else if (3 == configItem.getType() && configItem.isCheck()) {
                //非套餐
                iVoucher += configItem.getValue() + ",";
            }
        }
        filter.setOrderType(ot);
        filter.setBuyType(buyt);
        filter.setIsVoucher(iVoucher);
        return filter;
    }

    /**
     * Recomputes the badge from historyFilterList for the page now shown, using the same counting
     * as the dialog callback. A page that is not a TradeHistoryFragment counts as zero and gets
     * the plain icon.
     */
    private void refreshFilterBadge() {
        List<ConfigItem> list = new ArrayList<>();
        Fragment filterFragment = fragments.get(viewPager.getCurrentItem());
        if (filterFragment instanceof TradeHistoryFragment) {
            list.addAll(historyFilterList);
        }
        int count = 0;
        boolean isHaveScope = false;
        for (int i = 0; i < list.size(); i++) {
            ConfigItem   item = list.get(i);
            if (item.getType() == 4) {
                if (StringUtils2.isNotEmpty(item.getName())) {
                    count++;
                }
            } else if (item.getType() == 5 && !isHaveScope) {
                if (StringUtils2.isNotEmpty(item.getName())) {
                    count++;
                    isHaveScope = true;
                }
            } else if (item.getType() == 6 && !isHaveScope) {
                if (StringUtils2.isNotEmpty(item.getName())) {
                    count++;
                    isHaveScope = true;
                }
            } else {
                if (item.isCheck()) {
                    count++;
                }
            }
        }
        if (count > 0) {
            filterIcon.setImageResource(R.drawable.iv_icon_filter_on);
            checkCountText.setText(count + "");
            checkCountText.setVisibility(View.VISIBLE);
        } else {
            filterIcon.setImageResource(R.drawable.iv_icon_filter);
            checkCountText.setText("0");
            checkCountText.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the current page's time-range index, or 0 when no TradeHistoryFragment is on screen;
     * 0 maps to the first label in setTimeTypeText.
     */
    private int getCurrentFragmentType() {
        if (fragments != null && fragments.size() > 0) {
            Fragment fragment = fragments.get(viewPager.getCurrentItem());
            if (fragment instanceof TradeHistoryFragment) {
                TradeHistoryFragment orderFragment = (TradeHistoryFragment) fragment;
                return orderFragment.getFilterIndex();
            }
        }
        return 0;
    }

    /**
     * Rebuilds the pages from the tab list; a null or empty list leaves everything as it was.
     */
    private void setTabs(List<TypeName> tabs) {
        if (tabs == null || tabs.size() <= 0) {
            return;
        }
        fragments.clear();
        tabsReady = true;
        actionBarRightText.setVisibility(View.VISIBLE);
        firstTabType = tabs.get(0).getType();
        tabTitles = new String[tabs.size()];
        // createFragment returns null for types other than 3. Such tabs are skipped, so fragments
        // can be shorter than tabTitles, and that title slot stays null.
        for (int i = 0; i < tabs.size(); i++) {
            TypeName tradeHoldingTypeName = tabs.get(i);
            BaseFragment      fragment = createFragment(tradeHoldingTypeName.getType());
            if (fragment != null) {
                fragments.add(fragment);
                tabTitles[i] = tradeHoldingTypeName.getName();
            }
        }

        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), fragments);
        pagerAdapter.setTitles(tabTitles);
        // The offscreen limit equals the tab count, so every page stays alive and keeps its filter
        // while swiping.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // setCurrentItem(0) runs before the page listener is added, so page 0 is marked visible
        // and the filter button is bound directly here.
        selectFragment(0);
        setupFilterButton();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
            // On a page change, the time label and the filter badge are refreshed from the new
            // page's own state. The filter button is rebound so its click reads the new page.
            @Override
            public void onPageSelected(int i) {
                setTimeTypeText(getCurrentFragmentType());
                selectFragment(i);
                Fragment fragment = fragments.get(i);
                if (fragment instanceof TradeHistoryFragment) {
                    AnalyticsUtils.onEvent(TradeHistoryAct.this, "click_tradition_tab_history");
                }
                setupFilterButton();
                refreshFilterBadge();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    // ─── Time button ──────────────────────────────────────────────────────────

    private void setupTimeButton() {
        // Sets the default label and the closed arrow. The click passes both arrows to the popup
        // so dismissal can restore the closed one. tabsReady is still false when initView calls
        // this, so the time text starts hidden, as do the filter icon and badge.
        actionBarRightText.setText(getString(R.string.s14_17));
        actionBarRightText.setTextColor(getResources().getColor(R.color.color_2C384A_or_F2F4F7));
        Drawable timeSelectClose = getResources().getDrawable(R.drawable.record_ic_time_select_close);
        Drawable timeSelectOpen = getResources().getDrawable(R.drawable.record_ic_time_select_open);
        actionBarRightText.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.margin_5dp));
        actionBarRightText.setCompoundDrawablesWithIntrinsicBounds(null, null, timeSelectClose, null);
        actionBarRightText.setOnClickListener(v -> showTimeSelect(timeSelectOpen, timeSelectClose, v));
        if (tabsReady) {
            actionBarRightText.setVisibility(View.VISIBLE);
        } else {
            actionBarRightText.setVisibility(View.GONE);
        }
        filterIcon.setVisibility(View.GONE);
        checkCountText.setVisibility(View.GONE);
    }

    /**
     * Called by the popup with the picked index. It logs the matching analytics event, updates the
     * label and applies the index to the current page. It returns null as its Unit result so it
     * fits the Kotlin function type the popup takes.
     */
    private Unit onTimeSelected(View view, Integer selectType) {
        switch (selectType) {
            case 0:
                AnalyticsUtils.onEvent(view.getContext(), "click_screen_all_history");
                actionBarRightText.setText(getString(R.string.s14_17)); break;
            case 1:
                AnalyticsUtils.onEvent(view.getContext(), "click_week_history");
                actionBarRightText.setText(getString(R.string.s8_95));break;
            case 2:
                AnalyticsUtils.onEvent(view.getContext(), "click_month_history");
                actionBarRightText.setText(getString(R.string.s8_96));break;
            case 3:
                AnalyticsUtils.onEvent(view.getContext(), "click_daily_history");
                actionBarRightText.setText(getString(R.string.s25_135));break;
        }
        applyTimeType(selectType);
        return null;
    }

    /**
     * Shows the open arrow while the popup is up; the popup is preselected with the current page's
     * index.
     */
    private void showTimeSelect(Drawable select, Drawable def, View v) {
        actionBarRightText.setCompoundDrawablesWithIntrinsicBounds(null, null, select, null);
        HistoryTypeSelectUtil.INSTANCE.showFourOptionPopup(this, v,
                getCurrentFragmentType(),
                selectType -> onTimeSelected(v, selectType),
                () -> onTimeSelectDismiss(def));
    }

    /**
     * Restores the closed arrow when the popup closes; like onTimeSelected, it returns null as its
     * Unit result.
     */
    private Unit onTimeSelectDismiss(Drawable def) {
        actionBarRightText.setCompoundDrawablesWithIntrinsicBounds(null, null, def, null);
        return null;
    }

    // ─── Fragment control ─────────────────────────────────────────────────────

    void selectFragment(int index) {
        // Does nothing when there are no pages or the activity is finishing. Each page not yet
        // added is attached, then every page is told whether it sits at index, so only one reports
        // itself visible.
        if (fragments == null || fragments.size() == 0 || isFinishing()) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            BaseFragment fragment = fragments.get(i);
            if (fragment != null) {
                if (!fragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction()
                            .attach(fragment)
                            .commit();
                }
                if (index == i) {
                    fragment.onFragmentVisible(true);
                } else {
                    fragment.onFragmentVisible(false);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView because initView looks up views in it.
        setContentViewWithStatusBarRes(R.layout.activity_trade_history, true);
        initView();
        AnalyticsUtils.onEvent(this,"show_trading_history");
    }


    // ─── Filter event ─────────────────────────────────────────────────────────
    public void onFilterEvent(CodeNameItem mCodeNameItem) {
        // Handles removal of filters outside the dialog. Type 999 clears everything. For any other
        // type, code (4) or date (5, 6) rows of that type lose their name, and any other row with
        // the same code is unchecked. filterList must already hold a dialog result here.
        LogUtil2.error(TAG, "type==" + mCodeNameItem.getType());
        int types = mCodeNameItem.getType();
        if (mCodeNameItem.getType() != 999) {
            int dateTag = -1;
            for (ConfigItem config : filterList) {
                if (config.getType() == mCodeNameItem.getType() && 4 == types) {
                    config.setName(null);
                } else if (config.getType() == mCodeNameItem.getType() && 6 == types) {
                    //结束时间
                    config.setName(null);
                    dateTag = 1;
                } else if (config.getType() == mCodeNameItem.getType() && 5 == types) {
                    //开始时间
                    config.setName(null);
                    dateTag = 2;
                } else {
                    if (config.getCode() == mCodeNameItem.getCode()) {
                        config.setCheck(false);
                    }
                }
            }
            LogUtil2.error(TAG, "index=" + dateTag + "=filterList==" + new Gson().toJson(filterList));
            // Clearing one date also clears its partner. Removing the end (dateTag 1) clears the
            // first start row, and removing the start (dateTag 2) clears every end row. Example:
            // with start "D1" and end "D2", removing the end leaves both empty.
            for (ConfigItem config : filterList) {
                if (dateTag == 1 && config.getType() == 5) {
                    config.setName(null);
                    break;
                } else if (dateTag == 2 && config.getType() == 6) {
                    config.setName(null);
                }
            }
            // Uses the same badge count as the dialog callback, run on the edited rows.
            int count = 0;
            boolean isHaveScope = false;
            for (int i = 0; i < filterList.size(); i++) {
                ConfigItem   item = filterList.get(i);
                if (item.getType() == 4) {
                    if (StringUtils2.isNotEmpty(item.getName())) {
                        count++;
                    }
                } else if (item.getType() == 5 && !isHaveScope) {
                    if (StringUtils2.isNotEmpty(item.getName())) {
                        count++;
                        isHaveScope = true;
                    }
                } else if (item.getType() == 6 && !isHaveScope) {
                    if (StringUtils2.isNotEmpty(item.getName())) {
                        count++;
                        isHaveScope = true;
                    }
                } else {
                    if (item.isCheck()) {
                        count++;
                    }
                }
            }
            if (count > 0) {
                filterIcon.setImageResource(R.drawable.iv_icon_filter_on);
                checkCountText.setText(count + "");
                checkCountText.setVisibility(View.VISIBLE);
            } else {
                filterIcon.setImageResource(R.drawable.iv_icon_filter);
                checkCountText.setText("0");
                checkCountText.setVisibility(View.GONE);
            }
        } else {
            // All rows are dropped, and so are the saved history rows when the history page is
            // showing, so the next dialog opens empty.
            AnalyticsUtils.onEvent(this,"click_delete_history_trade");
            filterList.clear();
            Fragment filterFragment = fragments.get(viewPager.getCurrentItem());
            if (filterFragment instanceof TradeHistoryFragment) {
                historyFilterList.clear();
            }
            filterIcon.setImageResource(R.drawable.iv_icon_filter);
            checkCountText.setText("0");
            checkCountText.setVisibility(View.GONE);
        }
        // Rebuilds and applies the filter on both paths. After a full clear, the OrderFilter has
        // empty type strings and no code or dates.
        OrderFilter filter = buildFilterParams(filterList);
        applyFilter(filter, filterList);
    }

    /**
     * Only type 3 yields a page; any other type returns null, and setTabs skips it.
     */
    private BaseFragment createFragment(int type) {
        if (type == DAILY_TYPE) {
            return new TradeHistoryFragment();
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
