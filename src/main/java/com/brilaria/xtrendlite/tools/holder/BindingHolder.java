/*
 * Wraps a ViewBinding in a RecyclerView.ViewHolder, using the binding's root as the item view and
 * keeping the binding for later access.
 */
package com.brilaria.xtrendlite.tools.holder;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 绑定基类
 */
public class BindingHolder<T extends androidx.viewbinding.ViewBinding> extends RecyclerView.ViewHolder {
    private T binding;
    public BindingHolder(T viewBind) {
        super(viewBind.getRoot());
        this.binding = viewBind;
    }

    public T getBinding() {
        return binding;
    }
}
