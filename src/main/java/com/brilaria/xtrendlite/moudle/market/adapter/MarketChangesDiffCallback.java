/*
 * Tells RecyclerView's DiffUtil how an old and a new list of MarketChangesObj rows differ. Sizes
 * come from the two lists, with a null list counted as empty. Item identity comes from equals, and
 * a matched pair counts as changed when any of four displayed values differs.
 */
package com.brilaria.xtrendlite.moudle.market.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.brilaria.xtrendlite.entity.MarketChangesObj;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class MarketChangesDiffCallback extends DiffUtil.Callback {
    private List<MarketChangesObj> oldList;
    private List<MarketChangesObj> newList;

    public MarketChangesDiffCallback( List<MarketChangesObj> oldList,  List<MarketChangesObj> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }
    @Override
    public int getOldListSize() {
        // A null old list counts as zero rows, so every new row is reported as inserted rather
        // than the diff failing on size.
        return oldList != null ? oldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newList != null ? newList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {

        // Identity is whatever MarketChangesObj.equals decides; only pairs judged the same here
        // are passed to areContentsTheSame.
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Contents match only when product name, change name, change value and the optional flag
        // are all equal; the first mismatch returns false and the row is rebound.
        if (!oldList.get(oldItemPosition).getProductName().equals(newList.get(newItemPosition).getProductName()))
            return false;
        if (!oldList.get(oldItemPosition).getChangeName().equals(newList.get(newItemPosition).getChangeName()))
            return false;
        if (!oldList.get(oldItemPosition).getChangeValue().equals(newList.get(newItemPosition).getChangeValue()))
            return false;
        return oldList.get(oldItemPosition).isOptional() == newList.get(newItemPosition).isOptional();
    }

    @androidx.annotation.Nullable
    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {

        // The default callback returns null, so no partial payload is sent and changed rows are
        // rebound in full.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
