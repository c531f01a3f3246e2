/*
 * Binds each IndexStyle to a color row made of a name label, a color swatch and a clickable
 * layout. When an item has no name or color of its own, the entry at the same adapter position in
 * referenceItems fills the gap and is written back into the item, so the dictionary list is
 * expected to line up with the data list position by position. A click is first tracked, then
 * passed to OnItemClickListener with the item and its position at click time.
 */
package com.brilaria.xtrendlite.moudle.product.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.prefs.LogUtil2;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.product.entity.IndexStyle;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.holder.BaseHolderAdapter;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;
import com.brilaria.xtrendlite.view.rclayout.RCImageView;

import java.util.List;

public class ColorLabelAdapter extends BaseHolderAdapter<IndexStyle, CommonViewHolder> {

    private OnItemClickListener listener;
    /**
     * Dictionary list read by adapter position; every lookup is guarded by ListUtils.isValidIndex,
     * so an out-of-range position skips the fallback.
     */
    private List<IndexStyle> referenceItems;

    public ColorLabelAdapter(List<IndexStyle> data,  List<IndexStyle> dictList, OnItemClickListener listener) {
        super(data);
        this.listener = listener;
        referenceItems = dictList;
    }

    @Override
    protected void bindTheData(CommonViewHolder viewHolder, IndexStyle data) {
        LogUtil2.debug("Log", "这里对象信息：" + data.toString());
        TextView tvName = (AppCompatTextView) viewHolder.get(R.id.tv_name);
        LinearLayout colorLayout = viewHolder.get(R.id.ll_color_layout);
        RCImageView viewColor = viewHolder.get(R.id.view_color);
        // The item's own name wins. Otherwise the dictionary name is shown and stored in the item,
        // so later binds of that item take the first branch.
        if (!TextUtils.isEmpty(data.getName())) { //根据字典填充相应的数据
            tvName.setText(data.getName());
        } else if (ListUtils.isValidIndex(referenceItems, viewHolder.getBindingAdapterPosition())) {
            String value = referenceItems.get(viewHolder.getBindingAdapterPosition()).getName();
            tvName.setText(value);
            data.setName(value);
        }
        // Order of color sources: the preview hex (only if longer than one character, so a lone
        // "#" is skipped), then hexColor, then the dictionary hex. Color.parseColor throws
        // IllegalArgumentException for text it cannot parse.
        if (!TextUtils.isEmpty(data.getPreviewHexColor()) && data.getPreviewHexColor().length() > 1) {
            viewColor.setBackgroundColor(Color.parseColor(data.getPreviewHexColor()));
        } else if (!TextUtils.isEmpty(data.getHexColor())) {
            viewColor.setBackgroundColor(Color.parseColor(data.getHexColor()));
        } else if (ListUtils.isValidIndex(referenceItems, viewHolder.getBindingAdapterPosition())) {
            String value = referenceItems.get(viewHolder.getBindingAdapterPosition()).getHexColor();
            if (!TextUtils.isEmpty(value)) {
                viewColor.setBackgroundColor(Color.parseColor(value));
            }
            // The dictionary value is written back through setColor even when it is empty; only
            // the swatch update is skipped.
            data.setColor(value);
        }

        // The listener is rebuilt on every bind. The position is read when the click happens, so
        // it follows moves made after binding; it can be RecyclerView.NO_POSITION if the holder is
        // no longer bound.
        colorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);

                if (listener != null) {
                    listener.onItemClick(data, viewHolder.getBindingAdapterPosition());
                }
            }
        });

    }

    /**
     * Resolves a string resource id from its name with Resources.getIdentifier; the result is 0
     * when no such resource exists.
     */
    public static int getStringResId(Context context, String resName) {
        Resources resources = context.getResources();
        return resources.getIdentifier(resName, "string", context.getPackageName());
    }

    public interface OnItemClickListener {
        void onItemClick(IndexStyle IndexStyle, int position);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_product_index_style_color;
    }


}
