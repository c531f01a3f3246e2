/*
 * Shows a non-cancelable limit explanation dialog as soon as it is constructed. When notices are
 * supplied, each NoticeContent becomes a title and content block in one spannable text view. With
 * no notices, a local text filled with the app's funds currency symbol is shown instead. The only
 * way to close it is the text_iknow button bound in bindCloseButton.
 */
package com.brilaria.xtrendlite.moudle.cashout.util;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.cashout.entiy.NoticeContent;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.SpannableUtils;

import java.util.List;

public class LimitExplainDialog {
    Dialog dialog;
    BaseActivity activity;
    private AppCompatTextView limitServiceView;
    private LinearLayout localLimitLayout;
    private TextView localLimitView;
    public LimitExplainDialog(BaseActivity activity, List<NoticeContent> contents){
        this.activity = activity;
        dialog = new Dialog(activity, R.style.dialog_trade);

        View view = View.inflate(activity, R.layout.dialog_cashout_limitexplain,null);
        limitServiceView = view.findViewById(R.id.tv_limit_service);
        localLimitLayout = view.findViewById(R.id.ll_limit_local);
        localLimitView = view.findViewById(R.id.tv_limit_tv4);
        // Exactly one of the two areas is visible: the server notices or the local fallback.
        if(ListUtils.isNotEmpty(contents)){
            localLimitLayout.setVisibility(View.GONE);
            limitServiceView.setVisibility(View.VISIBLE);
            SpannableUtils spannableUtils = SpannableUtils.create(limitServiceView);
            for (NoticeContent content : contents){
                // By call order, the bold span opens before the title and closes after the
                // content; each block ends with a blank line, including the last.
                spannableUtils.append(content.getTitle()).bold()
                        .append("\n")
                        .append(content.getContent())
                        .endBold()
                        .append("\n\n");
            }
            spannableUtils.apply();
        } else{
            localLimitView.setText(localLimitView.getResources().getString(R.string.s11_154, AppSettings.getInstance().getFundsCurrencySymbol()));
            localLimitLayout.setVisibility(View.VISIBLE);
            limitServiceView.setVisibility(View.GONE);
        }

        // setContentView must come before bindCloseButton, because dialog.findViewById only finds
        // views once the content is set.
        dialog.setContentView(view);
        // Back presses and outside touches are ignored, so text_iknow is the only exit.
        dialog.setCancelable(false);
        DialogUtils.setWindowWidth350(dialog.getWindow());

        bindCloseButton(dialog);
        dialog.show();
    }
    private void bindCloseButton(Dialog dialog) {
        View textView = dialog.findViewById(R.id.text_iknow);
        textView.setOnClickListener((view) -> {
            onCloseClicked(dialog, view);
        });
    }
    /**
     * Static and ignores the view argument; it only dismisses the given dialog.
     */
    private static void onCloseClicked(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
