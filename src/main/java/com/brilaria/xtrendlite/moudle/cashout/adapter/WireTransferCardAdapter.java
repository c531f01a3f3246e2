/*
 * Shows wire-transfer bank accounts as a single-choice list, with selectedPosition naming the
 * chosen row (0 at first, -1 for none). The enabled flag grays every row at once. Each row click
 * toggles that index and redraws. Tapping the wallet area either passes the card to the modify
 * listener, when its update count is "0", or acts as a row click when the list is enabled.
 * getSelectedBank reads the index back for the caller.
 */
package com.brilaria.xtrendlite.moudle.cashout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutDetail.BankBranchInfo;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.util.List;

public class WireTransferCardAdapter extends ArrayAdapter<BankBranchInfo> {
    /**
     * The list handed to ArrayAdapter, so the add and clear methods change its count too.
     */
    List<BankBranchInfo> banks;
    Context context;
    boolean enabled = true;
    int selectedPosition = 0;
    private OnCardModifyListener modifyListener;

    public WireTransferCardAdapter(@NonNull Context context, int resource, @NonNull List<BankBranchInfo> objects) {
        super(context, resource, objects);
        banks = objects;
        this.context = context;
    }

    public void addBank(BankBranchInfo bankRow) {
        banks.add(bankRow);
        notifyDataSetChanged();
    }

    public void addBanks(List<BankBranchInfo> result) {
        banks.addAll(result);
        notifyDataSetChanged();
    }

    /**
     * selectedPosition is left as is, so once new banks are added the same index is selected
     * again.
     */
    public void clearBanks() {
        banks.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns null when selectedPosition is -1 or otherwise fails the index check, for example
     * after the list is cleared.
     */
    public BankBranchInfo getSelectedBank() {
        if (ListUtils.isValidIndex(banks, selectedPosition)) {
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
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_cashout_wiretransfer_card, null);
        }
        View line = convertView.findViewById(R.id.line_cashout_method);
        TextView bank_name = convertView.findViewById(R.id.tv_bankname);
        TextView bank_account = convertView.findViewById(R.id.tv_bankaccount);
        AppCompatImageView iv_wallet_can_update = convertView.findViewById(R.id.iv_wallet_can_update);
        View checkView = convertView.findViewById(R.id.checkView);
        View view_spilt_line = convertView.findViewById(R.id.view_spilt_line);
        View ll_wallet = convertView.findViewById(R.id.ll_wallet);
        BankBranchInfo bankBranchInfo = banks.get(position);
        // Without a branch name only the account is shown; bank_account gets the same text but is
        // hidden.
        if (StringUtils2.isNotEmpty(bankBranchInfo.getBranchName())) {
            bank_name.setText(bankBranchInfo.getBranchName() + "(" + bankBranchInfo.getBankAccount() + ")");
        } else {
            bank_name.setText(bankBranchInfo.getBankAccount());
        }
        bank_account.setText(bankBranchInfo.getBankAccount());
        bank_account.setVisibility(View.GONE);

        // The "0" check decides both the modify icon here and the wallet-area click below; the
        // analytics event fires on every bind of such a row, including redraws.
        if ("0".equals(bankBranchInfo.getUpdateCount())) {
            iv_wallet_can_update.setVisibility(View.VISIBLE);
            AnalyticsUtils.logEvent2(context, "iv_wallet_can_update");
        } else {
            iv_wallet_can_update.setVisibility(View.GONE);
        }
        // While disabled, every row draws unchecked and gray but selectedPosition keeps its value,
        // so the choice reappears once enabled again.
        if (enabled) {
            bank_name.setTextColor(context.getResources().getColor(R.color.color_252C58_or_F2F4F7));
            if (selectedPosition == position) {
                checkView.setBackgroundResource(R.drawable.ic_check_box_select_48);
                line.setSelected(true);
            } else {
                checkView.setBackgroundResource(R.drawable.ic_check_box_unselect_48);
                line.setSelected(false);
            }

        } else {
            checkView.setBackgroundResource(R.drawable.ic_check_box_unselect_48);
            bank_name.setTextColor(context.getResources().getColor(R.color.color_A7ACBA_or_84888E));
            line.setSelected(false);
        }
        line.setEnabled(enabled);
        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected row clears the choice to -1 and tapping another moves it,
                // so at most one row is selected.
                if (position == selectedPosition) {
                    selectedPosition = -1;
                } else {
                    selectedPosition = position;
                }
                notifyDataSetChanged();
            }
        });
        ll_wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With update count "0" and no listener set, the tap does nothing; otherwise the
                // tap is forwarded to the row only while the list is enabled.
                if ("0".equals(bankBranchInfo.getUpdateCount())) {
                    if (modifyListener != null) {

                        AnalyticsUtils.logEvent2(context, "tw_card_list_modify_click");

                        modifyListener.onCardModify(bankBranchInfo);
                    }
                } else if (enabled) {
                    line.performClick();
                }
            }
        });

        // The spacer is hidden only under the last row.
        convertView.findViewById(R.id.v_item_space).setVisibility(position != getCount() - 1 ? View.VISIBLE : View.GONE);

        return convertView;
    }


    public void setModifyListener(OnCardModifyListener onClickItemListener) {
        this.modifyListener = onClickItemListener;
    }


    public interface OnCardModifyListener {

        void onCardModify(BankBranchInfo bankBranchInfo);

    }


}
