/*
 * Shows the result dialog after an option trade closes. It turns the order's profit, demo flag
 * (isTest 2) and coupon flag (isJuan "1") into texts, colors, a sound with animation, and a
 * confirm action. The constructor builds a dialog that cannot be cancelled and calls bindContent,
 * which fills the views and sets confirmMode for analytics and nextAction for handleConfirm. show
 * then makes the dialog full-screen and adds it to the static dialogList. Every dismiss removes
 * the instance from that list and frees its MediaPlayer, so dismissAll can close all stacked
 * result dialogs at once before leaving for cash-in or real mode.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct;
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.event.SwitchToRealEvent;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.ImageUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.SpanTextUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.dialog.BaseDialog;
import com.brilaria.xtrendlite.view.RoateByAngleTextView;
import com.brilaria.xtrendlite.view.widget.StrikeThruTextview;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class OptionTradeCloseDialog {
    /**
     * Values of confirmMode. They only choose which analytics event the close text logs for demo
     * orders; 0 means neither.
     */
    public final static int TYPE_REAL = 1;
    public final static int TYPE_DEPOSIT = 2;

    private int confirmMode;

    /**
     * Set by bindContent and read by handleConfirm: 2 opens cash-in, 1 posts SwitchToRealEvent, 3
     * opens the trade scheme, and 0 leaves confirm to only dismiss.
     */
    private int nextAction = 0;

    OptionTradeMainAct activity;

    public Dialog dialog;

    private MediaPlayer mediaPlayer;
    private String currency;

    /**
     * Holds the instances that are currently shown: show adds them and the dismiss override
     * removes them. Because the list is static, it spans every dialog of this kind, so one confirm
     * can close them all.
     */
    public static List<OptionTradeCloseDialog> dialogList = new ArrayList<>();

    boolean isSecondStep = false;

    public OptionTradeCloseDialog(OptionTradeMainAct act, OptionTradeOrder data, int currTradeMode) {
        this.activity = act;
        if (null == dialogList) {
            dialogList = new ArrayList<>();
        }

        dialog = new BaseDialog(act, R.style.trade_dialog_trade, 0) {

            // Every dismiss path, including dismissAll, runs through here, which keeps dialogList
            // in step with what is on screen and releases the player. It is cleared so that a
            // later dismiss does not stop or release it again.
            @Override
            public void dismiss() {
                super.dismiss();
                dialogList.remove(OptionTradeCloseDialog.this);
                if (null != mediaPlayer) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        };
        currency = AppSettings.getInstance().getCurrencySymbol();
        View view = LayoutInflater.from(act).inflate(R.layout.dialog_option_trade_close, null);
        dialog.setContentView(view);

        view.findViewById(R.id.rlt_dialog_content);
        DialogUtils.setWindowSize(dialog.getWindow(), R.dimen.margin_850dp, true);

        bindContent(dialog, data, currTradeMode);
        // Back press and outside touches cannot close the dialog, so only the close icon, the
        // close text or the confirm button end it.
        dialog.setCancelable(false);

    }

    /**
     * Dismisses each dialog in the given list and then empties the list; callers here pass
     * dialogList.
     */
    public static void dismissAll(List<OptionTradeCloseDialog> dialogs) {
        if (ListUtils.isNotEmpty(dialogs)) {
            // Walks from the end because each dismiss removes that dialog from dialogList. With
            // three entries, dismissing index 2 shrinks the list to two and index 1 is still
            // valid, where a forward walk would skip entries.
            for (int i = dialogs.size() - 1; i >= 0; i--) {
                OptionTradeCloseDialog dialog = dialogs.get(i);
                if (null != dialog && null != dialog.dialog) {
                    dialog.dialog.dismiss();
                }
            }
            // Clears whatever is left, such as null entries, or a list other than dialogList that
            // dismiss does not touch.
            dialogs.clear();
        }
    }

    /**
     * Fills the views from the order and decides the confirm text, confirmMode and nextAction. A
     * profit above zero takes the winning path: sound, animation, and for demo orders a deposit or
     * real-mode offer. A profit of zero or below takes the other path.
     */
    @SuppressLint("StringFormatInvalid")
    private void bindContent(final Dialog dialog, final OptionTradeOrder data, final int currTradeMode) {
        RoateByAngleTextView tv_profit_stop_tag = (RoateByAngleTextView) dialog.findViewById(R.id.roate_type);
        TextView tv_content = (TextView) dialog.findViewById(com.netease.nim.uikit.R.id.tv_content);
        TextView tv_profit_or_loss = (TextView) dialog.findViewById(R.id.tv_profit_or_loss);
        StrikeThruTextview tv_coupon_loss = (StrikeThruTextview) dialog.findViewById(R.id.tv_coupon_loss);
        TextView tv_investment_amount = (TextView) dialog.findViewById(R.id.tv_investment_amount);
        TextView tv_service_fee = (TextView) dialog.findViewById(R.id.tv_service_fee);

        TextView tv_stop_profit_and_stop_loss_price = (TextView) dialog.findViewById(R.id.tv_stop_profit_and_stop_loss_price);
        ImageView iv_isjuan = (ImageView) dialog.findViewById(R.id.iv_isJuan);
        LottieAnimationView lottieAnimationView = (LottieAnimationView) dialog.findViewById(R.id.profit_animation);
        ConstraintLayout continuityProfitLayout = dialog.findViewById(R.id.ll_continuity_profit);
        TextView tv_profit_count = dialog.findViewById(R.id.tv_profit_count);
        TextView tv_profit_hint = dialog.findViewById(R.id.tv_profit_hint);
        TextView tv_close = dialog.findViewById(R.id.tv_close);
        TextView tv_credit_desc = dialog.findViewById(R.id.tv_credit_p_desc);
        dialog.findViewById(R.id.iv_top).setVisibility(View.VISIBLE);
        tv_content.setText(activity.getString(R.string.s6_217, data.getContractName()));
        TextView confirmBtn = (TextView) dialog.findViewById(R.id.tv_confirm);
        View rel_loss_compensate = dialog.findViewById(R.id.rel_loss_compensate);
        TextView text_reward_credit = dialog.findViewById(R.id.text_reward_credit);
        TextView tv_safe_msg = dialog.findViewById(R.id.tv_safe_msg);
        // The protection message row appears only when the order carries a message, and showing it
        // is logged.
        if (!TextUtils.isEmpty(data.getIncomeProtectionMessage())) {
            tv_safe_msg.setVisibility(View.VISIBLE);
            tv_safe_msg.setText(data.getIncomeProtectionMessage());
            AnalyticsUtils.logEvent2(activity, "quick_trade_protect_pop_click");
        } else {
            tv_safe_msg.setVisibility(View.GONE);
        }
        // With the fallback of 0, a profit string that does not parse counts as not positive and
        // takes the else path.
        if (NumberUtils.toDouble(data.getProfitLoss(), 0) > 0) {
            playCloseSound();
            dialog.findViewById(R.id.iv_top).setVisibility(View.VISIBLE);
            tv_content.setText(activity.getString(R.string.s7_34));
            lottieAnimationView.setVisibility(View.VISIBLE);
            lottieAnimationView.setProgress(0f);
            lottieAnimationView.playAnimation();
            if (data.getIsTest() == 2) {
                isSecondStep = true;
                tv_profit_stop_tag.setText(activity.getString(R.string.s6_449));
                // For a demo order with a profit count, the later setButtonStyle(false) replaces
                // this style and hides the close text again.
                setButtonStyle(confirmBtn, tv_close, true);
            } else {
                tv_profit_stop_tag.setText(activity.getString(R.string.s6_448));
                if ("1".equals(data.getIsJuan())) {
                    tv_credit_desc.setVisibility(View.VISIBLE);
                    SpanTextUtils.setPlainLinksFromRes(tv_credit_desc, R.string.s6_660, R.color.color_3D56FF_or_327FFF, "");
                }
                setButtonStyle(confirmBtn, tv_close, false);
            }
            // A demo order with profit starts at TYPE_REAL with nextAction still 0. Only the
            // balance check below moves nextAction to 1 or 2.
            if (data.getIsTest() == 2) {
                confirmBtn.setText(activity.getString(R.string.s6_287));
                confirmMode = TYPE_REAL;
                //连续盈利
                if (StringUtils2.isNotEmpty(data.getProfitCount())) {
                    continuityProfitLayout.setVisibility(View.VISIBLE);
                    String hit = activity.getString(R.string.s6_510);
                    // Keeps the hint only up to its first x in either case, and also drops the
                    // character just before it. The count is then shown with its own "×" prefix.
                    tv_profit_hint.setText(StringUtils2.toDisplayText(StringUtils2.isNotEmpty(hit) && TextUtils.indexOf(hit.toLowerCase(), "x".toLowerCase()) != -1 ? hit.substring(0, hit.toLowerCase().indexOf("x") - 1) : hit));
                    tv_profit_count.setText("× " + data.getProfitCount());
                    setButtonStyle(confirmBtn, tv_close, false);
                    AnalyticsUtils.logEvent2(activity, "show_profitable_demo_quick_pop");
                }
                // Compares the balance with the first entry of the amount list. Balance "50"
                // against a first amount of "100" gives 50 < 100, so confirm offers a deposit
                // (nextAction 2). Balance "200" offers a deposit to user type 0 and a switch to
                // real (nextAction 1) to anyone else. With an empty list or empty balance,
                // nextAction stays 0.
                if (ListUtils.isNotEmpty(activity.getAmountList()) && StringUtils2.isNotEmpty(activity.getBalanceText())) {
                    if (NumberUtils.toDouble(activity.getBalanceText(), 0) >= NumberUtils.toDouble(activity.getAmountList().get(0), 0)) {
                        if (activity.getUserType() == 0) {
                            nextAction = 2;
                            confirmBtn.setText(activity.getString(R.string.s6_16));
                            confirmMode = TYPE_DEPOSIT;
                            OptionTradeTracker.trackShowDepositDemoToReal(activity);
                        } else {
                            confirmBtn.setText(activity.getString(R.string.s6_511));
                            confirmMode = TYPE_REAL;
                            nextAction = 1;
                            OptionTradeTracker.trackShowSwitchRealDialog(activity);
                        }
                    } else {
                        nextAction = 2;
                        confirmBtn.setText(activity.getString(R.string.s6_16));
                        confirmMode = TYPE_DEPOSIT;
                    }
                }
            } else {
                // A profitable order that is not a demo gets confirmMode 0 and nextAction 0, so
                // confirm just dismisses.
                confirmBtn.setText(activity.getString(R.string.s6_437));
                confirmMode = 0;
            }
        } else {
            // Zero or negative profit: no sound or animation, the close text is hidden in both
            // branches, confirmMode is TYPE_REAL and nextAction stays 0.
            dialog.findViewById(R.id.iv_top).setVisibility(View.GONE);
            if (data.getIsTest() == 2) {
                tv_profit_stop_tag.setText(activity.getString(R.string.s6_449));
                setButtonStyle(confirmBtn, tv_close, false);
            } else {
                tv_profit_stop_tag.setText(activity.getString(R.string.s6_448));
                setButtonStyle(confirmBtn, tv_close, false);
            }
            confirmBtn.setText(activity.getString(R.string.s6_160));
            confirmMode = TYPE_REAL;
            tv_content.setText(activity.getString(R.string.s7_34));
            if (data.isCompensateStatus()) {//验证本轮交易是无损情况
                rel_loss_compensate.setVisibility(View.VISIBLE);
                text_reward_credit.setText(CurrencyUtil.INSTANCE.formatSignedAmount(currency, data.getCompensateAmount()));
            }
        }
        // A "-" anywhere marks a loss and is shown in red. Otherwise the text is green with a "+"
        // put in front, so a result of "0" shows as positive.
        if (data.getProfitLoss().contains("-")) {
            tv_profit_or_loss.setTextColor(activity.getResources().getColor(R.color.color_FF4063));
            tv_profit_or_loss.setText(CurrencyUtil.INSTANCE.formatSignedAmount(currency, data.getProfitLoss()));
        } else {
            tv_profit_or_loss.setTextColor(activity.getResources().getColor(R.color.color_00be7c));
            tv_profit_or_loss.setText("+" + CurrencyUtil.INSTANCE.formatSignedAmount(currency, data.getProfitLoss()));
        }
        tv_investment_amount.setText(data.getContractName());

        // Coupon orders override the color and text set just above, always showing the result
        // green and positive. Any minus is removed, so "-5" becomes "+" followed by the symbol and
        // 5.
        if ("1".equals(data.getIsJuan())) {
            tv_profit_or_loss.setTextColor(activity.getResources().getColor(R.color.color_00be7c));

            String profitLoss = data.getProfitLoss();
            profitLoss = data.getProfitLoss().contains("-") ?
                    "+" + CurrencyUtil.INSTANCE.concatWithSymbol(currency, profitLoss.replace("-", "")) :
                    "+" + CurrencyUtil.INSTANCE.concatWithSymbol(currency, profitLoss);
            tv_profit_or_loss.setText(profitLoss);

            tv_coupon_loss.setLineColor(R.color.color_6D778B);

            String realProfitLoss = NumberUtils.getOrDefault(data.getRealProfitLoss(), "0");
            // The struck-through real result is shown in parentheses only when it is negative; a
            // non-negative value is still set but stays hidden.
            if (realProfitLoss.contains("-")) {
                String show = CurrencyUtil.INSTANCE.formatSignedAmount(currency, realProfitLoss);
                tv_coupon_loss.setText("(" + show + ")");
                tv_coupon_loss.setVisibility(View.VISIBLE);
            } else {
                String show = "+" + CurrencyUtil.INSTANCE.concatWithSymbol(currency, realProfitLoss);
                tv_coupon_loss.setText("(" + show + ")");
                tv_coupon_loss.setVisibility(View.GONE);
            }
            tv_service_fee.setText(CurrencyUtil.INSTANCE.concatWithSymbol(currency, data.getAmount()));
        } else {
            tv_service_fee.setText(CurrencyUtil.INSTANCE.concatWithSymbol(currency, data.getAmount()));
        }

        tv_stop_profit_and_stop_loss_price.setText(CurrencyUtil.INSTANCE.concatWithSymbol(currency, data.getFee()));

        // The coupon badge and its display event follow the same isJuan "1" test used above.
        if ("1".equals(data.getIsJuan())) {
            iv_isjuan.setVisibility(View.VISIBLE);
            AnalyticsUtils.logEvent2(activity, "quick_mode_close_sucess_pop_show");
        } else {
            iv_isjuan.setVisibility(View.GONE);
        }

        // Close icon: dismiss, then log the exit event that matches whether the round was
        // loss-compensated.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
                dialog.dismiss();
                if (data.isCompensateStatus()) {//验证本轮交易是无损情况
                    AnalyticsUtils.logEvent2(activity, "exit_dialog_loss_compensation_quick_mode");
                } else {
                    AnalyticsUtils.logEvent2(activity, "exit_close_position_notice_quick_mode_trade");
                }
            }
        };
        dialog.findViewById(com.landaria.echatsdk.R.id.iv_close).setOnClickListener(listener);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
                // For demo orders, the close text first logs an event chosen by confirmMode, then
                // does the same dismiss and exit logging as the close icon.
                if (data.getIsTest() == 2) {
                    if (TYPE_REAL == confirmMode) {
                        AnalyticsUtils.logEvent2(activity, "click_ok_model_real");
                    } else if (TYPE_DEPOSIT == confirmMode) {
                        AnalyticsUtils.logEvent2(activity, "click_ok_model_deposit");
                    } else {
                        if (StringUtils2.isNotEmpty(data.getProfitCount())) {
                            AnalyticsUtils.logEvent2(activity, "close_profitable_demo_quick_pop");
                        }
                    }
                }
                dialog.dismiss();
                if (data.isCompensateStatus()) {//验证本轮交易是无损情况
                    AnalyticsUtils.logEvent2(activity, "exit_dialog_loss_compensation_quick_mode");
                } else {
                    AnalyticsUtils.logEvent2(activity, "exit_close_position_notice_quick_mode_trade");
                }
            }
        });
        // nextAction and confirmMode are read when the button is clicked, after bindContent has
        // set them.
        confirmBtn.setOnClickListener(v -> handleConfirm(data, currTradeMode, dialog,v));
    }

    /**
     * Runs the action bindContent chose, then the compensation redirect, then a final dismiss if
     * the dialog is still showing.
     */
    private void handleConfirm(OptionTradeOrder data,int currTradeMode, Dialog dialog,View view){
        AnalyticsUtils.logEvent2(activity, "confirm_close_position_notice_quick_mode_trade");
        if (nextAction == 2) {
            // The cash-in source is "demo_dialog_deposit" for user type 0 on a demo order, or
            // whenever currTradeMode is 1; otherwise it is "trade_deposit".
            String srcName = (0 == activity.getUserType() && 2 == data.getIsTest()) || currTradeMode == 1 ? "demo_dialog_deposit" : "trade_deposit";
            if (StringUtils2.isNotEmpty(data.getProfitCount())) {
                AnalyticsUtils.logEvent2(activity, "deposit_profitable_demo_quick_pop");
            }
            CashInAct.launchCashIn(activity, srcName);
            // Closes every stacked result dialog, this one included, once cash-in has been
            // started.
            dismissAll(dialogList);
            OptionTradeTracker.trackDepositDemoToReal(activity);
            OptionTradeTracker.trackCloseDemoToReal(activity);
        } else if (nextAction == 1) {
            EventBus.getDefault().post(new SwitchToRealEvent());
            dismissAll(dialogList);
            if (StringUtils2.isNotEmpty(data.getProfitCount())) {
                AnalyticsUtils.logEvent2(activity, "switch_real_profitable_demo_quick_pop");
            }
            OptionTradeTracker.trackSwitchRealDialog(activity);
            OptionTradeTracker.trackCloseSwitchRealDialog(activity);
        } else if (nextAction == 3) {
            dismissAll(dialogList);
            SchemeRouter.openScheme(activity, "bkfxgo://trade");
        }

        // Checked separately from nextAction, so a compensated round opens the trade scheme
        // whatever action ran before.
        if (data.isCompensateStatus()) {//验证本轮交易是无损情况
            AnalyticsUtils.logEvent2(activity, "trade__dialog_loss_compensation_quick_mode");
            SchemeRouter.startScheme(activity, "bkfxgo://trade");
        }

        // Skipped when dismissAll has already closed the dialog, so the dismiss override and its
        // player release do not run twice. With nextAction 0 this is the only dismiss.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Called only on the profit path. MediaPlayer.create returns null when it cannot prepare the
     * sound; start then throws, the catch prints it, and mediaPlayer stays null, so dismiss has
     * nothing to release.
     */
    private void playCloseSound() {
        try {
            mediaPlayer = MediaPlayer.create(activity, R.raw.option_trade_close_sound);
            mediaPlayer.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Shows the dialog full-screen and registers it in dialogList. A null listener leaves any
     * existing dismiss listener in place.
     */
    public void show(DialogInterface.OnDismissListener onDismissListener) {
        if (null != onDismissListener) {
            this.dialog.setOnDismissListener(onDismissListener);
        }
        this.dialog.show();
        // After show, the window's width and height become MATCH_PARENT and the decor padding is
        // removed, so the content fills the screen.
        Window window = dialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (null != attributes) {
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(attributes);
            }
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
        // Added only after showing, so dismissAll reaches only dialogs that have been shown; the
        // dismiss override removes the entry again.
        dialogList.add(this);

    }

    /**
     * With isSecond true, the close text is shown and confirm gets the stroke background with text
     * in color_527DFF. Otherwise the close text is hidden and confirm gets a background tinted
     * with color_527DFF and white text.
     */
    public void setButtonStyle(TextView tv_confirm, TextView tv_close, boolean isSecond) {
        if (isSecond) {
            tv_close.setVisibility(View.VISIBLE);
            tv_confirm.setBackground(ContextCompat.getDrawable(tv_confirm.getContext(), R.drawable.bg_r_4_s_527dff));
            tv_confirm.setTextColor(ContextCompat.getColor(tv_confirm.getContext(), R.color.color_527DFF));
        } else {
            tv_close.setVisibility(View.GONE);
            tv_confirm.setBackground(ImageUtils.tintDrawable(tv_confirm.getContext(), R.drawable.white_round_4dp, R.color.color_527DFF));
            tv_confirm.setTextColor(ContextCompat.getColor(tv_confirm.getContext(), com.landaria.echatsdk.R.color.white));
        }
    }
}
