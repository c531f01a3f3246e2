package com.brilaria.xtrendlite.moudle.optiontrade.frag;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.h_2;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.entity.PopupListObj;
import com.brilaria.xtrendlite.moudle.holdorder.utils.AccountInfoManager;
import com.brilaria.xtrendlite.moudle.me.vm.MeViewModel;
import com.brilaria.xtrendlite.moudle.nav.NoviceGiftIcon;
import com.brilaria.xtrendlite.moudle.notice.util.GuideStepApi;
import com.brilaria.xtrendlite.moudle.optiontrade.beautychart.frag.KLineFragment2;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.QuickTradeProductDlg;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.VisitorRewardDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.GuideBubbleObj;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.CreditInfo;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.PercentPointConfig;
import com.brilaria.xtrendlite.moudle.optiontrade.view.OptionTradeLevelsSelectView;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.HoldPositionManager;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.NoviceGuideStore;
import com.brilaria.xtrendlite.moudle.optiontrade.vm.OptionTradeViewModel;
import com.brilaria.xtrendlite.moudle.optiontrade.OptionTradeManager;
import com.brilaria.xtrendlite.moudle.me.vm.NoviceGuideBubbleVm;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.trade.entity.AccountInfoObj;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import com.brilaria.xtrendlite.view.UnderLineTextView;
import com.brilaria.xtrendlite.view.rvnesthsv.CustomHorizontalScrollView;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;
import app.redpoint.ConfigHolder;
import app.model3.NoviceGuide;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import listeners.AccountInfoListener;
import app.prefs.LogUtil2;
import tasks.DelayedRunner;
import cyvaro.OptionUpdateCallback;

/**
 * 快速交易
 */
public class QuickTradeFragment extends BaseFragment implements OptionUpdateCallback {
    private MeViewModel userViewModel;
    NoviceGuideBubbleVm accountViewModel;
    boolean hasDeposit = false;

    List<PopupListObj.PopupObj> popupList;
    private PopupListObj.PopupObj popupObj;

    private ImageView closeIcon;
    private TextView detailText;

    TextView creditBalanceMsgText;

    private h_2 activityLauncher;
    private UserInfo userInfo;
    private CreditInfo amountSource;
    OptionTradeViewModel optionTradeViewModel;

    private TextView accountBalanceText;
    private TextView accountTypeText;
    private MsgTipBubbleLayout tipBubble;
    OptionTradeManager optionTradeManager;
    AccountInfoObj accountInfo;
    Optional optional;
    String selectedAmount = "";
    int selectedAmountIndex2;
    String cycleCode = "11";
    boolean enableStepGuide = true;
    VisitorRewardDialog registerGuideDlg;
    OptionTradeLevelsSelectView levelsSelectView;
    int tradeMode = 0;// 0:交易，1:模拟，2:信用

    String balanceAmount = "0"; //信用金额
    String lastSellCount = "0"; // 模拟金额

    private TextView balanceErrorText;

    TradeProduct tradeProduct;

    View actionView;
    OptionTradeOrder bubbleObj;
    TextView buyPriceText;
    TextView sellPriceText;
    TextView profitPercentText;
    TextView hintText;
    TextView lossPercentText;
    TextView balanceText;

    View rootView;
    private GuideBubbleObj pendingGuideObj;
    int dialogType;
    private TextView marketHintText;

    View guideMaskView;
    String lastAmountKey;
    private MsgTipBubbleLayout tipBubbleLayout;

    private RelativeLayout bottomLayout;
    private List<String> amountOptions;
    private TextView amountText;
    private TextView balanceLabel;
    private TextView amountTextSecond;
    private View amountCreditGetView;
    private View contentView;
    private UnderLineTextView buyTab;
    private UnderLineTextView demoAccountTab;
    private UnderLineTextView creditAccountTab;

    private ImageView creditIconImage;
    private View creditMidBackLayout;

    CustomHorizontalScrollView chartScrollView;
    private String cachedValue;
    private Timer refreshTimer;

    NoviceGuide creditAccountData;

    QuickTradeProductDlg productDialog;

