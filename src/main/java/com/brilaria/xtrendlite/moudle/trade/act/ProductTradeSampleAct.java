/*
 * Shows a snapshot of one trade order: the K-line chart for its product with the order's open and
 * close marked, live quote fields, and the order's prices, times and profit, with a button to
 * close the order while it is still open. The order arrives as a serializable Intent extra.
 * onCreate builds the views, creates the ViewModels and their observers, reads the order, and only
 * then creates the cycle bars and the single KLineFragment, so those steps must keep that order.
 * Quotes reach bindOptionalData from three sources: the first HTTP load, polled favorites and
 * socket pushes, and the polled and pushed quotes also update the chart's last candle. Hold-list
 * callbacks and order-detail responses drive updateOrderPnl, which switches the panel between its
 * open and closed layouts.
 */
package com.brilaria.xtrendlite.moudle.trade.act;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.LogUtil2;
import app.prefs.SpUtils;

import callbacks2.CloseCallback;
import callbacks2.DismissListener;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.kchart.entity.KlineCycle;
import com.brilaria.xtrendlite.kchart.fragment.KLineFragment;
import com.brilaria.xtrendlite.kchart.utils.KLineCacheListUtil;
import com.brilaria.xtrendlite.kchart.vm.IndexManageVM;
import com.brilaria.xtrendlite.moudle.baksource.BakSourceConfig;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderManager;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderTimeManager;
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity;
import com.brilaria.xtrendlite.moudle.product.activity.ProductIndexManageAct;
import com.brilaria.xtrendlite.moudle.product.entity.IndexItem;
import com.brilaria.xtrendlite.moudle.product.entity.OftenTargetList;
import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent;
import com.brilaria.xtrendlite.moudle.product.entity.ProductDeliveryTime;
import com.brilaria.xtrendlite.moudle.product.vm.KChartViewModel;
import com.brilaria.xtrendlite.moudle.product.vm.ProductStateViewModel;
import com.brilaria.xtrendlite.moudle.product.vm.ProductViewModel;
import com.brilaria.xtrendlite.moudle.trade.adapter.KlineCycleAdapter;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeNoticeObj;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeOrderParams;
import com.brilaria.xtrendlite.moudle.trade.utils.OrderSuccessDialogManager;
import com.brilaria.xtrendlite.moudle.trade.vm.TradeSettingVM;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.moudle.utils.TradeCloseManager;
import com.brilaria.xtrendlite.netty.obs.WsOptionalLifecycleObserver;
import com.brilaria.xtrendlite.netty.response.NettyResponse;
import com.brilaria.xtrendlite.netty.util.OptionalQuoteCache;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketUtil;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.AmountFormatter;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.TradeDialogs;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;
import com.brilaria.xtrendlite.trade.entity.AccountInfoObj;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import com.brilaria.xtrendlite.view.rise.RiseNumberTextView;
import com.brilaria.xtrendlite.view.widget.StrikeThruTextview;
import com.brilaria.xtrendlite.view.widget.TabLayout;

import counter.CounterEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import listener.AccountInfoListener2;

import navigation.LoginNavigator;

import platform.device.TradeOrderAccountInfo;

/**
 * The activity is its own click listener for the fullscreen, back, indicator setting, close-price
 * and product entry views registered in initView, and onClick dispatches on their ids.
 */
public class ProductTradeSampleAct extends BaseActivity implements View.OnClickListener {
    /**
     * Dialog handed in by startWithDialog and dismissed when a close request from this screen
     * returns its result. It is static so the static starters can set it before the new instance
     * exists, and start resets it to null so a dialog from an earlier launch is not dismissed
     * later.
     */
    private static AppCompatDialog closeDialog;
    private Context context;
    /**
     * Order passed in the Intent; it is the order this screen shows and closes, and the one whose
     * id hold-list updates are compared against. orderDetail below holds the server copy fetched
     * once the order leaves the hold list, and it is preferred for close time and profit when
     * present.
     */
    private TradeOrder holdOrder;
    private TradeOrder orderDetail;
    private LinearLayout layoutTopLand;
    private LinearLayout layoutBottomLand;
    private LinearLayout llLandSetting;
    private LinearLayout llTradeDetailSell;
    private LinearLayout llTradeDetailBuy;
    private RecyclerView landRecycleViewCycle;
    private RecyclerView rvPortraitChartCycle;
    private RelativeLayout rlCycleLayout;
    private RelativeLayout iconBack;
    private FrameLayout flFullscreen;
    private FrameLayout fragmentContainer;
    private FrameLayout flTradeOrderDetail;
    private TextView tvChartEmpty;
    private TextView tvTitleLand;
    private TextView tvStatusLand;
    private TextView tvTimeLand;
    private TextView tvOpenLand;
    private TextView tvClosedLand;
    private TextView tvHighLand;
    private TextView tvLowLand;
    private TextView tvRateLand;
    private TextView tvSellLand;
    private TextView tvBuyLand;
    private TextView tvTradeBuyPrice;
    private TextView tvTradeBuyTime;
    private TextView tvTradeSellProfit;
    private TextView tvTradeSellPrice;
    private TextView tvTradeClosePrice;
    private TextView tvTradeSellTime;
    private TextView tvBottomMsg;
    private TextView dialogTitleView;
    private TextView tvTradeSellTitle;
    private LinearLayout llTopPortrait;
    private StrikeThruTextview tvCouponLoss;
    private RiseNumberTextView tvLatestLand;
    private TabLayout tabLayout;
    private View viewLandLine;
    private NestedScrollView nsvContentScroll;
    private FrameLayout flKlineContent;
    private View viewPortView;
    private TextView tvTitle;
    private TextView tvOptFullName;
    private KlineCycleAdapter portraitCycleAdapter;
    private KlineCycleAdapter landCycleAdapter;
    /**
     * Selected tab, 0 or 1 because initView creates exactly two tabs. Several methods turn it into
     * the tab type string sent to the chart: "2" for tab 0 and "1" otherwise.
     */
    private int selectedTab = 0;
    /**
     * Initially highlighted position for both cycle adapters. initData starts the chart with the
     * first cycle in the list, which matches this highlight only while the value stays 0.
     */
    private int defaultCyclePos = 0;
    /**
     * Code of the selected K-line cycle. It is null until initData runs with a non-empty source
     * list, and loadKlineCycle ignores it while it is empty.
     */
    private String cycleCode;
    private IndexManageVM indexManageVM;
    private KChartViewModel kChartViewModel;
    private ProductViewModel productViewModel;
    private ProductStateViewModel productStateViewModel;
    // 指标配置
    private List<IndexItem> indexMainList;
    /**
     * Both index lists are replaced with new lists by the index observer on each successful
     * response. They are null until the first one arrives, so callers of getIndexMainList and
     * getIndexSubList must handle null.
     */
    private List<IndexItem> indexSubList;
    //休市时间
    public ProductDeliveryTime deliveryTime;
    public static final String MINUTES_TAG = "minutesTag";
    public static final String KLINE_TAG = "klineTag";
    /**
     * Fragment currently shown in fragment_container. switchFragment hides it before it shows or
     * adds another fragment.
     */
    private Fragment currentFragment;
    /**
     * Most recent quote from any of the three quote sources. getPriceLabel, the product entry
     * click and the resubscribe on socket connect all read it.
     */
    public Optional currentOptional = null;
    /**
     * Exchange and product code, used for quote requests and socket subscriptions. They are set
     * from the Intent order, or from the order detail when either is still empty, and every
     * request here is skipped while either one is empty.
     */
    private String excode = null;
    private String productCode = null;
    private static final String TAG = ProductTradeSampleAct.class
            .getSimpleName();

