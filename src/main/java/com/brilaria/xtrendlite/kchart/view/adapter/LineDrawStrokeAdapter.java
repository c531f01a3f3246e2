/*
 * Lists line stroke styles in a RecyclerView, each row a DrawStrokeWidthView built in code that
 * draws a sample of the stroke and reports taps to a StrokeItemListener. A row is dashed with
 * AddKLineViewUtil's path effect when one exists for its line type, and solid at the item's width
 * otherwise. The row matching selectPos gets the highlight color; clicks leave selectPos unchanged
 * until setSelectPos is called and rows are rebound.
 */
package com.brilaria.xtrendlite.kchart.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.kchart.drawcanvas.AddKLineViewUtil;
import com.brilaria.xtrendlite.kchart.entity.PopLineStrokeDottedObj;
import com.brilaria.xtrendlite.kchart.view.DrawStrokeWidthView;

import java.util.List;

public class LineDrawStrokeAdapter extends RecyclerView.Adapter<LineDrawStrokeAdapter.StrokeViewHolder> {

    public List<PopLineStrokeDottedObj> strokeList;

    /**
     * -1 matches no row, so every stroke starts in the unselected color.
     */
    private int selectPos = -1;

    private StrokeItemListener listener;

    public LineDrawStrokeAdapter(List<PopLineStrokeDottedObj> strokeList, StrokeItemListener lis) {

        if (strokeList != null) {
            this.strokeList = strokeList;
        }

        this.listener = lis;

    }

    @NonNull
    @Override
    public StrokeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        DrawStrokeWidthView drawStrokeWidthView = new DrawStrokeWidthView(parent.getContext());
        // Rows have no layout file; their size comes from the margin_32dp by margin_16dp dimension
        // resources.
        drawStrokeWidthView.setLayoutParams(new ViewGroup.LayoutParams(parent.getResources().getDimensionPixelSize(R.dimen.margin_32dp), parent.getResources().getDimensionPixelSize(R.dimen.margin_16dp)));

        return new StrokeViewHolder(drawStrokeWidthView);
    }

    @Override
    public void onBindViewHolder(@NonNull StrokeViewHolder holder, int position) {
        // Both the selection check and the list lookup use the holder's binding position rather
        // than the position argument.
        int position2 = holder.getBindingAdapterPosition();
        boolean isS = selectPos == position2;
        // Always true for holders from onCreateViewHolder; the click listener is set only inside
        // this branch.
        if (holder.itemView instanceof DrawStrokeWidthView) {

            ((DrawStrokeWidthView) holder.itemView).setStrokeColor(isS ? ContextCompat.getColor(holder.itemView.getContext(), R.color.color_3D56FF_or_327FFF) : ContextCompat.getColor(holder.itemView.getContext(), com.netease.nim.uikit.R.color.color_252C58_or_9498A3));

            PopLineStrokeDottedObj obj = strokeList.get(position2);

            // A non-null effect for the line type means a dashed style, so type and width go to
            // setPathEffect; otherwise only the width is applied.
            if (AddKLineViewUtil.getInstance().getDottedPathEffect(obj.getLineType()) != null) {
                ((DrawStrokeWidthView) holder.itemView).setPathEffect(obj.getLineType(), obj.getLineStrokeWidth());
            } else {
                ((DrawStrokeWidthView) holder.itemView).setStrokeWidth(obj.getLineStrokeWidth());
            }

            holder.itemView.setOnClickListener(v -> {

                if (listener != null) {
                    // Despite the method name, the value sent is the stroke row's current
                    // position.
                    listener.onColorClick(v, holder.getBindingAdapterPosition());
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return strokeList == null ? 0 : strokeList.size();
    }

    class StrokeViewHolder extends RecyclerView.ViewHolder {

        public StrokeViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public interface StrokeItemListener {
        void onColorClick(View v, int strokePos);
    }


}
