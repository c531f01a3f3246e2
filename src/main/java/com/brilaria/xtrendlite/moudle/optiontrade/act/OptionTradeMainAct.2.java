package com.brilaria.xtrendlite.moudle.optiontrade.act;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.config.StartupConfigManager;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.moudle.optiontrade.OptionTradeManager;
import com.brilaria.xtrendlite.moudle.optiontrade.beautychart.frag.KLineFragment2;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.OptionGuideDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.VisitorRewardDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.GiftInfo;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.GuideBubbleObj;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionGuideDlgObj;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.PercentPointConfig;
import com.brilaria.xtrendlite.moudle.optiontrade.frag.ActivityTabFragment;
import com.brilaria.xtrendlite.moudle.optiontrade.frag.OptionTradeHistoryFragment;
import com.brilaria.xtrendlite.moudle.optiontrade.frag.OptionTradeProductFrag;
import com.brilaria.xtrendlite.moudle.optiontrade.frag.TaskCenterFragment;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.HoldPositionManager;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.NoviceGuideStore;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionTradeGuide;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.QuickWeakGuideDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.view.OptionTradeExpandOrderInfoView;
import com.brilaria.xtrendlite.moudle.optiontrade.view.OptionTradeLevelsSelectView;
import com.brilaria.xtrendlite.moudle.optiontrade.vm.OptionTradeViewModel;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager;
import com.brilaria.xtrendlite.push.PushActionUtil;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.glideutil.MainHandler;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;
import com.brilaria.xtrendlite.view.widget.DragLayoutAutoSide;
import com.brilaria.xtrendlite.view.widget.RedRadioButton;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import cyvaro.OptionUpdateCallback;
import app.listener2.TradeViewControl;
import app.model3.NoviceGuide;

public class OptionTradeMainAct extends BaseActivity implements View.OnClickListener, OptionUpdateCallback, TradeViewControl {

    private final String FRAG_TAG_QUICK;
    private final String FRAG_TAG_ACTIVITY;
    private final String FRAG_TAG_TASK;
    private final String FRAG_TAG_HISTORY;
    String logTag = OptionTradeMainAct.class.getSimpleName();

    OptionTradeManager holdManager;
    private MsgTipBubbleLayout tipBubble;
    private DragLayoutAutoSide dragLayout;
    private Map<String, Fragment> fragmentMap;

    Context context = this;

    String selectedAmount = "";
    View bannerView;
    RadioButton optionTabButton;
    RedRadioButton taskTabButton;
    View buyView;
    int amountIndex;

    private boolean autoRefresh = true;
    RadioGroup tabGroup;

    View chartView;
    ScrollView scrollView;
    private LinearLayout bottomLayout;

    String cycleCode = "11";
    TextView currentProductName;
    ImageView currentProductImage;
    TextView slPointText;

    TextView amountText;
    Optional currentOptional;
    TradeProduct currentProduct;

    int userType = 0;
    private ImageView closeImage;
    private String pendingProductCode = null;
    private LinearLayout authGuideLayout;
    OptionTradeViewModel optionTradeViewModel;

    OptionGuideDlgObj accountInfo3 = null;

    ImageView arrowImage2;
    TextView rateText;
    TextView fundsText;

    OptionTradeOrder expandedOrder;
    OptionTradeExpandOrderInfoView expandOrderInfoView;
    QuickWeakGuideDialog guideDialog2;
    private GiftInfo giftModel;
    OptionGuideDialog guideDialog;
    VisitorRewardDialog guideDialog3;
    private String amountText2;

    public ImageView holdArrowImage;
    TextView amountText3;
    private View accountView;
    private View levelsBarView;
    private UserInfo userInfo;
    private Timer refreshTimer;
    NoviceGuide accountInfo;
    View guideView;
    View contentView;
    OptionTradeLevelsSelectView levelsSelectView;
    private MainHandler delayHandler = null;
    View mask;

    TextView balanceErrText;
    TextView amountHintText;
    private Runnable refreshRunnable;
    TextView tvHint;

