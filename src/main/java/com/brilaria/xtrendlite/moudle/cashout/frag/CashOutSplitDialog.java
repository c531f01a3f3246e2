/*
 * Builds and shows, in its constructor, a non-cancelable dialog that lists the split withdrawal
 * items from a CashoutFeeResult with the total amount, and logs a show event. The caller's click
 * listener runs only from the confirm button, after which the dialog closes; the cancel button
 * only logs and closes.
 */
package com.brilaria.xtrendlite.moudle.cashout.frag;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.cashout.adapter.SplitOrderAdapter;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutFeeResult;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutSplitItem;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.ListUtils;

import java.util.List;

public class CashOutSplitDialog {

    Dialog dialog;
    BaseActivity activity;

    /**
     * Creating the object is what shows the dialog: the content view is set before bindDialogViews
     * looks up its children, and setCancelable(false) stops the back key and outside touches from
     * closing it, so one of the two buttons must be used.
     */
    public CashOutSplitDialog(BaseActivity act, CashoutFeeResult splitCashoutDialogObj, View.OnClickListener clickListener) {
        activity = act;
        dialog = new Dialog(act, R.style.dialog_trade);
        View rootView = View.inflate(act, R.layout.dialog_4split_cashout_order, null);
        dialog.setContentView(rootView);
        Window win = dialog.getWindow();
        DialogUtils.setWindowWidth350(win);
        bindDialogViews(dialog, splitCashoutDialogObj, clickListener);
        dialog.setCancelable(false);
        dialog.show();
        AnalyticsUtils.logEvent2(activity, "show_more_way_confirm_dialog");
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 绑定控件监听
     */
    private void bindDialogViews(Dialog dialog, CashoutFeeResult splitCashoutDialogObj, View.OnClickListener clickListener) {

        TextView textAmount = dialog.findViewById(R.id.text_amount);
        TextView textCancel = dialog.findViewById(R.id.text_cancel);
        TextView textCashout = dialog.findViewById(R.id.text_cashout);
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        List<CashoutSplitItem> list = splitCashoutDialogObj.getSplitList();
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // More than 10 items fix the list height at 400dp so the list scrolls inside the dialog;
        // shorter lists keep the height from the layout.
        if (splitCashoutDialogObj.getSplitList().size() > 10) {
            layoutParams.height = ListUtils.dp2px(activity, 400);
        }
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setAdapter(new SplitOrderAdapter(activity, list));
        // The amount is formatted by CurrencyUtil and inserted into string s11_353.
        textAmount.setText(activity.getString(R.string.s11_353, CurrencyUtil.INSTANCE.formatAmountWithSecondarySymbol(activity, splitCashoutDialogObj.getAmount())));

        textCancel.setOnClickListener(view -> onCancelClick(dialog, view));
        textCashout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs before dismiss, so it sees the dialog still showing.
                AnalyticsUtils.logEvent2(activity, "click_withdraw_more_way_confirm");
                clickListener.onClick(v);
                dialog.dismiss();
            }
        });

    }


    /**
     * Dismisses without calling the caller's listener.
     */
    private void onCancelClick(Dialog dialog, View view) {
        AnalyticsUtils.logEvent2(activity, "click_cancel_more_way_confirm");
        dialog.dismiss();
    }
}
