package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.click.DebouncedClickListener;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.app.OrderBeforeCache;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.entity.PopupListObj;
import com.brilaria.xtrendlite.entity.trade.OrderBeforeMsgObj;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeFloatEntry;
import com.brilaria.xtrendlite.moudle.home.MainActivity;
import com.brilaria.xtrendlite.moudle.home.util.GuideOverlayHelper;
import com.brilaria.xtrendlite.moudle.me.vm.MeViewModel;
import com.brilaria.xtrendlite.moudle.me.vm.NoviceGuideBubbleVm;
import com.brilaria.xtrendlite.moudle.nav.NoviceGiftIcon;
import com.brilaria.xtrendlite.moudle.notice.util.GuideStepApi;
import com.brilaria.xtrendlite.moudle.optiontrade.OptionTradeDataManager;
import com.brilaria.xtrendlite.moudle.optiontrade.adapter.CycleAdapter2;
import com.brilaria.xtrendlite.moudle.optiontrade.beautychart.frag.KLineFragment2;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.OptionGuideDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.QuickHoldDialogFragment;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.QuickTradeProductDlg;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.StopProfitLossDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.AccountSummary;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.CreditInfo;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.GuideBubbleObj;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionGuideDlgObj;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.Voucher;
import com.brilaria.xtrendlite.moudle.optiontrade.event.OptionTradeActionEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.event.ProductSelectEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.QuickTradeCloseDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.QuickWeakGuideDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.view.QuickTradeExpandOrderInfoView;
import com.brilaria.xtrendlite.moudle.optiontrade.vm.OptionTradeViewModel;
import com.brilaria.xtrendlite.moudle.trade.utils.OrderWarningHelper;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.moudle.utils.PopupDialogUtils;
import com.brilaria.xtrendlite.net.entity.CommonResponse;
import com.brilaria.xtrendlite.net.http.ObjectNetCallback;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.glideutil.GlideLoader;
import com.brilaria.xtrendlite.tools.glideutil.MainHandler;
import com.brilaria.xtrendlite.trade.entity.AccountInfoObj;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.view.UnderLineTextView;
import com.brilaria.xtrendlite.view.rvnesthsv.CustomHorizontalScrollView;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;
import delay.DelayedRunner;
import app.listener2.SelectionListener;
import listener.AccountInfoListener;
import app.prefs.LogUtil2;
import app.model3.NoviceGuide;
import cyvaro.OptionUpdateCallback;
import java.util.HashMap;
import java.util.List;

/**
 * Quick-trade page. It also serves as the OptionUpdateCallback passed to the expanded order info
 * view when an order is reselected.
 */
