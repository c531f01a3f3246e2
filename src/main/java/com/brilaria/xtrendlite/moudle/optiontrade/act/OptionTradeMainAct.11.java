package com.brilaria.xtrendlite.moudle.optiontrade.act;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.p0_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.common.lib.pick.dialog.UrlClickEvent;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.EchatHelper;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.config.FlowGuide;
import com.brilaria.xtrendlite.config.StartupConfigManager;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.event.ConfigEvent;
import com.brilaria.xtrendlite.event.PostEvent;
import com.brilaria.xtrendlite.event.RefreshState;
import com.brilaria.xtrendlite.event.SyncEvent;
import com.brilaria.xtrendlite.moudle.cashin.dialog.CashInMethodDialog;
import com.brilaria.xtrendlite.moudle.holdorder.utils.CompetitorUploadManager;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderManager;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderTimeManager;
import com.brilaria.xtrendlite.moudle.market.events.MarketChangeEvent;
import com.brilaria.xtrendlite.moudle.market.events.MarketStatusEvent;
import com.brilaria.xtrendlite.moudle.nav.NoviceGiftIcon;
import com.brilaria.xtrendlite.moudle.operateDialog.OperateDialogUtil;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.AccountSummary;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.GiftInfo;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionGuideDlgObj;
import com.brilaria.xtrendlite.moudle.optiontrade.event.OptionTradeRefreshEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.NoviceGuideStore;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.QuickLandGuide;
import com.brilaria.xtrendlite.moudle.product.event.GiftRecordEvent;
import com.brilaria.xtrendlite.moudle.trade.event.UpdateTypeEvent;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.trade.entity.startup.StartupConfigObj;
import com.brilaria.xtrendlite.view.widget.RedRadioButton;
import de.greenrobot.event.EventBus;
import java.util.Timer;
import app.model3.NoviceGuide;

/**
 * Reacts to EventBus events on the main thread and serves as the option-update callback and trade
 * view control for the option trade screen.
 */
public class OptionTradeMainAct extends BaseActivity implements View.OnClickListener, cyvaro.OptionUpdateCallback, app.listener2.TradeViewControl {

    public static String CLOSE_ORDER_DATA_KEY = "CLOSE_ORDER_DATA";
    public static String DEFAULT_FLAG_VALUE = "1";
    TextView amountText3;
    ScrollView mainScroll;
    Context context = this;
    RadioButton option_tab_button;
    RedRadioButton task_tab_button;
    RedRadioButton activity_radio;
    View buy_sell_view;
    String selectedAmount = "";
    float dragRatio;
    int userType = 0;
    NoviceGuide accountInfo;
    OptionGuideDlgObj accountInfo3 = null;
    TradeProduct currentProduct;
    String pendingSymbol;
    private UserInfo userInfo;
    com.brilaria.xtrendlite.moudle.optiontrade.vm.OptionTradeViewModel optionTradeViewModel;
    private GiftInfo giftModel;
    private String pendingProductCode = null;
    private final String cacheKeyB;
    private final String activityFragTag;
    boolean canShowGuide;
    private Timer refreshTimer;
    private int retryCount = 0;
    private boolean configLoaded = false;
    private CashInMethodDialog cashInDialog;