    private void refreshTradeData(String tag) {
        // Nothing is refreshed, including the chart, until the view model exists.
        if (optionTradeViewModel == null) {
            return;
        }
        NoviceGiftIcon.showNoviceGift(getActivity(),"17");
        // Logged out: the view is reset and none of the account loads below run.
        if (!TradeHelper.isLoggedIn(getContext())) {
            resetOnLoginChange(false);
        } else {
            userInfo = TradeHelper.getUserInfo(getContext());
            // The visitor reward dialog is only for logged-out users, so it is closed once logged
            // in.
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
                optionTradeViewModel.refreshProductData(tradeProduct.getContract());
            }
            if (userViewModel != null) {
                userViewModel.refreshRedDot(String.valueOf(ConfigHolder.INSTANCE.getRedDotKey()));
            }
            scheduleRefresh(false);
            loadPopupList();
        }
        // Runs whether or not the user is logged in.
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
        if (tradeProduct == null) {
            return;
        }
        // When switching product, a product whose trade mode is set must match the account: demo
        // (tradeMode 1) only shows product mode "2", every other account only shows "1". An empty
        // product mode skips this check, and closed products ("2" in isClosed) also hide the bar.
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
        // Profit rate is shown as a percentage, e.g. 0.85 becomes 85. The loss side below is
        // always a fixed 100 percent.
        profitPointList.add(new PercentPointConfig(true, DecimalUtils.multiply(percent, "100"), String.valueOf(tradeProduct.getStopProfitPoint())));
        List<PercentPointConfig> lossPointList = new ArrayList<>();
        lossPointList.add(new PercentPointConfig(true, "100", String.valueOf(tradeProduct.getStopLossPoint())));

