package com.brilaria.xtrendlite.moudle.optiontrade.act;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import cyvaro.OptionUpdateCallback;
import cyvaro.TradeCallback;
import com.common.lib.tint.TintLinearLayout;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppCache;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct;
import com.brilaria.xtrendlite.moudle.home.util.UpdateVersionDialog;
import com.brilaria.xtrendlite.moudle.me.vm.MeViewModel;
import com.brilaria.xtrendlite.moudle.me.vm.NoviceGuideBubbleVm;
import com.brilaria.xtrendlite.moudle.mission.fragment.TaskLandSignInFragment;
import com.brilaria.xtrendlite.moudle.optiontrade.OptionTradeManager;
import com.brilaria.xtrendlite.moudle.optiontrade.adapter.KlineIndexAdapter;
import com.brilaria.xtrendlite.moudle.optiontrade.beautychart.frag.KLineFragment2;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.OptionTradeLevelsDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.VisitorRewardDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.AccountSummary;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionGuideDlgObj;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.frag.GiftDetailFragment;
import com.brilaria.xtrendlite.moudle.optiontrade.frag.TaskCenterFragment;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.HoldPositionManager;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionGuideHelper;
import com.brilaria.xtrendlite.moudle.optiontrade.view.OptionTradeAmoutSelectView;
import com.brilaria.xtrendlite.moudle.optiontrade.vm.OptionTradeViewModel;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.glideutil.MainHandler;
import com.brilaria.xtrendlite.tools.refresh.RefreshTimer;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;
import com.brilaria.xtrendlite.view.widget.DragLayoutAutoSide;
import com.brilaria.xtrendlite.view.widget.RedRadioButton;
import app.listener2.TradeViewControl;
import app.model3.NoviceGuide;
import java.util.List;
import java.util.Map;
import app.prefs.LogUtil2;

/**
 * 期权交易主页面
 */
public class OptionTradeMainAct extends BaseActivity implements View.OnClickListener, OptionUpdateCallback, TradeViewControl {

    String logTag = OptionTradeMainAct.class.getSimpleName();
    Context context = this;
    private MsgTipBubbleLayout tipBubble;
    TextView amountText;
    RadioButton optionTabButton;
    public static String SOURCE_PAGE_KEY = "sourcePage";
    public static final String TAB_TASK = "TASK";
    RedRadioButton taskTabButton;
    RadioGroup tabGroup;
    RedRadioButton activityRadio;
    RecyclerView orderRecycler;
    private String errorMsg;

    View contentView;
    View chartView;
    View guideView;
    View bubbleView;
    private LinearLayout bottomLayout;
    NoviceGuideBubbleVm meAccountViewModel;

    OptionTradeViewModel optionTradeViewModel;
    MeViewModel accountViewModel;
    OptionTradeManager holdManager;
    RefreshTimer refreshHelper;
    OptionGuideHelper guideHelper;
    KlineIndexAdapter holdAdapter;
    private UpdateVersionDialog homeHelper ;

    TradeProduct currentProduct;
    Optional currentOptional;
    OptionTradeOrder expandedOrder;
    NoviceGuide accountInfo;
    AccountSummary balanceInfo;
    /**
     * Parsed as a number in startOptionGuide, and only a value above 0 selects credit status 1.
     */
    String defaultAmount = "0";
    private int defaultAmountIndex = 0;
    private boolean autoRefresh = true;
    OptionGuideDlgObj accountInfo3 = null;
    boolean guideLocked = false;
    /**
     * Time of the last lift while collapsed. A touch within 500ms of it cancels pending message
     * 111.
     */
    long lastRefreshTime;
    private MainHandler delayHandler = null;
    public boolean networkEnabled = true;
    /**
     * Touch handling in dispatchTouchEvent applies only while this is 0. It is reset to -1 on
     * lift.
     */
    private int lastSelectedPosition = -1;
    float dragRatio;
    View currentProductView;
    ImageView currentProductImage;

    View buySellView;
    private TintLinearLayout containerLayout;

    private TextView exchangeTipsText;
    private OptionTradeLevelsDialog levelsDialog;
    private String pendingProductCode = null;

    private final String activityFragTag;
    private final String chartTag;
    private final String cacheKeyB;

    private DragLayoutAutoSide dragLayout;
    ScrollView scrollView;

