package com.brilaria.xtrendlite.moudle.optiontrade.act;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import cyvaro.OptionUpdateCallback;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.app.OrderBeforeCache;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.PopupListObj;
import com.brilaria.xtrendlite.entity.trade.CompensationObj;
import com.brilaria.xtrendlite.entity.trade.OrderBeforeMsgObj;
import com.brilaria.xtrendlite.moudle.cashin.dialog.CashInMethodDialog;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.holdorder.utils.AccountInfoManager;
import com.brilaria.xtrendlite.moudle.nav.NoviceGiftIcon;
import com.brilaria.xtrendlite.moudle.optiontrade.OptionTradeManager;
import com.brilaria.xtrendlite.moudle.optiontrade.adapter.CycleAdapter2;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.CompensationDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.OptionTradeLevelsDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.VisitorRewardDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.AccountSummary;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.CreditInfo;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.GiftInfo;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.GuideInfo;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.ShowFlag;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.Voucher;
import com.brilaria.xtrendlite.moudle.optiontrade.frag.ActivityTabFragment;
import com.brilaria.xtrendlite.moudle.optiontrade.frag.OptionTradeHistoryFragment;
import com.brilaria.xtrendlite.moudle.optiontrade.frag.TaskCenterFragment;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionGuideHelper;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionTradeCloseDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionTradeGuide;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionTradeQaDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionTradeTracker;
import com.brilaria.xtrendlite.moudle.optiontrade.view.OptionTradeAmoutSelectView;
import com.brilaria.xtrendlite.moudle.optiontrade.view.OptionTradeVoucherView;
import com.brilaria.xtrendlite.moudle.optiontrade.vm.OptionTradeViewModel;
import com.brilaria.xtrendlite.moudle.trade.utils.OrderWarningHelper;
import com.brilaria.xtrendlite.moudle.utils.AmountFormatter;
import com.brilaria.xtrendlite.moudle.utils.PopupDialogUtils;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.WindowUtils;
import com.brilaria.xtrendlite.tools.glideutil.MainHandler;
import com.brilaria.xtrendlite.trade.entity.AccountInfoObj;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.view.widget.DragLayoutAutoSide;
import com.brilaria.xtrendlite.view.widget.RedRadioButton;
import app.listener2.TradeViewControl;
import java.util.ArrayList;
import java.util.List;
import app.prefs.LogUtil2;

/**
 * 期权快捷交易主页面
 */
public class OptionTradeMainAct extends BaseActivity implements View.OnClickListener, OptionUpdateCallback, TradeViewControl {

    public static final String QUICK_TRADE_TYPE = "QUICK";
    public static final String QUICK_SOURCE = "QUICK";
    public static final String TAB_MARKET = "MARKET";
    public static final String TAB_TASK = "TASK";
    public static final String TAB_ACTIVITY = "ACTIVITY";
    public static String SOURCE_PAGE_PUSH_KEY = "SOURCEPAGE_PUSH";
    public static String SOURCE_PAGE_KEY = "sourcePage";

    public static final int REQUEST_CODE_B = 291;
    private CreditInfo creditInfo;
    View bannerView;
    private PopupListObj.PopupObj firstPopup;
    View chartView;
    View contentView;
    TextView statusText;
    TextView taskTabButton;
    RadioGroup tabGroup;
    TextView tvHint;
    CycleAdapter2 cycleAdapter;
    RadioButton optionTabButton;
    RedRadioButton historyTabButton;
    RedRadioButton taskTabRadio;
    //当前产品信息
    TradeProduct currentProduct;
    private TextView balanceText;
    OptionTradeViewModel optionTradeViewModel;
    private TextView profitText;
    private TextView balanceText2;
    int amountIndex;
    AccountInfoObj accountInfo2;
    View buyPriceView;
    //引导dialog
    OptionGuideHelper guideHelper;
    private TintLinearLayout containerLayout;
    OptionTradeAmoutSelectView amountSelectView;
    OptionTradeManager holdManager;
    // 当前订单
    OptionTradeOrder currentOrder;
    private String errorMsg;
    VisitorRewardDialog guideDialog3;
    RedRadioButton activityRadio;
    private CashInMethodDialog cashInDialog;
    AccountSummary balanceInfo;
    private DragLayoutAutoSide dragLayout;
    private LinearLayout bottomLayout;
    private String amountText2;
    HttpResponse<ShowFlag> holdListRequest;
    private GiftInfo giftModel;
    private UserInfo userInfo;
    View kLineView;
    View buyButtonView;
    TextView amountText3;
    ImageView arrowImage2;
    TextView balanceErrText;
    View contentView3;
    View currentProductView;
    private OptionTradeLevelsDialog levelsDialog;
    ImageView currentProductImage;
    String logTag = OptionTradeMainAct.class.getSimpleName();
    boolean showSpSlLine = true;
    Context context = this;
    String selectedAmount = "";
    String defaultAmount = "0";
    String balanceAmount = "0";
    private int currentTabId = 0;
    // 被拒绝切换时点击的 Tab
    private int defaultAmountIndex = 0;
    /**
     * "11" is the default cycle code, the same code onIntervalSelected logs as the 1-second cycle.
     */
    String cycleCode = "11";
    int currentTradeMode = 0;
    boolean needRefresh = false;
    // 2：代金券模式
    int userType = 0;
    private List<String> amountList = new ArrayList<>();
    List<Voucher> positionList = new ArrayList<>();
    GuideInfo guideObj = null;
    boolean guideDismissed = false;
    boolean guideLocked = false;
    private MainHandler delayHandler = null;
    public boolean networkEnabled = true;
    private int lastSelectedPosition = -1;
    private String pendingProductCode = null;
    private int retryCount = 0;
    private boolean configLoaded = false;
    private final String chartTag;
    boolean fromHomeQuick;
    int guideStep;
    int guideStep2;

