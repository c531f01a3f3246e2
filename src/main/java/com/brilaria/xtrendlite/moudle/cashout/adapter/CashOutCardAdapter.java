/*
 * Drives a card-entry form in a RecyclerView in which each CashOutAddCardObj becomes one row, and
 * the item's edit type chooses the row type. Type 2 is a picker that opens a bank selection
 * dialog, type 0 a read-only text row, and type 1 an editable field. Typed or picked values are
 * written back into the item objects, so the list given to refreshData also holds the form's
 * state, and onChangedListener is notified after each change so the host can react. A partial bind
 * whose payload is a String shows that string as an error on picker rows. focusShown is set once
 * the keyboard has been opened for an empty editable field, and that block is skipped afterwards.
 */
package com.brilaria.xtrendlite.moudle.cashout.adapter;

import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.cashout.entiy.BankField;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashOutAddCardObj;
import com.brilaria.xtrendlite.moudle.cashout.util.BankSelectDialog2;
import com.brilaria.xtrendlite.tools.FormViewUtils;
import com.brilaria.xtrendlite.tools.KeyboardUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.view.CashOutAddCardInputEditView;
import com.brilaria.xtrendlite.view.CashOutAddCardTextView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CashOutCardAdapter extends RecyclerView.Adapter<CashOutCardAdapter.CardViewHolder> {
    /**
     * refreshData replaces this list with the caller's own list without copying it, so values
     * entered in the rows end up in the caller's objects.
     */
    List<CashOutAddCardObj> items = new ArrayList<>();
    BankField selectedCard = null;
    private OnChangedListener onChangedListener;
    private boolean focusShown = false;


    @Override
    public int getItemViewType(int position) {
        // A null item reports view type 0.
        if (items != null) {
            if (items.get(position) != null) {
                return items.get(position).getEditType();
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull CardViewHolder holder, int position) {
        CashOutAddCardObj cardObject = items.get(position);
        // Both views come from the same layout, and the view type only decides which of the two is
        // visible.
        if (holder.getItemViewType() == 2) {
            holder.inputView.setVisibility(View.GONE);
            holder.arrowView.setVisibility(View.VISIBLE);
            if (cardObject.isRequired() == 1) {
                holder.arrowView.setTitleMust(cardObject.getTitle());
            } else {
                holder.arrowView.setTitle(cardObject.getTitle());
            }
            holder.arrowView.setEditInput(cardObject.getValue());
            // A bind resets the remembered choice to -1 only while the row has no value, so a
            // bank already picked stays preselected in the dialog.
            if (TextUtils.isEmpty(cardObject.getValue())) {
                cardObject.setSelectPosIndex(-1);
            }
            // Before opening the dialog the handler hides the keyboard and clears any earlier
            // error. No dialog opens when the item has no bank options, and the handler returns
            // false either way.
            holder.arrowView.setClickHandler(it -> {
                KeyboardUtils.hideSoftInput(holder.arrowView);
                holder.arrowView.clearError();
                if(cardObject.getBankFileds()!=null&&!cardObject.getBankFileds().isEmpty()) {
                    // The dialog receives the stored index so it can mark the bank chosen earlier;
                    // -1 means nothing is marked.
                    BankSelectDialog2 dialog = new BankSelectDialog2(holder.arrowView.getContext(), cardObject.getBankFileds(), cardObject.getSelectPosIndex(), cardObject.getCheckBoxTitle());
                    dialog.setListener(it1 -> {
                        // selectedCard is shared by the whole adapter, so it holds the last bank
                        // chosen in any picker row.
                        selectedCard = it1;
                        if (selectedCard != null) {
                            holder.arrowView.setEditInput(selectedCard.getName());
                            // The row displays the bank's name, while the item keeps the bank's
                            // value as a string together with the dialog's selected index.
                            cardObject.setValue("" + selectedCard.getValue());
                            cardObject.setSelectPosIndex(dialog.getSelectPos());
                            if (onChangedListener != null) onChangedListener.onChanged();
                        }
                    });
                    dialog.show();
                }
                return false;
            });
        } else {
            holder.inputView.setVisibility(View.VISIBLE);
            holder.arrowView.setVisibility(View.GONE);
            if (StringUtils2.isNotEmpty(cardObject.getPlaceHolder())) {
                holder.inputView.setHint(cardObject.getPlaceHolder());
            }
            holder.inputView.setValue(cardObject.getValue());
            // Type 0 makes the field read-only and always uses the plain title, whatever
            // isRequired returns.
            if(cardObject.getEditType() == 0){
                holder.inputView.setEnabledEdit(false);
                holder.inputView.setTitle(cardObject.getTitle());
            } else if (cardObject.getEditType() == 1) {
                // For editable rows the keyboard is opened on every bind when it is not already
                // visible, whatever the value of focusShown.
                if(!KeyboardUtils.isKeyboardVisible(FormViewUtils.findActivityOf(holder.inputView))){
                    KeyboardUtils.showKeyboard(holder.inputView.getInputEdit());
                }
                holder.inputView.setCardLimitSize(cardObject.getCardLimitSize());
                if (cardObject.isRequired() == 1) {
                    holder.inputView.setTitleMust(cardObject.getTitle());
                } else {
                    holder.inputView.setTitle(cardObject.getTitle());
                }
                if (holder.inputView != null) {
                    holder.inputView.setEnabledEdit(true);
                    // A fast limit of 1 accepts only ASCII digits and letters. Overriding
                    // getInputType keeps a text keyboard instead of the numeric one
                    // DigitsKeyListener would give. Any other value sets plain text input.
                    if (cardObject.getFastLimitInput() == 1) {
                        holder.inputView.getInputEdit().setKeyListener(new DigitsKeyListener() {
                            @Override
                            public int getInputType() {
                                return InputType.TYPE_CLASS_TEXT;
                            }

                            @Override
                            protected char[] getAcceptedChars() {
                                return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
                            }
                        });
                    } else {
                        holder.inputView.getInputEdit().setInputType(InputType.TYPE_CLASS_TEXT);
                    }

                    // onValueChanged writes the text into the item of this bind, and onChanged
                    // forwards the change to the host listener.
                    holder.inputView.setAfterTextChangedListener(new CashOutAddCardInputEditView.InputChangeListener() {
                        @Override
                        public void onChanged() {
                            if (onChangedListener != null) onChangedListener.onChanged();
                        }

                        @Override
                        public void onValueChanged(String value) {
                            cardObject.setValue(value);
                        }
                    });
                }

                if (!focusShown) {
                    String originalValue = cardObject.getValue();
                    if (TextUtils.isEmpty(originalValue)) {
                        if(!KeyboardUtils.isKeyboardVisible(FormViewUtils.findActivityOf(holder.inputView))){
                            KeyboardUtils.showKeyboard(holder.inputView.getInputEdit());
                            focusShown = true;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull CardViewHolder holder, int position, @NonNull @NotNull List<Object> payloads) {
        // The superclass version of this method calls the two-argument bind, so a partial bind
        // also runs the full bind before the payload is handled.
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read, and it must be a String; rows other than pickers
            // ignore it.
            String field = (String) payloads.get(0);
            if(StringUtils2.isNotEmpty(field)){
                if (StringUtils2.isNotEmpty(field) && holder.getItemViewType() == 2) {
                    holder.arrowView.showErrorMessage(field);
                }
            }
        }
    }

    @NotNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cash_out_card_fast, parent, false);
        return new CardViewHolder(itemView);
    }

    class CardViewHolder extends RecyclerView.ViewHolder {
        CashOutAddCardTextView arrowView;
        CashOutAddCardInputEditView inputView;

        public CardViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            arrowView = itemView.findViewById(R.id.coactv_arrow);
            inputView = itemView.findViewById(R.id.input_edit_card);
        }
    }

    /**
     * A null list is ignored, and the current rows stay.
     */
    public void refreshData(List<CashOutAddCardObj> mList) {
        if (mList != null) {
            this.items = mList;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    /**
     * Only one listener is held, so setting another replaces the previous one.
     */
    public void setChangeListener(OnChangedListener editTextChangedListener) {
        this.onChangedListener = editTextChangedListener;
    }

    public interface OnChangedListener {
        void onChanged();
    }
}
