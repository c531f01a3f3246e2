/*
 * Lists extra chart indicators as tab labels, shown selected and bold for the one at the position
 * given to the constructor, and passes a tapped item's target key to an OnKLineMoreTargetListener.
 */
package com.brilaria.xtrendlite.kchart.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.kchart.listener.OnKLineMoreTargetListener;
import com.brilaria.xtrendlite.moudle.product.entity.IndexItem;
import com.brilaria.xtrendlite.tools.holder.BaseHolderAdapter;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;

import java.util.List;

public class KLindeMoreTargetAdapter extends BaseHolderAdapter<IndexItem, CommonViewHolder> {

    private OnKLineMoreTargetListener targetListener;
    /**
     * Fixed at construction with no setter, so a tap does not move the highlight here; the
     * listener is told of the tap and any new highlight needs a new adapter.
     */
    private int selectPos;
    public KLindeMoreTargetAdapter(List<IndexItem> dataList, OnKLineMoreTargetListener targetListener,int selectPos) {
        super(dataList);
        this.targetListener = targetListener;
        this.selectPos = selectPos;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_kline_more_target_layout;
    }

    @Override
    protected void bindTheData( CommonViewHolder holder, IndexItem data) {
        TextView tabView =holder.get(R.id.tab_target_item);
        // Selection is decided by the holder's binding adapter position, so a selectPos of -1 or
        // one past the end highlights no row.
        if(holder.getBindingAdapterPosition()==selectPos){
            tabView.setSelected(true);
            tabView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            tabView.setSelected(false);
            tabView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        tabView.setText(data.getTargetKey());
        tabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                // With a null listener a tap is only tracked and has no other effect.
                if(targetListener!=null){
                    targetListener.onClickItemTarget(data.getTargetKey());
                }
            }
        });
    }



}
