package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.entity.PopupListObj;
import com.brilaria.xtrendlite.entity.trade.CompensationObj;
import com.brilaria.xtrendlite.moudle.dialog.CommonDialogs;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.home.MainActivity;
import com.brilaria.xtrendlite.moudle.home.util.GuideOverlayHelper;
import com.brilaria.xtrendlite.moudle.holdorder.utils.AccountInfoManager;
import com.brilaria.xtrendlite.moudle.me.vm.MeViewModel;
import com.brilaria.xtrendlite.moudle.me.vm.NoviceGuideBubbleVm;
import com.brilaria.xtrendlite.moudle.optiontrade.OptionTradeManager;
import com.brilaria.xtrendlite.moudle.optiontrade.beautychart.frag.KLineFragment2;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.CompensationDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.OptionGuideDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.OptionTradeLevelsDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.QuickTradeProductDlg;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.AccountSummary;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.CreditInfo;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.GiftInfo;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.GuideBubbleObj;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionGuideDlgObj;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.ShowFlag;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionTradeGuideDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.QuickTradeCloseDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.QuickWeakGuideDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.view.QuickTradeCreateSuccView;
import com.brilaria.xtrendlite.moudle.optiontrade.view.QuickTradeExpandOrderInfoView;
import com.brilaria.xtrendlite.moudle.optiontrade.vm.OptionTradeViewModel;
import com.brilaria.xtrendlite.moudle.trade.utils.DialogHelper;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.WindowUtils;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;
import java.util.List;
import app.listener2.SelectionListener;
import app.prefs.LogUtil2;
import app.model3.NoviceGuide;
import cyvaro.OptionUpdateCallback;

/**
 * Quick-trade page; it passes its own onOptionUpdate as the callback for the expanded order info
 * view.
 */
public class QuickTradeFragment extends BaseFragment implements OptionUpdateCallback {
    View rootView;
    ViewGroup guideContainer;
    private RelativeLayout accountBalanceLayout;
    private Button actionButton;
    private TextView closedContractText;
    private TextView addDemoAccountView;
    QuickTradeCreateSuccView createSuccessView;
    QuickTradeExpandOrderInfoView expandOrderInfoView;
    private View emptyView;
    private RelativeLayout taskLayout;
    private MsgTipBubbleLayout tipBubbleLayout;
    private View contentView;
    QuickTradeProductDlg productDialog;
    private TextView detailText;
    private View creditMidBackLayout;
    View balanceView;
    private TextView hintText2;
    com.ethanhua.skeleton.g_2 skeletonScreen;
    OptionTradeViewModel optionTradeViewModel;
    OptionTradeManager optionTradeManager;
    private MeViewModel userViewModel;
    OptionTradeOrder bubbleObj;
    boolean hasShownGuide;
    OptionGuideDlgObj balanceInfo;
    boolean creditFlag;
    NoviceGuideBubbleVm accountViewModel;
    private GiftInfo holdState;
    int currentGuideStep;
    int guideStep;
    int dialogType;
    AccountSummary optionAccount;
    OptionTradeOrder currentOrder;
    OptionGuideDialog confirmDialog;
    QuickWeakGuideDialog guideController; // 新手引导控制器
    TradeProduct tradeProduct;
    long lastClickTime;
    String guideTrackName;
    boolean hasDeposit = false;
    int tradeMode = 0;
    List<PopupListObj.PopupObj> popupList;
    private UserInfo userInfo;
    private CreditInfo amountSource;
    Runnable guideRunnable2;
    Optional optional;
    View anchorView;

    private OptionTradeLevelsDialog guideDialogHelper;
    NoviceGuide creditAccountData;

