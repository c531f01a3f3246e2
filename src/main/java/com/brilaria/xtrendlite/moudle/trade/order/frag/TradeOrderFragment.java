/*
 * Drives the orders screen: an account summary header, two child order lists swapped in one
 * container by a two-tab bar, a search filter kept per tab, merge and card display toggles with
 * one-time hint bubbles, and promotional bottom banners with countdowns. Account figures arrive
 * through a listener registered with HoldOrderManager and are cached in orderAccountInfo, so
 * visibility changes and the hide-assets toggle can redraw them. Banner data flows from
 * HomeMarketVM observers into updateBanners. Tab counts and banner refresh requests arrive as
 * EventBus events. Views are bound from onViewCreated through setupContent, and onFragmentVisible
 * re-reads prefs and login state each time the screen is shown.
 */
package com.brilaria.xtrendlite.moudle.trade.order.frag;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.config.SchemeJumpState;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct;
import com.brilaria.xtrendlite.moudle.login.act.LoginActivity;
import com.brilaria.xtrendlite.moudle.market.dialog.AbleTradeDialogFragment;
import com.brilaria.xtrendlite.moudle.market.events.CloseEvent;
import com.brilaria.xtrendlite.moudle.market.events.BannerCheckEvent;
import com.brilaria.xtrendlite.moudle.market.events.BannerRefreshEvent;
import com.brilaria.xtrendlite.moudle.market.events.BannerReloadEvent;
import com.brilaria.xtrendlite.moudle.market.vm.HomeMarketVM;
import com.brilaria.xtrendlite.moudle.home.frag.HomeMarketOrderFrag;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderManager;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.moudle.product.activity.ProductSearchAct;
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3;
import com.brilaria.xtrendlite.moudle.timer.CountDownTimerGroup;
import com.brilaria.xtrendlite.moudle.timer.CountDownTimerManager;
import com.brilaria.xtrendlite.moudle.trade.order.act.EntrustHistoryAct;
import com.brilaria.xtrendlite.moudle.trade.order.act.TradeHistoryAct;
import com.brilaria.xtrendlite.moudle.trade.order.view.TradeOrderPullToRefreshView;
import com.brilaria.xtrendlite.moudle.trade.utils.TradeCountdownHelper;
import com.brilaria.xtrendlite.moudle.trade.vm.TradeSettingVM;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.AmountFormatter;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.ImageUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.SpannableUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.ViewUtils2;
import com.brilaria.xtrendlite.trade.entity.AccountInfoObj;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import com.brilaria.xtrendlite.event.ErrorEvent;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase;
import com.brilaria.xtrendlite.view.widget.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import platform.device.TradeOrderAccountInfo;
import app.banner.MarketBannerRechargeObj;
import app.banner.TradeBottomBannerObj;
import counter.Counter;
import counter.CounterBean;
import de.greenrobot.event.EventBus;
import listener.AccountInfoListener2;
import model.OrderDetail;

/**
 * 订单
 */
public class TradeOrderFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<CoordinatorLayout>, View.OnClickListener {

    TextView blueShield;

    TextView totalMoney, totalMoneyTitle, availFunds, holdFunds;
    TradeOrderPullToRefreshView orderRefreshView;

    private HomeMarketVM marketViewModel;

    private TradePendingOrderFragV2 pendingFragment;

    View moneyWarning;
    View profileLine;
    TextView profileContent;
    Button completeProfileButton;
    View regVoucherLine;
    TextView voucherAmount;
    TextView marginLevel;
    TextView withdraw;
    TextView floatProfit;
    LinearLayout headLayout;
    LinearLayout anchorParent;
    LinearLayout anchor;
    RelativeLayout cashoutParent;
    FrameLayout tradeOrderContainer;
    View countdownLine;
    TextView packageCountdownTime, packageCountdownDeposit, packageCountdownCredit;
    Button depositButton;
    private TradeOrderHoldFragV2 tradingFragment;
    TextView tabMore;
    ImageView tabImage;
    TabLayout tabLayout;
    private View functionLayout;
    private ImageView mergeOrderIcon;
    private ImageView orderStyle;
    private TextView mergeMessage;
    private ImageView mergeIcon, functionSeparateClose;
    BaseFragment currentFragment;

    private TextView newCardTip;
    private ImageView closeFunction;
    private ImageView safetySwitch;

    /**
     * False while the user has chosen to mask amounts. updateAccountInfo reloads it from the
     * per-user pref key_hide_my_assets_credit on every redraw, and the eye icon in onClick flips
     * it and writes the pref.
     */
    private boolean assetsVisible = true;

    /**
     * Written over the equity, available-funds, floating-profit and margin-level fields whenever
     * assetsVisible is false, replacing the figures that were just drawn.
     */
    private String maskText = "******";

    private ConstraintLayout layoutRechargeBanner;
    private ImageView ivBannerClose;
    private ImageView ivBannerBg;
    private ImageView ivBannerIcon;

    private TextView tvBannerDowntime;
    private TextView tvBannerContent;

    private TextView tvBannerTaskDowntime;

    private AppCompatButton btnBannerRecharge;

    TradeBottomBannerObj marketInfo;

    ImageView banner;
    private View llCredit2Layout;
    private TextView tvCredit2Content;
    private View tvCredit2Use;
    private View ivCredit2Close;

    /**
     * Last account snapshot from onHoldOrders. It stays null until the first callback and is reset
     * to null by resetView, in which case updateAccountInfo draws "--" placeholders.
     */
    private TradeOrderAccountInfo orderAccountInfo = null;

    private UserInfo userInfo;
    private View tabSpace;
    /**
     * Suffix for the hide-assets pref key. It keeps its previous value when no user info with an
     * id is available, starting as an empty string.
     */
    private String currentUserId = "";

    LinearLayout llNoviceProfit3;
    TextView tvNoviceProfit3Amount;
    TextView tvNoviceProfit3Use;
    ImageView ivNoviceProfit3Close;

    private boolean useNewHistory;
    /**
     * Index matches tab position: entry 0 is the positions list and entry 1 the pending list. Tab
     * selection and initView look fragments up by that index. initFragments clears and refills it
     * with fresh instances.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    View rootView;
    private ActivityResultLauncher<Intent> searchLaucher;

    /**
     * Created lazily by showRechargeBanner. startCountdown does nothing while it is still null,
     * and onDestroyView cancels all of its countdowns.
     */
    private CountDownTimerManager countdownTimer;

    /**
     * Set by refreshHoldCount to the logged-in user's id at the moment of each hold-list request.
     */
    String lastHoldUserId = null;

    /**
     * Set by onFragmentVisible, onResume and onPause. showTipDialog refuses to open while false,
     * and onViewCreated uses it to decide whether to request banners right away.
     */
    boolean visible = false;

    /**
     * 10 × 60 × 1000 = 600,000 ms. Once a countdown driven by startCountdown reaches or passes
     * below this remaining time, updateCountdown switches its text to the alert colour.
     */
    private long tradeAlertThreshold = 10 * 60 * 1000L;
    /**
     * User-id suffix for the merge-mode and novice-panel pref keys. It is refreshed in initView
     * and in every updateAccountInfo, so a dismissal is remembered per account.
     */
    private String accountKey = "";

    /**
     * setShowLogin stores the inverse of its argument here, and the logged-out branch of
     * onFragmentVisible sets it true on the next main-loop pass.
     */
    boolean loginPromptDone = false;
    /**
     * Stays -1 until a tab is selected. onFragmentVisible treats -1 as "no tab chosen yet" and
     * picks the initial tab, and initView falls back to the first fragment for it.
     */
    public int tabIndex = -1;

    /**
     * Both display modes are loaded per user from AppPrefs in initView and onFragmentVisible,
     * flipped by toggleOrderDisplay, and pushed to both child lists so they render alike.
     */
    boolean mergedOrders = false;
    boolean cardStyle = false;

    /**
     * Search filters are kept separately per tab, so switching tabs restores that tab's own filter
     * text through updateSearchText. A null value means no filter.
     */
    private String tradingSearchCode = null;
    private String pendingSearchCode = null;

    /**
     * Registered with HoldOrderManager in initData and removed in onDestroy. Each update is
     * redrawn through holdFunds.post, which runs the work on the UI thread, and only while the
     * fragment is added and its views are bound.
     */
    AccountInfoListener2 accountListener = new AccountInfoListener2() {
        @Override
        public void onAccountInfo(AccountInfoObj accountInfoObj) {
            if (isAdded() && !isDetached() && holdFunds != null) {
                holdFunds.post(new Runnable() {
                    @Override
                    public void run() {
                        updateAccountInfo(accountInfoObj);
                    }
                });
            }
        }

        @Override
        public void onHoldOrders(TradeOrderAccountInfo acountInfo, List<TradeOrder> orderList, String hl) {
            // The snapshot is cached before the attach check, so a later onFragmentVisible or
            // eye-icon toggle can still draw it even if this callback arrives while the view is
            // gone. TradeOrderAccountInfo is passed where an AccountInfoObj is expected.
            orderAccountInfo = acountInfo;

            if (isAdded() && !isDetached() && holdFunds != null) {
                holdFunds.post(new Runnable() {
                    @Override
                    public void run() {
                        updateAccountInfo(orderAccountInfo);
                    }
                });

            }
        }

        @Override
        public void onOrderChanged(int src, TradeOrder responseOrder) {

        }
    };

    /**
     * -1 means no count has arrived yet. The parent's combined tab title is updated only once both
     * counts are known; for example, hold 3 and pending 2 give 5. ErrorEvent sets both to 0.
     */
    private int holdCount = -1;
    private int pendingCount = -1;

    public TradeOrderFragment() {
    }

    /**
     * Counts down to CountDownTimerManager.elapsedRealtime() plus leftDuration, ticking every 1000
     * ms. Ticks go to updateCountdown and the end goes to onCountdownFinished, both acting on the
     * same text view.
     */
    private void startCountdown(TextView tv_package_countdown_time, long leftDuration) {
        if (countdownTimer != null)
            countdownTimer.startCountDown(tv_package_countdown_time,
                    CountDownTimerManager.elapsedRealtime() + leftDuration, 1000, new CountDownTimerGroup.CountDownListener() {
                        @Override
                        public void onTick2(View v, long p) {
                            updateCountdown(tv_package_countdown_time, p, 1000);
                        }

                        @Override
                        public void onFinish2(View v) {
                            onCountdownFinished(tv_package_countdown_time);
                        }
                    });
    }