public class QuickTradeFragment extends BaseFragment implements OptionUpdateCallback {
    private Button actionButton;
    private UnderLineTextView accountTab;
    private UnderLineTextView demoAccountTab;
    private RelativeLayout accountBalanceLayout;
    private TextView balanceErrorText;
    View guideMaskView;
    private View bottomLayout;
    NoviceGuide creditAccountData;
    private View chartView;
    private TextView guideStepText;
    CustomHorizontalScrollView chartScrollView;
    private TextView sellPriceText;
    private TextView buyPriceText;
    private TextView profitPercentText;
    View newcomerGuideView;
    private TextView hintText;
    QuickHoldDialogFragment holdDialog;
    private TextView marketHintText;
    StopProfitLossDialog guideDialog;
    private TextView productTradeTimeText;
    private ImageView arrowView;
    View depositView;
    View demoAccountView;
    TextView cashRechargeText;
    TextView addDemoAccountText;
    OptionGuideDialog confirmDialog;
    TextView helpText;
    QuickWeakGuideDialog guideController;
    TextView tipText;
    View actionView;
    private MsgTipBubbleLayout tipBubbleLayout;
    View rootView;
    private GuideBubbleObj pendingGuideObj;
    CycleAdapter2 cycleAdapter;
    OptionTradeViewModel optionTradeViewModel;
    private View newcomerBenefitView;
    private MeViewModel userViewModel;
    private ImageView closeIcon;
    NoviceGuideBubbleVm accountViewModel;
    private TextView balanceLabel;
    OptionTradeDataManager optionTradeManager;
    AccountInfoObj accountInfo;
    Optional optional;
    List<PopupListObj.PopupObj> popupList;
    TradeProduct tradeProduct;
    private PopupListObj.PopupObj popupObj;
    QuickTradeExpandOrderInfoView expandOrderInfoView;
    AccountSummary optionAccount;
    private CreditInfo amountSource;
    private TextView accountBalanceText;
    int selectedAmountIndex2;
    private RelativeLayout taskLayout;
    private MsgTipBubbleLayout tipBubble;
    private RelativeLayout topLayout;
    private View infoView;
    private View bottomBarView;
    private ImageView tipIcon;
    private UserInfo userInfo;
    private TextView hintText2;
    private ImageView helpIcon;
    View anchorView;
    private TextView detailText;
    ImageView arrowIcon;
    boolean hasDeposit = false;
    String selectedAmount = ""; // selected amount
    String cycleCode = "11";
    int selectedAmountIndex = 0;
    /**
     * 0 is the default. Voucher mode 2 is sent to the server as 0 with voucher ids attached.
     */
    int tradeMode = 0; // 2 voucher
    String balanceAmount = "0";
    String lastSellCount = "0";
    boolean hasShownGuide;
    private MainHandler imageLoader;
    List<Voucher> holdItems;
    private List<String> amountOptions;
    OptionGuideDlgObj balanceInfo;
    QuickTradeProductDlg productDialog;
    ViewGroup guideContainer;
    boolean creditFlag;
    long lastActionTime;
    String pageSource;
    int guideStep;
    int bubbleDelayMs;
    DelayedRunner delayedRunner;
    AccountInfoListener eventCallback;
    Runnable guideRunnable;
    Runnable guideRunnable2;
    int currentGuideStep;

    private void loadPopupList() {
        // Fetched only until a list arrives. An error or empty data leaves popupList null, so the
        // next call asks again.
        if (this.popupList == null) {
            PopupDialogUtils.fetchNoticePopups(this.getContext(), new ObjectNetCallback<CommonResponse<PopupListObj>>(PopupListObj.class)
            {
                @Override
                public void onSuccess(final CommonResponse<PopupListObj> response) {
                    if (response.getData() != null && response.getData().getList() != null) {
                        QuickTradeFragment.this.popupList = response.getData().getList();
                        // popupObj is taken from the first entry of the fetched list.
                        QuickTradeFragment.this.popupObj = QuickTradeFragment.this.popupList.get(0);
                    }
                }

                @Override
                public void onError(final String resultCode, final String resultMsg) {
                }
            });
        }
    }

    private void selectOrderProduct(final OptionTradeOrder optionTradeOrderObj, final String source) {
        final int isTest = optionTradeOrderObj.getIsTest();
        int chosenType;
        // isTest 2 maps to type 1, getIsJuan() "1" to type 2, anything else to 0. The user type is
        // applied before any product switch.
        if (2 == isTest) {

            chosenType = 1;
        }

        else {
            if ("1".equals(optionTradeOrderObj.getIsJuan())) {

                chosenType = 2;
            }
            else {

                chosenType = 0;
            }
        }

        this.onUserTypeChanged(chosenType);

        // An order on another contract switches product through the select event. If the contract
        // is not in the product list, only the user type above has changed.
        if (!optionTradeOrderObj.getContract().equals(this.tradeProduct.getContract())) {
            TradeProduct targetProduct = null;

            final List<TradeProduct> productList = this.optionTradeManager.getProductList();

            for (TradeProduct item : productList) {
                if (item.getContract().equals(optionTradeOrderObj.getContract())) {
                    targetProduct = item;
                    break;
                }
            }

            if (targetProduct != null) {

                this.onEventMainThread(new ProductSelectEvent(targetProduct, optionTradeOrderObj));
            }
        }

        else {
            // Same contract: the expanded order info is refreshed in place and action event 3/1 is
            // raised instead of reselecting the product.
            this.expandOrderInfoView.updateOrderInfo(true, optionTradeOrderObj, this::onOptionUpdate);

            this.onEventMainThread(new OptionTradeActionEvent(3, 1, optionTradeOrderObj));
        }

        // For "hold" and "same" sources the order list is collapsed afterwards.
        if ("hold".equals(source) || "same".equals(source)) {
            this.expandOrderInfoView.setOrderListVisibility(false, false);
        }
    }

