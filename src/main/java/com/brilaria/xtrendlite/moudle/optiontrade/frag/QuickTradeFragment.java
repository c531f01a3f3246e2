package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.h_2;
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
import app.model3.NoviceGuide;
import app.model3.UnClickBubble;
import callback.DelayedRunner;
import account.AccountInfoListener;
import cyvaro.OptionUpdateCallback;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import kotlin.Unit;

/**
 * 期权交易页面
 */
public class QuickTradeFragment extends BaseFragment implements OptionUpdateCallback {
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
    NoviceGuide creditAccountData;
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
    private h_2 activityLauncher;
    private View creditMidBackLayout;
    private View depositView;
    View headerView;
    private ImageView guideAuthCloseImage;
    private View amountCreditGetView;
    com.ethanhua.skeleton.g_2 skeletonScreen;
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
    boolean hasDeposit = false;
    String selectedAmount = "";
    /**
     * This is the cycle code the chart starts with. A cycle config whose first entry differs from
     * it rebuilds the chart.
     */
    String cycleCode = "11";
    int selectedAmountIndex = 0;
    boolean enableStepGuide = true;
    int tradeMode = 0;
    String balanceAmount = "0";
    String lastSellCount = "0";
    boolean hasShownGuide = false;
    private final String cacheKey = "FRAG_TAG_PRODUCT";
    boolean hasLoaded = false;
    private MainHandler imageLoader = new MainHandler();
    List<Voucher> holdItems = new ArrayList<>();
    private List<String> amountOptions = new ArrayList<>();
    OptionGuideDlgObj balanceInfo = null;
    QuickTradeProductDlg productDialog = null;
    ViewGroup anchorView = null;
    /**
     * -1 means no moving-average indicator is selected, matching the -1 case in onMaIndexChanged.
     */
    private int anchorOffset = -1;
    boolean creditFlag2 = false;
    long lastClickTime = 0;
    String guideTrackName = null;
    int bubbleDelayMs = 0;
    int dialogType = -1;
    String lastAmountKey = "0";
    int currentGuideStep = 0;

    /**
     * 持仓列表回调
     */
    DelayedRunner delayedRunner = new DelayedRunner() {

        @Override
        public void onHoldListUpdated(List<OptionTradeOrder> netData, String selectSign) {
            LogUtil2.debug(TAG, "快捷持仓， 竖屏 callbackHoldList");
            // The hold list callback can arrive while the fragment is not attached.
            // updateHoldTabTitles calls getResources(), which needs an attached fragment, so the
            // update is dropped in that case.
            if (QuickTradeFragment.this.isAdded() && !QuickTradeFragment.this.isDetached()) {
                QuickTradeFragment.this.onHoldListUpdate(netData, selectSign);
            }
        }

        @Override
        public void onItemChanged(int i, OptionTradeOrder optionTradeOrder) {

        }

    };