    /**
     * 在指定容器中切换 Fragment
     *
     * @param targetFragment 要显示的 Fragment
     */
    private void switchFragment(BaseFragment targetFragment) {

        // All child swaps go through this child-fragment transaction. Fragments are only added,
        // hidden and shown, never replaced, so each list keeps its state and scroll position
        // across tab switches.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        app.prefs.LogUtil2.debug(TAG, "切换 》》 4"+tabIndex+" "+ targetFragment.getClass().getSimpleName());

        // 如果目标 Fragment 未被添加，则添加它
        if (!targetFragment.isAdded()) {
            // On first display, currentFragment is null, so the target is simply added. On later
            // switches the old fragment is told it is invisible before being hidden.
            if (currentFragment != null) {
                // 隐藏当前显示的 Fragment
                currentFragment.onFragmentVisible(false);
                transaction.hide(currentFragment);
                transaction.add(R.id.fl_trade_order, targetFragment);
            } else {
                // 初始添加目标 Fragment
                transaction.add(R.id.fl_trade_order, targetFragment);
            }
        } else {
            // 隐藏当前显示的 Fragment，显示目标 Fragment
            currentFragment.onFragmentVisible(false);
            transaction.hide(currentFragment);
            transaction.show(targetFragment);
        }

        // commitAllowingStateLoss lets a tab switch go through even after the host's state has
        // been saved, at the cost of that change not being restored from saved state.
        transaction.commitAllowingStateLoss();

        // The commit only schedules the transaction, yet currentFragment and the visibility
        // callback are updated right away. Code that inspects currentFragment therefore sees the
        // new tab immediately.
        currentFragment = targetFragment;
        currentFragment.onFragmentVisible(true);
    }

    /**
     * Records which hint bubble the user has dealt with, as per-user booleans in AppPrefs, and
     * logs a click event named for the current tab. sourceIndex selects the trigger: 0 is the
     * merge icon, 2 and 3 are the two bubble close buttons, and 4 is the order-style icon. Callers
     * pass the modes before any toggle.
     */
    private void handleBubbleAction(boolean isMerged, boolean isCard, int sourceIndex) {

        switch (sourceIndex) {
            case 0:
                if (currentFragment instanceof TradePendingOrderFragV2) {
                    AnalyticsUtils.logEvent2(getContext(), "click_merge_order_pending");
                } else
                    AnalyticsUtils.logEvent2(getContext(), "click_merge_order_trading");

                //合并订单
                if (isMerged) {  //拆单过了
                    // Case 0 runs before toggleOrderDisplay flips mergedOrders. So isMerged true
                    // means the user is leaving merged mode, and the separate-mode bubble is
                    // marked done; otherwise the merge bubble is marked done.
                    AppPrefs.prefs.putBoolean("key_trade_order_separate_show_bubble" + TradeHelper.getUserId4(getActivity()), true);
                } else {
                    AppPrefs.prefs.putBoolean("key_trade_order_merge_show_bubble" + TradeHelper.getUserId4(getActivity()), true);
                }
                break;
            case 1:
                if (currentFragment instanceof TradePendingOrderFragV2) {
                    AnalyticsUtils.logEvent2(getContext(), "click_edit_order_pending");
                } else {
                    AnalyticsUtils.logEvent2(getContext(), "click_edit_order_trading");
                }
                //拆分订单
                if (!isMerged) { //已经未合并订单
                    // For cases 1 and 4, the merge bubble is marked done only if it has not been
                    // already, and updateBubbles(true) then redraws the bubbles without touching
                    // the new-card tip.
                    Boolean isShowTipd = AppPrefs.prefs.getBoolean("key_trade_order_merge_show_bubble" + TradeHelper.getUserId4(getActivity()), false);
                    if (!isShowTipd) {
                        AppPrefs.prefs.putBoolean("key_trade_order_merge_show_bubble" + TradeHelper.getUserId4(getActivity()), true);
                        updateBubbles(true);
                    }
                }
                break;
            // Case 2 closes the merge bubble and case 3 the separate bubble. Each sets its flag
            // unconditionally and redraws.
            case 2:
                if (currentFragment instanceof TradePendingOrderFragV2) {
                    AnalyticsUtils.logEvent2(getContext(), "click_close_bubble_one_order_pending");
                } else {
                    AnalyticsUtils.logEvent2(getContext(), "click_close_bubble_one_order_trading");
                }
                //合并订单关闭提示
                AppPrefs.prefs.putBoolean("key_trade_order_merge_show_bubble" + TradeHelper.getUserId4(getActivity()), true);
                updateBubbles(true);
                break;
            case 3:
                if (currentFragment instanceof TradePendingOrderFragV2) {
                    AnalyticsUtils.logEvent2(getContext(), "click_close_bubble_two_order_pending");
                } else {
                    AnalyticsUtils.logEvent2(getContext(), "click_close_bubble_two_order_trading");
                }
                //拆分订单关闭提示
                AppPrefs.prefs.putBoolean("key_trade_order_separate_show_bubble" + TradeHelper.getUserId4(getActivity()), true);
                updateBubbles(true);
                break;
            case 4:
                if (currentFragment instanceof TradePendingOrderFragV2) {
                    AnalyticsUtils.logEvent2(getContext(), "click_card_list_order_pending");
                } else {
                    AnalyticsUtils.logEvent2(getContext(), "click_card_list_order_trading");
                }
                if (!isMerged) {
                    Boolean isShowTipd = AppPrefs.prefs.getBoolean("key_trade_order_merge_show_bubble" + TradeHelper.getUserId4(getActivity()), false);
                    if (!isShowTipd) {
                        //合并订单关闭提示
                        AppPrefs.prefs.putBoolean("key_trade_order_merge_show_bubble" + TradeHelper.getUserId4(getActivity()), true);
                        updateBubbles(true);
                    }
                }
                break;
            default:
                break;
        }


    }

    /**
     * The view model is scoped to this fragment. Its LiveData is observed with the view lifecycle
     * owner, so observers stop with the view and are attached again on each onViewCreated.
     * Bottom-banner results go to onOrderInfoLoaded and close-banner results to
     * onOrderInfoRefreshed.
     */
    private void bindViewModel() {
        marketViewModel = ViewModelProviders.of(this).get(HomeMarketVM.class);

        marketViewModel.getBottomBanner().observe(getViewLifecycleOwner(), this::onOrderInfoLoaded);

        marketViewModel.getCloseBanner().observe(getViewLifecycleOwner(), this::onOrderInfoRefreshed);
    }

    /**
     * Logged-out state: drops the cached account, strips the counts from both tab titles, hides
     * the merge and style controls, and draws "--" placeholders. It then re-notifies the current
     * child and hides both bubbles, because updateBubbles hides them when no user is logged in.
     */
    private void resetView() {
        orderAccountInfo = null;
        if (tabLayout != null && tabLayout.getTabCount() > 1) {
            tabLayout.getTabAt(0).setText(getActivity().getResources().getString(R.string.s11_216));
            tabLayout.getTabAt(1).setText(getActivity().getResources().getString(R.string.s29_1));
        }
        setNavBarVisible(true);
        if (functionLayout != null)
            functionLayout.setVisibility(View.GONE);
        updateAccountInfo(orderAccountInfo);
        setNavBarVisible(true);
        if (currentFragment != null)
            currentFragment.onFragmentVisible(true);

        updateBubbles(false);
    }

    /**
     * Writes the zero time, hides the countdown row and cancels every countdown in countdownTimer,
     * which is the same manager the recharge banner countdown uses.
     */
    private void onCountdownFinished(TextView tv_package_countdown_time) {
        tv_package_countdown_time.setText("00:00:00");
        countdownLine.setVisibility(View.GONE);
        countdownTimer.cancelAll();
    }

    /**
     * p is the remaining time in milliseconds. The alert colour is set once at or below
     * tradeAlertThreshold and is not reset here. For example, p = 599,000 is red and p = 601,000
     * keeps its colour.
     */
    private void updateCountdown(TextView tv_package_countdown_time, long p, long r) {
        if (!isAdded() || isDetached()) return;
        if (p <= tradeAlertThreshold) {
            tv_package_countdown_time.setTextColor(getResources().getColor(R.color.color_F22A56));
        }
        // The remaining seconds are split into three parts joined with colons, the same shape as
        // the 00:00:00 written when the countdown ends.
        String[] time = DateUtils.splitDuration(p / 1000);
        tv_package_countdown_time.setText(time[0] + ":" + time[1] + ":" + time[2]);
    }

    /**
     * Order matters. The refresh view must exist before initView, because initView searches its
     * subtree. The view model is bound only after the views exist, since its observers write to
     * them. The account listener is added last.
     */
    private void setupContent() {
        userInfo = TradeHelper.getUserInfo(getContext());

        orderRefreshView = rootView.findViewById(R.id.toprv_trade_order);
        orderRefreshView.setOnRefreshListener(this);

        orderRefreshView.setPullRefreshEnabled(true);
        orderRefreshView.setPullLoadEnabled(false);

        ViewUtils2.resetPullView(orderRefreshView);

        // Paired with the unregister in onDestroyView. Both run once per view creation, so the
        // onEventMainThread handlers are live only while the view exists.
        EventBus.getDefault().register(this);

        // The pull-to-refresh view is passed as initView's root, so every lookup through the
        // parameter searches only that view's subtree. The lookups that use this.rootView search
        // the whole inflated layout.
        initView(orderRefreshView);

        bindViewModel();
        initData();
    }

    /**
     * Bottom-banner result. On success it adopts the new data if it differs and always redraws
     * with nav-bar updates. On failure it hides both banners and shows the nav bar.
     */
    private void onOrderInfoLoaded(HttpResponse<TradeBottomBannerObj> result) {
        // 检查Activity和Context是否有效
        if (!isAdded() || isDetached()) {
            return;
        }

        if (result.isSuccess()) {
            if (!Objects.equals(marketInfo, result.getData())) {
                marketInfo = result.getData();
            }
            updateBanners(true);
        } else {
            if (layoutRechargeBanner != null)
                layoutRechargeBanner.setVisibility(View.GONE);
            if (llCredit2Layout != null)
                llCredit2Layout.setVisibility(View.GONE);
            setNavBarVisible(true);
        }
    }

