package com.brilaria.xtrendlite.moudle.optiontrade.frag;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import com.common.lib.tint.TintLinearLayout;
import com.ethanhua.skeleton.Skeleton;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.entity.PopupListObj;
import com.brilaria.xtrendlite.moudle.holdorder.utils.AccountInfoManager;
import com.brilaria.xtrendlite.moudle.me.vm.MeViewModel;
import com.brilaria.xtrendlite.moudle.me.vm.NoviceGuideBubbleVm;
import com.brilaria.xtrendlite.moudle.optiontrade.OptionTradeManager;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.OptionGuideDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.QuickTradeProductDlg;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.OptionTradeLevelsDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.AccountSummary;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.CountdownTips;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.EmptyPayload;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.GuideBubbleObj;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionGuideDlgObj;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.CreditInfo;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.Voucher;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.HoldPositionManager;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionGuideHelper;
import com.brilaria.xtrendlite.moudle.optiontrade.view.OptionTradeLevelsSelectView;
import com.brilaria.xtrendlite.moudle.optiontrade.view.QuickTradeExpandOrderInfoView;
import com.brilaria.xtrendlite.moudle.optiontrade.vm.OptionTradeViewModel;
import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent;
import com.brilaria.xtrendlite.moudle.utils.HistoryTypeSelectUtil;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.netty.obs.WsOptionalLifecycleObserver;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.glideutil.MainHandler;
import com.brilaria.xtrendlite.trade.entity.AccountInfoObj;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import com.brilaria.xtrendlite.view.MarqueeForeverTextView;
import com.brilaria.xtrendlite.view.UnderLineTextView;
import com.brilaria.xtrendlite.view.rvnesthsv.CustomHorizontalScrollView;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import account.AccountInfoCallback;
import callback.OptionMarketCallback;
import cyvaro.TradeCallback;
import holdposition.HoldPositionCallback;
import log.LogUtil;
import app.model3.NoviceGuide;

//快捷下单页面
public class QuickTradeFragment extends BaseFragment implements OptionMarketCallback {
    View exchangeRealAccountLayout;
    private UnderLineTextView creditAccountTab;
    TextView bottomHintText;
    private UnderLineTextView realAccountTab;
    private UnderLineTextView demoAccountTab;
    private TextView notSupportText;
    com.brilaria.xtrendlite.moudle.optiontrade.dlg.VisitorRewardDialog registerGuideDlg;
    NoviceGuide creditAccountData;
    private View cashbackEntrance;
    private View depositLayout;
    OptionTradeLevelsSelectView levelsSelectView;
    private View addDemoBalanceView;
    private View amountCreditGetView;
    private TextView marketTitleText;
    CustomHorizontalScrollView chartScrollView;
    CustomHorizontalScrollView accountScrollView;
    FrameLayout contentFrame;
    private TextView productTradeTimeText;
    private TextView closedContractText;
    OptionGuideDialog confirmDialog;
    private ImageView arrowImage;
    OptionGuideHelper guideManager;
    private MsgTipBubbleLayout tipBubbleLayout;
    View rootView;
    private GuideBubbleObj pendingGuideObj;
    OptionTradeViewModel optionTradeViewModel;
    private MeViewModel userViewModel;
    NoviceGuideBubbleVm accountViewModel;
    OptionTradeManager optionTradeManager;
    AccountInfoObj accountInfo;
    Optional optional;
    TradeProduct tradeProduct;
    private PopupListObj.PopupObj popupObj;
    QuickTradeExpandOrderInfoView expandOrderInfoView;
    OptionTradeOrder bubbleObj;
    private MarqueeForeverTextView marqueeText;
    AccountSummary optionAccount;
    private CreditInfo amountSource;
    private TintLinearLayout riskTipLayout;
    private String cachedValue;
    private OptionTradeLevelsDialog guideDialogHelper;
    private Timer refreshTimer;
    TextView userTypeText;
    int selectedAmountIndex2;
    private RelativeLayout closedLayout;
    private RelativeLayout taskLayout;
    private View infoView;
    private View creditMidBackLayout;
    private View bottomBarView;
    View balanceView;
    private ImageView helpIcon;
    com.ethanhua.skeleton.g_2 skeletonScreen;
    private ImageView creditIconImage;
    private UserInfo userInfo;
    private TextView hintText;
    private View contentView2;
    private ImageView arrowIcon;
    private View balanceLayout;
    View anchorView;
    private TextView closedHintText;
    ImageView arrowView;
    boolean hasDeposit = false;
    String selectedAmount = "";
    int tradeMode = 0;
    String balanceAmount = "0";
    boolean hasLoaded = false;
    private final String cacheKey;
    private MainHandler imageLoader;
    List<Voucher> holdItems;
    OptionGuideDlgObj balanceInfo;
    QuickTradeProductDlg productDialog;
    ViewGroup guideContainer;
    private int anchorOffset;
    boolean creditFlag;
    int dialogType;
    HoldPositionCallback delayedRunner;
    AccountInfoCallback eventCallback;