    private void handleOrderResponse(HttpResponse response) {
        if (response.isSuccess()) {
            // During guide step 10 the successful response is only stored in holdListRequest and
            // no dialog or pending-order update happens. Failed responses are ignored in every
            // case.
            if (OptionTradeGuide.currentStep == 10) { //处于引导流程中
                holdListRequest = response;
                return;
            }
            if (!TradeHelper.isLoggedIn(context)) return;
            boolean isReal = true;
            if (response.getData() != null && ((ShowFlag) response.getData()).isShow()) {  //展示弹窗
                if (currentOrder != null) {
                    if (levelsDialog != null) {
                        levelsDialog.updateOrder(currentOrder);
                    }
                    CompensationObj compensationModel = currentOrder.getCompensationModel();
                    // isTest 2 marks a simulated order. The branch at the end then reloads
                    // simulation data instead of refreshing the real account. When currentOrder is
                    // null, isReal stays true and the real account is refreshed.
                    if (currentOrder.getIsTest() == 2) {
                        isReal = false;
                    }
                    if (compensationModel != null) {
                        //补偿
                        LogUtil2.error(logTag, "亏损补偿快捷模式弹框");
                        // Only the non-compensation branch removes currentOrder from the pending
                        // list; a compensated order stays queued.
                        new CompensationDialog(this, currentOrder).show(new DialogQueueDismissListener(this));
                    } else {
                        LogUtil2.error(logTag, "以前的流程!!!");
                        new OptionTradeCloseDialog(this, currentOrder, userType).show(dialog -> onGuideDialogDismiss(dialog));
                        // Drop the order just shown and move to the head of the queue. If the
                        // queue becomes empty, currentOrder keeps pointing at the removed order.
                        holdManager.getPendingOrders().remove(currentOrder);
                        if (ListUtils.isNotEmpty(holdManager.getPendingOrders())) {
                            currentOrder = (OptionTradeOrder) holdManager.getPendingOrders().get(0);
                            optionTradeViewModel.setCurrentOrder(currentOrder);
                        }
                    }
                }
                LogUtil2.error(logTag, "展示弹窗");
                if (isReal) { //真金单
                    AccountInfoManager.getInstance().refreshIfDisconnected();
                    LogUtil2.error(logTag, "展示弹窗===真实单子");
                } else {
                    needRefresh = true;
                    optionTradeViewModel.loadUserSimulation();
                    LogUtil2.error(logTag, "展示弹窗===模拟单子");
                }
            } else {
                if (currentOrder != null) {
                    holdManager.getPendingOrders().remove(currentOrder);
                    if (holdManager.getPendingOrders().size() > 0) {
                        currentOrder = (OptionTradeOrder) holdManager.getPendingOrders().get(0);
                        optionTradeViewModel.setCurrentOrder(currentOrder);
                    }
                }
            }
        }
    }

