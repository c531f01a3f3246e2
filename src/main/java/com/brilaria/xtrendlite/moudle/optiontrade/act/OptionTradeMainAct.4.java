package com.brilaria.xtrendlite.moudle.optiontrade.act;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.h1_2;
import com.common.lib.tint.TintLinearLayout;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.entity.PopupListObj;
import com.brilaria.xtrendlite.moudle.holdorder.utils.AccountInfoManager;
import com.brilaria.xtrendlite.moudle.me.vm.MeViewModel;
import com.brilaria.xtrendlite.moudle.me.vm.NoviceGuideBubbleVm;
import com.brilaria.xtrendlite.moudle.optiontrade.OptionTradeManager;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.OptionGuideDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.CountdownTips;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.CreditInfo;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.EmptyPayload;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.GiftInfo;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.GuideBubbleObj;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionGuideDlgObj;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.ShowFlag;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.Voucher;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.HoldPositionManager;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionGuideHelper;
import com.brilaria.xtrendlite.moudle.optiontrade.vm.OptionTradeViewModel;
import com.brilaria.xtrendlite.moudle.optiontrade.view.OptionTradeLevelsSelectView;
import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.netty.obs.WsOptionalLifecycleObserver;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.glideutil.MainHandler;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import com.brilaria.xtrendlite.view.MarqueeForeverTextView;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;
import com.brilaria.xtrendlite.view.widget.DragLayoutAutoSide;
import account.AccountInfoListener;
import cyvaro.OptionUpdateCallback;
import cyvaro.TradeCallback;
import app.listener2.TradeViewControl;
import hold.DelayedRunner;
import app.prefs.LogUtil2;
import policy.WithdrawPolicy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OptionTradeMainAct extends BaseActivity implements View.OnClickListener, OptionUpdateCallback, TradeViewControl {
    public static final String QUICK_SOURCE = "QUICK";
    public static final String QUICK_TRADE_TYPE = "QUICK";
    public static String SOURCE_PAGE_TRADE="source_page_trade";
    String logTag = OptionTradeMainAct.class.getSimpleName();
    Context context = this;
    TextView amountHintText;
    private TextView balanceText2;
    MeViewModel accountViewModel;
    NoviceGuideBubbleVm meAccountViewModel;
    View guideMaskView;
    private View demoAccountView;
    View currentProductView;
    OptionTradeLevelsSelectView levelsSelectView;
    private TextView exchangeTipsText;
    ImageView arrowImage2;
    View chartView;
    OptionTradeViewModel optionTradeViewModel;
    OptionGuideDialog guideDialog;
    TextView priceText;
    TextView marketTitleText;
    View buyButtonView;
    View bannerView;

    View closedLayout;
    TextView closedTimeText;

    View bottomView;
    private MsgTipBubbleLayout tipBubble;
    View hintView;
    View contentView;
    View contentView3;
    private DragLayoutAutoSide dragLayout;
    ScrollView scrollView;
    private TintLinearLayout containerLayout;
    View createOrderView;

    TradeProduct currentProduct;
    String defaultAmount = "0";
    private List<String> amountList = new ArrayList<>();
    int userType = 0;

    //持仓单
    OptionTradeManager holdManager;
    private MainHandler delayedRunner = new MainHandler();

    List<Voucher> positionList = new ArrayList<>();
    private CreditInfo creditInfo;

    private GiftInfo giftModel;
    private LinearLayout authGuideLayout;
    private MarqueeForeverTextView authTipText;
    private UserInfo userInfo;
    public ImageView portfolioIcon;
    List<PopupListObj.PopupObj> popupList;

    OptionGuideDlgObj accountInfo3 = null;
    boolean guideDismissed = false;
    boolean guideLocked = false;
    int guideStep;
    boolean canShowGuide;
    GuideBubbleObj currentTradeInfo;

    OptionGuideHelper guideHelper;
    OptionTradeOrder closeOrder;

    HttpResponse<ShowFlag> holdListRequest;
    Runnable guideShowTask;
    Runnable delayedRunnable;
    private Runnable refreshRunnable;

    Handler.Callback handlerCallback;

    DelayedRunner holdListener;
    AccountInfoListener accountListener;
    WithdrawPolicy withdrawPolicy;

    /**
     * Registers every subscription for this screen. Each observe call is bound to this activity's
     * lifecycle, so callbacks stop once it is destroyed.
     */
    private void observeViewModels() {

        getLifecycle().addObserver(new WsOptionalLifecycleObserver("快捷交易") {

            /**
             * WebSocket 消息回调
             */
            @Override
            public void onOptionalChanged(OptionalEvent optional) {
                // 实时消息回调
                handleNettyResponse(optional);
            }
        });

        HoldPositionManager.getInstance().addCallback(holdListener);
        AccountInfoManager.getInstance().addCallback(accountListener);
        AccountInfoManager.getInstance().requestAccountInfo();
        accountViewModel = h1_2.c(this).a(MeViewModel.class);
        accountViewModel.getUnReceiveCredit().observe(this, this::updateUnreadDot);
        accountViewModel.getHomeAdSummary().observe(this, this::handleVersionUpdate);
        meAccountViewModel = h1_2.c(this).a(NoviceGuideBubbleVm.class);
        meAccountViewModel.getStatusResult().observe(this, this::handleAccountInfo);
        optionTradeViewModel = h1_2.c(this).a(OptionTradeViewModel.class);
        optionTradeViewModel.getInitResult().observe(this, this::handleCycleList);
        optionTradeViewModel.getUserSimulation().observe(this, this::handleBalance);
        //获取交易产品接口
        optionTradeViewModel.getTradeProducts().observe(this, this::handleTradeProductList);
        //创建委托结果订阅
        optionTradeViewModel.getCreateOrderResult().observe(this, this::handleOrderResult);

        optionTradeViewModel.getNotifyOrders().observe(this, this::onOptionListLoaded);
        optionTradeViewModel.getNotifyShowResult().observe(this, this::handleShowResult);

        optionTradeViewModel.getRiskCountdown().observe(this, new Observer<HttpResponse<CountdownTips>>() {
            @Override
            public void onChanged(HttpResponse<CountdownTips> result) {
                // Any failed, empty or blank-content response hides the risk banner, so a stale
                // tip never outlives the data behind it.
                if (result.isSuccess() && result.getData() != null) {
                    CountdownTips tipsModel = result.getData();
                    if (!TextUtils.isEmpty(tipsModel.getTipsContent())) {
                        if (userInfo != null) {
                            // The dismissal record is kept per user. With no userInfo this check
                            // is skipped, and the banner can show even if it was closed today.
                            String key = "key_user_risk_tip_content_close_time" + userInfo.getUserId();
                            String lastClosedTime = AppPrefs.prefsStore.get(key, "");  // 默认值为 ""

                            // 使用SimpleDateFormat格式化当前时间（注意：这里使用Locale.ENGLISH以确保数字正确显示）
                            SimpleDateFormat currentDateSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                            String currentDate = currentDateSdf.format(new Date(System.currentTimeMillis()));
                            if (currentDate.equals(lastClosedTime)) {
                              authGuideLayout.setVisibility(View.GONE);
                              return;//刚好关闭的是同一天，不显示
                            }
                        }
                        long currentTimeMillis = System.currentTimeMillis();
                        // Missing or unparseable times become 0, which fails the "> 0" tests
                        // below.
                        long countdownTime = NumberUtils.parseLong(tipsModel.getFluctuationCountdownTime(), 0L);
                        long virtualCountdownTime = NumberUtils.parseLong(tipsModel.getPauseCountdownTime(), 0L);
                        // The earlier future deadline wins. If one time is 0 or already past, min
                        // fails its test and the later deadline is used instead. Example: now =
                        // 1000, times 0 and 61000 give min = 0, so the max branch schedules a
                        // refresh after 60000 ms.
                        long min = Math.min(countdownTime, virtualCountdownTime);//取两者中小的
                        long max = Math.max(countdownTime, virtualCountdownTime);//取较大的
                        //优先取较小的
                        if (min > 0 && min > currentTimeMillis) {
                            authGuideLayout.setVisibility(View.VISIBLE);
                            authTipText.setText(tipsModel.getTipsContent());
                            // The delay is the time left until the deadline, so the countdown is
                            // fetched again once that deadline is reached. currentProduct is read
                            // when the task runs, so the refresh uses whichever product is
                            // selected then.
                            delayedRunner.postDelayed(() -> {
                                if (currentProduct != null) {
                                    optionTradeViewModel.refreshRiskCountdown(currentProduct.getContract());
                                }
                            }, min - currentTimeMillis);
                        } else if (max > 0 && max > currentTimeMillis) {
                            authGuideLayout.setVisibility(View.VISIBLE);
                            authTipText.setText(tipsModel.getTipsContent());
                            delayedRunner.postDelayed(() -> {
                                if (currentProduct != null) {
                                    optionTradeViewModel.refreshRiskCountdown(currentProduct.getContract());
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
                    // A null payload returns before clearing, so the previous list and total stay
                    // in place.
                    if (creditInfo == null) return;
                    // The list and total are reset before summing, so a repeated response replaces
                    // the old values instead of adding to them.
                    positionList.clear();
                    defaultAmount = "0";
                    double sumCredit = 0;

                    if (ListUtils.isNotEmpty(creditInfo.getPossibleList())) {
                        for (Voucher item : creditInfo.getPossibleList()) {
                            positionList.add(item);
                            // Unparseable amounts count as 0. Example: "10.5" and "3.25" sum to
                            // 13.75, and defaultAmount becomes "13.75".
                            sumCredit = DecimalUtils.add2(sumCredit, NumberUtils.parseDouble(item.getAmount(), 0.0));
                        }
                    }
                    defaultAmount = DecimalUtils.formatDoubleScaled(sumCredit, 2);
                    balanceText2.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(DecimalUtils.formatAmountFixed2(defaultAmount)));
                    // Only userType 2 trades on this credit total, so only that mode re-runs the
                    // trade state when the balance changes.
                    if (userType == 2) {
                        refreshTradeState(false, true);
                    }
                    refreshTipBubble();
                }
            }
        });
        //首页获取结果订阅
        optionTradeViewModel.getHomeIndex().observe(this, new Observer<HttpResponse<OptionGuideDlgObj>>() {
            @Override
            public void onChanged(HttpResponse<OptionGuideDlgObj> result) {
                if (result.isSuccess()) {
                    // A response that arrives after logout is ignored, so no per-user prefs are
                    // written under an empty user.
                    if (!TradeHelper.isLoggedIn(OptionTradeMainAct.this)) {
                        return;
                    }
                    accountInfo3 = result.getData();
                    if (accountInfo3 == null) return;
                    if (accountInfo3.getRechargeStatusValue() == 1) {
                        AppPrefs.prefsStore.put("key_user_recharge_status" + TradeHelper.getUserId4(OptionTradeMainAct.this), true);
                    }
                    demoAccountView.setVisibility(accountInfo3.isDemoLockOn() ? View.GONE : View.VISIBLE);
                    if (TradeHelper.getAccountKind(OptionTradeMainAct.this) == 0) {
                        if (accountInfo3 != null) {
                            updateChartState();
                        }
                        // Guide types: 1 or 2 show the one-time guide dialog, 3 shows the novice
                        // guide while option trading is off, and any other value uses guideHelper
                        // or the welfare check.
                        if (accountInfo3.getGuideTypeValue() != null) {
                            if (1 == accountInfo3.getGuideTypeValue() || 2 == accountInfo3.getGuideTypeValue()) {
                                guideDismissed = false;
                                updateGuideView(true, false);
                                // The per-user flag is set before the dialog opens, so the dialog
                                // appears at most once per user even if this response repeats.
                                if (!AppPrefs.prefsStore.get("key_user_option_guide_record" + TradeHelper.getUserId4(OptionTradeMainAct.this.context), false)) {
                                    // 保存引导显示状态
                                    AppPrefs.prefsStore.put("key_user_option_guide_record" + TradeHelper.getUserId4(OptionTradeMainAct.this.context), true);
                                    optionTradeViewModel.saveGuideStep(accountInfo3.getGuideTypeValue(), 1);
                                    AppPrefs.prefsStore.put("key_user_option_guide_record" + TradeHelper.getUserId4(OptionTradeMainAct.this.context), true);
                                    guideDialog = OptionGuideDialog.factory.create(
                                            false,
                                            true,
                                            true,
                                            Gravity.CENTER,
                                            result.getData()
                                    );
                                    guideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            // Marks the guide as closed and removes the guide
                                            // overlay.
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
                                            // A page change inside the guide dialog switches the
                                            // trade mode here.
                                            applyUserType(position);
                                        }
                                    });
                                    guideDialog.show(getSupportFragmentManager(), "optionHomeGuide");
                                    AppPrefs.prefsStore.put("key_user_option_guide_finish" + TradeHelper.getUserId4(OptionTradeMainAct.this.context), true);
                                }
                            } else if (3 == accountInfo3.getGuideTypeValue() && !accountInfo3.isOptionTradeStatusValue()) {
                                LogUtil2.error(logTag, "enter guide novice");
                                guideDismissed = false;
                                updateGuideView(true, false);
                                showGuideIfNeeded(true);
                            } else {
                                updateGuideView(false, false);
                                if (guideHelper != null && guideHelper.isEnabled()) {
                                    // The credit status depends on defaultAmount, which is still
                                    // "0" until the vouchers response has arrived.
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
                                } else if (!accountInfo3.isOptionTradeStatusValue() && ModuleSwitch.getModuleSwitch()!=null && !ModuleSwitch.userExistWelfare()) {
                                    LogUtil2.error(logTag, "enter guide novice tradeStatus=" + accountInfo3.isOptionTradeStatusValue() + ";userExist =" + ModuleSwitch.userExistWelfare() + ";==" + ModuleSwitch.getModuleSwitch().getWelfareUser());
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
                    // A failed response keeps the previous bubble data.
                    currentTradeInfo = result.getData();
                }
            }
        });
    }

    /**
     * 获取到持仓单列表数据
     */
    private void onOptionListLoaded(HttpResponse response) {
        // New orders are appended to the pending list, not swapped in. closeOrder is always
        // element 0 of the whole list, which is not necessarily the first of this batch.
        if (response.isSuccess()) {
            List<OptionTradeOrder> optionList = (List<OptionTradeOrder>) response.getData();
            // A null or empty list leaves closeOrder, giftModel and the current order unchanged.
            if (optionList != null && !optionList.isEmpty()) {
                holdManager.getPendingOrders().addAll(optionList);
                closeOrder = (OptionTradeOrder) holdManager.getPendingOrders().get(0);
                giftModel = closeOrder.getGiftModel();
                optionTradeViewModel.setCurrentOrder(closeOrder);
            }
        }
    }

    private void refreshTipVisibility(String source) {
        // 1. 不显示的情况
        if (closedLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        if (guideMaskView.getVisibility() == View.VISIBLE) {
            return;
        }
        // 2. 显示的情况：气泡不可见且咨询语句可见 → 显示气泡
        if (tipBubble.getVisibility() == View.INVISIBLE && hintView.getVisibility() == View.VISIBLE) {
            tipBubble.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows exactly one of three states: the mode mask, the closed layout, or the order view. The
     * tip bubble is then re-evaluated in every case.
     */
    private void refreshTradeState(boolean selectAmtChange, boolean balanceChange) {
        if (currentProduct == null) return;
        // 判断当前交易模式
        if (!TextUtils.isEmpty(currentProduct.getTradeMode())
                && (userType != 1 && !"1".equals(currentProduct.getTradeMode()) || (userType == 1 && !"2".equals(currentProduct.getTradeMode())))) {
            // A mismatched mode hides both the order view and the closed layout, so only the mask
            // and its toast text remain.
            createOrderView.setVisibility(View.GONE);
            closedLayout.setVisibility(View.GONE);
            guideMaskView.setVisibility(View.VISIBLE);
            marketTitleText.setText(currentProduct.getTradeModeToast());
            hideBubbleTip();
        } else {
            guideMaskView.setVisibility(View.GONE);
            // 判断是否已停止交易
            if ("2".equals(currentProduct.getIsClosed())) {
                createOrderView.setVisibility(View.GONE);
                closedLayout.setVisibility(View.VISIBLE);
                closedTimeText.setText(DateUtils.formatTime(context, currentProduct.getStartTime()) + "—" + DateUtils.formatTime(context, currentProduct.getEndTime()));
                // 关闭时隐藏提示语句
                hideBubbleTip();

            } else {
                createOrderView.setVisibility(View.VISIBLE);
                closedLayout.setVisibility(View.GONE);
            }
        }


        // The order amount is recomputed only when the selected amount or the balance changed.
        if (selectAmtChange || balanceChange) {
            refreshOrderAmount(false);
        }
        refreshTipBubble();
    }

    private void onGuideDialogDismiss(DialogInterface dialogInterface) {
        // closeOrder is set only by onOptionListLoaded after a non-empty list. A test value of 2
        // brings up the gift dialog when the guide closes.
        if (closeOrder.getIsTest() == 2) {
            showGiftDialog(giftModel);
        }
    }
}
