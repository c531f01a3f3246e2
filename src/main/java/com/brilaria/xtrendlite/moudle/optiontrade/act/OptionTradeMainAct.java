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

import callback.AccountInfoListener;
import app.click.DebouncedClickListener;
import app.model3.NoviceGuideObj;
import app.model3.UnClickBubble;
import listener.DelayedRunner;
import navigation.LoginNavigator;
import cyvaro.OptionUpdateCallback;
import app.listener2.TradeViewControl;
import app.prefs.SpUtils;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.moudle.optiontrade.beautychart.frag.KLineFragment2;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.PercentPointConfig;
import com.brilaria.xtrendlite.moudle.optiontrade.frag.ActivityTabFragment;
import com.brilaria.xtrendlite.moudle.optiontrade.frag.OptionTradeHistoryFragment;
import com.brilaria.xtrendlite.moudle.optiontrade.frag.OptionTradeProductFrag;
import com.brilaria.xtrendlite.moudle.optiontrade.frag.TaskCenterFragment;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.HoldPositionManager;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.NoviceGuideStore;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager;
import java.util.TimerTask;
import android.app.Dialog;
import androidx.core.content.ContextCompat;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.kchart.entity.KlineCycle;
import com.brilaria.xtrendlite.moudle.baksource.BakSourceConfig;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.holdorder.utils.AccountInfoManager;
import com.brilaria.xtrendlite.moudle.notice.util.GuideStepApi;
import com.brilaria.xtrendlite.moudle.optiontrade.adapter.CycleAdapter2;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.PeriodInfo;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionTradeGuideDialog;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.WindowUtils;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import app.model3.AppVersionUpdateObj;
import app.model3.UpdateVersionObj;
import com.belrario.mobile.datastatistics.PageTracker;
import app.prefs.LogUtil2;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.CountdownTips;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.EmptyPayload;
import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent;
import com.brilaria.xtrendlite.netty.obs.WsOptionalLifecycleObserver;
import com.brilaria.xtrendlite.tools.DateUtils;
import cyvaro.TradeCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.brilaria.xtrendlite.moudle.optiontrade.adapter.KlineIndexAdapter;
import app.kline.config.KLineParamConfig;
import com.brilaria.xtrendlite.app.OrderBeforeCache;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.trade.CompensationObj;
import com.brilaria.xtrendlite.entity.trade.OrderBeforeMsgObj;
import com.brilaria.xtrendlite.moudle.nav.NoviceGiftIcon;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.CompensationDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionTradeCloseDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionTradeQaDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.view.OptionTradeVoucherView;
import com.brilaria.xtrendlite.moudle.trade.utils.OrderWarningHelper;
import com.brilaria.xtrendlite.tools.AmountFormatter;
import com.brilaria.xtrendlite.moudle.utils.PopupDialogUtils;
import android.view.ViewTreeObserver;
import com.brilaria.xtrendlite.moudle.optiontrade.event.ProductSelectEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.QuickLandGuide;
import com.brilaria.xtrendlite.net.entity.CommonResponse;
import com.brilaria.xtrendlite.net.http.ObjectNetCallback;
import app.listener2.SelectionListener;
import android.view.MotionEvent;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.brilaria.xtrendlite.moudle.mission.fragment.TaskLandSignInFragment;
import com.brilaria.xtrendlite.moudle.optiontrade.frag.GiftDetailFragment;
import android.os.Build;
import android.view.KeyEvent;
import android.view.WindowManager;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.config.AppInitHelper;
import com.brilaria.xtrendlite.moudle.cashin.utils.RechargeGiftPackHelper;
import com.brilaria.xtrendlite.moudle.danmu.DanmuManager;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderManager;
import com.brilaria.xtrendlite.moudle.localh5.LocalH5Manager;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.ConfirmDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.ContentItem;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.ContentSection;
import com.brilaria.xtrendlite.moudle.optiontrade.event.OrderNotifyEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.frag.HoldListFragment;
import com.brilaria.xtrendlite.moudle.optiontrade.frag.LeftSlideFragment;
import com.brilaria.xtrendlite.moudle.outterapp.WebLandActivity;
import com.brilaria.xtrendlite.tools.StatusBarUtils;
import com.brilaria.xtrendlite.trade.entity.startup.StartupConfigObj;
import de.greenrobot.event.EventBus;
import android.graphics.Rect;
import com.common.lib.language.LanguageUtils2;
import com.brilaria.xtrendlite.event.ErrorEvent;
import com.brilaria.xtrendlite.event.LoginSuccessEvent;
import com.brilaria.xtrendlite.moudle.baksource.BackSourceChecker;
import com.brilaria.xtrendlite.moudle.optiontrade.event.HoldListChangeEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.event.OptionTradeActionEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.event.OptionTradeOrderEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.event.OptionTradeRechargerEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.event.OptionTradeSimulationProfitCloseEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.event.QuickTradeHelpEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.event.UserTypeResetEvent;
import com.brilaria.xtrendlite.net.netmonitor.NetworkChangeEvent;
import com.brilaria.xtrendlite.netty.response.NettyResponse;
import com.brilaria.xtrendlite.netty.util.OptionalQuoteCache;
import com.brilaria.xtrendlite.netty.wshold.HoldSocketManager;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.NetworkTypeUtil;
import java.util.concurrent.CopyOnWriteArrayList;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import com.common.lib.pick.dialog.UrlClickEvent;
import com.brilaria.xtrendlite.config.EchatHelper;
import com.brilaria.xtrendlite.config.FlowGuide;
import com.brilaria.xtrendlite.event.ConfigEvent;
import com.brilaria.xtrendlite.event.PostEvent;
import com.brilaria.xtrendlite.event.RefreshState;
import com.brilaria.xtrendlite.event.SyncEvent;
import com.brilaria.xtrendlite.moudle.holdorder.utils.CompetitorUploadManager;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderTimeManager;
import com.brilaria.xtrendlite.moudle.market.events.MarketChangeEvent;
import com.brilaria.xtrendlite.moudle.market.events.MarketStatusEvent;
import com.brilaria.xtrendlite.moudle.operateDialog.OperateDialogUtil;
import com.brilaria.xtrendlite.moudle.optiontrade.event.OptionTradeRefreshEvent;
import com.brilaria.xtrendlite.moudle.product.event.GiftRecordEvent;
import com.brilaria.xtrendlite.moudle.trade.event.UpdateTypeEvent;

/**
 * 期权交易
 */
public class OptionTradeMainAct extends BaseActivity implements View.OnClickListener, OptionUpdateCallback, TradeViewControl {
    public static final String QUICK_TRADE_TYPE = "QUICK";
    public static final String QUICK_SOURCE = "QUICK";
    public static final String TAB_MARKET = "MARKET";
    public static final String TAB_TASK = "TASK";
    public static final String TAB_ACTIVITY = "ACTIVITY";
    /**
     * Intent extra key under which startWithCloseOrder stores the order it is given.
     */
    public static String CLOSE_ORDER_DATA_KEY = "CLOSE_ORDER_DATA";
    /**
     * When the sourcePage extra equals this value, onCreate checks the history tab, so the screen
     * opens on the trade records.
     */
    public static String DEFAULT_FLAG_VALUE = "1";
    /**
     * When the sourcePage extra equals this value, onCreate asks for the notify-order list at
     * once, so waiting closed orders can be shown without waiting for the first hold-list refresh.
     */
    public static String SOURCE_PAGE_PUSH_KEY = "SOURCEPAGE_PUSH";
    /**
     * Extra read into selectedTab in onCreate; the value "homeQuick" sets fromHomeQuick, and the
     * two values above pick an opening tab or an early notify load.
     */
    public static String SOURCE_PAGE_KEY = "sourcePage";
    public static String SOURCE_PAGE_HOME = "source_page_home";
    public static String SOURCE_PAGE_TRADE = "source_page_trade";
    public static String SOURCE_PAGE_REGISTER = "source_page_register";
    /**
     * Extra holding a message that onCreate shows in a toast dialog for 3000 ms when it is not
     * empty.
     */
    private static String ERROR_MSG_KEY = "error_msg";
    /**
     * Same value as the literal 111 that handlerCallback handles and dispatchTouchEvent sends;
     * receiving it slides the small view back in by 400 pixels.
     */
    public static final int MSG_REFRESH_OPTIONS = 111;
    /**
     * Same value as the literal result code 291 that finishWithResult passes to setResult.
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
    CycleAdapter2 cycleAdapter;
    private ConstraintLayout amountLayout;
    NoviceGuideObj noviceGuide;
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
    /**
     * Quote key of the current product, taken from getOptional4OptionTrade. The chart fragment,
     * the socket subscription and the quote matching in handleNettyResponse all use it, and its
     * sell price is overwritten from each matching quote.
     */
    Optional currentOptional;
    private TextView demoTitleText;
    /**
     * Product whose chart and order controls are shown; many methods return early while it is
     * null. Product-list and timer refreshes swap it for the fresh object with the same contract,
     * and login and logout set it to null.
     */
    TradeProduct currentProduct;
    private TextView realTitleText;
    QuickWeakGuideDialog quickWeakGuideDialog;
    private TextView creditTitleText;
    private UpdateVersionDialog updateVersionDialog;
    /**
     * Timer that reloads the products when the earliest closed product opens; it is cancelled
     * before each new schedule and in onDestroy.
     */
    private Timer refreshTimer;
    private TextView countText;
    /**
     * Activity-scoped view model; every LiveData result it posts arrives in a handler registered
     * in observeViewModels.
     */
    OptionTradeViewModel optionTradeViewModel;
    private TextView voucherAmountText;
    private TextView balanceText;
    private MsgTipBubbleLayout tipBubble;
    /**
     * Position of selectedAmount in the amount list for the current mode; it is reset to 0
     * whenever the stored amount cannot be found in that list.
     */
    int amountIndex;
    private TextView creditBalanceText;
    /**
     * Latest account snapshot delivered by accountInfoListener. getBalanceText and
     * getFreeMarginText read it and answer "0" while it is null, which real mode then treats as an
     * empty balance.
     */
    AccountInfoObj accountInfoObj;
    /**
     * Filled once by loadPopupList; while it is non-null, loadPopupList makes no further request,
     * so after one successful answer the popup list is not fetched again on this screen.
     */
    List<PopupListObj.PopupObj> popupList;
    View lowBalanceView;
    OptionTradeLevelsSelectView levelsSelectView;
    OptionGuideHelper guideHelper;
    OptionTradeExpandOrderInfoView expandOrderInfoView;
    OptionTradeCreateSuccView createSuccessView;
    ScrollView contentScroll;
    /**
     * Order whose detail card (expandOrderInfoView) is open. It is handed to each new chart
     * fragment and to HoldListFragment, and it is cleared when the product changes or the user
     * becomes a guest.
     */
    OptionTradeOrder expandedOrder;
    private TintLinearLayout containerLayout;
    OptionTradeAmoutSelectView amountSelectView;
    private TextView exchangeTipText;
    /**
     * Shared OptionTradeManager singleton, assigned first thing in onCreate. It keeps the product
     * list, the current product, the selected amount, the orders near the current price and the
     * queue of closed orders still to be shown.
     */
    OptionTradeManager holdManager;
    View closeView;
    OptionTradeOrder lastOrder;
    private String pendingSymbol;
    /**
     * Levels dialog last opened by onOptionUpdate; socket quotes update its price and a
     * closed-order answer points it at that order.
     */
    OptionTradeLevelsDialog levelsDialog;
    RedRadioButton activityRadio;
    private CashInMethodDialog cashInMethodDialog;
    RadioButton historyTabRadio;
    /**
     * Latest voucher data; the credit help links open its rule URL and do nothing while it is
     * null.
     */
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
    /**
     * Holds a notify/show answer that arrived while OptionTradeGuide was at step 10;
     * handleOrderResponse parks it here instead of opening dialogs in the middle of that guide.
     */
    HttpResponse<ShowFlag> holdListRequest;
    // Set while a notify/show ask for closeOrder waits: its answer (which names no order) is for closeOrder.
    boolean notifyShowAsked;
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
    /**
     * Passed as showSPSLLine when handleCycleList rebuilds the chart; a product switch sets it
     * back to true.
     */
    boolean autoSelectEnabled = true;
    Context context = this;
    /**
     * Amount string used by the next order. It starts as "", resetState sets it to null, and
     * readers pass it through defaultIfEmpty or parse helpers, so both count as zero there.
     */
    String selectedAmount = "";
    /**
     * Sum of the voucher amounts in the latest voucher list, formatted with two decimals;
     * getTabValue returns it as the spendable balance when userType is 2.
     */
    String defaultAmount = "0";
    /**
     * Simulation balance from the latest handleBalance answer; getTabValue returns it when
     * userType is 1, and the add-simulation screen receives it.
     */
    String balanceAmount = "0";
    /**
     * Radio id of the tab last switched to; 0 means none yet. onTabChecked ignores a check of this
     * id, which stops its own revert call from running the switch a second time.
     */
    private int currentTabId = 0;
    /**
     * View id of a navigation that handleTabClick refused (a tab, the profile head or the market
     * tab); restoreTabSelection replays it later and sets it back to 0.
     */
    private int defaultAmountIndex = 0;
    /**
     * While false, the next move away from the task tab in handleTabClick passes without asking
     * TaskCenterFragment.canLeave and the flag is set back to true; code that switches tabs by
     * itself clears it first.
     */
    private boolean autoRefresh = true;
    /**
     * Chart interval code used whenever a chart fragment is created; the value "11" also hides the
     * indicator list in createChartFragment.
     */
    String cycleCode = "11";
    /**
     * Step of the strong quick guide: 1 to 3 while a step is on screen, -1 once it is over.
     * updateGuideView keeps the buy bubble hidden for any value other than -1, so the initial 0
     * also keeps it hidden until a guide finishes or resetState runs.
     */
    int guideStep = 0;
    boolean needRefresh = false;
    /*
     * 用户的身份：0 游客模式，1 充值继续交易模式，2 领取信用资金模式
     */
    int userType = 0;
    private MainHandler uiHandler = new MainHandler();
    /**
     * Voucher ids sent with a credit-mode order; placeOrder clears and refills it each time, so
     * ids from an earlier order are not sent again.
     */
    private List<String> amountList = new ArrayList<>();
    List<Voucher> voucherList = new ArrayList<>();
    OptionGuideDlgObj guideDlgObj = null;
    /**
     * Returned to the caller under "optionGuideShowHand" by finishWithResult.
     */
    boolean showGuideHand = false;
    /**
     * Handed to OptionGuideHelper when startOptionGuide builds it; resetState sets it back to
     * false.
     */
    boolean guideLocked = false;
    /**
     * Handler for delayedCheckRunnable and for message 111. onCreate creates it, and
     * scheduleUpdate also creates it when it is still null, so an event that arrives early still
     * finds a handler.
     */
    private MainHandler delayHandler = null;
    /**
     * Tracks whether smallView2 sits in its normal place: collapseSmallView sets it to false and
     * expandSmallView to true, and dispatchTouchEvent only collapses while it is true, so one drag
     * starts at most one slide-out.
     */
    public boolean networkEnabled = true;
    private int lastSelectedPosition = -1;
    private String pendingAmount = null;
    private int retryCount = 0;
    private boolean configRequested = false;
    /**
     * Tag strings set in the constructor; the calls to showFragment and findFragmentByTag use the
     * same strings written as literals.
     */
    private final String fragTagTask;
    private final String fragTagActivity;
    private final String fragTagHistory;
    private final String fragTagProduct;
    private final String fragTagExpand;
    private final String fragTagHold;
    /**
     * Child fragments shown in line_child_content, keyed by tag. detachAllFragments hides every
     * entry still known to the FragmentManager and drops entries whose fragment is gone, so stale
     * entries are pruned on the next switch.
     */
    private Map<String, Fragment> fragmentMap;
    /**
     * Set when the sourcePage extra is "homeQuick". It shows the left menu, makes back and the
     * back image finish with a result for the caller, and in checkQuickTradeStatus limits the
     * novice flow to the buy bubble.
     */
    boolean fromHomeQuick;
    int selectedTabIndex;
    long lastClickTime;
    String lastClickTag;
    int clickCount;
    GuideBubbleObj guideBubbleObj;
    /**
     * Milliseconds before the guide runnables run, taken from the guide config's seconds; it stays
     * 0 without a config.
     */
    int bubbleDelay;
    /**
     * Hold-list callback registered with HoldPositionManager in observeViewModels and removed in
     * onDestroy.
     */
    DelayedRunner holdListener;
    /**
     * Account callback registered with AccountInfoManager in observeViewModels and removed in
     * onDestroy.
     */
    AccountInfoListener accountInfoListener;
    /**
     * Shared debounced handler for the buy, sell and insufficient-balance buttons, attached to
     * them in findViews.
     */
    DebouncedClickListener tradeClickListener;
    /**
     * Handles message 111 for delayHandler by sliding smallView2 back in; returning false reports
     * the message as not consumed.
     */
    Handler.Callback handlerCallback;
    private Runnable delayedCheckRunnable;
    boolean firstShow;
    /**
     * Posted by showQuickBubble with bubbleDelay when the guide is entered with no trades yet.
     */
    Runnable quotaPushRunnable;
    /**
     * Posted by showQuickBubble when the user has exactly one trade and the again-buy flag is
     * still empty.
     */
    Runnable guideShowRunnable;

    /**
     * Builds the listeners and runnables once per instance. They reach the screen through
     * OptionTradeMainAct.this and write bound views, so they are only registered or posted after
     * onCreate has run findViews.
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
        selectedTabIndex = -1;
        lastClickTime = 0L;
        lastClickTag = null;
        clickCount = 0;
        guideBubbleObj = null;
        bubbleDelay = 0;
        holdListener = new DelayedRunner() {
            @Override
            public void onHoldListChanged(List<OptionTradeOrder> holdList, String label) {
                // The callback can come after the screen has started closing, so the activity
                // state is checked before any view is touched.
                if (!OptionTradeMainAct.this.isFinishing() && !OptionTradeMainAct.this.isDestroyed()) {
                    OptionTradeMainAct.this.refreshHoldList(holdList, label);
                }
            }

            @Override
            public void onOrderUpdated(int position, OptionTradeOrder tradeOrder) {}
        };
        accountInfoListener = new AccountInfoListener() {
            @Override
            public void onAccountInfoChanged(AccountInfoObj info) {
                // Posted with runOnUiThread so the views are written on the UI thread whichever
                // thread delivers the callback.
                OptionTradeMainAct.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The assignment inside the call stores info into accountInfoObj before
                        // getBalanceText runs below, so the real balance shown comes from this
                        // same snapshot. roundDown keeps two decimals without rounding up: 12.349
                        // shows as 12.34.
                        String voucherAmount = DecimalUtils.roundDown((OptionTradeMainAct.this.accountInfoObj = info)
                                .getVoucherAmount(), 2);
                        CurrencyUtil currencyUtil = CurrencyUtil.INSTANCE;
                        // An empty formatted amount is shown as "--".
                        String voucherText = NumberUtils.orDefault(currencyUtil.formatWithCurrentSymbol(DecimalUtils.formatAmount(voucherAmount)),
                                "--");
                        OptionTradeMainAct.this.creditBalanceText.setText(voucherText);
                        // Rounded to two decimals, e.g. 120.456 becomes 120.46, then formatted
                        // with its sign and joined with the current currency code.
                        String balance = DecimalUtils.round(OptionTradeMainAct.this.getBalanceText(), 2);
                        double parseDouble = Double.parseDouble(balance);
                        String currencyCode = AppSettings.getInstance().getCurrency();
                        if (parseDouble >= 0.0) {
                            OptionTradeMainAct.this.realBalanceText.setText(currencyUtil.concatWithSymbol(currencyCode, DecimalUtils.formatSignedAmount(balance)));
                        } else {
                            String negativeText = currencyUtil.concatWithSymbol(currencyCode, DecimalUtils.formatSignedAmount(balance));
                            OptionTradeMainAct.this.realBalanceText.setText(negativeText);
                        }
                        OptionTradeMainAct host = OptionTradeMainAct.this;
                        // Only real mode reads this snapshot's free margin through getTabValue, so
                        // only userType 0 repeats the trade-state and balance check here.
                        if (host.userType == 0) {
                            host.refreshTradeState(false, true);
                        }
                    }
                });
            }
        };
        tradeClickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                int id = v.getId();
                // Any click other than the amount selector closes the amount picker.
                if (id != com.rynatsa.xtrendlite.R.id.line_option_selectamount) {
                    OptionTradeMainAct.this.amountSelectView.setVisibility(View.GONE);
                }
                // Buy path; the sell branch below mirrors it with the direction flipped and its
                // own analytics names.
                if (id == com.rynatsa.xtrendlite.R.id.optiontrade_buy) {
                    if (OptionTradeMainAct.this.levelsSelectView.getVisibility() == View.VISIBLE) {
                        OptionTradeMainAct.this.levelsSelectView.setVisibility(View.GONE);
                    }
                    // 游客先去登录
                    if (!TradeHelper.isLoggedIn(OptionTradeMainAct.this.context)) {
                        // Guests cannot trade: the register source key is set to
                        // quick_trade_register and the login screen opens instead of an order.
                        AnalyticsUtils.logEvent(OptionTradeMainAct.this.context, "click_buy_guest_qucik");
                        SpUtils.putString(OptionTradeMainAct.this.context, "key_register_source", "quick_trade_register");
                        LoginNavigator.INSTANCE.navigateToLogin(OptionTradeMainAct.this.context);
                        return;
                    }
                    // At OptionTradeGuide step 8 the tap creates no order: the success card grows
                    // in and, when its animation ends, guide step 10 is drawn in the guide
                    // container with the current account info.
                    if (OptionTradeGuide.currentStep == 8) {
                        AnalyticsUtils.logEvent(OptionTradeMainAct.this.context, "buy_step4_guide_qucik");
                        OptionTradeGuide.guideVisible = true;
                        LogUtil2.debug(OptionTradeMainAct.this.logTag,
                                "\u5982\u679c\u65b0\u624b\u5f15\u5bfc\u5230\u4e86\u7b2c8\u6b65 =="
                                + OptionTradeGuide.currentStep);
                        // Scales from half size to full size around the top-left corner (pivot
                        // 0,0) over 200 ms.
                        Animation animation = new ScaleAnimation(0.5F, 1.0F, 0.5F, 1.0F, 0.0F, 0.0F);
                        animation.setDuration(200L);
                        OptionTradeMainAct.this.createSuccessView.startAnimation(animation);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                OptionTradeMainAct act = OptionTradeMainAct.this;
                                OptionTradeGuide.showGuideStep10(act,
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
                    // In credit mode, while a first popup with content is pending, the tap opens
                    // the terms dialog instead of ordering. Its confirm button clears firstPopup
                    // without placing the order, so the next tap goes straight to
                    // checkWarningAndPlace.
                    if (host.userType == 2 && host.firstPopup != null && StringUtils2.isNotEmpty(OptionTradeMainAct.this.firstPopup.getContent())) {
                        OptionTradeMainAct.this.showCreditTermsDialog(true);
                    } else {
                        // true means buy; placeOrder sends it as direction "2".
                        OptionTradeMainAct.this.checkWarningAndPlace(true);
                    }
                } else if (id == com.rynatsa.xtrendlite.R.id.optiontrade_sell) {
                    if (OptionTradeMainAct.this.levelsSelectView.getVisibility() == View.VISIBLE) {
                        OptionTradeMainAct.this.levelsSelectView.setVisibility(View.GONE);
                    }
                    if (!TradeHelper.isLoggedIn(OptionTradeMainAct.this.context)) {
                        AnalyticsUtils.logEvent(OptionTradeMainAct.this.context, "click_sell_guest_qucik");
                        SpUtils.putString(OptionTradeMainAct.this.context, "key_register_source", "quick_trade_register");
                        LoginNavigator.INSTANCE.navigateToLogin(OptionTradeMainAct.this.context);
                        return;
                    }
                    if (OptionTradeGuide.currentStep == 8) {
                        AnalyticsUtils.logEvent(OptionTradeMainAct.this.context, "sell_step4_guide_qucik");
                        OptionTradeGuide.guideVisible = true;
                        LogUtil2.debug(OptionTradeMainAct.this.logTag,
                                "\u5982\u679c\u65b0\u624b\u5f15\u5bfc\u5230\u4e86\u7b2c8\u6b65 =="
                                + OptionTradeGuide.currentStep);
                        Animation animation = new ScaleAnimation(0.5F, 1.0F, 0.5F, 1.0F, 0.0F, 0.0F);
                        animation.setDuration(200L);
                        OptionTradeMainAct.this.createSuccessView.startAnimation(animation);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                OptionTradeMainAct act = OptionTradeMainAct.this;
                                OptionTradeGuide.showGuideStep10(act,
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
                        OptionTradeMainAct.this.showCreditTermsDialog(false);
                    } else {
                        // false means sell; placeOrder sends it as direction "1".
                        OptionTradeMainAct.this.checkWarningAndPlace(false);
                    }
                } else if (id == com.rynatsa.xtrendlite.R.id.ll_amount_insufficient_add) {
                    OptionTradeMainAct host = OptionTradeMainAct.this;
                    // Opens the add-simulation screen with the current simulation balance.
                    OptionTradeAddSimulationAmountAct.start(host.context, host.balanceAmount);
                    OptionTradeTracker.trackAddRealInsufficient(BaseActivity.getTopActivity());
                } else if (id == com.rynatsa.xtrendlite.R.id.ll_amount_insufficient_recharge) {
                    CashInAct.launchCashIn(BaseActivity.getTopActivity(), "trade_deposit");
                    OptionTradeTracker.trackDepositRealInsufficient(BaseActivity.getTopActivity());
                } else if (id == com.rynatsa.xtrendlite.R.id.ll_amount_credit_get) {
                    // With the task module on, the user is sent to the task tab, or through the
                    // mission deep link when fromHomeQuick is set; with it off, the screen
                    // switches to real mode (userType 0).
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
                        OptionTradeMainAct.this.applyUserType(0);
                    }
                }
            }
        };
        handlerCallback = new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                // Only message 111 is acted on; other messages pass through.
                if (msg.what == 111) {
                    OptionTradeMainAct.this.expandSmallView(400);
                }
                return false;
            }
        };
        OptionTradeMainAct act = this;
        // Scheduled through scheduleUpdate, which cancels any earlier post, so a burst of events
        // shows the novice gift once.
        delayedCheckRunnable = () -> act.showNoviceGiftFromMain();
        firstShow = true;
        quotaPushRunnable = new Runnable() {
            @Override
            public void run() {
                // Shows the quota push only while the novice data reports zero option trades and
                // carries an unclick-trade bubble config, whose content and button text fill the
                // push.
                NoviceGuideObj guide = OptionTradeMainAct.this.accountInfo;
                if (guide != null && guide.getOptionTradeCount() == 0 && OptionTradeMainAct.this.accountInfo.getNewGuide() != null
                        && OptionTradeMainAct.this.accountInfo.getNewGuide().getUnClickTrade() != null) {
                    UnClickBubble unClickBubble = OptionTradeMainAct.this.accountInfo.getNewGuide().getUnClickTrade();
                    PushActionUtil.showQuotaPush(unClickBubble.getContent(), null, unClickBubble.getBtnContent(), "trade");
                }
            }
        };
        guideShowRunnable = new Runnable() {
            @Override
            public void run() {
                NoviceGuideObj guide = OptionTradeMainAct.this.accountInfo;
                if (guide != null) {
                    int tradeCount = guide.getOptionTradeCount();
                    // Exactly one trade: the per-user again-buy key is set to "1", then
                    // checkBuyBubble moves it to "2" and refreshes the bubble, so this path acts
                    // once per user.
                    if (tradeCount == 1) {
                        if (OptionTradeMainAct.this.userInfo != null) {
                            AppPrefs.store.putString("key_user_quick_show_again_buy_bubble"
                                    + OptionTradeMainAct.this.userInfo.getUserId(), "1");
                        }
                        LogUtil2.debug(OptionTradeMainAct.this.logTag, "guideShowRunnable optionTradeCount=" + tradeCount);
                        OptionTradeMainAct.this.checkBuyBubble();
                    }
                }
            }
        };
    }

    /**
     * Starts a reload when the startup config is not loaded yet, then marks configLoaded so the
     * SyncEvent handler may show the register guide to guests; showRegisterGuideDialog clears the
     * flag again.
     */
    private void requestStartupConfig() {
        if (!StartupConfigManager.getInstance().isStartupConfigLoaded()) {
            StartupConfigManager.getInstance().reloadStartupConfig();
        }
        configRequested = true;
        configLoaded = true;
    }

