/*
 * Runs a full-screen landscape quote screen for one product. It shows a header of the latest
 * prices, a horizontal cycle list that switches between a minute chart and a K-line chart, and the
 * drawing-line tool panels. The launcher passes its values as intent extras, which onCreate reads
 * before it runs initView, initObservers, initData and loadProductNotices in that order. Quotes
 * arrive through socket events and EventBus, go to bindOptional, and are forwarded to whichever
 * chart fragment is in the container. After each cycle switch the saved drawings for the user,
 * product and cycle are fetched, downloaded from OSS and handed to the shared AddKLineViewUtil
 * singleton. openDrawLineState holds the panel state the launcher asked for, and it is applied
 * once.
 */
package com.brilaria.xtrendlite.moudle.product.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.drawing.callback.DrawTypeCallback;
import app.prefs.LogUtil2;
import app.prefs.SpUtils;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.CycleConfig;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.kchart.adapter.CycleAdapter;
import com.brilaria.xtrendlite.kchart.candle.KLineView;
import com.brilaria.xtrendlite.kchart.drawcanvas.AddKLineViewUtil;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.DrawTypeBaseDao;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.SyncDrawTypeSendObj;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.TouchTimePrice;
import com.brilaria.xtrendlite.kchart.entity.KlineCycle;
import com.brilaria.xtrendlite.kchart.entity.SyncDrawTypeQueryObj;
import com.brilaria.xtrendlite.kchart.fragment.KLineFragment;
import com.brilaria.xtrendlite.kchart.fragment.KMinuteFragment;
import com.brilaria.xtrendlite.kchart.utils.KLineCacheListUtil;
import com.brilaria.xtrendlite.kchart.view.DrawTradeOrderView;
import com.brilaria.xtrendlite.kchart.view.LineDrawUtilView;
import com.brilaria.xtrendlite.kchart.view.MagnifierBottomLayout;
import com.brilaria.xtrendlite.kchart.vm.IndexManageVM;
import com.brilaria.xtrendlite.kchart.vm.KLineDrawTypeVM;
import com.brilaria.xtrendlite.moudle.baksource.BakSourceConfig;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderManager;
import com.brilaria.xtrendlite.moudle.product.entity.IndexItem;
import com.brilaria.xtrendlite.moudle.product.entity.OftenTargetList;
import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent;
import com.brilaria.xtrendlite.moudle.product.entity.ProductDeliveryTime;
import com.brilaria.xtrendlite.moudle.product.event.KLineEvent;
import com.brilaria.xtrendlite.moudle.product.vm.ProductStateViewModel;
import com.brilaria.xtrendlite.moudle.trade.event.ProductDetailEvent;
import com.brilaria.xtrendlite.net.HttpClientHelper;
import com.brilaria.xtrendlite.net.entity.CommonResponse4List;
import com.brilaria.xtrendlite.net.http.ListNetCallback;
import com.brilaria.xtrendlite.net.http.OkHttpManager;
import com.brilaria.xtrendlite.net.http.StreamNetCallback;
import com.brilaria.xtrendlite.netty.obs.WsOptionalLifecycleObserver;
import com.brilaria.xtrendlite.netty.response.NettyResponse;
import com.brilaria.xtrendlite.netty.util.OptionalQuoteCache;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketUtil;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.JsonUtils2;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.AccountInfoObj;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;
import com.brilaria.xtrendlite.view.rise.RiseNumberTextView;
import de.greenrobot.event.EventBus;
import navigation.LoginNavigator;
import detail.DetailSettings;
import platform.device.TradeOrderAccountInfo;
import listener.AccountInfoListener2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/*
 * 行情全屏布局
 */
public class ProductLandscapeActivity extends BaseActivity implements  View.OnClickListener, DrawTypeCallback , DrawTradeOrderView.TradeOrderDetailListener {

    /**
     * Log tag for the drawing-line flow; the numbered "打开画线" messages trace openDrawLineState
     * through onCreate, fragment creation and switching.
     */
    private final static String DRAW_TYPE_LOG_TAG = "ProductLandscapeActivity-DrawType";
    /**
     * Tags under which the two chart fragments are added, so openCycleType can find and reuse
     * them. At most one minute fragment and one K-line fragment are created; the K-line fragment
     * is reused for every non-minute cycle and learns the new cycle through productVM.postCycleLD.
     */
    public static final String MINUTES_TAG_KEY = "minutesTag";
    public static final String KLINE_TAG_KEY = "klineTag";
    /**
     * Values of openDrawLineState. EDIT shows the edit/setting panel and QUIT shows the quit
     * panel. NONE means no launcher request is pending, so later K-line switches fall back to the
     * edit panel. The intent default of 0 equals EDIT.
     */
    public static final int OPEN_DRAW_EDIT = 0;
    public static final int OPEN_DRAW_QUIT = 1;
    public static final int OPEN_DRAW_NONE = -1;

    /**
     * Written only by updateProduct, which setLastKData2 calls with an empty string.
     */
    public String typeName;
    Context context;
    String excode = null;
    String productCode = null;
    /**
     * Quote snapshot whose fields become the chart fragments' arguments. bindOptional assigns it
     * only while it is still null, and updateProduct replaces it.
     */
    public Optional lastOptional = null;
    /**
     * Trading-time info; when isClosed() is "2" the header shows a start—end range instead of the
     * quote time.
     */
    public ProductDeliveryTime productDoTime;

    UserInfoDao loginHelper;

    View iconBack;
    FrameLayout fragmentContainer = null;
    TextView tvTitleLand;
    TextView tvTimeLand;
    TextView tvOpenLand;
    TextView tvClosedLand;
    TextView tvHighLand;
    TextView tvLowLand;
    TextView tvSellLand;
    TextView tvBuyLand;
    RiseNumberTextView tvLatestLand;
    TextView tvRateLand;
    RiseNumberTextView tvSellPriceLand;
    RiseNumberTextView tvBuyPriceLand;

    View tvStatusLand;
    RecyclerView landRecycleViewCycle;
    private LinearLayout layoutBottomLand;
    private LinearLayout llLandEditAndSetting; // 编辑画线和程序化
    private LinearLayout llLandQuit; // 退出画线
    private LinearLayout llDrawTopTips;
    TextView tvDrawTopTitle,tvDrawTopContent;
    TextView tvBuySellType;
    View layoutTopLand;
    private ImageView ivLandSetting;
    private ImageView ivKlineTool;
    private ProductStateViewModel productVM;

    CycleAdapter cycleAdapter;
    private int cyclePos;

    private Fragment currentFragment;

