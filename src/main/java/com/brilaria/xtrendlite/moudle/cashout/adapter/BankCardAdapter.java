/*
 * Renders bank accounts as a single-choice list in which each row shows the bank name, the account
 * number and a check box. Tapping a row's line view stores its position as selected and redraws
 * every row. The selection is only an index into the shared list, so adding or clearing banks does
 * not move it: after clearBanks the index is still 0, and getSelectedBank returns null until an
 * item exists there. setEnabled(false) draws every row unchecked without resetting
 * selectedPosition, so enabling the list again restores the earlier check.
 */
package com.brilaria.xtrendlite.moudle.cashout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutOrderInfo;
import com.brilaria.xtrendlite.tools.ListUtils;

import java.util.List;

public class BankCardAdapter extends ArrayAdapter<CashoutOrderInfo.BankAccountInfo> {
    /**
     * This is the same list instance handed to the ArrayAdapter superclass, so the add and clear
     * methods here also change the count the superclass reports.
     */
    List<CashoutOrderInfo.BankAccountInfo> banks;
    boolean enabled = true;
    /**
     * Starts at the first row, so a non-empty list begins with its first bank selected.
     */
    int selectedPosition = 0;
    Context context;
    int cashoutMethod=1;

   public BankCardAdapter(@NonNull Context context, int resource, @NonNull List<CashoutOrderInfo.BankAccountInfo> objects) {
        super(context, resource, objects);
        this.banks = objects;
        this.context = context;
    }

    public void addBank(CashoutOrderInfo.BankAccountInfo bank) {
        banks.add(bank);
        notifyDataSetChanged();
    }

    public void addBanks(List<CashoutOrderInfo.BankAccountInfo> objects) {
        banks.addAll(objects);
        notifyDataSetChanged();
    }

    public void clearBanks() {
        banks.clear();
        notifyDataSetChanged();
    }
    /**
     * Returns null whenever the index is outside the list, for example when the list is empty.
     */
    public CashoutOrderInfo.BankAccountInfo getSelectedBank(){
        if(ListUtils.isValidIndex(banks,selectedPosition)){
            return banks.get(selectedPosition);
        }
        return null;
    }
    public void setEnabled(boolean isEnable) {
        this.enabled = isEnable;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Rows are recycled, so the check drawable and selected state below are set on every
        // branch; a reused row never keeps the state of the row it showed before.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_cashout_wiretransfer_card, null);
        }
        View line = convertView.findViewById(R.id.line_cashout_method);
        TextView tvBank = convertView.findViewById(R.id.tv_bankname);
        TextView tvBankAccount = convertView.findViewById(R.id.tv_bankaccount);
        View checkView = convertView.findViewById(R.id.checkView);
        CashoutOrderInfo.BankAccountInfo bank = banks.get(position);
        tvBank.setText(bank.getBankName());
        tvBankAccount.setText(bank.getBankAccount());

        if (enabled){
            if (selectedPosition  == position) {
                checkView.setBackgroundResource(R.drawable.ic_check_box_select_48);
                line.setSelected(true);
            } else {
                checkView.setBackgroundResource(R.drawable.ic_check_box_unselect_48);
                line.setSelected(false);
            }
        } else {
            checkView.setBackgroundResource(R.drawable.ic_check_box_unselect_48);
            line.setSelected(false);
        }
        // A disabled line view does not perform clicks, so while the adapter is disabled a tap
        // cannot change the selection.
        line.setEnabled(this.enabled);
        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the current bind, and every redraw rebinds the row, so
                // the listener always refers to the row as it is now displayed.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public void setCashoutMethod(int cashout_method) {
        this.cashoutMethod = cashout_method;
    }
}