    private void refreshIfQuickTab() {
        // Only the quick tab refreshes, so refresh events that arrive while a child tab is open do
        // not reload the trade area.
        RadioGroup group = tabGroup;
        if (group != null && group.getCheckedRadioButtonId() == com.rynatsa.xtrendlite.R.id.optiontrade_tab_quick) {
            refreshData();
        }
    }

    /**
     * 把当前交易状态回传给上一页并关闭
     */
    private void finishWithResult() {
        // The state goes back in a Bundle under the "data" extra with result code 291. Product,
        // expanded order, guide bubble and trade count are written only when present, so the
        // receiver has to treat those keys as optional.
        Bundle bundle = new Bundle();
        bundle.putInt("currentUserType", userType);
        bundle.putString("selectAmount", selectedAmount);
        TradeProduct product = currentProduct;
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
        NoviceGuideObj guide = accountInfo;
        if (guide != null) {
            bundle.putInt("OptionTradeCount", guide.getOptionTradeCount());
        }
        Intent intent = new Intent();
        intent.putExtra("data", bundle);
        setResult(291, intent);
        finish();
    }

    /**
     * 恢复上次拖动面板的位置，保存格式为 "x,y"
     */
    private void restoreDragPosition() {
        // Saved by the drag listener in findViews as "x,y". A part that cannot be parsed falls
        // back to 800 for x or 1028 for y, e.g. "abc,640" gives (800, 640); a value without
        // exactly two parts is ignored.
        String savedPath = AppPrefs.store.getString("key_save_last_drag_option_path", "");
        if (StringUtils2.isNotEmpty(savedPath)) {
            String[] parts = savedPath.split(",");
            if (parts != null && parts.length == 2) {
                // Posted so the drag layout has been laid out before its position is set.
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
        // Linear search for an entry equal to selectedAmount; it returns that entry's first index,
        // or -1 for an empty list, no match, or a null selectedAmount. Example: ["10","50","100"]
        // with "50" gives 1.
        if (ListUtils.isNotEmpty(amounts)) {
            Iterator<String> iterator = amounts.iterator();
            String amount;
            do {
                if (!iterator.hasNext()) {
                    return -1;
                }
                amount = iterator.next();
            } while (!amount.equals(selectedAmount));
            return amounts.indexOf(amount);
        }
        return -1;
    }


    private String FRAG_TAG_QUICK;
    private String FRAG_TAG_ACTIVITY;
    private String FRAG_TAG_TASK;
    private String FRAG_TAG_HISTORY;
    View bannerView;
    View buyView;
    ScrollView scrollView;
    private ImageView closeImage;
    private String pendingProductCode = null;

    /**
     * Home-index answer for the logged-in user. Its recharge status, demo lock, guide type and
     * trade status drive the demo lock view, the real-mode balance check and the guides for
     * account kind 0; it stays null for guests.
     */
    OptionGuideDlgObj accountInfo3 = null;
    /**
     * Weak quick-guide dialog for guide type "2"; it is set back to null when the dialog closes or
     * the bubble guide is finished.
     */
    QuickWeakGuideDialog guideDialog2;
    private GiftInfo giftModel;
    /**
     * Visitor reward dialog shown to guests on the quick tab; its dismiss listener sets this back
     * to null.
     */
    VisitorRewardDialog guideDialog3;
    private String amountText2;
    /**
     * Novice-guide data from NoviceGuideBubbleVm with the trade count, flow type, quick guide type
     * and shown bubbles; handleOrderResult raises its trade count locally after each order whose
     * isTest is not 2.
     */
    NoviceGuideObj accountInfo;
    View mask;
    TextView amountHintText;
    private Runnable refreshRunnable;
    TextView tvHint;
    /**
     * Pending guide step from the intent (the strong and step extras, or fromNewStep);
     * handleNoviceGuide reads it once and sets it back to 0.
     */
    int guideStep2;
    GuideBubbleObj currentTradeInfo;
    /**
     * Set by requestStartupConfig and cleared by showRegisterGuideDialog; while it is true a
     * SyncEvent for a guest shows the register dialog.
     */
    private boolean configLoaded = false;

    /**
     * 刷新UI
     *
     * @param isChangeProduct
     */
    private void updateLevelsView(boolean isChangeProduct) {
        // Feeds the stop-profit/stop-loss picker. With isChangeProduct, a product whose trade mode
        // does not fit the account mode (mode "2" for userType 1, "1" for the others, empty fits
        // all) or that is closed hides the picker instead.
        if (currentProduct == null) return;
        if (isChangeProduct) {
            if (!TextUtils.isEmpty(currentProduct.getTradeMode())) {
                if ((userType != 1 && !"1".equals(currentProduct.getTradeMode())) || (userType == 1 && !"2".equals(currentProduct.getTradeMode()))) {
                    levelsSelectView.setVisibility(View.GONE);
                    return;
                }
            }
            if ("2".equals(currentProduct.getIsClosed())) {
                levelsSelectView.setVisibility(View.GONE);
                return;
            }
        }
        // Both lists hold one level. For a profit rate of 0.85 and a stop-profit point of 30 the
        // profit level reads "85" with point "30"; the loss level is always "100" with the
        // stop-loss point, and slRateDiff is 1 - 0.85 = 0.15.
        List<PercentPointConfig> levelConfigList = new ArrayList<>();
        String currentProfitRate = currentProduct.getProfitRate();
        PercentPointConfig currentConfig = new PercentPointConfig(true,
                DecimalUtils.multiplyToEngineeringString(currentProfitRate, "100"),
                String.valueOf(currentProduct.getStopProfitPoint()));
        levelConfigList.add(currentConfig);
        List<PercentPointConfig> slLevelConfigList = new ArrayList<>();
        PercentPointConfig slLevelConfig = new PercentPointConfig(true,
                "100", String.valueOf(currentProduct.getStopLossPoint()));
        slLevelConfigList.add(slLevelConfig);
        double slRateDiff = NumberUtils.parseDoubleOr(DecimalUtils.subtractStrings("1", currentProduct.getProfitRate()), 0);
        // The last argument tells the picker whether the balance error text is showing.
        levelsSelectView.setDataListAndSelectIndex(levelConfigList, slLevelConfigList, 0, 0,
                DecimalUtils.parseNumericOrZero(selectedAmount),
                slRateDiff,
                currentProduct.getStopProfitPoint(), currentProduct.getStopLossPoint(), balanceErrText.getVisibility() == View.VISIBLE);
    }

    //配置图表状态
    private void updateChartState() {

        // The chart shows its guide info only while the user holds no position, as isNoPosition
        // judges it.
        boolean isNoPosition = isNoPosition();
        Fragment fragment2 = getSupportFragmentManager().findFragmentById(R.id.frag_chart_container);
        if (fragment2 != null && fragment2 instanceof KLineFragment2) {
            ((KLineFragment2) fragment2).setShowGuideInfo(isNoPosition);
        }
    }

    private int getGuideStep() {

        // Walks the bubble keys from the last step back: B-a-4-1 shown gives 0 (guide done), else
        // B-a-3-1 gives 4, B-a-2-1 gives 3, B-a-1-1 gives 2, and none gives 1. accountInfo must be
        // non-null.
        if (!accountInfo.isBubbleShown("B-a-4-1")) {
            if (!accountInfo.isBubbleShown("B-a-3-1")) {
                if (!accountInfo.isBubbleShown("B-a-2-1")) {
                    if (!accountInfo.isBubbleShown("B-a-1-1")) {
                        return 1;
                    } else {
                        return 2;
                    }
                } else {
                    return 3;
                }
            } else {
                return 4;
            }
        }

        return 0;
    }

    private void hidePanels() {
        // Used for guests and when a guide starts: the error text and credit guide go away and
        // showLowBalanceLayout puts the normal buy layout back.
        balanceErrText.setVisibility(View.GONE);
        creditGuideLayout.setVisibility(View.GONE);
        showLowBalanceLayout();

    }

    private List<TradeProduct> fetchProductList() {
        // Blocks until the answer arrives; RefreshTimer.doWork calls it and hands the result to
        // onResult. A failed answer returns null, which onResult ignores.
        HttpResponse availableProductsResponse = (HttpResponse) HttpClient.fetchListSyncByType("/app/option/exchange/trade/product/list", TradeProduct.class);
        if (availableProductsResponse.isSuccess()) {
            List<TradeProduct> tradeProductList = (List<TradeProduct>) availableProductsResponse.getData();
            return tradeProductList;
        }
        return null;
    }

    private void showGuideIfNeeded(boolean forced) {
        // Guests never get this guide.
        if (!TradeHelper.isLoggedIn(context)) {
            return;
        }
        // The record key marks that the guide was already started for this user. A guide in
        // progress (step above 0) is then left alone, an unfinished one resumes through
        // startOptionGuide, and a finished one only refreshes the bubble.
        if (AppPrefs.INSTANCE.get("key_user_option_guide_record" + TradeHelper.getUserId4(context), false)) {
            if (OptionTradeGuide.currentStep > 0) {
                return;
            }

            if (!AppPrefs.INSTANCE.get("key_user_option_guide_finish" + TradeHelper.getUserId4(context), false)) {
                advanceGuide(true);
            } else {
                updateGuideView(false, false);
            }
        } else {
            // First time for this user: when forced, step (3, 0) is saved; the record key is set
            // so later calls take the branch above, and the step-1 guide begins.
            if (forced && optionTradeViewModel != null) {
                optionTradeViewModel.saveGuideStep(3, 0);
            }
            AppPrefs.INSTANCE.put("key_user_option_guide_record" + TradeHelper.getUserId4(context), true);
            advanceGuide(false);
        }
    }

    private void updateGuideView(boolean forceHide, boolean clearLastStep) {
        // Views may not be bound yet, in which case nothing happens.
        if (tipBubble == null) {
            return;
        }
        if (forceHide) {
            tipBubble.setVisibility(View.GONE);
            return;
        }
        // Any guide step still running keeps the bubble hidden.
        if (guideStep != -1) {
            tipBubble.setVisibility(View.GONE);
            return;
        }

        if (TradeHelper.isLoggedIn(OptionTradeMainAct.this)) {
            // Shown only to logged-in users when shouldShowBuyBubble agrees and the buy button is
            // visible; with clearLastStep, hiding it also stores guide step 2 in NoviceGuideStore.
            if (shouldShowBuyBubble() && buyView.getVisibility() == View.VISIBLE) {
                tipBubble.setVisibility(View.VISIBLE);
            } else {
                tipBubble.setVisibility(View.GONE);
                if (clearLastStep) {
                    NoviceGuideStore.INSTANCE.saveGuideStep(OptionTradeMainAct.this, 2);
                }
            }
        } else {
            tipBubble.setVisibility(View.GONE);
        }
    }


    private void updateStepState() {
        // In real mode the balance is only checked once the home index reports rechargeStatus 1;
        // before that the normal buy layout shows whatever the balance.
        if (userType == 0) {
            if (accountInfo3 != null && accountInfo3.getRechargeStatus() == 1) {

                // An empty balance string counts as insufficient and returns early, skipping the
                // bubble update at the end.
                if (TextUtils.isEmpty(getTabValue())) {
                    updateInsufficientLayers();
                    return;
                }
                //实时余额小于金额，显示余额不足
                if (NumberUtils.parseDoubleOr(getTabValue(), 0)
                        < NumberUtils.parseDoubleOr(StringUtils2.normalizeNumber(selectedAmount), 0)) {
                    //余额不足;
                    updateInsufficientLayers();
                } else {
                    showLowBalanceLayout();
                }
            } else {
                showLowBalanceLayout();
            }
        } else {
            // Demo and credit modes always compare. Example: balance "20" against amount "50"
            // shows the insufficient layer; "80" against "50" keeps the buy layout.
            if (TextUtils.isEmpty(getTabValue())) {
                updateInsufficientLayers();
                return;
            }
            //实时余额小于金额，显示余额不足
            if (NumberUtils.parseDoubleOr(getTabValue(), 0)
                    < NumberUtils.parseDoubleOr(StringUtils2.normalizeNumber(selectedAmount), 0)) {
                //余额不足;
                updateInsufficientLayers();
            } else {
                showLowBalanceLayout();
            }
        }

        updateGuideView(false, false);
    }

    private void showRegisterGuideDialog() {
        // Cleared first so the SyncEvent handler, which checks configLoaded, does not call this
        // again until requestStartupConfig sets it.
        configLoaded=false;
        // An open dialog is closed when the quick tab is no longer checked and refreshed
        // otherwise; no second dialog is created.
        if (guideDialog3 != null && guideDialog3.isShowing()) {
            if (!quickTabButton.isChecked()) {
                guideDialog3.dismiss();
            } else {
                guideDialog3.refresh();
            }
            return;
        }
        // Only guests on the quick tab get a new dialog; its dismiss listener drops the reference
        // so a later call can create one.
        if (!quickTabButton.isChecked()) {
            return;
        }
        if (TradeHelper.isLoggedIn(context)) {
            return;
        }

        guideDialog3 = VisitorRewardDialog.Companion.newInstance(false, true, true, Gravity.CENTER);
        guideDialog3.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                guideDialog3 = null;
            }
        });
        guideDialog3.show(getSupportFragmentManager(), "optionRegisterGuideDlg");
    }

    private void handlePushIntent(Intent intent) {
        // A push payload is handed to PushActionUtil, whose callback records in initialized
        // whether it navigated. Without a payload, an HTML-app start or an earlier jump stops
        // here, and a fresh start (isStartup) sets the channel code to "normal".
        String data2 = intent.getStringExtra("appPushData");
        app.prefs.LogUtil2.error("push notice", "进来了==========data:" + data2);
        if (StringUtils2.isNotEmpty(data2)) {
            PushActionUtil.handleAccessUrl(data2, new PushActionUtil.PushCallback() {
                @Override
                public void onResult(boolean hasJump) {

                    initialized = hasJump;
                }
            });
        } else {
            boolean isStartHtmlApp = intent.getBooleanExtra("isStartHtmlApp", false);
            if (isStartHtmlApp) {
                return;
            }
            if (initialized) {
                return;
            }

            //app起来的处理
            boolean restart = intent.getBooleanExtra("isStartup", false);
            if (restart) {
                StartupConfigManager.getInstance().setChannelCode("normal");
            }
        }
    }

    //隐藏气泡提示
    private void hideBubbleTip() {
        // INVISIBLE rather than GONE keeps the bubble's space, and refreshTipVisibility only
        // brings back a bubble that is INVISIBLE, so bubbles hidden here can reappear while those
        // set to GONE by updateGuideView cannot.
        if (tipBubble.getVisibility() == View.VISIBLE) {
            tipBubble.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 延迟执行刷新任务
     *
     * @param delayed
     */
    private void scheduleUpdate(long delayed) {
        if (delayHandler == null) {
            // Created lazily on the main looper, so delayedCheckRunnable always runs on the main
            // thread.
            delayHandler = new MainHandler(Looper.getMainLooper(), handlerCallback);
        }
        // Removing before posting collapses a burst of calls into one run that fires the given
        // delay after the last call. Example: two market events 1 s apart run
        // showNoviceGiftFromMain once, 2 s after the second.
        delayHandler.removeCallbacks(delayedCheckRunnable);
        delayHandler.postDelayed(delayedCheckRunnable, delayed);
    }

    /**
     * 隐藏所有对于的Fragment
     *
     * @param transaction
     */
    private void detachAllFragments(FragmentTransaction transaction) {
        {
            if (!fragmentMap.isEmpty()) {
                // The iterator's own remove drops entries during the loop without a
                // ConcurrentModificationException.
                Iterator<Map.Entry<String, Fragment>> it = fragmentMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, Fragment> entry = it.next();
                    Fragment targetFragment = findFragmentByTag(entry.getKey());
                    app.prefs.LogUtil2.error(logTag, " key =" + entry.getKey() + ";fragment =" + targetFragment);
                    if (targetFragment != null) {
                        transaction.hide(targetFragment);
                    } else {
                        it.remove();
                    }


                }
            }
        }

    }

    /**
     * 根据Tag在fragmentMap中删除对于的fragment
     *
     * @param tag
     */
    private void removeFragment(String tag) {
        // Nothing happens when no fragment carries the tag; otherwise the fragment and its map
        // entry go together, and commitAllowingStateLoss lets this run after the state has been
        // saved.
        Fragment justRemoveFragment = findFragmentByTag(tag);
        if (justRemoveFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(justRemoveFragment);
            fragmentMap.remove(tag);
            transaction.commitAllowingStateLoss();
        }

    }


    //刷新商品列表信息
    private void handleProductList(List<TradeProduct> tradeProductList) {
        // A null or empty answer leaves the product list and the current product unchanged.
        if (tradeProductList == null || tradeProductList.isEmpty()) {
            return;
        }


        //获取不可交易产品的最早开始时间
        amountText2 = null;
        // amountText2 collects the earliest start time among products whose isClosed is "2".
        for (TradeProduct product : tradeProductList) {

            if ("2".equals(product.getIsClosed())) {//当前不可交易
                String collectTime = product.getStartTime();

                // Keeps the earliest start time among closed products. amountText2 is reset
                // before the loop, so only this list counts. A value that can't be
                // parsed counts as 0, which blocks the scheduling below.
                if (amountText2 == null) {
                    amountText2 = collectTime;
                } else if (NumberUtils.parseLongOr(collectTime, 0) < NumberUtils.parseLongOr(amountText2, 0)) {
                    amountText2 = collectTime;
                }

            }
        }
        // When a closed product has a start time, a java.util.Timer reloads the products at that
        // moment, running its task on the timer's own thread. Example: a start 60 000 ms from now
        // reloads in 60 s. A start already past schedules nothing, and an earlier timer is
        // cancelled first.
        if (NumberUtils.parseLongOr(amountText2, 0) > 0) {
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
            refreshTimer = new Timer();

            long leftTime = NumberUtils.parseLongOr(amountText2, 0) - System.currentTimeMillis();
            if (leftTime >= 0) {
                refreshTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {

                        if (optionTradeViewModel != null) {
                            optionTradeViewModel.loadTradeProducts();
                        }
                    }
                }, leftTime);
            }
        }

        // The manager's list object is kept and its contents replaced.
        holdManager.getProductList().clear();
        holdManager.getProductList().addAll(tradeProductList);

        //已有选中产品时更新其数据
        if (currentProduct != null) {
            // A product already chosen is swapped for the fresh object with the same contract and
            // the product fragment is refreshed; amounts, chart and subscription stay as they are
            // and the method returns.
            for (TradeProduct product : tradeProductList) {
                if (product.getContract().equals(currentProduct.getContract())) {
                    currentProduct = product;
                    holdManager.setCurrentProduct(currentProduct);
                    checkBuyBubble();
                    Fragment fragment2 = getSupportFragmentManager().findFragmentById(R.id.frag_chart_container);
                    if (fragment2 != null && fragment2 instanceof KLineFragment2) {
                        ((KLineFragment2) fragment2).setCurrentProduct(currentProduct);
                    }
                    break;
                }
            }

            Fragment fragment = getLineChildFragment();
            if (fragment != null) {
                if (fragment instanceof OptionTradeProductFrag) {
                    ((OptionTradeProductFrag) fragment).refreshProducts();
                }
            }
            return;
        }
        //默认选择第一个产品
        currentProduct = tradeProductList.get(0);
        // First load: the first product is selected and the chart, quote subscription, amount,
        // trade state, risk tip, vouchers and prices are all set up for it below.
        checkBuyBubble();
        holdManager.setCurrentProduct(currentProduct);
        currentOptional = currentProduct.getOptional4OptionTrade();
        showChartFragment(createChartFragment(cycleCode, true));
        //首次进来默认查询一下数据
        if (childContentView != null) {
            // After 800 ms the holds refresh with the label "firstQuestHold", which makes
            // refreshHoldList load the notify orders even when the hold list did not change.
            childContentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshHoldOrders(false);
                    app.prefs.LogUtil2.debug(logTag, "app/option/exchange/trade/hold/list >>> 2");
                    HoldPositionManager.getInstance().fetchHoldList("firstQuestHold");
                }
            }, 800L);
        }

        //刷新行情订阅数据
        MarketSocketManager.getInstance().replaceWith(currentOptional);
        //加载选中的产品UI
        Glide.with(this).load(currentProduct.getIcon()).into(currentProductImage);
        currentProductName.setText(currentProduct.getName());

        List<String> amounts;
        if (userType == 2) {
            //体验金产品
            amounts = currentProduct.getVoucherAmounts();

        } else {
            amounts = currentProduct.getAmounts();
        }

        //初始化第一个金额数据
        if (ListUtils.isNotEmpty(amounts)) {
            // With an empty amount list selectedAmount keeps its previous value.
            selectedAmount = amounts.get(0);
            amountIndex = 0;


        }
        orderAmountText.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(selectedAmount));


        //交易按钮的状态初始化
        refreshTradeState(true,false);
        //刷新合约信息
        optionTradeViewModel.loadRiskCountdown(currentProduct.getContract());
        optionTradeViewModel.loadVouchers(currentProduct.getContract());

        //刷新所选商品价格
        currentOptional.setSellone(currentProduct.getSell());

        // Uses the product's list price seeded into the quote just above, so near orders have a
        // price before the first socket quote.
        holdManager.updateNearOrders(currentOptional);


        // false leaves the button prices blank until a quote arrives.
        updateProfitDisplay(currentProduct.getSell(), false);
        checkQuickTradeStatus();

    }

    /**
     * 刷新价格与收益显示
     *
     * @param sell
     * @param isUpdateBtnPrice 是否同步更新按钮上的价格
     */
    private void updateProfitDisplay(String sell, boolean isUpdateBtnPrice) {
        // Without a product nothing is written.
        if (currentProduct == null) return;
        try {
            Double.parseDouble(sell);
            String prices[] = currentProduct.getSell().split("\\.");
            prices[1].length();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the socket quote path passes true, so the buy and sell buttons only show live
        // quotes.
        if (isUpdateBtnPrice) {
            buyPriceText.setText(sell);
            sellPriceText.setText(sell);
        }

        if (currentProduct != null) {
            // Profit percent is the profit rate times 100, and the profit amount is the rate times
            // the selected amount. Example: rate 0.85 and amount 100 show "+85%" and 85 with the
            // currency symbol; the loss side always shows -100% and the whole amount.
            stopProfitPointText.setText("+" + DecimalUtils.trimTrailingZeros(DecimalUtils.multiplyToEngineeringString(currentProduct.getProfitRate(), "100")) + "%");
            stopProfitPriceText.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(DecimalUtils.trimTrailingZeros(DecimalUtils.multiplyToEngineeringString(currentProduct.getProfitRate(), selectedAmount))));
            stopLossPointText.setText("-100%");
            stopLossPriceText.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(selectedAmount));
        } else {
            stopProfitPointText.setText("--");
            stopLossPointText.setText("--");
            stopProfitPriceText.setText("--");
            stopLossPointText.setText("--");
        }
    }


    /**
     * 刷新用户状态和界面
     */
    private void refreshUserState() {
        // Logged in: the last account mode saved for this user is read back (0 when none), the
        // account bar is shown and the avatar loaded. Guest: the guest bar is shown and hold data,
        // near orders, the expanded order and the chart's hold lines are cleared.
        if (userInfo != null) {
            userType = AppPrefs.INSTANCE.get("key_user_option_last_user_type" + TradeHelper.getUserId4(context), 0);
            notLoginView.setVisibility(View.GONE);
            accountView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
            creditGuideLayout.setVisibility(View.GONE);
            Glide.with(userHeadImage).load(userInfo.getAvatar())
                    .transform(new CircleCrop())
                    .placeholder(R.drawable.ic_me_avatar_default)
                    .error(R.drawable.ic_me_avatar_default)
                    .into(userHeadImage);
            // An open visitor dialog is closed and the home-index data dropped, so the guide logic
            // waits for a fresh home index.
            if (guideDialog3 != null && guideDialog3.isShowing()) {
                guideDialog3.dismiss();
                accountInfo3 = null;
            }
        } else {

            AnalyticsUtils.logEvent2(this, "show_guest_quick");
            notLoginView.setVisibility(View.VISIBLE);
            accountView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            userRedDotImage.setVisibility(View.GONE);
            if (guideDialog != null) {
                guideDialog.dismiss();
                guideDialog = null;
            }
            Glide.with(userHeadImage).load(R.drawable.ic_me_avatar_default)
                    .transform(new CircleCrop())
                    .placeholder(R.drawable.ic_me_avatar_default)
                    .error(R.drawable.ic_me_avatar_default)
                    .into(userHeadImage);
            creditGuideLayout.setVisibility(View.GONE);
            if (tipBubble != null && tipBubble.getVisibility() == View.VISIBLE) {
                updateGuideView(true, false);
            }

            //游客状态重置一些参数
            requestStartupConfig();

            // Clears the manager's product-side state so the guest view starts empty.
            holdManager.reset();
            holdManager.updateAllOrders(null);
            holdManager.clearNearOrders();
            expandedOrder = null;
            expandOrderInfoView.setVisibility(View.GONE);
            amountHintText.setVisibility(View.GONE);
            holdArrowImage.setVisibility(View.GONE);
            //清除图表数据
            Fragment fragment2 = getSupportFragmentManager().findFragmentById(R.id.frag_chart_container);
            if (fragment2 != null && fragment2 instanceof KLineFragment2) {
                ((KLineFragment2) fragment2).setHoldList(new ArrayList<>(), true);
            }

        }

        // Both branches end by re-checking the balance warning and recolouring the account tabs
        // for the current mode.
        updateBalanceWarning(false);
        updateTabBackgroundColors();
    }


    /**
     * Every tracked fragment is hidden, then the one with the tag is shown if it already exists
     * (after a refresh for a changed user), or frag is added under the tag. frag is dropped when
     * the tag already exists, so callers may pass a new instance each time.
     */
    private void showFragment(BaseFragment frag, String tag) {
        boolean isAdded = false;
        Fragment fragment;

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        detachAllFragments(fragmentTransaction);

        if (findFragmentByTag(tag) != null) {
            // 如果fragment已经存在 这里找到了 则显示出来
            fragment = findFragmentByTag(tag);
            isAdded = true;
            if (!fragmentMap.containsKey(tag)) {
                fragmentMap.put(tag, fragment);
            }

        } else {
            // 没有到则添加进来
            fragment = frag;
            fragmentMap.put(tag, fragment);
            isAdded = false;

        }

        app.prefs.LogUtil2.error(logTag, " frag =" + frag + ";isAdded =" + isAdded);
        if (isAdded) {
            if (fragment instanceof ActivityTabFragment) {
                ((ActivityTabFragment) fragment).refreshUserState();
            } else if (fragment instanceof TaskCenterFragment) {
                ((TaskCenterFragment) fragment).reloadIfUserChanged();
            } else if (fragment instanceof OptionTradeHistoryFragment) {
                ((OptionTradeHistoryFragment) fragment).refreshIfUserChanged();
            }
            fragmentTransaction.show(fragment);
        } else {
            fragmentTransaction.add(R.id.line_child_content, fragment, tag);

        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 是否没有持仓
     *
     * @return
     */
    private boolean isNoPosition() {
        // Account kind 0 asks the home index whether the user has traded; other kinds use the
        // novice trade count. Missing data answers false.
        if (TradeHelper.getAccountKind(this) == 0) {
            if (accountInfo3 != null) {
                return !accountInfo3.getOptionTradeStatus();
            }

        } else {
            if (accountInfo != null) {
                return accountInfo.getOptionTradeCount() > 0 ? false : true;
            }
        }
        return false;
    }

    /**
     * 业务主动打开进来
     *
     * @param intent
     */
    private void handleTabIntent(final Intent intent) {
        // Handles intents delivered to the running screen. The "strong" and "step" extras set the
        // pending guide step (1 when step is missing or unparsable), and the "tabTag" extra
        // selects the task or quick tab.
        if (intent.getExtras() == null) {
            return;
        }

        pendingSymbol = intent.getStringExtra("strong");
        String guideStaep1 = intent.getStringExtra("step");
        if (StringUtils2.isNotEmpty(pendingSymbol)) {
            guideStep2 = NumberUtils.parseIntOr(guideStaep1, 1);
        }


        String targetTabTag = intent.getStringExtra("tabTag");
        if (targetTabTag != null && tabGroup != null) {
            pendingProductCode = intent.getStringExtra("tab");
            // The tab is switched by code here, so handleTabClick skips asking the task fragment
            // once.
            autoRefresh = false;
            if ("TASK".equals(targetTabTag)) {

                Fragment fragment = findFragmentByTag("FRAG_TAG_TASK");

                if (fragment != null && fragment instanceof TaskCenterFragment) {
                    TaskCenterFragment taskCenterFragment = (TaskCenterFragment) fragment;
                    // An existing task fragment selects the sub-tab from the "tab" extra before
                    // its tab is checked; a new fragment gets it through pendingProductCode in
                    // onTabChecked.
                    taskCenterFragment.selectTabByTag(pendingProductCode);
                }
                taskTabButton.setChecked(true);


            } else if ("QUICK".equals(targetTabTag)) {

                quickTabButton.setChecked(true);

            }
        }
    }

    private void refreshAmounts() {
        // Resets the amount to the first entry of the current mode's list and stores it in
        // holdManager, then re-checks trade state and balance.
        if (currentProduct != null) {
            List<String> amounts;
            if (userType == 2) {
                //体验金产品
                amounts = currentProduct.getVoucherAmounts();
            } else {
                amounts = currentProduct.getAmounts();
            }
            if (ListUtils.isNotEmpty(amounts)) {
                selectedAmount = amounts.get(0);
                amountIndex = 0;
            }
            orderAmountText.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(selectedAmount));
            holdManager.setSelectedAmount(selectedAmount);
            refreshTradeState(true,false);

        }

    }
    /**
     * Guide-bubble view model; it saves shown bubbles and answers the novice status and
     * guide-bubble queries.
     */
    NoviceGuideBubbleVm meAccountViewModel;
    TextView creditGetText;
    /**
     * Update dialog opened by handleVersionUpdate; kept so a second one is not opened while it
     * shows and so login can dismiss it.
     */
    private UpdateVersionDialog homeHelper;
    View headerView;
    private String errorMsg;
    /**
     * 当前账户余额。
     */
    AccountSummary balanceInfo;
    private LinearLayout authGuideLayout3;
    String chartTag = OptionTradeMainAct.class.getSimpleName();
    /**
     * Lets shouldShowBuyBubble show the bubble to account-kind-0 users without novice data. It is
     * seeded from the caller's "optionGuideShowHand" extra and set when the home guide dialog
     * closes, and cleared when a trade is made or a guide starts.
     */
    boolean guideDismissed = false;
    private String sourceTag;
    private String pageTag;
    PageTracker pageTracker;
    boolean pendingRefresh;
    Runnable delayedRunnable;

    /**
     * Flow type 1: shown with zero trades, or with one trade once the again-buy key holds a value.
     * Other flow types: shown while the trade count is zero or below. Without novice data and with
     * account kind 0, it is hidden if the home index says the user has traded and otherwise
     * follows guideDismissed.
     */
    private boolean shouldShowBuyBubble() {
        if (accountInfo != null) {
            if (accountInfo.getFlowType() == 1) {
                if (accountInfo.getOptionTradeCount() == 0) {
                    return true;
                }
                if (accountInfo.getOptionTradeCount() == 1 && StringUtils2.isNotEmpty(AppPrefs.store.getString(
                        "key_user_quick_show_again_buy_bubble" + TradeHelper.getUserId4(this), ""))) {
                    return true;
                }
            } else if (accountInfo.getOptionTradeCount() <= 0) {
                return true;
            }
        } else if (TradeHelper.getAccountKind(this) == 0) {
            if (accountInfo3 != null && accountInfo3.getOptionTradeStatus()) {
                return false;
            }
            return guideDismissed;
        }
        return false;
    }

    /**
     * When currentStep is 0 or more, a scheme link for that step is saved: locally for account
     * kind 1, on the server for kind 2, with step 4 saved as a status. A positive completeStep
     * then marks bubble "B-a-<step>-1" as shown, except step 4 while the trade count is 0.
     * Example: (1, 2) saves step 2 and marks B-a-1-1.
     */
    private void trackGuideStep(int completeStep, int currentStep) {
        if (currentStep >= 0) {
            HashMap<String, String> map = new HashMap<>();
            map.put("step", String.valueOf(currentStep));
            map.put("strong", "1");
            map.put("deviceType", "1");
            String protocol = SchemeRouter.buildSchemeUrl("optionTradeRR", map);
            int accountKind = TradeHelper.getAccountKind(this);
            if (accountKind == 1) {
                NoviceGuideStore.INSTANCE.saveGuideProtocol(this, 2, protocol);
                NoviceGuideStore.INSTANCE.saveGuideStep(this, currentStep);
            } else if (accountKind == 2) {
                if (currentStep == 4) {
                    GuideStepApi.INSTANCE.saveGuideStatus(protocol, null, 1);
                    NoviceGuideStore.INSTANCE.saveGuideProtocol(this, 2, protocol);
                } else {
                    GuideStepApi.INSTANCE.saveGuideStep(protocol, null);
                }
            }
        }
        // accountInfo is only read when completeStep is 4, so that case needs novice data.
        if ((completeStep != 4 || accountInfo.getOptionTradeCount() != 0) && completeStep > 0) {
            meAccountViewModel.saveNoviceBubble("B-a-" + completeStep + "-1");
        }
    }

    private void trackCurrentStep(int completeStep) {
        // Saves a scheme link for the step in the guideStep field, locally for account kind 1 or
        // on the server for kind 2; the argument does not enter the link.
        HashMap<String, String> map2 = new HashMap<>();
        map2.put("step", String.valueOf(guideStep));
        map2.put("strong", "1");
        map2.put("deviceType", "1");
        String currentLink = SchemeRouter.buildSchemeUrl("optionTradeRR", map2);
        int accountKind = TradeHelper.getAccountKind(this);
        if (accountKind == 1) {
            NoviceGuideStore.INSTANCE.saveGuideProtocol(this, 2, currentLink);
        } else if (accountKind == 2) {
            GuideStepApi.INSTANCE.saveGuideStep(currentLink, null);
        }
    }

    private void handlePushIntent2(Intent intent) {
        // Handles the "pushJson" extra, a different key from the "appPushData" one that
        // handlePushIntent reads.
        if (intent != null) {
            String stringExtra = intent.getStringExtra("pushJson");
            LogUtil2.debug(this.chartTag, "push 通知栏：" + stringExtra);
            if (StringUtils2.isNotEmpty(stringExtra)) {
                PushActionUtil.handleAccessUrl(stringExtra, null);
            }
        }
    }

    private void refreshChartFragment(boolean isShow) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(com.rynatsa.xtrendlite.R.id.frag_chart_container);
        if (fragment != null && fragment instanceof KLineFragment2) {
            ((KLineFragment2) fragment).setShowGuideInfo(true);
        }
    }

    /**
     * 更新未读数角标。
     */
    private void updateUnreadDot(HttpResponse response) {
        // The response data is a count string shown on the task tab dot after formatting; guests,
        // blank counts and failed requests clear the dot.
        if (response.isSuccess()) {
            if (!TradeHelper.isLoggedIn(context)) {
                taskTabButton.setNumberDot(false, "");
                return;
            }
            String unreadCount = (String) response.getData();
            if (StringUtils2.isNotBlank(unreadCount)) {
                String formatted = CurrencyUtil.INSTANCE.formatAmountWithSymbol(this, unreadCount);
                taskTabButton.setNumberDot(true, formatted);
            } else {
                taskTabButton.setNumberDot(false, "");
            }
        } else {
            taskTabButton.setNumberDot(false, "");
        }
    }

    /**
     * 按账户模式更新顶部选中标记和背景颜色。
     */
    private void updateTabBackgroundColors() {
        // The chosen account's layout gets color_25304F and the others color_12192E, and the
        // recharge frame follows the real account. Any other userType value leaves the colours as
        // they are.
        if (userType == 0) {
            creditCheckImage.setVisibility(View.GONE);
            demoCheckImage.setVisibility(View.GONE);
            realCheckImage.setVisibility(View.VISIBLE);
            demoAccountLayout.setBackgroundColor(ContextCompat.getColor(this, com.rynatsa.xtrendlite.R.color.color_12192E));
            creditAccountLayout.setBackgroundColor(ContextCompat.getColor(this, com.rynatsa.xtrendlite.R.color.color_12192E));
            realAccountLayout.setBackgroundColor(ContextCompat.getColor(this, com.rynatsa.xtrendlite.R.color.color_25304F));
            rechargeFrame.setBackgroundColor(ContextCompat.getColor(this, com.rynatsa.xtrendlite.R.color.color_25304F));
        } else if (userType == 1) {
            creditCheckImage.setVisibility(View.GONE);
            demoCheckImage.setVisibility(View.VISIBLE);
            realCheckImage.setVisibility(View.GONE);
            demoAccountLayout.setBackgroundColor(ContextCompat.getColor(this, com.rynatsa.xtrendlite.R.color.color_25304F));
            creditAccountLayout.setBackgroundColor(ContextCompat.getColor(this, com.rynatsa.xtrendlite.R.color.color_12192E));
            realAccountLayout.setBackgroundColor(ContextCompat.getColor(this, com.rynatsa.xtrendlite.R.color.color_12192E));
            rechargeFrame.setBackgroundColor(ContextCompat.getColor(this, com.rynatsa.xtrendlite.R.color.color_12192E));
        } else if (userType == 2) {
            creditCheckImage.setVisibility(View.VISIBLE);
            demoCheckImage.setVisibility(View.GONE);
            realCheckImage.setVisibility(View.GONE);
            demoAccountLayout.setBackgroundColor(ContextCompat.getColor(this, com.rynatsa.xtrendlite.R.color.color_12192E));
            creditAccountLayout.setBackgroundColor(ContextCompat.getColor(this, com.rynatsa.xtrendlite.R.color.color_25304F));
            realAccountLayout.setBackgroundColor(ContextCompat.getColor(this, com.rynatsa.xtrendlite.R.color.color_12192E));
            rechargeFrame.setBackgroundColor(ContextCompat.getColor(this, com.rynatsa.xtrendlite.R.color.color_12192E));
        }
    }

    /**
     * 处理版本更新信息，强制更新或今天尚未展示过时弹出更新弹窗。
     */
    private void handleVersionUpdate(HttpResponse response) {
        // The dialog opens when the update is forced (isForcibly 1) or the stored display date
        // differs from today's yyyy-MM-dd date, and not while one from this screen is still
        // showing.
        if (response.isSuccess() && response.getData() != null) {
            UpdateVersionObj updateVersion = ((AppVersionUpdateObj) response.getData()).getAutoUpdate();
            if (updateVersion != null) {
                String lastShowDate = SpUtils.getString(this, "key_to_update_version_dialog_display_time");
                if (updateVersion.isForcibly() == 1 || !new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                        .format(new Date(System.currentTimeMillis())).equals(lastShowDate)) {
                    Dialog dialog = homeHelper;
                    if (dialog == null || !dialog.isShowing()) {
                        (homeHelper = new UpdateVersionDialog(this, updateVersion, true,
                                TradeHelper.isLoggedIn(this))).showDialog(null);
                    }
                }
            }
        }
    }

    /**
     * 处理新手引导状态。
     */
    private void handleNoviceGuide(HttpResponse response) {
        // A map payload becomes NoviceGuideObj, then checkQuickTradeStatus picks the mode and
        // guide; the overload taking NoviceGuideObj further down runs the guide itself.
        if (response.isSuccess() && response.getData() != null) {
            Object data = response.getData();
            if (data instanceof Map) {
                accountInfo = NoviceGuideObj.Companion.fromMap((Map) data);
                checkQuickTradeStatus();
            }
        }
    }

    private void updateVoucherAmount() {
        // Reads the product held by holdManager, which must be set; findViews only calls this
        // after checking it.
        if (holdManager == null) {
            return;
        }
        List<String> amounts;
        if (userType == 2) {
            amounts = holdManager.getCurrentProduct().getVoucherAmounts();
        } else {
            amounts = holdManager.getCurrentProduct().getAmounts();
        }
        // Prefers the amount kept in holdManager when the current list has it. Example: list
        // ["10","50"] and kept "50" give index 1; kept "30" falls back to "10" at index 0.
        if (ListUtils.isNotEmpty(amounts)) {
            selectedAmount = amounts.get(0);
            if (!StringUtils2.isBlank(holdManager.getSelectedAmount())) {
                selectedAmount = holdManager.getSelectedAmount();
                amountIndex = indexOfSelectedAmount(amounts);
                // 如果找不到的话重置为 0
                if (amountIndex < 0) {
                    selectedAmount = amounts.get(0);
                    amountIndex = 0;
                }
            } else {
                amountIndex = 0;
            }
        }
        orderAmountText.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(selectedAmount));
    }

    /**
     * 周期列表。
     */
    private void handleCycleList(HttpResponse response) {
        if (response.isSuccess()) {
            PeriodInfo periodInfo = (PeriodInfo) response.getData();
            if (periodInfo != null && StringUtils2.isNotEmpty(periodInfo.getPeriod())) {
                // The period string is comma separated; each code takes its label from
                // BakSourceConfig.cycleMap, which yields null for codes it lacks.
                String[] cycles = periodInfo.getPeriod().split(",");
                List<KlineCycle> list = new ArrayList<>();
                for (int i = 0; i < cycles.length; i++) {
                    KlineCycle cycle = new KlineCycle(BakSourceConfig.cycleMap.get(cycles[i]), cycles[i]);
                    list.add(cycle);
                }
                if (!list.isEmpty()) {
                    cycleAdapter.setCycles(list);
                }

                // The chart is rebuilt only when the first server cycle differs from cycleCode,
                // and cycleCode itself is not updated here. The follow-up task is posted 800 ms
                // later and is skipped when childContentView is null.
                if (!cycleCode.equals(cycles[0])) {
                    showChartFragment(createChartFragment(cycles[0], autoSelectEnabled));
                    if (childContentView != null) {
                        childContentView.postDelayed(new LoadTaskRunnable(this), 800L);
                    }
                }
            }
        }
    }

    private void handleBalance(HttpResponse response) {
        if (response.isSuccess()) {
            // A null payload leaves the previous balance in place.
            balanceInfo = (AccountSummary) response.getData();
            if (balanceInfo != null) {
                this.balanceAmount = balanceInfo.getBalance();
                if (StringUtils2.isNotEmpty(balanceInfo.getBalance())) {
                    // Shown with two decimals, e.g. "1234.5" as 1234.50 with the currency symbol.
                    demoBalanceText.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(DecimalUtils.formatAmountFixed2(
                            DecimalUtils.formatWithPrecision(Double.parseDouble(balanceInfo.getBalance()), 2))));
                }
                // Only demo mode spends this balance, so only it re-checks the trade state.
                if (userType == 1) {
                    refreshTradeState(false, true);
                }
            }
        }
    }

    /**
     * 更新提示气泡的显示状态。
     */
    private void updateTipBubble() {
        // A closed or unsupported product hides the bubble; otherwise it follows the hand
        // animation, which only the normal buy layout shows. updateGuideView then applies the
        // guide rules on top.
        if (productClosedView.getVisibility() == View.VISIBLE || productNotSupportView.getVisibility() == View.VISIBLE) {
            tipBubble.setVisibility(View.INVISIBLE);
        } else if (handClickAnimView.getVisibility() == View.VISIBLE) {
            tipBubble.setVisibility(View.VISIBLE);
        } else {
            tipBubble.setVisibility(View.INVISIBLE);
        }
        updateGuideView(false, false);
    }

    private void handleTradeProductList(HttpResponse response) {
        if (response.isSuccess()) {
            List<TradeProduct> list = (List<TradeProduct>) response.getData();
            handleProductList(list);
        }
    }

    /**
     * 切换余额不足底部样式。
     */
    private void updateInsufficientLayers() {
        // All action views are hidden first, so one layout per mode remains: credit shows the
        // get-credit button and a tip chosen by the task switch, real shows recharge, demo shows
        // add-simulation. The buy button stays hidden in every mode.
        insufficientAddView.setVisibility(View.GONE);
        insufficientRechargeView.setVisibility(View.GONE);
        creditGetView.setVisibility(View.GONE);
        handClickAnimView.setVisibility(View.GONE);
        buyView.setVisibility(View.GONE);
        creditTipText.setVisibility(View.GONE);
        spslInfoView.setVisibility(View.GONE);
        if (userType == 2) {
            creditGetView.setVisibility(View.VISIBLE);
            creditTipText.setVisibility(View.VISIBLE);
            if (ModuleSwitch.isShowTask()) {
                AnalyticsUtils.logEvent2(this, "show_task_credit_balance0_quick");
                creditTipText.setText(getString(com.rynatsa.xtrendlite.R.string.s6_655));
                creditGetText.setText(getString(com.rynatsa.xtrendlite.R.string.s6_656));
            } else {
                AnalyticsUtils.logEvent2(this, "show_notask_credit_balance0_quick");
                creditTipText.setText(getString(com.rynatsa.xtrendlite.R.string.s6_657));
                creditGetText.setText(getString(com.rynatsa.xtrendlite.R.string.s42_173));
            }
            hideBubbleTip();
        } else if (userType == 0) {
            AnalyticsUtils.logEvent2(this, "show_real_insufficient_quick");
            spslInfoView.setVisibility(View.VISIBLE);
            insufficientRechargeView.setVisibility(View.VISIBLE);
        } else if (userType == 1) {
            AnalyticsUtils.logEvent2(this, "show_demo_insufficient_quick");
            spslInfoView.setVisibility(View.VISIBLE);
            insufficientAddView.setVisibility(View.VISIBLE);
            hideBubbleTip();
        }
    }

    private void handleOrderResult(HttpResponse response) {
        // Ends the loading shown by placeOrder, whatever the result.
        dismissLoading2();
        if (response.isSuccess()) {
            OptionTradeOrder order = (OptionTradeOrder) response.getData();
            if (order != null) {
                NoviceGuideObj noviceGuide = this.accountInfo;
                if (noviceGuide != null) {
                    int tradeCount = noviceGuide.getOptionTradeCount();//新手交易次数
                    // Orders with isTest 2 are not counted as trades and leave the home-index
                    // trade status alone.
                    if (order.getIsTest() != 2) {
                        this.accountInfo.setOptionTradeCount(tradeCount + 1);
                        showQuickBubble(false);
                    }
                }
                if (accountInfo3 != null && order.getIsTest() != 2) {
                    accountInfo3.setOptionTradeStatus(true);
                    guideDismissed = false;
                }
                // Chart guide info and the buy bubble are re-evaluated with the new trade count; a
                // test order also stores guide step 2 through updateGuideView's clear flag.
                updateChartState();
                updateGuideView(false, order.getIsTest() == 2);
                createSuccessView.setVisibility(View.VISIBLE);
                // Same 200 ms grow-in from the top-left corner as the guide path uses.
                Animation scaleAnimation1 = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, 0f, 0f);
                scaleAnimation1.setDuration(200L);
                createSuccessView.startAnimation(scaleAnimation1);
                createSuccessView.showOrder(order, true);
                // 当前合约没有持仓时，展示该订单详情
                if (holdManager.getCurrentProductBuyOrders().isEmpty()) {
                    // Checked before refreshHoldOrders below, so the list still holds the orders
                    // from before this one; the new order's card opens only when it is the first
                    // hold on this product.
                    Fragment fragment = getSupportFragmentManager().findFragmentById(com.rynatsa.xtrendlite.R.id.frag_chart_container);
                    if (fragment != null && (fragment instanceof KLineFragment2)) {
                        ((KLineFragment2) fragment).setExpandOptionTradeOrderObj(order);
                    }
                    expandedOrder = order;
                    expandOrderInfoView.setVisibility(View.VISIBLE);
                    expandOrderInfoView.bindOrder(order, this);
                }
            }

            refreshHoldOrders(true);

            // Demo mode reloads the simulation balance; real and credit modes refresh the account,
            // and an order with isJuan "1" also reloads the vouchers.
            if (userType != 0 && userType != 2) {
                needRefresh = true;
                optionTradeViewModel.loadUserSimulation();
            } else {
                AccountInfoManager.getInstance().refreshIfDisconnected();
                if ("1".equals(order.getIsJuan()) && currentOptional != null) {
                    AnalyticsUtils.logEvent2(context, "quick_mode_open_sucess_layer_show");
                    optionTradeViewModel.loadVouchers(currentProduct.getContract());
                }
            }
        } else {
            // Each error code picks its own dialog or toast; codes not matched here pass through
            // ErrorHandler's token check and then the second group, which ends in a plain toast
            // with the server message.
            if ("30018".equals(response.getErrorCode()) || "30026".equals(response.getErrorCode())) {
                DialogHelper.showStyledTitleDualButtonDialog(context, 1,
                        getResources().getString(com.rynatsa.xtrendlite.R.string.s35_48), true,
                        getResources().getString(com.rynatsa.xtrendlite.R.string.s6_694), 1,
                        getResources().getString(com.rynatsa.xtrendlite.R.string.s10_9),
                        getResources().getString(com.rynatsa.xtrendlite.R.string.s6_122),
                        new DepositZeroListener(this), new ConfirmReloadListener(this));
            } else if ("30029".equals(response.getErrorCode())) {
                new OptionTradeGuideDialog(this, response.getErrorInfo());
            } else if ("80210".equals(response.getErrorCode())) {
                AnalyticsUtils.logEvent2(context, "quick_credit_exceed_limit_toast_show");
                String errorMsg = response.getErrorInfo();
                showToast(errorMsg);
            } else if ("20200".equals(response.getErrorCode())) {
                AnalyticsUtils.logEvent2(this, "quick_credit_less_amount_pop_show");
                DialogModule dialog = new DialogModule.Builder(this, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                        .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                        .setCancelable(true)
                        .setPadding(32, 24)
                        .setCloseIcon(ContextCompat.getDrawable(context, com.rynatsa.xtrendlite.R.drawable.dlg_ic_small_close),
                                0, 12, 12, 0, new CreditLessCloseListener(this))
                        .setTitle(getResources().getString(com.rynatsa.xtrendlite.R.string.s6_483), 18,
                                ContextCompat.getColor(this, com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF), 16, 0, 16, 0, new TextViewBindListener(this))
                        .setContent(getString(com.rynatsa.xtrendlite.R.string.s6_120), 16,
                                ContextCompat.getColor(this, com.rynatsa.xtrendlite.R.color.color_9096BB_or_84888E),
                                16, 24, 16, 0)
                        .setConfirmButton(getString(com.rynatsa.xtrendlite.R.string.s6_121), 16,
                                ContextCompat.getColor(this, com.rynatsa.xtrendlite.R.color.color_FFFFFF),
                                0, new MissionClickListener(this))
                        .setMargins(24, 0, 24, 0)
                        .setCornerRadius(32)
                        .setOutsideCancelable(false)
                        .create();

                // Width and dim are applied before show and full screen after it.
                DialogUtils.setWindowWidth350(dialog.getWindow());
                WindowUtils.applyWindowDim(dialog.getWindow());
                dialog.show();
                WindowUtils.clearWindowDim(dialog.getWindow());
                WindowUtils.setWindowFullscreen(dialog.getWindow());
            } else if ("80211".equals(response.getErrorCode())) {
                AnalyticsUtils.logEvent2(this, "quick_credit_reverse_order_toast_show");
                String errorMsg = response.getErrorInfo();
                showToast(errorMsg);
            } else if (!ErrorHandler.handleTokenError(context, response.getErrorCode(), response.getErrorInfo())) {
                if ("20241".equals(response.getErrorCode())) {
                    DialogHelper.showStyledSingleButtonDialog(this, 1, 48, 32, response.getErrorInfo(),
                            context.getString(com.rynatsa.xtrendlite.R.string.s6_58),
                            new ProfileOpenListener(this), new DismissClickListener(this));
                } else if ("20208".equals(response.getErrorCode())) {
                    String errorMsg = response.getErrorInfo();
                    showConfirmDialog(errorMsg);
                } else if ("80816".equals(response.getErrorCode())) {
                    String errorInfo = response.getErrorInfo();
                    // When the server sends the code itself as the message, the dialog content is
                    // left empty.
                    if ("80816".equals(errorInfo)) {
                        errorInfo = "";
                    }
                    com.brilaria.xtrendlite.moudle.trade.utils.DialogHelper.showStyledDialog(this, 1,
                            getResources().getString(com.rynatsa.xtrendlite.R.string.s6_467), errorInfo,
                            getResources().getString(com.rynatsa.xtrendlite.R.string.s6_466),
                            getResources().getString(com.rynatsa.xtrendlite.R.string.s6_486),
                            new DailyRetainDialogListener(this, errorInfo),
                            new Over5OpenBindListener(this));
                    AnalyticsUtils.logEvent2(this, "show_bal_over5_ay_quick_pop");
                } else if ("80815".equals(response.getErrorCode())) {
                    AnalyticsUtils.logEvent2(this, "show_bal_less5_ay_quick_pop");
                    String errorInfo = response.getErrorInfo();
                    if ("80815".equals(errorInfo)) {
                        errorInfo = "";
                    }
                    com.brilaria.xtrendlite.moudle.trade.utils.DialogHelper.showStyledDialog(this, 1,
                            getResources().getString(com.rynatsa.xtrendlite.R.string.s6_464), errorInfo,
                            getResources().getString(com.rynatsa.xtrendlite.R.string.s6_466),
                            getResources().getString(com.rynatsa.xtrendlite.R.string.s22_73),
                            new Less5LaterListener(this),
                            new Less5OpenBindListener(this));
                } else {
                    String errorMsg = response.getErrorInfo();
                    showToast(errorMsg);
                }
            }
        }
    }

    private void showLowBalanceLayout() {
        // Restores the normal buy layout; refreshTipVisibility may then bring back a bubble hidden
        // as INVISIBLE.
        insufficientAddView.setVisibility(View.GONE);
        insufficientRechargeView.setVisibility(View.GONE);
        creditGetView.setVisibility(View.GONE);
        creditTipText.setVisibility(View.GONE);
        spslInfoView.setVisibility(View.VISIBLE);
        handClickAnimView.setVisibility(View.VISIBLE);
        buyView.setVisibility(View.VISIBLE);
        refreshTipVisibility("2");
    }
    private TextView balanceText2;
    private TextView exchangeTipsText;
    TextView marketTitleText;
    TextView closedTimeText;
    View contentView3;
    /**
     * Posts the risk-countdown reloads and the two guide runnables.
     */
    private MainHandler delayedRunner = new MainHandler();

    /**
     * Vouchers from the latest voucher list; placeOrder sends all their ids with a credit-mode
     * order.
     */
    List<Voucher> positionList = new ArrayList<>();
    public ImageView portfolioIcon;
    boolean canShowGuide;
    /**
     * Head of the closed-order queue that the current notify/show request is about.
     */
    OptionTradeOrder closeOrder;
    Runnable guideShowTask;

    /**
     * Must run before findViews, which already calls optionTradeViewModel.
     * ViewModelProviders.of(this) gives view models scoped to this activity, and every observer
     * below is bound to its lifecycle.
     */
    private void observeViewModels() {

        // Socket quote events reach handleNettyResponse through this lifecycle observer.
        getLifecycle().addObserver(new WsOptionalLifecycleObserver("快捷交易") {

            /**
             * WebSocket 消息回调
             */
            @Override
            public void onProductEvent(OptionalEvent optional) {
                // 实时消息回调
                handleNettyResponse(optional);
            }
        });

        HoldPositionManager.getInstance().addCallback(holdListener);
        AccountInfoManager.getInstance().addCallback(accountInfoListener);
        // Asks for account info at once; the answer comes through accountInfoListener.
        AccountInfoManager.getInstance().requestAccountInfo();
        accountViewModel = ViewModelProviders.of(this).get(MeViewModel.class);
        accountViewModel.getUnReceiveCredit().observe(this, this::updateUnreadDot);
        accountViewModel.getHomeAdSummary().observe(this, this::handleVersionUpdate);
        meAccountViewModel = ViewModelProviders.of(this).get(NoviceGuideBubbleVm.class);
        meAccountViewModel.getStatusResult().observe(this, this::handleNoviceGuide);
        optionTradeViewModel = ViewModelProviders.of(this).get(OptionTradeViewModel.class);
        optionTradeViewModel.getInitResult().observe(this, this::handleCycleList);
        optionTradeViewModel.getUserSimulation().observe(this, this::handleBalance);
        //获取交易产品接口
        optionTradeViewModel.getTradeProducts().observe(this, this::handleTradeProductList);
        //创建委托结果订阅
        optionTradeViewModel.getCreateOrderResult().observe(this, this::handleOrderResult);

        optionTradeViewModel.getNotifyOrders().observe(this, this::onOptionListLoaded);
        optionTradeViewModel.getNotifyShowResult().observe(this, this::handleOrderResponse);

        // Shows the risk tip until the nearer of its two countdown end times and reloads it then;
        // zero or unparsable times count as absent.
        optionTradeViewModel.getRiskCountdown().observe(this, new Observer<HttpResponse<CountdownTips>>() {
            @Override
            public void onChanged(HttpResponse<CountdownTips> result) {
                if (result.isSuccess() && result.getData() != null) {
                    CountdownTips tipsModel = result.getData();
                    if (!TextUtils.isEmpty(tipsModel.getTipsContent())) {
                        if (userInfo != null) {
                            String key = "key_user_risk_tip_content_close_time" + userInfo.getUserId();
                            String lastClosedTime = AppPrefs.prefsStore.get(key, "");  // 默认值为 ""

                            // 使用SimpleDateFormat格式化当前时间（注意：这里使用Locale.ENGLISH以确保数字正确显示）
                            SimpleDateFormat currentDateSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                            String currentDate = currentDateSdf.format(new Date(System.currentTimeMillis()));
                            // The close button stores the date it was pressed in the same format,
                            // so a tip closed today stays hidden for the rest of that day.
                            if (currentDate.equals(lastClosedTime)) {
                              authGuideLayout.setVisibility(View.GONE);
                              return;//刚好关闭的是同一天，不显示
                            }
                        }
                        long currentTimeMillis = System.currentTimeMillis();
                        long countdownTime = NumberUtils.parseLong(tipsModel.getFluctuationCountdownTime(), 0L);
                        long virtualCountdownTime = NumberUtils.parseLong(tipsModel.getPauseCountdownTime(), 0L);
                        // Example: fluctuation ends at now+60 000 ms and pause at now+120 000 ms,
                        // so the tip shows and reloads after 60 s. If the nearer time is 0 or past
                        // but the other is ahead, the reload waits for the later one; with both
                        // past the tip is hidden.
                        long min = Math.min(countdownTime, virtualCountdownTime);//取两者中小的
                        long max = Math.max(countdownTime, virtualCountdownTime);//取较大的
                        //优先取较小的
                        if (min > 0 && min > currentTimeMillis) {
                            authGuideLayout.setVisibility(View.VISIBLE);
                            authTipText.setText(tipsModel.getTipsContent());
                            delayedRunner.postDelayed(() -> {
                                if (currentProduct != null) {
                                    optionTradeViewModel.loadRiskCountdown(currentProduct.getContract());
                                }
                            }, min - currentTimeMillis);
                        } else if (max > 0 && max > currentTimeMillis) {
                            authGuideLayout.setVisibility(View.VISIBLE);
                            authTipText.setText(tipsModel.getTipsContent());
                            delayedRunner.postDelayed(() -> {
                                if (currentProduct != null) {
                                    optionTradeViewModel.loadRiskCountdown(currentProduct.getContract());
                                }
                            }, max - currentTimeMillis);
                        } else {
                          authGuideLayout.setVisibility(View.GONE);
                        }
                    } else {
                       authGuideLayout.setVisibility(View.GONE);
                    }


                } else {
                  authGuideLayout.setVisibility(View.GONE);
                }
            }
        });
        //平仓结果订阅
        optionTradeViewModel.getCloseOrderResult().observe(this, new Observer<HttpResponse<EmptyPayload>>() {
            @Override
            public void onChanged(HttpResponse<EmptyPayload> result) {
                // A success with data refreshes the account; anything else shows the error info as
                // a toast.
                if (result.isSuccess() && result.getData() != null) {
                    AccountInfoManager.getInstance().refreshIfDisconnected();
                } else {
                    showToast(result.getErrorInfo());
                }
            }
        });
        optionTradeViewModel.getVouchers().observe(this, new Observer<HttpResponse<CreditInfo>>() {
            @Override
            public void onChanged(HttpResponse<CreditInfo> creditInfoHttpResponse) {
                if (creditInfoHttpResponse.isSuccess()) {
                    creditInfo = creditInfoHttpResponse.getData();
                    if (creditInfo == null) return;
                    // The list and total are rebuilt from scratch. Example: possible vouchers of 5
                    // and 10.5 give defaultAmount "15.50", shown with the currency symbol.
                    positionList.clear();
                    defaultAmount = "0";
                    double sumCredit = 0;

                    if (ListUtils.isNotEmpty(creditInfo.getPossibleList())) {
                        for (Voucher item : creditInfo.getPossibleList()) {
                            positionList.add(item);
                            sumCredit = DecimalUtils.add2(sumCredit, NumberUtils.parseDouble(item.getAmount(), 0.0));
                        }
                    }
                    defaultAmount = DecimalUtils.formatDoubleScaled(sumCredit, 2);
                    creditBalanceText.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(DecimalUtils.formatAmountFixed2(defaultAmount)));
                    // Only credit mode spends this total.
                    if (userType == 2) {
                        refreshTradeState(false, true);
                    }
                    updateTipBubble();
                }
            }
        });
        //首页获取结果订阅
        optionTradeViewModel.getHomeIndex().observe(this, new Observer<HttpResponse<OptionGuideDlgObj>>() {
            @Override
            public void onChanged(HttpResponse<OptionGuideDlgObj> result) {
                if (result.isSuccess()) {
                    // Guests ignore the answer.
                    if (!TradeHelper.isLoggedIn(OptionTradeMainAct.this)) {
                        return;
                    }
                    accountInfo3 = result.getData();
                    if (accountInfo3 == null) return;
                    if (accountInfo3.getRechargeStatus() == 1) {
                        AppPrefs.prefsStore.put("key_user_recharge_status" + TradeHelper.getUserId4(OptionTradeMainAct.this), true);
                    }
                    // demoLockView is shown when getDemoIsLock is false and hidden when it is
                    // true; while it shows, tapping the demo account opens the unlock dialog.
                    demoLockView.setVisibility(accountInfo3.getDemoIsLock() ? View.GONE : View.VISIBLE);
                    // The guide choices below only apply to account kind 0.
                    if (TradeHelper.getAccountKind(OptionTradeMainAct.this) == 0) {
                        if (accountInfo3 != null) {
                            updateChartState();
                        }
                        if (accountInfo3.getGuideType() != null) {
                            // Guide types 1 and 2 show the OptionGuideDialog once per user,
                            // guarded by the record key; closing it sets guideDismissed so
                            // shouldShowBuyBubble can show the bubble, and a position chosen in it
                            // switches the account mode.
                            if (1 == accountInfo3.getGuideType() || 2 == accountInfo3.getGuideType()) {
                                guideDismissed = false;
                                updateGuideView(true, false);
                                if (!AppPrefs.prefsStore.get("key_user_option_guide_record" + TradeHelper.getUserId4(OptionTradeMainAct.this.context), false)) {
                                    // 保存引导显示状态
                                    AppPrefs.prefsStore.put("key_user_option_guide_record" + TradeHelper.getUserId4(OptionTradeMainAct.this.context), true);
                                    optionTradeViewModel.saveGuideStep(accountInfo3.getGuideType(), 1);
                                    AppPrefs.prefsStore.put("key_user_option_guide_record" + TradeHelper.getUserId4(OptionTradeMainAct.this.context), true);
                                    guideDialog = OptionGuideDialog.Companion.newInstance(
                                            false,
                                            true,
                                            true,
                                            Gravity.CENTER,
                                            result.getData()
                                    );
                                    guideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            guideDismissed = true;
                                            updateGuideView(false, false);
                                        }
                                    });
                                    guideDialog.setListener(new TradeCallback() {
                                        @Override
                                        public void onRefresh() {

                                        }

                                        @Override
                                        public void onMessage(String flag) {

                                        }

                                        @Override
                                        public void onIndexChanged(int position) {
                                            applyUserType(position);
                                        }
                                    });
                                    guideDialog.show(getSupportFragmentManager(), "optionHomeGuide");
                                    AppPrefs.prefsStore.put("key_user_option_guide_finish" + TradeHelper.getUserId4(OptionTradeMainAct.this.context), true);
                                }
                            } else if (3 == accountInfo3.getGuideType() && !accountInfo3.getOptionTradeStatus()) {
                                // Type 3 with no trades yet starts the forced guide.
                                LogUtil2.error(logTag, "enter guide novice");
                                guideDismissed = false;
                                updateGuideView(true, false);
                                showGuideIfNeeded(true);
                            } else {
                                updateGuideView(false, false);
                                // While OptionGuideHelper is active it is refreshed with a credit
                                // status: 1 when vouchers total above 0, else 2 with the task
                                // module on and 3 without, the same mapping startOptionGuide uses.
                                if (guideHelper != null && guideHelper.isEnabled()) {
                                    if (NumberUtils.parseDouble(defaultAmount, 0.0) > 0) {
                                        accountInfo3.setCreditStatus(1);
                                    } else {
                                        if (ModuleSwitch.isShowTask()) {
                                            accountInfo3.setCreditStatus(2);
                                        } else {
                                            accountInfo3.setCreditStatus(3);
                                        }
                                    }
                                    guideHelper.show(accountInfo3);
                                } else if (!accountInfo3.getOptionTradeStatus() && ModuleSwitch.getModuleSwitch()!=null && !ModuleSwitch.userExistWelfare()) {
                                    LogUtil2.error(logTag, "enter guide novice tradeStatus=" + accountInfo3.getOptionTradeStatus() + ";userExist =" + ModuleSwitch.userExistWelfare() + ";==" + ModuleSwitch.getModuleSwitch().getWelfareUser());
                                    showGuideIfNeeded(false);
                                }
                            }
                        }
                    }
                }
            }
        });
        meAccountViewModel.getGuideBubbleResult().observe(this, new Observer<HttpResponse<GuideBubbleObj>>() {
            @Override
            public void onChanged(HttpResponse<GuideBubbleObj> result) {
                if (result.isSuccess()) {
                    // Only stored; no view changes here.
                    currentTradeInfo = result.getData();
                }
            }
        });
    }

    /**
     * 获取到持仓单列表数据
     */
    private void onOptionListLoaded(HttpResponse response) {
        if (response.isSuccess()) {
            List<OptionTradeOrder> optionList = (List<OptionTradeOrder>) response.getData();
            // A null or empty list leaves closeOrder and giftModel unchanged.
            if (optionList != null && !optionList.isEmpty()) {
                // Every received order joins the queue, even while a notify/show request is in
                // flight; that request's answer moves on to the next head.
                holdManager.getPendingOrders().addAll(optionList);
                if (notifyShowAsked) return; // the head's answer asks about the next
                closeOrder = holdManager.getPendingOrders().get(0);
                giftModel = closeOrder.getGiftModel();
                notifyShowAsked = true;
                optionTradeViewModel.loadNotifyShow(closeOrder);
            }
        }
    }

    /**
     * The bubble stays as it is for a closed or unsupported product; otherwise an INVISIBLE bubble
     * comes back when the hand animation is visible, and a GONE bubble is left alone.
     */
    private void refreshTipVisibility(String source) {
        // 1. 不显示的情况
        if (productClosedView.getVisibility() == View.VISIBLE) {
            return;
        }
        if (productNotSupportView.getVisibility() == View.VISIBLE) {
            return;
        }
        // 2. 显示的情况：气泡不可见且咨询语句可见 → 显示气泡
        if (tipBubble.getVisibility() == View.INVISIBLE && handClickAnimView.getVisibility() == View.VISIBLE) {
            tipBubble.setVisibility(View.VISIBLE);
        }
    }

    private void refreshTradeState(boolean selectAmtChange, boolean balanceChange) {
        // The trade area shows one of three states. userType 1 needs trade mode "2" and the other
        // modes need "1", while an empty mode fits all; a mismatch, e.g. userType 0 with mode "2",
        // shows the not-supported view with the product's toast text.
        if (currentProduct == null) return;
        // 判断当前交易模式
        if (!TextUtils.isEmpty(currentProduct.getTradeMode())
                && (userType != 1 && !"1".equals(currentProduct.getTradeMode()) || (userType == 1 && !"2".equals(currentProduct.getTradeMode())))) {
            createOrderView.setVisibility(View.GONE);
            productClosedView.setVisibility(View.GONE);
            productNotSupportView.setVisibility(View.VISIBLE);
            supportMsgText.setText(currentProduct.getTradeModeToast());
            hideBubbleTip();
        } else {
            productNotSupportView.setVisibility(View.GONE);
            // 判断是否已停止交易
            if ("2".equals(currentProduct.getIsClosed())) {
                // isClosed "2" shows the closed view with the trading hours from start to end
                // time.
                createOrderView.setVisibility(View.GONE);
                productClosedView.setVisibility(View.VISIBLE);
                tradeTimeText.setText(DateUtils.formatTime(context, currentProduct.getStartTime()) + "—" + DateUtils.formatTime(context, currentProduct.getEndTime()));
                // 关闭时隐藏提示语句
                hideBubbleTip();

            } else {
                createOrderView.setVisibility(View.VISIBLE);
                productClosedView.setVisibility(View.GONE);
            }
        }


        // The balance warning is only re-checked when the amount or the balance changed.
        if (selectAmtChange || balanceChange) {
            updateBalanceWarning(false);
        }
        updateTipBubble();
    }

    private void onGuideDialogDismiss(OptionTradeOrder shownOrder) {
        // The gift belongs to the order the dialog showed, not the next one. A test value of 2
        // brings up the gift dialog when the dialog closes.
        if (shownOrder.getIsTest() == 2) {
            onGiftModel(shownOrder.getGiftModel());
        }
    }
    public static String defaultUserType = "1";
    TextView sellPriceText;
    View childContentView;
    TextView creditTipText;
    View productNotSupportView;
    View fragHeadView;
    View productClosedView;
    TextView supportMsgText;
    TextView tradeTimeText;
    private View notLoginView;
    TextView tabTitleText;
    private AppButton loginButton;
    RecyclerView stockIndexRecyclerView;
    private AppButton signButton;
    TextView tabLargeText;
    private ConstraintLayout demoAccountLayout;
    RadioButton quickTabButton;
    KlineIndexAdapter indexAdapter;
    private View demoLockView;
    View insufficientAddView;
    View leftMenuFrame;
    View insufficientRechargeView;
    private RelativeLayout realAccountLayout;
    View creditGetView;
    private FrameLayout rechargeFrame;
    TextView creditKnowText;
    private TextView demoBalanceText;
    private TextView realBalanceText;
    View splitAnchorView;
    ScrollView leftMenuScroll;
    OptionTradeManager optionTradeManager;
    View handClickAnimView;
    RedRadioButton activityTabButton;
    RadioButton qaTabButton;
    View spslInfoView;
    TextView spslTitleText;
    TextView stopProfitPointText;
    private LinearLayout creditGuideLayout;
    TextView stopProfitPriceText;
    private ImageView userRedDotImage;
    TextView stopLossPointText;
    private Timer timer;
    TextView stopLossPriceText;
    View userHeadLayout;
    View userHeadView;
    TextView orderAmountText;
    ImageView userHeadImage;
    View showMoreProductView;
    View sellView;
    /**
     * Cycle position selected when findViews sets up a product held by the manager.
     */
    int cycleSelectPos = 0;

    /**
     * Binds all views and wires their listeners. holdManager, optionTradeViewModel,
     * tradeClickListener and fromHomeQuick must be set before this runs, since they are read here.
     */
    private void findViews() {
        // The left menu scroll is also kept in scrollView, which optionTabClickFullVis scrolls.
        scrollView = leftMenuScroll = (ScrollView) findViewById(R.id.line_left_menu);
        leftMenuFrame = findViewById(R.id.frame_left_menu);
        backQuickImage = (ImageView) findViewById(R.id.iv_back_quick);
        mainScroll = (ScrollView) findViewById(R.id.scv_right_create);
        buySellView = findViewById(R.id.rl_buy_sell);
        tipBubble = (MsgTipBubbleLayout) findViewById(R.id.guide_buy_bubble);
        expandOrderInfoView = (OptionTradeExpandOrderInfoView) findViewById(R.id.optionTradeExpandOrderInfoView);
        createSuccessView = (OptionTradeCreateSuccView) findViewById(R.id.optionTradeCreateSuccView);
        amountSelectView = (OptionTradeAmoutSelectView) findViewById(R.id.optionTradeAmoutSelectView);
        splitAnchorView = findViewById(R.id.view_spilt_stop_loss_or_profit);
        levelsSelectView = (OptionTradeLevelsSelectView) findViewById(R.id.optionTradeLevelsSelectView);
        // Reads userType as it stands at bind time.
        levelsSelectView.setView_spilt_anchor(splitAnchorView, false, userType);

        handClickAnimView = findViewById(R.id.hand_click_animation_buy);
        amountBarView = findViewById(R.id.line_option_selectamount);
        amountBarView.setOnClickListener(this);
        dragLayout = (DragLayoutAutoSide) findViewById(R.id.drag_layout);

        // Only the home quick entry shows the left menu and a back image that returns a result.
        if (fromHomeQuick) {
            leftMenuFrame.setVisibility(View.VISIBLE);
            leftMenuFrame.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {}
            });
            backQuickImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    com.belrario.mobile.datastatistics.ClickTracker.trackClick(view);
                    finishWithResult();
                }
            });
            // Posted so sellView has been measured; the bubble is placed the sell button's height
            // plus 17dp above the bottom.
            tipBubble.post(new Runnable() {
                @Override
                public void run() {
                    // place the bubble just above the sell button
                    RelativeLayout.LayoutParams buySellParams = (RelativeLayout.LayoutParams) tipBubble.getLayoutParams();
                    buySellParams.bottomMargin = sellView.getHeight() + getResources().getDimensionPixelOffset(R.dimen.margin_17dp);
                    tipBubble.setLayoutParams(buySellParams);
                }
            });
        }

        // Restored before the listener below is attached.
        restoreDragPosition();
        dragLayout.setDragViewListener(new DragLayoutAutoSide.DragViewListener() {
            @Override
            public void onPositionChanged(int lastDragX, int lastDragY) {
                // Each drag end is saved as "x,y" for restoreDragPosition.
                String msg = lastDragX + "," + lastDragY;
                LogUtil2.debug(logTag, "推拽最后保存位置：" + msg);
                AppPrefs.store.put("key_save_last_drag_option_path", msg);
            }
        });

        dragLayout.setCancelLis(new DragLayoutAutoSide.CancelListener() {
            @Override
            public void onCancel(int x, String textInside) {}
        });

        amountSelectView.setView_spilt_anchor(amountBarView);
        amountSelectView.setOnItemClick((object, view, position) -> onAmountSelected(object, view, position));

        userHeadLayout = findViewById(R.id.layout_user_head);
        userHeadView = findViewById(R.id.rl_user_head);
        userHeadImage = (ImageView) findViewById(R.id.iv_user_head);
        userHeadLayout.setOnClickListener(this);

        showMoreProductView = findViewById(R.id.line_optiontrade_showmore_product);
        showMoreProductView.setOnClickListener(this);

        currentProductView = findViewById(R.id.line_current_product);
        currentProductView.setOnClickListener(this);

        currentProductImage = (ImageView) findViewById(R.id.img_current_product);
        currentProductName = (TextView) findViewById(R.id.text_current_proname);

        amountHintText = (TextView) findViewById(R.id.text_current_proordernum);
        holdArrowImage = (ImageView) findViewById(R.id.image_arrow);

        containerLayout = (TintLinearLayout) findViewById(R.id.ll_exchange_real_account);
        exchangeTipsText = (TextView) findViewById(R.id.tv_exchange_tips);
        notLoginView = findViewById(R.id.layout_not_login);

        loginButton = (AppButton) findViewById(R.id.btn_login);
        signButton = (AppButton) findViewById(R.id.btn_sign);

        accountView = findViewById(R.id.layout_account);
        demoAccountLayout = (ConstraintLayout) findViewById(R.id.layout_account_demo);
        demoLockView = findViewById(R.id.frag_demo_lock);

        creditAccountLayout = (RelativeLayout) findViewById(R.id.layout_account_credit);
        realAccountLayout = (RelativeLayout) findViewById(R.id.layout_account_real);

        rechargeFrame = (FrameLayout) findViewById(R.id.frame_recharge);
        demoCheckImage = (ImageView) findViewById(R.id.iv_demo_check);
        creditCheckImage = (ImageView) findViewById(R.id.iv_credit_check);
        realCheckImage = (ImageView) findViewById(R.id.iv_real_check);
        demoTitleText = (TextView) findViewById(R.id.tv_demo_title);
        creditTitleText = (TextView) findViewById(R.id.tv_credit_title);

        realTitleText = (TextView) findViewById(R.id.tv_real_title);
        demoBalanceText = (TextView) findViewById(R.id.tv_demo_balance);
        creditBalanceText = (TextView) findViewById(R.id.tv_credit_balance);

        realBalanceText = (TextView) findViewById(R.id.tv_real_balance);

        rechargeText = (TextView) findViewById(R.id.tv_recharge);
        rechargeText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        signButton.setOnClickListener(this);
        creditGuideLayout = (LinearLayout) findViewById(R.id.line_credit_guide);
        userRedDotImage = (ImageView) findViewById(R.id.iv_user_red);

        fragHeadView = findViewById(R.id.layout_frag_head);
        kLineView = findViewById(R.id.layout_k_line);
        tabTitleText = (TextView) findViewById(R.id.tv_tab_title);
        recordText = (TextView) findViewById(R.id.tv_record);

        creditTitleText.setOnClickListener(this);
        demoAccountLayout.setOnClickListener(this);
        creditAccountLayout.setOnClickListener(this);
        realAccountLayout.setOnClickListener(this);
        childContentView = findViewById(R.id.line_child_content);
        tabLargeText = (TextView) findViewById(R.id.tv_tab_large);
        tabLargeText.setOnClickListener(this);
        tabGroup = (RadioGroup) findViewById(R.id.rg_optiontrade);
        quickTabButton = (RadioButton) findViewById(R.id.optiontrade_tab_quick);
        historyTabButton = (RedRadioButton) findViewById(R.id.optiontrade_tab_history);
        taskTabButton = (RedRadioButton) findViewById(R.id.optiontrade_tab_task);
        activityTabButton = (RedRadioButton) findViewById(R.id.optiontrade_tab_activity);

        qaTabButton = (RadioButton) findViewById(R.id.optiontrade_tab_qa);

        authTipText = (MarqueeForeverTextView) findViewById(R.id.tv_guide_authentication);
        authGuideLayout = (LinearLayout) findViewById(R.id.rl_guide_authentication);
        authGuideCloseImage = (ImageView) findViewById(R.id.iv_guide_authentication_close);

        authGuideCloseImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The date is stored per user as yyyy-MM-dd, the format the risk-countdown
                // observer compares with.
                if (userInfo != null) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",
                            Locale.ENGLISH);
                    String time = simpleDateFormat.format(new Date(System.currentTimeMillis()));
                    AppPrefs.store.put("key_user_risk_tip_content_close_time" + userInfo.getUserId(),
                            time);
                }
                authGuideLayout.setVisibility(View.GONE);
            }
        });

        contentView = findViewById(R.id.rl_content);
        contentView.setOnClickListener(this);

        // Tab changes go through onTabChecked, which may revert them.
        tabGroup.setOnCheckedChangeListener((radioGroup, i) -> onTabChecked(radioGroup, i));

        createOrderView = findViewById(R.id.line_create_order);
        creditTipText = (TextView) findViewById(R.id.tv_credit_tip);

        spslInfoView = findViewById(R.id.line_spsl_info);
        spslInfoView.setOnClickListener(this);
        spslTitleText = (TextView) findViewById(R.id.tv_spsl_title);
        spslTitleText.setOnClickListener(this);
        stopProfitPointText = (TextView) findViewById(R.id.tv_sp_point);
        stopProfitPriceText = (TextView) findViewById(R.id.tv_sp_price);
        stopLossPointText = (TextView) findViewById(R.id.tv_sl_point);
        stopLossPriceText = (TextView) findViewById(R.id.tv_sl_price);
        orderAmountText = (TextView) findViewById(R.id.text_order_amount);
        balanceErrText = (TextView) findViewById(R.id.tv_balance_err);

        buyView = findViewById(R.id.optiontrade_buy);
        buyView.setOnClickListener(tradeClickListener);
        insufficientAddView = findViewById(R.id.ll_amount_insufficient_add);
        insufficientAddView.setOnClickListener(tradeClickListener);
        insufficientRechargeView = findViewById(R.id.ll_amount_insufficient_recharge);
        insufficientRechargeView.setOnClickListener(tradeClickListener);
        creditGetView = findViewById(R.id.ll_amount_credit_get);
        creditGetText = (TextView) findViewById(R.id.tv_credit_get);
        creditGetView.setOnClickListener(tradeClickListener);
        moreText = (TextView) findViewById(R.id.tv_more);
        creditKnowText = (TextView) findViewById(R.id.tv_credit_know);
        moreText.setText(getResources().getString(R.string.s6_125) + ">");
        moreText.setOnClickListener(this);
        creditKnowText.setOnClickListener(this);
        buyPriceText = (TextView) findViewById(R.id.text_orderbuy_price);
        sellView = findViewById(R.id.optiontrade_sell);
        sellView.setOnClickListener(tradeClickListener);
        sellPriceText = (TextView) findViewById(R.id.text_ordersell_price);
        productClosedView = findViewById(R.id.line_product_closed);
        tradeTimeText = (TextView) findViewById(R.id.text_trade_time);
        productNotSupportView = findViewById(R.id.line_product_not_support);
        supportMsgText = (TextView) findViewById(R.id.tv_support_msg);

        cycleRecyclerView = (RecyclerView) findViewById(R.id.recycleview_cycle);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cycleRecyclerView.setLayoutManager(manager);
        // Starts with the fixed cycles from BakSourceConfig.CYCLES; handleCycleList replaces them
        // with the server's list.
        cycleAdapter = new CycleAdapter2(BakSourceConfig.CYCLES, message -> onIntervalSelected(message));
        cycleRecyclerView.setAdapter(cycleAdapter);

        stockIndexRecyclerView = (RecyclerView) findViewById(R.id.rv_stock_index);
        stockIndexRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The index list comes from KLineParamConfig.getMainNormals when the views are bound; later changes to it
        // only show if the adapter is refreshed.
        List list = KLineParamConfig.getMainNormals();
        indexAdapter = new KlineIndexAdapter(list, this::updateMainIndex);
        stockIndexRecyclerView.setAdapter(indexAdapter);

        // When the manager already holds a product, it is set up here; otherwise handleProductList
        // sets up the first product when the list arrives.
        TradeProduct product = holdManager.getCurrentProduct();
        currentProduct = product;
        if (product != null) {
            currentOptional = product.getOptional4OptionTrade();
            showChartFragment(createChartFragment(cycleCode, true));
            View headLayout = userHeadLayout;
            if (headLayout != null) {
                // After 800 ms the holds refresh with an empty label, so notify orders load only
                // when updateAllOrders reports a change.
                headLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshHoldOrders(false);
                        LogUtil2.debug(logTag, "app/option/exchange/trade/hold/list >>> 1");
                        HoldPositionManager.getInstance().fetchHoldList("");
                    }
                }, 800L);
            }
            cycleAdapter.setSelectPos(cycleSelectPos);
            // subscribeOne here, while later product switches use replaceWith.
            MarketSocketManager.getInstance().subscribeOne(currentOptional);
            Glide.with(this).load(currentProduct.getIcon()).into(currentProductImage);
            currentProductName.setText(currentProduct.getName());
            // Restores the amount kept in holdManager when the product still offers it.
            updateVoucherAmount();
            refreshTradeState(true, false);
            optionTradeViewModel.loadRiskCountdown(currentProduct.getContract());
            optionTradeViewModel.loadVouchers(currentProduct.getContract());
        }
        // Run even without a product, so the demo balance and waiting closed orders load at once.
        optionTradeViewModel.loadUserSimulation();
        optionTradeViewModel.loadNotifyOrders();
    }

    private void applyUserType(int type) {
        // A repeated mode is ignored. A new one is saved per user, recolours the hold count and
        // account tabs, re-checks the balance, and re-checks the trade state only for products
        // that carry a trade mode.
        if (userType != type) {
            userType = type;
            AppPrefs.store.put("key_user_option_last_user_type" + TradeHelper.getUserId4(context), userType);
            amountHintText.setTextColor(ContextCompat.getColor(context, getUserTypeColor()));
            updateTabBackgroundColors();
            updateBalanceWarning(true);
            TradeProduct product = currentProduct;
            if (product != null && !TextUtils.isEmpty(product.getTradeMode())) {
                refreshTradeState(false, false);
            }
        }
    }
    RedRadioButton taskTabRadio;
    // 当前订单
    OptionTradeOrder currentOrder;
    /**
     * Cash-in dialog registered through setCashInDialog; a recharge event calls its
     * submitRecharge.
     */
    private CashInMethodDialog cashInDialog;
    /**
     * showSPSLLine flag for charts rebuilt after an interval change.
     */
    boolean showSpSlLine = true;
    /**
     * Cycle position selected in the adapter when the product changes.
     */
    int currentTradeMode = 0;

    private void handleOrderResponse(HttpResponse response) {
        // Cleared first so a new notice can start a request while this answer is handled; the
        // paths below set it again when they ask about the next order.
        notifyShowAsked = false;
        if (response.isSuccess()) {
            // During guide step 10 the answer is parked in holdListRequest and nothing is shown.
            if (OptionTradeGuide.currentStep == 10) { //处于引导流程中
                holdListRequest = response;
                return;
            }
            // Guests get no close dialogs.
            if (!TradeHelper.isLoggedIn(context)) return;
            boolean isReal = true;
            // The data is a ShowFlag; isShow true means the close result for closeOrder is to be
            // shown.
            if (response.getData() != null && ((ShowFlag) response.getData()).isShow()) {  //展示弹窗
                if (closeOrder != null) {
                    // An open levels dialog is pointed at the closed order.
                    if (levelsDialog != null) {
                        levelsDialog.updateOrder(closeOrder);
                    }
                    CompensationObj compensationModel = closeOrder.getCompensationModel();
                    // isTest 2 marks a simulated order. The branch at the end then reloads
                    // simulation data instead of refreshing the real account. When closeOrder is
                    // null, isReal stays true and the real account is refreshed.
                    if (closeOrder.getIsTest() == 2) {
                        isReal = false;
                    }
                    if (compensationModel != null) {
                        //补偿
                        LogUtil2.error(logTag, "亏损补偿快捷模式弹框");
                        // Only the non-compensation branch removes closeOrder from the pending
                        // list; a compensated order stays queued.
                        new CompensationDialog(this, closeOrder).show(new DialogQueueDismissListener(this));
                    } else {
                        LogUtil2.error(logTag, "以前的流程!!!");
                        final OptionTradeOrder shownOrder = closeOrder;
                        // The dialog's dismiss passes on the order it showed, captured before
                        // closeOrder moves to the next head.
                        new OptionTradeCloseDialog(this, closeOrder, userType).show(dialog -> onGuideDialogDismiss(shownOrder));
                        // Drop the order just shown and move to the head of the queue. If the
                        // queue becomes empty, closeOrder keeps pointing at the removed order.
                        holdManager.getPendingOrders().remove(closeOrder);
                        if (ListUtils.isNotEmpty(holdManager.getPendingOrders())) {
                            closeOrder = holdManager.getPendingOrders().get(0);
                            notifyShowAsked = true;
                            optionTradeViewModel.loadNotifyShow(closeOrder);
                        }
                    }
                }
                LogUtil2.error(logTag, "展示弹窗");
                // Real and credit orders refresh the account; simulated ones reload the simulation
                // balance.
                if (isReal) { //真金单
                    AccountInfoManager.getInstance().refreshIfDisconnected();
                    LogUtil2.error(logTag, "展示弹窗===真实单子");
                } else {
                    needRefresh = true;
                    optionTradeViewModel.loadUserSimulation();
                    LogUtil2.error(logTag, "展示弹窗===模拟单子");
                }
            } else {
                // Not to be shown: the head is dropped and the next order, if any, is asked about.
                if (closeOrder != null) {
                    holdManager.getPendingOrders().remove(closeOrder);
                    if (holdManager.getPendingOrders().size() > 0) {
                        closeOrder = holdManager.getPendingOrders().get(0);
                        notifyShowAsked = true;
                        optionTradeViewModel.loadNotifyShow(closeOrder);
                    }
                }
            }
        }
    }

    /**
     * 金额选择回调
     */
    private void onAmountSelected(Object item, View view, int position) {
        // The chosen amount also becomes the shared selection in holdManager, then the trade
        // state, balance warning and profit texts follow it. This text uses AmountFormatter
        // instead of the currency prefix used elsewhere.
        String amount = selectedAmount = (String) item;
        holdManager.setSelectedAmount(amount);
        amountIndex = position;
        orderAmountText.setText(AmountFormatter.INSTANCE.formatAmount(selectedAmount));
        refreshTradeState(true, false);
        TradeProduct product = currentProduct;
        if (product != null) {
            updateProfitDisplay(product.getSell(), false);
        }
        amountSelectView.setVisibility(View.GONE);
        // Picking an amount at guide step 6 moves the guide to step 8.
        if (OptionTradeGuide.currentStep == 6) {
            OptionTradeGuide.showGuideStep8(this, (ViewGroup) findViewById(R.id.rel_optiontrade_guide));
        }
    }

    /**
     * 重置页面状态
     */
    private void resetState() {
        // Run on logout. guideStep becomes -1, so updateGuideView no longer keeps the bubble
        // hidden for a guide; selectedAmount becomes null, which readers treat as zero.
        guideStep = -1;
        currentProduct = null;
        selectedAmount = null;
        amountIndex = 0;
        guideStep2 = 0;
        guideLocked = false;
        guideDismissed = false;
        accountInfoObj = null;
        defaultAmount = "0";
        balanceAmount = "0";
        currentTabId = 0;
        cycleCode = "11";
        currentTradeMode = 0;
        balanceInfo = null;
        creditInfo = null;
        firstPopup = null;
        positionList.clear();
        guideDialog3 = null;
        holdManager.reset();
        userInfo = null;
        userType = 0;
        pendingProductCode = null;
        defaultAmount = "0";
        // Open close dialogs and any guide overlay are removed.
        OptionTradeCloseDialog.dismissAll(OptionTradeCloseDialog.dialogList);
        OptionTradeGuide.clearGuide((ViewGroup) findViewById(R.id.rel_optiontrade_guide));
        // A non-null taskTabButton means findViews has run, so the balance texts exist.
        if (taskTabButton != null) {//确保只有在初始化过后才执行
            creditBalanceText.setText("");
            realBalanceText.setText("");
            demoBalanceText.setText("");
            taskTabButton.setNumberDot(false, "");
        }
        retryCount = 0;
        // A child tab that needs login gives way to the quick tab.
        if (tabGroup != null) {
            if ((tabGroup.getCheckedRadioButtonId() == R.id.optiontrade_tab_task)
                    || (tabGroup.getCheckedRadioButtonId() == R.id.optiontrade_tab_history)
                    || (tabGroup.getCheckedRadioButtonId() == R.id.optiontrade_tab_activity)
            ) {
                quickTabButton.setChecked(true);
            }
        }
    }

    /**
     * 根据当前的可用金额，更新余额不足提示
     *
     * @param userTypeChange 用户类型是否变化
     */
    private void updateBalanceWarning(boolean userTypeChange) {
        // Guests see no warning, only the normal layout.
        if (!TradeHelper.isLoggedIn(context)) {
            hidePanels();
            return;
        }
        double buyPrice = Double.parseDouble(NumberUtils.defaultIfEmpty(this.selectedAmount, "0"));
        // 代金券模式下，选中的金额必须在产品的代金券金额列表中
        if (userType == 2) {
            // In credit mode an amount outside the voucher list is swapped through refreshAmounts
            // and the error hidden, and the comparison below is skipped.
            boolean isVoucherEligible = isVoucherAmount(NumberUtils.defaultIfEmpty(this.selectedAmount, "0"));
            if (!isVoucherEligible) {
                refreshAmounts();
                balanceErrText.setVisibility(View.GONE);
                return;
            }
        }
        // Example: amount 100 against a balance of "80" shows the error (s6_688 in credit mode,
        // s6_210 otherwise); 50 against 80 hides it. updateStepState then picks the bottom layout.
        if (buyPrice > Double.parseDouble(NumberUtils.defaultIfEmpty(getTabValue(), "0"))) {
            //余额不足
            balanceErrText.setVisibility(View.VISIBLE);
            if (userType == 2) {
                balanceErrText.setText(getString(R.string.s6_688));
            } else {
                balanceErrText.setText(getString(R.string.s6_210));
            }
        } else {
            //余额充足
            balanceErrText.setVisibility(View.GONE);
        }
        updateStepState();
    }


    /**
     * 判断选中的金额是否在产品的代金券金额列表中
     *
     * @param selectAmount 当前选中的金额字符串
     * @return true 如果金额在允许列表中
     */
    private boolean isVoucherAmount(String selectAmount) {
        if (currentProduct != null && ListUtils.isNotEmpty(currentProduct.getVoucherAmounts())) {
            // Exact string match, so "10" does not match "10.00"; no product or no voucher list
            // answers false.
            return currentProduct.getVoucherAmounts().contains(selectAmount);
        }
        return false;
    }

    private boolean onExitQuickMode(Message msg) {
        // Market subscriptions are cleared before leaving.
        AnalyticsUtils.logEvent2(this, "confirm_dialog_exit_quick_mode_trade");
        MarketSocketManager.getInstance().clearCodes();
        onBackAction();
        return false;
    }

    private void placeOrder(boolean up) {
        // Closes the loading opened by checkWarningAndPlace, then opens a new cancelable one once
        // the checks pass.
        dismissLoading2();
        if (currentProduct == null) {
            return;
        }
        if (optionTradeViewModel == null) {
            return;
        }
        if (StringUtils2.isEmpty(selectedAmount)) {
            return;
        }
        showLoadingCancelable(null, true, false);
        amountList.clear();
        int tradeUserType = userType;
        // Credit mode sends every possible voucher id with account type 0 and the last flag true;
        // the other modes send their own type and no ids. Direction is "2" for up and "1" for
        // down, and the interval is the cycle selected in the adapter.
        if (tradeUserType == 2) {
            // 代金券模式，收集所有代金券的 id
            for (Voucher voucher : positionList) {
                amountList.add(voucher.getVoucherId());
            }
            tradeUserType = 0;
        }
        optionTradeViewModel.createOrder(currentProduct.getContract(), selectedAmount, up ? "2" : "1", tradeUserType, cycleAdapter.getItem(cycleAdapter.getSelectPos()), amountList, userType == 2);
    }

    /**
     * Called by GuideMaskPopup when its full-window overlay is closed (skip, or the last step).
     * The trade area and guide views go back to their normal state, as after the guide dialog.
     */
    public void onGuideOverlayClosed() {
        refreshTradeState(false, false);
        updateGuideView(false, false);
    }

    private void onGuideDismissed(DialogInterface dialog) {
        // Dropping the helper makes the home-index observer treat it as inactive from now on.
        guideHelper = null;
        refreshTradeState(false, false);
        updateGuideView(false, false);
    }

    private void advanceGuide(boolean endStep) {
        // true resumes the guide through startOptionGuide; false starts step 1: amounts reset,
        // panels hidden, setMode applied, and step 1 drawn once the head image has been laid out.
        if (endStep) {
            startOptionGuide();
        } else {
            refreshAmounts();
            hidePanels();
            OptionTradeGuide.currentStep = 1;
            setMode(1);
            userHeadImage.post(new Runnable() {
                @Override
                public void run() {
                    OptionTradeGuide.showGuideStep1(OptionTradeMainAct.this,
                            (ViewGroup) findViewById(R.id.rel_optiontrade_guide),
                            findViewById(R.id.line_optiontrade_showmore_product));

                }
            });
        }
    }

    // 检查下单前提示后下单
    private void checkWarningAndPlace(boolean up) {
        // A closed product shows its dialog and nothing is ordered.
        if (showTerminatedProductDialog())
            return;
        showLoadingCancelable(null, true, false);
        // A cached pre-order warning is shown first; continuing places the order, confirming only
        // closes the loading.
        OrderBeforeMsgObj info = OrderBeforeCache.getInstance().getOrderBeforeData();
        if (info != null) {
            OrderWarningHelper.getInstance().showOrderWarning(this, info, new OrderWarningHelper.WarningListener() {
                @Override
                public void onWarningContinue(OrderBeforeMsgObj orderBeforeMsgObj) {
                    placeOrder(up);
                }

                @Override
                public void onWarningConfirmed() {
                    dismissLoading2();
                }
            });
        } else {
            placeOrder(up);
        }
    }

    private boolean showTerminatedProductDialog() {
        // The message is filled with the contract and the trading hours from start to end date;
        // missing values become empty strings.
        if (currentProduct != null && "2".equals(currentProduct.getIsClosed())) {
            String msg = String.format(getString(R.string.s9_184), StringUtils2.orEmpty(currentProduct.getContract()), DateUtils.formatDate(this, StringUtils2.orEmpty(currentProduct.getStartTime())) + "-" + DateUtils.formatDate(this, StringUtils2.orEmpty(currentProduct.getEndTime())));
            DialogHelper.showStyledCenteredDialog(BaseActivity.getTopActivity(),
                    1, getResources().getColor(R.color.color_252C58_or_F2F4F7), getString(R.string.s11_210), msg, getString(R.string.s1_55), true, new DialogModule.DialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, View v) {
                            OptionTradeTracker.trackKnowClosedDialog(OptionTradeMainAct.this);
                            dialog.dismiss();
                        }
                    }
            );
            OptionTradeTracker.trackShowClosedDialog(this);
            return true;
        }
        return false;
    }

    private void hideSmallViewIfNotLogged() {
        restoreDragPosition();
        // A guest with configLoaded set leaves the small view alone; everyone else has it hidden.
        if (!TradeHelper.isLoggedIn(this)) {
            if (configLoaded) return;
        }
        NoviceGiftIcon.hideSmallView(this, true);
    }

    /**
     * 处理 Tab 切换事件
     */
    private void onTabChecked(RadioGroup group, int checkId) {
        // Re-checking the current tab does nothing; this also ends the re-entry caused by
        // tabGroup.check below.
        if (checkId == currentTabId) {
            return;  // 已是当前Tab，直接返回
        }
        amountSelectView.setVisibility(View.GONE);
        // A refused switch records the target in defaultAmountIndex and puts the radio check back
        // on the previous tab.
        if (!handleTabClick(checkId)) {
            // 回退 RadioGroup 到之前的 Tab
            defaultAmountIndex = checkId;
            tabGroup.check(currentTabId);
            return;
        }
        defaultAmountIndex = 0;
        if (checkId == R.id.optiontrade_tab_quick) {
            switchToQuickMode();
        } else if (checkId == R.id.optiontrade_tab_history) {
            LogUtil2.error(logTag, "交易记录");
            NoviceGiftIcon.setCheckTag(TAB_TASK);
            setMode(1);
            showMoreProductView.setVisibility(View.GONE);
            currentProductView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            childContentView.setVisibility(View.VISIBLE);
            taskTabButton.setVisibility(ModuleSwitch.isShowTask() ? View.VISIBLE : View.GONE);
            tabTitleText.setText(R.string.s8_6);
            fragHeadView.setVisibility(View.VISIBLE);
            showFragment(new OptionTradeHistoryFragment(), "FRAG_TAG_HIS");
            AnalyticsUtils.logEvent2(context, "trade_record_quick_mode_trade");
        } else if (checkId == R.id.optiontrade_tab_task) {
            LogUtil2.error(logTag, "任务中心");
            NoviceGiftIcon.setCheckTag(TAB_TASK);
            setMode(1);
            showMoreProductView.setVisibility(View.GONE);
            currentProductView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            childContentView.setVisibility(View.VISIBLE);
            taskTabButton.setVisibility(View.VISIBLE);
            tabTitleText.setText(R.string.s13_242);
            fragHeadView.setVisibility(View.VISIBLE);
            Bundle args = new Bundle();
            args.putString("selectTab", pendingProductCode);
            showFragment(TaskCenterFragment.newInstance(args), "FRAG_TAG_TASK");
            AnalyticsUtils.logEvent2(context, "trade_record_quick_mode_trade");
        } else if (checkId == R.id.optiontrade_tab_activity) {//活动
            LogUtil2.error(logTag, "活动中心");
            NoviceGiftIcon.setCheckTag(TAB_TASK);
            setMode(1);
            showMoreProductView.setVisibility(View.GONE);
            currentProductView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            childContentView.setVisibility(View.VISIBLE);
            tabTitleText.setText(R.string.s28_23);
            taskTabButton.setVisibility(ModuleSwitch.isShowTask() ? View.VISIBLE : View.GONE);
            fragHeadView.setVisibility(View.VISIBLE);
            Bundle args = new Bundle();
            // The index set by setSelectIndex picks the activity fragment's starting section.
            args.putInt("selectIdx", retryCount);
            showFragment(ActivityTabFragment.newInstance(args), "FRAG_TAG_ACT");
            AnalyticsUtils.logEvent2(context, "trade_record_quick_mode_trade");
        } else if (checkId == R.id.optiontrade_tab_qa) {
            // The help dialog never becomes the current tab; it receives the tab to return to,
            // taken as the quick tab when none was set.
            if (currentTabId == 0) {
                currentTabId = R.id.optiontrade_tab_quick;
            }
            new OptionTradeQaDialog(this, true, 1).show(currentTabId);
            AnalyticsUtils.logEvent2(context, "help_quick_mode_trade");
        }
        // Scrolls the tab list so the checked tab is fully visible.
        optionTabClickFullVis(findViewById(checkId));
        if (checkId != R.id.optiontrade_tab_qa) currentTabId = checkId;
    }

    /**
     * 更新优惠金提示气泡
     */
    private void updateCreditTips() {
        // Shown only to logged-in users outside OptionTradeGuide, until the know button sets the
        // per-user key.
        if (TradeHelper.isLoggedIn(context) && OptionTradeGuide.currentStep == -1) {
            Boolean isShow = AppPrefs.store.get("key_quick_credit_tips" + UserInfoDao.getCurrentUserId(), Boolean.FALSE);
            if (!isShow) {
                AnalyticsUtils.logEvent2(this, "quick_mode_credit_bubble_show");
                creditGuideLayout.setVisibility(View.VISIBLE);
            } else {
                creditGuideLayout.setVisibility(View.GONE);
            }
        } else {
            creditGuideLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 检查是否需要显示再次买入气泡
     * <p>
     * 条件：产品未休市、非特殊交易模式、已有用户信息
     */
    private void checkBuyBubble() {
        // Nothing happens for a missing product, a closed product, trade mode "2" or no user.
        if (currentProduct == null || "2".equals(currentProduct.getIsClosed()) ||
                "2".equals(currentProduct.getTradeMode()) || userInfo == null) {
            return;
        }
        // "1" means the bubble is due; it is moved to "2" so it only shows once.
        String shown = AppPrefs.store.get("key_user_quick_show_again_buy_bubble" + userInfo.getUserId(), "");
        if ("1".equals(shown)) {
            AppPrefs.store.put("key_user_quick_show_again_buy_bubble" + userInfo.getUserId(), "2");
            updateTipBubble();
        }

    }

    /**
     * 快捷交易周期选择
     * <p>
     * 切换图表周期，更新图表显示。
     */
    private boolean onIntervalSelected(Message msg) {
        // The interval code is kept in cycleCode for later rebuilds; the switch only logs an
        // analytics event for each known code.
        String interval = msg.obj.toString();
        cycleCode = interval;
        amountSelectView.setVisibility(View.GONE);

        switch (interval) {
            case "11":
                AnalyticsUtils.logEvent2(context, "1_second_quick_mode");
                break;
            case "12":
                AnalyticsUtils.logEvent2(context, "5_second_quick_mode");
                break;
            case "13":
                AnalyticsUtils.logEvent2(context, "15_second_quick_mode");
                break;
            case "14":
                AnalyticsUtils.logEvent2(context, "30_second_quick_mode");
                break;
            case "10":
                AnalyticsUtils.logEvent2(context, "1_minute_quick_mode");
                break;
            case "2":
                AnalyticsUtils.logEvent2(context, "5_minute_quick_mode");
                break;
            default:
                break;
        }
        // A new chart fragment replaces the old one, and after 800 ms RefreshTaskRunnable runs if
        // kLineView exists.
        showChartFragment(createChartFragment(interval, showSpSlLine));
        View view = kLineView;
        if (view != null) {
            view.postDelayed(
                    new RefreshTaskRunnable(this),
                    800L
            );
        }
        return (false);
    }

    /**
     * 展示优惠条款弹出框
     */
    private void showCreditTermsDialog(boolean show) {
        AnalyticsUtils.logEvent2(this, "quick_credit_terms_pop_show");
        // firstPopup must be non-null; the buy and sell paths only get here after checking it and
        // its content.
        OptionTradeVoucherView rulesView = new OptionTradeVoucherView(this);
        rulesView.setCreditRules(firstPopup.getContent());
        DialogModule dialog = new DialogModule.Builder(this, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackground(R.drawable.round_6dp_night)
                .setCancelable(true)
                .setMargin(32, 24)
                .setTitle(firstPopup.getTitle(), 18, ContextCompat.getColor(this, R.color.color_FFFFFF), 16, 0, 16, 0, new DialogModule.ViewCallback<DialogModule.WTextView>() {
                    @Override
                    public void configure(DialogModule.WTextView textView) {
                    }
                })
                .setContentView(
                        rulesView,
                        1,
                        0,
                        16, 0, 0
                )
                .setPositiveButton(
                        getString(R.string.s1_55),
                        16,
                        ContextCompat.getColor(this, R.color.color_FFFFFF),
                        ContextCompat.getColor(this, R.color.color_0D5DE4),
                        new DialogModule.DialogClickListener() {
                            // Confirming records the popup as shown and clears firstPopup, so the
                            // next buy or sell tap goes on to ordering without this dialog.
                            @Override
                            public void onClick(DialogInterface dialog, View v) {
                                dialog.dismiss();
                                PopupDialogUtils.recordPopupShown(OptionTradeMainAct.this, firstPopup);
                                firstPopup = null;
                                AnalyticsUtils.logEvent2(OptionTradeMainAct.this, "quick_credit_terms_know_click");
                            }
                        }
                ).setButtonMargin(24, 0, 24, 0)
                .setCornerRadius(32)
                .setFullScreen(false)
                .create();
        // Width and window setup are applied before show, the reset and finish steps after it.
        DialogUtils.setWindowWidth350(dialog.getWindow());
        WindowUtils.setupWindow(dialog.getWindow());
        dialog.show();
        WindowUtils.resetWindow(dialog.getWindow());
        WindowUtils.finishWindow(dialog.getWindow());
    }
    View content_view3;
    private TextView titleText;

    private String cacheKeyA;
    private String cacheKeyB;
    private String cacheKeyC;
    private String fragmentTag;
    long lastRequestTime;
    long lastCloseOrderTime;
    String sourcePage;

    private void loadPopupList() {
        // A failed or empty answer leaves popupList null, so the next refreshData asks again.
        if (popupList == null) {
            ObjectNetCallback<CommonResponse<PopupListObj>> netCallback = new ObjectNetCallback<CommonResponse<PopupListObj>>(PopupListObj.class) {
                @Override
                public void onSuccess(final CommonResponse<PopupListObj> commonResponse) {
                    if (commonResponse.getData() != null && commonResponse.getData().getList() != null
                            && !commonResponse.getData().getList().isEmpty()) {
                        popupList = commonResponse.getData().getList();
                        firstPopup = popupList.get(0);
                    }
                }

                @Override
                public void onError(final String resultCode, final String resultMsg) {

                }
            };
            PopupDialogUtils.fetchNoticePopups(context, netCallback);
        }
    }

    public static void launch(final Context context) {
        Intent intent = new Intent(context, OptionTradeMainAct.class);
        context.startActivity(intent);
    }

    /**
     * userType 1 spends the simulation balance, 0 the real free margin and 2 the voucher total;
     * any other value answers "0".
     */
    private String getTabValue() {
        if (userType == 1) {
            return balanceAmount;
        } else if (userType == 0) {
            return getFreeMarginText();
        } else if (userType == 2) {
            return defaultAmount;
        }
        return "0";
    }

    private boolean shouldShowQuickGuide() {

        // Guide type "0" answers true, "1" answers true once all four B-a bubbles are done, and
        // "2" once B-b-2-1 has been shown. No data or another type also answers true.
        if (accountInfo != null) {
            String type = accountInfo.getQuickGuideType();
            if ("0".equals(type)) {
                return true;
            }
            else if ("1".equals(type)) {
                return getGuideStep() == 0;
            } else  if ("2".equals(type)) {
                return accountInfo.isBubbleShown("B-b-2-1");
            }
        }

        return true;
    }

    public static void startWithCloseOrder(final Context context, final OptionTradeOrder closeOrderObj) {
        Intent starter = new Intent(context, OptionTradeMainAct.class);
        starter.putExtra(CLOSE_ORDER_DATA_KEY, closeOrderObj);
        // FLAG_ACTIVITY_NEW_TASK lets callers start the screen from a context that is not an
        // activity.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }


    private void showQuickBubble(boolean guideEnter) {
        // With guide type "1" and one trade, the last B-a bubble is marked done.
        if (accountInfo != null && "1".equals(accountInfo.getQuickGuideType())) {
            if (accountInfo.getOptionTradeCount() == 1) {
                meAccountViewModel.saveNoviceBubble("B-a-4-1");
            }
        }
        if (isFlowTypeOne()) {
            // The delay is the config's seconds times 1000, e.g. 3 gives 3000 ms, and the bubble
            // title comes from the guide.
            if (accountInfo.getNewGuide() != null && accountInfo.getNewGuide().getBubbleConfig() != null) {
                bubbleDelay = accountInfo.getNewGuide().getBubbleConfig().getDelaySeconds() * 1000;
                if (accountInfo.getNewGuide() != null) {
                    tipBubble.setMsgTitleText(accountInfo.getNewGuide().getTitle());
                }
            }

            // Entered with no trades: the quota push is posted after the delay. One trade: the
            // again-buy key decides: "1" moves to "2" and refreshes the bubble, empty posts
            // guideShowRunnable, anything else only updates the bubble.
            if (guideEnter && accountInfo.getOptionTradeCount() == 0) {
                delayedRunner.postDelayed(quotaPushRunnable, bubbleDelay);
            }else if (accountInfo.getOptionTradeCount() == 1) {
                if (userInfo != null) {
                    String showAgain = AppPrefs.instance.getString("key_user_quick_show_again_buy_bubble" + userInfo.getUserId(), "");
                    LogUtil2.error(logTag ,"onQuickWeakLastStep isShow=" + showAgain + ";bubbleDelayMiss=" + bubbleDelay);
                    if ("1".equals(showAgain)) {
                        AppPrefs.instance.putString("key_user_quick_show_again_buy_bubble" + userInfo.getUserId(), "2");
                        updateTipBubble();
                    } else  if (showAgain.isEmpty()) {
                        delayedRunner.postDelayed(guideShowRunnable, bubbleDelay);
                    } else {
                        updateGuideView(false, false);
                    }
                }
            } else {
                updateGuideView(false, false);
            }
        }
    }

    public static void startWithSourcePage(final Context context, final String sourcePage) {
        Intent starter = new Intent(context, OptionTradeMainAct.class);
        starter.putExtra(SOURCE_PAGE_KEY, sourcePage);
        context.startActivity(starter);
    }

    /**
     * Returns whether the clicked tab may be switched to.
     */
    private boolean handleTabClick(final int vId) {
        // Returns false to refuse the switch. Guests trying task, history or activity get the
        // login screen, the quick tab is re-checked and a register source is recorded per tab.
        // Leaving the task tab asks TaskCenterFragment.canLeave unless autoRefresh was cleared,
        // which lets it pass once.
        if (vId == R.id.optiontrade_tab_qa) {
            if (!TradeHelper.isLoggedIn(context)) {
                AnalyticsUtils.logEvent2(context, "click_help_tab_guest_qucik");
            }
        } else if (vId == R.id.optiontrade_tab_task) {
            if (!TradeHelper.isLoggedIn(context)) {
                AnalyticsUtils.logEvent2(context, "click_gift_tab_guest_qucik");
                SpUtils.putString(context, "key_register_source",
                        "quick_gift_register");
                LoginNavigator.INSTANCE.navigateToLogin(this);
                quickTabButton.setChecked(true);
                return false;
            }

        } else if (vId == R.id.optiontrade_tab_history || vId == R.id.optiontrade_tab_activity) {
            if (!TradeHelper.isLoggedIn(context)) {
                if (vId == R.id.optiontrade_tab_history) {
                    AnalyticsUtils.logEvent2(this.context, "click_history_tab_guest_qucik");
                    SpUtils.putString(context, "key_register_source",
                            "quick_trade_history_register");
                } else {
                    AnalyticsUtils.logEvent2(this.context, "click_event_tab_guest_qucik");
                    SpUtils.putString(context, "key_register_source",
                            "quick_event_register");
                }
                LoginNavigator.INSTANCE.navigateToLogin(this);
                quickTabButton.setChecked(true);
                return false;
            } else {
                if (vId != R.id.optiontrade_tab_history) {
                    AnalyticsUtils.logEvent2(this.context, "quic_mode_activity_tab_click");
                }

                if (currentTabId == R.id.optiontrade_tab_task) {
                    if (!autoRefresh) {
                        autoRefresh = true;
                        return true;
                    }
                    Fragment fragment = findFragmentByTag("FRAG_TAG_TASK");
                    if (fragment != null && fragment instanceof TaskCenterFragment) {
                        return ((TaskCenterFragment) fragment).canLeave();
                    }
                }
            }
        } else if (vId == R.id.layout_user_head
                || vId == R.id.tv_tab_large) {
            if (tabGroup.getCheckedRadioButtonId() == R.id.optiontrade_tab_task) {
                Fragment fragment = findFragmentByTag("FRAG_TAG_TASK");
                if (fragment != null && fragment instanceof TaskCenterFragment) {
                    return ((TaskCenterFragment) fragment).canLeave();
                }
            }
        } else if (vId == R.id.optiontrade_tab_quick) {
            if (currentTabId == R.id.optiontrade_tab_task) {
                if (!autoRefresh) {
                    autoRefresh = true;
                    return true;
                }

                Fragment fragment = findFragmentByTag("FRAG_TAG_TASK");
                if (fragment != null && fragment instanceof TaskCenterFragment) {
                    return ((TaskCenterFragment) fragment).canLeave();
                }
            }
        }
        return true;
    }

    public static void startWithPageIndex(final Context context,
                final String sourcePage, final int pageIndex) {
        Intent starter = new Intent(context, OptionTradeMainAct.class);
        starter.putExtra(SOURCE_PAGE_KEY, sourcePage);
        context.startActivity(starter);
    }

    public static void startWithErrorMsg(final Context context, final String errorMsg) {
        Intent starter = new Intent(context, OptionTradeMainAct.class);
        starter.putExtra(ERROR_MSG_KEY, errorMsg);
        context.startActivity(starter);
    }

    private void showGuideDialog() {
        // The step in guideStep is saved before the dialog shows.
        trackCurrentStep(4);
        // The leave dialog is shown at most once every 30 seconds
        if (lastCloseOrderTime != 0 && System.currentTimeMillis() - lastCloseOrderTime <= 30 * 1000) {
            // Example: a cancel at t=0 shows the dialog; another at t=20 s ends the guide without
            // a dialog; one at t=40 s shows the dialog again.
            finishGuideStep(true, false, true);
            return;
        }
        lastCloseOrderTime = System.currentTimeMillis();
        DialogHelper.showStyledHeaderDualButtonDialog(context,
                1,
                56,
                32,
                16,
                ContextCompat.getDrawable(context, R.drawable.dlg_guide_top_img),
                getResources().getString(R.string.s6_746),
                getResources().getString(R.string.s6_747),
                getResources().getString(R.string.s6_748),
                getResources().getString(R.string.s6_749), new DialogModule.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        trackCurrentStep(guideStep);
                        // Continue resumes the step that was on screen; the other button ends the
                        // guide and marks the skipped steps done.
                        int currentStep = guideStep;
                        if (currentStep == 1) {
                            showScrollGuide();
                        } else if (currentStep == 2) {
                            showGuideStep2(false);
                        } else if (currentStep == 3) {
                           showGuideStep3(false);
                        }
                    }
                }, new DialogModule.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        finishGuideStep(true,false, true);
                    }
                });
    }

    private void handleNoviceGuide(final NoviceGuideObj appData) {
        // Chart guide info is refreshed first; type "0" then stops, as does account kind 0 with a
        // flow type other than 1.
        if (appData == null) {
            return;
        }
        updateChartState();
        if (appData.getQuickGuideType().equals("0")) {
            return;
        }
        if (appData.getFlowType() != 1 && TradeHelper.getAccountKind(this) == 0) {
            return;
        }

        // A guide already running is only closed once it is done: type "1" when getGuideStep gives
        // 0 or the bubble guide is finished, type "2" when the bubble guide is finished.
        if (isGuideStarted()) {
            if ("1".equals(appData.getQuickGuideType())) {
                if (getGuideStep() == 0 || ModuleSwitch.finishBubbleGuideStatus()) {
                    QuickLandGuide.dismissGuide(this, (ViewGroup) findViewById(R.id.rel_optiontrade_guide));
                    finishGuideStep(false, false, false);
                    setState(1);
                }
            } else if ("2".equals(appData.getQuickGuideType())) {
                appData.isBubbleShown("B-b-1-1");
                if (ModuleSwitch.finishBubbleGuideStatus()) {
                    if (guideDialog2 != null) {
                        guideDialog2.dismiss();
                        guideDialog2 = null;
                    }
                    QuickLandGuide.guideStep = -1;
                    setState(1);
                }
            }
            return;
        }

        // setMode applies the small-view mode and clears canShowGuide while the guide runs.
        setMode(1);
        if ("1".equals(appData.getQuickGuideType())) {
            int step = getGuideStep();
            if (step != 0) {
                // The pending step from the intent only wins when it is 4 and later than the
                // stored one. Example: bubbles give step 2 and the intent asked for 4, so the
                // guide ends as a strong guide at once.
                if (guideStep2 > step) {
                    if (guideStep2 == 4) {
                        step = guideStep2;
                    }
                }
            }
            // The pending step is used once.
            guideStep2 = 0;
            if (step == 1) {
                updateGuideView(true, false);
                showScrollGuide();
            } else if (step == 2) {
                updateGuideView(true, false);
                showGuideStep2(false);
            } else if (step == 3) {
                updateGuideView(true, false);
                showGuideStep3(false);
            } else if (step == 4) {
                finishGuideStep(true, false, false);
            } else {
                finishGuideStep(false, false, false);
            }
        } else if ("2".equals(appData.getQuickGuideType())) {
            // Type "2": the first time, the weak guide dialog shows and B-b-1-1 is marked; closing
            // it or choosing to try continues to step 2. Later visits continue while B-b-2-1 is
            // unseen and finish otherwise.
            boolean result = appData.isBubbleShown("B-b-1-1");
            if (!result) {
                reportOptionTradeRr();
                guideStep = 1;
                QuickLandGuide.guideStep = 1;
                 guideDialog2 = new QuickWeakGuideDialog(this, true, 0, isFlowTypeOne(), new QuickWeakGuideDialog.GuideCallback() {
                     @Override
                     public void onExperience() {
                         QuickLandGuide.guideStep = -1;
                         guideDialog2 = null;
                         continueGuide(true, appData);
                     }
                     @Override
                     public void onClose() {
                         QuickLandGuide.guideStep = -1;
                         guideDialog2 = null;
                         continueGuide(true, appData);
                     }

                 });
                 meAccountViewModel.saveNoviceBubble("B-b-1-1");
            } else {
                boolean result2 = appData.isBubbleShown("B-b-2-1");
                if (!result2 ){
                    continueGuide(false, appData);
                } else {
                    finishGuideStep(false, false, false);
                }

            }
        }
        guideStep2 = 0;
    }


    private void continueGuide(boolean isGuideDlg, NoviceGuideObj noviceGuideObj) {
        // Sets guideStep to 2 and finishes as a weak guide while B-b-2-1 is unseen; otherwise only
        // refreshes the bubble.
        boolean result2 = noviceGuideObj.isBubbleShown("B-b-2-1");
        if (!result2) {
            guideStep = 2;
            finishGuideStep(false, isGuideDlg, false);
        } else {
            updateGuideView(false, false);
        }
    }

    private void finishGuideStep(boolean isStrong, boolean formerStep, boolean detainClose) {
        // Strong guides record completed steps: formerStep marks step 3, detainClose marks every
        // step from the current one up to 3. Example: guideStep 2 with detainClose records 2 and
        // 3, then step 4 is saved and the overlay removed.
        if (isStrong) {
            if (formerStep) {
                trackGuideStep(3, -1);
            } else if (detainClose){
                // Mark every step that was skipped
                if (guideStep == 1) {
                    trackGuideStep(1, -1);
                    trackGuideStep(2, -1);
                    trackGuideStep(3, -1);
                } else if (guideStep == 2) {
                    trackGuideStep(2, -1);
                    trackGuideStep(3, -1);
                } else if (guideStep == 3) {
                    trackGuideStep(3, -1);
                }
            }
            trackGuideStep(4, 4);
            QuickLandGuide.dismissGuide(this, (ViewGroup) findViewById(R.id.rel_optiontrade_guide));
            AnalyticsUtils.logEvent2(this, "new_quis_page4_show_0");
        }
        // Every path ends the guide, restores the small view and refreshes the bubble, storing
        // step 2 if it stays hidden.
        guideStep = -1;
        setState(1);
        updateGuideView(false, true);
    }

    private void showScrollGuide() {
        guideStep = 1;
        trackGuideStep(-1, 1);
        ViewTreeObserver observer = mainScroll.getViewTreeObserver();
        // Waits for one layout pass and removes itself, so heights are known before scrolling.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                observer.removeOnGlobalLayoutListener(this);
                mainScroll.fullScroll(View.FOCUS_DOWN);
                // Scroll view height minus content height, negative when the content is taller.
                // Example: 800 and 1200 give -400.
                int lastY = mainScroll.getHeight() - mainScroll.getChildAt(0).getHeight();
                QuickLandGuide.showStep1(OptionTradeMainAct.this,
                        (ViewGroup) findViewById(R.id.rel_optiontrade_guide), buySellView, lastY, new SelectionListener() {
                            @Override
                            public void onSelect(int result) {
                                showGuideStep2(true);
                            }

                            @Override
                            public void onCancel() {
                                showGuideDialog();
                            }
                        });
            }
        });

    }

    private void refreshData() {
        // Guests skip the account, product, popup and guide loads; the ad summary and
        // unreceived-credit loads run for everyone.
        if (TradeHelper.isLoggedIn(context)) {
            AccountInfoManager.getInstance().requestAccountInfo();
            optionTradeViewModel.loadUserSimulation();
            if (currentProduct != null && optionTradeViewModel != null) {
                optionTradeViewModel.loadVouchers(currentProduct.getContract());
            }
            optionTradeViewModel.loadTradeProducts();
            loadPopupList();
            optionTradeViewModel.loadHomeIndex();
            if (meAccountViewModel != null) {
                meAccountViewModel.queryNoviceProcessStatus("", false);
            }
        }
        if (accountViewModel != null) {
            accountViewModel.loadHomeAdSummary();
            accountViewModel.loadUnReceiveCredit();
        }
    }

    private void switchToQuickMode() {
        LogUtil2.error(logTag, "\u5feb\u6377\u4ea4\u6613");
        NoviceGiftIcon.setCheckTag("OPTION");
        // setState re-enables canShowGuide and applies the normal small-view mode.
        setState(1);
        showMoreProductView.setVisibility(View.VISIBLE);
        kLineView.setVisibility(View.VISIBLE);
        buySellView.setVisibility(View.VISIBLE);
        fragHeadView.setVisibility(View.GONE);
        currentProductView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        childContentView.setVisibility(View.GONE);
        AnalyticsUtils.logEvent2(context, "trade_quick_mode_trade");
    }

    private void showGuideStep2(boolean formerStep) {
        guideStep = 2;
        // formerStep records step 1 as completed on the way in; a resumed step records nothing.
        if (formerStep) {
            trackGuideStep(1, 2);
        }
        QuickLandGuide.showStep2(this, (ViewGroup) findViewById(R.id.rel_optiontrade_guide), null, new SelectionListener() {
            @Override
            public void onSelect(int result) {
                showGuideStep3(true);
            }

            @Override
            public void onCancel() {
                showGuideDialog();
            }
        });

    }

    private void showGuideStep3(boolean formerStep) {
        guideStep = 3;
        if (formerStep) {
            trackGuideStep(2, 3);
        }
        // Delayed 800 ms so the product view has been laid out; both choices open the product
        // list.
        showMoreProductView.postDelayed(new Runnable() {
            @Override
            public void run() {
            QuickLandGuide.showStep3(OptionTradeMainAct.this, (ViewGroup) findViewById(R.id.rel_optiontrade_guide), showMoreProductView, new SelectionListener() {
                @Override
                public void onSelect(int result) {
                    if (showMoreProductView != null) {
                        showMoreProductView.performClick();
                    }
                    finishGuideStep(true,true, false);
                }

                @Override
                public void onCancel() {
                    if (showMoreProductView != null) {
                        showMoreProductView.performClick();
                    }
                    showGuideDialog();
                }
            });
            }
        }, 800);

    }

    private void checkQuickTradeStatus() {
        // Needs both a product and novice data; it is called again whenever either arrives.
        if (currentProduct == null || accountInfo == null) {
            return;
        }

        // Flow type 1 and the home quick entry only get the buy bubble.
        if (isFlowTypeOne() || fromHomeQuick) {
            setState(1);
            showQuickBubble(false);
            return;
        }

        // With the guide done and the product closed or in mode "2", the first open product is
        // selected instead; the event carries isGuidePre true, so its handler runs this check
        // again for the new product.
        if (!shouldShowQuickGuide()
                && ("2".equals(currentProduct.getIsClosed()) || "2".equals(currentProduct.getTradeMode()))) {
            // Switch to the first product that is still open for trading
            List<TradeProduct> productList = OptionTradeManager.getInstance().getProductList();
            if (!ListUtils.isNotEmpty(productList)) {
                return;
            }
            TradeProduct selectedProduct = null;
            for (TradeProduct product: productList) {
                if (!("2".equals(product.getIsClosed()) || "2".equals(product.getTradeMode()))) {
                    selectedProduct = product;
                    break;
                }
            }

            if (selectedProduct == null) {
                return;
            }
            onEventMainThread(new ProductSelectEvent(selectedProduct, true));
            return;
        }

        // Account kind 1 keeps its guide step in NoviceGuideStore.
        if (TradeHelper.getAccountKind(this) == 1) {
            guideStep2 = NoviceGuideStore.INSTANCE.getGuideStep(this);
        }

        // With the guide done the mode is chosen: credit when the free margin is below the first
        // amount and the voucher total covers the first voucher amount, real otherwise. Example:
        // free 5, first amount 10, total 20 and first voucher 10 choose userType 2.
        if (!shouldShowQuickGuide()) {
            String voucherUsd = getFreeMarginText();
            double free = NumberUtils.toDouble(voucherUsd, 0.0);

            String price = "";
            if (ListUtils.isNotEmpty(currentProduct.getAmounts())) {
                price = currentProduct.getAmounts().get(0);
            }

            double amount = NumberUtils.toDouble(price, 0.0);

            String voucherAmounts = "";
            if (ListUtils.isNotEmpty(currentProduct.getVoucherAmounts())) {
                voucherAmounts = currentProduct.getVoucherAmounts().get(0);
            }

            double voucherAmount = NumberUtils.toDouble(voucherAmounts, 0.0);


            if (free < amount && NumberUtils.toDouble(defaultAmount, -0.0) >= voucherAmount) {
                applyUserType(2);
            } else{
                applyUserType(0);
            }
        }

        handleNoviceGuide(accountInfo);
    }

    private void reportOptionTradeRr() {
        // Only account kind 2 sends the weak-guide status to the server.
        if (TradeHelper.getAccountKind(this) == 2) {
            HashMap<String, String> mapTemp = new HashMap<>();
            mapTemp.put("strong", "2");
            mapTemp.put("deviceType", "1");
            String url = SchemeRouter.buildSchemeUrl("optionTradeRR", mapTemp);
            GuideStepApi.INSTANCE.saveGuideStatus(url, null, 1);
        }

    }
    View bubbleView;
    /**
     * Refreshes the current product every 35 s once startRefreshTimer has run; released in
     * onDestroy.
     */
    RefreshTimer refreshHelper;

    private String activityFragTag;
    protected KLineFragment2 createChartFragment(String cycleCode, boolean showSPSLLine) {
        // Returns null without a quote target; showChartFragment ignores null.
        if (currentOptional == null) {
            return null;
        }
        // The "11" interval hides the indicator list; others show it.
        if ("11".equals(cycleCode)) {
            stockIndexRecyclerView.setVisibility(View.GONE);
        }else {
            stockIndexRecyclerView.setVisibility(View.VISIBLE);
        }
        Bundle bundle = new Bundle();

        bundle.putString("type", currentOptional.getType());
        bundle.putString("code", currentOptional.getProductCode());
        bundle.putString("interval", cycleCode);
        // Four time lines, as the Quick tab's chart takes; the fragment's default of eight labels
        // does not fit across this chart's width.
        bundle.putInt("longitudeLineNumber", 4);

        bundle.putString("source", currentOptional.getType());
        bundle.putBoolean("showSPSLLine", showSPSLLine);
        // Guide info shows for logged-in users with no trades.
        if (TradeHelper.isLogin(context) && accountInfo != null && accountInfo.getOptionTradeCount() <= 0) {
            bundle.putBoolean("showGuideInfo", true);
        }else {
            bundle.putBoolean("showGuideInfo", false);
        }
        if (currentProduct != null){
            bundle.putSerializable("currentTradeProduct", currentProduct);
        }

        if (expandedOrder != null){
            bundle.putSerializable("currentExpandOptionTradeOrder", expandedOrder);
        }
        KLineFragment2 fragment = KLineFragment2.newInstance(bundle);

        // Chart interaction closes the amount picker.
        fragment.setOnActionListener(new KLineFragment2.OnActionListener() {
            @Override
            public void onAction() {
                amountSelectView.setVisibility(View.GONE);
            }
        });

        return fragment;
    }

    public void refreshUnReceiveCredit() {
        if (accountViewModel != null){
            accountViewModel.loadUnReceiveCredit();
        }
    }

    public void startOptionGuide() {
        // accountInfo3 must be non-null, since its credit status is set below: 1 when vouchers
        // total above 0, otherwise 2 with the task module on and 3 without.
        if (optionTradeViewModel != null) {
            optionTradeViewModel.saveGuideStep(3, 1);
        }
        if (NumberUtils.parseDouble(defaultAmount, 0.0) > 0) {
            accountInfo3.setCreditStatus(1);
        }else{
            if (ModuleSwitch.isShowTask()) {
                accountInfo3.setCreditStatus(2);
            }else{
                accountInfo3.setCreditStatus(3);
            }
        }

        // The helper's callbacks open the task tab on its "new" section, switch the account mode,
        // or open cash-in with the given source; its dismissal runs onGuideDismissed. The finish
        // key is set at once.
        guideHelper = new OptionGuideHelper(this, accountInfo3, guideLocked, true);
        guideHelper.setCallback(new TradeCallback() {
            @Override
            public void onRefresh() {
                pendingProductCode = "new";
                Fragment fragment = OptionTradeMainAct.this.findFragmentByTag("FRAG_TAG_TASK");
                if (fragment instanceof TaskCenterFragment) {
                    ((TaskCenterFragment) fragment).selectTabByTag(pendingProductCode);
                }
                taskTabButton.setChecked(true);
            }

            @Override
            public void onIndexChanged(int userType) {
                applyUserType(userType);
            }

            @Override
            public void onMessage(String source) {
                CashInAct.launchCashIn(context, source);
            }
        });
        guideHelper.setDismissListener(this::onGuideDismissed);
        AppPrefs.INSTANCE.put("key_user_option_guide_finish" + TradeHelper.getUserId(context), Boolean.TRUE);
    }

    public void hideTipBubble() {
        // Set to GONE, so refreshTipVisibility will not bring it back.
        if (tipBubble != null && tipBubble.getVisibility() == View.VISIBLE) {
            tipBubble.setVisibility(View.GONE);
        }
    }

    public void restoreTabSelection() {
        // Replays a navigation refused by handleTabClick: the market tab opens "main", the head
        // opens "myHome", and a tab id is checked with autoRefresh cleared so canLeave is not
        // asked again.
        if (defaultAmountIndex != 0) {
            if (defaultAmountIndex == R.id.tv_tab_large){
                SchemeRouter.open(context, "main");
            } else if (defaultAmountIndex == R.id.layout_user_head){
                SchemeRouter.open(this, "myHome");
            } else {
                autoRefresh = false;
                tabGroup.check(defaultAmountIndex);
            }
            defaultAmountIndex = 0;
        }
    }

    public void hideSystemUi() {
        // Called from onWindowFocusChanged, so the bars are hidden again on every focus change.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

    }

    /**
     * 将新手券视图横向移出
     */
    public void collapseSmallView(final int moveDistance) {
        networkEnabled = false;
        final ConstraintLayout smallView = findViewById(R.id.smallView2);
        // Posted so that visibility and layout are read after the view has been laid out. The
        // shift is +moveDistance when dragLayout is docked on the right side, or is null, and
        // -moveDistance otherwise. For example, 400 becomes -400 on the left side.
        smallView.post(new Runnable() {
            @Override
            public void run() {
                if (smallView.getVisibility() == View.VISIBLE) {
                    LogUtil2.debug(logTag, "新手卷展示状态 52  " + smallView.getVisibility());
                    int offsetValue = moveDistance;
                    if (dragLayout != null && !dragLayout.getRightView()) {
                        offsetValue = -moveDistance;
                    }

                    TranslateAnimation anim = new TranslateAnimation(0, offsetValue, 0, 0);
                    anim.setDuration(500);
                    AnimationSet animationSet = new AnimationSet(true);
                    animationSet.setFillAfter(true);
                    animationSet.addAnimation(anim);
                    UserInfoDao userInfoDao = new UserInfoDao(context);
                    if (userInfoDao.isEnabled()){
                        smallView.startAnimation(animationSet);
                    }else{
                        smallView.startAnimation(animationSet);
                    }
                }
            }
        });
    }

    public void refreshHoldOrders(boolean createSuccess) {
        // createSuccess tells HoldPositionManager whether the refresh follows a new order.
        HoldPositionManager.getInstance().clear();
        HoldPositionManager.getInstance().onSocketStatusChanged(createSuccess);
    }

    public void updateTabVisibility() {
        // Reads the current module switches; onResume calls this each time.
        if (ModuleSwitch.isShowTask()){
            taskTabButton.setVisibility(View.VISIBLE);
        }else{
            taskTabButton.setVisibility(View.GONE);
        }
        if (ModuleSwitch.showActivityStatus()){
            activityTabButton.setVisibility(View.VISIBLE);
        }else{
            activityTabButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void exitToHome() {
        super.exitToHome();
        // Manager state is cleared after the base behaviour has run.
        holdManager.reset();
    }

    public void hideTaskTab() {
        // The task fragment is removed; if its tab was checked, the quick tab is checked with
        // autoRefresh cleared so canLeave is skipped.
        taskTabButton.setVisibility(View.GONE);
        removeFragment("FRAG_TAG_TASK");
        if (taskTabButton.isChecked()) {
            autoRefresh = false;
            quickTabButton.setChecked(true);
        }
    }

    /**
     * 启动定时刷新当前交易产品
     */
    void startRefreshTimer() {
        refreshHelper = new RefreshTimer(context);
        // Every 35 s doWork refetches only while the current product is closed or its code point
        // change is 0, and returns null otherwise.
        refreshHelper.setInterval(35 * 1000);
        refreshHelper.setCallback(new RefreshTimer.RefreshCallback() {
            @Override
            public Object doWork() {
                if (currentProduct != null && ("2".equals(currentProduct.getIsClosed()) || currentProduct.getCodePointChange() == 0)) {
                    return fetchProductList();
                }
                return null;
            }

            @Override
            public void onResult(Object data) {
                // The product with the current contract replaces the old one and the trade state,
                // prices and chart follow; other products are ignored.
                if (data != null) {
                    List<TradeProduct> products = (List<TradeProduct>) data;
                    if (ListUtils.isNotEmpty(products)) {
                        if (currentProduct == null) {
                            return;
                        }
                        for (TradeProduct product : products) {
                            if (product.getContract().equals(currentProduct.getContract())) {
                                currentProduct = product;
                                checkBuyBubble();
                                holdManager.setCurrentProduct(currentProduct);
                                refreshTradeState(false, false);
                                updateProfitDisplay(currentProduct.getSell(), false);
                                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frag_chart_container);
                                if (fragment != null && fragment instanceof KLineFragment2){
                                    ((KLineFragment2) fragment).setCurrentProduct(currentProduct);
                                }
                                return;
                            }
                        }
                    }
                }
            }
        });
        refreshHelper.start();
    }


    public boolean isRightContentShown() {
        // True when the right panel holds the gift detail.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_right_content);
        return fragment != null && fragment instanceof GiftDetailFragment;
    }

    public boolean isMissionTabActive() {
        Fragment fragment = getLineChildFragment();
        // True when the child area shows the task center on its sign-in page.
        return fragment != null && fragment instanceof TaskCenterFragment && ((TaskCenterFragment) fragment).getCurrentFragment() instanceof TaskLandSignInFragment;
    }

    public void updateMainIndex(String index) {
        // Forwarded only when the chart is a KLineFragment2.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frag_chart_container);

        if (fragment != null && fragment instanceof KLineFragment2){
            ((KLineFragment2) fragment).setMainIndex(index);
        }
    }

    @Override
    public void onOptionUpdate(final OptionTradeOrder order) {
        // A null order does nothing. The dialog is kept in levelsDialog so socket quotes and close
        // answers can update it; its button closes the order for the current contract.
        if (order != null) {
            levelsDialog = new OptionTradeLevelsDialog(OptionTradeMainAct.this);
            levelsDialog.setOrder(order, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickTracker.trackClick(view);
                    if (currentProduct != null){
                        optionTradeViewModel.closeOrder(order.getId(), currentProduct.getContract());
                    }
                }
            });
            if (currentProduct != null) {
                levelsDialog.updatePrice(currentProduct.getSell());
            }
            levelsDialog.show();
        }
    }

    public void restoreRadioSelection(int lastClickRadioButtonId) {
        if (lastClickRadioButtonId == 0) {
            return;
        }
        final RadioButton radioButton = findViewById(lastClickRadioButtonId);
        if (radioButton != null) {
            radioButton.setChecked(true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch-down hides the tip bubble.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (lastSelectedPosition == 0){
                    if (System.currentTimeMillis() - lastRefreshTime < 500) {
                        delayHandler.removeMessage(111);
                    }
                    dragRatio = ev.getY();
                }
                hideTipBubble();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastSelectedPosition == 0){
                    if(Math.abs(dragRatio-ev.getY())> 10){
                        if (networkEnabled){
                            collapseSmallView(400);
                        }
                    }
                    dragRatio = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (lastSelectedPosition == 0){
                    if (!networkEnabled){
                        // 抬手后延时 500ms 再发送 111 消息
                        lastRefreshTime = System.currentTimeMillis();
                        delayHandler.removeMessage(111);
                        delayHandler.sendDelayed(111, 500L);
                    }
                    lastSelectedPosition = -1;
                }
                break;
        }
        // An exception from the base dispatch is printed and the event reported as not handled.
        try {
            return super.dispatchTouchEvent(ev);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public void showChartFragment(BaseFragment fragment) {
        // A finishing activity or a null fragment changes nothing. The new chart starts without an
        // indicator, so the index selection is cleared.
        if (!isFinishing() && !isDestroyed()) {
            if (fragment == null) {
                return;
            }
            FragmentTransaction transition = getSupportFragmentManager().beginTransaction();
            transition.replace(R.id.frag_chart_container, fragment);
            transition.commitAllowingStateLoss();
            if (indexAdapter != null) {
                indexAdapter.clearSelection();
            }
        }
    }

    public void setTaskSignState(boolean isSign) {
        // Forwarded only when the task fragment exists.
        Fragment fragment = findFragmentByTag("FRAG_TAG_TASK");
        if (fragment instanceof TaskCenterFragment) {
            TaskCenterFragment taskfragment = (TaskCenterFragment) fragment;
            taskfragment.selectTabBySign(isSign);
        }
    }

    /**
     * 将新手券视图横向移回原位
     */
    public void expandSmallView(final int moveDistance) {
        // The flag is set before the post, so dispatchTouchEvent may collapse the view again at
        // once.
        networkEnabled = true;
        final ConstraintLayout smallView = findViewById(R.id.smallView2);
        smallView.post(new Runnable() {
            @Override
            public void run() {
                LogUtil2.debug(logTag, "新手卷展示状态 51  " + smallView.getVisibility());
                if (smallView.getVisibility() == View.VISIBLE) {
                    // Same sign rule as collapseSmallView, sliding from the offset back to 0.
                    int offsetValue = moveDistance;
                    if (dragLayout != null && !dragLayout.getRightView()) {
                        offsetValue = -moveDistance;
                    }
                    TranslateAnimation anim = new TranslateAnimation(offsetValue, 0, 0, 0);
                    anim.setDuration(500);
                    AnimationSet animationSet = new AnimationSet(true);
                    animationSet.setFillAfter(true);
                    animationSet.addAnimation(anim);
                    UserInfoDao userInfoDao = new UserInfoDao(context);
                    if (userInfoDao.isEnabled()){
                        smallView.startAnimation(animationSet);
                    }else{
                        smallView.startAnimation(animationSet);
                    }
                }
            }
        });
    }
    /**
     * sourcePage extra as read in onCreate.
     */
    String selectedTab;
    private String taskFragTag;
    TextView scoreText;

    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        // Every click except the amount bar closes the amount picker.
        int id = v.getId();
        if (id != R.id.line_option_selectamount) {
            amountSelectView.setVisibility(View.GONE);
        }
        if (id == R.id.layout_user_head) {
            if (TradeHelper.isLoggedIn(context)) {
                AnalyticsUtils.logEvent2(this, "click_profile_qucik");
            } else {
                AnalyticsUtils.logEvent2(this, "click_profile_guest_qucik");
            }
            // A refused leave from the task tab is remembered in defaultAmountIndex so
            // restoreTabSelection can open the target later.
            if (handleTabClick(id)) {
                SchemeRouter.openScheme(OptionTradeMainAct.this, "myHome");
            } else {
                defaultAmountIndex = R.id.layout_user_head;
            }
        } else if (id == R.id.tv_tab_large) {
            // Guests go straight to the market; logged-in users pass handleTabClick first.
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
            LogUtil2.logError(logTag, "OptionTradeChildFrag: vis:" + childContentView.getVisibility());
            AnalyticsUtils.logEvent2(context, "menu_quick_mode_trade");
            // Toggles the product list: opens it when the child area is hidden, closes it when it
            // shows, or reloads products and swaps another child fragment for it.
            if (childContentView.getVisibility() == View.GONE) {
                childContentView.setVisibility(View.VISIBLE);
                showFragment(new OptionTradeProductFrag(), "FRAG_TAG_PRODUCT");
            } else {
                Fragment fragment = getLineChildFragment();
                if (fragment != null && fragment instanceof OptionTradeProductFrag) {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                } else {
                    //刷新一下数据
                    optionTradeViewModel.loadTradeProducts();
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
            LogUtil2.logError(logTag, "OptionTradeHoldFrag: vis:" + childContentView.getVisibility() + ";-==" + holdManager.getCurrentProductBuyOrders().size());
            AnalyticsUtils.logEvent2(context, "list_hold_position_quick_mode_trade");
            // Toggles the hold list for the current product, opened with expandedOrder; with no
            // holds the arrow hides and nothing opens. The arrow points up while the list is open.
            if (childContentView.getVisibility() == View.GONE) {
                if (holdManager.getCurrentProductBuyOrders().size() > 0) {
                    showFragment(HoldListFragment.newInstance(expandedOrder), "FRAG_TAG_EXPAND");
                    childContentView.setVisibility(View.VISIBLE);
                    holdArrowImage.setVisibility(View.VISIBLE);
                    holdArrowImage.setImageResource(R.drawable.ic_option_hold_num_arrow_up);
                } else {
                    holdArrowImage.setVisibility(View.GONE);
                }
            } else {
                Fragment fragment = getLineChildFragment();
                LogUtil2.logError(logTag, "OptionTradeHoldFrag: mFragment:" + fragment);
                if (fragment != null && fragment instanceof HoldListFragment) {
                    holdArrowImage.setVisibility(View.VISIBLE);
                    holdArrowImage.setImageResource(R.drawable.ic_option_hold_num_arrow_down);
                    getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                } else {
                    if (holdManager.getCurrentProductBuyOrders().size() > 0) {
                        holdArrowImage.setVisibility(View.VISIBLE);
                        holdArrowImage.setImageResource(R.drawable.ic_option_hold_num_arrow_up);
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
            if (levelsSelectView.getVisibility() == View.VISIBLE) {
                levelsSelectView.setVisibility(View.GONE);
            }
            // An open picker only closes outside the guide. Opening it at guide step 5 moves the
            // guide to step 6, and the list for the current mode is shown with the selected index
            // and balance.
            if (amountSelectView.getVisibility() == View.VISIBLE) {
                if (OptionTradeGuide.currentStep == -1) {
                    amountSelectView.setVisibility(View.GONE);
                }
            } else {
                if (OptionTradeGuide.currentStep == 5) {
                    OptionTradeGuide.showGuideStep6(this, (ViewGroup) findViewById(R.id.rel_optiontrade_guide));
                }
                amountSelectView.setVisibility(View.VISIBLE);
                TradeProduct product = currentProduct;
                if (product != null) {
                    List<String> optionAmounts;
                    if (userType == 2) {
                        optionAmounts = product.getVoucherAmounts();
                    } else {
                        optionAmounts = product.getAmounts();
                    }
                    int amountIndex = indexOfSelectedAmount(optionAmounts);
                    amountSelectView.setAmountListAndSelectIndex(optionAmounts, amountIndex, getTabValue(), false);
                }
            }
        } else if (com.netease.nim.uikit.R.id.layout_top == id) {
            // The top bar closes the hold list or the product list.
            Fragment fragment = getLineChildFragment();
            if (fragment != null) {
                if (fragment instanceof HoldListFragment) {
                    holdArrowImage.setVisibility(View.VISIBLE);
                    holdArrowImage.setImageResource(R.drawable.ic_option_hold_num_arrow_down);
                    getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                } else if (fragment instanceof OptionTradeProductFrag) {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
        } else if (R.id.ll_amount_insufficient_add == id) {
            AnalyticsUtils.logEvent2(OptionTradeMainAct.this, "service_icon_underfunded_dialog_demo_qucik");
            OptionTradeAddSimulationAmountAct.start(OptionTradeMainAct.this, balanceAmount);
        } else if (R.id.tv_more == id || R.id.tv_credit_title == id) {
            // Both open the credit rules page, using the server URL when present; nothing opens
            // before the voucher data has loaded.
            if (R.id.tv_credit_title == id) {
                AnalyticsUtils.logEvent2(OptionTradeMainAct.this, "qmark_credit_acct_quick");
                if (creditInfo != null) {
                    WebLandActivity.startWithTitleAndUrl(context, "", NumberUtils.orDefault(creditInfo.getCreditRuleUrl(), ApiConfig.URL_WHAT_IS_CREDIT_PAGE));
                }
            } else {
                if (creditInfo != null) {
                    AnalyticsUtils.logEvent2(OptionTradeMainAct.this, "quick_credit_bubble_more_click");
                    WebLandActivity.startWithTitleAndUrl(context, "", NumberUtils.orDefault(creditInfo.getCreditRuleUrl(), ApiConfig.URL_WHAT_IS_CREDIT_PAGE));
                }
            }
        } else if (R.id.tv_credit_know == id) {
            AnalyticsUtils.logEvent2(OptionTradeMainAct.this, "quick_credit_bubble_x_click");
            creditGuideLayout.setVisibility(View.GONE);
            // The per-user key keeps the credit tip closed from now on.
            AppPrefs.INSTANCE.put("key_quick_credit_tips" + UserInfoDao.getCurrentUserId(), Boolean.TRUE);
        } else if (R.id.layout_account_demo == id) {
            AnalyticsUtils.logEvent2(OptionTradeMainAct.this, "click_demo_acct_quick");
            // While demoLockView is visible, tapping the demo account shows the unlock dialog
            // instead of switching accounts (once lite/home/index has told the lock amount).
            if (demoLockView.getVisibility() == View.VISIBLE) {
                if (accountInfo3 != null) DialogHelper.showDefaultWideDualButtonDialog(context,
                        getString(R.string.s6_658, CurrencyUtil.INSTANCE.concatWithCurrentSymbol(accountInfo3.getDemoLockAmount())),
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
                // An unlocked demo account switches to demo mode.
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
            SpUtils.putString(OptionTradeMainAct.this, "key_register_source", "guest_qucik_signup");

            LoginNavigator.INSTANCE.navigateToLogin(this);
        } else if (R.id.btn_sign == id) {
            AnalyticsUtils.logEvent2(OptionTradeMainAct.this, "click_signup_guest_qucik");
            SpUtils.putString(OptionTradeMainAct.this, "key_register_source", "guest_qucik_signup");
            // Sign-up uses openLoginClearTop and login uses navigateToLogin; both record the same
            // register source.
            LoginNavigator.INSTANCE.openLoginClearTop(this);
        } else if (R.id.tv_spsl_title == id) {
            AnalyticsUtils.logEvent2(context, "qmark_sltp_quick");
            // Opens a side panel with the stop-profit/stop-loss explanation.
            ContentSection contentSection = new ContentSection()
                    .setTitle(context.getString(R.string.s6_219));
            ArrayList<ContentItem> itemContents = new ArrayList<>();
            itemContents.add(new ContentItem().setSubTitle(getString(R.string.s6_239)).setContent(getString(R.string.s6_585)));
            contentSection.setItemContents(itemContents);
            LeftSlideFragment.showLeftSlide(this, contentSection);
        } else if (R.id.line_spsl_info == id) {
            AnalyticsUtils.logEvent2(context, "click_sltp_quick");
            // The level picker only toggles with a product and outside OptionTradeGuide.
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
        // Order matters: EventBus and holdManager come first, the extras next, observeViewModels
        // before findViews because findViews calls the view model, and delayHandler before touches
        // can send message 111.
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.act_option_trademain, false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        holdManager = OptionTradeManager.getInstance();
        requestStartupConfig();
        errorMsg = getIntent().getStringExtra(ERROR_MSG_KEY);
        selectedTab = getIntent().getStringExtra(SOURCE_PAGE_KEY);
        if ("homeQuick".equals(selectedTab)) {
            fromHomeQuick = true;
        }
        errorMsg = getIntent().getStringExtra(ERROR_MSG_KEY);
        // The caller's value under this key, the one finishWithResult writes, seeds
        // guideDismissed.
        guideDismissed = getIntent().getBooleanExtra("optionGuideShowHand", false);
        String fromNewStep = getIntent().getStringExtra("fromNewStep");
        pendingSymbol = getIntent().getStringExtra("strong");
        String step = getIntent().getStringExtra("step");
        // Pending guide step: with "strong" set it is the "step" extra or 1; fromNewStep "1" gives
        // 1; otherwise the "step" extra or 0.
        if (StringUtils2.isNotEmpty(pendingSymbol)) {
            guideStep2 = NumberUtils.parseInt(step, 1);
        } else if ("1".equals(fromNewStep)) {
            guideStep2 = 1;
        } else {
            guideStep2 = NumberUtils.parseInt(step, 0);
        }
        StatusBarUtils.setStatusBar(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Lay the content out under the display cutout
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);
            // Content is drawn behind the status bar, whose colour is set next. The API 28 check matches the level where
            // layoutInDisplayCutoutMode exists.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_12192E));
        }
        observeViewModels();
        findViews();
        delayHandler = new MainHandler(Looper.getMainLooper(), handlerCallback);
        UserInfo info = TradeHelper.getUserInfo(context);
        userInfo = info;
        // For a user with an id, the startup config is refreshed and the task and activity tabs
        // follow its switches; reConfig also reloads hold data first.
        if (info != null && StringUtils2.isNotEmpty(info.getUserId())) {
            boolean reConfig = getIntent().getBooleanExtra("reConfig", false);
            if (reConfig) {
                HoldOrderManager.getInstance().loadHoldData(null, null, "optionTrade_101");
            }
            StartupConfigManager.getInstance().refreshStartupConfig("5", reConfig, new StartupConfigManager.StartupCallback() {
                @Override
                public void onSuccess(StartupConfigObj obj) {
                    LogUtil2.debug(OptionTradeMainAct.this.logTag, "startup/init/v6 >> 5 \u62ff\u5230\u6570\u636e");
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
                public void onFailure() {
                }
            });
            TradeHelper.setTradeDirection(userInfo.getPriceType());
            RechargeGiftPackHelper.INSTANCE.showRechargeGiftDialog(null);
            AnalyticsUtils.setUserId(userInfo.getUserId());
            AnalyticsUtils.logEvent2(this, "show_login_quick");
        } else {
            // Guests get the app initialisation instead.
            AppInitHelper.init(this);
        }
        View view = childContentView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        if (DEFAULT_FLAG_VALUE.equals(selectedTab)) {
            historyTabButton.setChecked(true);
        }
        if (SOURCE_PAGE_PUSH_KEY.equals(selectedTab)) {
            optionTradeViewModel.loadNotifyOrders();
        }
        if (StringUtils2.isNotEmpty(errorMsg)) {
            DialogUtils.showToastDialog(this, errorMsg, 3000);
        }
        HoldOrderManager.getInstance().loadHoldDataManual(null, "optionTrade");
        DanmuManager.init();
        handlePushIntent2(getIntent());
        handlePushIntent(getIntent());
        refreshData();
        ClickTracker.bindContext(this);
        HoldOrderManager.getInstance().resetRefreshTimer();
    }

    /**
     * Same queue rule as onOptionListLoaded: the order joins the queue and, when no notify/show
     * request is waiting, becomes the head and is asked about.
     */
    public void onEventMainThread(OrderNotifyEvent event) {
        if (event == null || event.getNotifyOrder() == null) {
            return;
        }
        holdManager.getPendingOrders().add(event.getNotifyOrder());
        if (notifyShowAsked) return; // the head's answer asks about the next
        closeOrder = holdManager.getPendingOrders().get(0);
        giftModel = closeOrder.getGiftModel();
        notifyShowAsked = true;
        optionTradeViewModel.loadNotifyShow(closeOrder);
    }

    @Override
    public void onDestroy() {
        // Callbacks are removed first so no hold or account update reaches destroyed views; guide,
        // close dialogs and the product timer go next, and EventBus is unregistered last.
        LogUtil2.logError(logTag, "onDestroy");
        try {
            HoldPositionManager.getInstance().removeCallback(holdListener);
            AccountInfoManager.getInstance().removeCallback(accountInfoListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OptionTradeGuide.clearGuide((ViewGroup) findViewById(R.id.rel_optiontrade_guide));
        OptionTradeCloseDialog.dismissAll(OptionTradeCloseDialog.dialogList);
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }

        super.onDestroy();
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
        // Back during a guide step is swallowed, and the home quick entry finishes with a result.
        // Others get an exit confirmation unless the per-user "key_quick_exit_later" flag is set,
        // in which case subscriptions are cleared and the screen goes back.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //当guide存在的时候，屏蔽掉返回事件
            if (OptionTradeGuide.currentStep != -1) {
                return true;
            }
            //从首页跳入的快捷交易，点击返回直接退到首页
            if (fromHomeQuick) {
                finishWithResult();
                return true;
            }
            UserInfo user = UserInfoDao.getInstance().getUser();
            String userId = user != null ? user.getUserId() : "";
            if (!SpUtils.getBoolean(context, "key_quick_exit_later" + userId)) {
                ConfirmDialog.show(OptionTradeMainAct.this,
                        true,
                        getString(R.string.s6_195),
                        getString(R.string.s1_19),
                        getString(R.string.s25_36),
                        true, this::onExitQuickMode, this::onCancelExitQuickMode);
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
        // setIntent first so getIntent returns the new intent from here on.
        setIntent(intent);
        super.onNewIntent(intent);
        if (intent != null) {
            handleTabIntent(intent);
        }
    }
    public static String sourcePageTrade = "source_page_trade";
    public static String sourcePageRegister = "source_page_register";
    private TintLinearLayout exchangeTipsLayout;
    private String registerSource;
    String TAG = OptionTradeMainAct.class.getSimpleName();
    private String fragTag;
    private String chartFragTag;
    private String holdFragTag;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results reach the task fragment only while its tab is checked.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (taskTabButton != null && taskTabButton.isChecked()) {
            Fragment fragment = getLineChildFragment();
            if (fragment != null && fragment instanceof TaskCenterFragment) {
                ((TaskCenterFragment) fragment).onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onResume() {
        // Each resume redraws the user state, reloads the simulation balance, tab switches and
        // data, and reloads the chart.
        super.onResume();
        refreshUserState();
        reloadSimulation();
        updateTabVisibility();
        if (quickTabButton.isChecked()) {
            NoviceGiftIcon.setCheckTag("OPTION");
        } else {
            NoviceGiftIcon.setCheckTag("TASK");
        }
        LanguageUtils2.updateLanguage(getBaseContext());
        refreshData();
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frag_chart_container);
        if (fragment instanceof KLineFragment2) {
            ((KLineFragment2) fragment).load();
        }
        showStartupDialog();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        hideSystemUi();
    }

    public void optionTabClickFullVis(View view) {
        if (view != null) {
            // Example: a 100 px tab with 60 px visible scrolls down by 40 px plus 8dp.
            Rect rect = new Rect();
            view.getLocalVisibleRect(rect);
            // scroll so the whole view becomes visible
            if (rect.bottom != view.getHeight()) {
                int offset = view.getHeight() - rect.bottom
                        + getResources().getDimensionPixelOffset(R.dimen.margin_8dp);
                ScrollView scrollView = this.scrollView;
                scrollView.scrollTo(0, scrollView.getScrollY() + offset);
            }
        }
    }

    @Override
    public void setMode(int mode) {
        // setMode and setState both call setSmallViewShowHide with the mode, passing 2 and 1;
        // setMode clears canShowGuide, setState sets it, and isEnabled returns it.
        NoviceGiftIcon.setSmallViewShowHide(this, 2, mode);
        setEnabled(false);
    }

    public void handleNettyResponse(final OptionalEvent optionalEvent) {
        // Without a quote target nothing is posted; the event is handled on the UI thread.
        if (currentOptional == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (optionalEvent == null) {
                    return;
                }
                NettyResponse<Optional> nettyOptionalResponse = optionalEvent.getNettyResponse();
                if (nettyOptionalResponse == null) {
                    return;
                }
                // "qp" events list updated codes read from OptionalQuoteCache; only the quote
                // matching the current product's type and code updates prices, near orders, chart,
                // levels dialog, detail card and hold list.
                if ("qp".equals(nettyOptionalResponse.getType())) {
                    CopyOnWriteArrayList<String> list = nettyOptionalResponse.getSubsList();
                    if (list != null) {
                        for (String s : list) {
                            Optional optional = OptionalQuoteCache.getInstance().getOptional(s);
                            if (optional != null) {
                                if (currentOptional == null
                                        || currentOptional.getType() == null
                                        || currentOptional.getProductCode() == null) {
                                    return ;
                                }
                                if (currentOptional.getType().equals(optional.getType())
                                        && currentOptional.getProductCode().equals(optional.getProductCode())) {
                                    updateProfitDisplay(optional.getSellone(), true);
                                    currentOptional.setSellone(optional.getSellone());
                                    holdManager.updateNearOrders(currentOptional);
                                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frag_chart_container);
                                    if (fragment instanceof KLineFragment2) {
                                        KLineFragment2 kLineFragment2 = (KLineFragment2) fragment;
                                        kLineFragment2.setLastKData(optional);
                                    }
                                    if (levelsDialog != null) {
                                        levelsDialog.updatePrice(optional.getSellone());
                                    }
                                    if (expandOrderInfoView != null) {
                                        expandOrderInfoView.updateSpPrice(optional);
                                    }

                                    // 持仓刷新 动画价格
                                    Fragment fr = getLineChildFragment();
                                    if (fr != null && (fr instanceof HoldListFragment)) {
                                        ((HoldListFragment) fr).onOptionalUpdated(optional);
                                    }
                                }
                            }
                        }
                    }
                } else if ("connect".equals(nettyOptionalResponse.getType())) {
                    // A reconnect resubscribes the current product.
                    MarketSocketManager.getInstance().replaceWith(currentOptional);
                }
            }
        });
    }

    public void refreshHoldList(List<OptionTradeOrder> netData, String label) {
        // updateAllOrders reports whether the hold list changed. Notify orders load on a change
        // unless the label is "notCallNotifyList", and always for "firstQuestHold".
        boolean shouldRefresh = holdManager.updateAllOrders(netData);
        if (shouldRefresh && !"notCallNotifyList".equals(label)) {
            optionTradeViewModel.loadNotifyOrders();
        } else if ("firstQuestHold".equals(label)) {
            optionTradeViewModel.loadNotifyOrders();
        }
        holdManager.updateNearOrders(currentOptional);
        EventBus.getDefault().post(new HoldListChangeEvent(1));
        LogUtil2.debug(TAG, "hold/list  >> 4 size:" + holdManager.getCurrentProductBuyOrders().size() + " shouldRefesh:" + shouldRefresh + " label:" + label);
        // With holds on this product the count and arrow show; the arrow points up while the hold
        // list is open and down when no child fragment shows.
        if (holdManager.getCurrentProductBuyOrders().size() > 0) {
            amountHintText.setVisibility(View.VISIBLE);
            holdArrowImage.setVisibility(View.VISIBLE);
            Fragment fragment = getLineChildFragment();
            if (fragment != null) {
                if (fragment instanceof HoldListFragment) {
                    holdArrowImage.setImageResource(R.drawable.ic_option_hold_num_arrow_up);
                }
            } else {
                holdArrowImage.setImageResource(R.drawable.ic_option_hold_num_arrow_down);
            }
            amountHintText.setTextColor(ContextCompat.getColor(context, getUserTypeColor()));
            // Padded with spaces, e.g. 3 holds show " 3 ".
            amountHintText.setText(" " + holdManager.getCurrentProductBuyOrders().size() + " ");
        } else {
            amountHintText.setVisibility(View.GONE);
            holdArrowImage.setVisibility(View.GONE);
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frag_chart_container);
        if (fragment != null && fragment instanceof KLineFragment2) {
            ((KLineFragment2) fragment).setHoldList(holdManager.getCurrentProductBuyOrders(), true);
        }
    }

    @Override
    public void setState(int mode) {
        NoviceGiftIcon.setSmallViewShowHide(this, 1, mode);
        setEnabled(true);
    }

    public List<String> getAmountList() {
        // Returns an empty list for no product or no amounts, never null.
        if (currentProduct == null || ListUtils.isEmpty(currentProduct.getAmounts())) {
            return new ArrayList<>();
        }
        return currentProduct.getAmounts();
    }

    public String getBalanceText() {
        // accountInfoListener uses it for the real balance text.
        if (accountInfoObj == null) {
            return "0";
        }
        return StringUtils2.formatValue(accountInfoObj.getBalance());
    }

    public String getSellPrice() {
        if (currentProduct != null) {
            return currentProduct.getSell();
        } else {
            return "";
        }
    }

    protected Optional getBakSourceOptional() {
        // Null while finishing, without a quote target, or when the check throws.
        try {
            if (isFinishing()) {
                return null;
            }
            if (currentOptional == null) {
                return null;
            }
            return BackSourceChecker.check(context, currentOptional);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getFreeMarginText() {
        // Real-mode balance for getTabValue and checkQuickTradeStatus; "0" before the account info
        // arrives.
        if (accountInfoObj == null) {
            return "0";
        }
        return StringUtils2.formatValue(accountInfoObj.getFreeMargin());
    }

    public void onEventMainThread(UserTypeResetEvent event) {
        // Only the field changes; views follow on the next mode-dependent refresh.
        userType = 0;
    }

    public void onEventMainThread(LoginSuccessEvent loginSuccessEvent) {
        // currentProduct is cleared so handleProductList treats the coming list as a first load
        // and rebuilds chart, amounts and subscription.
        notLoginView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        accountView.setVisibility(View.VISIBLE);
        if (homeHelper != null) {
            homeHelper.dismissIfNeeded();
        }
        HoldOrderManager.getInstance().setTokenOutInvalid(false);
        HoldSocketManager.getInstance().start();
        currentProduct = null;
        if (optionTradeViewModel != null) {
            optionTradeViewModel.loadInit();
            optionTradeViewModel.loadTradeProducts();
            AccountInfoManager.getInstance().requestAccountInfo();
        }
        RechargeGiftPackHelper.INSTANCE.showRechargeGiftDialog(null);
    }

    public void onEventMainThread(ErrorEvent loginOutEvent) {
        // Logout: currencies cleared, state reset, quote socket restarted, products reloaded, an
        // empty hold list applied and the hold socket closed; outside visitor mode the login
        // screen opens.
        AppSettings.getInstance().setUserCurrency("", "");
        AppSettings.getInstance().setFundsCurrency("", "");
        resetState();
        MarketSocketManager.getInstance().close();
        MarketSocketManager.getInstance().reconnect();
        if (guideDialog != null) {
            guideDialog.dismiss();
            guideDialog = null;
        }
        if (optionTradeViewModel != null) {
            optionTradeViewModel.loadInit();
            optionTradeViewModel.loadTradeProducts();
        }
        refreshHoldList(new ArrayList<>(), "退出登录");
        QuickLandGuide.dismissGuide(this, (ViewGroup) findViewById(R.id.rel_optiontrade_guide));
        HoldOrderManager.getInstance().onEventMainThread(loginOutEvent);
        HoldOrderManager.getInstance().setTokenOutInvalid(true);
        HoldSocketManager.getInstance().close();
        if (ModuleSwitch.isNotVisitorMode()) {
            LoginNavigator.INSTANCE.navigateToLogin(this);
        }
    }

    public void onEventMainThread(OptionTradeOrderEvent expandOptionTradeOrderChangeEvent) {
        // A close tap opens the levels dialog for the order; a null order hides the card;
        // otherwise the card binds the order, and manually closable orders older than 30 s log a
        // show event.
        if (expandOptionTradeOrderChangeEvent != null) {
            expandedOrder = expandOptionTradeOrderChangeEvent.optionTradeOrderObj;
            if (expandOptionTradeOrderChangeEvent.isCloseClick()) {
                onOptionUpdate(expandedOrder);
                AnalyticsTracker.logEvent2(getBaseContext(), "quick_chart_x_click");
                return;
            }
            if (expandOptionTradeOrderChangeEvent.optionTradeOrderObj == null) {
                expandOrderInfoView.setVisibility(View.GONE);
                return;
            } else {
                expandOrderInfoView.setVisibility(View.VISIBLE);
            }

            expandOrderInfoView.bindOrder(expandOptionTradeOrderChangeEvent.optionTradeOrderObj, this);
            if (expandOptionTradeOrderChangeEvent.optionTradeOrderObj.getIsManualClose() == 1) {
                long buyTime = expandOptionTradeOrderChangeEvent.optionTradeOrderObj.getCreateTime();
                long currentTime = System.currentTimeMillis();
                if (currentTime - buyTime > 30 * 1000) {
                    AnalyticsTracker.logEvent2(getBaseContext(), "quick_chart_x_show");
                    return;
                }
                return;
            }
            return;
        }
    }

    public void onEventMainThread(QuickTradeHelpEvent event) {
        // Ignored before views exist or when the screen is not active; it returns to the quick tab
        // and sends guests to login.
        if (tabGroup == null || !ActivityUtils2.isActive(this)) {
            return;
        }
        RadioButton button = (RadioButton) tabGroup.findViewById(R.id.optiontrade_tab_quick);
        button.setChecked(true);
        if (!TradeHelper.isLoggedIn(context)) {
            AnalyticsTracker.logEvent2(context, "trade_p4sell_help_guest_qucik");
            SpUtils.putString(context, "key_register_source", "quick_help_trade_now");
            LoginNavigator.INSTANCE.navigateToLogin(context);
        }
    }

    public void onEventMainThread(ProductSelectEvent optionTradeProductEvent) {
        // At guide step 2 the guide moves to step 6 and the picker opens, even when the same
        // product is chosen again.
        if (optionTradeProductEvent.tradeProduct == null) {
            return;
        }
        if(OptionTradeGuide.currentStep == 2){
            OptionTradeGuide.showGuideStep6(this, (ViewGroup) findViewById(R.id.rel_optiontrade_guide));
            amountSelectView.setVisibility(View.VISIBLE);
            if(currentProduct != null){
                List<String> amounts =  currentProduct.getAmounts();
                amountSelectView.setAmountListAndSelectIndex(amounts, amountIndex,getTabValue(),false);
            }
        }
        //停止当前该品种行情请求
        if (currentProduct != null && currentProduct.getContract().equals(optionTradeProductEvent.tradeProduct.getContract())) {
            // Choosing the same contract ends here.
            return;
        }
        // Old subscriptions are cleared before the product changes; the chart is rebuilt with the
        // current interval and holds refresh after 800 ms.
        MarketSocketManager.obtainInstance(context).clearCodes();
        currentProduct = optionTradeProductEvent.tradeProduct;
        checkBuyBubble();
        if (levelsSelectView != null && levelsSelectView.getVisibility() == View.VISIBLE) {
            updateLevelsView(true);
        }

        // 持仓信息
        holdManager.setCurrentProduct(currentProduct);
        currentOptional = currentProduct.getOptional4OptionTrade();
        holdManager.clearNearOrders();
        expandedOrder = null;
        expandOrderInfoView.setVisibility(View.GONE);

        autoSelectEnabled = true;
        if (cycleAdapter != null) {
            cycleAdapter.setSelectPos(currentTradeMode);
        }

        showChartFragment(createChartFragment(cycleCode, true));
        LogUtil2.debug(TAG, "hold/list >> 是否切换品种  " + currentProduct.getContract());
        if (childContentView != null) {
            childContentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshHoldOrders(false);
                }
            }, 800);
        }
        MarketSocketManager.getInstance().replaceWith(currentOptional);
        Glide.with(this)
                .load(currentProduct.getIcon()).into(currentProductImage);
        currentProductName.setText(currentProduct.getName());
        List<String> amounts;
        if (userType == 2) {
            amounts = currentProduct.getVoucherAmounts();
        } else { //普通模拟账户和真实账户 用这个
            amounts = currentProduct.getAmounts();
        }
        // The amount is kept when the new product offers it; otherwise the first amount of the
        // mode's list is taken. Example: "50" stays in ["10","50"], while "30" becomes "10".
        int index = -1;
        if (ListUtils.isNotEmpty(amounts)) {
            index = indexOfSelectedAmount(amounts);
        }
        if (index >= 0) {
            orderAmountText.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(amounts.get(index)));
            amountIndex = index;
        } else {
            if (ListUtils.isNotEmpty(amounts)) {
                selectedAmount = amounts.get(0);
                amountIndex = 0;
            }
            orderAmountText.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(selectedAmount));
        }
        refreshTradeState(true,false);
        // Button prices are blanked until a quote for the new product arrives.
        sellPriceText.setText("");
        buyPriceText.setText("");
        updateProfitDisplay(currentProduct.getSell(), false);
        amountHintText.setVisibility(View.GONE);
        optionTradeViewModel.loadRiskCountdown(currentProduct.getContract());
        optionTradeViewModel.loadVouchers(currentProduct.getContract());

        // Set by checkQuickTradeStatus, so the new product goes through the same check.
        if (optionTradeProductEvent.isGuidePre) {
            checkQuickTradeStatus();
        }
    }

    public void onEventMainThread(OptionTradeActionEvent optionTradeOrderEvent) {
        // Action 3 hides the child area and removes the hold list; 1 expands the order on the
        // chart without auto-expanding others; 2 clears the chart's expanded order.
        if (optionTradeOrderEvent.action == 3) {
            childContentView.setVisibility(View.GONE);
            Fragment fragment0 = getLineChildFragment();
            if (fragment0 != null && (fragment0 instanceof HoldListFragment)) {
                getSupportFragmentManager().beginTransaction().remove(fragment0).commitAllowingStateLoss();
            }
        } else if (optionTradeOrderEvent.action == 1) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frag_chart_container);
            if (fragment instanceof KLineFragment2) {
                KLineFragment2 kLineFragment2 = (KLineFragment2) fragment;
                kLineFragment2.setAutoExpandOptionTradeOrder(false);
                kLineFragment2.setExpandOptionTradeOrderObj(optionTradeOrderEvent.optionTradeOrder);
            }
        } else if (optionTradeOrderEvent.action == 2) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frag_chart_container);
            if (fragment instanceof KLineFragment2) {
                KLineFragment2 kLineFragment2 = (KLineFragment2) fragment;
                kLineFragment2.setExpandOptionTradeOrderObj(null);
            }
        }
    }

    public void onEventMainThread(OptionTradeSimulationProfitCloseEvent optionTradeSimulationProfitCloseEvent) {
        // Switches to real mode and shows the exchange tip for 3000 ms.
        applyUserType(0);
        containerLayout.setVisibility(View.VISIBLE);
        exchangeTipsText.setText(getResources()
                .getString(R.string.s6_693,
                        getResources().getString(R.string.s6_284)));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                containerLayout.setVisibility(View.GONE);
            }
        }, 3000L);
    }

    public void onEventMainThread(OptionTradeRechargerEvent optionTradeRechargerEvent) {
        // Forwarded to the cash-in dialog registered through setCashInDialog, if any.
        if (cashInDialog != null) {
            cashInDialog.submitRecharge();
        }
    }

    @Override
    public void onEventMainThread(NetworkChangeEvent event) {
        // Only when this screen is on top, the network is back and a chart shows: the chart is
        // rebuilt, quotes resubscribed and holds refreshed after 800 ms.
        if (BaseActivity.getTopValidActivity() instanceof OptionTradeMainAct) {
            boolean connected = NetworkTypeUtil.isConnected(this) && NetworkTypeUtil.isConnected(this);
            if (connected) {
                Fragment chartFragment = getSupportFragmentManager().findFragmentById(R.id.frag_chart_container);
                if (chartFragment instanceof KLineFragment2) {
                    showChartFragment(createChartFragment(cycleCode, true));
                    MarketSocketManager.getInstance().replaceWith(currentOptional);
                    if (childContentView != null) {
                        childContentView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshHoldOrders(false);
                            }
                        }, 800);
                    }
                }
            }
        }
    }
    RadioButton option_tab_button;
    RedRadioButton task_tab_button;
    RedRadioButton activity_radio;
    View buy_sell_view;

    public void onEventMainThread(GiftRecordEvent event) {
        if (event != null) {
            // Voucher gifts reload vouchers after 1000 ms. Recharge gifts reload the home index
            // unless rechargeStatus is already 1, and schedule the novice gift in 5 s while the
            // gift icon shows.
            if (event.getCategory().intValue() == fendaria.TradeCategory.VOUCHER.getCategory()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (currentProduct != null && optionTradeViewModel != null) {
                            optionTradeViewModel.loadVouchers(currentProduct.getContract());
                        }
                    }
                }, 1000);
            } else if (event.getCategory().intValue() == fendaria.TradeCategory.RECHARGE.getCategory()) {
                if (accountInfo3 == null || accountInfo3.getRechargeStatus() != 1) {
                    optionTradeViewModel.loadHomeIndex();
                }
                if (NoviceGiftIcon.isGiftIcon()) {
                    scheduleUpdate(5000);
                }
            }
        }
    }

    public void onEventMainThread(MarketChangeEvent event) {
        // Market changes and status changes show the novice gift 2 s after the last event.
        scheduleUpdate(2000);
    }

    public void onEventMainThread(MarketStatusEvent event) {
        scheduleUpdate(2000);
    }

    public void onEventMainThread(OptionTradeRefreshEvent event) {
        // Applies the normal small-view mode and refreshes only while the quick tab is checked.
        setState(1);
        refreshIfQuickTab();
    }

    public void onEventMainThread(SyncEvent event) {
        // For the same user (uuid match) with a changed currency symbol, the currency is copied
        // from the switches, the funds currency only when empty, and the user saved. A guest with
        // configLoaded gets the register dialog, and tabs follow the switches; hiding the activity
        // tab posts ConfigEvent.
        ModuleSwitch moduleSwitch = ModuleSwitch.getModuleSwitch();

        if (moduleSwitch != null) {
            UserInfo userInfo = TradeHelper.getUserInfo(context);
            if (userInfo != null && userInfo.getUuid().equals(moduleSwitch.getUuid()) && !moduleSwitch.getCurrencySymbol().equals(userInfo.getCurrencySymbol())) {
                userInfo.setCurrency(moduleSwitch.getCurrency());
                userInfo.setCurrencySymbol(moduleSwitch.getCurrencySymbol());
                if (StringUtils2.isEmpty(userInfo.getFundsCurrency())) {
                    userInfo.setFundsCurrency(moduleSwitch.getFundsCurrency());
                    userInfo.setFundsCurrencySymbol(moduleSwitch.getFundsCurrencySymbol());
                }

                UserInfoDao.getInstance().save(userInfo);
            } else if (userInfo == null && configLoaded) {
                showRegisterGuideDialog();
                NoviceGiftIcon.hideSmallView(this, true);
            }
            if (userInfo != null && HoldOrderManager.getInstance().getHoldData() == null) {
                HoldOrderManager.getInstance().loadHoldData(null, null, "optionTrade_102");
            }
            if (ModuleSwitch.isShowTask()) {
                taskTabButton.setVisibility(View.VISIBLE);
            } else {
                hideTaskTab();
            }
            if (ModuleSwitch.showActivityStatus()) {
                AnalyticsUtils.logEvent2(context, "quic_mode_activity_tab_show");
                activityTabButton.setVisibility(View.VISIBLE);
            } else {
                activityTabButton.setVisibility(View.GONE);
                removeFragment("FRAG_TAG_ACT");
                if (activityTabButton.isChecked()) {
                    quickTabButton.setChecked(true);
                }
                EventBus.getDefault().post(new ConfigEvent());
            }
            // The amount text is redrawn with the current currency symbol.
            if (orderAmountText != null) {
                orderAmountText.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(selectedAmount));
            }
        }
    }

    public void onEventMainThread(RefreshState event) {
        // Reloads the user and its currencies, restarts the quote socket, resets token state, and
        // refreshes startup config, EchatHelper metadata and hold timing.
        userInfo = TradeHelper.getUserInfo(this);
        if (userInfo != null) {
            AppSettings.getInstance().setUserCurrency(userInfo.getCurrency(), userInfo.getCurrencySymbol());
            AppSettings.getInstance().setFundsCurrency(userInfo.getFundsCurrency(), userInfo.getFundsCurrencySymbol());
        }

        MarketSocketManager.getInstance().close();
        MarketSocketManager.getInstance().reconnect();
        HoldOrderManager.getInstance().setTokenOutInvalid(false);
        HoldOrderManager.getInstance().onEventMainThread(event);
        ErrorHandler.setTokenValid(false);
        EchatHelper.getInstance().fetchMetaData(this, false, "");
        StartupConfigManager.getInstance().refreshStartupConfig("4", false, new StartupConfigManager.StartupCallback() {
            @Override
            public void onSuccess(StartupConfigObj startupConfigObj) {

            }

            @Override
            public void onFailure() {

            }
        });
        UserInfo userInfo = UserInfoDao.getInstance().getUser();
        if (userInfo != null) {
            TradeHelper.setTradeDirection(userInfo.getPriceType());
        }
        HoldOrderTimeManager.getInstance().refresh();
        com.belrario.mobile.datastatistics.ClickTracker.bindContext(this);

        CompetitorUploadManager.getInstance().uploadCompetitors();
    }

    public void onEventMainThread(PostEvent event) {
        NoviceGiftIcon.refreshNoviceGift(this);
    }

    public void onEventMainThread(UpdateTypeEvent event) {
        // Types "12" and "21" refresh the novice gift, "4" and "5" reload the startup config;
        // others do nothing.
        if ("12".equals(event.getUpdateType()) || "21".equals(event.getUpdateType())) {
            NoviceGiftIcon.refreshNoviceGift(this);
        } else if ("5".equals(event.getUpdateType()) || "4".equals(event.getUpdateType())) {
            StartupConfigManager.getInstance().reloadStartupConfig();
        }
    }

    public void onEventMainThread(UrlClickEvent event) {
        // Skipped while the main activity is in the back stack; otherwise the URL opens from the
        // top activity.
        if (isMainActivityInStack()) {
            return;
        }
        if (event != null && StringUtils2.isNotEmpty(event.getUrl())) {
            SchemeRouter.openScheme(getTopValidActivity(), event.getUrl());
        }

    }

    private Fragment findFragmentByTag(String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment2 = fragmentManager.findFragmentByTag(tag);
        return fragment2;
    }

    private void showStartupDialog() {
        OperateDialogUtil.Companion.getInstance().requestStartupFrame(this, new OperateDialogUtil.ResultCallback() {
            @Override
            public void onResult(@Nullable Boolean hasShowedStartupDialog) {

            }
        });
    }
    private boolean isFlowTypeOne() {
        // False without novice data.
        return accountInfo != null && accountInfo.getFlowType() == 1;
    }

    private boolean isGuideStarted() {
        // QuickLandGuide.guideStep is -1 when no landing guide is running.
        return QuickLandGuide.guideStep != -1;
    }

    /**
     * Shows the gift that came with a closed demo order: its title and subtitle, and a button
     * that opens the gift's protocol. Without a gift, or once the screen is finishing, nothing is
     * shown.
     */
    private void onGiftModel(GiftInfo giftModel) {
        if (giftModel == null || isFinishing()) {
            return;
        }
        DialogHelper.showDefaultTitleSingleButtonDialog(this, giftModel.getTitleContent(), giftModel.getSubtitleContent(),
                giftModel.getButtonName(), true, (dialog, v) -> {
                    dialog.dismiss();
                    if (StringUtils2.isNotEmpty(giftModel.getButtonProtocol())) {
                        SchemeRouter.openScheme(OptionTradeMainAct.this, giftModel.getButtonProtocol());
                    }
                });
    }

    private void showNoviceGiftFromMain() {
        // Passes the fixed code "15".
        NoviceGiftIcon.showNoviceGift(this, "15");
    }

    private boolean onCancelExitQuickMode(Message message) {
        AnalyticsUtils.logEvent2(this, "cancel_dialog_exit_quick_mode_trade");
        return false;
    }

    private void onAccountSummary(AccountSummary optionTradeUserSimulationObj) {
        if (optionTradeUserSimulationObj != null) {
            ActivityUtils2.showSimulationAccount(this);
        }
    }

    private void showConfirmDialog(String content) {
        // The first button records dialog state 5; the second records 4 and opens the help page.
        DialogUtils.createNegPosDialog(this, content
                , getString(R.string.s10_51), getString(R.string.s10_50)
                , true
                , new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        FlowGuide.setDialogShown(context, 5);
                        return false;
                    }
                }
                , new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        FlowGuide.setDialogShown(getBaseContext(), 4);
                        EchatHelper.getInstance().openHelpWebPageAlt(OptionTradeMainAct.this);
                        return false;
                    }
                });
    }

    private void saveDefaultGuideModel() {
        NoviceGuideStore.INSTANCE.saveGuideModel(this, 2);
    }

    private int getUserTypeColor() {
        // Credit mode uses color_FFFFFF, real mode color_00BE7C and demo color_F5A623 for the hold
        // count.
        return userType == 2 ? R.color.color_FFFFFF : userType == 0 ? R.color.color_00BE7C : R.color.color_F5A623;
    }

    public void reloadSimulation() {

        // The answer arrives in handleBalance.
        optionTradeViewModel.loadUserSimulation();
    }
    public void setSelectIndex(int selectIdx) {
        // Stored in retryCount, which onTabChecked passes as selectIdx to a new
        // ActivityTabFragment.
        this.retryCount = selectIdx;
    }
    public void setCashInDialog(CashInMethodDialog cashInChoosePayMethodUtil) {
        this.cashInDialog = cashInChoosePayMethodUtil;
    }
    public void setTaskSelectTab(String taskSelectTab) {
        // Passed as selectTab to a new TaskCenterFragment.
        this.pendingProductCode = taskSelectTab;
    }

    @Override
    public boolean isEnabled() {
        return this.canShowGuide;
    }

    public void selectOptionTab() {
        quickTabButton.setChecked(true);
    }

    @Override
    public void setEnabled(boolean show) {
        this.canShowGuide = show;
    }

    public int getUserType() {
        return userType;
    }

    public void selectOptionTabOnHome() {
        quickTabButton.setChecked(true);
    }

    public void selectOptionTabFromHelp(boolean isFromOptionHelp) {
        quickTabButton.setChecked(true);
    }

    public Fragment getLineChildFragment() {
        // The fragment in the child area, or null when none.
        return getSupportFragmentManager().findFragmentById(R.id.line_child_content);
    }
}