        // Losing side of the rate, e.g. profitRate 0.85 gives 0.15. A value that does not parse
        // falls back to the 0.0 passed in.
        double reversePercentValue = NumberUtils.toDouble(DecimalUtils.subtract("1", tradeProduct.getProfitRate()), 0.0);
        String amount = selectedAmount;
        // 从产品信息取profitRate
        levelsSelectView.setDataListAndSelectIndex(profitPointList, lossPointList, 0, 0,// 止盈选择，止损选择
                DecimalUtils.parse(amount),
                reversePercentValue,
                tradeProduct.getStopProfitPoint(), tradeProduct.getStopLossPoint(), balanceErrorText.getVisibility() == View.VISIBLE);
    }

    private String getCurrentVolume() {
        String volume = "0";
        if (tradeMode == 1) { // 模拟账户
            volume = lastSellCount;
        } else if (tradeMode == 0) { // 交易账户
            volume = getFreeMargin();
        } else if (tradeMode == 2) { // 信用
            volume = balanceAmount;
        }
        // Balance of the account in use, rounded to 2 decimals. Any mode other than 0, 1 or 2
        // yields "0".
        return DecimalUtils.round(volume, 2);
    }

    private void updateStepGuideVisibility(boolean forceHide, boolean clearLastStep) {
        if (guideMaskView == null) {
            return;
        }
        if (forceHide) {
            guideMaskView.setVisibility(View.GONE);
            return;
        }
        // Any active guide step (not -1) hides the mask, so two guides never overlap.
        if (currentGuideStep != -1) {
            guideMaskView.setVisibility(View.GONE);
            return;
        }
        if (TradeHelper.isLoggedIn(getContext())) {
            if (shouldShowBuyBubble() && actionView.getVisibility() == View.VISIBLE) {
                guideMaskView.setVisibility(View.VISIBLE);
                return;
            }
            guideMaskView.setVisibility(View.GONE);
            if (clearLastStep) {
                // Saves guide model 2 only when logged in and the buy bubble is not being shown.
                NoviceGuideStore.INSTANCE.saveGuideModel(getContext(), 2);
            }

        } else {
            guideMaskView.setVisibility(View.GONE);
        }
    }

    private String getTradeTypeLabel() {
        // Label for tradeMode 1 and any value not handled below.
        String typeText = getResources().getString(R.string.s6_473);
        if (tradeMode == 2) {
            typeText = getResources().getString(R.string.s6_679);
        } else if (tradeMode == 0) {
            typeText = getResources().getString(R.string.s6_284);
        }
        return typeText;
    }

    private void updateRegisterGuide() {
        if (!TradeHelper.isLoggedIn(getContext())) {
            if (registerGuideDlg != null && registerGuideDlg.isShowing()) {
                registerGuideDlg.refresh();
            } else if (registerGuideDlg == null && "QUICK".equals(NoviceGiftIcon.getCheckTag())) {
                registerGuideDlg = VisitorRewardDialog.companion.newInstance(false, true, false,17);
                registerGuideDlg.setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        registerGuideDlg = null;
                    }
                });
                registerGuideDlg.show(getChildFragmentManager(), "optionRegisterGuideDlg");

            }
        } else {
            // The dismiss listener set above clears the field.
            if (registerGuideDlg != null) {
                registerGuideDlg.dismiss();
            }
        }
    }

    DelayedRunner delayedRunner;

    AccountInfoListener eventCallback;

    int currentGuideStep;

    private void scheduleRefresh(boolean isFirstEnter) {
        // Removing the pending callback first means repeated calls collapse into a single run one
        // second after the last call.
        bottomLayout.removeCallbacks(pendingRefresh);
        bottomLayout.postDelayed(pendingRefresh, 1000);
    }

    Runnable pendingRefresh;

    int bubbleDelayMs;

    private String getDefaultAmount() {
        String defaultAmount = "0";
        // Default stake is the last voucher amount if any exist, else the credit amount, else "0".
        if (tradeProduct != null && ListUtils.isNotEmpty(tradeProduct.getVoucherAmounts())) {
            defaultAmount = tradeProduct.getVoucherAmounts().get(tradeProduct.getVoucherAmounts().size() - 1);
        } else if (amountSource != null) {
            defaultAmount = NumberUtils.formatOrDefault(amountSource.getAmount(), "0");
        }
        return defaultAmount;
    }

    private void onProductListLoaded(List<TradeProduct> tradeProductList) {
        if (tradeProductList == null || tradeProductList.isEmpty()) {
            return;
        }
        // Finds the earliest start time among closed products so the list can be reloaded when the
        // first of them opens.
        for (TradeProduct tradeProduct : tradeProductList) {
            // 只取闭市产品的最早开盘时间
            if ("2".equals(tradeProduct.getIsClosed())) {
                String openTime = tradeProduct.getStartTime();
                if (cachedValue == null) {
                    cachedValue = openTime;
                } else {
                    // Start times that do not parse count as 0.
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
            if (refreshTimer == null) {
                refreshTimer = new Timer();
            }
            long currentTimeMillis = System.currentTimeMillis();
            long delayMillis = splitTime - currentTimeMillis;
            // Only open times still in the future are scheduled. A time already passed schedules
            // nothing.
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
        // The manager's list is cleared and refilled in place rather than replaced, so anything
        // already holding that list sees the new products.
        optionTradeManager.getProductList().clear();
        LogUtil2.error(TAG, "tradeProductList =" + tradeProductList);
        optionTradeManager.getProductList().addAll(tradeProductList);

        // With a product already selected, it is swapped for the fresh object with the same
        // contract. The early return keeps the current amount, chart type and cycle instead of
        // rebuilding them as on first load.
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
                // Resubscribes market data 800 ms later, after the product swap above.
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

        // First load with nothing selected picks the first product in the list.
        tradeProduct = tradeProductList.get(0);
        showBuyBubbleIfNeeded();
        optionTradeManager.setCurrentProduct(tradeProduct);

        optional = tradeProduct.getOptional4OptionTrade();


        //chart
        setChartFragment(createChartFragment(cycleCode, true));
        if (bottomLayout != null) {
            // Position cache refresh and hold list fetch are delayed 800 ms after the chart and
            // socket are set up.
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
        amountText.setText(CurrencyUtil.INSTANCE.formatAmount(selectedAmount));
        if (amountTextSecond != null) {
            amountTextSecond.setText(CurrencyUtil.INSTANCE.formatAmount(selectedAmount));
        }
        refreshTradeState(true, false);
        optionTradeViewModel.refreshProductData(tradeProduct.getContract());
        optionTradeViewModel.loadVouchers(tradeProduct.getContract());
        // Seeds the sell price from the product so prices show before the first market update
        // arrives.
        optional.setSellone(tradeProduct.getSell());
        optionTradeManager.updateNearOrders(optional);
        updateProfitDisplay(tradeProduct.getSell(), true);
        refreshViewState();
    }


    private void updateProfitDisplay(String sell, boolean isUpdateBtnPrice) {
        if (tradeProduct == null) {
            return;
        }
        if (isUpdateBtnPrice) {
            buyPriceText.setText(sell);
            sellPriceText.setText(sell);
        }
        if (tradeProduct != null) {
            // E.g. profitRate 0.85 is shown as "+85%".
            String profit = DecimalUtils.multiply(tradeProduct.getProfitRate(), "100");//计算盈利率
            profit = "+" + DecimalUtils.stripTrailingZeros(profit) + "%";
            // Expected profit is rate times stake, e.g. 0.85 × 100 = 85. Trailing zeros are
            // stripped before currency formatting.
            String hint = DecimalUtils.multiply(tradeProduct.getProfitRate(), selectedAmount);//计算盈利金额
            hint = DecimalUtils.stripTrailingZeros(hint);
            hint = CurrencyUtil.INSTANCE.formatAmount(hint);
            String balance = selectedAmount;
            balance = CurrencyUtil.INSTANCE.formatAmount(balance);
            profitPercentText.setText(profit);
            lossPercentText.setText(hint);
            // Loss is always the whole stake, matching the fixed 100 percent loss level.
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
        if (tradeProduct != null) {
            List<String> amounts;
            if (tradeMode == 2) {
                amounts = tradeProduct.getVoucherAmounts();
            } else {
                amounts = tradeProduct.getAmounts();
            }
            // Resets the selection to the first amount of the list for the current mode. An empty
            // list leaves the previous amount in place.
            if (ListUtils.isNotEmpty(amounts)) {
                selectedAmount = amounts.get(0);
                selectedAmountIndex2 = 0;
            }
            amountText.setText(CurrencyUtil.INSTANCE.formatAmount(selectedAmount));
            if (amountTextSecond != null) {
                amountTextSecond.setText(CurrencyUtil.INSTANCE.formatAmount(selectedAmount));
            }
            optionTradeManager.setSelectedAmount(selectedAmount);
            refreshTradeState(true, false);
        }
    }

    private void reportStep(int completeStep, int currentStep) {
        // A negative currentStep means there is no step to report, so only the bubble save below
        // runs.
        if (currentStep >= 0) {//判断是否指定step
            HashMap<String, String> map = new HashMap<>();
            map.put("step", String.valueOf(currentStep));
            map.put("strong", "1");

            map.put("deviceType", "1");
            String url = SchemeRouter.buildSchemeUrl("optionTradeRR", map);
            if (isNewGuideFlow()) {
                // In the new guide flow, finishing step 4 reports an empty URL instead of the step
                // scheme.
                if (currentStep == 4) {
                    GuideStepApi.INSTANCE.reportGuideStep("");
                } else {
                    GuideStepApi.INSTANCE.reportGuideStep(url);
                }
            } else {
                // Account kinds 1 and 3 keep the step locally. Kind 2 sends it through
                // GuideStepApi, and at step 4 it also marks the guide status and stores the
                // protocol locally.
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
        // The bubble key is built from the step, e.g. completeStep 2 saves "B-a-2-1". Step 4 is
        // saved only once the trade count is non-zero, and steps of 0 or below are never saved.
        if (completeStep != 4 || creditAccountData.getOptionTradeCountValue() != 0) {
            if (completeStep > 0) {
                accountViewModel.saveNoviceBubble("B-a-" + completeStep + "-1");
            }
        }
    }

    /**
     * Returns the index of the first entry equal to selectedAmount, or -1 for a null or empty list
     * or no match.
     */
    private int indexOfSelectedAmount(List<String> amounts) {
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
        HashMap<String, String> map = new HashMap<>();
        map.put("step", String.valueOf(currentGuideStep));
        map.put("strong", "1");
        map.put("deviceType", "1");
        String url = SchemeRouter.buildSchemeUrl("optionTradeRR", map);
        if (isNewGuideFlow()) {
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


    /**
     * Maps the furthest saved bubble to the next guide step, checking the highest first: B-a-1-1
     * gives 2, B-a-2-1 gives 3, B-a-3-1 gives 4, B-a-4-1 gives 0 (guide done), and no bubble gives
     * 1.
     */
    private int getCurrentStepIndex() {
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
        // getResources() throws on a fragment that is not attached, so tab and label updates stop
        // here.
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
            accountBalanceText.setTextColor(ContextCompat.getColor(accountBalanceText.getContext(), getBalanceTextColor()));
        }
        accountTypeText.setText(getTradeTypeLabel());
        String acctCurrency = AppSettings.getInstance().getCurrency();
        // Shows the balance of the current mode in the app-wide currency.
        String balanceText = CurrencyUtil.INSTANCE.formatWithCurrency(acctCurrency, DecimalUtils.format(getCurrentVolume()));

        accountBalanceText.setText(balanceText);
    }
}
