/*
 * Runs a quick option-trading screen: one current product with its quote, chart and order amount,
 * three account modes (tradeMode 0, 1, 2), buy and sell orders, and the new-user guide steps and
 * bubbles. onViewCreated wires views, starts a 35-second product poll and binds view-model
 * observers; refreshTradeData fires the loads whose results land in handlers such as
 * onProductListLoaded and onOpenOrderResult. Those handlers share tradeProduct, optional,
 * selectedAmount, tradeMode and the balance strings, and most end in refreshTradeState, which
 * picks the visible panel and may rerun checkTradeAvailability. Quotes arrive through
 * dispatchNettyUpdate, and bus events through the onEventMainThread overloads.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.common.lib.tint.TintLinearLayout;
import com.brilaria.xtrendlite.app.AppPrefs;
import app.prefs.LogUtil2;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.entity.PopupListObj;
import com.brilaria.xtrendlite.kchart.entity.KlineCycle;
import com.brilaria.xtrendlite.moudle.baksource.BakSourceConfig;
import com.brilaria.xtrendlite.moudle.home.util.GuideOverlayHelper;
import com.brilaria.xtrendlite.moudle.me.vm.MeViewModel;
import com.brilaria.xtrendlite.moudle.me.vm.NoviceGuideBubbleVm;
import com.brilaria.xtrendlite.moudle.optiontrade.OptionTradeManager;
import com.brilaria.xtrendlite.moudle.optiontrade.adapter.CycleAdapter2;
import com.brilaria.xtrendlite.moudle.optiontrade.beautychart.frag.KLineFragment2;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.OptionGuideDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.QuickHoldDialogFragment;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.QuickTradeProductDlg;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.OptionTradeLevelsDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.StopProfitLossDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.VisitorRewardDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.AccountSummary;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.GuideBubbleObj;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.GiftInfo;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionGuideDlgObj;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.CreditInfo;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.PeriodInfo;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.Voucher;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionGuideHelper;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.QuickWeakGuideDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.view.OptionTradeLevelsSelectView;
import com.brilaria.xtrendlite.moudle.optiontrade.view.QuickTradeCreateSuccView;
import com.brilaria.xtrendlite.moudle.optiontrade.view.QuickTradeExpandOrderInfoView;
import com.brilaria.xtrendlite.moudle.optiontrade.vm.OptionTradeViewModel;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.push.PushActionUtil;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.glideutil.MainHandler;
import com.brilaria.xtrendlite.tools.refresh.RefreshTimer;
import com.brilaria.xtrendlite.trade.entity.AccountInfoObj;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import com.brilaria.xtrendlite.view.MarqueeForeverTextView;
import com.brilaria.xtrendlite.view.UnderLineTextView;
import com.brilaria.xtrendlite.view.rvnesthsv.CustomHorizontalScrollView;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;
import app.model3.NoviceGuideObj;
import app.model3.UnClickBubble;
import listener.DelayedRunner;
import callback.AccountInfoListener;
import cyvaro.OptionUpdateCallback;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import kotlin.Unit;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import com.ethanhua.skeleton.Skeleton;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.holdorder.utils.AccountInfoManager;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.CountdownTips;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.EmptyPayload;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.HoldPositionManager;
import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent;
import com.brilaria.xtrendlite.moudle.utils.HistoryTypeSelectUtil;
import com.brilaria.xtrendlite.netty.obs.WsOptionalLifecycleObserver;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import cyvaro.TradeCallback;
import android.view.inputmethod.InputMethodManager;
import app.click.DebouncedClickListener;
import com.brilaria.xtrendlite.app.OrderBeforeCache;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.entity.trade.OrderBeforeMsgObj;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeFloatEntry;
import com.brilaria.xtrendlite.moudle.home.MainActivity;
import com.brilaria.xtrendlite.moudle.nav.NoviceGiftIcon;
import com.brilaria.xtrendlite.moudle.notice.util.GuideStepApi;
import com.brilaria.xtrendlite.moudle.optiontrade.event.OptionTradeActionEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.event.ProductSelectEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.QuickTradeCloseDialog;
import com.brilaria.xtrendlite.moudle.trade.utils.OrderWarningHelper;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.moudle.utils.PopupDialogUtils;
import com.brilaria.xtrendlite.net.entity.CommonResponse;
import com.brilaria.xtrendlite.net.http.ObjectNetCallback;
import com.brilaria.xtrendlite.tools.glideutil.GlideLoader;
import app.listener2.SelectionListener;
import java.util.HashMap;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.PercentPointConfig;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.NoviceGuideStore;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager;
import app.redpoint.ConfigHolder;
import java.util.TimerTask;
import android.content.Intent;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.ViewTreeObserver;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.me.util.TitleDescDialog;
import com.brilaria.xtrendlite.moudle.notice.activity.NoticeCenterAct;
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct;
import com.brilaria.xtrendlite.moudle.optiontrade.act.QuickAddSimulationAmountAct;
import com.brilaria.xtrendlite.moudle.optiontrade.act.QuickTradeHistoryAct;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.SelectAmountListDialog;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.SpannableUtils;
import kotlin.jvm.functions.Function1;
import navigation.LoginNavigator;
import app.prefs.SpUtils;
import com.bumptech.glide.Glide;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.tools.TextViewUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.trade.vm.AccountViewModel;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionTradeGuide;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionTradeTracker;
import app.kline.config.KLineParamConfig;
import android.app.Activity;
import android.view.animation.ScaleAnimation;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.entity.trade.CompensationObj;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.CompensationDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.ShowFlag;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionTradeGuideDialog;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.WindowUtils;
import app.banner.TradeEntranceFlags;
import app.model3.MainMergeModuleRedDot;
import app.reminder.UnreadCounts;
import app.theme.NightModeHelper;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.brilaria.xtrendlite.config.AppConfig;
import com.brilaria.xtrendlite.moudle.optiontrade.event.RefreshSourceEvent;
import com.brilaria.xtrendlite.netty.response.NettyResponse;
import com.brilaria.xtrendlite.netty.util.OptionalQuoteCache;
import de.greenrobot.event.EventBus;
import java.util.concurrent.CopyOnWriteArrayList;
import android.os.Handler;
import android.view.LayoutInflater;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentTransaction;
import com.brilaria.xtrendlite.event.ErrorEvent;
import com.brilaria.xtrendlite.event.LoginSuccessEvent;
import com.brilaria.xtrendlite.event.NetworkEvent;
import com.brilaria.xtrendlite.event.SyncEvent;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderManager;
import com.brilaria.xtrendlite.moudle.mission.events.RightIconEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.event.OptionCodeEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.event.OptionTradeSimulationProfitCloseEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.event.OptionTradeOrderEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.event.OrderNotifyEvent;
import com.brilaria.xtrendlite.moudle.product.event.GiftRecordEvent;
import com.brilaria.xtrendlite.net.netmonitor.NetworkChangeEvent;
import com.brilaria.xtrendlite.tools.NetworkTypeUtil;
import fendaria.TradeCategory;

/**
 * 期权交易页面
 */
public class QuickTradeFragment extends BaseFragment implements OptionUpdateCallback {
    /**
     * Same value the rotate button sends as the source page extra when it opens
     * OptionTradeMainAct.
     */
    public static final String homeQuickTag = "homeQuick";
    private Button tradeButton;
    private View cashbackEntrance;
    View guideMaskView;
    private UnderLineTextView buyTab;
    private View bottomView;
    TextView balanceText;
    private UnderLineTextView creditAccountTab;
    private TextView accountTypeText;
    private UnderLineTextView demoAccountTab;
    private TextView cashRechargeText;
    OptionGuideDialog confirmDialog;
    private RelativeLayout accountBalanceLayout;
    private TextView productTradeTimeText;
    View newcomerGuideView;
    private View actionView;
    private TextView productPriceText;
    NoviceGuideObj creditAccountData;
    private View exchangeRealAccountLayout;
    private View addDemoBalanceView;
    OptionTradeLevelsSelectView levelsSelectView;
    private View emptyView;
    private View contentView;
    private ImageView helpIcon;
    private View amountRowView;
    private TextView productMargin;
    private TextView accountBalanceText;
    CustomHorizontalScrollView chartScrollView;
    private TextView detailText;
    private TextView closedHintText;
    CustomHorizontalScrollView accountScrollView;
    private TextView hintText;
    private TextView lossPercentText;
    FrameLayout contentFrame;
    private TextView profitPercentText;
    View creditCardView;
    private TextView helpText;
    QuickHoldDialogFragment holdDialog;
    private TextView closedContractText;
    StopProfitLossDialog guideDialog;
    private TextView notSupportText;
    private ImageView currentProductImage;
    OptionGuideHelper guideManager;
    View chartView;
    View infoView;
    TextView buyPriceText;
    TextView sellPriceText;
    VisitorRewardDialog rewardDialog;
    TextView bottomHintText;
    QuickWeakGuideDialog guideController;
    TextView balanceErrorText;
    TextView creditGetText;
    TextView amountText;
    View creditMidBackLayout2;
    View secondAmountView;
    private MsgTipBubbleLayout tipBubble;
    View rootLayout;
    TextView balanceText2;
    private GiftInfo holdState;
    CycleAdapter2 cycleAdapter;
    OptionTradeViewModel optionTradeViewModel;
    OptionTradeOrder bubbleObj;
    private View addDemoBalanceView2;
    private MeViewModel userViewModel;
    private ImageView arrowView;
    NoviceGuideBubbleVm accountViewModel;
    private TextView marketHintText;
    OptionTradeManager optionTradeManager;
    AccountInfoObj accountInfo;
    Optional optional;
    List<PopupListObj.PopupObj> popupList;
    TradeProduct tradeProduct;
    private PopupListObj.PopupObj popupObj;
    QuickTradeExpandOrderInfoView expandOrderInfoView;
    OptionTradeOrder selectedOrder;
    private MarqueeForeverTextView marqueeText;
    AccountSummary optionAccount;
    private ImageView arrowImage;
    private CreditInfo creditInfo;
    private TintLinearLayout tabContainer;
    private String symbolCode;
    RecyclerView cycleRecyclerView;
    private OptionTradeLevelsDialog levelsDialog;
    private Timer timer;
    TextView amountText2;
    private TextView guideStepText;
    RefreshTimer autoRefresher;
    int guideStep;
    private TextView creditBalanceMsgText;
    private RelativeLayout taskLayout;
    private MsgTipBubbleLayout tipBubbleLayout;
    private GuideBubbleObj pendingGuideObj;
    private RelativeLayout bottomLayout;
    private View emptyView2;
    QuickTradeCreateSuccView createSuccessView;
    private View contentView2;
    private View newcomerBenefitView;
    private ActivityResultLauncher activityLauncher;
    private View creditMidBackLayout;
    private View depositView;
    View headerView;
    private ImageView guideAuthCloseImage;
    private View amountCreditGetView;
    com.ethanhua.skeleton.SkeletonScreen skeletonScreen;
    private ImageView closeIcon;
    private View loadingView;
    private UserInfo userInfo;
    private TextView addDemoAccountView;
    private View depositView2;
    private ImageView creditIconImage;
    private View loadingView2;
    View footerView;
    private TextView tipsTitle;
    private TextView tipsContent;
    ImageView arrowIcon;
    /**
     * Read once in onCreate from AppConfig.isPriceAtLeft. It picks the layout, the skeleton, the
     * chart's label count and price side, and which views exist: levelsSelectView only when true,
     * portraitInvestView and amountTextSecond only when false. Code that touches those views
     * checks this flag or null first.
     */
    boolean hasDeposit = false;
    /**
     * Amount string of the pending order, taken from the product's amounts or, in mode 2, from its
     * voucher amounts. It starts empty, clearState sets it to null, and submitOrder sends nothing
     * while it is empty.
     */
    String selectedAmount = "";
    /**
     * Chart interval code used whenever the chart fragment is rebuilt. onCycleSelected writes it,
     * clearState resets it to "11", and createChartFragment hides the indicator label for "11".
     */
    String cycleCode = "11";
    /**
     * Index of the last amount picked in the amount dialog; a product switch also passes it to
     * cycleAdapter.setSelectPos.
     */
    int selectedAmountIndex = 0;
    /**
     * Passed as the addSpSl argument of createChartFragment, where it becomes the chart's
     * showSPSLLine flag.
     */
    boolean enableStepGuide = true;
    /**
     * Account mode of the screen. 0 uses the free margin, 1 the demo balance in lastSellCount, and
     * 2 the credit balance in balanceAmount (see getCurrentVolume). onUserTypeChanged saves it per
     * user and initViews reads it back. Mode 2 orders go out with mode 0 plus voucher ids.
     */
    int tradeMode = 0;
    /**
     * Credit balance as a string. The account callback sets it from the voucher amount rounded up
     * to two places, and the voucher observer overwrites it with the sum of usable vouchers, so
     * whichever of the two arrives last wins.
     */
    String balanceAmount = "0";
    /**
     * Demo balance, copied from the simulation account summary and shown whenever tradeMode is 1.
     */
    String lastSellCount = "0";
    boolean hasShownGuide = false;
    private final String cacheKey = "FRAG_TAG_PRODUCT";
    /**
     * Tracks whether the page is visible: onFragmentVisible sets it and onPause clears it.
     * onHoldListUpdate feeds the order manager only while it is true, and bindObservers starts a
     * data refresh only when it is already true.
     */
    boolean hasLoaded = false;
    /**
     * Main-thread handler for delayed work owned by this page: the risk countdown reloads and the
     * two guide bubble runnables. onFragmentVisible(false) removes the bubble runnables again.
     */
    private MainHandler imageLoader = new MainHandler();
    /**
     * Usable vouchers from the last voucher response; submitOrder sends their ids with every
     * credit order.
     */
    List<Voucher> holdItems = new ArrayList<>();
    /**
     * Scratch list reused by submitOrder; it is cleared before each order and filled only in mode
     * 2.
     */
    private List<String> amountOptions = new ArrayList<>();
    /**
     * Home guide data from loadHomeIndex, null until that arrives and again after clearState. Its
     * demo lock flag, trade status and credit status drive the demo tab lock and the
     * account-kind-0 guide.
     */
    OptionGuideDlgObj balanceInfo = null;
    /**
     * Product picker dialog, which also serves as guide step three. While it shows, isGuideActive
     * reports true and a new product list refreshes it.
     */
    QuickTradeProductDlg productDialog = null;
    /**
     * Anchor handed to the overlay guide steps one and two for positioning.
     */
    ViewGroup anchorView = null;
    /**
     * Chart indicator currently chosen in the popup: -1 none, 0 SMA, 1 EMA, 2 BOLL. Cycle and
     * product changes reset it to -1.
     */
    private int anchorOffset = -1;
    boolean creditFlag2 = false;
    /**
     * Time of the last guide skip prompt; a second skip within 30 seconds goes straight to step
     * four.
     */
    long lastClickTime = 0;
    String guideTrackName = null;
    /**
     * Delay before the flow-one guide bubbles, in milliseconds. handleGuideEnter sets it from the
     * configured seconds times 1000, and it stays 0 when no config has arrived.
     */
    int bubbleDelayMs = 0;
    /**
     * Set to 1 when the weak guide dialog is opened and back to -1 on login reset.
     */
    int dialogType = -1;
    /**
     * Suffix "1" or "0" that onCreateView sets from hasDeposit; many analytics event names end
     * with it so the two layouts report apart.
     */
    String lastAmountKey = "0";
    /**
     * Strong guide step in progress: 1 to 3 while overlay steps show, -1 once the guide has ended.
     * updateStepGuideVisibility hides the buy bubble for any value other than -1, including the
     * initial 0.
     */
    int currentGuideStep = 0;

    /**
     * 持仓列表回调
     */
    DelayedRunner delayedRunner = new DelayedRunner() {

        // Forwards only while attached, because onHoldListUpdate reads resources for the tab
        // titles and the child fragment manager for the chart.
        @Override
        public void onHoldListChanged(List<OptionTradeOrder> netData, String selectSign) {
            LogUtil2.debug(TAG, "快捷持仓， 竖屏 callbackHoldList");
            if (QuickTradeFragment.this.isAdded() && !QuickTradeFragment.this.isDetached()) {
                QuickTradeFragment.this.onHoldListUpdate(netData, selectSign);
            }
        }

        // Single-order updates need no action here; the page reacts only to full list changes.
        @Override
        public void onOrderUpdated(int i, OptionTradeOrder optionTradeOrder) {

        }

    };

