package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import com.rynatsa.xtrendlite.R;
import app.model3.NoviceGuide;
import app.prefs.LogUtil2;
import app.redpoint.ConfigHolder;
import cyvaro.OptionUpdateCallback;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.event.LoginOutEvent;
import com.brilaria.xtrendlite.event.LoginSuccessEvent;
import com.brilaria.xtrendlite.event.NetworkEvent;
import com.brilaria.xtrendlite.event.SyncEvent;
import com.brilaria.xtrendlite.moudle.home.util.GuideOverlayHelper;
import com.brilaria.xtrendlite.moudle.holdorder.utils.AccountInfoManager;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderManager;
import com.brilaria.xtrendlite.moudle.me.vm.MeViewModel;
import com.brilaria.xtrendlite.moudle.me.vm.NoviceGuideBubbleVm;
import com.brilaria.xtrendlite.moudle.mission.events.RightIconEvent;
import com.brilaria.xtrendlite.moudle.nav.NoviceGiftIcon;
import com.brilaria.xtrendlite.moudle.optiontrade.OptionTradeManager;
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct;
import com.brilaria.xtrendlite.moudle.optiontrade.adapter.CycleAdapter2;
import com.brilaria.xtrendlite.moudle.optiontrade.beautychart.frag.KLineFragment2;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.QuickHoldDialogFragment;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.QuickTradeProductDlg;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.VisitorRewardDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.GiftInfo;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.GuideBubbleObj;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionGuideDlgObj;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.Voucher;
import com.brilaria.xtrendlite.moudle.optiontrade.event.OptionCodeEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.event.OptionTradeActionEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.event.OptionTradeEventI;
import com.brilaria.xtrendlite.moudle.optiontrade.event.OptionTradeOrderEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.event.OrderNotifyEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.event.ProductSelectEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.event.RefreshSourceEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.view.OptionTradeLevelsSelectView;
import com.brilaria.xtrendlite.moudle.optiontrade.view.QuickTradeCreateSuccView;
import com.brilaria.xtrendlite.moudle.optiontrade.view.QuickTradeExpandOrderInfoView;
import com.brilaria.xtrendlite.moudle.optiontrade.vm.OptionTradeViewModel;
import com.brilaria.xtrendlite.moudle.product.event.GiftRecordEvent;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.net.netmonitor.NetworkChangeEvent;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NetworkTypeUtil;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.glideutil.MainHandler;
import com.brilaria.xtrendlite.tools.refresh.RefreshTimer;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;
import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import fendaria.TradeCategory;

/**
 * Quick trade screen. Its onEventMainThread methods receive EventBus events on the main thread
 * while the view exists.
 */
public class QuickTradeFragment extends BaseFragment implements OptionUpdateCallback {


    OptionTradeOrder bubbleObj;
    private GiftInfo holdState;
    OptionGuideDlgObj balanceInfo;
    private MeViewModel userViewModel;
    NoviceGuideBubbleVm accountViewModel;
    private UserInfo userInfo;
    int selectedAmountIndex = 0;
    OptionTradeManager optionTradeManager;
    int tradeMode = 0;
    boolean enableStepGuide = true;
    Runnable pendingRefresh;
    RefreshTimer autoRefresher;
    QuickHoldDialogFragment holdDialog;
    private MainHandler imageLoader;
    QuickTradeCreateSuccView createSuccessView;
    NoviceGuide creditAccountData;
    String lastAmountKey;
    OptionTradeViewModel optionTradeViewModel;
    View rootView;
    String selectedAmount = "";
    String balanceAmount = "0";
    FrameLayout contentFrame;
    private ActivityResultLauncher<Intent> activityLauncher;
    OptionTradeLevelsSelectView levelsSelectView;
    VisitorRewardDialog registerGuideDlg;
    int selectedAmountIndex2;
    boolean hasDeposit = false;
    QuickTradeExpandOrderInfoView expandOrderInfoView;
    TextView indicatorText;
    private int anchorOffset;
    private View cashbackEntrance;
    OptionTradeOrder currentOrder;
    private RelativeLayout taskLayout;
    private View bottomBarView;
    View amountCreditGetView;
    TextView hintText;
    private TextView balanceLabel;
    TextView lossPercentText;
    Optional optional;
    TradeProduct tradeProduct;
    TextView sellPriceText;
    TextView buyPriceText;
    private GuideBubbleObj pendingGuideObj;
    List<Voucher> holdItems;//优惠券列表
    boolean creditFlag;
    Runnable guideRunnable;
    Runnable guideRunnable2;
    /**
     * The default chart cycle passed to createChartFragment.
     */
    String cycleCode = "11";
    CycleAdapter2 cycleAdapter;//切换时间
    int dialogType;
    boolean hasLoaded = false;
    private TextView amountText;
    private RelativeLayout bottomLayout;
    private TextView amountTextSecond;
    private TextView cashRechargeText;
    private View addDemoBalanceView;
    private MsgTipBubbleLayout tipBubble;
    private TextView detailText;
    private TextView rateText;
    private View actionView;
    private Button actionButton;
    private ImageView arrowView;

