package com.brilaria.xtrendlite.moudle.product.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.common.lib.language.AppTextView;
import com.common.lib.language.LanguageManager;
import com.common.lib.tint.TintRelativeLayout;
import com.common.lib.tint.utils.ThemeUtils;
import com.google.gson.Gson;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.base.FragmentHelper;
import com.brilaria.xtrendlite.base.FragmentProvider;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.config.PrefsHelper;
import com.brilaria.xtrendlite.dao.DataCacheDao;
import com.brilaria.xtrendlite.dao.OptionalDao;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.entity.cache.DataCacheObj;
import com.brilaria.xtrendlite.event.RefreshState;
import com.brilaria.xtrendlite.kchart.drawcanvas.AddKLineViewUtil;
import com.brilaria.xtrendlite.kchart.utils.KLineCacheListUtil;
import com.brilaria.xtrendlite.kchart.view.DrawTradeOrderView;
import com.brilaria.xtrendlite.kchart.vm.IndexManageVM;
import com.brilaria.xtrendlite.moudle.baksource.BakSourceConfig;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderManager;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderTimeManager;
import com.brilaria.xtrendlite.moudle.holdorder.utils.LanguageMapManager;
import com.brilaria.xtrendlite.moudle.home.MainActivity;
import com.brilaria.xtrendlite.moudle.home.NightModeAct;
import com.brilaria.xtrendlite.moudle.home.util.GuideOverlayHelper;
import com.brilaria.xtrendlite.moudle.login.act.LoginActivity;
import com.brilaria.xtrendlite.moudle.market.events.RefreshListEvent;
import com.brilaria.xtrendlite.moudle.market.util.LocalRecordHelper;
import com.brilaria.xtrendlite.moudle.market.util.MarketListHelper;
import com.brilaria.xtrendlite.moudle.market.vm.HomeMarketVM;
import com.brilaria.xtrendlite.moudle.me.vm.NoviceGuideBubbleVm;
import com.brilaria.xtrendlite.moudle.mission.util.TaskGuidePopup;
import com.brilaria.xtrendlite.moudle.notice.util.GuideStepApi;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.NoviceGuideStore;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.moudle.product.dialog.AuxiliarySettingDialog;
import com.brilaria.xtrendlite.moudle.product.dialog.PriceTypeDialog;
import com.brilaria.xtrendlite.moudle.product.entity.ArticleItem;
import com.brilaria.xtrendlite.moudle.product.entity.IndexItem;
import com.brilaria.xtrendlite.moudle.product.entity.OftenTargetList;
import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent;
import com.brilaria.xtrendlite.moudle.product.entity.PriceType;
import com.brilaria.xtrendlite.moudle.product.entity.ProductEvent;
import com.brilaria.xtrendlite.moudle.product.entity.ProductDeliveryTime;
import com.brilaria.xtrendlite.moudle.product.entity.QuoRemindConfig;
import com.brilaria.xtrendlite.moudle.product.entity.SignalsObj;
import com.brilaria.xtrendlite.moudle.product.entity.OrderSpeed;
import com.brilaria.xtrendlite.moudle.product.entity.StopLossConfig;
import com.brilaria.xtrendlite.moudle.product.entity.SyncRecord;
import com.brilaria.xtrendlite.moudle.product.event.CategoryMsgEvent;
import com.brilaria.xtrendlite.moudle.product.event.KLineEvent;
import com.brilaria.xtrendlite.moudle.product.event.LotsEvent;
import com.brilaria.xtrendlite.moudle.product.event.ModifyLeverEvent;
import com.brilaria.xtrendlite.moudle.product.event.QuoteRequestEvent;
import com.brilaria.xtrendlite.moudle.product.fragment.ProductChartFragment;
import com.brilaria.xtrendlite.moudle.product.fragment.ProductNoticeDialogFragment;
import com.brilaria.xtrendlite.moudle.product.util.NoviceProfitUtil;
import com.brilaria.xtrendlite.moudle.product.util.ProductOrderPopupHelper;
import com.brilaria.xtrendlite.moudle.product.util.ProductMorePopup;
import com.brilaria.xtrendlite.moudle.product.util.ProductNoticeDialog;
import com.brilaria.xtrendlite.moudle.product.util.QuickCloseUtil;
import com.brilaria.xtrendlite.moudle.product.util.SelectedProductDialog;
import com.brilaria.xtrendlite.moudle.product.util.ToastDialogUtil;
import com.brilaria.xtrendlite.moudle.product.util.ZeroCommissionTracker;
import com.brilaria.xtrendlite.moudle.product.vm.KChartViewModel;
import com.brilaria.xtrendlite.moudle.product.vm.ThemeSettingVM;
import com.brilaria.xtrendlite.moudle.product.vm.ProductStateViewModel;
import com.brilaria.xtrendlite.moudle.product.vm.ProductViewModel;
import com.brilaria.xtrendlite.moudle.product.vm.ShareViewModel;
import com.brilaria.xtrendlite.moudle.redpoint.util.GlobalRedPointUtils;
import com.brilaria.xtrendlite.moudle.risktips.RiskTipsHelper;
import com.brilaria.xtrendlite.moudle.setting.dialog.OneTradeOpenDialog;
import com.brilaria.xtrendlite.moudle.trade.act.TradeCreatePendingAct;
import com.brilaria.xtrendlite.moudle.trade.dialog.LotPickerDialog;
import com.brilaria.xtrendlite.moudle.trade.entity.OrderResult;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeCostDetail;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeDataBundle;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeHoldCountObj;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeOrderRecord;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeSubmitParams;
import com.brilaria.xtrendlite.moudle.trade.event.AddCodeEvent;
import com.brilaria.xtrendlite.moudle.trade.event.MaxLeverageEvent;
import com.brilaria.xtrendlite.moudle.trade.event.OptionEvent;
import com.brilaria.xtrendlite.moudle.trade.event.PlaceholderEvent;
import com.brilaria.xtrendlite.moudle.trade.event.ProductDetailEvent;
import com.brilaria.xtrendlite.moudle.trade.event.TypeIndexEvent;
import com.brilaria.xtrendlite.moudle.trade.lotset.LotSettingManager;
import com.brilaria.xtrendlite.moudle.trade.utils.OrderSuccessDialogManager;
import com.brilaria.xtrendlite.moudle.trade.utils.PositionTypeSync;
import com.brilaria.xtrendlite.moudle.trade.vm.TradeV2VM;
import com.brilaria.xtrendlite.moudle.utils.ProductTradeTimeUtils;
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
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.JsonUtils2;
import com.brilaria.xtrendlite.tools.KeyboardUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.SpannableUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.TradeDialogs;
import com.brilaria.xtrendlite.tools.dialog.DialogWrapper;
import com.brilaria.xtrendlite.tools.popupwindow.lib.BasePopup;
import com.brilaria.xtrendlite.tools.popupwindow.lib.BubblePopup;
import com.brilaria.xtrendlite.tools.popupwindow.util.CloseTipPopup;
import com.brilaria.xtrendlite.tools.popupwindow.util.TextTipPopup;
import com.brilaria.xtrendlite.tools.textfilter.DecimalAmountInputFilter;
import com.brilaria.xtrendlite.tools.trade.TradeListPresenter;
import com.brilaria.xtrendlite.trade.entity.AccountInfoObj;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.TradeHoldPLFormulaObj;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;
import com.brilaria.xtrendlite.trade.entity.TradePositionsObj;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.entity.TradeProductLeversObj;
import com.brilaria.xtrendlite.trade.entity.TradeProductMarginFormulaLiteObj;
import com.brilaria.xtrendlite.trade.entity.TradeProductMarginFormulaObj;
import com.brilaria.xtrendlite.trade.entity.TradeProductSpec;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import com.brilaria.xtrendlite.view.DisableTouchEditText;
import com.brilaria.xtrendlite.view.badge.DensityUtils;
import com.brilaria.xtrendlite.view.behavior.MyBehavior;
import com.brilaria.xtrendlite.view.rise.RiseNumberTextView;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import app.prefs.LogUtil2;
import app.prefs.SpUtils;
import de.greenrobot.event.EventBus;
import detail.DetailSettings;
import exchange.ExchangeHelper;
import platform.device.TradeOrderAccountInfo;
import app.listener2.SelectionListener;
import hold.HoldOrderListener;
import app.click.DebouncedClickListener;
import navigation.LoginNavigator;
import app.model3.NoviceGuideObj;
import onetrade.OneClickTradeEvent;
import callbacks2.DismissListener;
import callbacks2.OrderCreateCallback;
import position.ClosePositionEvent;
import position.PositionRefreshEvent;
import fendaria.TradeCategory;
import fendaria.WsMessageType;
import quote.QuoteConfig;
import redpoint.RedPointPages;

