/*
 * Renders a multi-select list of cash-out cards and decides which cards are picked to cover the
 * amount typed in the fragment's input field. Selection and disabling are kept as sets of list
 * indices. getView reads those sets to style each row, and handleItemClick, toggleSelection and
 * the select and disable helpers change them. A row click runs handleItemClick, which may clear or
 * refuse the selection. It then calls toggleSelection, which updates the set and calls
 * updateAmount to restyle the fragment's input and submit button against the selected total, and
 * finally the listener receives the chosen cards. Cards whose confirm status is "0" open the
 * address confirmation screen when their name or wallet area is tapped.
 */
package com.brilaria.xtrendlite.moudle.cashout.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.click.DebouncedClickListener;
import app.prefs.LogUtil2;
import com.bumptech.glide.Glide;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.cashout.act.CashOutAct;
import com.brilaria.xtrendlite.moudle.cashout.act.EncryptionConfirmAddressAct;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutMethod.CashoutBankCard;
import com.brilaria.xtrendlite.moudle.cashout.event.BankCardSelection;
import com.brilaria.xtrendlite.moudle.cashout.frag.CashOutFragment;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.ViewUtils3;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CreditCardMethodAdapter extends ArrayAdapter<CashoutBankCard> {
    int selectedIndex = -1;

    private OnSelectionChangedListener callBack;

    /**
     * The hosting activity; its selectedCardId, cardList, card_balance and toast helper are read
     * during binding and clicks.
     */
    CashOutAct activity;

    /**
     * Fragment whose input field, tips text and submit button this adapter reads and restyles
     * directly.
     */
    CashOutFragment fragment;

    /**
     * Holds indices into items, not card ids, so they match the same cards only while the list
     * order is unchanged; setItems and addItem leave this set as it is.
     */
    HashSet<Integer> selectedPositions = new HashSet<>();

    /**
     * Indices drawn grayed and disabled in getView, applied after every other styling so they
     * override it.
     */
    HashSet<Integer> disabledPositions = new HashSet<>();

    /**
     * The same list handed to ArrayAdapter, so adding or clearing here changes the adapter's count
     * as well.
     */
    List<CashoutBankCard> items;

    public CreditCardMethodAdapter(@NonNull CashOutAct context, CashOutFragment fragment, int resource, @NonNull List<CashoutBankCard> objects) {
        super(context, resource, objects);
        items = objects;
        this.activity = context;
        this.fragment = fragment;
    }

    /**
     * Appending keeps existing indices, so the selected and disabled sets still point at the same
     * cards.
     */
    public void addItem(CashoutBankCard bankRow) {
        items.add(bankRow);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents in place rather than the reference, keeping the list shared with
     * ArrayAdapter; selected and disabled indices are kept and now refer to whatever sits at those
     * positions in the new list.
     */
    public void setItems(List<CashoutBankCard> result) {
        LogUtil2.error("CashOutCreditCardMethodAdapter", "objects====" + result.size());
        items.clear();
        items.addAll(result);
        notifyDataSetChanged();
    }

    /**
     * There are three outcomes. A selected total below the amount shows the error tip and red text
     * and disables and hides submit. A covered positive amount restores normal colors and enables
     * submit. Otherwise submit is just disabled. For example, total 80 with amount 100 gives the
     * error, total 150 with amount 100 enables submit, and amount 0 with total 0 falls to the last
     * branch because 0 < 0 is false.
     */
    public void updateAmount(double amount) {

        if (getSelectedTotal() < amount) {
            fragment.tvInputTips.setVisibility(View.VISIBLE);
            fragment.tvInputTips.setText(R.string.s11_273);
            fragment.lineInputMoney.setBackgroundResource(R.drawable.bg_cashout_inputerror);
            fragment.tvDollar.setTextColor(this.getContext().getResources().getColor(R.color.app_errortips));
            fragment.edInputMoney.setTextColor(this.getContext().getResources().getColor(R.color.app_errortips));
            fragment.btnSubmit.setEnabled(false);
            fragment.setSubmitVisible(false);
        } else if (amount > 0) {
            fragment.lineInputMoney.setBackgroundResource(R.drawable.bg_cashin_moneyinput);
            fragment.tvInputTips.setVisibility(View.GONE);
            fragment.tvDollar.setTextColor(this.getContext().getResources().getColor(R.color.color_252C58_or_F2F4F7));
            fragment.edInputMoney.setTextColor(this.getContext().getResources().getColor(R.color.color_252C58_or_F2F4F7));
            fragment.btnSubmit.setEnabled(true);
            fragment.btnSubmit.setClickable(true);
        } else {
            fragment.btnSubmit.setEnabled(false);
        }
        // Rebinds rows so the check boxes reflect any selection change made before this call.
        notifyDataSetChanged();
    }

    public void clearDisabled() {
        disabledPositions.clear();
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_cashout_creditcard_method, null);
        }
        View line = ViewUtils3.findViewCached(convertView, R.id.line_cashout_method);
        TextView bank_name = ViewUtils3.findViewCached(convertView, R.id.tv_bankname);
        View checkView = ViewUtils3.findViewCached(convertView, R.id.checkView);
        TextView text_limitamout_title = ViewUtils3.findViewCached(convertView, R.id.text_limitamout);
        TextView text_limitamout = ViewUtils3.findViewCached(convertView, R.id.tv_card_limitamout);
        ImageView img = ViewUtils3.findViewCached(convertView, R.id.img_bank);
        View view = ViewUtils3.findViewCached(convertView, R.id.view_spilt_line);
        ImageView iv_wallet_un_confirm = ViewUtils3.findViewCached(convertView, R.id.iv_wallet_un_confirm);
        View ll_wallet = ViewUtils3.findViewCached(convertView, R.id.ll_wallet);
        View ll_bank_info = ViewUtils3.findViewCached(convertView, R.id.ll_bank_info);
        TextView tv_address_confirm_status = ViewUtils3.findViewCached(convertView, R.id.tv_address_confirm_status);
        CashoutBankCard creditCard = items.get(position);

        text_limitamout_title.setText(activity.getResources().getString(R.string.s11_140) + ":");
        // The card already chosen in the activity skips the audit-status checks and is styled only
        // by selection and balance.
        if (creditCard.getCardId() != activity.selectedCardId) {
            // Audit status 1 and 3 replace the balance with a status text and disable the row
            // instead of showing the check state.
            if (creditCard.getAuditStatus() == 1) {
                text_limitamout_title.setVisibility(View.GONE);
                text_limitamout.setTextColor(activity.getResources().getColor(R.color.color_9096BB_or_84888E));
                bank_name.setTextColor(activity.getResources().getColor(R.color.color_252C58_or_F2F4F7));

                text_limitamout.setText(activity.getString(R.string.s11_257));
                line.setEnabled(false);
                checkView.setBackgroundResource(R.drawable.common_gray_24_24_prohibit);
            } else if (creditCard.getAuditStatus() == 3) {
                text_limitamout_title.setVisibility(View.GONE);
                text_limitamout.setTextColor(activity.getResources().getColor(R.color.color_F42855));
                bank_name.setTextColor(activity.getResources().getColor(R.color.color_252C58_or_F2F4F7));

                text_limitamout.setText(activity.getString(R.string.s10_134));
                line.setEnabled(false);
                checkView.setBackgroundResource(R.drawable.ic_check_box_unenable_48);
            } else {
                text_limitamout_title.setVisibility(View.VISIBLE);
                //选中的
                if (selectedPositions.contains(position)) {
                    checkView.setBackgroundResource(R.drawable.ic_check_box_select_48);
                    line.setSelected(true);

                } else {
                    checkView.setBackgroundResource(R.drawable.ic_check_box_unselect_48);
                    line.setSelected(false);
                }


                // A balance that is missing or unparsable counts as 0 here, and a balance of zero
                // or less replaces the check icon with the prohibited one and disables the row.
                if (NumberUtils.parseDouble(creditCard.getBalance(), 0) <= 0) {
                    text_limitamout.setTextColor(activity.getResources().getColor(R.color.color_A7ACBA_or_84888E));
                    checkView.setBackgroundResource(R.drawable.common_gray_24_24_prohibit);
                    line.setEnabled(false);
                    bank_name.setTextColor(activity.getResources().getColor(R.color.color_A7ACBA_or_84888E));
                } else {
                    text_limitamout.setTextColor(activity.getResources().getColor(R.color.color_252C58_or_F2F4F7));
                    line.setEnabled(true);
                    bank_name.setTextColor(activity.getResources().getColor(R.color.color_252C58_or_F2F4F7));
                }
                text_limitamout.setText(CurrencyUtil.INSTANCE.formatAmountWithSecondarySymbol(activity, creditCard.getBalance()));

            }
        } else {
            text_limitamout_title.setVisibility(View.VISIBLE);
            //选中的
            if (selectedPositions.contains(position)) {
                checkView.setBackgroundResource(R.drawable.ic_check_box_select_48);
                line.setSelected(true);

            } else {
                checkView.setBackgroundResource(R.drawable.ic_check_box_unselect_48);
                line.setSelected(false);
            }


            if (NumberUtils.parseDouble(creditCard.getBalance(), 0) <= 0) {
                text_limitamout.setTextColor(activity.getResources().getColor(R.color.color_A7ACBA_or_84888E));
                checkView.setBackgroundResource(R.drawable.common_gray_24_24_prohibit);
                line.setEnabled(false);
                bank_name.setTextColor(activity.getResources().getColor(R.color.color_A7ACBA_or_84888E));
            } else {
                text_limitamout.setTextColor(activity.getResources().getColor(R.color.color_252C58_or_F2F4F7));
                line.setEnabled(true);
                bank_name.setTextColor(activity.getResources().getColor(R.color.color_252C58_or_F2F4F7));
            }
            text_limitamout.setText(CurrencyUtil.INSTANCE.formatAmountWithSecondarySymbol(activity, creditCard.getBalance()));
        }


        Glide.with(activity).load(creditCard.getPic()).into(img);

        // Runs last so a disabled index wins over the selected look and the enabled state set
        // above.
        if (disabledPositions.contains(position)) {
            text_limitamout.setTextColor(activity.getResources().getColor(R.color.color_A7ACBA_or_84888E));
            checkView.setBackgroundResource(R.drawable.ic_check_box_unselect_48);
            line.setEnabled(false);
            bank_name.setTextColor(activity.getResources().getColor(R.color.color_A7ACBA_or_84888E));
        }

        // The lambda captures this position, and handleItemClick looks the card up in the sets by
        // that index.
        line.setOnClickListener(v -> handleItemClick(creditCard, position, v));
        // Stays null for confirmed cards; passing null below removes any confirm listener a
        // recycled row still carries.
        ConfirmAddressClickListener onClickListener = null;
        tv_address_confirm_status.setVisibility(View.GONE);
        // The status is compared after null-to-empty and trim, so " 0 " counts as unconfirmed
        // while null does not.
        if ("0".equals(StringUtils2.nullToEmpty(creditCard.getConfirmStatus()).trim())) {
            iv_wallet_un_confirm.setVisibility(View.VISIBLE);
            tv_address_confirm_status.setVisibility(View.VISIBLE);

            // Reads the string through the top activity's resources rather than this adapter's
            // context.
            String address_need_to_confirm = "(" + BaseActivity.getTopActivity().getResources().getString(R.string.s11_341) + ")";
            tv_address_confirm_status.setText(address_need_to_confirm);
            bank_name.setText(StringUtils2.nullToEmpty(creditCard.getCardName()));
            onClickListener = new ConfirmAddressClickListener(creditCard);
        } else {
            iv_wallet_un_confirm.setVisibility(View.INVISIBLE);
            bank_name.setText(creditCard.getCardName() + "(" + creditCard.getBankCard() + ")");
        }

        ll_wallet.setOnClickListener(onClickListener);

        bank_name.setOnClickListener(onClickListener);
        ll_bank_info.setOnClickListener(onClickListener);
        tv_address_confirm_status.setOnClickListener(onClickListener);
        return convertView;
    }

    /**
     * Static, so it holds only the card and not the adapter; the status is checked again at click
     * time, and the launch passes the card id as a one-element string array.
     */
    private static final class ConfirmAddressClickListener extends DebouncedClickListener {
        private final CashoutBankCard creditCard;

        public ConfirmAddressClickListener(CashoutBankCard bankRow) {
            this.creditCard = bankRow;
        }

        @Override
        public void onDebouncedClick(View v) {
            if ("0".equals(StringUtils2.nullToEmpty(creditCard.getConfirmStatus()).trim())) {
                //未确认跳转收款地址页面
                EncryptionConfirmAddressAct.launch(BaseActivity.getTopActivity(), new String[]{String.valueOf(creditCard.getCardId())}, false);
            }
        }
    }

    /**
     * Walks items in index order, so the result follows list order however the set was filled; an
     * exception yields null instead of a list.
     */
    public List<CashoutBankCard> getSelectedItems() {
        try {
            ArrayList<CashoutBankCard> results = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                if (selectedPositions.contains(i)) {
                    results.add(items.get(i));
                }
            }
            return results;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Re-reads the selection on every iteration, and a balance that fails to parse counts as 0.
     * For example, selected balances "50", "abc" and "30" give 80.
     */
    public double getSelectedTotal() {
        double results = 0;
        for (int i = 0; i < getSelectedItems().size(); i++) {
            double nowbalance = NumberUtils.parseDouble(getSelectedItems().get(i).getBalance(), 0.0);
            if ((nowbalance) != 0) {
                results = results + nowbalance;
            }
        }
        return results;
    }

    /**
     * Builds the list in the set's iteration order, which need not match list order, and sends
     * nothing when no listener is set or items is empty.
     */
    public void notifyCallback(boolean showErrMessage) {
        if (callBack != null && !ListUtils.isEmpty(items)) {
            List<CashoutBankCard> cards = new ArrayList<>();
            for (Integer pos : selectedPositions) {
                cards.add(items.get(pos));
            }
            this.callBack.onSelectionChanged(cards, showErrMessage);
        }
    }

    /**
     * Disables cards with isEwallet 3 but only fills the set; a redraw must be triggered elsewhere
     * for the change to show.
     */
    public void disableUnconfirmed() {
        disabledPositions.clear();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getIsEwallet() == 3) {
                disabledPositions.add(i);
            }
        }
    }

    /**
     * Like disableUnconfirmed, this requests no redraw.
     */
    public void disableAll() {
        disabledPositions.clear();
        for (int i = 0; i < items.size(); i++) {
            disabledPositions.add(i);
        }
    }

    /**
     * Picks every card with a positive balance that is not isEwallet 3, dropping any previous
     * selection; no redraw is requested.
     */
    public void selectValid() {
        selectedPositions.clear();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getIsEwallet() == 3 || (NumberUtils.parseDouble(items.get(i).getBalance(), 0.0)) <= 0) {
                continue;
            }
            selectedPositions.add(i);
        }
    }

    /**
     * Same as selectValid but ignores isEwallet, selecting every card with a positive balance.
     */
    public void selectWithBalance() {
        selectedPositions.clear();
        for (int i = 0; i < items.size(); i++) {
            if ((NumberUtils.parseDouble(items.get(i).getBalance(), 0.0)) <= 0) {
                continue;
            }
            selectedPositions.add(i);
        }
    }

    /**
     * With isDefaultSelectFirstCard the card can only be added, never removed. Otherwise a
     * selected card is removed and an unselected one is added when its balance is positive.
     */
    public void toggleSelection(int position, boolean isDefaultSelectFirstCard) {

        if (isDefaultSelectFirstCard) {
            if (NumberUtils.parseDouble(items.get(position).getBalance(), 0.0) <= 0) {
                //nothing to do
            } else {
                selectedPositions.add(position);
            }
        } else {
            if (selectedPositions.contains(position)) {
                selectedPositions.remove(position);
            } else {
                if (NumberUtils.parseDouble(items.get(position).getBalance(), 0.0) <= 0) {
                    //nothing to do
                } else {
                    selectedPositions.add(position);
                }
            }
        }
        // Revalidates against the current input text before submit visibility is set, since
        // updateAmount may hide submit on error.
        updateAmount(NumberUtils.parseDouble(fragment.edInputMoney.getText().toString(), 0.0));

        // Overrides whatever updateAmount set, so submit ends up visible only with two or more
        // selected cards.
        fragment.setSubmitVisible(selectedPositions.size() > 1);

        notifyDataSetChanged();
    }

    /**
     * The order matters: guards, the event, possible clearing, the refuse check, the toggle,
     * trimming and the callback. The early returns skip the callback entirely.
     */
    private void handleItemClick(CashoutBankCard creditCard, int position, View v) {
        double nowbalance = NumberUtils.parseDouble(creditCard.getBalance(), 0.0);
        // Cards with no positive balance ignore clicks, matching their disabled look.
        if (nowbalance <= 0) {
            return;
        }
        // When the activity holds a single card that is the only one selected and an amount is
        // entered, the click is ignored so the card stays selected.
        if (selectedPositions.contains(position) && selectedPositions.size() == 1 && activity.cardList.size() == 1 && !StringUtils2.isEmpty(fragment.edInputMoney.getText().toString())) {
            return;
        }

        LogUtil2.error("CashOutCreditCardSelectEvent", "CashOutCreditCardSelectEvent===" + creditCard.getBalance());
        // Posted for every click that passes the guards, even if the selection is refused below.
        EventBus.getDefault().post(new BankCardSelection(creditCard, false));

        double totalAmount = NumberUtils.parseDouble(fragment.edInputMoney.getText().toString(), 0.0);

        // Captured before any clearing; the refuse check further down uses this earlier total.
        double selectedAmount = getSelectedTotal();

        // A clicked card that covers the amount alone usually replaces the selection. Take
        // card_balance 500, amount 100, nothing selected and a clicked card of 150 that is not
        // isEwallet 3: 500 - 0 >= 100 and the card is unselected, so the selection is cleared and
        // the toggle below selects just this card.
        if (activity.card_balance > 0) {

            if (nowbalance != 0) {

                //点击的卡片余额 >= 提现金额
                if (nowbalance >= totalAmount && creditCard.getIsEwallet() != 3) {

                    if (activity.card_balance - getSelectedTotal() >= totalAmount) {
                        if (nowbalance >= totalAmount && !selectedPositions.contains(position)) {
                            clearSelection();
                        }
                    } else {
                        // Clearing also drops the clicked card if it was selected, and the toggle
                        // below adds it back, so it ends up selected alone.
                        clearSelection();
                    }
                }
            }
        } else {
            if (nowbalance != 0) {
                //点击的卡片余额 >= 提现金额
                if (nowbalance >= totalAmount) {
                    // Without a positive card_balance, any clicked card that covers the amount
                    // clears the rest.
                    clearSelection();

                }
            }
        }

        //selectedPositions.contains(position) 代表自己当前点击的是已选中的
        if (!selectedPositions.contains(position)) {

            //说明已经选过卡
            if (selectedPositions.size() >= 1) {

                // Adding a card smaller than the amount to a selection that already covers it has
                // two outcomes. When the card at index 1 covers the amount and is not isEwallet 3,
                // the selection is cleared and only the clicked card is selected. Otherwise the
                // click is refused with a toast unless some selected card has isEwallet 3.
                if (selectedAmount >= totalAmount && nowbalance < totalAmount) {
                    if (items.size() > 1 && items.get(1).getIsEwallet() != 3 && NumberUtils.parseDouble(items.get(1).getBalance(), 0.0) >= totalAmount) {
                        clearSelection();
                    } else {

                        boolean mCanSelect = false;
                        for (int i = 0; i < getSelectedItems().size(); i++) {
                            if (getSelectedItems().get(i).getIsEwallet() == 3) {
                                mCanSelect = true;
                                break;
                            }
                        }
                        if (!mCanSelect) {
                            activity.showToastRes(R.string.s11_274);
                            // The refused click returns before toggleSelection, so submit is set
                            // enabled here directly.
                            fragment.btnSubmit.setEnabled(true);
                            fragment.btnSubmit.setClickable(true);
                            return;
                        }

                    }
                }
            }
        }

        toggleSelection(position, false);
        // Disables submit while the tips text is visible and shows anything other than the s11_123
        // string.
        if (fragment.tvInputTips.getVisibility() == View.VISIBLE && !fragment.tvInputTips.getText().toString().equals(fragment.getString(R.string.s11_123))) {
            fragment.btnSubmit.setEnabled(false);
        }
        //只保留按顺序累加后刚好覆盖提现金额的已选卡片
        List<Integer> stepPositions = new ArrayList<>();
        double total = 0.0;
        // With more than two cards selected and a surplus, keeps only the leading selected cards
        // in list order until their sum reaches the amount. For amount 100 with balances 40, 50,
        // 30 and 20 at indices 0, 2, 3 and 5, the sum is 140; the walk stops at 120 after index 3,
        // leaving {0, 2, 3}.
        if (getSelectedTotal() > totalAmount) {
            if (selectedPositions.size() > 2) {

                for (int i = 0; i < items.size(); i++) {
                    if (selectedPositions.contains(i)) {
                        total += NumberUtils.parseDouble(items.get(i).getBalance(), 0.0);
                        stepPositions.add(i);
                        if (total >= totalAmount) {
                            break;
                        }
                    }
                }
                selectedPositions.clear();
                for (int i = 0; i < stepPositions.size(); i++) {
                    selectedPositions.add(stepPositions.get(i));
                }

            }
        }
        notifyDataSetChanged();
        // The listener always receives false from this path.
        notifyCallback(false);

    }

    public List<CashoutBankCard> getItems() {
        return items;
    }

    public HashSet<Integer> getDisabledPositions() {
        return disabledPositions;
    }

    /**
     * Returns the live set, so changes made by callers affect rendering and clicks directly.
     */
    public HashSet<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    /**
     * Returns this so the call can be chained.
     */
    public CreditCardMethodAdapter setCallBack(OnSelectionChangedListener callBack) {
        this.callBack = callBack;
        return this;
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(List<CashoutBankCard> selectedCards, boolean showErrMessage);
    }
}