    private void bindObservers() {
        getLifecycle().addObserver(new WsOptionalLifecycleObserver("\u5feb\u6377\u4ea4\u6613") {
            @Override
            public void onProductEvent(OptionalEvent event) {
                dispatchNettyUpdate(event);
            }
        });
        // Both callbacks are added before the request, so an account reply delivered through the
        // registered callbacks can reach this fragment.
        HoldPositionManager.getInstance().addCallback(delayedRunner);
        AccountInfoManager.getInstance().addCallback(eventCallback);
        AccountInfoManager.getInstance().requestAccountInfo();
        // The view models are scoped to this fragment. Observers use the view lifecycle, which is
        // removed when the view is destroyed. getViewLifecycleOwner throws if called before the
        // view exists.
        userViewModel = ViewModelProviders.of(this).get(MeViewModel.class);
        userViewModel.getUnReceiveCredit().observe(getViewLifecycleOwner(),this::onHintTextResult);
        userViewModel.getModuleRedDot().observe(getViewLifecycleOwner(),this::updateMessageIcons);
        accountViewModel = ViewModelProviders.of(this).get(NoviceGuideBubbleVm.class);
        accountViewModel.getStatusResult().observe(getViewLifecycleOwner(),this::onStatusResult);

        optionTradeViewModel = ViewModelProviders.of(this).get(OptionTradeViewModel.class);

        // 数据初始化监听
        optionTradeViewModel.getInitResult().observe(getViewLifecycleOwner(),
                this::onInitResult);

        // 用户类型
        optionTradeViewModel.getUserSimulation().observe(getViewLifecycleOwner(),this::onUserSimulationResult);

        optionTradeViewModel.getTradeProducts().observe(getViewLifecycleOwner(),this::onTradeProductsResult);
        
        optionTradeViewModel.getCreateOrderResult().observe(getViewLifecycleOwner(),this::onOpenOrderResult);
        optionTradeViewModel.getNotifyOrders().observe(getViewLifecycleOwner(),this::onPopupListResult);
        optionTradeViewModel.getNotifyShowResult().observe(getViewLifecycleOwner(),this::onCompensationResult);
        // 风险提示
        optionTradeViewModel.getRiskCountdown().observe(getViewLifecycleOwner(), new Observer<HttpResponse<CountdownTips>>() {
            @Override
            public void onChanged(HttpResponse<CountdownTips> response) {
                // A failed response or empty data hides the tip rather than keeping an older one.
                if(!response.isSuccess() || response.getData() == null) {
                    riskTipLayout.setVisibility(View.GONE);
                    return;
                }
                CountdownTips data = response.getData();
                if(TextUtils.isEmpty(data.getTipsContent())) {
                    riskTipLayout.setVisibility(View.GONE);
                } else {
                    if(userInfo != null){
                        // The key is per user and holds the day the tip was closed, as yyyy-MM-dd
                        // in the device time zone. If it matches today, the tip stays hidden until
                        // the date changes. Without userInfo this check is skipped and the tip can
                        // show.
                        String old =   AppPrefs.INSTANCE.get("key_user_risk_tip_content_close_time" + userInfo.getUserId() ,"");
                        String localTime = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(System.currentTimeMillis()));
                        if(localTime.equals(old)) {
                            riskTipLayout.setVisibility(View.GONE);
                            return;
                        }
                    }
                    long nw = System.currentTimeMillis();
                    // Both countdowns are compared with System.currentTimeMillis, so they are
                    // epoch milliseconds; a missing or unparseable value counts as 0. lm is the
                    // earlier and lb the later. For example, with fluctuation 1000, pause 5000 and
                    // now 3000, lm has passed, so the tip shows and a refresh is scheduled for lb
                    // - nw = 2000 ms.
                    long lm = Math.min(NumberUtils.parseLong(data.getFluctuationCountdownTime(), 0L),
                            NumberUtils.parseLong(data.getPauseCountdownTime(), 0L));
                    long lb =Math.max(NumberUtils.parseLong(data.getFluctuationCountdownTime(), 0L),
                            NumberUtils.parseLong(data.getPauseCountdownTime(), 0L));
                    // A zero countdown never passes this test, so when only one countdown is set,
                    // the later branch handles it.
                    if(lm > 0 && lm > nw) {
                        riskTipLayout.setVisibility(View.VISIBLE);
                        marqueeText.setText(data.getTipsContent());
                        imageLoader.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // tradeProduct is read when the delay ends, not when it is
                                        // posted, so the contract refreshed is whichever product
                                        // is current then. Earlier posted runnables are not
                                        // removed when a new response arrives.
                                        if (tradeProduct != null){
                                            optionTradeViewModel.refreshContract(tradeProduct.getContract());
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
                                            optionTradeViewModel.refreshContract(tradeProduct.getContract());
                                        }
                                    }
                                },
                                lb - nw);
                    } else {
                        // Both countdowns are over or unset, so there is nothing to count down to.
                        riskTipLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        optionTradeViewModel.getRedPointGuideList().observe(getViewLifecycleOwner(), new Observer<HttpResponse<EmptyPayload>>() {
                    @Override
                    public void onChanged(HttpResponse<EmptyPayload> response) {
                        // Success requires non-null data. In every other case the server error
                        // text is shown.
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
                // A failed response or null data leaves holdItems and balanceAmount at their
                // previous values. holdItems must already be non-null here.
                if(result.isSuccess()){
                    amountSource = result.getData();
                    if (amountSource != null) {
                        holdItems.clear();
                        double tempBalance = 0;
                        balanceAmount = "0";
                        if(ListUtils.isNotEmpty(amountSource.getPossibleList())){
                            for (Voucher item : amountSource.getPossibleList()){
                                holdItems.add(item);
                                // Amounts are summed with DecimalUtils to avoid double drift, and
                                // an unparseable amount adds 0. For example, "1.5" and "2.25" give
                                // 3.75, formatted to two decimals.
                                tempBalance = DecimalUtils.add(tempBalance, NumberUtils.parseDouble(item.getAmount(),0));
                            }
                        }
                        balanceAmount = DecimalUtils.format(tempBalance,2);

                        // Only the tradeMode 2 view depends on this balance. balanceChange is true
                        // so availability is re-checked.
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
                        if(optionGuideDlgObjHttpResponse.isSuccess()){

                            // When logged out, the response is dropped and balanceInfo keeps its
                            // previous value.
                            if(!TradeHelper.isLoggedIn(getContext())){
                                return;
                            }
                            balanceInfo = optionGuideDlgObjHttpResponse.getData();
                            // The lock icon is removed when isDemoLockOn is true. It is shown
                            // otherwise, including when data is null.
                            if(balanceInfo != null && balanceInfo.isDemoLockOn()){
                                Drawable[] drawables = demoAccountTab.getCompoundDrawables();
                                demoAccountTab.setCompoundDrawables(null, null, null, null);
                            }else {
                                Drawable rightDrawable = getResources().getDrawable(R.drawable.ic_qucik_demo_lock);
                                demoAccountTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rightDrawable, null);                            }

                            if(balanceInfo != null){
                                // The recharge flag is only ever set to true here, keyed by user
                                // id. A later status other than 1 does not clear it.
                                if(balanceInfo.getRechargeStatusValue() == 1){
                                    AppPrefs.INSTANCE.put("key_user_recharge_status" + TradeHelper.getUserId(getContext()),true);
                                }
                            }
                            // Flow type 1 ends handling before any guide logic.
                            if(balanceInfo != null && balanceInfo.getFlowTypeValue() == 1){
                                return;
                            }

                            if (TradeHelper.getUserType(getContext()) == 0) {
                                if(balanceInfo != null){
                                    // This runs before the guide type is checked, so it happens
                                    // even when the type is null.
                                    resetOptionGuide();
                                    if(balanceInfo.getGuideTypeValue() == null){
                                        return;
                                    }
                                    if(1==balanceInfo.getGuideTypeValue() ||2== balanceInfo.getGuideTypeValue()){
                                        creditFlag = false;
                                        updateStepGuideVisibility(false, false);
                                        // The once-per-user flag is written before the dialog is
                                        // shown. If showing fails, the home guide is not offered
                                        // again for this user.
                                        if(!AppPrefs.INSTANCE.get("key_user_option_guide_record" + TradeHelper.getUserId(getContext()), false)){
                                            AppPrefs.INSTANCE.put("key_user_option_guide_record" + TradeHelper.getUserId(getContext()), true);
                                            // Reports step 1 for the received guide type.
                                            optionTradeViewModel.saveGuideStep(balanceInfo.getGuideTypeValue(),1);
                                            AppPrefs.INSTANCE.put("key_user_option_guide_record" + TradeHelper.getUserId(getContext()), true);
                                            confirmDialog = OptionGuideDialog.factory.newInstance(false,true,false,Gravity.CENTER,optionGuideDlgObjHttpResponse.getData());
                                            confirmDialog.setListener(new TradeCallback() {
                                                @Override
                                                public void onRefresh() {

                                                }

                                                @Override
                                                public void onMessage(String source) {

                                                }

                                                @Override
                                                public void onIndexChanged(int userType) {
                                                    onUserTypeChanged(userType);
                                                }
                                            });
                                            // Clearing the reference and setting creditFlag lets
                                            // the step guide appear again once the dialog is gone.
                                            confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialogInterface) {
                                                    confirmDialog = null;
                                                    creditFlag = true;
                                                    updateStepGuideVisibility(false, false);
                                                }
                                            });
                                            confirmDialog.show(getChildFragmentManager(), "optionHomeGuide");
                                            // The finish flag is set as soon as show is called,
                                            // not when the dialog is dismissed.
                                            AppPrefs.INSTANCE.put("key_user_option_guide_finish" + TradeHelper.getUserId(getContext()), true);
                                        }
                                    }else if(3== balanceInfo.getGuideTypeValue() && !balanceInfo.isOptionTradeStatusValue()){
                                        creditFlag = false;
                                        updateStepGuideVisibility(false, false);
                                        checkGuide(true);
                                    }else {
                                        updateStepGuideVisibility(false, false);
                                        // An open guide is updated in place. Status 1 means a
                                        // positive balance, 2 means no balance with tasks enabled,
                                        // and 3 means no balance without tasks. For example,
                                        // "0.00" parses to 0 and gives 2 or 3.
                                        if(guideManager != null && guideManager.isShowing()){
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
                                        }else if(!balanceInfo.isOptionTradeStatusValue()) {
                                            // A null module switch skips the guide entirely.
                                            if(ModuleSwitch.getModuleSwitch() != null && !ModuleSwitch.userExistWelfare()){
                                                // 白名单用户不进入新手引导
                                                LogUtil.error(TAG,"enter guide novice tradeStatus="+balanceInfo.isOptionTradeStatusValue() + ";userExist =" + ModuleSwitch.userExistWelfare()+";=="+ModuleSwitch.getModuleSwitch().getWelfareUser());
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
                    // querySource 2 is held back for the lever guide check. Any other source shows
                    // its bubble at once.
                    if (bubbleObj.getQuerySource() == 2) {
                        pendingGuideObj = bubbleObj;
                        checkLeverGuideBubble(pendingGuideObj);
                    } else {
                        showGuideBubble(bubbleObj);
                    }
                }
            }
        });
        // The skeleton layout depends on hasDeposit, so the placeholder matches the layout that
        // will replace it.
        if (hasDeposit) {
            skeletonScreen = Skeleton.bind(balanceView)
                    .j(R.layout.skeletion_quick_frag_lf)
                    .i(1000)
                    .shimmer(false)
                    .show();
        } else {
            skeletonScreen = Skeleton.bind(balanceView)
                    .j(R.layout.skeletion_quick_frag_tb)
                    .i(1000)
                    .shimmer(false)
                    .show();
        }
        // Data is requested here only when hasLoaded is already set.
        if (hasLoaded) {
            refreshTradeData("bind");
        }
    }

    private void refreshTradeState(boolean selectAmtChange,boolean balanceChange) {
        // A null product returns before anything, including the credit tips update.
        if (tradeProduct == null)
            return;
        // The product's trade mode "2" accepts only tradeMode 1, and "1" accepts every other
        // tradeMode. For example, tradeMode 1 with product mode "1" shows the not-supported view.
        // An empty product mode is treated as supporting all modes.
        if (!TextUtils.isEmpty(tradeProduct.getTradeMode()) && ((tradeMode != 1 && !"1".equals(tradeProduct.getTradeMode()))
                || (tradeMode == 1 && !"2".equals(tradeProduct.getTradeMode())))) {
            //当前市场不支持该交易类型
            contentView2.setVisibility(View.GONE);
            closedHintText.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.VISIBLE);
            infoView.setVisibility(View.VISIBLE);
            notSupportText.setText(tradeProduct.getTradeModeToast());
            hideBubble();
        } else {
            infoView.setVisibility(View.GONE);
            // Only "2" means closed. The trading hours are shown as start and end joined by a
            // dash.
            if("2".equals(tradeProduct.getIsClosed())){
                //当前市场已闭市
                contentView2.setVisibility(View.VISIBLE);
                closedHintText.setVisibility(View.VISIBLE);
                balanceLayout.setVisibility(View.GONE);
                hideBubble();
                String time = DateUtils.formatTime(getContext(), tradeProduct.getStartTime()) + "\u2014" + DateUtils.formatTime(getContext(),tradeProduct.getEndTime());
                productTradeTimeText.setText(time);
                closedContractText.setText(getString(R.string.s6_732, tradeProduct.getContract(), time));
            }else {
                contentView2.setVisibility(View.GONE);
                closedHintText.setVisibility(View.GONE);
                balanceLayout.setVisibility(View.VISIBLE);
            }
        }
        // Availability is re-checked only when the amount or the balance changed. The tips below
        // are refreshed on every call.
        if(selectAmtChange || balanceChange){
            checkTradeAvailability(false);
        }
        updateCreditTips();
    }

    /**
     * The open-state arrow is set now, and draRes is handed to the dismiss handler so it can be
     * restored.
     */
    private void showLevelsPopup(Drawable arrowRes, Drawable draRes,View anchor) {
        userTypeText.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowRes, null);

        HistoryTypeSelectUtil.INSTANCE.showSortPopup(
                getContext(),
                anchor,
                anchorOffset,
                this::onPopupIndexSelected,
                () -> onPopupDismissed(draRes)
        );
    }

    private void onUserTypeChanged(int chooseUserType) {
        // Choosing the current mode does nothing. A new mode is saved per user id and restored by
        // that key.
        if (tradeMode != chooseUserType) {
            tradeMode = chooseUserType;
            AppPrefs.INSTANCE.put("key_user_option_last_user_type" + TradeHelper.getUserId(getContext()), tradeMode);
            updateTradeModeTabs();
            checkTradeAvailability(true);
            // checkTradeAvailability(true) has already run, so this passes false, false to avoid a
            // second check.
            if(tradeProduct != null && !TextUtils.isEmpty(tradeProduct.getTradeMode())) {
                refreshTradeState(false,false);
            }
        }
    }

    private void onGuideDismissed(DialogInterface dialog) {
        // Clearing guideManager stops later home index responses from updating a dismissed guide.
        guideManager = null;
        refreshTradeState(false,false);
        updateStepGuideVisibility(false, false);
    }

    private void updateScrollArrow() {
        int scrollX = chartScrollView.getScrollX();
        // Both values are taken now and applied after the post. For example, range 900 and extent
        // 600 give maxScroll 300, and scrollX 300 hides the arrow.
        int maxScroll = chartScrollView.computeHorizontalScrollRange() - chartScrollView.computeHorizontalScrollExtent();
        contentFrame.post(new Runnable() {
            @Override
            public void run() {
                if (maxScroll <= 0) {
                    contentFrame.setVisibility(View.GONE);
                } else if (scrollX < maxScroll) {
                    contentFrame.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE at the right end keeps the arrow's space, while GONE is used only
                    // when the content fits without scrolling.
                    contentFrame.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
}
