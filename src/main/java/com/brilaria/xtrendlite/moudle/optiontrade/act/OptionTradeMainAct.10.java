package com.brilaria.xtrendlite.moudle.optiontrade.act;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.common.lib.language.LanguageUtils2;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.event.ErrorEvent;
import com.brilaria.xtrendlite.event.LoginSuccessEvent;
import com.brilaria.xtrendlite.moudle.baksource.BackSourceChecker;
import com.brilaria.xtrendlite.moudle.cashin.dialog.CashInMethodDialog;
import com.brilaria.xtrendlite.moudle.cashin.utils.RechargeGiftPackHelper;
import com.brilaria.xtrendlite.moudle.home.util.UpdateVersionDialog;
import com.brilaria.xtrendlite.moudle.holdorder.utils.AccountInfoManager;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderManager;
import com.brilaria.xtrendlite.moudle.me.vm.MeViewModel;
import com.brilaria.xtrendlite.moudle.nav.NoviceGiftIcon;
import com.brilaria.xtrendlite.moudle.optiontrade.OptionTradeManager;
import com.brilaria.xtrendlite.moudle.optiontrade.adapter.CycleAdapter2;
import com.brilaria.xtrendlite.moudle.optiontrade.beautychart.frag.KLineFragment2;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.OptionGuideDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.OptionTradeLevelsDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.VisitorRewardDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionHoldResult;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.event.HoldListChangeEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.event.OptionTradeActionEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.event.OptionTradeOrderEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.event.OptionTradeRechargerEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.event.OptionTradeSimulationProfitCloseEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.event.ProductSelectEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.event.QuickTradeHelpEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.event.UserTypeResetEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.frag.HoldListFragment;
import com.brilaria.xtrendlite.moudle.optiontrade.frag.TaskCenterFragment;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionTradeGuide;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.QuickLandGuide;
import com.brilaria.xtrendlite.moudle.optiontrade.view.OptionTradeAmoutSelectView;
import com.brilaria.xtrendlite.moudle.optiontrade.view.OptionTradeExpandOrderInfoView;
import com.brilaria.xtrendlite.moudle.optiontrade.view.OptionTradeLevelsSelectView;
import com.brilaria.xtrendlite.moudle.optiontrade.vm.OptionTradeViewModel;
import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.net.http.HttpObserver;
import com.brilaria.xtrendlite.net.netmonitor.NetworkChangeEvent;
import com.brilaria.xtrendlite.netty.response.NettyResponse;
import com.brilaria.xtrendlite.netty.util.OptionalQuoteCache;
import com.brilaria.xtrendlite.netty.wshold.HoldSocketManager;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NetworkTypeUtil;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.AccountInfoObj;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.view.widget.RedRadioButton;
import cyvaro.OptionUpdateCallback;
import de.greenrobot.event.EventBus;
import app.listener2.TradeViewControl;
import navigation.LoginNavigator;
import popup.LimitGuidePopup;
import app.prefs.LogUtil2;
import app.prefs.SpUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 期权交易主页
 */

