/*
 * Runs the home screen: five bottom tabs, index 0 to 4, show quick trade (or, in option mode, a
 * placeholder that opens a separate screen), market orders, cash-in, economic calendar and
 * profile. onCreate picks the start tag from saved state or the intent. initViews then builds the
 * fragments and TabFragmentSwitcher, and setupViewModels attaches observers that fill red dots,
 * optional products, order titles and the update dialog. Main-thread EventBus handlers react to
 * login, logout and market events, often through the debounced scheduleRefresh. A floating novice
 * card slides out while the page is dragged and back in after release.
 */
package com.brilaria.xtrendlite.moudle.home;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.fastjson.JSON;
import com.common.lib.language.LanguageUtils2;
import com.common.lib.pick.dialog.UrlClickEvent;
import com.landaria.echatsdk.core.EChatSDK;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.app.TaskDispatcher;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.config.AppInitHelper;
import com.brilaria.xtrendlite.config.EchatHelper;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.config.QuickModeRouter;
import com.brilaria.xtrendlite.config.SchemeJumpState;
import com.brilaria.xtrendlite.config.StartupConfigManager;
import com.brilaria.xtrendlite.dao.DatabaseManager;
import com.brilaria.xtrendlite.dao.OptionalDao;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.event.ErrorEvent;
import com.brilaria.xtrendlite.event.LoginSuccessEvent;
import com.brilaria.xtrendlite.event.PostEvent;
import com.brilaria.xtrendlite.event.RefreshState;
import com.brilaria.xtrendlite.event.SyncEvent;
import com.brilaria.xtrendlite.moudle.baksource.BackSourceChecker;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeFloatEntry;
import com.brilaria.xtrendlite.moudle.cashin.fragment.HomeCashinFragment;
import com.brilaria.xtrendlite.moudle.cashin.utils.RechargeGiftPackHelper;
import com.brilaria.xtrendlite.moudle.holdorder.utils.AccountInfoManager;
import com.brilaria.xtrendlite.moudle.holdorder.utils.CompetitorUploadManager;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderManager;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderTimeManager;
import com.brilaria.xtrendlite.moudle.holdorder.utils.MarginRateManager;
import com.brilaria.xtrendlite.moudle.home.adapter.TabFragmentSwitcher;
import com.brilaria.xtrendlite.moudle.home.frag.HomeEconomicFragment;
import com.brilaria.xtrendlite.moudle.home.frag.HomeMarketOrderFrag;
import com.brilaria.xtrendlite.moudle.home.util.GuideOverlayHelper;
import com.brilaria.xtrendlite.moudle.home.util.UpdateVersionDialog;
import com.brilaria.xtrendlite.moudle.localh5.LocalH5Manager;
import com.brilaria.xtrendlite.moudle.market.dialog.AbleTradeDialogFragment;
import com.brilaria.xtrendlite.moudle.market.events.MarketRefreshEvent;
import com.brilaria.xtrendlite.moudle.market.events.MarketReloadEvent;
import com.brilaria.xtrendlite.moudle.market.vm.OptionalVM;
import com.brilaria.xtrendlite.moudle.me.fragment.MeFragment;
import com.brilaria.xtrendlite.moudle.me.vm.MeViewModel;
import com.brilaria.xtrendlite.moudle.nav.NoviceGiftIcon;
import com.brilaria.xtrendlite.moudle.operateDialog.OperateDialogUtil;
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct;
import com.brilaria.xtrendlite.moudle.optiontrade.frag.HoldFragmentPlaceholder;
import com.brilaria.xtrendlite.moudle.optiontrade.frag.QuickTradeFragment;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.moudle.product.event.GiftRecordEvent;
import com.brilaria.xtrendlite.moudle.profile.events.LinkEvent;
import com.brilaria.xtrendlite.moudle.share.utils.FacebookShareHelper;
import com.brilaria.xtrendlite.moudle.trade.event.UpdateTypeEvent;
import com.brilaria.xtrendlite.moudle.trade.order.utils.OrderTitleValueShowUtils;
import com.brilaria.xtrendlite.moudle.trade.vm.TradeOrderVm;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.netty.wshold.HoldSocketManager;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager;
import com.brilaria.xtrendlite.push.PushActionUtil;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.KeyboardUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NetworkTypeUtil;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.glideutil.MainHandler;
import com.brilaria.xtrendlite.trade.entity.AccountInfoObj;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.trade.entity.startup.StartupConfigObj;
import com.brilaria.xtrendlite.view.NewComerActivityLayout;
import com.brilaria.xtrendlite.view.widget.DragLayoutAutoSide;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import app.model3.AppVersionUpdateObj;
import app.model3.GuideRedPointModel;
import app.model3.MainMergeModuleRedDot;
import app.model3.UpdateVersionObj;
import app.banner.TradeEntranceFlags;
import de.greenrobot.event.EventBus;
import event2.GuideRedEvent;
import app.listener2.TradeViewControl;
import navigation.LoginNavigator;
import counter.PageTitle;
import model.OrderTitlesObj;
import app.prefs.LogUtil2;
import app.prefs.SpUtils;
import app.redpoint.ConfigHolder;

/**
 * As the TradeViewControl, the activity keeps only a bottomBarVisible flag: setMode clears it and
 * setState sets it, each after updating the novice card's visibility.
 */
public class MainActivity extends BaseActivity implements TradeViewControl {
    /**
     * Set when handleVersionUpdate shows a dialog and nulled by DialogDismissListener on dismiss.
     * A non-null dialog that is still showing blocks a second one, and a login success dismisses
     * it.
     */
    UpdateVersionDialog updateDialog;
    private RadioGroup tabGroup;
    RadioButton quickTabButton;
    private RadioButton cashinTabButton;
    public RadioButton economicTabButton;
    public RadioButton meTabButton;
    public View noviceSchoolTip;