    /**
     * 账户更新回调
     */
    AccountInfoListener eventCallback = new AccountInfoListener() {
        // Runs on the UI thread because it writes fields the views read and then redraws tabs. If
        // the fragment has no activity, the update is dropped.
        @Override
        public void onAccountInfoChanged(AccountInfoObj currentAccount) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        accountInfo = currentAccount;
                        String voucherAmount = accountInfo.getVoucherAmount();
                        balanceAmount = DecimalUtils.roundUpString(voucherAmount, 2);
                        // Mode 1 shows the demo balance, which this callback does not touch, so
                        // only real and credit modes refresh.
                        if (tradeMode == 0 || tradeMode == 2) {
                            updateTradeModeTabs();
                            refreshTradeState(false, true);
                        }
                    }
                });
            }
        }
    };

    /**
     * Asks for the novice process status; the answer arrives in onNoviceGuideResult.
     * scheduleRefresh posts this with a one-second debounce.
     */
    Runnable pendingRefresh = new Runnable() {
        @Override
        public void run() {
            if (accountViewModel != null) {
                accountViewModel.queryNoviceProcessStatus("", true);
            }
        }
    };

    /**
     * Marks the buy-again bubble for a user with exactly one trade. It writes "1" and then calls
     * showBuyBubbleIfNeeded, which turns "1" into "2" and shows the bubble, so this path shows it
     * at most once per user.
     */
    Runnable guideShowRunnable = new Runnable() {
        @Override
        public void run() {
            NoviceGuideObj noviceGuide = creditAccountData;
            if (noviceGuide != null) {
                int optionTradeCount = noviceGuide.getOptionTradeCount();
                if (optionTradeCount == 1) {
                    if (userInfo != null) {
                        AppPrefs.INSTANCE.putString("key_user_quick_show_again_buy_bubble"
                                + userInfo.getUserId(), "1");
                    }
                    LogUtil2.info(TAG, "guideShowRunnable optionTradeCount=" + optionTradeCount);
                    showBuyBubbleIfNeeded();
                }
            }
        }
    };

    /**
     * Shows a push-style prompt to a user with no trade yet, using the content and button text of
     * the configured unclicked-trade bubble. Nothing happens if any of those parts is missing.
     */
    Runnable unClickBubbleRunnable = new Runnable() {
        @Override
        public void run() {
            NoviceGuideObj noviceGuide = creditAccountData;
            if (noviceGuide != null && noviceGuide.getOptionTradeCount() == 0 && creditAccountData.getNewGuide() != null
                    && creditAccountData.getNewGuide().getUnClickTrade() != null) {
                UnClickBubble bubble = creditAccountData.getNewGuide().getUnClickTrade();
                PushActionUtil.showQuotaPush(bubble.getContent(), null, bubble.getBtnContent(), "trade");
            }
        }
    };

    int lastSelectedPosition = -1;

    /**
     * Accepts only a Map payload, which it turns into creditAccountData; any other data type is
     * ignored. The no-argument refreshTradeState then runs the guide flow with the new data.
     */
    private void onNoviceGuideResult(HttpResponse response) {
        if (response.isSuccess() && response.getData() != null) {
            Object data1 = response.getData();
            if (!(data1 instanceof Map)) {
                return;
            }
            creditAccountData = NoviceGuideObj.Companion.fromMap((Map) data1);
            refreshTradeState();
        }
    }

    /**
     * The period string is a comma list of cycle codes, each paired with its label from
     * BakSourceConfig.cycleMap. For "11,12,10" the adapter gets three cycles; if cycleCode is then
     * "2", the chart is rebuilt for "11" and a RefreshRunnable is posted 800 ms later. A failed or
     * empty response leaves the cycles as they were.
     */
    private void onCycleConfigResult(HttpResponse response) {
    if (response.isSuccess()) {
        PeriodInfo periodInfo = (PeriodInfo) response.getData();
        if (periodInfo != null) {
            if (!StringUtils2.isNotEmpty(periodInfo.getPeriod())) {
                return;
            }
            String[] split = periodInfo.getPeriod().split(",");

            List<KlineCycle> list = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                KlineCycle cycle = new KlineCycle(BakSourceConfig.cycleMap.get(split[i]), split[i]);
                list.add(cycle);
            }

            if (!list.isEmpty()) {
                cycleAdapter.setCycles(list);
            }

            // 周期变化时重新加载图表
            if (!cycleCode.equals(split[0])) {
                KLineFragment2 fragment2 = this.createChartFragment(split[0], enableStepGuide);
                this.showChartFragment(fragment2);

                if(bottomLayout != null) {
                    bottomLayout.postDelayed(new RefreshRunnable(this), 800);
                }
            }
        }
    }
}

    /**
     * Tells the chart whether to show its guide info, based on isAmountInsufficient. It does
     * nothing until a KLineFragment2 sits in the chart container.
     */
    private void updateChartGuideInfo() {
        boolean guideInsufficient = this.isAmountInsufficient();
        Fragment fragment = this.getChildFragmentManager().findFragmentById(com.rynatsa.xtrendlite.R.id.frag_chart_container);
        if (fragment != null && fragment instanceof KLineFragment2) {
            KLineFragment2 kLineFragment = (KLineFragment2) fragment;
            kLineFragment.setShowGuideInfo(guideInsufficient);
        }
    }

    /**
     * The demo balance lands in lastSellCount even when another mode is active, but tabs and state
     * refresh only in mode 1, where that balance is shown.
     */
    private void onOptionAccountResult(HttpResponse response) {
        if (response.isSuccess()) {
            optionAccount = (AccountSummary) response.getData();
            if (optionAccount != null) {
                lastSellCount = optionAccount.getBalance();
                if (tradeMode == 1) {
                    this.updateTradeModeTabs();
                    this.refreshTradeState(false, true);
                }
            }
        }
    }

    /**
     * Shows or hides the middle cashback entrance from the module switch, logging a show event
     * each time it is made visible. The scroll arrow is recomputed afterwards because the entrance
     * changes how wide the scrollable menu is.
     */
    private void updateMidCashbackEntrance() {
        if (creditMidBackLayout != null) {
            boolean showMidCashbackEntrance = ModuleSwitch.isShowMidCashbackEntrance();
            if (showMidCashbackEntrance) {
                creditMidBackLayout.setVisibility(View.VISIBLE);
                AnalyticsUtils.logEvent2(getContext(), "show_deposit_credit_back");
            } else {
                creditMidBackLayout.setVisibility(View.GONE);
            }
            this.updateScrollArrow();
        }
    }

    /**
     * Hides the skeleton for any result, so a failed product load does not leave the placeholder
     * on screen; only a success goes on to onProductListLoaded.
     */
    private void onProductListResult(HttpResponse response) {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
        if (response.isSuccess()) {
            List<TradeProduct> list1 = (List<TradeProduct>) response.getData();
            this.onProductListLoaded(list1);
        }
    }

    /**
     * 更新持仓TAB标题
     */
    private void updateHoldTabTitles(List<OptionTradeOrder> list) {
        // Sorts orders into three counts: isTest 2 counts as demo, else isJuan "1" as credit, else
        // real; null entries are skipped. With three real orders and one demo order, the real tab
        // reads its label with "(3)", the demo tab with "(1)", and the credit tab shows the bare
        // label. An empty or null list resets all three labels.
        int tryCnt = 0;
        int jMum = 0;
        int noMum = 0;
        if (ListUtils.isNotEmpty(list)) {
            for (OptionTradeOrder item : list) {
                if (item != null) {
                    if (item.getIsTest() == 2) {
                        tryCnt++;
                        continue;
                    } else {
                        if ("1".equals(item.getIsJuan())) {
                            jMum++;
                            continue;
                        } else {
                            noMum++;
                        }
                    }
                }
            }
        }
        if (noMum == 0) {
            buyTab.setText(getResources().getString(com.rynatsa.xtrendlite.R.string.s6_284));
        } else {
            buyTab.setText(getResources().getString(com.rynatsa.xtrendlite.R.string.s6_284) + "(" + noMum + ")");
        }
        if (jMum == 0) {
            creditAccountTab.setText(getResources().getString(com.rynatsa.xtrendlite.R.string.s6_679));
        } else {
            creditAccountTab.setText(getResources().getString(com.rynatsa.xtrendlite.R.string.s6_679) + "(" + jMum + ")");
        }
        if (tryCnt == 0) {
            demoAccountTab.setText(getResources().getString(com.rynatsa.xtrendlite.R.string.s6_473));
        } else {
            demoAccountTab.setText(getResources().getString(com.rynatsa.xtrendlite.R.string.s6_473) + "(" + tryCnt + ")");
        }
    }

    private boolean onCycleSelected(Message msg) {
        // The adapter delivers the cycle code as the message object. Four known codes log their
        // own click event; other codes switch the chart without one.
        String cycle = msg.obj.toString();
        cycleCode = cycle;
        if ("11".equals(cycle)) {
            AnalyticsUtils.logEvent2(getContext(), "click_time_quick_1s");
        } else if ("12".equals(cycle)) {
            AnalyticsUtils.logEvent2(getContext(), "click_time_quick_5s");
        } else if ("10".equals(cycle)) {
            AnalyticsUtils.logEvent2(getContext(), "click_time_quick_1m");
        } else if ("2".equals(cycle)) {
            AnalyticsUtils.logEvent2(getContext(), "click_time_quick_5m");
        }
        // The indicator is reset to none and its label to a dimmed SMA, matching the freshly built
        // chart, which has no indicator chosen yet.
        anchorOffset = -1;

        amountText2.setText("SMA");
        amountText2.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.color_9096bb_or_707479));
        // 重新设置 K 线图
        KLineFragment2 fragment2 = this.createChartFragment(cycle, enableStepGuide);
        this.showChartFragment(fragment2);
        if(bottomLayout != null) {
            bottomLayout.postDelayed(new DelayedRefreshRunnable(this), 800);
        }

        return false;
    }

    /**
     * A guide counts as active while the overlay has a step or while the product dialog, used as
     * step three, is showing.
     */
    public boolean isGuideActive() {
        if (GuideOverlayHelper.currentGuideStep != -1) {
            return true;
        }
        return productDialog != null && productDialog.isDialogShowing();
    }

    /**
     * Maps the popup choice to the chart's main index. -1 dims the label and sends "-100", 0 sends
     * "MA" with label SMA, 1 sends "EMA", and 2 sends "BOLL". Any other value is only stored in
     * anchorOffset. It returns null to satisfy the Kotlin Unit callback.
     */
    private Unit onMaIndexChanged(Integer value) {
        anchorOffset = value;
        switch (value) {
            case -1:
                amountText2.setTextColor(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color.color_9096bb_or_707479));
                this.setChartIndex("-100");
                break;
            case 0:
                amountText2.setText("SMA");
                amountText2.setTextColor(ContextCompat.getColor(getContext(), com.rynatsa.xtrendlite.R.color.color_252C58_or_D7DADF));
                this.setChartIndex("MA");
                break;
            case 1:
                amountText2.setText("EMA");
                amountText2.setTextColor(ContextCompat.getColor(getContext(), com.rynatsa.xtrendlite.R.color.color_252C58_or_D7DADF));
                this.setChartIndex("EMA");
                break;
            case 2:
                amountText2.setText("BOLL");
                amountText2.setTextColor(ContextCompat.getColor(getContext(), com.rynatsa.xtrendlite.R.color.color_252C58_or_D7DADF));
                this.setChartIndex("BOLL");
                break;
        }
        return null;
    }

    private UnderLineTextView realAccountTab;
    com.brilaria.xtrendlite.moudle.optiontrade.dlg.VisitorRewardDialog registerGuideDlg;
    private View depositLayout;
    private TextView marketTitleText;
    View rootView;
    private CreditInfo amountSource;
    private TintLinearLayout riskTipLayout;
    private String cachedValue;
    private OptionTradeLevelsDialog guideDialogHelper;
    private Timer refreshTimer;
    TextView userTypeText;
    int selectedAmountIndex2;
    private RelativeLayout closedLayout;
    private View bottomBarView;
    View balanceView;
    private View balanceLayout;
    ViewGroup guideContainer;
    /**
     * Lets the buy bubble show for account kind 0 in shouldShowBuyBubble. It turns true when the
     * home guide dialog closes, and false when home guide types 1 to 3 apply and after a real
     * order. The rotate button passes it on as optionGuideShowHand.
     */
    boolean creditFlag;

    /**
     * Order matters here. The socket observer and the hold and account callbacks come first, then
     * the view models, whose LiveData observers follow the view lifecycle. The skeleton covers
     * balanceView until the first product response hides it. refreshTradeData runs only if the
     * page is already visible, because an earlier onFragmentVisible found no view model and
     * returned without loading.
     */
    private void bindObservers() {
        getLifecycle().addObserver(new WsOptionalLifecycleObserver("\u5feb\u6377\u4ea4\u6613") {
            @Override
            public void onProductEvent(OptionalEvent event) {
                // Quote events from the socket observer go to dispatchNettyUpdate, which moves to
                // the UI thread.
                dispatchNettyUpdate(event);
            }
        });
        HoldPositionManager.getInstance().addCallback(delayedRunner);
        AccountInfoManager.getInstance().addCallback(eventCallback);
        // Requests account data right away; it comes back through eventCallback.
        AccountInfoManager.getInstance().requestAccountInfo();
        userViewModel = ViewModelProviders.of(this).get(MeViewModel.class);
        userViewModel.getUnReceiveCredit().observe(getViewLifecycleOwner(),this::onHintTextResult);
        userViewModel.getModuleRedDot().observe(getViewLifecycleOwner(),this::updateMessageIcons);
        accountViewModel = ViewModelProviders.of(this).get(NoviceGuideBubbleVm.class);
        accountViewModel.getStatusResult().observe(getViewLifecycleOwner(),this::onNoviceGuideResult);

        optionTradeViewModel = ViewModelProviders.of(this).get(OptionTradeViewModel.class);

        // 数据初始化监听
        optionTradeViewModel.getInitResult().observe(getViewLifecycleOwner(),
                this::onCycleConfigResult);

        // 用户类型
        optionTradeViewModel.getUserSimulation().observe(getViewLifecycleOwner(),this::onOptionAccountResult);

        optionTradeViewModel.getTradeProducts().observe(getViewLifecycleOwner(),this::onProductListResult);
        
        optionTradeViewModel.getCreateOrderResult().observe(getViewLifecycleOwner(),this::onOpenOrderResult);
        optionTradeViewModel.getNotifyOrders().observe(getViewLifecycleOwner(),this::onPopupListResult);
        optionTradeViewModel.getNotifyShowResult().observe(getViewLifecycleOwner(),this::onCompensationResult);
        // 风险提示
        optionTradeViewModel.getRiskCountdown().observe(getViewLifecycleOwner(), new Observer<HttpResponse<CountdownTips>>() {
            @Override
            public void onChanged(HttpResponse<CountdownTips> response) {
                if(!response.isSuccess() || response.getData() == null) {
                    riskTipLayout.setVisibility(View.GONE);
                    return;
                }
                CountdownTips data = response.getData();
                if(TextUtils.isEmpty(data.getTipsContent())) {
                    riskTipLayout.setVisibility(View.GONE);
                } else {
                    if(userInfo != null){
                        String old =   AppPrefs.INSTANCE.get("key_user_risk_tip_content_close_time" + userInfo.getUserId() ,"");
                        // The close button stores the date in the same yyyy-MM-dd form with
                        // Locale.ENGLISH, so this plain string compare keeps the tip hidden for
                        // the rest of that calendar day.
                        String localTime = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(System.currentTimeMillis()));
                        if(localTime.equals(old)) {
                            riskTipLayout.setVisibility(View.GONE);
                            return;
                        }
                    }
                    long nw = System.currentTimeMillis();
                    long lm = Math.min(NumberUtils.parseLong(data.getFluctuationCountdownTime(), 0L),
                            NumberUtils.parseLong(data.getPauseCountdownTime(), 0L));
                    long lb =Math.max(NumberUtils.parseLong(data.getFluctuationCountdownTime(), 0L),
                            NumberUtils.parseLong(data.getPauseCountdownTime(), 0L));
                    if(lm > 0 && lm > nw) {
                        riskTipLayout.setVisibility(View.VISIBLE);
                        marqueeText.setText(data.getTipsContent());
                        // The reload asks for the product that is current when it fires, and its
                        // result comes back into this observer.
                        imageLoader.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (tradeProduct != null){
                                            optionTradeViewModel.loadRiskCountdown(tradeProduct.getContract());
                                        }
                                    }
                                },
                                lm - nw);
                    } else if (lb > 0 && lb > nw){
                        riskTipLayout.setVisibility(View.VISIBLE);
                        marqueeText.setText(data.getTipsContent());
                        imageLoader.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (tradeProduct != null){
                                            optionTradeViewModel.loadRiskCountdown(tradeProduct.getContract());
                                        }
                                    }
                                },
                                lb - nw);
                    } else {
                        riskTipLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        optionTradeViewModel.getCloseOrderResult().observe(getViewLifecycleOwner(), new Observer<HttpResponse<EmptyPayload>>() {
                    @Override
                    public void onChanged(HttpResponse<EmptyPayload> response) {
                        if(response.isSuccess() && response.getData() != null) {
                            AccountInfoManager.getInstance().refreshIfDisconnected();
                        } else {
                            showCusToast(response.getErrorInfo());
                        }
                    }
                });
        optionTradeViewModel.getVouchers().observe(getViewLifecycleOwner(), new Observer<HttpResponse<CreditInfo>>() {
            @Override
            public void onChanged(HttpResponse<CreditInfo> result) {
                if(result.isSuccess()){
                    amountSource = result.getData();
                    if (amountSource != null) {
                        holdItems.clear();
                        double tempBalance = 0;
                        balanceAmount = "0";
                        if(ListUtils.isNotEmpty(amountSource.getPossibleList())){
                            for (Voucher item : amountSource.getPossibleList()){
                                holdItems.add(item);
                                tempBalance = DecimalUtils.add(tempBalance, NumberUtils.parseDouble(item.getAmount(),0));
                            }
                        }
                        balanceAmount = DecimalUtils.format(tempBalance,2);

                        if(tradeMode == 2){
                            updateTradeModeTabs();
                            refreshTradeState(false,true);
                        }
                        updateCreditTips();
                    }
                }
            }
        });
        optionTradeViewModel.getHomeIndex().observe(getViewLifecycleOwner(),
                new Observer<HttpResponse<OptionGuideDlgObj>>() {
                    @Override
                    public void onChanged(HttpResponse<OptionGuideDlgObj> optionGuideDlgObjHttpResponse) {
                        // Ignored when logged out. After the lock icon and the recharge flag,
                        // flowType 1 stops here, and only account kind 0 goes on to the guide.
                        // guideType 1 or 2 shows the home guide dialog once per user, and
                        // guideType 3 without a trade forces checkGuide. Other types update an
                        // open guide helper, or start the novice guide for users outside the
                        // welfare list.
                        if(optionGuideDlgObjHttpResponse.isSuccess()){

                            if(!TradeHelper.isLoggedIn(getContext())){
                                return;
                            }
                            balanceInfo = optionGuideDlgObjHttpResponse.getData();
                            // The lock icon is removed when demoIsLock is true. It is shown
                            // otherwise, including when data is null.
                            if(balanceInfo != null && balanceInfo.getDemoIsLock()){
                                Drawable[] drawables = demoAccountTab.getCompoundDrawables();
                                demoAccountTab.setCompoundDrawables(null, null, null, null);
                            }else {
                                Drawable rightDrawable = getResources().getDrawable(R.drawable.ic_qucik_demo_lock);
                                demoAccountTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rightDrawable, null);                            }

                            if(balanceInfo != null){
                                // rechargeStatus 1 is remembered per user; only the value true is
                                // ever written here.
                                if(balanceInfo.getRechargeStatus() == 1){
                                    AppPrefs.INSTANCE.put("key_user_recharge_status" + TradeHelper.getUserId(getContext()),true);
                                }
                            }
                            if(balanceInfo != null && balanceInfo.getFlowType() == 1){
                                return;
                            }

                            if (TradeHelper.getAccountKind(getContext()) == 0) {
                                if(balanceInfo != null){
                                    updateChartGuideInfo();
                                    if(balanceInfo.getGuideType() == null){
                                        return;
                                    }
                                    if(1==balanceInfo.getGuideType() ||2== balanceInfo.getGuideType()){
                                        creditFlag = false;
                                        updateStepGuideVisibility(false, false);
                                        // The per-user record key makes this dialog appear once.
                                        // The guide type's step 1 is also saved on the server.
                                        if(!AppPrefs.INSTANCE.get("key_user_option_guide_record" + TradeHelper.getUserId(getContext()), false)){
                                            AppPrefs.INSTANCE.put("key_user_option_guide_record" + TradeHelper.getUserId(getContext()), true);
                                            optionTradeViewModel.saveGuideStep(balanceInfo.getGuideType(),1);
                                            AppPrefs.INSTANCE.put("key_user_option_guide_record" + TradeHelper.getUserId(getContext()), true);
                                            confirmDialog = OptionGuideDialog.Companion.newInstance(false,true,false,Gravity.CENTER,optionGuideDlgObjHttpResponse.getData());
                                            confirmDialog.setListener(new TradeCallback() {
                                                @Override
                                                public void onRefresh() {

                                                }

                                                @Override
                                                public void onMessage(String source) {

                                                }

                                                @Override
                                                public void onIndexChanged(int userType) {
                                                    // Picking an account in the dialog switches
                                                    // tradeMode the same way as tapping a tab.
                                                    onUserTypeChanged(userType);
                                                }
                                            });
                                            confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialogInterface) {
                                                    confirmDialog = null;
                                                    // Closing the dialog allows the buy bubble
                                                    // (creditFlag true) and reevaluates its visibility.
                                                    creditFlag = true;
                                                    updateStepGuideVisibility(false, false);
                                                }
                                            });
                                            confirmDialog.show(getChildFragmentManager(), "optionHomeGuide");
                                            AppPrefs.INSTANCE.put("key_user_option_guide_finish" + TradeHelper.getUserId(getContext()), true);
                                        }
                                    }else if(3== balanceInfo.getGuideType() && !balanceInfo.getOptionTradeStatus()){
                                        creditFlag = false;
                                        updateStepGuideVisibility(false, false);
                                        checkGuide(true);
                                    }else {
                                        updateStepGuideVisibility(false, false);
                                        if(guideManager != null && guideManager.isShowing()){
                                            // Credit status mapping, shared with
                                            // showUserTypeGuide: 1 when the credit balance is
                                            // above 0, else 2 if tasks are enabled, else 3. A
                                            // balance of "0" with tasks on gives 2.
                                            if(NumberUtils.parseDouble(balanceAmount,0) > 0){
                                                balanceInfo.setCreditStatus(1);
                                            }else {
                                                if(ModuleSwitch.isShowTask()){
                                                    balanceInfo.setCreditStatus(2);
                                                }else {
                                                    balanceInfo.setCreditStatus(3);
                                                }
                                            }
                                            guideManager.update(balanceInfo);
                                        }else if(!balanceInfo.getOptionTradeStatus()) {
                                            if(ModuleSwitch.getModuleSwitch() != null && !ModuleSwitch.userExistWelfare()){
                                                // 白名单用户不进入新手引导
                                                LogUtil2.error(TAG,"enter guide novice tradeStatus="+balanceInfo.getOptionTradeStatus() + ";userExist =" + ModuleSwitch.userExistWelfare()+";=="+ModuleSwitch.getModuleSwitch().getWelfareUser());
                                                checkGuide(false);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
        });

        // 查询气泡数据
        accountViewModel.getGuideBubbleResult().observe(getViewLifecycleOwner(), new Observer<HttpResponse<GuideBubbleObj>>() {
            @Override
            public void onChanged(HttpResponse<GuideBubbleObj> result) {
                if (result.isSuccess() && result.getData() != null) {
                    GuideBubbleObj bubbleObj = result.getData();
                    // Bubbles from query source 2 go through the day check in
                    // checkLeverGuideBubble. They are kept as pendingGuideObj, which stops
                    // requestAccountInfo from asking again. Other sources show at once.
                    if (bubbleObj.getQuerySource() == 2) {
                        pendingGuideObj = bubbleObj;
                        checkLeverGuideBubble(pendingGuideObj);
                    } else {
                        showGuideBubble(bubbleObj);
                    }
                }
            }
        });
        // The skeleton layout follows the same hasDeposit split as the page layout.
        if (hasDeposit) {
            skeletonScreen = Skeleton.bind(balanceView)
                    .load(R.layout.skeletion_quick_frag_lf)
                    .duration(1000)
                    .shimmer(false)
                    .show();
        } else {
            skeletonScreen = Skeleton.bind(balanceView)
                    .load(R.layout.skeletion_quick_frag_tb)
                    .duration(1000)
                    .shimmer(false)
                    .show();
        }
        if (hasLoaded) {
            refreshTradeData("bind");
        }
    }

    /**
     * Chooses one of three panels for the current product. A product tradeMode of "1" serves modes
     * 0 and 2, "2" serves mode 1, and an empty value serves all, so mode 1 on a "1" product shows
     * the not-supported panel with the product's toast. A supported but closed product (isClosed
     * "2") shows its trading hours. Availability is rechecked only when the amount or balance
     * changed, but the credit tips are refreshed every time.
     */
    private void refreshTradeState(boolean selectAmtChange,boolean balanceChange) {
        if (tradeProduct == null)
            return;
        if (!TextUtils.isEmpty(tradeProduct.getTradeMode()) && ((tradeMode != 1 && !"1".equals(tradeProduct.getTradeMode()))
                || (tradeMode == 1 && !"2".equals(tradeProduct.getTradeMode())))) {
            //当前市场不支持该交易类型
            contentView2.setVisibility(View.GONE);
            closedHintText.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.VISIBLE);
            infoView.setVisibility(View.VISIBLE);
            notSupportText.setText(tradeProduct.getTradeModeToast());
            // The buy bubble is hidden as INVISIBLE so updateGuideBubble can bring it back once a
            // panel that allows it returns.
            hideBubble();
        } else {
            infoView.setVisibility(View.GONE);
            if("2".equals(tradeProduct.getIsClosed())){
                //当前市场已闭市
                contentView2.setVisibility(View.VISIBLE);
                closedHintText.setVisibility(View.VISIBLE);
                balanceLayout.setVisibility(View.GONE);
                hideBubble();
                // Start and end times are formatted by DateUtils and joined with an em dash; the
                // same string fills the hours label and the closed-contract message.
                String time = DateUtils.formatTime(getContext(), tradeProduct.getStartTime()) + "\u2014" + DateUtils.formatTime(getContext(),tradeProduct.getEndTime());
                productTradeTimeText.setText(time);
                closedContractText.setText(getString(R.string.s6_732, tradeProduct.getContract(), time));
            }else {
                contentView2.setVisibility(View.GONE);
                closedHintText.setVisibility(View.GONE);
                balanceLayout.setVisibility(View.VISIBLE);
            }
        }
        if(selectAmtChange || balanceChange){
            checkTradeAvailability(false);
        }
        updateCreditTips();
    }

    /**
     * Shows the open arrow while the indicator popup is up. A choice goes to onMaIndexChanged, and
     * dismissal restores the closed arrow through updateAmountDrawable.
     */
    private void showLevelsPopup(Drawable arrowRes, Drawable draRes,View anchor) {
        amountText2.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowRes, null);

        HistoryTypeSelectUtil.INSTANCE.showSortPopup(
                getContext(),
                anchor,
                anchorOffset,
                this::onMaIndexChanged,
                () -> updateAmountDrawable(draRes)
        );
    }

    private void onUserTypeChanged(int chooseUserType) {
        // Repeated taps on the current mode do nothing. A real change is saved per user, so
        // initViews restores it on the next visit. The product panel is redone only when the
        // product declares a trade mode, the only case where support differs by mode.
        if (tradeMode != chooseUserType) {
            tradeMode = chooseUserType;
            AppPrefs.INSTANCE.put("key_user_option_last_user_type" + TradeHelper.getUserId(getContext()), tradeMode);
            updateTradeModeTabs();
            checkTradeAvailability(true);
            if(tradeProduct != null && !TextUtils.isEmpty(tradeProduct.getTradeMode())) {
                refreshTradeState(false,false);
            }
        }
    }

    /**
     * Runs when the guide helper closes: the reference is dropped and the panel and bubble are
     * recomputed.
     */
    private void onGuideDismissed(DialogInterface dialog) {
        guideManager = null;
        refreshTradeState(false,false);
        updateStepGuideVisibility(false, false);
    }

    private void updateScrollArrow() {
        // Metrics are read at once, but the decision runs in a post. With range 900 and extent
        // 600, maxScroll is 300: scrollX 0 shows the arrow and scrollX 300 makes it invisible.
        // Content that fits (maxScroll 0 or less) removes it.
        int scrollX = chartScrollView.getScrollX();
        int maxScroll = chartScrollView.computeHorizontalScrollRange() - chartScrollView.computeHorizontalScrollExtent();
        contentFrame.post(new Runnable() {
            @Override
            public void run() {
                if (maxScroll <= 0) {
                    contentFrame.setVisibility(View.GONE);
                } else if (scrollX < maxScroll) {
                    contentFrame.setVisibility(View.VISIBLE);
                } else {
                    contentFrame.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
    private Button actionButton;
    private UnderLineTextView accountTab;
    View demoAccountView;
    TextView addDemoAccountText;
    TextView tipText;
    private TextView balanceLabel;
    private RelativeLayout topLayout;
    private ImageView tipIcon;
    private TextView hintText2;
    long lastActionTime;
    String pageSource;
    Runnable guideRunnable;
    Runnable guideRunnable2;

    private void loadPopupList() {
        // Fetched once per instance; a failure leaves popupList null so the next refreshTradeData
        // tries again. Only the first popup is kept, and in mode 2 it is shown before any buy or
        // sell until it has been clicked.
        if (this.popupList == null) {
            PopupDialogUtils.fetchNoticePopups(this.getContext(), new ObjectNetCallback<CommonResponse<PopupListObj>>(PopupListObj.class)
            {
                @Override
                public void onSuccess(final CommonResponse<PopupListObj> response) {
                    if (response.getData() != null && response.getData().getList() != null
                            && !response.getData().getList().isEmpty()) {
                        QuickTradeFragment.this.popupList = response.getData().getList();
                        QuickTradeFragment.this.popupObj = QuickTradeFragment.this.popupList.get(0);
                    }
                }

                @Override
                public void onError(final String resultCode, final String resultMsg) {
                }
            });
        }
    }

    private void selectOrderProduct(final OptionTradeOrder optionTradeOrderObj, final String source) {
        // The order's own account decides the mode: isTest 2 means demo (1), else isJuan "1" means
        // credit (2), else real (0). The screen switches to that mode first so amounts and balance
        // match the order.
        final int isTest = optionTradeOrderObj.getIsTest();
        int chosenType;
        if (2 == isTest) {

            chosenType = 1;
        }

        else {
            if ("1".equals(optionTradeOrderObj.getIsJuan())) {

                chosenType = 2;
            }
            else {

                chosenType = 0;
            }
        }

        this.onUserTypeChanged(chosenType);

        // Requires a current product. For another contract, the product is looked up in the
        // manager's list and opened through ProductSelectEvent together with the order; if the
        // list lacks it, the mode changes but the product stays. For the same contract, the order
        // is bound into the expanded view.
        if (!optionTradeOrderObj.getContract().equals(this.tradeProduct.getContract())) {
            TradeProduct targetProduct = null;

            final List<TradeProduct> productList = this.optionTradeManager.getProductList();

            for (TradeProduct item : productList) {
                if (item.getContract().equals(optionTradeOrderObj.getContract())) {
                    targetProduct = item;
                    break;
                }
            }

            if (targetProduct != null) {

                this.onEventMainThread(new ProductSelectEvent(targetProduct, optionTradeOrderObj));
            }
        }

        else {
            this.expandOrderInfoView.bindOrder(true, optionTradeOrderObj, this::onOptionUpdate);

            this.onEventMainThread(new OptionTradeActionEvent(3, 1, optionTradeOrderObj));
        }

        // When opened from the hold list or the same-code dialog, the order list in the expanded
        // view is collapsed so the single order shows.
        if ("hold".equals(source) || "same".equals(source)) {
            this.expandOrderInfoView.setOrderListVisibility(false, false);
        }
    }

    private void requestAccountInfo() {
        // Despite the name, this asks for the lever guide bubble with query source 2. It is
        // skipped while a source-2 bubble is already held in pendingGuideObj, which clearState
        // resets.
        if (this.accountViewModel != null && this.pendingGuideObj == null) {
            this.accountViewModel.queryGuideLevelBubble(2, 0);
        }
    }

    private void showBuyBubbleIfNeeded() {
        // Consumes the buy-again flag: only the value "1" shows the bubble, and it is then stored
        // as "2". Closed products, demo-only products (tradeMode "2") and a missing user skip it
        // and leave the flag as it was.
        if (!this.isAdded() || this.isDetached()) {
            return;
        }

        if (this.tradeProduct == null || "2".equals(this.tradeProduct.getIsClosed()) || "2".equals(this.tradeProduct.getTradeMode()) || this.userInfo == null) {
            return;
        }

        final String showAgainValue = AppPrefs.INSTANCE.get("key_user_quick_show_again_buy_bubble" + this.userInfo.getUserId(), "");
        if (!"1".equals(showAgainValue)) {
            return;
        }

        AppPrefs.INSTANCE.put("key_user_quick_show_again_buy_bubble" + this.userInfo.getUserId(), "2");
        this.updateBubbleVisibility();
    }

    private void updateNewcomerBenefit(final RechargeFloatEntry entry) {
        // Shows the newcomer entry only for an entry of type "newComer" whose riskLimit is not
        // "1". The amount label appears only when a top amount is present, and the click logs an
        // event and opens the entry's link through SchemeRouter.
        if (this.newcomerBenefitView == null) {
            return;
        }

        if (entry == null || !"newComer".equals(entry.getType())) {
            this.newcomerBenefitView.setVisibility(View.GONE);
            return;
        }

        if ("1".equals(entry.getRiskLimit())) {
            this.newcomerBenefitView.setVisibility(View.GONE);
            return;
        }

        this.newcomerBenefitView.setVisibility(View.VISIBLE);

        AnalyticsUtils.logEvent2(this.newcomerBenefitView.getContext(), "newbenefit_icon_show");

        GlideLoader.getInstance().setPlaceholderImage(R.drawable.ic_s_t_newcomer)
                .loadDefault(this.getContext(), entry.getTopIcon(), this.closeIcon);

        if (StringUtils2.isNotEmpty(entry.getTopAmt())) {
            this.balanceLabel.setText(CurrencyUtil.INSTANCE.formatAmountWithSymbol(this.requireContext(), entry.getTopAmt()));
            this.balanceLabel.setVisibility(View.VISIBLE);
        }

        else {
            this.balanceLabel.setVisibility(View.GONE);
        }

        this.newcomerBenefitView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(final View v) {
                AnalyticsUtils.logEvent2(v.getContext(), "newbenefit_icon_click");

                SchemeRouter.openScheme(v.getContext(), entry.getLinkUrl());
            }
        });
    }


    private void checkLeverGuideBubble(final GuideBubbleObj guideLevelBubbleObj) {
        // Shows the lever bubble only on configured days. The reference time is the last lever
        // model click or, if none, the last login time. With neither, the current time is saved as
        // the login time and nothing shows on this pass. The bubble shows when the day key of the
        // reference time equals one entry of the comma list in getDay.
        if (guideLevelBubbleObj == null || this.userInfo == null || !StringUtils2.hasText(guideLevelBubbleObj.getDay())) {
            return;
        }

        final String leverClickTimeKey = "key_user_last_lever_model_time" + this.userInfo.getUserId();
        final Long leverClickTime = AppPrefs.INSTANCE.get(leverClickTimeKey, 0L);
        LogUtil2.error("checkShowLeverGuideBubble", "leverClickTime =" + leverClickTime);

        Long loginTime = leverClickTime;

        if (leverClickTime <= 0L) {
            final String loginTimeKey = "key_user_last_login_time" + this.userInfo.getUserId();
            loginTime = AppPrefs.INSTANCE.get(loginTimeKey, 0L);

            if (loginTime == 0L) {

                AppPrefs.INSTANCE.put(loginTimeKey, System.currentTimeMillis());
                loginTime = 0L;
            }
            LogUtil2.error("checkShowLeverGuideBubble", "loginTime =" + loginTime);
        }

        if (loginTime > 0L) {
            final String dayValue = guideLevelBubbleObj.getDay();
            final String[] daysArray = dayValue.split(",");
            final String loginDay = String.valueOf(DateUtils.getDayKey(loginTime));

            boolean shouldShowBubble = false;

            int index = 0;

            while (index < daysArray.length) {
                if (daysArray[index].equals(loginDay)) {

                    shouldShowBubble = true;
                    break;
                }
                index++;
            }

            if (shouldShowBubble) {
                this.showGuideBubble(guideLevelBubbleObj);
            }
        }
    }

    private boolean canShowNoviceGuide() {
        // Returns false while a guide is still pending; refreshTradeState then switches to a
        // tradable product and picks the account mode. No data or type "0" gives true. Type "1"
        // gives true only when step four is done (step index 0), and type "2" only once bubble
        // B-b-2-1 was shown. Any other type gives true.
        final NoviceGuideObj stateValue = this.creditAccountData;
        if (stateValue == null) {
            return true;
        }

        final String gt = stateValue.getQuickGuideType();

        if ("0".equals(gt)) {
            return true;
        }

        if ("1".equals(gt)) {

            return this.getCurrentStepIndex() == 0;
        }

        if ("2".equals(gt)) {

            return this.creditAccountData.isBubbleShown("B-b-2-1");
        }

        return true;
    }

    private void resetPageViews() {
        // Puts the page in its logged-out state: sign-up prompt visible, balance and expanded
        // order hidden, buy bubble hidden, the visitor guide dialog updated, and the unreceived
        // credit and message badges cleared. The view part runs only once taskLayout exists, that
        // is after initViews.
        if (this.taskLayout != null) {
            if (ModuleSwitch.isShowTask()) {

                this.taskLayout.setVisibility(View.VISIBLE);
            }

            else {

                this.taskLayout.setVisibility(View.GONE);
            }

            this.updateCashbackEntrance();
            this.updateMidCashbackEntrance();
            this.arrowIcon.setVisibility(View.GONE);
            this.expandOrderInfoView.setVisibility(View.GONE);
            this.detailText.setVisibility(View.VISIBLE);
            this.accountBalanceLayout.setVisibility(View.GONE);
            this.actionButton.setVisibility(View.VISIBLE);
            this.tipBubble.setVisibility(View.GONE);
        }

        if (this.tipBubbleLayout != null && this.tipBubbleLayout.getVisibility() == View.VISIBLE) {
            this.updateStepGuideVisibility(true, false);
        }

        this.updateRegisterGuide();

        if (this.hintText2 != null && this.hintText2.getVisibility() == View.VISIBLE) {
            this.hintText2.setText("");
            this.hintText2.setVisibility(View.GONE);
        }

        if (this.helpIcon != null && this.helpIcon.getVisibility() == View.VISIBLE) {
            this.helpIcon.setVisibility(View.GONE);
        }
    }

    private void bindClickTracking() {
        // Both views only pass clicks to the click tracker.
        this.infoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
            }
        });

        this.detailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
            }
        });
    }


    private void clearState() {
        // Resets all per-user state to what a fresh visitor gets, including the shared
        // OptionTradeManager's orders and product, and closes every open close-order dialog.
        // popupList itself is kept, so the terms popup list is not fetched again.
        this.tradeProduct = null;
        this.selectedAmount = null;
        this.selectedAmountIndex2 = 0;
        this.accountInfo = null;
        this.balanceAmount = "0";
        this.lastSellCount = "0";
        this.creditFlag = false;
        this.guideStep = 0;
        this.creditAccountData = null;
        this.cycleCode = "11";
        this.selectedAmountIndex = 0;
        this.optionAccount = null;
        this.tradeMode = 0;
        this.amountSource = null;
        this.popupObj = null;
        this.holdItems.clear();
        this.balanceInfo = null;
        this.optionTradeManager.clearPendingOrders();
        this.optionTradeManager.updateAllOrders(null);
        this.optionTradeManager.clearNearOrders();
        this.optionTradeManager.reset();
        this.userInfo = null;
        this.balanceAmount = "0";

        if (this.accountBalanceText != null) {
            this.accountBalanceText.setText("");
        }

        this.pendingGuideObj = null;

        QuickTradeCloseDialog.dismissAll(QuickTradeCloseDialog.closeDialogList);
    }

    private void handleGuideEnter(final boolean guideEnter) {
        // A strong-guide user on the first trade gets bubble B-a-4-1 saved. Flow one then reads
        // the bubble delay and title. It schedules the no-trade prompt when entering the guide
        // with zero trades, or handles the buy-again flag with exactly one trade.
        if (this.creditAccountData != null && "1".equals(this.creditAccountData.getQuickGuideType()) && this.creditAccountData.getOptionTradeCount() == 1) {

            this.accountViewModel.saveNoviceBubble("B-a-4-1");
        }

        if (this.isFlowTypeOne()) {
            if (this.creditAccountData.getNewGuide() != null && this.creditAccountData.getNewGuide().getBubbleConfig() != null) {
                // A configured delay of 3 seconds gives 3000 ms; without a bubble config the
                // previous value stays.
                this.bubbleDelayMs = this.creditAccountData.getNewGuide().getBubbleConfig().getDelaySeconds() * 1000;

                if (this.creditAccountData.getNewGuide() != null) {
                    this.tipBubbleLayout.setMsgTitleText(this.creditAccountData.getNewGuide().getTitle());
                }
            }

            if (guideEnter && this.creditAccountData.getOptionTradeCount() == 0) {

                this.imageLoader.postDelayed(this.unClickBubbleRunnable, this.bubbleDelayMs);
            }

            else if (this.creditAccountData.getOptionTradeCount() == 1) {
                LogUtil2.error(TAG, "onQuickWeakLastStep userInfo=" + this.userInfo);
                if (this.userInfo != null) {
                    // Same flag: "1" shows the buy bubble now and marks it "2". A missing value
                    // (read as "") schedules guideShowRunnable after bubbleDelayMs. "2" does neither.
                    final String isShow = AppPrefs.INSTANCE.get("key_user_quick_show_again_buy_bubble" + this.userInfo.getUserId(), "");
                    LogUtil2.error(TAG, "onQuickWeakLastStep isShow=" + isShow + ";bubbleDelayMiss=" + this.bubbleDelayMs);
                    if ("1".equals(isShow)) {
                        AppPrefs.INSTANCE.put("key_user_quick_show_again_buy_bubble" + this.userInfo.getUserId(), "2");
                        this.updateBubbleVisibility();
                    }

                    else if (isShow.isEmpty()) {

                        this.imageLoader.postDelayed(this.guideShowRunnable, this.bubbleDelayMs);
                    }
                }
            }
        }
    }

    private void checkTradeAvailability(final boolean userTypeChange) {
        // A visitor gets the regular create panel from showInsufficientState. In mode 2 with
        // voucher data, when the chosen amount is not one of the product's voucher amounts, the
        // amount is reset first. Otherwise balance and amount are compared.
        if (!TradeHelper.isLoggedIn(this.getContext())) {

            this.showInsufficientState();
            return;
        }

        // Example: switching to mode 2 with "50" selected and voucher amounts ["10","20"] resets
        // the amount to "10". refreshAmountDisplay then runs refreshTradeState(true, false), which
        // calls back in here; "10" is now found, so the second pass reaches updateBalanceState.
        if (this.tradeMode == 2 && this.amountSource != null && !this.hasVoucherAmount(NumberUtils.valueOrDefault(this.selectedAmount, "0"))) {
            this.refreshAmountDisplay();
            this.balanceErrorText.setVisibility(View.GONE);
        }

        else {

            this.updateBalanceState();
        }
    }

    private boolean hasVoucherAmount(final String selectAmount) {
        // Exact string match against the product's voucher amounts, so "10" and "10.00" differ. No
        // product or no voucher amounts gives false.
        if (this.tradeProduct != null && ListUtils.isNotEmpty(this.tradeProduct.getVoucherAmounts())) {

            return this.tradeProduct.getVoucherAmounts().contains(selectAmount);
        }

        return false;
    }

    private void showGuideStepOne() {
        // Step one is reported as current with no completed step. The overlay is built in a post
        // so the anchors are laid out, and only if the guide tag is still "QUICK" when the post
        // runs; the activity must be a BaseActivity. Next goes to step two, and skip goes to the
        // confirmation in onQuickTradeClicked.
        this.currentGuideStep = 1;
        this.reportStep(-1, 1);

        if (this.guideContainer != null && this.getActivity() != null && !this.getActivity().isFinishing()) {

            this.guideContainer.post(new Runnable() {
                @Override
                public void run() {
                    if (!"QUICK".equals(NoviceGiftIcon.getCheckTag())) {
                        return;
                    }
                    String guideTrackName = null;

                    if (QuickTradeFragment.this.creditAccountData != null && QuickTradeFragment.this.creditAccountData.getNewGuide() != null) {

                        guideTrackName = QuickTradeFragment.this.creditAccountData.getNewGuide().getTrackName();
                    }

                    GuideOverlayHelper.showQuickStep1Guide((BaseActivity) QuickTradeFragment.this.getActivity(), QuickTradeFragment.this.guideContainer, QuickTradeFragment.this.demoAccountTab, QuickTradeFragment.this.anchorView, QuickTradeFragment.this.actionView, QuickTradeFragment.this.isFlowTypeOne(), guideTrackName, new SelectionListener() {
                        @Override
                        public void onCancel() {
                            GuideOverlayHelper.dismissGuideIfShowing((BaseActivity) QuickTradeFragment.this.getActivity(), QuickTradeFragment.this.guideContainer);
                            QuickTradeFragment.this.onQuickTradeClicked();
                        }

                        @Override
                        public void onSelect(final int position) {

                            QuickTradeFragment.this.showGuideStepTwo(true);
                        }
                    });
                }
            });
        }
    }

    private void refreshOrderChart() {
        // The near orders are recomputed against the latest quote, the expanded view gets the
        // product's buy order count when there is at least one, and the chart gets the list.
        this.optionTradeManager.updateNearOrders(this.optional);

        if (this.optionTradeManager.getCurrentProductBuyOrders().size() > 0 && this.expandOrderInfoView != null) {

            this.expandOrderInfoView.setProductOrderNum(this.optionTradeManager.getCurrentProductBuyOrders());
        }

        final Fragment fragment = this.getChildFragmentManager().findFragmentById(R.id.frag_chart_container);

        if (fragment != null && fragment instanceof KLineFragment2) {
            final KLineFragment2 kLine = (KLineFragment2) fragment;
            boolean shouldRefreshk = true;

            // While the expanded order view shows, it decides whether the chart must redraw for
            // the current product; otherwise the chart always redraws.
            if (this.expandOrderInfoView.getVisibility() == View.VISIBLE) {

                shouldRefreshk = this.expandOrderInfoView.shouldRefresh(this.tradeProduct);
            }

            kLine.setHoldList(this.optionTradeManager.getCurrentProductBuyOrders(), shouldRefreshk);
        }
    }

    private void showGuideStepTwo(final boolean formerStep) {
        // Reports step one done and two current only when reached from step one; resumed steps
        // skip the report. Next leads to step three.
        this.currentGuideStep = 2;

        if (formerStep) {

            this.reportStep(1, 2);
        }

        if (this.guideContainer != null && this.getActivity() != null && !this.getActivity().isFinishing()) {

            this.guideContainer.post(new Runnable() {
                @Override
                public void run() {
                    if (!"QUICK".equals(NoviceGiftIcon.getCheckTag())) {
                        return;
                    }
                    GuideOverlayHelper.showQuickStep2Guide((BaseActivity) QuickTradeFragment.this.getActivity(), QuickTradeFragment.this.guideContainer, QuickTradeFragment.this.demoAccountTab, QuickTradeFragment.this.anchorView, QuickTradeFragment.this.newcomerGuideView, QuickTradeFragment.this.guideStepText, QuickTradeFragment.this.isFlowTypeOne(), new SelectionListener() {
                        @Override
                        public void onCancel() {
                            GuideOverlayHelper.dismissGuideIfShowing((BaseActivity) QuickTradeFragment.this.getActivity(), QuickTradeFragment.this.guideContainer);
                            QuickTradeFragment.this.onQuickTradeClicked();
                        }

                        @Override
                        public void onSelect(final int position) {

                            QuickTradeFragment.this.showGuideStepThree(true);
                        }
                    });
                }
            });
        }
    }

    /**
     * Called by confirmOrderBeforeMsg, directly or after the pre-order warning. The request
     * carries contract, amount, side, mode, the selected cycle and voucher ids, and its answer
     * goes to onOpenOrderResult, which hides the loading dialog again. When a guard fails, it
     * returns with the dialog hidden and sends nothing.
     */
    private void submitOrder(final boolean isBuy) {
        // confirmOrderBeforeMsg has already shown the loading dialog. It is hidden first so the
        // guards below do not leave it on screen, and shown again once they pass.
        this.hideNetLoadingProgressDialog();
        if (this.tradeProduct == null) {
            return;
        }

        if (this.optionTradeViewModel == null) {
            return;
        }

        if (StringUtils2.isEmpty(this.selectedAmount)) {
            return;
        }

        if (this.getActivity() instanceof BaseActivity) {
            ((BaseActivity) this.getActivity()).showLoadingCancelable(null, true, false);
        }

        this.amountOptions.clear();

        int modeValue = this.tradeMode;

        // voucher orders send the voucher ids and go out with mode 0
        if (this.tradeMode == 2) {
            for (final Voucher item : this.holdItems) {
                this.amountOptions.add(item.getVoucherId());
            }
            modeValue = 0;
        }

        // Buy sends side "2" and sell sends "1". The cycle is the adapter's selected item, and the
        // last argument marks credit orders.
        this.optionTradeViewModel.createOrder(this.tradeProduct.getContract(), this.selectedAmount, isBuy ? "2" : "1", modeValue, this.cycleAdapter.getItem(this.cycleAdapter.getSelectPos()), this.amountOptions, this.tradeMode == 2);
    }

    private void showGuideStepThree(final boolean formerStep) {
        // Step three is the product dialog in guide mode. Like the other steps, it stops if the
        // guide tag is no longer "QUICK". Next reports step three done and moves to step four;
        // skip goes to the confirmation.
        this.currentGuideStep = 3;

        if (formerStep) {

            this.reportStep(2, 3);
        }

        if (!"QUICK".equals(NoviceGiftIcon.getCheckTag())) {
            return;
        }

        (this.productDialog = QuickTradeProductDlg.newInstance("guide", this.isFlowTypeOne(), new QuickTradeProductDlg.GuideListener() {
            @Override
            public void onGuideSkip() {
                if (QuickTradeFragment.this.productDialog != null) {

                    QuickTradeFragment.this.productDialog.dismiss();
                }

                QuickTradeFragment.this.onQuickTradeClicked();
            }

            @Override
            public void onGuideNext() {

                QuickTradeFragment.this.showGuideStepFour(true, true, false, true);
            }
        })).showIfNotAdded(this.getChildFragmentManager(), "guide");
    }

    private void confirmOrderBeforeMsg(final boolean isBuy) {
        // A closed product shows the closed dialog instead of ordering. Otherwise the loading
        // dialog appears and a cached pre-order message, if any, is shown first: confirming there
        // only hides the loading dialog, while continuing places the order. Without a cached
        // message the order goes out at once.
        if (this.handleClosedProduct()) {
            return;
        }

        if (this.getActivity() instanceof BaseActivity) {
            ((BaseActivity) this.getActivity()).showLoadingCancelable(null, true, false);
        }

        final OrderBeforeMsgObj beforeMsg = OrderBeforeCache.getInstance().getOrderBeforeData();

        if (beforeMsg != null) {
            OrderWarningHelper.getInstance().showOrderWarning((BaseActivity) this.getActivity(), beforeMsg, new OrderWarningHelper.WarningListener() {
                @Override
                public void onWarningConfirmed() {
                    QuickTradeFragment.this.hideNetLoadingProgressDialog();
                }

                @Override
                public void onWarningContinue(final OrderBeforeMsgObj data) {
                    QuickTradeFragment.this.submitOrder(isBuy);
                }
            });
        }

        else {

            this.submitOrder(isBuy);
        }
    }

    private void handleNoviceGuide(final boolean isGuideDlg, final NoviceGuideObj noviceGuideObj) {
        // Weak guide second stage. If bubble B-b-2-1 was not shown yet, it is saved and the guide
        // ends through showGuideStepFour in weak mode. Otherwise the step is cleared and only the
        // buy bubble is recomputed.
        if (!noviceGuideObj.isBubbleShown("B-b-2-1")) {
            this.accountViewModel.saveNoviceBubble("B-b-2-1");

            this.currentGuideStep = 2;

            this.showGuideStepFour(false, isGuideDlg, false, true);
        } else {
            this.currentGuideStep = -1;

            this.updateStepGuideVisibility(false, false);
        }
    }

    private void pushNoviceNotice() {
        // Only for flow one or account kind 2, and only while the novice process is not finished.
        // It saves the guide status with a scheme URL carrying the quick guide type as "strong";
        // creditAccountData must be set.
        final boolean isCredit = this.isFlowTypeOne() || TradeHelper.getAccountKind(this.getContext()) == 2;

        if (!isCredit || ModuleSwitch.isNoviceFinish()) {
            return;
        }

        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("strong", this.creditAccountData.getQuickGuideType());
        params.put("deviceType", "1");
        final String schemeUrl = SchemeRouter.buildSchemeUrl("optionTradeRR", params);
        GuideStepApi.INSTANCE.saveGuideStatus(schemeUrl, null, 1);
    }

    private void showGuideStepFour(final boolean isStrong, final boolean formerStep, final boolean detainClose, final boolean guideEnter) {
        // Strong entry settles the reports first. Coming from step three, it completes step three.
        // On a skip (detainClose), it completes every step still open: with currentGuideStep 2
        // that saves B-a-2-1 and B-a-3-1 without reporting a current step. Step four is then
        // reported and a show event logged that depends on flow and layout.
        if (isStrong) {
            if (formerStep) {

                this.reportStep(3, -1);
            }

            else if (detainClose) {
                // mark every step left out since the current one
                if (this.currentGuideStep == 1) {
                    this.reportStep(1, -1);
                    this.reportStep(2, -1);
                    this.reportStep(3, -1);
                } else if (this.currentGuideStep == 2) {
                    this.reportStep(2, -1);
                    this.reportStep(3, -1);
                } else if (this.currentGuideStep == 3) {

                    this.reportStep(3, -1);
                }
            }

            this.reportStep(4, 4);

            if (this.isFlowTypeOne()) {
                AnalyticsUtils.logEvent2(this.getContext(), "A8_qubig4_show");
            } else if (this.hasDeposit) {
                AnalyticsUtils.logEvent2(this.getContext(), "new_quis_page4_show_1");
            } else {
                AnalyticsUtils.logEvent2(this.getContext(), "new_quis_page4_show_2");
            }
        }
        // This runs for strong and weak entry alike. It ends the step sequence, hides the guide,
        // leaves the host's guide mode (state 1), then handles the entry bubbles and the bubble query, in that order.
        this.currentGuideStep = -1;
        this.updateStepGuideVisibility(false, true);

        if (this.getActivity() instanceof MainActivity) {
            ((MainActivity) this.getActivity()).setState(1);
        }

        this.handleGuideEnter(guideEnter);

        this.requestAccountInfo();
    }

    private void hideKeyboard(final View view) {
        // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, and "input_method" is the input method
        // service name.
        if (view != null) {

            ((InputMethodManager) this.requireActivity().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 2);
        }
    }
    private TextView amountTextSecond;

    /**
     * Called when the page shows, after activity results, and from bindObservers. Visitors get the
     * logged-out reset. Users get fresh user info, account data, simulation account, cycles,
     * products, home index, red dots, the popup list and a debounced novice query. Vouchers and
     * risk tips need a product, so on the first load onProductListLoaded requests them instead.
     * The unreceived credit and the chart reload run in both cases.
     */
    private void refreshTradeData(String tag) {
        if (optionTradeViewModel == null) {
            return;
        }
        NoviceGiftIcon.showNoviceGift(getActivity(),"17");
        if (!TradeHelper.isLoggedIn(getContext())) {
            resetOnLoginChange(false);
        } else {
            userInfo = TradeHelper.getUserInfo(getContext());
            // A visitor guide dialog left over from before login is closed here.
            if (registerGuideDlg != null && registerGuideDlg.isShowing()) {
                registerGuideDlg.dismiss();
                registerGuideDlg = null;
            }
            tipBubble.setVisibility(View.GONE);
            showLoginState();
            AccountInfoManager.getInstance().requestAccountInfo();
            if (optionTradeViewModel != null) {
                optionTradeViewModel.loadUserSimulation();
            }
            if (optionTradeViewModel != null) {
                optionTradeViewModel.loadInit();
                optionTradeViewModel.loadTradeProducts();
                optionTradeViewModel.loadHomeIndex();
            }
            if (tradeProduct != null && optionTradeViewModel != null) {
                optionTradeViewModel.loadVouchers(tradeProduct.getContract());
                optionTradeViewModel.loadRiskCountdown(tradeProduct.getContract());
            }
            if (userViewModel != null) {
                userViewModel.refreshRedDot(String.valueOf(ConfigHolder.Companion.getRedDotParam()));
            }
            scheduleRefresh(false);
            loadPopupList();
        }
        if (userViewModel != null) {
            userViewModel.loadUnReceiveCredit();
        }
        // 刷新图表
        Fragment optionChartFragment = getChildFragmentManager().findFragmentById(R.id.frag_chart_container);
        if (optionChartFragment instanceof KLineFragment2) {
            ((KLineFragment2) optionChartFragment).load();
        }
    }

    private void updateLevelsSelect(boolean isChangeProduct) {
        // On a product change, the selector hides for closed products and for products the current
        // mode cannot trade. It then shows one preset each: a take-profit label of profitRate
        // times 100 and a stop-loss label of "100". For profitRate 0.85 the label is "85", and the
        // rate passed on is 1 - 0.85 = 0.15; an unparsable result gives 0.0.
        if (tradeProduct == null) {
            return;
        }
        if (isChangeProduct) {
            // 切换到交易或模拟账户的时候，需要判断产品类型,不同账户只能显示对应的产品
            if (!TextUtils.isEmpty(tradeProduct.getTradeMode()) && (tradeMode != 1 && !"1".equals(tradeProduct.getTradeMode()) || tradeMode == 1 && !"2".equals(tradeProduct.getTradeMode()))) {
                levelsSelectView.setVisibility(View.GONE);
                return;
            }

            // 产品闭市时隐藏价格选择栏
            if ("2".equals(tradeProduct.getIsClosed())) {
                levelsSelectView.setVisibility(View.GONE);
                return;
            }
        }

        List<PercentPointConfig> profitPointList = new ArrayList<>();
        String percent = tradeProduct.getProfitRate();
        profitPointList.add(new PercentPointConfig(true, DecimalUtils.multiply(percent, "100"), String.valueOf(tradeProduct.getStopProfitPoint())));
        List<PercentPointConfig> lossPointList = new ArrayList<>();
        lossPointList.add(new PercentPointConfig(true, "100", String.valueOf(tradeProduct.getStopLossPoint())));

        double reversePercentValue = NumberUtils.toDouble(DecimalUtils.subtract("1", tradeProduct.getProfitRate()), 0.0);
        String amount = selectedAmount;
        // 从产品信息取profitRate
        levelsSelectView.setDataListAndSelectIndex(profitPointList, lossPointList, 0, 0,// 止盈选择，止损选择
                DecimalUtils.parse(amount),
                reversePercentValue,
                tradeProduct.getStopProfitPoint(), tradeProduct.getStopLossPoint(), balanceErrorText.getVisibility() == View.VISIBLE);
    }

    private String getCurrentVolume() {
        // Picks the balance of the active mode and rounds it to two places; an unknown mode gives
        // "0".
        String volume = "0";
        if (tradeMode == 1) { // 模拟账户
            volume = lastSellCount;
        } else if (tradeMode == 0) { // 交易账户
            volume = getFreeMargin();
        } else if (tradeMode == 2) { // 信用
            volume = balanceAmount;
        }
        return DecimalUtils.round(volume, 2);
    }

    private void updateStepGuideVisibility(boolean forceHide, boolean clearLastStep) {
        // Checks run in order: a forced hide, any active strong step, and a visitor each hide the
        // bubble. A logged-in user sees it only when shouldShowBuyBubble agrees and the buy area
        // is visible. When it stays hidden and clearLastStep is set, guide model 2 is saved.
        if (tipBubbleLayout == null) {
            return;
        }
        if (forceHide) {
            tipBubbleLayout.setVisibility(View.GONE);
            return;
        }
        if (currentGuideStep != -1) {
            tipBubbleLayout.setVisibility(View.GONE);
            return;
        }
        if (TradeHelper.isLoggedIn(getContext())) {
            if (shouldShowBuyBubble() && actionView.getVisibility() == View.VISIBLE) {
                tipBubbleLayout.setVisibility(View.VISIBLE);
                return;
            }
            tipBubbleLayout.setVisibility(View.GONE);
            if (clearLastStep) {
                NoviceGuideStore.INSTANCE.saveGuideModel(getContext(), 2);
            }

        } else {
            tipBubbleLayout.setVisibility(View.GONE);
        }
    }

    private String getTradeTypeLabel() {
        // Mode 1 and any unknown mode use the demo label.
        String typeText = getResources().getString(R.string.s6_473);
        if (tradeMode == 2) {
            typeText = getResources().getString(R.string.s6_679);
        } else if (tradeMode == 0) {
            typeText = getResources().getString(R.string.s6_284);
        }
        return typeText;
    }

    private void updateRegisterGuide() {
        // Visitors on the quick tab get the register guide dialog once. While it shows it is
        // refreshed instead of opened again, and its dismiss listener clears the reference.
        // Logged-in users have it dismissed.
        if (!TradeHelper.isLoggedIn(getContext())) {
            if (registerGuideDlg != null && registerGuideDlg.isShowing()) {
                registerGuideDlg.refresh();
            } else if (registerGuideDlg == null && "QUICK".equals(NoviceGiftIcon.getCheckTag())) {
                registerGuideDlg = VisitorRewardDialog.Companion.newInstance(false, true, false,17);
                registerGuideDlg.setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        registerGuideDlg = null;
                    }
                });
                registerGuideDlg.show(getChildFragmentManager(), "optionRegisterGuideDlg");

            }
        } else {
            if (registerGuideDlg != null) {
                registerGuideDlg.dismiss();
            }
        }
    }

    private void scheduleRefresh(boolean isFirstEnter) {
        // Debounces the novice status query: each call drops a pending one and posts again, so two
        // calls 200 ms apart lead to one query one second after the second call.
        bottomLayout.removeCallbacks(pendingRefresh);
        bottomLayout.postDelayed(pendingRefresh, 1000);
    }

    private String getDefaultAmount() {
        // Uses the last voucher amount of the product, else the credit info's possibleNo, else
        // "0".
        String defaultAmount = "0";
        if (tradeProduct != null && ListUtils.isNotEmpty(tradeProduct.getVoucherAmounts())) {
            defaultAmount = tradeProduct.getVoucherAmounts().get(tradeProduct.getVoucherAmounts().size() - 1);
        } else if (amountSource != null) {
            defaultAmount = NumberUtils.formatOrDefault(amountSource.getPossibleNo(), "0");
        }
        return defaultAmount;
    }

    private void onProductListLoaded(List<TradeProduct> tradeProductList) {
        // An empty or missing list changes nothing. Among closed products it finds the earliest
        // start time and sets a timer that reloads the list at that moment; for closed products
        // opening at times 500 and 1000, the timer targets 500. An unparsable time reads as 0, and
        // a result of 0 or a time already passed sets no timer.
        if (tradeProductList == null || tradeProductList.isEmpty()) {
            return;
        }
        cachedValue = null;
        for (TradeProduct tradeProduct : tradeProductList) {
            // 只取闭市产品的最早开盘时间
            if ("2".equals(tradeProduct.getIsClosed())) {
                String openTime = tradeProduct.getStartTime();
                if (cachedValue == null) {
                    cachedValue = openTime;
                } else {
                    long longValue = NumberUtils.toLong(openTime, 0);
                    long cachedLong = NumberUtils.toLong(cachedValue, 0);
                    if (longValue < cachedLong) {
                        cachedValue = openTime;
                    }
                }
            }
        }
        long splitTime = NumberUtils.toLong(cachedValue, 0);
        if (splitTime > 0) {
            // Any earlier timer is cancelled so only one reload is pending.
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
            refreshTimer = new Timer();
            long currentTimeMillis = System.currentTimeMillis();
            long delayMillis = splitTime - currentTimeMillis;
            if (delayMillis >= 0) {
                // 到开盘时间时重新加载产品列表
                refreshTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (optionTradeViewModel != null) {
                            optionTradeViewModel.loadTradeProducts();
                        }
                    }
                }, delayMillis);
            }
        }
        // The shared list is refilled in place, so dialogs and lookups reading getProductList see
        // the new data.
        optionTradeManager.getProductList().clear();
        LogUtil2.error(TAG, "tradeProductList =" + tradeProductList);
        optionTradeManager.getProductList().addAll(tradeProductList);

        // With a product already chosen, only its fresh copy is taken over and the picker
        // refreshed; amounts and chart stay. Quote subscriptions are replaced 800 ms later.
        if (tradeProduct != null) {
            for (TradeProduct tempProduct : tradeProductList) {
                if (tempProduct.getContract().equals(tradeProduct.getContract())) {
                    tradeProduct = tempProduct;
                    optionTradeManager.setCurrentProduct(tempProduct);
                    showBuyBubbleIfNeeded();
                    Fragment optionChartFragment = getChildFragmentManager().findFragmentById(R.id.frag_chart_container);


                    if (optionChartFragment != null && (optionChartFragment instanceof KLineFragment2)) {
                        ((KLineFragment2) optionChartFragment).setCurrentProduct(tradeProduct);
                    }
                    break;
                }
            }
            if (bottomLayout != null) {
                bottomLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MarketSocketManager.getInstance().replaceWith(optional);
                    }
                }, 800);
            }
            if (productDialog != null && productDialog.isDialogShowing()) {
                productDialog.refreshProducts();
            }
            return;
        }

        // First load: the first product becomes current, the chart is built, the hold list is
        // fetched 800 ms later, quotes are subscribed, and the first amount for the mode is
        // selected.
        tradeProduct = tradeProductList.get(0);
        showBuyBubbleIfNeeded();
        optionTradeManager.setCurrentProduct(tradeProduct);

        optional = tradeProduct.getOptional4OptionTrade();


        //chart
        showChartFragment(createChartFragment(cycleCode, true));
        if (bottomLayout != null) {
            bottomLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshOptionCache(false);
                    LogUtil2.debug(TAG, "app/option/exchange/trade/hold/list >>> 2");
                    HoldPositionManager.getInstance().fetchHoldList("firstQuestHold");
                }
            }, 800);
        }
        MarketSocketManager.getInstance().replaceWith(optional);

        bindProduct();
        List<String> amounts;

        //金额选择
        if (tradeMode == 2) {
            amounts = tradeProduct.getVoucherAmounts();
        } else {
            amounts = tradeProduct.getAmounts();
        }
        if (ListUtils.isNotEmpty(amounts)) {
            selectedAmount = amounts.get(0);
            selectedAmountIndex2 = 0;
        }
        amountText.setText(CurrencyUtil.INSTANCE.formatWithCurrentSymbol(selectedAmount));
        if (amountTextSecond != null) {
            amountTextSecond.setText(CurrencyUtil.INSTANCE.formatWithCurrentSymbol(selectedAmount));
        }
        refreshTradeState(true, false);
        optionTradeViewModel.loadRiskCountdown(tradeProduct.getContract());
        optionTradeViewModel.loadVouchers(tradeProduct.getContract());
        // Seeds the quote's sell price from the product so near orders have a price before the
        // first socket quote.
        optional.setSellone(tradeProduct.getSell());
        optionTradeManager.updateNearOrders(optional);
        updateProfitDisplay(tradeProduct.getSell(), true);
        refreshTradeState();
    }


    private void updateProfitDisplay(String sell, boolean isUpdateBtnPrice) {
        // Example with profitRate 0.85 and amount "100": profitPercentText reads "+85%",
        // lossPercentText shows the currency amount 85, hintText "-100%", and balanceText the
        // currency amount 100. Button prices change only when isUpdateBtnPrice is true.
        if (tradeProduct == null) {
            return;
        }
        if (isUpdateBtnPrice) {
            buyPriceText.setText(sell);
            sellPriceText.setText(sell);
        }
        if (tradeProduct != null) {
            String profit = DecimalUtils.multiply(tradeProduct.getProfitRate(), "100");//计算盈利率
            profit = "+" + DecimalUtils.stripTrailingZeros(profit) + "%";
            String hint = DecimalUtils.multiply(tradeProduct.getProfitRate(), selectedAmount);//计算盈利金额
            hint = DecimalUtils.stripTrailingZeros(hint);
            hint = CurrencyUtil.INSTANCE.formatWithCurrentSymbol(hint);
            String balance = selectedAmount;
            balance = CurrencyUtil.INSTANCE.formatWithCurrentSymbol(balance);
            profitPercentText.setText(profit);
            lossPercentText.setText(hint);
            hintText.setText("-100%");
            balanceText.setText(balance);
        } else {
            profitPercentText.setText("--");
            lossPercentText.setText("--");
            hintText.setText("--");
            balanceText.setText("--");
        }


    }

    private void refreshAmountDisplay() {
        // Resets the amount to the first entry of the mode's list (voucher amounts in mode 2) and
        // passes it to the manager; an empty list keeps the old amount. It ends in
        // refreshTradeState(true, false), which rechecks availability.
        if (tradeProduct != null) {
            List<String> amounts;
            if (tradeMode == 2) {
                amounts = tradeProduct.getVoucherAmounts();
            } else {
                amounts = tradeProduct.getAmounts();
            }
            if (ListUtils.isNotEmpty(amounts)) {
                selectedAmount = amounts.get(0);
                selectedAmountIndex2 = 0;
            }
            amountText.setText(CurrencyUtil.INSTANCE.formatWithCurrentSymbol(selectedAmount));
            if (amountTextSecond != null) {
                amountTextSecond.setText(CurrencyUtil.INSTANCE.formatWithCurrentSymbol(selectedAmount));
            }
            optionTradeManager.setSelectedAmount(selectedAmount);
            refreshTradeState(true, false);
        }
    }

    private void reportStep(int completeStep, int currentStep) {
        // A negative currentStep skips the step report and only saves bubbles. Flow one reports to
        // the server, with an empty URL for step four. Otherwise account kinds 1 and 3 store
        // protocol and step locally, and kind 2 saves on the server.
        if (currentStep >= 0) {//判断是否指定step
            HashMap<String, String> map = new HashMap<>();
            map.put("step", String.valueOf(currentStep));
            map.put("strong", "1");

            map.put("deviceType", "1");
            String url = SchemeRouter.buildSchemeUrl("optionTradeRR", map);
            if (isFlowTypeOne()) {
                if (currentStep == 4) {
                    GuideStepApi.INSTANCE.reportGuideStep("");
                } else {
                    GuideStepApi.INSTANCE.reportGuideStep(url);
                }
            } else {
                int accountType = TradeHelper.getAccountKind(getContext());
                if (accountType == 1 || accountType == 3) {
                    NoviceGuideStore guideStore = NoviceGuideStore.INSTANCE;
                    guideStore.saveGuideProtocol(getContext(), 2, url);
                    guideStore.saveGuideStep(getContext(), currentStep);
                } else if (accountType == 2) {
                    if (currentStep == 4) {
                        GuideStepApi.INSTANCE.saveGuideStatus(url, null, 1);
                        NoviceGuideStore.INSTANCE.saveGuideProtocol(getContext(), 2, url);
                    } else {
                        GuideStepApi.INSTANCE.saveGuideStep(url, null);
                    }
                    GuideStepApi.INSTANCE.saveGuideStep(url, null);
                }
            }

        }
        // A completed step n saves bubble "B-a-n-1", so reportStep(2, 3) saves "B-a-2-1".
        // Completing step four is not saved while the user has zero trades, and only that case
        // reads creditAccountData.
        if (completeStep != 4 || creditAccountData.getOptionTradeCount() != 0) {
            if (completeStep > 0) {
                accountViewModel.saveNoviceBubble("B-a-" + completeStep + "-1");
            }
        }
    }

    private int indexOfSelectedAmount(List<String> amounts) {
        // Returns the first position whose string equals selectedAmount, or -1 for no match or an
        // empty list; the amount dialog treats -1 as no selection.
        if (ListUtils.isNotEmpty(amounts)) {
            for (String amount : amounts) {
                if (amount.equals(selectedAmount)) {
                    return amounts.indexOf(amount);
                }
            }
        }
        return -1;
    }

    private void reportStepComplete(int completeStep) {
        // The step in the URL is currentGuideStep. Flow one reports it to the server, account
        // kinds 1 and 3 store it locally, and kind 2 saves it on the server.
        HashMap<String, String> map = new HashMap<>();
        map.put("step", String.valueOf(currentGuideStep));
        map.put("strong", "1");
        map.put("deviceType", "1");
        String url = SchemeRouter.buildSchemeUrl("optionTradeRR", map);
        if (isFlowTypeOne()) {
            GuideStepApi.INSTANCE.reportGuideStep(url);
        } else {
            int accountKind = TradeHelper.getAccountKind(getContext());
            if (accountKind == 1 || accountKind == 3) {
                NoviceGuideStore.INSTANCE.saveGuideProtocol(getContext(), 2, url);
            } else if (accountKind == 2) {
                GuideStepApi.INSTANCE.saveGuideStep(url, null);
            }
        }
    }


    private int getCurrentStepIndex() {
        // Returns the next strong step from the saved bubbles, newest first: B-a-4-1 gives 0
        // (done), B-a-3-1 gives 4, B-a-2-1 gives 3, B-a-1-1 gives 2, and none gives 1.
        // creditAccountData must be set.
        if (creditAccountData.isBubbleShown("B-a-4-1")) {
            return 0;
        } else if (creditAccountData.isBubbleShown("B-a-3-1")) {
            return 4;
        } else if (creditAccountData.isBubbleShown("B-a-2-1")) {
            return 3;
        } else if (creditAccountData.isBubbleShown("B-a-1-1")) {
            return 2;

        } else {
            return 1;

        }
    }


    private void updateTradeModeTabs() {
        // Selects the tab of the current mode, colours the balance (credit orange, real green,
        // demo theme text), and writes the label and the mode's balance with the app currency
        // symbol. It returns before touching views when not attached.
        if (!isAdded() || isDetached()) {
            return;
        }

        if (tradeMode == 0) {
            buyTab.setSelected(true);
            creditAccountTab.setSelected(false);
            demoAccountTab.setSelected(false);
        } else if (tradeMode == 1) {

            demoAccountTab.setSelected(true);
            creditAccountTab.setSelected(false);
            buyTab.setSelected(false);
        } else if (tradeMode == 2) {
            creditAccountTab.setSelected(true);
            buyTab.setSelected(false);
            demoAccountTab.setSelected(false);
        }

        if (accountBalanceText != null && accountBalanceText.getContext() != null) {
            accountBalanceText.setTextColor(ContextCompat.getColor(accountBalanceText.getContext(), getTradeColorRes()));
        }
        accountTypeText.setText(getTradeTypeLabel());
        String acctCurrency = AppSettings.getInstance().getCurrency();
        String balanceText = CurrencyUtil.INSTANCE.concatWithSymbol(acctCurrency, DecimalUtils.format(getCurrentVolume()));

        accountBalanceText.setText(balanceText);
    }

    private Button registerButton;
    private View investAmountView;
 // 真实账户
    private View portraitInvestView;
 // 模拟账户
    private TextView spslHintText;
    private View holdView;
    private View historyView;
    private View getCreditBalanceView;
    private View leverModelView;
    private TextView productNameText;
    CustomHorizontalScrollView productScrollView;
    private TextView depositText;
    private TextView helpText2;
    private ImageView rotationButton;
    View buyView;
    View sellView;
    StopProfitLossDialog spslDialog;
    View emptyLayout;
    private MeViewModel meViewModel;
    private TextView profitText;
    private MarqueeForeverTextView noticeMarqueeText;
    private ImageView riskTipCloseIcon;
    private MsgTipBubbleLayout creditTipBubble;
    private RelativeLayout messageLayout;
    private View topCashbackView;
    private View guideView;
    private View depositCashbackView;
    private View spslView;
    private ImageView productIcon;
    private TextView titleText;
    String investValue = "0";

    private void initListener() {
        // The arrow over the menu is recomputed on every scroll.
        chartScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                updateScrollArrow();
            }
        });
        accountScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Runs only while the credit tip shows; the new margin is applied in a post after
                // the scroll.
                if (tipBubble != null && tipBubble.getVisibility() == View.VISIBLE) {
                    int scrollX = accountScrollView.getScrollX();
                    tipBubble.post(new Runnable() {
                        @Override
                        public void run() {
                            // 气泡跟随信用账户标签的横向滚动位置
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tipBubble.getLayoutParams();
                            layoutParams.leftMargin = creditAccountTab.getLeft() - scrollX;
                            tipBubble.setLayoutParams(layoutParams);
                        }
                    });

                }
            }
        });
        investView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Opens the product page for the current contract.
                AnalyticsUtils.logEvent2(getContext(), "click_lever_model_closed_" + lastAmountKey);
                if (tradeProduct != null) {
                    ProductActivity.start(getContext(), tradeProduct.getContract());
                }
            }
        });
        // 顶部任务中心入口
        taskLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Visitors are sent to login with a register source recorded; users open the task
                // center.
                if (!TradeHelper.isLoggedIn(getActivity())) {
                    AnalyticsUtils.logEvent2(getContext(), "click_task_quick_0");
                    SpUtils.putString(getActivity(), "key_register_source", "order_gift_register");
                    LoginNavigator.INSTANCE.navigateToLogin(getContext());
                } else {
                    AnalyticsUtils.logEvent2(getContext(), "click_task_quick_1");
                    SchemeRouter.openScheme(getActivity(), "localTaskCenter");
                }
            }
        });
        // 顶部/底部 返佣引导入口
        cashbackEntrance.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AnalyticsUtils.logEvent2(getContext(), "click_top_credit_back");
                SchemeRouter.openScheme(getActivity(), ModuleSwitch.getCashbackEntranceUrl());
            }
        });
        creditMidBackLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AnalyticsUtils.logEvent2(getContext(), "click_deposit_credit_back");
                SchemeRouter.openScheme(getActivity(), ModuleSwitch.getCashbackEntranceUrl());
            }
        });
        // 消息入口
        bottomLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (!TradeHelper.isLoggedIn(getActivity())) {
                    // 未登录兜底
                    AnalyticsUtils.logEvent2(getContext(), "click_message_quick_0");
                    SpUtils.putString(getActivity(), "key_register_source", "order_message_register");
                    LoginNavigator.INSTANCE.navigateToLogin(getContext());
                } else {
                    AnalyticsUtils.logEvent2(getContext(), "click_message_quick_1");
                    // 已登录：进入消息列表
                    NoticeCenterAct.start(v.getContext());
                }
            }
        });
        // 点击切换 TAB
        buyTab.setOnClickListener(v -> {
            com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
            AnalyticsUtils.logEvent2(getContext(), "click_real_tab_quick");
            onUserTypeChanged(0);
        });
        creditAccountTab.setOnClickListener(v -> {
            com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
            AnalyticsUtils.logEvent2(getContext(), "click_credit_tab_quick");
            onUserTypeChanged(2);
        });
        demoAccountTab.setOnClickListener(v -> {
            com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
            AnalyticsUtils.logEvent2(getContext(), "click_demo_tab_quick");
            // A lock icon in the end drawable slot means demo is locked. With home data, a dialog
            // names the unlock deposit and offers deposit or OK; without it nothing opens, though
            // the show event is still logged. Without the lock, the page switches to demo.
            if (demoAccountTab.getCompoundDrawables()[2] != null && ActivityUtils2.isActivityValid(getActivity())) {
                if (balanceInfo != null) {
                    DialogHelper.showNightDualButtonDialog(getActivity(),
                            getString(R.string.s6_658, CurrencyUtil.INSTANCE.concatWithCurrentSymbol(balanceInfo.getDemoLockAmount())),
                            getResources().getString(R.string.s10_9),
                            getResources().getString(R.string.s6_122),
                            (dialog, v12) -> {
                                AnalyticsUtils.logEvent2(getContext(), "click_deposit_demo_account");
                                CashInAct.launchCashIn(getContext(), "quick_demo_deposit_new");
                                dialog.dismiss();

                            }, (dialog, v13) -> {
                                AnalyticsUtils.logEvent2(getContext(), "click_ok_demo_account");
                                dialog.dismiss();
                            });
                }
                AnalyticsUtils.logEvent2(getContext(), "show_unlock_demo_account");
            } else {
                onUserTypeChanged(1);
            }
        });
        // 切换产品
        guideStepText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Reloads products so the picker opens with fresh data; onProductListLoaded
                // refreshes the picker while it shows.
                AnalyticsUtils.logEvent2(getContext(), "click_symbol_quick");
                if (optionTradeViewModel != null) {
                    optionTradeViewModel.loadTradeProducts();
                }
                productDialog = QuickTradeProductDlg.newInstance("quick", false, null);
                productDialog.showIfNotAdded(getChildFragmentManager(), "quick");
            }
        });
        // 切换金额
        selectAmountLineView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Opens the amount list for the current mode with the selected index (-1 if the
                // amount is not in the list) and the mode's balance. The amounts must be an
                // ArrayList for the cast. A pick updates the amount everywhere, reruns the panel
                // with selectAmtChange true, and recomputes the profit figures without touching
                // button prices.
                AnalyticsUtils.logEvent2(getContext(), "click_invest_quick_" + lastAmountKey);
                if (tradeProduct != null) {
                    // 获取 selectAmts 与默认 index
                    List<String> amounts = tradeMode == 2 ? tradeProduct.getVoucherAmounts() : tradeProduct.getAmounts();
                    int selectAmountIndex = indexOfSelectedAmount(amounts);
                    // 打开 SelectAmountListDialog
                    Bundle args = new Bundle();
                    args.putStringArrayList("selectAmts", (ArrayList<String>) amounts);
                    args.putInt("selectAmountIndex", selectAmountIndex);
                    args.putString("balance", getCurrentVolume());
                    args.putBoolean("isRealAccount", tradeMode == 0);
                    args.putInt("accountType", tradeMode);
                    args.putBoolean("isDisableGt", false);
                    SelectAmountListDialog.show(getChildFragmentManager(), args, new SelectAmountListDialog.OnItemSelectListener() {
                        @Override
                        public void onItemSelect(Object item, View view, int pos) {
                            selectedAmount = (String) item;
                            optionTradeManager.setSelectedAmount(selectedAmount);
                            selectedAmountIndex = pos;
                            amountText.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(selectedAmount));
                            if (amountTextSecond != null) {
                                amountTextSecond.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(selectedAmount));
                            }
                            refreshTradeState(true, false);
                            if (tradeProduct != null) {
                                updateProfitDisplay(tradeProduct.getSell(), false);
                            }
                        }

                    });
                }
            }
        });
        // Second amount row, present only in the layout without hasDeposit; it opens the same
        // dialog.
        if (!hasDeposit) {
            portraitInvestView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    AnalyticsUtils.logEvent2(getContext(), "click_invest_quick_" + lastAmountKey);
                    if (tradeProduct != null) {
                        // 获取 selectAmts 与默认 index
                        List<String> amounts = tradeMode == 2 ? tradeProduct.getVoucherAmounts() : tradeProduct.getAmounts();
                        int selectAmountIndex = indexOfSelectedAmount(amounts);
                        // 打开 SelectAmountListDialog
                        Bundle args = new Bundle();
                        args.putStringArrayList("selectAmts", (ArrayList<String>) amounts);
                        args.putInt("selectAmountIndex", selectAmountIndex);
                        args.putString("balance", getCurrentVolume());
                        args.putBoolean("isRealAccount", tradeMode == 0);
                        args.putInt("accountType", tradeMode);
                        args.putBoolean("isDisableGt", false);
                        SelectAmountListDialog.show(getChildFragmentManager(), args, new SelectAmountListDialog.OnItemSelectListener() {
                            @Override
                            public void onItemSelect(Object item, View view, int pos) {
                                selectedAmount = (String) item;
                                optionTradeManager.setSelectedAmount(selectedAmount);
                                selectedAmountIndex = pos;
                                amountTextSecond.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(selectedAmount));
                                amountText.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(selectedAmount));
                                refreshTradeState(true, false);
                                if (tradeProduct != null) {
                                    updateProfitDisplay(tradeProduct.getSell(), false);
                                }
                            }

                        });
                    }
                }
            });
        }
        cashRechargeText.setText(getString(R.string.s6_16) + ">");
        // 上金
        cashRechargeText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Logs with the layout suffix and opens cash-in with a fixed source.
                AnalyticsUtils.logEvent2(getContext(), "click_deposit_real_balance_" + lastAmountKey);
                CashInAct.launchCashIn(getContext(), "quick_real_deposit_1");
            }
        });
        // 引导 buy
        amountRowView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Visitors go to login. In mode 2 the credit terms popup shows first while it has
                // content; clicking it clears it, so the next tap places the order.
                AnalyticsUtils.logEvent2(getContext(), "click_buy_quick_" + lastAmountKey);
                if (!TradeHelper.isLoggedIn(getContext())) {
                    AnalyticsUtils.logEvent2(getContext(), "click_buy_guest_qucik");
                    SpUtils.putString(getContext(), "key_register_source", "quick_trade_register");
                    LoginNavigator.INSTANCE.navigateToLogin(getContext());
                } else {
                    if (tradeMode == 2 && popupObj != null && StringUtils2.isNotEmpty(popupObj.getContent())) {
                        showCreditTermsPop(true);
                    } else {
                        confirmOrderBeforeMsg(true);
                    }
                }
            }
        });
        // 引导 sell
        chartView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Same flow as buy, with side sell.
                AnalyticsUtils.logEvent2(getContext(), "click_sell_quick_" + lastAmountKey);
                if (!TradeHelper.isLoggedIn(getContext())) {
                    AnalyticsUtils.logEvent2(getContext(), "click_sell_guest_qucik");
                    SpUtils.putString(getContext(), "key_register_source", "quick_trade_register");
                    LoginNavigator.INSTANCE.navigateToLogin(getContext());
                } else {
                    if (tradeMode == 2 && popupObj != null && StringUtils2.isNotEmpty(popupObj.getContent())) {
                        showCreditTermsPop(false);
                    } else {
                        confirmOrderBeforeMsg(false);
                    }
                }
            }
        });

        // 历史
        emptyView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Visitors go to login; users open the trade history.
                if (!TradeHelper.isLoggedIn(getContext())) {
                    AnalyticsUtils.logEvent2(getContext(), "click_history_quick_0");
                    LoginNavigator.INSTANCE.navigateToLogin(getContext());
                } else {
                    AnalyticsUtils.logEvent2(getContext(), "click_history_quick_1");
                    QuickTradeHistoryAct.launch(getContext());
                }
            }
        });
        // 入金
        depositView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The cash-in source encodes layout and mode; for example, mode 2 without
                // hasDeposit gives "quick_portrait_credit_account_1".
                if (TradeHelper.isLoggedIn(getContext())) {
                    AnalyticsUtils.logEvent2(getContext(), "click_deposit_quick_1");
                    String event = "";
                    if (hasDeposit) {
                        if (tradeMode == 0) {
                            event = "quick_portrait_real_account_2";
                        } else if (tradeMode == 2) {
                            event = "quick_portrait_credit_account_2";
                        } else if (tradeMode == 1) {
                            event = "quick_portrait_demo_account_2";
                        }
                    } else {
                        if (tradeMode == 0) {
                            event = "quick_portrait_real_account_1";
                        } else if (tradeMode == 2) {
                            event = "quick_portrait_credit_account_1";
                        } else if (tradeMode == 1) {
                            event = "quick_portrait_demo_account_1";
                        }
                    }
                    CashInAct.launchCashIn(getContext(), event);
                } else {
                    AnalyticsUtils.logEvent2(getContext(), "click_deposit_quick_0");
                    SpUtils.putString(getContext(), "key_register_source", "register_quick_vertical_screen");
                    LoginNavigator.INSTANCE.navigateToLogin(getContext());
                }
            }
        });
        // 游客注册
        actionButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Visitor sign-up button; the register source is recorded before login.
                SpUtils.putString(getContext(), "key_register_source", "register_quick_vertical_screen");
                AnalyticsUtils.logEvent2(getContext(), "click_register_quick_visitor");
                LoginNavigator.INSTANCE.navigateToLogin(getContext());
            }
        });
        // 持仓
        contentView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The holdings dialog gets the current mode.
                if (!TradeHelper.isLoggedIn(getContext())) {
                    AnalyticsUtils.logEvent2(getContext(), "click_order_quick_0");
                    LoginNavigator.INSTANCE.navigateToLogin(getContext());
                } else {
                    AnalyticsUtils.logEvent2(getContext(), "click_order_quick_1");
                    // 打开持仓列表
                    Bundle args = new Bundle();
                    args.putInt("accountType", tradeMode);
                    // The first callback moves the screen to the tapped order's product with
                    // source "hold". The second reports order changes back through onOptionUpdate.
                    holdDialog = QuickHoldDialogFragment.Companion.create(getChildFragmentManager(), args,
                            new Function1<OptionTradeOrder, Unit>() {
                                @Override
                                public Unit invoke(OptionTradeOrder optionTradeOrder) {
                                    selectOrderProduct(optionTradeOrder, "hold");
                                    return null;
                                }
                            }, QuickTradeFragment.this::onOptionUpdate);
                    holdDialog.showFragment(getChildFragmentManager(), "hold");
                }
            }
        });
        // 引导领取模拟资金
        addDemoBalanceView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The result comes back through activityLauncher, where an OK with "update"
                // reloads the simulation account.
                AnalyticsUtils.logEvent2(getContext(), "click_add_demo_balance_" + lastAmountKey);
                Intent fIntWord = new Intent(getContext(), QuickAddSimulationAmountAct.class);
                fIntWord.putExtra("balance", getCurrentVolume());
                activityLauncher.launch(fIntWord);
            }
        });
        // 引导领取虚拟资金
        addDemoAccountView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AnalyticsUtils.logEvent2(getContext(), "click_add_demo_account");
                Intent fIntWord = new Intent(getContext(), QuickAddSimulationAmountAct.class);
                fIntWord.putExtra("balance", getCurrentVolume());
                activityLauncher.launch(fIntWord);
            }
        });
        // 横竖屏跳转
        arrowImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // OptionTradeMainAct answers with result code 291 and a bundle that
                // activityLauncher replays onto this page.
                AnalyticsUtils.logEvent2(getContext(), "click_rotation_btn_" + lastAmountKey);
                Intent intent = new Intent(getContext(), OptionTradeMainAct.class);
                intent.putExtra(OptionTradeMainAct.SOURCE_PAGE_KEY, "homeQuick");
                intent.putExtra("optionGuideShowHand", creditFlag);
                activityLauncher.launch(intent);
            }
        });
        // Builds the help label as text plus a clickable icon; every variant opens the same title
        // and description dialog. The transparent highlight keeps a tap from tinting the text.
        if (hasDeposit) {
            helpText.setHighlightColor(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color.transparent));
            Drawable d = ContextCompat.getDrawable(getContext(), R.drawable.ic_qa_9096bb_707479_24);
            SpannableUtils.with(helpText).append(getResources().getString(R.string.s6_219)).setFontSize(16).appendImage(d, 2)
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            TitleDescDialog dialog = new TitleDescDialog(widget.getContext(), widget.getContext().getString(R.string.s6_219), widget.getContext().getString(R.string.s6_239), widget.getContext().getString(R.string.s6_585));
                            dialog.show();
                        }
                    }).create();
        } else {
            helpText.setHighlightColor(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color.transparent));
            marketHintText.setHighlightColor(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color.transparent));
            Drawable d = ContextCompat.getDrawable(getContext(), R.drawable.icon_help_28_252c58_9498a3);

            SpannableUtils.with(helpText).append(getResources().getString(R.string.s6_20)).setFontSize(16).appendImage(d, 2)
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            TitleDescDialog dialog = new TitleDescDialog(widget.getContext(), widget.getContext().getString(R.string.s6_219), widget.getContext().getString(R.string.s6_239), widget.getContext().getString(R.string.s6_585));
                            dialog.show();
                        }
                    }).create();
            SpannableUtils.with(marketHintText).append(getResources().getString(R.string.s6_19)).setFontSize(16).appendImage(d, 2)
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            TitleDescDialog dialog = new TitleDescDialog(widget.getContext(), widget.getContext().getString(R.string.s6_219), widget.getContext().getString(R.string.s6_239), widget.getContext().getString(R.string.s6_585));
                            dialog.show();
                        }
                    }).create();
        }
        tipBubble.setMsgTipCallback(new MsgTipBubbleLayout.MsgTipCallback() {
            @Override
            public void onBubbleClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMoreClick(View v) {
                // Credit tip callbacks. Closing stores the per-user flag that updateCreditTips
                // reads, so the tip does not show again for that user.
                AnalyticsUtils.logEvent2(getContext(), "click_more_credit_layer");
                if (amountSource != null) {
                    // Uses the credit rule URL, with ApiConfig.URL_WHAT_IS_CREDIT_PAGE as the fallback.
                    // Nothing opens when amountSource is null.
                    WebActivity.startWithUrl(v.getContext(), "", NumberUtils.orDefault(amountSource.getCreditRuleUrl(), ApiConfig.URL_WHAT_IS_CREDIT_PAGE));
                }
            }

            @Override
            public void onCloseClick(View v) {
                AnalyticsUtils.logEvent2(getContext(), "click_ok_credit_layer");
                tipBubble.setVisibility(View.GONE);
                AppPrefs.store.put("key_quick_credit_tips" + UserInfoDao.getUserId(), Boolean.TRUE);
            }
        });
        amountCreditGetView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // With tasks enabled it opens the mission page; otherwise it switches to the real
                // account.
                AnalyticsUtils.logEvent2(getContext(), "click_get_credit_balance_" + lastAmountKey);
                if (ModuleSwitch.isShowTask()) {
                    SchemeRouter.openScheme(getContext(), "mission");
                } else {
                    onUserTypeChanged(0);
                }
            }
        });
        depositLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // With hasDeposit, the inline level selector toggles and is filled when shown.
                // Otherwise a dialog lists the same single presets.
                if (hasDeposit) {
                    if (levelsSelectView.getVisibility() == View.VISIBLE) {
                        levelsSelectView.setVisibility(View.GONE);
                    } else {
                        levelsSelectView.setVisibility(View.VISIBLE);
                        updateLevelsSelect(false);
                    }
                } else {
                    if (tradeProduct != null) {
                        // 打开止盈止损弹窗
                        Bundle args = new Bundle();
                        // Both lists below hold a single preset, and the dialog reports a pick
                        // only when the stop-loss list has more than one item, so these listeners
                        // are never called here; the dialog only shows the levels.
                        spslDialog = StopProfitLossDialog.Factory.newInstance(getChildFragmentManager(), args,
                                new StopProfitLossDialog.ItemClickListener() {
                                    @Override
                                    public void onItemClick(@Nullable Object item, @Nullable View view, int pos) {
                                    }
                                },
                                new StopProfitLossDialog.ItemClickListener() {
                                    @Override
                                    public void onItemClick(@Nullable Object item, @Nullable View view, int pos) {
                                    }
                                }
                        );

                        List<PercentPointConfig> spOptions = new ArrayList<>();
                        String returnRate = tradeProduct.getProfitRate();
                        // 止盈：按 profitRate × 100 作为百分比标签
                        spOptions.add(new PercentPointConfig(true, DecimalUtils.multiply(returnRate, "100"), String.valueOf(tradeProduct.getStopProfitPoint())));
                        List<PercentPointConfig> slOptions = new ArrayList<>();
                        slOptions.add(new PercentPointConfig(true, "100", String.valueOf(tradeProduct.getStopLossPoint())));

                        // Unlike the inline selector, the dialog gets 1 + profitRate: 0.85 gives
                        // 1.85, and an unparsable value gives 0.0.
                        double netRate = NumberUtils.parseDouble(DecimalUtils.add("1", tradeProduct.getProfitRate()), 0.0);
                        spslDialog.setData(getContext(), spOptions, slOptions, 0, 0, DecimalUtils.toDouble(selectedAmount),

                                netRate, tradeProduct.getStopProfitPoint(),
                                tradeProduct.getStopLossPoint(), balanceErrorText.getVisibility() == View.VISIBLE);
                        spslDialog.showDialog(getChildFragmentManager(), "spsl");
                    }
                }
            }
        });
        // 风险提示关闭按钮
        guideAuthCloseImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Saves today's date per user; the risk observer keeps the tip hidden while the
                // stored date equals today.
                if (userInfo != null) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    String date = format.format(new Date(System.currentTimeMillis()));
                    AppPrefs.store.put("key_user_risk_tip_content_close_time" + userInfo.getUserId(), date);
                }
                riskTipLayout.setVisibility(View.GONE);
            }
        });

        bindClickTracking();
    }

    View optionsLayout;
    private View balanceErrorLayout;
    Runnable refreshRunnable;
    int refreshCount;

    private List<TradeProduct> requestProductList() {
        // Blocking request used by the auto-refresh doWork. A failure returns null, which onResult
        // ignores.
        HttpResponse<List<TradeProduct>> respond = HttpClient.fetchListSyncByType("/app/option/exchange/trade/product/list", TradeProduct.class);
        if (respond.isSuccess()) {
            return respond.getData();
        }
        return null;
    }


    private void bindProduct() {
        // Loads icon, name and price. A numeric margin of zero or more is green with plus signs,
        // so margin "1.2" and mp "0.5" give "+1.2    (+0.5)"; a negative margin is red. A
        // non-numeric margin leaves the colours and margin text unchanged.
        Glide.with(this)
                .load(tradeProduct.getIcon())
                .into(currentProductImage);
        guideStepText.setText(tradeProduct.getName());
        productPriceText.setText(tradeProduct.getSell());
        if (DecimalUtils.isNumeric(tradeProduct.getMargin())) {
            if (DecimalUtils.toDouble(tradeProduct.getMargin()) >= 0) {
                productPriceText.setTextColor(getContext().getResources().getColor(R.color.color_00CB6F));
                productMargin.setTextColor(getContext().getResources().getColor(R.color.color_00CB6F));
                productMargin.setText("+" + tradeProduct.getMargin() + "    (+" + tradeProduct.getMp() + ")");
            } else {
                productPriceText.setTextColor(getContext().getResources().getColor(R.color.color_F42855));
                productMargin.setTextColor(getContext().getResources().getColor(R.color.color_F42855));
                productMargin.setText(tradeProduct.getMargin() + "    (" + tradeProduct.getMp() + ")");
            }
        }
    }

    private void checkGuide(boolean forced) {
        // Visitors are skipped. A finished guide only recomputes the bubble; otherwise the bubble
        // is hidden and the strong guide resumes at its step.
        if (!TradeHelper.isLoggedIn(getContext()))
            return;
        if (AppPrefs.instance.getBoolean("key_user_option_guide_finish" + TradeHelper.getUserId(getContext()), false)) {
            updateStepGuideVisibility(false, false);
        } else {
            updateStepGuideVisibility(true, false);
            resumeGuide();
        }
    }

    private void updateBalanceState() {
        // The balance is that of the account in use (real, demo or credit). Values that cannot be
        // parsed count as 0, so an empty selectedAmount sends any non-negative balance to
        // showInsufficientState.
        double tradeBalanceValue = NumberUtils.parseDouble(getCurrentVolume(), 0);
        double amountValue = NumberUtils.parseDouble(StringUtils2.cleanNumber(selectedAmount), 0);

        // Example: a balance of 50 with amount 100 goes to showBalanceState, and a balance of 100
        // with amount 100 goes to showInsufficientState.
        if (tradeBalanceValue < amountValue) {
            showBalanceState();
        } else {
            showInsufficientState();
        }
        updateStepGuideVisibility(false, false);
    }

    private void updateCashbackEntrance() {
        // Logs a show event every time the top entrance is made visible.
        if (ModuleSwitch.isShowTopCashbackEntrance()){
            cashbackEntrance.setVisibility(View.VISIBLE);
            AnalyticsUtils.logEvent(getContext(), "show_top_credit_back");
        }else {
            cashbackEntrance.setVisibility(View.GONE);
        }
    }

    private void updateBubbleVisibility() {
        // The bubble is only eligible when both the create panel and creditLayout show; INVISIBLE
        // otherwise keeps it ready for updateGuideBubble. updateStepGuideVisibility then has the
        // final say.
        if (balanceLayout.getVisibility() == View.VISIBLE && creditLayout.getVisibility() == View.VISIBLE) {
            tipBubbleLayout.setVisibility(View.VISIBLE);
        } else {
            tipBubbleLayout.setVisibility(View.INVISIBLE);
        }
        updateStepGuideVisibility(false, false);
        AnalyticsUtils.logEvent(requireContext(), "A8_two_bub_show");
    }

    private void hideBubble() {
        // Only a visible bubble is changed, and to INVISIBLE rather than GONE, which
        // updateGuideBubble treats as eligible to return.
        if (tipBubbleLayout.getVisibility() == View.VISIBLE) {
            tipBubbleLayout.setVisibility(View.INVISIBLE);
        }
    }

    // Shown when the balance does not cover the selected amount
    private void showBalanceState() {
        // The add-demo link shows only in demo mode.
        if (tradeMode == 1) {
            addDemoAccountView.setVisibility(View.VISIBLE);
        } else {
            addDemoAccountView.setVisibility(View.GONE);
        }
        // hasDeposit layout: credit mode swaps the buy area for the credit error with task or
        // no-task texts, demo shows the add-balance entry, and real keeps the buy area and turns
        // the error text into a deposit link.
        if (hasDeposit) {
            balanceErrorText.setVisibility(View.VISIBLE);
            if (tradeMode == 2) {
                depositLayout.setVisibility(View.GONE);
                addDemoBalanceView.setVisibility(View.GONE);
                actionView.setVisibility(View.GONE);
                balanceErrorLayout.setVisibility(View.VISIBLE);
                balanceErrorText.setText(getString(R.string.s6_688));
                if (ModuleSwitch.isShowTask()) {
                    creditBalanceMsgText.setText(getString(R.string.s6_655));
                    creditGetText.setText(getString(R.string.s6_656));
                } else {
                    creditBalanceMsgText.setText(getString(R.string.s6_657));
                    creditGetText.setText(getString(R.string.s42_173));
                }
                hideBubble();
            } else if (tradeMode == 1) {
                balanceErrorLayout.setVisibility(View.GONE);
                actionView.setVisibility(View.GONE);
                depositLayout.setVisibility(View.VISIBLE);
                addDemoBalanceView.setVisibility(View.VISIBLE);
                balanceErrorText.setText(getString(R.string.s6_210));
                hideBubble();
            } else {
                balanceErrorLayout.setVisibility(View.GONE);
                addDemoBalanceView.setVisibility(View.GONE);
                depositLayout.setVisibility(View.VISIBLE);
                actionView.setVisibility(View.VISIBLE);
                updateGuideBubble("32");
                TextViewUtils.applyColorLinks(balanceErrorText, getString(R.string.s6_751),
                        R.color.color_3D56FF_or_0D5DE4, false, message -> {
                            AnalyticsUtils.logEvent(getContext(), "click_deposit_real_balance_" + lastAmountKey);
                            CashInAct.launchCashIn(getContext(), "quick_real_deposit_2");
                            return false;
                        });
            }
        } else {
            // Other layout: credit and demo show the error layout, credit with the get-credit
            // entry and demo with add-balance, while real shows creditLayout together with the
            // cash error layout.
            balanceErrorText.setVisibility(View.VISIBLE);
            if (tradeMode == 2 || tradeMode == 1) {
                balanceErrorLayout.setVisibility(View.VISIBLE);
                creditLayout.setVisibility(View.GONE);
                hideBubble();
                if (tradeMode == 2) {
                    if (ModuleSwitch.isShowTask()) {
                        AnalyticsUtils.logEvent(getContext(), "show_task_credit_balance0_quick");
                        balanceErrorText.setText(getString(R.string.s6_655));
                        creditGetText.setText(getString(R.string.s6_656));
                    } else {
                        AnalyticsUtils.logEvent(getContext(), "show_notask_credit_balance0_quick");
                        balanceErrorText.setText(getString(R.string.s6_657));
                        creditGetText.setText(getString(R.string.s42_173));
                    }
                    amountCreditGetView.setVisibility(View.VISIBLE);
                    addDemoBalanceView.setVisibility(View.GONE);
                } else {
                    balanceErrorText.setText(getString(R.string.s6_210));
                    addDemoBalanceView.setVisibility(View.VISIBLE);
                    amountCreditGetView.setVisibility(View.GONE);
                }
            } else {
                balanceErrorLayout.setVisibility(View.GONE);
                creditLayout.setVisibility(View.VISIBLE);
                updateGuideBubble("1");
                depositLayout.setVisibility(View.GONE);
                cashBalanceErrLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showInsufficientState() {
        // Used both for visitors and when the balance covers the amount; it hides every error and
        // restores the buy area and the settings row.
        addDemoAccountView.setVisibility(View.GONE);
        if (hasDeposit) {
            balanceErrorLayout.setVisibility(View.GONE);
            balanceErrorText.setVisibility(View.GONE);
            depositLayout.setVisibility(View.VISIBLE);
            actionView.setVisibility(View.VISIBLE);
            addDemoBalanceView.setVisibility(View.GONE);
            updateGuideBubble("3");
        } else {
            balanceErrorLayout.setVisibility(View.GONE);
            cashBalanceErrLayout.setVisibility(View.GONE);
            depositLayout.setVisibility(View.VISIBLE);
            creditLayout.setVisibility(View.VISIBLE);
            updateGuideBubble("2");
        }
    }
    private View selectAmountLineView;
    View handClickAnimationView;
    private View investView;
    private AccountViewModel accountInfoViewModel;
    int currentType;
    private View creditLayout;
    private View cashBalanceErrLayout;

    private void initViews() {
        // Pads the root by the status bar height when hosted in a BaseActivity.
        if ((bottomView = rootView.findViewById(R.id.layout_root)) != null
                && getActivity() instanceof BaseActivity) {
            int marginTopHeight = ((BaseActivity) getActivity()).getStatusBarHeight();
            bottomView.setPadding(0,marginTopHeight,0,0);
        }
        

    /**************************** 新手奖励 ****************************/
        tipBubbleLayout = rootView.findViewById(R.id.guide_buy_bubble);
        newcomerBenefitView = rootView.findViewById(R.id.layout_newcomer);
        closeIcon = rootView.findViewById(R.id.img_newcomer);
        balanceLabel = rootView.findViewById(R.id.tv_red_newcomer);

        if (hasDeposit) {
            // After layout, the bubble's bottom margin is set to the sell view's height so it sits
            // above that view.
            tipBubbleLayout.post(new Runnable() {
                @Override
                public void run() {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tipBubbleLayout.getLayoutParams();
                    layoutParams.bottomMargin = chartView.getHeight();
                    tipBubbleLayout.setLayoutParams(layoutParams);
                }
            });
        }
        tipBubbleLayout.setMsgTipCallback(new MsgTipBubbleLayout.MsgTipCallback() {
            @Override
            public void onBubbleClick(View view) {
                AnalyticsUtils.logEvent2(view.getContext(), "A8_two_bub_click");
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMoreClick(View view) {

            }

            @Override
            public void onCloseClick(View view) {

            }
        });


        /**************************** 导航 ****************************/

        anchorView = rootView.findViewById(R.id.v_split_account);
        // Navigation and entry views; these ids are looked up in whichever layout onCreateView
        // inflated.
        arrowIcon = rootView.findViewById(R.id.rd_recharge);
        newcomerGuideView = rootView.findViewById(R.id.ctl_product);
        cashbackEntrance = rootView.findViewById(R.id.rl_credit_back);
        creditMidBackLayout = rootView.findViewById(R.id.rl_credit_mid_back);
        arrowView = rootView.findViewById(R.id.img_credit_back);
        creditIconImage = rootView.findViewById(R.id.iv_credit_icon);
        taskLayout = rootView.findViewById(R.id.layout_task_center);
        bottomLayout = rootView.findViewById(R.id.btn_msg_center);
        hintText2 = rootView.findViewById(R.id.tv_red_new);
        detailText = rootView.findViewById(R.id.tv_not_login_title);
        actionButton = rootView.findViewById(R.id.btn_sign);
        buyTab = rootView.findViewById(R.id.tb_cash_account);
        creditAccountTab = rootView.findViewById(R.id.tb_credit_account);
        demoAccountTab = rootView.findViewById(R.id.tb_demo_account);
        accountBalanceLayout = rootView.findViewById(R.id.rl_account_balance);
        chartScrollView = rootView.findViewById(R.id.hsv_menu_item);
        accountScrollView = rootView.findViewById(R.id.layout_account);
        contentFrame = rootView.findViewById(R.id.fl_item_menu_tri);

        createSuccessView = rootView.findViewById(R.id.optionTradeCreateSuccView);
        expandOrderInfoView = rootView.findViewById(R.id.optionTradeExpandOrderInfoView);
        // The expanded order view follows the same layout split.
        expandOrderInfoView.setShowModel(hasDeposit);

        actionView = rootView.findViewById(R.id.layout_buy_shell);


        creditBalanceMsgText = rootView.findViewById(R.id.tv_credit_balance_msg);
        balanceView = rootView.findViewById(R.id.skeleton_view);
        depositView = rootView.findViewById(R.id.rl_recharge);
        contentView = rootView.findViewById(R.id.rl_order);

        emptyView = rootView.findViewById(R.id.rl_history);

        accountBalanceText = rootView.findViewById(R.id.tv_account_balance); // 账户资金
        accountTypeText = rootView.findViewById(R.id.tv_account_type); //账户类型

        //信用账户引导气泡
        tipBubble = rootView.findViewById(R.id.line_credit_guide);

        // 当前产品图标
        currentProductImage = rootView.findViewById(R.id.img_current_product);
        // 当前产品名
        guideStepText = rootView.findViewById(R.id.tv_product_name);
        // 当前产品最新价
        productPriceText = rootView.findViewById(R.id.tv_product_price);
        productMargin = rootView.findViewById(R.id.tv_product_mp);
        // 购买金额
        amountText = rootView.findViewById(R.id.text_order_amount);

        helpIcon = rootView.findViewById(R.id.rd_main_topright_msgcenter);

        buyPriceText = rootView.findViewById(R.id.text_orderbuy_price);
        sellPriceText = rootView.findViewById(R.id.text_ordersell_price);

        amountRowView = rootView.findViewById(R.id.optiontrade_buy);
        chartView = rootView.findViewById(R.id.optiontrade_sell);

        arrowImage = rootView.findViewById(R.id.iv_rotate_screen);

        // 不支持期权交易提示
        infoView = rootView.findViewById(R.id.layout_not_support);

        // 账户余额不足
        balanceErrorLayout = rootView.findViewById(R.id.layout_balance_err);

        creditLayout = rootView.findViewById(R.id.layout_option_create);

        depositLayout = rootView.findViewById(R.id.layout_spsl);
        cashBalanceErrLayout = rootView.findViewById(R.id.layout_cash_balance_err);
        //产品已经关闭
        contentView2 = rootView.findViewById(R.id.layout_product_close);
        //产品已经关闭--提示语言
        closedHintText = rootView.findViewById(R.id.tv_product_closed);

        balanceLayout = rootView.findViewById(R.id.layout_create_panel);

        selectAmountLineView = rootView.findViewById(R.id.line_option_selectamount);


        if (!hasDeposit) {
            portraitInvestView = rootView.findViewById(R.id.error_option_selectamount);
            amountTextSecond = rootView.findViewById(R.id.text_order_amount_error);
        }

        notSupportText = rootView.findViewById(R.id.tv_not_support);

        balanceErrorText = rootView.findViewById(R.id.tv_balance_err);

        creditGetText = rootView.findViewById(R.id.tv_credit_get);

        addDemoBalanceView = rootView.findViewById(R.id.ll_amount_insufficient_add);

        amountCreditGetView = rootView.findViewById(R.id.ll_amount_credit_get);

        investView = rootView.findViewById(R.id.btn_goto_lever);

        cashRechargeText = rootView.findViewById(R.id.tv_cash_recharge);

        helpText = rootView.findViewById(R.id.tv_sp_title);

        marketHintText = rootView.findViewById(R.id.tv_sl_title);

        productTradeTimeText = rootView.findViewById(R.id.tv_product_trade_time);
        closedContractText = rootView.findViewById(R.id.tv_product_close_msg);

        addDemoAccountView = rootView.findViewById(R.id.tv_add_sim);

        exchangeRealAccountLayout = rootView.findViewById(R.id.ll_exchange_real_account);

        bottomHintText = rootView.findViewById(R.id.tv_exchange_tips);
        addDemoAccountView.setText(getResources().getString(R.string.s6_472) + ">");

/******************************* 收益info ************************************/

        profitPercentText = rootView.findViewById(R.id.tv_sp_point);
        hintText = rootView.findViewById(R.id.tv_sp_price);

        lossPercentText = rootView.findViewById(R.id.tv_sl_point);
        balanceText = rootView.findViewById(R.id.tv_sl_price);

        handClickAnimationView = rootView.findViewById(R.id.hand_click_animation_buy);

        // The level selector exists only in the hasDeposit layout.
        if (hasDeposit) {
            View spiltAnchorView = rootView.findViewById(R.id.view_spilt_stop_loss_or_profit);
            levelsSelectView = rootView.findViewById(R.id.optionTradeLevelsSelectView);
            levelsSelectView.setView_spilt_anchor(spiltAnchorView, false, tradeMode);
        }

        // The novice guide container lives in MainActivity; in any other host it stays null and
        // the overlay steps do nothing.
        if (getActivity() instanceof MainActivity)
            guideContainer = ((MainActivity) getActivity()).findViewById(R.id.ctl_novice_guide);

        marqueeText = rootView.findViewById(R.id.tv_guide_authentication);
        riskTipLayout = rootView.findViewById(R.id.rl_guide_authentication);
        guideAuthCloseImage = rootView.findViewById(R.id.iv_guide_authentication_close);
        // The saved mode is restored before the tabs are drawn. userInfo is set in onViewCreated
        // before initViews, so visitors keep mode 0.
        if (bottomLayout != null && userInfo != null) {
            tradeMode = com.brilaria.xtrendlite.app.AppPrefs.store.get("key_user_option_last_user_type"
                    + userInfo.getUserId(), 0);
            updateTradeModeTabs();
        }

        cycleRecyclerView = rootView.findViewById(R.id.recycleview_cycle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cycleRecyclerView.setLayoutManager(layoutManager);
        // Picking a cycle calls onCycleSelected with the cycle code.
        cycleAdapter = new CycleAdapter2(BakSourceConfig.cycles, true, this::onCycleSelected);
        cycleRecyclerView.setAdapter(cycleAdapter);

        amountText2 = rootView.findViewById(R.id.tv_stock_index);
        amountText2.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.color_9096bb_or_707479));
        Drawable drawable1 = getResources().getDrawable(R.drawable.stock_select_close);
        Drawable drawable2 = getResources().getDrawable(R.drawable.stock_select_open);

        KLineParamConfig.getMainNormals();

        amountText2.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.margin_5dp));

        amountText2.setText("SMA");
        amountText2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable1, null);

        // The indicator label opens the popup with the open and closed arrows.
        amountText2.setOnClickListener(view -> showLevelsPopup(drawable2, drawable1, view));

        initListener();
    }

    private void updateGuideBubble(String contractCode) {
        // Restores a bubble hidden as INVISIBLE only when the create panel and creditLayout both
        // show, and never over the not-supported panel.
        if (infoView.getVisibility() == View.VISIBLE)
            return;

        if (tipBubbleLayout.getVisibility() == View.INVISIBLE
                && balanceLayout.getVisibility() == View.VISIBLE
                && creditLayout.getVisibility() == View.VISIBLE) {
            tipBubbleLayout.setVisibility(View.VISIBLE);
        }
    }

    private boolean isAmountInsufficient() {

        // Account kind 0 relies on the home data's trade status; other kinds rely on the novice
        // trade count being 0 or less. Missing data gives false.
        if (com.brilaria.xtrendlite.service.TradeHelper.getAccountKind(getContext()) == 0) {
            if (balanceInfo != null && !balanceInfo.getOptionTradeStatus()) {
                return true;
            }
        } else {
            if (creditAccountData != null) {
                int countValue = creditAccountData.getOptionTradeCount();
                if (countValue <= 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean handleClosedProduct() {
        // For a closed product it shows a dialog with contract and hours, logs the show and
        // acknowledge events, and returns true so the order stops.
        if (tradeProduct != null && "2".equals(tradeProduct.getIsClosed())) {
            String msg = String.format(getString(R.string.s9_184),
                    StringUtils2.nullToEmpty(tradeProduct.getContract()),
                    DateUtils.formatTime(getContext(), StringUtils2.nullToEmpty(tradeProduct.getStartTime())) + "-"
                            + DateUtils.formatTime(getContext(), StringUtils2.nullToEmpty(tradeProduct.getEndTime())));
            DialogHelper.showStyledCenteredDialog(BaseActivity.getTopActivity(),
                    2, getResources().getColor(R.color.color_252C58_or_F2F4F7),
                    getString(R.string.s11_210), msg, getString(R.string.s1_55), true, new DialogModule.DialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, View v) {
                            OptionTradeTracker.trackKnowClosedDialog(getActivity());
                            dialog.dismiss();
                        }
                    });
            OptionTradeTracker.trackShowClosedDialog(getActivity());
            return true;
        }
        return false;
    }

    private void updateCreditTips() {
        // 只在登录状态且没有进行中的新手引导时显示信用账户提示
        if (com.brilaria.xtrendlite.service.TradeHelper.isLoggedIn(getContext()) && OptionTradeGuide.currentStep == -1) {
            // Shown until the user closes it. The post aligns it with the credit tab once laid
            // out: left margin at the tab's left edge and the pointer at half the tab's width.
            boolean hasShownTips = com.brilaria.xtrendlite.app.AppPrefs.store.get("key_quick_credit_tips" + UserInfoDao.getCurrentUserId(), Boolean.FALSE);
            if (!hasShownTips) {
                AnalyticsUtils.logEvent2(getContext(), "show_credit_account_layer");
                tipBubble.post(new Runnable() {
                    @Override
                    public void run() {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tipBubble.getLayoutParams();
                        tipBubble.setTipMargin(creditAccountTab.getWidth() / 2);
                        layoutParams.leftMargin = creditAccountTab.getLeft();
                        tipBubble.setLayoutParams(layoutParams);
                    }
                });
                tipBubble.setVisibility(View.VISIBLE);
            } else {
                tipBubble.setVisibility(View.GONE);
            }
        } else {
            tipBubble.setVisibility(View.GONE);
        }
    }

    private boolean shouldShowBuyBubble() {
        // Flow one: zero trades shows the bubble, and one trade shows it only while the buy-again
        // flag was never written. Other flows: only with no trade yet. Without novice data,
        // account kind 0 uses creditFlag unless the home data already records a trade. Everything
        // else hides it.
        if (creditAccountData != null) {
            if (creditAccountData.getFlowType() == 1) {
                if (creditAccountData.getOptionTradeCount() == 0) {
                    return true;
                } else if (creditAccountData.getOptionTradeCount() == 1 && userInfo != null) {
                    String showAgain = com.brilaria.xtrendlite.app.AppPrefs.store.get(
                            "key_user_quick_show_again_buy_bubble" + userInfo.getUserId(), "");
                    return StringUtils2.isEmpty(showAgain);
                }
            } else {
                if (creditAccountData.getOptionTradeCount() <= 0) {
                    return true;
                }
            }
        } else if (com.brilaria.xtrendlite.service.TradeHelper.getAccountKind(getContext()) == 0) {
            if (balanceInfo != null && balanceInfo.getOptionTradeStatus()) {
                return false;
            }
            return creditFlag;
        }
        return false;
    }

    private void showCreditTermsPop(boolean isBuyReq) {
        // Shows the stored popup. Clicking records it as shown and clears popupObj, so later taps
        // go to confirmOrderBeforeMsg.
        AnalyticsUtils.logEvent2(getContext(), "quick_credit_terms_pop_show");
        PopupDialogUtils.showPopupWithListener(getActivity(), popupObj, new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                PopupDialogUtils.recordPopupShown(getActivity(), popupObj);
                popupObj = null;
            }
        });
    }
    OptionTradeOrder currentOrder;

    private void onOpenOrderResult(HttpResponse response) {
        // Success handles the new order. Codes 30018 and 30026 fall to the last branch, the
        // insufficient-balance dialog. Other codes get their own dialog or toast, token errors go
        // to ErrorHandler, and the rest show a toast.
        hideNetLoadingProgressDialog();
        if (response.isSuccess()) {
            final OptionTradeOrder order = (OptionTradeOrder)response.getData();
            if (order != null) {
                //增加开仓次数
                if (creditAccountData != null) {
                    // Only non-demo orders raise the local trade count and rerun the entry
                    // bubbles, so demo orders never move the guide.
                    int optionCount = creditAccountData.getOptionTradeCount();
                    if (order.getIsTest() != 2)
                    {
                        creditAccountData.setOptionTradeCount(++optionCount);
                        handleGuideEnter(false);
                    }
                }

                if (balanceInfo != null && order.getIsTest() != 2) {
                    balanceInfo.setOptionTradeStatus(true);
                    creditFlag = false;
                }

                // The trade status has changed, so the chart guide info is updated before the success
                // view is shown for the new order.
                updateChartGuideInfo();
                // Demo orders also save guide model 2 when the bubble stays hidden.
                updateStepGuideVisibility(false, order.getIsTest() == 2);
                createSuccessView.setVisibility(View.VISIBLE);

                // 创建缩放动画
                ScaleAnimation scaleAnim = new ScaleAnimation(
                    0.5f, 1.0f,  // 起始缩放为0.5倍，结束缩放为1倍
                    0.5f, 1.0f,
                    0f, 0f);
                // The scale runs from 0.5 to 1 around pivot (0, 0), the view's top-left corner,
                // over 200 ms.
                scaleAnim.setDuration(200);
                createSuccessView.startAnimation(scaleAnim);

                createSuccessView.bindOrder(order, true);

                // For the product's first open order, that order is expanded in the chart and the
                // info view, and kept in bubbleObj for later chart rebuilds.
                boolean noBuyOrders = optionTradeManager.getCurrentProductBuyOrders().isEmpty();
                if (noBuyOrders) {
                    Fragment f =  getChildFragmentManager().findFragmentById(R.id.frag_chart_container);
                    if (f != null && f  instanceof KLineFragment2) {
                        KLineFragment2 kLineFragment2 = (KLineFragment2) f;
                        kLineFragment2.setExpandOptionTradeOrderObj(order);
                    }
                    bubbleObj = order;
                    expandOrderInfoView.setVisibility(View.VISIBLE);
                    expandOrderInfoView.bindOrder(false, order, this::onOptionUpdate);

                }

            }
            // Real and credit orders refresh account data, and credit orders also reload vouchers;
            // demo orders reload the simulation account.
            refreshOptionCache(true);

            if (this.tradeMode == 0 || this.tradeMode == 2) {
                AccountInfoManager.getInstance().refreshIfDisconnected();
                // 券弹窗
                if (order != null && "1".equals(order.getIsJuan()) && this.optional != null) {
                    AnalyticsUtils.logEvent2(this.getContext(), "quick_mode_open_sucess_layer_show");
                    optionTradeViewModel.loadVouchers(tradeProduct.getContract());
                }
            } else {
                hasShownGuide = true;
                optionTradeViewModel.loadUserSimulation();
            }

        } else if (!"30018".equals(response.getErrorCode()) && !"30026".equals(response.getErrorCode())) {
            if ("30029".equals(response.getErrorCode())) {
                OptionTradeGuideDialog dialog = new OptionTradeGuideDialog((BaseActivity)this.getActivity(), response.getErrorInfo());
            } else if ("80210".equals(response.getErrorCode())) {
                AnalyticsUtils.logEvent2(this.getContext(), "quick_credit_exceed_limit_toast_show");
                showCusToast(response.getErrorInfo());
            } else if ("20200".equals(response.getErrorCode())) {
                AnalyticsUtils.logEvent2(this.getContext(), "quick_credit_less_amount_pop_show");

                DialogModule dialog = new DialogModule.Builder(this.getContext(), com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle).setBackgroundResource(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f).setCancelable(true).setMargins(32, 24).setCloseIcon(ContextCompat.getDrawable(this.getContext(), R.drawable.dlg_ic_small_close), 0, 12, 12, 0, new LessAmountCloseListener(this)).setTitle(this.getResources().getString(R.string.s6_483), 18, ContextCompat.getColor(this.getContext(), com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF), 16, 0, 16, 0, new EmptyViewCallback(this)).setMessage(this.getString(R.string.s6_120), 16, ContextCompat.getColor(this.getContext(), R.color.color_9096BB_or_84888E), 16, 24, 16, 0).setPositiveButton(this.getString(R.string.s6_121), 16, ContextCompat.getColor(this.getContext(), R.color.color_FFFFFF), 0, new MissionClickListener(this)).setButtonMargins(24, 0, 24, 0).setBottomSpacing(32).setCanceledOnTouchOutside(false).build();
                DialogUtils.setWindowWidth350(dialog.getWindow());
                WindowUtils.beforeShow(dialog.getWindow());
                dialog.show();
                WindowUtils.afterShow(dialog.getWindow());
                WindowUtils.finishShow(dialog.getWindow());

            } else if ("80211".equals(response.getErrorCode())) {
                AnalyticsUtils.logEvent2(this.getContext(), "quick_credit_reverse_order_toast_show");
                showCusToast(response.getErrorInfo());
            } else if (!ErrorHandler.handleTokenError(this.getContext(), response.getErrorCode(), response.getErrorInfo())) {
                if ("20241".equals(response.getErrorCode())) {
                    DialogHelper.showStyledSingleButtonDialog(
                            getContext(),
                            1,
                            48,
                            32,
                            response.getErrorInfo(),
                            getResources().getString(R.string.s6_58),
                            new ProfileNavListener(this),
                            new DismissClickListener(this)
                    );
                } else if ("20208".equals(response.getErrorCode())) {
                    // error信息作为对话框内容传递
                    String dialogMessage = response.getErrorInfo();

                    DialogUtils.createNegPosDialog(
                            getActivity(),
                            dialogMessage,
                            getString(R.string.s10_51),
                            getString(R.string.s10_50),
                            true,
                            new Stage5Callback(this),
                            new Stage4Callback(this)
                    );
                } else if ("80816".equals(response.getErrorCode())) {
                    String subtitle = response.getErrorInfo();
                    // When the server sends the code itself as the message, the subtitle is left
                    // empty.
                    if ("80816".equals(subtitle)) {
                        subtitle = "";
                    }
                    com.brilaria.xtrendlite.moudle.trade.utils.DialogHelper.showStyledDialog(getContext(), 2, getResources().getString(R.string.s6_467), subtitle, getResources().getString(R.string.s6_466), getResources().getString(R.string.s6_486), new RetainDialogClickListener(this, subtitle), new MoreThan5GoListener(this));
                    AnalyticsUtils.logEvent2(this.getContext(), "show_bal_over5_ay_quick_pop");
                } else if ("80815".equals(response.getErrorCode())) {
                    AnalyticsUtils.logEvent2(this.getContext(), "show_bal_less5_ay_quick_pop");
                    String subtitle = response.getErrorInfo();
                    if ("80815".equals(subtitle)) {
                        subtitle = "";
                    }
                    com.brilaria.xtrendlite.moudle.trade.utils.DialogHelper.showStyledDialog(getContext(), 2, getResources().getString(R.string.s6_464), subtitle, getResources().getString(R.string.s6_466), getResources().getString(R.string.s22_73), new LessThan5LaterListener(this), new LessThan5GoListener(this));
                } else {
                    showCusToast(response.getErrorInfo());
                }
            }
        } else {
            DialogHelper.showStyledTitleDualButtonDialog(this.getContext(), 2, this.getResources().getString(R.string.s35_48), true, this.getResources().getString(R.string.s6_694), 1, this.getResources().getString(R.string.s10_9), this.getResources().getString(R.string.s6_122), new DepositClickListener(this), new LaterBalanceClickListener(this));
            AnalyticsUtils.logEvent2(this.getContext(), "show_balance_insufficient");
        }

    }

    private void showGuideBubble(GuideBubbleObj guideLevelBubbleObj) {
        // Source 1 bubbles are skipped once the user has traded today. The bubble hangs on the
        // quick tab of MainActivity, and go opens the trade scheme. After showing, the view model
        // is told via queryGuideLevelBubble with flag 1.
        if (guideLevelBubbleObj != null) {
            if (guideLevelBubbleObj.getQuerySource()==1 && guideLevelBubbleObj.getCurrentDayTraded()) {
                return;
            }

            final Activity activity = this.getActivity();
            if (activity instanceof MainActivity) {

                View hookView = this.getActivity().findViewById(R.id.tab_quick);

                if (guideContainer == null || hookView == null || activity.isFinishing()) {
                    return;
                }

                GuideOverlayHelper.showGotoLeverBubble((BaseActivity) activity, guideContainer, hookView, guideLevelBubbleObj, new SelectionListener() {
                    @Override
                    public void onSelect(int type) {
                        AnalyticsUtils.logEvent2(activity, "qutost_jump_bub_go");
                        SchemeRouter.openScheme(activity,"trade");
                    }
                    @Override
                    public void onCancel() {

                    }
                });
                AnalyticsUtils.logEvent2(activity, "A8_sttoqu_bub_close");
                if (accountViewModel != null) {
                    accountViewModel.queryGuideLevelBubble(guideLevelBubbleObj.getQuerySource(), 1);
                }
            }
        }
    }

    private void onPopupListResult(HttpResponse response) {
        // Notified orders join the shared pending queue; its head becomes currentOrder and is
        // checked with loadNotifyShow, whose answer goes to onCompensationResult.
        if (response.isSuccess()) {
            List data = (List) response.getData();
            if (data != null && !data.isEmpty()) {
                optionTradeManager.getPendingOrders().addAll(data);
                currentOrder = optionTradeManager.getPendingOrders().get(0);
                holdState = currentOrder.getGiftModel();

                optionTradeViewModel.loadNotifyShow(currentOrder);
            }
        }
    }

    private void showLoginState() {
        // Logged-in counterpart of resetPageViews for the top area; the show event is logged in
        // any case.
        if (taskLayout != null) {
            if (ModuleSwitch.isShowTask()) {
                taskLayout.setVisibility(View.VISIBLE);
            } else {
                taskLayout.setVisibility(View.GONE);
            }

            updateCashbackEntrance();

            updateMidCashbackEntrance();
            detailText.setVisibility(View.GONE);
            accountBalanceLayout.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
        }
        AnalyticsUtils.logEvent2(this.getContext(), "show_quick_login");
    }

    /**
     * 上报第4步完成；30秒内再次触发时直接进入第4步引导，否则弹出引导选择弹窗
     */
    private void onQuickTradeClicked() {
        // The step-four report is sent on every skip tap.
        reportStepComplete(4);
        if (lastClickTime != 0 && System.currentTimeMillis() - lastClickTime <= 30000L) {
            QuickTradeProductDlg dialog = productDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            this.showGuideStepFour(true, false, true, true);
            return;
        }
        lastClickTime = System.currentTimeMillis();
        DialogHelper.showStyledHeaderDualButtonDialog(
                this.getContext(),
                2,
                56,
                32,
                16,
                ContextCompat.getDrawable(this.getContext(), R.drawable.dlg_guide_top_img),
                this.getResources().getString(R.string.s6_746),
                this.getResources().getString(R.string.s6_747),
                this.getResources().getString(R.string.s6_748),
                this.getResources().getString(R.string.s6_749),
                //继续进行新手引导
                new DialogModule.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View view) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        // Continue reports the current step and shows it again.
                        reportStepComplete(currentGuideStep);
                        if (currentGuideStep == 1) {
                            QuickTradeFragment.this.showGuideStepOne();
                        } else if (currentGuideStep == 2) {
                            QuickTradeFragment.this.showGuideStepTwo(false);
                        } else if (currentGuideStep == 3) {
                            QuickTradeFragment.this.showGuideStepThree(false);
                        }
                    }
                },
            //直接进行交易
                new DialogModule.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View view) {

                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        if (productDialog != null) {
                            productDialog.dismiss();
                        }

                        // Skipping dismisses the picker and ends the strong guide as a skip.
                        QuickTradeFragment.this.showGuideStepFour(true, false, true, true);

                    }
                });

    }

    private void onCompensationResult(HttpResponse response) {
        // Processes the head of the pending queue. A "show" answer with compensation data opens
        // the compensation dialog; without it, the close dialog opens, the order is dropped and
        // the next one is checked. A "hide" answer just drops the head and moves on. Demo orders
        // reload the simulation account, others refresh account data.
        if (response.isSuccess()) {
            if (!TradeHelper.isLoggedIn(this.getContext())) {
                return;
            }

            Object data = response.getData();
            boolean isTest = false;
            if (data != null && ((ShowFlag) response.getData()).isShow()) {
                if (currentOrder != null) {

                    if (guideDialogHelper != null) {
                        guideDialogHelper.updateOrder(currentOrder);
                    }

                    CompensationObj obj = currentOrder.getCompensationModel();
                    isTest = currentOrder.getIsTest() == 2;
                    if (obj != null) {
                        LogUtil2.error(TAG, "亏损补偿快捷模式弹框");
                        CompensationDialog compensationDialog = new CompensationDialog((BaseActivity) QuickTradeFragment.this.getActivity(), currentOrder);
                        compensationDialog.show(new QuickTradeDismissListener(this));
                    } else {
                        LogUtil2.error(TAG, "以前的流程!!!");
                        final OptionTradeOrder shownOrder = currentOrder;
                        // shownOrder keeps the dialog's order, because currentOrder moves to the
                        // next queued order right below.
                        new QuickTradeCloseDialog(this, currentOrder, tradeMode).show(di -> this.onDialogDismissed(shownOrder));

                        optionTradeManager.getPendingOrders().remove(currentOrder);
                        if (ListUtils.isNotEmpty(optionTradeManager.getPendingOrders())) {
                            currentOrder = optionTradeManager.getPendingOrders().get(0);
                            optionTradeViewModel.loadNotifyShow(currentOrder);
                        }
                    }
                }

                LogUtil2.error(TAG, "展示弹窗");

                if (!isTest) {
                    AccountInfoManager.getInstance().refreshIfDisconnected();
                    LogUtil2.error(TAG, "展示弹窗===真实单子");
                } else {
                    hasShownGuide = true;
                    optionTradeViewModel.loadUserSimulation();
                    LogUtil2.error(TAG, "展示弹窗===模拟单子");
                }

            } else if (currentOrder != null) {
                optionTradeManager.getPendingOrders().remove(currentOrder);
                if (optionTradeManager.getPendingOrders().size() > 0) {
                    currentOrder = optionTradeManager.getPendingOrders().get(0);
                    optionTradeViewModel.loadNotifyShow(currentOrder);
                }
            }

        }
    }

    private void resetOnLoginChange(boolean isLogout) {
        // Runs on logout and when a refresh finds no login. Per-user state is cleared only on
        // logout or when a user had been loaded, so repeated visitor refreshes keep their state.
        // Dialogs and the overlay guide are closed, the visitor views are set, and cycles and
        // products are reloaded.
        currentGuideStep = -1;
        dialogType = -1;

        if (guideController != null) {
            guideController.dismiss();
            // Nulled after dismiss so the controller is not dismissed twice.
            guideController = null;
        }

        boolean needReset = isLogout || userInfo != null;

        if (needReset) {
            clearState();
        }

        // 清理对话框
        if (this.confirmDialog != null) {
            this.confirmDialog.dismiss();
            this.confirmDialog = null;
        }

        // 清理新手引导气泡UI
        if (GuideOverlayHelper.currentGuideStep != -1 && guideContainer != null) {
            GuideOverlayHelper.dismissGuideIfShowing((BaseActivity)this.getActivity(), guideContainer);
        }

        resetPageViews();
        // 重置ViewModel状态
        if (optionTradeViewModel != null) {
            optionTradeViewModel.loadInit();
            optionTradeViewModel.loadTradeProducts();
        }

        AnalyticsUtils.logEvent2(this.getContext(), "show_quick_visitor");
    }

    private void onHintTextResult(HttpResponse response) {
        // The unreceived credit amount shows as a badge only for logged-in users with a non-empty
        // value; failures and visitors hide it.
        if (!this.isAdded() || this.isDetached()) {
            return;
        }

        if (response.isSuccess()) {
            if (hintText2 != null) {
                if (!TradeHelper.isLoggedIn(this.getContext())) {
                    hintText2.setVisibility(View.GONE);
                } else {
                    String hintText = (String)response.getData();
                    if (StringUtils2.isNotEmpty(hintText)) {
                        hintText2.setVisibility(View.VISIBLE);

                        hintText2.setText(CurrencyUtil.INSTANCE.formatAmountWithSymbol(requireContext(), hintText));
                    } else {
                        hintText2.setText("");
                        hintText2.setVisibility(View.GONE);
                    }
                }
            }

        } else {
            if (hintText2 != null) {
                hintText2.setVisibility(View.GONE);
            }
        }

    }
    View chartLayout;
    int bubbleStep;

    private void handleTradeStep(NoviceGuideObj creditAccountData) {
        // Requires novice data. Type "0", or a non-flow-one account kind 0, only asks for the
        // lever bubble. With a guide already active, it ends the strong guide when done or
        // finished by switch, and the weak one when finished. With none active and the tag
        // "QUICK", it puts MainActivity in mode 1 and starts the step for the guide type.
        if(creditAccountData!=null){
            updateChartGuideInfo();
            if(creditAccountData.getQuickGuideType().equals("0")){
                requestAccountInfo();
                return;
            }
            if(creditAccountData.getFlowType()!=1){
                if(TradeHelper.getAccountKind(getContext())==0){
                    requestAccountInfo();
                    return ;
                }
            }
            if(isFlowTypeOne()){
                pushNoviceNotice();
            }
            if(isGuideActive()){
                if("1".equals(creditAccountData.getQuickGuideType())){
                    if(getCurrentStepIndex()==0
                            ||ModuleSwitch.finishBubbleGuideStatus()
                    ){
                        GuideOverlayHelper.dismissGuideIfShowing((BaseActivity) getActivity(), guideContainer);
                        if(productDialog!=null){
                            productDialog.dismiss();
                        }
                        showGuideStepFour(false,false,false,false);
                        if(getActivity() instanceof MainActivity){
                            ((MainActivity)getActivity()).setState(1);
                        }
                    }
                }else if("2".equals(creditAccountData.getQuickGuideType())){
                    creditAccountData.isBubbleShown("B-b-1-1");
                    if(ModuleSwitch.finishBubbleGuideStatus()){
                        if(guideController!=null){
                            guideController.dismiss();
                            guideController = null;
                        }
                        GuideOverlayHelper.currentGuideStep = -1;
                        if(getActivity() instanceof MainActivity){
                            ((MainActivity)getActivity()).setState(1);
                        }
                    }

                }
            }else{
                if(!"QUICK".equals(NoviceGiftIcon.getCheckTag())){
                    return;
                }
                if(getActivity() instanceof MainActivity){
                    ((MainActivity)getActivity()).setMode(1);
                }
                if("1".equals(creditAccountData.getQuickGuideType())){
                    int step = getCurrentStepIndex();
                    if(step != 0 ){
                        // A deep-linked step 4 wins over an earlier saved step: with saved step 2
                        // and guideStep 4, step becomes 4.
                        if(guideStep>step && guideStep==4){
                            step = guideStep;
                        }
                    }
                    // Only steps 1 and 2 mark this tab (0) as the pending guide tab. Every other step,
                    // including 0 and 4, clears it to -1.
                    if(step==1|| step==2 ){
                        MainActivity.sPendingTabIndex = 0;
                    }else{
                        MainActivity.sPendingTabIndex = -1;
                    }
                    guideStep = 0;
                    // guideStep is used once and cleared. Steps 1 to 3 hide the buy bubble and
                    // show their overlay, 4 ends the strong guide with reports, and 0 ends it
                    // without them.
                    if(step==1){
                        updateStepGuideVisibility(true,false);
                        showGuideStepOne();
                    }else if(step==2){
                        updateStepGuideVisibility(true,false);
                        showGuideStepTwo(false);
                    }else if(step==3){
                        updateStepGuideVisibility(true,false);
                        showGuideStepThree(false);
                    }else if(step==4){
                        showGuideStepFour(true,false,false,false);
                    }else{
                        showGuideStepFour(false,false,false,false);
                    }
                }else if("2".equals(creditAccountData.getQuickGuideType())){
                    boolean bStep1 = creditAccountData.isBubbleShown("B-b-1-1");
                    // The weak guide opens its dialog only if bubble B-b-1-1 was never shown, and
                    // saves that bubble right away so the dialog opens once. Both buttons clear
                    // the overlay step and go on to the second stage.
                    if(!bStep1){
                        pushNoviceNotice();
                        currentGuideStep =1;
                        GuideOverlayHelper.currentGuideStep = 1;
                        dialogType=1;
                        guideController = new QuickWeakGuideDialog((BaseActivity) getActivity(),false,0,isFlowTypeOne(),new QuickWeakGuideDialog.GuideCallback() {
                            @Override
                            public void onExperience() {
                                GuideOverlayHelper.currentGuideStep = -1;
                                guideController = null;
                                handleNoviceGuide(true,creditAccountData);
                            }

                            @Override
                            public void onClose() {
                                GuideOverlayHelper.currentGuideStep = -1;
                                guideController = null;
                                handleNoviceGuide(true,creditAccountData);
                            }
                        });
                        accountViewModel.saveNoviceBubble("B-b-1-1");
                    }else{
                        if(guideController!=null){
                            guideController.dismiss();
                            guideController = null;
                        }
                        if(!creditAccountData.isBubbleShown("B-b-2-1")){
                            handleNoviceGuide(false,creditAccountData);
                        }else{
                            showGuideStepFour(false,false,false,false);
                        }
                    }
                }
            }
        }
    }

    private void updateMessageIcons(HttpResponse response) {
        // Hides both badges on failure. The message badge shows for an unread total above 0. The
        // gift badge shows, with the currency icon, when the limit gift flag is set and recharge
        // is not in simple mode.
        if(!isAdded()||isDetached()){
            return;
        }
        if (!response.isSuccess() || response.getData() == null) {
            if (helpIcon != null) helpIcon.setVisibility(View.GONE);
            if (arrowIcon != null) arrowIcon.setVisibility(View.GONE);
            return;
        }

        MainMergeModuleRedDot data = (MainMergeModuleRedDot) response.getData();
        UnreadCounts unread = data.getMessageCenterCountValue();
        TradeEntranceFlags flags = data.getIndexRedDotValue();


        // 未读消息红点
        if (helpIcon != null) {
            if (unread != null && unread.getTotalCount() > 0) {
                helpIcon.setVisibility(View.VISIBLE);
            } else {
                helpIcon.setVisibility(View.GONE);
            }
        }

        // 礼包活动角标
        if (flags != null  && !TradeHelper.isRechargeSimple(getContext()) && flags.isLimitGiftShow()) {
            arrowIcon.setVisibility(View.VISIBLE);
            int currencyIcon = AppSettings.getInstance().getCurrencyIcon();
            arrowIcon.setImageResource(currencyIcon);
        } else {
            arrowIcon.setVisibility(View.GONE);
        }
    }


    private void refreshTradeState() {
        // Needs both product and novice data. With a pending guide and a closed or demo-only
        // product, it opens the first open, non-demo product through ProductSelectEvent and stops;
        // if there is none, it just stops.
        if(tradeProduct == null){
            return;
        }
        if(creditAccountData==null){
            return;
        }
        //当前产品不可交易时切换到第一个可交易产品
        if(!canShowNoviceGuide()){
            String isClosed = tradeProduct.getIsClosed();
            String tradeMode = tradeProduct.getTradeMode();
            if("2".equals(isClosed) || "2".equals(tradeMode)){
                List<TradeProduct> productList  = OptionTradeManager.getInstance().getProductList();
                if(ListUtils.isNotEmpty(productList)){
                    TradeProduct toProduct = null;
                    for (TradeProduct p : productList) {
                        if (!"2".equals(p.getIsClosed()) && !"2".equals(p.getTradeMode())) {
                            toProduct = p;
                            break;
                        }
                    }
                    if (toProduct != null) {
                        ProductSelectEvent event = new ProductSelectEvent(toProduct, true);
                        onEventMainThread(event);
                    }                }
                return;
            }
        }

        if(isFlowTypeOne()){
            // Flow one with account kind 1 or 3 takes its step from local storage.
            if(TradeHelper.getAccountKind(getContext()) ==1 ||
                    TradeHelper.getAccountKind(getContext()) ==3 ){
                guideStep = NoviceGuideStore.INSTANCE.getGuideStep(getContext());
            }
        }
        if(!canShowNoviceGuide()){
            // With a pending guide, the account mode is chosen here: credit when free margin is
            // below the first real amount and the credit balance covers the first voucher amount,
            // else real. Free margin 5, first amount 10, credit 20 and first voucher 10 give mode
            // 2.
            String amount = getFreeMargin();//可用保证金
            String firstAmount = ListUtils.isNotEmpty(tradeProduct.getAmounts())?tradeProduct.getAmounts().get(0):"";
            String voucher = ListUtils.isNotEmpty(tradeProduct.getVoucherAmounts())?tradeProduct.getVoucherAmounts().get(0):"";
            if(NumberUtils.toDouble(amount,0.0)<NumberUtils.toDouble(firstAmount,0.0)
                    && NumberUtils.toDouble(balanceAmount,-0.0)>=NumberUtils.toDouble(voucher,0.0)
            ){
                onUserTypeChanged(2);
            }else{
                onUserTypeChanged(0);
            }
        }
        handleTradeStep(creditAccountData);

    }

    public void resumeGuide(){
        // Only the strong guide resumes, and only at steps 1 and 2; step one waits 300 ms.
        if(creditAccountData!=null){
            if("1".equals(creditAccountData.getQuickGuideType())){
                if(currentGuideStep ==1){
                    rootView.postDelayed(() -> showGuideStepOne(), 300);
                }else if(currentGuideStep==2){
                    showGuideStepTwo(false);
                }
            }
        }
    }

    public void dispatchNettyUpdate(OptionalEvent optionalEvent){
        // Nothing happens until a product quote exists. "connect" resubscribes the current quote,
        // heartbeat and timeout messages are ignored, and "qp" walks the changed subscriptions.
        // Only the quote with the same type and product code updates the figures, near orders,
        // chart, close dialog and expanded view; the holdings dialog gets every quote.
        if( optional == null ) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if( optionalEvent == null ){
                    return ;
                }

                NettyResponse<Optional> response = optionalEvent.getNettyResponse();

                if( response == null ) return ;

                if(  "connect".equals( response.getType())   ){
                    MarketSocketManager.getInstance().replaceWith( optional );
                }else if( "TYPE_NORES_EXTRATIME".equals( response.getType() )){

                }else if( "RECIVE_HEART".equals( response.getType() )) {

                }else if (  "qp".equals( response.getType() )  ) {
                    CopyOnWriteArrayList<String> subsList =  response.getSubsList();
                    if( subsList == null ) return ;
                    for ( String sub : subsList ){
                        Optional netData = OptionalQuoteCache.getInstance().getOptional(sub);
                        if (  netData == null ) continue ;
                        if(  optional != null && optional.getType() != null && optional.getProductCode() != null ){
                                if(  optional.getType().equals( netData.getType() ) && optional.getProductCode().equals( netData.getProductCode() )  ){
                                    updateProfitDisplay(netData.getSellone(),true);
                                    optional.setSellone( netData.getSellone() );
                                    optionTradeManager.updateNearOrders(optional);
                                    if (isAdded() && !isDetached()) {
                                        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.frag_chart_container);
                                        if (fragment instanceof KLineFragment2) {
                                            ((KLineFragment2) fragment).setLastKData(netData);
                                        }
                                    }
                                    if(guideDialogHelper!=null){
                                        guideDialogHelper.updatePrice(netData.getSellone());
                                    }
                                    if(expandOrderInfoView!=null){
                                        expandOrderInfoView.updatePrice(netData);
                                    }
                                }
                        }
                        if(holdDialog!=null){
                            holdDialog.updateOptional(netData);
                        }
                    }
                }
            }
        });

    }


    public void onHoldListUpdate(List<OptionTradeOrder> netData,String from) {
        // The list reaches the manager only while the page is visible. A finished update loads the
        // notify orders unless the source is "notCallNotifyList", and "firstQuestHold" always
        // loads them. Tab titles update in any case.
        if (hasLoaded) {
            boolean finish = optionTradeManager.updateAllOrders(netData);
            if (finish && !"notCallNotifyList".equals(from)) {
                optionTradeViewModel.loadNotifyOrders();
            }else if("firstQuestHold".equals(from)){
                optionTradeViewModel.loadNotifyOrders();
            }
            LogUtil2.debug(TAG, "hold/list  >> 4 size:" + optionTradeManager.getCurrentProductBuyOrders().size() + " shouldRefesh:" + finish + " label:" + from);
            // Source 2 is not among the sources this page's RefreshSourceEvent handler reacts to,
            // so posting it does not loop back here.
            EventBus.getDefault().post(new RefreshSourceEvent(2));
            refreshOrderChart();
        }
        updateHoldTabTitles(netData);
    }

    public void handleNewStepExtras(Bundle bundle){
        // The step comes from deep-link extras. With a "strong" value or a retry, the default is
        // 1, otherwise 0, so strong "1" without a step gives 1. The novice query is then
        // debounced.
        if(isAdded() && !isDetached()){
            String isRetry = bundle.getString("fromNewStep",null);
            guideTrackName = bundle.getString("strong",null);
            String step = bundle.getString("step",null);
            if(StringUtils2.isNotEmpty(guideTrackName)){
                guideStep =  NumberUtils.toInt(step,1);
            }else{
                if("1".equals(isRetry) ){
                    guideStep =  NumberUtils.toInt(step,1);
                }else{
                    guideStep =  NumberUtils.toInt(step,0);
                }
            }

            if(accountViewModel!=null){
                scheduleRefresh("1".equals(isRetry));
            }
        }
    }

    public void refreshTaskEntry(){
        // Shows the task entry per module switch and refreshes both cashback entrances; it does
        // nothing before initViews.
        if (taskLayout == null) {
            return;
        }

        if (ModuleSwitch.isShowTask()) {
            taskLayout.setVisibility(View.VISIBLE);
        } else {
            taskLayout.setVisibility(View.GONE);
        }
        updateCashbackEntrance();
        updateMidCashbackEntrance();
    }

    public void showUserTypeGuide(){
        // Requires balanceInfo. It saves guide step 1 for type 3, sets the credit status as the
        // home observer does, and builds the guide helper: a pick switches mode, refresh opens
        // missions, and a message opens cash-in with that source.
        if(optionTradeViewModel!=null){
            optionTradeViewModel.saveGuideStep(3,1);
        }
        if(NumberUtils.toDouble(balanceAmount,0.0)>0){
            balanceInfo.setCreditStatus(1);
        }else{
            if(ModuleSwitch.isShowTask()){
                balanceInfo.setCreditStatus(2);
            }else{
                balanceInfo.setCreditStatus(3);
            }
        }

        guideManager = new OptionGuideHelper(getContext(),balanceInfo,false,false);
        guideManager.setCallback(new TradeCallback() {
            @Override
            public void onIndexChanged(int index) {
                onUserTypeChanged(index);
            }

            @Override
            public void onRefresh() {
                SchemeRouter.openScheme(getContext(),"bkfxgo://mission?isTask=1");
            }

            @Override
            public void onMessage(String message) {
                CashInAct.launchCashIn(getContext(),message);
            }
        });
        guideManager.setDismissListener(QuickTradeFragment.this::onGuideDismissed);
        AppPrefs.prefsStore.put("key_user_option_guide_finish" + TradeHelper.getUserId4(getContext()), Boolean.TRUE);
    }

    public List<String> getAmountList() {
        // Returns the product's list itself, not a copy, and an empty list when there is no
        // product.
        if (tradeProduct == null || ListUtils.isEmpty(tradeProduct.getAmounts())) {
            return new ArrayList<>();
        }
        return tradeProduct.getAmounts();
    }

    @Override
    public void onOptionUpdate(OptionTradeOrder order) {
        if (order != null) {
            guideDialogHelper = new OptionTradeLevelsDialog(getContext());
            guideDialogHelper.setOrder(order, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    if(tradeProduct!=null){
                        optionTradeViewModel.closeOrder(order.getId(), tradeProduct.getContract());
                    }
                }
            });
            if(tradeProduct!=null){
                guideDialogHelper.updatePrice(tradeProduct.getSell());
            }
            guideDialogHelper.show();
        }
    }

    public String getBalanceString() {
        // Gives "0" without account data; otherwise the formatted balance.
        if(accountInfo == null){
            return "0";
        }
        return StringUtils2.formatAmount(accountInfo.getBalance());
    }

    public void refreshOptionCache(boolean success) {
        // Notifies every hold callback, then passes the socket status flag on.
        HoldPositionManager.getInstance().notifyAllCallbacks();
        HoldPositionManager.getInstance().onSocketStatusChanged(success);

    }

    public String getFreeMargin() {
        if(accountInfo == null){
            return "0";
        }
        return StringUtils2.formatAmount(accountInfo.getFreeMargin());
    }

    protected KLineFragment2 createChartFragment(String duration,boolean addSpSl) {

        if (optional == null) return null;

        if ("11".equals(duration)) {
            amountText2.setVisibility(View.INVISIBLE);
        } else {
            amountText2.setVisibility(View.VISIBLE);
        }
        Bundle args = new Bundle();
        args.putString("type", optional.getType());
        args.putString("code", optional.getProductCode());
        args.putString("interval", duration);
        args.putString("source", optional.getType());
        args.putBoolean("showSPSLLine",addSpSl);
        int labels = 5;
        int left = 20;
        if (hasDeposit) {
            labels = 4;
            left = 10;
            args.putBoolean("priceAtLeft", true);
        }
        args.putInt("longitudeLineNumber", labels);
        args.putInt("latitudeLineNumber", 7);
        args.putInt("chartRightSpace", left);
        if (tradeProduct != null) {
            args.putSerializable("currentTradeProduct", tradeProduct);
        }
        if (bubbleObj != null) {
            args.putSerializable("currentExpandOptionTradeOrder", bubbleObj);
        } else {
            args.putSerializable("currentExpandOptionTradeOrder", null);
        }
        if (NightModeHelper.isNightModeActive(getContext())) {
            args.putInt("pathColorStyle", 2);
        } else {
            args.putInt("pathColorStyle", 1);
        }
        if(TradeHelper.isLoggedIn(getContext()) && isAmountInsufficient()){
            args.putBoolean("showGuideInfo", true);
        }else{
            args.putBoolean("showGuideInfo", false);
        }
        KLineFragment2 fragment = KLineFragment2.newInstance(args);
        fragment.setOnActionListener(new KLineFragment2.OnActionListener() {
            @Override
            public void onAction() {
            }
        });
        return fragment;
    }

    public void setChartIndex(String type) {
        // Does nothing until a KLineFragment2 is in the container.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.frag_chart_container);
        if (fragment != null && fragment instanceof KLineFragment2) {

            ((KLineFragment2) fragment).setMainIndex(type);
        }
    }

    public void hideBubbleTip() {
        if (tipBubbleLayout != null && tipBubbleLayout.getVisibility() == View.VISIBLE) {
            tipBubbleLayout.setVisibility(View.GONE);
        }
    }

    void startAutoRefresh() {
        // Polls every 35 seconds. doWork fetches the list only when the current product is closed
        // or its codePointChange is 0. onResult takes the matching contract's fresh copy and
        // refreshes the panel, profit text and chart.
        autoRefresher = new RefreshTimer(getContext());
        autoRefresher.setInterval(35000L);
        autoRefresher.setCallback(new RefreshTimer.RefreshCallback() {
            @Override
            public void onResult(Object result) {
                if (!isAdded() || isDetached() || result == null) {
                    return;
                }
                List<TradeProduct> beans = (List<TradeProduct>) result;
                if (!ListUtils.isNotEmpty(beans) || tradeProduct == null) {
                    return;
                }
                for (TradeProduct bean : beans) {
                    if (bean.getContract().equals(tradeProduct.getContract())) {
                        tradeProduct = bean;
                        showBuyBubbleIfNeeded();
                        optionTradeManager.setCurrentProduct(tradeProduct);
                        refreshTradeState(false,false);
                        updateProfitDisplay(tradeProduct.getSell(),false);
                        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.frag_chart_container);
                        if(fragment!=null && fragment instanceof KLineFragment2){
                            ((KLineFragment2)fragment).setCurrentProduct(tradeProduct);
                        }
                        break;
                    }
                }
            }

            @Override
            public Object doWork() {
                if(tradeProduct !=null){
                    if("2".equals(tradeProduct.getIsClosed()) || tradeProduct.getCodePointChange()==0){
                        return requestProductList();
                    }
                }
                return null;
            }
        });
        autoRefresher.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout choice is fixed here, before the view is created.
        hasDeposit = AppConfig.isPriceAtLeft();
    }
    TextView indicatorText;
    private TextView rateText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout and analytics suffix follow hasDeposit.
        if (hasDeposit) {
            lastAmountKey = "1";
            rootView = inflater.inflate(R.layout.fragment_home_quick_lr, null);
        } else {
            lastAmountKey = "0";
            rootView = inflater.inflate(R.layout.fragment_home_quick, null);
        }

        activityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    // OK with "update" reloads the simulation account. Code 291 carries a bundle
                    // from OptionTradeMainAct whose keys are replayed here: mode, product (with an
                    // expanded order), amount, bubble flag, guide bubble and trade count. Every
                    // 291 result ends in a full refreshTradeData.
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // 在回调中取到返回的intent，获取数据
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent intent = result.getData();
                            if (intent != null) {
                                if (intent.hasExtra("update")) {
                                    if (optionTradeViewModel != null) {
                                        optionTradeViewModel.loadUserSimulation();
                                    }
                                }
                            }
                        } else if (result.getResultCode() == 291) {
                            Intent intent = result.getData();
                            if (intent != null && intent.hasExtra("data")) {

                                Bundle bundle = intent.getBundleExtra("data");
                                if (bundle != null) {
                                    if (bundle.containsKey("currentUserType")) {
                                        int currentUserType = bundle.getInt("currentUserType", tradeMode);

                                        onUserTypeChanged(currentUserType);
                                    }
                                    if (bundle.containsKey("TradeProduct")) {
                                        TradeProduct selectTradeProduct = (TradeProduct) bundle.getSerializable("TradeProduct");
                                        if (bundle.containsKey("currentExpandOptionTradeOrder")) {
                                            OptionTradeOrder currentExpandOptionTradeOrder = (OptionTradeOrder) bundle.getSerializable("currentExpandOptionTradeOrder");
                                            onEventMainThread(new ProductSelectEvent(selectTradeProduct, currentExpandOptionTradeOrder));
                                        } else {
                                            onEventMainThread(new ProductSelectEvent(selectTradeProduct));
                                        }
                                    }
                                    if (bundle.containsKey("selectAmount")) {
                                        selectedAmount = bundle.getString("selectAmount");
                                        optionTradeManager.setSelectedAmount(selectedAmount);
                                        amountText.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(selectedAmount));
                                        if (amountTextSecond != null)
                                            amountTextSecond.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(selectedAmount));
                                    }

                                    if (bundle.containsKey("optionGuideShowHand")) {
                                        creditFlag = bundle.getBoolean("optionGuideShowHand");
                                        updateStepGuideVisibility(false, false);
                                    }

                                    if (bundle.containsKey("GuideModelBubbleObj")) {
                                        GuideBubbleObj guideBubbleObj = (GuideBubbleObj) bundle.getSerializable("GuideModelBubbleObj");
                                        showGuideBubble(guideBubbleObj);
                                    }

                                    if (bundle.containsKey("OptionTradeCount")) {
                                        int OptionTradeCount = bundle.getInt("OptionTradeCount");
                                        if (creditAccountData != null) {
                                            creditAccountData.setOptionTradeCount(OptionTradeCount);
                                            handleGuideEnter(false);
                                            updateStepGuideVisibility(false, false);
                                        }
                                    }
                                }
                            }
                            refreshTradeData("optionMain");
                        }


                    }

                }
        );

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Clears the shared overlay step, closes the picker and stops polling.
        super.onDestroy();
        GuideOverlayHelper.currentGuideStep = -1; // 清理状态
        if (productDialog != null) {
            productDialog.dismiss();
            productDialog = null;
        }
        if (autoRefresher != null) {
            autoRefresher.stop();
        }
        rootView = null;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onViewCreated.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(RefreshSourceEvent refreshHoldListEvent) {
        // Sources 1 and 3 redraw the order chart; source 2, posted by onHoldListUpdate, is
        // ignored.
        if (refreshHoldListEvent != null && (refreshHoldListEvent.getRefreshSource() == 1 || refreshHoldListEvent.getRefreshSource() == 3)) {
            LogUtil2.error("lpl-hold", "refreshHoldListEvent::" + refreshHoldListEvent.getRefreshSource());
            refreshOrderChart();
        }
    }


    @Override
    public void onFragmentVisible(boolean isVisible) {
        // Visible: data and entries are refreshed. Hidden: pending guide bubbles are removed and
        // the register guide dialog is closed.
        super.onFragmentVisible(isVisible);
        hasLoaded = isVisible;
        LogUtil2.logError(TAG, "生命周期 onFragmentVisible isVisible= " + isVisible);
        if (isVisible) {

            hideKeyboard(rootView);
            refreshTradeData("onFragmentVisible");

            refreshTaskEntry();
        } else {
            if (optionTradeViewModel == null) return;

            if (imageLoader != null) {

                imageLoader.removeCallbacks(unClickBubbleRunnable);
                imageLoader.removeCallbacks(guideShowRunnable);
            }
            if (registerGuideDlg != null) {
                registerGuideDlg.dismiss();
                registerGuideDlg = null;
            }

        }
    }


    @Override
    public void onPause() {
        // Stops hold updates and deferred refreshes until the page is visible again.
        super.onPause();
        hasLoaded = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // userInfo must be loaded before initViews, which restores the saved mode from it. The
        // EventBus registration is guarded so a second view creation does not register twice.
        super.onViewCreated(view, savedInstanceState);
        optionTradeManager = OptionTradeManager.getInstance();
        // 加载用户信息
        userInfo = TradeHelper.getUserInfo(getContext());
        initViews();
        // 自动刷新
        startAutoRefresh();
        bindObservers();
        //狂欢
        updateNewcomerBenefit(NoviceGiftIcon.currentIcon);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        if (hasLoaded) {
            if (userViewModel != null) {
                userViewModel.loadUnReceiveCredit();
                userViewModel.refreshRedDot(String.valueOf(ConfigHolder.Companion.getRedDotParam()));
            }


        }
    }


    public int getTradeMode() {
        return tradeMode;

    }

    public void showChartFragment(BaseFragment chartFragment) {
        // Replaces the chart; commitAllowingStateLoss lets the commit run even after state has
        // been saved.
        if (!isAdded() || isDetached())
            return;
        if (chartFragment == null)
            return;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.frag_chart_container,chartFragment);
        transaction.commitAllowingStateLoss();
    }

    public void onEventMainThread(ErrorEvent loginOutEvent) {
        // Logout clears state, empties the hold list and tab counts, and forwards the event.
        resetOnLoginChange(true);
        onHoldListUpdate(new ArrayList<>(), "退出登录");
        HoldOrderManager.getInstance().onEventMainThread(loginOutEvent);

    }

    public void onEventMainThread(ProductSelectEvent optionTradeProductEvent) {
        // A product with the current contract is ignored. A switch resets the indicator, clears
        // socket codes, rebuilds the chart and resubscribes. The chosen amount is kept if the new
        // product offers it: "50" with amounts ["10","50","100"] stays "50", while with
        // ["10","20"] it becomes "10".
        if (optionTradeProductEvent.tradeProduct == null)
            return;
        //是否是更换了品种
        if (tradeProduct != null && tradeProduct.getContract().equals(optionTradeProductEvent.tradeProduct.getContract())) {
            return;
        }

        anchorOffset = -1;

        amountText2.setText("SMA");
        amountText2.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.color_9096bb_or_707479));
        MarketSocketManager.obtainInstance(getContext()).clearCodes();
        tradeProduct = optionTradeProductEvent.tradeProduct;
        // The buy-again bubble is checked for the new product before its amounts are searched below.
        showBuyBubbleIfNeeded();

        optionTradeManager.setCurrentProduct(tradeProduct);
        optional = tradeProduct.getOptional4OptionTrade();
        //选择品种后，更新详情页
        if (hasDeposit && levelsSelectView != null && levelsSelectView.getVisibility() == View.VISIBLE) {
            updateLevelsSelect(true);
        }
        optionTradeManager.clearNearOrders();
        bubbleObj = optionTradeProductEvent.optionTradeOrder;

        enableStepGuide = true;
        if (cycleAdapter != null) {
            cycleAdapter.setSelectPos(selectedAmountIndex);
        }
        showChartFragment(createChartFragment(cycleCode, true));

        LogUtil2.debug(TAG, "hold/list >> 是否切换品种  " + tradeProduct.getContract());

        if (bottomLayout != null) {
            bottomLayout.postDelayed(new Runnable() {

                @Override
                public void run() {
                    refreshOptionCache(false);

                }

            }, 800);
        }

        MarketSocketManager.getInstance().replaceWith(optional);
        bindProduct();
        List<String> amounts;
        if (tradeMode == 2) {
            amounts = tradeProduct.getVoucherAmounts();

        } else
            amounts = tradeProduct.getAmounts();

        int balanceIndex = -1;

        if (ListUtils.isNotEmpty(amounts)) {
            balanceIndex = indexOfSelectedAmount(amounts);
        }

        if (balanceIndex >= 0) {
            amountText.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(amounts.get(balanceIndex)));
            if (amountTextSecond != null)
                amountTextSecond.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(amounts.get(balanceIndex)));
            selectedAmountIndex2 = balanceIndex;
        } else {
            if (ListUtils.isNotEmpty(amounts)) {
                selectedAmount = amounts.get(0);
                selectedAmountIndex2 = 0;
            }

            amountText.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(selectedAmount));
            if (amountTextSecond != null)
                amountTextSecond.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(selectedAmount));

        }
        refreshTradeState(true, false);
        // Button prices stay blank until the next quote for the new product.
        buyPriceText.setText("");
        sellPriceText.setText("");
        updateProfitDisplay(tradeProduct.getSell(), false);
        optionTradeViewModel.loadRiskCountdown(tradeProduct.getContract());
        optionTradeViewModel.loadVouchers(tradeProduct.getContract());
        if (optionTradeProductEvent.isGuidePre) {
            refreshTradeState();
        }

    }

    public void onEventMainThread(NetworkEvent optionTradeProductEvent) {

        // A network change reloads the risk tip for the current product.
        if (optionTradeViewModel != null && tradeProduct != null) {
            optionTradeViewModel.loadRiskCountdown(tradeProduct.getContract());
        }

    }


    public void onEventMainThread(OptionTradeActionEvent optionTradeOrderEvent) {
        // Action 1 expands the order in the chart without auto expansion, and action 2 collapses
        // it; action 3 needs no work here.
        switch (optionTradeOrderEvent.action) {
            case 1:
                Fragment fragment = getChildFragmentManager().findFragmentById(R.id.frag_chart_container);
                if (fragment != null) {
                    if (fragment instanceof KLineFragment2) {
                        KLineFragment2 kLineFragment = (KLineFragment2) fragment;
                        kLineFragment.setAutoExpandOptionTradeOrder(false);
                        kLineFragment.setExpandOptionTradeOrderObj(optionTradeOrderEvent.optionTradeOrder);
                    }
                }
                break;
            case 3:

                break;
            case 2:
                Fragment fragment2 = getChildFragmentManager().findFragmentById(R.id.frag_chart_container);
                if (fragment2 != null) {
                    if (fragment2 instanceof KLineFragment2) {
                        KLineFragment2 kLineFragment = (KLineFragment2) fragment2;
                        kLineFragment.setExpandOptionTradeOrderObj(null);
                    }
                }
                break;
        }
    }




    public void onEventMainThread(LoginSuccessEvent loginSuccessEvent) {
        // Clearing the product makes the next product list pick its first product as the default.
        tradeProduct = null;
        if (optionTradeViewModel != null) {
            optionTradeViewModel.loadInit();
            optionTradeViewModel.loadTradeProducts();
            AccountInfoManager.getInstance().requestAccountInfo();

        }

    }

    public void onEventMainThread(OptionTradeOrderEvent expandOptionTradeOrderChangeEvent) {
        // A close tap opens the close dialog. A null order shows the order list if the product has
        // buy orders, else hides the view; any other order is shown expanded. Manual-close orders
        // older than 30 seconds log a show event.
        if (expandOptionTradeOrderChangeEvent == null) {
            return;
        }
        bubbleObj = expandOptionTradeOrderChangeEvent.optionTradeOrderObj;
        if (expandOptionTradeOrderChangeEvent.isCloseClick()) {
            onOptionUpdate(bubbleObj);
            AnalyticsUtils.logEvent2(getContext(), "quick_chart_x_click");
            return;
        }
        if (expandOptionTradeOrderChangeEvent.optionTradeOrderObj == null) {
            if (optionTradeManager != null && optionTradeManager.getCurrentProductBuyOrders().size() > 0) {
                expandOrderInfoView.setOrderListVisibility(true, true);
            } else {
                expandOrderInfoView.setVisibility(View.GONE);
            }
        } else {
            expandOrderInfoView.setVisibility(View.VISIBLE);
            expandOrderInfoView.setOrderListVisibility(false, true);
            expandOrderInfoView.bindOrder(true, expandOptionTradeOrderChangeEvent.optionTradeOrderObj, this::onOptionUpdate);
            if (expandOptionTradeOrderChangeEvent.optionTradeOrderObj.getIsManualClose() == 1 && (System.currentTimeMillis() - expandOptionTradeOrderChangeEvent.optionTradeOrderObj.getCreateTime()) > 30 * 1000) {
                AnalyticsUtils.logEvent2(getContext(), "quick_chart_x_show");
            }
        }

    }

    public void onEventMainThread(OptionCodeEvent quickProductHoldEvent) {
        // Opens the holdings dialog filtered to one code; choosing an order uses source "same".
        if (quickProductHoldEvent != null) {
            if (StringUtils2.isNotEmpty(quickProductHoldEvent.getCode())) {
                Bundle bundle = new Bundle();
                bundle.putString("code", quickProductHoldEvent.getCode());

                bundle.putInt("accountType", tradeMode);
                holdDialog = QuickHoldDialogFragment.Companion.create(getChildFragmentManager(), bundle, new Function1<OptionTradeOrder, Unit>() {
                    @Override
                    public Unit invoke(OptionTradeOrder optionTradeOrderObj) {
                        selectOrderProduct(optionTradeOrderObj, "same");
                        return null;
                    }
                }, this::onOptionUpdate);

                holdDialog.show(getChildFragmentManager(), "same");
            }
        }
    }


    public void onEventMainThread(OptionTradeSimulationProfitCloseEvent optionTradeSimulationProfitCloseEvent) {
        // Switches to real and shows the get-credit entry with its tip text for three seconds.
        onUserTypeChanged(0);
        amountCreditGetView.setVisibility(View.VISIBLE);
        bottomHintText.setText(getResources().getString(R.string.s6_693, getResources().getString(R.string.s6_284)));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                amountCreditGetView.setVisibility(View.GONE);
            }
        }, 3000);
    }


    public void onEventMainThread(SyncEvent syncEvent) {
        // Same entry refresh as refreshTaskEntry, plus the visitor register guide.
        if (taskLayout != null) {
            if (ModuleSwitch.isShowTask()) {

                taskLayout.setVisibility(View.VISIBLE);
            } else {
                taskLayout.setVisibility(View.GONE);
            }
            updateCashbackEntrance();
            updateMidCashbackEntrance();
        }

        updateRegisterGuide();
    }


    public void onEventMainThread(OrderNotifyEvent data) {
        // The order joins the queue and the head is checked again, so while other orders wait, the
        // earlier head is asked about once more.
        if (data == null || data.getNotifyOrder() == null) return;
        optionTradeManager.getPendingOrders().add(data.getNotifyOrder());
        currentOrder = optionTradeManager.getPendingOrders().get(0);
        holdState = currentOrder.getGiftModel();
        optionTradeViewModel.loadNotifyShow(currentOrder);

    }

    public void onEventMainThread(NetworkChangeEvent event) {

        // Only while OptionTradeMainAct is on top with a connection, and only if a chart exists,
        // is the chart rebuilt and the quotes resubscribed.
        if (BaseActivity.getTopValidActivity() instanceof OptionTradeMainAct && NetworkTypeUtil.isConnected(getContext()) && NetworkTypeUtil.isConnected(getContext()) &&
                getChildFragmentManager().findFragmentById(R.id.frag_chart_container) instanceof KLineFragment2) {
            showChartFragment(createChartFragment(cycleCode, true));
            MarketSocketManager.getInstance().replaceWith(optional);
            if (bottomLayout != null) {
                bottomLayout.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        refreshOptionCache(false);

                    }

                }, 800);
            }
        }
    }

    public void onEventMainThread(GiftRecordEvent giftRecordEvent) {
        // Voucher grants reload vouchers after one second. Recharge grants reload the home data
        // unless a recharge is already recorded, and show the gift after five seconds when a gift
        // icon is active.
        if (giftRecordEvent != null) {
            if (giftRecordEvent.getCategory().intValue() == TradeCategory.VOUCHER.getCategory()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tradeProduct != null && optionTradeViewModel != null) {
                            optionTradeViewModel.loadVouchers(tradeProduct.getContract());
                        }
                    }
                }, 1000);

            } else if (giftRecordEvent.getCategory().intValue() == TradeCategory.RECHARGE.getCategory()) {

                if (balanceInfo != null && balanceInfo.getRechargeStatus() == 1) {

                } else
                    optionTradeViewModel.loadHomeIndex();
                if (NoviceGiftIcon.isGiftIcon()) {
                    bottomLayout.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            NoviceGiftIcon.showNoviceGift(getActivity(),"18");
                        }
                    }, 5000);

                }
            }

        }
    }

    //新人狂欢
    public void onEventMainThread(RightIconEvent event) {
        if (event != null) {
            // Updates the newcomer entry once its view exists.
            if (newcomerBenefitView != null) {
                updateNewcomerBenefit(event.getRightIconData());
            }

        }
    }

    private Unit updateAmountDrawable(Drawable drawable) {
        // Restores the closed arrow after the indicator popup.
        amountText2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        return null;
    }

    private int getTradeColorRes() {
        // Credit orange, real green, demo in the theme text colour.
        return tradeMode == 2 ?
                R.color.color_FF9400 : (tradeMode == 0 ?
                R.color.color_00CB6F : R.color.color_252C58_or_D7DADF);
    }

    private boolean isFlowTypeOne() {
        // Flow one needs novice data to be present.
        return creditAccountData != null && creditAccountData.getFlowType() == 1;
    }

    public boolean hasCurrentGuideStep() {
        // True while a strong guide step is shown.
        return currentGuideStep != -1;
    }

    /**
     * currentOrder must be non-null here. It is set when an order notification arrives. A closed
     * demo order (isTest 2) brings up its gift once the close dialog is gone.
     */
    private void onDialogDismissed(OptionTradeOrder shownOrder) {
        // The gift belongs to the order the dialog showed, not the next one.
        if (shownOrder.getIsTest() == 2) {
            showGiftDialog(shownOrder.getGiftModel());
        }
    }

    /**
     * Shows the gift that came with a closed demo order: its title and subtitle, and a button
     * that opens the gift's protocol. Without a gift, or while detached, nothing is shown.
     */
    private void showGiftDialog(GiftInfo giftModel) {
        // Nothing is shown while detached.
        if (giftModel == null || !isAdded() || getActivity() == null) {
            return;
        }
        DialogHelper.showDefaultTitleSingleButtonDialog(getActivity(), giftModel.getTitleContent(), giftModel.getSubtitleContent(),
                giftModel.getButtonName(), true, (dialog, v) -> {
                    dialog.dismiss();
                    if (StringUtils2.isNotEmpty(giftModel.getButtonProtocol())) {
                        SchemeRouter.openScheme(v.getContext(), giftModel.getButtonProtocol());
                    }
                });
    }
}
