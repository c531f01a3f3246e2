/*
 * Builds and shows a non-cancelable dialog that reports an amount result, with optional rows and
 * links filled from the passed strings and from an AboutYouSubmitObj. Each optional section is
 * shown or hidden depending on whether its inputs are empty. The title falls back to a fixed
 * string when both amount rows end up hidden. The close icon, the confirm button and the footer
 * bubble each dismiss the dialog before reporting to the DialogCallback, so the caller learns
 * which path the user took.
 */
package com.brilaria.xtrendlite.moudle.home.view;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib.language.AppButton;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.netease.nim.uikit.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;

import app.model.AboutYouSubmitObj;

public class AmountConfirmDialog {

    /**
     * Receives the user's choice from the dialog. onAction gets the Integer 1 from the footer
     * bubble and a fresh plain Object from the confirm button, so an implementation can tell the
     * two apart by checking for an Integer.
     */
    public interface DialogCallback{

        void onAction(Object value);

        void onClose();

        /**
         * Receives the id of the first period model when the guide text is tapped.
         */
        void onGuideClick(String periodId);
    }

    /**
     * activitySubmit is dereferenced without a null check, so callers must pass a non-null object.
     * callback may be null, in which case close, confirm and footer still dismiss the dialog.
     */
    public static void showAmountDialog(final BaseActivity context, final String amountTips, String formattedAmount, String appleOrHoldAmount,String gold,final String source, final AboutYouSubmitObj activitySubmit, final DialogCallback callback) {

        // Returns without building anything when there is no activity or it is closing, so no
        // window is shown for an activity that is going away.
        if (context == null || context.isFinishing()){
            return;
        }

        final Dialog dialog2 = new Dialog(context, R.style.dialog_Translucent_NoTitle);
        dialog2.setContentView(com.rynatsa.xtrendlite.R.layout.dialog_india_finished_about_you);
        DialogUtils.setWindowWidth350(dialog2.getWindow());
        dialog2.findViewById(com.rynatsa.xtrendlite.R.id.spline_msg);
        TextView tv_msg = dialog2.findViewById(com.rynatsa.xtrendlite.R.id.tv_msg);
        TextView tvOperateAmount = dialog2.findViewById(com.rynatsa.xtrendlite.R.id.tv_operate_amount);
        TextView tvRemindContent = dialog2.findViewById(com.rynatsa.xtrendlite.R.id.tv_second_credit_desc);
        LinearLayout openAppleOrder = dialog2.findViewById(com.rynatsa.xtrendlite.R.id.ll_apple_order_hold);
        LinearLayout aoMineCreditLayout = dialog2.findViewById(com.rynatsa.xtrendlite.R.id.ll_ay_credit_layout);
        // The amount row shows only for a non-empty formattedAmount. Its visibility is read again
        // below to choose the title.
        if (StringUtils2.isNotEmpty(formattedAmount)) {
            aoMineCreditLayout.setVisibility(View.VISIBLE);
            tvOperateAmount.setText(formattedAmount);
        } else {
            aoMineCreditLayout.setVisibility(View.GONE);
        }
        TextView tvAppleOrHoldAmount = dialog2.findViewById(com.rynatsa.xtrendlite.R.id.tv_apple_amount);
        TextView tvAppleOrHoldRemindContent = dialog2.findViewById(com.rynatsa.xtrendlite.R.id.tv_tv_apple_amount_credit);
        // The apple/hold row needs both appleOrHoldAmount and gold. If either is empty, the whole
        // row is hidden.
        if (TextUtils.isEmpty(appleOrHoldAmount) || TextUtils.isEmpty(gold)) {
            openAppleOrder.setVisibility(View.GONE);
        } else {
            openAppleOrder.setVisibility(View.VISIBLE);
            if (StringUtils2.isNotEmpty(appleOrHoldAmount)) {
                tvAppleOrHoldAmount.setText(appleOrHoldAmount);
            }
            if (StringUtils2.isNotEmpty(gold)) {
                tvAppleOrHoldRemindContent.setText(gold);
            }
        }
        AppButton btnConfirm = dialog2.findViewById(com.rynatsa.xtrendlite.R.id.btn_submit);
        // The caller's tips replace the layout's default title only when they are non-empty.
        if (!TextUtils.isEmpty(amountTips)) {
            tv_msg.setText(amountTips);
        }
        // This runs after the tips are set, so the fallback title overrides amountTips. For
        // example, an empty formattedAmount plus an empty gold gives the fallback title even when
        // tips are given.
        if (aoMineCreditLayout.getVisibility() == View.GONE && openAppleOrder.getVisibility() == View.GONE) {
            //备用标题逻辑
            tv_msg.setText(context.getString(com.rynatsa.xtrendlite.R.string.s10_411));
        }
        // The reminder text is read from the current top activity's resources. It keeps the
        // layout's text when that activity is not alive.
        if (ActivityUtils2.isAlive(BaseActivity.getTopActivity())){
            tvRemindContent.setText(BaseActivity.getTopActivity().getResources().getString(com.rynatsa.xtrendlite.R.string.s9_182));
        }
        // A non-empty button label from the new-dialog config replaces the layout's confirm text.
        if (activitySubmit.getNewDialog() != null && !TextUtils.isEmpty(activitySubmit.getNewDialog().getButton())){
            btnConfirm.setText(activitySubmit.getNewDialog().getButton());
        }
        //梦想号活动样式
        TextView tvGuideContent = dialog2.findViewById(com.rynatsa.xtrendlite.R.id.tv_guide_content);
        // The listener is always attached, but the view only becomes visible under the condition
        // below. A tap does nothing unless the chain from dream number to period models is
        // non-null and non-empty. With a null callback the dialog also stays open.
        tvGuideContent.setOnClickListener((v)->{
            ClickTracker.trackClick(v);
            if (activitySubmit.getDreamNumber() != null && activitySubmit.getDreamNumber().getUserTickerModel() != null && activitySubmit.getDreamNumber().getUserTickerModel().getPeriodModels() != null && activitySubmit.getDreamNumber().getUserTickerModel().getPeriodModels().size() > 0){
                String jumpPeriodId = activitySubmit.getDreamNumber().getUserTickerModel().getPeriodModels().get(0).getPeriodId();
                if (callback != null){
                    dialog2.dismiss();
                    callback.onGuideClick(jumpPeriodId);
                }
            }
        });
        // The guide text appears only for the source "signDreamNumber" with non-empty tips
        // content. The null check on source comes first, so equals is never called on null.
        if (source != null && source.equals("signDreamNumber") && !TextUtils.isEmpty(activitySubmit.getTipsContent())){
            tvGuideContent.setVisibility(View.VISIBLE);
            tvGuideContent.setText(activitySubmit.getTipsContent());
        }
        //活动泡泡
        LinearLayout llFooter = dialog2.findViewById(com.rynatsa.xtrendlite.R.id.ll_footer_content);
        TextView tv_title_bottom = dialog2.findViewById(com.rynatsa.xtrendlite.R.id.tv_title_bottom);
        TextView tvDetail = dialog2.findViewById(com.rynatsa.xtrendlite.R.id.tv_detail);

        // The footer bubble appears only when getBubble() returns exactly 1. Any other value hides
        // it.
        if (1 == activitySubmit.getBubble()) {
            llFooter.setVisibility(View.VISIBLE);
            tv_title_bottom.setText(CurrencyUtil.AmountFormatter.formatWithSymbolChoice(dialog2.getContext(), activitySubmit.getAmountPig(), com.rynatsa.xtrendlite.R.string.s38_214, false));
            tvDetail.setText(dialog2.getContext().getResources().getString(com.rynatsa.xtrendlite.R.string.s38_213));
            llFooter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    dialog2.dismiss();
                    if (callback != null) {
                        // The Integer 1 marks the footer path, unlike the plain Object sent by
                        // confirm.
                        callback.onAction(1);
                    }
                }
            });
        } else {
            llFooter.setVisibility(View.GONE);
        }

        ImageView btnClose = dialog2.findViewById(com.rynatsa.xtrendlite.R.id.img_dlg_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                dialog2.dismiss();
                if (callback != null) {
                    callback.onClose();
                }
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                dialog2.dismiss();
                if (callback != null){
                    callback.onAction(new Object());
                }
            }
        });

        // With cancel disabled, the back key does not close the dialog. The close icon is the way
        // out without confirming.
        dialog2.setCancelable(false);
        dialog2.show();
    }
}