    /**
     * 标签与 Fragment 的映射
     */
    private Map<String, Fragment> fragmentMap;
    OptionTradeAmoutSelectView amountSelectView;
    VisitorRewardDialog guideDialog3;
    int bubbleDelay;
    long lastCloseOrderTime;
    protected KLineFragment2 createChartFragment(String cycleCode, boolean showSPSLLine) {
        // Returns null when no optional is selected. showChartFragment ignores a null fragment.
        if (currentOptional == null) {
            return null;
        }
        // Cycle "11" hides the order list, and every other cycle shows it.
        if ("11".equals(cycleCode)) {
            orderRecycler.setVisibility(View.GONE);
        }else {
            orderRecycler.setVisibility(View.VISIBLE);
        }
        Bundle bundle = new Bundle();

        bundle.putString("type", currentOptional.getType());
        bundle.putString("code", currentOptional.getProductCode());
        bundle.putString("interval", cycleCode);

        bundle.putString("source", currentOptional.getType());
        bundle.putBoolean("showSPSLLine", showSPSLLine);
        // The guide info is shown only for a logged-in user whose accountInfo is loaded and has a
        // count of 0 or less.
        if (TradeHelper.isLogin(context) && accountInfo != null && accountInfo.getCount() <= 0) {
            bundle.putBoolean("showGuideInfo", true);
        }else {
            bundle.putBoolean("showGuideInfo", false);
        }
        if (currentProduct != null){
            bundle.putSerializable("currentTradeProduct", currentProduct);
        }

        if (expandedOrder != null){
            bundle.putSerializable("currentExpandOptionTradeOrder", expandedOrder);
        }
        KLineFragment2 fragment = KLineFragment2.newInstance(bundle);

        fragment.setOnActionListener(new KLineFragment2.OnActionListener() {
            @Override
            public void onAction() {
                // Any chart action hides the amount selector.
                amountSelectView.setVisibility(View.GONE);
            }
        });

        return fragment;
    }

    public void refreshUnReceiveCredit() {
        if (accountViewModel != null){
            accountViewModel.loadUnReceiveCredit();
        }
    }

    public void startOptionGuide() {
        if (optionTradeViewModel != null) {
            optionTradeViewModel.loadData(3, 1);
        }
        if (NumberUtils.parseDouble(defaultAmount, 0.0) > 0) {
            accountInfo3.setCreditStatus(1);
        }else{
            if (ModuleSwitch.isShowTask()) {
                accountInfo3.setCreditStatus(2);
            }else{
                accountInfo3.setCreditStatus(3);
            }
        }

        // accountInfo3 must already be set here, because the credit status is written into it.
        // Status 1 means defaultAmount parses above 0. Otherwise it is 2 when the task module is
        // shown and 3 when it is not. The default "0" never gives 1.
        guideHelper = new OptionGuideHelper(this, accountInfo3, guideLocked, true);
        guideHelper.setCallback(new TradeCallback() {
            @Override
            public void onRefresh() {
                // pendingProductCode is set to "new" before it is passed on as the task tab, then
                // the task radio is checked.
                pendingProductCode = "new";
                Fragment fragment = OptionTradeMainAct.this.findFragmentByTag("FRAG_TAG_TASK");
                if (fragment instanceof TaskCenterFragment) {
                    ((TaskCenterFragment) fragment).setTaskTab(pendingProductCode);
                }
                taskTabButton.setChecked(true);
            }

            @Override
            public void onIndexChanged(int userType) {
                applyUserType(userType);
            }

            @Override
            public void onMessage(String source) {
                CashInAct.start(context, source);
            }
        });
        guideHelper.setDismissListener(this::handleDialogDismiss);
        // The guide is marked finished per user as soon as it is built, not when it is dismissed.
        AppCache.INSTANCE.put("key_user_option_guide_finish" + TradeHelper.getUserId(context), Boolean.TRUE);
    }

    public void hideTipBubble() {
        if (tipBubble != null && tipBubble.getVisibility() == View.VISIBLE) {
            tipBubble.setVisibility(View.GONE);
        }
    }

    public void restoreTabSelection() {
        // defaultAmountIndex holds a view id, and 0 means nothing is pending. Two ids open a
        // scheme route instead of selecting a tab. It is reset to 0 so the restore runs only once.
        if (defaultAmountIndex != 0) {
            if (defaultAmountIndex == R.id.tv_tab_large){
                SchemeRouter.open(context, "main");
            } else if (defaultAmountIndex == R.id.layout_user_head){
                SchemeRouter.open(this, "myHome");
            } else {
                // autoRefresh is already false when check() fires the group's checked-change
                // handling.
                autoRefresh = false;
                tabGroup.check(defaultAmountIndex);
            }
            defaultAmountIndex = 0;
        }
    }

    public void hideSystemUi() {
        // Sticky immersive mode: a swipe shows the bars briefly, then they hide again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

    }

