/*
 * Builds a non-cancelable result dialog after a quick-mode option trade closes, filling its views
 * from an OptionTradeOrder and from the balance held by the hosting fragment. The constructor
 * inflates the layout, reads the currency symbol and calls fillDialog. fillDialog sets texts,
 * colors and visibility, plays a sound on profit, and decides through pendingAction what the
 * confirm button will do. show displays the dialog and adds it to the static openDialogs list, and
 * the overridden dismiss removes it. onConfirm uses dismissAll to close every open instance before
 * it switches to a real account or opens the deposit screen.
 */
package com.brilaria.xtrendlite.moudle.home.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.brilaria.xtrendlite.moudle.home.frag.EconomicTradeFrag;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.event.SwitchToRealEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionTradeTracker;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.SpanTextUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.dialog.TrackedDialog;
import com.brilaria.xtrendlite.view.widget.StrikeThruTextview;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class QuickTradeCloseDialog {
    /**
     * Set true when fillDialog handles a profitable order whose isTest is 2.
     */
    boolean demoMode = false;
    Activity activity;
    EconomicTradeFrag fragment;
    public Dialog dialog;
    //0: demo closed normally  1: switch to real  2: deposit
    private int actionType;
    private MediaPlayer mediaPlayer;

    public static final int MODE_REAL = 1;
    public static final int MODE_DEPOSIT = 2;
    /**
     * Shared by all instances: show adds each dialog once it appears and the dismiss override
     * removes it, so the list tracks the dialogs on screen.
     */
    public static List<QuickTradeCloseDialog> openDialogs = new ArrayList<>();
    private String currencyUnit;
    /**
     * Chooses the branch in onConfirm. It stays 0 unless fillDialog handles a profitable demo
     * order, which sets MODE_REAL or MODE_DEPOSIT.
     */
    private int pendingAction = 0;

    /**
     * Iterates from the end because each dismiss runs the override in the constructor, which
     * removes that dialog from the static list. When that same list is passed in, removing index i
     * leaves lower indexes in place, so no entry is skipped. The final clear drops anything left,
     * such as null entries.
     */
    public static void dismissAll(List<QuickTradeCloseDialog> openDialogs) {
        if (ListUtils.isNotEmpty(openDialogs)) {
            for (int i = openDialogs.size() - 1; i >= 0; i--) {
                QuickTradeCloseDialog quickTradeCloseDialog = openDialogs.get(i);
                if (quickTradeCloseDialog != null) {
                    if (quickTradeCloseDialog.dialog != null) {
                        quickTradeCloseDialog.dialog.dismiss();
                    }
                }
            }
            openDialogs.clear();
        }
    }

    /**
     * mUserType goes to fillDialog and reaches onConfirm, where a value of 1 selects the demo
     * deposit source.
     */
    public QuickTradeCloseDialog(final EconomicTradeFrag fragment, final OptionTradeOrder optionTradeOrder, int mUserType) {
        this.activity = fragment.getActivity();
        this.fragment = fragment;
        if (openDialogs == null) {
            openDialogs = new ArrayList<>();
        }
        // Removing the dialog in dismiss keeps openDialogs in step however it is closed: by a
        // button, by dismissAll or by onConfirm.
        dialog = new TrackedDialog(this.activity, R.style.trade_dialog_trade) {
            @Override
            public void dismiss() {
                super.dismiss();
                openDialogs.remove(QuickTradeCloseDialog.this);
            }
        };


        // Must be read before fillDialog, which formats every amount with this symbol.
        currencyUnit = AppSettings.getInstance().getCurrencySymbol();
        View view = LayoutInflater.from(this.activity).inflate(R.layout.dialog_quick_trade_close, null);
        // Content must be set before fillDialog, since it finds every view through
        // dialog.findViewById.
        dialog.setContentView(view);
        fillDialog(dialog, optionTradeOrder, mUserType);
        final Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Back-key presses and outside taps do not close it, so the user must use one of the
        // buttons.
        dialog.setCancelable(false);
        // Sets the width to 90% of the screen, e.g. 1080 px gives 972 px; the height follows the
        // content.
        params.width = (int) (this.activity.getResources().getDisplayMetrics().widthPixels * 0.9f);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(params);
    }


    @SuppressLint("StringFormatInvalid")
    private void fillDialog(final Dialog dialog, final OptionTradeOrder optionTradeOrder, final int mUserType) {
        TextView optionType = dialog.findViewById(R.id.roate_type);
        TextView productName = dialog.findViewById(com.netease.nim.uikit.R.id.tv_content);
        TextView amountTv = dialog.findViewById(R.id.tv_profit_or_loss);
        StrikeThruTextview tvCouponLoss = dialog.findViewById(R.id.tv_coupon_loss);
        TextView productTv = dialog.findViewById(R.id.tv_product);
        TextView investTv = dialog.findViewById(R.id.tv_investment_amount);
        TextView fee = dialog.findViewById(R.id.tv_service_fee);
        ImageView isJuan = dialog.findViewById(R.id.iv_isJuan);



        LottieAnimationView profitAnimation = dialog.findViewById(R.id.profit_animation);
        ConstraintLayout profitContinuity = dialog.findViewById(R.id.ll_continuity_profit);
        TextView profitCount = dialog.findViewById(R.id.tv_profit_count);
        TextView tv_profit_hint = dialog.findViewById(R.id.tv_profit_hint);
        TextView dialogClose = dialog.findViewById(R.id.tv_close);
        TextView tvCreditP = dialog.findViewById(R.id.tv_credit_p_desc);
        ImageView ivTop = dialog.findViewById(R.id.iv_top);
        ivTop.setVisibility(View.VISIBLE);
        // Default title from the contract name; both the profit and loss branches below overwrite
        // it.
        productName.setText(this.activity.getString(R.string.s6_217, optionTradeOrder.getContractName()));
        TextView dialogCall = dialog.findViewById(R.id.tv_confirm);


        View relLossCompensate = dialog.findViewById(R.id.rel_loss_compensate);
        TextView textRewardCredit = dialog.findViewById(R.id.text_reward_credit);
        TextView safeMsg = dialog.findViewById(R.id.tv_safe_msg);
        // The protection line shows only when the order carries non-empty text, and its showing is
        // logged.
        if (!TextUtils.isEmpty(optionTradeOrder.getIncomeProtectionMessage())){
            safeMsg.setVisibility(View.VISIBLE);
            safeMsg.setText(optionTradeOrder.getIncomeProtectionMessage());
            AnalyticsUtils.logEvent2(activity,"quick_trade_protect_pop_click");
        }else{
            safeMsg.setVisibility(View.GONE);
        }
        // A missing or unparseable value counts as 0, which takes the loss branch below.
        double profitLoss = NumberUtils.toDouble(optionTradeOrder.getProfitLoss(), 0d);
        if (profitLoss > 0) {
            playCloseSound();
            ivTop.setVisibility(View.VISIBLE);
            productName.setText(this.activity.getString(R.string.s7_34));
            profitAnimation.setVisibility(View.VISIBLE);
            profitAnimation.setProgress(0f);
            profitAnimation.playAnimation();
            // isTest 2 marks a demo order. It gets the demo label, a visible close button and an
            // outlined confirm button.
            if (optionTradeOrder.getIsTest() == 2) {
                demoMode = true;
                optionType.setText(this.activity.getString(R.string.s6_449));
                updateButtons(dialogCall, dialogClose, true);
            } else {
                // isJuan "1" marks a coupon trade, which gets its own label and a credit
                // explanation with a link.
                if ("1".equals(optionTradeOrder.getIsJuan())) {
                    optionType.setText(this.activity.getString(R.string.s9_6));
                    tvCreditP.setVisibility(View.VISIBLE);
                    SpanTextUtils.setPlainLinksFromRes(tvCreditP, R.string.s6_660, R.color.color_3D56FF_or_0D5DE4, "");
                } else {
                    optionType.setText(this.activity.getString(R.string.s6_448));
                }
                updateButtons(dialogCall, dialogClose, false);
            }
            // Demo profit starts with a switch-to-real confirm. The streak and balance checks
            // below may restyle the buttons and change the action to deposit.
            if (optionTradeOrder.getIsTest() == 2) {
                dialogCall.setText(this.activity.getString(R.string.s6_287));
                actionType = 1;
                pendingAction = MODE_REAL;
                if (StringUtils2.isNotEmpty(optionTradeOrder.getProfitCount())) {
                    profitContinuity.setVisibility(View.VISIBLE);
                    String tempHint = this.activity.getString(R.string.s6_510);
                    // Keeps the hint text before the first "x" or "X" and also drops the character
                    // just before it. For example, "Streak x" gives "Streak", and the count then
                    // shows separately, e.g. "× 3".
                    tv_profit_hint.setText(StringUtils2.ensureText(StringUtils2.isNotEmpty(tempHint) && TextUtils.indexOf(tempHint.toLowerCase(), "x".toLowerCase()) != -1 ? tempHint.substring(0, tempHint.toLowerCase().indexOf("x") - 1) : tempHint));
                    profitCount.setText("× " + optionTradeOrder.getProfitCount());
                    // Hides the close button again, so a demo streak offers only confirm and the
                    // corner close icon.
                    updateButtons(dialogCall, dialogClose, false);
                    AnalyticsUtils.logEvent2(activity, "show_profitable_demo_quick_pop");
                }
                /**
                 * Compare the balance with the first trade amount
                 */
                if (ListUtils.isNotEmpty(fragment.getAmountsOrEmpty()) && StringUtils2.isNotEmpty(fragment.getBalanceText())) {
                    // Either way the action becomes deposit. Only when the balance covers the
                    // first preset amount (e.g. 150 against 100) is the prompt tracked.
                    if (NumberUtils.toDouble(fragment.getBalanceText(), 0.0) >= NumberUtils.toDouble(fragment.getAmountsOrEmpty().get(0), 0.0)) {
                        pendingAction = MODE_DEPOSIT;
                        dialogCall.setText(this.activity.getString(R.string.s6_16));
                        actionType = 2;
                        OptionTradeTracker.trackShowDepositDemoToReal(this.activity);
                    } else {
                        pendingAction = MODE_DEPOSIT;
                        dialogCall.setText(this.activity.getString(R.string.s6_16));
                        actionType = 2;
                    }
                }
            } else {
                // Real-account profit: confirm only closes the dialog, and pendingAction stays 0.
                dialogCall.setText(this.activity.getString(R.string.s6_437));
                actionType = 0;
            }
        } else {
            // Zero or loss: no top image, sound or animation, and the close button is hidden.
            // actionType becomes 1, but pendingAction stays 0, so confirm does not switch to real.
            ivTop.setVisibility(View.GONE);
            if (optionTradeOrder.getIsTest() == 2) {
                optionType.setText(this.activity.getString(R.string.s6_449));
            } else {
                if ("1".equals(optionTradeOrder.getIsJuan())) {
                    optionType.setText(this.activity.getString(R.string.s9_6));
                } else {
                    optionType.setText(this.activity.getString(R.string.s6_448));
                }
            }
            updateButtons(dialogCall, dialogClose, false);
            dialogCall.setText(this.activity.getString(R.string.s6_160));
            actionType = 1;
            productName.setText(this.activity.getString(R.string.s7_34));
            // Shows the credited amount when the order is flagged for loss compensation.
            if (optionTradeOrder.isCompensateStatus()) {
                relLossCompensate.setVisibility(View.VISIBLE);
                textRewardCredit.setText(CurrencyUtil.INSTANCE.formatSignedAmount(this.currencyUnit, optionTradeOrder.getCompensateAmount()));
            }
        }
        // Sign and color come from a "-" in the raw string, not from the parsed value. For
        // example, "-12.5" shows red as formatted, and "12.5" shows green with a "+" prefix.
        if (optionTradeOrder.getProfitLoss().contains("-")) {
            amountTv.setTextColor(this.activity.getResources().getColor(R.color.color_FF4063));
            amountTv.setText(CurrencyUtil.INSTANCE.formatSignedAmount(this.currencyUnit, optionTradeOrder.getProfitLoss()));
        } else {
            amountTv.setTextColor(this.activity.getResources().getColor(R.color.color_00be7c));
            amountTv.setText("+" + CurrencyUtil.INSTANCE.formatSignedAmount(this.currencyUnit, optionTradeOrder.getProfitLoss()));
        }
        productTv.setText(optionTradeOrder.getContractName());


        // Coupon trades override the amount above: it is always green with "+" and any minus
        // removed, e.g. "-5" becomes "+", the symbol and "5". The real result, which defaults to
        // "0", goes in the struck-through text, shown only when that result is negative.
        if ("1".equals(optionTradeOrder.getIsJuan())) {
            amountTv.setTextColor(this.activity.getResources().getColor(R.color.color_00be7c));
            String replace = optionTradeOrder.getProfitLoss();
            amountTv.setText(optionTradeOrder.getProfitLoss().contains("-") ? "+" + CurrencyUtil.INSTANCE.concatWithSymbol(this.currencyUnit, replace.replace("-", "")) : "+" + CurrencyUtil.INSTANCE.concatWithSymbol(this.currencyUnit, replace));
            tvCouponLoss.setLineColor(R.color.color_6D778B);
            String replaced = NumberUtils.valueOrDefault(optionTradeOrder.getRealProfitLoss(), "0");
            String pnlString = replaced.contains("-") ? CurrencyUtil.INSTANCE.formatSignedAmount(this.currencyUnit, replaced) : "+" + CurrencyUtil.INSTANCE.concatWithSymbol(this.currencyUnit, replaced);
            if (replaced.contains("-")) {
                tvCouponLoss.setVisibility(View.VISIBLE);
            } else {
                tvCouponLoss.setVisibility(View.GONE);
            }
            tvCouponLoss.setText("(" + pnlString + ")");
            investTv.setText(CurrencyUtil.INSTANCE.concatWithSymbol(this.currencyUnit, optionTradeOrder.getAmount()));
        } else {
            investTv.setText(CurrencyUtil.INSTANCE.concatWithSymbol(this.currencyUnit, optionTradeOrder.getAmount()));
        }
        fee.setText(CurrencyUtil.INSTANCE.concatWithSymbol(this.currencyUnit, optionTradeOrder.getFee()));

        if ("1".equals(optionTradeOrder.getIsJuan())) {
            isJuan.setVisibility(View.VISIBLE);
            AnalyticsUtils.logEvent2(this.activity, "quick_mode_close_sucess_pop_show");
        } else {
            isJuan.setVisibility(View.GONE);
        }

        // Stops the close sound if it is still playing, then releases it. The field is nulled
        // so later handlers skip it.
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                dialog.dismiss();
                if (optionTradeOrder.isCompensateStatus()) {
                    AnalyticsUtils.logEvent2(activity, "exit_dialog_loss_compensation_quick_mode");
                } else {
                    AnalyticsUtils.logEvent2(activity, "exit_close_position_notice_quick_mode_trade");
                }
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        };
        // The corner icon and the tv_close button below both dismiss, log and release the sound;
        // only the button also logs demo click events.
        dialog.findViewById(com.landaria.echatsdk.R.id.iv_close).setOnClickListener(closeListener);

        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                if (optionTradeOrder.getIsTest() == 2) {
                    // actionType values 1 and 2 equal MODE_REAL and MODE_DEPOSIT, so these checks
                    // compare the confirm mode that fillDialog set.
                    if (MODE_REAL == actionType) {
                        AnalyticsUtils.logEvent2(activity, "click_ok_model_real");
                    } else if (MODE_DEPOSIT == actionType) {
                        AnalyticsUtils.logEvent2(activity, "click_ok_model_deposit");
                    } else if (StringUtils2.isNotEmpty(optionTradeOrder.getProfitCount()))
                        AnalyticsUtils.logEvent2(activity, "close_profitable_demo_quick_pop");
                }
                dialog.dismiss();
                if (optionTradeOrder.isCompensateStatus()) {
                    AnalyticsUtils.logEvent2(activity, "exit_dialog_loss_compensation_quick_mode");
                } else {
                    AnalyticsUtils.logEvent2(activity, "exit_close_position_notice_quick_mode_trade");
                }
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        // mUserType arrives in onConfirm as its type parameter.
        dialogCall.setOnClickListener((v) -> {
            onConfirm(optionTradeOrder, mUserType, dialog, v);

        });
    }

    /**
     * Stops and releases the sound first. Deposit opens cash-in with the source
     * "demo_dialog_deposit" for a demo order or type 1, and "trade_deposit" otherwise. Real mode
     * posts SwitchToRealEvent on the EventBus. Both close every open instance.
     */
    private void onConfirm(OptionTradeOrder optionTradeOrder, int type, Dialog dialog, View v) {
        AnalyticsUtils.logEvent2(activity, "confirm_close_position_notice_quick_mode_trade");
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (pendingAction == MODE_DEPOSIT) {
            String source = optionTradeOrder.getIsTest() == 2 || type == 1 ? "demo_dialog_deposit" : "trade_deposit";
            if (StringUtils2.isNotEmpty(optionTradeOrder.getProfitCount())) {
                AnalyticsUtils.logEvent2(activity, "deposit_profitable_demo_quick_pop");
            }
            CashInAct.launchCashIn(activity, source);
            dismissAll(openDialogs);
            OptionTradeTracker.trackDepositDemoToReal(activity);
            OptionTradeTracker.trackCloseDemoToReal(activity);
        } else if (pendingAction == MODE_REAL) {
            EventBus.getDefault().post(new SwitchToRealEvent());
            dismissAll(openDialogs);
            if (StringUtils2.isNotEmpty(optionTradeOrder.getProfitCount())) {
                AnalyticsUtils.logEvent2(activity, "switch_real_profitable_demo_quick_pop");
            }
            OptionTradeTracker.trackSwitchRealDialog(activity);
            OptionTradeTracker.trackCloseSwitchRealDialog(activity);
        } else if (pendingAction == 3) {
            dismissAll(openDialogs);
            SchemeRouter.openScheme(activity, "bkfxgo://trade");
        }
        // Runs whatever pendingAction is, so a compensated loss also opens the trade scheme.
        if (optionTradeOrder.isCompensateStatus()) {
            AnalyticsUtils.logEvent2(activity, "trade__dialog_loss_compensation_quick_mode");
            SchemeRouter.startScheme(activity, "bkfxgo://trade");
        }
        // dismissAll may already have closed this dialog, and the check skips a second dismiss.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Any exception while creating or starting the player is caught and printed, so the dialog
     * still builds without sound.
     */
    private void playCloseSound() {

        try {
            mediaPlayer = MediaPlayer.create(activity, R.raw.option_trade_close_sound);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null listener leaves any earlier one in place. The dialog joins openDialogs only after it
     * is shown.
     */
    public void show(DialogInterface.OnDismissListener onDismissListener) {
        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }
        dialog.show();
        openDialogs.add(this);
    }

    /**
     * true shows the close button and gives confirm an outline in the accent color. false hides
     * close and gives confirm a filled background with white text.
     */
    public void updateButtons(TextView tv_confirm, TextView tv_close, boolean isShowClose) {

        if (isShowClose) {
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