    /**
     * Handles the open-order response. The loading dialog is hidden first on every path. Orders
     * with getIsTest() == 2 never raise the trade count or the balance status.
     */
    private void onOpenOrderResult(HttpResponse response) {
        hideNetLoadingProgressDialog();
        if (response.isSuccess()) {
            final OptionTradeOrder order = (OptionTradeOrder)response.getData();
            if (order != null) {
                //增加开仓次数
                if (creditAccountData != null) {
                    // Pre-increment stores the new count, so a stored 3 becomes 4.
                    // handleGuideEnter(false) runs only when the count actually changes.
                    int optionCount = creditAccountData.getOptionTradeCountValue();
                    if (order.getIsTest() != 2)
                    {
                        creditAccountData.setOptionTradeCount(++optionCount);
                        handleGuideEnter(false);
                    }
                }

                if (balanceInfo != null && order.getIsTest() != 2) {
                    balanceInfo.setOptionTradeStatus(true);
                    creditFlag = false;
                }

                // Clear the order view before showing the success view, so only the success view
                // is shown for the new order.
                clearOrderView();
                updateStepGuideVisibility(false, order.getIsTest() == 2);
                createSuccessView.setVisibility(View.VISIBLE);

                // 创建缩放动画
                ScaleAnimation scaleAnim = new ScaleAnimation(
                    0.5f, 1.0f,  // 起始缩放为0.5倍，结束缩放为1倍
                    0.5f, 1.0f,
                    0f, 0f);
                // Pivot (0, 0) is in absolute pixels, so the view grows from its top-left corner,
                // from half size to full size, in 200 ms.
                scaleAnim.setDuration(200);
                createSuccessView.startAnimation(scaleAnim);

                createSuccessView.bindOrder(order, true);

                // The chart and the expanded info view take this order only when the current
                // product had no buy orders. bubbleObj keeps it for later updates.
                boolean noBuyOrders = optionTradeManager.getCurrentProductBuyOrders().isEmpty();
                if (noBuyOrders) {
                    Fragment f =  getChildFragmentManager().findFragmentById(R.id.frag_chart_container);
                    if (f != null && f  instanceof KLineFragment2) {
                        KLineFragment2 kLineFragment2 = (KLineFragment2) f;
                        kLineFragment2.setExpandOptionTradeOrderObj(order);
                    }
                    bubbleObj = order;
                    expandOrderInfoView.setVisibility(View.VISIBLE);
                    expandOrderInfoView.showOrderInfo(false, order, this::onOptionUpdate);

                }

            }
            // Runs on every successful response, even when no order object came back.
            refreshOptionCache(true);

            // Modes 0 and 2 refresh the live account and may offer vouchers. Every other mode
            // marks the guide as shown and refreshes the simulated account instead.
            if (this.tradeMode == 0 || this.tradeMode == 2) {
                AccountInfoManager.getInstance().refreshIfDisconnected();
                // 券弹窗
                if (order != null && "1".equals(order.getIsJuan()) && this.optional != null) {
                    AnalyticsUtils.logEvent2(this.getContext(), "quick_mode_open_sucess_layer_show");
                    optionTradeViewModel.loadVouchers(tradeProduct.getContract());
                }
            } else {
                hasShownGuide = true;
                optionTradeViewModel.refreshSimulatedAccount();
            }

        } else if (!"30018".equals(response.getErrorCode()) && !"30026".equals(response.getErrorCode())) {
            // Codes 30018 and 30026 skip this chain and reach the deposit dialog in the final else
            // branch.
            if ("30029".equals(response.getErrorCode())) {
                OptionTradeGuideDialog dialog = new OptionTradeGuideDialog((BaseActivity)this.getActivity(), response.getErrorInfo());
            } else if ("80210".equals(response.getErrorCode())) {
                AnalyticsUtils.logEvent2(this.getContext(), "quick_credit_exceed_limit_toast_show");
                showCusToast(response.getErrorInfo());
            } else if ("20200".equals(response.getErrorCode())) {
                AnalyticsUtils.logEvent2(this.getContext(), "quick_credit_less_amount_pop_show");

                DialogModule dialog = new DialogModule.Builder(this.getContext(), com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle).setBackgroundResource(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f).setCancelable(true).setMargins(32, 24).setCloseIcon(ContextCompat.getDrawable(this.getContext(), R.drawable.dlg_ic_small_close), 0, 12, 12, 0, new LessAmountCloseListener(this)).setTitle(this.getResources().getString(R.string.s6_483), 18, ContextCompat.getColor(this.getContext(), com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF), 16, 0, 16, 0, new MissionClickListener(this)).setMessage(this.getString(R.string.s6_120), 16, ContextCompat.getColor(this.getContext(), R.color.color_9096BB_or_84888E), 16, 24, 16, 0).setPositiveButton(this.getString(R.string.s6_121), 16, ContextCompat.getColor(this.getContext(), R.color.color_FFFFFF), 0, new LaterBalanceClickListener(this)).setButtonMargins(24, 0, 24, 0).setBottomSpacing(32).setCanceledOnTouchOutside(false).build();
                DialogUtils.setWindowWidth350(dialog.getWindow());
                // The window hooks bracket show(): beforeShow runs before it, afterShow and
                // finishShow after it, in this order.
                WindowUtils.beforeShow(dialog.getWindow());
                dialog.show();
                WindowUtils.afterShow(dialog.getWindow());
                WindowUtils.finishShow(dialog.getWindow());

            } else if ("80211".equals(response.getErrorCode())) {
                AnalyticsUtils.logEvent2(this.getContext(), "quick_credit_reverse_order_toast_show");
                showCusToast(response.getErrorInfo());
            } else if (!ErrorHandler.handleTokenError(this.getContext(), response.getErrorCode(), response.getErrorInfo())) {
                if ("20241".equals(response.getErrorCode())) {
                    CommonDialogs.showStyledSingleButtonDialog(
                            getContext(),
                            1,
                            48,
                            32,
                            response.getErrorInfo(),
                            getResources().getString(R.string.s6_58),
                            new ErrorDialogCancelListener(this),
                            new ErrorDialogConfirmListener(this)
                    );
                } else if ("20208".equals(response.getErrorCode())) {
                    // error信息作为对话框内容传递
                    String dialogMessage = response.getErrorInfo();

                    DialogUtils.createNegPosDialog(
                            getActivity(),
                            dialogMessage,
                            getString(R.string.s10_51),
                            getString(R.string.s10_50),
                            true,
                            new Stage5Callback(this),
                            new Stage4Callback(this)
                    );
                } else if ("80816".equals(response.getErrorCode())) {
                    String subtitle = response.getErrorInfo();
                    // When the error info is just the code itself, the subtitle is left blank. For
                    // example, info "80816" gives an empty subtitle rather than showing the raw
                    // code.
                    if ("80816".equals(subtitle)) {
                        subtitle = "";
                    }
                    DialogHelper.showStyledDialog(getContext(), 2, getResources().getString(R.string.s6_467), subtitle, getResources().getString(R.string.s6_466), getResources().getString(R.string.s6_486), new RetainDialogClickListener(this, subtitle), new MoreThan5GoListener(this));
                    AnalyticsUtils.logEvent2(this.getContext(), "show_bal_over5_ay_quick_pop");
                } else if ("80815".equals(response.getErrorCode())) {
                    AnalyticsUtils.logEvent2(this.getContext(), "show_bal_less5_ay_quick_pop");
                    String subtitle = response.getErrorInfo();
                    if ("80815".equals(subtitle)) {
                        subtitle = "";
                    }
                    DialogHelper.showStyledDialog(getContext(), 2, getResources().getString(R.string.s6_464), subtitle, getResources().getString(R.string.s6_466), getResources().getString(R.string.s22_73), new LessThan5LaterListener(this), new LessThan5GoListener(this));
                } else {
                    // Any unlisted code falls back to a toast with the server message.
                    showCusToast(response.getErrorInfo());
                }
            }
        } else {
            // Reached only for 30018 or 30026.
            CommonDialogs.showDualButtonDialog(this.getContext(), 2, this.getResources().getString(R.string.s35_48), true, this.getResources().getString(R.string.s6_694), 1, this.getResources().getString(R.string.s10_9), this.getResources().getString(R.string.s6_122), new DepositClickListener(this), new InsufficientLaterListener(this));
            AnalyticsUtils.logEvent2(this.getContext(), "show_balance_insufficient");
        }

    }

