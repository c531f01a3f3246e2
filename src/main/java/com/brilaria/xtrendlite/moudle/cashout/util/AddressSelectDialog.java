/*
 * Shows a dialog at the bottom of the screen that lists bank types, lets the user pick one and
 * hands the choice to a SelectListener. The constructor builds the window and calls setupViews,
 * which wires a MethodSelectAdapter into the RecyclerView. The show method then loads the list,
 * sets the default choice and the listener, and displays the dialog. Tapping a row updates
 * selectedType and moves the checkmark. Continue reports selectedType and dismisses, while the
 * close view dismisses without reporting.
 */
package com.brilaria.xtrendlite.moudle.cashout.util;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutDetail;

import app.click.DebouncedClickListener;

import java.util.List;

public class AddressSelectDialog {
    MethodSelectAdapter adapter;
    RecyclerView recyclerView;
    Dialog dialog;

    BaseActivity activity;

    /**
     * The type that Continue will report; it starts as the first entry passed to show.
     */
    CashoutDetail.BankType selectedType;

    public AddressSelectDialog(BaseActivity activity) {

        this.activity = activity;
        dialog = new Dialog(activity, R.style.dialog_trade);
        View dialogView = View.inflate(activity, R.layout.dialog_selectm2addcard, null);
        dialog.setContentView(dialogView);
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();

        // The dialog fills the width and is as tall as its content, and it sits at the bottom
        // because of the gravity below.
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setWindowAnimations(R.style.dialog_trade_ani);
        mWindow.setGravity(Gravity.BOTTOM);
        setupViews(dialog);
    }

    private void setupViews(Dialog dialog) {
        dialog.findViewById(R.id.view_close).setOnClickListener(view -> dismissDialog(dialog, view));
        continueView = (TextView) dialog.findViewById(R.id.tv_continue);
        recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new MethodSelectAdapter(activity);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((itemObject, itemView, position)->onItemClicked(itemObject, itemView, position));

        continueView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Without a listener, Continue still dismisses but reports nothing.
                if (AddressSelectDialog.this.listener != null) {
                    AddressSelectDialog.this.listener.onSelected(selectedType);
                }
                dialog.dismiss();
            }
        } );
    }

    private void onItemClicked(Object itemObject, View itemView, int position) {
        // Stores the tapped type for Continue and moves the checkmark to the tapped position.
        CashoutDetail.BankType bankType = (CashoutDetail.BankType) itemObject;
        selectedType = bankType;
        adapter.setSelectedPosition(position);
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private TextView continueView;
    SelectListener listener;

    public void show(List<CashoutDetail.BankType> bankTypeList, SelectListener selectItemListener) {
        // Example: for a list of three types, the first is preselected to match the adapter's
        // initial selectedPosition of 0, so Continue reports it even if no row was tapped. An
        // empty list fails here on get(0).
        this.selectedType = bankTypeList.get(0);
        adapter.addItems(bankTypeList);
        listener = selectItemListener;
        dialog.show();
    }

    public interface SelectListener {
        void onSelected(CashoutDetail.BankType type);
    }
}
