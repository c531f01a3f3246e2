package com.brilaria.xtrendlite.moudle.optiontrade.act;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.config.AppInitHelper;
import com.brilaria.xtrendlite.config.StartupConfigManager;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct;
import com.brilaria.xtrendlite.moudle.cashin.utils.RechargeGiftPackHelper;
import com.brilaria.xtrendlite.moudle.danmu.DanmuManager;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderConfigHelper;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderManager;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderTimer;
import com.brilaria.xtrendlite.moudle.localh5.LocalH5Manager;
import com.brilaria.xtrendlite.moudle.optiontrade.OptionTradeManager;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.ConfirmDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.OptionTradeLevelsDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.ContentItem;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.ContentSection;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.CreditInfo;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.GiftInfo;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionGuideDlgObj;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.ShowFlag;
import com.brilaria.xtrendlite.moudle.optiontrade.event.OrderNotifyEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.frag.HoldListFragment;
import com.brilaria.xtrendlite.moudle.optiontrade.frag.LeftSlideFragment;
import com.brilaria.xtrendlite.moudle.optiontrade.frag.OptionTradeProductFrag;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.HoldPositionManager;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionGuideHelper;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionTradeCloseDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionTradeGuide;
import com.brilaria.xtrendlite.moudle.optiontrade.view.OptionTradeAmoutSelectView;
import com.brilaria.xtrendlite.moudle.optiontrade.view.OptionTradeLevelsSelectView;
import com.brilaria.xtrendlite.moudle.optiontrade.vm.OptionTradeViewModel;
import com.brilaria.xtrendlite.moudle.outterapp.WebLandActivity;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StatusBarUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.glideutil.MainHandler;
import com.brilaria.xtrendlite.tools.refresh.RefreshTimer;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.trade.entity.startup.StartupConfigObj;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;
import com.brilaria.xtrendlite.view.widget.RedRadioButton;
import callback.DelayedRunner;
import de.greenrobot.event.EventBus;
import app.listener2.TradeViewControl;
import app.prefs.LogUtil2;
import app.prefs.SpUtils;
import navigation.LoginNavigator;
import cyvaro.OptionUpdateCallback;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 期权交易首页
 */
public class OptionTradeMainAct extends BaseActivity implements View.OnClickListener, OptionUpdateCallback, TradeViewControl {
    String logTag = OptionTradeMainAct.class.getSimpleName();
    TradeProduct currentProduct;

    HttpResponse<ShowFlag> holdListRequest;
    Context context = this;
    public static String SOURCE_PAGE_PUSH_KEY = "SOURCEPAGE_PUSH";

    public static final int REQUEST_CODE_B = 291;

    public static String SOURCE_PAGE_KEY = "sourcePage";
    String selectedTab;
    private String errorMsg;
    private static String ERROR_MSG_KEY = "error_msg";
    boolean fromHomeQuick;
    private final String activityFragTag;
    private final String taskFragTag;

    OptionTradeOrder closeOrder;
    long lastCloseOrderTime;
    OptionTradeOrder expandedOrder;

    OptionTradeManager holdManager;

    OptionTradeViewModel optionTradeViewModel;

    ScrollView scrollView;

    TextView amountHintText;
    View hintView;
    RedRadioButton historyTabButton;
    RedRadioButton taskTabButton;
    RedRadioButton activityTabButton;

    public static String DEFAULT_FLAG_VALUE = "1";

    View chartView;
    ImageView arrowImage2;
    TextView tvHint;
    TextView balanceText;
    TextView titleText;
    View guideView;
    View buyPriceView;
    public ImageView holdArrowImage;
    OptionTradeAmoutSelectView amountSelectView;
    OptionTradeLevelsSelectView levelsSelectView;

    /**
     * Stays "0" until a balance is loaded. It is passed as-is when opening the
     * add-simulation-amount screen.
     */
    String balanceAmount = "0";

    private int defaultAmountIndex = 0;
    Handler.Callback handlerCallback;
    private View demoAccountView;
    boolean needRefresh = false;

    private MainHandler delayHandler = null;
    int userType = 0;
    TextView scoreText;