    private View cashinTabLayout;
    private View economicTabLayout;
    private ImageView cashinRedDot;
    private OptionalVM marketViewModel;
    private UserInfo userInfo;
    private ImageView meRedDot;
    private TradeOrderVm tradeViewModel;
    private MeViewModel meViewModel;
    private View fastTradingHandlerView;
    public boolean tabsReady;
    /**
     * One of QUICK, BROAD, CASHIN, ECONOMIC or ME. It is chosen in onCreate before initViews, may
     * be forced back to BROAD there, and is rewritten whenever a tab is checked or an intent
     * carries tabTag.
     */
    private String currentTag = "BROAD";
    private DragLayoutAutoSide dragLayout;
    /**
     * Null until the module red-dot response brings a value, and reset to null on ErrorEvent.
     * While null, updateCashinRedDot does nothing.
     */
    TradeEntranceFlags cashinStatus;
    String logTag = "MainActivity";
    public RadioButton quotationsTabButton;
    /**
     * Lets the many anonymous listeners below reach the activity without writing
     * MainActivity.this.
     */
    MainActivity selfActivity = this;
    public TabFragmentSwitcher fragmentSwitcher;
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Time of the last touch release that queued the card slide-in. A new touch down within 500 ms
     * of it cancels that queued slide-in.
     */
    long lastPauseTime;
    /**
     * Touch-down time on the novice school tip. A release less than 100 ms later counts as a tap,
     * not a drag.
     */
    long lastDownTime = 0;
    /**
     * Y of the previous touch on the page. Once a move has gone more than 10 px from it, the
     * novice card slides out.
     */
    float lastTouchY;
    /**
     * Tab icon size in dp. setTabIconSize turns it into pixels, so 22 dp becomes 66 px on a screen
     * with density 3.
     */
    int tabIconWidth = 22;
    int tabIconHeight = 22;
    /**
     * True after slideSmallViewIn and false after slideSmallViewOut. dispatchTouchEvent reads it
     * so it slides out only an expanded card and queues a slide-in only for a collapsed one.
     */
    public boolean noviceCardExpanded = true;
    public boolean hasTabSwitched = true;
    /**
     * Created in onCreate, or lazily by scheduleRefresh, on the main looper. onDestroy empties it
     * and sets it to null.
     */
    private MainHandler delayHandler = null;
    public static final int MSG_SHOW_SMALL_VIEW = 111;
    /**
     * Written by the drag layout's cancel listener. Only the value 0 turns on the card slide logic
     * in dispatchTouchEvent, which sets it back to -1 on release.
     */
    private int dragState = -1;
    /**
     * False until the first onResume ends. It keeps the gift dialog to the first resume, and the
     * fragment-visible call and IP lookup to later resumes.
     */
    private boolean resumedOnce = false;
    /**
     * Read from the extra that recreate() puts on the intent, so a recreated activity can tell
     * itself apart from a fresh launch.
     */
    boolean reCreated = false;
    String optionalCodes = "";
    public static final String EXTRA_RE_CREATE_REFRESH = "reCreateRefresh";
    /**
     * Index of the tab last reported by onTabChanged. clearPendingTab compares it with
     * sPendingTabIndex.
     */
    private int currentTabIndex = 0;
    /**
     * -1 means no tab is pending. Once the user reaches any other tab, clearPendingTab resets it
     * and dismisses the guide overlay.
     */
    public static int sPendingTabIndex = -1;
    private ViewGroup noviceGuideLayout;
    /**
     * Handles only MSG_SHOW_SMALL_VIEW, which dispatchTouchEvent sends 500 ms after a release; it
     * slides the collapsed card back in from 400 px.
     */
    Handler.Callback handlerCallback=new Handler.Callback(){

        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_SHOW_SMALL_VIEW) {
                slideSmallViewIn(400);
            }
            return false;
        }
    };
    /**
     * Guide red points from the last successful response. Null means none loaded yet, or logged
     * out, and then updateCashinRedDot returns early.
     */
    List<GuideRedPointModel> redDotList = null;
    /**
     * The novice school tip stays up for 120 000 ms, which is two minutes, unless a tap or tab
     * switch hides it sooner.
     */
    public static final long NOVICE_TIP_TIMEOUT_MS = 120_000L;
    /**
     * A second back press within 1000 ms of this time exits the app; otherwise a toast is shown
     * and the time is reset.
     */
    private long lastBackPressTime = 0;
    /**
     * Debounced through scheduleRefresh. Each run reshows the novice gift icon and, outside simple
     * recharge mode, asks for new red-dot data.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            NoviceGiftIcon.showNoviceGift(MainActivity.this, "11");
            if (meViewModel != null && !TradeHelper.isRechargeSimple(selfActivity)) {
                meViewModel.refreshRedDot(String.valueOf(ConfigHolder.Companion.getRedDotParam()));
            }
        }

    };
    private int scanCounter = 0;
    public static final String EXTRA_OPEN_IM_MESSAGE_CHAT ="open_im_message_chat" ;
    /**
     * Static flags read outside this class. onResume clears both when no user is found, and
     * onPause and onResume keep sInForeground in step with the activity.
     */
    public static boolean sAccountReady = false;
    public static boolean sAccountSynced = false;
    public static boolean sInForeground = false;

    // 目标类型未上报时，返回在它之前是否有其他未上报的项
    private boolean hasRedDot(int redType) {
        // Walks the list in order. Unreported items before the first item of redType set unpaid,
        // and that item sets matched only if it is unreported too; the loop stops at it. For types
        // 1 then 2, both unreported, hasRedDot(2) is true. If type 2 is reported, or absent, the
        // result is false.
        boolean matched = false;
        boolean unpaid = false;
        if (ListUtils.isNotEmpty(redDotList)) {
            for (GuideRedPointModel model : redDotList) {
                if (model.getTypeValue() == redType) {
                    if (!model.isReported()) {
                        matched = true;
                    }
                    break;
                }
                if(!model.isReported()){
                    unpaid = true;
                }
            }
        }
        return matched ? unpaid : false;
    }

    /**
     * Removing the pending runnable before posting means a burst of calls ends in one run, timed
     * from the last call. MarketRefreshEvent at 0 s and again at 1 s give a single run at 3 s.
     */
    private void scheduleRefresh(long delayed) {
        if (delayHandler == null) {
            delayHandler = new MainHandler(Looper.getMainLooper(),handlerCallback);
        }
        delayHandler.removeCallbacks(refreshRunnable);
        delayHandler.postDelayed(refreshRunnable, delayed);
    }

    private void showOperateDialogAndRefresh() {
        // The startup frame is requested only when the cash-in tab is not checked. Its callback is
        // moved onto the UI thread because it touches views and fragments.
        if (tabGroup.getCheckedRadioButtonId() != R.id.tab_cashin) {
            OperateDialogUtil.Companion.getInstance().requestStartupFrame(this, new OperateDialogUtil.ResultCallback() {
                @Override
                public void onResult(@Nullable Boolean show) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Re-syncs the novice gift tag and red dots, then tells the current
                            // fragment it is visible. A failed cast or fragment call is printed
                            // and does not stop the page.
                            refreshTabState();
                            try {
                                BaseFragment currentFragment = (BaseFragment) fragmentSwitcher.getCurrentFragment();
                                if (currentFragment != null) {
                                    currentFragment.onFragmentVisible(true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Handles two extras separately: a push JSON string goes to the access-url handler with no
     * callback, and a product notice object opens its product detail.
     */
    private void handlePushIntent(Intent intent) {
        if (intent != null) {
            String pushJson = intent.getStringExtra("pushJson");
            LogUtil2.debug(logTag, "push 通知栏：" + pushJson);
            if (StringUtils2.isNotEmpty(pushJson)) {
                PushActionUtil.handleAccessUrl(pushJson, null);
            }
            // A product notice tapped in the tray (PushActionUtil.showProductNoticeNotification) opens its product, as its in-app card does.
            Object productNotice = intent.getSerializableExtra("productNoticeNotify");
            if (productNotice instanceof com.brilaria.xtrendlite.push.entity.PushExtraObj) {
                // Removing the extra before acting means the same intent, handled again by
                // onCreate or onNewIntent, does not reopen the product.
                intent.removeExtra("productNoticeNotify");
                PushActionUtil.openPriceDetailPush(this, (com.brilaria.xtrendlite.push.entity.PushExtraObj) productNotice, null);
            }
        }
    }

    /**
     * A response of type "1" sets its column widths, posts PageTitle "1" and then asks for type
     * "2". So one "1" request leads to two PageTitle posts, "1" and then "2". Empty headers post
     * nothing.
     */
    private void handleOrderResult(HttpResponse httpResponse) {
        if (httpResponse.isSuccess() && httpResponse.getData() != null) {
            OrderTitlesObj titles = (OrderTitlesObj) httpResponse.getData();
            if (titles != null && ListUtils.isNotEmpty(titles.getHeaders())) {
                OrderTitleValueShowUtils.INSTANCE.updateTitleWidths(this, "1".equals(titles.getType()), titles.getHeaders());
                if ("1".equals(titles.getType())) {
                    EventBus.getDefault().post(new PageTitle("1", "main"));
                    tradeViewModel.requestTradeOrderTitles("2");
                } else {
                    EventBus.getDefault().post(new PageTitle("2", "main"));
                }
            }
        }
    }

    /**
     * The automatic-update part of the home summary is shown at most once per calendar day:
     * today's date, formatted yyyy-MM-dd, is compared with the date stored under the key. A forced
     * update, isForcibly == 1, ignores the date.
     */
    private void handleVersionUpdate(HttpResponse httpResponse) {
        if (httpResponse.isSuccess() && httpResponse.getData() != null) {
            UpdateVersionObj updateFeijava = ((AppVersionUpdateObj) httpResponse.getData()).getAutoUpdate();
            if (updateFeijava != null) {
                String updateDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(System.currentTimeMillis()));
                String key = "key_to_update_version_dialog_display_time";
                String data = SpUtils.getString(this, key);
                if (updateFeijava.isForcibly() == 1 || !updateDate.equals(data)) {
                    if (updateDialog == null || !updateDialog.isShowing()) {
                        // The last argument is true when no user is loaded, so the dialog can tell
                        // guests apart.
                        updateDialog = new UpdateVersionDialog(this, updateFeijava, false, userInfo == null);
                        updateDialog.showDialog(new DialogDismissListener(this));
                    }
                }
            }
        }
    }

    /**
     * With push data, the access-url handler runs and its callback stores whether initialization
     * happened. Without data, an HTML-app start or an earlier initialization returns at once;
     * otherwise a startup launch sets the channel code to "normal".
     */
    private void handleAppPush(Intent intent) {
        String data = intent.getStringExtra("appPushData");
        LogUtil2.error("push notice", "进来了==========data:" + data);
        if (StringUtils2.isNotEmpty(data)) {
            PushActionUtil.handleAccessUrl(data, new PushActionUtil.PushCallback() {
                @Override
                public void onResult(boolean initialized) {
                    MainActivity.this.initialized = initialized;
                }
            });
        } else {
            if (intent.getBooleanExtra("isStartHtmlApp", false)) {
                return;
            }
            if (initialized) {
                return;
            }
            if (intent.getBooleanExtra("isStartup", false)) {
                StartupConfigManager.getInstance().setChannelCode("normal");
                return;
            }
        }
    }

    /**
     * Needs extras; without them it does nothing, not even the novice tip. A non-null tabTag
     * switches the tab at once, and cash-in extras are kept in the static sCashinExtras. 300 ms
     * later, after the switch asked for here, the extras go to the current fragment, but only if
     * it is the type that tag expects.
     */
    private void handleTabJump(final Intent intent) {
        if (intent.getExtras() == null) {
            return;
        }
        final String tabTag = intent.getStringExtra("tabTag");
        if (tabTag != null) {
            currentTag = tabTag;
            LogUtil2.error(logTag, "协议跳转信息 currentTag：" + currentTag);
            fragmentSwitcher.setCurrentTag(currentTag);
            if ("CASHIN".equals(currentTag)) {
                sCashinExtras = intent.getExtras();
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ("BROAD".equals(tabTag)) {
                        BaseFragment currentFragment = (BaseFragment) fragmentSwitcher.getCurrentFragment();
                        if (currentFragment instanceof HomeMarketOrderFrag) {
                            // For logged-in users, a jump into the market tab records when the
                            // user last used this mode, the same key onTabChecked writes for index
                            // 1.
                            if (TradeHelper.isLoggedIn(selfActivity)) {
                                AppPrefs.INSTANCE.put("key_user_last_lever_model_time" + TradeHelper.getUserId4(selfActivity), System.currentTimeMillis());
                            }
                            Bundle extras = intent.getExtras();
                            ((HomeMarketOrderFrag) currentFragment).handleArguments(extras);
                        }
                    } else if ("CASHIN".equals(tabTag)) {
                        BaseFragment currentFragment = (BaseFragment) fragmentSwitcher.getCurrentFragment();
                        LogUtil2.error(logTag, "协议跳转信息 currentFragment：" + currentFragment);
                        if (currentFragment instanceof HomeCashinFragment) {
                            Bundle extras = intent.getExtras();
                            ((HomeCashinFragment) currentFragment).addSource(extras);
                        }
                    } else if ("QUICK".equals(tabTag)) {
                        BaseFragment currentFragment = (BaseFragment) fragmentSwitcher.getCurrentFragment();
                        LogUtil2.error(logTag, "协议跳转信息 currentFragment：" + currentFragment);
                        if (currentFragment instanceof QuickTradeFragment) {
                            // Same last-use record as the market branch, under the key
                            // onTabChecked writes for index 0.
                            if (TradeHelper.isLoggedIn(selfActivity)) {
                                AppPrefs.INSTANCE.put("key_user_last_quick_model_time" + TradeHelper.getUserId4(selfActivity), System.currentTimeMillis());
                            }
                            Bundle extras = intent.getExtras();
                            ((QuickTradeFragment) currentFragment).handleNewStepExtras(extras);
                        }
                    } else if ("ECONOMIC".equals(tabTag)) {
                        BaseFragment currentFragment = (BaseFragment) fragmentSwitcher.getCurrentFragment();
                        LogUtil2.error(logTag, "协议跳转信息 currentFragment：" + currentFragment);
                        if (currentFragment instanceof HomeEconomicFragment) {
                            Bundle extras = intent.getExtras();
                            ((HomeEconomicFragment) currentFragment).onNewArguments(extras);
                        }
                    } else if ("ME".equals(tabTag)) {
                        BaseFragment currentFragment = (BaseFragment) fragmentSwitcher.getCurrentFragment();
                        LogUtil2.error(logTag, "协议跳转信息 currentFragment：" + currentFragment);
                        if (currentFragment instanceof MeFragment) {
                            Bundle extras = intent.getExtras();
                            ((MeFragment) currentFragment).handleExtras(extras);
                        }
                    }
                }
            }, 300);
        }
        // The tip shows only when both extras are non-empty. Each timer, tab switch and tap blanks
        // them, so a later read of the same intent does not bring the tip back.
        String formNoviceSchool = intent.getStringExtra("formNoviceSchool");
        String url = intent.getStringExtra("url");
        if (!StringUtils2.isEmpty(formNoviceSchool) && !StringUtils2.isEmpty(url)) {
            noviceSchoolTip.setVisibility(View.VISIBLE);
            startNoviceTipTimer();
        }
    }

    private CountDownTimer noviceTipTimer;

    /**
     * Cancels any earlier timer first, so only one countdown runs. The 1000 ms tick does nothing,
     * and only onFinish acts, after two minutes.
     */
    public void startNoviceTipTimer() {
        if (noviceTipTimer != null) {
            noviceTipTimer.cancel();
        }
        noviceTipTimer = new CountDownTimer(NOVICE_TIP_TIMEOUT_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                noviceSchoolTip.setVisibility(View.GONE);
                // Blanks the link extras as the tap handler does, so no stale link stays on the
                // intent.
                getIntent().putExtra("formNoviceSchool", "");
                getIntent().putExtra("url", "");
            }
        };
        noviceTipTimer.start();
    }

    /**
     * Opens the scheme link that launched the activity, if there is one; it runs once from
     * onCreate.
     */
    private void handleSchemeUrl(Intent intent) {
        String schemeUrl = intent.getStringExtra("schemeUrl");
        if (StringUtils2.isNotEmpty(schemeUrl)) {
            SchemeRouter.openScheme(this, schemeUrl);
        }
    }

    /**
     * Builds the tabs in a fixed order. The fragment list index must match the tab index that
     * TabFragmentSwitcher and the listener switch on: 0 quick, 1 market, 2 cash-in, 3 calendar, 4
     * profile. It then fixes the start tag, creates the switcher, and restores the saved drag
     * position.
     */
    private void initViews() {
        noviceSchoolTip = findViewById(R.id.ll_novice_school_tip);
        dragLayout = (DragLayoutAutoSide) findViewById(R.id.drag_layout);
        noviceGuideLayout = (ViewGroup) findViewById(R.id.ctl_novice_guide);
        // The status bar height is read only for the log line below.
        int statusBarHeight = ListUtils.getStatusBarHeight(this);
        int statusBarHeightDp = ListUtils.pxToDp(this, statusBarHeight);
        LogUtil2.error(logTag, "statusBarHeight=" + statusBarHeight + "=statusBarHeightDp=" + statusBarHeightDp);
        tabGroup = (RadioGroup) findViewById(R.id.home_radiogroup);

        quickTabButton = (RadioButton) findViewById(R.id.tab_quick);
        setTabIconSize(quickTabButton, tabIconWidth, tabIconHeight);
        quotationsTabButton = (RadioButton) findViewById(R.id.tab_quotations);
        setTabIconSize(quotationsTabButton, tabIconWidth, tabIconHeight);
        cashinTabButton = (RadioButton) findViewById(R.id.tab_cashin);
        setTabIconSize(cashinTabButton, tabIconWidth, tabIconHeight);
        economicTabButton = (RadioButton) findViewById(R.id.tab_econom_calenda);
        setTabIconSize(economicTabButton, tabIconWidth, tabIconHeight);
        meTabButton = (RadioButton) findViewById(R.id.tab_me);
        setTabIconSize(meTabButton, tabIconWidth, tabIconHeight);
        fastTradingHandlerView = findViewById(R.id.iv_fast_trading_n_handler);
        // The fast trading handler starts hidden; ErrorEvent hides it again.
        fastTradingHandlerView.setVisibility(View.GONE);
        cashinRedDot = findViewById(R.id.rd_maintab_cashin);
        meRedDot = findViewById(R.id.rd_maintab_me);
        cashinTabLayout = findViewById(R.id.layout_tab_cashin);
        economicTabLayout = findViewById(R.id.layout_tab_economic);
        // Cleared so the list holds exactly the fragments added below, in tab order.
        fragments.clear();
        // Outside option mode, the quick tab is a normal group member. In option mode index 0
        // holds a placeholder, and the button gets no group wiring, a fixed normal icon and
        // colour, and a click that logs events and opens OptionTradeMainAct. The tab itself never
        // becomes checked.
        if (!QuickModeRouter.isOptionMode()) {
            fragments.add(new QuickTradeFragment());
            shareCheckListener(tabGroup, quickTabButton);
        } else {
            fragments.add(new HoldFragmentPlaceholder());
            Drawable nav_up = getDrawable(R.drawable.main_tab_quick_normal);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            quickTabButton.setCompoundDrawables(null, nav_up, null, null);
            quickTabButton.setTextColor(ContextCompat.getColor(selfActivity, R.color.color_252C58_or_DAE0EA));
            quickTabButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    if (!TradeHelper.isLoggedIn(selfActivity)){
                        AnalyticsUtils.logEvent2(selfActivity,"click_quick_tab_guest_leverage");
                    }else{
                        AnalyticsUtils.logEvent2(selfActivity,"click_quick_tab_leverage");
                    }
                    AnalyticsUtils.logEvent2(selfActivity, "click_quick_model_tab");
                    OptionTradeMainAct.launch(selfActivity);
                }
            });
        }
        fragments.add(new HomeMarketOrderFrag());
        fragments.add(new HomeCashinFragment());
        fragments.add(new HomeEconomicFragment());
        fragments.add(new MeFragment());
        // The other four buttons are always wired into the group's check handling.
        shareCheckListener(tabGroup, quotationsTabButton);
        shareCheckListener(tabGroup, cashinTabButton);
        shareCheckListener(tabGroup, economicTabButton);
        shareCheckListener(tabGroup, meTabButton);
        // Applies the recharge and calendar tab visibility before the start tab is chosen.
        refreshModuleSwitches();
        LogUtil2.info("app-start", "main oncrate:" + System.currentTimeMillis());
        LogUtil2.logError(logTag, "onCreate==initViews==" + currentTag);
        //非注册和登录的账户，不能访问充值的那个功能，所以强制显示 交易
        if (!TradeHelper.isLoggedIn(this) && currentTag.equals("CASHIN")) {
            currentTag = "BROAD";
        } else if (currentTag.equals("ECONOMIC")) {
            if (!ModuleSwitch.isShowCalendarTab()) {
                currentTag = "BROAD";
            }
        }
        // The tag is looked up in the tab index map, with 0 if it has no entry. A tab child may be
        // a wrapper layout, and then its first child is taken as the RadioButton to check.
        View targetView = tabGroup.getChildAt(NumberUtils.toIntOrDefault(TabFragmentSwitcher.tabIndexMap.get(currentTag), 0));
        if (!(targetView instanceof RadioButton)) {
            ((RadioButton) (((ViewGroup) targetView).getChildAt(0))).setChecked(true);
        } else {
            ((RadioButton) targetView).setChecked(true);
        }
        // Falls back to index 0 when the map is null or has no number for the tag.
        int initialIndex = 0;
        if (TabFragmentSwitcher.tabIndexMap != null) {
            initialIndex = NumberUtils.toIntOrDefault(TabFragmentSwitcher.tabIndexMap.get(currentTag), 0);
        }
        fragmentSwitcher = new TabFragmentSwitcher(this, fragments, R.id.frag_container, tabGroup,
                initialIndex);

        // onTabChecked follows the user's choice: it sets the tag, records last-use times for the
        // quick and market modes, and logs an event. onTabChanged keeps the index and runs the
        // tab's own upkeep.
        fragmentSwitcher.setTabSwitchListener(new TabFragmentSwitcher.TabSwitchListener() {
            @Override
            public void onTabChecked(RadioGroup group, int checkedId, int index) {
                hasTabSwitched = true;
                // Any tab switch dismisses the novice school tip and blanks its extras, so the
                // tip's link cannot be opened from another tab.
                if (noviceSchoolTip.getVisibility() == View.VISIBLE) {
                    noviceSchoolTip.setVisibility(View.GONE);
                    getIntent().putExtra("formNoviceSchool", "");
                    getIntent().putExtra("url", "");
                }
                if (noviceTipTimer != null) {
                    noviceTipTimer.cancel();
                }
                switch (index) {
                    case 0: {
                        currentTag = "QUICK";
                        fragmentSwitcher.selectTab(currentTag);
                        if (userInfo != null) {
                            AppPrefs.INSTANCE.put("key_user_last_quick_model_time" + userInfo.getUserId(), System.currentTimeMillis());
                        }
                        AnalyticsUtils.logEvent2(selfActivity, "click_quick_model_tab");
                    }
                    break;
                    case 1: {
                        currentTag = "BROAD";
                        fragmentSwitcher.selectTab(currentTag);
                        if (userInfo != null) {
                            AppPrefs.INSTANCE.put("key_user_last_lever_model_time" + userInfo.getUserId(), System.currentTimeMillis());
                        }
                        AnalyticsUtils.logEvent2(selfActivity, "click_standard_model_tab");
                    }
                    break;
                    case 2: {
                        currentTag = "CASHIN";
                        fragmentSwitcher.selectTab(currentTag);
                        AnalyticsUtils.logEvent2(selfActivity, "click_deposit_model_tab");
                    }
                    break;
                    case 3: {
                        currentTag = "ECONOMIC";
                        fragmentSwitcher.selectTab(currentTag);
                        AnalyticsUtils.logEvent2(selfActivity, "click_me_model_tab");
                    }
                    break;
                    case 4: {
                        currentTag = "ME";
                        fragmentSwitcher.selectTab(currentTag);
                        AnalyticsUtils.logEvent2(selfActivity, "click_me_model_tab");
                    }
                    break;
                    default:
                        break;
                }
                // The gift icon follows the switcher's tag, so the floating card's visibility
                // matches the new tab.
                NoviceGiftIcon.tag = fragmentSwitcher.getCurrentTag();
                NoviceGiftIcon.updateSmallViewVisibility(selfActivity);
            }

            @Override
            public void onTabChanged(RadioGroup group, int checkedId, int index) {
                currentTabIndex = index;
                // The index is stored first because clearPendingTab compares against it.
                clearPendingTab();
                switch (index) {
                    case 0: {
                        // Only the two trading tabs raise this scheme-jump loading flag.
                        SchemeJumpState.isLoading = true;
                        NoviceGiftIcon.setCheckTag("QUICK");
                        resetTabState();
                    }
                    break;
                    case 1: {
                        SchemeJumpState.isLoading = true;
                        NoviceGiftIcon.setCheckTag("BROAD");
                        resetTabState();
                    }
                    break;
                    case 2: {
                        // Checks both the list size and the type before casting index 2, so a
                        // different layout of fragments does not throw here.
                        if(fragments.size()>3) {
                            if (fragments.get(2) instanceof HomeCashinFragment) {
                                ((HomeCashinFragment) fragments.get(2)).initPageData();
                            }
                        }
                        // the tab's credit dot has been seen (a tab opened while the screen starts comes before the view models)
                        if (meViewModel != null && TradeHelper.isLoggedIn(selfActivity)) {
                            meViewModel.clearRedDot("1");
                        }
                        NoviceGiftIcon.setCheckTag("CASHIN");
                    }
                    break;
                    case 3: {
                        NoviceGiftIcon.setCheckTag("ECONOMIC");
                        resetTabState();
                    }
                    break;
                    case 4: {
                        NoviceGiftIcon.setCheckTag("ME");
                        resetTabState();
                    }
                    break;
                }
            }
        });

        // This must follow the switcher's creation: handleTabJump calls setCurrentTag and then
        // reads the current fragment.
        fragmentSwitcher.selectTab(currentTag);
        handleTabJump(getIntent());
        // The position is stored as "x,y". It is applied in a post so the layout is measured
        // first; a part that does not parse falls back to 800 or 1028. A string without exactly
        // two parts is ignored.
        String savePath = AppPrefs.INSTANCE.getString("key_save_last_drag_path", "");
        if (StringUtils2.isNotEmpty(savePath)) {
            final String[] position = savePath.split(",");
            if (position != null && position.length == 2) {
                dragLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        dragLayout.setDragXY(NumberUtils.toIntOrDefault(position[0], 800), NumberUtils.toIntOrDefault(position[1], 1028));
                    }
                });
            }
        }
        dragLayout.setDragViewListener(new DragLayoutAutoSide.DragViewListener() {
            @Override
            public void onPositionChanged(int lastDragX, int lastDragY) {
                String dragPostion = lastDragX + "," + lastDragY;
                LogUtil2.debug(logTag, "推拽最后保存位置：" + dragPostion);
                // Saved on every drag end, so the next launch restores it in the block above.
                AppPrefs.INSTANCE.put("key_save_last_drag_path", dragPostion);
            }
        });
        dragLayout.setCancelLis(new DragLayoutAutoSide.CancelListener() {
            @Override
            public void onCancel(int ms, String tag) {
                dragState = ms;
            }
        });
        // Down records the time. Move drags the tip vertically, capped so its top stays above the
        // display height minus 60dp. Up within 100 ms counts as a tap: it opens the link in
        // WebActivity from entry page 6, hides the tip and cancels its timer. Returning true
        // consumes every event, so the tip takes no other click handling.
        noviceSchoolTip.setOnTouchListener(new View.OnTouchListener() {

            private void clearUrlExtra() {
                getIntent().putExtra("url", "");

            }

            @Override
            public boolean onTouch(final View view, MotionEvent event) {
                int top = (int) event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        lastDownTime = System.currentTimeMillis();
                    }
                    break;
                    case MotionEvent.ACTION_MOVE: {
                        top += 0;
                        float buttonHeight = selfActivity.getResources().getDimension(R.dimen.margin_60dp);
                        // Example: with a 2000 px display and a 180 px button, the limit is 1820.
                        // A view at top 1500 given a touch y of 400 is held to 320, so topMargin
                        // becomes 1820.
                        float maxMovePaddingTop = ScreenUtil.getDisplayHeight() - buttonHeight;

                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        if (top > (maxMovePaddingTop - view.getTop())) {
                            top = (int) (maxMovePaddingTop - view.getTop());
                        }
                        layoutParams.topMargin = view.getTop() + top;
                        view.setLayoutParams(layoutParams);
                    }
                    break;

                    case MotionEvent.ACTION_UP: {
                        long diff = System.currentTimeMillis() - lastDownTime;
                        if (diff < 100) {
                            String url = getIntent().getStringExtra("url");
                            String noviceSchoolSelectTab = getIntent().getStringExtra("noviceSchoolSelectTab");
                            Intent intent = new Intent(selfActivity, WebActivity.class);
                            intent.putExtra("title", "");
                            intent.putExtra("url", url);
                            intent.putExtra("isFormNoviceSchool", true);
                            intent.putExtra("entryPage", 6);
                            intent.putExtra("noviceSchoolSelectTab", noviceSchoolSelectTab);
                            selfActivity.startActivity(intent);
                            noviceSchoolTip.setVisibility(View.GONE);
                            getIntent().putExtra("formNoviceSchool", "");
                            // The url extra is blanked 1 s later, while formNoviceSchool is
                            // blanked at once.
                            new Handler().postDelayed(() -> clearUrlExtra(), 1000);
                            if (noviceTipTimer != null) {
                                noviceTipTimer.cancel();
                            }
                        }
                    }

                    break;

                }
                return true;
            }
        });
    }

    /**
     * Reads RadioGroup's private child listener through reflection and puts it on the button. The
     * button then drives the group's checked state even when it sits inside a wrapper layout. This
     * replaces any listener the button had, and if the field cannot be read, the error is printed
     * and the button is left unwired.
     */
    private void shareCheckListener(RadioGroup tabGroup, RadioButton quickTabButton) {
        try {

            Field field = RadioGroup.class.getDeclaredField("mChildOnCheckedChangeListener");
            field.setAccessible(true);
            quickTabButton.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) field.get(tabGroup));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resizes only the top drawable, index 1, so each button must have one set. dp values go
     * through dpToPx; the other three drawables are put back unchanged.
     */
    private void setTabIconSize(RadioButton tabBtn, int width, int height) {
        Drawable[] drawables = tabBtn.getCompoundDrawables();
        drawables[1].setBounds(0, 0, ListUtils.dpToPx(this, width), ListUtils.dpToPx(this, height));
        tabBtn.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * Acts only when the current floating icon is the newComer type with every reward received,
     * and its bubble is showing. A touch above the bottom layout's area, meaning a y smaller than
     * the display height minus that layout's height, hides the bubble unless it falls inside the
     * bubble's on-screen bounds.
     */
    private void hideNewcomerCardIfOutside(final float rawX, final float rawY) {
        RechargeFloatEntry currentIcon = NoviceGiftIcon.currentIcon;
        if (currentIcon == null || !"newComer".equals(currentIcon.getType()) || currentIcon.hasUnreceivedReward()) {
            return;
        }
        View smallView2 = findViewById(R.id.smallView2);
        View relativeLayout = findViewById(R.id.home_relativeLayout);
        if (smallView2 == null || relativeLayout == null) {
            return;
        }
        NewComerActivityLayout layout = smallView2.findViewById(R.id.ll_newcomer_activity);
        if (layout == null || layout.getVisibility() != View.VISIBLE || !layout.isBubbleVisible()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rawY < ScreenUtil.getDisplayHeight() - relativeLayout.getHeight()) {
                    int[] location = new int[2];
                    layout.getLocationOnScreen(location);
                    int bubbleLeft = location[0];
                    int bubbleTop = location[1];
                    if (rawX >= bubbleLeft && rawX <= bubbleLeft + layout.getWidth()
                            && rawY >= bubbleTop && rawY <= bubbleTop + layout.getHeight()) {
                        return;
                    }
                    layout.hideBubble(true);
                }
            }
        });

    }

    //刷新模块配置后的逻辑处理

    public void refreshModuleSwitches() {
        // Logs the current startup configuration as JSON, then applies both tab switches; the
        // recharge tab also needs a logged-in user.
        StartupConfigObj obj = StartupConfigManager.getInstance().getStartupConfig();
        LogUtil2.error(logTag, "StartupConfigObj==" + JSON.toJSONString(obj));
        setRechargeTabVisible(ModuleSwitch.isShowRechargeTab());
        setCalendarTabVisible(ModuleSwitch.isShowCalendarTab());
    }

    /**
     * Called on every touch down: the quick tab hides its bubble tip and the calendar tab reloads
     * its data.
     */
    private void refreshFragmentOnTouch() {
        BaseFragment currentFragment = (BaseFragment) fragmentSwitcher.getCurrentFragment();
        if (currentFragment instanceof QuickTradeFragment) {
            ((QuickTradeFragment) currentFragment).hideBubbleTip();
        } else if (currentFragment instanceof HomeEconomicFragment) {
            ((HomeEconomicFragment) currentFragment).reloadEconomics();
        }
    }

    /**
     * Must run after initViews, because the observers write to the red-dot views found there. The
     * product-list observer rebuilds the local optional table from a comma list of "type|code"
     * entries. Example: "A|X,B|Y," loses its trailing comma; with 3 stored optionals, X is merged
     * with drag 3 and Y with drag 2. Each entry needs a '|', or the [1] index throws.
     */
    private void setupViewModels() {
        marketViewModel = ViewModelProviders.of(this).get(OptionalVM.class);
        marketViewModel.getProductList().observe(this, new Observer<HttpResponse<String>>() {
            @Override
            public void onChanged(HttpResponse<String> stringHttpResponse) {
                if (stringHttpResponse.isSuccess() && stringHttpResponse.getData() != null) {
                    optionalCodes = stringHttpResponse.getData();
                    LogUtil2.error(logTag, "codes=" + optionalCodes);
                    if (StringUtils2.isEmpty(optionalCodes)) {
                        return;
                    }
                    if (optionalCodes != null && optionalCodes.trim().length() > 0 && optionalCodes.endsWith(",")) {
                        optionalCodes = optionalCodes.substring(0, optionalCodes.length() - 1);
                    }
                    List<String> codeList = Arrays.asList(optionalCodes.split(","));
                    if (!ListUtils.isEmpty(codeList)) {
                        OptionalDao optionalDao = new OptionalDao(MainActivity.this);
                        List<Optional> optionals = optionalDao.getOptionals();
                        optionalDao.resetOptionals(optionals);
                        if (optionals != null) {
                            int size = optionals.size();
                            Optional optional = null;
                            for (String code : codeList) {
                                optional = new Optional();
                                String prodCode = code.split("\\|")[1];
                                String prodType = code.split("\\|")[0];
                                optional.setProductCode(prodCode);
                                optional.setCustomCode(prodCode);
                                optional.setType(prodType);
                                optional.setTitle(prodCode);
                                optional.setTreaty(prodCode);
                                optional.setOptional(true);
                                optional.setDrag(size);
                                optionalDao.mergeOptional(optional);
                                size--;
                            }
                        }
                    }
                    // The back-source check runs through TaskDispatcher, off the observer's own
                    // call, with the trimmed code string.
                    TaskDispatcher.getInstance().execute2(new Runnable() {
                        @Override
                        public void run() {
                            BackSourceChecker.check(MainActivity.this, optionalCodes, true);
                        }
                    });
                }
            }
        });
        if (marketViewModel != null) {
            LogUtil2.debug(logTag, ">>>>> group/product/optional/select > 0");
            marketViewModel.loadProductList();
        }
        tradeViewModel = ViewModelProviders.of(this).get(TradeOrderVm.class);
        // Order titles and the version summary go to the handlers above. A null LiveData value
        // would throw there, since both read isSuccess first.
        tradeViewModel.getHeader().observe(this, httpResponse -> handleOrderResult(httpResponse));
        meViewModel = ViewModelProviders.of(this).get(MeViewModel.class);
        meViewModel.getHomeAdSummary().observe(this, httpResponse -> handleVersionUpdate(httpResponse));
        // The list is emptied and refilled only on success, so a failed response keeps the old
        // items. It is redrawn through updateCashinRedDot.
        meViewModel.getRedPointGuideList().observe(this, new Observer<HttpResponse<List<GuideRedPointModel>>>() {
            @Override
            public void onChanged(HttpResponse<List<GuideRedPointModel>> listHttpResponse) {
                if (listHttpResponse.isSuccess()) {
                    if (redDotList == null) {
                        redDotList = new ArrayList<>();
                    } else {
                        redDotList.clear();
                    }
                    if (ListUtils.isNotEmpty(listHttpResponse.getData())) {
                        redDotList.addAll(listHttpResponse.getData());
                    }
                    updateCashinRedDot(true);
                }
            }
        });
        // A non-null status sets both dots to the currency icon and redraws them. A null status
        // hides the cash-in dot and asks updateMeRedDot to hide its dot; that can still leave the
        // unpaid tips image showing.
        meViewModel.getModuleRedDot().observe(this, new Observer<HttpResponse<MainMergeModuleRedDot>>() {
            @Override
            public void onChanged(HttpResponse<MainMergeModuleRedDot> mainMergeModuleRedDotHttpResponse) {
                if (mainMergeModuleRedDotHttpResponse.isSuccess() && mainMergeModuleRedDotHttpResponse.getData() != null) {
                    MainMergeModuleRedDot mainMergeModuleRedDot = mainMergeModuleRedDotHttpResponse.getData();
                    cashinStatus = mainMergeModuleRedDot.getIndexRedDotValue();
                    if (cashinRedDot != null) {
                        if (cashinStatus != null) {
                            int currencyIcon = AppSettings.getInstance().getCurrencyIcon();
                            cashinRedDot.setImageResource(currencyIcon);
                            meRedDot.setImageResource(currencyIcon);
                            //简版充值逻辑和全版不一样
                            updateCashinRedDot(false);
                        } else {
                            cashinRedDot.setVisibility(View.GONE);
                            updateMeRedDot(View.GONE, 0);
                        }
                    }
                }
            }
        });
        // Order titles are requested only when a user was found in onCreate. RefreshState asks
        // again after login.
        if (userInfo != null) {
            tradeViewModel.requestTradeOrderTitles("1");
        }
    }

    /**
     * Needs login, a status and a loaded guide list. In simple recharge mode the cash-in dot stays
     * hidden, and the profile dot shows only for a voucher dot with no earlier unreported guide
     * item. Otherwise a credit dot shows the cash-in dot, and the profile dot follows the same
     * hasRedDot rule. The fromGuideRed flag is not read.
     */
    private void updateCashinRedDot(boolean fromGuideRed) {
        if (!TradeHelper.isLoggedIn(selfActivity) || cashinStatus == null) {
            return;
        }
        if (redDotList == null) {
            return;
        }
        // Type 2 is the guide type checked for the cash-in dot; true means an earlier guide item
        // still waits, so the profile dot is held back.
        boolean hasRedDot = hasRedDot(2);
        if (TradeHelper.isRechargeSimple(selfActivity)) {
            cashinRedDot.setVisibility(View.GONE);
            if (!hasRedDot && cashinStatus.isVoucherRed()) {
                updateMeRedDot(View.VISIBLE, 0);
            } else {
                updateMeRedDot(View.GONE, 0);
            }
        } else {
            if (cashinStatus.isCreditShow()) {
                cashinRedDot.setVisibility(View.VISIBLE);
                if (!hasRedDot) {
                    updateMeRedDot(View.VISIBLE, 0);
                } else {
                    updateMeRedDot(View.GONE, 0);
                }
            } else {
                cashinRedDot.setVisibility(View.GONE);
                updateMeRedDot(View.GONE, 0);
            }
        }
    }

    /**
     * 是否显示日历选项卡
     */
    private void setCalendarTabVisible(boolean isVisible) {
        if (isVisible) {
            economicTabLayout.setVisibility(View.VISIBLE);
        } else {
            economicTabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示充值选项卡
     */
    private void setRechargeTabVisible(boolean isVisible) {
        // Besides the switch, a logged-in user is required, so guests never see the cash-in tab.
        if (TradeHelper.isLoggedIn(selfActivity) && isVisible) {
            cashinTabLayout.setVisibility(View.VISIBLE);
        } else {
            cashinTabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * True only while the quick tab's guide or the market tab's novice guide is shown; every other
     * tab gives false.
     */
    public boolean isCurrentFragmentAtTop() {
        BaseFragment currentFragment = (BaseFragment) fragmentSwitcher.getCurrentFragment();
        if (currentFragment instanceof QuickTradeFragment) {
            return ((QuickTradeFragment) currentFragment).isGuideActive();
        } else if (currentFragment instanceof HomeMarketOrderFrag) {
            return ((HomeMarketOrderFrag) currentFragment).isNoviceGuideShown();
        }
        return false;
    }

    /**
     * Run on every tab change except cash-in. It hides the keyboard and resets the cash-in
     * fragment's source, so a source carried by a jump does not outlive leaving that tab.
     */
    private void resetTabState() {
        KeyboardUtils.hideKeyboardForActivity(this);
        if (fragments.size() > 3) {
            if (fragments.get(2) instanceof HomeCashinFragment) {
                ((HomeCashinFragment) fragments.get(2)).resetSource();
            }
        }
        if ("BROAD".equals(NoviceGiftIcon.getCheckTag()) && TradeHelper.isLoggedIn(this)) {
        }
    }

    /**
     * Called by DialogDismissListener after the update dialog closes, so the quick tab's guide
     * continues.
     */
    final void refreshAfterDialog() {
        BaseFragment currentFragment = (BaseFragment) fragmentSwitcher.getCurrentFragment();
        if (currentFragment instanceof QuickTradeFragment) {
            ((QuickTradeFragment) currentFragment).resumeGuide();
        }
    }

    int requestCodeSeed;

    /**
     * Only the low 8 bits may be used; the seed plus one goes in the bits above. With seed 0 and
     * request 5 the result is (1 << 8) + 5 = 261; request 256 throws.
     */
    public int makeRequestCode(int requestCode) {
        if ((requestCode & 0xffffff00) != 0) {
            throw new IllegalArgumentException("Can only use lower 8 bits for requestCode");
        }
        return ((requestCodeSeed + 1) << 8) + (requestCode & 255);
    }

    /**
     * Does nothing when no tab is pending, or while the user is still on the pending tab.
     */
    private void clearPendingTab() {
        if (sPendingTabIndex == -1 || currentTabIndex == sPendingTabIndex) {
            return;
        }
        sPendingTabIndex = -1;
        GuideOverlayHelper.dismissGuideIfShowing(this, noviceGuideLayout);
    }

    /**
     * The image's tag records which image shows: 0 is the currency icon and 1 is the tips image.
     * Type 0 hiding falls back to the tips image when the account is unpaid (getUnpaid() == 1).
     * Type 1 shows tips only over a hidden dot, and hides only a dot tagged 1, so it never clears
     * a currency dot. A guest always gets it hidden.
     */
    public void updateMeRedDot(int vis, int type) {
        if (meRedDot != null) {
            if (TradeHelper.isLoggedIn(selfActivity)) {
                if (type == 0) {
                    if (vis == View.VISIBLE) {
                        int currencyIcon = AppSettings.getInstance().getCurrencyIcon();
                        meRedDot.setImageResource(currencyIcon);
                        meRedDot.setTag(0);
                        meRedDot.setVisibility(View.VISIBLE);
                    } else if (vis == View.GONE) {
                        AccountInfoObj infoObj = AccountInfoManager.getInstance().getAccountInfo();
                        if (infoObj != null && infoObj.getUnpaid() == 1) {
                            meRedDot.setImageResource(R.drawable.img_main_bottom_tips);
                            meRedDot.setTag(1);
                            meRedDot.setVisibility(View.VISIBLE);
                        } else {
                            meRedDot.setTag(0);
                            meRedDot.setVisibility(View.GONE);
                        }
                    }
                } else if (type == 1) {
                    if (vis == View.VISIBLE) {
                        if (meRedDot.getVisibility() == View.GONE) {
                            meRedDot.setImageResource(R.drawable.img_main_bottom_tips);
                            meRedDot.setTag(1);
                            meRedDot.setVisibility(View.VISIBLE);
                        }
                    } else if (vis == View.GONE) {
                        if (meRedDot.getVisibility() == View.VISIBLE && Objects.equals(meRedDot.getTag(), 1)) {
                            meRedDot.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                meRedDot.setVisibility(View.GONE);
            }
        }
    }

    public static Bundle sCashinExtras;

    /**
     * Posted so the view is laid out before its visibility is checked. The card moves from the
     * given offset back to 0 in 500 ms, from the left when the drag layout is not on the right
     * side. fillAfter keeps it at the end position.
     */
    public void slideSmallViewIn(int dispalcement) {
        noviceCardExpanded = true;
        ConstraintLayout smallView2 = (ConstraintLayout) findViewById(R.id.smallView2);
        smallView2.post(new Runnable() {
            @Override
            public void run() {
                LogUtil2.error(logTag, "新手卷展示状态 51  " + smallView2.getVisibility());
                if (smallView2.getVisibility() == View.VISIBLE) {
                    int displacementVal = dispalcement;
                    if (dragLayout != null && !dragLayout.getRightView()) {
                        displacementVal = -1 * displacementVal;
                    }
                    TranslateAnimation mShowAction = new TranslateAnimation(
                            displacementVal, 0, 0, 0);
                    mShowAction.setDuration(500);
                    AnimationSet animationSet = new AnimationSet(true);
                    animationSet.setFillAfter(true);
                    animationSet.addAnimation(mShowAction);
                    UserInfoDao userInfoDao = new UserInfoDao(selfActivity);
                    if (userInfoDao.hasUser()) {
                        smallView2.startAnimation(animationSet);
                    } else {
                        smallView2.startAnimation(animationSet);
                    }
                }
            }
        });
    }

    /**
     * Moves by at least the card's width. For example, width 600 and offset 400 give 600, or -600
     * when the card is on the left, so the card leaves the screen fully.
     */
    public void slideSmallViewOut(int dispalcement) {
        noviceCardExpanded = false;
        ConstraintLayout smallView2 = (ConstraintLayout) findViewById(R.id.smallView2);
        smallView2.post(new Runnable() {
            @Override
            public void run() {
                if (smallView2.getVisibility() == View.VISIBLE) {
                    LogUtil2.error(logTag, "新手卷展示状态 52  " + smallView2.getVisibility());
                    int displacementVal = dispalcement;
                    if (smallView2.getWidth() > dispalcement) {
                        displacementVal = smallView2.getWidth();
                    }
                    if (dragLayout != null && !dragLayout.getRightView()) {
                        displacementVal = -1 * displacementVal;
                    }
                    TranslateAnimation mShowAction = new TranslateAnimation(
                            0, displacementVal, 0, 0);
                    mShowAction.setDuration(500);
                    AnimationSet animationSet = new AnimationSet(true);
                    animationSet.setFillAfter(true);
                    animationSet.addAnimation(mShowAction);
                    UserInfoDao userInfoDao = new UserInfoDao(selfActivity);
                    if (userInfoDao.hasUser()) {
                        smallView2.startAnimation(animationSet);
                    } else {
                        smallView2.startAnimation(animationSet);
                    }
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                if (dragState == 0) {
                    if (Math.abs(lastTouchY - ev.getY()) > 10) {
                        if (noviceCardExpanded) {
                            slideSmallViewOut(400);
                        }
                    }
                    lastTouchY = ev.getY();
                }
            }
            break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (dragState == 0) {
                    if (!noviceCardExpanded) {
                        lastPauseTime = System.currentTimeMillis();
                        // The queued message is removed first, so repeated releases keep a single
                        // pending slide-in.
                        delayHandler.removeMessages(MSG_SHOW_SMALL_VIEW);
                        delayHandler.sendEmptyMessageDelayed(MSG_SHOW_SMALL_VIEW, 500);
                    }
                    dragState = -1;
                }
            }
            break;
            case MotionEvent.ACTION_DOWN: {
                if (dragState == 0) {
                    if (System.currentTimeMillis() - lastPauseTime < 500) {
                        delayHandler.removeMessages(MSG_SHOW_SMALL_VIEW);
                    }
                    lastTouchY = ev.getY();
                }
                View view = getCurrentFocus();
                if (view instanceof EditText) {
                    Rect outRect = new Rect();
                    view.getGlobalVisibleRect(outRect);
                    if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                        KeyboardUtils.dismissKeyboard(view);
                    }
                }


                hideNewcomerCardIfOutside(ev.getX(), ev.getY());
                refreshFragmentOnTouch();

            }
            break;
        }
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results are passed on to the share helper's callback manager when one exists, so a share
        // started from here gets its outcome.
        super.onActivityResult(requestCode, resultCode, data);
        if (FacebookShareHelper.getCallbackManager() != null) {
            FacebookShareHelper.getCallbackManager().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil2.logError(logTag, "onCreate");
        super.onCreate(savedInstanceState);

        setContentViewWithStatusBarRes(R.layout.activity_main_v1, true);
        delayHandler = new MainHandler(Looper.getMainLooper(), handlerCallback);
        // A saved tag takes priority. On a fresh start, outside option mode, the default becomes
        // QUICK, and an intent tabTag overrides either choice.
        if (savedInstanceState != null) {
            currentTag = savedInstanceState.getString("currentTag");
            LogUtil2.logError(logTag, "onCreate==savedInstanceState==" + currentTag);
        } else {
            if (!QuickModeRouter.isOptionMode()) {
                currentTag = "QUICK";
            }
            if (getIntent().getExtras() != null) {
                String tag = getIntent().getStringExtra("tabTag");
                if (tag != null) {
                    LogUtil2.logError(logTag, "tag=" + tag);
                    currentTag = tag;
                }
            }
            NoviceGiftIcon.setCheckTag(currentTag);
        }
        reCreated = getIntent().getBooleanExtra(EXTRA_RE_CREATE_REFRESH, false);

        LogUtil2.logError(logTag, "onCreate > 2 " + reCreated);
        userInfo = TradeHelper.getUserInfo(this);
        initViews();
        EventBus.getDefault().register(this);

        setupViewModels();
        // When module switches are loaded they decide the recharge tab; otherwise a logged-in
        // user's own flag (== 1) does, and a guest uses the switch default.
        if (ModuleSwitch.getModuleSwitch() != null) {
            setRechargeTabVisible(ModuleSwitch.isShowRechargeTab());
        } else {
            if (userInfo != null) {
                setRechargeTabVisible(userInfo.getIndexRechargeTab() == 1);
            } else {
                setRechargeTabVisible(ModuleSwitch.isShowRechargeTab());
            }
        }
        setCalendarTabVisible(ModuleSwitch.isShowCalendarTab());
        // Only a user with an id refreshes the startup config (outside option mode) and sets trade
        // direction and analytics ids. Everyone else goes through AppInitHelper.
        if (userInfo != null && StringUtils2.isNotEmpty(userInfo.getUserId())) {
            if (!QuickModeRouter.isOptionMode()) {
                boolean reConfig = getIntent().getBooleanExtra("reConfig", false);
                StartupConfigManager.getInstance().refreshStartupConfig("15", reConfig, new StartupConfigManager.StartupCallback() {
                    @Override
                    public void onSuccess(StartupConfigObj config) {
                        LogUtil2.debug(logTag, "startup/init/v6 >> 5 拿到数据");
                        // The local H5 package is refreshed only when its switch is on in the new
                        // config.
                        if (ModuleSwitch.isH5local()) {
                            LocalH5Manager.getInstance().refresh();
                        }
                    }

                    @Override
                    public void onFailure() {
                    }
                });
            }
            TradeHelper.setTradeDirection(userInfo.getPriceType());
            AnalyticsUtils.logEvent2(this, "main_userid_" + userInfo.getUserId());
            AnalyticsUtils.setUserId2(userInfo.getUserId());
        } else {
            AppInitHelper.init(this);
        }

        // Push, app push and scheme links are each read from the launch intent; onNewIntent
        // repeats only the push and tab-jump handling.
        handlePushIntent(getIntent());
        handleAppPush(getIntent());
        handleSchemeUrl(getIntent());
        ClickTracker.bindContext(this);
        HoldOrderTimeManager.getInstance().refresh();
        MarginRateManager.getInstance().startPolling();
        CompetitorUploadManager.getInstance().uploadCompetitors();
        onAccountReady();
        reportEchatPushInfo();
    }

    @Override
    public void onDestroy() {
        LogUtil2.logError(logTag, "onDestroy");
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MarginRateManager.getInstance().stopPolling();
        if (noviceTipTimer != null) {
            noviceTipTimer.cancel();
        }
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler = null;
        }

    }

    /**
     * Runs after the account changes. It reloads currency settings, reconnects the market socket,
     * marks the hold token valid again, reloads products and order titles, and refreshes the
     * startup config. userInfo is then reread from the user DAO, and that value wins.
     */
    public void onEventMainThread(RefreshState event) {
        userInfo = TradeHelper.getUserInfo(this);
        if (userInfo != null) {
            AppSettings.getInstance().setUserCurrency(userInfo.getCurrency(), userInfo.getCurrencySymbol());
            AppSettings.getInstance().setFundsCurrency(userInfo.getFundsCurrency(), userInfo.getFundsCurrencySymbol());
        }
        MarketSocketManager.getInstance().close();
        MarketSocketManager.getInstance().reconnect();
        HoldOrderManager.getInstance().setTokenOutInvalid(false);
        HoldOrderManager.getInstance().onEventMainThread(event);
        if (marketViewModel != null) {
            LogUtil2.debug(logTag, ">>>>> group/product/optional/select > 3");
            marketViewModel.loadProductList();
        }
        if (tradeViewModel != null) {
            tradeViewModel.requestTradeOrderTitles("1");
        }
        ErrorHandler.setTokenValid(false);
        EchatHelper.getInstance().fetchMetaData(selfActivity, false, "");

        StartupConfigManager.getInstance().refreshStartupConfig("4", false, new StartupConfigManager.StartupCallback() {
            @Override
            public void onSuccess(StartupConfigObj config) {

            }

            @Override
            public void onFailure() {
            }
        });
        userInfo = UserInfoDao.getInstance().getUser();
        if (userInfo != null) {
            TradeHelper.setTradeDirection(userInfo.getPriceType());
        }
        HoldOrderTimeManager.getInstance().refresh();
        ClickTracker.bindContext(this);
        CompetitorUploadManager.getInstance().uploadCompetitors();
        onAccountReady();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 新手指引显示中，不处理返回键
            if (NoviceGiftIcon.getCheckTag().equals("BROAD") && GuideOverlayHelper.currentGuideStep != -1) {
                return true;
            }
            if (System.currentTimeMillis() - lastBackPressTime > 1000) {
                showToast(getString(R.string.s19_47));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                MarketSocketManager.getInstance().close();
                DatabaseManager.getInstance(selfActivity).release();
                BaseActivity.finishAllActivities();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onNewIntent(final Intent intent) {
        setIntent(intent);
        super.onNewIntent(intent);
        LogUtil2.logError(logTag, "onNewIntent    再次重启有没有走这里 ");
        if (intent != null) {
            handleTabJump(intent);
            handlePushIntent(intent);
        }
    }

    @Override
    public void onPause() {
        LogUtil2.logError(logTag, "onPause");
        super.onPause();
        sInForeground = false;
        try {
            BaseFragment currentFragment = (BaseFragment) fragmentSwitcher.getCurrentFragment();
            if (currentFragment != null) {
                currentFragment.onFragmentVisible(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        sInForeground = true;
        LogUtil2.info("app-start", "main onresume:" + System.currentTimeMillis() + ";this=" + this);
        showOperateDialogAndRefresh();
        userInfo = TradeHelper.getUserInfo(this);
        if (userInfo == null) {
            sAccountReady = false;
            sAccountSynced = false;
        }
        if (!NetworkTypeUtil.isNetworkAvailable(this)) {
            DialogUtils.showNoNetworkDialog(this);
        }
        LanguageUtils2.applyLanguage(getBaseContext());
        LanguageUtils2.applyResources(getBaseContext().getResources());
        // resumedOnce is read here before it is set to true below, so the first resume takes the
        // cached-value check.
        if (resumedOnce || StartupConfigManager.getInstance().getIpApiObj() == null) {
            StartupConfigManager.getInstance().requestIpApi(this, null);

        }
        if (resumedOnce) {
            try {
                BaseFragment currentFragment = (BaseFragment) fragmentSwitcher.getCurrentFragment();
                if (currentFragment != null) {
                    currentFragment.onFragmentVisible(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!resumedOnce && userInfo != null) {
            if (!QuickModeRouter.isOptionMode()) {
                RechargeGiftPackHelper.INSTANCE.showRechargeGiftDialog(null);
            }
        }
        resumedOnce = true;
        if (meViewModel != null) {
            meViewModel.loadHomeAdSummary();
        }
    }


    public void onAccountReady() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("currentTag", fragmentSwitcher.getCurrentTag());
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil2.debug(logTag, "Main onStart");
    }

    @Override
    public void setMode(int status) {
        NoviceGiftIcon.setSmallViewShowHide(this, 2, status);
        setEnabled(false);
    }

    @Override
    public void setState(int status) {
        NoviceGiftIcon.setSmallViewShowHide(this, 1, status);
        setEnabled(true);
    }

    @Override
    public int getStatusBarColorRes() {
        return R.color.app_title_bar_color;
    }

    boolean bottomBarVisible = true;

    @Override
    public boolean isEnabled() {
        return bottomBarVisible;
    }

    @Override
    public void setEnabled(boolean isBottomBarVisible) {
        this.bottomBarVisible = isBottomBarVisible;
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    public boolean hasLoggedInUser() {
        return userInfo != null;
    }

    @Override
    public void recreate() {
        LogUtil2.logError(logTag, "recreate    recreate");
        final Intent intent = getIntent();
        if (intent != null) {
            intent.removeExtra("tabTag");
            intent.removeExtra(EXTRA_OPEN_IM_MESSAGE_CHAT);
            intent.putExtra(EXTRA_RE_CREATE_REFRESH, true);
            setIntent(intent);
        }
        super.recreate();
    }

    /**
     * Each tab type gets its own refresh on the UI thread, and logged-in users also reload red
     * dots and guides. A failed cast is printed, and the gift icon refresh still runs.
     */
    public void refreshCurrentFragment() {
        try {
            final BaseFragment currentFragment = (BaseFragment) fragmentSwitcher.getCurrentFragment();
            if (currentFragment != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (currentFragment instanceof HomeMarketOrderFrag) {
                            ((HomeMarketOrderFrag) currentFragment).refreshData();
                        } else if (currentFragment instanceof HomeCashinFragment) {
                            ((HomeCashinFragment) currentFragment).showWelfare();
                        } else if (currentFragment instanceof QuickTradeFragment) {
                            ((QuickTradeFragment) currentFragment).refreshTaskEntry();
                        } else if (currentFragment instanceof MeFragment) {
                            ((MeFragment) currentFragment).refreshOnReturn();
                        }
                        //登录可以查询到的一些接口
                        if (TradeHelper.isLoggedIn(selfActivity)) {
                            meViewModel.refreshRedDot(String.valueOf(ConfigHolder.Companion.getRedDotParam()));
                            meViewModel.loadRedPointGuides();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        NoviceGiftIcon.showNoviceGift(this, "16");
    }

    /**
     * Re-syncs the gift tag with the checked button. A guest on the cash-in tab is moved to
     * quotations. Guests have both dots hidden, while logged-in users reload them.
     */
    public void refreshTabState() {
        if (tabGroup != null) {
            if (tabGroup.getCheckedRadioButtonId() == R.id.tab_quotations) {
                NoviceGiftIcon.setCheckTag("BROAD");
            } else if (tabGroup.getCheckedRadioButtonId() == R.id.tab_me) {
                NoviceGiftIcon.setCheckTag("ME");
            } else if (tabGroup.getCheckedRadioButtonId() == R.id.tab_quick) {
                NoviceGiftIcon.setCheckTag("QUICK");
            } else if (tabGroup.getCheckedRadioButtonId() == R.id.tab_cashin) {
                if (TradeHelper.isLoggedIn(selfActivity)) {
                    NoviceGiftIcon.setCheckTag("CASHIN");
                } else {
                    tabGroup.check(R.id.tab_quotations);
                }
            }
        }
        //登录可以查询到的一些接口
        if (TradeHelper.isLoggedIn(selfActivity)) {
            meViewModel.refreshRedDot(String.valueOf(ConfigHolder.Companion.getRedDotParam()));
            meViewModel.loadRedPointGuides();
        } else {
            cashinRedDot.setVisibility(View.GONE);
            meRedDot.setVisibility(View.GONE);
        }
    }

    /**
     * After a config sync, a user still on the calendar tab is sent to the trade page if the
     * calendar is turned off.
     */
    public void onEventMainThread(SyncEvent event) {
        refreshModuleSwitches();
        if (currentTag.equals("ECONOMIC")) {
            if (!ModuleSwitch.isShowCalendarTab()){
                openTradePage();
            }
        }
    }

    /**
     * Only for logged-in users: sourceType comes from the link's parameters and is "2" when
     * absent. Screens above the launch activity close before the trade dialog opens.
     */
    public void onEventMainThread(LinkEvent event) {
        if (event != null && TradeHelper.isLoggedIn(this)) {
            Map<String, String> params = SchemeRouter.parseSchemeParams(event.getLink());
            String sourceType = "2";
            if (params != null && params.containsKey("sourceType")) {
                sourceType = params.get("sourceType");
            }
            BaseActivity.finishActivitiesAboveLaunch();
            AbleTradeDialogFragment.showWithSourceType(getSupportFragmentManager(), sourceType);
        }
    }

    /**
     * Refreshes 5 s later only while the floating icon is a gift icon.
     */
    public void onEventMainThread(GiftRecordEvent event) {
        if(NoviceGiftIcon.isGiftIcon()) {
            scheduleRefresh(5000);
        }
    }

    public void onEventMainThread(MarketRefreshEvent event) {
        scheduleRefresh(2000);
    }

    public void onEventMainThread(MarketReloadEvent event) {
        scheduleRefresh(2000);
    }

    /**
     * Logout handling: user, guide list and status are cleared, currencies are blanked, and a
     * guest on cash-in is moved to quotations. Sockets are reset, the refresh runs after 10 ms and
     * products reload. The hold token is marked invalid, and outside visitor mode the login screen
     * opens.
     */
    public void onEventMainThread(ErrorEvent errorEvent) {
        userInfo = null;
        redDotList=null;
        cashinStatus=null;
        AppSettings.getInstance().setUserCurrency("", "");
        AppSettings.getInstance().setFundsCurrency("", "");
        if ("CASHIN".equals(NoviceGiftIcon.getCheckTag())) {
            quotationsTabButton.setChecked(true);
        }
        MarketSocketManager.getInstance().close();
        MarketSocketManager.getInstance().reconnect();
        HoldOrderManager.getInstance().onEventMainThread(errorEvent);
        scheduleRefresh(10);
        if (marketViewModel != null) {
            LogUtil2.debug(logTag, ">>>>> group/product/optional/select > 2");
            marketViewModel.loadProductList();
        }
        if (fastTradingHandlerView != null) {
            fastTradingHandlerView.setVisibility(View.GONE);
        }
        if (meRedDot != null) {
            meRedDot.setVisibility(View.GONE);
        }
        HoldOrderManager.getInstance().setTokenOutInvalid(true);
        HoldSocketManager.getInstance().close();
        //非游客模式时打开登录页
        if (ModuleSwitch.isNotVisitorMode()) {
            LoginNavigator.INSTANCE.navigateToLogin(this);
        }
    }

    /**
     * Marks only the first item of the event's type as reported, then redraws the dots; with an
     * empty or null list nothing happens.
     */
    public void onEventMainThread(GuideRedEvent redEvent) {
        if (ListUtils.isNotEmpty(redDotList)) {
            for (GuideRedPointModel model : redDotList) {
                if (model.getTypeValue() == redEvent.getType()) {
                    model.setReported(true);
                    break;
                }
            }
            updateCashinRedDot(true);
        }
    }

    /**
     * After login, any update dialog is dismissed, the hold socket starts and the tab visibility
     * is re-applied from the user's flag. A user on a calendar tab that is now off is sent to
     * trading, and the refresh runs 100 ms later.
     */
    public void onEventMainThread(LoginSuccessEvent event) {
        hasTabSwitched = true;
        ErrorHandler.setTokenValid(false);
        if (updateDialog != null) {
            updateDialog.dismissIfNeeded();
        }
        HoldOrderManager.getInstance().setTokenOutInvalid(false);
        HoldSocketManager.getInstance().start();
        UserInfo info = TradeHelper.getUserInfo(this);
        if (info != null) {
            setRechargeTabVisible(info.getIndexRechargeTab() == 1);
        }
        setCalendarTabVisible(ModuleSwitch.isShowCalendarTab());
        if (currentTag.equals("ECONOMIC")) {
            if (!ModuleSwitch.isShowCalendarTab()){
                openTradePage();
            }
        }
        scheduleRefresh(100);
    }

    public void onEventMainThread(UrlClickEvent event) {
        if (event == null || !StringUtils2.isNotEmpty(event.getUrl())) {
            return;
        }
        // Rewrites one host prefix to the other before routing; the link opens on the top valid
        // activity, not necessarily this one.
        String url = event.getUrl().replaceAll("https://oss.alpha-cdn.example", "https://oss.beta-cdn.example");
        SchemeRouter.openScheme(BaseActivity.getTopValidActivity(), url);
    }

    public void onEventMainThread(PostEvent event) {
        NoviceGiftIcon.refreshNoviceGift(this);
    }

    public void onEventMainThread(UpdateTypeEvent event) {
        // Only update types "5", "4" and "1" reload the startup config; all others are ignored.
        if ("5".equals(event.getUpdateType()) || "4".equals(event.getUpdateType()) || "1".equals(event.getUpdateType())) {
            StartupConfigManager.getInstance().reloadStartupConfig();
        }
    }

    private void openTradePage() {
        SchemeRouter.openScheme(selfActivity, "trade");
    }

    /**
     * Needs delayHandler, which onCreate creates before calling this. After 1 s the push info
     * string is passed to the chat SDK, and any failure is printed and swallowed.
     */
    public void reportEchatPushInfo() {
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    String strPushInfo = StringUtils2.getPushInfo();
                    LogUtil2.debug(logTag, "Echat pushinfo:" + strPushInfo);
                    EChatSDK.getInstance().setPushInfo(strPushInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

}