    /**
     * 将新手券视图横向移出
     */
    public void collapseSmallView(final int moveDistance) {
        // Cleared at once, before the posted animation runs, so repeated move events don't start
        // another collapse.
        networkEnabled = false;
        final ConstraintLayout smallView = findViewById(R.id.smallView2);
        // Posted so that visibility and layout are read after the view has been laid out. The
        // shift is +moveDistance when dragLayout is on the left side, or is null, and
        // -moveDistance otherwise. For example, 400 becomes -400 on the right side.
        smallView.post(new Runnable() {
            @Override
            public void run() {
                if (smallView.getVisibility() == View.VISIBLE) {
                    LogUtil2.d(logTag, "新手卷展示状态 52  " + smallView.getVisibility());
                    int offsetValue = moveDistance;
                    if (dragLayout != null && !dragLayout.isLeftSide()) {
                        offsetValue = -moveDistance;
                    }

                    TranslateAnimation anim = new TranslateAnimation(0, offsetValue, 0, 0);
                    anim.setDuration(500);
                    AnimationSet animationSet = new AnimationSet(true);
                    // Fill-after keeps the view at its shifted position once the 500ms animation
                    // ends.
                    animationSet.setFillAfter(true);
                    animationSet.addAnimation(anim);
                    UserInfoDao userInfoDao = new UserInfoDao(context);
                    if (userInfoDao.isEnabled()){
                        smallView.startAnimation(animationSet);
                    }else{
                        smallView.startAnimation(animationSet);
                    }
                }
            }
        });
    }

    public void refreshHoldOrders(boolean createSuccess) {
        // Cleared before the refresh, so positions absent from the new load don't remain.
        HoldPositionManager.getInstance().clear();
        HoldPositionManager.getInstance().refresh(createSuccess);
    }

    public void updateTabVisibility() {
        if (ModuleSwitch.isShowTask()){
            taskTabButton.setVisibility(View.VISIBLE);
        }else{
            taskTabButton.setVisibility(View.GONE);
        }
        if (ModuleSwitch.showActivityStatus()){
            activityRadio.setVisibility(View.VISIBLE);
        }else{
            activityRadio.setVisibility(View.GONE);
        }
    }

    @Override
    public void exitToHome() {
        // The base exit runs first, then the order state is reset.
        super.exitToHome();
        holdManager.resetOrderState();
    }

    public void hideTaskTab() {
        taskTabButton.setVisibility(View.GONE);
        removeFragment("FRAG_TAG_TASK");
        if (taskTabButton.isChecked()) {
            // The task tab is hidden and its fragment removed, so if it was the checked tab,
            // selection moves to the option tab. autoRefresh is cleared first, as in
            // restoreTabSelection.
            autoRefresh = false;
            optionTabButton.setChecked(true);
        }
    }

