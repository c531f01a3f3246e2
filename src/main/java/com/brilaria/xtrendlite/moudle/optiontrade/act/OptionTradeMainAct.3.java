package com.brilaria.xtrendlite.moudle.optiontrade.act;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.common.lib.tint.TintLinearLayout;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.entity.PopupListObj;
import com.brilaria.xtrendlite.kchart.entity.KlineCycle;
import com.brilaria.xtrendlite.moudle.baksource.BakSourceConfig;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.holdorder.utils.AccountInfoManager;
import com.brilaria.xtrendlite.moudle.home.util.UpdateVersionDialog;
import com.brilaria.xtrendlite.moudle.me.vm.NoviceGuideBubbleVm;
import com.brilaria.xtrendlite.moudle.notice.util.GuideStepApi;
import com.brilaria.xtrendlite.moudle.optiontrade.OptionTradeManager;
import com.brilaria.xtrendlite.moudle.optiontrade.adapter.CycleAdapter2;
import com.brilaria.xtrendlite.moudle.optiontrade.beautychart.frag.KLineFragment2;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.AccountSummary;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.GuideBubbleObj;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionGuideDlgObj;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.PeriodInfo;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.ShowFlag;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.NoviceGuideStore;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionTradeGuideDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.view.OptionTradeCreateSuccView;
import com.brilaria.xtrendlite.moudle.optiontrade.view.OptionTradeExpandOrderInfoView;
import com.brilaria.xtrendlite.moudle.optiontrade.vm.OptionTradeViewModel;
import com.brilaria.xtrendlite.moudle.trade.utils.TradeDialogUtils;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.push.PushActionUtil;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.WindowUtils;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;
import com.brilaria.xtrendlite.view.widget.RedRadioButton;
import handler.EventHandler;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import app.listener2.TradeViewControl;
import app.model3.AppVersionUpdateObj;
import app.model3.NoviceGuide;
import app.model3.UpdateVersionObj;
import presenter.TradePresenter;
import tracker.PageTracker;
import cyvaro.OptionUpdateCallback;
import app.prefs.LogUtil2;
import app.prefs.SpUtils;

/**
 * 期权交易主页面。
 */
public class OptionTradeMainAct extends BaseActivity implements View.OnClickListener, OptionUpdateCallback, TradeViewControl {
    public static final int MSG_REFRESH_OPTIONS = 111;
    TextView creditBalanceText;
    View guideMaskView;
    View closedLayout;
    NoviceGuideBubbleVm meAccountViewModel;
    /**
     * 周期列表适配器。
     */
    CycleAdapter2 cycleAdapter;
    private ConstraintLayout amountLayout;
    NoviceGuide accountInfo;
    View demoInsufficientView;
    private RelativeLayout creditAccountLayout;
    RedRadioButton taskTabButton;
    View closeView;
    private RelativeLayout creditTopLayout;
    View bottomView;
    private FrameLayout contentFrame;
    TextView creditGetText;
    private ImageView arrowImage;
    private ImageView bannerView;
    private ImageView realCheckImage;
    /**
     * 当前期权对象。
     */
    Optional currentOptional;
    /**
     * 当前期权合约。
     */
    TradeProduct currentProduct;
    private UpdateVersionDialog homeHelper;
    /**
     * 顶部余额。
     */
    private TextView balanceText;
    OptionTradeViewModel optionTradeViewModel;
    private MsgTipBubbleLayout tipBubble;
    /**
     * 当前交易金额索引。
     */
    int amountIndex;
    List<PopupListObj.PopupObj> popupList;
    View headerView;
    OptionTradeExpandOrderInfoView expandOrderInfoView;
    OptionTradeCreateSuccView createSuccessView;
    OptionTradeOrder expandedOrder;
    private TintLinearLayout containerLayout;
    OptionTradeManager holdManager;
    private String errorMsg;
    RedRadioButton activityRadio;
    /**
     * 当前账户余额。
     */
    AccountSummary balanceInfo;
    View lowBalanceView;
    HttpResponse<ShowFlag> holdListRequest;
    View chartView;
    private LinearLayout authGuideLayout3;
    TextView amountText3;
    View buyView;
    View hintView;
    String chartTag = OptionTradeMainAct.class.getSimpleName();
    /**
     * Passed to createChartFragment when the cycle list switches the chart.
     */
    boolean autoSelectEnabled = true;
    /**
     * 当前页面上下文。
     */
    Context context = this;
    /**
     * 当前交易金额。
     */
    String selectedAmount = "";
    /**
     * 账户余额。
     */
    String balanceAmount = "0";
    /**
     * 当前周期。
     */
    String cycleCode = "11";
    /**
     * Set just before the demo account is reloaded after an order.
     */
    boolean needRefresh = false;
    /**
     * 当前账户模式。
     * <p>0 = 实盘 / 1 = 体验金 / 2 = 积分。
     */
    int userType = 0;
    /**
     * Null until loaded. shouldShowBuyBubble reads it only when accountInfo is null.
     */
    OptionGuideDlgObj accountInfo3 = null;
    boolean guideDismissed = false;
    private final String sourceTag;
    private final String pageTag;
    int guideStep;
    GuideBubbleObj currentTradeInfo;
    TradePresenter tradePresenter;
    EventHandler eventHandler;
    PageTracker pageTracker;
    Handler.Callback handlerCallback;
    private Runnable refreshRunnable;
    boolean pendingRefresh;
    Runnable delayedRunnable;

