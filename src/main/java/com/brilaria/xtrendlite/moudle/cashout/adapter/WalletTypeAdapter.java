/*
 * Shows e-wallet options as a single-choice list whose selection starts at the first row. Tapping
 * a row stores its index and rebinds all rows. Binding the selected row calls the callback with
 * its option, so the callback fires on first display and again on every rebind, not only on taps.
 * getSelectedWalletType reads the option at the stored index.
 */
package com.brilaria.xtrendlite.moudle.cashout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutMethod;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WalletTypeAdapter extends BaseRecyclerAdapter {

    Context context;
    /**
     * Index of the selected option; 0 by default and kept across clearWalletTypes and
     * addWalletTypes, so after new options load, the row at the same index is selected.
     */
    int selectedPos = 0;
    List<CashoutMethod.EwalletOption> walletTypes = new ArrayList<>();

    public WalletTypeAdapter(Context context, OnWalletTypeSelectListener callback) {
        this.context = context;
        this.callback = callback;
    }

    private OnWalletTypeSelectListener callback;

    private void onItemSelected(int position,View view) {
        selectedPos = position;
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces; call clearWalletTypes first to swap the whole list.
     */
    public void addWalletTypes(List<CashoutMethod.EwalletOption> objects){
        walletTypes.addAll(objects);
        notifyDataSetChanged();
    }

    public void clearWalletTypes(){
        walletTypes.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CashoutMethod.EwalletOption option = walletTypes.get(position);
        WalletTypeViewHolder viewHolder = (WalletTypeViewHolder) holder;
        viewHolder.nameView.setText(option.getName());
        // Example: with three options and selectedPos 1, binding row 1 marks it and reports option
        // 1, while rows 0 and 2 are unmarked.
        if(selectedPos == position){

            viewHolder.checkView.setSelected(true);

            if(callback != null)
                callback.onWalletTypeSelected(option);

        }else {
            viewHolder.checkView.setSelected(false);
        }

        // The position captured here is the one from this bind.
        viewHolder.lineView.setOnClickListener(v ->{
            onItemSelected(position,v);
        });

    }

    @Override
    public int getContentItemCount() {
        return walletTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return walletTypes.get(position);
    }

    @Override
    public WalletTypeViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_cashout_ewallettype, null);
        return new WalletTypeViewHolder(view);
    }

    class WalletTypeViewHolder extends BaseViewHolder{

        TextView nameView;
        View checkView;
        View lineView;
        public WalletTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            lineView = itemView.findViewById(R.id.line_select_method);
            checkView = itemView.findViewById(R.id.iv_check);
            nameView = itemView.findViewById(R.id.text_method_name);
        }

    }

    /**
     * Needs a non-empty list with selectedPos inside it; otherwise get throws
     * IndexOutOfBoundsException.
     */
    public CashoutMethod.EwalletOption getSelectedWalletType(){
        return walletTypes.get(selectedPos);
    }

    public interface OnWalletTypeSelectListener{
        void onWalletTypeSelected(CashoutMethod.EwalletOption option);
    }
}
