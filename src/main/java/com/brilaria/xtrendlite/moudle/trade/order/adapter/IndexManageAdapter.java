/*
 * A RecyclerView adapter lists indicator items that the user reorders by dragging a handle on each
 * row. Pressing the handle hands the holder to the OnStartDragListener, which starts the drag.
 * While the row is dragged, the touch helper calls onItemMove to reorder the backing list and
 * onItemSelected to highlight the row. When the drag ends, onItemClear restores the row's look and
 * then notifies the TargetMoveListener, so the caller learns that the order may have changed.
 */
package com.brilaria.xtrendlite.moudle.trade.order.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.kchart.adapter.move.IItemTouchHelperAdapter;
import com.brilaria.xtrendlite.kchart.adapter.move.IItemTouchHelperViewHolder;
import com.brilaria.xtrendlite.kchart.adapter.move.OnStartDragListener;
import com.brilaria.xtrendlite.moudle.trade.vm.TradeSettingVM;
import com.brilaria.xtrendlite.tools.holder.BaseHolderAdapter;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;

import java.util.List;

import model.TitleIndexItemObj;

/**
 * Description：指标管理界面
 */
public class IndexManageAdapter extends BaseHolderAdapter<TitleIndexItemObj,IndexManageAdapter.IndexViewHolder> implements IItemTouchHelperAdapter {

    /**
     * Receives the holder whose handle was pressed, so that holder's row is the one dragged; it
     * may be null, in which case pressing the handle does nothing.
     */
    private OnStartDragListener dragListener;
    /**
     * Called at the end of each drag from onItemClear; it may be null.
     */
    private TargetMoveListener targetMoveListener;

    /**
     * 构造函数
     * @param data 数据源
     * @param mDragListener 拖拽事件接口监听
     */
    public IndexManageAdapter(List<TitleIndexItemObj> data, OnStartDragListener mDragListener, TargetMoveListener lis) {
        super(data);
        this.dragListener = mDragListener;
        this.targetMoveListener = lis;
    }

    /**
     *拖拽按钮按下时的操作
     * @param holder ViewHolder对象
     * @param v 被触摸的控件
     * @param event 触摸事件
     * @return 操作是否切断处理
     */
    private boolean onDragTouch(final IndexViewHolder holder, View v, MotionEvent event) {
        // Only ACTION_DOWN starts a drag; returning false leaves the touch unconsumed, so other
        // handlers still see the rest of the gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN && dragListener != null) {
            dragListener.onStartDrag(holder);
        }
        return false;
    }

    /**
     * 数据绑定
     * @param holder ViewHolder对象
     * @param data 绑定的数据
     */
    @Override
    protected void bindTheData(IndexViewHolder holder, TitleIndexItemObj data) {
        TextView tv_index_name = (TextView) holder.get(R.id.tv_index_name);
        ImageView iv_index_move = (ImageView) holder.get(R.id.iv_index_move);
        bindIndexName(tv_index_name,data);
        // The listener is replaced on every bind, so a recycled holder's handle always drags the
        // row that the holder currently shows.
        iv_index_move.setOnTouchListener((v, event) ->
                onDragTouch(holder, v, event)
        );
    }

    /**
     * 绑定指标名称的方法
     * @param tv_index_name 指标名称控件
     * @param data 指标内容
     */
    private void bindIndexName(TextView tv_index_name, TitleIndexItemObj data) {
        // Three keys ignore the item's own name and show one of two string resources, picked by
        // TradeSettingVM's net mode, so their label follows that setting; every other key shows
        // getName(). getKey() must not be null, because equals is called on it.
        if (data.getKey().equals("profitLoss") || data.getKey().equals("plFeeAmount") || data.getKey().equals("plAmount")) {
            if (TradeSettingVM.Companion.isNetMode()) {
                tv_index_name.setText(tv_index_name.getContext().getResources().getString(R.string.s7_127));
            } else {
                tv_index_name.setText(tv_index_name.getContext().getResources().getString(R.string.s8_91));
            }
        } else {
            tv_index_name.setText(data.getName());
        }
    }

    /**
     * 生成ViewHolder对象
     * @param view 根据布局ID生成的View
     * @return ViewHolder对象
     */
    @Override
    public IndexViewHolder createViewHolder(View view, int viewType) {
        // viewType is ignored, so every row gets the same holder type.
        return new IndexViewHolder(view);
    }

    /**
     * 获取布局文件的方法
     * @return 布局ID
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.trade_title_index_item_manage_layout;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // A swap matches notifyItemMoved only for adjacent positions. In [A,B,C], swap(0,2) gives
        // [C,B,A], while a move from 0 to 2 means [B,C,A], so the item is removed and reinserted.
        List<TitleIndexItemObj> list = getDataList();
        list.add(toPosition, list.remove(fromPosition));
        // The notify call comes after the list has changed, so RecyclerView reads the already
        // reordered data.
        notifyItemMoved(fromPosition, toPosition);

    }

    @Override
    public void onItemDismiss(int position) {}

    @Override
    public void onItemSelected(RecyclerView.ViewHolder viewHolder) {
        // Both views are null-checked, so a row layout that lacks either one is still styled
        // without failing.
        RelativeLayout ll_item_bg = viewHolder.itemView.findViewById(R.id.ll_index_bg);
        View v_bottom_line = viewHolder.itemView.findViewById(R.id.v_bottom_line);
        if (ll_item_bg != null) {
            ll_item_bg.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_EBF5FF_or_202E50));
        }

        if (v_bottom_line != null) {
            v_bottom_line.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder viewHolder) {
        RelativeLayout ll_item_bg = viewHolder.itemView.findViewById(R.id.ll_index_bg);
        View v_bottom_line = viewHolder.itemView.findViewById(R.id.v_bottom_line);
        if (ll_item_bg != null) {
            // Puts back the normal background, sets elevation to zero and shows the bottom line
            // again, undoing onItemSelected on the recycled view.
            ll_item_bg.setBackgroundColor(ContextCompat.getColor(mContext, com.netease.nim.uikit.R.color.color_FFFFFF_or_1A1A1A));
            ll_item_bg.setElevation(0);
        }

        if (v_bottom_line != null) {
            v_bottom_line.setVisibility(View.VISIBLE);
        }

        // Fires after the visual reset, once for each drag that ends.
        if (targetMoveListener != null) targetMoveListener.targetMove();

    }

    /**
     *ViewHolder对象
     */
    public static class IndexViewHolder extends CommonViewHolder implements IItemTouchHelperViewHolder {

        /**
         * 构造函数
         * @param itemView 布局文件
         */
        public IndexViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The holder-level callbacks do nothing; the adapter's onItemSelected and onItemClear do
         * all the styling.
         */
        @Override
        public void onItemSelected() {

        }

        @Override
        public void onItemClear() {

        }
    }

    public interface TargetMoveListener{
        void targetMove();
    }

}
