/*
 * Shows chart indicator names in a RecyclerView and keeps at most one of them selected. The
 * selection is held twice: selectedPos for binding, and selectedView, the text view last marked
 * selected. With selectedView, a tap can clear the old highlight directly without rebinding every
 * row. Each tap reports the tapped item's type to OnIndexSelectListener, or "-100" when the
 * selection is cleared. setSelectPos and clearSelection change the selection from outside and
 * rebind all rows.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.kchart.entity.KNormalObj;

import java.util.List;

public class KlineIndexAdapter extends RecyclerView.Adapter<KlineIndexAdapter.IndexViewHolder> {

    /**
     * A value of -1 means no index is selected; onBindViewHolder compares it with each bound
     * position.
     */
    int selectedPos = -1;
    List<KNormalObj> items;
    OnIndexSelectListener listener;
    /**
     * Text view of the row last marked selected, kept so the next tap can unselect it; both
     * binding and clicking overwrite it.
     */
    View selectedView;
    private boolean homeQuick;

    public KlineIndexAdapter(List<KNormalObj> items,OnIndexSelectListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * isHome picks the quick-trade row layout in onCreateViewHolder instead of the option-trade
     * one.
     */
    public KlineIndexAdapter(List<KNormalObj> items,boolean isHome,OnIndexSelectListener listener) {
        this.items = items;
        this.listener = listener;
        this.homeQuick=isHome;
    }


    public void clearSelection(){
        this.selectedPos=-1;
        notifyDataSetChanged();
    }

    @Override
    public IndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (homeQuick){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quicktrade_kline_index_item, parent, false);
            return new IndexViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.optiontrade_kline_index_item, parent, false);
        return new IndexViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IndexViewHolder holder, int position) {
        // A row whose layout has no item_name view is left unbound, with no click handling or
        // text.
        if(holder.nameText==null){
            return;
        }
        if (position == selectedPos) {
            selectedView = holder.nameText;
            holder.nameText.setSelected(true);
        } else {
            holder.nameText.setSelected(false);
        }
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                if (selectedPos == position) {
                    // tapping the selected index again clears the selection, reported as "-100"
                    selectedPos = -1;
                    if (selectedView != null) {
                        selectedView.setSelected(false);
                    }
                    if (listener != null) {
                        listener.onSelect("-100");
                    }
                } else {
                    String type = items.get(position).getType();
                    // The type is read before the highlight moves. The old view is unselected
                    // before the tapped one is selected, so only one row shows as selected.
                    if (selectedView != null) {
                        selectedView.setSelected(false);
                    }
                    selectedView = view;
                    selectedPos = position;
                    if (view != null) {
                        view.setSelected(true);
                    }
                    if (listener != null)
                        listener.onSelect(type);
                }

            }
        });
        holder.nameText.setText(items.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setSelectPos(int selectPos) {
        this.selectedPos = selectPos;
        notifyDataSetChanged();
    }

    public interface OnIndexSelectListener {
        void onSelect(String type);
    }


    class IndexViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;


        public IndexViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_name);
        }
    }


}
