/*
 * Keeps the selected indicator as a target key and marks each bound row selected when its key
 * equals that key; unlike KLindeTargetAdapter it leaves item width to its own row layout.
 */
package com.brilaria.xtrendlite.kchart.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.product.entity.IndexItem;
import com.brilaria.xtrendlite.tools.holder.BaseHolderAdapter;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;

import java.util.List;

/**
 * 横屏 ---指标列表Adapter
 */
public class KLindeTargetLandAdapter extends BaseHolderAdapter<IndexItem, CommonViewHolder>{

    /**
     * Starts empty, so no row is selected until a key is set; a null key also selects none.
     */
    private String currentTargetKey = "";

    public void setSelectListData(List<IndexItem> dataList, String targetKey, RecyclerView rv) {
        this.setDataOnly(dataList);
        this.currentTargetKey = targetKey;
        // Called after both the data and the key are set so the refresh sees the new pair
        // together.
        notifyChanged(rv);
    }

    public void setSelectPos(String targetKey, RecyclerView rv) {
        this.currentTargetKey = targetKey;
        notifyChanged(rv);
    }



    public KLindeTargetLandAdapter(List<IndexItem> dataList) {
        super(dataList);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.kline_target_land_layout;
    }

    @Override
    protected void bindTheData(CommonViewHolder holder, IndexItem data) {
        TextView tabView = holder.get(R.id.tab_target_item);

        if (currentTargetKey!=null&&currentTargetKey.equals(data.getTargetKey())) {
            tabView.setSelected(true);
        }else{
            tabView.setSelected(false);
        }
        tabView.setText(data.getTargetKey());
    }
}
