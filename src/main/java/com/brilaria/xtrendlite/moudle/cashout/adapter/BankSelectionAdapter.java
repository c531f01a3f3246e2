/*
 * Backs a selectable bank list in which each row shows a bank label and a check icon. Tapping a
 * row records it and reports its BankField to the registered listener. The list can be swapped for
 * search results; when the reverse flag is on, those results highlight the search word inside each
 * row's value. A row is drawn as checked when its value equals searchWord or its index equals
 * selectPos. A tap updates both, so the check follows once rows are bound again.
 */
package com.brilaria.xtrendlite.moudle.cashout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.cashout.entiy.BankField;
import com.brilaria.xtrendlite.tools.ScreenUtil2;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.TextViewUtils;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;

import app.prefs.LogUtil2;

import java.util.List;

public class BankSelectionAdapter extends BaseRecyclerAdapter {

    private String tag = "BankSelectionAutoAdapter";
    Context context;

    List<BankField> bankList;
    /**
     * Holds the typed search text, and after a tap holds the tapped row's value instead; rows
     * whose value equals it are drawn checked.
     */
    String searchWord;
    /**
     * Index into bankList of the tapped row; -1 means none, and the constructor and both
     * list-changing methods reset it to -1.
     */
    int selectPos ;

    OnBankSelectListener listener;
    /**
     * When true, rows are labelled by value instead of name, and search highlighting becomes
     * possible.
     */
    private boolean reverse;

    /**
     * True for the full list and false while search results are shown; only false lets
     * highlighting run.
     */
    private boolean searchMode;

    public BankSelectionAdapter(Context context, int layoutResID, List<BankField> data , boolean reverse) {
        this.context = context;
        this.bankList = data;
        this.reverse = reverse;
        searchMode = true;
        selectPos = -1;
    }

    /**
     * Replaces the list reference outright, unlike updateBanks, and turns highlighting on for a
     * non-empty word.
     */
    public void showSearchResults(List<BankField> serachs , String word){
        this.bankList = serachs;
        this.searchWord = word;
        selectPos = -1;
        searchMode = false;
        notifyDataSetChanged();
    }

    /**
     * Refills the current list object in place, so whoever passed that list in sees the new
     * contents.
     */
    public void updateBanks(List<BankField> data , String word){
        this.bankList.clear();
        this.bankList.addAll(data);
        this.searchWord = word;
        searchMode = true;
        selectPos = -1;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        BankViewHolder bankViewHolder = (BankViewHolder) holder;
        // The adapter position is read from the holder, and this same index is captured by the
        // click listener below.
        int position = holder.getAbsoluteAdapterPosition();
        BankField field = bankList.get(position);

        if(reverse){
            // Example: after showSearchResults(list, "cent"), a reversed row whose value contains
            // "cent" gets that part coloured. In the full list, the plain label and colour are set
            // instead.
            if(StringUtils2.isNotEmpty(searchWord) && !searchMode){
                LogUtil2.error(tag , "=searchWord=" + searchWord);
                TextViewUtils.highlightText( context.getResources().getColor(R.color.color_3D56FF_or_327FFF),field.getValue() ,searchWord, bankViewHolder.nameView);
            }else {
                bankViewHolder.nameView.setText(field.getValue());
                bankViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.color_252C58_or_F2F4F7));
            }
        }else {
            bankViewHolder.nameView.setText(field.getName());
        }

        // Matching by value keeps a chosen bank checked even at a different index, for example in
        // a filtered result list.
        if(field.getValue().equals(searchWord)){
            bankViewHolder.checkView.setBackgroundResource(R.drawable.ic_check_box_select_48_circle);
        } else if (selectPos == position) {
            bankViewHolder.checkView.setBackgroundResource(R.drawable.ic_check_box_select_48_circle);
        }else {
            bankViewHolder.checkView.setBackgroundResource(R.drawable.ic_check_box_unselect_48_circle);
        }

        // Each row is stretched to the full screen width, whatever the parent measured.
        ViewGroup.LayoutParams layoutParams = bankViewHolder.rootView.getLayoutParams();
        layoutParams.width = ScreenUtil2.getScreenWidth();
        bankViewHolder.rootView.setLayoutParams(layoutParams);

        bankViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                // Taps are ignored until a listener is set. Nothing is rebound here, so the check
                // icons change only on the next bind.
                if(listener != null){
                    selectPos = position;
                    searchWord = field.getValue();
                    listener.onBankSelected(field);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View inflate =  LayoutInflater.from(context).inflate(R.layout.item_bank_select ,parent , false);
        return new BankViewHolder(inflate);
    }

    private class BankViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView nameView;
        public View checkView;

        public BankViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_bank_name);
            checkView = itemView.findViewById(R.id.checkView);
            rootView = itemView.findViewById(R.id.rl);
        }

    }

    public List<BankField> getBankList() {
        return bankList;
    }

    /**
     * Returns null for -1, or for an index left past the end after the list shrank.
     */
    public BankField getSelectedBank(){
        if(selectPos >= 0 && selectPos < bankList.size()){
            return bankList.get(selectPos);
        }
        return null;
    }

    @Override
    public int getContentItemCount() {
        return bankList.size();
    }

    @Override
    public Object getItem(int position) {
        return bankList.get(position);
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setOnBankSelectListener(OnBankSelectListener listener){
        this.listener = listener;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public interface OnBankSelectListener{
        void onBankSelected(BankField bank);
    }

}