    /**
     * Maps the order to the price-type string sent with quote requests and to the chart. An order
     * of type "2" gives "0" and any other type gives "1". Without an order, the global trade
     * direction from TradeHelper is used as text, so direction 1 gives "1".
     */
    private String getPriceType() {
        if (this.holdOrder != null) {
            if ("2".equals(this.holdOrder.getType())) {
                return "0";
            } else {
                return "1";
            }
        } else {
            return String.valueOf(TradeHelper.getTradeDirection());
        }
    }

    /**
     * 观察ViewModel
     */
    private void observeViewModels() {
        // Registered on the activity lifecycle so the socket observer follows it. Each product
        // event is forwarded to onNettyMessage, which moves the work to the UI thread.
        getLifecycle().addObserver(new WsOptionalLifecycleObserver("交易快照") {
            @Override
            public void onProductEvent(OptionalEvent o) {
                onNettyMessage(o);
            }
        });
        // All four ViewModels are scoped to this activity. They must be created here, before
        // loadTradeOrderFromIntent calls kChartViewModel and productViewModel.
        productStateViewModel = new ViewModelProvider(this).get(ProductStateViewModel.class);
        productViewModel = new ViewModelProvider(this).get(ProductViewModel.class);
        kChartViewModel = new ViewModelProvider(this).get(KChartViewModel.class);
        indexManageVM = new ViewModelProvider(this).get(IndexManageVM.class);
        //指标配置
        indexManageVM.getIndexManageList().observe(ProductTradeSampleAct.this, new Observer<HttpResponse<OftenTargetList>>() {
            @Override
            public void onChanged(HttpResponse<OftenTargetList> oftenTargetListHttpResponse) {
                // Only a successful response with data replaces the lists. On failure the previous
                // lists and the copies cached in KLineCacheListUtil stay as they were.
                OftenTargetList oftenTargetList = oftenTargetListHttpResponse.getData();
                if (oftenTargetListHttpResponse.isSuccess() && oftenTargetList != null) {
                    indexMainList = new ArrayList<>();
                    indexSubList = new ArrayList<>();
                    // Keeps only items whose status is "2". Master type "1" goes to the main list
                    // and "2" to the sub list; items with any other master type are dropped.
                    for (IndexItem indexItem : oftenTargetList.getOftenTargets()) {
                        if ("2".equals(indexItem.getStatus())) {
                            if ("1".equals(indexItem.getMasterType())) {
                                indexMainList.add(indexItem);
                            } else if ("2".equals(indexItem.getMasterType())) {
                                indexSubList.add(indexItem);
                            }
                        }
                    }
                    // Both lists are sorted by IndexItem's natural ordering and shared through the
                    // KLineCacheListUtil singleton. The chart is then told to reload its
                    // indicators from those cached lists.
                    Collections.sort(indexMainList);
                    Collections.sort(indexSubList);
                    KLineCacheListUtil.getInstance().setIndexMainList(indexMainList);
                    KLineCacheListUtil.getInstance().setIndexSubList(indexSubList);
                    refreshKLineData();
                }
            }
        });
        // 休市时间
        productViewModel.getDoTime().observe(ProductTradeSampleAct.this, new Observer<HttpResponse<ProductDeliveryTime>>() {
            @Override
            public void onChanged(HttpResponse<ProductDeliveryTime> productDeliveryTimeHttpResponse) {
                // Stores the trading times, then re-renders and resubscribes with the current
                // quote. Both calls accept a null quote, which is what they get if the times
                // arrive before the first quote.
                if (productDeliveryTimeHttpResponse.isSuccess() && productDeliveryTimeHttpResponse.getData() != null) {
                    deliveryTime = productDeliveryTimeHttpResponse.getData();
                    showOptional(currentOptional);
                    subscribeOptional(currentOptional);
                }
            }
        });
        // 首次行情数据
        this.kChartViewModel.getOptionals().observe(ProductTradeSampleAct.this, new Observer<List<Optional>>() {
            @Override
            public void onChanged(List<Optional> optionals) {
                // Only the first element is used. An empty or null list leaves the current quote
                // untouched.
                if (ListUtils.isNotEmpty(optionals)) {
                    LogUtil2.debug(TAG, "首次 产品详情：" + optionals.get(0).getCodeTag());
                    currentOptional = optionals.get(0);
                    showOptional(currentOptional);
                    subscribeOptional(currentOptional);
                }
            }
        });
        // On a first onCreate, excode and productCode are still null here, because only
        // loadTradeOrderFromIntent and the order-detail observer set them. This request is then
        // skipped, and the Intent path makes the same kind of request instead.
        if (kChartViewModel != null) {
            // 请求行情
            if (!TextUtils.isEmpty(excode) && !TextUtils.isEmpty(productCode)) {
                kChartViewModel.loadOptionals(excode + "|" + productCode, false, getPriceType(), "2");
            }
        }

        productViewModel.getTradeOrder().observe(ProductTradeSampleAct.this, new Observer<HttpResponse<TradeOrder>>() {
            @Override
            public void onChanged(HttpResponse<TradeOrder> tradeOrderHttpResponse) {
                // The detail is fetched when the order leaves the hold list. A successful response
                // with data replaces orderDetail and redraws the profit panel, which switches to
                // the closed layout once both close time and close price are present.
                if (tradeOrderHttpResponse.isSuccess()) {
                    if (tradeOrderHttpResponse.getData() != null) {
                        orderDetail = tradeOrderHttpResponse.getData();
                        // Codes are filled from the detail only while one of them is still empty.
                        // reloadOrderData then repeats the quote, trading-time and chart loads
                        // that were skipped without them.
                        if (TextUtils.isEmpty(excode) || TextUtils.isEmpty(productCode)) {
                            excode = orderDetail.getExcode();
                            productCode = orderDetail.getCode();
                            reloadOrderData();
                        }
                        updateOrderPnl(orderDetail);
                    }
                }
            }
        });
        //轮询数据
        kChartViewModel.getFavoriteOptionals().observe(ProductTradeSampleAct.this, new Observer<List<Optional>>() {
            @Override
            public void onChanged(List<Optional> optionals) {
                // Polled quotes update the same fields as socket pushes and also feed the chart's
                // last candle. Unlike the first load, this path does not resubscribe.
                if (ListUtils.isNotEmpty(optionals)) {
                    LogUtil2.debug(TAG, "轮询 产品详情：" + optionals.get(0).getCodeTag());
                    currentOptional = optionals.get(0);
                    showOptional(currentOptional);
                    updateLastKData(currentOptional);
                }
            }
        });
    }


    /**
     * 加载传递的持仓单数据
     */
    private void loadTradeOrderFromIntent() {
        Intent intent = getIntent();
        // A missing extra returns quietly and leaves the screen without an order. An extra that is
        // present but deserializes to null finishes the activity instead.
        if (intent == null || !intent.hasExtra("tradeOrder")) {
            return;
        }
        holdOrder = (TradeOrder) intent.getSerializableExtra("tradeOrder");
        if (holdOrder != null) {
            // updateOrderTabs and refreshHoldSample run before the codes are read. During onCreate
            // no chart fragment exists yet, so refreshHoldSample has no effect. On onNewIntent it
            // updates the existing chart with the new order's times.
            updateOrderTabs();
            refreshHoldSample(true);
            excode = holdOrder.getExcode();
            productCode = holdOrder.getCode();
            // A missing exchange code falls back to the fixed "XTREND" value and a missing product
            // code to the product id, so the request below normally has both parts.
            if (StringUtils2.isEmpty(excode)) {
                excode = "XTREND";
            }
            if (StringUtils2.isEmpty(productCode)) {
                productCode = holdOrder.getProductId();
            }

            if (!TextUtils.isEmpty(excode) && !TextUtils.isEmpty(productCode)) {
                // The quote key joins exchange and product code with a bar, for example
                // "XTREND|ABC". The trading times for the product are requested at the same time.
                kChartViewModel.loadOptionals(excode + "|" + productCode, false, getPriceType(), "5");
                productViewModel.loadDoTime(productCode);
            }
        } else {
            finish();
        }
    }