    /**
     * 金额选择回调
     */
    private void onAmountSelected(Object item, View view, int position) {
        String amount = selectedAmount = (String) item;
        // The trade manager and the amount text both follow the pick. The price is refreshed only
        // when a product is loaded.
        holdManager.setSelectedAmount(amount);
        amountIndex = position;
        amountText3.setText(AmountFormatter.INSTANCE.formatAmount(selectedAmount));
        refreshTradeState(true, false);
        TradeProduct product = currentProduct;
        if (product != null) {
            updateSellPrice(product.getSell(), false);
        }
        amountSelectView.setVisibility(View.GONE);
        // At guide step 6, picking an amount advances the guide to the next step.
        if (OptionTradeGuide.currentStep == 6) {
            OptionTradeGuide.showNextGuideStep(this, (ViewGroup) findViewById(R.id.rel_optiontrade_guide));
        }
    }

    /**
     * 重置页面状态
     */
    private void resetState() {
        guideStep = -1;
        currentProduct = null;
        selectedAmount = null;
        amountIndex = 0;
        guideStep2 = 0;
        guideLocked = false;
        guideDismissed = false;
        accountInfo2 = null;
        defaultAmount = "0";
        balanceAmount = "0";
        currentTabId = 0;
        cycleCode = "11";
        currentTradeMode = 0;
        balanceInfo = null;
        creditInfo = null;
        firstPopup = null;
        positionList.clear();
        guideObj = null;
        guideDialog3 = null;
        // The pending-order queue is reset along with the page fields, and every open close-order
        // dialog is dismissed.
        holdManager.reset();
        userInfo = null;
        userType = 0;
        pendingProductCode = null;
        defaultAmount = "0";
        OptionTradeCloseDialog.dismissAll(OptionTradeCloseDialog.dialogList);
        OptionTradeGuide.clearGuide((ViewGroup) findViewById(R.id.rel_optiontrade_guide));
        // taskTabRadio being non-null is used as the sign that the views were bound, including the
        // three balance texts below.
        if (taskTabRadio != null) {//确保只有在初始化过后才执行
            balanceText2.setText("");
            balanceText.setText("");
            profitText.setText("");
            taskTabRadio.setNumberDot(false, "");
        }
        retryCount = 0;
        // A reset always returns the user to the option tab from the task, history or activity
        // tab.
        if (tabGroup != null) {
            if ((tabGroup.getCheckedRadioButtonId() == R.id.optiontrade_tab_task)
                    || (tabGroup.getCheckedRadioButtonId() == R.id.optiontrade_tab_history)
                    || (tabGroup.getCheckedRadioButtonId() == R.id.optiontrade_tab_activity)
            ) {
                optionTabButton.setChecked(true);
            }
        }
    }

    /**
     * 根据当前的可用金额，更新余额不足提示
     *
     * @param userTypeChange 用户类型是否变化
     */
    private void updateBalanceWarning(boolean userTypeChange) {
        if (!TradeHelper.isLoggedIn(context)) {
            hidePanels();
            return;
        }
        // selectedAmount and getTabValue() must be numeric strings or parseDouble throws; null
        // falls back to "0". With a selected amount of "50" and a tab value of "20", 50 > 20 shows
        // the insufficient-balance text.
        double buyPrice = Double.parseDouble(StringUtils.getStringOrDefault(this.selectedAmount, "0"));
        // 代金券模式下，选中的金额必须在产品的代金券金额列表中
        if (userType == 2) {
            // In voucher mode an amount outside the product's voucher list is not checked against
            // the balance. The amounts are rebuilt and the method returns before updateStepState.
            boolean isVoucherEligible = isVoucherAmount(StringUtils.getStringOrDefault(this.selectedAmount, "0"));
            if (!isVoucherEligible) {
                refreshAmounts();
                balanceErrText.setVisibility(View.GONE);
                return;
            }
        }
        if (buyPrice > Double.parseDouble(StringUtils.getStringOrDefault(getTabValue(), "0"))) {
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
            // This is an exact string match, so "10" and "10.0" are different amounts. A null
            // product or an empty voucher list always gives false.
            return currentProduct.getVoucherAmounts().contains(selectAmount);
        }
        return false;
    }

    private boolean onExitQuickMode(Message msg) {
        AnalyticsUtils.logEvent2(this, "confirm_dialog_exit_quick_mode_trade");
        // Subscribed market codes are cleared before leaving quick mode.
        MarketSocketManager.getInstance().clearCodes();
        onBackAction();
        return false;
    }

