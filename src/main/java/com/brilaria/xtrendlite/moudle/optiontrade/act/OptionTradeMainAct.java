package com.brilaria.xtrendlite.moudle.optiontrade.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.common.lib.language.AppButton;
import com.common.lib.tint.TintLinearLayout;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.StartupConfigManager;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.entity.PopupListObj;
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct;
import com.brilaria.xtrendlite.moudle.cashin.dialog.CashInMethodDialog;
import com.brilaria.xtrendlite.moudle.home.util.UpdateVersionDialog;
import com.brilaria.xtrendlite.moudle.me.vm.MeViewModel;
import com.brilaria.xtrendlite.moudle.me.vm.NoviceGuideBubbleVm;
import com.brilaria.xtrendlite.moudle.optiontrade.OptionTradeManager;
import com.brilaria.xtrendlite.moudle.optiontrade.adapter.CycleAdapter;
import com.brilaria.xtrendlite.moudle.optiontrade.adapter.HoldOrderAdapter;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.OptionGuideDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.OptionTradeLevelsDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.VisitorRewardDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.AccountSummary;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.CreditInfo;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.GiftInfo;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.GuideBubbleObj;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionGuideDlgObj;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.ShowFlag;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.Voucher;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionGuideHelper;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionTradeGuide;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionTradeTracker;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.QuickWeakGuideDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.view.OptionTradeAmoutSelectView;
import com.brilaria.xtrendlite.moudle.optiontrade.view.OptionTradeCreateSuccView;
import com.brilaria.xtrendlite.moudle.optiontrade.view.OptionTradeExpandOrderInfoView;
import com.brilaria.xtrendlite.moudle.optiontrade.view.OptionTradeLevelsSelectView;
import com.brilaria.xtrendlite.moudle.optiontrade.vm.OptionTradeViewModel;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.push.PushActionUtil;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.glideutil.MainHandler;
import com.brilaria.xtrendlite.tools.refresh.RefreshTimer;
import com.brilaria.xtrendlite.trade.entity.AccountInfoObj;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import com.brilaria.xtrendlite.view.MarqueeForeverTextView;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;
import com.brilaria.xtrendlite.view.widget.DragLayoutAutoSide;
import com.brilaria.xtrendlite.view.widget.RedRadioButton;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import account.AccountInfoListener;
import app.click.DebouncedClickListener;
import app.model3.NoviceGuide;
import app.model3.UnClickBubble;
import holdlist.DelayedRunner;
import navigation.LoginNavigator;
import cyvaro.OptionUpdateCallback;
import app.listener2.TradeViewControl;
import util.LogUtil;
import app.prefs.SpUtils;

/**
 * 期权交易
 */