    /**
     * Decides whether the first-buy bubble shows. Flow type 1 shows it with no trades, or with
     * exactly one trade while the per-user "show again" preference is non-empty. Other flow types
     * show it while the count is 0 or less. Without novice data, only account kind 0 can show it,
     * and only while guideDismissed is set and accountInfo3 does not report a trade status.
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
            if (accountInfo3 != null && accountInfo3.isOptionTradeStatusValue()) {
                return false;
            }
            return guideDismissed;
        }
        return false;
    }

    private void trackGuideStep(int completeStep, int currentStep) {
        // A negative currentStep skips all progress saving. Account kind 1 keeps the step link
        // locally and kind 2 reports it to the server. For kind 2, step 4 also marks the guide
        // status as 1 and stores the link locally. Any other kind saves nothing.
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
        // The bubble key is saved only for a positive completeStep, and step 4 is skipped while
        // the novice trade count is still 0. For example, completeStep 2 saves "B-a-2-1".
        // accountInfo is read only when completeStep is 4, so it must be non-null in that case.
        if ((completeStep != 4 || accountInfo.getOptionTradeCount() != 0) && completeStep > 0) {
            meAccountViewModel.saveNoviceBubble("B-a-" + completeStep + "-1");
        }
    }

    /**
     * The link is built from the guideStep field. Kind 1 stores it locally, kind 2 sends it to the
     * server, and other kinds save nothing.
     */
    private void trackCurrentStep(int completeStep) {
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
        if (intent != null) {
            String stringExtra = intent.getStringExtra("pushJson");
            LogUtil2.debug(this.chartTag, "push 通知栏：" + stringExtra);
            // A null or empty "pushJson" extra is only logged.
            if (StringUtils2.isNotEmpty(stringExtra)) {
                PushActionUtil.handleAccessUrl(stringExtra, null);
            }
        }
    }