public class OptionTradeMainAct extends BaseActivity implements View.OnClickListener, OptionUpdateCallback, TradeViewControl {
    /**
     * Identifies the trading page as the source page; the register-page value sits beside it
     * below.
     */
    public static String sourcePageTrade = "source_page_trade";
    public static String sourcePageRegister = "source_page_register";
    TextView currentProductName;
    TextView buyPriceText;
    TextView amountHintText;
    View buyPriceView;
    public ImageView holdArrowImage;
    private View levelsBarView;
    private View accountView;
    OptionGuideDialog guideDialog;
    RadioGroup tabGroup;
    CycleAdapter2 cycleAdapter;
    LimitGuidePopup limitGuidePopup;
    RadioButton optionTabButton;
    RedRadioButton taskTabButton;
    Optional currentOptional;
    TradeProduct currentProduct;
    private UpdateVersionDialog homeHelper;
    OptionTradeViewModel optionTradeViewModel;
    int amountIndex;
    AccountInfoObj accountInfo2;
    OptionTradeLevelsSelectView levelsSelectView;
    OptionTradeExpandOrderInfoView expandOrderInfoView;
    ScrollView scrollView;
    OptionTradeOrder expandedOrder;
    private TintLinearLayout exchangeTipsLayout;
    OptionTradeAmoutSelectView amountSelectView;
    private TextView exchangeTipsText;
    OptionTradeManager holdManager;
    private String sourcePage;
    VisitorRewardDialog visitorRewardDialog;
    private CashInMethodDialog cashInDialog;
    TextView profitText;
    private String registerSource;
    HttpObserver<OptionHoldResult> holdObserver;
    private Timer timer;
    private UserInfo userInfo;
    View chartView;
    private LinearLayout bottomLayout;
    MeViewModel accountViewModel;
    View contentView;
    TextView amountText3;
    TextView buyPriceText2;
    private OptionTradeLevelsDialog levelsDialog;
    ImageView currentProductImage;
    String TAG = OptionTradeMainAct.class.getSimpleName();
    /**
     * Set back to true on every product switch.
     */
    boolean autoSelectEnabled = true;
    Context context = this;
    String selectedAmount = "";
    /**
     * Chart cycle code used each time the chart fragment is rebuilt, both on product switch and on
     * reconnect.
     */
    String cycleCode = "11";
    /**
     * Passed to the cycle adapter as its selected position when the product changes.
     */
    int currentTradeMode = 0;
    /**
     * Only 2 is checked here. It switches the amount list to the product's voucher amounts. Reset
     * and simulation-close events set it back to 0.
     */
    int userType = 0;
    private String pendingProductCode = null;
    private boolean configLoaded = false;
    private final String fragTag;
    private final String chartFragTag;
    private final String holdFragTag;
    private final String taskFragTag;
    int guideStep;

    /**
     * Results are forwarded to the task center fragment only while the task tab is checked and
     * that fragment is the current one. Otherwise they stop here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (taskTabButton != null && taskTabButton.isChecked()) {
            Fragment fragment = getCurrentFragment();
            if (fragment != null && fragment instanceof TaskCenterFragment) {
                ((TaskCenterFragment) fragment).onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserState();
        refreshBalance();
        updateTabState();
        // Assumes the tab button is already bound. A null here would throw on every resume.
        if (optionTabButton.isChecked()) {
            NoviceGiftIcon.setCheckTag("OPTION");
        } else {
            NoviceGiftIcon.setCheckTag("TASK");
        }
        LanguageUtils2.updateLanguage(getBaseContext());
        // Runs after the language update, so anything it reloads uses the current locale.
        refreshOnFocus();
        // The chart reloads on every resume, not only the first.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frag_chart_container);
        if (fragment instanceof KLineFragment2) {
            ((KLineFragment2) fragment).load();
        }
        refreshAccountInfo();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on both focus gain and focus loss.
        refreshLayout();
    }

    /**
     * Scrolls just far enough to bring a partly clipped view fully into sight, plus an 8dp margin.
     * Example: height 200px, visible bottom 150px gives a scroll of 50px plus the margin. A view
     * already fully visible does not scroll. A null view is ignored.
     */
    public void optionTabClickFullVis(View view) {
        if (view != null) {
            Rect rect = new Rect();
            view.getLocalVisibleRect(rect);
            // scroll so the whole view becomes visible
            if (rect.bottom != view.getHeight()) {
                int offset = view.getHeight() - rect.bottom
                        + getResources().getDimensionPixelOffset(R.dimen.margin_8dp);
                ScrollView scrollView = this.scrollView;
                scrollView.scrollTo(0, scrollView.getScrollY() + offset);
            }
        }
    }

    @Override
    public void setMode(int mode) {
        NoviceGiftIcon.setSmallViewShowHide(this, 2, mode);
        setBottomVisible(false);
    }