    /**
     * Ignores null arguments. It clears closeDialog so that a dialog passed by an earlier
     * startWithDialog call is not dismissed by this screen's close result.
     */
    public static void start(Context context, TradeOrder tradeOrder) {
        if (tradeOrder == null || context == null) {
            return;
        }
        closeDialog = null;
        Intent intent = new Intent(context, ProductTradeSampleAct.class);
        intent.putExtra("tradeOrder", tradeOrder);
        context.startActivity(intent);
    }

    /**
     * Same launch as start, but it keeps the caller's dialog so beforeHandleResult can dismiss it
     * once a close request made on this screen returns.
     */
    public static void startWithDialog(Context context, TradeOrder tradeOrder, AppCompatDialog dialog) {
        if (tradeOrder == null || context == null) {
            return;
        }
        closeDialog = dialog;
        Intent intent = new Intent(context, ProductTradeSampleAct.class);
        intent.putExtra("tradeOrder", tradeOrder);
        context.startActivity(intent);
    }

    /**
     * 加载K线周期数据 - 支持开仓和平仓tab切换
     *
     * @param type K线类型
     */
    private void loadKlineCycle(String type) {
        if (StringUtils2.isNotEmpty(type)) {
            // The chart fragment is created only once, under KLINE_TAG. Later calls for a new
            // cycle or tab go through the activity-scoped ProductStateViewModel instead of
            // rebuilding it: tab 0 posts tab type "2", tab 1 posts "1", and the cycle follows.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(KLINE_TAG);
            if (fragment == null) {
                // createKLineFragment returns null when there is no hold order, and switchFragment
                // then does nothing.
                fragment = createKLineFragment(type);
            } else {
                // 已存在时更新tab类型和周期
                if (productStateViewModel != null) {
                    productStateViewModel.setTabType(selectedTab == 0 ? "2" : "1");
                    productStateViewModel.postCycleLD(type);
                }
            }
            switchFragment(fragment, KLINE_TAG);
        }
    }

    /**
     * 加载指定的Fragment
     *
     * @param fragment 要切换的Fragment
     * @param tag      Fragment的唯一标识
     */
    private void switchFragment(Fragment fragment, String tag) {
        if (fragment == null) return;
        // A fragment that is not yet added is added to fragment_container with its tag, after
        // hiding the current one if there is one. An already added fragment is shown after hiding
        // the current one. If it is itself the current fragment, hiding and then showing it leaves
        // it visible.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // 判断是否添加到容器中
        if (!fragment.isAdded()) {
            // 隐藏当前Fragment
            if (currentFragment != null) {
                // commitAllowingStateLoss lets the switch go through even after the activity state
                // has been saved. The cost is that the change is lost if the activity is later
                // restored from that saved state.
                transaction.hide(currentFragment).add(R.id.fragment_container, fragment, tag).commitAllowingStateLoss();
            } else {
                transaction.add(R.id.fragment_container, fragment, tag).commitAllowingStateLoss();
            }
        } else {
            if (currentFragment != null) {
                transaction.hide(currentFragment).show(fragment).commitAllowingStateLoss();
            }
        }
        currentFragment = fragment;
    }