public class OptionTradeMainAct extends BaseActivity implements View.OnClickListener, OptionUpdateCallback, TradeViewControl {
    /**
     * QUICK_TRADE_TYPE and QUICK_SOURCE currently hold the same text but are separate keys.
     */
    public static final String QUICK_TRADE_TYPE = "QUICK";
    public static final String QUICK_SOURCE = "QUICK";
    public static final String TAB_MARKET = "MARKET";
    public static final String TAB_TASK = "TASK";
    public static final String TAB_ACTIVITY = "ACTIVITY";
    public static String CLOSE_ORDER_DATA_KEY = "CLOSE_ORDER_DATA";
    public static String DEFAULT_FLAG_VALUE = "1";
    public static String SOURCE_PAGE_PUSH_KEY = "SOURCEPAGE_PUSH";
    public static String SOURCE_PAGE_KEY = "sourcePage";
    public static String SOURCE_PAGE_HOME = "source_page_home";
    public static String SOURCE_PAGE_TRADE = "source_page_trade";
    public static String SOURCE_PAGE_REGISTER = "source_page_register";
    private static String ERROR_MSG_KEY = "error_msg";
    /**
     * Must stay equal to the literal 111 that handlerCallback checks for.
     */
    public static final int MSG_REFRESH_OPTIONS = 111;
    /**
     * Must stay equal to the 291 passed to setResult in finishWithResult.
     */
    public static final int REQUEST_CODE_B = 291;
    TextView amountText;
    TextView buyPriceText;
    private AccountSummary accountSummary;
    TextView nameText;
    View buyPriceView;
    private PopupListObj.PopupObj firstPopup;
    public ImageView holdArrowImage;
    TextView buyPriceText2;
    View creditTopView;
    View bottomView;
    View buyPriceView2;
    TextView statusText2;
    View buySellView;
    TextView priceText;
    private View levelsBarView;
    TextView balanceErrText;
    View priceView;
    private View amountComponent;
    OptionGuideDialog guideDialog;
    TextView amountText3;
    RecyclerView cycleRecyclerView;
    private AppButton cancelButton;
    RadioGroup tabGroup;
    RecyclerView orderRecycler;
    private AppButton commitButton;
    MeViewModel accountViewModel;
    TextView profitText;
    CycleAdapter cycleAdapter;
    private ConstraintLayout amountLayout;
    NoviceGuide noviceGuide;
    RadioButton optionTabButton;
    HoldOrderAdapter holdAdapter;
    private View accountView;
    View guideView;
    RedRadioButton historyTabButton;
    View chartView;
    private RelativeLayout creditAccountLayout;
    RedRadioButton taskTabButton;
    View contentView;
    private RelativeLayout creditTopLayout;
    ImageView backQuickImage;
    View hintView;
    private FrameLayout contentFrame;
    ScrollView mainScroll;
    TextView rateText;
    private ImageView demoCheckImage;
    View guideMaskView;
    TextView marginTipsText;
    private ImageView realCheckImage;
    TextView fundsText;
    private ImageView creditCheckImage;
    Optional currentOptional;
    private TextView demoTitleText;
    TradeProduct currentProduct;
    private TextView realTitleText;
    QuickWeakGuideDialog quickWeakGuideDialog;
    private TextView creditTitleText;
    private UpdateVersionDialog updateVersionDialog;
    RefreshTimer refreshTimer;
    private TextView countText;
    OptionTradeViewModel optionTradeViewModel;
    private TextView voucherAmountText;
    private TextView balanceText;
    private MsgTipBubbleLayout tipBubble;
    int amountIndex;
    private TextView creditBalanceText;
    AccountInfoObj accountInfoObj;
    List<PopupListObj.PopupObj> popupList;
    View lowBalanceView;
    OptionTradeLevelsSelectView levelsSelectView;
    OptionGuideHelper guideHelper;
    OptionTradeExpandOrderInfoView expandOrderInfoView;
    OptionTradeCreateSuccView createSuccessView;
    ScrollView contentScroll;
    OptionTradeOrder expandedOrder;
    private TintLinearLayout containerLayout;
    OptionTradeAmoutSelectView amountSelectView;
    private TextView exchangeTipText;
    OptionTradeManager holdManager;
    View closeView;
    OptionTradeOrder lastOrder;
    private String pendingSymbol;
    OptionTradeLevelsDialog levelsDialog;
    RedRadioButton activityRadio;
    private CashInMethodDialog cashInMethodDialog;
    RadioButton historyTabRadio;
    CreditInfo creditInfo;
    private DragLayoutAutoSide dragLayout;
    View currentProductView;
    View closedLayout;
    String cycleText;
    TextView currentProductName;
    public Map<String, String> paramMap;
    long lastRefreshTime;
    TextView holdNameText;
    private LinearLayout authGuideLayout;
    float dragRatio;
    TextView rechargeText;
    private ImageView authGuideCloseImage;
    private String amountForm;
    TextView recordText;
    HttpResponse<ShowFlag> holdListRequest;
    private Timer countdownTimer;
    private GiftInfo giftInfo;
    TextView moreText;
    private MarqueeForeverTextView authTipText;
    private UserInfo userInfo;
    View kLineView;
    View createOrderView;
    private LinearLayout bottomLayout;
    NoviceGuideBubbleVm noviceGuideBubbleVm;
    View amountBarView;
    TextView slPointText;
    private ImageView arrowImage;
    ImageView currentProductImage;
    TextView statusText;
    private View demoAccountView;
    View demoInsufficientView;
    View buyButtonView;
    View closeFundsView;
    TextView priceChangeText;
    private VisitorRewardDialog visitorRewardDialog;
    ImageView arrowImage2;
    View sellButtonView;
    String logTag = OptionTradeMainAct.class.getSimpleName();
    boolean autoSelectEnabled = true;
    Context context = this;
    String selectedAmount = "";
    String defaultAmount = "0";
    String balanceAmount = "0";
    private int currentTabId = 0;
    private int defaultAmountIndex = 0;
    private boolean autoRefresh = true;
    /**
     * cycleCode, guideStep and amountIndex start at these values before any data arrives.
     */
    String cycleCode = "11";
    int guideStep = 0;
    boolean needRefresh = false;
    /*
     * 用户的身份：0 游客模式，1 充值继续交易模式，2 领取信用资金模式
     */
    int userType = 0;
    private MainHandler uiHandler = new MainHandler();
    private List<String> amountList = new ArrayList<>();
    List<Voucher> voucherList = new ArrayList<>();
    OptionGuideDlgObj guideDlgObj = null;
    boolean showGuideHand = false;
    boolean guideLocked = false;
    private MainHandler delayHandler = null;
    public boolean networkEnabled = true;
    /**
     * -1 means no position has been selected yet.
     */
    private int lastSelectedPosition = -1;
    private String pendingAmount = null;
    private int retryCount = 0;
    private boolean configRequested = false;
    private final String fragTagTask;
    private final String fragTagActivity;
    private final String fragTagHistory;
    private final String fragTagProduct;
    private final String fragTagExpand;
    private final String fragTagHold;
    private Map<String, Fragment> fragmentMap;
    boolean fromHomeQuick;
    int selectedTabIndex;
    long lastClickTime;
    String lastClickTag;
    int clickCount;
    GuideBubbleObj guideBubbleObj;
    int bubbleDelay;
    DelayedRunner holdListener;
    AccountInfoListener accountInfoListener;
    DebouncedClickListener tradeClickListener;
    Handler.Callback handlerCallback;
    private Runnable delayedCheckRunnable;
    boolean firstShow;
    Runnable quotaPushRunnable;
    Runnable guideShowRunnable;