    /**
     * 启动定时刷新当前交易产品
     */
    void startRefreshTimer() {
        refreshHelper = new RefreshTimer(context);
        // 35 * 1000 = 35000ms between refreshes.
        refreshHelper.setInterval(35 * 1000);
        refreshHelper.setCallback(new RefreshTimer.RefreshCallback() {
            @Override
            public Object loadData() {
                // Fetches only when the product's closed flag is "2" or codePointChange is 0.
                // Otherwise it returns null and onResult does nothing this tick.
                if (currentProduct != null && ("2".equals(currentProduct.getIsClosed()) || currentProduct.getCodePointChange() == 0)) {
                    return fetchProductList();
                }
                return null;
            }

            @Override
            public void onResult(Object data) {
                if (data != null) {
                    // loadData returns only the result of fetchProductList, so data is expected to
                    // be a List<TradeProduct>.
                    List<TradeProduct> products = (List<TradeProduct>) data;
                    if (ListUtils.isNotEmpty(products)) {
                        if (currentProduct == null) {
                            return;
                        }
                        for (TradeProduct product : products) {
                            // Matched by contract. The first match replaces currentProduct and the
                            // method returns, and if no contract matches, nothing is updated.
                            // currentProduct is swapped before the hold manager, trade state,
                            // profit and chart are refreshed, so each of those reads the new
                            // values.
                            if (product.getContract().equals(currentProduct.getContract())) {
                                currentProduct = product;
                                updateCurrentProduct();
                                holdManager.setProduct(currentProduct);
                                refreshTradeState(false, false);
                                updateProfitDisplay(currentProduct.getSell(), false);
                                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frag_chart_container);
                                if (fragment != null && fragment instanceof KLineFragment2){
                                    ((KLineFragment2) fragment).updateProduct(currentProduct);
                                }
                                return;
                            }
                        }
                    }
                }
            }
        });
        refreshHelper.start();
    }


    public boolean isRightContentShown() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_right_content);
        // True only when the right container holds a GiftDetailFragment.
        return fragment != null && fragment instanceof GiftDetailFragment;
    }

    public boolean isMissionTabActive() {
        Fragment fragment = getVisibleFragment();
        // True only when the visible task center is showing its sign-in page.
        return fragment != null && fragment instanceof TaskCenterFragment && ((TaskCenterFragment) fragment).getCurrentFragment() instanceof TaskLandSignInFragment;
    }

    public void updateMainIndex(String index) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frag_chart_container);

        if (fragment != null && fragment instanceof KLineFragment2){
            ((KLineFragment2) fragment).setMainIndex(index);
        }
    }

    @Override
    public void onOptionUpdate(final OptionTradeOrder order) {
        // A null order is ignored. Each call builds a new dialog and replaces levelsDialog.
        if (order != null) {
            levelsDialog = new OptionTradeLevelsDialog(OptionTradeMainAct.this);
            levelsDialog.setOrder(order, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickTracker.trackClick(view);
                    // The order is operated on only while a current product exists, because its
                    // contract is required.
                    if (currentProduct != null){
                        optionTradeViewModel.operateOrder(order.getOrderId(), currentProduct.getContract());
                    }
                }
            });
            if (currentProduct != null) {
                levelsDialog.setSell(currentProduct.getSell());
            }
            levelsDialog.show();
        }
    }

    public void restoreRadioSelection(int lastClickRadioButtonId) {
        // 0 means no radio was recorded.
        if (lastClickRadioButtonId == 0) {
            return;
        }
        final RadioButton radioButton = findViewById(lastClickRadioButtonId);
        if (radioButton != null) {
            radioButton.setChecked(true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While lastSelectedPosition is 0, a vertical drag of more than 10px collapses the small
        // view, and lifting the finger sends message 111 500ms later. A new touch within those
        // 500ms cancels the pending message. Lifting resets lastSelectedPosition to -1, so later
        // gestures skip this block until it is set back to 0.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (lastSelectedPosition == 0){
                    if (System.currentTimeMillis() - lastRefreshTime < 500) {
                        delayHandler.removeMessage(111);
                    }
                    dragRatio = ev.getY();
                }
                hideTipBubble();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastSelectedPosition == 0){
                    // dragRatio holds the previous event's Y, so the 10px is measured between
                    // consecutive events. networkEnabled is false once collapsed, so
                    // collapseSmallView runs once per expansion.
                    if(Math.abs(dragRatio-ev.getY())> 10){
                        if (networkEnabled){
                            collapseSmallView(400);
                        }
                    }
                    dragRatio = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (lastSelectedPosition == 0){
                    // Only schedule when the view is collapsed; if it was never collapsed, nothing
                    // is posted.
                    if (!networkEnabled){
                        // 抬手后延时 500ms 再发送 111 消息
                        lastRefreshTime = System.currentTimeMillis();
                        delayHandler.removeMessage(111);
                        delayHandler.sendDelayed(111, 500L);
                    }
                    lastSelectedPosition = -1;
                }
                break;
        }
        // Any exception from normal dispatch is swallowed, and the event is reported as not
        // consumed.
        try {
            return super.dispatchTouchEvent(ev);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public void showChartFragment(BaseFragment fragment) {
        // No transaction is started on a finishing or destroyed activity.
        if (!isFinishing() && !isDestroyed()) {
            if (fragment == null) {
                return;
            }
            FragmentTransaction transition = getSupportFragmentManager().beginTransaction();
            transition.C(R.id.frag_chart_container, fragment);
            transition.r();
            // Any list selection is cleared after the chart is swapped.
            if (holdAdapter != null) {
                holdAdapter.clearSelection();
            }
        }
    }

    public void setTaskSignState(boolean isSign) {
        Fragment fragment = findFragmentByTag("FRAG_TAG_TASK");
        if (fragment instanceof TaskCenterFragment) {
            TaskCenterFragment taskfragment = (TaskCenterFragment) fragment;
            taskfragment.setSignState(isSign);
        }
    }

    /**
     * 将新手券视图横向移回原位
     */
    public void expandSmallView(final int moveDistance) {
        // Set back at once, so the next drag can collapse the view again.
        networkEnabled = true;
        final ConstraintLayout smallView = findViewById(R.id.smallView2);
        smallView.post(new Runnable() {
            @Override
            public void run() {
                LogUtil2.d(logTag, "新手卷展示状态 51  " + smallView.getVisibility());
                if (smallView.getVisibility() == View.VISIBLE) {
                    int offsetValue = moveDistance;
                    if (dragLayout != null && !dragLayout.isLeftSide()) {
                        offsetValue = -moveDistance;
                    }
                    // Starts at the collapsed offset and ends at 0, the reverse of
                    // collapseSmallView with the same side rule.
                    TranslateAnimation anim = new TranslateAnimation(offsetValue, 0, 0, 0);
                    anim.setDuration(500);
                    AnimationSet animationSet = new AnimationSet(true);
                    animationSet.setFillAfter(true);
                    animationSet.addAnimation(anim);
                    UserInfoDao userInfoDao = new UserInfoDao(context);
                    if (userInfoDao.isEnabled()){
                        smallView.startAnimation(animationSet);
                    }else{
                        smallView.startAnimation(animationSet);
                    }
                }
            }
        });
    }
}
