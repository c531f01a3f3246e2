/*
 * Runs the order screen for one product code, with a ViewPager2 holding three fragments (market
 * order, pending order, product info) linked to a TabLayout. The static start helpers pack the
 * code, direction, source and starting tab into Intent extras. onCreate reads these back, then
 * runs initView, observeViewModels, initData and setupTabs in that order; the first onResume
 * either applies a detail it already holds or requests one. Each applied product detail sets the
 * product and its margin, lite-margin and PL formula objects, and those objects decide which extra
 * symbols get subscribed. Quotes from the KChartViewModel list or from socket "qp" events write
 * bid/ask into those shared formula objects and push them to both order fragments, while the
 * fragments call back into the public methods.
 */
package com.brilaria.xtrendlite.moudle.trade.act;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.prefs.LogUtil2;
import app.credit.CreditInfo;
import app.model3.NoviceGuideObj;
import model.OrderDetail;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.dao.DataCacheDao;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.entity.cache.DataCacheObj;
import com.brilaria.xtrendlite.moudle.baksource.BakSourceConfig;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderTimeManager;
import com.brilaria.xtrendlite.moudle.me.vm.NoviceGuideBubbleVm;
import com.brilaria.xtrendlite.moudle.notice.util.GuideStepApi;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.NoviceGuideStore;
import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent;
import com.brilaria.xtrendlite.moudle.product.vm.KChartViewModel;
import com.brilaria.xtrendlite.moudle.trade.adapter.TradeFragmentAdapter;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeDataBundle;
import com.brilaria.xtrendlite.moudle.trade.event.FragmentPageEvent;
import com.brilaria.xtrendlite.moudle.trade.event.OptionEvent;
import com.brilaria.xtrendlite.moudle.trade.event.TradeRateEvent;
import com.brilaria.xtrendlite.moudle.trade.fragment.TradeCreateFragment;
import com.brilaria.xtrendlite.moudle.trade.fragment.TradePendingOrderFragment;
import com.brilaria.xtrendlite.moudle.trade.fragment.TradeProductInfoFragment;
import com.brilaria.xtrendlite.moudle.trade.vm.TradeSharedViewModel;
import com.brilaria.xtrendlite.moudle.trade.vm.TradeV2VM;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.netty.obs.WsOptionalLifecycleObserver;
import com.brilaria.xtrendlite.netty.response.NettyResponse;
import com.brilaria.xtrendlite.netty.util.OptionalQuoteCache;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketUtil;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.JsonUtils2;
import com.brilaria.xtrendlite.tools.KeyboardUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.TradeHoldPLFormulaObj;
import com.brilaria.xtrendlite.trade.entity.TradePositionsObj;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.entity.TradeProductLeversObj;
import com.brilaria.xtrendlite.trade.entity.TradeProductMarginFormulaLiteObj;
import com.brilaria.xtrendlite.trade.entity.TradeProductMarginFormulaObj;
import com.brilaria.xtrendlite.trade.entity.TradeProductSpec;
import com.brilaria.xtrendlite.view.viewpager2.TabLayoutMediator;
import com.brilaria.xtrendlite.view.widget.TabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 下单页面：建立仓位、委托、产品信息三个 tab
 * 使用 ViewPager2 + TabLayout 切换
 */
public class TradeCreatePendingAct extends BaseActivity {

    /**
     * Used as the log tag and as the prefix of the caller string sent with
     * requestCreateProductInfo, which gives "TradeCreatePendingAct>onResume".
     */
    private static final String TAG = TradeCreatePendingAct.class.getSimpleName();
    /**
     * Starts at 2 and is overwritten in onCreate from the "typeBuy" string extra; a missing or
     * non-numeric extra falls back to 2.
     */
    int typeBuy = 2;
    /**
     * 来源页面
     */
    private String sourcePage = "";

    /**
     * Bound in initView; setupTabs dereferences it, so initView must run before setupTabs.
     */
    private ViewPager2 viewPager;

    /**
     * Obtained in observeViewModels; its detail LiveData feeds applyProductDetail, and it also
     * sends lever changes in submitLever.
     */
    private TradeV2VM tradeCreateViewModel;
    /**
     * Its optionals LiveData receives the snapshot requested by subscribeProductQuotes, which the
     * optionals observer routes to the fragments.
     */
    private KChartViewModel productViewModel;
    private String lastRequestKey = "";

    private Context baseContext;
    private String sourceType;
    private String chatRoomId;
    private String code;
    private String channelId;
    /**
     * Starting tab index as a string ("0" create, "1" pending, "2" product info); setupTabs parses
     * it with 0 as the default.
     */
    private String currentItem;
    private boolean useCredit;
    /**
     * When true, initData shows one long toast during onCreate.
     */
    private boolean showPendingToast;

    /**
     * Re-read on every onResume, where an empty value finishes the activity. It is also the owner
     * key for the cached positions JSON.
     */
    private String userId;
    /**
     * Set either from the "noviceGuideObj" extra or from the guide-status response. Whenever it is
     * set, applyNoviceGuideStep runs, and setupTabs copies it into the fragments' bundle.
     */
    NoviceGuideObj noviceGuideObj;
    /**
     * 新手引导bubble
     */
    private NoviceGuideBubbleVm leverViewModel;
    /**
     * Values for the source argument of applyLeverBubble: "0" reaches both order fragments, "2"
     * only the create fragment and "1" only the pending fragment.
     */
    public static final String SOURCE_CREATE = "0";
    public static final String SOURCE_PENDING = "1";
    public static final String SOURCE_PRODUCT = "2";
    // 是否为首次 onResume
    private boolean needRefreshOnResume;
    /**
     * Starts false, so detail responses are applied until lockProductSwitch is called.
     */
    private boolean productSwitchLocked;


    /**
     * 当前交易详情model，设置 product positionModel
     */
    private TradeDataBundle tradeCreateDetail;
    /**
     * Replaced by applyProductDetail and updateProductAndLever. submitLever takes the productId of
     * its first spec, and productInfoFragment receives it.
     */
    private TradeProduct product;
    /**
     * 产品交易保证金换汇公式常量模型，实时行情的扩展
     */
    private TradeProductMarginFormulaObj marginFormula;
    /**
     * 平台补偿实时行情
     */
    private TradeProductMarginFormulaLiteObj liteMarginFormula;
    /**
     * 现汇浮动盈亏换汇公式
     */
    private TradeHoldPLFormulaObj plFormula;


    /**
     * Created at the end of observeViewModels, so initData (switchTab) and restorePositionsCache
     * must run after that method.
     */
    private TradeSharedViewModel positionsViewModel;
    private TradeFragmentAdapter tabAdapter;
    private TabLayout tabLayout;

    /**
     * Entry i is ViewPager page i and tab i; configureTab looks up the tag by that position.
     */
    private List<FragmentPageEvent> tabItems;
    /**
     * The fragment references are null until setupTabs runs, which is why most call sites check
     * them for null before calling.
     */
    private TradeCreateFragment createFragment;
    private TradePendingOrderFragment pendingFragment;
    private TradeProductInfoFragment productInfoFragment;

