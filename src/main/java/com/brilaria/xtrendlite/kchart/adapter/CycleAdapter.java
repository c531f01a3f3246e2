/*
 * Shows K-line time cycles as a row of selectable text items and reports taps to a
 * Handler.Callback. onBindViewHolder marks the row at selectPos as selected and remembers its view
 * in selectTextView. A tap clears that view's selected state and selects the tapped view instead.
 * It then logs an analytics event whose name depends on type and sends a Message carrying the
 * position and the cycle code. The list passed in is held by reference, so clear() empties the
 * caller's list too.
 */
package com.brilaria.xtrendlite.kchart.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.kchart.entity.KlineCycle;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;

import java.util.List;

public class CycleAdapter extends RecyclerView.Adapter<CycleAdapter.MyViewHolder> {
    /**
     * Values for type: ITEM_LAND picks the horizontal analytics event, and ITEM_NORMAL or any
     * other value picks the vertical one.
     */
    public static final int ITEM_NORMAL = 0;
    public static final int ITEM_LAND = 1;
    List<KlineCycle> goodsList;
    int selectPos;
    int type;
    Handler.Callback callback;
    /**
     * The view currently shown as selected, kept so a tap can deselect it directly without a
     * rebind; it is set only when the selected row is bound or when an item is tapped.
     */
    View selectTextView;
    public CycleAdapter(List<KlineCycle> goodsList, int pos ,int type,Handler.Callback callback) {
        this.goodsList = goodsList;
        this.selectPos = pos;
        this.type = type;
        this.callback=callback;
    }

    public void clear(){
        if(goodsList!=null){
            goodsList.clear();
            notifyDataSetChanged();
        }
    }

    public KlineCycle getItem(int position){
        // Positions at or past the end return null instead of throwing.
        if(goodsList!=null && position<goodsList.size()){
            return goodsList.get(position);
        }else{
            return null;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder,final int position) {
        if(viewHolder.textView==null){
            return;
        }
        if (position ==selectPos){
            selectTextView = viewHolder.textView;
            viewHolder.textView.setSelected(true);
        }else
            viewHolder.textView.setSelected(false);
        viewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                String code = goodsList.get(position).getCode();
                String name = goodsList.get(position).getName();

                if(type==ITEM_LAND){
                    AnalyticsUtils.logEventWithSuffix(view.getContext(), "kline_cycle_horizontal", name);
                }else{
                    AnalyticsUtils.logEventWithSuffix(view.getContext(), "kline_cycle_vertical", name);
                }
                // Deselect the previous view first so that only one item looks selected at a time.
                if (selectTextView != null) {
                    selectTextView.setSelected(false);
                }
                selectTextView = view;
                selectPos = position;
                if (view != null) {
                    view.setSelected(true);
                }
                if (callback != null) {
                    // Message.obtain reuses a pooled Message; what carries the tapped position and
                    // obj the cycle code, so tapping row 2 sends what=2 with that item's code. The
                    // callback's boolean result is ignored.
                    Message m=Message.obtain();
                    m.what = position;
                    m.obj = code;
                    callback.handleMessage(m);
                }
            }
        });

        viewHolder.textView.setText(goodsList.get(position).getName());
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View cycle = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_klinecycle_item, viewGroup, false);
        return new MyViewHolder(cycle);
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView textView;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_name);
        }
    }

    public List<KlineCycle> getGoodsList() {
        return goodsList;
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    public int getSelectPos() {
        return selectPos;
    }

    /**
     * Only stores the index; rows change appearance on their next bind, so callers must notify the
     * adapter themselves.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }
}