    /**
     * All listeners and runnables are built here, before onCreate. They may only touch views from
     * inside their callbacks, once the views have been bound.
     */
    public OptionTradeMainAct() {
        fragTagTask = "FRAG_TAG_TASK";
        fragTagActivity = "FRAG_TAG_ACT";
        fragTagHistory = "FRAG_TAG_HIS";
        fragTagProduct = "FRAG_TAG_PRODUCT";
        fragTagExpand = "FRAG_TAG_EXPAND";
        fragTagHold = "FRAG_TAG_HOLD";
        fragmentMap = new HashMap<>();
        fromHomeQuick = false;
        // selectedTabIndex starts at -1, meaning no tab has been chosen yet.
        selectedTabIndex = -1;
        lastClickTime = 0L;
        lastClickTag = null;
        clickCount = 0;
        guideBubbleObj = null;
        bubbleDelay = 0;
        holdListener = new DelayedRunner() {
            @Override
            public void onHoldChanged(List<OptionTradeOrder> holdList, String label) {
                // Hold updates can arrive after the page starts closing. They are dropped once the
                // activity is finishing or destroyed, so the views are not touched.
                if (!OptionTradeMainAct.this.isFinishing() && !OptionTradeMainAct.this.isDestroyed()) {
                    OptionTradeMainAct.this.refreshHoldList(holdList, label);
                }
            }

            @Override
            public void onOrderItem(int position, OptionTradeOrder tradeOrder) {}
        };
        accountInfoListener = new AccountInfoListener() {
            @Override
            public void onAccountInfo(AccountInfoObj info) {
                // The account callback is not assumed to arrive on the main thread. Everything
                // that touches views is posted to the UI thread.
                OptionTradeMainAct.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The inline assignment stores the latest info in accountInfoObj before
                        // anything else in this block runs. The voucher amount is then rounded
                        // down to two decimal places.
                        String voucherAmount = DecimalUtils.roundDown((OptionTradeMainAct.this.accountInfoObj = info)
                                .getVoucherAmount(), 2);
                        CurrencyUtil currencyUtil = CurrencyUtil.INSTANCE;
                        // When formatting produces nothing, the voucher label shows "--".
                        String voucherText = NumberUtils.orDefault(currencyUtil.formatWithDefaultCurrency(DecimalUtils.formatAmount(voucherAmount)),
                                "--");
                        OptionTradeMainAct.this.voucherAmountText.setText(voucherText);
                        String balance = DecimalUtils.round(OptionTradeMainAct.this.getBalanceAmount(), 2);
                        // Double.parseDouble throws NumberFormatException if the rounded balance
                        // is not a plain number, so that string must be numeric.
                        double parseDouble = Double.parseDouble(balance);
                        String currencyCode = AppSettings.getInstance().getCurrencyCode();
                        if (parseDouble >= 0.0) {
                            OptionTradeMainAct.this.balanceText.setText(currencyUtil.formatWithCurrency(currencyCode, DecimalUtils.formatSignedAmount(balance)));
                        } else {
                            String negativeText = currencyUtil.formatWithCurrency(currencyCode, DecimalUtils.formatSignedAmount(balance));
                            OptionTradeMainAct.this.balanceText.setText(negativeText);
                        }
                        OptionTradeMainAct host = OptionTradeMainAct.this;
                        // Only visitor mode (userType 0) rebuilds the amount views on each account
                        // update.
                        if (host.userType == 0) {
                            host.updateAmountViews(false, true);
                        }
                    }
                });
            }
        };
        tradeClickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                int id = v.getId();
                // Any click other than the amount selector closes the amount picker. Visibility 8
                // is View.GONE and 0 is View.VISIBLE.
                if (id != com.rynatsa.xtrendlite.R.id.line_option_selectamount) {
                    OptionTradeMainAct.this.amountSelectView.setVisibility(8);
                }
                if (id == com.rynatsa.xtrendlite.R.id.optiontrade_buy) {
                    // The levels picker is closed before the buy click is handled, including when
                    // the click ends in the login redirect.
                    if (OptionTradeMainAct.this.levelsSelectView.getVisibility() == 0) {
                        OptionTradeMainAct.this.levelsSelectView.setVisibility(8);
                    }
                    // 游客先去登录
                    if (!TradeHelper.isLoggedIn(OptionTradeMainAct.this.context)) {
                        AnalyticsUtils.logEvent(OptionTradeMainAct.this.context, "click_buy_guest_qucik");
                        SpUtils.putString(OptionTradeMainAct.this.context, "key_register_source", "quick_trade_register");
                        LoginNavigator.INSTANCE.toLogin(OptionTradeMainAct.this.context);
                        return;
                    }
                    // While the guide is at step 8, a buy click does not place an order. It marks
                    // the guide as clicked, plays the pop-in on createSuccessView, and moves the
                    // guide on only when the animation ends.
                    if (OptionTradeGuide.currentStep == 8) {
                        AnalyticsUtils.logEvent(OptionTradeMainAct.this.context, "buy_step4_guide_qucik");
                        OptionTradeGuide.guideClicked = true;
                        LogUtil.d(OptionTradeMainAct.this.logTag,
                                "\u5982\u679c\u65b0\u624b\u5f15\u5bfc\u5230\u4e86\u7b2c8\u6b65 =="
                                + OptionTradeGuide.currentStep);
                        // This scales from half size to full size on both axes, pivoting on the
                        // view's top-left corner (absolute 0,0), over 200 ms.
                        Animation animation = new ScaleAnimation(0.5F, 1.0F, 0.5F, 1.0F, 0.0F, 0.0F);
                        animation.setDuration(200L);
                        OptionTradeMainAct.this.createSuccessView.startAnimation(animation);
                        // The listener is attached in the same call as startAnimation, before the
                        // animation runs on a later frame, so onAnimationEnd still fires.
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                OptionTradeMainAct act = OptionTradeMainAct.this;
                                OptionTradeGuide.showNextGuide(act,
                                        (ViewGroup) act.findViewById(com.rynatsa.xtrendlite.R.id.rel_optiontrade_guide),
                                        OptionTradeMainAct.this.accountInfoObj);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {}

                            @Override
                            public void onAnimationStart(Animation animation) {}
                        });
                        return;
                    }
                    AnalyticsUtils.logEvent(OptionTradeMainAct.this.context, "buy_quick_mode_trade");
                    OptionTradeMainAct host = OptionTradeMainAct.this;
                    // In credit mode (userType 2), a first popup with non-empty content is shown
                    // before trading. The boolean passed on is true for buy and false for sell,
                    // the same as createOrder.
                    if (host.userType == 2 && host.firstPopup != null && StringUtils2.isNotEmpty(OptionTradeMainAct.this.firstPopup.getContent())) {
                        OptionTradeMainAct.this.showCreditPopup(true);
                    } else {
                        OptionTradeMainAct.this.createOrder(true);
                    }
                } else if (id == com.rynatsa.xtrendlite.R.id.optiontrade_sell) {
                    if (OptionTradeMainAct.this.levelsSelectView.getVisibility() == 0) {
                        OptionTradeMainAct.this.levelsSelectView.setVisibility(8);
                    }
                    if (!TradeHelper.isLoggedIn(OptionTradeMainAct.this.context)) {
                        AnalyticsUtils.logEvent(OptionTradeMainAct.this.context, "click_sell_guest_qucik");
                        SpUtils.putString(OptionTradeMainAct.this.context, "key_register_source", "quick_trade_register");
                        LoginNavigator.INSTANCE.toLogin(OptionTradeMainAct.this.context);
                        return;
                    }
                    if (OptionTradeGuide.currentStep == 8) {
                        AnalyticsUtils.logEvent(OptionTradeMainAct.this.context, "sell_step4_guide_qucik");
                        OptionTradeGuide.guideClicked = true;
                        LogUtil.d(OptionTradeMainAct.this.logTag,
                                "\u5982\u679c\u65b0\u624b\u5f15\u5bfc\u5230\u4e86\u7b2c8\u6b65 =="
                                + OptionTradeGuide.currentStep);
                        Animation animation = new ScaleAnimation(0.5F, 1.0F, 0.5F, 1.0F, 0.0F, 0.0F);
                        animation.setDuration(200L);
                        OptionTradeMainAct.this.createSuccessView.startAnimation(animation);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                OptionTradeMainAct act = OptionTradeMainAct.this;
                                OptionTradeGuide.showNextGuide(act,
                                        (ViewGroup) act.findViewById(com.rynatsa.xtrendlite.R.id.rel_optiontrade_guide),
                                        OptionTradeMainAct.this.accountInfoObj);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {}

                            @Override
                            public void onAnimationStart(Animation animation) {}
                        });
                        return;
                    }
                    AnalyticsUtils.logEvent(OptionTradeMainAct.this.context, "sell_quick_mode_trade");
                    OptionTradeMainAct host = OptionTradeMainAct.this;
                    if (host.userType == 2 && host.firstPopup != null && StringUtils2.isNotEmpty(OptionTradeMainAct.this.firstPopup.getContent())) {
                        OptionTradeMainAct.this.showCreditPopup(false);
                    } else {
                        OptionTradeMainAct.this.createOrder(false);
                    }
                } else if (id == com.rynatsa.xtrendlite.R.id.ll_amount_insufficient_add) {
                    OptionTradeMainAct host = OptionTradeMainAct.this;
                    // Passes the current balanceAmount string along with the context to the
                    // simulated top-up page.
                    OptionTradeAddSimulationAmountAct.start(host.context, host.balanceAmount);
                    OptionTradeTracker.trackAddSimulationAmount(BaseActivity.getTopActivity());
                } else if (id == com.rynatsa.xtrendlite.R.id.ll_amount_insufficient_recharge) {
                    CashInAct.start(BaseActivity.getTopActivity(), "trade_deposit");
                    OptionTradeTracker.trackRecharge(BaseActivity.getTopActivity());
                } else if (id == com.rynatsa.xtrendlite.R.id.ll_amount_credit_get) {
                    // With tasks enabled, a page opened from the home quick entry leaves through
                    // the mission scheme, and any other entry switches to the task tab here. With
                    // tasks disabled, the user is moved to visitor mode (0).
                    if (ModuleSwitch.isShowTask()) {
                        AnalyticsUtils.logEvent(OptionTradeMainAct.this, "earn_task_credit_balance0_quick");
                        OptionTradeMainAct host = OptionTradeMainAct.this;
                        if (host.fromHomeQuick) {
                            SchemeRouter.open(host.context, "bkfxgo://mission?isTask=1");
                        } else {
                            host.taskTabButton.setChecked(true);
                        }
                    } else {
                        AnalyticsUtils.logEvent(OptionTradeMainAct.this, "earn_notask_credit_balance0_quick");
                        OptionTradeMainAct.this.chooseUserType(0);
                    }
                }
            }
        };
        handlerCallback = new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                // 111 is MSG_REFRESH_OPTIONS. Returning false lets the Handler's own handleMessage
                // still see every message, including this one.
                if (msg.what == 111) {
                    OptionTradeMainAct.this.scheduleRefresh(400);
                }
                return false;
            }
        };
        OptionTradeMainAct act = this;
        delayedCheckRunnable = () -> act.runDelayedCheck();
        firstShow = true;
        // The quota push fires only before the first option trade (count 0) and only when the
        // new-guide data carries an unclicked bubble.
        quotaPushRunnable = new Runnable() {
            @Override
            public void run() {
                NoviceGuide guide = OptionTradeMainAct.this.noviceGuide;
                if (guide != null && guide.getOptionTradeCount() == 0 && OptionTradeMainAct.this.noviceGuide.getNewGuide() != null
                        && OptionTradeMainAct.this.noviceGuide.getNewGuide().getUnClickBubble() != null) {
                    UnClickBubble unClickBubble = OptionTradeMainAct.this.noviceGuide.getNewGuide().getUnClickBubble();
                    PushActionUtil.showQuotaPush(unClickBubble.getContent(), null, unClickBubble.getBtnContent(), "trade");
                }
            }
        };
        // The buy-again guide shows only when exactly one option trade has been made. The per-user
        // flag is stored only when userInfo is known, but the guide is shown either way.
        guideShowRunnable = new Runnable() {
            @Override
            public void run() {
                NoviceGuide guide = OptionTradeMainAct.this.noviceGuide;
                if (guide != null) {
                    int tradeCount = guide.getOptionTradeCount();
                    if (tradeCount == 1) {
                        if (OptionTradeMainAct.this.userInfo != null) {
                            // The key is the fixed prefix plus the user id, so each account keeps
                            // its own flag.
                            AppPrefs.store.putString("key_user_quick_show_again_buy_bubble"
                                    + OptionTradeMainAct.this.userInfo.getUserId(), "1");
                        }
                        LogUtil.d(OptionTradeMainAct.this.logTag, "guideShowRunnable optionTradeCount=" + tradeCount);
                        OptionTradeMainAct.this.showAgainBuyGuide();
                    }
                }
            }
        };
    }

    /**
     * configRequested is set even when the config was already loaded and no load was started.
     */
    private void requestStartupConfig() {
        if (!StartupConfigManager.getInstance().isLoaded()) {
            StartupConfigManager.getInstance().load();
        }
        configRequested = true;
    }

    /**
     * tabGroup is null until the views are bound. Quick trade refreshes only while the quick tab
     * is the checked one.
     */
    private void refreshIfQuickTab() {
        RadioGroup group = tabGroup;
        if (group != null && group.getCheckedRadioButtonId() == com.rynatsa.xtrendlite.R.id.optiontrade_tab_quick) {
            refreshQuickTrade();
        }
    }

    /**
     * 把当前交易状态回传给上一页并关闭
     */
    private void finishWithResult() {
        Bundle bundle = new Bundle();
        bundle.putInt("currentUserType", userType);
        bundle.putString("selectAmount", selectedAmount);
        TradeProduct product = currentProduct;
        // TradeProduct, currentExpandOptionTradeOrder, GuideModelBubbleObj and OptionTradeCount
        // are only written when their source is non-null, so the receiver must handle each of
        // these keys being absent. currentUserType, selectAmount and optionGuideShowHand are
        // always present.
        if (product != null) {
            bundle.putSerializable("TradeProduct", product);
        }
        OptionTradeOrder order = expandedOrder;
        if (order != null) {
            bundle.putSerializable("currentExpandOptionTradeOrder", order);
        }
        bundle.putBoolean("optionGuideShowHand", showGuideHand);
        GuideBubbleObj bubbleObj = guideBubbleObj;
        if (bubbleObj != null) {
            bundle.putSerializable("GuideModelBubbleObj", bubbleObj);
        }
        NoviceGuide guide = noviceGuide;
        if (guide != null) {
            bundle.putInt("OptionTradeCount", guide.getOptionTradeCount());
        }
        Intent intent = new Intent();
        // The whole state travels as one Bundle under the "data" extra, so the receiver has to
        // read that extra as a Bundle and then pick out the keys below.
        intent.putExtra("data", bundle);
        // The result code 291 is the same value as REQUEST_CODE_B, so a caller that launched this
        // page with that request code gets the state back in onActivityResult.
        setResult(291, intent);
        finish();
    }

    /**
     * 恢复上次拖动面板的位置，保存格式为 "x,y"
     */
    private void restoreDragPosition() {
        String savedPath = AppPrefs.store.getString("key_save_last_drag_option_path", "");
        if (StringUtils2.isNotEmpty(savedPath)) {
            String[] parts = savedPath.split(",");
            // The saved value is accepted only when it splits into exactly two parts. For example,
            // "120,340" is applied as x 120 and y 340, while "120" or "1,2,3" is ignored and the
            // layout keeps its current position.
            if (parts != null && parts.length == 2) {
                // The position is posted to dragLayout's queue, so it is applied on a later pass
                // of the main thread, not during this call.
                dragLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        OptionTradeMainAct.this.dragLayout.setDragXY(NumberUtils.parseInt(parts[0], 800),
                                NumberUtils.parseInt(parts[1], 1028));
                    }
                });
            }
        }
    }

    private int indexOfSelectedAmount(List<String> amounts) {
        if (ListUtils.isNotEmpty(amounts)) {
            Iterator<String> iterator = amounts.iterator();
            String amount;
            do {
                // Gives the index of the first entry equal to selectedAmount. It gives -1 for a
                // null or empty list and when nothing matches. Every entry read must be non-null,
                // or equals is called on null and throws.
                if (!iterator.hasNext()) {
                    return -1;
                }
                amount = iterator.next();
            } while (!amount.equals(selectedAmount));
            return amounts.indexOf(amount);
        }
        return -1;
    }
}
