/*
 * Shows a row of color swatches from color strings and tracks one selected index. Binding paints
 * each swatch and marks its frame selected when its position equals selectPos. A tap stores the
 * new position, reports it to the listener and rebinds every row so that only the tapped frame
 * stays marked.
 */
package com.brilaria.xtrendlite.moudle.product.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.holder.BaseHolderAdapter;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;
import com.brilaria.xtrendlite.view.rclayout.RCImageView;

import java.util.List;

public class ColorPickerAdapter extends BaseHolderAdapter<String, CommonViewHolder> {

    private OnColorSelectListener listener;
    /**
     * Starts at 0, so the first swatch shows as selected before any tap.
     */
    private int selectPos = 0;

    public ColorPickerAdapter(List<String> data, OnColorSelectListener mLis) {
        super(data);
        this.listener = mLis;
    }

    @Override
    protected void bindTheData(CommonViewHolder holder, String data) {
        FrameLayout fl = (FrameLayout) holder.get(R.id.fl_color_bg);
        RCImageView colorImageView = (RCImageView) holder.get(R.id.view_color);
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for a string it cannot parse.
        colorImageView.setBackgroundColor(Color.parseColor(data));

        if (selectPos == holder.getBindingAdapterPosition()){
            fl.setSelected(true);
        }else {
            fl.setSelected(false);
        }

        fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                selectPos = holder.getBindingAdapterPosition();
                if(listener!=null){
                    listener.onColorSelected(selectPos);
                }
                // Rebinding all rows is what clears the previous selection; without it the frame
                // selected before would keep its selected state.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_index_style_color_layout;
    }

    public interface OnColorSelectListener {
        void onColorSelected(int pos);
    }

    public int getSelectPos() {
        return selectPos;
    }

    /**
     * Does not refresh the list, so the caller must notify the adapter before the new selection
     * appears.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

}