    /**
     * 启动 新建立单Activity
     */
    public static void startWithChannel(Context context, String code, int typeBuy, String orderSource,
                                        String chatRoomId, String channelId) {
        // Opens on tab "0" without credit and with an empty sourcePage; typeBuy is stored as a
        // string because onCreate reads it with getStringExtra and parses it.
        Intent intent = new Intent(context, TradeCreatePendingAct.class);
        intent.putExtra("code", code);
        intent.putExtra("typeBuy", "" + typeBuy);
        intent.putExtra("chatRoomId", chatRoomId);
        intent.putExtra("sourcePage", "");
        intent.putExtra("orderSource", orderSource);
        intent.putExtra("channelId", channelId);
        intent.putExtra("currentItem", "0");
        intent.putExtra("useCredit", false);
        context.startActivity(intent);
    }


    /**
     * 启动 新建立单Activity
     *
     * @param code            交易code
     * @param typeBuy         交易方向
     * @param orderSource     来源
     * @param chatRoomId      房间号
     * @param sourcePage      页面来源
     * @param currentItem     开始tab(0建立仓位；1委托单；2产品信息)
     * @param tradeCreateDetail 交易详情（不写入 Intent）
     * @param useCredit       是否使用赠金
     * @param noviceGuideObj 新手引导bubble
     */

    public static void startWithDetail(Context context, String code, int typeBuy, String orderSource, String chatRoomId,
                                       String sourcePage, String currentItem, TradeDataBundle tradeCreateDetail, boolean useCredit, NoviceGuideObj noviceGuideObj) {
        // A null context returns without starting anything.
        if (context == null)
            return;
        Intent intent = new Intent(context, TradeCreatePendingAct.class);
        intent.putExtra("code", code);
        intent.putExtra("typeBuy", "" + typeBuy);
        intent.putExtra("chatRoomId", chatRoomId);
        intent.putExtra("sourcePage", sourcePage);
        intent.putExtra("orderSource", orderSource);
        intent.putExtra("currentItem", currentItem);
        intent.putExtra("useCredit", useCredit);
        // Stored as a Serializable extra; onCreate reads it back only when the extra is present.
        intent.putExtra("noviceGuideObj", noviceGuideObj);
        context.startActivity(intent);
    }

    /** 启动 新建立单Activity  */
    public static void startWithPendingToast(Context context, String code, int typeBuy, String orderSource,
                                  String chatRoomId, String channelId,
                                  String sourcePage, String currentItem, TradeDataBundle tradeCreateDetail, boolean useCredit, boolean showPendingToast) {
        if (context == null)
            return;
        Intent intent = new Intent(context, TradeCreatePendingAct.class);
        intent.putExtra("code", code);
        intent.putExtra("typeBuy", "" + typeBuy);
        intent.putExtra("chatRoomId", chatRoomId);
        intent.putExtra("channelId", channelId);
        intent.putExtra("sourcePage", sourcePage);
        intent.putExtra("orderSource", orderSource);
        intent.putExtra("currentItem", currentItem);
        intent.putExtra("useCredit", useCredit);
        // onCreate reads this flag with a default of false, so the other launchers never trigger
        // the toast.
        intent.putExtra("showPendingToast", showPendingToast);
        context.startActivity(intent);

    }

    /**
     * 委托单转换为当前页面
     */
    public static void startFromEntrustOrder(Context context, OrderDetail entrustOrder) {
        if (context == null || entrustOrder == null)
            return;
        Intent intent = new Intent(context, TradeCreatePendingAct.class);
        // The whole order travels in the "entrustOrder" extra, and getEditPendingData returns it
        // later; currentItem "1" opens the pending tab.
        intent.putExtra("code", entrustOrder.getCode());
        intent.putExtra("typeBuy", entrustOrder.getType());
        intent.putExtra("entrustOrder", entrustOrder);
        intent.putExtra("chatRoomId", "");
        intent.putExtra("sourcePage", "");
        intent.putExtra("orderSource", "");
        intent.putExtra("currentItem", "1");
        context.startActivity(intent);
    }

    /** 启动 新建立单Activity，默认建立仓位 tab */
    public static void start(Context context, String code, int typeBuy, String orderSource) {
        // Delegates with an empty chat room and sourcePage, tab "0", no credit and no guide
        // object.
        startWithDetail(context, code, typeBuy, orderSource, "", "", "0", null, false, null);
    }

    /** 启动 新建立单Activity，不带频道和委托提示 */
    public static void startWithSourcePage(Context context, String code, int typeBuy, String orderSource, String chatRoomId,
                                           String sourcePage, String currentItem, TradeDataBundle tradeCreateDetail, boolean useCredit) {
        // Goes through startWithPendingToast with an empty channelId and the toast turned off.
        startWithPendingToast(context, code, typeBuy, orderSource, chatRoomId, "", sourcePage, currentItem, tradeCreateDetail, useCredit,
                false);
    }

    /** 启动 新建立单Activity，带新手引导 */
    public static void startWithNoviceGuide(Context context, String code, int typeBuy, String orderSource, NoviceGuideObj noviceGuideObj) {
        // Same defaults as start, but carries the guide object so setupTabs can pass it to the
        // fragments.
        startWithDetail(context, code, typeBuy, orderSource, "", "", "0", null, false, noviceGuideObj);
    }

    /** 启动 新建立单Activity，指定是否使用赠金 */
    public static void startWithCredit(Context context, String code, int typeBuy, String orderSource, boolean useCredit) {
        // Same defaults as start, except for the credit flag.
        startWithDetail(context, code, typeBuy, orderSource, "", "", "0", null, useCredit, null);
    }

    /** 启动 新建立单Activity，默认委托单 tab */
    public static void startPending(Context context, String code, int typeBuy, String orderSource) {
        // Same as start, but opens on tab "1".
        startWithDetail(context, code, typeBuy, orderSource, "", "", "1", null, false, null);
    }

