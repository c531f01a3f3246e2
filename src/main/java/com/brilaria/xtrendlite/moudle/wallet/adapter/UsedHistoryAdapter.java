/*
 * A RecyclerView adapter that lists credit usage records. Each row shows a description, the used
 * amount with a "-" sign, the time of use and a profit/loss figure that is never shown as
 * negative. Like the received adapter, it mutates the caller's list in place through updateItems.
 */
package com.brilaria.xtrendlite.moudle.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.credit.CreditUsageRecord;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import java.util.List;

public class UsedHistoryAdapter
    extends RecyclerView.Adapter<UsedHistoryAdapter.UsedViewHolder> {

  Context context;
  List<CreditUsageRecord> items;

  public UsedHistoryAdapter(@NonNull Context context, @NonNull List<CreditUsageRecord> objects) {
    this.context = context;
    this.items = objects;
  }

  @Override
  public void onBindViewHolder(@NonNull UsedViewHolder holder, int position) {
    CreditUsageRecord item = items.get(position);
    // buyType and contactCode are separated by a space, but remark is appended directly after
    // contactCode.
    holder.tradeProText.setText("" + item.getBuyType() + " "+ item.getContactCode() + item.getRemark() );
    holder.usedCountText.setText("-" +CurrencyUtil.INSTANCE.formatAmountWithSymbol(context, DecimalUtils.formatAmount(item.getUsedAmount())) );
    holder.usedDateText.setText(DateUtils.formatDateTime(context, item.getUseTime()));

    // A literal "-" shows a fixed string. Any other value is parsed as a double, and a non-numeric
    // value throws NumberFormatException. For example, "-3.5" or "0" displays the symbol with 0,
    // while "12" displays "+" and the formatted 12.
    if ("-".equals(item.getProfitLoss()))
      holder.floatPlText.setText(context.getResources().getString(R.string.s9_211));
    else if (Double.parseDouble(NumberUtils.valueOrDefault(item.getProfitLoss(), "0")) <= 0) {
      holder.floatPlText.setText(CurrencyUtil.INSTANCE.formatAmountWithSymbol(context, "0"));
    } else {
      holder.floatPlText.setText("+" + CurrencyUtil.INSTANCE.formatAmountWithSymbol(context, DecimalUtils.formatAmount(item.getProfitLoss())));
    }
  }

  @NonNull @Override public UsedViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_wallet_usedhis, parent, false);
    return new UsedViewHolder(view);
  }

  /**
   * Same rule as the received adapter: a null or empty list changes nothing, even on refresh.
   * Otherwise refresh replaces the rows and false appends.
   */
  public void updateItems(List<CreditUsageRecord> walletReceivedList, boolean refresh) {
    if (walletReceivedList != null && walletReceivedList.size() != 0) {
      if (refresh) {
        items.clear();
      }
      items.addAll(walletReceivedList);
      notifyDataSetChanged();
    }
  }

  @Override public int getItemCount() {
    return items.size();
  }

  class UsedViewHolder extends RecyclerView.ViewHolder {
    TextView tradeProText, usedCountText, usedDateText, floatPlText;

    public UsedViewHolder(View itemView) {
      super(itemView);

      tradeProText = itemView.findViewById(R.id.text_wallet_tradepro);
      usedCountText = itemView.findViewById(R.id.text_wallet_usedcount);
      usedDateText = itemView.findViewById(R.id.text_wallet_useddate);
      floatPlText = itemView.findViewById(R.id.text_wallet_floatpl);
    }
  }
}
