/*
 * Handles the submit click of an ID-number dialog. It checks the entered text, shows a loading
 * indicator and sends the number through UserService, with an IdCardSubmitCallback built around
 * this listener. The fields are package-visible so that callback can reach the input, error label,
 * activity, dialog and success callback.
 */
package com.brilaria.xtrendlite.tools;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.service.UserService;

class IdCardClickListener implements View.OnClickListener {
    final EditText etIdCard;
    final TextView tvShowErrorMsg;
    final BaseActivity context;
    final Dialog dialog;
    final Handler.Callback callbackOk;

    @Override
    public void onClick(View v) {
        // The click is tracked before validation, so empty submissions are counted too.
        ClickTracker.trackClick(v);
        // Trimming makes an input of only whitespace count as empty.
        String idCard = etIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            tvShowErrorMsg.setText(context.getResources().getString(R.string.s32_308));
            tvShowErrorMsg.setVisibility(View.VISIBLE);
            return;
        }
        // Hides any error from an earlier attempt before the new request starts.
        tvShowErrorMsg.setVisibility(View.GONE);
        // The callback dismisses this indicator on both success and error.
        context.showLoading2(context.getString(R.string.s19_60));
        UserService.updateIdNumber(context, idCard, new IdCardSubmitCallback(this));
    }

    IdCardClickListener(final EditText etIdCard, final TextView tvShowErrorMsg, final BaseActivity context, final Dialog dialog, final Handler.Callback callbackOk) {
        this.etIdCard = etIdCard;
        this.tvShowErrorMsg = tvShowErrorMsg;
        this.context = context;
        this.dialog = dialog;
        this.callbackOk = callbackOk;
    }
}