    /**
     * 按引导类型处理杠杆新手引导第3步
     */
    private void applyNoviceGuideStep(boolean sourceGuide) {
        // sourceGuide appears only in this log line; the branch taken depends solely on
        // levelGuideType.
        LogUtil2.error("NoviceGuideObj", "lever  step 3  sourceGuide=" + sourceGuide);
        if (noviceGuideObj != null) {
            // Only "1" and "2" are handled; any other type, including null, does nothing.
            String levelGuideTypeValue = noviceGuideObj.getLevelGuideType();
            if ("1".equals(levelGuideTypeValue)) {
                // In type "1", while this bubble is not yet shown, the guide starts with false and
                // nothing is saved; once it has been shown, the step is recorded first and the
                // guide starts with true.
                if (!noviceGuideObj.isBubbleShown("A-a-2-1")) {
                    if (null != createFragment)
                        createFragment.startNoviceGuide(noviceGuideObj, false);
                } else {
                    HashMap<String, String> keyExtra = new HashMap<>();
                    keyExtra.put("code", code);
                    keyExtra.put("strong", "1");
                    keyExtra.put("deviceType", "1");
                    // The key is a scheme URL built from the route name and the
                    // code/strong/deviceType extras; it identifies the step passed to
                    // saveGuideStatus.
                    String key = SchemeRouter.buildSchemeUrl("tradeCreateEntrust", keyExtra);
                    // flowType 1 reports the step with an empty string. Otherwise, account kinds 1
                    // and 3 save through GuideStepApi with the key, and every other kind saves
                    // locally through NoviceGuideStore.
                    if (noviceGuideObj.getFlowType() == 1) {
                        GuideStepApi.INSTANCE.reportGuideStep("");
                    } else {
                        int accountKind = TradeHelper.getAccountKind(this);
                        if (accountKind == 1 || accountKind == 3)
                            GuideStepApi.INSTANCE.saveGuideStatus(key, null, 1);
                        else
                            NoviceGuideStore.INSTANCE.saveGuideModel(this, 1);
                    }
                    if (null != createFragment)
                        createFragment.startNoviceGuide(noviceGuideObj, true);
                }
            } else if ("2".equals(levelGuideTypeValue)) {
                // Boolean.TRUE.equals treats a missing key or a null value as false, so the status
                // is saved until the map marks this step true.
                boolean stepStatus_3 = Boolean.TRUE.equals(noviceGuideObj.getLeverWeakGuide().get("A-b-3-1"));
                LogUtil2.error("NoviceGuideObj", "lever weak step 3  stepStatus=" + stepStatus_3);
                if (!stepStatus_3) {
                    HashMap<String, String> keyExtra = new HashMap<>();
                    keyExtra.put("code", code);
                    keyExtra.put("strong", "2");
                    keyExtra.put("deviceType", "1");
                    String key = SchemeRouter.buildSchemeUrl("tradeCreateEntrust", keyExtra);
                    GuideStepApi.INSTANCE.saveGuideStatus(key, null, 1);
                }
                // Type "2" starts the guide with true whether or not a status was saved just now.
                if (null != createFragment)
                    createFragment.startNoviceGuide(noviceGuideObj, true);
            }
        }
    }

    private void initData() {

        // Switches the shared view model to the hold-order type id mapped for this code.
        String typeId = HoldOrderTimeManager.getInstance().getTypeId(code);
        positionsViewModel.switchTab(typeId);

        // A guide object from the intent is applied at once; without one, the status query answers
        // through getStatusResult, which builds the object and calls applyNoviceGuideStep(false).
        // setupTabs has not run yet, so createFragment is still null here and only the saving side
        // effects take place; the fragments get the object through the bundle instead.
        if (null != noviceGuideObj) {
            applyNoviceGuideStep(true);
        } else {
            leverViewModel.queryNoviceProcessStatus("", false);
        }

        // No detail has been applied yet, so the formula fields are null and only the main code is
        // subscribed here; applyProductDetail subscribes again with the formula symbols.
        subscribeMarketSymbols();
        // 委托提示
        if (showPendingToast) {
            DialogUtils.showLongToast(this, getResources().getString(R.string.s5_477));
        }
    }


