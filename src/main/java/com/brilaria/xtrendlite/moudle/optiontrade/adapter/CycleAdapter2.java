/*
 * Lists KlineCycle entries as text items with one selected position. A tap moves the selected
 * state directly on the views and then sends a Message with what set to the position and obj set
 * to the cycle code to the Handler.Callback, if one was given. The item layout depends on the
 * isHomeQuick flag from the three-argument constructor. setCycles copies new entries into the list
 * already held, and setSelectPos changes the selection and rebinds every row.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.kchart.entity.KlineCycle;

import java.util.List;

public class CycleAdapter2 extends RecyclerView.Adapter<CycleAdapter2.CycleViewHolder> {
    List<KlineCycle> cycles;

    Handler.Callback callback;
    /**
     * The view last bound or tapped as selected, kept so that a tap can clear its state without a
     * rebind.
     */
    View selectedView;
    /**
     * Starts at 0, so the first cycle is selected until changed.
     */
    int selectedPos = 0;

    public void clear() {
        if (cycles != null) {
            cycles.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(CycleViewHolder myViewHolder, int position) {
        // Rows whose layout has no item_name view are left unbound.
        if (myViewHolder.nameView == null) return;
        if (position == selectedPos) {
            selectedView = myViewHolder.nameView;
            selectedView.setSelected(true);
        } else {
            myViewHolder.nameView.setSelected(false);
        }
        myViewHolder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
                String code = cycles.get(position).getCode();
                String name = cycles.get(position).getName();
                // The old highlight is cleared on the view itself instead of through an adapter
                // notification.
                if (selectedView != null) {
                    selectedView.setSelected(false);
                }
                selectedView = v;
                selectedPos = position;
                if (v != null) {
                    v.setSelected(true);
                }
                if (callback != null) {
                    // Message.obtain takes a Message from the platform pool rather than allocating
                    // a new one.
                    Message msg = Message.obtain();
                    msg.what = position;
                    msg.obj = code;
                    // The callback is called directly on the current thread, not posted through a
                    // Handler.
                    callback.handleMessage(msg);
                }
            }
        });
        myViewHolder.nameView.setText(cycles.get(position).getName());
    }

    @Override
    public CycleViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (isHomeQuick) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.quicktrade_klinecycle_item, viewGroup, false);
            return new CycleViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.optiontrade_klinecycle_item, viewGroup, false);
            return new CycleViewHolder(view);
        }
    }

    class CycleViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public CycleViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.item_name);
        }
    }

    /**
     * With no callback, a tap only moves the highlight.
     */
    public CycleAdapter2(List<KlineCycle> goodsList) {
        cycles = goodsList;
    }

    public void setCycles(List<KlineCycle> goodsList) {
        // The first list is kept by reference. A later, different list is copied into the one
        // already held, and passing the same list again only rebinds.
        if (cycles == null) {
            cycles = goodsList;
            notifyDataSetChanged();
        } else {
            if (cycles != goodsList) {
                cycles.clear();
                cycles.addAll(goodsList);
            }
            notifyDataSetChanged();
        }
    }

    public KlineCycle getItem(int position) {
        // A position at or past the end of the list, or a null list, gives null.
        if (cycles == null || position >= cycles.size()) return null;
        return cycles.get(position);
    }

    /**
     * The new selection shows only after the full rebind that follows.
     */
    public void setSelectPos(int selectPos) {
        this.selectedPos = selectPos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cycles.size();
    }

    public int getSelectPos() {
        return selectedPos;
    }

    /**
     * This constructor leaves isHomeQuick false, so the optiontrade_klinecycle_item layout is
     * used.
     */
    public CycleAdapter2(List<KlineCycle> goodsList, Handler.Callback callback) {
        this.cycles = goodsList;
        this.callback = callback;
    }

    private boolean isHomeQuick;

    public CycleAdapter2(List<KlineCycle> goodsList, boolean isHomeQuick, Handler.Callback callback) {
        this.cycles = goodsList;
        this.callback = callback;
        this.isHomeQuick = isHomeQuick;
    }
}
