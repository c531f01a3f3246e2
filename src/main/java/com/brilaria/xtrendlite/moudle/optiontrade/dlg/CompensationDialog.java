/*
 * Builds a dialog that sums up a closed option order and, if the order carries a compensation
 * model, what that compensation gives back. The constructor inflates the layout, fills it through
 * bind and makes both the close icon and the confirm button dismiss it. show then attaches an
 * optional dismiss listener, displays the dialog and stretches its window over the whole screen.
 * Every amount is formatted with the app-wide currency symbol, read once per bind.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.dlg;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.entity.trade.CompensationObj;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.rynatsa.xtrendlite.R;

import app.binding.OptionTradeLossMakeUpCloseBinding;

/**
 * Shown when a closed option order comes with a loss compensation: the order's result (name,
 * profit/loss, fee, close price) and what the compensation gives back (the credit sent, the
 * deposit it asks for and the total cash back), with its message and tips.
 */
public class CompensationDialog {

    private final Dialog dialog;

    public CompensationDialog(BaseActivity activity, OptionTradeOrder order) {
        OptionTradeLossMakeUpCloseBinding binding = OptionTradeLossMakeUpCloseBinding.inflate(activity.getLayoutInflater());
        dialog = new Dialog(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(binding.getRoot());
        // Back presses and touches outside do not close the dialog, so the close icon and confirm
        // button are the only ways out.
        dialog.setCancelable(false);
        bind(activity, binding, order);
        binding.ivClose.setOnClickListener(v -> dialog.dismiss());
        binding.tvConfirm.setOnClickListener(v -> dialog.dismiss());
    }

    private void bind(BaseActivity activity, OptionTradeLossMakeUpCloseBinding binding, OptionTradeOrder order) {
        String currency = AppSettings.getInstance().getCurrencySymbol();
        // An isTest value of exactly 2 picks s6_449; any other value, including 0 or 1, picks
        // s6_448.
        binding.roateType.setText(activity.getString(order.getIsTest() == 2 ? R.string.s6_449 : R.string.s6_448));
        binding.tvContent.setText(activity.getString(R.string.s7_34));
        binding.tvInvestmentAmount.setText(order.getContractName());
        binding.tvServiceFee.setText(CurrencyUtil.INSTANCE.formatSignedAmount(currency, order.getFee()));
        binding.tvStopProfitAndStopLossPrice.setText(order.getClosePrice());
        String profitLoss = order.getProfitLoss();
        // A loss is any profit/loss string containing a minus sign: "-12.5" is shown red as
        // formatted. Anything else, null included, is shown green with a "+" put in front, so
        // "12.5" becomes "+" plus its formatted amount.
        if (profitLoss != null && profitLoss.contains("-")) {
            binding.tvProfitOrLoss.setTextColor(activity.getResources().getColor(R.color.color_FF4063));
            binding.tvProfitOrLoss.setText(CurrencyUtil.INSTANCE.formatSignedAmount(currency, profitLoss));
        } else {
            binding.tvProfitOrLoss.setTextColor(activity.getResources().getColor(R.color.color_00be7c));
            binding.tvProfitOrLoss.setText("+" + CurrencyUtil.INSTANCE.formatSignedAmount(currency, profitLoss));
        }
        binding.tvConfirm.setText(activity.getString(R.string.s6_160));

        CompensationObj compensation = order.getCompensationModel();
        // With no compensation the whole compensation section is hidden, while the order fields
        // above stay filled.
        if (compensation == null) {
            binding.relLossCompensate.setVisibility(View.GONE);
            return;
        }
        binding.relLossCompensate.setVisibility(View.VISIBLE);
        setTextOrHide(binding.tvMiddleTitle, compensation.getTopMessage());
        binding.textGiveCredit.setText(CurrencyUtil.INSTANCE.formatSignedAmount(currency, compensation.getSendAmount()));
        binding.textDepositAmount.setText(CurrencyUtil.INSTANCE.formatSignedAmount(currency, compensation.getRechargeAmount()));
        binding.textRewardCredit.setText(CurrencyUtil.INSTANCE.formatSignedAmount(currency, compensation.getTotalCashBack()));
        setTextOrHide(binding.tvCashinGiverate, compensation.getTips());
    }

    private static void setTextOrHide(android.widget.TextView view, String text) {
        // Null or empty text hides the view; otherwise it is made visible again, even if the
        // layout started it as hidden.
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    /**
     * Shows the dialog full screen; the listener hears when it is closed.
     */
    public void show(DialogInterface.OnDismissListener onDismissListener) {
        // A null listener keeps any listener that was set before.
        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }
        dialog.show();
        // The window is sized after show() and its decor padding is cleared, so the content
        // reaches the screen edges.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }
}