    /**
     * Shows the "go to lever" bubble anchored on the quick tab. It is skipped when querySource is
     * 1 and the user already traded that day. It is also skipped outside MainActivity, with no
     * container or anchor, or while the activity is finishing.
     */
    private void showGuideBubble(GuideBubbleObj guideLevelBubbleObj) {
        if (guideLevelBubbleObj != null) {
            if (guideLevelBubbleObj.getQuerySource()==1 && guideLevelBubbleObj.isDayTraded()) {
                return;
            }

            final Activity activity = this.getActivity();
            if (activity instanceof MainActivity) {

                View hookView = this.getActivity().findViewById(R.id.tab_quick);

                if (guideContainer == null || hookView == null || activity.isFinishing()) {
                    return;
                }

                GuideOverlayHelper.showGotoLeverBubble((BaseActivity) activity, guideContainer, hookView, guideLevelBubbleObj, new SelectionListener() {
                    @Override
                    public void onSelect(int type) {
                        AnalyticsUtils.logEvent2(activity, "qutost_jump_bub_go");
                        SchemeRouter.openScheme(activity,"trade");
                    }
                    @Override
                    public void onCancel() {

                    }
                });
                AnalyticsUtils.logEvent2(activity, "A8_sttoqu_bub_close");
                if (accountViewModel != null) {
                    // Reports the bubble back for the same source with flag 1.
                    accountViewModel.queryGuideLevelBubble(guideLevelBubbleObj.getQuerySource(), 1);
                }
            }
        }
    }