    OptionGuideDlgObj accountInfo3 = null;
    boolean guideDismissed = false;
    private UserInfo userInfo;
    private GiftInfo giftModel;
    RefreshTimer refreshHelper;
    private Timer refreshTimer;
    private LinearLayout bottomLayout;
    private TextView exchangeTipsText;
    private String amountText2;
    private CreditInfo creditInfo;
    private OptionTradeLevelsDialog levelsDialog;
    String pendingSymbol;
    int guideStep2;

    private MsgTipBubbleLayout tipBubble;
    DelayedRunner holdListener;

    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        int id = v.getId();
        // Any click other than the amount selector closes the amount picker, so tapping elsewhere
        // on the screen dismisses it before the click is handled.
        if (id != R.id.line_option_selectamount) {
            amountSelectView.setVisibility(View.GONE);
        }
        if (id == R.id.layout_user_head) {
            if (TradeHelper.isLoggedIn(context)) {
                AnalyticsUtils.logEvent2(this, "click_profile_qucik");
            } else {
                AnalyticsUtils.logEvent2(this, "click_profile_guest_qucik");
            }
            // When handleTabClick declines, the clicked view id is stored in defaultAmountIndex
            // instead of navigating.
            if (handleTabClick(id)) {
                SchemeRouter.openScheme(OptionTradeMainAct.this, "myHome");
            } else {
                defaultAmountIndex = R.id.layout_user_head;
            }
        } else if (id == R.id.tv_tab_large) {
            // Guests always go straight to the market. Logged-in users go through handleTabClick
            // first.
            if (TradeHelper.isLoggedIn(context)) {
                AnalyticsUtils.logEvent2(this, "click_leverage_tab_qucik");
                if (handleTabClick(id)) {
                    SchemeRouter.openScheme(context, "market");
                } else {
                    defaultAmountIndex = R.id.tv_tab_large;
                }
            } else {
                AnalyticsUtils.logEvent2(this, "click_leverage_tab_guest_quick");
                SchemeRouter.openScheme(context, "market");
            }
        } else if (R.id.line_optiontrade_showmore_product == id) {
            LogUtil2.logError(logTag, "OptionTradeChildFrag: vis:" + buyPriceView.getVisibility());
            AnalyticsUtils.logEvent2(context, "menu_quick_mode_trade");
            // The product list toggles. A hidden panel is opened with the product list. An open
            // product list is removed. If the hold list is showing instead, data is refreshed, the
            // hold arrow is reset and the product list replaces it.
            if (buyPriceView.getVisibility() == View.GONE) {
                buyPriceView.setVisibility(View.VISIBLE);
                showFragment(new OptionTradeProductFrag(), "FRAG_TAG_PRODUCT");
            } else {
                Fragment fragment = getCurrentFragment();
                if (fragment != null && fragment instanceof OptionTradeProductFrag) {
                    getSupportFragmentManager().u().B(fragment).r();
                } else {
                    //刷新一下数据
                    optionTradeViewModel.refreshData();
                    if (fragment != null && fragment instanceof HoldListFragment) {
                        if (holdManager.getCurrentProductBuyOrders().size() > 0) {
                            holdArrowImage.setVisibility(View.VISIBLE);
                            holdArrowImage.setImageResource(R.drawable.ic_option_hold_num_arrow_down);
                        } else {
                            holdArrowImage.setVisibility(View.GONE);
                        }
                    }
                    showFragment(new OptionTradeProductFrag(), "FRAG_TAG_PRODUCT");
                }
            }
        } else if (R.id.line_current_product == id) {
            LogUtil2.logError(logTag, "OptionTradeHoldFrag: vis:" + buyPriceView.getVisibility() + ";-==" + holdManager.getCurrentProductBuyOrders().size());
            AnalyticsUtils.logEvent2(context, "list_hold_position_quick_mode_trade");
            // The hold list opens only when the current product has buy orders. The arrow points
            // up while the list is open and down when it is closed, and it is hidden when there
            // are no orders.
            if (buyPriceView.getVisibility() == View.GONE) {
                if (holdManager.getCurrentProductBuyOrders().size() > 0) {
                    showFragment(HoldListFragment.newInstance(expandedOrder), "FRAG_TAG_EXPAND");
                    buyPriceView.setVisibility(View.VISIBLE);
                    holdArrowImage.setVisibility(View.VISIBLE);
                    holdArrowImage.setImageResource(R.drawable.ic_option_hold_num_arrow_up);
                } else {
                    holdArrowImage.setVisibility(View.GONE);
                }
            } else {
                Fragment fragment = getCurrentFragment();
                LogUtil2.logError(logTag, "OptionTradeHoldFrag: mFragment:" + fragment);
                if (fragment != null && fragment instanceof HoldListFragment) {
                    holdArrowImage.setVisibility(View.VISIBLE);
                    holdArrowImage.setImageResource(R.drawable.ic_option_hold_num_arrow_down);
                    getSupportFragmentManager().u().B(fragment).r();
                } else {
                    if (holdManager.getCurrentProductBuyOrders().size() > 0) {
                        holdArrowImage.setVisibility(View.VISIBLE);
                        holdArrowImage.setImageResource(R.drawable.ic_option_hold_num_arrow_up);
                        // This path uses the tag FRAG_TAG_HOLD and the one above uses
                        // FRAG_TAG_EXPAND for the same fragment type, so lookups by tag have to
                        // allow for both.
                        showFragment(HoldListFragment.newInstance(expandedOrder), "FRAG_TAG_HOLD");
                    } else {
                        holdArrowImage.setVisibility(View.GONE);
                    }
                }
            }
        } else if (R.id.tv_recharge == id) {
            AnalyticsUtils.logEvent2(context, "deposit_quick_mode_trade");
            com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct.launchCashIn(OptionTradeMainAct.this, "optiontrade");
        } else if (R.id.line_option_selectamount == id) {
            AnalyticsUtils.logEvent2(context, "click_investment_quick");
            // The amount picker and the levels picker are never left open together; opening one
            // hides the other.
            if (levelsSelectView.getVisibility() == View.VISIBLE) {
                levelsSelectView.setVisibility(View.GONE);
            }
            if (amountSelectView.getVisibility() == View.VISIBLE) {
                // While a guide step is running, currentStep is not -1 and tapping again leaves
                // the picker open, so the guide's target stays on screen.
                if (OptionTradeGuide.currentStep == -1) {
                    amountSelectView.setVisibility(View.GONE);
                }
            } else {
                // Opening the picker at guide step 5 moves the guide on to step 6 before the
                // picker is shown.
                if (OptionTradeGuide.currentStep == 5) {
                    OptionTradeGuide.showGuideStep6(this, (ViewGroup) findViewById(R.id.rel_optiontrade_guide));
                }
                amountSelectView.setVisibility(View.VISIBLE);
                TradeProduct product = currentProduct;
                // Without a current product the picker is made visible but keeps whatever list it
                // held before.
                if (product != null) {
                    List<String> optionAmounts;
                    // Type 2 reads the voucher amount list and every other user type reads the
                    // regular list. The saved selection is then looked up in whichever list was
                    // chosen.
                    if (userType == 2) {
                        optionAmounts = product.getVoucherAmounts();
                    } else {
                        optionAmounts = product.getAmounts();
                    }
                    int amountIndex = findSelectedAmountIndex(optionAmounts);
                    amountSelectView.setAmountListAndSelectIndex(optionAmounts, amountIndex, getTabValue(), false);
                }
            }
        } else if (com.netease.nim.uikit.R.id.layout_top == id) {
            // Tapping the top area closes whichever panel fragment is showing. Closing the hold
            // list also turns its arrow back down.
            Fragment fragment = getCurrentFragment();
            if (fragment != null) {
                if (fragment instanceof HoldListFragment) {
                    holdArrowImage.setVisibility(View.VISIBLE);
                    holdArrowImage.setImageResource(R.drawable.ic_option_hold_num_arrow_down);
                    getSupportFragmentManager().u().B(fragment).r();
                } else if (fragment instanceof OptionTradeProductFrag) {
                    getSupportFragmentManager().u().B(fragment).r();
                }
            }
        } else if (R.id.ll_amount_insufficient_add == id) {
            AnalyticsUtils.logEvent2(OptionTradeMainAct.this, "service_icon_underfunded_dialog_demo_qucik");
            OptionTradeAddSimulationAmountAct.start(OptionTradeMainAct.this, balanceAmount);
        } else if (R.id.tv_more == id || R.id.tv_credit_title == id) {
            if (R.id.tv_credit_title == id) {
                AnalyticsUtils.logEvent2(OptionTradeMainAct.this, "qmark_credit_acct_quick");
                if (creditInfo != null) {
                    WebLandActivity.startWithTitleAndUrl(context, "", NumberUtils.orDefault(creditInfo.getCreditRuleUrl(), ApiConfig.WhatIsCreditUrl));
                }
            } else {
                if (creditInfo != null) {
                    AnalyticsUtils.logEvent2(OptionTradeMainAct.this, "quick_credit_bubble_more_click");
                    WebLandActivity.startWithTitleAndUrl(context, "", NumberUtils.orDefault(creditInfo.getCreditRuleUrl(), ApiConfig.WhatIsCreditUrl));
                }
            }
        } else if (R.id.tv_credit_know == id) {
            AnalyticsUtils.logEvent2(OptionTradeMainAct.this, "quick_credit_bubble_x_click");
            bottomLayout.setVisibility(View.GONE);
            // The flag is stored per user id, so dismissing the tips affects only the current
            // user. A null id concatenates as the text "null".
            AppPrefs.INSTANCE.put("key_quick_credit_tips" + UserInfoDao.getCurrentUserId(), Boolean.TRUE);
        } else if (R.id.layout_account_demo == id) {
            AnalyticsUtils.logEvent2(OptionTradeMainAct.this, "click_demo_acct_quick");
            // While demoAccountView is visible, tapping the demo account shows the unlock dialog
            // instead of switching accounts. accountInfo3 must be non-null on this path.
            if (demoAccountView.getVisibility() == View.VISIBLE) {
                DialogHelper.showDefaultWideDualButtonDialog(context,
                        getString(R.string.s6_658, CurrencyUtil.INSTANCE.concatWithCurrentSymbol(accountInfo3.getDemoLockAmountValue())),
                        getResources().getString(R.string.s10_9),
                        getResources().getString(R.string.s6_122), new DialogModule.DialogClickListener() {
                            @Override
                            public void onClick(DialogInterface dlg, View v) {
                                AnalyticsUtils.logEvent2(OptionTradeMainAct.this.context, "deposit_unlock_demo_quick_pop");
                                com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct.launchCashIn(OptionTradeMainAct.this.context, "unlock_demo_acct_deposit");
                                dlg.dismiss();
                            }
                        }, new DialogModule.DialogClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, View v) {
                                AnalyticsUtils.logEvent2(OptionTradeMainAct.this.context, "later_unlock_demo_quick_pop");
                                dialog.dismiss();
                            }
                        });
                AnalyticsUtils.logEvent2(OptionTradeMainAct.this, "show_unlock_demo_quick_pop");
            } else {
                // The demo account maps to type 1, credit to 2 and real to 0.
                applyUserType(1);
            }
        } else if (R.id.layout_account_credit == id) {
            AnalyticsUtils.logEvent2(OptionTradeMainAct.this, "click_credit_acct_quick");
            applyUserType(2);
        } else if (R.id.layout_account_real == id) {
            AnalyticsUtils.logEvent2(OptionTradeMainAct.this, "click_real_acct_quick");
            applyUserType(0);
        } else if (R.id.btn_login == id) {
            AnalyticsUtils.logEvent2(OptionTradeMainAct.this, "click_login_guest_qucik");
            // Login and sign-up both record the same register source before navigating. Only
            // sign-up clears the top of the stack.
            SpUtils.putString(OptionTradeMainAct.this, "key_register_source", "guest_qucik_signup");

            LoginNavigator.INSTANCE.openLogin(this);
        } else if (R.id.btn_sign == id) {
            AnalyticsUtils.logEvent2(OptionTradeMainAct.this, "click_signup_guest_qucik");
            SpUtils.putString(OptionTradeMainAct.this, "key_register_source", "guest_qucik_signup");
            LoginNavigator.INSTANCE.openLoginClearTop(this);
        } else if (R.id.tv_spsl_title == id) {
            AnalyticsUtils.logEvent2(context, "qmark_sltp_quick");
            ContentSection contentSection = new ContentSection()
                    .setTitle(context.getString(R.string.s6_219));
            ArrayList<ContentItem> itemContents = new ArrayList<>();
            itemContents.add(new ContentItem().setSubTitle(getString(R.string.s6_239)).setContent(getString(R.string.s6_585)));
            contentSection.setItemContents(itemContents);
            LeftSlideFragment.showLeftSlide(this, contentSection);
        } else if (R.id.line_spsl_info == id) {
            AnalyticsUtils.logEvent2(context, "click_sltp_quick");
            // The stop-loss/take-profit panel ignores clicks without a product and while a guide
            // step is running.
            if (currentProduct == null) {
                return;
            }
            if (OptionTradeGuide.currentStep != -1) {
                return;
            }
            if (amountSelectView.getVisibility() == View.VISIBLE) {
                amountSelectView.setVisibility(View.GONE);
            }
            if (levelsSelectView.getVisibility() == View.VISIBLE) {
                levelsSelectView.setVisibility(View.GONE);
            } else {
                levelsSelectView.setVisibility(View.VISIBLE);
                updateLevelsView(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.act_option_trademain, false);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        holdManager = OptionTradeManager.getInstance();
        initConfig();
        errorMsg = getIntent().getStringExtra(ERROR_MSG_KEY);
        selectedTab = getIntent().getStringExtra(SOURCE_PAGE_KEY);
        if ("homeQuick".equals(selectedTab)) {
            fromHomeQuick = true;
        }
        errorMsg = getIntent().getStringExtra(ERROR_MSG_KEY);
        guideDismissed = getIntent().getBooleanExtra("optionGuideShowHand", false);
        String fromNewStep = getIntent().getStringExtra("fromNewStep");
        pendingSymbol = getIntent().getStringExtra("strong");
        String step = getIntent().getStringExtra("step");
        // Picks the starting guide step. With a "strong" extra, "step" is parsed with 1 as the
        // default; a "fromNewStep" of "1" forces step 1; otherwise "step" is parsed with 0 as the
        // default. For example, "strong" set and "step" = "3" gives 3.
        if (StringUtils2.isNotEmpty(pendingSymbol)) {
            guideStep2 = NumberUtils.parseInt(step, 1);
        } else if ("1".equals(fromNewStep)) {
            guideStep2 = 1;
        } else {
            guideStep2 = NumberUtils.parseInt(step, 0);
        }
        StatusBarUtils.setStatusBar(this);
        if (Build.VERSION.SDK_INT >= 28) {
            // Lay the content out under the display cutout
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = 1;
            getWindow().setAttributes(attributes);
            // 1024 is View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, so content is drawn behind the status
            // bar, whose colour is set next. The API 28 check matches the level where
            // layoutInDisplayCutoutMode exists.
            getWindow().getDecorView().setSystemUiVisibility(1024);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_12192E));
        }
        initViewModel();
        findViews();
        delayHandler = new MainHandler(Looper.getMainLooper(), handlerCallback);
        UserInfo info = TradeHelper.getUserInfo(context);
        userInfo = info;
        // Only a user with a non-empty id loads the startup config, price type and gift pack.
        // Guests get AppInitHelper.init alone.
        if (info != null && StringUtils2.isNotEmpty(info.getUserId())) {
            boolean reConfig = getIntent().getBooleanExtra("reConfig", false);
            if (reConfig) {
                HoldOrderConfigHelper.getInstance().reload(null, null, "optionTrade_101");
            }
            // This callback touches taskTabButton and activityTabButton, so findViews() must run
            // before loadConfig is called, as it does above.
            StartupConfigManager.getInstance().loadConfig("5", reConfig, new StartupConfigManager.ConfigCallback() {
                @Override
                public void onSuccess(StartupConfigObj obj) {
                    LogUtil2.logDebug(OptionTradeMainAct.this.logTag, "startup/init/v6 >> 5 \u62ff\u5230\u6570\u636e");
                    if (ModuleSwitch.isH5local()) {
                        LocalH5Manager.getInstance().update();
                    }
                    if (ModuleSwitch.isShowTask()) {
                        OptionTradeMainAct.this.taskTabButton.setVisibility(View.VISIBLE);
                    } else {
                        OptionTradeMainAct.this.taskTabButton.setVisibility(View.GONE);
                    }
                    if (ModuleSwitch.showActivityStatus()) {
                        AnalyticsUtils.logEvent2(OptionTradeMainAct.this.context, "quic_mode_activity_tab_show");
                        OptionTradeMainAct.this.activityTabButton.setVisibility(View.VISIBLE);
                    } else {
                        OptionTradeMainAct.this.activityTabButton.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFail() {
                }
            });
            // userInfo is the same object as info, so it is non-null here.
            TradeHelper.setPriceType(userInfo.getPriceType());
            RechargeGiftPackHelper.INSTANCE.refresh(null);
            AnalyticsUtils.setUserId(userInfo.getUserId());
            AnalyticsUtils.logEvent2(this, "show_login_quick");
        } else {
            AppInitHelper.init(this);
        }
        View view = buyPriceView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        // A source page of "1" preselects the history tab.
        if (DEFAULT_FLAG_VALUE.equals(selectedTab)) {
            historyTabButton.setChecked(true);
        }
        // A push source triggers an order refresh straight away.
        if (SOURCE_PAGE_PUSH_KEY.equals(selectedTab)) {
            optionTradeViewModel.refreshOrders();
        }
        if (StringUtils2.isNotEmpty(errorMsg)) {
            // The error message passed in the intent is shown for 3000 ms.
            DialogUtils.showToast(this, errorMsg, 3000);
        }
        HoldOrderManager.getInstance().refresh();
        DanmuManager.init();
        parseIntent(getIntent());
        handlePushIntent(getIntent());
        loadData();
        ClickTracker.trackPage(this);
        HoldOrderTimer.getInstance().start();
    }

    public void onEventMainThread(OrderNotifyEvent event) {
        if (event == null || event.getNotifyOrder() == null) {
            return;
        }
        holdManager.getPendingOrders().add(event.getNotifyOrder());
        // This always takes the oldest pending order, not the one just added, so notified orders
        // are shown one at a time in arrival order. The event is delivered on the main thread, so
        // the shared pending list is only touched from the UI thread here.
        closeOrder = (OptionTradeOrder) holdManager.getPendingOrders().get(0);
        giftModel = closeOrder.getGiftModel();
        optionTradeViewModel.showCloseOrder(closeOrder);
    }

    @Override
    public void onDestroy() {
        LogUtil2.logError(logTag, "onDestroy");
        try {
            // Failures here are only printed, so the rest of teardown still runs.
            HoldPositionManager.getInstance().removeCallback(holdListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OptionGuideHelper.dismissGuide(this, (ViewGroup) findViewById(R.id.rel_optiontrade_guide));
        OptionTradeCloseDialog.dismissAll(OptionTradeCloseDialog.dialogList);
        // The timer is cancelled and nulled so no scheduled refresh runs against a destroyed
        // activity.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }

        super.onDestroy();
        // The refresh helper is released after super.onDestroy().
        if (refreshHelper != null) {
            refreshHelper.release();
        }
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //当guide存在的时候，屏蔽掉返回事件
            if (OptionGuideHelper.currentStep != -1) {
                return true;
            }
            //从首页跳入的快捷交易，点击返回直接退到首页
            if (fromHomeQuick) {
                finishWithResult();
                return true;
            }
            // Unless this user has set the exit-later flag, back asks for confirmation. Once the
            // flag is set, back clears the market socket codes and leaves without asking. Every
            // back press is consumed here.
            UserInfo user = UserInfoDao.getInstance().getUser();
            String userId = user != null ? user.getUserId() : "";
            if (!SpUtils.getBoolean(context, "key_quick_exit_later" + userId)) {
                ConfirmDialog.show(OptionTradeMainAct.this,
                        true,
                        getString(R.string.s6_195),
                        getString(R.string.s1_19),
                        getString(R.string.s25_36),
                        true, this::onExitConfirm, this::onExitCancel);
            } else {
                MarketSocketManager.getInstance().clearCodes();
                onBackAction();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(@NonNull Intent intent) {
        // setIntent comes first so that any later getIntent() call sees the new intent rather than
        // the one the activity was created with.
        setIntent(intent);
        super.onNewIntent(intent);
        if (intent != null) {
            handleTabIntent(intent);
        }
    }

}
