/*
 * Shows indicator tabs, each a quarter of the parent's width, and marks selected the tab whose
 * target key equals currentTargetKey. Callers change the selection by key through setSelectPos, or
 * swap the data and key together through setSelectListData. Both setters finish by calling
 * notifyChanged on the given RecyclerView.
 */
package com.brilaria.xtrendlite.kchart.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.product.entity.IndexItem;
import com.brilaria.xtrendlite.tools.holder.BaseHolderAdapter;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;

import java.util.List;

public class KLindeTargetAdapter extends BaseHolderAdapter<IndexItem, CommonViewHolder> {


    private String currentTargetKey = "";

    public void setSelectListData(List<IndexItem> dataList, String targetKey, RecyclerView rv) {
        this.setDataOnly(dataList);
        // The key is stored before notifyChanged so any rebind it triggers compares against the
        // new key.
        this.currentTargetKey = targetKey;
        notifyChanged(rv);
    }

    public void setSelectPos(String targetKey, RecyclerView rv) {
        this.currentTargetKey = targetKey;
        notifyChanged(rv);
    }

    public KLindeTargetAdapter(List<IndexItem> dataList) {
        super(dataList);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.kline_target_layout;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CommonViewHolder holder = super.onCreateViewHolder(parent, viewType);
        View itemView = holder.itemView;
        //动态设置Item宽度为父布局的四分之一
        int width = parent.getMeasuredWidth() / 4;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = width;
        itemView.setLayoutParams(layoutParams);
        return holder;
    }

    @Override
    protected void bindTheData(CommonViewHolder holder, IndexItem data) {


        TextView tabView = holder.get(R.id.tab_target_item);
        // Matching is by key text, not position; a null key selects nothing and every item sharing
        // the key is selected.
        if (currentTargetKey != null && currentTargetKey.equals(data.getTargetKey())) {
            tabView.setSelected(true);
        } else {
            tabView.setSelected(false);
        }


        tabView.setText(data.getTargetKey());
    }
}