    /**
     * Appends the new orders to the pending queue and checks the head of the queue. When the queue
     * already held orders, the head stays the older one, not the first new one. A null or empty
     * list leaves all state unchanged.
     */
    private void onPopupListResult(HttpResponse response) {
        if (response.isSuccess()) {
            List data = (List) response.getData();
            if (data != null && !data.isEmpty()) {
                optionTradeManager.getPendingOrders().addAll(data);
                currentOrder = (OptionTradeOrder) optionTradeManager.getPendingOrders().get(0);
                holdState = currentOrder.getGiftModel();

                optionTradeViewModel.checkOrderPopup(currentOrder);
            }
        }
    }

    /**
     * With views not yet bound (taskLayout null), only the event is logged.
     */
    private void showLoginState() {
        if (taskLayout != null) {
            if (ModuleSwitch.isShowTask()) {
                taskLayout.setVisibility(View.VISIBLE);
            } else {
                taskLayout.setVisibility(View.GONE);
            }

            updateCashbackEntrance();

            resetLoginViews();
            detailText.setVisibility(View.GONE);
            accountBalanceLayout.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
        }
        AnalyticsUtils.logEvent2(this.getContext(), "show_quick_login");
    }

    /**
     * 上报第4步完成；30秒内再次触发时直接进入第4步引导，否则弹出引导选择弹窗
     */
    private void onQuickTradeClicked() {
        reportStepComplete(4);
        // A lastClickTime of 0 means no earlier click. A second click within 30000 ms (inclusive)
        // skips the choice dialog. For example, clicks at 0 s and 29.9 s go straight to step four.
        if (lastClickTime != 0 && System.currentTimeMillis() - lastClickTime <= 30000L) {
            QuickTradeProductDlg dialog = productDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            this.showGuideStepFour(true, false, true, true);
            return;
        }
        // The timestamp is stored only when the dialog is shown, so a fast repeat does not restart
        // the 30 s window.
        lastClickTime = System.currentTimeMillis();
        CommonDialogs.showStyledHeaderDualButtonDialog(
                this.getContext(),
                2,
                56,
                32,
                16,
                ContextCompat.getDrawable(this.getContext(), R.drawable.dlg_guide_top_img),
                this.getResources().getString(R.string.s6_746),
                this.getResources().getString(R.string.s6_747),
                this.getResources().getString(R.string.s6_748),
                this.getResources().getString(R.string.s6_749),
                //继续进行新手引导
                new DialogModule.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View view) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        // Only steps 1 to 3 resume a guide. Any other value, such as -1 after a
                        // reset, just closes the dialog.
                        reportStepComplete(currentGuideStep);
                        if (currentGuideStep == 1) {
                            QuickTradeFragment.this.showGuideStepOne();
                        } else if (currentGuideStep == 2) {
                            QuickTradeFragment.this.showGuideStepTwo(false);
                        } else if (currentGuideStep == 3) {
                            QuickTradeFragment.this.showGuideStepThree(false);
                        }
                    }
                },
            //直接进行交易
                new DialogModule.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View view) {

                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        if (productDialog != null) {
                            productDialog.dismiss();
                        }

                        QuickTradeFragment.this.showGuideStepFour(true, false, true, true);

                    }
                });

    }

    /**
     * Acts on the popup flag for currentOrder and is ignored when logged out. When currentOrder is
     * null, isTest stays false, so the live account is refreshed.
     */
    private void onCompensationResult(HttpResponse response) {
        if (response.isSuccess()) {
            if (!TradeHelper.isLoggedIn(this.getContext())) {
                return;
            }

            Object data = response.getData();
            boolean isTest = false;
            if (data != null && ((ShowFlag) response.getData()).isShow()) {
                if (currentOrder != null) {

                    if (guideDialogHelper != null) {
                        guideDialogHelper.setOrder(currentOrder);
                    }

                    CompensationObj obj = currentOrder.getCompensationModel();
                    isTest = currentOrder.getIsTest() == 2;
                    if (obj != null) {
                        LogUtil2.error(TAG, "亏损补偿快捷模式弹框");
                        // This branch does not advance the pending queue here; only the
                        // close-dialog branch below does.
                        CompensationDialog compensationDialog = new CompensationDialog((BaseActivity) QuickTradeFragment.this.getActivity(), currentOrder);
                        compensationDialog.setOnDismissListener(new QuickTradeDismissListener(this));
                    } else {
                        LogUtil2.error(TAG, "以前的流程!!!");
                        new QuickTradeCloseDialog(this, currentOrder, tradeMode).show(di -> this.onDialogDismiss(di));

                        // Drop the shown order, then check the next head so queued orders pop up
                        // one at a time.
                        optionTradeManager.getPendingOrders().remove(currentOrder);
                        if (ListUtils.isNotEmpty(optionTradeManager.getPendingOrders())) {
                            currentOrder = (OptionTradeOrder) optionTradeManager.getPendingOrders().get(0);
                            optionTradeViewModel.checkOrderPopup(currentOrder);
                        }
                    }
                }

                LogUtil2.error(TAG, "展示弹窗");

                if (!isTest) {
                    AccountInfoManager.getInstance().refreshIfDisconnected();
                    LogUtil2.error(TAG, "展示弹窗===真实单子");
                } else {
                    hasShownGuide = true;
                    optionTradeViewModel.refreshSimulatedAccount();
                    LogUtil2.error(TAG, "展示弹窗===模拟单子");
                }

            } else if (currentOrder != null) {
                optionTradeManager.getPendingOrders().remove(currentOrder);
                if (optionTradeManager.getPendingOrders().size() > 0) {
                    currentOrder = (OptionTradeOrder) optionTradeManager.getPendingOrders().get(0);
                    optionTradeViewModel.checkOrderPopup(currentOrder);
                }
            }

        }
    }

    /**
     * Resets page state on login change. -1 marks no active guide step and no dialog type.
     */
    private void resetOnLoginChange(boolean isLogout) {
        currentGuideStep = -1;
        dialogType = -1;

        if (guideController != null) {
            guideController.release();
            // Nulled after release so the controller is not released twice.
            guideController = null;
        }

        // State is cleared on logout or when a user was set. A visitor with no prior user keeps
        // its state.
        boolean needReset = isLogout || userInfo != null;

        if (needReset) {
            clearState();
        }

        // 清理对话框
        if (this.confirmDialog != null) {
            this.confirmDialog.dismiss();
            this.confirmDialog = null;
        }

        // 清理新手引导气泡UI
        if (GuideOverlayHelper.currentGuideStep != -1 && guideContainer != null) {
            GuideOverlayHelper.dismissGuideIfShowing((BaseActivity)this.getActivity(), guideContainer);
        }

        resetPageViews();
        // 重置ViewModel状态
        if (optionTradeViewModel != null) {
            optionTradeViewModel.clearData();
            optionTradeViewModel.resetState();
        }

        AnalyticsUtils.logEvent2(this.getContext(), "show_quick_visitor");
    }

    /**
     * Returns early when the fragment is detached; otherwise requireContext below would throw
     * IllegalStateException.
     */
    private void onHintTextResult(HttpResponse response) {
        if (!this.isAdded() || this.isDetached()) {
            return;
        }

        if (response.isSuccess()) {
            if (hintText2 != null) {
                // A logged-out user never sees the hint, even on success.
                if (!TradeHelper.isLoggedIn(this.getContext())) {
                    hintText2.setVisibility(View.GONE);
                } else {
                    String hintText = (String)response.getData();
                    if (StringUtils2.isNotEmpty(hintText)) {
                        hintText2.setVisibility(View.VISIBLE);

                        hintText2.setText(CurrencyUtil.INSTANCE.formatAmountWithSymbol(requireContext(), hintText));
                    } else {
                        // Clear the old text too, so a stale amount cannot reappear if the view is
                        // shown again.
                        hintText2.setText("");
                        hintText2.setVisibility(View.GONE);
                    }
                }
            }

        } else {
            // On failure the hint is hidden but its text is kept.
            if (hintText2 != null) {
                hintText2.setVisibility(View.GONE);
            }
        }

    }


}