    /**
     * Passed to CycleAdapter. It reads the tapped position from msg.what and the cycle code from
     * msg.obj, and opens that cycle first. It then hides the drawing tips, lets AddKLineViewUtil
     * check the previous drawing, and finally posts a KLineEvent with tape 1 and the position.
     * This activity's own onEventMainThread ignores tape 1.
     */
    Handler.Callback drawLineCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            LogUtil2.debug(DRAW_TYPE_LOG_TAG,"打开画线  6 startOpenDrawLine：" + openDrawLineState);
            int pos = msg.what;
            String cycleCode = (String) msg.obj;
            openCycleType(cycleCode);
            // 隐藏画线提示信息
            AddKLineViewUtil.getInstance().hideDrawTopTipsView();
            AddKLineViewUtil.getInstance().checkPrevDrawTypeStatus();
            KLineEvent event=new KLineEvent();
            event.setTape(1);
            event.setCyclePos(pos);
            EventBus.getDefault().post(event);
            return false;
        }
    };

    /**
     * Hold orders filtered to productCode. setTradeOrders replaces the whole list rather than
     * changing it in place.
     */
    private CopyOnWriteArrayList<TradeOrder> tradeOrders = new CopyOnWriteArrayList<>();
    /**
     * Notices from the reminder endpoint; refreshProductNotices draws them as help lines.
     */
    private List<ProductDetailEvent> productNotices = new ArrayList<>();

    private LineDrawUtilView lineDrawUtilView;
    private MagnifierBottomLayout magnifierBottomLayout;
    private IndexManageVM indexManageVM;
    private KLineDrawTypeVM drawToolVM;
    private List<IndexItem> mainIndexList;
    private List<IndexItem> subIndexList;
    /**
     * It is set from the "startOpenDrawLine" extra. createKLineFragment or the K-line branch of
     * openCycleType applies it to the panels and then resets it to NONE. The minute path resets it
     * to NONE without showing either panel.
     */
    private int openDrawLineState = 0; // 0：编辑画线，1：退出画线，-1、不属于进入全屏行情再打开画线

    /**
     * Does nothing when option is null or productCode is empty; excode is not checked. onCreate
     * reads every extra back under the same keys, and option and productDoTime travel as
     * Serializable extras.
     */
    public static void launch(Context context, String excode,
                              String productCode,
                              int cyclePos,
                              Optional option,
                              ProductDeliveryTime productDoTime,
                              int startOpenDrawLine) {
        if (option == null || TextUtils.isEmpty(productCode)) {
            return;
        }
        Intent intent = new Intent(context, ProductLandscapeActivity.class);
        intent.putExtra("excode", excode);
        intent.putExtra("code", productCode);
        intent.putExtra("cyclePos", cyclePos);
        intent.putExtra("lastOptional", option);
        intent.putExtra("productDoTime", productDoTime);
        intent.putExtra("startOpenDrawLine", startOpenDrawLine);
        context.startActivity(intent);
    }

    /**
     * Must run after initView, because bindOptional and updateTimeText write into the header
     * views. The listener is registered with HoldOrderManager before the manual load, so the
     * loaded orders come back through onHoldOrders. bindOptional runs before any socket tick
     * arrives, which fills the header and creates the first chart fragment.
     */
    private void initData() {
        if (loginHelper == null) {
            loginHelper = new UserInfoDao(this);
        }

        HoldOrderManager.getInstance().addCallback(tradeOrderListener);
        HoldOrderManager.getInstance().loadHoldDataManual(tradeOrderListener,"21");

        bindOptional(lastOptional);
        updateTimeText(productDoTime);
    }

    /**
     * Only onHoldOrders does anything here; account info and single order changes are ignored on
     * this screen.
     */
    AccountInfoListener2 tradeOrderListener = new AccountInfoListener2() {
        @Override
        public void onAccountInfo(AccountInfoObj obj) {

        }

        @Override
        public void onHoldOrders(TradeOrderAccountInfo tradeOrderAccountInfo, List<TradeOrder> list, String tag) {

            // The filtering and setTradeOrders run on the main thread, so updateTradeAuth pushes
            // to productVM from there. For example, with orders for XAU, XAG and XAU and
            // productCode XAU, two orders reach setTradeOrders.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    List<TradeOrder> listTradeOrder = new ArrayList<>();

                    for(TradeOrder order:list){
                        if(order.getCode().equals(productCode)){
                            listTradeOrder.add(order);
                        }
                    }
                    // A fresh CopyOnWriteArrayList is built for each callback, so tradeOrders is
                    // replaced rather than changed in place.
                    setTradeOrders(new CopyOnWriteArrayList<>(listTradeOrder));

                }
            });
        }

        @Override
        public void onOrderChanged(int position, TradeOrder tradeOrder) {

        }
    };

    /**
     * Binds every view id and registers the drawing views and this activity with AddKLineViewUtil.
     * It then builds the cycle list. It reads context, so onCreate must set context first. It runs
     * before initObservers, so productVM is still null here.
     */
    private void initView() {
        // 最新行情数据显示
        tvLatestLand = findViewById(R.id.tv_latest_land);
        tvRateLand = findViewById(R.id.tv_rate_land);
        tvTitleLand = findViewById(R.id.tv_title_land);
        tvTimeLand = findViewById(R.id.tv_time_land);
        tvOpenLand = findViewById(R.id.tv_open_land);
        tvClosedLand = findViewById(R.id.tv_closed_land);
        tvHighLand = findViewById(R.id.tv_high_land);
        tvLowLand = findViewById(R.id.tv_low_land);
        tvSellLand = findViewById(R.id.tv_sell_land);
        tvBuyLand = findViewById(R.id.tv_buy_land);

        iconBack = findViewById(R.id.iconback);
        fragmentContainer = findViewById(R.id.fragment_container);
        landRecycleViewCycle = findViewById(R.id.landRecycleViewCycle);
        layoutBottomLand = findViewById(R.id.layoutBottom_land);

        layoutTopLand = findViewById(R.id.layoutTop_land);

        tvStatusLand = findViewById(R.id.tv_status_land);
        ivLandSetting = findViewById(R.id.iv_land_setting);
        ivKlineTool = findViewById(R.id.iv_kline_tool);
        llLandQuit = findViewById(R.id.ll_land_quit);
        llLandEditAndSetting = findViewById(R.id.ll_land_edit_and_setting);
        llDrawTopTips = findViewById(R.id.ll_draw_top_tips);
        tvDrawTopTitle = findViewById(R.id.tv_draw_top_title);
        tvDrawTopContent =findViewById(R.id.tv_draw_top_content);
        lineDrawUtilView = findViewById(R.id.lduv_line_draw_util);
        magnifierBottomLayout = findViewById(R.id.magnifier_bottom_layout);
        tvBuySellType = findViewById(R.id.tv_buy_sell_type);

        // AddKLineViewUtil is a process-wide singleton. This screen hands it its own tool view,
        // magnifier and tip layout, and registers itself as the listener that receives
        // onDrawTypeChanged and onDismiss.
        AddKLineViewUtil.getInstance()
                .setLineDrawUtilView(lineDrawUtilView)
                .setMagnifierLayout(magnifierBottomLayout)
                .setLlDrawTopTips(llDrawTopTips)
                .setToolsListener(this);
        ivKlineTool.setOnClickListener(this);
        iconBack.setOnClickListener(this);
        ivLandSetting.setOnClickListener(this);
        llLandQuit.setOnClickListener(this);

        // A copy of BakSourceConfig.KLINE_CYCLES, so anything the adapter does to its list leaves
        // the shared config list alone.
        List<KlineCycle> listCycle = new ArrayList<>(BakSourceConfig.KLINE_CYCLES);

        if (landRecycleViewCycle != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            landRecycleViewCycle.setLayoutManager(layoutManager);

            // 绑定适配器
            cycleAdapter = new CycleAdapter(listCycle, cyclePos, 1, drawLineCallback);
            // The cache size equals the number of cycles, so every cycle item view stays bound
            // instead of being recycled.
            landRecycleViewCycle.setItemViewCacheSize(listCycle.size());
            landRecycleViewCycle.setAdapter(cycleAdapter);
        }
        updateTradeButtonText();
    }

    /**
     * Fetches the price reminders for this exchange and product. It returns early when either code
     * is empty or no user is stored, and in those cases productNotices stays as it was. On success
     * it replaces the list, and a null or empty response clears it. It then draws the notices into
     * the current chart through refreshProductNotices.
     */
    private void loadProductNotices() {
        if (TextUtils.isEmpty(excode) || TextUtils.isEmpty(productCode)) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        if (loginHelper == null) {
            loginHelper = new UserInfoDao(this);
        }

        if (!loginHelper.hasUser()) {
            return;
        }

        map.put("excode", excode);
        map.put("code", productCode);

        HttpClientHelper.postWithActivityCallback(
                this,
                "/news/api/quotes/reminder/list/v2",
                map,
                null,
                new ListNetCallback<CommonResponse4List<ProductDetailEvent>>(ProductDetailEvent.class) {
                    @Override
                    public void onSuccess(CommonResponse4List<ProductDetailEvent> response) {
                        // The response can arrive after the screen has started finishing; touching
                        // fragments then is skipped.
                        if (isFinishing()) return;

                        List<ProductDetailEvent> listProductNotice = response.getData();

                        if (listProductNotice != null && listProductNotice.size() > 0) {
                            productNotices.clear();
                            productNotices.addAll(listProductNotice);
                        } else {
                            productNotices.clear();
                        }
                        // productNotices is passed to its own setter, so the field keeps the same
                        // list instance after this call.
                        setProductNotices(productNotices);

                        refreshProductNotices();
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        // Failures only show the server message; any existing notices and help
                        // lines stay as they were.
                        showToast(errorMsg);
                    }
                },
                false
        );
    }

    /**
     * The socket observer is tied to this lifecycle and forwards every product event to
     * onOptionalEvent. The drawing view model's result carries an OSS key in its first item. That
     * key is downloaded, and an empty list or any exception falls back to refreshToolsData("") so
     * the chart still refreshes. productVM is obtained last, so code that runs before it must
     * null-check it.
     */
    private void initObservers() {
        getLifecycle().addObserver(new WsOptionalLifecycleObserver("详情横屏")  {
            @Override
            public void onProductEvent(OptionalEvent event) {
                onOptionalEvent(event);
            }
        });

        drawToolVM = new ViewModelProvider(this).get(KLineDrawTypeVM.class);
        drawToolVM.getDrawToolList().observe(this, listHttpResponse -> {
            try{
                // 画线数据返回后刷新
                List<SyncDrawTypeQueryObj> drawTypeBaseDaoList = listHttpResponse.getData();
                // Only the first record is used; further records in the response are ignored.
                if(ListUtils.isValidIndex(drawTypeBaseDaoList,0)){
                    String ossKey = drawTypeBaseDaoList.get(0).getDrawData();
                    loadDrawTypeFromOss(ossKey);
                }else{
                    refreshToolsData("");
                }
                LogUtil2.debug(DRAW_TYPE_LOG_TAG,"DrawType 解析后的数据 11：" + null);
            }catch(Exception e){
                e.printStackTrace();
                refreshToolsData("");
            }
        });

        indexManageVM = new ViewModelProvider(this).get(IndexManageVM.class);
        // Runs after each onResume request. Only a successful response with data replaces the
        // lists; otherwise the previous lists and cache stay in place.
        indexManageVM.getIndexManageList().observe(this, listHttpResponse -> {
            OftenTargetList oftenTargetList = listHttpResponse.getData();
            if (listHttpResponse.isSuccess() && oftenTargetList !=null){
                // 对获取的指标进行 1、分离开 2、排序 3、缓存
                mainIndexList = new ArrayList<>();
                subIndexList = new ArrayList<>();
                // Example: items (status "2", master "1"), (status "2", master "2") and (status
                // "1", master "1") give one main index, one sub index, and drop the third. Status
                // "2" items whose masterType is neither "1" nor "2" are dropped as well.
                for (IndexItem index : oftenTargetList.getOftenTargets()) {
                    // 状态为2的指标
                    if ("2".equals(index.getStatus())) {
                        if ("1".equals(index.getMasterType())) {
                            mainIndexList.add(index);
                        } else if ("2".equals(index.getMasterType())) {
                            subIndexList.add(index);
                        }
                    }
                }
                // 排序
                Collections.sort(mainIndexList);
                Collections.sort(subIndexList);

                // 缓存
                KLineCacheListUtil.getInstance().setIndexMainList(mainIndexList);
                KLineCacheListUtil.getInstance().setIndexSubList(subIndexList);
                refreshTargetData2();
            }
        });
        productVM = new ViewModelProvider(this).get(ProductStateViewModel.class);
    }


    /**
     * "min1" or "1", in any letter case, opens the minute chart; any other non-empty code opens
     * the K-line chart with that code as its interval. A new fragment gets its cycle through
     * arguments, and a reused fragment gets it through productVM.postCycleLD. A null or empty code
     * skips the switch, but the drawing views are still cleared and reloaded below.
     */
    private void openCycleType(String cycleCode) {
        if(StringUtils2.isNotEmpty(cycleCode)){
            if (cycleCode.equalsIgnoreCase("min1") || cycleCode.equalsIgnoreCase("1")) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(MINUTES_TAG_KEY);
                if (fragment == null) {
                    // createMinuteFragment returns null when lastOptional is null; switchFragment
                    // then does nothing.
                    fragment = createMinuteFragment("portrait", "0");
                } else {
                    if (llLandEditAndSetting != null) {
                        // On the minute chart both drawing panels are hidden and any pending
                        // launcher request is dropped.
                        openDrawLineState = OPEN_DRAW_NONE;
                        llLandQuit.setVisibility(View.GONE);
                        llLandEditAndSetting.setVisibility(View.GONE);
                        LogUtil2.debug(DRAW_TYPE_LOG_TAG,"打开画线  7 startOpenDrawLine：" + openDrawLineState );
                    }
                    // 通知周期变更
                    if (productVM != null) productVM.postCycleLD(cycleCode);
                }
                switchFragment(fragment, MINUTES_TAG_KEY);
            } else {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(KLINE_TAG_KEY);
                if (fragment == null) {
                    fragment = createKLineFragment(cycleCode, "portrait", "");
                } else {
                    if (llLandEditAndSetting != null) {
                        LogUtil2.debug(DRAW_TYPE_LOG_TAG,"打开画线  8 startOpenDrawLine：" + openDrawLineState );
                        // A pending launcher request picks the panel once and is then cleared;
                        // without one, the edit panel is shown.
                        if (openDrawLineState != OPEN_DRAW_NONE) {
                            if (openDrawLineState == OPEN_DRAW_EDIT) {
                                llLandEditAndSetting.setVisibility(View.VISIBLE);
                                llLandQuit.setVisibility(View.GONE);
                            } else if (openDrawLineState == OPEN_DRAW_QUIT) {
                                llLandEditAndSetting.setVisibility(View.GONE);
                                llLandQuit.setVisibility(View.VISIBLE);
                            }
                            openDrawLineState = OPEN_DRAW_NONE;
                        } else {
                            llLandEditAndSetting.setVisibility(View.VISIBLE);
                            llLandQuit.setVisibility(View.GONE);
                        }
                        LogUtil2.debug(DRAW_TYPE_LOG_TAG,"打开画线  9 startOpenDrawLine：" + openDrawLineState );
                    }
                    // 通知周期变更
                    if (productVM != null) productVM.postCycleLD(cycleCode);
                }
                switchFragment(fragment, KLINE_TAG_KEY);
            }
        }


        if(landRecycleViewCycle!=null){
            // Existing drawing views are removed first so that those from the previous cycle are
            // not left on the new chart.
            AddKLineViewUtil.getInstance().checkRemoveDrawViewBefore();
            // commit() is asynchronous. After the 500 ms delay, refreshDrawTools looks up the
            // container fragment once the switch has normally been executed, and only then
            // requests the drawings for the new cycle.
            landRecycleViewCycle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 重新绘制画线
                    refreshDrawTools();
                }
            },500);
        }

    }

    /**
     * Users who are not logged in are sent to login instead. Before the index management screen
     * opens, a per-user preference ("key_user_product_target_setting" plus the user id) is set to
     * true. The updated list is requested again in onResume on return.
     */
    public void openTargetSetting() {
        if (!TradeHelper.isLoggedIn(context)) {
            LoginNavigator.INSTANCE.navigateToLogin(context);
            return;
        }

        // 标记已进入指标设置
        SpUtils.putBoolean(context, "key_user_product_target_setting" + TradeHelper.getUserId4(context),  true);
        ProductIndexManageAct.start(context);
    }

    /*
     * 切换显示的Fragment
     */
    private void switchFragment(Fragment toFragment, String fgTag) {

        LogUtil2.debug(DRAW_TYPE_LOG_TAG,"打开画线  5 startOpenDrawLine：" + openDrawLineState );
        if (toFragment != null) {

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!toFragment.isAdded()) {

                if (currentFragment != null) {
                    transaction.hide(currentFragment).add(R.id.fragment_container, toFragment, fgTag).commit();
                } else {
                    transaction.add(R.id.fragment_container, toFragment, fgTag).commit();
                }
            } else {
                if (currentFragment != null) {
                    transaction.hide(currentFragment).show(toFragment).commit();
                }
            }

            currentFragment = toFragment;
        }

    }

    /**
     * Current user id, read in onCreate and onResume; it goes into the drawing key and into
     * refreshToolsDataByCycle.
     */
    private String userId;


    /*
     * 刷新画线工具
     */
    public void refreshDrawTools() {

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof KLineFragment) {
            if (llLandQuit != null && llLandQuit.getVisibility() == View.VISIBLE) {
                // 右边菜单的状态
                showToolsView2(true);
            } else {
                // 右边菜单的状态
                showToolsView2(false);
            }
            // 取消所有图形的选中
            AddKLineViewUtil.getInstance().setDisableDrawSelect(false);

            String cycle = ((KLineFragment) fragment).getCycle();

            // 刷新当前k线图
            AddKLineViewUtil.getInstance().refreshViewCycle(cycle);

            String cycleResult = AddKLineViewUtil.getInstance().getLocalCycleToServer(cycle);
            // Server key for drawings per user, product and cycle, e.g. userId "42", product "XAU"
            // and server cycle "60" give "drawKey_42_XAU_60". userId is read in onCreate and onResume.
            String key = "drawKey_" + userId + "_" + productCode + "_" + cycleResult;

            if (drawToolVM != null) {
                drawToolVM.requestDrawToolList(productCode, key);
            }

        }

    }


    /*
     * 绑定商品的数据
     */
    public void updateProduct(
            String typeName,
            String excode,
            String productCode,
            Optional lastOptional) {

        this.typeName = typeName;
        this.excode = excode;
        this.productCode = productCode;
        this.lastOptional = lastOptional;

        if (lastOptional != null) {
            loadCycleFragment();
        }
    }

    /*
     * 将行情数据传给当前Fragment
     * @param optional
     */
    public void setLastKData2(Optional optional) {

        if (optional != null) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof KLineFragment) {
                ((KLineFragment) fragment).setLastKData(optional);
            } else if (fragment instanceof KMinuteFragment) {
                ((KMinuteFragment) fragment).setLastKData(optional);
            } else {
                updateProduct("", optional.getType(), optional.getProductCode(), optional);
            }
        }
    }

    /*
     * 刷新指标界面
     */
    public void refreshTargetData2() {

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof KLineFragment) {
            ((KLineFragment) fragment).refreshTargetData();
        }
    }

    /**
     * 更新买卖按钮的文本
     */
    public void updateTradeButtonText() {
        if (TradeHelper.isSellDirection()) {
            tvBuySellType.setText(getResources().getString(R.string.s5_107));
        } else {
            tvBuySellType.setText(getResources().getString(R.string.s5_106));
        }
    }

    /**
     * Stores the product's orders and immediately pushes them, with the tip flags, to productVM.
     */
    public void setTradeOrders(CopyOnWriteArrayList<TradeOrder> listTradeOrderForProduct) {
        this.tradeOrders = listTradeOrderForProduct;
        updateTradeAuth(listTradeOrderForProduct);
    }

    /**
     * Reads four per-user flags. isFinished is forced false unless isSuccess or isSubmitting is
     * true; for example, with showPlSignTip true and the other two false, isFinished becomes
     * false. When showTips is off, the view model gets an empty order list and all flags false.
     * Nothing is pushed while productVM is still null.
     */
    public void updateTradeAuth(CopyOnWriteArrayList<TradeOrder> listTradeOrder) {
        boolean isRefreshing =  DetailSettings.showDepositTip(context, TradeHelper.getUserId4(context));
        boolean isFinished = DetailSettings.showPlSignTip(context, TradeHelper.getUserId4(context));
        boolean isSuccess = DetailSettings.showRiseFallTip(context, TradeHelper.getUserId4(context));
        boolean isSubmitting = DetailSettings.showBurstTip(context, TradeHelper.getUserId4(context));

        if (!isSuccess && !isSubmitting) {
            isFinished = false;
        }

        boolean isQueryTrade = DetailSettings.showTips(context, TradeHelper.getUserId4(context));
        if (isQueryTrade) {
            if (productVM != null) {
                productVM.setOrders(listTradeOrder);
                productVM.setRefreshing(isRefreshing);
                productVM.setFinished(isFinished);
                productVM.setSuccess(isSuccess);
                productVM.setSubmitting(isSubmitting);
            }
        } else {
            if (productVM != null) {
                productVM.setOrders(new CopyOnWriteArrayList<>());
                productVM.setRefreshing(false);
                productVM.setFinished(false);
                productVM.setSuccess(false);
                productVM.setSubmitting(false);
            }
        }
    }


    /**
     * With the notice setting on, the notices are drawn as help lines on whichever chart is in the
     * container. With it off, an empty list is passed so the chart shows no help lines. Other
     * fragment types receive nothing.
     */
    public void setHelpLines(List<ProductDetailEvent> listTradeOrder) {
        if (DetailSettings.showNoticeTips(context, TradeHelper.getUserId4(this))) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof KLineFragment) {
                ((KLineFragment) fragment).setHelpLineForProductNotice(listTradeOrder);
            } else if (fragment instanceof KMinuteFragment) {
                ((KMinuteFragment) fragment).setHelpLineForProductNotice(listTradeOrder);
            }
        } else {
            // 不显示辅助线
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof KMinuteFragment) {
                ((KMinuteFragment) fragment).setHelpLineForProductNotice(new ArrayList<>());
            } else if (fragment instanceof KLineFragment) {
                ((KLineFragment) fragment).setHelpLineForProductNotice(new ArrayList<>());
            }
        }
    }


    /**
     * A null argument leaves the time text unchanged. For status "2" the status view is shown and
     * the start—end range is placed into the s11_211 template. Otherwise the quote time of
     * lastOptional is shown, and tvStatusLand's visibility is left as it was.
     */
    public void updateTimeText(ProductDeliveryTime productTimes) {
        if (productTimes == null) return;

        String isClosedValue = productTimes.isClosed();
        if ("2".equals(isClosedValue)) {
            // 状态为2时显示时间区间
            tvStatusLand.setVisibility(View.VISIBLE);
            String timeEndStr = DateUtils.formatEndTime(context, productTimes.getEndTime(), true);
            String timeStartStr = DateUtils.formatStartTime(context, productTimes.getStartTime());
            String weekendText = context.getResources().getString(R.string.s11_211);
            weekendText = String.format(weekendText, timeStartStr + "—" + timeEndStr);
            tvTimeLand.setText(weekendText);
        } else {
            if (lastOptional != null && tvTimeLand != null) {
                tvTimeLand.setText(DateUtils.formatTime(context, lastOptional.getTime()));
            }
        }
    }

    /*
     * 价格实时更新
     * @param optional
     */
    public void bindOptional(Optional optional) {
        if (optional == null) return;

        if (lastOptional == null) lastOptional = optional;
        setLastKData2(optional);

        if (tvTitleLand != null) {
            if (!StringUtils2.isEmpty(optional.getTitle())) {
                tvTitleLand.setText(optional.getTitle());
            } else {
                tvTitleLand.setText(optional.getProductCode());
            }
        }

        if (productDoTime != null && "2".equals(productDoTime.isClosed())) {
            // 状态为2时显示时间区间
            String timeEndStr = DateUtils.formatEndTime(context, productDoTime.getEndTime(), true);
            String timeStartStr = DateUtils.formatStartTime(context, productDoTime.getStartTime());

            if (tvTimeLand != null)
                tvTimeLand.setText(timeStartStr + "—" + timeEndStr);
        } else {
            if (tvTimeLand != null)
                tvTimeLand.setText(DateUtils.formatTime(context, optional.getTime()));
        }

        if (tvOpenLand != null)
            tvOpenLand.setText(NumberUtils.valueOrDefault(optional.getOpening(), ""));
        if (tvClosedLand != null)
            tvClosedLand.setText(NumberUtils.valueOrDefault(optional.getClosed(), ""));
        if (tvHighLand != null)
            tvHighLand.setText(NumberUtils.valueOrDefault(optional.getHighest(), ""));
        if (tvLowLand != null)
            tvLowLand.setText(NumberUtils.valueOrDefault(optional.getLowest(), ""));
        if (tvSellLand != null)
            tvSellLand.setText(NumberUtils.valueOrDefault(optional.getSellone(), ""));
        if (tvBuyLand != null)
            tvBuyLand.setText(NumberUtils.valueOrDefault(optional.getBuyone(), ""));

        // The colour follows the sign of the rate: above zero uses color_opt_gt, exactly zero uses
        // color_opt_eq, and below zero keeps color_opt_lt. For example, a rate of -0.5 keeps
        // color_opt_lt.
        int color = getResources().getColor(R.color.color_opt_lt);
        double rate = optional.getRate();

        if (rate > 0) {
            color = getResources().getColor(R.color.color_opt_gt);
        }
        if (rate == 0) {
            color = getResources().getColor(R.color.color_opt_eq);
        }

        if (tvSellPriceLand != null && tvBuyPriceLand != null) {
            tvSellPriceLand.setTextByAnimation(NumberUtils.valueOrDefault(optional.getSellone(), NumberUtils.valueOrDefault(optional.getNewest(), "")));
            tvBuyPriceLand.setTextByAnimation(NumberUtils.valueOrDefault(optional.getSellone(), NumberUtils.valueOrDefault(optional.getNewest(), "")));

            tvSellPriceLand.setTextColor(color);
            tvBuyPriceLand.setTextColor(color);
        }

        if (tvLatestLand != null) {
            // TradeHelper.getOptionalPrice is passed first, with getNewest and then an empty
            // string as defaults to NumberUtils.valueOrDefault.
            tvLatestLand.setTextByAnimation(NumberUtils.valueOrDefault(TradeHelper.getOptionalPrice(optional),NumberUtils.valueOrDefault(optional.getNewest(), "")));
            tvLatestLand.setTextColor(color);
        }

        if (tvRateLand != null) {
            //保持保证金和盈亏之间有4个空格的间隔
            tvRateLand.setText(optional.getShowMargin() + "    " +optional.getShowMp());
            tvRateLand.setTextColor(color);
        }

        tvSellLand.setTextColor(color);
        tvBuyLand.setTextColor(color);
    }

    /**
     * Only the K-line chart has the drawing tool view; a minute chart ignores the request.
     */
    public void showToolsView2(boolean isShow) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof KLineFragment) {
            ((KLineFragment) fragment).showToolsView(isShow);
        }
    }

    /**
     * AddKLineViewUtil calls this as points of a drawing are placed, and a null point list counts
     * as zero points. While fewer than the maximum points are placed, the tip shows the drawing's
     * name and progress; for example, a maximum of 2 with 1 placed fills s5_404 with "2" and "1".
     * Once the count reaches the maximum, the tip shows s5_405, the right-side selection is
     * cleared, and the tip hides two seconds later.
     */
    @Override
    public void onDrawTypeChanged(DrawTypeBaseDao drawTypeBaseDao) {
        if (drawTypeBaseDao != null) {
            LogUtil2.debug(DRAW_TYPE_LOG_TAG,"设置画图对象："+drawTypeBaseDao.toString());
            int maxPointsCount = drawTypeBaseDao.getMaxPointsCount();
            List<TouchTimePrice> pointsTouch = drawTypeBaseDao.getPointsTouch();
            int itemCount = pointsTouch == null ? 0 : pointsTouch.size();
            if (itemCount < maxPointsCount) {
                AnalyticsUtils.logEvent2(this, "drawing_guide_text_show");
                llDrawTopTips.setVisibility(View.VISIBLE);
                tvDrawTopTitle.setText(String.format(getResources().getString(R.string.s5_403), getResources().getString(drawTypeBaseDao.getDrawTypeMsgResId())));
                tvDrawTopContent.setVisibility(View.VISIBLE);
                tvDrawTopContent.setText(String.format(getResources().getString(R.string.s5_404), (maxPointsCount + ""), (itemCount + "")));
            } else {
                AnalyticsUtils.logEvent2(this, "draw_done_text_show");
                tvDrawTopContent.setVisibility(View.GONE);
                tvDrawTopTitle.setText(getResources().getString(R.string.s5_405));
                clearRightSelect2(); // 取消画线的编辑状态
                onDismiss();
            }
        }
    }

    /**
     * -1 is passed to clearRightSelect; only a K-line chart receives it.
     */
    public void clearRightSelect2() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof KLineFragment) {
            ((KLineFragment) fragment).clearRightSelect(-1);
        }
    }

    /**
     * 关闭所有委托单视图
     */
    public void closeAllTradeOrderViews() {
        boolean isQueryTrade = DetailSettings.showTips(context, TradeHelper.getUserId4(context));
        if (isQueryTrade) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof KLineFragment) {
                ((KLineFragment) fragment).closeAllTradeOrderView();
            } else if (fragment instanceof KMinuteFragment) {
                ((KMinuteFragment) fragment).closeAllTradeOrderView();
            }
        }
    }

    /**
     * DrawTradeOrderView.TradeOrderDetailListener callbacks; none of them does anything on this
     * screen.
     */
    @Override
    public void refreshOrderDetail(TradeOrder tradeOrder) {
    }

    @Override
    public void showDetail(TradeOrder tradeOrder) {
    }

    @Override
    public void hideDetail() {
    }

    /**
     * Switches back to the edit/setting panel and hides the K-line tool view; it is the reverse of
     * showQuitPanel.
     */
    public void hideQuitPanel() {
        llLandQuit.setVisibility(View.GONE);
        llLandEditAndSetting.setVisibility(View.VISIBLE);
        showToolsView2(false);
    }

    /**
     * Creates the first chart only while the container is empty. It takes the cycle at the
     * adapter's selected position, and does nothing when the adapter is null or the position is
     * outside the list.
     */
    public void loadCycleFragment() {
        // 首次进来fragment为 null
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            if (cycleAdapter != null) {
                int selectPos = this.cycleAdapter.getSelectPos();
                List<KlineCycle> listCycle = cycleAdapter.getGoodsList();

                if (ListUtils.isValidIndex(listCycle,selectPos)) {
                    KlineCycle data = listCycle.get(selectPos);
                    openCycleType(data.getCode());
                }

            }
        }
    }

    /**
     * Hides the drawing tip 2000 ms after the call; each call posts its own delayed hide.
     */
    @Override
    public void onDismiss() {
        if (llDrawTopTips != null) {
            llDrawTopTips.postDelayed(new Runnable() {
                @Override
                public void run() {
                    llDrawTopTips.setVisibility(View.GONE);
                }
            }, 2000);
        }
    }

    /**
     * Returns null while lastOptional is null. It records "1" as the current cycle in CycleConfig
     * and hides both drawing panels. The new fragment's arguments come from lastOptional,
     * including the baksource start, middle and stop times. loadDataNot is added only when
     * non-empty; openCycleType passes "0".
     */
    protected Fragment createMinuteFragment(String viewPage, String loadDataNot) {
        if (lastOptional == null) return null;

        CycleConfig.setCurrentCycle(context, "1");
        if (llLandEditAndSetting != null) {
            openDrawLineState = OPEN_DRAW_NONE;
            llLandQuit.setVisibility(View.GONE);
            llLandEditAndSetting.setVisibility(View.GONE);
            LogUtil2.debug(DRAW_TYPE_LOG_TAG,"打开画线  2 startOpenDrawLine：" + openDrawLineState );
        }

        Fragment f = new KMinuteFragment();
        Bundle args = new Bundle();
        args.putString("treaty", lastOptional.getTreaty());
        args.putString("type", lastOptional.getType());
        args.putString("closed", lastOptional.getClosed());
        args.putString("code", lastOptional.getProductCode());
        args.putInt("goodsid", lastOptional.getGoodsid());
        args.putString("source", lastOptional.getType());
        args.putString("startTimeStr", lastOptional.getBaksourceStart());
        args.putString("stopTimeStr", lastOptional.getBaksourceEnd());
        args.putString("middleTimeStr", lastOptional.getBaksourceMiddle());
        args.putString("viewPage", viewPage);
        if (StringUtils2.isNotEmpty(loadDataNot)) {
            args.putString("loadDataNot", loadDataNot);
        }
        f.setArguments(args);
        return f;
    }


    /**
     * Back and settings both finish any pending drawing: tips are hidden, the previous drawing is
     * checked for sync, and all draw states are cancelled, all before leaving the chart. The tool
     * and quit buttons need a logged-in user; otherwise login opens instead.
     */
    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        int vid = v.getId();
        if (vid == R.id.iconback) {
            // 销毁画线绘制对象
            AddKLineViewUtil.getInstance().hideDrawTopTipsView();
            AddKLineViewUtil.getInstance().checkPrevDrawTypeStatus();// 检测是否需要同步画线信息
            AddKLineViewUtil.getInstance().cancelAllDrawStatus();
            finish();
        }else if(vid == R.id.iv_land_setting){
            // 销毁画线绘制对象
            AddKLineViewUtil.getInstance().hideDrawTopTipsView();
            AddKLineViewUtil.getInstance().checkPrevDrawTypeStatus();// 检测是否需要同步画线信息
            AddKLineViewUtil.getInstance().cancelAllDrawStatus();
            openTargetSetting();
        } else if (vid == R.id.iv_kline_tool) {
            if(!TradeHelper.isLoggedIn(this)){
                LoginNavigator.INSTANCE.navigateToLogin(this);
                return;
            }
            showQuitPanel();
        } else if (vid == R.id.ll_land_quit) {
            if(!TradeHelper.isLoggedIn(this)){
                LoginNavigator.INSTANCE.navigateToLogin(this);
                return;
            }
            AddKLineViewUtil.getInstance().hideDrawTopTipsView();
            AddKLineViewUtil.getInstance().checkPrevDrawTypeStatus();// 检测是否需要同步画线信息
            AddKLineViewUtil.getInstance().cancelAllDrawStatus();
            hideQuitPanel();
            AnalyticsUtils.logEvent2(getBaseContext(), "draw_float_quit_click");
        }

    }

    /**
     * Only logs the new orientation; layout and fragments are not rebuilt here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        LogUtil2.logError(DRAW_TYPE_LOG_TAG, "横竖屏状态怎么还会有问题 -  onConfigurationChanged===" + newConfig.orientation);
    }

    /**
     * Extras are read before initView because the cycle adapter needs cyclePos. A missing cyclePos
     * means the first cycle, and a missing startOpenDrawLine means OPEN_DRAW_EDIT. EventBus
     * registration is guarded so it happens only once. initView runs before initData because
     * initData writes into the bound views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentViewWithStatusBarRes(R.layout.product_chart_fragment_landscape);

        this.context = this;

        excode = getIntent().getStringExtra("excode");
        productCode = getIntent().getStringExtra("code");
        cyclePos = getIntent().getIntExtra("cyclePos", 0);
        lastOptional = (Optional) getIntent().getSerializableExtra("lastOptional");
        productDoTime = (ProductDeliveryTime) getIntent().getSerializableExtra("productDoTime");
        openDrawLineState = getIntent().getIntExtra("startOpenDrawLine", 0);
        LogUtil2.debug(DRAW_TYPE_LOG_TAG,"打开画线  1 startOpenDrawLine：" + openDrawLineState );

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Read here and again on every resume, so a later login or logout changes the drawing key user.
        userId = TradeHelper.getUserId4(this);

        initView();
        initObservers();
        initData();
        loadProductNotices();

        AnalyticsUtils.logEvent2(this, "market_full_screen_show");


    }

    /**
     * The listener is removed from the HoldOrderManager singleton so that no hold-order callbacks
     * reach this activity after destruction. The EventBus unregister is wrapped so that an
     * exception it throws is only printed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        HoldOrderManager.getInstance().removeCallback(tradeOrderListener);
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus delivers this on the main thread. Only tape 2 with a non-null quote updates the
     * screen; tape 1, which this activity posts itself on a cycle tap, is ignored here.
     */
    public void onEventMainThread(KLineEvent event) {
        if (event != null) {
            if (1 != event.getTape()) {
                if (2 == event.getTape()) {// EventBus通知改变价格
                    Optional mOpt = event.getMOptional();
                    if (mOpt != null) {
                        bindOptional(mOpt);
                    }
                }
            }
        }
    }

    /**
     * userId is refreshed so the drawing key follows the user who is logged in now. For a
     * logged-in user the index list is requested with "2", and the result is split and cached by
     * the observer from initObservers.
     */
    @Override
    public void onResume() {
        super.onResume();
        userId = TradeHelper.getUserId4(this);

        if(TradeHelper.isLoggedIn(this)){
            indexManageVM.requestIndexManageList("2");
        }
    }

    /**
     * Stores interval as the current cycle in CycleConfig. It consumes a pending launcher request
     * for the drawing panels; with none pending, it shows the edit panel. It then builds the
     * arguments from lastOptional. Unlike createMinuteFragment it does not return null when
     * lastOptional is null.
     */
    protected KLineFragment createKLineFragment(String interval, String viewPage, String loadDataNot) {
        CycleConfig.setCurrentCycle(context, interval);
        if (llLandEditAndSetting != null) {
            LogUtil2.debug(DRAW_TYPE_LOG_TAG,"打开画线  3 startOpenDrawLine：" + openDrawLineState );
            if (openDrawLineState != OPEN_DRAW_NONE) {
                if (openDrawLineState == OPEN_DRAW_EDIT) {
                    llLandEditAndSetting.setVisibility(View.VISIBLE);
                    llLandQuit.setVisibility(View.GONE);
                } else if (openDrawLineState == OPEN_DRAW_QUIT) {
                    llLandEditAndSetting.setVisibility(View.GONE);
                    llLandQuit.setVisibility(View.VISIBLE);
                }
                openDrawLineState = OPEN_DRAW_NONE;
            } else {
                llLandEditAndSetting.setVisibility(View.VISIBLE);
                llLandQuit.setVisibility(View.GONE);
            }
            LogUtil2.debug(DRAW_TYPE_LOG_TAG,"打开画线  4 startOpenDrawLine：" + openDrawLineState );
        }

        Bundle args = new Bundle();
        args.putString("treaty", lastOptional.getTreaty());
        args.putString("type", lastOptional.getType());
        args.putString("interval", interval);
        args.putString("closed", lastOptional.getClosed());
        args.putString("code", lastOptional.getProductCode());
        args.putInt("goodsid", lastOptional.getGoodsid());
        args.putString("source", lastOptional.getType());
        args.putString("viewPage", viewPage);
        if (StringUtils2.isNotEmpty(loadDataNot)) {
            args.putString("loadDataNot", loadDataNot);
        }
        return KLineFragment.newInstance(args);

    }

    /**
     * Both getters return a new empty list on each call; the split lists from initObservers are
     * kept in mainIndexList, subIndexList and KLineCacheListUtil.
     */
    public List<IndexItem> getMainIndexList() {
        return new ArrayList<>();
    }

    public List<IndexItem> getSubIndexList() {
        return new ArrayList<>();
    }

    public Optional getLastOptional() {
        return lastOptional;
    }

    /**
     * Passes a tapped order to whichever chart type is in the container; other fragment types
     * ignore it.
     */
    public void onTradeOrderClicked(TradeOrder tradeOrder) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof KMinuteFragment) {
            // 分时
            ((KMinuteFragment) fragment).isClickTradeOrderView(tradeOrder);
        } else if (fragment instanceof KLineFragment) {
            // K线
            ((KLineFragment) fragment).isClickTradeOrderView(tradeOrder);
        }
    }

    /*
     * 刷新数据
     */
    public void refreshToolsData(String ossKey) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof KLineFragment) {
            KLineFragment kLineFragment = (KLineFragment) fragment;
            String cycle = kLineFragment.getCycle();
            KLineView kLineView = kLineFragment.getkLineView();
            // 取消所有图形的选中
            AddKLineViewUtil.getInstance().setDisableDrawSelect(false);
            AddKLineViewUtil.getInstance().refreshToolsDataByCycle(productCode, userId, cycle, kLineView, null);
        }
    }

    /**
     * Shows the quit panel and the K-line tool view; hideQuitPanel reverses both.
     */
    public void showQuitPanel() {
        llLandQuit.setVisibility(View.VISIBLE);
        llLandEditAndSetting.setVisibility(View.GONE);
        showToolsView2(true);
    }

    /*
     * 根据OSS的key值下载画线数据
     */
    public void loadDrawTypeFromOss(String ossKey) {

        OkHttpManager.getInstance().downloadOss(ossKey, new StreamNetCallback(){

            @Override
            public void onSuccess(String data) {

                SyncDrawTypeSendObj dataObj = null;
                try{
                    dataObj = JsonUtils2.fromJson3(data,SyncDrawTypeSendObj.class);
                }catch(Exception e){
                    e.printStackTrace();
                }


                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                if (fragment instanceof KLineFragment) {
                    KLineFragment kLineFragment = (KLineFragment) fragment;
                    String cycle = kLineFragment.getCycle();
                    KLineView kLineView = kLineFragment.getkLineView();
                    // 取消所有图形的选中
                    AddKLineViewUtil.getInstance().setDisableDrawSelect(false);
                    AddKLineViewUtil.getInstance().refreshToolsDataByCycle(productCode, userId, cycle, kLineView, dataObj);
                }


            }

            @Override
            public void onError(String errCode, String errMsg) {
                refreshToolsData("");
            }
        });

    }

    public void setProductNotices(List<ProductDetailEvent> listProductNotice) {
        this.productNotices = listProductNotice;
    }

    /**
     * The first wrapper subscribes by quote object and is called on socket connect. The second
     * subscribes by exchange and product code.
     */
    public void subscribeOptional(Optional optional) {
        MarketSocketUtil.subscribe(optional);
    }

    public void subscribeProduct(String excode, String productCode) {
        MarketSocketUtil.subscribeByExchange(excode, productCode);
    }

    /**
     * Handled on the main thread. On "connect", lastOptional is subscribed again so quotes resume
     * after a reconnect. Extra-time responses are only logged and heartbeats are ignored. For
     * "qp", each key in the subscription list is looked up in OptionalQuoteCache, and a quote is
     * bound only if its type and product code both equal lastOptional's. For example, with keys a
     * and b, where a maps to another product, only b's quote updates the screen.
     */
    public void onOptionalEvent(final OptionalEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (event == null) return;

                NettyResponse<Optional> nettyResponse = event.getNettyResponse();
                if (nettyResponse == null) return;

                if("connect".equals(nettyResponse.getType())){
                    subscribeOptional(lastOptional);
                } else {
                    if ("TYPE_NORES_EXTRATIME".equals(nettyResponse.getType())) {
                        // 延时响应时间
                        LogUtil2.debug(DRAW_TYPE_LOG_TAG,"设置产品数据  TYPE_NORES_EXTRAHEARTTIME");
                    } else {
                        if(!"RECIVE_HEART".equals(nettyResponse.getType())){
                            if("qp".equals(nettyResponse.getType())){
                                CopyOnWriteArrayList<String> listSubs =  nettyResponse.getSubsList();
                                if(listSubs!=null){
                                    for(String hashCode:listSubs){
                                        Optional optional = OptionalQuoteCache.getInstance().getOptional(hashCode);
                                        if(optional!=null){
                                            if(lastOptional!=null&&lastOptional.getType()!=null&&lastOptional.getProductCode()!=null){
                                                if(lastOptional.getType().equals(optional.getType())&&
                                                        lastOptional.getProductCode().equals(optional.getProductCode())){
                                                    // 通知自己的
                                                    bindOptional(optional);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * Pushes the stored orders to productVM again, re-reading the current per-user tip flags.
     */
    public void refreshTradeOrders() {
        updateTradeAuth(tradeOrders);
    }

    /**
     * Redraws the stored notices as help lines, applying the current notice setting.
     */
    public void refreshProductNotices() {
        setHelpLines(productNotices);
    }



}