public class ProductActivity extends BaseActivity implements View.OnClickListener,
        DrawTradeOrderView.TradeOrderDetailListener {
    public static String TAG = "ProductActivity";
    /**
     * Same value as the literal tag that initChart adds the chart fragment under and that
     * refreshChartProduct looks the fragment up by; the three must stay equal or the chart stops
     * following product switches.
     */
    public static final String FRAGMENT_TAG_CHART = "productChart";
    /**
     * Value of the "order" intent extra that makes onCreate click the buy button right after
     * setup, so the screen opens straight into a buy order.
     */
    public static final String ORDER_OPEN = "open";
    public static final String TYPE_SHOCK = "shock";
    public static final String TYPE_FUTURE = "future";
    public static final String SOURCE_LATEST_TRADE = "latest_trade";//从最近交易直接到详情
    public static final String SOURCE_DAILY_DIALOG = "daily_dialog";//行情弹窗
    /**
     * Besides the guide, this source makes dispatchTouchEvent drop touches outside the allowed
     * area and makes the sell, close-position and pending-order clicks return without acting,
     * while buy still trades.
     */
    public static final String SOURCE_SIMULATION_TRADING = "simulation_trading";//模拟交易
    public static final String TYPE_LIVE = "live";
    /**
     * Request code checked in onActivityResult; a successful result with it repeats the click
     * stored in pendingClickView.
     */
    public static final int REQUEST_CODE_LOGIN = 100;
    public static final String CREDIT_TYPE_CREDIT = "1";
    public static final String CREDIT_TYPE_MONEY = "2";
    public static final String DEFAULT_CREDIT_DIALOG = "1";
    private RelativeLayout clickTradeLayout;
    /**
     * Trading-time info from the loadDoTime response. A closed status of "2" blocks one-click
     * orders and switches the header to the next opening time; null until that response arrives.
     */
    public ProductDeliveryTime productTradeInfo;
    MsgTipBubbleLayout msgTipBubble;
    /**
     * Exchange that was current before onCreate switched to this product's exchange; finish writes
     * it back so the rest of the app returns to its earlier exchange.
     */
    private String previousExcode;
    private View clickNewText;
    private RiseNumberTextView latestPriceView;
    private View clickNewIcon;
    private RiseNumberTextView sellPriceView;
    /**
     * Lot entry of the one-click trade bar. Limited to two decimals by an input filter, validated
     * against lotConfig while typing, and read again when a one-click or credit order is sent.
     */
    private EditText lotEdit;
    private RiseNumberTextView buyPriceView;
    private FrameLayout clickLotLayout;
    private AppTextView positionCountView;
    private View tradeLayout;
    private LinearLayout tradeCloseLayout;
    private View anchorView;
    private LinearLayout orderLayout;
    private View goMarketListView;
    private LinearLayout normalTradeLayout;
    private View backLayout;
    private LinearLayout lotEditBgLayout;
    private View topLayout;
    private LinearLayout newTradeLayout;
    private TextView titleView;
    private View changeProductView;
    private View dividerView;
    String creditOrMoney;
    private View actionBarRight;
    /**
     * When it equals "1", onProductLoaded opens the create-order screen once after the product
     * detail arrives and then clears it to "", so later reloads of the detail do not reopen it.
     */
    String defaultCreditDialog;//行情跳转默认信用弹窗
    private View bottomLayout;
    /**
     * Replaced by each showOrderDetail call; updateQuote feeds it bid and ask, and hideDetail and
     * refreshOrderDetail act on the latest instance.
     */
    ProductOrderPopupHelper orderDetailPopup;// 详情订单悬浮窗口
    private View moreRedPoint;
    private View oneTradeRedPoint;
    private ImageView holdReminderView;
    ProductMorePopup morePopup;
    private FrameLayout chartContainer;
    private SelectedProductDialog productSwitchDialog;
    private ConstraintLayout dividendLayout;
    private ImageView postEditView;
    private TintRelativeLayout topPriceLayout;
    private AppTextView statusView;//开盘收盘状态
    private ImageView dividendCloseView;
    /**
     * Announcement from the product-detail response; its id keys the per-user flag that keeps the
     * banner hidden after the user closes it.
     */
    private ArticleItem announcement;
    private ProductNoticeDialogFragment noticeDialogFragment;
    private ProductNoticeDialogFragment strongNoticeDialogFragment;//强提醒的弹窗
    ConstraintLayout activityLayout;
    private ProductViewModel productViewModel;//商品详情vm
    TextView activityNameView;
    private ThemeSettingVM priceTypeViewModel;
    ImageView activityCloseView;
    private HomeMarketVM marketViewModel;//和行情同一个 viewModel
    private BasePopup remindTipPopup;
    private KChartViewModel quoteViewModel;
    private BasePopup holdOrderTipPopup;
    private IndexManageVM indexManageVM;//指标vm
    private BasePopup oneTradeTipPopup;
    private ShareViewModel signalViewModel;
    /**
     * Set only from the trade-detail LiveData. While it is null getExtraDigits returns 0,
     * showQuickClose returns at once and the novice guide is not evaluated.
     */
    private TradeProduct tradeProduct;//详情接口返回的信息
    private SignalsObj signals;//信号指标
    /**
     * Sum of open orders and pending entrusts from the hold-count response; drives the close
     * button's number and whether a tap there opens the quick-close dialog.
     */
    private int positionCount;
    private TradeV2VM tradeViewModel;//下单的vm
    private ProductStateViewModel tipsViewModel;
    /**
     * Minimum, maximum and preset lots taken from the product's first spec. Null until the product
     * detail loads; while null, oneClickTrade, checkLot and the lot picker return without acting.
     */
    private StopLossConfig lotConfig;
    private List<IndexItem> mainIndexList;
    private View upgradeLayout;
    private TextView rateView;
    private List<IndexItem> subIndexList;
    private TextView currentPointView;
    private TextView timeView;//市场收盘时间
    private ImageView addFavoriteView;//添加自选
    private TextView enjoyPointView;
    private TextView openTimeView;//开市时间
    private ImageView cancelFavoriteView;//取消关注
    private TextView upgradeView;
    private TextView buyUpView;//涨
    private ImageView upgradeCloseView;
    private TextView buyDownView;//跌
    private TradeSubmitParams submitParams;
    private TextView orderView;
    private ProductChartFragment chartFragment;//K线视图
    private Dialog dialog;
    private TextView topRateView;
    private List<TradeProductLeversObj> cashLevers;
    private TextView dividendMsgView;//分红通知
    /**
     * Lever sent with credit orders. onProductLoaded picks the cash lever marked chosen, or the
     * first one when none is; setLever can replace it.
     */
    private String lever;
    private TextView deliveryTimeView;//交割时间
    private OrderSpeed spreadGradeInfo;
    private TextView fullNameView;//商品名称 全称
    /**
     * Full trade-detail bundle. Besides the product it supplies the margin and profit symbols that
     * getSubscribeCodes adds to the socket subscription, and it is handed to the order screens.
     */
    private TradeDataBundle tradeData;
    private Optional latestOptional;
    private TextView clickSellPriceView;
    /**
     * Also read by the three-minute timer task, which runs on the Timer's own thread, to decide
     * whether to call pushQuoPage.
     */
    private TradeHoldCountObj holdCount;//活跃接口的订单数量
    private TextView clickBuyPriceView;
    private TextView clickBuyView;
    public String typeName;//商品名称
    /**
     * Started in onCreate with one delayed task and cancelled in onDestroy.
     */
    private Timer holdCheckTimer;
    private TextView clickSellView;
    long lastTouchTime;
    private NoviceGuideObj noviceGuide; //新手引导
    private QuickCloseUtil quickClosePopup;
    private ConstraintLayout clickBuyLayout;
    float touchY;
    private String strongGuide;// 强引导信息
    private UserInfo userInfo;
    private ConstraintLayout clickSellLayout;
    Timer touchTimer;
    private NoviceGuideBubbleVm guideBubbleVm;
    /**
     * Alias of this activity for the anonymous classes and helper calls that need a Context or
     * this exact type.
     */
    ProductActivity context = this;
    /**
     * Set from the first matching polled or socket quote; later quotes only copy bid and ask into
     * it in updateQuote, while latestOptional holds the full latest quote.
     */
    public Optional currentOptional = null; //实时的行情数据
    private String excode = null;//excode
    private String code = null;//productCode
    private String typeId = null;//typeId
    private String userId = "";//用户id
    private View extraClickView = null;
    private String taskCode = null;
    private String orderAction = null;
    private String sourcePage = "";
    /**
     * Local favorites store; onCreate and the first quote list check whether the product is in it
     * to choose between the add and cancel icons.
     */
    private OptionalDao optionalDao = new OptionalDao(this);
    private boolean isFavorite = false;//是否已经自选
    /**
     * From the "directly" extra. initBuySellRate clicks the side with the larger buy share once
     * and then clears it.
     */
    private boolean openDirectly = false;
    /**
     * Set to "33" by one-click trades and "34" by the new-trade button, and replaced by
     * bannerOrderSource in onCreate when that is set; openCreateOrder and doTrade send "8" when it
     * is empty.
     */
    private String orderSource = "";//下单来源
    private String bannerOrderSource = "";
    private String useCreditSecond = "";//是否是信用第二次提醒
    private String tradeFirstGuide = "";
    /**
     * One-shot flag from the intent: while it is non-empty, initBuySellRate shows a novice tip on
     * the majority side and then clears it.
     */
    private String marketRevision = "";
    // 允许响应触摸的区域
    int touchLeft = 0;
    int touchTop = 0;
    int touchRight = 0;
    int touchBottom = 0;
    /**
     * When true, dispatchTouchEvent passes every touch in simulation mode; when false, only
     * touches inside the touch rectangle or the guide close area are handled.
     */
    boolean touchEnabled = false;
    // 引导弹出框的关闭区域
    int guideLeft = 0;
    int guideTop = 0;
    int guideRight = 0;
    int guideBottom = 0;
    /**
     * Guide step stored with the close area; a tap on the close area during step 2 also logs an
     * analytics event before the guide closes.
     */
    int guideStep = 0;
    /**
     * While showing it blocks openCreateOrder and counts as an open dialog in isDialogShowing;
     * updateQuote passes it each new quote.
     */
    TradeListPresenter tradeListPresenter = null;
    /**
     * refreshHoldOrders clears and refills it from HoldOrderManager with only orders of the
     * current excode and code; updateHoldOrder patches entries in place and the hold-count
     * observer compares its size with the server count.
     */
    private CopyOnWriteArrayList<TradeOrder> holdOrders = new CopyOnWriteArrayList<>();//当前产品下的持仓订单
    /**
     * Price-alert events of this product from the reminder list; handed to the more popup, the
     * notice dialog and the tips view model, and cleared on each successful reload.
     */
    private List<ProductDetailEvent> notices = new ArrayList<>();
    private ProductNoticeDialog noticeDialog = null;
    private View pendingClickView = null;
    /**
     * Sent as ayFrameFlag with each credit order; the pre-order check sets it to 1 through
     * onFrameUpgrade.
     */
    public int frameFlag = 0;
    /**
     * Per-instance id built from the creation time, passed to the hold-order listener and logged
     * so its callbacks can be traced to this screen.
     */
    private String viewId = "product->" + System.currentTimeMillis();
    private String guideFlag = "0";
    /**
     * Registered with HoldOrderManager in initData and removed in onDestroy, or earlier by
     * refreshHoldOrders once the activity is destroyed. Each callback is ignored while the
     * activity is finishing or destroyed.
     */
    private final HoldOrderListener holdOrderListener = new HoldOrderListener(viewId) {
        @Override
        public void onHoldOrders(TradeOrderAccountInfo orderAccountInfo, List<TradeOrder> holdList, String label) {
            LogUtil2.debug(ProductActivity.TAG,
                    "/holdPosition/list/v4 trade/hold/count   > label:" + label + " > id:" + getId() + " >viewId:"
                    + ProductActivity.this.viewId);
            if (!ProductActivity.this.isFinishing() && !ProductActivity.this.isDestroyed()) {
                // The local list is rebuilt first, then the server count is requested; the count
                // observer compares the two and asks for a manual hold reload when they differ.
                ProductActivity.this.refreshHoldOrders();
                if (StringUtils2.isNotEmpty(ProductActivity.this.code) && ProductActivity.this.productViewModel != null) {
                    LogUtil2.warn(ProductActivity.TAG, "/holdPosition/list/v4  hold/count request ");
                    ProductActivity.this.productViewModel.loadHoldCount(ProductActivity.this.code);
                }
            }
        }

        @Override
        public void onOrderChanged(int position, TradeOrder callTradeOrder) {
            if (!ProductActivity.this.isFinishing() && !ProductActivity.this.isDestroyed()) {
                // Copies the changed order's live profit and prices into the matching local order
                // and forwards it to the chart.
                ProductActivity.this.updateHoldOrder(callTradeOrder);
            }
        }

        @Override
        public void onAccountInfo(AccountInfoObj accountInfoObj) {}
    };
    /**
     * Handles the one-click buy and sell areas. The three sell views map to direction 1 and the
     * three buy views to direction 2; logged-out users get a login prompt instead, and confirming
     * it records register_detail as the sign-up source.
     */
    DebouncedClickListener clickTradeListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            // The sell ids are tested in the negative so that sell runs in the else branch; ids
            // that match neither set fall through and do nothing.
            if (id != R.id.tv_click_sell && id != R.id.tv_click_sell_price && id != R.id.cl_click_sell) {
                if (id == R.id.tv_click_buy || id == R.id.tv_click_buy_price || id == R.id.cl_click_buy) {
                    LogUtil2.error(ProductActivity.TAG, "\u4e00\u952e\u4ea4\u6613\u5356 buy=" + ProductActivity.this.lever);
                    AnalyticsUtils.onEvent(ProductActivity.this.context, "click_buy_symbol_detail");
                    if (!TradeHelper.isLogin(ProductActivity.this.context)) {
                        AnalyticsUtils.onEvent(ProductActivity.this.context, "show_detail_buy_sell_login_dialog");
                        TradeDialogs dialogs = TradeDialogs.INSTANCE;
                        ProductActivity activity = ProductActivity.this;
                        dialogs.showDeleteDialogDefault(activity.context, null, activity.getString(R.string.s42_112), "",
                                ProductActivity.this.getString(R.string.s1_1),
                                new DialogWrapper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog, View view) {
                                dialog.dismiss();
                                AnalyticsUtils.onEvent(ProductActivity.this.context, "close_login_detail_buy_sell_dialog");
                            }
                        }, new DialogWrapper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog, View view) {
                                LoginActivity.launch(ProductActivity.this.context);
                                SpUtils.putString(ProductActivity.this.context, "key_register_source", "register_detail");
                                AnalyticsUtils.onEvent(ProductActivity.this.context, "click_login_detail_buy_sell_dialog");
                                dialog.dismiss();
                            }
                        });
                        return;
                    }
                    // Direction 2 is buy: oneClickTrade then takes the price from the buy view and
                    // createOrder takes the ask object's buy price.
                    ProductActivity.this.oneClickTrade(2);
                }
            } else {
                AnalyticsUtils.onEvent(ProductActivity.this.context, "click_sell_symbol_detail");
                LogUtil2.error(ProductActivity.TAG, "\u4e00\u952e\u4ea4\u6613\u5356 sell=" + ProductActivity.this.lever);
                if (!TradeHelper.isLogin(ProductActivity.this.context)) {
                    AnalyticsUtils.onEvent(ProductActivity.this.context, "show_detail_buy_sell_login_dialog");
                    TradeDialogs dialogs = TradeDialogs.INSTANCE;
                    ProductActivity activity = ProductActivity.this;
                    dialogs.showDeleteDialogDefault(activity.context, null, activity.getString(R.string.s42_112), "",
                            ProductActivity.this.getString(R.string.s1_1),
                            new DialogWrapper.ButtonCallback() {
                        @Override
                        public void onClick(DialogInterface dialog, View view) {
                            dialog.dismiss();
                            AnalyticsUtils.onEvent(ProductActivity.this.context, "close_login_detail_buy_sell_dialog");
                        }
                    }, new DialogWrapper.ButtonCallback() {
                        @Override
                        public void onClick(DialogInterface dialog, View view) {
                            LoginActivity.launch(ProductActivity.this.context);
                            SpUtils.putString(ProductActivity.this.context, "key_register_source", "register_detail");
                            AnalyticsUtils.onEvent(ProductActivity.this.context, "click_login_detail_buy_sell_dialog");
                            dialog.dismiss();
                        }
                    });
                    return;
                }
                ProductActivity.this.oneClickTrade(1);
            }
        }
    };

    /**
     * Stores the lot the user last used for this product so initLot can restore it. Where it goes
     * depends on the user's position type, and each key written is added to a per-user,
     * comma-separated index so resetSavedLots can blank them all later.
     */
    private void saveLastEditLot(String editLot) {
        LogUtil2.error(TAG, "product \u4fee\u6539\u6760\u6746\u624b\u6570=" + editLot);
        Map<String, String> map = LotSettingManager.getInstance().getProductSetting(code);
        String type;
        if (map != null && !map.isEmpty()) {
            type = map.get("type");
        } else {
            type = null;
        }
        // A product-specific setting of type "2" is updated with the new lot as well.
        if ("2".equals(type)) {
            LotSettingManager.getInstance().saveProductSetting(type, code, editLot);
        }
        String lotType = LotSettingManager.getUserPositionType();
        AppPrefs prefs = AppPrefs.INSTANCE;
        String savedKeys = prefs.get("key_all_save_last_edit_lot" + UserInfoDao.getUserKey(), "");
        // Position type "1" keeps the lot in SpUtils under a key without the user part; every
        // other type writes the user-keyed "other_type" key in AppPrefs, which is the key initLot
        // reads for those types.
        if ("1".equals(lotType)) {
            SpUtils.putString(this, "key_save_last_edit_lot_" + code, editLot);
            // Appending a comma and searching for ",key," matches whole entries only. With
            // savedKeys ",key_save_last_edit_lot_A1", the check for code A looks for
            // ",key_save_last_edit_lot_A," and does not match the A1 entry, so A is appended. The
            // index starts with a comma because the first append goes onto an empty string.
            if (!(savedKeys + ",").contains(",key_save_last_edit_lot_" + code + ",")) {
                savedKeys = savedKeys + ",key_save_last_edit_lot_" + code;
            }
        } else {
            prefs.put("key_save_last_edit_lot_other_type" + UserInfoDao.getUserKey() + "_" + code, editLot);
            if (!(savedKeys + ",").contains(",key_save_last_edit_lot_other_type" + UserInfoDao.getUserKey() + "_" + code + ",")) {
                savedKeys = savedKeys + ",key_save_last_edit_lot_other_type" + UserInfoDao.getUserKey() + "_" + code;
            }
            // Type "3" also writes a multi-type key and blanks the product's last-clicked rate
            // key.
            if ("3".equals(lotType)) {
                prefs.put("key_save_last_edit_lot_multi_type" + UserInfoDao.getUserKey() + "_" + code, editLot);
                prefs.put(LotSettingManager.getInstance().getLastClickRateKey(code), "");
                if (!(savedKeys + ",").contains(",key_save_last_edit_lot_multi_type" + UserInfoDao.getUserKey() + "_" + code + ",")) {
                    savedKeys = savedKeys + ",key_save_last_edit_lot_multi_type" + UserInfoDao.getUserKey() + "_" + code;
                }
            }
        }
        // The index is written back even when no key was added.
        prefs.put("key_all_save_last_edit_lot" + UserInfoDao.getUserKey(), savedKeys);
    }

    /**
     * Fills the buy and sell buttons with the buyer and seller shares and, for entries that ask
     * for it, auto-clicks a side or shows a guide tip on the majority side. Does nothing when the
     * product is closed ("2") or the buy share is -1.
     */
    private void initBuySellRate(TradeProduct initProduct) {
        if (initProduct != null) {
            typeName = initProduct.getTypeName();
            if (!"2".equals(initProduct.getIsClosed()) && initProduct.getBuyRateFromList() != -1) {
                // The sell share is the complement of the buy share: a buy share of 63 shows 63%
                // under buy and 37% under sell, in a 10sp second line.
                String buyUpNum = context.getResources()
                        .getString(R.string.s27_101,
                        String.valueOf(initProduct.getBuyRateFromList()) + "%");
                String buyDownNum = context.getResources()
                        .getString(R.string.s27_101,
                        String.valueOf(100 - initProduct.getBuyRateFromList()) + "%");
                SpannableUtils.with(buyUpView).append(getResources().getString(R.string.s6_68)).append("\n")
                        .append(buyUpNum).setFontSize(10, true).create();
                SpannableUtils.with(buyDownView).append(getResources().getString(R.string.s6_69)).append("\n")
                        .append(buyDownNum).setFontSize(10, true).create();
                // A share of exactly 50 counts as the buy side, here and in every tip below.
                if (openDirectly) {
                    if (initProduct.getBuyRateFromList() >= 50) {
                        buyUpView.performClick();
                    } else {
                        buyDownView.performClick();
                    }
                }
                // Cleared even when no click was made, so a later product-detail reload does not
                // click again.
                openDirectly = false;
                String firstGuide = this.tradeFirstGuide;
                // tradeFirstGuide "2" shows a bold two-line popup on the majority side that
                // ignores touches and is not closed by an outside tap.
                if (firstGuide != null && "2".equals(firstGuide)) {
                    if (initProduct.getBuyRateFromList() >= 50) {
                        SpannableUtils spannableUtils = SpannableUtils.with(null)
                                .append(getResources().getString(R.string.s5_104))
                                .setTypeface(Typeface.DEFAULT_BOLD).setFontSize(16, true)
                                .setForegroundColor(getResources().getColor(R.color.white_no_theme)).append("\n")
                                .append(getResources().getString(R.string.s6_50)).setTypeface(Typeface.DEFAULT)
                                .setFontSize(14, true).setForegroundColor(getResources().getColor(R.color.white_no_theme));
                        TextTipPopup popup = new TextTipPopup(context, spannableUtils, 1);
                        popup.setTouchable(false);
                        popup.dismissIfOutsideTouch(false);
                        popup.show(buyUpView);
                    } else {
                        SpannableUtils spannableUtils = SpannableUtils.with(null)
                                .append(getResources().getString(R.string.s5_105))
                                .setTypeface(Typeface.DEFAULT_BOLD).setFontSize(16, true)
                                .setForegroundColor(getResources().getColor(R.color.white_no_theme)).append("\n")
                                .append(getResources().getString(R.string.s6_51)).setTypeface(Typeface.DEFAULT)
                                .setFontSize(14, true).setForegroundColor(getResources().getColor(R.color.white_no_theme));
                        TextTipPopup popup = new TextTipPopup(context, spannableUtils, 1);
                        popup.setTouchable(false);
                        popup.dismissIfOutsideTouch(false);
                        popup.show(buyDownView);
                    }
                } else if (!"1".equals(useCreditSecond) && !"1".equals(this.tradeFirstGuide)) {
                    // Plain entries, where neither useCreditSecond nor tradeFirstGuide is "1", get
                    // a tip only when orderSource is "4" or marketRevision is set. The orderSource
                    // "4" tip needs the trade bar visible and shows once per user, because the
                    // flag saved after it blocks later showings.
                    if ("4".equals(orderSource)) {
                        if (tradeLayout.getVisibility() == View.VISIBLE
                                && !SpUtils.getBoolean(context, "key_product_novice_pop" + userId)) {
                            if (initProduct.getBuyRateFromList() >= 50) {
                                NoviceProfitUtil.INSTANCE.showNoviceTip(buyUpView, 0, 0,
                                        getResources().getString(R.string.s5_104) + "\n"
                                        + getResources().getString(R.string.s6_50), 0, true);
                            } else {
                                NoviceProfitUtil.INSTANCE.showNoviceTip(buyDownView, 0, 0,
                                        getResources().getString(R.string.s5_105) + "\n"
                                        + getResources().getString(R.string.s6_51), 27, true);
                            }
                            SpUtils.putBoolean(context, "key_product_novice_pop" + userId, true);
                        }
                    } else if (!StringUtils2.isEmpty(marketRevision)) {
                        // marketRevision tips are not gated by a saved flag; clearing the field
                        // limits them to the first product load of this screen.
                        if (initProduct.getBuyRateFromList() >= 50) {
                            NoviceProfitUtil.INSTANCE.showNoviceTip(buyUpView, 0, 0,
                                    getResources().getString(R.string.s5_104) + "\n"
                                    + getResources().getString(R.string.s6_50), 0, false);
                        } else {
                            NoviceProfitUtil.INSTANCE.showNoviceTip(buyDownView, 0, 0,
                                    getResources().getString(R.string.s5_105) + "\n"
                                    + getResources().getString(R.string.s6_51), 27, false);
                        }
                        marketRevision = "";
                    }
                } else if (tradeLayout.getVisibility() == View.VISIBLE
                        && !SpUtils.getBoolean(context, "key_product_credit_second_novice_pop" + userId)) {
                    // Credit second reminder or first-trade guide "1": a non-touchable popup that
                    // hides itself after 10 seconds, shown once per user and only while the trade
                    // bar is visible.
                    if (initProduct.getBuyRateFromList() >= 50) {
                        TextTipPopup popup = new TextTipPopup(context,
                                getResources().getString(R.string.s5_104) + "\n"
                                + getResources().getString(R.string.s6_50), 1);
                        popup.setTouchable(false);
                        popup.show(buyUpView);
                        popup.dismissDelayed(10000L);
                    } else {
                        TextTipPopup popup = new TextTipPopup(context,
                                getResources().getString(R.string.s5_105) + "\n"
                                + getResources().getString(R.string.s6_51), 1);
                        popup.setTouchable(false);
                        popup.show(buyDownView);
                        popup.dismissDelayed(10000L);
                    }
                    SpUtils.putBoolean(context, "key_product_credit_second_novice_pop" + userId, true);
                }
            }
        }
    }

    /**
     * Opens the price-alert dialog, creating it on first use. Opening it counts as having seen the
     * alert tip, so the tip flag is set and any visible tip is dismissed.
     */
    private void showNoticeDialog() {
        SpUtils.putBoolean(context, "key_user_product_remind_tip" + userId, true);
        BasePopup popup = this.remindTipPopup;
        if (popup != null) {
            popup.dismiss();
        }
        ProductNoticeDialog existing = noticeDialog;
        // The dialog is created once and reused, with loadSettingsAgain() on later opens. Its callbacks open
        // either the strong or the normal alert fragment, and those fragments receive live quotes
        // in updateQuote.
        if (existing == null) {
            noticeDialog = new ProductNoticeDialog(context, excode, code, new ProductNoticeDialog.ProductNoticeListener() {
                @Override
                public void onNoticeSelected(String exCode, String code, QuoRemindConfig productNoticeInfo,
                        ProductDetailEvent productNotice) {
                    ProductActivity activity = ProductActivity.this;
                    // A strong alert gets a trader-style fragment built for the chosen alert, with
                    // the exchange and product codes taken from that alert.
                    activity.strongNoticeDialogFragment = ProductNoticeDialogFragment.Companion
                            .newTraderInstance(productNoticeInfo, productNotice, activity.noticeDialog);
                    ProductActivity.this.strongNoticeDialogFragment.setCodes(productNotice.getExcode(),
                            productNotice.getCode());
                    ProductActivity.this.strongNoticeDialogFragment
                            .show(ProductActivity.this.context.getSupportFragmentManager(), "dialog");
                }

                @Override
                public void onAddNotice(String exCode, String code, QuoRemindConfig productNoticeInfo) {
                    ProductActivity activity = ProductActivity.this;
                    // Adding a price alert uses the price fragment for the codes the dialog passes
                    // in; keeping it in a field lets updateQuote stream prices into it.
                    activity.noticeDialogFragment = ProductNoticeDialogFragment.Companion
                            .newPriceInstance(productNoticeInfo, activity.noticeDialog);
                    ProductActivity.this.noticeDialogFragment.setCodes(exCode, code);
                    ProductActivity.this.noticeDialogFragment
                            .show(ProductActivity.this.context.getSupportFragmentManager(), "dialog");
                }
            });
        } else {
            existing.loadSettingsAgain();
            noticeDialog.showDialog();
        }
    }

    // 小数位超出报价精度的部分用小号字显示
    private void setPriceText(TextView tv, String txtContent) {
        if (tv != null && txtContent != null) {
            // Digits beyond the product's quote precision: for a buy price with 5 decimals and a
            // precision of 2 decimals, the last 3 characters are drawn smaller.
            int extraDigits = getExtraDigits(getTradeProduct());
            // The split uses the digit count of the product's buy price, so a text with fewer
            // characters than extraDigits would give a negative index. Such texts are shown
            // without the split.
            if (extraDigits > 0 && txtContent.length() >= extraDigits) {
                int splitIndex = txtContent.length() - extraDigits;
                // Example: with 18px text the trailing digits use 12px, and "1.23456" with 3 extra
                // digits shows "1.23" at full size and "456" small.
                int smallSize = (int) (tv.getTextSize() * 0.67);
                SpannableUtils.with(tv).append(txtContent.substring(0, splitIndex)).append(txtContent.substring(splitIndex))
                        .setFontSize(smallSize).create();
            } else {
                tv.setText(txtContent);
            }
        }
    }

    /**
     * True only when the field is non-empty, lotConfig is loaded and the value lies within minLot
     * and maxLot inclusive. With min 0.01 and max 50, "0.005" and "60" fail while "0.5" and "50"
     * pass.
     */
    private boolean isLotValid() {
        String lot = lotEdit.getText().toString();
        if (TextUtils.isEmpty(lot)) {
            return false;
        }
        if (lotConfig == null) {
            return false;
        }
        double lotDouble = NumberUtils.parseDouble(lot, 0.0);
        String maxString = lotConfig.getMaxLot();
        if (lotDouble < NumberUtils.parseDouble(lotConfig.getMinLot(), 0.0)) {
            return false;
        }
        return !(lotDouble > NumberUtils.parseDouble(maxString, 0.0));
    }

    /**
     * Reapplies the small-digit split to prices already on screen. Called once the product loads,
     * because before that getExtraDigits has no product and returns 0, so earlier quotes were
     * drawn without a split.
     */
    private void refreshPriceTexts() {
        AppCompatTextView sellView = sellPriceView;
        if (sellView != null && !TextUtils.isEmpty(sellView.getText().toString())) {
            AppCompatTextView view = sellPriceView;
            setPriceText(view, view.getText().toString());
        }
        AppCompatTextView buyView = buyPriceView;
        if (buyView != null && !TextUtils.isEmpty(buyView.getText().toString())) {
            AppCompatTextView view = buyPriceView;
            setPriceText(view, view.getText().toString());
        }
        AppCompatTextView latestView = latestPriceView;
        if (latestView != null && !TextUtils.isEmpty(latestView.getText().toString())) {
            AppCompatTextView view = latestPriceView;
            setPriceText(view, view.getText().toString());
        }
    }

    /**
     * 重置本地保存的所有商品手数
     */
    private boolean resetSavedLots() {
        // Blanks every key listed in the per-user lot index and then the index itself. Returns
        // true only when an index existed; an exception is logged and reported as false.
        try {
            String savedKeys = AppPrefs.INSTANCE.get("key_all_save_last_edit_lot" + UserInfoDao.getUserKey(),
                    "");
            if (StringUtils2.isNotEmpty(savedKeys)) {
                for (String key : Arrays.asList(savedKeys.split(","))) {
                    AppPrefs.INSTANCE.put(key, "");
                }
                AppPrefs.INSTANCE.put("key_all_save_last_edit_lot" + UserInfoDao.getUserKey(), "");
                return true;
            }
            return false;
        } catch (Exception e) {
            LogUtil2.error(TAG,
                    "\u91cd\u7f6e\u672c\u5730\u4fdd\u5b58\u7684\u6240\u6709\u54c1\u79cd\u7684\u624b\u6570\u5f02\u5e38!!!!!");
            return false;
        }
    }

    /**
     * The server asks for a lot reset with clearStatus "1"; a product-specific lot setting takes
     * precedence over that request and keeps the saved lots.
     */
    private boolean needClearLots(TradePositionsObj positionsModel) {
        Map<String, String> map = LotSettingManager.getInstance().getProductSetting(code);
        return positionsModel != null && "1".equals(positionsModel.getClearStatus()) && map == null;
    }

    /**
     * calculatePoint times pointStep gives the smallest quoted step, whose decimal count is the
     * precision. With 10 × 0.001 = 0.01 (2 decimals) and a buy price of "1.23456" (5 decimals) the
     * result is 3. It can be zero or negative; setPriceText treats both as no split.
     */
    private int getExtraDigits(TradeProduct product) {
        if (product != null) {
            double doubleValue = DecimalUtils.multiplyDecimal(product.getCalculatePoint(),
                    product.getPointStep()).doubleValue();
            return DecimalUtils.countDecimals(product.getBuy())
                    - DecimalUtils.countDoubleDecimals(doubleValue);
        }
        return 0;
    }

    /**
     * The market path opens the order panel. The pending path fetches product detail under a
     * loading indicator, which is hidden whatever the response, and opens the order screen on its
     * pending tab for the product's first contract.
     */
    private void doTrade(final int upOrdown, final boolean isPendingOrder) {
        // Empty code does nothing. Market orders go straight to openCreateOrder; pending orders
        // need the product detail first to find the contract.
        if (StringUtils2.isNotEmpty(code)) {
            if (isPendingOrder) {
                showLoading2(getString(R.string.s19_3));
                Map<String, String> map = new HashMap<>();
                map.put("codes", code);
                HttpClient.submit("/app/whwp/exchange/trade/product/detail", map,
                        new ApiCallback<TradeProduct>() {
                    @Override
                    public void onResponse(HttpResponse<TradeProduct> response) {
                        if (response.isSuccess()) {
                            // Expands the product into one entry per spec; the first entry's
                            // contract is the one the pending screen opens.
                            List<TradeProduct> list = MarketListHelper.INSTANCE.expandProductSpecs(response.getData());
                            if (list != null && !list.isEmpty()) {
                                new ArrayList<>().add(list);
                                // typeId "3" marks that first entry as a crypto currency before it
                                // is handed on.
                                if ("3".equals(response.getData().getTypeId())) {
                                    list.get(0).setCryptoCurrency(true);
                                }
                                // orderSource falls back to "8" and the "1" argument opens the
                                // pending tab; a failed or empty response opens nothing but still
                                // hides the loading view.
                                TradeCreatePendingAct.startWithDetail(context, list.get(0).getContract(), upOrdown,
                                        TextUtils.isEmpty(orderSource) ? "8" : orderSource, getFrom(), sourcePage, "1", tradeData, false, null);
                            }
                        }
                        ProductActivity.this.dismissLoading2();
                    }

                    @Override
                    protected boolean shouldInMainThread() {
                        // Keeps the callback on the main thread, since it starts an activity and
                        // hides the loading view.
                        return true;
                    }
                });
            } else {
                openCreateOrder(code, upOrdown);
            }
        }
    }

    /**
     * Reloads this product's price alerts; the reminder observer then updates the alert icon, the
     * notice list and any open notice dialog.
     */
    private void requestNotices() {
        ProductViewModel viewModel = productViewModel;
        if (viewModel != null) {
            viewModel.loadReminderList(excode, code);
        }
    }

    /**
     * Opens the detail screen for code on the default exchange. Extras in bundle are added after
     * excode and code, so a bundle that carries those keys replaces them; NEW_TASK lets callers
     * pass a non-activity Context.
     */
    public static void startWithBundle(Context c, String code, Bundle bundle) {
        if (c == null) {
            return;
        }
        Intent intent = new Intent(c, ProductActivity.class);
        intent.putExtra("excode", BakSourceConfig.DEFAULT_EXCODE);
        intent.putExtra("code", code);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(intent);
    }

    /**
     * Asks HoldOrderManager for its cached hold list with holdOrderListener as the callback, but
     * only for exchanges ExchangeHelper supports.
     */
    private void requestHoldList() {
        if (ExchangeHelper.isSupportedExcode(excode)) {
            HoldOrderManager.getInstance().queryCachedHold(holdOrderListener, "noRequestCount", "32");
        }
    }

    /**
     * task_code is read by initView, which shows a guide popup for codes 109, 108 and 203 and then
     * clears it.
     */
    public static void startWithTask(Context c, String excode, String code, String taskCode) {
        if (c == null) {
            return;
        }
        Intent intent = new Intent(c, ProductActivity.class);
        intent.putExtra("excode", excode);
        intent.putExtra("code", code);
        intent.putExtra("task_code", taskCode);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(intent);
    }

    /**
     * Full launcher; the shorter overloads fill in the current exchange, empty room fields and an
     * empty sourcePage. Room extras are added only for a non-empty room id.
     */
    public static void start(Context c, String excode, String code, String roomid, String roomName, String sourcePage) {
        if (c == null) {
            return;
        }
        Intent intent = new Intent(c, ProductActivity.class);
        intent.putExtra("excode", excode);
        intent.putExtra("code", code);
        intent.putExtra("sourcePage", sourcePage);
        if (StringUtils2.isNotEmpty(roomid)) {
            intent.putExtra("roomid", roomid);
            intent.putExtra("roomName", roomName);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(intent);
    }

    /**
     * Picks the lot shown in the one-click field. A saved lot wins unless the server asked for a
     * reset; then the server's default number; then a fixed fallback. Types "1" and "3" and any
     * type other than "2", "4" and "5" fall back to "0.02"; types "2", "4" and "5" skip the server
     * default and fall back to "1". Type "1" reads the SpUtils key, the others the AppPrefs
     * other-type key.
     */
    private void initLot() {
        if (lotEdit != null && tradeProduct != null) {
            String lotType = LotSettingManager.getUserPositionType();
            AppPrefs prefs = AppPrefs.INSTANCE;
            String otherTypeLot = prefs.get("key_save_last_edit_lot_other_type" + UserInfoDao.getUserKey() + "_" + code, "");
            String defaultLot = SpUtils.getString(this, "key_save_last_edit_lot_" + code);
            TradePositionsObj positionsModel = tradeProduct.getPositionsModel();
            LogUtil2.error(TAG, "clearStatus=" + new Gson().toJson(positionsModel));
            // Example: type "3", saved "0.5" and clearStatus "0" gives 0.5; with clearStatus "1"
            // and no product setting the saved lot is skipped, the server default is shown and all
            // saved lots are wiped below.
            boolean isClearStatus = needClearLots(positionsModel);
            if ("1".equals(lotType)) {
                if (StringUtils2.isNotEmpty(defaultLot) && !isClearStatus) {
                    lotEdit.setText(defaultLot);
                    EditText text = lotEdit;
                    text.setSelection(text.getText().length());
                } else if (positionsModel != null && StringUtils2.isNotEmpty(positionsModel.getDefaultNumber())) {
                    lotEdit.setText(positionsModel.getDefaultNumber());
                } else {
                    lotEdit.setText("0.02");
                }
            } else if ("2".equals(lotType)) {
                if (StringUtils2.isNotEmpty(otherTypeLot) && !isClearStatus) {
                    lotEdit.setText(otherTypeLot);
                    EditText text = lotEdit;
                    text.setSelection(text.getText().length());
                } else {
                    lotEdit.setText("1");
                }
            } else if ("3".equals(lotType)) {
                if (StringUtils2.isNotEmpty(otherTypeLot) && !isClearStatus) {
                    lotEdit.setText(otherTypeLot);
                    EditText text = lotEdit;
                    text.setSelection(text.getText().length());
                } else if (positionsModel != null && StringUtils2.isNotEmpty(positionsModel.getDefaultNumber())) {
                    lotEdit.setText(positionsModel.getDefaultNumber());
                } else {
                    lotEdit.setText("0.02");
                }
            } else if (!"4".equals(lotType) && !"5".equals(lotType)) {
                if (StringUtils2.isNotEmpty(otherTypeLot) && !isClearStatus) {
                    lotEdit.setText(otherTypeLot);
                    EditText text = lotEdit;
                    text.setSelection(text.getText().length());
                } else if (positionsModel != null && StringUtils2.isNotEmpty(positionsModel.getDefaultNumber())) {
                    lotEdit.setText(positionsModel.getDefaultNumber());
                } else {
                    lotEdit.setText("0.02");
                }
            } else if (StringUtils2.isNotEmpty(otherTypeLot) && !isClearStatus) {
                lotEdit.setText(otherTypeLot);
                EditText text = lotEdit;
                text.setSelection(text.getText().length());
            } else {
                lotEdit.setText("1");
            }
            // Acknowledges the reset: clearStatus goes to "0" locally and on the server so the
            // next initLot keeps saved lots. When keys were actually wiped, the server's position
            // type is also stored as the user's type.
            if (isClearStatus && needClearLots(positionsModel)) {
                if (resetSavedLots()) {
                    positionsModel.setClearStatus("0");
                    PositionTypeSync.clearPositionTypeOnServer();
                    if (StringUtils2.isNotEmpty(positionsModel.getPositionType())) {
                        prefs.put("key_trade_user_position_type" + UserInfoDao.getUserKey(),
                                positionsModel.getPositionType());
                    }
                } else {
                    positionsModel.setClearStatus("0");
                    PositionTypeSync.clearPositionTypeOnServer();
                }
            }
        }
    }

    /**
     * Entry from the daily quote dialog: the directly flag makes the screen auto-click the
     * majority side once the buy share is known.
     */
    public static void startDirectly(Context c, String code, boolean directly) {
        if (c == null) {
            return;
        }
        Intent intent = new Intent(c, ProductActivity.class);
        intent.putExtra("excode", BakSourceConfig.DEFAULT_EXCODE);
        intent.putExtra("code", code);
        intent.putExtra("directly", directly);
        intent.putExtra("sourcePage", "daily_dialog");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(intent);
    }

    /**
     * Drives the lever guide once both the guide state and the product are loaded. Level type "0"
     * means no guide, and a market type other than 1 needs a non-zero account kind. If the product
     * cannot be traded here, shown by the visible market-list link, the guide is only recorded for
     * later. Type "1" shows the step-2 overlay once step A-a-1-1 is done and A-a-2-1 is not; type
     * "2" shows the compliance bubble until A-b-2-1 is done.
     */
    private void showNoviceGuide(boolean sourceGuide) {
        NoviceGuideObj guide = this.noviceGuide;
        if (guide != null && tradeProduct != null) {
            if (guide.getLevelGuideType().equals("0")) {
                return;
            }
            int accountType = TradeHelper.getAccountKind(context);
            int marketType = this.noviceGuide.getMarketType();
            if (marketType != 1 && accountType == 0) {
                return;
            }
            // Records the route back to this product with strong "1" for account kinds 1 and 3, so
            // the guide can resume there; market type 1 only reports an empty step.
            if (goMarketListView.getVisibility() == View.VISIBLE) {
                if (marketType != 1 && (accountType == 1 || accountType == 3)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("code", code);
                    map.put("strong", "1");
                    map.put("deviceType", "1");
                    // Route that reopens this product on the detail screen with the strong-guide
                    // flag and device type 1.
                    String routerUrl = SchemeRouter.buildSchemeUrl("stockDetail", map);
                    GuideStepApi.INSTANCE.saveGuideStatus(routerUrl, null, 1);
                }
                if (marketType == 1) {
                    GuideStepApi.INSTANCE.reportGuideStep("");
                }
                return;
            }
            NoviceGuideObj currentGuide = this.noviceGuide;
            if (currentGuide != null) {
                if ("1".equals(currentGuide.getLevelGuideType())) {
                    if (!this.noviceGuide.isBubbleShown("A-a-1-1")) {
                        return;
                    }
                    if (!this.noviceGuide.isBubbleShown("A-a-2-1") && !ModuleSwitch.finishBubbleGuideStatus()) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("code", code);
                        map.put("strong", "1");
                        map.put("deviceType", "1");
                        String routerUrl = SchemeRouter.buildSchemeUrl("stockDetail", map);
                        // Market type 1 reports the step to the server; account kinds other than 1
                        // and 3 keep it locally; kinds 1 and 3 save it on the server.
                        if (marketType == 1) {
                            GuideStepApi.INSTANCE.reportGuideStep(routerUrl);
                        } else if (accountType != 1 && accountType != 3) {
                            NoviceGuideStore.INSTANCE.saveGuideProtocol(context, 1, routerUrl);
                        } else {
                            GuideStepApi.INSTANCE.saveGuideStep(routerUrl, null);
                        }
                        // currentGuideStep 2 is set before the overlay is posted so tips and the back
                        // key are already blocked during the 500 ms delay.
                        GuideOverlayHelper.currentGuideStep = 2;
                        View hostView = findViewById(R.id.ll_top);
                        hostView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The three tip popups are closed first so none covers the
                                // overlay.
                                if (ProductActivity.this.oneTradeTipPopup != null && ProductActivity.this.oneTradeTipPopup.isShowing()) {
                                    ProductActivity.this.oneTradeTipPopup.dismiss();
                                }
                                if (ProductActivity.this.remindTipPopup != null && ProductActivity.this.remindTipPopup.isShowing()) {
                                    ProductActivity.this.remindTipPopup.dismiss();
                                }
                                if (ProductActivity.this.holdOrderTipPopup != null && ProductActivity.this.holdOrderTipPopup.isShowing()) {
                                    ProductActivity.this.holdOrderTipPopup.dismiss();
                                }
                                ProductActivity activity = ProductActivity.this;
                                GuideOverlayHelper.showLeverStep2Guide(activity,
                                        (ViewGroup) activity.findViewById(R.id.layout_guide), hostView,
                                        null, ProductActivity.this.noviceGuide.getMarketType() == 1, new SelectionListener() {
                                    @Override
                                    public void onSelect(int type) {
                                        // Marks step A-a-2-1 done both on the server and in the
                                        // local map so the overlay is not shown again. Selection
                                        // type 0 opens the order screen in direction 2, any other
                                        // type in direction 1.
                                        ProductActivity.this.guideBubbleVm.saveNoviceBubble("A-a-2-1");
                                        ProductActivity.this.noviceGuide.getLeverStrongGuide().put("A-a-2-1", Boolean.TRUE);
                                        if (type == 0) {
                                            ProductActivity activity = ProductActivity.this;
                                            TradeCreatePendingAct.startWithNoviceGuide(activity.context, activity.code, 2, "",
                                                    ProductActivity.this.noviceGuide);
                                        } else {
                                            ProductActivity activity = ProductActivity.this;
                                            TradeCreatePendingAct.startWithNoviceGuide(activity.context, activity.code, 1, "",
                                                    ProductActivity.this.noviceGuide);
                                        }
                                    }

                                    @Override
                                    public void onCancel() {}
                                });
                            }
                        }, 500L);
                    } else {
                        // Step done or guide finished: removes any overlay still showing.
                        GuideOverlayHelper.dismissGuideIfShowing(this,
                                (ViewGroup) findViewById(R.id.layout_guide));
                    }
                } else if ("2".equals(this.noviceGuide.getLevelGuideType())) {
                    //合规强提醒
                    if (!this.noviceGuide.isBubbleShown("A-b-2-1") && !ModuleSwitch.finishBubbleGuideStatus()) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("code", code);
                        map.put("strong", "2");
                        map.put("deviceType", "1");
                        String routerUrl = SchemeRouter.buildSchemeUrl("stockDetail", map);
                        GuideStepApi.INSTANCE.saveGuideStatus(routerUrl, null, 1);
                        String title = LanguageMapManager.getInstance().getText("A-b-2-1");
                        // The bubble needs the localized text for step A-b-2-1; without it nothing
                        // is shown.
                        if (msgTipBubble != null && StringUtils2.isNotEmpty(title)) {
                            msgTipBubble.setMsgTitleText(title);
                            msgTipBubble.setTipMsgClose(LanguageMapManager.getInstance().getText("A-b-2-1-b"));
                            msgTipBubble.setVisibility(View.VISIBLE);
                            msgTipBubble.setMsgTipCallback(new MsgTipBubbleLayout.MsgTipCallback() {
                                @Override
                                public void onBubbleClick(View v) {
                                    // Tapping the bubble or its title hides it, saves the step,
                                    // and opens the pending-order screen in direction 2 for the
                                    // product's contract.
                                    ProductActivity.this.hideComplianceBubble();
                                    AnalyticsUtils.onEvent(ProductActivity.this, "new_marw_det_bub1_click");
                                    ProductActivity activity = ProductActivity.this;
                                    TradeCreatePendingAct.startWithNoviceGuide(activity.context, activity.tradeProduct.getContract(), 2, "",
                                            ProductActivity.this.noviceGuide);
                                }

                                @Override
                                public void onTitleClick(View v) {
                                    onBubbleClick(v);
                                }

                                @Override
                                public void onMoreClick(View v) {}

                                @Override
                                public void onCloseClick(View v) {
                                    ProductActivity.this.hideComplianceBubble();
                                }
                            });
                            AnalyticsUtils.onEvent(this, "new_marw_det_bub1_show");
                        }
                    } else {
                        LinearLayout layout = msgTipBubble;
                        if (layout != null) {
                            layout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Places a market order from the one-click bar without opening the order screen. Checks run in
     * order: product loaded, first-use intro, market closed, lot present and numeric, lot within
     * range. A passing lot is saved and the order goes through the pre-order check in
     * OrderSuccessDialogManager, whose onAskPrice callback calls createOrder.
     */
    private void oneClickTrade(int direction) {
        if (lotConfig == null) {
            return;
        }
        orderSource = "33";
        userId = TradeHelper.getUserId(context);
        int oneTradeClick = SpUtils.getInt(context, "key_trade_one_create_click" + userId);
        boolean oneClickCreate = ModuleSwitch.isOneClickCreate();
        // A stored click value of -1 with the module switch on means one-click trading has not
        // been confirmed yet, so the intro dialog is shown instead of trading.
        if (oneTradeClick == -1 && oneClickCreate) {
            OrderSuccessDialogManager.getInstance().showOneTapCreateDialog();
            return;
        }
        ProductDeliveryTime tradeInfo = productTradeInfo;
        if (tradeInfo != null && "2".equals(tradeInfo.isClosed())) {
            showToast(getResources().getString(R.string.s5_378));
            return;
        }
        String lot = lotEdit.getText().toString();
        if (!TextUtils.isEmpty(lot) && DecimalUtils.isValidNumber(lot)) {
            String maxString = lotConfig.getMaxLot();
            String minString = lotConfig.getMinLot();
            double lotDouble = NumberUtils.parseDouble(lot, 0.0);
            // Example with min "0.01" and max "50": "0.005" shows the minimum error, "60" the
            // maximum error, and "2" passes.
            if (lotDouble < NumberUtils.parseDouble(minString, 0.0)) {
                showLotError(getResources().getString(R.string.s6_528, minString), true);
                return;
            }
            if (lotDouble > NumberUtils.parseDouble(maxString, 0.0)) {
                showLotError(getResources().getString(R.string.s6_544, maxString), true);
                return;
            }
            saveLastEditLot(lot);
            String sellPrice = clickSellPriceView.getText().toString();
            // Direction 2 (buy) reads the buy view, otherwise the sell view; this is the price on
            // screen at tap time, while createOrder later sends the price from the ask result.
            String price = direction == 2 ? clickBuyPriceView.getText().toString() : sellPrice;
            showLoading2(null);
            // Kept in a field because the credit-order observer attaches the response to it and
            // hands it back to OrderSuccessDialogManager.
            submitParams = new TradeSubmitParams().setActivity(this).setSourcePage(sourcePage).setTradeProduct(null)
                    .setCode(code).setMasterVoucher(null).setPending(false).setQuan(false).setTypeBuy(direction)
                    .setCreatePrice(price).setCanCopy(false).setCreateImp(new OrderCreateCallback() {
                @Override
                public void onAskPrice(TradeOrderRecord askPrice) {
                    ProductActivity.this.createOrder(direction, askPrice);
                }

                @Override
                public void onCancel() {}

                @Override
                public void onFinish() {
                    ProductActivity.this.dismissLoading2();
                }

                @Override
                public void onFrameUpgrade() {
                    // Recorded for createOrder, which sends it as ayFrameFlag.
                    ProductActivity.this.frameFlag = 1;
                }
            });
            OrderSuccessDialogManager.getInstance().checkOrderBeforeMsg(submitParams);
            return;
        }
        // Reached when the field is empty or not a number.
        showLotError(getResources().getString(R.string.s6_529), true);
    }

    /**
     * Returns whether a user is logged in. When not, and isShowDialog is set, a confirm dialog
     * offers login; its negative button only closes it.
     */
    private boolean checkLogin(boolean isShowDialog) {
        if (!new UserInfoDao(context).isLogin()) {
            if (isShowDialog) {
                DialogUtils.createNegPosDialog(context, null, null, null, true, new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message message) {
                        return false;
                    }
                }, new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message message) {
                        LoginActivity.launch(ProductActivity.this.context);
                        return false;
                    }
                });
            }
            return false;
        }
        return true;
    }

    /**
     * Runs after the risk dialog: the trade goes ahead, the dialog is marked as shown and reported
     * under popup type 12. Returning false leaves the message unhandled for the Handler.
     */
    private boolean onRiskTipResult(int upOrdown, boolean isPendingOrder, Message message) {
        doTrade(upOrdown, isPendingOrder);
        RiskTipsHelper.markDialogShown(this);
        RiskTipsHelper.reportPopup(12, this, message);
        return false;
    }

    /**
     * Shows the announcement banner when the request succeeded, there is an announcement, and this
     * user has not closed that announcement id before.
     */
    private void onAnnouncement(HttpResponse response) {
        announcement = (ArticleItem) response.getData();
        if (response.isSuccess() && announcement != null
                && !SpUtils.getBoolean(this, "KEY_PRODUCT_ANNOUNCEMENT_" + userId + "_" + announcement.getId())) {
            dividendLayout.setVisibility(View.VISIBLE);
            dividendMsgView.setText(announcement.getDescription());
            AnalyticsUtils.onEvent(this, "market_stock_split_show");
        }
    }

    /**
     * Null product gives null, which keeps the lot checks off. Only the first spec's min and max
     * are used; the preset lot list comes from minNumbers.
     */
    private StopLossConfig buildLotConfig(TradeProduct tradeProduct) {
        StopLossConfig config;
        if (tradeProduct != null) {
            config = new StopLossConfig();
            List<TradeProductSpec> specs = tradeProduct.getSpecs();
            if (ListUtils.isNotEmpty(specs)) {
                TradeProductSpec spec = specs.get(0);
                if (spec != null) {
                    config.setMinLot(spec.getMinSl());
                    config.setMaxLot(String.valueOf(spec.getMaxSl()));
                }
            }
            config.setLotList(tradeProduct.getMinNumbers());
        } else {
            config = null;
        }
        return config;
    }

    /**
     * Keeps the spread-upgrade info and evaluates the banner without a live point, so
     * updateUpgradeBanner uses the stored current spread.
     */
    private void onSpreadGrade(HttpResponse response) {
        if (response.isSuccess()) {
            spreadGradeInfo = (OrderSpeed) response.getData();
            showUpgradeBanner("");
        }
    }

    /**
     * Hides the banner and records the close time; showUpgradeBanner shows it again only when the
     * server's lastTime comes after this time.
     */
    private void onUpgradeClose(View view) {
        com.belrario.mobile.datastatistics.ClickTracker.trackClick(view);
        AnalyticsUtils.onEvent(context, "click_close_upgrade_" + getUpgradeSuffix());
        upgradeLayout.setVisibility(View.GONE);
        SpUtils.putString(this, "key_trade_user_spread_grade_close_time" + userId, String.valueOf(System.currentTimeMillis()));
    }

    private void onUpgradeClick(View view) {
        com.belrario.mobile.datastatistics.ClickTracker.trackClick(view);
        AnalyticsUtils.onEvent(context, "click_upgrade_btn_" + getUpgradeSuffix());
        WebActivity.startWithSourceType(this, "", ApiConfig.URL_SPREAD_UP_PAGE, "upgrade_spread");
    }

    /**
     * Syncs the more-menu dot with the global red-point state after the alert entry's dot is
     * saved.
     */
    private boolean onNoticeRedPoint(Message message) {
        GlobalRedPointUtils.Companion companion = GlobalRedPointUtils.Companion;
        int pointId = companion.getInstance().getResCodeByViewId(R.id.rd_prodetail_topright);
        if (companion.getInstance().isResRedPointVisible(pointId)) {
            moreRedPoint.setVisibility(View.VISIBLE);
        } else {
            moreRedPoint.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * Same check as onNoticeRedPoint, run after the theme entry's dot is saved.
     */
    private boolean onThemeRedPoint(Message message) {
        GlobalRedPointUtils.Companion companion = GlobalRedPointUtils.Companion;
        int pointId = companion.getInstance().getResCodeByViewId(R.id.rd_prodetail_topright);
        if (companion.getInstance().isResRedPointVisible(pointId)) {
            moreRedPoint.setVisibility(View.VISIBLE);
        } else {
            moreRedPoint.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * 交易权限
     */
    private void updateTradeAllow(String allCode) {
        // The server list holds exchange|code pairs separated by commas. With DEFAULT_EXCODE X and
        // code AB the entry searched is "X|AB"; found shows the trade bar, missing shows the link
        // to the market list instead. An empty list leaves the layout as it was.
        if (StringUtils2.isEmpty(code)) {
            return;
        }
        if (StringUtils2.isNotEmpty(allCode)) {
            // The pair is built from DEFAULT_EXCODE, not from the excode field.
            String fullCode = BakSourceConfig.DEFAULT_EXCODE + "|" + code;
            LogUtil2.debug(TAG, "\u67e5\u770b\u53ef\u4ea4\u6613\u4ea7\u54c1\u8be6\u60c5 \uff1a" + fullCode);
            String[] split = allCode.split(",");
            boolean contains = false;
            if (split != null && split.length > 0) {
                for (String item : split) {
                    if (item != null && item.equals(fullCode)) {
                        contains = true;
                        break;
                    }
                }
            }
            if (!contains) {
                tradeLayout.setVisibility(View.GONE);
                goMarketListView.setVisibility(View.VISIBLE);
            } else {
                tradeLayout.setVisibility(View.VISIBLE);
                goMarketListView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Closes the compliance bubble of level type "2" and saves step A-b-2-1 so it does not return;
     * other guide types are left alone.
     */
    private void hideComplianceBubble() {
        NoviceGuideObj guide = this.noviceGuide;
        if (guide != null && "2".equals(guide.getLevelGuideType())) {
            LinearLayout layout = msgTipBubble;
            if (layout != null) {
                layout.setVisibility(View.GONE);
                guideBubbleVm.saveNoviceBubble("A-b-2-1");
            }
        }
    }

    /**
     * Opens the quick-close dialog for this product's positions unless one is already showing. A
     * new dialog is built each time, seeded with the current bid and ask; choosing an order marks
     * it on the chart, opens its detail popup and closes the dialog.
     */
    private void showQuickClose() {
        if (getTradeProduct() == null) {
            return;
        }
        QuickCloseUtil popup = quickClosePopup;
        if (popup == null || !popup.isDialogShowing()) {
            QuickCloseUtil newPopup = quickClosePopup = new QuickCloseUtil(context, excode, code, getTradeProduct().getFullName());
            Optional optional = currentOptional;
            if (optional != null) {
                newPopup.setPrices(optional.getSellone(), currentOptional.getBuyone());
            }
            quickClosePopup.setDetailListener(new QuickCloseUtil.DetailListener() {
                @Override
                public void onDetail(TradeOrder tradeOrder) {
                    if (tradeOrder != null) {
                        if (ProductActivity.this.chartFragment != null) {
                            ProductActivity.this.chartFragment.isClickTradeOrderView(tradeOrder);
                        }
                        ProductActivity.this.showOrderDetail(tradeOrder);
                        ProductActivity.this.quickClosePopup.dismiss();
                    }
                }
            });
            quickClosePopup.setOrderCount(positionCount);
            quickClosePopup.showDialog();
        }
    }

    /**
     * Points the chart fragment found by tag at the current excode and code; nothing happens when
     * no chart fragment is attached.
     */
    private void refreshChartProduct() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("productChart");
        if (fragment instanceof ProductChartFragment) {
            ((ProductChartFragment) fragment).changeProduct(excode, code);
        }
    }

    /**
     * First-quote path: updates the header, then hands the chart the product name, codes and
     * quote.
     */
    private void setProductData(Optional optional, boolean isNetty) {
        if (optional == null) {
            return;
        }
        LogUtil2.debug(TAG,
                "\u8bbe\u7f6e\u4ea7\u54c1\u6570\u636e   3    \uff1a" + optional.getTitle() + " close:"
                + optional.getClosed());
        updateQuote(optional, isNetty);
        ProductChartFragment fragment = this.chartFragment;
        if (fragment != null) {
            fragment.setProduct(typeName, excode, code, optional);
        }
    }

    /**
     * Creates the chart fragment for the current product and adds it to frame_frag under the chart
     * tag. typeId is read from the hold-time cache here and may be filled from the trading-time
     * response later.
     */
    public void initChart() {
        if (chartContainer != null) {
            typeId = HoldOrderTimeManager.getInstance().getTypeId(code);
            chartFragment = ProductChartFragment.newInstance(excode, code);
            FragmentHelper.INSTANCE.addFragment(getSupportFragmentManager(), R.id.frame_frag,
                    "productChart", new FragmentProvider() {
                @Override
                public BaseFragment getController() {
                    return ProductActivity.this.chartFragment;
                }
            });
        }
    }

    /**
     * Sends the credit market order; the response arrives in the credit-order observer in
     * initViewModels. number goes through a parse to double, so "0.50" is sent as "0.5" and "1" as
     * "1.0". Direction 1 takes the ask object's sell price and 2 its buy price, with its request
     * time; no ask object means no price fields.
     */
    public void createOrder(int typeBuy, TradeOrderRecord askPriceObj) {
        Map map = new HashMap<>();
        map.put("productId", code);
        map.put("number", String.valueOf(NumberUtils.parseDouble(lotEdit.getText().toString(), 0.0)));
        map.put("type", "" + typeBuy);
        map.put("stopProfit", "");
        map.put("stopLoss", "");
        map.put("deferred", "1");
        map.put("isJuan", "0" + "");
        map.put("couponId", "");
        if (StringUtils2.isNotEmpty(orderSource)) {
            map.put("orderSource", orderSource);
        }
        if (askPriceObj != null) {
            map.put("price", typeBuy == 1 ? askPriceObj.getSell() : askPriceObj.getBuy());
            map.put("requestTime", askPriceObj.getRequestTime());
        }
        // 1 after a frame upgrade reported by the pre-order check, otherwise 0.
        map.put("ayFrameFlag", String.valueOf(frameFlag));
        if (StringUtils2.isNotEmpty(lever)) {
            map.put("lever", lever);
        }
        showLoading2(null);
        tradeViewModel.requestCreditOrder(map);
    }

    /**
     * Shows the spread-upgrade banner when an upgrade is offered. No stored close time: show.
     * Close time before the server's lastTime: show and forget the close time. Closed later, or no
     * lastTime: hide.
     */
    public void showUpgradeBanner(String currentPoint) {
        OrderSpeed gradeInfo = this.spreadGradeInfo;
        if (gradeInfo != null && gradeInfo.getUpgrade() != 0) {
            String closeTime = SpUtils.getString(this, "key_trade_user_spread_grade_close_time" + userId);
            if (TextUtils.isEmpty(closeTime)) {
                AnalyticsUtils.onEvent(context, "show_upgrade_banner_" + getUpgradeSuffix());
                upgradeLayout.setVisibility(View.VISIBLE);
                updateUpgradeBanner(currentPoint);
            } else if (!TextUtils.isEmpty(this.spreadGradeInfo.getLastTime())) {
                if (DateUtils.isBefore(closeTime, this.spreadGradeInfo.getLastTime())) {
                    AnalyticsUtils.onEvent(context, "show_upgrade_banner_" + getUpgradeSuffix());
                    upgradeLayout.setVisibility(View.VISIBLE);
                    updateUpgradeBanner(currentPoint);
                    SpUtils.putString(this, "key_trade_user_spread_grade_close_time" + userId, null);
                } else {
                    upgradeLayout.setVisibility(View.GONE);
                }
            } else {
                upgradeLayout.setVisibility(View.GONE);
            }
        } else {
            upgradeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the banner texts. With currentSpread 2.0 and l2Spread 1.5 the difference is 0.5, and
     * without a live point the banner shows 2.0 now, 1.5 after upgrade and 25%. With a live point
     * of 3.0 it shows 3.0 now, 3.0 minus 0.5 = 2.5 after upgrade and round(100 × 0.5 / 3.0) = 17%.
     */
    public void updateUpgradeBanner(String currentPoint) {
        OrderSpeed gradeInfo = this.spreadGradeInfo;
        if (gradeInfo != null) {
            String pointDiff = DecimalUtils.subtract(gradeInfo.getCurrentSpread(), this.spreadGradeInfo.getL2Spread());
            String current;
            if (StringUtils2.isNotEmpty(currentPoint)) {
                current = currentPoint;
            } else {
                current = this.spreadGradeInfo.getCurrentSpread();
            }
            String enjoyPoint = StringUtils2.isNotEmpty(currentPoint)
                    ? DecimalUtils.subtract(current, DecimalUtils.round(pointDiff, 1))
                    : this.spreadGradeInfo.getL2Spread();
            String percent = DecimalUtils.round(DecimalUtils.multiply("100",
                    DecimalUtils.divide(pointDiff, current)), 0);
            currentPointView.setText(getString(R.string.s6_563) + current);
            SpannableUtils.with(enjoyPointView).append(getString(R.string.s6_589)).append(":").append(enjoyPoint)
                    .setForegroundColor(getResources().getColor(R.color.color_3D56FF))
                    .append(Html.fromHtml(getString(R.string.s6_565, percent + "%"))).create();
        }
    }

    /**
     * Sets the area that closes the guide in simulation mode. The rectangle is fixed in dp
     * converted to pixels: x from 0 to 56dp and y from 52dp to 80dp; of the arguments only step is
     * stored.
     */
    public void setGuideArea(int left, int top, int right, int bottom, int dialogTop, int step) {
        guideLeft = 0;
        guideTop = DensityUtils.dp2px(this, 52.0F);
        guideRight = DensityUtils.dp2px(this, 56.0F);
        guideBottom = DensityUtils.dp2px(this, 80.0F);
        guideStep = step;
    }

    /**
     * Rectangle, in the event coordinates that dispatchTouchEvent reads, where simulation-mode
     * touches still reach the views; isTouch lets every touch through.
     */
    public void setTouchArea(boolean isTouch, int left, int top, int right, int bottom) {
        touchLeft = left;
        touchTop = top;
        touchRight = right;
        touchBottom = bottom;
        touchEnabled = isTouch;
    }

    /**
     * Shows the one-click bar when the switch is on and the state is -1, or whenever the state is
     * 1, since && binds before ||. State 1 with the switch off still shows it; state -1 with the
     * switch off shows the normal bar.
     */
    public void updateOneClickLayout() {
        boolean oneClickCreate = ModuleSwitch.isOneClickCreate();
        if (clickTradeLayout != null) {
            int oneTradeState = TradeHelper.getOneCreateClickValue(this);
            if (oneClickCreate && oneTradeState == -1 || oneTradeState == 1) {
                clickTradeLayout.setVisibility(View.VISIBLE);
                normalTradeLayout.setVisibility(View.GONE);
                newTradeLayout.setVisibility(View.VISIBLE);
            } else {
                normalTradeLayout.setVisibility(View.VISIBLE);
                clickTradeLayout.setVisibility(View.GONE);
                newTradeLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the order's live price to the current sell price for type "2" orders and to the buy
     * price otherwise, then opens a fresh detail popup. Closing the popup clears the chart's order
     * markers; closing the order posts OptionEvent 2, which reloads the product trade info.
     */
    public void showOrderDetail(TradeOrder tradeOrder) {
        if (currentOptional != null) {
            if ("2".equals(tradeOrder.getType())) {
                tradeOrder.setRealTimePrice(currentOptional.getSellone());
            } else {
                tradeOrder.setRealTimePrice(currentOptional.getBuyone());
            }
        }
        orderDetailPopup = new ProductOrderPopupHelper();
        orderDetailPopup.showDetail(this, tradeOrder, new ProductOrderPopupHelper.OrderPanelListener() {
            @Override
            public void dismiss() {
                if (ProductActivity.this.chartFragment != null) {
                    ProductActivity.this.chartFragment.closeAllTradeOrderView();
                }
            }

            @Override
            public void onOrderClosed() {
                EventBus.getDefault().post(new OptionEvent(2));
            }
        });
    }

    /**
     * 设置实时交易数据
     */
    public void updateQuote(Optional optional, boolean isNetty) {
        if (optional == null) {
            return;
        }
        // Only bid and ask are copied into currentOptional; its other fields keep the values from
        // the first quote.
        Optional current = currentOptional;
        if (current != null) {
            current.setSellone(optional.getSellone());
            currentOptional.setBuyone(optional.getBuyone());
        }
        latestOptional = optional;
        if (chartFragment != null) {
            if (isNetty && !TextUtils.isEmpty(getTitleText())) {
                optional.setTitle(optional.getTitle());
            }
            chartFragment.updateQuote(optional);
            chartFragment.setProductDoTime(productTradeInfo);
            chartFragment.setLastKData3(optional);
        }
        TradeListPresenter presenter = tradeListPresenter;
        if (presenter != null) {
            presenter.setOptionalData(optional);
        }
        ProductNoticeDialogFragment noticeFragment = noticeDialogFragment;
        if (noticeFragment != null) {
            noticeFragment.showOptional(optional);
        }
        ProductNoticeDialogFragment strongFragment = strongNoticeDialogFragment;
        if (strongFragment != null) {
            strongFragment.showOptional(optional);
        }
        // Socket quotes leave the title alone; other paths set it from the quote title or, when
        // that is empty, the product code.
        if (!isNetty) {
            if (!StringUtils2.isEmpty(optional.getTitle())) {
                setTitleText(optional.getTitle());
            } else {
                setTitleText(optional.getProductCode());
            }
        }
        TextView time = timeView;
        if (time != null) {
            time.setText(DateUtils.formatTime(context, optional.getTime()));
        }
        // Rise colour above 0, flat colour at exactly 0, fall colour below.
        int color = getResources().getColor(R.color.color_opt_lt);
        double rate = optional.getRate();
        if (rate > 0.0) {
            color = getResources().getColor(R.color.color_opt_gt);
        }
        if (rate == 0.0) {
            color = getResources().getColor(R.color.color_opt_eq);
        }
        if (sellPriceView != null && latestPriceView != null) {
            // Each price falls back to the newest price and then to an empty string when missing.
            String latest = NumberUtils.valueOrDefault(TradeHelper.getOptionalPrice(optional),
                    NumberUtils.valueOrDefault(optional.getNewest(), ""));
            setPriceText(latestPriceView, latest);
            String sellPrice = NumberUtils.valueOrDefault(optional.getSellone(),
                    NumberUtils.valueOrDefault(optional.getNewest(), ""));
            String buyPrice = NumberUtils.valueOrDefault(optional.getBuyone(),
                    NumberUtils.valueOrDefault(optional.getNewest(), ""));
            setPriceText(sellPriceView, sellPrice);
            setPriceText(buyPriceView, buyPrice);
            setPriceText(clickSellPriceView, sellPrice);
            setPriceText(clickBuyPriceView, buyPrice);
            // Sell and buy prices keep fixed fall and rise colours; only the latest price and the
            // rate texts follow the sign of the change.
            sellPriceView.setTextColor(getResources().getColor(R.color.color_opt_lt));
            buyPriceView.setTextColor(getResources().getColor(R.color.color_opt_gt));
            latestPriceView.setTextColor(color);
        }
        TextView rateText = rateView;
        if (rateText != null && topRateView != null) {
            rateText.setText(optional.getShowMargin() + "\n" + optional.getShowMp());
            rateView.setTextColor(color);
            topRateView.setText("(" + optional.getShowMargin() + "    " + optional.getShowMp() + ")");
            topRateView.setTextColor(color);
        }
        // Open quick-close and order-detail popups get the new prices too.
        QuickCloseUtil popup = quickClosePopup;
        if (popup != null && popup.isDialogShowing()) {
            quickClosePopup.updatePrice(optional);
        }
        ProductOrderPopupHelper detailPopup = orderDetailPopup;
        if (detailPopup != null) {
            detailPopup.updatePopupRealTimePrice(optional.getSellone(), optional.getBuyone());
        }
    }

    /**
     * Marks the lot field red; the normal border returns on the next checkLot that passes.
     */
    public void showLotError(String errorInfo, boolean showToast) {
        lotEditBgLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_r_3_s_f42855));
        if (showToast) {
            showToast(errorInfo);
        }
    }

    /**
     * Third tip in the chain after the one-click and alert tips. Shown once per user while the
     * product has open orders, posted to the action-bar view so it is laid out before anchoring;
     * closing it stores the seen flag.
     */
    public void showHoldOrderTip() {
        if (ListUtils.isNotEmpty(holdOrders)) {
            if (!SpUtils.getBoolean(context, "key_user_product_hold_order" + userId)) {
                BasePopup popup = this.holdOrderTipPopup;
                if (popup != null && popup.isShowing()) {
                    return;
                }
                actionBarRight.post(new Runnable() {
                    @Override
                    public void run() {
                        AppCompatActivity activity;
                        ProductActivity.this.holdOrderTipPopup = new CloseTipPopup(activity = ProductActivity.this.context,
                                activity.getResources().getString(R.string.s5_269), 1,
                                new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
                                SpUtils.putBoolean(ProductActivity.this.context, "key_user_product_hold_order" + ProductActivity.this.userId,
                                        true);
                            }
                        }).setTouchable(true).dismissIfOutsideTouch(false).setFocusable(false).offsetYIfBottom(-15);
                        ProductActivity.this.holdOrderTipPopup.show(ProductActivity.this.actionBarRight);
                    }
                });
            } else {
                BasePopup popup = this.holdOrderTipPopup;
                if (popup != null) {
                    popup.dismiss();
                }
            }
        }
    }

    /**
     * Validates the lot with the same bounds as isLotValid, marking the field red or normal. The
     * keyboard-close path passes true, which toasts errors and saves and broadcasts a valid lot as
     * a LotsEvent; text changes pass false and only change the border.
     */
    public void checkLot(boolean showToast) {
        if (lotConfig == null) {
            return;
        }
        String lot = lotEdit.getText().toString();
        if (TextUtils.isEmpty(lot)) {
            showLotError(getResources().getString(R.string.s6_529), showToast);
            return;
        }
        double lotDouble = NumberUtils.parseDouble(lot, 0.0);
        String maxString = lotConfig.getMaxLot();
        String minString = lotConfig.getMinLot();
        if (lotDouble < NumberUtils.parseDouble(minString, 0.0)) {
            showLotError(getResources().getString(R.string.s6_528, minString), showToast);
            return;
        }
        if (lotDouble > NumberUtils.parseDouble(maxString, 0.0)) {
            showLotError(getResources().getString(R.string.s6_544, maxString), showToast);
            return;
        }
        lotEditBgLayout.setBackground(ContextCompat.getDrawable(this,
                R.drawable.select_stroke_btn_c7cadd_6e7589_3d56ff_327fff));
        if (showToast) {
            saveLastEditLot(lot);
            EventBus.getDefault().post(new LotsEvent(lot));
        }
    }

    /**
     * Starts the tip chain. State 1 means the one-click tip is due: the red dot is switched on
     * once and the popup shown unless it is already up or the guide overlay is at step 2. State 0
     * goes straight to the alert tip; state 2 only dismisses. Closing the popup stores state 2 and
     * moves on to the alert tip.
     */
    public void showOneTradeTip() {
        AppPrefs prefs = AppPrefs.INSTANCE;
        String tipKey = "key_show_trade_one_tip" + userId;
        Integer defaultValue = 0;
        Integer tipState = prefs.get(tipKey, defaultValue);
        if (tipState != null && 1 == tipState.intValue()) {
            Integer redState = prefs.get("key_show_trade_one_red" + userId, defaultValue);
            if (redState != null && redState.intValue() == 0) {
                prefs.put("key_show_trade_one_red" + userId, 1);
            }
            updateOneTradeRedPoint();
            BasePopup popup = this.oneTradeTipPopup;
            if (popup != null && popup.isShowing()) {
                return;
            }
            if (GuideOverlayHelper.currentGuideStep == 2) {
                return;
            }
            actionBarRight.post(new Runnable() {
                @Override
                public void run() {
                    AnalyticsUtils.onEvent(ProductActivity.this, "show_trade_layer_variety");
                    AppCompatActivity activity;
                    ProductActivity.this.oneTradeTipPopup = new CloseTipPopup(activity = ProductActivity.this.context,
                            activity.getResources().getString(R.string.s5_457), 1,
                            new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
                            AppPrefs.INSTANCE.put("key_show_trade_one_tip" + ProductActivity.this.userId, 2);
                            ProductActivity.this.showRemindTip();
                            AnalyticsUtils.onEvent(ProductActivity.this, "click_close_layer_variety");
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
                            // The second action opens the dialog that turns on one-click trading.
                            new OneTradeOpenDialog()
                                    .show(ProductActivity.this.getSupportFragmentManager(), "oneTradeCreateDialog");
                            AnalyticsUtils.onEvent(ProductActivity.this, "click_trade_layer_variety");
                        }
                    }).setTouchable(true).dismissIfOutsideTouch(false).setFocusable(false).offsetYIfBottom(-15);
                    ProductActivity.this.oneTradeTipPopup.show(ProductActivity.this.actionBarRight);
                    // The other tips are closed so only this one is on screen.
                    if (ProductActivity.this.remindTipPopup != null && ProductActivity.this.remindTipPopup.isShowing()) {
                        ProductActivity.this.remindTipPopup.dismiss();
                    }
                    if (ProductActivity.this.holdOrderTipPopup != null && ProductActivity.this.holdOrderTipPopup.isShowing()) {
                        ProductActivity.this.holdOrderTipPopup.dismiss();
                    }
                }
            });
        } else {
            if (tipState != null && tipState.intValue() == 0) {
                showRemindTip();
            }
            BasePopup popup = this.oneTradeTipPopup;
            if (popup != null) {
                popup.dismiss();
            }
        }
    }

    /**
     * Entry point for market and pending orders: logged-out users are sent to login, and when a
     * risk notice is due it is shown first and the trade continues from its callback.
     */
    @SuppressLint("StaticFieldLeak")
    public void trade(final int upOrdown, final boolean isPendingOrder) {
        if (!new UserInfoDao(context).isLogin()) {
            LoginActivity.launch(context);
            return;
        }
        if (RiskTipsHelper.shouldShowRiskTips(this)) {
            RiskTipsHelper.showTextDialog(this, message -> onRiskTipResult(upOrdown, isPendingOrder, message));
        } else {
            doTrade(upOrdown, isPendingOrder);
        }
    }

    /**
     * Second tip in the chain, anchored to the alert icon with a 90dp edge margin. Shown once per
     * user and not while the guide overlay is at step 2; when already seen it goes straight to the
     * hold-order tip, and closing it leads there too.
     */
    public void showRemindTip() {
        if (!SpUtils.getBoolean(context, "key_user_product_remind_tip" + userId)) {
            BasePopup popup = this.remindTipPopup;
            if (popup != null && popup.isShowing()) {
                return;
            }
            if (GuideOverlayHelper.currentGuideStep == 2) {
                return;
            }
            holdReminderView.post(new Runnable() {
                @Override
                public void run() {
                    AppCompatActivity activity;
                    ProductActivity.this.remindTipPopup = new CloseTipPopup(activity = ProductActivity.this.context,
                            activity.getResources().getString(R.string.s5_267), 1,
                            new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
                            SpUtils.putBoolean(ProductActivity.this.context, "key_user_product_remind_tip" + ProductActivity.this.userId,
                                    true);
                            ProductActivity.this.showHoldOrderTip();
                        }
                    }).setTouchable(true).dismissIfOutsideTouch(false).setFocusable(false).offsetYIfBottom(-15)
                            .edgeProtection(0, 0,
                            ProductActivity.this.getResources()
                            .getDimensionPixelSize(R.dimen.margin_90dp), 0);
                    ProductActivity.this.remindTipPopup.show(ProductActivity.this.holdReminderView);
                }
            });
        } else {
            BasePopup popup = this.remindTipPopup;
            if (popup != null) {
                popup.dismiss();
            }
            showHoldOrderTip();
        }
    }

    /**
     * Codes to subscribe on the market socket: the product plus the margin and profit symbols its
     * formulas need, so those prices keep coming while the screen is open. The set drops
     * duplicates, for example when a margin symbol is the product itself; an empty code gives an
     * empty set.
     */
    public Set<String> getSubscribeCodes() {
        Set<String> productCodes = new HashSet<>();
        if (StringUtils2.isEmpty(code)) {
            return productCodes;
        }
        if (StringUtils2.isNotEmpty(code)) {
            productCodes.add(code);
        }
        TradeDataBundle data = this.tradeData;
        if (data != null) {
            TradeProduct product = data.getProduct();
            if (product != null) {
                TradeProductMarginFormulaObj marginFormula = product.getMarginFormula();
                if (marginFormula != null && !TextUtils.isEmpty(marginFormula.getMarginSymbol())) {
                    productCodes.add(marginFormula.getMarginSymbol());
                }
                TradeProductMarginFormulaLiteObj liteMarginFormula = product.getLiteMarginFormula();
                if (liteMarginFormula != null && !TextUtils.isEmpty(liteMarginFormula.getMarginSymbol())) {
                    if (StringUtils2.isNotEmpty(liteMarginFormula.getMarginSymbol())) {
                        productCodes.add(liteMarginFormula.getMarginSymbol());
                    }
                    if (StringUtils2.isNotEmpty(liteMarginFormula.getMarginSymbol2())) {
                        productCodes.add(liteMarginFormula.getMarginSymbol2());
                    }
                }
                TradeHoldPLFormulaObj plFormula = product.getPlFormula();
                if (plFormula != null && !TextUtils.isEmpty(plFormula.getPlSymbol())) {
                    productCodes.add(plFormula.getPlSymbol());
                }
            }
        }
        return productCodes;
    }

    /**
     * Restores the portrait layout: back row, bottom line and trade bar visible, and the
     * fullscreen window flag cleared.
     */
    protected void initBottom(final boolean isLand) {
        View bottomLine = findViewById(R.id.ll_bottom_line);
        backLayout.setVisibility(View.VISIBLE);
        bottomLine.setVisibility(View.VISIBLE);
        View bottom = bottomLayout;
        if (bottom != null) {
            bottom.setVisibility(View.VISIBLE);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void initViewModels() {
        // Lifecycle-bound socket listener; every product event is passed to onOptionalEvent, which
        // moves the work onto the UI thread.
        getLifecycle().addObserver(new WsOptionalLifecycleObserver("\u8be6\u60c5:" + System.currentTimeMillis(), true) {
            @Override
            public void onProductEvent(OptionalEvent optional) {
                ProductActivity.this.onOptionalEvent(optional);
            }
        });
        // The view models are activity-scoped, so their LiveData survive configuration changes and
        // the observers below are attached once per activity instance.
        productViewModel = ViewModelProviders.of(this).get(ProductViewModel.class);
        priceTypeViewModel = ViewModelProviders.of(this).get(ThemeSettingVM.class);
        marketViewModel = ViewModelProviders.of(this).get(HomeMarketVM.class);
        quoteViewModel = ViewModelProviders.of(this).get(KChartViewModel.class);
        tradeViewModel = new ViewModelProvider(this).get(TradeV2VM.class);
        indexManageVM = new ViewModelProvider(this).get(IndexManageVM.class);
        signalViewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        // Signal indicators: cached as JSON under the signal path, which onCreate clears, and
        // given to the chart together with the current trade detail. A failure toasts and clears
        // the chart's trade detail.
        signalViewModel.getInfo().observe(this, new Observer<HttpResponse<SignalsObj>>() {
            @Override
            public void onChanged(HttpResponse<SignalsObj> response) {
                if (response.isSuccess() && response.getData() != null) {
                    ProductActivity.this.signals = response.getData();
                    DataCacheObj cacheObj = new DataCacheObj();
                    cacheObj.setCacheResponseStr(JsonUtils2.toJson(ProductActivity.this.signals));
                    cacheObj.setUrlAddress("/app/singal/info");
                    DataCacheDao.getInstance().save(cacheObj);
                    if (ProductActivity.this.chartFragment != null) {
                        ProductActivity.this.chartFragment.setTradeCreateDetail(ProductActivity.this.signals, ProductActivity.this.tradeData);
                    }
                } else {
                    ProductActivity.this.showToast(response.getErrorInfo());
                    if (ProductActivity.this.chartFragment != null) {
                        ProductActivity.this.chartFragment.setTradeCreateDetail(null, null);
                    }
                }
            }
        });
        guideBubbleVm = new ViewModelProvider(this).get(NoviceGuideBubbleVm.class);
        // A saved step id comes back here; ids starting with A-a are lever strong-guide steps and
        // A-b weak-guide steps, and each is marked done in the local guide object.
        guideBubbleVm.getSaveResult().observe(this, new Observer<HttpResponse<String>>() {
            @Override
            public void onChanged(HttpResponse<String> stringHttpResponse) {
                if (stringHttpResponse.isSuccess() && stringHttpResponse.getData() != null
                        && ProductActivity.this.noviceGuide != null) {
                    String data = stringHttpResponse.getData();
                    if (StringUtils2.isNotEmpty(data)) {
                        if (data.startsWith("A-a")) {
                            ProductActivity.this.noviceGuide.getLeverStrongGuide().put(data, Boolean.TRUE);
                        } else if (data.startsWith("A-b")) {
                            ProductActivity.this.noviceGuide.getLeverWeakGuide().put(data, Boolean.TRUE);
                        }
                    }
                }
            }
        });
        tipsViewModel = new ViewModelProvider(this).get(ProductStateViewModel.class);
        // Guide status from the server, requested by initData when the intent carried none; the
        // map becomes the guide object and the guide is evaluated.
        guideBubbleVm.getStatusResult().observe(this, new Observer<HttpResponse<Object>>() {
            @Override
            public void onChanged(HttpResponse<Object> response) {
                if (response.isSuccess() && response.getData() != null) {
                    Object data = response.getData();
                    if (data instanceof Map) {
                        ProductActivity.this.noviceGuide = NoviceGuideObj.Companion.fromMap((Map) data);
                        ProductActivity.this.showNoviceGuide(false);
                    }
                }
            }
        });
        productViewModel.getHoldCount().observe(this, new Observer<HttpResponse<TradeHoldCountObj>>() {
            @Override
            public void onChanged(HttpResponse<TradeHoldCountObj> response) {
                ProductActivity.this.holdCount = response.getData();
                LogUtil2.warn(ProductActivity.TAG,
                        "/holdPosition/list/v4  hold/count countData:" + String.valueOf(ProductActivity.this.holdCount));
                if (response.isSuccess() && ProductActivity.this.holdCount != null) {
                    ProductActivity activity = ProductActivity.this;
                    // Example: order "2" and entrust "1" give 3. If the order part differs from
                    // the local hold list size, the full hold list is reloaded.
                    activity.positionCount = NumberUtils.parseInt(activity.holdCount.getOrder(), 0)
                            + NumberUtils.parseInt(ProductActivity.this.holdCount.getEntrust(), 0);
                    if (NumberUtils.parseInt(ProductActivity.this.holdCount.getOrder(), 0)
                            != (ListUtils.isNotEmpty(ProductActivity.this.holdOrders) ? ProductActivity.this.holdOrders.size() : 0)) {
                        HoldOrderManager.getInstance().loadHoldDataManual(null, "38");
                    }
                    if (ProductActivity.this.quickClosePopup != null) {
                        ProductActivity.this.quickClosePopup.setOrderCount(ProductActivity.this.positionCount);
                    }
                }
                // Runs even after a failed response, with the previous count. A zero count closes
                // the quick-close dialog and greys the number.
                if (ProductActivity.this.positionCountView != null) {
                    if (ProductActivity.this.positionCount > 0) {
                        ProductActivity.this.positionCountView.setTextColorById(R.color.product_bottom_trade_position_text_color);
                    } else {
                        if (ProductActivity.this.quickClosePopup != null) {
                            ProductActivity.this.quickClosePopup.dismiss();
                        }
                        ProductActivity.this.positionCountView.setTextColorById(R.color.color_9096bb_or_6E7589);
                    }
                    ProductActivity.this.positionCountView.setText(String.valueOf(ProductActivity.this.positionCount));
                }
            }
        });
        productViewModel.getReminderList().observe(this, new Observer<HttpResponse<List<ProductDetailEvent>>>() {
            @Override
            public void onChanged(HttpResponse<List<ProductDetailEvent>> response) {
                if (response.isSuccess()) {
                    List<ProductDetailEvent> data = response.getData();
                    // The notice list is replaced, not appended; an empty result switches the
                    // alert icon to the no-alert image.
                    if (data != null && data.size() > 0) {
                        ProductActivity.this.notices.clear();
                        ProductActivity.this.notices.addAll(data);
                        if (ProductActivity.this.holdReminderView != null) {
                            ProductActivity.this.holdReminderView.setImageResource(R.drawable.product_hold_remind_has);
                            AnalyticsUtils.onEvent(ProductActivity.this.getBaseContext(), "market_alert_yes_show");
                        }
                    } else {
                        ProductActivity.this.notices.clear();
                        if (ProductActivity.this.holdReminderView != null) {
                            ProductActivity.this.holdReminderView.setImageResource(R.drawable.product_hold_remind_no);
                            AnalyticsUtils.onEvent(ProductActivity.this.getBaseContext(), "market_alert_no_show");
                        }
                    }
                    ProductActivity.this.updateNoticeTips();
                    if (ProductActivity.this.noticeDialog != null) {
                        ProductActivity.this.noticeDialog.showNotices(ProductActivity.this.notices);
                    }
                }
            }
        });
        productViewModel.getFeeDetail().observe(this, new Observer<HttpResponse<TradeCostDetail>>() {
            @Override
            public void onChanged(HttpResponse<TradeCostDetail> response) {
                // Error code "99999" leaves the trade cost shown on the chart page as it is. Any other
                // failure passes null on.
                if ("99999".equals(response.getErrorCode())) {
                    return;
                }
                if (response.isSuccess() && response.getData() != null) {
                    TradeCostDetail data = response.getData();
                    if (data != null && ProductActivity.this.chartFragment != null) {
                        ProductActivity.this.chartFragment.setTradeCost(data.toTradeCostInfo());
                    }
                } else if (ProductActivity.this.chartFragment != null) {
                    ProductActivity.this.chartFragment.setTradeCost(null);
                }
            }
        });
        // Result of createOrder. It is attached to submitParams; error 80825 toasts and reloads
        // the product info, other results go to OrderSuccessDialogManager, whose dismissal counts
        // a one-tap order. The lot is saved whatever the result.
        tradeViewModel.getCreditOrderLiveData().observe(this, new Observer<HttpResponse<OrderResult>>() {
            @Override
            public void onChanged(HttpResponse<OrderResult> response) {
                if (ProductActivity.this.submitParams != null) {
                    ProductActivity.this.submitParams.setCreateResponse(response);
                    ProductActivity.this.submitParams.setNotFinish(true);
                    ProductActivity.this.submitParams.setTopActAlive(true);
                    ProductActivity.this.submitParams.setPostTag(2);
                    if (!response.isSuccess() && "80825".equals(response.getErrorCode())) {
                        ProductActivity.this.showToast(response.getErrorInfo());
                        ProductActivity.this.tradeViewModel.requestCreateProductInfo(ProductActivity.this.code, "createOrder-change-lever");
                    } else {
                        OrderSuccessDialogManager.getInstance().onTradeOrderResult(ProductActivity.this.submitParams, new DismissListener() {
                            @Override
                            public void onDismiss() {
                                OrderSuccessDialogManager.getInstance().countOneTapCreate(true);
                            }
                        });
                    }
                    ProductActivity.this.dismissLoading2();
                    if (ProductActivity.this.lotEdit != null) {
                        String lot = ProductActivity.this.lotEdit.getText().toString();
                        if (!TextUtils.isEmpty(lot)) {
                            ProductActivity.this.saveLastEditLot(lot);
                        }
                    }
                }
            }
        });
        // Only enabled indicators (status "2") are kept, split into main (master type "1") and sub
        // (master type "2") lists, sorted by their own ordering, stored in the K-line cache and
        // then redrawn by the chart.
        indexManageVM.getIndexManageList().observe(this, new Observer<HttpResponse<OftenTargetList>>() {
            @Override
            public void onChanged(HttpResponse<OftenTargetList> response) {
                OftenTargetList data = response.getData();
                if (response.isSuccess() && data != null) {
                    ProductActivity.this.mainIndexList = new ArrayList<>();
                    ProductActivity.this.subIndexList = new ArrayList<>();
                    for (IndexItem item : data.getOftenTargets()) {
                        if ("2".equals(item.getStatus())) {
                            if ("1".equals(item.getMasterType())) {
                                ProductActivity.this.mainIndexList.add(item);
                                continue;
                            }
                            if ("2".equals(item.getMasterType())) {
                                ProductActivity.this.subIndexList.add(item);
                            }
                        }
                    }
                    Collections.sort(ProductActivity.this.mainIndexList);
                    Collections.sort(ProductActivity.this.subIndexList);
                    KLineCacheListUtil.getInstance().setIndexMainList(ProductActivity.this.mainIndexList);
                    KLineCacheListUtil.getInstance().setIndexSubList(ProductActivity.this.subIndexList);
                    if (ProductActivity.this.chartFragment != null) {
                        ProductActivity.this.chartFragment.refreshTargetData();
                    }
                }
            }
        });
        // Trading-time response: resubscribes quotes, fills typeId if still empty, moves the chart
        // to the product, shows delivery time and full name, and switches between the quote time
        // and the next-opening text by the closed status.
        productViewModel.getDoTime().observe(this, new Observer<HttpResponse<ProductDeliveryTime>>() {
            @Override
            public void onChanged(HttpResponse<ProductDeliveryTime> longHttpResponse) {
                if (longHttpResponse.isSuccess()) {
                    if (longHttpResponse.getData() != null) {
                        ProductActivity.this.subscribeQuotes();
                        ProductActivity.this.productTradeInfo = longHttpResponse.getData();
                        if (StringUtils2.isEmpty(ProductActivity.this.typeId)) {
                            ProductActivity activity = ProductActivity.this;
                            activity.typeId = activity.productTradeInfo.getTypeId();
                        }
                        ProductActivity.this.refreshChartProduct();
                        long deliveryTime = ProductActivity.this.productTradeInfo.getDeliveryTime();
                        // A delivery time of 0 or less leaves the view as it was; failed or empty
                        // responses hide it.
                        if (deliveryTime > 0L) {
                            ProductActivity.this.deliveryTimeView.setVisibility(View.VISIBLE);
                            ProductActivity.this.deliveryTimeView.setText(ProductActivity.this.getString(R.string.s5_117)
                                    + DateUtils.formatTime(ProductActivity.this, deliveryTime));
                        }
                        String info = longHttpResponse.getData().getFullName();
                        ProductActivity.this.fullNameView.setText(info);
                        ProductActivity.this.fullNameView.setVisibility(View.VISIBLE);
                        if (ProductActivity.this.chartFragment != null) {
                            ProductActivity.this.chartFragment.setProductDoTime(ProductActivity.this.productTradeInfo);
                        }
                        // Closed ("2"): the status label and the next-opening text replace the
                        // quote time.
                        if ("2".equals(ProductActivity.this.productTradeInfo.isClosed())) {
                            ProductActivity.this.statusView.setVisibility(View.VISIBLE);
                            if (ProductActivity.this.openTimeView != null) {
                                ProductActivity.this.openTimeView.setVisibility(View.VISIBLE);
                            }
                            if (ProductActivity.this.timeView != null) {
                                ProductActivity.this.timeView.setVisibility(View.GONE);
                            }
                            String tradeTime = ProductTradeTimeUtils.INSTANCE.formatTimeSpan(ProductActivity.this.context,
                                    longHttpResponse.getData().getStartTime(), longHttpResponse.getData().getEndTime(),
                                    longHttpResponse.getData().getTimes(), "~");
                            String msg = String.format(ProductActivity.this.context.getResources()
                                    .getString(R.string.s11_211), tradeTime);
                            ProductActivity.this.openTimeView.setText(msg);
                        } else {
                            ProductActivity.this.statusView.setVisibility(View.GONE);
                            if (ProductActivity.this.timeView != null) {
                                ProductActivity.this.timeView.setVisibility(View.VISIBLE);
                            }
                            if (ProductActivity.this.openTimeView != null) {
                                ProductActivity.this.openTimeView.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        ProductActivity.this.deliveryTimeView.setVisibility(View.GONE);
                    }
                } else {
                    ProductActivity.this.deliveryTimeView.setVisibility(View.GONE);
                }
            }
        });
        productViewModel.getAllowTrade().observe(this, new Observer<HttpResponse<String>>() {
            @Override
            public void onChanged(HttpResponse<String> response) {
                // When the app state check passes, the bottom bar is shown, the tradable-product
                // list applied and cached with its time for loadData; otherwise the bottom bar is
                // hidden.
                if (response.isSuccess() && ProductActivity.this.bottomLayout != null && response.getData() != null) {
                    if (PrefsHelper.initAppState(ProductActivity.this.context)) {
                        ProductActivity.this.bottomLayout.setVisibility(View.VISIBLE);
                        ProductActivity.this.updateTradeAllow(response.getData());
                        DataCacheDao.getInstance()
                                .save(new DataCacheObj("/app/whwp/exchange/trade/allow/trade/product", response.getData(),
                                Long.valueOf(System.currentTimeMillis()), ProductActivity.this.userId));
                    } else {
                        ProductActivity.this.bottomLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        marketViewModel.getSaveOneOptionResult().observe(this, new Observer<HttpResponse<String>>() {
            @Override
            public void onChanged(HttpResponse<String> stringHttpResponse) {
                // Both favorite results show their own toast type and post RefreshListEvent "1" so
                // market lists reload.
                if (stringHttpResponse.isSuccess()) {
                    ToastDialogUtil toastUtil = ToastDialogUtil.INSTANCE;
                    toastUtil.showToastByType(ProductActivity.this, toastUtil.getTypeOne());
                    EventBus.getDefault().post(new RefreshListEvent("1"));
                }
            }
        });
        marketViewModel.getDeleteOptionResult().observe(this, new Observer<HttpResponse<String>>() {
            @Override
            public void onChanged(HttpResponse<String> stringHttpResponse) {
                if (stringHttpResponse.isSuccess()) {
                    ToastDialogUtil toastUtil = ToastDialogUtil.INSTANCE;
                    toastUtil.showToastByType(ProductActivity.this, toastUtil.getTypeTwo());
                    EventBus.getDefault().post(new RefreshListEvent("1"));
                }
            }
        });
        // First quote list, loaded by loadData and refreshViewData. The entry for this excode and
        // code becomes currentOptional, its favorite state is re-read, it is cached by code and
        // passed through setProductData.
        quoteViewModel.getOptionals().observe(this, new Observer<List<Optional>>() {
            @Override
            public void onChanged(List<Optional> optionals) {
                if (ListUtils.isNotEmpty(optionals)) {
                    LogUtil2.debug(ProductActivity.TAG,
                            "\u9996\u6b21 \u4ea7\u54c1\u8be6\u60c5\uff1a" + optionals.get(0).getCodeTag());
                    for (Optional optional : optionals) {
                        if (optional.getType().equals(ProductActivity.this.excode)
                                && optional.getProductCode().equals(ProductActivity.this.code)) {
                            ProductActivity activity = ProductActivity.this;
                            activity.currentOptional = optional;
                            activity.isFavorite = false;
                            if (ProductActivity.this.optionalDao.findSortedByTreaty(ProductActivity.this.currentOptional)) {
                                ProductActivity.this.isFavorite = true;
                            }
                            ProductActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (ProductActivity.this.isFavorite) {
                                        ProductActivity.this.addFavoriteView.setVisibility(View.GONE);
                                        ProductActivity.this.cancelFavoriteView.setVisibility(View.VISIBLE);
                                    } else {
                                        ProductActivity.this.addFavoriteView.setVisibility(View.VISIBLE);
                                        ProductActivity.this.cancelFavoriteView.setVisibility(View.GONE);
                                    }
                                }
                            });
                            OptionalQuoteCache.getInstance().putOptional(optional.getProductCode(), optional);
                            ProductActivity.this.setProductData(ProductActivity.this.currentOptional, false);
                            break;
                        }
                    }
                }
            }
        });
        // Polled quotes: the matching entry updates the header and is posted as a KLineEvent with
        // tape 2; then every entry in the list goes to the chart.
        quoteViewModel.getFavoriteOptionals().observe(this, new Observer<List<Optional>>() {
            @Override
            public void onChanged(List<Optional> optionals) {
                if (ListUtils.isNotEmpty(optionals)) {
                    LogUtil2.debug(ProductActivity.TAG,
                            "\u8f6e\u8be2 \u4ea7\u54c1\u8be6\u60c5\uff1a" + optionals.get(0).getCodeTag() + " size:"
                            + optionals.size());
                    for (Optional optional : optionals) {
                        if (optional.getType().equals(ProductActivity.this.excode)
                                && optional.getProductCode().equals(ProductActivity.this.code)) {
                            OptionalQuoteCache.getInstance().putOptional(optional.getProductCode(), optional);
                            ProductActivity.this.updateQuote(optional, false);
                            KLineEvent kLineEvent = new KLineEvent();
                            kLineEvent.setTape(2);
                            kLineEvent.setMOptional(optional);
                            EventBus.getDefault().post(kLineEvent);
                            if (ListUtils.isNotEmpty(optionals)) {
                                for (Optional item : optionals) {
                                    if (ProductActivity.this.chartFragment != null) {
                                        ProductActivity.this.chartFragment.onOptionalUpdate(item);
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
            }
        });
        // Price-type change result: success re-reads the setting, failure toasts and puts the more
        // popup's choice back.
        priceTypeViewModel.getTradeSwitchUpdate().observe(this, new Observer<HttpResponse<String>>() {
            @Override
            public void onChanged(HttpResponse<String> response) {
                if (response.isSuccess()) {
                    ProductActivity.this.priceTypeViewModel.requestTradeSwitchConfigStatus();
                } else {
                    ProductActivity.this.showToast(response.getErrorInfo());
                    ProductMorePopup popup = ProductActivity.this.morePopup;
                    if (popup != null) {
                        popup.restorePriceType();
                    }
                }
            }
        });
        priceTypeViewModel.getTradeSwitchStatus().observe(this, new Observer<HttpResponse<PriceType>>() {
            @Override
            public void onChanged(HttpResponse<PriceType> response) {
                // The new price type is stored in TradeHelper and in the saved user, and a forced
                // QuoteRequestEvent reloads the current product with it.
                PriceType data = response.getData();
                if (response.isSuccess() && data != null) {
                    int priceType = data.getPriceType();
                    TradeHelper.setTradeDirection(priceType);
                    UserInfoDao userInfoDao = UserInfoDao.getInstance();
                    UserInfo info = userInfoDao.getUserInfo();
                    if (info != null) {
                        info.setPriceType(priceType);
                        userInfoDao.save(info);
                    }
                    if (StringUtils2.isNotEmpty(ProductActivity.this.excode) && StringUtils2.isNotEmpty(ProductActivity.this.code)) {
                        EventBus.getDefault()
                                .post(new QuoteRequestEvent(ProductActivity.this.excode,
                                ProductActivity.this.code, ProductActivity.this.typeId, true));
                    }
                }
            }
        });
        productViewModel.getProductDetail().observe(this, response -> onAnnouncement(response));
        indexManageVM.getTargetConfigList().observe(this, new Observer<HttpResponse<List<SyncRecord>>>() {
            @Override
            public void onChanged(HttpResponse<List<SyncRecord>> response) {
                if (response.isSuccess()) {
                    KLineCacheListUtil.getInstance().saveCacheConfigList(response.getData());
                }
            }
        });
        productViewModel.getSpreadUpgrade().observe(this, response -> onSpreadGrade(response));
        // Trade detail for the current product: sets tradeData, tradeProduct and lotConfig before
        // onProductLoaded, showNoviceGuide and initLot, which all read them. Quotes are
        // resubscribed last because tradeData may add margin and profit symbols to the set.
        tradeViewModel.getDetailLiveData().observe(this, new Observer<HttpResponse<TradeDataBundle>>() {
            @Override
            public void onChanged(HttpResponse<TradeDataBundle> response) {
                if (response.isSuccess() && response.getData() != null) {
                    ProductActivity.this.tradeData = response.getData();
                    if (ProductActivity.this.tradeData != null) {
                        ProductActivity activity = ProductActivity.this;
                        activity.tradeProduct = activity.tradeData.getProduct();
                        activity.lotConfig = activity.buildLotConfig(activity.tradeProduct);
                        ProductActivity.this.onProductLoaded();
                        ProductActivity.this.showNoviceGuide(false);
                        QuoteConfig quoteConfig = ProductActivity.this.tradeData.getQuoteConfig();
                        if (quoteConfig != null) {
                            AppSettings.getInstance().setQuoteMode(quoteConfig.getMode());
                        }
                    }
                    ProductActivity.this.initLot();
                    if (ProductActivity.this.chartFragment != null) {
                        ProductActivity.this.chartFragment.setTradeCreateDetail(ProductActivity.this.signals, ProductActivity.this.tradeData);
                    }
                    ProductActivity.this.subscribeQuotes();
                }
            }
        });
    }

    /**
     * First load after onCreate: title from the code, quote subscription, the first quote list,
     * trading times and the tradable-product list from cache when fresh or from the server, plus
     * the hold list for logged-in users.
     */
    public void loadData() {
        if (StringUtils2.isEmpty(code)) {
            return;
        }
        setTitleText(code);
        if (StringUtils2.isEmpty(excode)) {
            excode = BakSourceConfig.DEFAULT_EXCODE;
        }
        subscribeQuotes();
        KChartViewModel quoteVm = quoteViewModel;
        if (quoteVm != null) {
            quoteVm.loadOptionalsDefault(excode + "|" + code, "12");
        }
        ProductViewModel viewModel = productViewModel;
        if (viewModel != null) {
            viewModel.loadDoTime(code);
            // 可交易产品列表缓存 30 分钟
            DataCacheObj cacheObj = DataCacheDao.getInstance()
                    .get("/app/whwp/exchange/trade/allow/trade/product", userId, 1800000L);
            if (cacheObj != null && StringUtils2.isNotEmpty(cacheObj.getCacheResponseStr())) {
                updateTradeAllow(cacheObj.getCacheResponseStr());
            } else {
                productViewModel.loadAllowTrade();
            }
        }
        if (userInfo != null) {
            requestHoldList();
        }
    }

    /**
     * True when the quick-close dialog, the trade list or either alert fragment is on screen.
     */
    public boolean isDialogShowing() {
        QuickCloseUtil popup = quickClosePopup;
        if (popup != null && popup.isDialogShowing()) {
            return true;
        }
        TradeListPresenter presenter = tradeListPresenter;
        if (presenter != null && presenter.isShowing()) {
            return true;
        }
        DialogFragment noticeFragment = noticeDialogFragment;
        if (noticeFragment != null && noticeFragment.getDialog() != null && noticeFragment.getDialog().isShowing()) {
            return true;
        }
        DialogFragment strongFragment = strongNoticeDialogFragment;
        return strongFragment != null && strongFragment.getDialog() != null && strongFragment.getDialog().isShowing();
    }

    /**
     * Opens the order screen for code in the given direction; skipped while the trade list is
     * showing and for users TradeHelper does not allow. Any compliance bubble is closed first.
     */
    public void openCreateOrder(String code, int upOrdown) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        TradeListPresenter presenter = tradeListPresenter;
        if (presenter != null && presenter.isShowing()) {
            return;
        }
        if (TradeHelper.isAllowed(context)) {
            String source = this.orderSource;
            String requestSource = TextUtils.isEmpty(source) ? "8" : source;
            hideComplianceBubble();
            TradeCreatePendingAct.startWithDetail(context, code, upOrdown, requestSource, getFrom(), sourcePage, "", tradeData, false, null);
        }
    }

    /**
     * The fields are overwritten before the empty-code check, so an empty code still replaces the
     * current product without loading anything. Otherwise exchange and type id get defaults, the
     * chart and subscription follow, the switch dialog closes and all data reloads.
     */
    public void switchProduct(String excodez, String codez, String typeIdz, Boolean forceRefresh) {
        excode = excodez;
        code = codez;
        typeId = typeIdz;
        if (StringUtils2.isEmpty(codez)) {
            return;
        }
        if (StringUtils2.isEmpty(excode)) {
            excode = BakSourceConfig.DEFAULT_EXCODE;
        }
        if (StringUtils2.isEmpty(typeId)) {
            typeId = HoldOrderTimeManager.getInstance().getTypeId(code);
        }
        refreshChartProduct();
        if (!TextUtils.isEmpty(excode) && !TextUtils.isEmpty(code)) {
            subscribeQuotes();
        }
        SelectedProductDialog switchDialog = productSwitchDialog;
        if (switchDialog != null && switchDialog.isShowing()) {
            productSwitchDialog.dismiss();
        }
        refreshViewData();
        checkCode();
    }

    //刷新产品数据
    public void refreshViewData() {
        // Reloads everything for a new product: quotes, trading times, detail, trade info and
        // signals, and for logged-in users the hold list, fees and alerts.
        if (StringUtils2.isEmpty(code)) {
            return;
        }
        if (StringUtils2.isEmpty(excode)) {
            excode = BakSourceConfig.DEFAULT_EXCODE;
        }
        subscribeQuotes();
        KChartViewModel quoteVm = quoteViewModel;
        if (quoteVm != null) {
            quoteVm.loadOptionalsDefault(excode + "|" + code, "13");
        }
        ProductViewModel viewModel = productViewModel;
        if (viewModel != null) {
            viewModel.loadDoTime(code);
            productViewModel.loadProductDetail(code);
        }
        TradeV2VM tradeVm = this.tradeViewModel;
        if (tradeVm != null) {
            tradeVm.requestCreateProductInfo(code, TAG + ">refreshViewData");
        }
        ShareViewModel signalVm = this.signalViewModel;
        if (signalVm != null) {
            signalVm.loadInfo(code, "");
        }
        if (userInfo != null) {
            requestHoldList();
            ProductViewModel productVm = productViewModel;
            if (productVm != null) {
                productVm.loadFeeDetail(code);
                productViewModel.loadReminderList(excode, code);
            }
        }
    }

    /**
     * Simulation mode: with touchEnabled off, a touch in the guide close area closes the guide and
     * is swallowed, a touch inside the touch rectangle is dispatched, and any other touch is
     * dropped. Elsewhere events are dispatched normally, and a down outside the focused EditText
     * hides the keyboard.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if ("simulation_trading".equals(sourcePage)) {
            if (touchEnabled) {
                return super.dispatchTouchEvent(ev);
            }
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            if (x >= guideLeft && x <= guideRight && y >= guideTop && y <= guideBottom) {
                if (guideStep == 2) {
                    AnalyticsUtils.onEvent(this, "close_simulate_guidance_select_direction");
                }
                GuideOverlayHelper.dismissGuideIfShowing(this, (ViewGroup) findViewById(R.id.layout_guide));
                return false;
            }
            if (x >= touchLeft && x <= touchRight && y >= touchTop && y <= touchBottom) {
                return super.dispatchTouchEvent(ev);
            }
            return false;
        }
        int action = ev.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_MOVE) {
                touchY = ev.getY();
            }
        } else {
            // A second down within 500 ms of lastTouchTime cancels touchTimer.
            if (System.currentTimeMillis() - lastTouchTime < 500L) {
                Timer timer = this.touchTimer;
                if (timer != null) {
                    timer.cancel();
                }
            }
            touchY = ev.getY();
            View currentFocus = getCurrentFocus();
            if (currentFocus instanceof EditText) {
                Rect rect = new Rect();
                currentFocus.getGlobalVisibleRect(rect);
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    KeyboardUtils.hideSoftInput(currentFocus);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Sends the current subscription set to the market socket helper; called on load, after
     * product and detail changes and when the socket connects.
     */
    public void subscribeQuotes() {
        Set<String> productCodes = getSubscribeCodes();
        MarketSocketUtil.subscribeCodeList(new ArrayList<>(productCodes));
    }

    /**
     * Puts the previous exchange back before the screen closes.
     */
    @Override
    public void finish() {
        ExchangeHelper.setCurrentExchange(this, previousExcode);
        super.finish();
    }

    /**
     * Callback from the chart's order view; hides the detail popup's bottom part.
     */
    @Override
    public void hideDetail() {
        ProductOrderPopupHelper popup = orderDetailPopup;
        if (popup != null) {
            popup.hideBottomLayout(this);
        }
    }

    /**
     * HoldOrderManager gets the listener before loadData asks for the hold list, so that answer is
     * not missed. The guide status is requested only when the intent carried no guide object; a
     * carried one is shown right away.
     */
    @SuppressLint("StaticFieldLeak")
    void initData() {
        HoldOrderManager.getInstance().addCallback(holdOrderListener);
        loadData();
        updateOneTradeRedPoint();
        if (noviceGuide == null) {
            guideBubbleVm.queryNoviceProcessStatus("", false);
        }
        if (noviceGuide != null) {
            showNoviceGuide(true);
        }
    }

    /**
     * Binds views and listeners. Runs before initViewModels because the observers write into these
     * views.
     */
    public void initView() {
        postEditView = (ImageView) findViewById(R.id.iv_post_edit);
        moreRedPoint = findViewById(R.id.rd_prodetail_topright);
        oneTradeRedPoint = findViewById(R.id.red_right_one_trade);
        backLayout = findViewById(R.id.backLayout);
        bottomLayout = findViewById(R.id.layoutBottom);
        changeProductView = findViewById(R.id.line_title_change_pro);
        topLayout = findViewById(R.id.ll_top);
        addFavoriteView = (ImageView) findViewById(R.id.iv_variety_add);
        cancelFavoriteView = (ImageView) findViewById(R.id.iv_variety_cancel);
        buyUpView = (TextView) findViewById(R.id.tv_buyUp);
        buyDownView = (TextView) findViewById(R.id.tv_buyDown);
        orderView = (TextView) findViewById(R.id.tv_order);
        orderLayout = (LinearLayout) findViewById(R.id.ll_order);
        positionCountView = (AppTextView) findViewById(R.id.tv_tradeclose);
        tradeCloseLayout = (LinearLayout) findViewById(R.id.ll_trade_close);
        tradeLayout = findViewById(R.id.tradeLayout);
        anchorView = findViewById(R.id.view1);
        goMarketListView = findViewById(R.id.goWeipanListView);
        deliveryTimeView = (TextView) findViewById(R.id.tv_product_delivery_time);
        fullNameView = (TextView) findViewById(R.id.tv_full_name);
        latestPriceView = (RiseNumberTextView) findViewById(R.id.tv_top_latest);
        topRateView = (TextView) findViewById(R.id.tv_top_rate);
        statusView = (AppTextView) findViewById(R.id.tv_status);
        timeView = (TextView) findViewById(R.id.tv_time);
        topPriceLayout = (TintRelativeLayout) findViewById(R.id.ll_top_price);
        dividendLayout = (ConstraintLayout) findViewById(R.id.conl_dividend_layout);
        dividendCloseView = (ImageView) findViewById(R.id.iv_dividend_close);
        dividendMsgView = (TextView) findViewById(R.id.tv_dividend_msg);
        holdReminderView = (ImageView) findViewById(R.id.iv_hold_reminder);
        actionBarRight = findViewById(R.id.iv_action_bar_right);
        sellPriceView = (RiseNumberTextView) findViewById(R.id.tv_sell_price);
        buyPriceView = (RiseNumberTextView) findViewById(R.id.tv_buy_price);
        rateView = (TextView) findViewById(R.id.tv_rate);
        titleView = (TextView) findViewById(com.netease.nim.uikit.R.id.tv_title);
        openTimeView = (TextView) findViewById(R.id.tv_time_open);
        dividerView = findViewById(R.id.view);
        chartContainer = (FrameLayout) findViewById(R.id.frame_frag);
        activityLayout = (ConstraintLayout) findViewById(R.id.con_activity_layout);
        activityNameView = (TextView) findViewById(R.id.tv_activity_name);
        activityCloseView = (ImageView) findViewById(R.id.iv_activity_close);
        clickTradeLayout = (RelativeLayout) findViewById(R.id.rl_click_trade);
        normalTradeLayout = (LinearLayout) findViewById(R.id.ll_normal_trade);
        clickSellPriceView = (TextView) findViewById(R.id.tv_click_sell_price);
        clickSellView = (TextView) findViewById(R.id.tv_click_sell);
        clickBuyPriceView = (TextView) findViewById(R.id.tv_click_buy_price);
        clickBuyView = (TextView) findViewById(R.id.tv_click_buy);
        lotEditBgLayout = (LinearLayout) findViewById(R.id.ll_click_edit_bg);
        clickLotLayout = (FrameLayout) findViewById(R.id.fl_click_lot);
        lotEdit = (EditText) findViewById(R.id.ed_click_lot);
        newTradeLayout = (LinearLayout) findViewById(R.id.ll_click_new_trade);
        clickNewText = findViewById(R.id.tv_click_new);
        clickNewIcon = findViewById(R.id.iv_click_new);
        clickBuyLayout = (ConstraintLayout) findViewById(R.id.cl_click_buy);
        clickSellLayout = (ConstraintLayout) findViewById(R.id.cl_click_sell);
        msgTipBubble = (MsgTipBubbleLayout) findViewById(R.id.weak_bubble_lever_step2);
        upgradeLayout = findViewById(R.id.root_upgrade_point);
        currentPointView = (TextView) findViewById(R.id.tv_current_point);
        enjoyPointView = (TextView) findViewById(R.id.tv_enjoy_point);
        upgradeView = (TextView) findViewById(R.id.tv_upgrade);
        upgradeCloseView = (ImageView) findViewById(R.id.iv_upgrade_close);
        // Hidden until a spread-upgrade response asks for it.
        upgradeLayout.setVisibility(View.GONE);
        upgradeLayout.setOnClickListener(this);
        upgradeCloseView.setOnClickListener(view -> onUpgradeClose(view));
        upgradeView.setOnClickListener(view -> onUpgradeClick(view));
        // The top layout's CoordinatorLayout params must carry a MyBehavior; its scroll offset is
        // capped at 40dp.
        MyBehavior behavior = (MyBehavior) ((CoordinatorLayout.LayoutParams) topLayout.getLayoutParams()).getBehavior();
        behavior.setMaxOffset(getResources().getDimensionPixelOffset(R.dimen.margin_40dp));
        behavior.setOnScrollListener(new MyBehavior.OnScrollListener() {
            @Override
            public void onScroll(View v, int dy) {
                LogUtil2.debug(ProductActivity.TAG, "\u6ed1\u52a8\u6eda\u52a8\u8ddd\u79bb dy\uff1a" + dy);
                // At the top (dy 0) the new-order button shows its text; once scrolled it shows
                // only the icon.
                if (dy == 0) {
                    ProductActivity.this.clickNewText.setVisibility(View.VISIBLE);
                    ProductActivity.this.clickNewIcon.setVisibility(View.GONE);
                } else {
                    ProductActivity.this.clickNewText.setVisibility(View.GONE);
                    ProductActivity.this.clickNewIcon.setVisibility(View.VISIBLE);
                }
            }
        });
        cancelFavoriteView.setOnClickListener(this);
        addFavoriteView.setOnClickListener(this);
        buyUpView.setOnClickListener(this);
        buyDownView.setOnClickListener(this);
        orderView.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        tradeCloseLayout.setOnClickListener(this);
        goMarketListView.setOnClickListener(this);
        dividendCloseView.setOnClickListener(this);
        holdReminderView.setOnClickListener(this);
        clickLotLayout.setOnClickListener(this);
        changeProductView.setOnClickListener(this);
        newTradeLayout.setOnClickListener(this);
        // Buy and sell of the one-click bar use the debounced listener so a double tap sends one
        // order.
        clickBuyLayout.setOnClickListener(clickTradeListener);
        clickSellLayout.setOnClickListener(clickTradeListener);
        View rightView = actionBarRight;
        if (rightView != null) {
            rightView.setOnClickListener(this);
        }
        View extraView = extraClickView;
        if (extraView != null) {
            extraView.setOnClickListener(this);
        }
        // Without a code the product switcher and the more menu are disabled.
        if (StringUtils2.isEmpty(code)) {
            changeProductView.setEnabled(false);
            actionBarRight.setEnabled(false);
        }
        if (isFavorite) {
            addFavoriteView.setVisibility(View.GONE);
            cancelFavoriteView.setVisibility(View.VISIBLE);
        } else {
            addFavoriteView.setVisibility(View.VISIBLE);
            cancelFavoriteView.setVisibility(View.GONE);
        }
        initChart();
        // Task guide popups for codes 109 and 108 sit under the action bar, 203 above the anchor
        // view; the code is cleared so they show once.
        String task = taskCode;
        if (task != null) {
            if ("109".equals(task)) {
                TaskGuidePopup.getInstance()
                        .showBelow(actionBarRight, 0, 10, 0, 0, 0, getString(R.string.s25_204), 5, taskCode, "");
            } else if ("108".equals(taskCode)) {
                TaskGuidePopup.getInstance()
                        .showBelow(actionBarRight, 0, 10, 0, 0, 0, getString(R.string.s25_205), 5, taskCode, "");
            } else if ("203".equals(taskCode)) {
                TaskGuidePopup.getInstance()
                        .showAbove(anchorView, -1, 0, 5, 0, 25, getString(R.string.s25_196, code), 17, taskCode, "");
            }
            taskCode = null;
        }
        postEditView.setOnClickListener(this);
        activityCloseView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ProductActivity.this.activityLayout.setVisibility(View.GONE);
                SpUtils.putBoolean(ProductActivity.this, "click_product_trade_advert_" + ProductActivity.this.userId, true);
                ZeroCommissionTracker.trackZeroCommissionXClick(MyApplication.instance);
            }
        });
        // The pending-order row is shown only to logged-in users that TradeHelper does not allow.
        if (TradeHelper.isLogin(this)) {
            if (TradeHelper.isAllowed(this)) {
                orderLayout.setVisibility(View.GONE);
            } else {
                orderLayout.setVisibility(View.VISIBLE);
            }
        } else {
            orderLayout.setVisibility(View.GONE);
        }
        // Subscribes again after 1.5 seconds, when the trade detail may have added symbols to the
        // set.
        topLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ProductActivity.this.subscribeQuotes();
            }
        }, 1500L);
        // 限制手数输入的小数位
        DecimalAmountInputFilter inputFilter = new DecimalAmountInputFilter(2);
        lotEdit.setFilters(new InputFilter[]{inputFilter});
        lotEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ProductActivity.this.lotEditBgLayout.setSelected(hasFocus);
            }
        });
        lotEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Silent check while typing: only the border changes.
                ProductActivity.this.checkLot(false);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
        KeyboardUtils.addSoftInputListener(getWindow(), new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A closing keyboard while the lot has focus runs the full check, which toasts
                // errors or saves and broadcasts a valid lot, and drops focus.
                if (height <= 0 && ProductActivity.this.lotEdit.hasFocus()) {
                    ProductActivity.this.checkLot(true);
                    ProductActivity.this.lotEdit.clearFocus();
                }
            }
        });
    }

    /**
     * Runs after each trade-detail response: redraws prices with the new precision, fills the buy
     * and sell shares, picks the lever and opens the order screen when the entry asked for it.
     */
    public void onProductLoaded() {
        if (tradeProduct != null) {
            refreshPriceTexts();
            initBuySellRate(tradeProduct);
            cashLevers = tradeProduct.getCashLevers();
            if (ListUtils.isNotEmpty(cashLevers)) {
                lever = cashLevers.get(0).getLever();
                for (TradeProductLeversObj levers : cashLevers) {
                    if ("1".equals(levers.getChoosed())) {
                        lever = levers.getLever();
                        break;
                    }
                }
            }
            String creditDialog = defaultCreditDialog;
            if (creditDialog != null && "1".equals(creditDialog)) {
                LogUtil2.debug(TAG, "\u81ea\u52a8\u62c9\u8d77\u5efa\u4ed3\u9762\u677f");
                // The side with the larger buy share is used; 50 or more counts as buy (2).
                int direction = tradeProduct.getBuyRateFromList() >= 50 ? 2 : 1;
                List<TradeProduct> list = MarketListHelper.INSTANCE.expandProductSpecs(tradeProduct);
                if (list != null && !list.isEmpty()) {
                    new ArrayList<>().add(list);
                    openCreateOrder(list.get(0).getContract(), direction);
                }
                defaultCreditDialog = "";
            }
        }
    }

    /**
     * onResume reload: quotes, signals, detail and trade info, and for logged-in users indicator
     * config, alerts, fees, spread upgrade and the indicator list. Trading times and the first
     * quote list are left to loadData and refreshViewData.
     */
    public void refreshData() {
        if (StringUtils2.isEmpty(code)) {
            return;
        }
        if (StringUtils2.isEmpty(excode)) {
            excode = BakSourceConfig.DEFAULT_EXCODE;
        }
        subscribeQuotes();
        ShareViewModel signalVm = this.signalViewModel;
        if (signalVm != null) {
            signalVm.loadInfo(code, "");
        }
        ProductViewModel viewModel = productViewModel;
        if (viewModel != null) {
            viewModel.loadProductDetail(code);
        }
        TradeV2VM tradeVm = this.tradeViewModel;
        if (tradeVm != null) {
            tradeVm.requestCreateProductInfo(code, TAG + ">refreshViewData");
        }
        if (userInfo != null) {
            IndexManageVM indexVm = indexManageVM;
            if (indexVm != null) {
                indexVm.requestTargetConfigList("");
            }
            ProductViewModel productVm = productViewModel;
            if (productVm != null) {
                productVm.loadReminderList(excode, code);
                productViewModel.loadFeeDetail(code);
                productViewModel.loadSpreadUpgrade(code);
            }
            IndexManageVM indexListVm = indexManageVM;
            if (indexListVm != null) {
                indexListVm.requestIndexManageList("2");
            }
        }
    }

    /**
     * A successful login started with REQUEST_CODE_LOGIN repeats the click that needed it; an
     * exception in that click is printed, not thrown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == RESULT_OK) {
            try {
                View view = pendingClickView;
                if (view != null) {
                    view.performClick();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Click dispatcher for the screen and the more popup. Pending-order views (tv_order, ll_order)
     * take the last branch, alert entries (line_productnotice, iv_hold_reminder) the one before
     * it, and every other id is matched in the middle chain.
     */
    @Override
    public void onClick(View view) {
        com.belrario.mobile.datastatistics.ClickTracker.trackClick(view);
        int id = view.getId();
        if (id == R.id.line_title_change_pro) {
            productSwitchDialog = new SelectedProductDialog(this);
            productSwitchDialog.show();
        } else if (id == R.id.iv_action_bar_right) {
            if (holdOrderTipPopup != null) {
                SpUtils.putBoolean(context, "key_user_product_hold_order" + userId, true);
                holdOrderTipPopup.dismiss();
            }
            BasePopup popup = this.oneTradeTipPopup;
            if (popup != null && popup.isShowing()) {
                AppPrefs.INSTANCE.put("key_show_trade_one_tip" + userId, 2);
                this.oneTradeTipPopup.dismiss();
                showRemindTip();
                updateOneTradeRedPoint();
            }
            morePopup = new ProductMorePopup(this);
            morePopup.showPopup(this, actionBarRight, userId, notices, this, new ProductMorePopup.MoreMenuListener() {
                @Override
                public void onTradeBugSellClick() {
                    AnalyticsUtils.onEvent(ProductActivity.this.context, "ll_trade_bug_sell");
                    if (!TradeHelper.isLogin(ProductActivity.this.context)) {
                        TradeDialogs dialogs = TradeDialogs.INSTANCE;
                        ProductActivity activity = ProductActivity.this;
                        dialogs.showDeleteDialogDefault(activity.context, null, activity.getString(R.string.s42_112), "",
                                ProductActivity.this.getString(R.string.s1_1),
                                new DialogWrapper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog, View v) {
                                dialog.dismiss();
                            }
                        }, new DialogWrapper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog, View v) {
                                LoginNavigator.INSTANCE.navigateToLogin(ProductActivity.this.context);
                                dialog.dismiss();
                            }
                        });
                        return;
                    }
                    AnalyticsUtils.onEvent(ProductActivity.this.context, "market_more_price_type_click");
                    new PriceTypeDialog(ProductActivity.this.context,
                            new PriceTypeDialog.OnPriceTypeSelectListener() {
                        @Override
                        public void onDefaultPriceSelected() {
                            if (ProductActivity.this.priceTypeViewModel != null) {
                                // 0 selects the default price and 1 the mid price; the result
                                // comes back in the trade-switch observer.
                                ProductActivity.this.priceTypeViewModel.requestTradeSwitchConfig(0);
                            }
                        }

                        @Override
                        public void onMidPriceSelected() {
                            if (ProductActivity.this.priceTypeViewModel != null) {
                                ProductActivity.this.priceTypeViewModel.requestTradeSwitchConfig(1);
                            }
                        }
                    }).show();
                }

                @Override
                public void onProductLineClick() {
                    PopupWindow window = ProductActivity.this.morePopup;
                    if (window != null && window.isShowing()) {
                        ProductActivity.this.morePopup.dismiss();
                    }
                    if (!TradeHelper.isLogin(ProductActivity.this.context)) {
                        LoginNavigator.INSTANCE.navigateToLogin(ProductActivity.this.context);
                        return;
                    }
                    new AuxiliarySettingDialog(ProductActivity.this,
                            new AuxiliarySettingDialog.OnSettingChangedListener() {
                        @Override
                        public void onChanged() {
                            // Changed auxiliary settings refresh the chart tips and the alert
                            // markers.
                            ProductActivity.this.updateTips();
                            ProductActivity.this.updateNoticeTips();
                        }
                    }).show();
                    AnalyticsUtils.onEvent(view.getContext(), "market_more_panel_auxiliary");
                }

                @Override
                public void onIndexManageDone() {
                    AnalyticsUtils.onEvent(ProductActivity.this.context, "market_more_panel_index");
                    ProductActivity.this.openIndexManage();
                }

                @Override
                public void onKlineToolClick() {
                    AnalyticsUtils.onEvent(ProductActivity.this.context, "market_more_draw");
                    if (!TradeHelper.isLogin(ProductActivity.this.context)) {
                        LoginNavigator.INSTANCE.navigateToLogin(ProductActivity.this.context);
                        return;
                    }
                    if (ProductActivity.this.chartFragment != null) {
                        ProductActivity.this.chartFragment.openLandscape(1);
                    }
                }

                @Override
                public void onBugSellDenied() {
                    if (!TradeHelper.isLogin(ProductActivity.this.context)) {
                        AnalyticsUtils.onEvent(ProductActivity.this.context, "show_set_price_login");
                        TradeDialogs dialogs = TradeDialogs.INSTANCE;
                        ProductActivity activity = ProductActivity.this;
                        dialogs.showDeleteDialogDefault(activity.context, null, activity.getString(R.string.s42_112), "",
                                ProductActivity.this.getString(R.string.s1_1),
                                new DialogWrapper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog, View v) {
                                AnalyticsUtils.onEvent(ProductActivity.this.context, "click_close_set_price_dialog");
                                dialog.dismiss();
                            }
                        }, new DialogWrapper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog, View v) {
                                AnalyticsUtils.onEvent(ProductActivity.this.context, "click_login_set_price_dialog");
                                LoginNavigator.INSTANCE.navigateToLogin(ProductActivity.this.context);
                                dialog.dismiss();
                            }
                        });
                    }
                }

                @Override
                public void onCancel() {}

                @Override
                public void onOneTradeClick() {
                    ProductActivity.this.updateOneTradeRedPoint();
                }
            });
            GlobalRedPointUtils.Companion companion = GlobalRedPointUtils.Companion;
            GlobalRedPointUtils manager = companion.getInstance();
            Integer page = RedPointPages.INSTANCE.getProductDetail();
            Integer pointId = companion.getInstance().getResCodeByViewId(R.id.rd_prodetail_topright);
            View pointView = findViewById(R.id.rd_prodetail_topright);
            Boolean flag = Boolean.FALSE;
            manager.saveRedPoint(this, page, pointId, pointView, flag, flag, null);
            AnalyticsUtils.onEvent(context, "market_more_panel_show");
        } else if (id != R.id.tv_order && id != R.id.ll_order) {
            if (id == R.id.tv_buyUp) {
                if (!TradeHelper.isLogin(context)) {
                    AnalyticsUtils.onEvent(context, "show_detail_buy_sell_login_dialog");
                    TradeDialogs.INSTANCE.showDeleteDialogDefault(context, null, getString(R.string.s42_112), "",
                            getString(R.string.s1_1), new DialogWrapper.ButtonCallback() {
                        @Override
                        public void onClick(DialogInterface dialog, View v) {
                            dialog.dismiss();
                            AnalyticsUtils.onEvent(ProductActivity.this.context, "close_login_detail_buy_sell_dialog");
                        }
                    }, new DialogWrapper.ButtonCallback() {
                        @Override
                        public void onClick(DialogInterface dialog, View v) {
                            LoginActivity.launch(ProductActivity.this.context);
                            SpUtils.putString(ProductActivity.this.context, "key_register_source", "register_detail");
                            AnalyticsUtils.onEvent(ProductActivity.this.context, "click_login_detail_buy_sell_dialog");
                            dialog.dismiss();
                        }
                    });
                    return;
                }
                // Allowed users who have not confirmed one-click trading see its intro dialog
                // instead of the order screen.
                if (TradeHelper.isAllowed(context)) {
                    userId = TradeHelper.getUserId(context);
                    int oneTradeClick = SpUtils.getInt(context, "key_trade_one_create_click" + userId);
                    boolean oneClickCreate = ModuleSwitch.isOneClickCreate();
                    if (oneTradeClick == -1 && oneClickCreate) {
                        OrderSuccessDialogManager.getInstance().showOneTapCreateDialog();
                        return;
                    }
                }
                if ("latest_trade".equals(sourcePage)) {
                    AnalyticsUtils.onEvent(this, "open_position_symbol_market_marque");
                } else {
                    AnalyticsUtils.onEvent(this, "buy_market");
                }
                trade(2, false);
            } else if (id == R.id.tv_buyDown) {
                if (!TradeHelper.isLogin(context)) {
                    AnalyticsUtils.onEvent(context, "show_detail_buy_sell_login_dialog");
                    TradeDialogs.INSTANCE.showDeleteDialogDefault(context, null, getString(R.string.s42_112), "",
                            getString(R.string.s1_1), new DialogWrapper.ButtonCallback() {
                        @Override
                        public void onClick(DialogInterface dialog, View v) {
                            dialog.dismiss();
                            AnalyticsUtils.onEvent(ProductActivity.this.context, "close_login_detail_buy_sell_dialog");
                        }
                    }, new DialogWrapper.ButtonCallback() {
                        @Override
                        public void onClick(DialogInterface dialog, View v) {
                            LoginActivity.launch(ProductActivity.this.context);
                            SpUtils.putString(ProductActivity.this.context, "key_register_source", "register_detail");
                            AnalyticsUtils.onEvent(ProductActivity.this.context, "click_login_detail_buy_sell_dialog");
                            dialog.dismiss();
                        }
                    });
                    return;
                }
                if (TradeHelper.isAllowed(context)) {
                    userId = TradeHelper.getUserId(context);
                    int oneTradeClick = SpUtils.getInt(context, "key_trade_one_create_click" + userId);
                    boolean oneClickCreate = ModuleSwitch.isOneClickCreate();
                    if (oneTradeClick == -1 && oneClickCreate) {
                        OrderSuccessDialogManager.getInstance().showOneTapCreateDialog();
                        return;
                    }
                }
                // In simulation mode sell does nothing, while buy above still trades.
                if (!"simulation_trading".equals(sourcePage)) {
                    if ("latest_trade".equals(sourcePage)) {
                        AnalyticsUtils.onEvent(this, "open_position_symbol_market_marque");
                    } else {
                        AnalyticsUtils.onEvent(this, "sell_market");
                    }
                    trade(1, false);
                }
            } else if (id == R.id.ll_trade_close) {
                if ("simulation_trading".equals(sourcePage)) {
                    return;
                }
                if (!TradeHelper.isLogin(context)) {
                    LoginActivity.launch(context);
                    SpUtils.putString(context, "key_register_source", "register_detail");
                    return;
                }
                AnalyticsUtils.onEvent(this, "close_market");
                String closeText = positionCountView.getText().toString();
                // With positions the quick-close dialog opens; with none and a label equal to the
                // s5_59 string, a logged-in user who is not allowed to trade gets the not-written
                // dialog.
                if (positionCount > 0) {
                    showQuickClose();
                } else if (closeText.equals(getResources().getString(R.string.s5_59)) && checkLogin(true)
                        && !TradeHelper.isAllowed(context)) {
                    DialogUtils.createNotWrittenDialog(context, null, null, null);
                }
            } else if (id != R.id.line_productnotice
                    && id != R.id.iv_hold_reminder) {
                if (id == R.id.line_product_school) {
                    AnalyticsUtils.onEvent(view.getContext(), "about_candlesticks_trade");
                    WebActivity.startWithUrl(this, null, ApiConfig.URL_CANDLESTICK_CHART_PAGE);
                    PopupWindow window = morePopup;
                    if (window != null && window.isShowing()) {
                        morePopup.dismiss();
                    }
                } else if (id == R.id.line_productqa) {
                    AnalyticsUtils.onPageEvent(this, "v3_page_product_detail", "\u529f\u80fd\u8bf4\u660e");
                    PopupWindow window = morePopup;
                    if (window != null && window.isShowing()) {
                        morePopup.dismiss();
                    }
                    WebActivity.startWithGoBack(this, getString(R.string.s5_33),
                            ApiConfig.URL_FUNCTION_RULE_PAGE, true);
                } else if (id == R.id.goWeipanListView) {
                    AnalyticsUtils.onEvent(this, "trade_market");
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("tabTag", "BROAD");
                    intent.putExtra("marketOrder", "MARKET");
                    intent.putExtra("pageTag", 0);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (id == R.id.line_theme) {
                    PopupWindow window = morePopup;
                    if (window != null && window.isShowing()) {
                        morePopup.dismiss();
                    }
                    AnalyticsUtils.onEvent(this, "change_theme_market");
                    PopupWindow moreWindow = morePopup;
                    if (moreWindow != null && moreWindow.isShowing()) {
                        GlobalRedPointUtils.Companion companion = GlobalRedPointUtils.Companion;
                        GlobalRedPointUtils manager = companion.getInstance();
                        Integer page = RedPointPages.INSTANCE.getProductDetail();
                        Integer pointId = companion.getInstance().getResCodeByViewId(R.id.rd_prodetail_settheme);
                        View pointView = morePopup.getContentView().findViewById(R.id.rd_prodetail_settheme);
                        Boolean flag = Boolean.TRUE;
                        manager.saveRedPoint(this, page, pointId, pointView, flag, flag, message -> onThemeRedPoint(message));
                        morePopup.dismiss();
                    }
                    // Refreshes the theme colour and opens the night-mode screen.
                    priceTypeViewModel.requestThemeColor();
                    NightModeAct.Companion.start(this);
                } else if (id == R.id.iv_variety_add) {
                    if (!UserInfoDao.getInstance().isLogin()) {
                        AnalyticsUtils.onEvent(context, "show_detail_favorite_login_dialog");
                        TradeDialogs.INSTANCE.showDeleteDialogDefault(context, null, getString(R.string.s42_113), "",
                                getString(R.string.s1_1), new DialogWrapper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog, View v) {
                                dialog.dismiss();
                                AnalyticsUtils.onEvent(ProductActivity.this.context, "close_login_detail_favorite_dialog");
                            }
                        }, new DialogWrapper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog, View v) {
                                LoginActivity.launch(ProductActivity.this.context);
                                SpUtils.putString(ProductActivity.this.context, "key_register_source", "register_favorite");
                                AnalyticsUtils.onEvent(ProductActivity.this.context, "click_login_detail_favorite_dialog");
                                dialog.dismiss();
                            }
                        });
                        return;
                    }
                    // The icons switch first; the favorite is saved locally and then on the
                    // server, and the save observer shows the toast.
                    if (currentOptional != null) {
                        if (getTradeProduct() != null) {
                            currentOptional.setFullName(getTradeProduct().getFullName());
                        }
                        AnalyticsUtils.onEvent(this, "add_favorite_trade");
                        isFavorite = true;
                        addFavoriteView.setVisibility(View.GONE);
                        cancelFavoriteView.setVisibility(View.VISIBLE);
                        LocalRecordHelper.INSTANCE.saveRecord(this, currentOptional.getProductCode(), currentOptional.getFullName());
                        marketViewModel.requestSaveOneOptionList(currentOptional.getProductCode(), "2");
                    }
                } else if (id == R.id.iv_variety_cancel) {
                    if (!UserInfoDao.getInstance().isLogin()) {
                        AnalyticsUtils.onEvent(context, "show_detail_favorite_login_dialog");
                        TradeDialogs.INSTANCE.showDeleteDialogDefault(context, null, getString(R.string.s42_113), "",
                                getString(R.string.s1_1), new DialogWrapper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog, View v) {
                                dialog.dismiss();
                                AnalyticsUtils.onEvent(ProductActivity.this.context, "close_login_detail_favorite_dialog");
                            }
                        }, new DialogWrapper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog, View v) {
                                LoginActivity.launch(ProductActivity.this.context);
                                SpUtils.putString(ProductActivity.this.context, "key_register_source", "register_favorite");
                                AnalyticsUtils.onEvent(ProductActivity.this.context, "click_login_detail_favorite_dialog");
                                dialog.dismiss();
                            }
                        });
                        return;
                    }
                    if (currentOptional != null) {
                        AnalyticsUtils.onEvent(this, "delete_favorite_trade");
                        // Only a product marked favorite is removed, locally and on the server.
                        if (isFavorite) {
                            isFavorite = false;
                            addFavoriteView.setVisibility(View.VISIBLE);
                            cancelFavoriteView.setVisibility(View.GONE);
                            LocalRecordHelper.INSTANCE.removeRecord(this, currentOptional.getProductCode(), currentOptional.getFullName());
                            marketViewModel.requestDeleteOptionList(currentOptional.getProductCode());
                        }
                    }
                } else if (id == R.id.iv_post_edit) {
                    AnalyticsUtils.onEvent(this, "click_btn_post_tab_dtl_mkt");
                    Optional optional = currentOptional;
                    if (optional != null) {
                        DialogHelper.showPostChooseDialog(this, optional.getTitle(), "", DialogHelper.TYPE_MARKET);
                    }
                } else if (id == R.id.iv_dividend_close) {
                    AnalyticsUtils.onEvent(this, "market_stock_split_x");
                    dividendLayout.setVisibility(View.GONE);
                    // The closed announcement's id is remembered per user so onAnnouncement does
                    // not show it again.
                    if (announcement != null) {
                        SpUtils.putBoolean(this, "KEY_PRODUCT_ANNOUNCEMENT_" + userId + "_" + announcement.getId(), true);
                    }
                } else if (id == R.id.ll_click_new_trade) {
                    AnalyticsUtils.onEvent(context, "click_new_order_symbol");
                    if (!TradeHelper.isLogin(context)) {
                        AnalyticsUtils.onEvent(context, "show_detail_buy_sell_login_dialog");
                        TradeDialogs.INSTANCE.showDeleteDialogDefault(context, null, getString(R.string.s42_112), "",
                                getString(R.string.s1_1), new DialogWrapper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog, View v) {
                                dialog.dismiss();
                                AnalyticsUtils.onEvent(ProductActivity.this.context, "close_login_detail_buy_sell_dialog");
                            }
                        }, new DialogWrapper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog, View v) {
                                LoginActivity.launch(ProductActivity.this.context);
                                SpUtils.putString(ProductActivity.this.context, "key_register_source", "register_detail");
                                AnalyticsUtils.onEvent(ProductActivity.this.context, "click_login_detail_buy_sell_dialog");
                                dialog.dismiss();
                            }
                        });
                        return;
                    }
                    // The new-trade button opens a buy order with source 34.
                    orderSource = "34";
                    trade(2, false);
                } else if (id == R.id.fl_click_lot) {
                    if (lotConfig == null) {
                        return;
                    }
                    AnalyticsUtils.onEvent(context, "click_select_lot_symbol");
                    List list = lotConfig.getLotList();
                    LotPickerDialog lotPickerDialog = new LotPickerDialog(this);
                    lotPickerDialog.setData(list, lotEdit.getText().toString());
                    // A chosen lot is shown and, when within bounds, saved and broadcast; preview
                    // fills the field only when it is empty.
                    lotPickerDialog.setOnLotSelectListener(new LotPickerDialog.OnLotSelectListener() {
                        @Override
                        public void onSelected(int position) {
                            String lot = (String) list.get(position);
                            ProductActivity.this.lotEdit.setText(lot);
                            ProductActivity.this.lotEdit.setSelection(lot.length());
                            if (ProductActivity.this.isLotValid()) {
                                ProductActivity activity = ProductActivity.this;
                                activity.saveLastEditLot(activity.lotEdit.getText().toString());
                                EventBus.getDefault().post(new LotsEvent(lot));
                            }
                        }

                        @Override
                        public void onPreview(int position) {
                            if (TextUtils.isEmpty(ProductActivity.this.lotEdit.getText().toString())) {
                                String lot = (String) list.get(position);
                                ProductActivity.this.lotEdit.setText(lot);
                                ProductActivity.this.lotEdit.setSelection(lot.length());
                            }
                        }
                    });
                    lotPickerDialog.show();
                }
            } else {
                // Alert entry: logs whether alerts exist, marks the popup's alert dot read, then
                // asks logged-out users to log in or opens the alert dialog.
                if (id == R.id.iv_hold_reminder) {
                    if (ListUtils.isNotEmpty(notices)) {
                        AnalyticsUtils.onEvent(this, "market_alert_yes_click");
                    } else {
                        AnalyticsUtils.onEvent(this, "market_alert_no_click");
                    }
                } else {
                    AnalyticsUtils.onPageEvent(this, "v3_page_product_detail", "\u884c\u60c5\u63d0\u9192");
                    AnalyticsUtils.onEvent(this, "click_entrance_detail");
                }
                PopupWindow window = morePopup;
                if (window != null && window.isShowing()) {
                    GlobalRedPointUtils.Companion companion = GlobalRedPointUtils.Companion;
                    GlobalRedPointUtils manager = companion.getInstance();
                    Integer page = RedPointPages.INSTANCE.getProductDetail();
                    Integer pointId = companion.getInstance().getResCodeByViewId(R.id.rd_prodetail_setnotice);
                    View pointView = morePopup.getContentView().findViewById(R.id.rd_prodetail_setnotice);
                    Boolean flag = Boolean.TRUE;
                    manager.saveRedPoint(this, page, pointId, pointView, flag, flag, message -> onNoticeRedPoint(message));
                    morePopup.dismiss();
                }
                if (!checkLogin(false)) {
                    AnalyticsUtils.onEvent(context, "show_detail_remind_login_dialog");
                    TradeDialogs.INSTANCE.showDeleteDialogDefault(context, null, getString(R.string.s42_114), "",
                            getString(R.string.s1_1), new DialogWrapper.ButtonCallback() {
                        @Override
                        public void onClick(DialogInterface dialog, View v) {
                            dialog.dismiss();
                            AnalyticsUtils.onEvent(ProductActivity.this.context, "close_login_detail_remind_dialog");
                        }
                    }, new DialogWrapper.ButtonCallback() {
                        @Override
                        public void onClick(DialogInterface dialog, View v) {
                            LoginActivity.launch(ProductActivity.this.context);
                            SpUtils.putString(ProductActivity.this.context, "key_register_source", "register_market_remind");
                            AnalyticsUtils.onEvent(ProductActivity.this.context, "click_login_detail_remind_dialog");
                            dialog.dismiss();
                        }
                    });
                    return;
                }
                showNoticeDialog();
            }
        } else {
            // Pending order: blocked in simulation mode and for logged-out users, otherwise a
            // buy-side pending trade.
            if ("simulation_trading".equals(sourcePage)) {
                return;
            }
            if (!TradeHelper.isLogin(context)) {
                LoginActivity.launch(context);
                SpUtils.putString(context, "key_register_source", "register_detail");
                return;
            }
            AnalyticsUtils.onEvent(this, "order_market");
            trade(2, true);
        }
    }

    /**
     * Setup order: intent fields, layout and user, favorite state, views, view models, exchange
     * switch, user refresh, data load, bottom bar, then the auto-click for an "open" order,
     * EventBus registration and the delayed hold check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getCallingActivity() != null) {
            LogUtil2.debug(TAG, "Intent \u91cd\u5b9a\u5411 ProductActivity" + getCallingActivity().getPackageName());
        }
        LogUtil2.info(TAG, "onCreate");
        excode = getIntent().getStringExtra("excode");
        code = getIntent().getStringExtra("code");
        taskCode = getIntent().getStringExtra("task_code");
        orderAction = getIntent().getStringExtra("order");
        sourcePage = getIntent().getStringExtra("sourcePage");
        useCreditSecond = getIntent().getStringExtra("useCreditSecond");
        marketRevision = getIntent().getStringExtra("marketRevision");
        openDirectly = getIntent().getBooleanExtra("directly", false);
        orderSource = getIntent().getStringExtra("orderSource");
        creditOrMoney = getIntent().getStringExtra("creditOrMoney");
        defaultCreditDialog = getIntent().getStringExtra("defaultCreditDialog");
        tradeFirstGuide = getIntent().getStringExtra("tradeFirstGuide");
        strongGuide = getIntent().getStringExtra("strong");
        if (getIntent() != null && getIntent().hasExtra("noviceGuideObj")) {
            noviceGuide = (NoviceGuideObj) getIntent().getSerializableExtra("noviceGuideObj");
        }
        bannerOrderSource = getIntent().getStringExtra("bannerOrderSource");
        // A banner source replaces the order source from the intent.
        if (StringUtils2.isNotEmpty(bannerOrderSource)) {
            orderSource = bannerOrderSource;
        }
        setContentViewWithStatusBarRes(R.layout.activity_product);
        UserInfo info = TradeHelper.getUserInfo(this);
        userInfo = info;
        if (info != null) {
            userId = info.getUserId();
        } else {
            userId = "";
        }
        // Favorite state from the local store, matched on the code as treaty, before the views are
        // drawn.
        isFavorite = false;
        Optional optional = new Optional();
        optional.setTreaty(code);
        if (optionalDao.findSortedByTreaty(optional)) {
            isFavorite = true;
        }
        initView();
        initViewModels();
        previousExcode = ExchangeHelper.getCurrentExchange(this);
        // Switches the app's current exchange to this product's when it differs and is supported;
        // finish restores the old one.
        if (!previousExcode.equals(excode) && ExchangeHelper.isSupportedExcode(excode)) {
            ExchangeHelper.setCurrentExchange(this, excode);
        }
        refreshUser();
        initData();
        initBottom(false);
        // The click runs at the end of onCreate, before any product response has arrived.
        if ("open".equals(orderAction)) {
            buyUpView.performClick();
        }
        com.belrario.mobile.datastatistics.ClickTracker.trackProduct(StringUtils2.nullToEmpty(code));
        AddKLineViewUtil.getInstance().initAliOss();
        // Drops cached signals so the chart does not start from a previous product's data.
        clearSignalCache();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        holdCheckTimer = new Timer();
        // 3 分钟后仍无持仓时再检查一次
        holdCheckTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread; a count that has not loaded yet skips the call,
                // and only a loaded order count of 0 triggers pushQuoPage.
                if (ProductActivity.this.holdCount != null
                        && NumberUtils.parseInt(ProductActivity.this.holdCount.getOrder(), 0) == 0
                        && ProductActivity.this.productViewModel != null) {
                    ProductActivity.this.productViewModel.pushQuoPage();
                }
            }
        }, 180000L);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        if (context.getTheme() != getTheme() && "com.brilaria.xtrendlite.view.DisableTouchEditText".equals(name)) {
            DisableTouchEditText text = new DisableTouchEditText(context, attrs);
            String attributeValue = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor");
            if (attributeValue != null && attributeValue.length() >= 2 && attributeValue.contains("@")) {
                int resId = Integer.parseInt(attributeValue.substring(1));
                text.setTextColor(text.getResources().getColor(resId));
            }
            return text;
        }
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Detaches the hold listener, stops the timer, unregisters from EventBus for the listed
     * exchanges and removes the keyboard listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            HoldOrderManager.getInstance().removeCallback(holdOrderListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Timer timer = this.holdCheckTimer;
        if (timer != null) {
            timer.cancel();
        }
        if (BakSourceConfig.REGISTERED_EXCODES.contains(excode)) {
            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        KeyboardUtils.removeSoftInputListener(getWindow());
    }

    /**
     * isShowAdd true means the product is not a favorite, so the add icon shows.
     */
    public void onEvent(AddCodeEvent event) {
        if (event.getCode() != null && event.getCode().equals(code)) {
            if (event.isShowAdd()) {
                isFavorite = false;
                addFavoriteView.setVisibility(View.VISIBLE);
                cancelFavoriteView.setVisibility(View.GONE);
            } else {
                isFavorite = true;
                addFavoriteView.setVisibility(View.GONE);
                cancelFavoriteView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Event types 3, 6 and 7 reload the alert list; other types are ignored.
     */
    public void onEventMainThread(ProductEvent obj) {
        int type = obj.type;
        if (type != 3 && type != 6) {
            if (type == 7) {
                requestNotices();
            }
        } else {
            requestNotices();
        }
    }

    /**
     * Back does nothing while the step-2 guide is up, returns to portrait from landscape, and
     * otherwise clears the socket codes and closes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (GuideOverlayHelper.currentGuideStep == 2) {
            return true;
        }
        if (isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            MarketSocketManager.getInstance().clearCodes();
            finish();
        }
        return true;
    }

    /**
     * A new intent for the running screen is turned into a QuoteRequestEvent, which
     * onEventMainThread handles by switching product; the activity's stored intent is not
     * replaced.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String newExcode = intent.getStringExtra("excode");
        String newCode = intent.getStringExtra("code");
        String newTypeId = intent.getStringExtra("typeId");
        if (StringUtils2.isNotEmpty(newExcode) && StringUtils2.isNotEmpty(newCode)) {
            EventBus.getDefault()
                    .post(new QuoteRequestEvent(newExcode, newCode, newTypeId));
        }
    }

    @Override
    public void onPause() {
        LogUtil2.info(TAG, "onPause");
        super.onPause();
        ThemeUtils.setSwitchColor(null);
    }

    /**
     * Each resume refreshes the user, reloads data and red points, resets the one-click bar and
     * rechecks the chart's drawings and K-line data.
     */
    @Override
    public void onResume() {
        LogUtil2.info(TAG, "onResume");
        super.onResume();
        LogUtil2.info(TAG,
                "\u6a2a\u7ad6\u5c4f\u72b6\u6001\u600e\u4e48\u8fd8\u4f1a\u6709\u95ee\u9898 -  onConfigurationChanged==onResume="
                + getResources().getConfiguration().orientation);
        LanguageManager.apply(this);
        refreshUser();
        refreshData();
        GlobalRedPointUtils.Companion.getInstance().fetchRedPointList(this, RedPointPages.INSTANCE.getProductDetail(), null);
        updateOneClickLayout();
        ProductChartFragment fragment = this.chartFragment;
        if (fragment != null) {
            fragment.refreshDrawTools();
            this.chartFragment.onResumeCheckKViewData();
        }
    }

    @Override
    public void onStop() {
        LogUtil2.error(TAG, "onStop");
        super.onStop();
    }

    /**
     * The tip chain starts again each time the window regains focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            showOneTradeTip();
        }
    }

    /**
     * Records that the indicator setting was visited before opening the manager; logged-out users
     * go to login.
     */
    public void openIndexManage() {
        if (!TradeHelper.isLogin(context)) {
            LoginNavigator.INSTANCE.navigateToLogin(context);
            return;
        }
        SpUtils.putBoolean(context, "key_user_product_target_setting" + userId, true);
        ProductIndexManageAct.start(context);
    }

    /**
     * Copies live values of a changed order into the local order with the same id, then passes the
     * order to the chart. Does nothing when the local list is empty or the order is null.
     */
    public void updateHoldOrder(TradeOrder callTradeOrder) {
        if (isFinishing()) {
            return;
        }
        if (isDestroyed()) {
            return;
        }
        if (ListUtils.isNotEmpty(holdOrders) && callTradeOrder != null) {
            ListIterator<TradeOrder> iterator = holdOrders.listIterator();
            while (iterator.hasNext()) {
                TradeOrder order = iterator.next();
                iterator.previousIndex();
                if (order.getOrderId() != callTradeOrder.getOrderId()) {
                    continue;
                }
                order.setPlFeeAmount(callTradeOrder.getPlFeeAmount());
                order.setRealTimeProfitLoss(callTradeOrder.getRealTimeProfitLoss());
                order.setChangePoint(callTradeOrder.getChangePoint());
                order.setSell(callTradeOrder.getSell());
                order.setBuy(callTradeOrder.getBuy());
                break;
            }
            ProductChartFragment fragment = this.chartFragment;
            if (fragment != null) {
                fragment.setSignHoldData(callTradeOrder);
            }
            return;
        }
    }

    /**
     * Pushes tip switches to the tips view model. The profit-sign tip needs either the rise/fall
     * or the burst tip, so with both off it is hidden too; when tips are off all four flags are
     * false and the order list is empty.
     */
    public void updateTips() {
        if (this.tipsViewModel != null) {
            boolean showDeposit = DetailSettings.showDepositTip(this, userId);
            boolean showPlSign = DetailSettings.showPlSignTip(this, userId);
            boolean showRiseFall = DetailSettings.showRiseFallTip(this, userId);
            boolean showBurst = DetailSettings.showBurstTip(this, userId);
            if (!showRiseFall && !showBurst) {
                showPlSign = false;
            }
            if (DetailSettings.showTips(this, userId)) {
                this.tipsViewModel.setRefreshing(showDeposit);
                this.tipsViewModel.setFinished(showPlSign);
                this.tipsViewModel.setSuccess(showRiseFall);
                this.tipsViewModel.setSubmitting(showBurst);
                this.tipsViewModel.setOrders(holdOrders);
            } else {
                ProductStateViewModel viewModel = this.tipsViewModel;
                Boolean hidden = Boolean.FALSE;
                viewModel.setRefreshing(hidden);
                this.tipsViewModel.setFinished(hidden);
                this.tipsViewModel.setSuccess(hidden);
                this.tipsViewModel.setSubmitting(hidden);
                this.tipsViewModel.setOrders(new CopyOnWriteArrayList<>());
            }
        }
    }

    /**
     * Alert markers get the notice list when enabled, otherwise an empty list.
     */
    public void updateNoticeTips() {
        if (tipsViewModel != null) {
            if (DetailSettings.showNoticeTips(this, userId)) {
                tipsViewModel.setEvents(notices);
            } else {
                tipsViewModel.setEvents(new ArrayList<>());
            }
        }
    }

    /**
     * The one-click red dot shows when the stored value is 1, which showOneTradeTip sets.
     */
    public void updateOneTradeRedPoint() {
        if (oneTradeRedPoint != null) {
            if (AppPrefs.INSTANCE.get("key_show_trade_one_red" + userId, Integer.valueOf(0)).intValue() == 1) {
                oneTradeRedPoint.setVisibility(View.VISIBLE);
            } else {
                oneTradeRedPoint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reloads the user; logged out leaves userInfo null and userId "", which skips the logged-in
     * requests.
     */
    public void refreshUser() {
        UserInfo info = TradeHelper.getUserInfo(this);
        userInfo = info;
        if (info != null) {
            userId = info.getUserId();
        } else {
            userId = "";
        }
    }

    /**
     * Event type 1 trades sell (1); every other type trades buy (2).
     */
    public void onEventMainThread(TypeIndexEvent obj) {
        trade(obj.type != 1 ? 2 : 1, false);
    }

    public void onEventMainThread(QuoteRequestEvent event) {
        // Empty fields in the event keep the current values, so a code-only event stays on the
        // same exchange.
        LogUtil2.error(TAG, "excode====" + event.getExchangeCode() + "===code====" + event.getCode() + " typeId:" + typeId);
        if (StringUtils2.isNotEmpty(event.getExchangeCode())) {
            excode = event.getExchangeCode();
        }
        if (StringUtils2.isNotEmpty(event.getCode())) {
            code = event.getCode();
        }
        if (StringUtils2.isNotEmpty(event.getTypeId())) {
            typeId = event.getTypeId();
        }
        switchProduct(excode, code, typeId, event.isForceRefresh());
    }

    /**
     * Option type 2 is posted, for example, after an order is closed from the detail popup; the
     * product trade info is reloaded.
     */
    public void onEvent(OptionEvent event) {
        if (event != null && 2 == event.getOptionType() && StringUtils2.isNotEmpty(code)) {
            tradeViewModel.requestCreateProductInfo(code, TAG + "Order Create Success");
        }
    }

    /**
     * One-click settings changed: reruns the tip chain and the bar layout.
     */
    public void onEvent(OneClickTradeEvent event) {
        showOneTradeTip();
        updateOneClickLayout();
    }

    public void onEventMainThread(PlaceholderEvent event) {
        updateOneClickLayout();
    }

    /**
     * Hold-close category messages are ignored and create or close message types only logged;
     * other categories reload the cached hold list.
     */
    public void onEventMainThread(CategoryMsgEvent event) {
        if (event != null && event.getCategory() != null) {
            if (event.getCategory().intValue() == TradeCategory.CLOSE_HOLD.getCategory()) {
                return;
            }
            if (event.getMsgType() != null && (Objects.equals(event.getMsgType(), WsMessageType.MSG_TYPE_CREATE.getMsgType())
                    || Objects.equals(event.getMsgType(), WsMessageType.MSG_TYPE_CLOSE.getMsgType()))) {
                LogUtil2.debug(TAG, " holdPosition/list/v4  \u5efa\u4ed3\u5e73\u4ed3 msgType\uff1a" + event.getMsgType());
            } else {
                requestHoldList();
            }
        }
    }

    /**
     * Applies a new lot to the field, forwards the event to the chart and stores the new lever on
     * the trade-detail product.
     */
    public void onEventMainThread(ModifyLeverEvent event) {
        LogUtil2.debug(TAG, "\u4fee\u6539\u6760\u6746\u624b\u6570 \u6760\u6746\uff0c\u624b\u6570\uff1a" + event);
        if (event != null && StringUtils2.isNotEmpty(event.getLots())) {
            String lot = event.getLots();
            lotEdit.setText(lot);
            lotEdit.setSelection(lot.length());
        }
        ProductChartFragment fragment = this.chartFragment;
        if (fragment != null) {
            fragment.onTradeEvent(event);
        }
        TradeDataBundle data = this.tradeData;
        if (data != null && data.getProduct() != null && event != null && StringUtils2.isNotEmpty(event.getLever())) {
            this.tradeData.getProduct().setLever(event.getLever());
        }
    }

    /**
     * Refreshes user, chart product data and signals once the view models exist.
     */
    public void onEventMainThread(RefreshState event) {
        if (signalViewModel != null) {
            refreshUser();
            ProductChartFragment fragment = this.chartFragment;
            if (fragment != null) {
                fragment.refreshProductData();
            }
            signalViewModel.loadInfo(code, "");
        }
    }

    /**
     * A maximum-leverage change reloads the spread-upgrade info for logged-in users.
     */
    public void onEventMainThread(MaxLeverageEvent event) {
        if (userInfo != null) {
            ProductViewModel viewModel = productViewModel;
            if (viewModel != null) {
                viewModel.loadSpreadUpgrade(code);
            }
        }
    }

    /**
     * An open quick-close dialog reloads its orders after a close.
     */
    public void onEventMainThread(ClosePositionEvent event) {
        QuickCloseUtil popup = quickClosePopup;
        if (popup != null && popup.isDialogShowing()) {
            quickClosePopup.refreshOrders();
        }
    }

    /**
     * Suffix of the upgrade banner's analytics events; it is empty, so the event names end with an
     * underscore.
     */
    private String getUpgradeSuffix() {
        return "";
    }

    /**
     * Shorthand launchers default the exchange to the current one and leave room and source empty.
     */
    public static void start(Context c, String code) {
        start(c, ExchangeHelper.getCurrentExchange(c.getApplicationContext()), code);
    }

    public static void start(Context c, String excode, String code) {
        start(c, excode, code, "", "");
    }

    public static void start(Context c, String excode, String code, String roomid, String roomName) {
        start(c, excode, code, roomid, roomName, "");
    }

    /**
     * Keeps the current exchange and passes sourcePage, which changes analytics events and, for
     * simulation_trading, touch handling.
     */
    public static void startFromSource(String code, Context c, String sourcePage) {
        start(c, ExchangeHelper.getCurrentExchange(c.getApplicationContext()), code, "", "", sourcePage);
    }

    /**
     * Removes the cached signal response saved by the signal observer.
     */
    private void clearSignalCache() {
        DataCacheDao.getInstance().delete("/app/singal/info");
    }

    /**
     * Lever that createOrder sends.
     */
    public void setLever(String leverDefault) {
        lever = leverDefault;
    }

    public String getFrom() {
        return "";
    }

    public String getCode() {
        return code;
    }

    public List<IndexItem> getMainIndexList() {
        return mainIndexList;
    }

    public List<IndexItem> getSubIndexList() {
        return subIndexList;
    }

    public TradeProduct getTradeProduct() {
        return tradeProduct;
    }

    public Optional getLatestOptional() {
        return latestOptional;
    }

    /**
     * Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE.
     */
    public boolean isLandscape() {
        return 2 == getResources().getConfiguration().orientation;
    }

    /**
     * Step 2 of the overlay blocks the back key and the tip popups, and this reports it.
     */
    public boolean isGuideShowing() {
        return GuideOverlayHelper.currentGuideStep == 2;
    }

    /**
     * Socket messages are handled on the UI thread. "connect" resubscribes; "qp" carries a list of
     * codes whose latest quotes sit in OptionalQuoteCache; other types change nothing.
     */
    public void onOptionalEvent(final OptionalEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OptionalEvent optionalEvent = event;
                if (optionalEvent == null) {
                    return;
                }
                NettyResponse<Optional> response = optionalEvent.getNettyResponse();
                if (response == null) {
                    return;
                }
                if ("connect".equals(response.getType())) {
                    // ws 建立连接后发送订阅
                    ProductActivity.this.subscribeQuotes();
                } else if ("TYPE_NORES_EXTRATIME".equals(response.getType())) {
                    LogUtil2.debug(ProductActivity.TAG, "\u8bbe\u7f6e\u4ea7\u54c1\u6570\u636e  TYPE_NORES_EXTRAHEARTTIME");
                } else if (!"RECIVE_HEART".equals(response.getType()) && "qp".equals(response.getType())) {
                    String subscribed = MarketSocketManager.getInstance().getAllCodes();
                    // Resubscribes when nothing is subscribed or the subscribed string lacks this
                    // code; the check is a substring match.
                    if (StringUtils2.isEmpty(subscribed)
                            || StringUtils2.isNotEmpty(subscribed) && StringUtils2.isNotEmpty(ProductActivity.this.code)
                            && !subscribed.contains(ProductActivity.this.code)) {
                        ProductActivity.this.subscribeQuotes();
                    }
                    CopyOnWriteArrayList<String> subsList = response.getSubsList();
                    if (subsList != null) {
                        for (String productCode : subsList) {
                            Optional optional = OptionalQuoteCache.getInstance().getOptional(productCode);
                            if (optional != null) {
                                // Before any quote, a cached entry for this product becomes
                                // currentOptional and goes through setProductData; afterwards only
                                // entries matching it update the header, marked as socket data.
                                // Every cached entry also reaches the chart.
                                if (ProductActivity.this.currentOptional == null && optional.getType() != null
                                        && optional.getType().equals(ProductActivity.this.excode)
                                        && optional.getProductCode() != null
                                        && optional.getProductCode().equals(ProductActivity.this.code)) {
                                    ProductActivity activity = ProductActivity.this;
                                    activity.currentOptional = optional;
                                    activity.setProductData(optional, false);
                                } else {
                                    Optional current = ProductActivity.this.currentOptional;
                                    if (current != null && current.getType() != null
                                            && ProductActivity.this.currentOptional.getProductCode() != null
                                            && ProductActivity.this.currentOptional.getType().equals(optional.getType())
                                            && ProductActivity.this.currentOptional.getProductCode().equals(optional.getProductCode())) {
                                        ProductActivity.this.updateQuote(optional, true);
                                    }
                                }
                                if (ProductActivity.this.chartFragment != null) {
                                    ProductActivity.this.chartFragment.onOptionalUpdate(optional);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    public void onEventMainThread(PositionRefreshEvent event) {}

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {}

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /** 刷新当前产品下的持仓订单 */
    public void refreshHoldOrders() {
        // Rebuilds holdOrders from HoldOrderManager on the UI thread with only orders of this
        // excode and code, then refreshes the tips. A destroyed activity unregisters the listener
        // instead.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ProductActivity.this.isFinishing()) {
                    return;
                }
                if (ProductActivity.this.isDestroyed()) {
                    HoldOrderManager.getInstance().removeCallback(ProductActivity.this.holdOrderListener);
                    return;
                }
                CopyOnWriteArrayList<TradeOrder> list = HoldOrderManager.getInstance().getHoldOrders();
                ProductActivity.this.holdOrders.clear();
                if (ListUtils.isNotEmpty(list)) {
                    for (TradeOrder order : list) {
                        if (order.getExcode().equals(ProductActivity.this.excode)
                                && order.getCode().equals(ProductActivity.this.code)) {
                            ProductActivity.this.holdOrders.add(order);
                        }
                    }
                }
                ProductActivity.this.updateTips();
            }
        });
    }

    /**
     * Chart order-view callback; updates the open detail popup on the UI thread.
     */
    @Override
    public void refreshOrderDetail(TradeOrder order) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProductOrderPopupHelper popup = ProductActivity.this.orderDetailPopup;
                if (popup != null) {
                    popup.refreshOrder(order);
                }
            }
        });
    }

    /**
     * Chart order-view callback; opens the same detail popup as the quick-close list.
     */
    @Override
    public void showDetail(TradeOrder tradeOrder) {
        showOrderDetail(tradeOrder);
    }

    public void checkCode() {
        StringUtils2.isEmpty(code);
    }
}