    private void placeOrder(boolean up) {
        // These early returns happen before the loading dialog of this method is shown.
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
        // Voucher orders are sent with user type 0 plus the voucher ids, and the last argument
        // marks them as voucher orders. amountList is a reused field, so it is cleared above
        // before each call.
        if (tradeUserType == 2) {
            // 代金券模式，收集所有代金券的 id
            for (Voucher voucher : positionList) {
                amountList.add(voucher.getVoucherId());
            }
            tradeUserType = 0;
        }
        // Direction code: "2" for up, "1" for down. The chosen cycle comes from the adapter's
        // selected position.
        optionTradeViewModel.createOrder(currentProduct.getContract(), selectedAmount, up ? "2" : "1", tradeUserType, cycleAdapter.getItem(cycleAdapter.getSelectPos()), amountList, userType == 2);
    }

    private void onGuideDismissed(DialogInterface dialog) {
        // Clearing guideHelper here lets a new guide dialog be created later.
        guideHelper = null;
        refreshTradeState(false, false);
        updateGuideView(false, false);
    }

    private void advanceGuide(boolean endStep) {
        if (endStep) {
            finishGuideSteps();
        } else {
            refreshAmounts();
            hidePanels();
            // Guide step 1 starts here. Other methods check currentStep (6, 10, -1) to decide
            // guide behaviour.
            OptionTradeGuide.currentStep = 1;
            setMode(1);
            // Deferred through post so step 1 is drawn after the mode and panel changes above have
            // reached the views.
            arrowImage2.post(new Runnable() {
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
        // A closed product shows its dialog and stops here, before any loading is shown.
        if (showTerminatedProductDialog())
            return;
        showLoadingCancelable(null, true, false);
        OrderBeforeMsgObj info = OrderBeforeCache.getInstance().getOrderBeforeData();
        if (info != null) {
            // Continuing the warning places the order. Confirming the warning only dismisses the
            // loading dialog shown above.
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
        // isClosed "2" marks a closed product. The message shows the contract and its start and
        // end times, with empty text for missing values.
        if (currentProduct != null && "2".equals(currentProduct.getIsClosed())) {
            String msg = String.format(getString(R.string.s9_184), StringUtils2.orEmpty(currentProduct.getContract()), DateUtils.formatDate(this, StringUtils2.orEmpty(currentProduct.getStartTime())) + "-" + DateUtils.formatDate(this, StringUtils2.orEmpty(currentProduct.getEndTime())));
            DialogHelper.showStyledSingleButtonDialogWithColor(BaseActivity.getTopActivity(),
                    1, getResources().getColor(R.color.color_252C58_or_F2F4F7), getString(R.string.s11_210), msg, getString(R.string.s1_55), true, new DialogModule.DialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, View v) {
                            OptionTradeTracker.trackClosedDialogClick(OptionTradeMainAct.this);
                            dialog.dismiss();
                        }
                    }
            );
            OptionTradeTracker.trackClosedDialogShow(this);
            return true;
        }
        return false;
    }

    private void hideSmallViewIfNotLogged() {
        restoreDragPosition();
        // Logged out with the config already loaded keeps the small gift view. Every other case
        // hides it.
        if (!TradeHelper.isLoggedIn(this)) {
            if (configLoaded) return;
        }
        NoviceGiftIcon.hideSmallView(this, true);
    }

    /**
     * 处理 Tab 切换事件
     */
    private void onTabChecked(RadioGroup group, int checkId) {
        if (checkId == currentTabId) {
            return;  // 已是当前Tab，直接返回
        }
        amountSelectView.setVisibility(View.GONE);
        if (!handleTabClick(checkId)) {
            // 回退 RadioGroup 到之前的 Tab
            defaultAmountIndex = checkId;
            // This check() re-enters onTabChecked with the previous tab id, and the early return
            // above stops that second call, so a refused switch leaves the UI and currentTabId
            // unchanged.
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
            contentView3.setVisibility(View.GONE);
            currentProductView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            chartView.setVisibility(View.VISIBLE);
            taskTabButton.setVisibility(View.GONE);
            statusText.setText(R.string.s8_6);
            bannerView.setVisibility(View.VISIBLE);
            showFragment(new OptionTradeHistoryFragment(), "FRAG_TAG_HIS");
            AnalyticsUtils.logEvent2(context, "trade_record_quick_mode_trade");
        } else if (checkId == R.id.optiontrade_tab_task) {
            LogUtil2.error(logTag, "任务中心");
            NoviceGiftIcon.setCheckTag(TAB_TASK);
            setMode(1);
            contentView3.setVisibility(View.GONE);
            currentProductView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            chartView.setVisibility(View.VISIBLE);
            taskTabButton.setVisibility(View.VISIBLE);
            statusText.setText(R.string.s13_242);
            bannerView.setVisibility(View.VISIBLE);
            Bundle args = new Bundle();
            // The task center receives pendingProductCode as its selected tab, and the activity
            // tab receives retryCount as its selected index.
            args.putString("selectTab", pendingProductCode);
            showFragment(TaskCenterFragment.newInstance(args), "FRAG_TAG_TASK");
            AnalyticsUtils.logEvent2(context, "trade_record_quick_mode_trade");
        } else if (checkId == R.id.optiontrade_tab_activity) {//活动
            LogUtil2.error(logTag, "活动中心");
            NoviceGiftIcon.setCheckTag(TAB_TASK);
            setMode(1);
            contentView3.setVisibility(View.GONE);
            currentProductView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            chartView.setVisibility(View.VISIBLE);
            statusText.setText(R.string.s28_23);
            taskTabButton.setVisibility(View.GONE);
            bannerView.setVisibility(View.VISIBLE);
            Bundle args = new Bundle();
            args.putInt("selectIdx", retryCount);
            showFragment(ActivityTabFragment.newInstance(args), "FRAG_TAG_ACT");
            AnalyticsUtils.logEvent2(context, "trade_record_quick_mode_trade");
        } else if (checkId == R.id.optiontrade_tab_qa) {
            // If no tab was recorded yet, the QA dialog is opened relative to the quick tab.
            if (currentTabId == 0) {
                currentTabId = R.id.optiontrade_tab_quick;
            }
            new OptionTradeQaDialog(this, true, 1).show(currentTabId);
            AnalyticsUtils.logEvent2(context, "help_quick_mode_trade");
        }
        optionTabClickFullVis(findViewById(checkId));
        // The QA tab only opens a dialog, so it never becomes the current tab and the previous tab
        // stays checked in state.
        if (checkId != R.id.optiontrade_tab_qa) currentTabId = checkId;
    }

    /**
     * 更新优惠金提示气泡
     */
    private void updateCreditTips() {
        // The credit bubble shows only when logged in and no guide step is active (-1), and only
        // until the per-user flag is stored as true.
        if (TradeHelper.isLoggedIn(context) && OptionTradeGuide.currentStep == -1) {
            Boolean isShow = AppPrefs.store.get("key_quick_credit_tips" + UserInfoDao.getCurrentUserId(), Boolean.FALSE);
            if (!isShow) {
                AnalyticsUtils.logEvent2(this, "quick_mode_credit_bubble_show");
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                bottomLayout.setVisibility(View.GONE);
            }
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 检查是否需要显示再次买入气泡
     * <p>
     * 条件：产品未休市、非特殊交易模式、已有用户信息
     */
    private void checkBuyBubble() {
        if (currentProduct == null || "2".equals(currentProduct.getIsClosed()) ||
                "2".equals(currentProduct.getTradeMode()) || userInfo == null) {
            return;
        }
        String shown = AppPrefs.store.get("key_user_quick_show_again_buy_bubble" + userInfo.getUserId(), "");
        // The flag moves from "1" to "2" so the buy-again bubble appears only once per user.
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
        String interval = msg.obj.toString();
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
        // Every interval swaps in a new chart fragment. Codes without a case still switch the
        // chart but log no event.
        showMainFragment(createChartFragment(interval, showSpSlLine));
        View view = kLineView;
        if (view != null) {
            // The refresh is scheduled 800 ms after the fragment swap and only when the K-line
            // view exists.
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
        OptionTradeVoucherView rulesView = new OptionTradeVoucherView(this);
        // firstPopup must be set before calling this. Confirming records it as shown and clears
        // it.
        rulesView.setCreditRules(firstPopup.getContent());
        DialogModule dialog = new DialogModule.Builder(this, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackground(R.drawable.round_6dp_night)
                .setCancelable(true)
                .setMargin(32, 24)
                .setTitle(firstPopup.getTitle(), 18, ContextCompat.getColor(this, R.color.color_FFFFFF), 16, 0, 16, 0, new DialogModule.ViewCallback<DialogModule.WTextView>() {
                    @Override
                    public void bindView(DialogModule.WTextView textView) {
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
        // Width and window setup are applied before show(), and the reset and finish calls after
        // it.
        DialogUtils.setWindowWidth350(dialog.getWindow());
        WindowUtils.setupWindow(dialog.getWindow());
        dialog.show();
        WindowUtils.resetWindow(dialog.getWindow());
        WindowUtils.finishWindow(dialog.getWindow());
    }

}