    int guideStep;
    ImageView backQuickImage;
    int guideStep2;
    Handler.Callback handlerCallback;
    String pendingSymbol;
    GuideBubbleObj currentTradeInfo;
    boolean fromHomeQuick;
    private TintLinearLayout containerLayout;
    private boolean configLoaded = false;

    TextView buyPriceText, buyPriceText2;

    /**
     * 刷新UI
     *
     * @param isChangeProduct
     */
    private void updateLevelsView(boolean isChangeProduct) {
        if (currentProduct == null) return;
        if (isChangeProduct) {
            if (!TextUtils.isEmpty(currentProduct.getTradeMode())) {
                // Applies only when the product changes. userType 1 accepts only trade mode "2",
                // and every other userType accepts only "1". An empty trade mode skips this check.
                // A mismatch hides the level selector and stops here.
                if ((userType != 1 && !"1".equals(currentProduct.getTradeMode())) || (userType == 1 && !"2".equals(currentProduct.getTradeMode()))) {
                    levelsSelectView.setVisibility(View.GONE);
                    return;
                }
            }
            if ("2".equals(currentProduct.getIsClosed())) {
                levelsSelectView.setVisibility(View.GONE);
                return;
            }
        }
        List<PercentPointConfig> levelConfigList = new ArrayList<>();
        String currentProfitRate = currentProduct.getProfitRate();
        // The single take-profit level shows the profit rate as a percentage, so 0.85 becomes 85.
        // The stop-loss level below is fixed at 100.
        PercentPointConfig currentConfig = new PercentPointConfig(true,
                DecimalUtils.multiplyToEngineeringString(currentProfitRate, "100"),
                String.valueOf(currentProduct.getStopProfitPoint()));
        levelConfigList.add(currentConfig);
        List<PercentPointConfig> slLevelConfigList = new ArrayList<>();
        PercentPointConfig slLevelConfig = new PercentPointConfig(true,
                "100", String.valueOf(currentProduct.getStopLossPoint()));
        slLevelConfigList.add(slLevelConfig);
        // Stop-loss rate difference is 1 minus the profit rate, so a rate of 0.85 gives 0.15. A
        // result that can't be parsed becomes 0.
        double slRateDiff = NumberUtils.parseDoubleOr(DecimalUtils.subtractStrings("1", currentProduct.getProfitRate()), 0);
        levelsSelectView.setDataListAndSelectIndex(levelConfigList, slLevelConfigList, 0, 0,
                DecimalUtils.parseNumericOrZero(selectedAmount),
                slRateDiff,
                currentProduct.getStopProfitPoint(), currentProduct.getStopLossPoint(), balanceErrText.getVisibility() == View.VISIBLE);
    }

    //配置图表状态
    private void updateChartState() {

        boolean isNoPosition = isNoPosition();
        Fragment fragment2 = getSupportFragmentManager().findFragmentById(R.id.frag_chart_container);
        if (fragment2 != null && fragment2 instanceof KLineFragment2) {
            ((KLineFragment2) fragment2).setShowGuideInfo(isNoPosition);
        }
    }

    private int getGuideStep() {

        // Bubbles are checked from the last to the first. The result is the number of the step
        // after the latest bubble shown: none shown gives 1, B-a-1-1 gives 2, B-a-2-1 gives 3,
        // B-a-3-1 gives 4. Once B-a-4-1 is shown the result is 0. accountInfo must be non-null.
        if (!accountInfo.isBubbleShown("B-a-4-1")) {
            if (!accountInfo.isBubbleShown("B-a-3-1")) {
                if (!accountInfo.isBubbleShown("B-a-2-1")) {
                    if (!accountInfo.isBubbleShown("B-a-1-1")) {
                        return 1;
                    } else {
                        return 2;
                    }
                } else {
                    return 3;
                }
            } else {
                return 4;
            }
        }

        return 0;
    }

    private void hidePanels() {
        balanceErrText.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        showLowBalanceLayout();

    }