    /**
     * Close-banner result. It redraws only when the data actually changed, then always broadcasts
     * CloseEvent with source "order". This fragment's own CloseEvent handler ignores that source,
     * so the broadcast does not loop back here.
     */
    private void onOrderInfoRefreshed(HttpResponse<TradeBottomBannerObj> result) {
        // 检查Activity和Context是否有效
        if (!isAdded() || isDetached()) {
            return;
        }

        if (result.isSuccess()) {
            if (!Objects.equals(marketInfo, result.getData())) {
                marketInfo = result.getData();
                updateBanners(true);
            }
            EventBus.getDefault().post(new CloseEvent("order", marketInfo));
        } else {
            layoutRechargeBanner.setVisibility(View.GONE);
            llCredit2Layout.setVisibility(View.GONE);

            setNavBarVisible(true);
        }
    }



    private void onClaimProfitClick(View v) {
        ClickTracker.trackClick(v);
        AnalyticsUtils.logEvent2(v.getContext(), "claim_profit_hold");
        ProfileAct3.openWithPage(getContext(), "receiveProfit");
    }

    /**
     * Runs through refreshRunnable, which scheduleBubbleRefresh debounces on llCredit2Layout. It
     * does nothing before bindViewModel has created the view model.
     */
    private void refreshMarketData() {
        if (marketViewModel != null)
            marketViewModel.requestBottomBanner("2");
    }

    /**
     * A single stable instance, so removeCallbacks in scheduleBubbleRefresh can cancel a pending
     * post of it.
     */
    Runnable refreshRunnable = this::refreshMarketData;

    /**
     * The banner type is mapped to a close code: 1 or 2 give "1", 3 gives "2", and 4 gives "3".
     * Any other type leaves the code empty, so no server call is made and the nav bar is shown
     * directly. The credit banner is hidden locally in every case.
     */
    private void onCreditBannerCloseClick(View v) {
        ClickTracker.trackClick(v);
        String closeType = "";

        if (1 == marketInfo.getType() || 2 == marketInfo.getType()) {
            closeType = "1";
        } else if (3 == marketInfo.getType()) {
            closeType = "2";
        } else if (4 == marketInfo.getType()) {
            closeType = "3";
        }

        if (marketViewModel != null && !TextUtils.isEmpty(closeType)) {
            marketViewModel.notifyServiceCloseBanner(closeType, "2");
        } else {
            setNavBarVisible(true);
        }
        llCredit2Layout.setVisibility(View.GONE);
        if (1 == marketInfo.getType())
            AnalyticsUtils.logEvent2(getActivity(), "exit_2credit_banner");
        else if (2 == marketInfo.getType())
            AnalyticsUtils.logEvent2(getActivity(), "exit_3cash_banner");
        else if (3 == marketInfo.getType())
            AnalyticsUtils.logEvent2(getActivity(), "close_deposit_get_credit_banner");
        else if (4 == marketInfo.getType())
            AnalyticsUtils.logEvent2(getActivity(), "order_100coupon_close_btn_banner");
    }

    /**
     * Types 1 and 2 open AbleTradeDialogFragment, with source "2" and "1" respectively, but only
     * when the host is a BaseActivity. Types 3, 4 and any other type route marketInfo's link with
     * the same two extra parameters.
     */
    private void onCreditBannerUseClick(View v) {
        ClickTracker.trackClick(v);

        if (1 == marketInfo.getType()) {
            AnalyticsUtils.logEvent2(getActivity(), "now_use_btn_2credit_banner");
            if (getActivity() instanceof BaseActivity activity)
                AbleTradeDialogFragment.showWithSourceType(activity.getSupportFragmentManager(), "2");
        } else if (2 == marketInfo.getType()) {
            AnalyticsUtils.logEvent2(getActivity(), "now_use_btn_3cash_banner");
            if (getActivity() instanceof BaseActivity activity)
                AbleTradeDialogFragment.showWithSourceType(activity.getSupportFragmentManager(), "1");
        } else if (3 == marketInfo.getType()) {
            AnalyticsUtils.logEvent2(getActivity(), "now_use_deposit_get_credit_banner");
            HashMap<String, String> map = new HashMap<>();
            map.put("defaultCreditDialog", "1");
            map.put("orderSource", "5");
            SchemeRouter.openUrlWithParams(getActivity(), marketInfo.getLink(), map);
        } else if (4 == marketInfo.getType()) {
            AnalyticsUtils.logEvent2(getActivity(), "order_100coupon_use_btn_banner");
            HashMap<String, String> map = new HashMap<>();
            map.put("defaultCreditDialog", "1");
            map.put("orderSource", "5");
            SchemeRouter.openUrlWithParams(getActivity(), marketInfo.getLink(), map);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("defaultCreditDialog", "1");
            map.put("orderSource", "5");
            SchemeRouter.openUrlWithParams(getActivity(), marketInfo.getLink(), map);
        }
    }

    /**
     * This method does not hide the banner itself. It sends the package id to the view model, and
     * onOrderInfoRefreshed, which observes getCloseBanner, redraws the banners when the returned
     * data changes.
     */
    private void onBannerCloseClick(MarketBannerRechargeObj banner, String type, View v) {
        if (banner.getStyleType() == -1) {
            AnalyticsUtils.logEvent2(getActivity(), "click_close_trade_banner");
        } else {
            AnalyticsUtils.logEvent2(getActivity(), "click_close_banner_" + type);
        }

        if (marketViewModel != null)
            marketViewModel.notifyServiceCloseBanner(banner.getPackageId(), "2");
    }

    /**
     * The task style (-1) logs a fixed event name. Other styles log one suffixed with the colour
     * name captured in showRechargeBanner, such as click_deposit_btn_pink. It then opens the
     * banner's protocol scheme.
     */
    private void onBannerRechargeClick(MarketBannerRechargeObj banner, String type, View v) {
        if (banner.getStyleType() == -1) {
            AnalyticsUtils.logEvent2(getActivity(), "click_banner_trade_btn");
        } else {
            AnalyticsUtils.logEvent2(getActivity(), "click_deposit_btn_" + type);
        }
        SchemeRouter.openScheme(getActivity(), banner.getProtocol());
    }

    private void onWithdrawClick(View v) {
        ClickTracker.trackClick(v);

        app.prefs.LogUtil2.debug("Log", "点击了气泡可以提现");
        ProfileAct3.openWithPage(getContext(), "cashoutPage");
        AnalyticsUtils.logEvent2(getActivity(), "icon_withdrawable_hold");
    }

    /**
     * Shows at most one of the two bottom banners. Type 6 shows the recharge banner when a gift
     * model exists. Type 5 hides both and returns before any nav-bar change. Any other type shows
     * the credit banner. The flag decides whether the nav bar is updated; CloseEvent redraws pass
     * false.
     */
    private void updateBanners(boolean isCallGetAccountInfo) {
        if (marketInfo != null) {

            // For type 6 the nav bar is shown only when there is no gift model to fill the banner
            // slot.
            if (marketInfo.getType() == 6) {
                llCredit2Layout.setVisibility(View.GONE);
                if (isCallGetAccountInfo) setNavBarVisible(marketInfo.getGiftModel() == null);

                if (marketInfo.getGiftModel() != null) {
                    layoutRechargeBanner.setVisibility(View.VISIBLE);
                    showRechargeBanner(marketInfo.getGiftModel());
                } else {
                    layoutRechargeBanner.setVisibility(View.GONE);
                }
            } else {
                layoutRechargeBanner.setVisibility(View.GONE);

                if (5 == marketInfo.getType()) {
                    llCredit2Layout.setVisibility(View.GONE);
                    return;
                }
                llCredit2Layout.setVisibility(View.VISIBLE);
                if (1 == marketInfo.getType()) {

                    AnalyticsUtils.logEvent2(getActivity(), "icon_2credit_suspension_banner_show");
                } else if (2 == marketInfo.getType()) {
                    AnalyticsUtils.logEvent2(getActivity(), "icon_3cash_suspension_banner_show");
                } else if (3 == marketInfo.getType()) {
                    AnalyticsUtils.logEvent2(getActivity(), "deposit_get_credit_banner_show");
                }
                // Any credit-banner type reaches here, so the credit banner always claims the
                // bottom slot and hides the nav bar when the flag allows.
                if (isCallGetAccountInfo) setNavBarVisible(false);

                // Content is server-supplied HTML, parsed into styled text. The click listeners
                // are bound again on every redraw so they read the current marketInfo.
                tvCredit2Content.setText(Html.fromHtml(marketInfo.getContent()));
                ivCredit2Close.setOnClickListener(this::onCreditBannerCloseClick);
                tvCredit2Use.setOnClickListener(this::onCreditBannerUseClick);
            }
        } else {
            layoutRechargeBanner.setVisibility(View.GONE);
            llCredit2Layout.setVisibility(View.GONE);
            if (isCallGetAccountInfo) setNavBarVisible(true);
        }
    }

    /**
     * true flips the card or list style and false flips the merged or separate mode. Either way
     * the new value is saved per user, the bubbles are redrawn, and both children get the same
     * modes. Only the positions list is explicitly asked to rebuild its list layer.
     */
    private void toggleOrderDisplay(boolean isOnClickStyle) {
        if (isOnClickStyle) {
            // 处理订单显示风格切换
            if (cardStyle)
                orderStyle.setImageResource(R.drawable.ic_order_card);
            else
                orderStyle.setImageResource(R.drawable.ic_order_list);

            // The icon is chosen from the value before the flip, so it ends up matching the
            // mapping in initView. For example, false becomes true, the icon is set to
            // ic_order_list, and initView also shows ic_order_list when cardStyle is true.
            cardStyle = !cardStyle;
            AppPrefs.prefs.putBoolean("key_trade_order_show_style" + TradeHelper.getUserId4(getActivity()), cardStyle);
        } else {
            // 处理订单合并显示切换
            if (mergedOrders) {
                mergeOrderIcon.setImageResource(R.drawable.icon_order_status_separate);
            } else {
                mergeOrderIcon.setImageResource(R.drawable.icon_order_status_merge);
            }

            mergedOrders = !mergedOrders;
            AppPrefs.prefs.putBoolean("key_trade_order_show_status_merge" + TradeHelper.getUserId4(getActivity()), mergedOrders);
        }

        // 更新气泡提示
        updateBubbles(false);

        // 刷新持仓订单
        if (tradingFragment != null) {
            tradingFragment.setOrderDisplayMode(mergedOrders, cardStyle);
            tradingFragment.refreshListLayer();
        }

        // 刷新挂单订单
        if (pendingFragment != null) {
            pendingFragment.setDisplayMode(mergedOrders, cardStyle); // 确保挂单UI同步
        }
    }