    private MsgTipBubbleLayout tipBubbleLayout;

    private List<String> amountOptions;
    View newcomerGuideView;
    TextView bottomHintText;
    View emptyView;
    //新人狂欢
    private View newcomerBenefitView;
    private View creditMidBackLayout;
    private View exchangeRealAccountLayout;
    View chartView;
    QuickTradeProductDlg productDialog;
    /**
     * Starts at 0, so hasCurrentGuideStep reports true until the field is set to -1.
     */
    int currentGuideStep;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is chosen once per view creation from hasDeposit, so hasDeposit must be set
        // before the view is created. lastAmountKey records which layout was used ("1" or "0").
        if (hasDeposit) {
            lastAmountKey = "1";
            rootView = inflater.inflate(R.layout.fragment_home_quick_lr, null);
        } else {
            lastAmountKey = "0";
            rootView = inflater.inflate(R.layout.fragment_home_quick, null);
        }

        // Registered every time the view is created, and the callback reads whichever fields are
        // current when the result arrives.
        activityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // 在回调中取到返回的intent，获取数据
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent intent = result.getData();
                            if (intent != null) {
                                if (intent.hasExtra("update")) {
                                    if (optionTradeViewModel != null) {
                                        optionTradeViewModel.reloadData();
                                    }
                                }
                            }
                        } else if (result.getResultCode() == 291) {
                            Intent intent = result.getData();
                            if (intent != null && intent.hasExtra("data")) {

                                Bundle bundle = intent.getBundleExtra("data");
                                if (bundle != null) {
                                    if (bundle.containsKey("currentUserType")) {
                                        // Falls back to the current mode if the stored value
                                        // cannot be read as an int.
                                        int currentUserType = bundle.getInt("currentUserType", tradeMode);

                                        // This is handled before the product below. If it changes
                                        // tradeMode, the product's amount list is then picked
                                        // under the new mode (mode 2 uses voucher amounts).
                                        onUserTypeChanged(currentUserType);
                                    }
                                    if (bundle.containsKey("TradeProduct")) {
                                        TradeProduct selectTradeProduct = (TradeProduct) bundle.getSerializable("TradeProduct");
                                        if (bundle.containsKey("currentExpandOptionTradeOrder")) {
                                            OptionTradeOrder currentExpandOptionTradeOrder = (OptionTradeOrder) bundle.getSerializable("currentExpandOptionTradeOrder");
                                            // Routed through the event handler, so its
                                            // same-contract check and full product reset apply
                                            // here too.
                                            onEventMainThread(new ProductSelectEvent(selectTradeProduct, currentExpandOptionTradeOrder));
                                        } else {
                                            onEventMainThread(new ProductSelectEvent(selectTradeProduct));
                                        }
                                    }
                                    if (bundle.containsKey("selectAmount")) {
                                        selectedAmount = bundle.getString("selectAmount");
                                        // This runs after any product change in the same result,
                                        // so a returned amount overrides the amount that product
                                        // handling chose or reset.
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
                                        // The trade count is dropped when guide data has not been
                                        // loaded yet.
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
        super.onDestroy();
        // -1 means no guide step is in progress. It is the same sentinel hasCurrentGuideStep uses
        // for this fragment's own field.
        GuideOverlayHelper.currentGuideStep = -1; // 清理状态
        if (productDialog != null) {
            productDialog.dismiss();
            productDialog = null;
        }
        if (autoRefresher != null) {
            autoRefresher.stop();
        }
        // The root view reference is cleared only in onDestroy, not in onDestroyView.
        rootView = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the guarded register in onViewCreated, so handlers that
        // touch views only receive events while a view exists.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(RefreshSourceEvent refreshHoldListEvent) {
        // Only source types 1 and 3 refresh the order chart, and other types are ignored.
        if (refreshHoldListEvent != null && (refreshHoldListEvent.getType() == 1 || refreshHoldListEvent.getType() == 3)) {
            LogUtil2.error("lpl-hold", "refreshHoldListEvent::" + refreshHoldListEvent.getType());
            refreshOrderChart();
        }
    }


    @Override
    public void onFragmentVisible(boolean isVisible) {
        super.onFragmentVisible(isVisible);
        // Follows visibility, and onPause clears it, so onViewCreated only treats the fragment as
        // loaded while it is actually shown.
        hasLoaded = isVisible;
        LogUtil2.logError(TAG, "生命周期 onFragmentVisible isVisible= " + isVisible);
        if (isVisible) {

            hideKeyboard(rootView);
            refreshTradeData("onFragmentVisible");

            refreshTaskEntry();
        } else {
            // Nothing is torn down while hidden if the view model was never set.
            if (optionTradeViewModel == null) return;

            if (imageLoader != null) {

                // Dropping both guide runnables keeps pending guide steps from firing while the
                // fragment is hidden.
                imageLoader.removeCallbacks(guideRunnable2);
                imageLoader.removeCallbacks(guideRunnable);
            }
            if (registerGuideDlg != null) {
                registerGuideDlg.dismiss();
                registerGuideDlg = null;
            }

        }
    }


    @Override
    public void onPause() {
        super.onPause();
        hasLoaded = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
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
        // The check prevents double registration when the view is recreated before onDestroyView
        // has run.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Account and config are loaded here only if the fragment is already visible. Otherwise
        // onFragmentVisible triggers the refresh later.
        if (hasLoaded) {
            if (userViewModel != null) {
                userViewModel.loadAccountInfo();
                userViewModel.loadConfig(String.valueOf(ConfigHolder.instance.getUserId()));
            }


        }
    }


    public int getTradeMode() {
        return tradeMode;

    }

    public void showChartFragment(BaseFragment chartFragment) {
        // No child transaction is attempted unless the fragment is attached, and a null chart is
        // ignored.
        if (!isAdded() || isDetached())
            return;
        if (chartFragment == null)
            return;
        FragmentTransaction transaction = getChildFragmentManager().u();
        transaction.C(R.id.frag_chart_container,chartFragment);
        transaction.r();
    }

    public void onEventMainThread(LoginOutEvent loginOutEvent) {
        resetOnLoginChange(true);
        // An empty hold list clears the holdings shown after logout. The event is also forwarded
        // to HoldOrderManager directly.
        onHoldListUpdate(new ArrayList<>(), "退出登录");
        HoldOrderManager.getInstance().onEventMainThread(loginOutEvent);

    }

    public void onEventMainThread(ProductSelectEvent optionTradeProductEvent) {
        if (optionTradeProductEvent.tradeProduct == null)
            return;
        //是否是更换了品种
        if (tradeProduct != null && tradeProduct.getContract().equals(optionTradeProductEvent.tradeProduct.getContract())) {
            return;
        }

        // -1 marks the anchor offset as unset for the new product.
        anchorOffset = -1;

        // The indicator label resets to SMA on every product change.
        indicatorText.setText("SMA");
        indicatorText.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.color_9096bb_or_707479));
        // Old subscription codes are cleared before the new product is set. The socket is switched
        // to the new optional further down.
        MarketSocketManager.obtainInstance(getContext()).clearCodes();
        tradeProduct = optionTradeProductEvent.tradeProduct;
        // Amount state is reset before the new product's amounts are searched below.
        resetAmountSelection();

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
            // The option cache refresh is delayed by 800 ms and is skipped when the bottom layout
            // is missing.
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
        // Mode 2 offers voucher amounts, and every other mode offers the product's regular
        // amounts.
        if (tradeMode == 2) {
            amounts = tradeProduct.getVoucherAmounts();

        } else
            amounts = tradeProduct.getAmounts();

        int balanceIndex = -1;

        if (ListUtils.isNotEmpty(amounts)) {
            balanceIndex = indexOfSelectedAmount(amounts);
        }

        // Keeps the previously chosen amount if the new product offers it. Otherwise the first
        // offered amount is taken. With an empty list, selectedAmount and selectedAmountIndex2
        // stay unchanged and the old amount is shown.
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
        // Old prices are blanked until quotes for the new product arrive.
        buyPriceText.setText("");
        sellPriceText.setText("");
        updateProfitDisplay(tradeProduct.getSell(), false);
        optionTradeViewModel.loadProductDetail(tradeProduct.getContract());
        optionTradeViewModel.loadVouchers(tradeProduct.getContract());
        if (optionTradeProductEvent.isGuidePre) {
            showOpenChartGuide();
        }

    }

    public void onEventMainThread(NetworkEvent optionTradeProductEvent) {

        // Product detail is reloaded only once a product has been selected.
        if (optionTradeViewModel != null && tradeProduct != null) {
            optionTradeViewModel.loadProductDetail(tradeProduct.getContract());
        }

    }


    public void onEventMainThread(OptionTradeActionEvent optionTradeOrderEvent) {
        // Action 1 attaches an order to the chart without auto-expanding it, action 2 clears it,
        // and action 3 does nothing.
        switch (optionTradeOrderEvent.action) {
            case 1:
                Fragment fragment = getChildFragmentManager().findFragmentById(R.id.frag_chart_container);
                if (fragment != null) {
                    if (fragment instanceof KLineFragment2) {
                        KLineFragment2 kLineFragment = (KLineFragment2) fragment;
                        kLineFragment.setAutoExpandOptionTradeOrder(false);
                        kLineFragment.setExpandOptionTradeOrderObj(optionTradeOrderEvent.optionTradeOrderObj);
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
        // Clearing the product means the next ProductSelectEvent cannot match the current
        // contract, so it is applied in full after login instead of being ignored.
        tradeProduct = null;
        if (optionTradeViewModel != null) {
            optionTradeViewModel.loadInit();
            optionTradeViewModel.loadTradeProducts();
            AccountInfoManager.getInstance().requestAccountInfo();

        }

    }

    public void onEventMainThread(OptionTradeOrderEvent expandOptionTradeOrderChangeEvent) {
        if (expandOptionTradeOrderChangeEvent == null) {
            return;
        }
        bubbleObj = expandOptionTradeOrderChangeEvent.optionTradeOrderObj;
        if (expandOptionTradeOrderChangeEvent.isCloseClick()) {
            onOptionUpdate(bubbleObj);
            AnalyticsUtils.logEvent2(getContext(), "quick_chart_x_click");
            return;
        }
        // With no expanded order, the order list is shown when the current product has buy orders,
        // and the panel is hidden otherwise.
        if (expandOptionTradeOrderChangeEvent.optionTradeOrderObj == null) {
            if (optionTradeManager != null && optionTradeManager.getCurrentProductBuyOrders().size() > 0) {
                expandOrderInfoView.setOrderListVisibility(true, true);
            } else {
                expandOrderInfoView.setVisibility(View.GONE);
            }
        } else {
            expandOrderInfoView.setVisibility(View.VISIBLE);
            expandOrderInfoView.setOrderListVisibility(false, true);
            expandOrderInfoView.bindExpandOrder(true, expandOptionTradeOrderChangeEvent.optionTradeOrderObj, this::onOptionUpdate);
            // Logged only for manually closable orders older than 30 000 ms. For example, an order
            // created at 100 000 and seen at 131 000 is logged, but one seen at 129 000 is not.
            if (expandOptionTradeOrderChangeEvent.optionTradeOrderObj.getIsManualClose() == 1 && (System.currentTimeMillis() - expandOptionTradeOrderChangeEvent.optionTradeOrderObj.getCreateTime()) > 30 * 1000) {
                AnalyticsUtils.logEvent2(getContext(), "quick_chart_x_show");
            }
        }

    }

    public void onEventMainThread(OptionCodeEvent quickProductHoldEvent) {
        if (quickProductHoldEvent != null) {
            if (StringUtils2.isNotEmpty(quickProductHoldEvent.getCode())) {
                Bundle bundle = new Bundle();
                bundle.putString("code", quickProductHoldEvent.getCode());

                bundle.putInt("accountType", tradeMode);
                // Picking an order in the hold dialog switches to that order's product. The dialog
                // is shown under the tag "same".
                holdDialog = QuickHoldDialogFragment.Companion.newInstance(getChildFragmentManager(), bundle, new Function1<OptionTradeOrder, Unit>() {
                    @Override
                    public Unit invoke(OptionTradeOrder optionTradeOrderObj) {
                        selectOrderProduct(optionTradeOrderObj, "same");
                        return null;
                    }
                }, this::onOptionUpdate);

                holdDialog.o0(getChildFragmentManager(), "same");
            }
        }
    }


    public void onEventMainThread(OptionTradeEventI optionTradeSimulationProfitCloseEvent) {
        // Switches to mode 0 first, then shows the hint for 3000 ms. Events arrive on the main
        // thread, so the new Handler posts to the main looper.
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
        if (taskLayout != null) {
            // Task visibility follows the module switch and is applied only when the task layout
            // exists. The register guide is updated in every case.
            if (ModuleSwitch.isShowTask()) {

                taskLayout.setVisibility(View.VISIBLE);
            } else {
                taskLayout.setVisibility(View.GONE);
            }
            updateCashbackEntrance();
            refreshLayout();
        }

        updateRegisterGuide();
    }


    public void onEventMainThread(OrderNotifyEvent data) {
        if (data == null || data.getNotifyOrder() == null) return;
        // Pending notifications are queued, and the head of the list is the one handled. While
        // earlier entries remain, the order just added is not the one shown or passed to the view
        // model.
        optionTradeManager.getPendingOrders().add(data.getNotifyOrder());
        currentOrder = (OptionTradeOrder) optionTradeManager.getPendingOrders().get(0);
        holdState = currentOrder.getGiftModel();
        optionTradeViewModel.handleNotifyOrder(currentOrder);

    }

    public void onEventMainThread(NetworkChangeEvent event) {

        // The chart is rebuilt only when the option trade main screen is on top, the network is
        // connected, and a KLineFragment2 already occupies the chart container.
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
        if (giftRecordEvent != null) {
            // For voucher gifts, vouchers are reloaded after 1000 ms, and only if a product and
            // view model exist at that point.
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

                // A recharge status of 1 skips reloading the home index. The novice gift popup,
                // when due, follows 5000 ms later either way.
                if (balanceInfo != null && balanceInfo.getRechargeStatusValue() == 1) {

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
            if (newcomerBenefitView != null) {
                updateNewcomerBenefit(event.getRightIconData());
            }

        }
    }

    /**
     * Returns Unit so it can be used as a Kotlin function callback. The value returned is null.
     */
    private Unit updateAmountDrawable(Drawable drawable) {
        indicatorText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        return null;
    }

    /**
     * Mode 2 is orange, mode 0 is green, and any other mode uses the neutral color.
     */
    private int getTradeColorRes() {
        return tradeMode == 2 ?
                R.color.color_FF9400 : (tradeMode == 0 ?
                R.color.color_00CB6F : R.color.color_252C58_or_D7DADF);
    }

    /**
     * False while guide data is unloaded.
     */
    private boolean isFlowTypeOne() {
        return creditAccountData != null && creditAccountData.getFlowTypeValue() == 1;
    }

    /**
     * -1 means no guide step is active.
     */
    public boolean hasCurrentGuideStep() {
        return currentGuideStep != -1;
    }

    /**
     * currentOrder must be non-null here. It is set when an order notification arrives.
     */
    private void onDialogDismissed(DialogInterface dialog) {
        currentOrder.reset();
    }



}