    private List<TradeProduct> fetchProductList() {
        HttpResponse availableProductsResponse = (HttpResponse) HttpClient.fetchListSyncByType("/app/option/exchange/trade/product/list", TradeProduct.class);
        if (availableProductsResponse.isSuccess()) {
            List<TradeProduct> tradeProductList = (List<TradeProduct>) availableProductsResponse.getData();
            return tradeProductList;
        }
        return null;
    }

    private void showGuideIfNeeded(boolean forced) {
        if (!TradeHelper.isLoggedIn(context)) {
            return;
        }
        // Guide flags are stored per user id. The first visit records the flag and starts the
        // guide fresh. Later visits resume the guide, or only refresh the bubble once it is
        // finished.
        if (AppPrefs.INSTANCE.get("key_user_option_guide_record" + TradeHelper.getUserId4(context), false)) {
            // A positive step means the guide is already running, so it is not started again.
            if (OptionTradeGuide.currentStep > 0) {
                return;
            }

            if (!AppPrefs.INSTANCE.get("key_user_option_guide_finish" + TradeHelper.getUserId4(context), false)) {
                startGuide(true);
            } else {
                updateGuideView(false, false);
            }
        } else {
            if (forced && optionTradeViewModel != null) {
                optionTradeViewModel.saveGuideStep(3, 0);
            }
            // The record flag is written before startGuide, so any later call takes the resume
            // path instead of starting over.
            AppPrefs.INSTANCE.put("key_user_option_guide_record" + TradeHelper.getUserId4(context), true);
            startGuide(false);
        }
    }

    private void updateGuideView(boolean forceHide, boolean clearLastStep) {
        if (guideView == null) {
            return;
        }
        if (forceHide) {
            guideView.setVisibility(View.GONE);
            return;
        }
        // The bubble is shown only while guideStep is -1. Any other value hides it.
        if (guideStep != -1) {
            guideView.setVisibility(View.GONE);
            return;
        }

        if (TradeHelper.isLoggedIn(OptionTradeMainAct.this)) {
            if (shouldShowBuyBubble() && buyView.getVisibility() == View.VISIBLE) {
                guideView.setVisibility(View.VISIBLE);
            } else {
                guideView.setVisibility(View.GONE);
                if (clearLastStep) {
                    // When the bubble can't be shown and clearLastStep is set, guide step 2 is
                    // stored.
                    NoviceGuideStore.INSTANCE.saveGuideStep(OptionTradeMainAct.this, 2);
                }
            }
        } else {
            guideView.setVisibility(View.GONE);
        }
    }


    private void updateStepState() {
        if (userType == 0) {
            // For userType 0 the balance is compared only when recharge status is 1. Otherwise the
            // sufficient-balance branch is taken.
            if (accountInfo3 != null && accountInfo3.getRechargeStatusValue() == 1) {

                // An empty tab value counts as insufficient balance. The early return also skips
                // updateGuideView at the end.
                if (TextUtils.isEmpty(getTabValue())) {
                    updateInsufficientLayers();
                    return;
                }
                //实时余额小于金额，显示余额不足
                if (NumberUtils.parseDoubleOr(getTabValue(), 0)
                        < NumberUtils.parseDoubleOr(StringUtils2.normalizeNumber(selectedAmount), 0)) {
                    //余额不足;
                    updateInsufficientLayers();
                } else {
                    showLowBalanceLayout();
                }
            } else {
                showLowBalanceLayout();
            }
        } else {
            if (TextUtils.isEmpty(getTabValue())) {
                updateInsufficientLayers();
                return;
            }
            //实时余额小于金额，显示余额不足
            if (NumberUtils.parseDoubleOr(getTabValue(), 0)
                    < NumberUtils.parseDoubleOr(StringUtils2.normalizeNumber(selectedAmount), 0)) {
                //余额不足;
                updateInsufficientLayers();
            } else {
                showLowBalanceLayout();
            }
        }

        updateGuideView(false, false);
    }

