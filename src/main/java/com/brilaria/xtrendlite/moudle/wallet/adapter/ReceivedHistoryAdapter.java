/*
 * A RecyclerView adapter that lists received credit records. Each row shows the type, a "+" total
 * coloured by status, a begin–end validity range and a second line that depends on status. The
 * adapter holds the list passed to its constructor, and updateItems clears or appends to that same
 * list before redrawing everything.
 */
package com.brilaria.xtrendlite.moudle.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.credit.CreditDetail;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import java.util.List;

public class ReceivedHistoryAdapter
    extends RecyclerView.Adapter<ReceivedHistoryAdapter.ReceivedViewHolder> {

  Context context;
  List<CreditDetail> items;

  public ReceivedHistoryAdapter(@NonNull Context context, @NonNull List<CreditDetail> objects) {
    this.context = context;
    this.items = objects;
  }

  @Override
  public void onBindViewHolder(@NonNull ReceivedViewHolder holder, int position) {
    CreditDetail item = items.get(position);
    holder.typeText.setText(item.getType());
    // The "+" sign is added for every status, including expired or fully used records.
    holder.totalText.setText("+" + CurrencyUtil.INSTANCE.formatAmountWithSymbol(context, DecimalUtils.formatAmount(item.getAmount())));
    // Statuses 1 and 2 make the total green. Every other status, including unknown ones, makes it
    // grey.
    if (item.getStatus() == 1
            || item.getStatus() == 2) {
      holder.totalText.setTextColor(context.getResources().getColor(R.color.app_main_green));

    } else {
      holder.totalText.setTextColor(context.getResources().getColor(R.color.color_9096BB_or_84888E));
    }
    // Both ends are formatted by DateUtils.formatDate and joined with a plain "-".
    holder.availTimeText.setText(
            DateUtils.formatDate(context, item.getBeginTime())
            + "-"
            + DateUtils.formatDate(context, item.getEndTime()));
    // The second line depends on status. 1 shows the available amount after a label. 2 shows fixed
    // text. 3 shows the expired amount. 4 shows the full amount with a suffix. Other statuses
    // clear it.
    if (item.getStatus() == 1) {
      holder.availableText.setText(context.getString(R.string.s8_87) + CurrencyUtil.INSTANCE.formatAmountWithSymbol(context, DecimalUtils.formatAmount(item.getAvailableAmount())));
    } else if (item.getStatus() == 2) {
      holder.availableText.setText(context.getString(R.string.s9_24));
    } else if (item.getStatus() == 3) {
      holder.availableText.setText(CurrencyUtil.INSTANCE.formatWithSymbolChoice(context, DecimalUtils.formatAmount(item.getExpireAmount()), R.string.s9_25,false));
    } else if (item.getStatus() == 4) {
      holder.availableText.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(DecimalUtils.formatAmount(item.getAmount())) + " " + context.getString(R.string.s13_391));
    } else {
      holder.availableText.setText("");
    }
  }

  @NonNull @Override public ReceivedViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    View view =
        LayoutInflater.from(context).inflate(R.layout.item_wallet_receivedhis, parent, false);

    return new ReceivedViewHolder(view);
  }

  /**
   * A null or empty list is ignored completely, even when refresh is true. For example, a refresh
   * that returns zero records leaves the old rows on screen. Otherwise refresh replaces the rows
   * and false appends to them.
   */
  public void updateItems(List<CreditDetail> walletReceivedList, boolean refresh) {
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

  /**
   * Looks up the four text views once per inflated row, so binding only sets text and colour.
   */
  class ReceivedViewHolder extends RecyclerView.ViewHolder {
    TextView typeText, totalText, availTimeText, availableText;

    public ReceivedViewHolder(View itemView) {
      super(itemView);
      typeText = itemView.findViewById(R.id.text_wallet_type);
      totalText = itemView.findViewById(R.id.text_wallet_total);
      availTimeText = itemView.findViewById(R.id.text_wallet_availtime);
      availableText = itemView.findViewById(R.id.text_wallet_availble);
    }
  }
}
