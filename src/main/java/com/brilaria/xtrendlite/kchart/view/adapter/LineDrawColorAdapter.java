/*
 * Shows a list of color strings as swatches in a RecyclerView and reports taps to a
 * ColorItemListener. Each row parses its string into a ColorDrawable for the image and marks the
 * frame selected when its index equals selectPos. Clicks never change selectPos here; the
 * highlight moves only after setSelectPos is called and rows are bound again.
 */
package com.brilaria.xtrendlite.kchart.view.adapter;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.ColorUtils2;
import com.brilaria.xtrendlite.view.RoundImageView;

import java.util.List;

public class LineDrawColorAdapter extends RecyclerView.Adapter<LineDrawColorAdapter.ColorViewHolder> {

    /**
     * Holds the caller's list itself, not a copy, so later changes to it need a notify call; stays
     * null when the constructor gets null, which getItemCount treats as empty.
     */
    public List<String> colorList;

    private ColorItemListener listener;

    /**
     * -1 matches no bind position, so no swatch is highlighted until setSelectPos stores an index.
     */
    private int selectPos = -1;

    public LineDrawColorAdapter(List<String> colorList,ColorItemListener lis) {

        if (colorList != null) {
            this.colorList = colorList;
        }
        this.listener = lis;

    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.line_draw_color_layout_item, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {

        // Selection is matched against the bind argument, which is valid even while adapter
        // updates are pending.
        int position2 = position;

        ColorDrawable colorDrawable = new ColorDrawable(ColorUtils2.parseColorOrDefault(colorList.get(position2)));

        boolean isS = selectPos == position2;

        holder.ll_color_view.setSelected(isS);
        holder.iv_color_view.setImageDrawable(colorDrawable);

        // The position is read when the tap happens rather than captured at bind time, so it
        // follows moves since binding; it can be RecyclerView.NO_POSITION while the row is being
        // removed.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onColorClick(v,holder.getBindingAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return colorList == null ? 0 : colorList.size();
    }

    class ColorViewHolder extends RecyclerView.ViewHolder {

        private com.brilaria.xtrendlite.view.RoundImageView iv_color_view;

        private FrameLayout ll_color_view;

        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_color_view = itemView.findViewById(R.id.iv_color_view);

            ll_color_view = itemView.findViewById(R.id.ll_color_view);
        }
    }

    public int getSelectPos() {
        return selectPos;
    }

    /**
     * Only stores the index; no rows are refreshed here.
     */
    public void setSelectPos(int selectPos) {

        this.selectPos = selectPos;
    }


    public interface ColorItemListener {
        void onColorClick(View v,int colorPos);
    }

}