    private void showRegisterGuideDialog() {
        // Cleared on every call, including the early returns below.
        configLoaded=false;
        // Only one dialog exists at a time. An open one is dismissed when the option tab is
        // unchecked and refreshed when it is checked.
        if (guideDialog3 != null && guideDialog3.isShowing()) {
            if (!optionTabButton.isChecked()) {
                guideDialog3.dismiss();
            } else {
                guideDialog3.refresh();
            }
            return;
        }
        if (!optionTabButton.isChecked()) {
            return;
        }
        if (TradeHelper.isLoggedIn(context)) {
            return;
        }

        guideDialog3 = VisitorRewardDialog.Companion.create(false, true, true, Gravity.CENTER);
        guideDialog3.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the reference on dismiss lets the next call create a new dialog.
                guideDialog3 = null;
            }
        });
        guideDialog3.show(getSupportFragmentManager(), "optionRegisterGuideDlg");
    }

    private void handlePushIntent(Intent intent) {
        String data2 = intent.getStringExtra("appPushData");
        app.prefs.LogUtil2.error("push notice", "进来了==========data:" + data2);
        if (StringUtils2.isNotEmpty(data2)) {
            PushActionUtil.handleAccessUrl(data2, new PushActionUtil.PushCallback() {
                @Override
                public void onResult(boolean hasJump) {

                    // Records whether the push caused a jump. Later intents without push data
                    // return early once this is true.
                    initialized = hasJump;
                }
            });
        } else {
            boolean isStartHtmlApp = intent.getBooleanExtra("isStartHtmlApp", false);
            if (isStartHtmlApp) {
                return;
            }
            if (initialized) {
                return;
            }

            //app起来的处理
            boolean restart = intent.getBooleanExtra("isStartup", false);
            if (restart) {
                // Only intents that set isStartup reset the channel code.
                StartupConfigManager.getInstance().setChannelCode("normal");
            }
        }
    }

    //隐藏气泡提示
    private void hideBubbleTip() {
        if (tipBubble.getVisibility() == View.VISIBLE) {
            // INVISIBLE keeps the bubble's layout space, so surrounding views don't shift.
            tipBubble.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 延迟执行刷新任务
     *
     * @param delayed
     */
    private void scheduleUpdate(long delayed) {
        if (delayHandler == null) {
            // Created lazily on the main looper, so refreshRunnable always runs on the main
            // thread.
            delayHandler = new MainHandler(Looper.getMainLooper(), handlerCallback);
        }
        // Removing before posting collapses repeated calls into one run, scheduled after the
        // latest delay.
        delayHandler.removeCallbacks(refreshRunnable);
        delayHandler.postDelayed(refreshRunnable, delayed);
    }

    /**
     * 隐藏所有对于的Fragment
     *
     * @param transaction
     */
    private void detachAllFragments(FragmentTransaction transaction) {
        {
            // Entries whose fragment can no longer be found are dropped from fragmentMap. They are
            // removed through the iterator so the loop can continue over the map.
            if (!fragmentMap.isEmpty()) {
                Iterator<Map.Entry<String, Fragment>> it = fragmentMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, Fragment> entry = it.next();
                    Fragment targetFragment = findFragment(entry.getKey());
                    app.prefs.LogUtil2.error(logTag, " key =" + entry.getKey() + ";fragment =" + targetFragment);
                    if (targetFragment != null) {
                        transaction.y(targetFragment);
                    } else {
                        it.remove();
                    }


                }
            }
        }

    }

    /**
     * 根据Tag在fragmentMap中删除对于的fragment
     *
     * @param tag
     */
    private void removeFragment(String tag) {
        Fragment justRemoveFragment = findFragment(tag);
        if (justRemoveFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.B(justRemoveFragment);
            // The map entry is removed only when a fragment with this tag is found.
            fragmentMap.remove(tag);
            transaction.r();
        }

    }


    //刷新商品列表信息
    private void handleProductList(List<TradeProduct> tradeProductList) {
        // A null or empty list leaves all current state unchanged.
        if (tradeProductList == null || tradeProductList.isEmpty()) {
            return;
        }


        //获取不可交易产品的最早开始时间
        for (TradeProduct product : tradeProductList) {

            if ("2".equals(product.getIsClosed())) {//当前不可交易
                String collectTime = product.getStartTime();

                // Keeps the earliest start time among closed products. amountText2 is not reset
                // here, so the minimum carries over from earlier lists. A value that can't be
                // parsed counts as 0, which blocks the scheduling below.
                if (amountText2 == null) {
                    amountText2 = collectTime;
                } else if (NumberUtils.parseLongOr(collectTime, 0) < NumberUtils.parseLongOr(amountText2, 0)) {
                    amountText2 = collectTime;
                }

            }
        }
        if (NumberUtils.parseLongOr(amountText2, 0) > 0) {
            if (refreshTimer == null) {
                refreshTimer = new Timer();
            }

            // Milliseconds until that start time. For example, a start 5,000 ms from now reloads
            // products in 5 s. A time already past is not scheduled.
            long leftTime = NumberUtils.parseLongOr(amountText2, 0) - System.currentTimeMillis();
            if (leftTime >= 0) {
                // TimerTask runs on the Timer's own thread, not the main thread.
                refreshTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {

                        if (optionTradeViewModel != null) {
                            optionTradeViewModel.loadTradeProducts();
                        }
                    }
                }, leftTime);
            }
        }

        // The shared list is refilled in place rather than replaced.
        holdManager.getProductList().clear();
        holdManager.getProductList().addAll(tradeProductList);

        //已有选中产品时更新其数据
        if (currentProduct != null) {
            // The current product is matched by contract and swapped for its fresh data. The
            // method then returns, so the first-time setup below runs only while no product is
            // selected.
            for (TradeProduct product : tradeProductList) {
                if (product.getContract().equals(currentProduct.getContract())) {
                    currentProduct = product;
                    holdManager.setCurrentProduct(currentProduct);
                    refreshProductUi();
                    Fragment fragment2 = getSupportFragmentManager().findFragmentById(R.id.frag_chart_container);
                    if (fragment2 != null && fragment2 instanceof KLineFragment2) {
                        ((KLineFragment2) fragment2).setCurrentProduct(currentProduct);
                    }
                    break;
                }
            }

            Fragment fragment = getCurrentFragment();
            if (fragment != null) {
                if (fragment instanceof OptionTradeProductFrag) {
                    ((OptionTradeProductFrag) fragment).refreshProductList();
                }
            }
            return;
        }
        //默认选择第一个产品
        currentProduct = tradeProductList.get(0);
        refreshProductUi();
        holdManager.setCurrentProduct(currentProduct);
        currentOptional = currentProduct.getOptional4OptionTrade();
        attachChartFragment(createChartFragment(cycleCode, true));
        //首次进来默认查询一下数据
        if (chartView != null) {
            // Positions are first queried 800 ms after the first product is set up.
            chartView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onCreateResult(false);
                    app.prefs.LogUtil2.debug(logTag, "app/option/exchange/trade/hold/list >>> 2");
                    HoldPositionManager.getInstance().fetchHoldList("firstQuestHold");
                }
            }, 800L);
        }

        //刷新行情订阅数据
        MarketSocketManager.getInstance().replaceWith(currentOptional);
        //加载选中的产品UI
        Glide.with(this).load(currentProduct.getIcon()).into(currentProductImage);
        currentProductName.setText(currentProduct.getName());

        List<String> amounts;
        // userType 2 takes amounts from the voucher list instead of the regular amounts.
        if (userType == 2) {
            //体验金产品
            amounts = currentProduct.getVoucherAmounts();

        } else {
            amounts = currentProduct.getAmounts();
        }

        //初始化第一个金额数据
        if (ListUtils.isNotEmpty(amounts)) {
            selectedAmount = amounts.get(0);
            amountIndex = 0;


        }
        amountText3.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(selectedAmount));


        //交易按钮的状态初始化
        refreshTradeState(true,false);
        //刷新合约信息
        optionTradeViewModel.loadContractInfo(currentProduct.getContract());
        optionTradeViewModel.loadVouchers(currentProduct.getContract());

        //刷新所选商品价格
        currentOptional.setSellone(currentProduct.getSell());

        holdManager.updateNearOrders(currentOptional);


        updateProfitDisplay(currentProduct.getSell(), false);
        checkQuickTradeStatus();

    }

    /**
     * 刷新价格与收益显示
     *
     * @param sell
     * @param isUpdateBtnPrice 是否同步更新按钮上的价格
     */
    private void updateProfitDisplay(String sell, boolean isUpdateBtnPrice) {
        if (currentProduct == null) return;
        try {
            String prices[] = currentProduct.getSell().split("\\.");
            prices[1].length();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Double.parseDouble(sell);
        if (isUpdateBtnPrice) {
            buyPriceText.setText(sell);
            buyPriceText2.setText(sell);
        }

        if (currentProduct != null) {
            // The rate is shown as a signed percent, so 0.85 becomes "+85%". The amount line is
            // rate times stake, so 0.85 times 100 gives 85. The loss line is always "-100%".
            rateText.setText("+" + DecimalUtils.trimTrailingZeros(DecimalUtils.multiplyToEngineeringString(currentProduct.getProfitRate(), "100")) + "%");
            amountText.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(DecimalUtils.trimTrailingZeros(DecimalUtils.multiplyToEngineeringString(currentProduct.getProfitRate(), selectedAmount))));
            slPointText.setText("-100%");
            fundsText.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(selectedAmount));
        } else {
            rateText.setText("--");
            slPointText.setText("--");
            amountText.setText("--");
            slPointText.setText("--");
        }
    }


    /**
     * 刷新用户状态和界面
     */
    private void refreshUserState() {
        if (userInfo != null) {
            // userType is read from per-user prefs and defaults to 0.
            userType = AppPrefs.INSTANCE.get("key_user_option_last_user_type" + TradeHelper.getUserId4(context), 0);
            levelsBarView.setVisibility(View.GONE);
            accountView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            Glide.with(arrowImage2).load(userInfo.getAvatar())
                    .transform(new CircleCrop())
                    .placeholder(R.drawable.ic_me_avatar_default)
                    .error(R.drawable.ic_me_avatar_default)
                    .into(arrowImage2);
            if (guideDialog3 != null && guideDialog3.isShowing()) {
                guideDialog3.dismiss();
                accountInfo3 = null;
            }
        } else {

            AnalyticsUtils.logEvent2(this, "show_guest_quick");
            levelsBarView.setVisibility(View.VISIBLE);
            accountView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            closeImage.setVisibility(View.GONE);
            if (guideDialog != null) {
                guideDialog.dismiss();
                guideDialog = null;
            }
            Glide.with(arrowImage2).load(R.drawable.ic_me_avatar_default)
                    .transform(new CircleCrop())
                    .placeholder(R.drawable.ic_me_avatar_default)
                    .error(R.drawable.ic_me_avatar_default)
                    .into(arrowImage2);
            bottomLayout.setVisibility(View.GONE);
            if (guideView != null && guideView.getVisibility() == View.VISIBLE) {
                updateGuideView(true, false);
            }

            //游客状态重置一些参数
            initConfigFlag();

            holdManager.reset();
            holdManager.updateAllOrders(null);
            holdManager.clearNearOrders();
            expandedOrder = null;
            expandOrderInfoView.setVisibility(View.GONE);
            amountHintText.setVisibility(View.GONE);
            holdArrowImage.setVisibility(View.GONE);
            //清除图表数据
            Fragment fragment2 = getSupportFragmentManager().findFragmentById(R.id.frag_chart_container);
            if (fragment2 != null && fragment2 instanceof KLineFragment2) {
                ((KLineFragment2) fragment2).setHoldList(new ArrayList<>(), true);
            }

        }

        // Runs for both logged-in users and guests.
        refreshUserType(false);
        updateStateBackground();
    }


    private void showFragment(BaseFragment frag, String tag) {
        boolean isAdded = false;
        Fragment fragment;

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        detachAllFragments(fragmentTransaction);

        // A fragment with this tag is reused and gets its refresh hook. Otherwise the passed
        // fragment is registered under the tag and placed into line_child_content.
        if (findFragment(tag) != null) {
            // 如果fragment已经存在 这里找到了 则显示出来
            fragment = findFragment(tag);
            isAdded = true;
            // A fragment found by tag but missing from the map is put back, so later tab switches
            // see it.
            if (!fragmentMap.containsKey(tag)) {
                fragmentMap.put(tag, fragment);
            }

        } else {
            // 没有到则添加进来
            fragment = frag;
            fragmentMap.put(tag, fragment);
            isAdded = false;

        }

        app.prefs.LogUtil2.error(logTag, " frag =" + frag + ";isAdded =" + isAdded);
        if (isAdded) {
            if (fragment instanceof ActivityTabFragment) {
                ((ActivityTabFragment) fragment).refreshOnShow();
            } else if (fragment instanceof TaskCenterFragment) {
                ((TaskCenterFragment) fragment).reloadIfUserChanged();
            } else if (fragment instanceof OptionTradeHistoryFragment) {
                ((OptionTradeHistoryFragment) fragment).refreshOnShow();
            }
            fragmentTransaction.T(fragment);
        } else {
            fragmentTransaction.g(R.id.line_child_content, fragment, tag);

        }
        fragmentTransaction.r();
    }

    /**
     * 是否没有持仓
     *
     * @return
     */
    private boolean isNoPosition() {
        // Account kind 0 reads the trade status from accountInfo3. Other kinds treat a trade count
        // of 0 or less as no position. Missing info gives false.
        if (TradeHelper.getAccountKind(this) == 0) {
            if (accountInfo3 != null) {
                return !accountInfo3.isOptionTradeStatusValue();
            }

        } else {
            if (accountInfo != null) {
                return accountInfo.getOptionTradeCountValue() > 0 ? false : true;
            }
        }
        return false;
    }

    /**
     * 业务主动打开进来
     *
     * @param intent
     */
    private void handleTabIntent(final Intent intent) {
        // Without extras, no tab or guide state is touched.
        if (intent.getExtras() == null) {
            return;
        }

        pendingSymbol = intent.getStringExtra("strong");
        String guideStaep1 = intent.getStringExtra("step");
        if (StringUtils2.isNotEmpty(pendingSymbol)) {
            // step is read only when "strong" is present and defaults to 1 when it can't be
            // parsed.
            guideStep2 = NumberUtils.parseIntOr(guideStaep1, 1);
        }


        String targetTabTag = intent.getStringExtra("tabTag");
        if (targetTabTag != null && tabGroup != null) {
            pendingProductCode = intent.getStringExtra("tab");
            // Any tab request turns off autoRefresh.
            autoRefresh = false;
            if ("TASK".equals(targetTabTag)) {

                Fragment fragment = findFragment("FRAG_TAG_TASK");

                if (fragment != null && fragment instanceof TaskCenterFragment) {
                    TaskCenterFragment taskCenterFragment = (TaskCenterFragment) fragment;
                    taskCenterFragment.selectTabByTag(pendingProductCode);
                }
                taskTabButton.setChecked(true);


            } else if ("QUICK".equals(targetTabTag)) {

                optionTabButton.setChecked(true);

            }
        }
    }

    private void refreshAmounts() {
        if (currentProduct != null) {
            List<String> amounts;
            if (userType == 2) {
                //体验金产品
                amounts = currentProduct.getVoucherAmounts();
            } else {
                amounts = currentProduct.getAmounts();
            }
            // The stake resets to the first amount for the current user type. An empty list keeps
            // the old amount.
            if (ListUtils.isNotEmpty(amounts)) {
                selectedAmount = amounts.get(0);
                amountIndex = 0;
            }
            amountText3.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(selectedAmount));
            holdManager.setSelectedAmount(selectedAmount);
            refreshTradeState(true,false);

        }

    }
}