    /**
     * With a logged-in user, both bubbles are hidden first and then at most one is shown: the
     * separate bubble in merged mode, the merge bubble otherwise, each unless its per-user
     * dismissed flag is set. Passing false also re-evaluates the new-card tip. The early return
     * covers calls made before initView has bound the bubbles.
     */
    private void updateBubbles(boolean isSeparateOrder) {
        if (bubbleLayout == null)
            return;
        if (TradeHelper.isLoggedIn(getActivity())) {
            bubbleLayout.setVisibility(View.GONE);
            separateBubbleLayout.setVisibility(View.GONE);
            if (mergedOrders) {
                //已经合并订单
                if (!AppPrefs.prefs.getBoolean("key_trade_order_separate_show_bubble" + TradeHelper.getUserId4(getActivity()), false)) {
                    //拆分订单未关闭
                    separateBubbleLayout.setVisibility(View.VISIBLE);
                }
            } else {          //已拆分订单
                if (!AppPrefs.prefs.getBoolean("key_trade_order_merge_show_bubble" + TradeHelper.getUserId4(getActivity()), false)) {
                    //合并订单未关闭
                    bubbleLayout.setVisibility(View.VISIBLE);
                    mergeIcon.setImageResource(R.drawable.icon_separate);
                    mergeMessage.setText(getResources().getString(R.string.s7_120));
                }
            }

            if (!isSeparateOrder) {
                if (!AppPrefs.prefs.getBoolean("key_trade_orde_card_style_new" + TradeHelper.getUserId4(getActivity()), false)) {
                    newCardTip.setVisibility(View.VISIBLE);
                } else
                    newCardTip.setVisibility(View.GONE);
            }
        } else {
            bubbleLayout.setVisibility(View.GONE);
            separateBubbleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the header from a snapshot. Values are formatted to two decimals with the currency
     * symbol, the floating P/L is signed and coloured, and the margin level gets a warning state.
     * Masking, when active, overwrites the figures just drawn. A null snapshot draws "--"
     * placeholders, with null checks because resetView can call this before the views are bound.
     */
    @SuppressLint("StringFormatInvalid")
    private void updateAccountInfo(AccountInfoObj info) {

        // 检查Activity和Context是否有效
        if (!isAdded() || isDetached()) {
            return;
        }

        if (info != null) {
            String freeMargin = DecimalUtils.formatScale(info.getFreeMargin(), 2);
            availFunds.setText(AmountFormatter.toSpannable(CurrencyUtil.INSTANCE.formatAmountWithSymbol(requireContext(), DecimalUtils.normalizeAmount(freeMargin))));
            floatProfit.setText(getString(TradeSettingVM.Companion.isNetMode() ? R.string.s7_127 : R.string.s13_50));

            // Net mode selects the fee-inclusive P/L and its label. formatScaleOrNull gives null
            // for an unusable value, which is shown as "-" in the neutral colour.
            String plAmount = DecimalUtils.formatScaleOrNull(TradeSettingVM.Companion.isNetMode() ? info.getPlFeeAmount() : info.getPlAmount(), 2);
            if (plAmount == null) {
                holdFunds.setText("-");
                holdFunds.setTextColor(getResources().getColor(R.color.app_main_black));
            } else if (plAmount.startsWith("-")) {
                //浮动盈亏
                holdFunds.setText("-" + CurrencyUtil.INSTANCE.formatAmountWithSymbol(requireContext(), DecimalUtils.normalizeAmount(plAmount.replace("-", ""))));
                holdFunds.setTextColor(getResources().getColor(R.color.color_opt_lt));
            } else {
                holdFunds.setText("+" + CurrencyUtil.INSTANCE.formatAmountWithSymbol(requireContext(), DecimalUtils.normalizeAmount(plAmount)));
                holdFunds.setTextColor(getResources().getColor(R.color.color_opt_gt));
            }

            // If parseDouble throws on a malformed used-margin value, the catch skips the rest of
            // this block, leaving the equity and margin fields with whatever they showed before.
            try {
                //账户余额
                DecimalUtils.formatScaleDown(info.getBalance(), 2);
                //总权益
                String equity = DecimalUtils.formatScale(info.getEquity(), 2);
                totalMoneyTitle.setText(getResources().getString(R.string.s8_86, AppSettings.getInstance().getCurrency()));
                totalMoney.setText(AmountFormatter.toSpannable(CurrencyUtil.INSTANCE.formatAmountWithSymbol(requireContext(), DecimalUtils.normalizeAmount(equity))));


                // Zero used margin shows "-" and hides the warning. Otherwise the ratio is shown
                // with "%", and a warn flag of 1 switches to the error colour and shows the
                // warning row.
                if (Double.parseDouble(NumberUtils.valueOrDefault(info.getUseMargin(), "0")) == 0) {
                    marginLevel.setText("-");
                    marginLevel.setTextColor(getContext().getResources().getColor(R.color.color_252C58_or_F2F4F7));
                    moneyWarning.setVisibility(View.GONE);
                } else {
                    marginLevel.setText(DecimalUtils.formatRatio(info.getMarginRatio()) + "%");
                    if (info.getMarginRatioWarn() == 1) {
                        marginLevel.setTextColor(getContext().getResources().getColor(R.color.app_errortips));
                        moneyWarning.setVisibility(View.VISIBLE);
                    } else {
                        marginLevel.setTextColor(getContext().getResources().getColor(R.color.color_252C58_or_F2F4F7));
                        moneyWarning.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The user id is re-read on every redraw so the hide-assets pref is looked up for
            // whoever is currently logged in.
            userInfo = UserInfoDao.getInstance().getUserInfo();
            if (userInfo != null && StringUtils2.isNotEmpty(userInfo.getUserId())) {
                currentUserId = userInfo.getUserId();
            }

            boolean isHideMyAssets = app.prefs.SpUtils.getBoolean(getContext(), "key_hide_my_assets_credit" + currentUserId);
            assetsVisible = true;
            if (isHideMyAssets) assetsVisible = false;

            // Masking runs after all values are set, so it always wins. The eye icon is set to
            // match the masked state on every redraw.
            int resId = R.drawable.home_page_ic_eyes_open;
            if (!assetsVisible) {
                resId = R.drawable.home_page_ic_eyes_close;
                holdFunds.setText(maskText);
                totalMoney.setText(maskText);
                availFunds.setText(maskText);
                marginLevel.setText(maskText);
            }
            safetySwitch.setImageResource(resId);

            // Builds the novice panel text: the equity amount in the gain colour followed by a
            // label in white.
            String amountText = CurrencyUtil.INSTANCE.formatAmountWithSymbol(requireContext(), NumberUtils.valueOrDefault(info.getEquity(), ""));
            String incomeText = getResources().getString(R.string.s9_154);
            SpannableUtils.with(tvNoviceProfit3Amount).append(amountText).setForegroundColor(ContextCompat.getColor(getActivity(), R.color.color_opt_gt)).append(incomeText).setForegroundColor(ContextCompat.getColor(getActivity(), com.landaria.echatsdk.R.color.white)).create();


            accountKey = TradeHelper.getUserId4(getActivity());

            // The single-profit panel shows only when the snapshot's free-balance flag is 1 and
            // this account has not dismissed it. Dismissal is stored by the close button wired in
            // initView.
            boolean isNoviceProfit3Shown = app.prefs.SpUtils.getBoolean(getActivity(), "key_novice_profit_3_tips" + accountKey);
            // 单一盈利面板
            if (1 == info.getFreeBalanceMask() && !isNoviceProfit3Shown) {
                llNoviceProfit3.setVisibility(View.VISIBLE);
                AnalyticsUtils.logEvent2(getActivity(), "order_3cash_banner");
            } else {
                llNoviceProfit3.setVisibility(View.GONE);
            }
        } else {
            // 账户信息为空时显示默认值
            if (holdFunds != null) holdFunds.setText("--");
            if (totalMoney != null) totalMoney.setText("--");
            if (availFunds != null) availFunds.setText("--");
            if (marginLevel != null) marginLevel.setText("--");
            if (moneyWarning != null) moneyWarning.setVisibility(View.GONE);
        }

    }

    /**
     * Copies the banner's current constraints and starts a delayed transition, so the bias change
     * to the given view animates. It then applies the copy back to the same layout.
     */
    private ConstraintSet buildBannerConstraints(int anchorId, float bias) {
        ConstraintSet constraints = new ConstraintSet();
        constraints.clone(layoutRechargeBanner); // 复制当前布局状态
        TransitionManager.beginDelayedTransition(layoutRechargeBanner); // 启用动画过渡
        constraints.setVerticalBias(anchorId, bias);
        constraints.applyTo(layoutRechargeBanner); // 应用修改
        return constraints;
    }

    /**
     * An empty or null code shows the placeholder hint in the muted colour and hides the clear
     * button. Otherwise the code is shown in the normal text colour with the clear button.
     */
    private void updateSearchText(String code) {
        if (StringUtils2.isEmpty(code)) {
            searchView.setText(getString(R.string.s5_145));
            searchView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_BCC0D7_or_60656C));
            searchClear.setVisibility(View.GONE);
        } else {
            searchView.setText(code);
            searchView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_252C58_or_F2F4F7));
            searchClear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * true records that no bottom banner is present in key_has_market_bottom_banner and passes
     * true to NoviceGiftIcon.hideSmallView. false records a banner and passes false.
     */
    private void setNavBarVisible(boolean isShow) {
        if (isShow) {
            app.prefs.SpUtils.putBoolean(getActivity(), "key_has_market_bottom_banner", false);
            com.brilaria.xtrendlite.moudle.nav.NoviceGiftIcon.hideSmallView(getActivity(), true);
        } else {
            app.prefs.SpUtils.putBoolean(getActivity(), "key_has_market_bottom_banner", true);
            com.brilaria.xtrendlite.moudle.nav.NoviceGiftIcon.hideSmallView(getActivity(), false);
        }
    }

    /**
     * Styles and fills the recharge banner, then starts a per-second countdown to its expiry. Both
     * countdown views are hidden first, and only the one matching the style is shown again.
     */
    private void showRechargeBanner(MarketBannerRechargeObj banner) {
        if (countdownTimer == null) {
            countdownTimer = CountDownTimerManager.create();
        }
        String typeName = "";

        tvBannerTaskDowntime.setVisibility(View.GONE);
        tvBannerDowntime.setVisibility(View.GONE);
        tvBannerContent.setText(banner.getBannerContent());
        btnBannerRecharge.setText(banner.getBtnContent());
        // Each colour style sets background, icon, button look and text size and colour. A style
        // value outside these cases leaves the views with whatever the previous banner set. The
        // task style (-1) leaves typeName empty and does not change the bias.
        switch (banner.getStyleType()) {
            case 0:
                ivBannerBg.setImageResource(R.drawable.bg_market_banner_common);
                ivBannerIcon.setImageResource(R.drawable.icon_banner_common);
                btnBannerRecharge.setBackgroundResource(R.drawable.gradient_ffe76a_ffb03e_4);
                btnBannerRecharge.setTextColor(getResources().getColor(R.color.color_713200));

                // Only the common style centres the countdown view vertically with bias 0.5;
                // styles 1 to 5 push it to the bottom with 1.0.
                buildBannerConstraints(R.id.tv_banner_downtime, 0.5f);
                tvBannerDowntime.setBackgroundResource(R.drawable.gradient_fa8651_f42855_8);
                tvBannerDowntime.setTextColor(getResources().getColor(R.color.color_FFFFFF));

                tvBannerContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvBannerContent.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                typeName = "blue";
                break;
            case 1:
                ivBannerBg.setImageResource(R.drawable.bg_market_banner_pink);
                ivBannerIcon.setImageResource(R.drawable.icon_banner_pink);
                btnBannerRecharge.setBackgroundResource(R.drawable.gradient_559dfb_3d56ff_4);
                btnBannerRecharge.setTextColor(getResources().getColor(R.color.color_FFFFFF));

                buildBannerConstraints(R.id.tv_banner_downtime, 1.0f);
                tvBannerDowntime.setBackgroundResource(R.drawable.white_round_8dp);
                tvBannerDowntime.setTextColor(getResources().getColor(R.color.color_F42A55));

                tvBannerContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvBannerContent.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                typeName = "pink";
                break;
            case 2:
                ivBannerBg.setImageResource(R.drawable.bg_market_banner_yellow);
                ivBannerIcon.setImageResource(R.drawable.icon_banner_yellow);
                btnBannerRecharge.setBackgroundResource(R.drawable.gradient_559dfb_3d56ff_4);
                btnBannerRecharge.setTextColor(getResources().getColor(R.color.color_FFFFFF));

                buildBannerConstraints(R.id.tv_banner_downtime, 1.0f);
                tvBannerDowntime.setBackgroundResource(R.drawable.white_round_8dp);
                tvBannerDowntime.setTextColor(getResources().getColor(R.color.color_F42A55));

                tvBannerContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvBannerContent.setTextColor(getResources().getColor(R.color.color_854646));
                typeName = "yellow";
                break;
            case 3:
                ivBannerBg.setImageResource(R.drawable.bg_market_banner_blue);
                ivBannerIcon.setImageResource(R.drawable.icon_banner_blue);
                btnBannerRecharge.setBackgroundResource(R.drawable.gradient_556afb_ff9600_ff4b10_4);
                btnBannerRecharge.setTextColor(getResources().getColor(R.color.color_FFFFFF));

                buildBannerConstraints(R.id.tv_banner_downtime, 1.0f);
                tvBannerDowntime.setBackgroundResource(R.drawable.gradient_fa8651_f42855_8);
                tvBannerDowntime.setTextColor(getResources().getColor(R.color.color_FFFFFF));

                tvBannerContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvBannerContent.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                typeName = "blue_messi";
                break;
            case 4:
                ivBannerBg.setImageResource(R.drawable.bg_market_banner_orange);
                ivBannerIcon.setImageResource(R.drawable.icon_banner_orange);
                btnBannerRecharge.setBackground(ImageUtils.tintDrawableResWithColorRes(getActivity(), R.drawable.white_round_4dp, R.color.color_3D56FF));
                btnBannerRecharge.setTextColor(getResources().getColor(R.color.color_FFFFFF));

                buildBannerConstraints(R.id.tv_banner_downtime, 1.0f);
                tvBannerDowntime.setBackgroundResource(R.drawable.gradient_fa8651_f42855_8);
                tvBannerDowntime.setTextColor(getResources().getColor(R.color.color_FFFFFF));

                tvBannerContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvBannerContent.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.color_252C58));
                typeName = "orange";
                break;

            case 5:
                ivBannerBg.setImageResource(R.drawable.bg_market_banner_messi);
                ivBannerIcon.setImageResource(R.drawable.icon_banner_messi);
                btnBannerRecharge.setBackgroundResource(R.drawable.gradient_fefd92_f09937_4);
                btnBannerRecharge.setTextColor(getResources().getColor(R.color.color_713200));

                buildBannerConstraints(R.id.tv_banner_downtime, 1.0f);
                tvBannerDowntime.setBackgroundResource(R.drawable.gradient_fa8651_f42855_8);
                tvBannerDowntime.setTextColor(getResources().getColor(R.color.color_FFFFFF));

                tvBannerContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvBannerContent.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                typeName = "navy_blue";
                break;

            case -1:
                ivBannerBg.setImageResource(R.drawable.bg_market_banner_task);
                ivBannerIcon.setImageResource(R.drawable.icon_banner_task);
                btnBannerRecharge.setBackgroundResource(R.drawable.white_round_4dp);
                btnBannerRecharge.setTextColor(getResources().getColor(R.color.color_3D56FF));

                tvBannerContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvBannerContent.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                break;
        }

        // expireDate is parsed as epoch milliseconds, with 0 for a missing or unparsable value, so
        // such a banner is treated as already expired and hidden with the nav bar shown.
        if (NumberUtils.parseLong(banner.getExpireDate(), 0) > System.currentTimeMillis()) {
            TextView textView;
            if (banner.getStyleType() == -1) {
                textView = tvBannerTaskDowntime;
                textView.setVisibility(View.VISIBLE);
                AnalyticsUtils.logEvent2(getActivity(), "show_banner_trade");
            } else {
                textView = tvBannerDowntime;
                textView.setVisibility(View.VISIBLE);
                AnalyticsUtils.logEvent2(getActivity(), "show_banner_deposit_" + typeName);
            }

            TextView finalTextView = textView;

            // The wall-clock gap is turned into an elapsed-realtime target, so later changes to
            // the device clock do not shift the countdown. For example, expiry 90,000 ms away
            // ticks from about 90 seconds down.
            long leftDuration = NumberUtils.parseLong(banner.getExpireDate(), 0) - System.currentTimeMillis();
            if (leftDuration > 0) {
                countdownTimer.startCountDown(finalTextView,
                        CountDownTimerManager.elapsedRealtime() + leftDuration, 1000, new CountDownTimerGroup.CountDownListener() {
                            @Override
                            public void onTick2(View v, long p) {
                                String[] time = DateUtils.splitDuration(p / 1000);
                                finalTextView.setText(time[0] + ":" + time[1] + ":" + time[2]);
                            }

                            @Override
                            public void onFinish2(View v) {
                                // When the countdown ends, the banner is hidden and a fresh bottom
                                // banner is requested, so the next offer, if any, arrives through
                                // onOrderInfoLoaded.
                                layoutRechargeBanner.setVisibility(View.GONE);
                                if (marketViewModel != null)
                                    marketViewModel.requestBottomBanner("2");
                            }
                        });
            } else {
                layoutRechargeBanner.setVisibility(View.GONE);
                setNavBarVisible(true);
            }
        } else {
            layoutRechargeBanner.setVisibility(View.GONE);
            setNavBarVisible(true);
        }

        // The style name is copied to a final local so the click lambdas can capture it for their
        // analytics event names.
        String finalTypeName = typeName;

        ivBannerClose.setOnClickListener(v -> onBannerCloseClick(banner, finalTypeName, v));

        btnBannerRecharge.setOnClickListener(v -> onBannerRechargeClick(banner, finalTypeName, v));
    }

    /**
     * Only 1 shows the bubble; any other value hides it. measure(0, 0) uses unspecified size specs
     * to get the bubble's natural height before layout. That height lifts the bubble above the
     * anchor row, offset by 3dp; for example, anchor-row top 200 px, 3dp as 9 px and height 60 px
     * give a top margin of 149 px.
     */
    public void showWithdrawBubble(int i) {
        if (i == 1) {
            withdraw.setVisibility(View.VISIBLE);
            withdraw.measure(0, 0);
            withdraw.getMeasuredWidth();
            int textHeight = withdraw.getMeasuredHeight();
            app.prefs.LogUtil2.debug("Log", "测量得到的view 宽高：$textWidth - $textHeight");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(anchor.getLeft() + anchorParent.getLeft(), anchorParent.getTop() + getResources().getDimensionPixelSize(R.dimen.margin_3dp) - textHeight, 0, 0);
            withdraw.setLayoutParams(params);
            withdraw.setOnClickListener(this::onWithdrawClick);
        } else {
            withdraw.setVisibility(View.GONE);
        }
    }

    /**
     * Indexes at or beyond the tab count are ignored. Selecting a tab goes through the tab
     * listener, which switches the child fragment.
     */
    public void selectTab(int i) {
        if (tabLayout != null && i < tabLayout.getTabCount())
            tabLayout.selectTab(tabLayout.getTabAt(i));
    }

    /**
     * Asks both child lists to reload, then ends the pull animation at once rather than waiting
     * for their responses.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<CoordinatorLayout> refreshView) {
        if (tradingFragment != null)
            tradingFragment.loadAccountAndHoldPublic();
        if (pendingFragment != null)
            pendingFragment.refreshOrders();
        orderRefreshView.onRefreshComplete();
        ViewUtils2.resetPullView(orderRefreshView);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<CoordinatorLayout> refreshView) {
    }

    View countdownLineUnusedPlaceholderRemoved;
    private View bubbleLayout;
    private View separateBubbleLayout;

    /**
     * Binds the header, tab bar, search row, toggles, bubbles and banners. The display modes are
     * loaded before initFragments because the children are created with them. It ends by showing
     * the fragment for tabIndex, or the first one when that index is not valid.
     */
    void initView(View rootView) {
        this.accountKey = TradeHelper.getUserId4(getActivity());
        mergedOrders = AppPrefs.prefs.getBoolean("key_trade_order_show_status_merge" + accountKey, false);
        cardStyle = AppPrefs.prefs.getBoolean("key_trade_order_show_style" + TradeHelper.getUserId4(getActivity()), false);
        initFragments();

        headLayout = rootView.findViewById(R.id.ll_head);
        totalMoney = rootView.findViewById(R.id.tv_totalMoney);
        totalMoneyTitle = rootView.findViewById(R.id.tv_totalMoney_title);
        availFunds = rootView.findViewById(R.id.tv_avail_funds);
        holdFunds = rootView.findViewById(R.id.tv_hold_funds);
        floatProfit = rootView.findViewById(R.id.tv_float_profit);
        marginLevel = rootView.findViewById(R.id.tv_margin_level);
        moneyWarning = rootView.findViewById(R.id.ll_moneywarning);
        profileLine = rootView.findViewById(R.id.line_profile_status);
        profileContent = rootView.findViewById(R.id.text_profileContent);
        completeProfileButton = rootView.findViewById(R.id.btn_complete_profile);
        regVoucherLine = rootView.findViewById(R.id.line_reg_voucherinfo);
        countdownLine = rootView.findViewById(R.id.line_countdown);
        packageCountdownDeposit = rootView.findViewById(R.id.tv_package_countdown_deposit);
        packageCountdownCredit = rootView.findViewById(R.id.tv_package_countdown_credit);
        packageCountdownTime = rootView.findViewById(R.id.tv_package_countdown_time);

        blueShield = rootView.findViewById(R.id.tv_blue_shield);
        blueShield.setOnClickListener(this);

        safetySwitch = rootView.findViewById(R.id.iv_safety_switch);
        safetySwitch.setOnClickListener(this);

        tabSpace = rootView.findViewById(R.id.v_tab_space);
        mergeOrderIcon = rootView.findViewById(R.id.iv_merge_order);
        functionLayout = rootView.findViewById(R.id.layout_order_function);

        if (mergedOrders) {
            mergeOrderIcon.setImageResource(R.drawable.icon_order_status_merge);
        } else {
            mergeOrderIcon.setImageResource(R.drawable.icon_order_status_separate);
        }

        newCardTip = this.rootView.findViewById(R.id.tv_show_new_card);
        orderStyle = rootView.findViewById(R.id.iv_order_style);
        if (cardStyle) {
            orderStyle.setImageResource(R.drawable.ic_order_list);
        } else {
            orderStyle.setImageResource(R.drawable.ic_order_card);
        }
        totalMoneyTitle.setText(getResources().getString(R.string.s8_86, AppSettings.getInstance().getCurrency()));
        searchView = rootView.findViewById(R.id.rv_product_search);
        searchClear = rootView.findViewById(R.id.iv_search_del);

        // The spacer next to the tabs is shown only for a logged-in user. onFragmentVisible
        // adjusts it again whenever the login state changes.
        if (UserInfoDao.getInstance().isLoggedIn()) {
            tabSpace.setVisibility(View.VISIBLE);
        } else
            tabSpace.setVisibility(View.GONE);

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                if (currentFragment instanceof TradePendingOrderFragV2) {
                    AnalyticsUtils.logEvent2(getContext(), "click_search_order_pending");
                } else {
                    AnalyticsUtils.logEvent2(getContext(), "click_search_order_trading");
                }

                Intent intent = new Intent(getContext(), ProductSearchAct.class);
                intent.putExtra("searchFlag", true);
                // Search runs through the launcher registered in onCreateView. A successful result
                // with a non-empty searchResult extra becomes the filter for the current tab
                // through searchOrders.
                searchLaucher.launch(intent);
            }
        });


        searchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                // Passing null clears the current tab's filter and restores the placeholder text.
                searchOrders(null);
            }
        });

        bubbleLayout = this.rootView.findViewById(R.id.layout_function_bubble);
        mergeIcon = this.rootView.findViewById(R.id.icon_merge);
        mergeMessage = this.rootView.findViewById(R.id.tv_merge_msg);
        closeFunction = this.rootView.findViewById(R.id.iv_function_close);

        separateBubbleLayout = this.rootView.findViewById(R.id.layout_function_separate);
        functionSeparateClose = this.rootView.findViewById(R.id.iv_function_separate_close);

        // Called only after both bubble views are bound, because updateBubbles touches both once
        // bubbleLayout is non-null.
        updateBubbles(false);

        closeFunction.setOnClickListener(this::onBubbleCloseClick);
        functionSeparateClose.setOnClickListener(this::onSeparateBubbleCloseClick);

        llCredit2Layout = this.rootView.findViewById(R.id.ll_credit_2_layout);
        layoutRechargeBanner = this.rootView.findViewById(R.id.layout_recharge_banner);
        ivBannerClose = this.rootView.findViewById(R.id.iv_banner_close);
        ivBannerBg = this.rootView.findViewById(R.id.iv_banner_bg);
        ivBannerIcon = this.rootView.findViewById(R.id.iv_banner_icon);
        tvBannerDowntime = this.rootView.findViewById(R.id.tv_banner_downtime);
        tvBannerTaskDowntime = this.rootView.findViewById(R.id.tv_banner_task_downtime);
        tvBannerContent = this.rootView.findViewById(R.id.tv_banner_content);
        btnBannerRecharge = this.rootView.findViewById(R.id.btn_banner_recharge);

        layoutRechargeBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
            }
        });

        mergeOrderIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                // The bubble bookkeeping runs before the toggle so it sees the mode being left;
                // swapping the two calls would mark the other bubble as done.
                handleBubbleAction(mergedOrders, cardStyle, 0);
                toggleOrderDisplay(false);
            }
        });

        orderStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                handleBubbleAction(mergedOrders, cardStyle, 4);
                // The new-card tip is dismissed permanently, per user, the first time the style
                // icon is tapped while the tip is showing.
                if (newCardTip.getVisibility() == View.VISIBLE) {
                    AppPrefs.prefs.putBoolean("key_trade_orde_card_style_new" + TradeHelper.getUserId4(getActivity()), true);
                    newCardTip.setVisibility(View.GONE);
                }
                toggleOrderDisplay(true);
            }
        });


        app.prefs.LogUtil2.info(TAG, "layout_recharge_banner=" + layoutRechargeBanner);
        llCredit2Layout.setOnClickListener(this::onClick);
        tvCredit2Content = this.rootView.findViewById(R.id.tv_credit_2_content);
        tvCredit2Use = this.rootView.findViewById(R.id.tv_credit_2_use);
        ivCredit2Close = this.rootView.findViewById(R.id.iv_credit_2_close);

        regVoucherLine.setOnClickListener(this::onClaimProfitClick);

        voucherAmount = rootView.findViewById(R.id.text_voucher_amount);
        depositButton = rootView.findViewById(R.id.btn_deposit);
        banner = rootView.findViewById(R.id.iv_banner);

        depositButton.setOnClickListener(this);
        rootView.findViewById(R.id.line_margin_level).setOnClickListener(this);

        cashoutParent = rootView.findViewById(R.id.rl_cashout_parent);
        anchor = rootView.findViewById(R.id.ll_anchor);
        anchorParent = rootView.findViewById(R.id.ll_anchor_parent);
        withdraw = rootView.findViewById(R.id.tv_withdraw);

        tabLayout = rootView.findViewById(R.id.tl_trade_order);
        tradeOrderContainer = rootView.findViewById(R.id.fl_trade_order);
        tabMore = rootView.findViewById(R.id.tv_trade_tab_more);

        /** 单一盈利面板 */
        llNoviceProfit3 = rootView.findViewById(R.id.ll_novice_profit_3);
        tvNoviceProfit3Amount = rootView.findViewById(R.id.ll_novice_profit_amount);
        tvNoviceProfit3Use = rootView.findViewById(R.id.ll_novice_profit_use);
        ivNoviceProfit3Close = rootView.findViewById(R.id.iv_novice_profit_close);
        // Closing the novice panel stores a per-account flag, so updateAccountInfo keeps it hidden
        // on later redraws.
        ivNoviceProfit3Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                llNoviceProfit3.setVisibility(View.GONE);
                app.prefs.SpUtils.putBoolean(getActivity(), "key_novice_profit_3_tips" + accountKey, true);
                AnalyticsUtils.logEvent2(getActivity(), "order_3cash_close_btn_banner");
            }
        });
        tvNoviceProfit3Use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                HashMap<String, String> map = new HashMap<>();
                map.put("tradeFirstGuide", "1");
                SchemeRouter.openUrlWithParams(getActivity(), "trade", map);
                AnalyticsUtils.logEvent2(getActivity(), "order_3cash_use_btn_banner");
            }
        });
        tabLayout.setIndicatorWidth(getResources().getDimensionPixelOffset(R.dimen.margin_24dp));

        // Exactly two tabs are created, which is the count that the fragments list and the
        // count-event handlers assume.
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());

        tabLayout.getTabAt(0).setCustomView(R.layout.layout_app_tab_trade_order).setText(getResources().getString(R.string.s11_216));
        tabLayout.getTabAt(1).setCustomView(R.layout.layout_app_tab_trade_order).setText(getResources().getString(R.string.s29_1));
        // Only the pending tab's custom view shows the rule icon and its spacer. Tapping the icon
        // opens the pending-order rules page through onClick.
        View customView = tabLayout.getTabAt(1).getCustomView();
        tabImage = customView.findViewById(R.id.iv_trade_order_tab_img);
        View spaceView = customView.findViewById(R.id.iv_trade_order_tab_space);
        spaceView.setVisibility(View.VISIBLE);
        tabImage.setVisibility(View.VISIBLE);
        tabImage.setOnClickListener(this);
        tabMore.setText(getResources().getString(R.string.s11_215));
        tabMore.setOnClickListener(this);

        // Selection records tabIndex, relabels the history link for that tab, swaps the child
        // fragment and restores that tab's search text. Reselecting or unselecting a tab does
        // nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabIndex = tab.getPosition();
                app.prefs.LogUtil2.debug(TAG, "切换 》》 0:"+tabIndex);

                if (tab.getPosition() == 0) {
                    tabMore.setText(getResources().getString(R.string.s11_215));
                    app.prefs.LogUtil2.debug(TAG, "切换 》》 1:"+tabIndex);
                    switchFragment(fragments.get(0));
                    updateSearchText(tradingSearchCode);
                    if (useNewHistory)
                        AnalyticsUtils.logEvent2(getContext(), "click_trading_order");
                } else if (tab.getPosition() == 1) {
                    tabMore.setText(getResources().getString(R.string.s11_217));
                    app.prefs.LogUtil2.debug(TAG, "切换 》》 2:"+tabIndex);
                    switchFragment(fragments.get(1));
                    updateSearchText(pendingSearchCode);

                    if (useNewHistory)
                        AnalyticsUtils.logEvent2(getContext(), "click_limit_order");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // 选中当前索引的页面，索引无效时选中第一个
        if (ListUtils.isIndexValid(fragments, tabIndex)) {
            app.prefs.LogUtil2.debug(TAG, "切换 》》 3:"+tabIndex);
            switchFragment(fragments.get(tabIndex));
        } else  {
            app.prefs.LogUtil2.debug(TAG, "切换 》》 5:"+tabIndex);
            switchFragment(fragments.get(0));
        }
    }

    /**
     * Always builds new child instances with the current display modes, replacing any earlier ones
     * in the list and in the two typed fields.
     */
    void initFragments() {
        useNewHistory = TradeHelper.isTraditionMode(getActivity());

        fragments.clear();

        tradingFragment = TradeOrderHoldFragV2.newInstance(false, mergedOrders, cardStyle);
        fragments.add(tradingFragment);

        pendingFragment = TradePendingOrderFragV2.newInstance(mergedOrders, cardStyle);
        fragments.add(pendingFragment);
    }

    /**
     * Single click handler for the view ids wired in initView, dispatched by id. Each branch logs
     * an analytics event and then opens a page, toggles masking or sends a logged-out user to
     * login.
     */
    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        int id = v.getId();
        if (id == R.id.tv_blue_shield) {
            SchemeRouter.openScheme(getActivity(), ApiConfig.URL_ASSET_GUARANTEE_PAGE);

        } else if (id == R.id.iv_safety_switch) {
            // The current user id is refreshed first so the hide-assets pref is written under the
            // same key that updateAccountInfo reads.
            userInfo = UserInfoDao.getInstance().getUserInfo();
            if (userInfo != null && StringUtils2.isNotEmpty(userInfo.getUserId())) {
                currentUserId = userInfo.getUserId();
            }
            if (assetsVisible) {
                AnalyticsUtils.logEvent2(getActivity(), "click_hide_eye_order_trade");
                app.prefs.SpUtils.putBoolean(getActivity(), "key_hide_my_assets_credit" + currentUserId, true);
                assetsVisible = false;
                safetySwitch.setImageResource(R.drawable.home_page_ic_eyes_close);
                holdFunds.setText(maskText);
                totalMoney.setText(maskText);
                availFunds.setText(maskText);
                marginLevel.setText(maskText);
            } else {
                AnalyticsUtils.logEvent2(getActivity(), "click_show_eye_order_trade");
                app.prefs.SpUtils.putBoolean(getActivity(), "key_hide_my_assets_credit" + currentUserId, false);
                assetsVisible = true;
                safetySwitch.setImageResource(R.drawable.home_page_ic_eyes_open);
                // Unmasking redraws from the cached snapshot. The pref was just set to false, so
                // the redraw leaves the real values visible.
                updateAccountInfo(orderAccountInfo);
            }
        } else if (R.id.btn_deposit == id) {

            // Logged-out users are sent to login, with the register source recorded first.
            // Logged-in users go to the cash-in screen.
            if (!UserInfoDao.getInstance().isLoggedIn()) {
                app.prefs.SpUtils.putString(getActivity(), "key_register_source", "order_deposit_register");
                LoginActivity.launch(getActivity());
                AnalyticsUtils.logEvent2(getActivity(),"click_deposit_order_guest_leverage");
                AnalyticsUtils.logEvent2(getActivity(),"register_order");
            } else {
                AnalyticsUtils.logEvent2(getActivity(),"customer_service_trade");
                CashInAct.launchCashIn(getActivity(),"deal_product");
            }

        } else if (R.id.line_margin_level == id) {
            AnalyticsUtils.logEvent2(v.getContext(), "margin_level_hold");
            WebActivity.startWithUrl(v.getContext(), null, com.brilaria.xtrendlite.config.ApiConfig.URL_MARGIN_RULE_PAGE);
        } else if (R.id.iv_trade_order_tab_img == id) {
            AnalyticsUtils.logEvent2(v.getContext(), "pending_rule_order");
            WebActivity.startWithUrl(v.getContext(), null, com.brilaria.xtrendlite.config.ApiConfig.URL_PENDING_RULE_PAGE);
        } else if (R.id.tv_trade_tab_more == id) {
            // The history link needs a login. Once logged in, it opens trade history on the first
            // tab and entrust history on the second.
            if (!UserInfoDao.getInstance().isLoggedIn()) {
                LoginActivity.launch(getActivity());
                if (tabLayout.getSelectedTabPosition() == 0)
                    AnalyticsUtils.logEvent2(getActivity(),"history_trading_order_guest_leverage");
                else
                    AnalyticsUtils.logEvent2(getActivity(),"history_trading_order_guest_leverage");
                return;
            }

            if (tabLayout.getSelectedTabPosition() == 0) {
                if (useNewHistory)
                    AnalyticsUtils.logEvent2(v.getContext(), "click_history_trading_order");
                else
                    AnalyticsUtils.logEvent2(v.getContext(), "transaction_history_hold");
                TradeHistoryAct.start(getContext());
            } else if (1 == tabLayout.getSelectedTabPosition()) {
                if (useNewHistory)
                    AnalyticsUtils.logEvent2(v.getContext(), "click_pending_limit_order");
                else
                    AnalyticsUtils.logEvent2(getContext(), "pending_order_history_order");
                EntrustHistoryAct.start(getContext());
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        app.prefs.LogUtil2.info(TAG, "onCreateView");
        // Inflating with a null parent means the layout's root layout_* attributes are not
        // resolved against the container.
        rootView = inflater.inflate(R.layout.fragment_home_market_trade_order, null);
        // registerForActivityResult must be called before the fragment reaches the started state,
        // which is why it is done here during view creation rather than on click.
        searchLaucher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (Activity.RESULT_OK == result.getResultCode()) {
                            Intent intent = result.getData();
                            if (intent != null && StringUtils2.isNotEmpty(intent.getStringExtra("searchResult")))
                                searchOrders(intent.getStringExtra("searchResult"));

                        }
                        result.getResultCode();
                    }
                });

        return rootView;
    }


    /**
     * Counterpart of initData. The HoldOrderManager listener is removed only when the fragment
     * itself is destroyed, not when its view is.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        HoldOrderManager.getInstance().removeCallback(accountListener);
    }

    /**
     * Stops all banner countdowns and event delivery before the views they write to are torn down.
     */
    @Override
    public void onDestroyView() {
        // 取消定时器
        if (countdownTimer != null) {
            countdownTimer.cancelAll();
        }
        // 注销EventBus
        EventBus.getDefault().unregister(this);

        super.onDestroyView();
    }

    /**
     * Hold-count event from the bus, delivered on the main thread by the onEventMainThread naming.
     * A count of 0 shows the plain tab title and any other value is shown in parentheses. The
     * parent's total is pushed only when both counts are known.
     */
    public void onEventMainThread(CounterBean event) {
        if (event == null) {
            return;
        }
        holdCount = event.getCount();

        if (tabLayout != null && tabLayout.getTabCount() > 0) {
            if (holdCount != 0) {
                tabLayout.getTabAt(0).setText(getActivity().getResources().getString(R.string.s11_216) + "(" + holdCount + ")");
            } else {
                tabLayout.getTabAt(0).setText(getActivity().getResources().getString(R.string.s11_216));
            }

            if (holdCount != -1 && pendingCount != -1) {
                if (getParentFragment() instanceof HomeMarketOrderFrag) {
                    ((HomeMarketOrderFrag) getParentFragment()).updateOrderTabTitle(holdCount + pendingCount);
                }
            }
        }

    }

    /**
     * Main refresh point each time the screen becomes visible. Logged-out users get resetView and
     * nothing more. Logged-in users get reloaded display modes, a banner request, a header redraw
     * from the cache and an access check. When access is allowed, it also refreshes counts,
     * notifies the children, picks the initial tab and starts TradeCountdownHelper.
     */
    @Override
    public void onFragmentVisible(boolean isVisible) {
        super.onFragmentVisible(isVisible);

        app.prefs.LogUtil2.info(TAG, "生命周期 onFragmentVisible isVisible= " + isVisible);
        visible = isVisible;
        if (isVisible) {

            if (totalMoneyTitle != null)
                totalMoneyTitle.setText(getResources().getString(R.string.s8_86, AppSettings.getInstance().getCurrency()));

            UserInfoDao userInfoDao = new UserInfoDao(getActivity());
            if (!userInfoDao.isLoggedIn()) {
                AnalyticsUtils.logEvent2(getContext(),"show_order_guest_leverage");

                if (tabSpace != null)
                    tabSpace.setVisibility(View.GONE);
                resetView();

                // The flag is set on the next main-loop pass rather than immediately; the Runnable
                // only flips it.
                if (!loginPromptDone) {
                    new Handler().post(new Runnable() {
                        public void run() {
                            loginPromptDone = true;
                        }
                    });
                }
                return;
            }

            // bubbleLayout is non-null only once initView has run, so the prefs and icons are
            // refreshed only when the views exist. Modes changed elsewhere for this user are
            // picked up here.
            if (bubbleLayout != null) {
                mergedOrders = AppPrefs.prefs.getBoolean("key_trade_order_show_status_merge" + TradeHelper.getUserId4(getActivity()), false);
                cardStyle = AppPrefs.prefs.getBoolean("key_trade_order_show_style" + TradeHelper.getUserId4(getActivity()), false);
                if (mergedOrders) {
                    mergeOrderIcon.setImageResource(R.drawable.icon_order_status_merge);
                } else {
                    mergeOrderIcon.setImageResource(R.drawable.icon_order_status_separate);
                }

                if (cardStyle) {
                    orderStyle.setImageResource(R.drawable.ic_order_list);
                } else {
                    orderStyle.setImageResource(R.drawable.ic_order_card);
                }

                updateBubbles(false);

                if (tradingFragment != null) {
                    tradingFragment.setOrderDisplayMode(mergedOrders, cardStyle);
                    tradingFragment.refreshListLayer();
                }

                if (pendingFragment != null) {
                    pendingFragment.setDisplayMode(mergedOrders, cardStyle);
                }
            }

            if (tabSpace != null)
                tabSpace.setVisibility(View.VISIBLE);

            userInfo = TradeHelper.getUserInfo(getContext());
            if (marketViewModel != null) {
                marketViewModel.requestBottomBanner("2");
            }
            // Redraws from the cached snapshot at once, without waiting for the next account
            // callback, and re-applies masking in the process.
            updateAccountInfo(orderAccountInfo);

            // Reached only on the logged-in path, where user info with an id is expected.
            String userId = userInfoDao.getUserInfo().getUserId();

            if (lastHoldUserId != null) {
                lastHoldUserId.equals(userId);
            }

            // When access is not allowed, a login-token dialog is shown and the method returns
            // early, so TradeCountdownHelper is not started on this pass.
            if (!TradeHelper.isAllowed((BaseActivity) getActivity())) {
                showTipDialog();
                return;
            } else {
                refreshHoldCount();

                if (tradingFragment != null && tradingFragment.isAdded()) {

                    tradingFragment.onFragmentVisible(true);
                }


                if (pendingFragment != null && pendingFragment.isAdded()) {
                    pendingFragment.onFragmentVisible(true);
                }

                // Only the first showing picks a tab. A scheme jump that requested the second tab
                // selects it and is consumed by resetting SchemeJumpState.currentTab to -1.
                // Otherwise the first tab is selected.
                if (tabLayout != null && tabIndex == -1) {
                    if (SchemeJumpState.currentTab == SchemeJumpState.TAB_TWO) {
                        if (tabLayout.getTabAt(1) != null)
                            tabLayout.getTabAt(1).select();
                        SchemeJumpState.currentTab = -1;
                    } else {
                        if (tabLayout.getTabAt(0) != null)
                            tabLayout.getTabAt(0).select();
                    }
                }
            }

            TradeCountdownHelper.start((BaseActivity) getActivity());
        } else {
            // On hide, only the positions list is told to reset its pending position.
            if (tradingFragment != null)
                tradingFragment.setPendingPositionToDefault();
        }
    }

    /**
     * Stops the countdown helper that onFragmentVisible started, and marks the screen as not
     * visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        visible = false;
        app.prefs.LogUtil2.info(TAG, "生命周期 onPause");
        TradeCountdownHelper.stop((BaseActivity) getActivity());
    }

    /**
     * The merge and style controls are shown only for a logged-in user. resetView also hides them
     * when logged out.
     */
    @Override
    public void onResume() {
        super.onResume();
        app.prefs.LogUtil2.info(TAG, "生命周期 onResume");
        visible = true;
        if (TradeHelper.isLoggedIn(getContext())) {
            functionLayout.setVisibility(View.VISIBLE);
        } else
            functionLayout.setVisibility(View.GONE);

    }

    @Override
    public void onStop() {
        super.onStop();
        app.prefs.LogUtil2.debug(TAG, "Fragment     onStop");
    }

    /**
     * If onFragmentVisible ran before the view existed, its banner request was skipped because
     * marketViewModel was still null. The request is repeated here once setupContent has created
     * the view model.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupContent();

        if (visible) {

            if (marketViewModel != null) {
                marketViewModel.requestBottomBanner("2");
            }
        }

        AnalyticsUtils.logEvent2(getContext(), "show_order_leverage");
    }

    /**
     * Debounces banner refreshes by one second. Each call cancels a pending run and posts a new
     * one, so calls at 0, 300 and 700 ms lead to a single request at about 1700 ms. It does
     * nothing before the views are bound.
     */
    public void scheduleBubbleRefresh() {
        if (llCredit2Layout != null) {
            llCredit2Layout.removeCallbacks(refreshRunnable);
            llCredit2Layout.postDelayed(refreshRunnable, 1000); // 1秒防抖
        }
    }

    /**
     * The code is stored for the tab whose fragment is current and forwarded to that list as its
     * filter. The search row is updated in every case, even when neither list is current yet.
     */
    public void searchOrders(String code) {
        if (currentFragment instanceof TradeOrderHoldFragV2) {
            tradingSearchCode = code;

            if (tradingFragment != null)
                tradingFragment.setFilterCode(code);
        } else if (currentFragment instanceof TradePendingOrderFragV2) {
            pendingSearchCode = code;
            if (pendingFragment != null)
                pendingFragment.setFilterCode(code);
        }

        updateSearchText(code);
    }

    private View searchClear;
    private TextView searchView;

    /**
     * Registers the account listener on each view creation; onDestroy removes it.
     */
    private void initData() {
        HoldOrderManager.getInstance().addCallback(accountListener);
    }

    /**
     * Logged-in only. It fetches the hold list without parameters and, on success, posts a Counter
     * event carrying the list size, with 0 for a null list. Failures post nothing.
     */
    void refreshHoldCount() {
        UserInfoDao userInfoDao = new UserInfoDao(getActivity());
        if (!userInfoDao.isLoggedIn()) {
            return;
        }
        lastHoldUserId = userInfoDao.getUserInfo().getUserId();
        HttpClient.fetchWithoutParams("/app/whwp/exchange/entrust/hold/list/v2", new ApiCallback<List<OrderDetail>>() {
            @Override
            public void onResponse(HttpResponse<List<OrderDetail>> response) {
                if (response.isSuccess()) {
                    List<OrderDetail> list = response.getData();
                    int holdSize = list == null ? 0 : list.size();

                    EventBus.getDefault().post(new Counter(holdSize));
                }

            }
        });

    }

    /**
     * Opens the login-token check only while the screen is visible, added and attached. Both
     * dialog callbacks are empty.
     */
    void showTipDialog() {
        if (!visible)
            return;
        if (!isAdded())
            return;
        if (isDetached())
            return;
        DialogUtils.checkLoginToken((BaseActivity) getActivity(), null, null, new DialogUtils.ConfirmCallback() {
            @Override
            public void onConfirm(Object data) {
            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * Counter event from the bus, delivered on the main thread. It sets pendingCount and the
     * second tab's title, with 0 showing the plain title. The parent's total is pushed once both
     * counts are known.
     */
    public void onEventMainThread(Counter event) {
        if (event == null) {
            return;
        }
        pendingCount = event.getCount();
        if (tabLayout != null && tabLayout.getTabCount() > 1) {
            if (pendingCount != 0) {
                tabLayout.getTabAt(1).setText(getActivity().getResources().getString(R.string.s29_1) + "(" + pendingCount + ")");
            } else {
                tabLayout.getTabAt(1).setText(getActivity().getResources().getString(R.string.s29_1));
            }
            if (holdCount != -1 && pendingCount != -1) {
                if (getParentFragment() instanceof HomeMarketOrderFrag) {
                    ((HomeMarketOrderFrag) getParentFragment()).updateOrderTabTitle(holdCount + pendingCount);
                }
            }
        }

    }

    /**
     * Only banners closed from the "market" source are adopted. The banners are redrawn without
     * touching the nav bar, because updateBanners gets false.
     */
    public void onEventMainThread(CloseEvent event) {
        if (isDetached()) {
            return;
        }
        if (event.getCloseSource().equals("market")) {
            marketInfo = event.getCloseBanner();
            updateBanners(false);
        }
    }

    /**
     * On an error event, both banners are hidden, both counts are set to 0 and the parent's order
     * tab total is cleared to 0.
     */
    public void onEventMainThread(ErrorEvent event) {
        if (llCredit2Layout != null && llCredit2Layout.getVisibility() == View.VISIBLE)
            llCredit2Layout.setVisibility(View.GONE);

        if (layoutRechargeBanner != null && layoutRechargeBanner.getVisibility() == View.VISIBLE)
            layoutRechargeBanner.setVisibility(View.GONE);

        holdCount = 0;
        pendingCount = 0;

        if (getParentFragment() instanceof HomeMarketOrderFrag) {
            ((HomeMarketOrderFrag) getParentFragment()).updateOrderTabTitle(0);
        }
    }

    public void requestBannerRefresh() {
        scheduleBubbleRefresh();
    }

    /**
     * Refreshes only when the credit banner is currently hidden, so a banner already on screen is
     * left alone.
     */
    public void onEventMainThread(BannerCheckEvent event) {
        // 检查llCredit2Layout是否为空且可见性是否为GONE
        if (llCredit2Layout != null && llCredit2Layout.getVisibility() == View.GONE) {
            // 触发刷新逻辑
            scheduleBubbleRefresh();
        }
    }

    public void onEventMainThread(BannerRefreshEvent event) {
        scheduleBubbleRefresh();
    }

    /**
     * Requests at once, bypassing the one-second debounce of scheduleBubbleRefresh.
     */
    public void onEventMainThread(BannerReloadEvent event) {
        if (marketViewModel != null) {
            marketViewModel.requestBottomBanner("2");
        }
    }


    /**
     * The separate-mode bubble's close button maps to case 3 of handleBubbleAction.
     */
    private void onSeparateBubbleCloseClick(View view) {
        ClickTracker.trackClick(view);
        handleBubbleAction(mergedOrders, cardStyle, 3);
    }

    /**
     * The merge bubble's close button maps to case 2 of handleBubbleAction.
     */
    private void onBubbleCloseClick(View view) {
        ClickTracker.trackClick(view);
        handleBubbleAction(mergedOrders, cardStyle, 2);
    }

    /**
     * Reflects the last of onFragmentVisible, onResume or onPause to run.
     */
    public boolean isVisibleToUser() {
        return visible;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Stores the inverse: asking for the login prompt clears loginPromptDone.
     */
    public void setShowLogin(boolean showLogin) {
        loginPromptDone = !showLogin;
    }

}
