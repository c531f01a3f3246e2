/*
 * Builds the modal result dialog for a closed quick-mode option trade and shows it on request. It
 * reads an OptionTradeOrder and the owning QuickTradeFragment's balance and amount list. The
 * constructor inflates the layout and runs populate, which picks texts, colours, the button style
 * and the follow-up for the confirm button, then sizes the window. Nothing appears until show is
 * called, and show also adds the instance to the static closeDialogList. populate stores the
 * follow-up in pendingAction and actionType, and onConfirmClick and the cancel listener read them
 * later. Every dismissal goes through the overridden dismiss, which removes the instance from the
 * list and releases the win sound, so dismissAll can close every registered result dialog before
 * navigating away.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.event.SwitchRealAccountEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.frag.QuickTradeFragment;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.SpanTextUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.dialog.TrackedDialog;
import com.brilaria.xtrendlite.view.widget.StrikeThruTextview;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class QuickTradeCloseDialog {

    /**
     * Static registry shared by all instances: show adds, the overridden dismiss removes, and
     * dismissAll clears. The constructor recreates it if it has been set to null.
     */
    public static List<QuickTradeCloseDialog> closeDialogList = new ArrayList<>();

    Activity activity;
    QuickTradeFragment fragment;
    public Dialog dialog;
    private String currencyCode;
    private int actionType;//0 普通模式平仓 1资金返回真实账户 2入金

    /**
     * Values compared with actionType by the cancel button's analytics branch, which runs only for
     * orders with isTest == 2.
     */
    public static final int TYPE_REAL = 1;
    public static final int TYPE_DEPOSIT = 2;
    /**
     * Created only when the order shows a profit, and released and nulled in dismiss.
     */
    private MediaPlayer soundPlayer;
    boolean demoMode = false;

    /**
     * Follow-up run by onConfirmClick: 0 only closes, 1 posts SwitchRealAccountEvent, 2 opens
     * cash-in, and 3 opens the trade scheme. It stays 0 unless populate's demo-profit path changes
     * it.
     */
    private int pendingAction = 0;

    /**
     * The fragment must be attached, because its activity backs the dialog, the inflation and
     * every string lookup. currentUserType is only passed on to onConfirmClick for the deposit
     * source tag.
     */
    public QuickTradeCloseDialog(QuickTradeFragment fragment, OptionTradeOrder data, int currentUserType) {
        activity = fragment.getActivity();
        this.fragment = fragment;
        if (closeDialogList == null) {
            closeDialogList = new ArrayList<>();
        }
        {
            // An anonymous subclass puts the cleanup in dismiss itself rather than in an
            // OnDismissListener, because show replaces the listener with the caller's.
            dialog = new TrackedDialog(activity, R.style.trade_dialog_trade) {
                @Override
                public void dismiss() {
                    super.dismiss();
                    // Removing here keeps the static list matched to what is on screen, whichever
                    // path dismisses the dialog. The win sound is stopped and its player released
                    // on the same paths.
                    closeDialogList.remove(QuickTradeCloseDialog.this);
                    if (soundPlayer != null) {
                        soundPlayer.stop();
                        soundPlayer.release();
                        soundPlayer = null;
                    }
                }
            };

            // Read once, so every amount that populate formats uses the same symbol.
            currencyCode = AppSettings.getInstance().getCurrencySymbol();
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_quick_trade_close, null);
            dialog.setContentView(view);
            // Must follow setContentView, because populate finds all its views through
            // dialog.findViewById.
            populate(dialog, data, currentUserType);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Back presses and outside touches do not close it. Only the close icon, the cancel
            // text or the confirm button do.
            dialog.setCancelable(false);

            // 90% of the screen width, for example 1080 px gives 972 px. The height wraps the
            // content.
            params.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.9f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
            window.setAttributes(params);

        }
    }

    /**
     * Walks backward because each dismiss removes that instance from the list through the
     * override, which shrinks it. Going from the end keeps the remaining indices valid. The final
     * clear empties anything left, such as null entries. A null or empty list does nothing.
     */
    public static void dismissAll(List<QuickTradeCloseDialog> closeDialogList) {
        if (ListUtils.isNotEmpty(closeDialogList)) {
            for (int i = closeDialogList.size() - 1; i >= 0; i--) {
                QuickTradeCloseDialog curr = closeDialogList.get(i);
                if (curr != null) {
                    Dialog dialog = curr.dialog;
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                }
            }
            closeDialogList.clear();
        }
    }

    /**
     * Fills every view from the order and decides the follow-up. It branches first on profit above
     * zero, then on isTest == 2, then on isJuan equal to "1". The profit/loss text, the coupon row
     * and the listeners are set the same way for every case afterwards.
     */
    @SuppressLint("StringFormatInvalid")
    private void populate(Dialog dialog, OptionTradeOrder data, int currentUserType) {
        TextView roate_type = dialog.findViewById(R.id.roate_type);
        TextView tvContent = dialog.findViewById(com.netease.nim.uikit.R.id.tv_content);
        TextView profitOrLoss = dialog.findViewById(R.id.tv_profit_or_loss);
        StrikeThruTextview couponLossText = dialog.findViewById(R.id.tv_coupon_loss);
        TextView tvProduct = dialog.findViewById(R.id.tv_product);
        TextView tvInvestmentAmount = dialog.findViewById(R.id.tv_investment_amount);
        TextView tvServiceFee = dialog.findViewById(R.id.tv_service_fee);
        ImageView isJuan = dialog.findViewById(R.id.iv_isJuan);
        LottieAnimationView profit_animation = dialog.findViewById(R.id.profit_animation);
        ConstraintLayout ll_continuity_profit = dialog.findViewById(R.id.ll_continuity_profit);
        TextView tv_profit_count = dialog.findViewById(R.id.tv_profit_count);
        TextView tv_profit_hint = dialog.findViewById(R.id.tv_profit_hint);
        TextView tvCancel = dialog.findViewById(R.id.tv_close);
        TextView tvCreditDes = dialog.findViewById(R.id.tv_credit_p_desc);

        dialog.findViewById(R.id.iv_top).setVisibility(View.VISIBLE);
        tvContent.setText(activity.getString(R.string.s6_217, data.getContractName()));
        TextView buttonConfirm = dialog.findViewById(R.id.tv_confirm);

        View rel_loss_compensate = dialog.findViewById(R.id.rel_loss_compensate);
        TextView text_reward_credit = dialog.findViewById(R.id.text_reward_credit);


        TextView tv_safe_msg = dialog.findViewById(R.id.tv_safe_msg);
        // The protection note shows only when the message is non-empty, and the analytics event
        // fires whenever it is shown.
        if (TextUtils.isEmpty(data.getIncomeProtectionMessage())) {
            tv_safe_msg.setVisibility(View.GONE);
        } else {
            tv_safe_msg.setVisibility(View.VISIBLE);
            tv_safe_msg.setText(data.getIncomeProtectionMessage());
            AnalyticsUtils.logEvent2(activity,  "quick_trade_protect_pop_click");
        }


        // Parsed with a default of 0, so "12.5" takes the profit branch, while "0", "-3" or text
        // that does not parse take the loss branch.
        if (NumberUtils.parseDouble(data.getProfitLoss(), 0) > 0) {
            playCloseSound();
            dialog.findViewById(R.id.iv_top).setVisibility(View.VISIBLE);
            tvContent.setText(activity.getString(R.string.s7_34));
            profit_animation.setVisibility(View.VISIBLE);
            profit_animation.setProgress(0f);
            profit_animation
                    .playAnimation();
            // Demo orders get the two-button style, with the cancel text visible and an outlined
            // confirm.
            if (data.getIsTest() == 2) {
                demoMode = true;
                roate_type.setText(activity.getString(R.string.s6_449));
                styleButtons(buttonConfirm, tvCancel, true);
            } else {
                // Coupon orders add the credit description, with link styling taken from the
                // string resource.
                if ("1".equals(data.getIsJuan())) {
                    roate_type.setText(activity.getString(R.string.s9_6));
                    tvCreditDes.setVisibility(View.VISIBLE);
                    SpanTextUtils.setPlainLinksFromRes(tvCreditDes, R.string.s6_660, R.color.color_3D56FF_or_0D5DE4, "");
                } else {
                    roate_type.setText(activity.getString(R.string.s6_448));
                }

                styleButtons(buttonConfirm, tvCancel, false);
            }
            // A second isTest check picks the confirm text and follow-up for the profit case.
            if (data.getIsTest() == 2) {
                buttonConfirm.setText(activity.getString(R.string.s6_287));
                actionType = TYPE_REAL;
                if (StringUtils2.isNotEmpty(data.getProfitCount())) {
                    ll_continuity_profit.setVisibility(View.VISIBLE);
                    String profitCount = activity.getString(R.string.s6_510);
                    // Cuts the resource text at the first 'x' in either case and also drops the
                    // character before it. For example, "abc x3" has 'x' at index 4, so
                    // substring(0, 3) gives "abc".
                    if(StringUtils2.isNotEmpty(profitCount) && TextUtils.indexOf(profitCount.toLowerCase(),"x".toLowerCase()) != -1){
                        profitCount = profitCount.substring(0, profitCount.toLowerCase().indexOf("x") - 1);
                    }
                    tv_profit_hint.setText(StringUtils2.formatText(profitCount));
                    tv_profit_count.setText("× " + data.getProfitCount());
                    // Switches back to the single filled button, hiding the cancel text that the
                    // demo styling above showed.
                    styleButtons(buttonConfirm, tvCancel, false);
                    AnalyticsUtils.logEvent2(activity,  "show_profitable_demo_quick_pop");
                }
                // Skipped when the fragment has no amounts or no balance. pendingAction then
                // stays 0, so confirm only closes.
                if (ListUtils.isNotEmpty(fragment.getAmountList()) && StringUtils2.isNotEmpty(fragment.getBalanceString())) {
                    // Compares the balance against the first entry of the amount list. At or above
                    // it, trade mode 0 leads to deposit and any other mode leads to switching.
                    // Below it, the result is always deposit.
                    if (NumberUtils.parseDouble(fragment.getBalanceString(), 0) >= NumberUtils.parseDouble(fragment.getAmountList().get(0),0)) {
                        if (fragment.getTradeMode() == 0) {
                            pendingAction = 2;
                            buttonConfirm.setText(activity.getString(R.string.s6_16));
                            actionType = TYPE_DEPOSIT;
                            OptionTradeTracker.trackShowDepositDemoToReal(activity);
                        } else {
                            buttonConfirm.setText(activity.getString(R.string.s6_511));
                            actionType = TYPE_REAL;
                            pendingAction = 1;
                            OptionTradeTracker.trackShowSwitchRealDialog(activity);
                        }
                    } else {
                        // Example: balance "50" against a first amount of "100" leads here to
                        // deposit. Balance "100" with trade mode 1 would have led to switching
                        // instead. No show tracker is sent on this path.
                        pendingAction = 2;
                        buttonConfirm.setText(activity.getString(R.string.s6_16));
                        actionType = TYPE_DEPOSIT;
                    }
                }
            } else {
                // Real-account profit: pendingAction stays 0, so confirm only dismisses.
                buttonConfirm.setText(activity.getString(R.string.s6_437));
                actionType = 0;
            }
        } else {
            // Loss branch: the top image is hidden and there is one filled button. actionType is
            // set to 1, but pendingAction stays 0, so confirm only closes, apart from the
            // compensation routing.
            dialog.findViewById(R.id.iv_top).setVisibility(View.GONE);
            if (data.getIsTest() == 2) {
                roate_type.setText(activity.getString(R.string.s6_449));
            } else if ("1".equals(data.getIsJuan())) {
                roate_type.setText(activity.getString(R.string.s9_6));
            } else {
                roate_type.setText(activity.getString(R.string.s6_448));
            }
            styleButtons(buttonConfirm, tvCancel, false);

            buttonConfirm.setText(activity.getString(R.string.s6_160));
            actionType = 1;
            tvContent.setText(activity.getString(R.string.s7_34));

            // The compensation row appears only for compensated orders and shows the signed
            // compensation amount.
            if (data.isCompensateStatus()) {
                rel_loss_compensate.setVisibility(View.VISIBLE);
                text_reward_credit.setText(CurrencyUtil.INSTANCE.formatSignedAmount(currencyCode, data.getCompensateAmount()));
            }
        }

        // The colour and sign come from a '-' in the raw string, not from the parsed value. "-5"
        // turns red, while "5" or "0" turn green with "+" prepended.
        if (data.getProfitLoss().contains("-")) {
            profitOrLoss.setTextColor(activity.getResources().getColor(R.color.color_FF4063));
            profitOrLoss.setText(CurrencyUtil.INSTANCE.formatSignedAmount(currencyCode, data.getProfitLoss()));
        } else {
            profitOrLoss.setTextColor(activity.getResources().getColor(R.color.color_00be7c));
            profitOrLoss.setText("+" + CurrencyUtil.INSTANCE.formatSignedAmount(currencyCode, data.getProfitLoss()));
        }
        tvProduct.setText(data.getContractName());
        // Coupon orders override the text above: always green with a leading "+", and any '-' is
        // stripped, so "-8" shows as "+" and the symbol with 8.
        if ("1".equals(data.getIsJuan())) {
            profitOrLoss.setTextColor(activity.getResources().getColor(R.color.color_00be7c));
            String profit = data.getProfitLoss();
            if (data.getProfitLoss().contains("-")) {
                profitOrLoss.setText("+" +
                        CurrencyUtil.INSTANCE.concatWithSymbol(currencyCode, profit.replace("-", "")));
            } else {
                profitOrLoss.setText("+" +
                        CurrencyUtil.INSTANCE.concatWithSymbol(currencyCode, profit));
            }

            couponLossText.setLineColor(R.color.color_6D778B);
            // A null real profit/loss becomes "0", which counts as non-negative, so the
            // struck-through row stays hidden. It shows only for negative values, wrapped in
            // parentheses.
            String realLoss = NumberUtils.orDefault(data.getRealProfitLoss(),"0");
            String lossFormat;
            if (realLoss.contains("-")) {
                lossFormat = CurrencyUtil.INSTANCE.formatSignedAmount(currencyCode, realLoss);
                couponLossText.setVisibility(View.VISIBLE);
            } else {
                lossFormat = "+" + CurrencyUtil.INSTANCE.concatWithSymbol(currencyCode, realLoss);
                couponLossText.setVisibility(View.GONE);
            }

            couponLossText.setText("(" +
                    lossFormat
                    + ")");
            tvInvestmentAmount.setText(CurrencyUtil.INSTANCE.concatWithSymbol(currencyCode, data.getAmount()));
        } else {
            tvInvestmentAmount.setText(CurrencyUtil.INSTANCE.concatWithSymbol(currencyCode, data.getAmount()));
        }

        tvServiceFee.setText(CurrencyUtil.INSTANCE.concatWithSymbol(currencyCode, data.getFee()));

        // The coupon icon and its show event apply only to coupon orders.
        if ("1".equals(data.getIsJuan())) {
            isJuan.setVisibility(View.VISIBLE);
            AnalyticsUtils.logEvent2(activity,  "quick_mode_close_sucess_pop_show");
        } else {
            isJuan.setVisibility(View.GONE);
        }

        // Close-icon handler: it dismisses first, then logs the exit event chosen by the
        // compensation status.
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                dialog.dismiss();
                if (data.isCompensateStatus()) {
                    AnalyticsUtils.logEvent2(activity,  "exit_dialog_loss_compensation_quick_mode");
                } else {
                    AnalyticsUtils.logEvent2(activity,  "exit_close_position_notice_quick_mode_trade");
                }
            }
        };
        dialog.findViewById(com.landaria.echatsdk.R.id.iv_close).setOnClickListener(cancelListener);
        // Cancel text: for demo orders it first logs an event picked by actionType, or the
        // profit-count close event when actionType is neither constant. It then behaves like the
        // close icon.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                if (data.getIsTest() == 2) {
                    if (TYPE_REAL == actionType)
                        AnalyticsUtils.logEvent2(activity,  "click_ok_model_real");
                    else if (TYPE_DEPOSIT == actionType) {
                        AnalyticsUtils.logEvent2(activity,  "click_ok_model_deposit");
                    } else {
                        if (StringUtils2.isNotEmpty(data.getProfitCount()))
                            AnalyticsUtils.logEvent2(activity,  "close_profitable_demo_quick_pop");
                    }
                }
                dialog.dismiss();
                if (data.isCompensateStatus()) {
                    AnalyticsUtils.logEvent2(activity,  "exit_dialog_loss_compensation_quick_mode");
                } else {
                    AnalyticsUtils.logEvent2(activity,  "exit_close_position_notice_quick_mode_trade");
                }
            }
        });
        // The lambda captures data and currentUserType. pendingAction is read when the button is
        // clicked, not now.
        buttonConfirm.setOnClickListener(v -> onConfirmClick(data, currentUserType, dialog, v));

    }

    /**
     * Runs the follow-up chosen in populate. Every path dismisses this dialog, which stops the
     * sound, so it does not carry on under the next screen.
     */
    private void onConfirmClick(OptionTradeOrder data, int currentUserType, Dialog dialog, View v) {
        AnalyticsUtils.logEvent2(activity,  "confirm_close_position_notice_quick_mode_trade");
        if (pendingAction == 2) {
            // Sets the deposit source tag. It is "demo_dialog_deposit" when trade mode 0 meets an
            // isTest == 2 order, or when currentUserType is 1; otherwise it is "trade_deposit".
            String tipe = (fragment.getTradeMode() == 0 && data.getIsTest() == 2) || currentUserType == 1 ? "demo_dialog_deposit" : "trade_deposit";
            if (StringUtils2.isNotEmpty(data.getProfitCount()))
                AnalyticsUtils.logEvent2(activity,  "deposit_profitable_demo_quick_pop");
            CashInAct.launchCashIn(activity, tipe);
            // Closes this dialog and any other registered result dialogs after the cash-in screen
            // is requested.
            dismissAll(closeDialogList);
            OptionTradeTracker.trackDepositDemoToReal(activity);
            OptionTradeTracker.trackCloseDemoToReal(activity);
        } else if (pendingAction == 1) {
            // 切换为真实账户
            SwitchRealAccountEvent tradeEvent = new SwitchRealAccountEvent();
            // Subscribers registered on the default EventBus perform the switch. This dialog only
            // posts the event.
            EventBus.getDefault().post(tradeEvent);
            dismissAll(closeDialogList);
            if (StringUtils2.isNotEmpty(data.getProfitCount()))
                AnalyticsUtils.logEvent2(activity,  "switch_real_profitable_demo_quick_pop");
            OptionTradeTracker.trackSwitchRealDialog(activity);
            OptionTradeTracker.trackCloseSwitchRealDialog(activity);
        } else if (pendingAction == 3) {
            dismissAll(closeDialogList);
            SchemeRouter.openScheme(activity, "bkfxgo://trade");
        }
        // Runs in addition to whichever pendingAction branch ran, so a compensated order also
        // routes to the trade scheme.
        if (data.isCompensateStatus()) {
            AnalyticsUtils.logEvent2(activity,  "trade__dialog_loss_compensation_quick_mode");
            SchemeRouter.startScheme(activity, "bkfxgo://trade");
        }
        // When pendingAction is 0, nothing above has dismissed the dialog, so it closes here.
        // After dismissAll it is no longer showing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * MediaPlayer.create returns null when it cannot create the player. start then throws, the
     * catch swallows it and soundPlayer stays null, and dismiss checks for that null.
     */
    private void playCloseSound() {
        try {
            soundPlayer = MediaPlayer.create(activity, R.raw.option_trade_close_sound);
            soundPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null listener leaves any existing dismiss listener in place. The instance is registered
     * only after it is shown, so dismissAll reaches only dialogs that have been shown.
     */
    public void show(DialogInterface.OnDismissListener onDismissListener) {
        if (null != onDismissListener) {
            dialog.setOnDismissListener(onDismissListener);
        }
        dialog.show();
        closeDialogList.add(this);
    }


    /**
     * true: the cancel text is visible and confirm is outlined with accent-coloured text. false:
     * the cancel text is gone and confirm is filled with white text.
     */
    public void styleButtons(TextView tv_confirm, TextView tv_close, boolean layoutMode) {
        if (layoutMode) {
            tv_close.setVisibility(View.VISIBLE);
            tv_confirm.setBackground(ContextCompat.getDrawable(tv_confirm.getContext(), R.drawable.stroke_3d56ff_0d5de4_3));
            tv_confirm.setTextColor(ContextCompat.getColor(tv_confirm.getContext(), R.color.color_3D56FF_or_0D5DE4));
        } else {
            tv_close.setVisibility(View.GONE);
            tv_confirm.setBackground(ContextCompat.getDrawable(tv_confirm.getContext(), R.drawable.round_3d56ff_or_0d5de4_3dp));
            tv_confirm.setTextColor(ContextCompat.getColor(tv_confirm.getContext(), com.landaria.echatsdk.R.color.white));
        }
    }


}
