/*
 * Lists K-line cycle choices by name and marks one of them as selected. The selected index is held
 * in selectPos, which defaults to 0 or comes from the three-argument constructor. bindTheData sets
 * each UnderLineTextView's selected state by comparing the row position with selectPos.
 * setSelectPos stores a new index and calls the base adapter's notifyChanged with its RecyclerView
 * so the rows bind again.
 */
package com.brilaria.xtrendlite.moudle.trade.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.kchart.entity.KlineCycle;
import com.brilaria.xtrendlite.tools.holder.BaseListAdapter;
import com.brilaria.xtrendlite.view.UnderLineTextView;

import java.util.List;

public class KlineCycleAdapter extends BaseListAdapter<KlineCycle> {

    /**
     * Index into the data list; it is not range-checked, so a value outside the list leaves every
     * row unselected.
     */
    int selectPos=0;

    public KlineCycleAdapter(RecyclerView mRecyclerView, List<KlineCycle> data) {
        super(mRecyclerView, data);
    }

    public KlineCycleAdapter(RecyclerView mRecyclerView, List<KlineCycle> data, int selectPos) {
        super(mRecyclerView, data);
        this.selectPos=selectPos;
    }

    public int getSelectPos() {
        return selectPos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_klinecycle_item, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    protected void bindTheData(RecyclerView.ViewHolder holder, int position, KlineCycle data) {
        // Only ItemViewHolder instances are bound; any other holder type is left untouched.
        if (holder instanceof BaseListAdapter.ItemViewHolder) {
            UnderLineTextView itemName = (UnderLineTextView) ((BaseListAdapter.ItemViewHolder) holder).get(R.id.item_name);
            if(position==selectPos){
                itemName.setSelected(true);
            }else{
                itemName.setSelected(false);
            }
            itemName.setText(data.getName());
        }
    }

    /**
     * Rows show the new selection only after the notifyChanged call below makes them bind again.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyChanged(getmRecyclerView());
    }
}