    private void requestAccountInfo() {
        // No new query while a guide bubble object is still pending.
        if (this.accountViewModel != null && this.pendingGuideObj == null) {
            this.accountViewModel.queryGuideLevelBubble(2, 0);
        }
    }

    private void showBuyBubbleIfNeeded() {
        if (!this.isAdded() || this.isDetached()) {
            return;
        }

        if (this.tradeProduct == null || "2".equals(this.tradeProduct.getIsClosed()) || "2".equals(this.tradeProduct.getTradeMode()) || this.userInfo == null) {
            return;
        }

        // This per-user flag fires once. "1" means pending, and it is set to "2" before the bubble
        // is shown. Any other value, including a missing one, shows nothing.
        final String showAgainValue = AppPrefs.INSTANCE.get("key_user_quick_show_again_buy_bubble" + this.userInfo.getUserId(), "");
        if (!"1".equals(showAgainValue)) {
            return;
        }

        AppPrefs.INSTANCE.put("key_user_quick_show_again_buy_bubble" + this.userInfo.getUserId(), "2");
        this.updateBubbleVisibility();
    }

    private void updateNewcomerBenefit(final RechargeFloatEntry entry) {
        if (this.newcomerBenefitView == null) {
            return;
        }

        // Shown only for "newComer" entries whose risk limit is not "1". Every other case hides
        // the view.
        if (entry == null || !"newComer".equals(entry.getType())) {
            this.newcomerBenefitView.setVisibility(View.GONE);
            return;
        }

        if ("1".equals(entry.getRiskLimit())) {
            this.newcomerBenefitView.setVisibility(View.GONE);
            return;
        }

        this.newcomerBenefitView.setVisibility(View.VISIBLE);

        AnalyticsUtils.logEvent2(this.newcomerBenefitView.getContext(), "newbenefit_icon_show");

        GlideLoader.getInstance().setPlaceholderImage(R.drawable.ic_s_t_newcomer)
                .loadDefault(this.getContext(), entry.getTopIcon(), this.closeIcon);

        if (StringUtils2.isNotEmpty(entry.getTopAmt())) {
            this.balanceLabel.setText(CurrencyUtil.INSTANCE.formatAmountWithSymbol(this.requireContext(), entry.getTopAmt()));
            this.balanceLabel.setVisibility(View.VISIBLE);
        }

        else {
            this.balanceLabel.setVisibility(View.GONE);
        }

        // The listener is replaced on every call, so a click always opens the latest entry's link.
        this.newcomerBenefitView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(final View v) {
                AnalyticsUtils.logEvent2(v.getContext(), "newbenefit_icon_click");

                SchemeRouter.openScheme(v.getContext(), entry.getLinkUrl());
            }
        });
    }


    private void checkLeverGuideBubble(final GuideBubbleObj guideLevelBubbleObj) {
        if (guideLevelBubbleObj == null || this.userInfo == null || !StringUtils2.hasText(guideLevelBubbleObj.getDayValue())) {
            return;
        }

        final String leverClickTimeKey = "key_user_last_lever_model_time" + this.userInfo.getUserId();
        final Long leverClickTime = AppPrefs.INSTANCE.get(leverClickTimeKey, 0L);
        LogUtil2.error("checkShowLeverGuideBubble", "leverClickTime =" + leverClickTime);

        Long loginTime = leverClickTime;

        // A stored lever click time wins. The last login time is read only when no click time is
        // stored.
        if (leverClickTime <= 0L) {
            final String loginTimeKey = "key_user_last_login_time" + this.userInfo.getUserId();
            loginTime = AppPrefs.INSTANCE.get(loginTimeKey, 0L);

            // No login time is stored yet. Now is recorded, but loginTime stays 0, so no bubble is
            // shown on this pass; later calls find the stored time.
            if (loginTime == 0L) {

                AppPrefs.INSTANCE.put(loginTimeKey, System.currentTimeMillis());
                loginTime = 0L;
            }
            LogUtil2.error("checkShowLeverGuideBubble", "loginTime =" + loginTime);
        }

        if (loginTime > 0L) {
            final String dayValue = guideLevelBubbleObj.getDayValue();
            // dayValue is a comma-separated list matched as plain strings against the day key of
            // loginTime. For "1,3,7", only a key of "1", "3" or "7" shows the bubble. Entries are
            // not trimmed, so " 3" never matches.
            final String[] daysArray = dayValue.split(",");
            final String loginDay = String.valueOf(DateUtils.getDayKey(loginTime));

            boolean shouldShowBubble = false;

            int index = 0;

            while (index < daysArray.length) {
                if (daysArray[index].equals(loginDay)) {

                    shouldShowBubble = true;
                    break;
                }
                index++;
            }

            if (shouldShowBubble) {
                this.showGuideBubble(guideLevelBubbleObj);
            }
        }
    }

    /**
     * Rules: no guide data or type "0" allows the guide. Type "1" allows it only at step index 0.
     * Type "2" allows it only after B-b-2-1 was shown. Unknown types allow it.
     */
    private boolean canShowNoviceGuide() {
        final NoviceGuide stateValue = this.creditAccountData;
        if (stateValue == null) {
            return true;
        }

        final String gt = stateValue.getQuickGuideTypeValue();

        if ("0".equals(gt)) {
            return true;
        }

        if ("1".equals(gt)) {

            return this.getCurrentStepIndex() == 0;
        }

        if ("2".equals(gt)) {

            return this.creditAccountData.isBubbleShown("B-b-2-1");
        }

        return true;
    }

    private void resetPageViews() {
        if (this.taskLayout != null) {
            // A non-null taskLayout stands for the page views existing; every view reset in this
            // block depends on it.
            if (ModuleSwitch.isShowTask()) {

                this.taskLayout.setVisibility(View.VISIBLE);
            }

            else {

                this.taskLayout.setVisibility(View.GONE);
            }

            this.updateCashbackEntrance();
            this.resetTradeViews();
            this.arrowIcon.setVisibility(View.GONE);
            this.expandOrderInfoView.setVisibility(View.GONE);
            this.detailText.setVisibility(View.VISIBLE);
            this.accountBalanceLayout.setVisibility(View.GONE);
            this.actionButton.setVisibility(View.VISIBLE);
            this.tipBubble.setVisibility(View.GONE);
        }

        // A visible step mask is hidden through updateStepGuideVisibility rather than directly.
        if (this.guideMaskView != null && this.guideMaskView.getVisibility() == View.VISIBLE) {
            this.updateStepGuideVisibility(true, false);
        }

        this.updateRegisterGuide();

        if (this.hintText2 != null && this.hintText2.getVisibility() == View.VISIBLE) {
            this.hintText2.setText("");
            this.hintText2.setVisibility(View.GONE);
        }

        if (this.helpIcon != null && this.helpIcon.getVisibility() == View.VISIBLE) {
            this.helpIcon.setVisibility(View.GONE);
        }
    }

    private void bindClickTracking() {
        this.infoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                com.belrario.mobile.datastatistics.d_2.i(v);
            }
        });

        this.detailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                com.belrario.mobile.datastatistics.d_2.i(v);
            }
        });
    }


    private void clearState() {
        this.tradeProduct = null;
        // selectedAmount becomes null here, not the initial "", so its readers must handle null.
        this.selectedAmount = null;
        this.selectedAmountIndex2 = 0;
        this.accountInfo = null;
        this.balanceAmount = "0";
        this.lastSellCount = "0";
        this.creditFlag = false;
        this.guideStep = 0;
        this.creditAccountData = null;
        // Restores the same defaults the fields start with, e.g. cycle "11", index 0, mode 0.
        this.cycleCode = "11";
        this.selectedAmountIndex = 0;
        this.optionAccount = null;
        this.tradeMode = 0;
        this.amountSource = null;
        this.popupObj = null;
        // holdItems is cleared in place, so the list must already exist.
        this.holdItems.clear();
        this.balanceInfo = null;
        this.optionTradeManager.clearPendingOrders();
        this.optionTradeManager.updateAllOrders(null);
        this.optionTradeManager.clearNearOrders();
        this.optionTradeManager.reset();
        this.userInfo = null;
        this.balanceAmount = "0";

        if (this.accountBalanceText != null) {
            this.accountBalanceText.setText("");
        }

        this.pendingGuideObj = null;

        // Any close dialogs still open from the previous state are dismissed with it.
        QuickTradeCloseDialog.dismissAll(QuickTradeCloseDialog.closeDialogList);
    }

    private void handleGuideEnter(final boolean guideEnter) {
        // Strong guide type "1" with exactly one option trade saves bubble B-a-4-1, whether or not
        // this is a credit account.
        if (this.creditAccountData != null && "1".equals(this.creditAccountData.getQuickGuideTypeValue()) && this.creditAccountData.getOptionTradeCountValue() == 1) {

            this.accountViewModel.saveNoviceBubble("B-a-4-1");
        }

        if (this.isCreditAccount()) {
            if (this.creditAccountData.getNewGuide() != null && this.creditAccountData.getNewGuide().getGuideBubble() != null) {
                // Seconds to milliseconds, e.g. 3 becomes 3000. Without a guide bubble config the
                // previous bubbleDelayMs (initially 0) is kept.
                this.bubbleDelayMs = this.creditAccountData.getNewGuide().getGuideBubble().getDelaySeconds() * 1000;

                if (this.creditAccountData.getNewGuide() != null) {
                    this.tipBubbleLayout.setMsgTitleText(this.creditAccountData.getNewGuide().getTitle());
                }
            }

            // Zero trades schedules the entry bubble only when entered from the guide. One trade
            // takes the buy-bubble path. Other counts do nothing.
            if (guideEnter && this.creditAccountData.getOptionTradeCountValue() == 0) {

                this.imageLoader.postDelayed(this.guideRunnable2, this.bubbleDelayMs);
            }

            else if (this.creditAccountData.getOptionTradeCountValue() == 1) {
                LogUtil2.error(TAG, "onQuickWeakLastStep userInfo=" + this.userInfo);
                if (this.userInfo != null) {
                    // Same flag: "1" shows the buy bubble now and marks it "2". A missing value
                    // (read as "") schedules guideRunnable after bubbleDelayMs. "2" does neither.
                    final String isShow = AppPrefs.INSTANCE.get("key_user_quick_show_again_buy_bubble" + this.userInfo.getUserId(), "");
                    LogUtil2.error(TAG, "onQuickWeakLastStep isShow=" + isShow + ";bubbleDelayMiss=" + this.bubbleDelayMs);
                    if ("1".equals(isShow)) {
                        AppPrefs.INSTANCE.put("key_user_quick_show_again_buy_bubble" + this.userInfo.getUserId(), "2");
                        this.updateBubbleVisibility();
                    }

                    else if (isShow.isEmpty()) {

                        this.imageLoader.postDelayed(this.guideRunnable, this.bubbleDelayMs);
                    }
                }
            }
        }
    }

    private void checkTradeAvailability(final boolean userTypeChange) {
        if (!TradeHelper.isLoggedIn(this.getContext())) {

            this.showInsufficientState();
            return;
        }

        // In voucher mode, an amount the product has no voucher for skips the balance check. The
        // amount display is refreshed and the balance error stays hidden.
        if (this.tradeMode == 2 && this.amountSource != null && !this.hasVoucherAmount(NumberUtils.valueOrDefault(this.selectedAmount, "0"))) {
            this.refreshAmountDisplay();
            this.balanceErrorText.setVisibility(View.GONE);
        }

        else {

            this.updateBalanceState();
        }
    }

    /**
     * Compared with equals, so the amount text must match a voucher entry exactly. A product
     * without voucher amounts never matches.
     */
    private boolean hasVoucherAmount(final String selectAmount) {
        if (this.tradeProduct != null && ListUtils.isNotEmpty(this.tradeProduct.getVoucherAmounts())) {

            return this.tradeProduct.getVoucherAmounts().contains(selectAmount);
        }

        return false;
    }

    private void showGuideStepOne() {
        this.currentGuideStep = 1;
        this.reportStep(-1, 1);

        if (this.guideContainer != null && this.getActivity() != null && !this.getActivity().isFinishing()) {

            // Posting defers the overlay to a later main-thread pass, after the current one has
            // run.
            this.guideContainer.post(new Runnable() {
                @Override
                public void run() {
                    // The tag is checked again when the posted runnable runs, because the tab
                    // shown may change between post and run.
                    if (!"QUICK".equals(NoviceGiftIcon.getCheckTag())) {
                        return;
                    }
                    String guideTrackName = null;

                    if (QuickTradeFragment.this.creditAccountData != null && QuickTradeFragment.this.creditAccountData.getNewGuide() != null) {

                        guideTrackName = QuickTradeFragment.this.creditAccountData.getNewGuide().getTrackName();
                    }

                    GuideOverlayHelper.showQuickStep1Guide((BaseActivity) QuickTradeFragment.this.getActivity(), QuickTradeFragment.this.guideContainer, QuickTradeFragment.this.demoAccountTab, QuickTradeFragment.this.anchorView, QuickTradeFragment.this.actionView, QuickTradeFragment.this.isCreditAccount(), guideTrackName, new SelectionListener() {
                        @Override
                        public void onCancel() {
                            // Cancelling at any guide step removes the overlay and falls through
                            // to normal quick trade.
                            GuideOverlayHelper.dismissGuideIfShowing((BaseActivity) QuickTradeFragment.this.getActivity(), QuickTradeFragment.this.guideContainer);
                            QuickTradeFragment.this.onQuickTradeClicked();
                        }

                        @Override
                        public void onSelect(final int position) {

                            QuickTradeFragment.this.showGuideStepTwo(true);
                        }
                    });
                }
            });
        }
    }

    private void refreshOrderChart() {
        // Near orders are rebuilt from optional before the buy-order lists below are read.
        this.optionTradeManager.updateNearOrders(this.optional);

        if (this.optionTradeManager.getCurrentProductBuyOrders().size() > 0 && this.expandOrderInfoView != null) {

            this.expandOrderInfoView.setProductOrderNum(this.optionTradeManager.getCurrentProductBuyOrders());
        }

        final Fragment fragment = this.getChildFragmentManager().findFragmentById(R.id.frag_chart_container);

        if (fragment != null && fragment instanceof KLineFragment2) {
            final KLineFragment2 kLine = (KLineFragment2) fragment;
            boolean shouldRefreshk = true;

            // Hold markers skip a redraw only when the expanded info is visible and reports no
            // refresh needed for the product.
            if (this.expandOrderInfoView.getVisibility() == View.VISIBLE) {

                shouldRefreshk = this.expandOrderInfoView.shouldRefresh(this.tradeProduct);
            }

            kLine.setHoldList(this.optionTradeManager.getCurrentProductBuyOrders(), shouldRefreshk);
        }
    }

    private void showGuideStepTwo(final boolean formerStep) {
        this.currentGuideStep = 2;

        if (formerStep) {

            this.reportStep(1, 2);
        }

        if (this.guideContainer != null && this.getActivity() != null && !this.getActivity().isFinishing()) {

            this.guideContainer.post(new Runnable() {
                @Override
                public void run() {
                    if (!"QUICK".equals(NoviceGiftIcon.getCheckTag())) {
                        return;
                    }
                    GuideOverlayHelper.showQuickStep2Guide((BaseActivity) QuickTradeFragment.this.getActivity(), QuickTradeFragment.this.guideContainer, QuickTradeFragment.this.demoAccountTab, QuickTradeFragment.this.anchorView, QuickTradeFragment.this.newcomerGuideView, QuickTradeFragment.this.guideStepText, QuickTradeFragment.this.isCreditAccount(), new SelectionListener() {
                        @Override
                        public void onCancel() {
                            GuideOverlayHelper.dismissGuideIfShowing((BaseActivity) QuickTradeFragment.this.getActivity(), QuickTradeFragment.this.guideContainer);
                            QuickTradeFragment.this.onQuickTradeClicked();
                        }

                        @Override
                        public void onSelect(final int position) {

                            QuickTradeFragment.this.showGuideStepThree(true);
                        }
                    });
                }
            });
        }
    }

    private void submitOrder(final boolean isBuy) {
        // These guards return before the loading dialog is shown, so nothing is left to hide.
        if (this.tradeProduct == null) {
            return;
        }

        if (this.optionTradeViewModel == null) {
            return;
        }

        if (StringUtils2.isEmpty(this.selectedAmount)) {
            return;
        }

        if (this.getActivity() instanceof BaseActivity) {
            ((BaseActivity) this.getActivity()).showLoadingCancelable(null, true, false);
        }

        // amountOptions is reused across orders, so it is emptied first. It only gains entries in
        // voucher mode.
        this.amountOptions.clear();

        int modeValue = this.tradeMode;

        // voucher orders send the voucher ids and go out with mode 0
        if (this.tradeMode == 2) {
            for (final Voucher item : this.holdItems) {
                this.amountOptions.add(item.getVoucherId());
            }
            modeValue = 0;
        }

        // The direction code is "2" for buy and "1" for sell. The last flag still marks voucher
        // orders even though their mode goes out as 0.
        this.optionTradeViewModel.createOrder(this.tradeProduct.getContract(), this.selectedAmount, isBuy ? "2" : "1", modeValue, this.cycleAdapter.getItem(this.cycleAdapter.getSelectPos()), this.amountOptions, this.tradeMode == 2);
    }

    private void showGuideStepThree(final boolean formerStep) {
        this.currentGuideStep = 3;

        if (formerStep) {

            this.reportStep(2, 3);
        }

        // Step three is only shown while the check tag is "QUICK". The step report above is sent
        // either way.
        if (!"QUICK".equals(NoviceGiftIcon.getCheckTag())) {
            return;
        }

        (this.productDialog = QuickTradeProductDlg.newInstance("guide", this.isCreditAccount(), new QuickTradeProductDlg.GuideListener() {
            @Override
            public void onGuideSkip() {
                // productDialog is assigned before it is shown, so skip can dismiss it. The
                // "guide" tag is passed to showIfNotAdded.
                if (QuickTradeFragment.this.productDialog != null) {

                    QuickTradeFragment.this.productDialog.dismiss();
                }

                QuickTradeFragment.this.onQuickTradeClicked();
            }

            @Override
            public void onGuideNext() {

                QuickTradeFragment.this.showGuideStepFour(true, true, false, true);
            }
        })).showIfNotAdded(this.getChildFragmentManager(), "guide");
    }

    private void confirmOrderBeforeMsg(final boolean isBuy) {
        // A closed product ends here, before any loading dialog appears.
        if (this.handleClosedProduct()) {
            return;
        }

        if (this.getActivity() instanceof BaseActivity) {
            ((BaseActivity) this.getActivity()).showLoadingCancelable(null, true, false);
        }

        // With no cached pre-order warning the order is submitted at once. Otherwise it waits for
        // the warning's answer.
        final OrderBeforeMsgObj beforeMsg = OrderBeforeCache.getInstance().getOrderBeforeData();

        if (beforeMsg != null) {
            OrderWarningHelper.getInstance().showOrderWarning((BaseActivity) this.getActivity(), beforeMsg, new OrderWarningHelper.WarningListener() {
                @Override
                public void onWarningConfirmed() {
                    // Confirming the warning abandons the order, so only the loading dialog shown
                    // above is hidden.
                    QuickTradeFragment.this.hideNetLoadingProgressDialog();
                }

                @Override
                public void onWarningContinue(final OrderBeforeMsgObj data) {
                    QuickTradeFragment.this.submitOrder(isBuy);
                }
            });
        }

        else {

            this.submitOrder(isBuy);
        }
    }

    private void handleNoviceGuide(final boolean isGuideDlg, final NoviceGuide noviceGuideObj) {
        // The first time, B-b-2-1 is saved and step four is entered on the weak path. Afterwards
        // the guide just ends and its mask is hidden.
        if (!noviceGuideObj.isBubbleShown("B-b-2-1")) {
            this.accountViewModel.saveNoviceBubble("B-b-2-1");

            this.currentGuideStep = 2;

            this.showGuideStepFour(false, isGuideDlg, false, true);
        } else {
            this.currentGuideStep = -1;

            this.updateStepGuideVisibility(false, false);
        }
    }

    private void pushNoviceNotice() {
        // Account kind 2 counts as credit here too. The "strong" parameter carries the quick guide
        // type.
        final boolean isCredit = this.isCreditAccount() || TradeHelper.getAccountKind(this.getContext()) == 2;

        // Nothing is sent for non-credit accounts or once the novice flow is finished.
        if (!isCredit || ModuleSwitch.isNoviceFinish()) {
            return;
        }

        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("strong", this.creditAccountData.getQuickGuideTypeValue());
        params.put("deviceType", "1");
        final String schemeUrl = SchemeRouter.buildSchemeUrl("optionTradeRR", params);
        GuideStepApi.INSTANCE.saveGuideStatus(schemeUrl, null, 1);
    }

    private void showGuideStepFour(final boolean isStrong, final boolean formerStep, final boolean detainClose, final boolean guideEnter) {
        if (isStrong) {
            if (formerStep) {

                this.reportStep(3, -1);
            }

            else if (detainClose) {
                // mark every step left out since the current one
                if (this.currentGuideStep == 1) {
                    this.reportStep(1, -1);
                    this.reportStep(2, -1);
                    this.reportStep(3, -1);
                } else if (this.currentGuideStep == 2) {
                    this.reportStep(2, -1);
                    this.reportStep(3, -1);
                } else if (this.currentGuideStep == 3) {

                    this.reportStep(3, -1);
                }
            }

            // On the strong path step four is always reported, after any passed-over steps.
            this.reportStep(4, 4);

            if (this.isCreditAccount()) {
                AnalyticsUtils.logEvent2(this.getContext(), "A8_qubig4_show");
            } else if (this.hasDeposit) {
                AnalyticsUtils.logEvent2(this.getContext(), "new_quis_page4_show_1");
            } else {
                AnalyticsUtils.logEvent2(this.getContext(), "new_quis_page4_show_2");
            }
        }
        // This runs for strong and weak entry alike. It ends the step sequence, hides the guide,
        // switches to tab 1, then handles the entry bubbles and the bubble query, in that order.
        this.currentGuideStep = -1;
        this.updateStepGuideVisibility(false, true);

        if (this.getActivity() instanceof MainActivity) {
            ((MainActivity) this.getActivity()).selectTab(1);
        }

        this.handleGuideEnter(guideEnter);

        // Runs after handleGuideEnter; the query itself is skipped while a guide bubble is already
        // held.
        this.requestAccountInfo();
    }

    private void hideKeyboard(final View view) {
        // "input_method" is Context.INPUT_METHOD_SERVICE and 2 is
        // InputMethodManager.HIDE_NOT_ALWAYS. A keyboard the user opened explicitly is left shown.
        if (view != null) {

            ((InputMethodManager) this.requireActivity().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 2);
        }
    }

}