    private void initData() {
        // 初始化K线周期选项
        List lists = new ArrayList<>(BakSourceConfig.getSources(this));
        // The cycle sources are copied into a raw list shared by both adapters, and entries are
        // cast to KlineCycle. An empty list leaves both cycle bars unset, cycleCode null and no
        // chart loaded.
        if (ListUtils.isNotEmpty(lists)) {
            if (rvPortraitChartCycle != null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                        LinearLayoutManager.HORIZONTAL, false);
                rvPortraitChartCycle.setLayoutManager(layoutManager);
                portraitCycleAdapter = new KlineCycleAdapter(rvPortraitChartCycle,
                        lists, defaultCyclePos);
                rvPortraitChartCycle.setAdapter(portraitCycleAdapter);
                // Caching as many item views as there are cycles keeps every cycle cell built
                // while the bar scrolls.
                rvPortraitChartCycle.setItemViewCacheSize(lists.size());
                portraitCycleAdapter.setOnItemClickListener(cycleClickListener);
                // The chart's first load happens here. It relies on loadTradeOrderFromIntent
                // having already set holdOrder and the codes the fragment arguments are built
                // from, and it runs only when the portrait cycle bar exists.
                cycleCode = ((KlineCycle) lists.get(0)).getCode();
                loadKlineCycle(cycleCode);
            }
            if (landRecycleViewCycle != null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                        LinearLayoutManager.HORIZONTAL, false);
                landRecycleViewCycle.setLayoutManager(layoutManager);
                landCycleAdapter = new KlineCycleAdapter(landRecycleViewCycle,
                        lists, defaultCyclePos);
                landRecycleViewCycle.setAdapter(landCycleAdapter);
                landRecycleViewCycle.setItemViewCacheSize(lists.size());
                // Both bars share cycleClickListener, which keeps their selected positions in
                // step.
                landCycleAdapter.setOnItemClickListener(cycleClickListener);
            }
        }
        // 持仓单监听
        HoldOrderManager.getInstance().addCallback(holdOrderListener);
        HoldOrderManager.getInstance().loadHoldDataManual(holdOrderListener, "22"); // 从交易快照拉取
    }

    private void initView() {
        setTitleText(getResources().getString(R.string.s7_105));
        layoutTopLand = findViewById(R.id.layoutTop_land);
        layoutBottomLand = findViewById(R.id.layoutBottom_land);
        llLandSetting = findViewById(R.id.ll_land_setting);
        landRecycleViewCycle = findViewById(R.id.landRecycleViewCycle);
        rlCycleLayout = findViewById(R.id.rl_cycle_layout);
        iconBack = findViewById(R.id.iconback);
        flFullscreen = findViewById(R.id.fl_fullscreen);
        fragmentContainer = findViewById(R.id.fragment_container);
        tvChartEmpty = findViewById(R.id.tv_chart_empty);
        tvTitleLand = findViewById(R.id.tv_title_land);
        tvStatusLand = findViewById(R.id.tv_status_land);
        tvTimeLand = findViewById(R.id.tv_time_land);
        tvOpenLand = findViewById(R.id.tv_open_land);
        tvClosedLand = findViewById(R.id.tv_closed_land);
        tvHighLand = findViewById(R.id.tv_high_land);
        tvLowLand = findViewById(R.id.tv_low_land);
        tvRateLand = findViewById(R.id.tv_rate_land);
        tvSellLand = findViewById(R.id.tv_sell_land);
        tvBuyLand = findViewById(R.id.tv_buy_land);
        tvLatestLand = findViewById(R.id.tv_latest_land);
        tabLayout = findViewById(R.id.tab_layout);
        llTradeDetailSell = findViewById(R.id.ll_trade_detail_sell);
        llTradeDetailBuy = findViewById(R.id.ll_trade_detail_buy);
        tvTradeBuyPrice = findViewById(R.id.tv_trade_buy_price);
        tvTradeBuyTime = findViewById(R.id.tv_trade_buy_time);
        tvTradeSellProfit = findViewById(R.id.tv_trade_sell_profit);
        tvCouponLoss = findViewById(R.id.tv_coupon_loss);
        tvTradeSellPrice = findViewById(R.id.tv_trade_sell_price);
        tvTradeClosePrice = findViewById(R.id.tv_trade_close_price);
        tvTradeSellTime = findViewById(R.id.tv_trade_sell_time);
        rvPortraitChartCycle = findViewById(R.id.rv_portrait_chart_cycle);
        llTopPortrait = findViewById(R.id.ll_top_portrait);
        flTradeOrderDetail = findViewById(R.id.fl_trade_order_detail);
        tvBottomMsg = findViewById(R.id.tv_bottom_msg);
        viewLandLine = findViewById(R.id.view_land_line);
        nsvContentScroll = findViewById(R.id.nsv_content_scroll);
        flKlineContent = findViewById(R.id.fl_kline_content);
        tvTradeSellTitle = findViewById(R.id.tv_trade_sell_title);
        viewPortView = findViewById(R.id.view_port_view);
        tvTitle = findViewById(R.id.tv_title);
        tvOptFullName = findViewById(R.id.tv_opt_full_name);
        // These five views route their clicks to onClick, which tells them apart by view id.
        flFullscreen.setOnClickListener(this);
        iconBack.setOnClickListener(this);
        llLandSetting.setOnClickListener(this);
        tvTradeClosePrice.setOnClickListener(this);
        viewPortView.setOnClickListener(this);
        // 初始化tab布局
        tabLayout.setIndicatorWidth(getResources().getDimensionPixelOffset(R.dimen.margin_32dp));
        // Exactly two tabs are created, so updateOrderTabs can set both titles by index, 0 and 1.
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab change swaps the buy and sell detail panels and pushes the new tab type to
                // the chart through loadKlineCycle, using the current cycle.
                selectedTab = tab.getPosition();
                updateOrderTabs();
                loadKlineCycle(cycleCode);
                if (selectedTab == 0) {
                    AnalyticsTracker.logEvent2(ProductTradeSampleAct.this, "snapshot_open_tab_click");
                } else {
                    AnalyticsTracker.logEvent2(ProductTradeSampleAct.this, "snapshot_close_tab_click");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Selects the first tab at startup. holdOrder is still null at this point and cycleCode is
        // unset, so if the listener fires now, both updateOrderTabs and loadKlineCycle do nothing.
        tabLayout.selectTab(tabLayout.getTabAt(0));
        // 延迟5秒，重新订阅商品
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Five seconds after creation the product is subscribed again by exchange and
                // code, but only if both are known by then.
                if (!TextUtils.isEmpty(excode) && !TextUtils.isEmpty(productCode)) {
                    subscribeProduct(excode, productCode);
                }
            }
        }, 5000);
    }

    /**
     * 一键平仓
     */
    public void closeOrder() {
        // When the user is not logged in, the login screen opens and nothing is closed. The
        // request is built from holdOrder, not from the order passed to confirmCloseOrder, and
        // nothing happens without one.
        if (!TradeHelper.isLoggedIn(this)) {
            LoginNavigator.INSTANCE.navigateToLogin(this);
            return;
        }
        if (holdOrder != null) {
            TradeOrderParams tradeOrderParams = new TradeOrderParams();
            tradeOrderParams.setOrderId(String.valueOf(holdOrder.getOrderId()))
                    .setSell(holdOrder.getSell())
                    .setBuy(holdOrder.getBuy())
                    .setCode(holdOrder.getCode())
                    .setProductName(holdOrder.getProductName())
                    .setOrderSource("0")
                    .setIsTradeHall("1")
                    .setCallBackClose(new CloseCallback() {
                        @Override
                        public void beforeHandleResult(TradeNoticeObj tradeCloseObj) {
                            // Before the result is handled, the one-tap close counter is updated
                            // with false and a CounterEvent is posted on EventBus as a change
                            // notice. The dialog passed to startWithDialog is dismissed if there
                            // is one.
                            OrderSuccessDialogManager.getInstance().countOneTapClose(false);
                            // 通知持仓单变化
                            CounterEvent speedEvent = new CounterEvent();
                            EventBus.getDefault().post(speedEvent);
                            if (closeDialog != null) {
                                closeDialog.dismiss();
                            }
                        }

                        @Override
                        public void afterHandleResult(TradeNoticeObj tradeCloseObj) {

                        }

                        @Override
                        public void onRequestStart() {
                            // The loading indicator wraps the request: it is shown when the
                            // request starts and dismissed when it finishes.
                            showLoadingDelayed();
                        }

                        @Override
                        public void onRequestFinish() {
                            dismissLoading2();
                        }
                    });
            // TradeCloseManager sends the close request and reports back through the callbacks set
            // above.
            TradeCloseManager.getInstance().requestCloseOrder(tradeOrderParams);
        }
    }

    /**
     * 确认平仓
     */
    public void confirmCloseOrder(TradeOrder tradeOrder, String msg) {
        // A null order only shows a toast and opens no dialog.
        if (tradeOrder == null) {
            showToast(getResources().getString(R.string.s7_35));
            return;
        }
        showCloseConfirmDialog(this, tradeOrder, msg);
    }

    /**
     * 显示关闭订单确认对话框
     * <p>
     * 根据用户一键平仓开关配置决定显示方式
     */
    public void showCloseConfirmDialog(Context context, TradeOrder holdItem, String msg) {
        // The one-tap setting is stored per user, under a key suffixed with the user id. A value
        // of -1 with the one-tap switch on shows the one-tap prompt, and 1 closes at once. Any
        // other value, or -1 with the switch off, goes through the manual popup and then the
        // confirm dialog.
        int oneClickCloseState = SpUtils.getInt(context, "key_trade_one_close_click" + TradeHelper.getUserId4(context));
        boolean isOneClickCloseEnabled = ModuleSwitch.isOneClickClose();
        if (oneClickCloseState == -1 && isOneClickCloseEnabled) {
            OrderSuccessDialogManager.getInstance().showOneTapCloseDialog("12");
            return;
        }
        if (oneClickCloseState == 1) {
            this.closeOrder();
            return;
        }
        // After the manual popup calls back, a confirm dialog is built with msg as its title. Its
        // positive button dismisses it and calls closeOrder, and its negative button only
        // dismisses it. The popup's result and checked arguments are not used.
        TradeDialogs.INSTANCE.showManualCloseCopiedPop(context, holdItem, "", new Function2<TradeOrder, Boolean, Unit>() {
            @Override
            public Unit invoke(TradeOrder result, Boolean checked) {
                DialogModule dialogModule = new DialogModule.Builder(context, R.style.dialog_Translucent_NoTitle)
                        .setBackgroundRes(R.drawable.white_round_6dp_night_2a354d)
                        .setCanceledOnTouchOutside(true)
                        .setSize(32, 32)
                        .setTitle(msg, 16, ContextCompat.getColor(context, R.color.color_666666_or_999999), 24, 0, 24, 0, new DialogModule.ViewCallback<DialogModule.WTextView>() {
                            @Override
                            public void configure(DialogModule.WTextView view) {
                                view.setTextColor(getResources().getColor(R.color.color_252C58_or_FFFFFF));
                                view.setId(R.id.titleHit);
                            }
                        })
                        .setPositiveButton(getResources().getString(R.string.s7_25), 16, ContextCompat.getColor(context, R.color.white_no_theme), 0, new DialogModule.DialogClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, View view) {
                                dialog.dismiss();
                                closeOrder();
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.s7_24), 16, ContextCompat.getColor(context, R.color.color_9096BB_or_84888E), 0, new DialogModule.DialogClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, View view) {
                                dialog.dismiss();
                            }
                        }).setButtonTextSize(16)
                        .setCancelable(false)
                        .build();
                DialogUtils.setWindowWidth350(dialogModule.getWindow());
                dialogModule.show();
                // Keeping the title view lets bindOptionalData rewrite it with the newest price
                // label while the dialog is open. The dismiss listener clears it, so no dismissed
                // dialog is written to.
                dialogTitleView = dialogModule.findViewById(R.id.titleHit);
                dialogModule.setOnDismissListener(di -> onDialogDismiss(di));
                return null;
            }

            private void onDialogDismiss(DialogInterface dialog) {
                dialogTitleView = null;
            }
        });

    }

    /**
     * 平仓价格文案
     *
     * @return 平仓按钮及弹框标题显示的价格字符串
     */
    public String getPriceLabel() {
        // Builds the label, then "@", then a price. An order of type "2" uses the live sell quote
        // and any other order uses the live buy quote, falling back to the order's own sell or buy
        // field before a quote arrives. With no quote and an empty field the text ends at "@". For
        // example, type "2" with sell quote 1.2345 gives the label followed by "@1.2345". The
        // order type is read first, so a hold order must be set.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(getResources().getString(R.string.s7_16) + "@");
        if ("2".equals(holdOrder.getType())) {  // 卖出
            if (currentOptional != null) {
                stringBuffer.append(currentOptional.getSellone());
            } else if (holdOrder != null) {
                if (!TextUtils.isEmpty(holdOrder.getSell())) {
                    stringBuffer.append(holdOrder.getSell());
                }
            }
        } else {  // 买入
            if (currentOptional != null) {
                stringBuffer.append(currentOptional.getBuyone());
            } else if (holdOrder != null) {
                if (!TextUtils.isEmpty(holdOrder.getBuy())) {
                    stringBuffer.append(holdOrder.getBuy());
                }
            }
        }
        return stringBuffer.toString();
    }

    /**
     * 创建K线Fragment
     */
    protected KLineFragment createKLineFragment(String interval) {
        // Every chart argument comes from the hold order and the current state, including the tab
        // type, the order type and open time, and the price type. Without a hold order it returns
        // null.
        if (holdOrder != null) {
            Bundle bundle = new Bundle();
            bundle.putString("type", excode);
            bundle.putString("interval", interval);
            bundle.putString("code", productCode);
            bundle.putInt("tradeSample", 1);
            bundle.putString("tradeSampleTabType", selectedTab == 0 ? "2" : "1");
            bundle.putString("tradeSampleOrderType", holdOrder.getType());
            bundle.putString("tradeSampleCreateTime", holdOrder.getCreateTime());
            // The close time falls back to the order detail when the Intent order has none, so a
            // chart built after the order closed still gets its end time. For an order that is
            // still open it stays empty, or null if the detail has none.
            String endTime = holdOrder.getCloseTime() != null ? holdOrder.getCloseTime() : "";
            if (TextUtils.isEmpty(endTime)) {
                if (orderDetail != null) {
                    endTime = orderDetail.getCloseTime();
                }
            }
            bundle.putString("tradeSampleCloseTime", endTime);
            bundle.putString("tradeSamplePriceType", getPriceType());
            return KLineFragment.newInstance(bundle);
        }
        return null;
    }

    /**
     * 设置横屏布局
     */
    protected void setLandscapeLayout(boolean isLandscape) {
        // Landscape hides the cycle bar, the portrait header, the order detail, the bottom message
        // and the product entry view, and shows the landscape header, bottom bar and divider.
        // Portrait reverses every one of these. Each view is null-checked first.
        if (isLandscape) {
            if (rlCycleLayout != null) rlCycleLayout.setVisibility(View.GONE);
            if (layoutTopLand != null) layoutTopLand.setVisibility(View.VISIBLE);
            if (viewPortView != null) viewPortView.setVisibility(View.GONE);
            if (layoutBottomLand != null) layoutBottomLand.setVisibility(View.VISIBLE);
            if (llTopPortrait != null) llTopPortrait.setVisibility(View.GONE);
            if (flTradeOrderDetail != null) flTradeOrderDetail.setVisibility(View.GONE);
            if (tvBottomMsg != null) tvBottomMsg.setVisibility(View.GONE);
            if (viewLandLine != null) viewLandLine.setVisibility(View.VISIBLE);
        } else {
            if (rlCycleLayout != null) rlCycleLayout.setVisibility(View.VISIBLE);
            if (layoutTopLand != null) layoutTopLand.setVisibility(View.GONE);
            if (viewPortView != null) viewPortView.setVisibility(View.VISIBLE);
            if (layoutBottomLand != null) layoutBottomLand.setVisibility(View.GONE);
            if (llTopPortrait != null) llTopPortrait.setVisibility(View.VISIBLE);
            if (flTradeOrderDetail != null) flTradeOrderDetail.setVisibility(View.VISIBLE);
            if (tvBottomMsg != null) tvBottomMsg.setVisibility(View.VISIBLE);
            if (viewLandLine != null) viewLandLine.setVisibility(View.GONE);
        }
    }

    /**
     * 打开指标管理
     */
    public void openIndexManage() {
        // Uses the context field, which is assigned at the end of onCreate. After the login check,
        // a per-user flag is stored and the index manager opens. On return, onResume requests the
        // index list again and its observer refreshes the chart.
        if (!TradeHelper.isLoggedIn(context)) {
            LoginNavigator.INSTANCE.navigateToLogin(context);
            return;
        }
        SpUtils.putBoolean(context, "key_user_product_target_setting" + TradeHelper.getUserId4(context), true);
        ProductIndexManageAct.start(context);
    }

    /**
     * 持仓单信息
     *
     * @param isfirst 是否第一次加载
     */
    public void refreshHoldSample(boolean isfirst) {
        // Only an added and attached KLineFragment in the container receives the tab type, order
        // type, open time and close time. Otherwise the call has no effect. isfirst is passed
        // through unchanged.
        if (holdOrder != null) {
            Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof KLineFragment && fragment.isAdded() && !fragment.isDetached()) {
                String tabType = this.selectedTab == 0 ? "2" : "1";
                if (holdOrder != null) {
                    String closeTime = holdOrder.getCloseTime() != null ? holdOrder.getCloseTime() : "";
                    if (TextUtils.isEmpty(closeTime)) {
                        if (orderDetail != null) {
                            closeTime = orderDetail.getCloseTime();
                        }
                    }
                    ((KLineFragment) fragment).setTradeSampleCloseTime(closeTime);
                    ((KLineFragment) fragment).setHoldSampleBuyOrSell(tabType, holdOrder.getType(), holdOrder.getCreateTime(), closeTime, isfirst);
                } else {
                    ((KLineFragment) fragment).setHoldSampleBuyOrSell(tabType, "", "", "", isfirst);
                }
            }
        }
    }

    /**
     * 更新K线最后一条数据（实时数据）
     *
     * @param optional 实时数据
     */
    public void updateLastKData(Optional optional) {
        // Hands the quote to the chart fragment as its newest data. A null quote, or any fragment
        // other than KLineFragment, is ignored.
        if (optional != null) {
            Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof KLineFragment) {
                ((KLineFragment) fragment).setLastKData(optional);
            }
        }
    }

    /**
     * 重新拉取订单数据
     */
    public void reloadOrderData() {
        // Repeats the quote, trading-time and chart loads with the current codes and cycle. It is
        // called after the order detail fills in codes that were missing.
        if (!TextUtils.isEmpty(excode) && !TextUtils.isEmpty(productCode)) {
            kChartViewModel.loadOptionals(excode + "|" + productCode, false, getPriceType(), "5");
            productViewModel.loadDoTime(productCode);
            loadKlineCycle(cycleCode);
        }
    }

    /**
     * 刷新指标
     */
    public void refreshKLineData() {
        // Called after the index lists change, so the chart redraws its indicators from the cached
        // lists.
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof KLineFragment) {
            ((KLineFragment) fragment).refreshTargetData();
        }
    }

    /**
     * 更新持仓单Tab内容
     */
    public void updateOrderTabs() {
        // Tab 0 shows the buy detail panel and tab 1 the sell panel. Both tab titles depend on
        // whether the order type is "2". Nothing happens without a hold order.
        if (holdOrder != null) {
            if (selectedTab == 0) {
                llTradeDetailBuy.setVisibility(View.VISIBLE);
                llTradeDetailSell.setVisibility(View.GONE);
                AnalyticsTracker.logEvent2(this, "snapshot_open_tab__show");
            } else {
                llTradeDetailBuy.setVisibility(View.GONE);
                llTradeDetailSell.setVisibility(View.VISIBLE);
                AnalyticsTracker.logEvent2(this, "snapshot_close_tab__show");
            }
            if ("2".equals(holdOrder.getType())) {
                tabLayout.getTabAt(0).setText(getResources().getString(R.string.s7_106));
                tabLayout.getTabAt(1).setText(getResources().getString(R.string.s7_109));
            } else {
                tabLayout.getTabAt(0).setText(getResources().getString(R.string.s7_107));
                tabLayout.getTabAt(1).setText(getResources().getString(R.string.s7_108));
            }
            // Open price and time always come from the Intent order. The profit panel prefers the
            // server detail once one has been fetched.
            tvTradeBuyPrice.setText(holdOrder.getCreatePrice());
            tvTradeBuyTime.setText(DateUtils.formatTime(this, holdOrder.getCreateTime()));
            if (orderDetail != null) {
                updateOrderPnl(orderDetail);
            } else {
                updateOrderPnl(holdOrder);
            }
        }
    }

    /**
     * 更新持仓单盈亏信息
     */
    public void updateOrderPnl(TradeOrder tradeOrder) {
        // Draws the profit panel from whichever copy of the order it is given. A null order
        // returns at once.
        if (tradeOrder == null) {
            return;
        }
        // 平仓按钮样式
        if (!HoldOrderTimeManager.getInstance().isActive()) {
            if (HoldOrderTimeManager.getInstance().isInCloseWindow(tradeOrder.getCode())) {
                tvTradeClosePrice.setBackground(ContextCompat.getDrawable(this,
                        R.drawable.btn_submit_select_4c3d56ff_4c327fff));
                tvTradeClosePrice.setTextColor(ContextCompat.getColor(this,
                        R.color.white_50));
            } else {
                tvTradeClosePrice.setBackground(ContextCompat.getDrawable(this,
                        R.drawable.btn_submit_select_3d56ff_327fff));
                tvTradeClosePrice.setTextColor(ContextCompat.getColor(this,
                        R.color.white));
            }
        }
        // Profit is the settled value, or the real-time value when that is blank. Net mode shows
        // the fee-inclusive amount instead. The chosen value is rounded to two decimals, a null
        // result is replaced by "0", and the currency symbol is added, while the rounded value
        // itself is still used for the color lookup.
        String profitLoss = tradeOrder.getProfitLoss();
        if (StringUtils2.isBlank(profitLoss)) {
            profitLoss = tradeOrder.getRealTimeProfitLoss();
        }
        String displayProfit;
        if (TradeSettingVM.Companion.isNetMode()) {
            displayProfit = tradeOrder.getPlFeeAmount();
        } else {
            displayProfit = profitLoss;
        }
        displayProfit = DecimalUtils.roundStringScaled(displayProfit, 2);
        String profitDisplay = CurrencyUtil.INSTANCE.formatAmountWithSymbol(this, NumberUtils.valueOrDefault(displayProfit, "0"));
        // The full product name row is hidden when the order carries no full name.
        if (tvOptFullName != null) {
            if (TextUtils.isEmpty(tradeOrder.getFullName())) {
                tvOptFullName.setVisibility(View.GONE);
            } else {
                tvOptFullName.setVisibility(View.VISIBLE);
                tvOptFullName.setText(tradeOrder.getFullName());
            }
        }
        // An order counts as closed only when both close time and close price are present.
        // Otherwise the open layout with live profit and the close button is used.
        if (!TextUtils.isEmpty(tradeOrder.getCloseTime()) && !TextUtils.isEmpty(tradeOrder.getClosePrice())) {
            // 已平仓，显示平仓盈亏明细
            if (TradeSettingVM.Companion.isNetMode()) {
                tvTradeSellTitle.setText(getResources().getString(R.string.s30_254));
            } else {
                tvTradeSellTitle.setText(getResources().getString(R.string.s30_131));
            }
            tvCouponLoss.setVisibility(View.GONE);
            tvTradeSellProfit.setText(AmountFormatter.format(profitDisplay, ""));
            tvTradeSellProfit.setTextColor(AmountFormatter.getColorForValue(this, displayProfit, getResources().getColor(R.color.color_252C58_or_F2F4F7)));
            // The close price is shown with as many decimals as DecimalUtils counts in the buy
            // price (with "0" as the default), so both prices show the same precision.
            int digits1 = DecimalUtils.countDecimalPlaces(NumberUtils.valueOrDefault(tradeOrder.getBuy(), "0"));
            tvTradeSellPrice.setText(DecimalUtils.formatWithPrecisionString(tradeOrder.getClosePrice(), digits1));
            tvTradeSellTime.setText(DateUtils.formatTime(this, tradeOrder.getCloseTime()));
            tvTradeClosePrice.setVisibility(View.GONE);
            tvTradeSellPrice.setVisibility(View.VISIBLE);
            // If the chart was built before the order closed and so has no close time, the close
            // time is pushed to it once. Later calls find the time set and skip this.
            Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof KLineFragment) {
                if (TextUtils.isEmpty(((KLineFragment) fragment).getTradeSampleCloseTime())) {
                    refreshHoldSample(false);
                }
            }
        } else {
            // 未平仓，显示浮动实时盈亏
            if (TradeSettingVM.Companion.isNetMode()) {
                tvTradeSellTitle.setText(getResources().getString(R.string.s7_127));
            } else {
                tvTradeSellTitle.setText(getResources().getString(R.string.s8_91));
            }
            tvTradeClosePrice.setVisibility(View.VISIBLE);
            tvTradeSellPrice.setVisibility(View.GONE);
            tvTradeSellTime.setText("- -");
            tvTradeSellProfit.setTextColor(AmountFormatter.getColorForValue(this, displayProfit, getResources().getColor(R.color.color_252C58_or_F2F4F7)));
            // For an order flagged "1" in isJuan whose display value contains "-", the profit
            // shows "+" and a zero amount in the color bindOptionalData uses for a rising rate,
            // and the loss moves to tvCouponLoss. A non-negative value shows normally with that
            // view hidden.
            if ("1".equals(tradeOrder.getIsJuan())) {
                if (profitDisplay.contains("-")) {
                    tvTradeSellProfit.setText("+" + CurrencyUtil.INSTANCE.formatWithCurrentSymbol("0"));
                    tvTradeSellProfit.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_opt_gt));
                    tvCouponLoss.setVisibility(View.VISIBLE);
                    tvCouponLoss.setText(AmountFormatter.format(profitDisplay, ""));
                } else {
                    tvTradeSellProfit.setText(AmountFormatter.format(profitDisplay, ""));
                    tvCouponLoss.setVisibility(View.GONE);
                }
            } else {
                tvTradeSellProfit.setText(AmountFormatter.format(profitDisplay, ""));
            }
            AnalyticsTracker.logEvent2(this, "snapshot_unclose_tab_show");
        }
    }

    /**
     * 显示/隐藏空图表提示
     *
     * @param isEmpty 是否显示空提示
     */
    public void setChartEmpty(boolean isEmpty) {
        LogUtil2.debug(TAG, "交易快照，空：" + isEmpty);
        if (tvChartEmpty != null) {
            if (isEmpty) {
                tvChartEmpty.setVisibility(View.VISIBLE);
            } else {
                tvChartEmpty.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Renders one quote into the header and landscape fields and refreshes every text that shows
     * the price label. A null quote is ignored.
     */
    public void bindOptionalData(Optional optional, ProductDeliveryTime productDeliveryTime) {
        if (optional == null) return;
        // The label is recomputed on every quote, so the close button and any open confirm dialog
        // follow the live price.
        String priceLabel = getPriceLabel();
        if (tvTradeClosePrice != null) {
            // 更新底部平仓价格
            tvTradeClosePrice.setText(priceLabel);
        }
        LogUtil2.debug(TAG, "当前弹框：" + dialogTitleView);
        if (dialogTitleView != null) {
            dialogTitleView.setText(priceLabel);
        }
        // 标题设置
        if (tvTitleLand != null) {
            // A blank title falls back to the product code, both here and in the portrait title
            // below.
            if (!StringUtils2.isBlank(optional.getTitle())) {
                tvTitleLand.setText(optional.getTitle());
            } else {
                tvTitleLand.setText(optional.getProductCode());
            }
        }
        if (tvTitle != null) {
            if (!StringUtils2.isBlank(optional.getTitle())) {
                tvTitle.setText(optional.getTitle());
            } else {
                tvTitle.setText(optional.getProductCode());
            }
        }
        // 时间信息
        if (productDeliveryTime != null && "2".equals(productDeliveryTime.isClosed())) {
            // When the trading times mark the product with "2" in isClosed, the time field shows
            // the formatted start and end joined by a dash. Otherwise, including before the times
            // arrive, it shows the date of the quote's time.
            String endTime = DateUtils.formatDate(context, productDeliveryTime.getEndTime(), true);
            String startTime = DateUtils.formatStartTime(context, productDeliveryTime.getStartTime());
            if (tvTimeLand != null) {
                tvTimeLand.setText(startTime + "—" + endTime);
            }
        } else {
            if (tvTimeLand != null) {
                tvTimeLand.setText(DateUtils.formatDateOnly(context, optional.getTime()));
            }
        }
        // 详情信息
        if (tvOpenLand != null) {
            tvOpenLand.setText(NumberUtils.valueOrDefault(optional.getOpening(), ""));
        }
        if (tvClosedLand != null) {
            tvClosedLand.setText(NumberUtils.valueOrDefault(optional.getClosed(), ""));
        }
        if (tvHighLand != null) {
            tvHighLand.setText(NumberUtils.valueOrDefault(optional.getHighest(), ""));
        }
        if (tvLowLand != null) {
            tvLowLand.setText(NumberUtils.valueOrDefault(optional.getLowest(), ""));
        }
        if (tvSellLand != null) {
            tvSellLand.setText(NumberUtils.valueOrDefault(optional.getSellone(), ""));
        }
        if (tvBuyLand != null) {
            tvBuyLand.setText(NumberUtils.valueOrDefault(optional.getBuyone(), ""));
        }
        // 涨跌颜色设置
        int rateColor = getResources().getColor(R.color.color_opt_lt);
        // The color starts as the one for a falling rate, becomes the rising color above zero and
        // the flat color at exactly zero. For example, a rate of -0.3 keeps the first color.
        double rate = optional.getRate();
        if (rate > 0) {
            rateColor = getResources().getColor(R.color.color_opt_gt);
        }
        if (rate == 0d) {
            rateColor = getResources().getColor(R.color.color_opt_eq);
        }
        if (tvLatestLand != null) {
            // The latest price is TradeHelper's price for the quote, then the quote's newest
            // value, then an empty string, and it is set through setTextByAnimation.
            tvLatestLand.setTextByAnimation(NumberUtils.valueOrDefault(TradeHelper.getOptionalPrice(optional), NumberUtils.valueOrDefault(optional.getNewest(), "")));
            tvLatestLand.setTextColor(rateColor);
        }
        if (tvRateLand != null) {
            // Shows getShowMargin and getShowMp joined by four spaces, in the same rate color.
            tvRateLand.setText(optional.getShowMargin() + "    " + optional.getShowMp());
            tvRateLand.setTextColor(rateColor);
        }
        tvSellLand.setTextColor(rateColor);
        tvBuyLand.setTextColor(rateColor);
    }


    @Override
    public void onClick(View view) {
        // Every click is reported to ClickTracker before it is dispatched.
        ClickTracker.trackClick(view);
        int viewId = view.getId();
        // Back and fullscreen only request an orientation. The layout switch itself happens in
        // onConfigurationChanged or, if the activity is recreated instead, in onCreate.
        if (viewId == R.id.iconback) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (viewId == R.id.fl_fullscreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            AnalyticsTracker.logEvent2(this, "snapshot_big_screen_click");
        } else if (viewId == R.id.tv_trade_close_price) {// 平仓
            // The current price label becomes the title of the confirm dialog.
            confirmCloseOrder(holdOrder, getPriceLabel());
            AnalyticsTracker.logEvent2(this, "snapshot_unclose_tab_but_click");
        } else if (viewId == R.id.ll_land_setting) {//商品设置指标
            openIndexManage();
        } else if (viewId == R.id.view_port_view) {
            // The event name depends on state. Tab 0 gives "snapshot_entry_open_click". On tab 1,
            // a visible close button gives "snapshot_entry_unclose_click" and a hidden one gives
            // "snapshot_entry_closed_click".
            AnalyticsTracker.logEvent2(this, "snapshot_entry_"
                    + (tabLayout.getSelectedTabPosition() == 0 ? "open"
                    : tvTradeClosePrice.getVisibility() == View.VISIBLE ? "unclose" : "closed")
                    + "_click");
            // The product page opens only when both a product code and a quote are present, and it
            // uses the quote's product code.
            if (!TextUtils.isEmpty(productCode)) {
                if (currentOptional != null) {
                    //跳转到产品详情
                    ProductActivity.start(ProductTradeSampleAct.this, currentOptional.getProductCode());
                }

            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // This runs only when the activity handles the orientation change itself. The new
        // orientation is copied into the resources configuration, so later reads of it see the new
        // value.
        super.onConfigurationChanged(newConfig);
        getResources().getConfiguration().orientation = newConfig.orientation;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {   //横屏
            setLandscapeLayout(true);
            // In landscape the chart area takes the screen height minus 160dp. For example, a
            // 2000px screen at density 3 gives 2000 - 480 = 1520px. Portrait uses a fixed 400dp.
            int maxHeight = ListUtils.getScreenHeight(this);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) flKlineContent.getLayoutParams();
            params.height = maxHeight - getResources().getDimensionPixelOffset(R.dimen.margin_160dp);
            flKlineContent.setLayoutParams(params);
            LogUtil2.debug(TAG, "当前 横屏 ，" + params.height);
            // postInvalidate asks the scroll view to redraw after the height change.
            nsvContentScroll.postInvalidate();
        } else {
            setLandscapeLayout(false);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) flKlineContent.getLayoutParams();
            params.height = getResources().getDimensionPixelOffset(R.dimen.margin_400dp);
            flKlineContent.setLayoutParams(params);
            LogUtil2.debug(TAG, "当前 竖屏 ，" + params.height);
            nsvContentScroll.postInvalidate();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.layout_product_trade_sample);
        // Views must exist first. observeViewModels creates the ViewModels that
        // loadTradeOrderFromIntent uses, and initData's first chart load needs the hold order and
        // codes that loadTradeOrderFromIntent sets.
        initView();
        //观察数据变化
        observeViewModels();
        loadTradeOrderFromIntent();
        initData();
        initExtra();
        // Applies the layout for the starting orientation, since onConfigurationChanged is not
        // called for it.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeLayout(true);
        } else {
            setLandscapeLayout(false);
        }
        // The context field is assigned only here. openIndexManage and the date formatting in
        // bindOptionalData read it.
        context = this;
        // The guard avoids a second registration; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each removal is wrapped in its own try, so a failure in one does not skip the other.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        try {
            HoldOrderManager.getInstance().removeCallback(holdOrderListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new Intent that loadTradeOrderFromIntent reads. A
        // new order replaces holdOrder and its codes.
        setIntent(intent);
        loadTradeOrderFromIntent();
    }

    /**
     * 持仓单监听
     */
    AccountInfoListener2 holdOrderListener = new AccountInfoListener2() {
        @Override
        public void onAccountInfo(AccountInfoObj accountInfoObj) {

        }

        @Override
        public void onHoldOrders(TradeOrderAccountInfo tradeOrderAccountInfo, List<TradeOrder> holds, String fromTag) {
            // Account info is ignored; only hold-list updates matter here.
            TradeOrder oldTradeOrder = holdOrder;
            boolean isHold = false;
            // Looks for holdOrder's id in the new hold list by ==. An empty list, or a list
            // without the order, counts as not held.
            if (oldTradeOrder != null && ListUtils.isNotEmpty(holds)) {
                for (TradeOrder tradeOrder : holds) {
                    if (tradeOrder.getOrderId() == holdOrder.getOrderId()) {
                        isHold = true;
                    }
                }
            }
            // 持仓单已不在持仓列表中，拉取订单详情
            if (!isHold) {
                // An order that has left the hold list is fetched by id, and the order-detail
                // observer then shows it as closed. The request repeats on every hold update while
                // the order stays absent.
                if (holdOrder != null) {
                    productViewModel.loadTradeOrder(holdOrder.getOrderId() + "");
                }
            }
        }

        @Override
        public void onOrderChanged(int orderId, TradeOrder tradeOrder) {
            // 触发的平仓成功，刷新持仓单
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Posted to the UI thread because refreshClosedOrder touches views, whatever
                    // thread delivers the callback.
                    refreshClosedOrder(tradeOrder);
                }
            });
        }
    };

    /**
     * 平仓订单与当前持仓单一致时刷新盈亏信息
     */
    public void refreshClosedOrder(TradeOrder targetTradeOrder) {
        // Ignores nulls and orders with a different id, so closes of other orders do not change
        // this panel.
        if (targetTradeOrder == null || holdOrder == null) {
            return;
        }
        //触发的平仓成功，刷新持仓单
        if (targetTradeOrder.getOrderId() == holdOrder.getOrderId()) {
            updateOrderPnl(targetTradeOrder);
        }
    }

    /**
     * Items that are not a KlineCycle are ignored. A chosen cycle becomes cycleCode and reloads
     * the chart, and it is scrolled to and selected in both bars so portrait and landscape agree.
     */
    BaseRecyclerAdapter.OnItemClickListener cycleClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(Object object, View view, int position) {
            if (object instanceof KlineCycle) {
                KlineCycle item = (KlineCycle) object;
                cycleCode = item.getCode();
                loadKlineCycle(cycleCode);
                if (rvPortraitChartCycle != null) {
                    rvPortraitChartCycle.scrollToPosition(position);
                    if (portraitCycleAdapter != null) {
                        portraitCycleAdapter.setSelectPos(position);
                    }
                }
                if (landRecycleViewCycle != null) {
                    landRecycleViewCycle.scrollToPosition(position);
                    if (landCycleAdapter != null) {
                        landCycleAdapter.setSelectPos(position);
                    }
                }
                // Each known cycle code logs its own event, for example "10" logs
                // snapshot_M1_click. Any other code logs nothing.
                switch (cycleCode) {
                    case "10":
                        AnalyticsTracker.logEvent2(ProductTradeSampleAct.this, "snapshot_M1_click");
                        break;
                    case "2":
                        AnalyticsTracker.logEvent2(ProductTradeSampleAct.this, "snapshot_M5_click");
                        break;
                    case "3":
                        AnalyticsTracker.logEvent2(ProductTradeSampleAct.this, "snapshot_M15_click");
                        break;
                    case "4":
                        AnalyticsTracker.logEvent2(ProductTradeSampleAct.this, "snapshot_M30_click");
                        break;
                    case "5":
                        AnalyticsTracker.logEvent2(ProductTradeSampleAct.this, "snapshot_H1_click");
                        break;
                    case "9":
                        AnalyticsTracker.logEvent2(ProductTradeSampleAct.this, "snapshot_H4_click");
                        break;
                    case "6":
                        AnalyticsTracker.logEvent2(ProductTradeSampleAct.this, "snapshot_D1_click");
                        break;
                    case "7":
                        AnalyticsTracker.logEvent2(ProductTradeSampleAct.this, "snapshot_W1_click");
                        break;
                }
            }
        }
    };

    /**
     * All handling runs on the UI thread. A null event or a null response is dropped, and a
     * "connect" response resubscribes the current quote.
     */
    public void onNettyMessage(final OptionalEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (event == null) {
                    return;
                }
                NettyResponse<Optional> response = event.getNettyResponse();
                if (response == null) {
                    return;
                }
                if ("connect".equals(response.getType())) {
                    subscribeOptional(currentOptional);
                } else if (!"TYPE_NORES_EXTRATIME".equals(response.getType())
                        && !"RECIVE_HEART".equals(response.getType()) && "qp".equals(response.getType())) {
                    // In effect only responses of type "qp" reach this point. Each code in the
                    // subscription list is looked up in OptionalQuoteCache, and only a quote whose
                    // type equals excode and whose product code equals productCode updates the
                    // screen and the last candle.
                    CopyOnWriteArrayList<String> codeList = response.getSubsList();
                    if (codeList != null) {
                        for (String codeTagIndex : codeList) {
                            Optional optional = OptionalQuoteCache.getInstance().getOptional(codeTagIndex);
                            if (optional != null) {
                                if (optional.getType().equals(excode) && optional.getProductCode().equals(productCode)) {
                                    currentOptional = optional;
                                    showOptional(optional);
                                    updateLastKData(optional);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private void showOptional(Optional optional) {
        // Always pairs the quote with the latest stored trading times, which may still be null.
        bindOptionalData(optional, deliveryTime);
    }

    /**
     * 获取主指标配置
     */
    public List<IndexItem> getIndexMainList() {
        return indexMainList;
    }

    /**
     * 获取副指标配置
     */
    public List<IndexItem> getIndexSubList() {
        return indexSubList;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (TradeHelper.isLoggedIn(this)) {
            // The index list is requested only for logged-in users. The product is resubscribed
            // because onStop clears the socket manager's codes.
            indexManageVM.requestIndexManageList("2");
        }
        if (!TextUtils.isEmpty(excode) && !TextUtils.isEmpty(productCode)) {
            subscribeProduct(excode, productCode);
        }
    }

    /**
     * 处理callback之后的操作，子类执行
     */
    void initExtra() {
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the socket manager's codes when the screen stops. onResume and the delayed
        // runnable from initView subscribe again.
        MarketSocketManager.getInstance().clearCodes();
    }

    /**
     * 订阅行情
     */
    public void subscribeOptional(Optional optional) {
        // A null quote is ignored; otherwise MarketSocketUtil subscribes by the quote itself.
        if (optional != null) {
            MarketSocketUtil.subscribe(optional);
        }
    }

    /**
     * 订阅行情
     */
    public void subscribeProduct(String excodez, String codez) {
        // Subscribes by exchange and product code, so it works before any quote has arrived.
        MarketSocketUtil.subscribeByExchange(excodez, codez);
    }

    /**
     * 弹框关闭监听
     */
    DismissListener dismissListener = new DismissListener() {

        @Override
        public void onDismiss() {
            // Updates the one-tap close counter with true, where a close result updates it with
            // false.
            OrderSuccessDialogManager.getInstance().countOneTapClose(true);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }

}
