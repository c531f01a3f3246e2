/*
 * Shows a product's chart with a row of cycle choices above a three-page tab pager, for the
 * product held in excode and code. A cycle picked in the list, sent by a KLineEvent or reloaded
 * after a product change goes through switchCycle. switchCycle puts a KMinuteFragment
 * (MINUTES_TAG) or a KLineFragment (KLINE_TAG) into fragment_container and then refreshes the
 * chart's saved drawing tools. Most public methods find those chart children by tag and forward
 * quotes, orders and help lines to them. onViewCreated fixes the setup order: views, view models,
 * first cycle, EventBus, pager. The first non-null quote given to updateQuote is kept in optional,
 * which a minute chart needs before it can be built.
 */
package com.brilaria.xtrendlite.moudle.product.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.prefs.LogUtil2;
import app.prefs.SpUtils;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.config.CycleConfig;
import com.brilaria.xtrendlite.entity.EconomicCalendar;
import com.brilaria.xtrendlite.entity.ForumEconomic;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.kchart.adapter.CycleAdapter;
import com.brilaria.xtrendlite.kchart.candle.KLineView;
import com.brilaria.xtrendlite.kchart.drawcanvas.AddKLineViewUtil;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.SyncDrawTypeSendObj;
import com.brilaria.xtrendlite.kchart.entity.KCandleObj;
import com.brilaria.xtrendlite.kchart.entity.KlineCycle;
import com.brilaria.xtrendlite.kchart.entity.SyncDrawTypeQueryObj;
import com.brilaria.xtrendlite.kchart.fragment.KLineFragment;
import com.brilaria.xtrendlite.kchart.fragment.KMinuteFragment;
import com.brilaria.xtrendlite.kchart.vm.KLineDrawTypeVM;
import com.brilaria.xtrendlite.kchart.vm.KLineParentFragVm;
import com.brilaria.xtrendlite.moudle.baksource.BakSourceConfig;
import com.brilaria.xtrendlite.moudle.home.vm.CalendarVM;
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity;
import com.brilaria.xtrendlite.moudle.product.activity.ProductLandscapeActivity;
import com.brilaria.xtrendlite.moudle.product.adapter.ProductPagerAdapter;
import com.brilaria.xtrendlite.moudle.product.dialog.ProductEconomicDialog;
import com.brilaria.xtrendlite.moudle.product.entity.IndexItem;
import com.brilaria.xtrendlite.moudle.product.entity.ProductDeliveryTime;
import com.brilaria.xtrendlite.moudle.product.entity.ProductTab;
import com.brilaria.xtrendlite.moudle.product.entity.SignalsObj;
import com.brilaria.xtrendlite.moudle.product.event.KLineEvent;
import com.brilaria.xtrendlite.moudle.product.event.LotsEvent;
import com.brilaria.xtrendlite.moudle.product.event.ModifyLeverEvent;
import com.brilaria.xtrendlite.moudle.product.view.ParentNestedScrollView;
import com.brilaria.xtrendlite.moudle.redpoint.util.GlobalRedPointUtils;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeCostShowObj;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeDataBundle;
import com.brilaria.xtrendlite.moudle.trade.event.ProductDetailEvent;
import com.brilaria.xtrendlite.moudle.trade.fragment.TradeProductInfoFragment;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.net.http.OkHttpManager;
import com.brilaria.xtrendlite.net.http.StreamNetCallback;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.JsonUtils2;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.ScreenUtil2;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;
import com.brilaria.xtrendlite.view.viewpager2.TabLayoutMediator;
import com.brilaria.xtrendlite.view.widget.TabLayout;
import app.click.DebouncedClickListener;
import app.redpoint.ConfigHolder;
import detail.DetailSettings;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ProductChartFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Tags under which the K-line and minute charts are added to fragment_container; most lookups
     * in this class find the current chart by these tags, so a chart added under another tag would
     * be ignored by them.
     */
    public final static String KLINE_TAG = "klineTag";
    public final static String MINUTES_TAG = "minutesTag";
    View rootView = null;
    /**
     * Exchange code and product code of the shown product; createKLineFragment and
     * createMinuteFragment replace an empty excode with BakSourceConfig.DEFAULT_EXCODE and write
     * that value back here.
     */
    String excode = null;
    String code = null;
    FrameLayout chartContainer = null;
    TextView openPriceView;
    TextView closePriceView;
    TextView highPriceView;
    TextView lowPriceView;
    TextView sellPriceView;
    TextView buyPriceView;
    TextView economicCountView;
    LinearLayout targetTipLayout;
    View economicLayout;
    RecyclerView cycleRecyclerView;
    View enlargeView;
    View cycleLayout;
    View priceLayout;
    View fullscreenView;
    ImageView targetTipCloseView;
    /**
     * Last bundle passed to setTradeCreateDetail; onOptionalUpdate needs it non-null before it
     * forwards prices to the detail tab.
     */
    TradeDataBundle tradeCreateDetail;
    Context context;
    /**
     * Pixel height given to the tab pager in setupViewPager, derived from the screen height.
     */
    int chartHeight;
    public String typeName;
    /**
     * Quote the chart was built for; updateQuote fills it only while it is null, and setProduct
     * replaces it when the product changes. createMinuteFragment refuses to build a minute chart
     * without it, or when its product code differs from code.
     */
    public Optional optional = null;
    List<ProductTab> tabItems;
    /**
     * True between onResume and onPause; refreshDrawTools returns early while it is false, so no
     * draw-tool request is sent for a paused screen.
     */
    private boolean resumed = false;
    CycleAdapter cycleAdapter;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private ProductPagerAdapter tabAdapter;
    /**
     * Cycle code last passed to switchCycle; updateChartTopMargin reads it, so it must be set
     * before that call. The codes "min1" and "1" (in any case) select the minute chart, every
     * other code a K-line chart.
     */
    private String cycleType;
    /**
     * Parsed as the start page index of the tab pager in setupViewPager; "0" opens the first tab.
     */
    private String defaultCycle = "0";
    private TradeProductInfoFragment introFragment;
    private ProductEconomicsFrag economicsFragment;
    private SignalsFragment statementFragment;
    private ParentNestedScrollView scrollView;
    private String userId;
    /**
     * Kept only so openLandscape can pass it on to the landscape screen.
     */
    private ProductDeliveryTime productDoTime;
    /**
     * Formatted time of the last calendar request, set by reportVisit.
     */
    String visitTime = null;
    ProductActivity productActivity;

    private KLineDrawTypeVM drawToolVm;//解析绘制线数据
    private CalendarVM calendarVm;//获取日历的数据
    private Fragment currentFragment;// 用于跟踪当前显示的Fragment
    /**
     * switchCycle posts the new cycle through this view model when an existing chart is reused
     * instead of rebuilt.
     */
    private KLineParentFragVm klineParentVm;
    /**
     * Index of the selected tab, written by pageChangeCallback.
     */
    int currentPage = 0;
    /**
     * Sizes the pager, builds the tabs and links them. The height is the screen height minus the
     * margin_171dp dimension minus the status bar height. For example, a 2400 px screen, a 513 px
     * dimension and a 72 px status bar give 1815 px. When the host is a BaseActivity, its reported
     * status bar height replaces the status_bar_height resource.
     */
    private void setupViewPager() {
        int statusHeight = this.getResources().getDimensionPixelOffset(R.dimen.status_bar_height);
        if(getActivity() instanceof BaseActivity){
            statusHeight = ((BaseActivity) getActivity()).getStatusBarHeight();
        }
        chartHeight = ScreenUtil2.getScreenHeight() - this.getResources().getDimensionPixelOffset(R.dimen.margin_171dp)-statusHeight;
        ViewGroup.LayoutParams lp;
        lp = viewPager.getLayoutParams();
        lp.height = chartHeight;
        viewPager.setLayoutParams(lp);
        if (tabItems == null) {
            tabItems = new ArrayList<>();
        }
        // buildTabItems reuses the three tab fragments once they exist, so calling this again
        // keeps their state and only passes them the current codes.
        tabItems = buildTabItems();
        // 配置 tab
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurator() {
            @Override
            public void configureTab(@NonNull TabLayout.Tab tab, int position) {
                // All three known tags get the same custom tab layout, with the title as text and
                // as content description; a tag not listed here leaves the tab without a custom
                // view.
                String productTAG =  tabItems.get(position).getProductTag();
                if ("tradeStatementFrag".equals(productTAG)) {
                    tab.setCustomView(R.layout.tab_layout_item_color_style).setText(tabItems.get(position).getTitle()).setContentDescription(tabItems.get(position).getTitle());
                } else if ("productEconomicsFrag".equals(productTAG)) {
                    tab.setCustomView(R.layout.tab_layout_item_color_style).setText(tabItems.get(position).getTitle()).setContentDescription(tabItems.get(position).getTitle());
                } else if ("introduceFragment".equals(productTAG)) {
                    tab.setCustomView(R.layout.tab_layout_item_color_style).setText(tabItems.get(position).getTitle()).setContentDescription(tabItems.get(position).getTitle());
                }
            }
        });
        // 设置适配器
        tabAdapter = new ProductPagerAdapter(getActivity());
        tabAdapter.setFragments(tabItems);
        // The offscreen limit equals the tab count, so every page is kept once created and none is
        // rebuilt when the user swipes between them.
        viewPager.setOffscreenPageLimit(tabItems.size());
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.setAdapter(tabAdapter);
        mediator.attach();

        // 监听页面选中事件
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        // 允许左右滑页
        viewPager.setUserInputEnabled(true);
        // 默认定位到 defaultCycle 对应的页
        viewPager.setCurrentItem( NumberUtils.toInt(defaultCycle, 0));

    }

    // 静态工厂方法，避免使用自定义构造
    public static ProductChartFragment newInstance(String excode, String code) {
        // The codes travel in the arguments bundle so they survive the fragment being recreated;
        // onViewCreated reads them back under the same keys "excode" and "code".
        Bundle args = new Bundle();
        args.putString("excode", excode);
        args.putString("code", code);
        ProductChartFragment f = new ProductChartFragment();
        f.setArguments(args);
        return f;
    }


    /**
     * Shows targetFragment in fragment_container and records it as currentFragment. With newCreate
     * it replaces everything in the container, which also removes the chart under the other tag,
     * so tag lookups for that chart then return null. Otherwise a fragment not yet added is added
     * and the previous one hidden, or an added one is shown and the previous one hidden, so both
     * chart kinds can stay alive side by side. A null target changes nothing; the create methods
     * return null when code or the quote is missing.
     */
    private void switchFragment(Fragment targetFragment, boolean newCreate, String fgTag) {
        LogUtil2.debug(TAG, "切换品种 2 fgTag：" + fgTag + " removeCode:" + newCreate + " targetFragment:" + targetFragment);
        if (targetFragment != null) {
            FragmentTransaction fa = this.getChildFragmentManager().beginTransaction();
            if (newCreate) {
                LogUtil2.debug(TAG, "切换品种 3 fgTag：" + fgTag + " removeCode:" + newCreate + " targetFragment:" + targetFragment);
                // commitAllowingStateLoss lets the switch run even after the host has saved its
                // state, at the cost of the change being lost if that state is restored.
                fa.replace(R.id.fragment_container, targetFragment, fgTag).commitAllowingStateLoss();
            } else if (!targetFragment.isAdded()) {
                if (currentFragment != null) {
                    fa.hide(currentFragment).add(R.id.fragment_container, targetFragment, fgTag).commitAllowingStateLoss();
                } else {
                    fa.add(R.id.fragment_container, targetFragment, fgTag).commitAllowingStateLoss();
                }

            } else {
                if (currentFragment != null)
                    fa.hide(currentFragment).show(targetFragment).commitAllowingStateLoss();
            }
            // Recorded so the next switch knows which fragment to hide.
            currentFragment = targetFragment;
        }
    }

    /**
     * Places the calendar entry (economicLayout) by the chart kind: the larger margin_430dp for
     * the minute chart, margin_312dp for K-line cycles. cycleType must be non-null, and
     * economicLayout must already have been found by initView.
     */
    private void updateChartTopMargin() {
        RelativeLayout.LayoutParams priceLayoutParams = (RelativeLayout.LayoutParams) economicLayout.getLayoutParams();
        if (cycleType.equalsIgnoreCase("min1") || cycleType.equalsIgnoreCase("1")) {
            priceLayoutParams.topMargin = this.getResources().getDimensionPixelOffset(R.dimen.margin_430dp);
        } else {
            priceLayoutParams.topMargin = this.getResources().getDimensionPixelOffset(R.dimen.margin_312dp);
        }
        economicLayout.setLayoutParams(priceLayoutParams);
    }

    private void initBind() {
        // The user id read here is part of every draw-tool key built in refreshDrawTools and of
        // the per-user tip flag.
        userId = TradeHelper.getUserId4(getActivity());
        drawToolVm = new ViewModelProvider(this).get(KLineDrawTypeVM.class);
        calendarVm = new ViewModelProvider(this).get(CalendarVM.class);
        // The calendar answer only drives the badge. A successful answer with a non-empty list
        // shows its size. A successful answer with an empty list or no data hides the entry. A
        // failed answer leaves the badge as it was.
        calendarVm.getCalendarLiveData().observe(getViewLifecycleOwner(), new Observer<HttpResponse<EconomicCalendar>>() {
            @Override
            public void onChanged(HttpResponse<EconomicCalendar> hr) {
                if (hr.isSuccess()) {
                    EconomicCalendar ec = hr.getData();
                    if (ec != null) {
                        List<ForumEconomic> clst = ec.getCalendarList();
                        if (ListUtils.isNotEmpty(clst)) {
                            showEconomicCount(clst.size());
                        } else {
                            showEconomicCount(0);
                        }
                    } else {
                        showEconomicCount(0);
                    }
                }
            }
        });
         //解析 流数据
        drawToolVm.getDrawToolList().observe(this.getViewLifecycleOwner(), new Observer<HttpResponse<List<SyncDrawTypeQueryObj>>>() {
            @Override
            public void onChanged(HttpResponse<List<SyncDrawTypeQueryObj>> httpResponse) {
                try {
                    List<SyncDrawTypeQueryObj> syncList = httpResponse.getData();
                    if (ListUtils.isValidIndex(syncList, 0)) {
                        String drawData = syncList.get(0).getDrawData();
                        loadDrawTools(drawData);
                    } else {
                        refreshKLineTools("");
                    }
                    LogUtil2.debug(TAG, "DrawType 解析后的数据：" + null);
                } catch (Exception e) {
                    e.printStackTrace();
                    refreshKLineTools("");
                }
            }
        });

        // Created with this fragment as owner, so one instance lives as long as this fragment;
        // switchCycle posts cycle changes through it.
        klineParentVm = new ViewModelProvider(this).get(KLineParentFragVm.class);

    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(View rootView) {
        chartContainer = rootView.findViewById(R.id.fragment_container);
        cycleRecyclerView = rootView.findViewById(R.id.recycleView);
        enlargeView = rootView.findViewById(R.id.rd_prodetail_enlarge);
        openPriceView = rootView.findViewById(R.id.tv_open);
        closePriceView = rootView.findViewById(R.id.tv_closed);
        highPriceView = rootView.findViewById(R.id.tv_high);
        lowPriceView = rootView.findViewById(R.id.tv_low);
        sellPriceView = rootView.findViewById(R.id.tv_sell);
        buyPriceView = rootView.findViewById(R.id.tv_buy);
        cycleLayout = rootView.findViewById(R.id.rl_cycle_layout);
        priceLayout = rootView.findViewById(R.id.layout_product_price);
        fullscreenView = rootView.findViewById(R.id.iv_fullscreen);
        targetTipCloseView = rootView.findViewById(R.id.iv_target_setting_tip_close);
        targetTipLayout = rootView.findViewById(R.id.ll_target_setting_tip_layout);
        economicCountView = rootView.findViewById(R.id.tv_chart_economic);
        economicLayout = rootView.findViewById(R.id.rl_economic);
        //日历数据右侧入口
        economicLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                // A new dialog is made on each click and given the current code, so a product
                // changed since the last click is picked up.
                ProductEconomicDialog wheelDlg = ProductEconomicDialog.Companion.newInstance(true, true);
                wheelDlg.setSourceKey(code);
                wheelDlg.setListener(null);
                wheelDlg.show(ProductChartFragment.this.getChildFragmentManager(), "productEconomicDlg");
                AnalyticsUtils.logEvent2(getContext(), "click_k_event_reminde_icon");
            }
        });
        scrollView = rootView.findViewById(R.id.nscv_chat);

        tabLayout = rootView.findViewById(R.id.tl_product_type);
        viewPager = rootView.findViewById(R.id.vp2_chat_fragment);


        fullscreenView.setOnClickListener(this);
        // Copied into a new ArrayList so the adapter holds its own list rather than the shared
        // BakSourceConfig.CYCLE_LIST object.
        List<KlineCycle> cycleList = new ArrayList<>(BakSourceConfig.CYCLE_LIST);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        if (cycleRecyclerView != null) {
            // Restores the last chosen cycle by searching the list for the saved code and taking
            // its index as the selection. An empty saved value or a code not in the list leaves
            // position 0. For example, a saved code matching the third entry gives selectPos 2.
            String selectCycle = CycleConfig.getSelectedCycle(getContext());
            int selectPos = 0;
            if (!TextUtils.isEmpty(selectCycle) && ListUtils.isNotEmpty(cycleList)) {
                for (int i = 0; i < cycleList.size(); i++) {
                    KlineCycle cycle = cycleList.get(i);
                    if (selectCycle.equals(cycle.getCode())) {
                        selectPos = i;
                        break;
                    }
                }
            }
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            cycleRecyclerView.setLayoutManager(linearLayoutManager);
            // The adapter reports the picked cycle code through cycleMessageCallback; its
            // selection position is what loadSelectedCycle and openLandscape read later.
            cycleAdapter = new CycleAdapter(cycleList, selectPos, 0, cycleMessageCallback);
            cycleRecyclerView.setAdapter(cycleAdapter);
            // The cache size equals the number of cycles, so item views scrolled out of sight stay
            // cached instead of being rebound.
            cycleRecyclerView.setItemViewCacheSize(cycleList.size());

        }

        targetTipCloseView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                com.belrario.mobile.datastatistics.ClickTracker.trackClick(view);
                // The tip is hidden at once, but the per-user flag is stored only when a user id
                // exists, so without one the tip comes back the next time updateTargetTip runs.
                // The key matches the one updateTargetTip reads.
                targetTipLayout.setVisibility(View.GONE);
                String strUserId = TradeHelper.getUserId4(view.getContext());
                if (TextUtils.isEmpty(strUserId))
                    return;
                SpUtils.putBoolean(view.getContext(), "key_user_product_target_setting" + strUserId, true);
            }
        });

    }

    /**
     * Receives the cycle code chosen in the cycle list as message.obj and switches to it, reusing
     * the current chart where possible. Returning false lets the Handler go on with its own
     * handling of the message.
     */
    Handler.Callback cycleMessageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            String cycleValue = (String) message.obj;
            switchCycle(cycleValue, false);
            return false;
        }
    };

    /**
     * Turns a cycle code into the right chart. With removeCode, a fresh chart replaces whatever is
     * in the container. Otherwise a chart found under the tag is reused: the cycle is saved and
     * posted through klineParentVm, and only a missing chart is created. An empty code skips all
     * of this, but the delayed draw-tool refresh at the end still runs.
     */
    private void switchCycle(String cycle, boolean removeCode) {
        LogUtil2.debug(TAG, "切换品种 1 cycleType：" + cycle + " removeCode:" + removeCode);
        if (StringUtils2.isNotEmpty(cycle)) {

            cycleType = cycle;
            // Must follow the assignment above because updateChartTopMargin reads cycleType.
            updateChartTopMargin();
            if (cycleType.equalsIgnoreCase("min1") || cycleType.equalsIgnoreCase("1")) {
                if (removeCode) {
                    KMinuteFragment m = createMinuteFragment("portrait", "0","3");
                    switchFragment(m, true, MINUTES_TAG);
                } else {
                    Fragment f = this.getChildFragmentManager().findFragmentByTag(MINUTES_TAG);
                    if (f == null) {
                        // A freshly created chart saves its cycle inside the create method, so
                        // only the reuse branch saves it here. Without a matching quote
                        // createMinuteFragment returns null, and switchFragment then does nothing.
                        f = createMinuteFragment("portrait", "0","3");
                    } else {
                        // The minute chart is saved under the code "1" even when it was picked as
                        // "min1".
                        CycleConfig.saveSelectedCycle(getContext(), "1");
                        // 切换k线周期   直接使用粘性事件广播到所有的子Frag
                        if (null != klineParentVm)  klineParentVm.postCycleLD(cycle);
                    }
                    switchFragment(f, false, MINUTES_TAG);
                }
            } else {
                if (removeCode) {
                    KLineFragment line = createKLineFragment(cycleType, "portrait", "");
                    switchFragment(line, true, KLINE_TAG);
                } else {
                    Fragment f = this.getChildFragmentManager().findFragmentByTag(KLINE_TAG);
                    if (f == null) {
                        f = createKLineFragment(cycleType, "portrait", "");
                    } else {
                        CycleConfig.saveSelectedCycle(getContext(), cycleType);
                        // 切换k线周期   直接使用粘性事件广播到所有的子Frag
                        if (null != klineParentVm) klineParentVm.postCycleLD(cycle);
                    }
                    switchFragment(f, false, KLINE_TAG);
                }
                // The target tip is only updated for K-line cycles; refreshDrawTools hides it when
                // a visible minute chart exists.
                updateTargetTip();
            }
        }
        // Fragment transactions commit asynchronously, so a tag lookup made at once might not yet
        // see the chart added above; refreshDrawTools runs 500 ms later instead.
        if (cycleRecyclerView != null)
            cycleRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshDrawTools();
                }
            }, 500);
    }

    /**
     * Forwards the resume to whichever chart children exist. Both can exist at once, because
     * switchFragment hides rather than removes when it reuses a chart.
     */
    private void resumeKLineData() {
        if (!this.isAdded() || this.isDetached()) {
            return;
        }
        Fragment fragment = this.getChildFragmentManager().findFragmentByTag(KLINE_TAG);

        if (fragment instanceof KLineFragment) {
            KLineFragment klineFragment = (KLineFragment) fragment;
            klineFragment.resumeKLineData();
        }
        Fragment findFragment = this.getChildFragmentManager().findFragmentByTag(MINUTES_TAG);
        if (findFragment instanceof KMinuteFragment) {
            KMinuteFragment minuteFragment = (KMinuteFragment) findFragment;
            minuteFragment.resumeKLineData();
        }
    }


    /**
     * Creates the three tab fragments once, tied to the shared scroll view, and on later calls
     * only passes them the current codes. The returned list is new on each call but holds the same
     * fragment objects in a fixed order: SignalsFragment at 0, ProductEconomicsFrag at 1,
     * TradeProductInfoFragment at 2. That order is the tab order in setupViewPager. scrollView
     * must already be found by initView before the first call.
     */
    public List<ProductTab> buildTabItems() {
        // 详情
        if (introFragment == null) {
            introFragment = TradeProductInfoFragment.newInstance(excode, code,true);
            introFragment.bindParentScrollView(scrollView);
        } else {
            introFragment.updateCode(excode, code);
        }


        if (economicsFragment == null) {
            economicsFragment = ProductEconomicsFrag.Companion.newInstance(excode, code);
            economicsFragment.bindParentScrollView(scrollView);
        } else {
            economicsFragment.updateStockCodes(excode, code);
        }

        // 交易机会
        if (statementFragment == null) {
            statementFragment = SignalsFragment.newInstance(excode, code);
            statementFragment.bindParentScrollView(scrollView);
        } else {
            statementFragment.updateCodes(excode, code);
        }


        List<ProductTab> tabList = new ArrayList<>();
        tabList.add(new ProductTab(getResources().getString(R.string.s6_503), statementFragment, "tradeStatementFrag", "交易机会", 1L));
        tabList.add(new ProductTab(getResources().getString(R.string.s27_175), economicsFragment, "productEconomicsFrag", "财经日历", 2L));
        tabList.add(new ProductTab(getResources().getString(R.string.s5_489), introFragment, "introduceFragment", "详情", 3L));
        return tabList;
    }

    /**
     * Only records the selected position; the tag is read for logging.
     */
    ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            currentPage = position;
            String prodcutTAG = tabItems.get(position).getProductTag();
            LogUtil2.warn(TAG,"user/red/point  点击了股票  productTAG:"+ prodcutTAG);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageScrolled(int position,  float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    };
    /**
     * Builds a K-line chart for the given cycle, or returns null when no product code is set. The
     * product code and exchange code are each stored under two keys (treaty and code, type and
     * source). loadDataNot is only put when hsCannalCode is not empty. The cycle is saved through
     * CycleConfig as a side effect, so the next initView restores it.
     */
    protected KLineFragment createKLineFragment(String cycle, String orientation, String hsCannalCode) {
        if (StringUtils2.isEmpty(code)) {
            return null;
        }
        if (StringUtils2.isEmpty(excode)) {
            excode = BakSourceConfig.DEFAULT_EXCODE;
        }

        CycleConfig.saveSelectedCycle(getContext(), cycle);
        Bundle bundle = new Bundle();
        bundle.putString("treaty", code);
        bundle.putString("type", excode);
        bundle.putString("interval", cycle);
        bundle.putString("code", code);
        bundle.putString("source", excode);
        bundle.putString("viewPage", orientation);
        if (StringUtils2.isNotEmpty(hsCannalCode)) {
            bundle.putString("loadDataNot", hsCannalCode);
        }
        KLineFragment kLineFragment = KLineFragment.newInstance(bundle);
        return kLineFragment;
    }

    /**
     * Builds a minute chart, or returns null when code is empty, no quote has arrived yet, or the
     * quote belongs to a product other than code. That last check keeps the chart from being given
     * the closing price of a previous product, which is read from optional.getClosed(). The cycle
     * is saved as "1".
     */
    protected KMinuteFragment createMinuteFragment(String orientation, String hsCannalCode,String from) {
        LogUtil2.debug(TAG, "quotation/tickChart  >> tag:" + from + " mOptional:" + optional);
        if (StringUtils2.isEmpty(code)) {
            return null;
        }
        if (StringUtils2.isEmpty(excode)) {
            excode = BakSourceConfig.DEFAULT_EXCODE;
        }
       if(null==optional) return null;
        if (!optional.getProductCode().equals(code)) {
            return null;
        }
        CycleConfig.saveSelectedCycle(getContext(), "1");
        KMinuteFragment minuteFragment = new KMinuteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("treaty", code);
        bundle.putString("type", excode);
        bundle.putString("closed", optional.getClosed());
        bundle.putString("code", code);
        bundle.putString("source", excode);
        bundle.putString("viewPage", orientation);
        if (StringUtils2.isNotEmpty(hsCannalCode)) {
            bundle.putString("loadDataNot", hsCannalCode);
        }
        minuteFragment.setArguments(bundle);
        return minuteFragment;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.context = this.getContext();
        this.productActivity =  (ProductActivity)activity;
    }

    @Override
    public void onClick(View view) {
        com.belrario.mobile.datastatistics.ClickTracker.trackClick(view);
        if (view.getId() == R.id.iv_fullscreen) {
            openLandscape(0);
            AnalyticsUtils.logEvent2(view.getContext(), "market_full_screen_draw");
            GlobalRedPointUtils.Companion.getInstance().saveRedPoint(productActivity,ConfigHolder.Companion.getProDetailEnlargeKey(),GlobalRedPointUtils.Companion.getInstance().getResCodeByViewId(R.id.rd_prodetail_enlarge) , rootView.findViewById(R.id.rd_prodetail_enlarge),Boolean.TRUE,Boolean.TRUE,null);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.product_chart_fragment, container, false);
        LogUtil2.error(TAG, "onCreateView====");
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus calls this on the main thread for each KLineEvent. Tape 1 selects the cycle at
     * getCyclePos, ignoring positions outside the cycle list. Tape 3 hands candles to the K-line
     * chart, and tape 4 hands them to the minute chart, each only if that chart exists. Other tape
     * values are ignored.
     */
    public void onEventMainThread(KLineEvent eventObj) {
        if (eventObj != null) {
            if (1 == eventObj.getTape()) {
                int selectPos = eventObj.getCyclePos();
                if (cycleAdapter != null) {
                    List<KlineCycle> cycleList = cycleAdapter.getGoodsList();
                    if (ListUtils.isValidIndex(cycleList, selectPos)) {
                        selectCycle(selectPos, cycleList.get(selectPos).getCode());
                    }
                }
            } else if (3 == eventObj.getTape()) {
                List<KCandleObj> list = eventObj.getKCandleObjs();
                Fragment findFragment = this.getChildFragmentManager().findFragmentByTag(KLINE_TAG);
                if (findFragment instanceof KLineFragment) {
                    KLineFragment klineFragment = (KLineFragment) findFragment;
                    klineFragment.refreshFirstData(list);
                }
            } else if (4 == eventObj.getTape()) {
                List<KCandleObj> list = eventObj.getKCandleObjs();
                Fragment findFragment = this.getChildFragmentManager().findFragmentByTag(MINUTES_TAG);
                if (findFragment instanceof KMinuteFragment) {
                    KMinuteFragment minuteFragment = (KMinuteFragment) findFragment;
                    minuteFragment.refreshFirstData(list);
                }
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
        LogUtil2.debug(TAG, "ProductChartFragment /quotation/-C onResume");
        refreshDrawTools();
        resumeKLineData();
        reportVisit();
    }

    /**
     * Forwards the view data check to each chart child that exists; does nothing while the
     * fragment is not attached.
     */
    public void onResumeCheckKViewData() {
        if (!this.isAdded() || this.isDetached()) {
            return;
        }
        Fragment fragment = this.getChildFragmentManager().findFragmentByTag(KLINE_TAG);
        Fragment findFragment = this.getChildFragmentManager().findFragmentByTag(MINUTES_TAG);
        if (fragment instanceof KLineFragment) {
            KLineFragment klineFragment = (KLineFragment) fragment;
            klineFragment.onResumeCheckKViewData();
        }
        if (findFragment instanceof KMinuteFragment) {
            KMinuteFragment minuteFragment = (KMinuteFragment) findFragment;
            minuteFragment.onResumeCheckKViewData();
        }

    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @androidx.annotation.Nullable @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            excode = bundle.getString("excode");
            code = bundle.getString("code");
            setExcodeCode(excode, code);
        }
        LogUtil2.error(TAG, "onCreateView====onViewCreated");
        initView(rootView);
        showChartViews(false);
        initBind();
        loadDefaultCycle();
        // EventBus throws when the same subscriber is registered twice, and this method can run
        // again for a recreated view while the fragment lives on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupViewPager();
    }

    /**
     * Switches the chart, reusing it when its tag already exists since removeCode is false, then
     * moves the highlight in the cycle list to position.
     */
    public void selectCycle(int position, String cycle) {
        switchCycle(cycle, false);
        if (cycleAdapter != null) {
            cycleAdapter.setSelectPos(position);
            cycleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads the selected cycle with a fresh chart, but only while attached and while no K-line
     * chart exists. Only the K-line tag is checked, so an existing minute chart does not prevent
     * the load. updateQuote calls this when the first quote arrives, so a minute chart that could
     * not be built without a quote is created then.
     */
    public void loadDefaultCycle() {
        if (this.isAdded() && !this.isDetached()) {
            Fragment findFragment = this.getChildFragmentManager().findFragmentByTag(KLINE_TAG);
            if (findFragment == null) {
                loadSelectedCycle(true);
            }
        }
    }

    /**
     * Forwards the refresh to the K-line chart only.
     */
    public void refreshTargetData() {
        if (this.isAdded() && !this.isDetached()) {
            Fragment fragment = this.getChildFragmentManager().findFragmentByTag(KLINE_TAG);
            Fragment findFragment = this.getChildFragmentManager().findFragmentByTag(MINUTES_TAG);
            if (fragment instanceof KLineFragment) {
                KLineFragment klineFragment = (KLineFragment) fragment;
                klineFragment.refreshTargetData();
            }
            boolean isMinute = findFragment instanceof KMinuteFragment;
        }
    }

    /**
     * Asks the server for the saved drawing of the current K-line chart, keyed by user, product
     * and the server name of the chart's cycle. For example, user id "42", code "ABC" and a server
     * cycle "T" give "drawKey_42_ABC_T". The answer arrives in the drawToolVm observer set in
     * initBind. Draw selection is disabled through AddKLineViewUtil before the request. A visible
     * minute chart hides the target tip.
     */
    public void refreshDrawTools() {
        if (this.isAdded() && !this.isDetached()) {
            if (!resumed) {
                return;
            }
            Fragment fragment = this.getChildFragmentManager().findFragmentByTag(KLINE_TAG);
            Fragment findFragment = this.getChildFragmentManager().findFragmentByTag(MINUTES_TAG);
            if (fragment instanceof KLineFragment) {
                AddKLineViewUtil.getInstance().setDisableDrawSelect(true);
                KLineFragment klineFragment = (KLineFragment) fragment;
                String cycle = klineFragment.getCycle();
                String tradeDataType = AddKLineViewUtil.getInstance().getLocalCycleToServer(cycle);
                String drawKey = "drawKey" + "_" + userId + "_" + code + "_" + tradeDataType;
                //查询绘制线的情况
                if (null != drawToolVm) drawToolVm.requestDrawToolList(code, drawKey);
                updateTargetTip();

            }
            if (findFragment instanceof KMinuteFragment) {
                KMinuteFragment minuteFragment = (KMinuteFragment) findFragment;
                if (minuteFragment.isVisible()) {
                    targetTipLayout.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Refreshes the K-line chart's tools with no downloaded data object (null); this is the
     * fallback when the query or download fails.
     */
    public void refreshKLineTools(String drawData) {
        if (!this.isAdded() || this.isDetached())
            return;
        Fragment findFragment = this.getChildFragmentManager().findFragmentByTag(KLINE_TAG);
        if (findFragment instanceof KLineFragment) {
            KLineFragment klineFragment = (KLineFragment) findFragment;
            String cycleValue = klineFragment.getCycle();
            KLineView kLineView = klineFragment.getkLineView();
            AddKLineViewUtil.getInstance().refreshToolsDataByCycle(code, userId, cycleValue, kLineView, null);
        }
    }

    // 请求当前品种的财经日历
    void reportVisit() {
        // The request carries the current time formatted by DateUtils, and the answer updates the
        // calendar badge through the observer in initBind. Before initBind has created calendarVm,
        // nothing is requested.
        visitTime = DateUtils.formatDate(System.currentTimeMillis());
        if (null != calendarVm)
            calendarVm.requestGroupCalendar("3", code, "1", visitTime, "1", "1,2,3");
    }

    /**
     * Tells the K-line chart to leave landscape handling; a minute chart is not told.
     */
    public void exitLandscape() {
        if (!this.isAdded() || this.isDetached()) {
            return;
        }
        Fragment fragment = this.getChildFragmentManager().findFragmentByTag(KLINE_TAG);
        if (fragment instanceof KLineFragment) {
            KLineFragment klineFragment = (KLineFragment) fragment;
            klineFragment.handLandView(false);
        }
    }

    /**
     * Downloads the drawing data that drawData points to and applies it to the current K-line
     * chart. The success callback can arrive after the fragment is detached, so it checks first. A
     * body that fails to parse leaves the object null, and the tools are still refreshed with
     * null. A download error falls back to refreshKLineTools, which checks attachment itself.
     */
    public void loadDrawTools(String drawData) {
        //从 OSS 拿数据
        OkHttpManager.getInstance().downloadOss(drawData, new StreamNetCallback() {
            @Override
            public void onSuccess(String result) {
                if (!ProductChartFragment.this.isAdded() || ProductChartFragment.this.isDetached()) {
                    return;
                }
                SyncDrawTypeSendObj syncDrawTypeSendObj = null;
                try {
                    syncDrawTypeSendObj = JsonUtils2.fromJson(result, SyncDrawTypeSendObj.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Fragment fragment = ProductChartFragment.this.getChildFragmentManager().findFragmentByTag(KLINE_TAG);
                if (fragment instanceof KLineFragment) {
                    KLineFragment klineFragment = (KLineFragment) fragment;
                    String cycle = klineFragment.getCycle();
                    KLineView kLineView = klineFragment.getkLineView();
                    AddKLineViewUtil.getInstance().refreshToolsDataByCycle(code, userId, cycle, kLineView, syncDrawTypeSendObj);
                }

            }

            @Override
            public void onError(String resultCode, String resultMsg) {
                refreshKLineTools("");

            }
        });
    }

    /**
     * Switches to the cycle highlighted in the cycle list, rebuilding the chart when removeCode is
     * true. Does nothing before initView has created cycleAdapter, or when the selection is out of
     * range.
     */
    public void loadSelectedCycle(boolean removeCode) {
        if (cycleAdapter != null) {
            int selectPos = cycleAdapter.getSelectPos();
            List<KlineCycle> cycleList = cycleAdapter.getGoodsList();
            if (ListUtils.isValidIndex(cycleList, selectPos)) {
                switchCycle(cycleList.get(selectPos).getCode(), removeCode);
            }
        }
    }

    /**
     * A count above zero is written as text, shows the entry and logs its display event; zero or
     * less hides the entry. For example, 3 events show "3".
     */
    public void showEconomicCount(int economicNumber) {
        if (economicNumber > 0) {
            economicCountView.setText("" + economicNumber);
            economicLayout.setVisibility(View.VISIBLE);
            AnalyticsUtils.logEvent2(getContext(), "show_k_event_reminde_icon");
        } else {
            economicLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the name and codes at once, but rebuilds the chart only while attached, with a
     * non-null content, and when a held quote's product code differs from content's. With no quote
     * held yet, content is not stored here; updateQuote stores the first one.
     */
    public void setProduct(String product, String ct, String itemCode, Optional content) {
        this.typeName = product;
        this.excode = ct;
        this.code = itemCode;
        if (this.isAdded() && !this.isDetached()) {
            if (null != content ) {
                //如果有值,代表切换了股票
                if (optional != null && !optional.getProductCode().equals(content.getProductCode())) {
                    //先赋值将初始化图表
                    optional = content;
                    loadSelectedCycle(true);
                }
            }
        }

    }

    /**
     * Writes the quote's prices into the header, each through formatOrDefault with an empty-string
     * fallback. The first non-null quote is kept in optional and triggers loadDefaultCycle; later
     * quotes do not replace it. Sell and buy prices are coloured by rate: color_opt_gt above zero,
     * color_opt_eq at exactly zero, and the color_opt_lt default below zero, so a rate of -0.4
     * keeps color_opt_lt.
     */
    public void updateQuote(Optional optional1) {
        if (!this.isAdded() || this.isDetached()) {
            return;
        }
        if (null == optional1) return;
        if (null == optional) {
            optional = optional1;
            loadDefaultCycle();
        }
        if (null != openPriceView)
            openPriceView.setText(NumberUtils.formatOrDefault(optional1.getOpening(), ""));
        if (null != closePriceView)
            closePriceView.setText(NumberUtils.formatOrDefault(optional1.getClosed(), ""));
        if (null != highPriceView)
            highPriceView.setText(NumberUtils.formatOrDefault(optional1.getHighest(), ""));
        if (null != lowPriceView)
            lowPriceView.setText(NumberUtils.formatOrDefault(optional1.getLowest(), ""));
        if (null != sellPriceView)
            sellPriceView.setText(NumberUtils.formatOrDefault(optional1.getSellone(), ""));
        if (null != buyPriceView)
            buyPriceView.setText(NumberUtils.formatOrDefault(optional1.getBuyone(), ""));
        int priceColor = this.getResources().getColor(R.color.color_opt_lt);
        double rate = optional1.getRate();
        if (rate > 0) {
            priceColor = this.getResources().getColor(R.color.color_opt_gt);
        }
        if (rate == 0) {
            priceColor = this.getResources().getColor(R.color.color_opt_eq);
        }
        sellPriceView.setTextColor(priceColor);
        buyPriceView.setTextColor(priceColor);
    }

    /**
     * Passes the newest quote to each chart that exists, so a hidden chart stays current too.
     */
    public void setLastKData3(Optional newData) {
        if (!this.isAdded() || this.isDetached()) {
            return;
        }
        if (newData == null) {
            return;
        }

        Fragment fragment = this.getChildFragmentManager().findFragmentByTag(KLINE_TAG);
        Fragment findFragment = this.getChildFragmentManager().findFragmentByTag(MINUTES_TAG);
        if (fragment instanceof KLineFragment) {
            KLineFragment klineFragment = (KLineFragment) fragment;
            klineFragment.setLastKData(newData);
        }
        if (findFragment instanceof KMinuteFragment) {
            KMinuteFragment minuteFragment = (KMinuteFragment) findFragment;
            minuteFragment.setLastKData(newData);
        }
    }

    public void onEventMainThread(LotsEvent modifyLeverOneKey) {}


    /**
     * Handles two cases. A non-empty code different from the current one replaces both codes and
     * rebuilds the chart. An empty current code takes the given values and loads the default
     * cycle. A code equal to the current one changes nothing.
     */
    public void setExcodeCode(String excodeCode, String codeCode) {
        LogUtil2.error(TAG, "setExcodeCode====excodeA=" + excodeCode + ";codeA=" + codeCode);
        if (StringUtils2.isNotEmpty(codeCode) && !codeCode.equals(code)) {
            excode = excodeCode;
            code = codeCode;
            loadSelectedCycle(true);
            if (!this.isAdded() || this.isDetached()) {
                return;
            }
        }
        if (StringUtils2.isEmpty(code)) {
            excode = excodeCode;
            code = codeCode;
            loadDefaultCycle();
        }
    }

    /**
     * Reads the main index list from the host ProductActivity; any other host gets an empty list.
     */
    public List<IndexItem> getLeftOptions() {
        if (getActivity() instanceof ProductActivity) {
            ProductActivity activity = (ProductActivity) getActivity();
            return activity.getMainIndexList();
        } else {
            return new ArrayList<IndexItem>();
        }
    }

    /**
     * Reads the sub index list from the host ProductActivity; any other host gets an empty list.
     */
    public List<IndexItem> getRightOptions() {
        if (getActivity() instanceof ProductActivity) {
            ProductActivity activity = (ProductActivity) getActivity();
            return activity.getSubIndexList();
        } else {
            return new ArrayList<IndexItem>();
        }
    }

    /**
     * Unlike most methods here, looks the chart up by container id rather than by tag. When the
     * notice tips setting is on for the user, closedMarket is passed on; when it is off, an empty
     * list is passed instead.
     */
    public void setHelpLines(List<ProductDetailEvent> closedMarket) {
        if (!this.isAdded() || this.isDetached()) {
            return;
        }
        if (DetailSettings.showNoticeTips(context, TradeHelper.getUserId4(getActivity()))) {
            Fragment findFragment = this.getChildFragmentManager().findFragmentById(R.id.fragment_container);
            if (findFragment instanceof KLineFragment) {
                KLineFragment kLineFragment = (KLineFragment) findFragment;
                kLineFragment.setHelpLineForProductNotice(closedMarket);
            } else if (findFragment instanceof KMinuteFragment) {
                KMinuteFragment minuteFragment = (KMinuteFragment) findFragment;
                minuteFragment.setHelpLineForProductNotice(closedMarket);
            }
        } else {
            Fragment findFragment = this.getChildFragmentManager().findFragmentById(R.id.fragment_container);
            if (findFragment instanceof KMinuteFragment) {
                KMinuteFragment minuteFragment = (KMinuteFragment) findFragment;
                minuteFragment.setHelpLineForProductNotice(new ArrayList<>());
            } else if (findFragment instanceof KLineFragment) {
                KLineFragment kLineFragment = (KLineFragment) findFragment;
                kLineFragment.setHelpLineForProductNotice(new ArrayList<>());
            }
        }

    }

    /**
     * A null time is ignored, so the previous value stays. The value is kept for openLandscape and
     * given to the detail tab.
     */
    public void setProductDoTime(ProductDeliveryTime imarketTimeObj) {
        if (!this.isAdded() || this.isDetached()) {
            return;
        }
        if (imarketTimeObj == null) {
            return;
        }
        productDoTime = imarketTimeObj;

        if (introFragment != null) {
            introFragment.updateProductTime(imarketTimeObj);
        }

    }

    /**
     * Forwards only when both the detail tab and the cost exist.
     */
    public void setTradeCost(TradeCostShowObj tradeCost) {
        if (introFragment != null && tradeCost != null) {
            introFragment.updateTradeCost(tradeCost);
        }
    }

    /**
     * The bundle is stored even when null, and onOptionalUpdate stops forwarding until a non-null
     * one arrives. The signals tab gets both values as given.
     */
    public void setTradeCreateDetail(SignalsObj signals, TradeDataBundle tradeCreateDetailObj) {
        this.tradeCreateDetail = tradeCreateDetailObj;
        if (statementFragment != null) {
            statementFragment.bindSignals(signals,tradeCreateDetailObj);
        }
        if (introFragment != null && tradeCreateDetailObj!=null) {
            introFragment.setProduct(tradeCreateDetailObj.getProduct());
        }

    }

    /**
     * Sends the held order to each chart that exists, only when the tips setting is on for the
     * user. Any exception in the lookup or forwarding is caught and printed.
     */
    public void setSignHoldData(TradeOrder signHold) {
        if (!this.isAdded() || this.isDetached()) {
            return;
        }
        try {
            if (DetailSettings.showTips(getActivity(), TradeHelper.getUserId4(getActivity()))) {

                Fragment fragment = this.getChildFragmentManager().findFragmentByTag(KLINE_TAG);
                Fragment findFragment = this.getChildFragmentManager().findFragmentByTag(MINUTES_TAG);
                if (findFragment instanceof KMinuteFragment) {
                    KMinuteFragment minuteFragment = (KMinuteFragment) findFragment;
                    minuteFragment.setSignHoldData(signHold);
                }
                if (fragment instanceof KLineFragment) {
                    KLineFragment klineFragment = (KLineFragment) fragment;
                    klineFragment.setSignHoldData(signHold);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetTradeView() {
        if (statementFragment != null) {
            statementFragment.refreshSignals();
        }
    }

    /**
     * Reloads every tab for the current codes without touching the chart, then requests the
     * calendar count again.
     */
    public void refreshProductData() {
        resetTradeView();
        if (introFragment != null) {
            introFragment.updateCode(excode, code);
        }
        if (economicsFragment != null) {
            economicsFragment.setStockCodesAndLoad(excode, code);
        }
        reportVisit();
    }


    public void changeProduct(String excode, String code) {
        // Computed before the fields are overwritten, since afterwards code would always equal
        // this.code.
        boolean productChanged = StringUtils2.isNotEmpty(code) && !code.equals(this.code);
        if (StringUtils2.isNotEmpty(code)) {
            this.excode = excode;
            this.code = code;
            // The same product keeps its chart and tells it the cycle again; a different product
            // recreates it.
            loadSelectedCycle(productChanged);
            if (introFragment != null) {
                introFragment.updateCode(excode, code);
            }
            if (economicsFragment != null) {
                economicsFragment.setStockCodesAndLoad(excode, code);
            }
            if (statementFragment != null) {
                statementFragment.setCodes(excode, code);
            }
            reportVisit();

        }


    }

    /**
     * The detail tab gets the price update only once a trade bundle is held; the signals tab gets
     * it whenever it exists.
     */
    public void onOptionalUpdate(Optional optional) {
        if(introFragment!=null&&tradeCreateDetail!=null){
            introFragment.updateBuyPrice(tradeCreateDetail.getProduct(),optional);
        }

        if (statementFragment != null) {
            statementFragment.onOptionalUpdate(optional);
        }
    }

    public void onTradeEvent(ModifyLeverEvent optional) {
        if (statementFragment != null) {
            statementFragment.onSignalEvent(optional);
        }
    }

    /**
     * Maps the flag to the mode string: "leverage" when true, "classic" otherwise.
     */
    public String getTradeMode(boolean isLeverage) {
        if (isLeverage) {
            return "leverage";
        } else {
            return "classic";
        }
    }

    /**
     * Closes order views on both charts, only when the tips setting is on for the user.
     */
    public void closeAllTradeOrderView() {
        if (!this.isAdded() || this.isDetached()) {
            return;
        }
        if (DetailSettings.showTips(context, TradeHelper.getUserId4(getActivity()))) {
            Fragment fragment = this.getChildFragmentManager().findFragmentByTag(KLINE_TAG);
            Fragment findFragment = this.getChildFragmentManager().findFragmentByTag(MINUTES_TAG);
            if (fragment instanceof KLineFragment) {
                KLineFragment klineFragment = (KLineFragment) fragment;
                klineFragment.closeAllTradeOrderView();
            }
            if (findFragment instanceof KMinuteFragment) {
                KMinuteFragment minuteFragment = (KMinuteFragment) findFragment;
                minuteFragment.closeAllTradeOrderView();
            }
        }
    }

    /**
     * Forwards the order to each chart that exists, with no settings check.
     */
    public void isClickTradeOrderView(TradeOrder tradeCreateObj) {
        if (!this.isAdded() || this.isDetached()) {
            return;
        }
        Fragment fragment = this.getChildFragmentManager().findFragmentByTag(KLINE_TAG);
        Fragment findFragment = this.getChildFragmentManager().findFragmentByTag(MINUTES_TAG);
        if (findFragment instanceof KMinuteFragment) {
            KMinuteFragment minuteFragment = (KMinuteFragment) findFragment;
            minuteFragment.isClickTradeOrderView(tradeCreateObj);
        }
        if (fragment instanceof KLineFragment) {
            KLineFragment klineFragment = (KLineFragment) fragment;
            klineFragment.isClickTradeOrderView(tradeCreateObj);
        }
    }

    /**
     * Shows the tip until the close button has stored the per-user flag. The user id is read again
     * if it was empty at initBind; without one the tip is left as it is. A flag that reads false
     * shows the tip.
     */
    public void updateTargetTip() {
        if (StringUtils2.isEmpty(userId)) {
            userId = TradeHelper.getUserId4(getActivity());
        }
        if (TextUtils.isEmpty(userId))
            return;
        boolean firstEnter = SpUtils.getBoolean(getContext(), "key_user_product_target_setting" + userId);
        if (!firstEnter) {
            targetTipLayout.setVisibility(View.VISIBLE);
        } else {
            targetTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing before initView has created cycleAdapter. Passes the selected cycle position,
     * the held quote and the delivery time, and the last two may still be null.
     */
    public void openLandscape(int drawType) {
        if (cycleAdapter != null) {
            int selectPos = cycleAdapter.getSelectPos();
            ProductLandscapeActivity.launch(this.getActivity(), excode, code, selectPos,
                    optional, productDoTime,drawType);

        }
    }

    /**
     * Shows the header parts and the cycle list, and refreshes the list's adapter. The enlarge
     * marker is only ever made visible here, when its red point is set, and never hidden.
     */
    protected void showChartViews(boolean isLand) {

            fullscreenView.setVisibility(View.VISIBLE);
            cycleLayout.setVisibility(View.VISIBLE);
            if (priceLayout != null)
                priceLayout.setVisibility(View.VISIBLE);

        cycleRecyclerView.setVisibility(View.VISIBLE);
        if (cycleRecyclerView != null) {
            cycleRecyclerView.getAdapter().notifyDataSetChanged();
        }
        if(GlobalRedPointUtils.Companion.getInstance().isResRedPointVisible(ConfigHolder.Companion.getProDetailEnlargeKey())){
            enlargeView.setVisibility(View.VISIBLE);
        }
    }

}