    /**
     * 账户更新回调
     */
    AccountInfoListener eventCallback = new AccountInfoListener() {
        @Override
        public void onAccountInfoUpdated(AccountInfoObj currentAccount) {
            if (getActivity() != null) {
                // Account updates are applied on the UI thread because they touch views. If there
                // is no activity, the update is skipped entirely and accountInfo and balanceAmount
                // stay stale.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        accountInfo = currentAccount;
                        String voucherAmount = accountInfo.getVoucherAmount();
                        // The voucher amount is rounded to 2 decimals before being stored as the
                        // balance shown for modes 0 and 2.
                        balanceAmount = DecimalUtils.roundUpString(voucherAmount, 2);
                        // Modes 0 and 2 show this account's balance. Mode 1 is refreshed from
                        // onOptionAccountResult instead, so in mode 1 this callback only stores
                        // the values.
                        if (tradeMode == 0 || tradeMode == 2) {
                            updateTradeModeTabs();
                            refreshTradeState(false, true);
                        }
                    }
                });
            }
        }
    };

    Runnable pendingRefresh = new Runnable() {
        @Override
        public void run() {
            if (accountViewModel != null) {
                accountViewModel.queryNoviceProcessStatus("", true);
            }
        }
    };

    Runnable guideShowRunnable = new Runnable() {
        @Override
        public void run() {
            NoviceGuide noviceGuide = creditAccountData;
            if (noviceGuide != null) {
                int optionTradeCount = noviceGuide.getOptionTradeCount();
                // The repeat-buy bubble is shown only after exactly one option trade. The per-user
                // flag is written first, but without userInfo the bubble still shows and no flag
                // is saved.
                if (optionTradeCount == 1) {
                    if (userInfo != null) {
                        AppPrefs.INSTANCE.putString("key_user_quick_show_again_buy_bubble"
                                + userInfo.getUserId(), "1");
                    }
                    LogUtil2.info(TAG, "guideShowRunnable optionTradeCount=" + optionTradeCount);
                    showAgainBuyBubble();
                }
            }
        }
    };

    Runnable unClickBubbleRunnable = new Runnable() {
        @Override
        public void run() {
            NoviceGuide noviceGuide = creditAccountData;
            // This applies only to users with no option trades. Each level of guide info is
            // null-checked before the bubble's action is read.
            if (noviceGuide != null && noviceGuide.getOptionTradeCount() == 0 && creditAccountData.getGuideInfo() != null
                    && creditAccountData.getGuideInfo().getUnClickBubble() != null) {
                UnClickBubble bubble = creditAccountData.getGuideInfo().getUnClickBubble();
                PushActionUtil.jumpTo(bubble.getActionType(), null, bubble.getActionUrl(), "trade");
            }
        }
    };

    int lastSelectedPosition = -1;

    private void onNoviceGuideResult(HttpResponse response) {
        if (response.isSuccess() && response.getData() != null) {
            Object data1 = response.getData();
            // Only a Map payload is accepted. Any other shape is ignored and the previous
            // creditAccountData is kept.
            if (!(data1 instanceof Map)) {
                return;
            }
            creditAccountData = NoviceGuide.FACTORY.create((Map) data1);
            updateNoviceGuideViews();
        }
    }

    private void onCycleConfigResult(HttpResponse response) {
    if (response.isSuccess()) {
        PeriodInfo periodInfo = (PeriodInfo) response.getData();
        if (periodInfo != null) {
            // An empty or missing period leaves both the cycle list and the chart untouched.
            if (!StringUtils2.isNotEmpty(periodInfo.getPeriod())) {
                return;
            }
            // The period is a comma-separated list of cycle codes, for example "11,12,10", which
            // gives three cycles. The first code is the one compared against the current chart.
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
                this.setChartFragment(fragment2);

                if(bottomLayout != null) {
                    // The refresh runs 800 ms later rather than right away. It is posted only if
                    // bottomLayout has already been inflated.
                    bottomLayout.postDelayed(new RefreshRunnable(this), 800);
                }
            }
        }
    }
}

    private void updateChartGuideInfo() {
        // The chart guide info is shown when the selected amount is reported as insufficient.
        boolean guideInsufficient = this.isAmountInsufficient();
        Fragment fragment = this.getChildFragmentManager().findFragmentById(com.rynatsa.xtrendlite.R.id.frag_chart_container);
        // Nothing happens unless the chart container currently holds a KLineFragment2. The
        // instanceof check also rules out null.
        if (fragment != null && fragment instanceof KLineFragment2) {
            KLineFragment2 kLineFragment = (KLineFragment2) fragment;
            kLineFragment.setShowGuideInfo(guideInsufficient);
        }
    }

    private void onOptionAccountResult(HttpResponse response) {
        if (response.isSuccess()) {
            optionAccount = (AccountSummary) response.getData();
            if (optionAccount != null) {
                lastSellCount = optionAccount.getBalance();
                // This mirrors the account callback: the option account balance goes into
                // lastSellCount every time, but the tabs and trade state are redrawn only while
                // tradeMode is 1.
                if (tradeMode == 1) {
                    this.updateTradeModeTabs();
                    this.refreshTradeState(false, true);
                }
            }
        }
    }

    private void updateMidCashbackEntrance() {
        if (creditMidBackLayout != null) {
            boolean showMidCashbackEntrance = ModuleSwitch.isShowMidCashbackEntrance();
            if (showMidCashbackEntrance) {
                creditMidBackLayout.setVisibility(View.VISIBLE);
                // The analytics event is logged on every call that shows the entrance, not just
                // the first one.
                AnalyticsUtils.logEvent2(getContext(), "show_deposit_credit_back");
            } else {
                creditMidBackLayout.setVisibility(View.GONE);
            }
            // The scroll arrow is updated after the visibility change, so it reflects whether the
            // entrance now takes up space.
            this.updateScrollArrow();
        }
    }

    private void onProductListResult(HttpResponse response) {
        // The skeleton is hidden before the success check, so a failed request does not leave the
        // placeholder on screen.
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
        int tryCnt = 0;
        int jMum = 0;
        int noMum = 0;
        if (ListUtils.isNotEmpty(list)) {
            // Every non-null order lands in exactly one tab: isTest 2 counts as demo first, then
            // isJuan "1" as credit, and the rest as plain buy. For example, orders {isTest 2},
            // {isJuan "1"}, {plain} give one count each. Null items are skipped.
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
        // The count is appended only when it is non-zero, so a tab reads "Title(2)" or just
        // "Title", never "Title(0)".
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
        // msg.obj carries the cycle code and must be non-null. Codes without a matching analytics
        // event still switch the chart.
        String cycle = msg.obj.toString();
        if ("11".equals(cycle)) {
            AnalyticsUtils.logEvent2(getContext(), "click_time_quick_1s");
        } else if ("12".equals(cycle)) {
            AnalyticsUtils.logEvent2(getContext(), "click_time_quick_5s");
        } else if ("10".equals(cycle)) {
            AnalyticsUtils.logEvent2(getContext(), "click_time_quick_1m");
        } else if ("2".equals(cycle)) {
            AnalyticsUtils.logEvent2(getContext(), "click_time_quick_5m");
        }
        // A new chart starts with no indicator chosen, so the index goes back to -1. The label
        // returns to "SMA" in the same muted color that the -1 case uses.
        anchorOffset = -1;

        amountText2.setText("SMA");
        amountText2.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.color_9096bb_or_707479));
        // 重新设置 K 线图
        KLineFragment2 fragment2 = this.createChartFragment(cycle, enableStepGuide);
        this.setChartFragment(fragment2);
        if(bottomLayout != null) {
            // As with a config change, the refresh is delayed 800 ms and skipped when bottomLayout
            // is not inflated.
            bottomLayout.postDelayed(new DelayedRefreshRunnable(this), 800);
        }

        return false;
    }

    private boolean isGuideActive() {
        // -1 means no guide overlay step is active. An open product dialog also counts as an
        // active guide.
        if (GuideOverlayHelper.currentGuideStep != -1) {
            return true;
        }
        return productDialog != null && productDialog.isDialogShowing();
    }

    private Unit onMaIndexChanged(Integer value) {
        anchorOffset = value;
        // -1 greys the label but keeps its text and clears the chart index with "-100". 0, 1 and 2
        // select MA, EMA and BOLL, with 0 labelled "SMA". Any other value is stored in
        // anchorOffset and changes nothing else.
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
}