    public void onEventMainThread(GiftRecordEvent event) {
        if (event != null) {
            if (event.getCategory().intValue() == fendaria.TradeCategory.VOUCHER.getCategory()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // These checks run when the runnable fires one second later, so the
                        // contract comes from whatever product is current then, and nothing loads
                        // if the product or view model is null at that moment.
                        if (currentProduct != null && optionTradeViewModel != null) {
                            optionTradeViewModel.loadVouchers(currentProduct.getContract());
                        }
                    }
                }, 1000);
            } else if (event.getCategory().intValue() == fendaria.TradeCategory.RECHARGE.getCategory()) {
                // A null accountInfo3 counts the same as a recharge status other than 1, so the
                // home index reloads.
                if (accountInfo3 == null || accountInfo3.getRechargeStatusValue() != 1) {
                    optionTradeViewModel.loadHomeIndex();
                }
                if (NoviceGiftIcon.isGiftIcon()) {
                    scheduleUpdate(5000);
                }
            }
        }
    }

    /**
     * Market change and market status events share the same 2000 ms scheduled update.
     */
    public void onEventMainThread(MarketChangeEvent event) {
        scheduleUpdate(2000);
    }

    public void onEventMainThread(MarketStatusEvent event) {
        scheduleUpdate(2000);
    }

    public void onEventMainThread(OptionTradeRefreshEvent event) {
        // The state is set to 1 before the content refresh, so the refresh runs under that state.
        setState(1);
        refreshContent();
    }

    /**
     * Nothing in this handler runs when no ModuleSwitch is available, including the tab visibility
     * and amount text updates.
     */
    public void onEventMainThread(SyncEvent event) {
        ModuleSwitch moduleSwitch = ModuleSwitch.getModuleSwitch();

        if (moduleSwitch != null) {
            UserInfo userInfo = TradeHelper.getUserInfo(context);
            // Currency is copied into the stored user only when the switch belongs to the same
            // uuid and its symbol differs. With a different uuid, nothing is copied and the
            // register guide is not shown either, since that branch needs a null user.
            if (userInfo != null && userInfo.getUuid().equals(moduleSwitch.getUuid()) && !moduleSwitch.getCurrencySymbol().equals(userInfo.getCurrencySymbol())) {
                userInfo.setCurrency(moduleSwitch.getCurrency());
                userInfo.setCurrencySymbol(moduleSwitch.getCurrencySymbol());
                // The funds currency is filled from the switch only when the user has none, so a
                // funds currency already set is kept.
                if (StringUtils2.isEmpty(userInfo.getFundsCurrency())) {
                    userInfo.setFundsCurrency(moduleSwitch.getFundsCurrency());
                    userInfo.setFundsCurrencySymbol(moduleSwitch.getFundsCurrencySymbol());
                }

                UserInfoDao.getInstance().save(userInfo);
            } else if (userInfo == null && configLoaded) {
                showRegisterGuideDialog();
                NoviceGiftIcon.hideSmallView(this, true);
            }
            // Holdings are loaded only when a user exists and none are cached yet.
            if (userInfo != null && HoldOrderManager.getInstance().getHoldData() == null) {
                HoldOrderManager.getInstance().loadHoldData(null, null, "optionTrade_102");
            }
            if (ModuleSwitch.isShowTask()) {
                task_tab_button.setVisibility(View.VISIBLE);
            } else {
                hideTaskTab();
            }
            // When the activity tab is hidden, its fragment is removed and a checked activity tab
            // hands the selection to the option tab. ConfigEvent is posted only on this hidden
            // path.
            if (ModuleSwitch.showActivityStatus()) {
                AnalyticsUtils.logEvent2(context, "quic_mode_activity_tab_show");
                activity_radio.setVisibility(View.VISIBLE);
            } else {
                activity_radio.setVisibility(View.GONE);
                removeFragment("FRAG_TAG_ACT");
                if (activity_radio.isChecked()) {
                    option_tab_button.setChecked(true);
                }
                EventBus.getDefault().post(new ConfigEvent());
            }
            // Rewrites the selected amount with the current symbol, so a currency change above
            // shows at once.
            if (amountText3 != null) {
                amountText3.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(selectedAmount));
            }
        }
    }

    public void onEventMainThread(RefreshState event) {
        userInfo = TradeHelper.getUserInfo(this);
        if (userInfo != null) {
            AppSettings.getInstance().setUserCurrency(userInfo.getCurrency(), userInfo.getCurrencySymbol());
            AppSettings.getInstance().setFundsCurrency(userInfo.getFundsCurrency(), userInfo.getFundsCurrencySymbol());
        }

        // The socket is closed before reconnect so the reconnect starts from a closed connection.
        MarketSocketManager.getInstance().close();
        MarketSocketManager.getInstance().reconnect();
        HoldOrderManager.getInstance().setTokenOutInvalid(false);
        HoldOrderManager.getInstance().onEventMainThread(event);
        ErrorHandler.setTokenValid(false);
        EchatHelper.getInstance().fetchMetaData(this, false, "");
        // Both callbacks are empty, so the refresh result and any failure are ignored here.
        StartupConfigManager.getInstance().refreshStartupConfig("4", false, new StartupConfigManager.StartupCallback() {
            @Override
            public void onSuccess(StartupConfigObj startupConfigObj) {

            }

            @Override
            public void onFailure() {

            }
        });
        // This local reads the user from UserInfoDao and shadows the userInfo field assigned at
        // the top of this handler.
        UserInfo userInfo = UserInfoDao.getInstance().getUser();
        if (userInfo != null) {
            TradeHelper.setTradeDirection(userInfo.getPriceType());
        }
        HoldOrderTimeManager.getInstance().refresh();
        com.belrario.mobile.datastatistics.d_2.t(this);

        CompetitorUploadManager.getInstance().uploadCompetitors();
    }

    public void onEventMainThread(PostEvent event) {
        NoviceGiftIcon.refreshNoviceGift(this);
    }

    public void onEventMainThread(UpdateTypeEvent event) {
        // Update types "12" and "21" refresh the novice gift, and "5" and "4" reload the startup
        // config. Any other type is ignored.
        if ("12".equals(event.getUpdateType()) || "21".equals(event.getUpdateType())) {
            NoviceGiftIcon.refreshNoviceGift(this);
        } else if ("5".equals(event.getUpdateType()) || "4".equals(event.getUpdateType())) {
            StartupConfigManager.getInstance().reloadStartupConfig();
        }
    }

    /**
     * When isMainActivityInStack() reports true, the URL is not opened here. Otherwise it opens on
     * the top valid activity, and a null event or empty URL is ignored.
     */
    public void onEventMainThread(UrlClickEvent event) {
        if (isMainActivityInStack()) {
            return;
        }
        if (event != null && StringUtils2.isNotEmpty(event.getUrl())) {
            SchemeRouter.openScheme(getTopValidActivity(), event.getUrl());
        }

    }

    /**
     * Returns null when no fragment carries this tag.
     */
    private Fragment findFragmentByTag(String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment2 = fragmentManager.findFragmentByTag(tag);
        return fragment2;
    }

    private void showStartupDialog() {
        OperateDialogUtil.Companion.getInstance().requestStartupFrame(this, new OperateDialogUtil.ResultCallback() {
            @Override
            public void onResult(@p0_2 Boolean hasShowedStartupDialog) {

            }
        });
    }
    private boolean isFlowTypeOne() {
        return accountInfo != null && accountInfo.getFlowTypeValue() == 1;
    }

    private boolean isGuideStarted() {
        // A guideStep of -1 means no quick-land guide step is active.
        return QuickLandGuide.guideStep != -1;
    }

    private void onGiftModel(GiftInfo giftModel) {
    }

    private void showNoviceGiftFromMain() {
        NoviceGiftIcon.showNoviceGift(this, "15");
    }

    private boolean onCancelExitQuickMode(Message message) {
        AnalyticsUtils.logEvent2(this, "cancel_dialog_exit_quick_mode_trade");
        return false;
    }

    private void onAccountSummary(AccountSummary optionTradeUserSimulationObj) {
        if (optionTradeUserSimulationObj != null) {
            ActivityUtils2.showSimulationAccount(this);
        }
    }

    private void showConfirmDialog(String content) {
        // The first callback records dialog 5 as shown. The second records dialog 4 and opens the
        // help page. Both return false.
        DialogUtils.createNegPosDialog(this, content
                , getString(R.string.s10_51), getString(R.string.s10_50)
                , true
                , new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        FlowGuide.setDialogShown(context, 5);
                        return false;
                    }
                }
                , new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        FlowGuide.setDialogShown(getBaseContext(), 4);
                        EchatHelper.getInstance().openHelpWebPageAlt(OptionTradeMainAct.this);
                        return false;
                    }
                });
    }

    private void saveDefaultGuideModel() {
        NoviceGuideStore.INSTANCE.saveGuideModel(this, 2);
    }

    private int getUserTypeColor() {
        // userType 2 maps to color_FFFFFF and 0 to color_00BE7C. Any other value, 1 included, maps
        // to color_F5A623.
        return userType == 2 ? R.color.color_FFFFFF : userType == 0 ? R.color.color_00BE7C : R.color.color_F5A623;
    }

    public void reloadSimulation() {

        optionTradeViewModel.loadUserSimulation();
    }
    public void setSelectIndex(int selectIdx) {
        this.retryCount = selectIdx;
    }
    public void setCashInDialog(CashInMethodDialog cashInChoosePayMethodUtil) {
        this.cashInDialog = cashInChoosePayMethodUtil;
    }
    public void setTaskSelectTab(String taskSelectTab) {
        this.pendingProductCode = taskSelectTab;
    }

    /**
     * The interface's enabled flag is backed by canShowGuide, the same field setEnabled writes.
     */
    @Override
    public boolean isEnabled() {
        return this.canShowGuide;
    }

    public void selectOptionTab() {
        option_tab_button.setChecked(true);
    }

    @Override
    public void setEnabled(boolean show) {
        this.canShowGuide = show;
    }

    public int getUserType() {
        return userType;
    }

    public void selectOptionTabOnHome() {
        option_tab_button.setChecked(true);
    }

    public void selectOptionTabFromHelp(boolean isFromOptionHelp) {
        option_tab_button.setChecked(true);
    }

    /**
     * Returns null when the line_child_content container holds no fragment.
     */
    public Fragment getLineChildFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.line_child_content);
    }
}