    /**
     * 初始化view
     */
    private void initView() {
        // Both views must be bound before setupTabs builds the mediator and the adapter.
        tabLayout = findViewById(R.id.tl_trade_cp_title);
        viewPager = findViewById(R.id.vp2_trade_content);

        // Posted on the tab view so it runs on the main thread 1.5 s after creation, and
        // subscribes only if the socket's code list still lacks this code by then.
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshQuotesIfNotSubscribed();
            }
        }, 1500L);
    }


    private void observeViewModels() {

        // The observer follows the activity lifecycle and forwards each socket event to
        // onNettyOptionalResponse, which moves the work onto the UI thread.
        getLifecycle().addObserver(new WsOptionalLifecycleObserver("建仓") {
            @Override
            public void onProductEvent(OptionalEvent optional) {
                onNettyOptionalResponse(optional);
            }

        });


        // All three view models are scoped to this activity through ViewModelProvider(this).
        productViewModel = new ViewModelProvider(this).get(KChartViewModel.class);
        tradeCreateViewModel = new ViewModelProvider(this).get(TradeV2VM.class);

        leverViewModel = new ViewModelProvider(this).get(NoviceGuideBubbleVm.class);
        leverViewModel.getStatusResult().observe(this, new Observer<HttpResponse<Object>>() {
            @Override
            public void onChanged(HttpResponse<Object> response) {
                // Only a successful Map payload is converted; any other data type leaves
                // noviceGuideObj unchanged.
                if (response.isSuccess() && response.getData() != null) {
                    Object obj = response.getData();
                    if (obj instanceof java.util.Map) {
                        noviceGuideObj = NoviceGuideObj.Companion.fromMap((java.util.Map<String, Object>) obj);
                        applyNoviceGuideStep(false);
                    }
                }
            }
        });
        // Receives the quote snapshot from loadOptionalsRefresh and applies the same routing as
        // the socket "qp" branch, except that the product info fragment gets no price here.
        productViewModel.getOptionals().observe(this, new Observer<List<Optional>>() {
            @Override
            public void onChanged(List<Optional> data) {
                if (ListUtils.isNotEmpty(data)) {
                    // The first entry is used only for the debug log.
                    Optional symbolModel = data.get(0);
                    LogUtil2.debug(TAG, "首次 产品详情：" + symbolModel.getCodeTag());

                    // Each check below is a separate if, so a single quote can feed several
                    // targets; for example, when the margin symbol equals code, the same quote
                    // updates the order prices and marginFormula.
                    for (Optional op : data) {
                        String productCode = op.getProductCode();
                        //新建立仓位-买卖实时数据
                        if (productCode.equals(code)) {
                            if (null != createFragment) {
                                createFragment.onPriceChanged(op);
                            }
                            if (null != pendingFragment) {
                                pendingFragment.onPriceUpdate(op);
                            }
                        }

                        //实时行情的扩展-交易保证金换汇公式
                        if (null != marginFormula && productCode.equals(marginFormula.getMarginSymbol())) {
                            marginFormula.setBuy(op.getBuyone());
                            marginFormula.setSell(op.getSellone());

                            if (null != createFragment) {
                                createFragment.setMarginFormula(marginFormula);
                            }
                            if (null != pendingFragment) {
                                pendingFragment.onMarginFormulaChanged(marginFormula);
                            }
                        }

                        //平台补偿实时行情
                        if (null != liteMarginFormula) {
                            if (productCode.equals(liteMarginFormula.getMarginSymbol())) {
                                liteMarginFormula.setSymbolBuy1(op.getBuyone());
                                liteMarginFormula.setSymbolSell1(op.getSellone());

                                if (null != createFragment) {
                                    createFragment.setLiteMarginFormula(liteMarginFormula);
                                }
                                if (null != pendingFragment) {
                                    pendingFragment.onLiteMarginFormulaChanged(liteMarginFormula);
                                }
                            }

                            if (productCode.equals(liteMarginFormula.getMarginSymbol2())) {
                                liteMarginFormula.setSymbolBuy2(op.getBuyone());
                                liteMarginFormula.setSymbolSell2(op.getSellone());

                                if (null != createFragment) {
                                    createFragment.setLiteMarginFormula(liteMarginFormula);
                                }
                                if (null != pendingFragment) {
                                    pendingFragment.onLiteMarginFormulaChanged(liteMarginFormula);
                                }
                            }
                        }

                        //现汇浮动盈亏换汇公式
                        if (null != plFormula) {
                            // The match uses the field's symbol, but the prices go into the PL
                            // formula read again from tradeCreateDetail's product; right after
                            // applyProductDetail these are the same object. No fragment is
                            // notified of PL updates.
                            if (productCode.equals(plFormula.getPlSymbol()) && null != tradeCreateDetail) {
                                TradeProduct product = tradeCreateDetail.getProduct();

                                if (null != product) {
                                    // 设置 positionModel
                                    TradeHoldPLFormulaObj plFormula = product.getPlFormula();
                                    if (null != plFormula) {
                                        plFormula.setSell(op.getSellone());
                                        plFormula.setBuy(op.getBuyone());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        // Failed responses, null data, and any response that arrives while productSwitchLocked is
        // set are dropped without being queued.
        tradeCreateViewModel.getDetailLiveData().observe(this, new Observer<HttpResponse<TradeDataBundle>>() {
            @Override
            public void onChanged(HttpResponse<TradeDataBundle> response) {
                if (response.isSuccess() && null != response.getData() && !productSwitchLocked) {
                    // Replaces the held detail; applyProductDetail then resets the formula fields,
                    // hands the detail to the fragments and resubscribes.
                    tradeCreateDetail = response.getData();
                    applyProductDetail();

                    // The wallet's can-trade flag is stored in app-wide settings only when the
                    // wallet is present.
                    CreditInfo wallet = tradeCreateDetail.getWallet();
                    if (null != wallet) {
                        // 是否赠金可交易标识
                        AppSettings.getInstance().setShowCanTradeLink(wallet.getShowCanTradeLink());
                    }
                }
            }
        });
        // 共享 ViewModel
        positionsViewModel = new ViewModelProvider(this).get(TradeSharedViewModel.class);
    }

    /**
     * 设置 ViewPager2 + TabLayout
     */
    private void setupTabs() {

        // Pages are added in the order create, pending, product info, which is the order
        // currentItem "0", "1" and "2" refers to.
        tabItems = new ArrayList<>();

        // The create and pending fragments share the same extras bundle, so both see code,
        // typeBuy, entrustOrder and the other launch extras.
        Bundle bundle = getIntent().getExtras();
        // Writes the guide object back into that bundle so both fragments receive it, even when it
        // was read from the same extra.
        if (noviceGuideObj != null) {
            bundle.putSerializable("noviceGuideObj", noviceGuideObj);
        }
        createFragment = TradeCreateFragment.newInstance(bundle);
        pendingFragment = TradePendingOrderFragment.newInstance(bundle);
        //初始化产品
        productInfoFragment = TradeProductInfoFragment.newInstance(sourceType, code, false);

        // Each entry pairs a title, its fragment, the tag that configureTab switches on, and an id
        // (1, 2 or 3).
        tabItems.add(new FragmentPageEvent(
                getResources().getString(R.string.s6_523),
                createFragment, "tradeCreate",
                1L));
        tabItems.add(new FragmentPageEvent(
                getResources().getString(R.string.s6_547),
                pendingFragment, "tradePending",
                2L));
        tabItems.add(new FragmentPageEvent(
                getResources().getString(R.string.s8_17),
                productInfoFragment, "tradeProductInfo",
                3L));

        // configureTab runs when the mediator builds each tab, and it logs the tag's analytics
        // event there, not in the selection listener.
        TabLayoutMediator binder = new TabLayoutMediator(tabLayout, viewPager,
                new TabLayoutMediator.TabConfigurator() {
                    @Override
                    public void configureTab(@NonNull TabLayout.Tab tab, int position) {
                        String tag = tabItems.get(position).getTypeTAG();

                        if ("tradeCreate".equals(tag)) {
                            AnalyticsUtils.logEvent2(TradeCreatePendingAct.this, "click_market_order_tab");
                            tab.setCustomView(R.layout.trade_create_top_tab_layout)
                                    .setText(tabItems.get(position).getTitle())
                                    .setContentDescription(tabItems.get(position).getTitle());
                        } else if ("tradePending".equals(tag)) {
                            AnalyticsUtils.logEvent2(TradeCreatePendingAct.this, "click_limit_order_tab");
                            tab.setCustomView(R.layout.trade_create_top_tab_layout)
                                    .setText(tabItems.get(position).getTitle())
                                    .setContentDescription(tabItems.get(position).getTitle());
                        } else if ("tradeProductInfo".equals(tag)) {
                            AnalyticsUtils.logEvent2(TradeCreatePendingAct.this, "click_open_detail_tab");
                            tab.setCustomView(R.layout.trade_create_top_tab_layout)
                                    .setText(tabItems.get(position).getTitle())
                                    .setContentDescription(tabItems.get(position).getTitle());
                        }
                    }
                });
        // The adapter serves the fragments in tabItems order.
        tabAdapter = new TradeFragmentAdapter(this);

        tabAdapter.setFragmentList(tabItems);
        // With the limit set to the page count (3), all three fragments are created and kept
        // alive, so the hidden order fragment still receives quote pushes.
        viewPager.setOffscreenPageLimit(tabItems.size());// 保持每个 Tab 不切换时也加载
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.setAdapter(tabAdapter);

        //监听 TabLayout 选中状态
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                // The keyboard is hidden on every tab selection, and the subscription check then
                // runs again.
                KeyboardUtils.hideKeyboardForActivity(TradeCreatePendingAct.this);
                // 切换 tab 时若行情未订阅则重新订阅
                refreshQuotesIfNotSubscribed();
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });
        // Attached after the adapter and the selection listener are in place, so the initial
        // setCurrentItem below already goes through the mediator.
        binder.attach();
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        // Swiping stays on. The start page is parsed from currentItem, and a null or non-numeric
        // value gives page 0.
        viewPager.setUserInputEnabled(true);
        // 设置初始页
        viewPager.setCurrentItem(NumberUtils.parseIntOrDefault(currentItem, 0));
    }

    /**
     * 页面切换更新
     */
    ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
        }
    };
    /**
     * 仓位缓存key
     */
    public static final String POSITIONS_CACHE_KEY = "data_cache_save_positions_Model";

    /**
     * 恢复仓位缓存
     */
    private void restorePositionsCache() {
        // Loads the positions JSON saved by applyProductDetail for the current userId and pushes
        // it into the shared view model. A missing or empty cache leaves the model unset.
        try {
            DataCacheDao positionsDao = DataCacheDao.getInstance();
            DataCacheObj entity = positionsDao.getCache(POSITIONS_CACHE_KEY, userId);
            if (null != entity && !TextUtils.isEmpty(entity.getCacheResponseStr())) {
                TradePositionsObj positions = JsonUtils2.fromJson3(entity.getCacheResponseStr(), TradePositionsObj.class);
                positionsViewModel.setPosition(positions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回键
     */
    @Override
    protected void onBackAction() {
        // The base back handling runs first, then the keyboard is hidden.
        super.onBackAction();
        // 隐藏软键盘
        KeyboardUtils.hideKeyboardForActivity(this);
    }

    /**----------------------------------------------跨页面公开方法--------------------------------------------------------------- */

    /**
     * 同步交易类型tab
     *
     * @param syncTypeBuy
     */
    public void syncTradeTypeBuy(int syncTypeBuy) {
        // 2 selects the create fragment's quick tab and the pending fragment's buy mode; 1 selects
        // the regular tab and sell mode. Any other value changes neither fragment, but the
        // subscription check below still runs.
        if (null != createFragment) {
            if (2 == syncTypeBuy) {
                createFragment.selectQuickTab();
            } else if (1 == syncTypeBuy) {
                createFragment.selectRegularTab();
            }
        }

        if (null != pendingFragment) {
            if (2 == syncTypeBuy) {
                pendingFragment.selectBuyMode();
            } else if (1 == syncTypeBuy) {
                pendingFragment.selectSellMode();
            }
        }

        // 未订阅时重新订阅行情
        refreshQuotesIfNotSubscribed();
    }

    /**
     * 刷新界面
     *
     * @param product
     * @param leverSaveCash
     */
    public void updateProductAndLever(TradeProduct product, String leverSaveCash) {
        // 1. 更新 Activity 持有的产品对象
        this.product = product;
        // 2. 同步更新 tradeCreateDetail 中的产品对象（保持数据一致性）
        if (null != tradeCreateDetail) {
            // Unlike applyProductDetail, this keeps the formula fields and subscriptions as they
            // were and notifies only the pending fragment.
            tradeCreateDetail.setProduct(product);
        }
        // 3. 通知 PendingFragment 刷新UI
        if (null != pendingFragment) {
            pendingFragment.onProductUpdated(product, leverSaveCash);
        }
    }

    /**
     * 只订阅当前交易关联的行情（主合约 + 保证金换汇 + PL公式）。
     */
    public void subscribeMarketSymbols() {
        // With no code, nothing is subscribed at all.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // Symbols are added in the order code, margin symbol, lite symbols 1 and 2, then PL
        // symbol, with no removal of duplicates; for example, a margin symbol equal to code
        // appears twice.
        List<String> subscribeCodeList = new ArrayList<>();
        // 1. 主合约
        subscribeCodeList.add(code);

        // 2. 交易保证金换汇公式
        if (null != marginFormula && !TextUtils.isEmpty(marginFormula.getMarginSymbol())) {
            subscribeCodeList.add(marginFormula.getMarginSymbol());
        }

        // 3. 平台补偿实时行情
        if (null != liteMarginFormula && !TextUtils.isEmpty(liteMarginFormula.getMarginSymbol())) {
            if (StringUtils2.isNotEmpty(liteMarginFormula.getMarginSymbol())) {
                subscribeCodeList.add(liteMarginFormula.getMarginSymbol());
            }
            if (StringUtils2.isNotEmpty(liteMarginFormula.getMarginSymbol2())) {
                subscribeCodeList.add(liteMarginFormula.getMarginSymbol2());
            }
        }

        // 4. 现汇浮动盈亏换汇公式
        if (null != plFormula && !TextUtils.isEmpty(plFormula.getPlSymbol())) {
            subscribeCodeList.add(plFormula.getPlSymbol());
        }

        LogUtil2.debug(TAG, "产品code :" + code + " 合约：");
        // Sends the whole list to the market socket; the log line prints only the main code.
        MarketSocketUtil.subscribeCodeList(subscribeCodeList);
    }
    /**----------------------------------------------跨页面公开方法--------------------------------------------------------------- */


    /**--------------------------------------------- 生命周期 --------------------------------------------------------------- */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up the tab layout and the pager.
        setContentViewWithStatusBarRes(R.layout.act_trade_create_pending);
        baseContext = getBaseContext();
        // The guard avoids a second registration; register picks up onEvent(OptionEvent) below as
        // the subscriber method.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A missing or non-numeric typeBuy becomes 2, which matches the field's initial value.
        typeBuy = NumberUtils.parseIntOrDefault(getIntent().getStringExtra("typeBuy"), 2);
        // sourceType is the prefix of every "source|symbol" pair in subscribeProductQuotes and is
        // also passed to the product info fragment.
        sourceType = BakSourceConfig.SOURCE_TYPE;
        code = getIntent().getStringExtra("code");
        chatRoomId = getIntent().getStringExtra("chatRoomId");
        channelId = getIntent().getStringExtra("channelId");
        sourcePage = getIntent().getStringExtra("sourcePage");
        currentItem = getIntent().getStringExtra("currentItem");
        useCredit = getIntent().getBooleanExtra("useCredit", false);
        showPendingToast = getIntent().getBooleanExtra("showPendingToast", false);
        // The guide object is read only when present, so noviceGuideObj otherwise stays null until
        // the status query answers.
        if (getIntent().hasExtra("noviceGuideObj")) {
            noviceGuideObj = (NoviceGuideObj) getIntent().getSerializableExtra("noviceGuideObj");
        }

        // API 33 and later use the typed getSerializableExtra; older versions use the untyped call
        // plus a cast. Either way, a missing extra leaves tradeCreateDetail null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            tradeCreateDetail = getIntent().getSerializableExtra("tradeCreateDetail", TradeDataBundle.class);
        } else {
            tradeCreateDetail = (TradeDataBundle) getIntent().getSerializableExtra("tradeCreateDetail");
        }

        LogUtil2.debug(TAG, "参数：" + currentItem + ""
                + " typeBuy:" + typeBuy + "" + "=useCredit=" + useCredit + ";sourcePage=" + sourcePage);
        // 延迟到第1次onResume时，再执行
        needRefreshOnResume = true;
        // The order matters: initView binds views for setupTabs, and observeViewModels creates the
        // view models used by initData. initData runs before setupTabs, so the fragments do not
        // exist yet at that point.
        initView();

        // userId must be set before restorePositionsCache, which looks up the cache by it.
        userId = TradeHelper.getUserId4(this);
        observeViewModels();
        initData();
        setupTabs();

        AnalyticsUtils.logEvent2(this, "show_open_order_page");
        // Restores the last cached positions right away, before the first onResume applies or
        // requests a fresh detail.
        restorePositionsCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering is wrapped so that an exception here is printed instead of failing
        // onDestroy.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-out users are sent away at every resume; finishing returns before the
        // first-resume flag is cleared.
        userId = TradeHelper.getUserId4(this);
        if (StringUtils2.isEmpty(userId)) {
            finish();
            return;
        }
        // On the first resume, a detail already held is applied directly, without the lock check.
        // Otherwise, and on every later resume, a fresh detail is requested, and it arrives
        // through the detail observer.
        if (needRefreshOnResume) {
            // 第一次onResume
            if (null != tradeCreateDetail) {
                applyProductDetail();
            } else {
                if (null != tradeCreateViewModel) {
                    // 获取交易产品详情数据
                    tradeCreateViewModel.requestCreateProductInfo(code, TAG + ">onResume");
                }
            }
        } else {
            // 后续onResume刷新
            if (null != tradeCreateViewModel) {
                // 获取交易产品详情数据
                tradeCreateViewModel.requestCreateProductInfo(code, TAG + ">onResume");
            }
        }
        // 标记为非首次
        needRefreshOnResume = false;
    }

    /**
     * A null showBubble counts as false. For example, source "0" sends both levers to the create
     * fragment and the cash lever to the pending fragment, while "2" reaches only the create
     * fragment.
     */
    public void applyLeverBubble(Boolean showBubble, String newMaxCashLever, String newMaxCreditLever, String source) {
        LogUtil2.error(TAG, "isShowLeverBubble createFragment=" + createFragment + ";pendingFragment=" + pendingFragment);
        showBubble = Boolean.TRUE.equals(showBubble);
        if (showBubble) {
            AnalyticsUtils.logEvent2(this, "show_leverage_revise_dialog");
        }
        if (SOURCE_CREATE.equals(source) || SOURCE_PRODUCT.equals(source)) {
            if (null != createFragment) {
                createFragment.showLeverTips(showBubble, newMaxCashLever, newMaxCreditLever);
            }
        }
        if (SOURCE_CREATE.equals(source) || SOURCE_PENDING.equals(source)) {
            if (null != pendingFragment) {
                pendingFragment.showLeverTips(showBubble, newMaxCashLever);
            }
        }
    }

    // 提交杠杆更新
    public void submitLever(String lever, String isJuan) {
        // A null or empty lever sends no request and leaves the shared model unchanged.
        if (StringUtils2.isNullOrEmpty(lever)) {
            return;
        }

        // The productId defaults to the code and is replaced by the first spec's productId when
        // the held product has specs.
        final String typeId = this.code;
        String productId = typeId;
        if (product != null && ListUtils.isNotEmpty(product.getSpecs())) {
            List<TradeProductSpec> deliverys = product.getSpecs();
            TradeProductSpec sm = deliverys.get(0);
            productId = sm.getProductId();
        }
        // After the request is sent, isJuan "1" stores the lever through setTradePrice and any
        // other value stores it through setOrderType.
        tradeCreateViewModel.requestLeverChange(this.code, productId, lever, isJuan);


        if ("1".equals(isJuan)) {
            positionsViewModel.setTradePrice(lever);
        } else {
            positionsViewModel.setOrderType(lever);

        }
    }

    /**
     * For both the cash and credit keys, this reads a JSON map of code to lever, keeps the
     * previous value for this code, and saves the new maximum. It then posts the previous values
     * with the new ones kept for the callback. Example: stored {"A":"100"} and new cash max "200"
     * post maxLever "100", save {"A":"200"}, and on a true reply show the bubble with "200".
     */
    public void saveLeverAndRequestBubble(String saveCashKey, String saveCreditKey, String code, String productId, String maxCashLever, String maxCreditLever) {
        java.util.Map<String, String> map = null;
        String leverStr = "";
        String leverStr2 = "";
        String beforeStr = AppPrefs.INSTANCE.getString(saveCashKey, "");
        if (StringUtils2.isNotEmpty(beforeStr)) {
            map = JsonUtils2.parseStringMap(beforeStr, String.class);
            if (null != map && map.containsKey(code)) {
                leverStr = map.get(code);
            }
        }
        // A first save, or a stored string that parses to null, starts a new map; the previous
        // lever then stays "".
        if (null == map)
            map = new HashMap<>();
        map.put(code, maxCashLever);
        AppPrefs.INSTANCE.putString(saveCashKey, JsonUtils2.toJson(map));

        // Resetting the map keeps the credit entries from being written into the cash map.
        map = null;
        beforeStr = AppPrefs.INSTANCE.getString(saveCreditKey, "");
        if (StringUtils2.isNotEmpty(beforeStr)) {
            map = JsonUtils2.parseStringMap(beforeStr, String.class);
            if (null != map && map.containsKey(code)) {
                leverStr2 = map.get(code);
            }
        }
        if (null == map)
            map = new HashMap<>();
        map.put(code, maxCreditLever);
        AppPrefs.INSTANCE.putString(saveCreditKey, JsonUtils2.toJson(map));

        Map<String, String> params = new HashMap<>();
        params.put("contactCode", code);
        params.put("productId", productId);
        params.put("maxLever", leverStr);
        params.put("maxCreditLever", leverStr2);
        // Copies captured by the anonymous callback so it reports the new maximums, not the
        // previous ones that were posted.
        String finalMaxCashLever = maxCashLever;
        String finalMaxCreditLever = maxCreditLever;
        // shouldInMainThread returning true asks for the response on the main thread, because
        // applyLeverBubble touches fragment views.
        HttpClient.submit("/app/whwp/exchange/trade/lever/bubble", params, new ApiCallback<Boolean>() {
            @Override
            public void onResponse(HttpResponse<Boolean> response) {
                // A failed reply shows no bubble, but the new maximums are already saved.
                if (response.isSuccess()) {
                    applyLeverBubble(response.getData(), finalMaxCashLever, finalMaxCreditLever, "0");
                }
            }

            @Override
            protected boolean shouldInMainThread() {
                return true;
            }
        });
    }

    // 最大杠杆缓存
    public void cacheMaxLevers(TradeProduct product) {
        // Nothing is cached or requested for a null product or a logged-out user.
        if (null == product || !TradeHelper.isLoggedIn(this))
            return;

        // The current user id comes from UserInfoDao here, not from the userId field.
        String userId = UserInfoDao.getCurrentUserId();
        String productName = product.getContract();
        String productCode = product.getTypeId();

        String productId = "";
        if (ListUtils.isNotEmpty(product.getSpecs())) {
            List<TradeProductSpec> deliverys = product.getSpecs();
            TradeProductSpec sm = deliverys.get(0);
            productId = sm.getProductId();
        }

        // Each maximum starts at 0, so an empty lever list sends "0". Each lever string goes
        // through Integer.parseInt; for example, "10", "50" and "100" give 100, and a non-numeric
        // lever throws out of this method.
        int maxCashLever = 0;
        int maxCreditLever = 0;

        List<TradeProductSpec> specs = product.getSpecs();

        List<TradeProductLeversObj> cashLevers = product.getCashLevers();
        if (ListUtils.isNotEmpty(cashLevers)) {
            for (TradeProductLeversObj obj : cashLevers) {
                int lever = Integer.parseInt(obj.getLever());
                maxCashLever = Math.max(maxCashLever, lever);
            }
        }
        List<TradeProductLeversObj> creditLevers = product.getCreditLevers();
        if (ListUtils.isNotEmpty(creditLevers)) {
            for (TradeProductLeversObj obj : creditLevers) {
                int lever = Integer.parseInt(obj.getLever());
                maxCreditLever = Math.max(maxCreditLever, lever);
            }
        }
        // Keys are per product code and user, for example
        // "key_all_save_user_product_lever_<typeId>_<userId>_newMaxCashLever"; each holds the
        // code-to-lever map.
        String newMaxLeverCashKey = "key_all_save_user_product_lever_" + productCode + "_" + userId + "_newMaxCashLever";//最大现金杠杆key
        String newMaxLeverCreditKey = "key_all_save_user_product_lever_" + productCode + "_" + userId + "_newMaxCreditLever";//最大金币杠杆key

        // The contract name, not the type id, is used as the map key and as contactCode in the
        // request.
        saveLeverAndRequestBubble(newMaxLeverCashKey, newMaxLeverCreditKey, productName, productId, maxCashLever + "", maxCreditLever + "");
    }

    /**
     * 0 hides the pending fragment's recharge bubble and 1 dismisses the create fragment's; any
     * other value does nothing.
     */
    public void refreshFragmentBySource(int source) {
        if (source == 0) {
            if (null != pendingFragment) {
                pendingFragment.hideRechargeBubble();
            }
        } else if (source == 1) {
            if (null != createFragment) {
                createFragment.dismissRechargeBubble();
            }
        }
    }

    /**
     * Dims the page behind a bubble of the create tab.
     */
    public void showBubbleMask() {
        setBubbleMaskState(1);
    }

    /**
     * 1 shows the mask behind the bubbles; any other value hides it.
     */
    public void setBubbleMaskState(int state) {
        // The mask is looked up on every call, and if the layout lacks it the call is a no-op.
        View mask = findViewById(R.id.v_bubble_mask);
        if (mask != null) {
            mask.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Held while an order request is out, so a product detail that arrives meanwhile does not
     * switch the product under it.
     */
    public void lockProductSwitch() {
        productSwitchLocked = true;
    }

    /**
     * While locked, detail responses are dropped, not held back, so after unlocking the next
     * resume request brings the current detail.
     */
    public void unlockProductSwitch() {
        productSwitchLocked = false;
    }

    /**
     * The pending order being edited, as passed by startFromEntrustOrder; null for a new order.
     */
    public OrderDetail getEditPendingData() {
        // Returns null when the activity was started by any launcher other than
        // startFromEntrustOrder.
        return (OrderDetail) getIntent().getSerializableExtra("entrustOrder");
    }

    public void refreshPendingFragment() {
        // 显示充值气泡
        if (null != pendingFragment) {
            // Skipped when setupTabs has not yet created the pending fragment.
            pendingFragment.showRechargeBubble();
        }
    }


    /**
     * No handling; the method exists as the subscriber found when registering with EventBus.
     */
    public void onEvent(OptionEvent event) {
    }

    /**
     * Null until the first dispatchChangeData call, after which it keeps the most recent event for
     * getChangeData.
     */
    public TradeRateEvent lastChangeData = null;

    public TradeRateEvent getChangeData() {
        return lastChangeData;
    }

    public void dispatchChangeData(TradeRateEvent changeDataObj) {
        lastChangeData = changeDataObj;
        // Position "0" goes to the create fragment and "1" to the pending fragment; any other
        // position is stored but not forwarded.
        if ("0".equals(changeDataObj.getPosition())) {
            createFragment.applyChangeData(changeDataObj);
        } else if ("1".equals(changeDataObj.getPosition())) {
            pendingFragment.applyChangeData(changeDataObj);
        }
    }


    /**
     * 当前产品行情未订阅时重新订阅
     */
    public void refreshQuotesIfNotSubscribed() {

        // contains is a plain substring test on the joined code string, so an empty string or one
        // that lacks code triggers a full subscribe.
        String allCodes = MarketSocketManager.getInstance().getAllCodes();
        if (TextUtils.isEmpty(allCodes) || !allCodes.contains(code)) {
            // 没有订阅，则先订阅一次实时数据
            subscribeMarketSymbols();
        }
    }

    /**
     * A null detail returns before any field, title or fragment is touched.
     */
    private void applyProductDetail() {
        if (null == tradeCreateDetail) {
            return;
        }
        TradeProduct product = tradeCreateDetail.getProduct();

        // A detail without a product leaves the previous product and formula fields as they were,
        // but the fragments still receive the detail below.
        if (null != product) {
            this.product = product;
            // 产品交易保证金换汇公式常量模型
            marginFormula = product.getMarginFormula();
            // 平台补偿实时行情
            liteMarginFormula = product.getLiteMarginFormula();
            // 现汇浮动盈亏换汇公式
            plFormula = product.getPlFormula();

            // 记录最大杠杆
            cacheMaxLevers(product);
            // 设置标题
            setTitleText(product.getName());
            // The full-name view is shown only for a non-empty full name and is not hidden again
            // afterwards.
            if (!TextUtils.isEmpty(product.getFullName())) {
                TextView fullNameTv = findViewById(R.id.title_opt_full_name);
                fullNameTv.setVisibility(View.VISIBLE);
                fullNameTv.setText(product.getFullName());
            }
            // 设置 positionModel
            TradePositionsObj positionsModel = product.getPositionsModel();

            // The positions JSON saved here under POSITIONS_CACHE_KEY and userId is what
            // restorePositionsCache reads on the next creation.
            if (null != positionsModel) {
                DataCacheObj model = new DataCacheObj();
                model.setCacheResponseStr(JsonUtils2.toJson(positionsModel));
                model.setUrlAddress(POSITIONS_CACHE_KEY);
                model.setUserId(userId);
                DataCacheDao.getInstance().save(model);
            }
        }

        // Both order fragments get the whole detail, and the product info fragment gets only the
        // product.
        if (null != createFragment) {
            createFragment.applyTradeDetail(getTradeCreateDetail());
        }
        if (null != pendingFragment) {
            pendingFragment.bindDetail(getTradeCreateDetail());
        }

        if (null != productInfoFragment) {
            productInfoFragment.setProduct(this.product);
        }

        // Two paths run here: a one-off snapshot through productViewModel, and the live socket
        // subscription using the formula symbols just set.
        subscribeProductQuotes();
        // 重新订阅合约（保证金/PL 等后续可能变化）
        subscribeMarketSymbols();
    }

    /**
     * 初始化 Handler
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());


    /**----------------------------行情相关------------------*/


    /**
     * 请求当前产品及关联合约的行情，格式为 "来源|合约"，以逗号分隔
     */
    public void subscribeProductQuotes() {
        // Builds "source|symbol" pairs joined by commas; for example, with sourceType S, code A
        // and margin symbol B, it sends "S|A,S|B". An empty code requests nothing.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append(sourceType);
        buffer.append("|");
        buffer.append(code);
        if (null != marginFormula && !TextUtils.isEmpty(marginFormula.getMarginSymbol())) {
            buffer.append(",");
            buffer.append(sourceType);
            buffer.append("|");
            buffer.append(marginFormula.getMarginSymbol());
        }
        // Uses the same gate as subscribeMarketSymbols, so the second lite symbol is added only
        // when the first is non-empty.
        if (null != liteMarginFormula && !TextUtils.isEmpty(liteMarginFormula.getMarginSymbol())) {
            if (StringUtils2.isNotEmpty(liteMarginFormula.getMarginSymbol())) {
                buffer.append(",");
                buffer.append(sourceType);
                buffer.append("|");
                buffer.append(liteMarginFormula.getMarginSymbol());
            }
            if (StringUtils2.isNotEmpty(liteMarginFormula.getMarginSymbol2())) {
                buffer.append(",");
                buffer.append(sourceType);
                buffer.append("|");
                buffer.append(liteMarginFormula.getMarginSymbol2());
            }
        }
        if (null != plFormula && !TextUtils.isEmpty(plFormula.getPlSymbol())) {
            buffer.append(",");
            buffer.append(sourceType);
            buffer.append("|");
            buffer.append(plFormula.getPlSymbol());
        }
        productViewModel.loadOptionalsRefresh(buffer.toString(), false, "9");
    }

    /**
     * May be null when the launching intent had no "code" extra.
     */
    public String getCode() {
        return code;
    }

    /**
     * Null until a detail arrives from the intent or from a response.
     */
    public TradeDataBundle getTradeCreateDetail() {
        return tradeCreateDetail;
    }

    public void onNettyOptionalResponse(final OptionalEvent event) {
        // The socket observer may call from another thread; runOnUiThread runs the block at once
        // when already on the UI thread and posts it otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null event, or an event without a response, is ignored.
                if (null == event) {
                    return;
                }
                NettyResponse<Optional> nettyResponse = event.getNettyResponse();
                if (null == nettyResponse)
                    return;
                String type = nettyResponse.getType();
                // After a (re)connect, the full symbol list is subscribed again.
                if ("connect".equals(type)) {
                    subscribeMarketSymbols();
                } else if ("TYPE_NORES_EXTRATIME".equals(type)) {
                    // 断网检测
                    LogUtil2.debug(TAG, "设置产品数据  TYPE_NORES_EXTRAHEARTTIME");
                } else if ("RECIVE_HEART".equals(type)) {

                } else if ("qp".equals(type)) {
                    // 重订阅行情
                    String socketSubCode = MarketSocketManager.getInstance().getSubCode();
                    // The check runs only when the socket has a non-empty sub code that lacks this
                    // code; an empty sub code skips it.
                    if (StringUtils2.isNotEmpty(socketSubCode)) {
                        if (!socketSubCode.contains(code)) {
                            refreshQuotesIfNotSubscribed();
                        }
                    }

                    // Each name in subsList is looked up in OptionalQuoteCache, and names without
                    // a cached quote are skipped.
                    CopyOnWriteArrayList<String> subsList = nettyResponse.getSubsList();
                    if (null != subsList) {
                        for (String item : subsList) {
                            Optional optional = OptionalQuoteCache.getInstance().getOptional(item);
                            if (optional != null) {
                                String productCode = optional.getProductCode();
                                //新建立仓位-买卖实时数据
                                if (productCode.equals(code)) {
                                    if (null != createFragment) {
                                        createFragment.onPriceChanged(optional);
                                    }
                                    if (null != pendingFragment) {
                                        pendingFragment.onPriceUpdate(optional);
                                    }

                                    // 更新产品信息页行情
                                    if (null != productInfoFragment) {
                                        // Only this path updates the product info fragment; it
                                        // passes the held product, which is null before the first
                                        // detail.
                                        productInfoFragment.updateBuyPrice(product, optional);
                                    }
                                }

                                //实时行情的扩展-交易保证金换汇公式
                                if (null != marginFormula && productCode.equals(marginFormula.getMarginSymbol())) {
                                    // Bid/ask are written into the shared margin formula object,
                                    // which is then handed to both fragments, as in the optionals
                                    // observer.
                                    marginFormula.setBuy(optional.getBuyone());
                                    marginFormula.setSell(optional.getSellone());
                                    if (null != createFragment) {
                                        createFragment.setMarginFormula(marginFormula);
                                    }
                                    if (null != pendingFragment) {
                                        pendingFragment.onMarginFormulaChanged(marginFormula);
                                    }
                                }

                                //平台补偿实时行情
                                if (null != liteMarginFormula) {
                                    // Each lite symbol fills its own buy/sell pair; a quote
                                    // matching both symbols fills both pairs.
                                    if (productCode.equals(liteMarginFormula.getMarginSymbol())) {
                                        liteMarginFormula.setSymbolBuy1(optional.getBuyone());
                                        liteMarginFormula.setSymbolSell1(optional.getSellone());
                                        if (null != createFragment) {
                                            createFragment.setLiteMarginFormula(liteMarginFormula);
                                        }
                                        if (null != pendingFragment) {
                                            pendingFragment.onLiteMarginFormulaChanged(liteMarginFormula);
                                        }
                                    }

                                    if (productCode.equals(liteMarginFormula.getMarginSymbol2())) {
                                        liteMarginFormula.setSymbolBuy2(optional.getBuyone());
                                        liteMarginFormula.setSymbolSell2(optional.getSellone());
                                        if (null != createFragment) {
                                            createFragment.setLiteMarginFormula(liteMarginFormula);
                                        }
                                        if (null != pendingFragment) {
                                            pendingFragment.onLiteMarginFormulaChanged(liteMarginFormula);
                                        }
                                    }
                                }

                                //现汇浮动盈亏换汇公式
                                if (null != plFormula) {
                                    // The prices go into the PL formula of tradeCreateDetail's
                                    // product, while the match uses the field's symbol; no
                                    // fragment is notified.
                                    if (productCode.equals(plFormula.getPlSymbol()) && null != tradeCreateDetail) {
                                        TradeProduct product = tradeCreateDetail.getProduct();

                                        if (null != product) {
                                            // 设置 positionModel
                                            TradeHoldPLFormulaObj plFormula = product.getPlFormula();
                                            if (null != plFormula) {
                                                plFormula.setSell(optional.getSellone());
                                                plFormula.setBuy(optional.getBuyone());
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
}
