/*
 * Drives an add-card form in which each CashOutAddCardObj becomes one row whose editType picks the
 * view: 2 is a picker row that opens a bank or branch dialog, and 0 or 1 is a read-only or
 * editable text input. Every bound row's view is kept in viewsByPos by layout position. After each
 * bind, text change or pick, updateEmptyState posts a CashOutSubmitState on EventBus that enables
 * submit only when none of those views is empty. Picking a bank rewrites the branch rows from
 * branchAllBanks, the cached branch row or the local branch templates, clears the branch choice
 * and rebinds everything. refreshData supplies the rows, and the lists given to setBankList and
 * setBranchAllBanks are read when a bank is picked.
 */
package com.brilaria.xtrendlite.moudle.cashout.adapter;

import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.LogUtil2;

import com.google.gson.Gson;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.cashout.entiy.BranchAllBank;
import com.brilaria.xtrendlite.moudle.cashout.entiy.BankField;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashOutAddCardObj;
import com.brilaria.xtrendlite.moudle.cashout.entiy.ClearableInput;
import com.brilaria.xtrendlite.moudle.cashout.event.CashOutSubmitState;
import com.brilaria.xtrendlite.moudle.cashout.util.BankBranchFields;
import com.brilaria.xtrendlite.moudle.cashout.util.BankSelectDialog;
import com.brilaria.xtrendlite.moudle.cashout.util.BankSelectDialog2;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.FormViewUtils;
import com.brilaria.xtrendlite.tools.JsonUtils2;
import com.brilaria.xtrendlite.tools.KeyboardUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.view.CashOutAddCardInputView;
import com.brilaria.xtrendlite.view.CashOutAddCardTextView;
import com.brilaria.xtrendlite.view.KeyboardUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class CardAddAdapter extends RecyclerView.Adapter<CardAddAdapter.CardViewHolder>{

    private String tag = "CashOutAutoAddCardAdapter";
    /**
     * Form rows in display order; refreshData replaces this list, and applyBankSelection adds and
     * removes branch rows in it.
     */
    List<CashOutAddCardObj> cardItems = new ArrayList<>();
    private OnItemClickListener clickListener;

    /**
     * Latest bank or branch picked; set back to null when the bank changes and a branch row
     * exists.
     */
    BankField selectedBank = null ;

    /**
     * Maps layout position to an editable input and its clear icon, so any focus change can show
     * the icon only on the focused input that holds text.
     */
    private final Map<Integer, ClearableInput> pickerHolders = new HashMap<>();
    /**
     * Maps layout position to the view bound there. It is cleared before every full rebind because
     * positions shift when branch rows are added or removed.
     */
    private final Map<Integer,View> viewsByPos = new HashMap<>();
    /**
     * Set once the soft keyboard has been raised for an empty field; nothing here resets it, so
     * this happens at most once per adapter.
     */
    private boolean keyboardShown = false;
    /**
     * Branch list handed to the branch dialog; applyBankSelection empties and refills this same
     * list object.
     */
    private List<BankField> bankList = new ArrayList<>();
    /**
     * Per-bank branch groups, matched against a picked bank by matchValue.
     */
    private List<BranchAllBank> branchAllBanks = new ArrayList<>();

    /**
     * Value of the last picked branch, passed to the branch dialog; set to null when the bank
     * changes.
     */
    String searchWord;
    private boolean branchMatched;
    /**
     * True when any row carries a branch JSON file; only then does picking a bank rewrite the
     * branch rows.
     */
    private boolean hasPrefillInfo;


    /**
     * Only views of rows bound since the last clear are checked, and the first empty one ends the
     * scan. An empty map posts submit as enabled.
     */
    private void updateEmptyState() {
        //检查输入
        boolean hasEmpty = false;
        for(Map.Entry<Integer,View> entry : viewsByPos.entrySet()){
            if(entry.getValue() == null) continue;
            if(entry.getValue() instanceof CashOutAddCardTextView){
                CashOutAddCardTextView view = (CashOutAddCardTextView) entry.getValue();
                if(view != null && TextUtils.isEmpty(view.getInputText())){
                    hasEmpty = true;
                    break;
                }
            }else if(entry.getValue() instanceof CashOutAddCardInputView){
                CashOutAddCardInputView view = (CashOutAddCardInputView) entry.getValue();
                if(view != null && TextUtils.isEmpty(view.getInputText())){
                    hasEmpty = true;
                    break;
                }
            }

        }
        EventBus.getDefault().post(new CashOutSubmitState().setType(1).setSubmitBtnClick(!hasEmpty));
    }

    /**
     * Runs when the bank dialog returns; a null pick only refreshes the submit state.
     */
    private void applyBankSelection(final CardViewHolder holder, final CashOutAddCardObj item, final BankSelectDialog2 dialog, final BankField field) {
        selectedBank = field;

        if (field != null){
            holder.textView.setEditInput(field.getName());
            item.setValue(field.getValue() + "");
            item.setShowInputName(field.getName());
            // Keeps the dialog's index so that reopening the dialog preselects this bank.
            item.setSelectPosIndex(dialog.getSelectPos());
            bankList.clear();
            // Example: bank value "12" with a group whose matchValue is "12" copies that group's
            // items into bankList and keeps the branch picker.
            if(ListUtils.isNotEmpty(branchAllBanks) && hasPrefillInfo){
                boolean have = false;
                for(BranchAllBank branchAllBankObj : branchAllBanks){
                    if(field.getValue().equals(branchAllBankObj.getMatchValue())){
                        bankList.addAll(branchAllBankObj.getItemList());
                        have = true;
                        break;
                    }
                }
                branchMatched = have;
                // 没有匹配的银行时不刷新
                if (have) {
                    // With a cached branch row present, every branch_name and branch_code row is
                    // dropped and that single cached row is appended at the end.
                    if(StringUtils2.isNotEmpty(BankBranchFields.cachedBranchJson)){
                        //将之前缓存的添进去
                        Iterator<CashOutAddCardObj> iterator = cardItems.iterator();
                        while (iterator.hasNext()) {
                            CashOutAddCardObj cardItem = iterator.next();
                            if (cardItem.getName().equals("branch_name") || cardItem.getName().equals("branch_code")) {
                                iterator.remove();
                            }
                        }
                        CashOutAddCardObj cashOutAddCardObj = JsonUtils2.fromJson3(BankBranchFields.cachedBranchJson, CashOutAddCardObj.class);
                        cardItems.add(cashOutAddCardObj);
                    }
                    viewsByPos.clear();
                    notifyDataSetChanged();
                }
            }
            // When this bank has no branches, the branch picker row is removed and stored as JSON
            // in the shared BankBranchFields.cachedBranchJson, so a later bank with branches can
            // restore it.
            if(ListUtils.isEmpty(bankList) && hasPrefillInfo){
                Iterator<CashOutAddCardObj> iterator = cardItems.iterator();
                while (iterator.hasNext()) {
                    CashOutAddCardObj cardItem = iterator.next();
                    if (cardItem.getName().equals("branch_code") && StringUtils2.isNotEmpty(cardItem.getBankBranchJsonFile())) {
                        BankBranchFields.cachedBranchJson = new Gson().toJson(cardItem);
                        iterator.remove();
                    }
                }

                //所有的支行列表都是空的
                List<CashOutAddCardObj> branchFields = JsonUtils2.parseList(BankBranchFields.branchFieldsJson , CashOutAddCardObj.class);
                LogUtil2.error(tag, "本地拼接的字符串!!!!!" + new Gson().toJson(branchFields));
                // The template rows are appended only if no branch_name row exists yet, so picking
                // branchless banks again and again adds them once.
                boolean exist = false;
                for (CashOutAddCardObj branchField : cardItems) {
                    if(branchField.getName().equals("branch_name")){
                        exist = true;
                        break;
                    }
                }
                if(!exist){
                    cardItems.addAll(branchFields);
                }


                // Runs over every row in the form, not only the appended templates. Branch rows
                // get their titles, and every row's editType is recomputed from type and
                // canUpdate.
                for(CashOutAddCardObj branchField : cardItems ){
                    if("branch_name".equals(branchField.getName())){
                        branchField.setTitle(holder.itemView.getResources().getString(R.string.s11_369));
                    } else if("branch_code".equals(branchField.getName())){
                        branchField.setTitle(holder.itemView.getResources().getString(R.string.s11_370));
                    }

                    // Type 1 with canUpdate 0 becomes a read-only input (0), any other type 1 an
                    // editable input (1), and type 2 a picker (2); other types keep their
                    // editType.
                    if(branchField.getType() == 1){
                        if(branchField.isCanUpdate() == 0){
                            //依然是input 并且不能更改
                            branchField.setEditType(0);
                        }else {
                            //依然是input 并且可以更改
                            branchField.setEditType(1);
                        }
                    }else if(branchField.getType() == 2){
                        //选择
                        branchField.setEditType(2);
                    }

                }

            }

            // Changing bank wipes the branch choice: the first row with a branch JSON file loses
            // its value, and also its shown name when it is in update mode.
            for (CashOutAddCardObj cardItem : cardItems) {
                if(StringUtils2.isNotEmpty(cardItem.getBankBranchJsonFile())){
                    selectedBank = null;
                    searchWord = null;
                    cardItem.setValue("");
                    if(Boolean.TRUE.equals(cardItem.isUpdate())){
                        cardItem.setShowInputName("");
                    }
                    break;
                }
            }

            // A full rebind is needed because rows and view types may have changed. The map is
            // cleared first so views of removed rows are not checked.
            viewsByPos.clear();
            notifyDataSetChanged();
        }
        updateEmptyState();
    }

    /**
     * Shows the branch's value but stores its name as the row value. searchWord keeps the value so
     * the next branch dialog is opened with it.
     */
    private void applyBranchSelection(final CardViewHolder holder, final CashOutAddCardObj item, final BankField field) {
        selectedBank = field;
        searchWord = field.getValue();
        holder.textView.setEditInput(field.getValue());
        item.setValue(field.getName() + "");
        item.setShowInputName(field.getValue());
        updateEmptyState();
    }

    /**
     * Picker rows with bank fields open the bank dialog, and rows with a branch JSON file open the
     * branch dialog; other picker rows do nothing. Always returns false.
     */
    private boolean onFieldMessage(final CardViewHolder holder, final CashOutAddCardObj item, Message message) {
        KeyboardUtils.hideSoftInput(holder.textView);
        holder.textView.clearError();
        if(item.getBankFileds() != null && !item.getBankFileds().isEmpty()){
            final BankSelectDialog2 dialog = new BankSelectDialog2(holder.textView.getContext(), item.getBankFileds(),item.getSelectPosIndex(),item.getCheckBoxTitle());
            dialog.setListener(field -> {
                applyBankSelection(holder, item, dialog, field);
            });
            dialog.show();
        }else if(StringUtils2.isNotEmpty(item.getBankBranchJsonFile())){
            // The title is set first because the dialog is constructed with
            // item.getCheckBoxTitle().
            item.setCheckBoxTitle(holder.itemView.getResources().getString(R.string.s11_371));
            //银行支行
            final BankSelectDialog dialog = new BankSelectDialog(holder.textView.getContext(), bankList,item.getSelectPosIndex() ,item.getCheckBoxTitle(),true,searchWord);
            dialog.setOnBankSelectListener(field -> {
                applyBranchSelection(holder, item, field);
            });
            dialog.show();
        }
        return false;
    }


    @Override
    public int getItemViewType(int position) {
        // editType doubles as the view type; a null row counts as 0.
        if(cardItems != null && cardItems.get(position) != null){
            return cardItems.get(position).getEditType();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull CardViewHolder holder, int position) {
        CashOutAddCardObj item = cardItems.get(position);

        // Both views live in one layout, and the view type decides which one is shown.
        if(holder.getItemViewType() == 2){
            holder.inputView.setVisibility(View.GONE);
            holder.textView.setVisibility(View.VISIBLE);

            holder.textView.setTitle(item.getTitle());
            // In update mode, only the branch_code picker stays enabled with its arrow; other
            // pickers are locked and show their stored name.
            if(Boolean.TRUE.equals(item.isUpdate())){

                holder.textView.setEditInput(item.getShowInputName());

                if("branch_code".equals(item.getName())){
                    AnalyticsTracker.logEvent2(holder.itemView.getContext(),"tw_card_add_select_show");

                    holder.textView.setBottomLineVisible(true);
                    holder.textView.setEnabled(true);
                    holder.textView.setArrowVisible();
                }else {
                    holder.textView.setBottomLineVisible(false);
                    holder.textView.setEnabled(false);
                    holder.textView.setArrowGone();
                }
            }else {
                holder.textView.setArrowVisible();

                if("bank_id".equals(item.getName()) && StringUtils2.isNotEmpty(item.getShowInputName())){
                    holder.textView.setEditInput(item.getShowInputName());
                } else {
                    holder.textView.setEditInput(item.getShowInputName());
                }
                holder.textView.setBottomLineVisible(true);
                holder.textView.setEnabled(true);
                if("branch_code".equals(item.getName())){
                    AnalyticsTracker.logEvent2(holder.itemView.getContext(),"tw_card_add_select_show");

                }
            }

            // Keyed by layout position, so a rebind at that position replaces the stale entry.
            viewsByPos.put(holder.getLayoutPosition(),holder.textView);
            // A bank_id row with no value gets index -1, so the bank dialog opens with nothing
            // preselected.
            if(item.getName().equals("bank_id")){
                //初始化银行
                if(StringUtils2.isEmpty(item.getValue())){
                    //先进来 没选银行
                    item.setSelectPosIndex(-1);
                }
            }
            // Set on every bind so the handler works with this bind's item.
            holder.textView.setClickHandler(message -> {
                return onFieldMessage(holder, item, message);
            });
        }else {
            holder.inputView.setVisibility(View.VISIBLE);
            holder.textView.setVisibility(View.GONE);
            viewsByPos.put(holder.getLayoutPosition(),holder.inputView);
            //输入框 1.hint（直接显示hint） 2.输入框内容
            if(StringUtils2.isNotEmpty(item.getPlaceHolder())){
                holder.inputView.setEditHint(item.getPlaceHolder(), holder.inputView.getResources().getColor(R.color.color_B5B9C5_or_666666));
            }
            if("branch_code".equals(item.getName())){
                AnalyticsTracker.logEvent2(holder.itemView.getContext(),"tw_card_add_enter_show");
            }
            // The tag is reset here because holders are reused; the editType branches below set it
            // again.
            holder.inputView.setInputTagText("");
            holder.inputView.setTitle(item.getTitle());

            // The last bind's watcher goes first, so the text set below can't reach its item.
            if(holder.textWatcher != null && holder.inputView.getEditText() != null){
                holder.inputView.getEditText().removeTextChangedListener(holder.textWatcher);
            }
            // Update-mode rows show the stored display name, and other rows show the raw value.
            if(Boolean.TRUE.equals(item.isUpdate())){
                holder.inputView.setEditInput(item.getShowInputName());
            }else {
                holder.inputView.setEditInput(item.getValue());
            }

            EditText editText = holder.inputView.getEditText();
            ImageView clearIcon = holder.inputView.getClearIcon();
            holder.inputView.setBottomLineVisible(true);
            // editType 0 is read-only, with no clear icon and no divider; only bank_account keeps
            // the "*" tag.
            if(item.getEditType() == 0){
                holder.inputView.disableInput();
                holder.inputView.setClearEnabled(false);
                holder.inputView.setBottomLineVisible(false);
                if("bank_account".equals(item.getName())){
                    holder.inputView.setInputTagText("*");
                } else {
                    holder.inputView.setInputTagText("");
                }
            }else if(item.getEditType() == 1){
                if(clearIcon != null){
                    pickerHolders.put(holder.getLayoutPosition(), new ClearableInput().setClearIconView(clearIcon).setInputEditText(editText));
                }
                holder.inputView.setClearEnabled(true);

                holder.inputView.setInputTagText("*");



                if(editText != null){
                    // The watcher writes to the item only while the field has focus, so text set
                    // by a bind on an unfocused field does not change item values.
                    TextWatcher textWatcher = new TextWatcher() {

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }
                        @Override
                        public void afterTextChanged(Editable s) {
                            if(editText.hasFocus()){
                                item.setValue(s.toString());
                            }
                            if(s.toString().trim().length() > 0 ){
                                holder.inputView.restoreLabel();
                            }
                            updateEmptyState();
                        }
                    };

                    // Kept on the holder so the next bind can detach it before setting new text.
                    holder.textWatcher = textWatcher;
                    // The watcher is attached only while the field has focus: at once if it
                    // already has focus, otherwise on focus gain. It is detached on focus loss.
                    if(editText.hasFocus()){
                        editText.addTextChangedListener(textWatcher);
                    }

                    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if(hasFocus){
                                editText.addTextChangedListener(textWatcher);
                                holder.inputView.setRemark(item.getRemark());
                            } else {
                                editText.removeTextChangedListener(textWatcher);
                            }
                            holder.inputView.updateFocusLine(hasFocus);

                            // Example: when focus moves to an input holding "123", its icon shows
                            // and every other registered icon hides; an empty focused input shows
                            // none.
                            for (Map.Entry<Integer, ClearableInput> entry : pickerHolders.entrySet()) {
                                if(entry.getValue() == null) continue;
                                if(!entry.getValue().getInputEditText().hasFocus()){
                                    entry.getValue().getClearIconView().setVisibility(View.GONE);
                                }else{
                                    if(!TextUtils.isEmpty(KeyboardUtil.getTrimmedText(entry.getValue().getInputEditText()))){
                                        entry.getValue().getClearIconView().setVisibility(View.VISIBLE);
                                    }else {
                                        entry.getValue().getClearIconView().setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    });
                }
                // 仅第一次遇到未填字段时弹键盘
                if (!keyboardShown && TextUtils.isEmpty(item.getValue())) {
                    final EditText et = holder.inputView.getEditText();
                    // If the keyboard is already visible, the flag stays false, so a later empty
                    // field can still raise it.
                    if (et != null && !KeyboardUtils.isKeyboardVisible(FormViewUtils.findActivityOf(et))) {
                        KeyboardUtils.showKeyboard(et);
                        keyboardShown = true;
                    }
                }
            }
        }

        // Every bind refreshes the submit state, so the state also reflects rows scrolled into
        // view.
        updateEmptyState();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull CardViewHolder holder, int position, @NonNull @NotNull List<Object> payloads) {
        // A payload bind only shows an error: the first payload is taken as the message string and
        // routed to the picker or input view, for example notifyItemChanged(pos, "Invalid
        // account").
        if(payloads.isEmpty()){
            onBindViewHolder(holder,position);
        }else {
            String errorMsg = (String) payloads.get(0);

            if(StringUtils2.isNotEmpty(errorMsg)){
                if(StringUtils2.isNotEmpty(errorMsg)){
                    if(holder.getItemViewType() == 2){
                        holder.textView.showErrorMessage(errorMsg);
                    } else {
                        holder.inputView.showError(errorMsg);
                    }
                }
            }
        }
    }

    @NonNull
    @NotNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cash_out_card, parent, false);
        CardViewHolder viewHolder = new CardViewHolder(inflate);
        return viewHolder;
    }

    /**
     * A null list is ignored; otherwise the list reference is taken as is, and hasPrefillInfo is
     * recomputed from it.
     */
    public void refreshData(List<CashOutAddCardObj> mList){
        if(mList != null){
            viewsByPos.clear();
            this.cardItems = mList;
            hasPrefillInfo = false;
            for (CashOutAddCardObj item : cardItems) {
                if(StringUtils2.isNotEmpty(item.getBankBranchJsonFile())){
                    hasPrefillInfo = true;
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return cardItems != null ? cardItems.size(): 0;
    }

    class CardViewHolder extends RecyclerView.ViewHolder{

        CashOutAddCardTextView textView;
        CashOutAddCardInputView inputView;
        /**
         * Last watcher attached on this holder, removed at the next bind.
         */
        TextWatcher textWatcher;

        public CardViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            inputView = itemView.findViewById(R.id.coadciv_input);
            textView = itemView.findViewById(R.id.coactv_arrow);
        }

    }

    public CardAddAdapter(){

    }

    /**
     * The list object itself is kept, so applyBankSelection later clears and refills the caller's
     * list.
     */
    public void setBankList(List<BankField> bankList1){
        bankList = bankList1;
    }

    public void setBranchAllBanks(List<BranchAllBank> branchAllBankObjs){
        branchAllBanks = branchAllBankObjs;
    }

    public interface OnItemClickListener{
        void onItemClick(CashOutAddCardObj bankCard);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        clickListener = itemClickListener;
    }

    /**
     * Sets the branch value passed to the next branch dialog.
     */
    public void setSearchWord(String searchWord){
        this.searchWord = searchWord;
    }
}