    /**
     * Does nothing unless the chart container holds a KLineFragment2.
     */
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
        // The dot is hidden on a failed reply, when logged out, or when the count is blank. The
        // data is read as a String.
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
        // A userType outside 0 to 2 leaves the header unchanged.
        if (userType == 0) {
            bannerView.setVisibility(View.GONE);
            arrowImage.setVisibility(View.GONE);
            realCheckImage.setVisibility(View.VISIBLE);
            amountLayout.setBackgroundColor(ContextCompat.getColor(this, com.rynatsa.xtrendlite.R.color.color_12192E));
            creditAccountLayout.setBackgroundColor(ContextCompat.getColor(this, com.rynatsa.xtrendlite.R.color.color_12192E));
            creditTopLayout.setBackgroundColor(ContextCompat.getColor(this, com.rynatsa.xtrendlite.R.color.color_25304F));
            contentFrame.setBackgroundColor(ContextCompat.getColor(this, com.rynatsa.xtrendlite.R.color.color_25304F));
        } else if (userType == 1) {
            bannerView.setVisibility(View.GONE);
            arrowImage.setVisibility(View.VISIBLE);
            realCheckImage.setVisibility(View.GONE);
            amountLayout.setBackgroundColor(ContextCompat.getColor(this, com.rynatsa.xtrendlite.R.color.color_25304F));
            creditAccountLayout.setBackgroundColor(ContextCompat.getColor(this, com.rynatsa.xtrendlite.R.color.color_12192E));
            creditTopLayout.setBackgroundColor(ContextCompat.getColor(this, com.rynatsa.xtrendlite.R.color.color_12192E));
            contentFrame.setBackgroundColor(ContextCompat.getColor(this, com.rynatsa.xtrendlite.R.color.color_12192E));
        } else if (userType == 2) {
            bannerView.setVisibility(View.VISIBLE);
            arrowImage.setVisibility(View.GONE);
            realCheckImage.setVisibility(View.GONE);
            amountLayout.setBackgroundColor(ContextCompat.getColor(this, com.rynatsa.xtrendlite.R.color.color_12192E));
            creditAccountLayout.setBackgroundColor(ContextCompat.getColor(this, com.rynatsa.xtrendlite.R.color.color_25304F));
            creditTopLayout.setBackgroundColor(ContextCompat.getColor(this, com.rynatsa.xtrendlite.R.color.color_12192E));
            contentFrame.setBackgroundColor(ContextCompat.getColor(this, com.rynatsa.xtrendlite.R.color.color_12192E));
        }
    }

    /**
     * 处理版本更新信息，强制更新或今天尚未展示过时弹出更新弹窗。
     */
    private void handleVersionUpdate(HttpResponse response) {
        // A forced update shows even if the dialog already appeared today. Otherwise the stored
        // display date, formatted as yyyy-MM-dd with Locale.ENGLISH, must differ from today's.
        // That date is not written here.
        if (response.isSuccess() && response.getData() != null) {
            UpdateVersionObj updateVersion = ((AppVersionUpdateObj) response.getData()).getUpdateVersion();
            if (updateVersion != null) {
                String lastShowDate = SpUtils.getString(this, "key_to_update_version_dialog_display_time");
                if (updateVersion.getForceUpdate() == 1 || !new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                        .format(new Date(System.currentTimeMillis())).equals(lastShowDate)) {
                    Dialog dialog = homeHelper;
                    // No second dialog opens while the previous one is still showing.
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
        if (response.isSuccess() && response.getData() != null) {
            Object data = response.getData();
            // Data that is not a Map is ignored, and the previous accountInfo is kept.
            if (data instanceof Map) {
                accountInfo = NoviceGuide.Companion.fromMap((Map) data);
                updateNoviceGuideViews();
            }
        }
    }

    private void updateVoucherAmount() {
        if (holdManager == null) {
            return;
        }
        // Mode 2 picks from voucher amounts and the other modes from plain amounts. holdManager
        // must already have a current product.
        List<String> amounts;
        if (userType == 2) {
            amounts = holdManager.getCurrentProduct().getVoucherAmounts();
        } else {
            amounts = holdManager.getCurrentProduct().getAmounts();
        }
        // With no amounts, selectedAmount and amountIndex keep their old values, but the label is
        // still rewritten. A stored choice wins over the first amount: with amounts "10", "50",
        // "100" and "50" stored, "50" is selected. A negative index means the stored amount is no
        // longer offered.
        if (ListUtils.isNotEmpty(amounts)) {
            selectedAmount = amounts.get(0);
            if (!StringUtils2.isBlank(holdManager.getSelectedAmount())) {
                selectedAmount = holdManager.getSelectedAmount();
                amountIndex = findSelectedAmountIndex(amounts);
                // 如果找不到的话重置为 0
                if (amountIndex < 0) {
                    selectedAmount = amounts.get(0);
                    amountIndex = 0;
                }
            } else {
                amountIndex = 0;
            }
        }
        amountText3.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(selectedAmount));
    }

    /**
     * 周期列表。
     */
    private void handleCycleList(HttpResponse response) {
        if (response.isSuccess()) {
            PeriodInfo periodInfo = (PeriodInfo) response.getData();
            if (periodInfo != null && StringUtils2.isNotEmpty(periodInfo.getPeriod())) {
                // The period is a comma-separated list of cycle codes. For example, "11,12" gives
                // two cycles, each labelled from BakSourceConfig.cycleMap, so a code missing from
                // the map gets a null label.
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
                // later and is skipped when chartView is null.
                if (!cycleCode.equals(cycles[0])) {
                    applyChartFragment(createChartFragment(cycles[0], autoSelectEnabled));
                    if (chartView != null) {
                        chartView.postDelayed(new LoadTaskRunnable(this), 800L);
                    }
                }
            }
        }
    }

    private void handleBalance(HttpResponse response) {
        if (response.isSuccess()) {
            balanceInfo = (AccountSummary) response.getData();
            if (balanceInfo != null) {
                // balanceAmount is overwritten even with an empty value, while the label changes
                // only for a non-empty one. A non-empty balance must parse as a number, or
                // Double.parseDouble throws NumberFormatException.
                this.balanceAmount = balanceInfo.getBalance();
                if (StringUtils2.isNotEmpty(balanceInfo.getBalance())) {
                    balanceText.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(DecimalUtils.formatAmountFixed2(
                            DecimalUtils.formatWithPrecision(Double.parseDouble(balanceInfo.getBalance()), 2))));
                }
                // In demo mode the trade state is refreshed after every balance update.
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
        // The closed layout and the guide mask take precedence over the hint. INVISIBLE rather
        // than GONE keeps the bubble's space in the layout. The guide view is refreshed on every
        // call.
        if (closedLayout.getVisibility() == View.VISIBLE || guideMaskView.getVisibility() == View.VISIBLE) {
            tipBubble.setVisibility(View.INVISIBLE);
        } else if (hintView.getVisibility() == View.VISIBLE) {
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
        // Every bottom view is hidden first so each mode shows only its own set. A userType
        // outside 0 to 2 leaves them all hidden.
        demoInsufficientView.setVisibility(View.GONE);
        closeView.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        hintView.setVisibility(View.GONE);
        buyView.setVisibility(View.GONE);
        creditBalanceText.setVisibility(View.GONE);
        lowBalanceView.setVisibility(View.GONE);
        if (userType == 2) {
            bottomView.setVisibility(View.VISIBLE);
            creditBalanceText.setVisibility(View.VISIBLE);
            // The text pair and the analytics event depend on whether the task module is switched
            // on.
            if (ModuleSwitch.isShowTask()) {
                AnalyticsUtils.logEvent2(this, "show_task_credit_balance0_quick");
                creditBalanceText.setText(getString(com.rynatsa.xtrendlite.R.string.s6_655));
                creditGetText.setText(getString(com.rynatsa.xtrendlite.R.string.s6_656));
            } else {
                AnalyticsUtils.logEvent2(this, "show_notask_credit_balance0_quick");
                creditBalanceText.setText(getString(com.rynatsa.xtrendlite.R.string.s6_657));
                creditGetText.setText(getString(com.rynatsa.xtrendlite.R.string.s42_173));
            }
            hideBubbleTip();
        } else if (userType == 0) {
            AnalyticsUtils.logEvent2(this, "show_real_insufficient_quick");
            lowBalanceView.setVisibility(View.VISIBLE);
            closeView.setVisibility(View.VISIBLE);
        } else if (userType == 1) {
            AnalyticsUtils.logEvent2(this, "show_demo_insufficient_quick");
            lowBalanceView.setVisibility(View.VISIBLE);
            demoInsufficientView.setVisibility(View.VISIBLE);
            hideBubbleTip();
        }
    }

    /**
     * Handles the order-creation reply. The loading indicator is dismissed first, on both success
     * and failure.
     */
    private void handleOrderResult(HttpResponse response) {
        dismissLoading2();
        if (response.isSuccess()) {
            OptionTradeOrder order = (OptionTradeOrder) response.getData();
            if (order != null) {
                NoviceGuide noviceGuide = this.accountInfo;
                if (noviceGuide != null) {
                    int tradeCount = noviceGuide.getOptionTradeCount();//新手交易次数
                    // Orders with isTest 2 do not count toward the novice trade count and leave
                    // the guide status unchanged.
                    if (order.getIsTest() != 2) {
                        this.accountInfo.setOptionTradeCount(tradeCount + 1);
                        showQuickBubble(false);
                    }
                }
                if (accountInfo3 != null && order.getIsTest() != 2) {
                    accountInfo3.setOptionTradeStatus(true);
                    guideDismissed = false;
                }
                updateChartState();
                updateGuideView(false, order.getIsTest() == 2);
                createSuccessView.setVisibility(View.VISIBLE);
                // Grows the success view from half size to full size over 200 ms, pivoting on its
                // top-left corner at pixel 0,0.
                Animation scaleAnimation1 = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, 0f, 0f);
                scaleAnimation1.setDuration(200L);
                createSuccessView.startAnimation(scaleAnimation1);
                createSuccessView.showOrder(order, true);
                // 当前合约没有持仓时，展示该订单详情
                if (holdManager.getCurrentProductBuyOrders().isEmpty()) {
                    Fragment fragment = getSupportFragmentManager().findFragmentById(com.rynatsa.xtrendlite.R.id.frag_chart_container);
                    if (fragment != null && (fragment instanceof KLineFragment2)) {
                        ((KLineFragment2) fragment).setExpandOptionTradeOrderObj(order);
                    }
                    expandedOrder = order;
                    expandOrderInfoView.setVisibility(View.VISIBLE);
                    expandOrderInfoView.bindOrder(order, this);
                }
            }

            showCreateSuccess(true);

            // In modes 0 and 2 the real account is refreshed, and a voucher order ("1") also
            // reloads the vouchers for the current contract. Every other mode reloads the demo
            // account, with needRefresh set first.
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
            // Codes checked before the token check always get their own handling. The codes after
            // it are reached only when ErrorHandler does not consume the error as a token error.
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

                // Width and dim are applied to the window before show(), and the dim is cleared
                // and fullscreen set after it. Keep this order when editing.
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
                    showErrorInfo(errorMsg);
                } else if ("80816".equals(response.getErrorCode())) {
                    String errorInfo = response.getErrorInfo();
                    // When the message equals the code itself, it is blanked so the dialog does
                    // not show the bare code.
                    if ("80816".equals(errorInfo)) {
                        errorInfo = "";
                    }
                    TradeDialogUtils.showStyledDialog(this, 1,
                            getResources().getString(com.rynatsa.xtrendlite.R.string.s6_467), errorInfo,
                            getResources().getString(com.rynatsa.xtrendlite.R.string.s6_466),
                            getResources().getString(com.rynatsa.xtrendlite.R.string.s6_486),
                            new DailyRetainDialogListener(this, errorInfo),
                            new Over5OpenBindListener(this));
                    AnalyticsUtils.logEvent2(this, "show_bal_over5_ay_quick_pop");
                } else if ("80815".equals(response.getErrorCode())) {
                    AnalyticsUtils.logEvent2(this, "show_bal_less5_ay_quick_pop");
                    String errorInfo = response.getErrorInfo();
                    // Same blanking as for 80816.
                    if ("80815".equals(errorInfo)) {
                        errorInfo = "";
                    }
                    TradeDialogUtils.showStyledDialog(this, 1,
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

    /**
     * Shows the low-balance bar together with the hint and buy views, then refreshes the tip with
     * "2".
     */
    private void showLowBalanceLayout() {
        demoInsufficientView.setVisibility(View.GONE);
        closeView.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        creditBalanceText.setVisibility(View.GONE);
        lowBalanceView.setVisibility(View.VISIBLE);
        hintView.setVisibility(View.VISIBLE);
        buyView.setVisibility(View.VISIBLE);
        refreshTipVisibility("2");
    }

}
