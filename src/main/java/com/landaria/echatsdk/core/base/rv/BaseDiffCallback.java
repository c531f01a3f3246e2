/*
 * Feeds DiffUtil from two item lists: each position it asks about is looked up in oldList and
 * newList and handed to the item-level checks a subclass writes.
 */
package com.landaria.echatsdk.core.base.rv;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Compares an old and a new list of items for DiffUtil; subclasses say when two items are the
 * same one and when its content is unchanged.
 */
public abstract class BaseDiffCallback<T> extends DiffUtil.Callback {

    public final List<T> newList;
    /**
     * Stays empty until setOldList is called, so a diff run before that sees every new item as
     * inserted; a null passed to the constructor or to setOldList also becomes an empty list.
     */
    public List<T> oldList = new ArrayList<>();

    public BaseDiffCallback(List<T> newList) {
        this.newList = newList == null ? new ArrayList<T>() : newList;
    }

    public void setOldList(List<T> oldList) {
        this.oldList = oldList == null ? new ArrayList<T>() : oldList;
    }

    public abstract boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem);

    public abstract boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem);

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return areItemsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return areContentsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}
