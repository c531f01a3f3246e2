/*
 * Shows a list of integer amounts as currency-formatted labels, using one of two item layouts
 * chosen by the isHomeQuick flag given at construction. A tap on an item passes the amount as a
 * string to the OnAmountClickListener and logs an event named after the item's position. The
 * currency symbol is read from AppSettings once, in the constructor. The overrides give
 * BaseRecyclerAdapter the content count, the items and the holders.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;

import java.util.List;

public class AmountChooseAdapter extends BaseRecyclerAdapter {
    List<Integer> data;
    Context context;
    /**
     * This symbol is read only in the constructors; setData does not read it again.
     */
    String currency;

    /**
     * This constructor leaves isHomeQuick false, so the item_add_simulation_amount_choose layout
     * is used.
     */
    public AmountChooseAdapter(Context context, List<Integer> data) {
        this.context = context;
        this.data = data;
        currency = AppSettings.getInstance().getCurrencySymbol();
    }

    /**
     * The list is stored as given and every row is rebound.
     */
    public void setData(List<Integer> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
       // Holders of any other type are left unbound.
       if (holder instanceof AmountViewHolder) {
           AmountViewHolder vh = (AmountViewHolder) holder;
           // The amount is held in a local so that the click listener reports the value of this
           // row.
           int amount = data.get(position);
           vh.label.setText(CurrencyUtil.INSTANCE.formatSignedAmount(currency, String.valueOf(amount)));
           vh.itemView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
                   if(clickListener!=null){
                       clickListener.onAmountClick(String.valueOf(amount));
                       // The event name uses a 1-based position, so a tap on the third item logs
                       // "hot_money3_deposit"; nothing is logged when no listener is set.
                       AnalyticsUtils.logEvent2(context, "hot_money"+(position+1)+"_deposit");
                   }
               }
           });
       }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // isHomeQuick is set only by the three-argument constructor, so the layout choice is fixed
        // for the adapter's life.
        if (isHomeQuick) {
            View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_add_simulation_amount_choose, parent, false);
            return new AmountViewHolder(view);
        } else {
            View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_simulation_amount_choose, parent, false);
            return new AmountViewHolder(view);
        }
    }

    @Override
    public int getContentItemCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    class AmountViewHolder extends RecyclerView.ViewHolder {
        private TextView label;
        private View root;

        public AmountViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.ll_root);
            label = itemView.findViewById(R.id.btn_text);
        }
    }

    boolean isHomeQuick;


    public AmountChooseAdapter(Context context, List<Integer> data, boolean isHomeQuick) {
        this.context = context;
        this.data = data;
        this.isHomeQuick = isHomeQuick;
        currency = AppSettings.getInstance().getCurrencySymbol();
    }


    public void setClickListener(OnAmountClickListener myClick) {
        this.clickListener = myClick;
    }

    /**
     * Receives the tapped amount as a decimal string, for example "100".
     */
    public interface OnAmountClickListener {
        void onAmountClick(String itemName);
    }

    OnAmountClickListener clickListener;


}