    /**
     * Ticks are dropped while no product is selected. The same fields are checked again on the UI
     * thread, because they may change before the runnable runs.
     */
    public void handleNettyResponse(final OptionalEvent optionalEvent) {
        if (currentOptional == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (optionalEvent == null) {
                    return;
                }
                NettyResponse<Optional> nettyOptionalResponse = optionalEvent.getNettyResponse();
                if (nettyOptionalResponse == null) {
                    return;
                }
                if ("qp".equals(nettyOptionalResponse.getType())) {
                    CopyOnWriteArrayList<String> list = nettyOptionalResponse.getSubsList();
                    if (list != null) {
                        for (String s : list) {
                            Optional optional = OptionalQuoteCache.getInstance().getOptional(s);
                            if (optional != null) {
                                if (currentOptional == null
                                        || currentOptional.getType() == null
                                        || currentOptional.getProductCode() == null) {
                                    // This return leaves the whole runnable, so the codes still
                                    // left in the subscription list are skipped.
                                    return ;
                                }
                                if (currentOptional.getType().equals(optional.getType())
                                        && currentOptional.getProductCode().equals(optional.getProductCode())) {
                                    // Only ticks whose type and product code both match the
                                    // current product reach the price views.
                                    updateProfitDisplay(optional.getSellone(), true);
                                    // The sell price is stored before the near-order update, so
                                    // the hold manager sees the new price.
                                    currentOptional.setSellone(optional.getSellone());
                                    holdManager.updateNearOrders(currentOptional);
                                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frag_chart_container);
                                    if (fragment instanceof KLineFragment2) {
                                        KLineFragment2 kLineFragment2 = (KLineFragment2) fragment;
                                        kLineFragment2.setLastKData(optional);
                                    }
                                    if (levelsDialog != null) {
                                        levelsDialog.setSellPrice(optional.getSellone());
                                    }
                                    if (expandOrderInfoView != null) {
                                        expandOrderInfoView.updateSpPrice(optional);
                                    }

                                    // 持仓刷新 动画价格
                                    Fragment fr = getCurrentFragment();
                                    if (fr != null && (fr instanceof HoldListFragment)) {
                                        ((HoldListFragment) fr).onOptionalUpdated(optional);
                                    }
                                }
                            }
                        }
                    }
                } else if ("connect".equals(nettyOptionalResponse.getType())) {
                    // On a socket connect message, the current product is subscribed again.
                    MarketSocketManager.getInstance().replaceWith(currentOptional);
                }
            }
        });
    }

    /**
     * The label controls list notification. "notCallNotifyList" suppresses it even when the orders
     * changed. "firstQuestHold" forces it even when they did not. Any other label notifies only on
     * change.
     */
    public void refreshHoldList(List<OptionTradeOrder> netData, String label) {
        boolean shouldRefresh = holdManager.setHoldOrders(netData);
        if (shouldRefresh && !"notCallNotifyList".equals(label)) {
            optionTradeViewModel.notifyHoldListChanged();
        } else if ("firstQuestHold".equals(label)) {
            optionTradeViewModel.notifyHoldListChanged();
        }
        holdManager.updateNearOrders(currentOptional);
        // Posted on every call, whether or not the orders changed.
        EventBus.getDefault().post(new HoldListChangeEvent(1));
        LogUtil2.debug(TAG, "hold/list  >> 4 size:" + holdManager.getHoldOrders().size() + " shouldRefesh:" + shouldRefresh + " label:" + label);
        if (holdManager.getHoldOrders().size() > 0) {
            amountHintText.setVisibility(View.VISIBLE);
            holdArrowImage.setVisibility(View.VISIBLE);
            Fragment fragment = getCurrentFragment();
            // The arrow points up when the hold list is the current fragment and down when no
            // fragment is shown. With any other fragment the image is left as it was.
            if (fragment != null) {
                if (fragment instanceof HoldListFragment) {
                    holdArrowImage.setImageResource(R.drawable.ic_option_hold_num_arrow_up);
                }
            } else {
                holdArrowImage.setImageResource(R.drawable.ic_option_hold_num_arrow_down);
            }
            amountHintText.setTextColor(ContextCompat.getColor(context, getHoldColorRes()));
            // The count is padded with a space on each side.
            amountHintText.setText(" " + holdManager.getHoldOrders().size() + " ");
        } else {
            amountHintText.setVisibility(View.GONE);
            holdArrowImage.setVisibility(View.GONE);
        }
        // The chart always gets the full hold list, including an empty one after logout.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frag_chart_container);
        if (fragment != null && fragment instanceof KLineFragment2) {
            ((KLineFragment2) fragment).updateHoldOrders(holdManager.getHoldOrders(), true);
        }
    }

    @Override
    public void setState(int mode) {
        NoviceGiftIcon.setSmallViewShowHide(this, 1, mode);
        setBottomVisible(true);
    }

    /**
     * A product with no amounts gives a new empty list, never null.
     */
    public List<String> getAmountList() {
        if (currentProduct == null || ListUtils.isEmpty(currentProduct.getAmounts())) {
            return new ArrayList<>();
        }
        return currentProduct.getAmounts();
    }

    /**
     * Shows "0" until account info has arrived.
     */
    public String getBalanceText() {
        if (accountInfo2 == null) {
            return "0";
        }
        return StringUtils2.formatValue(accountInfo2.getBalance());
    }

    /**
     * Empty string until a product is selected.
     */
    public String getSellPrice() {
        if (currentProduct != null) {
            return currentProduct.getSell();
        } else {
            return "";
        }
    }

    /**
     * Returns null while finishing, when no product is selected, or when the check throws.
     */
    protected Optional getBakSourceOptional() {
        try {
            if (isFinishing()) {
                return null;
            }
            if (currentOptional == null) {
                return null;
            }
            return BackSourceChecker.check(context, currentOptional);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getFreeMarginText() {
        if (accountInfo2 == null) {
            return "0";
        }
        return StringUtils2.formatValue(accountInfo2.getFreeMargin());
    }

    public void onEventMainThread(UserTypeResetEvent event) {
        userType = 0;
    }

    /**
     * currentProduct is cleared so that the next product event is not skipped by the same-contract
     * check. The token flag is cleared before the hold socket starts.
     */
    public void onEventMainThread(LoginSuccessEvent loginSuccessEvent) {
        levelsBarView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        accountView.setVisibility(View.VISIBLE);
        if (homeHelper != null) {
            homeHelper.dismissIfNeeded();
        }
        HoldOrderManager.getInstance().setTokenOutInvalid(false);
        HoldSocketManager.getInstance().start();
        currentProduct = null;
        if (optionTradeViewModel != null) {
            optionTradeViewModel.loadInit();
            optionTradeViewModel.loadTradeProducts();
            AccountInfoManager.getInstance().requestAccountInfo();
        }
        RechargeGiftPackHelper.INSTANCE.showRechargeGiftDialog(null);
    }

    /**
     * Treated as logout. Currencies and user state are cleared, and the market socket is
     * reconnected. The hold list is emptied with a label that is not one of the special labels, so
     * notification depends on whether the orders changed. The token is marked invalid only after
     * the hold order manager has seen the event. The login page opens only outside visitor mode.
     */
    public void onEventMainThread(ErrorEvent loginOutEvent) {
        AppSettings.getInstance().setUserCurrency("", "");
        AppSettings.getInstance().setFundsCurrency("", "");
        clearUserState();
        MarketSocketManager.getInstance().close();
        MarketSocketManager.getInstance().reconnect();
        if (guideDialog != null) {
            guideDialog.dismiss();
            guideDialog = null;
        }
        if (optionTradeViewModel != null) {
            optionTradeViewModel.loadInit();
            optionTradeViewModel.loadTradeProducts();
        }
        refreshHoldList(new ArrayList<>(), "退出登录");
        QuickLandGuide.dismissGuide(this, (ViewGroup) findViewById(R.id.rel_optiontrade_guide));
        HoldOrderManager.getInstance().onEventMainThread(loginOutEvent);
        HoldOrderManager.getInstance().setTokenOutInvalid(true);
        HoldSocketManager.getInstance().close();
        if (ModuleSwitch.isNotVisitorMode()) {
            LoginNavigator.INSTANCE.navigateToLogin(this);
        }
    }

    /**
     * A close click hands the order to onOptionUpdate and skips all panel handling. A null order
     * hides the panel.
     */
    public void onEventMainThread(OptionTradeOrderEvent expandOptionTradeOrderChangeEvent) {
        if (expandOptionTradeOrderChangeEvent != null) {
            expandedOrder = expandOptionTradeOrderChangeEvent.optionTradeOrderObj;
            if (expandOptionTradeOrderChangeEvent.isCloseClick()) {
                onOptionUpdate(expandedOrder);
                AnalyticsTracker.logEvent2(getBaseContext(), "quick_chart_x_click");
                return;
            }
            if (expandOptionTradeOrderChangeEvent.optionTradeOrderObj == null) {
                expandOrderInfoView.setVisibility(View.GONE);
                return;
            } else {
                expandOrderInfoView.setVisibility(View.VISIBLE);
            }

            expandOrderInfoView.bindOrder(expandOptionTradeOrderChangeEvent.optionTradeOrderObj, this);
            // For manually closable orders created more than 30 seconds ago (30 * 1000 = 30000
            // ms), only an analytics event is logged. Every branch ends without further work.
            if (expandOptionTradeOrderChangeEvent.optionTradeOrderObj.getIsManualClose() == 1) {
                long buyTime = expandOptionTradeOrderChangeEvent.optionTradeOrderObj.getCreateTime();
                long currentTime = System.currentTimeMillis();
                if (currentTime - buyTime > 30 * 1000) {
                    AnalyticsTracker.logEvent2(getBaseContext(), "quick_chart_x_show");
                    return;
                }
                return;
            }
            return;
        }
    }

    /**
     * Switches to the quick tab. Guests also get the register source stored before the login page
     * opens.
     */
    public void onEventMainThread(QuickTradeHelpEvent event) {
        if (tabGroup == null || !ActivityUtils2.isActive(this)) {
            return;
        }
        RadioButton button = (RadioButton) tabGroup.findViewById(R.id.optiontrade_tab_quick);
        button.setChecked(true);
        if (!TradeHelper.isLoggedIn(context)) {
            AnalyticsTracker.logEvent2(context, "trade_p4sell_help_guest_qucik");
            SpUtils.putString(context, "key_register_source", "quick_help_trade_now");
            LoginNavigator.INSTANCE.navigateToLogin(context);
        }
    }

    public void onEventMainThread(ProductSelectEvent optionTradeProductEvent) {
        if (optionTradeProductEvent.tradeProduct == null) {
            return;
        }
        // The guide step is handled before the same-product check, so reselecting the current
        // product still advances the guide.
        if(OptionTradeGuide.currentStep == 2){
            OptionTradeGuide.showGuideStep6(this, (ViewGroup) findViewById(R.id.rel_optiontrade_guide));
            amountSelectView.setVisibility(View.VISIBLE);
            if(currentProduct != null){
                List<String> amounts =  currentProduct.getAmounts();
                amountSelectView.setAmountListAndSelectIndex(amounts, amountIndex,getTabValue(),false);
            }
        }
        //停止当前该品种行情请求
        if (currentProduct != null && currentProduct.getContract().equals(optionTradeProductEvent.tradeProduct.getContract())) {
            return;
        }
        // Old subscriptions are cleared before the new product replaces them at 488.
        MarketSocketManager.obtainInstance(context).clearCodes();
        currentProduct = optionTradeProductEvent.tradeProduct;
        resetProductState();
        if (levelsSelectView != null && levelsSelectView.getVisibility() == View.VISIBLE) {
            updateLevelsView(true);
        }

        // 持仓信息
        holdManager.setCurrentProduct(currentProduct);
        currentOptional = currentProduct.getOptional4OptionTrade();
        holdManager.clearNearOrders();
        expandedOrder = null;
        expandOrderInfoView.setVisibility(View.GONE);

        autoSelectEnabled = true;
        if (cycleAdapter != null) {
            cycleAdapter.setSelectPos(currentTradeMode);
        }

        showFragment(createChartFragment(cycleCode, true));
        LogUtil2.debug(TAG, "hold/list >> 是否切换品种  " + currentProduct.getContract());
        if (chartView != null) {
            // Chart data is loaded 800 ms after the fragment is shown. The reconnect handler uses
            // the same delay.
            chartView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadChartData(false);
                }
            }, 800);
        }
        MarketSocketManager.getInstance().replaceWith(currentOptional);
        Glide.with(this)
                .load(currentProduct.getIcon()).into(currentProductImage);
        currentProductName.setText(currentProduct.getName());
        List<String> amounts;
        if (userType == 2) {
            amounts = currentProduct.getVoucherAmounts();
        } else { //普通模拟账户和真实账户 用这个
            amounts = currentProduct.getAmounts();
        }
        int index = -1;
        if (ListUtils.isNotEmpty(amounts)) {
            index = findSelectedAmountIndex(amounts);
        }
        // When the previous amount is found in the new list, selectedAmount stays as it is.
        if (index >= 0) {
            amountText3.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(amounts.get(index)));
            amountIndex = index;
        } else {
            // Otherwise the first amount becomes the selection. With an empty list, both the old
            // amount and the old index are kept.
            if (ListUtils.isNotEmpty(amounts)) {
                selectedAmount = amounts.get(0);
                amountIndex = 0;
            }
            amountText3.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(selectedAmount));
        }
        refreshTradeState(true,false);
        buyPriceText2.setText("");
        buyPriceText.setText("");
        updateProfitDisplay(currentProduct.getSell(), false);
        amountHintText.setVisibility(View.GONE);
        optionTradeViewModel.loadProductData(currentProduct.getContract());
        optionTradeViewModel.loadVouchers(currentProduct.getContract());

        // The quick trade status is checked only for product events raised by the guide.
        if (optionTradeProductEvent.isGuidePre) {
            checkQuickTradeStatus();
        }
    }

    /**
     * Action 3 hides the buy price and runs a transaction on the hold list fragment when it is
     * current. Action 1 expands the given order on the chart with auto-expand off. Action 2 clears
     * the expanded order. Other values are ignored.
     */
    public void onEventMainThread(OptionTradeActionEvent optionTradeOrderEvent) {
        if (optionTradeOrderEvent.action == 3) {
            buyPriceView.setVisibility(View.GONE);
            Fragment fragment0 = getCurrentFragment();
            if (fragment0 != null && (fragment0 instanceof HoldListFragment)) {
                getSupportFragmentManager().beginTransaction().B(fragment0).r();
            }
        } else if (optionTradeOrderEvent.action == 1) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frag_chart_container);
            if (fragment instanceof KLineFragment2) {
                KLineFragment2 kLineFragment2 = (KLineFragment2) fragment;
                kLineFragment2.setAutoExpandOptionTradeOrder(false);
                kLineFragment2.setExpandOptionTradeOrderObj(optionTradeOrderEvent.optionTradeOrder);
            }
        } else if (optionTradeOrderEvent.action == 2) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frag_chart_container);
            if (fragment instanceof KLineFragment2) {
                KLineFragment2 kLineFragment2 = (KLineFragment2) fragment;
                kLineFragment2.setExpandOptionTradeOrderObj(null);
            }
        }
    }

    public void onEventMainThread(OptionTradeSimulationProfitCloseEvent optionTradeSimulationProfitCloseEvent) {
        // Drops back to user type 0, so later product switches use the regular amounts.
        applyUserType(0);
        exchangeTipsLayout.setVisibility(View.VISIBLE);
        exchangeTipsText.setText(getResources()
                .getString(R.string.s6_693,
                        getResources().getString(R.string.s6_284)));
        // The Handler binds to the looper of the calling thread. That is the main thread here,
        // because this is a main-thread event. The tip hides after 3000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                exchangeTipsLayout.setVisibility(View.GONE);
            }
        }, 3000L);
    }

    public void onEventMainThread(OptionTradeRechargerEvent optionTradeRechargerEvent) {
        // Does nothing unless the cash-in dialog has been created.
        if (cashInDialog != null) {
            cashInDialog.submitRecharge();
        }
    }

    @Override
    public void onEventMainThread(NetworkChangeEvent event) {
        // Acts only while this page is the top activity.
        if (BaseActivity.getTopValidActivity() instanceof OptionTradeMainAct) {
            boolean connected = NetworkTypeUtil.isConnected(this) && NetworkTypeUtil.isConnected(this);
            if (connected) {
                Fragment chartFragment = getSupportFragmentManager().findFragmentById(R.id.frag_chart_container);
                // The chart is rebuilt only when a K-line fragment is already in the container.
                // Any other fragment there is left alone.
                if (chartFragment instanceof KLineFragment2) {
                    showFragment(createChartFragment(cycleCode, true));
                    MarketSocketManager.getInstance().replaceWith(currentOptional);
                    if (chartView != null) {
                        chartView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadChartData(false);
                            }
                        }, 800);
                    }
                }
            }
        }
    }
}
