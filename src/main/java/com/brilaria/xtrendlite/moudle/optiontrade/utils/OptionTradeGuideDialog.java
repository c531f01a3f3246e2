/*
 * Shows a dialog that cannot be cancelled, with the given message, as soon as it is constructed,
 * so callers need no separate show call. The close icon only dismisses it. The other button
 * dismisses it and then calls exitToHome on the activity.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.utils;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.tools.DialogUtils;

import app.click.DebouncedClickListener;

public class OptionTradeGuideDialog {
    ImageView imgClose;
    TextView textMsg;
    Button btnGoTrade;
    Dialog dialog;
    BaseActivity activity;
    String errorMessage;


    public OptionTradeGuideDialog(final BaseActivity activity, String errorMessage) {
        this.activity = activity;
        this.errorMessage = errorMessage;

        dialog = new Dialog(activity, R.style.dialog_Translucent_NoTitle);
        View view = View.inflate(activity, com.rynatsa.xtrendlite.R.layout.dialog_optiontrade_fk_guidetonormal, null);
        dialog.setContentView(view);

        DialogUtils.setWindowWidth350(dialog.getWindow());
        initViews(dialog);
        // Back press and outside touches do not close the dialog; only its two buttons do.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Relies on errorMessage already being set, which the constructor does before calling this.
     */
    private void initViews(Dialog dialog) {
        imgClose = dialog.findViewById(com.rynatsa.xtrendlite.R.id.img_close);
        textMsg = dialog.findViewById(com.rynatsa.xtrendlite.R.id.text_msg);
        textMsg.setText(errorMessage);
        btnGoTrade = dialog.findViewById(com.rynatsa.xtrendlite.R.id.btn_gotrade);

        imgClose.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dialog.dismiss();
            }
        });
        btnGoTrade.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Dismisses before exitToHome, so the dialog is already closed when the activity
                // leaves.
                dialog.dismiss();
                activity.exitToHome();
            }
        });
    }
}
