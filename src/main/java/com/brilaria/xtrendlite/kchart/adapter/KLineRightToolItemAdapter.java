/*
 * Renders a column of drawing-tool icons, one per RightDrawTypeObj. Selection is tracked by index
 * in rightSelectPos. setSelectPos notifies the old and new rows with payloads, and payload updates
 * go to the base class's two-argument onBindViewHolder. Full binds go through bindTheData here,
 * which picks the icon and tint from the item's draw type, hidden flag and edit status.
 */
package com.brilaria.xtrendlite.kchart.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.RightDrawTypeObj;
import com.brilaria.xtrendlite.tools.ImageUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.holder.BaseListAdapter;

import java.util.List;

/**
 * K线图右侧画线工具表
 */
public class KLineRightToolItemAdapter extends BaseListAdapter<RightDrawTypeObj> {

    private static final String TAG = "DrawType.RightTool";

    /**
     * -1 means no tool is selected; rightLastPos keeps the previously selected index so that row
     * can be refreshed.
     */
    int rightSelectPos = -1;

    int rightLastPos = -1;


    public KLineRightToolItemAdapter(RecyclerView context, List<RightDrawTypeObj> dataList) {
        super(context, dataList);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position, @NonNull List<Object> payloads) {
        // With no payloads the row is bound directly; any payload, such as those sent by
        // setSelectPos or notifyItemStatusNotSelect, goes to the base class instead.
        if (ListUtils.isNullOrEmpty(payloads)) {
            RightDrawTypeObj item = getDataList().get(position);
            bindTheData(viewHolder, position, item);
        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }

    public void setSelectPos(int pos) {
        rightLastPos = rightSelectPos;
        rightSelectPos = pos;
        // Both the old and the new row are notified, so moving the selection from 3 to 5 refreshes
        // rows 3 and 5.
        notifyItemChanged(rightLastPos, "1");
        notifyItemChanged(rightSelectPos, "2");
    }

    @Override
    protected void bindTheData(RecyclerView.ViewHolder viewHolder, int position, RightDrawTypeObj item) {
        if (item != null) {
            if (viewHolder instanceof BaseListAdapter.ItemViewHolder) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
                TintImageView iv_left_array = itemViewHolder.get(R.id.iv_left_array);
                TintImageView iv_item_icon = itemViewHolder.get(R.id.iv_item_icon);
                RelativeLayout ll_tool_bg = itemViewHolder.get(R.id.ll_tool_bg);


                // Selection only toggles the background's selected state; the icon tint below
                // depends on the item's edit status, not on selection.
                if (position == rightSelectPos) {
                    ll_tool_bg.setSelected(true);
                } else {
                    ll_tool_bg.setSelected(false);
                }

                if (item.isShowLeftArray()) {
                    iv_left_array.setVisibility(View.VISIBLE);
                } else {
                    iv_left_array.setVisibility(View.GONE);
                }

                // 902: 显示/隐藏画线的眼睛按钮
                if (item.getDrawType() == 902) {
                    iv_item_icon.setImageResource(item.isHide() ? R.drawable.drawtype_eye_close : R.drawable.drawtype_eye_open);
                } else {
                    // Edit status 1 tints the icon and arrow with the accent color, though draw
                    // types 100 and 101 keep their icon resource untinted while their arrow is
                    // still tinted. Other statuses use the default icon in the neutral color.
                    if (item.getEditStatus() == 1) {
                        if (100 == item.getDrawType() || 101 == item.getDrawType()) {
                            iv_item_icon.setImageResource(item.getDrawTypeIconResId());
                        } else {
                            iv_item_icon.setImageDrawable(ImageUtils.tintDrawableResWithColorRes(mContext, item.getDrawTypeIconResId(), R.color.color_3D56FF_or_327FFF));
                        }
                        iv_left_array.setImageDrawable(ImageUtils.tintDrawableResWithColorRes(mContext, R.drawable.drawtype_left_array, R.color.color_3D56FF_or_327FFF));
                    } else {
                        iv_item_icon.setImageDrawable(ImageUtils.tintDrawableResWithColorRes(mContext, item.getDefaultDrawTypeIconResId(), com.netease.nim.uikit.R.color.color_252C58_or_9498A3));
                        iv_left_array.setImageDrawable(ImageUtils.tintDrawableResWithColorRes(mContext, R.drawable.drawtype_left_array, com.netease.nim.uikit.R.color.color_252C58_or_9498A3));
                    }
                }
            }
        }
    }

    public int getSelectPos() {
        return rightSelectPos;
    }

    public void notifyItemStatusNotSelect(int position) {
        // Sends payload "3" so the row is refreshed through the payload path without changing
        // rightSelectPos.
        notifyItemChanged(position, "3");
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.kline_right_tool_item_layout, viewGroup, false);
        return new ItemViewHolder(view);
    }


}
