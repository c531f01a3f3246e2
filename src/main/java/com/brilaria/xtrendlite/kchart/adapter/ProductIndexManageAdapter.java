/*
 * Backs an indicator management list where each row shows the indicator name with delete, settings
 * and drag-handle buttons. Delete and settings taps go to IndexSettingListener, and pressing the
 * drag handle hands the row's holder to OnStartDragListener. After that, the
 * IItemTouchHelperAdapter callbacks reorder the data list in onItemMove and raise the row in
 * onItemSelected. onItemClear then restores the row and calls targetMove so the listener learns
 * the order has changed.
 */
package com.brilaria.xtrendlite.kchart.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.kchart.adapter.move.IItemTouchHelperAdapter;
import com.brilaria.xtrendlite.kchart.adapter.move.IItemTouchHelperViewHolder;
import com.brilaria.xtrendlite.kchart.adapter.move.OnStartDragListener;
import com.brilaria.xtrendlite.moudle.product.entity.IndexItem;
import com.brilaria.xtrendlite.tools.holder.BaseHolderAdapter;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;

import java.util.List;

/**
 * 指标管理适配器
 */
public class ProductIndexManageAdapter extends BaseHolderAdapter<IndexItem, ProductIndexManageAdapter.IndexViewHolder> implements IItemTouchHelperAdapter {

    /**
     * Both listeners may be null; each use is guarded, so a null listener just turns off that
     * action.
     */
    private OnStartDragListener mDragListener;
    private IndexSettingListener mIndexListener;



    public ProductIndexManageAdapter(List<IndexItem> dataList, OnStartDragListener mDragListener,IndexSettingListener lis) {
        super(dataList);
        this.mDragListener = mDragListener;
        this.mIndexListener=lis;
    }




    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.index_item_manage_layout;
    }



    @Override
    protected  void bindTheData(IndexViewHolder holder, IndexItem data) {
        TextView tv_index_name = holder.get(R.id.tv_index_name);
        ImageView iv_index_delete = holder.get(R.id.iv_index_delete);
        ImageView iv_index_setting = holder.get(R.id.iv_index_setting);
        ImageView iv_index_move = holder.get(R.id.iv_index_move);

        tv_index_name.setText(data.getTargetKey());
        iv_index_move.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the press starts a drag, so dragging begins as soon as the handle is
                // touched; returning false lets the view's own touch handling still receive the
                // event.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(mDragListener!=null){
                        mDragListener.onStartDrag(holder);

                    }
                }
                return false;
            }
        });
        iv_index_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                if (mIndexListener != null) {
                    // data is the item bound to this holder at bind time, so the listener receives
                    // the item object rather than a position.
                    mIndexListener.deleteClick(data);
                }
            }
        });
        iv_index_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                if (mIndexListener != null) {
                    mIndexListener.settingClick(data);
                }
            }
        });

    }

    @Override
    public IndexViewHolder createViewHolder(View itemView,int viewType) {
        return new IndexViewHolder(itemView);
    }

    @Override
    public void onItemDismiss(int position) {

    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // The item is moved in the data list before notifying, so the displayed order matches the
        // list at every step of a drag.
        getDataList().add(toPosition, getDataList().remove(fromPosition));
        // With [A,B,C,D], moving 1 to 3 removes B and reinserts it at index 3 to give [A,C,D,B],
        // the same move that notifyItemMoved(1, 3) shows.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder holder) {
        LinearLayout ll_index_bg = holder.itemView.findViewById(R.id.ll_index_bg);
        if(null!=ll_index_bg){
            ll_index_bg.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_FFFFFF_or_34363C));
            // setElevation takes pixels, so the lifted row gets a 10 px shadow; onItemClear resets
            // it to 0 and switches back to the resting background color.
            ll_index_bg.setElevation(10);
        }


    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder holder) {
        LinearLayout ll_index_bg = holder.itemView.findViewById(R.id.ll_index_bg);
        if(null!=ll_index_bg){
            ll_index_bg.setBackgroundColor(ContextCompat.getColor(mContext, com.netease.nim.uikit.R.color.color_FFFFFF_or_1A1A1A));
            ll_index_bg.setElevation(0);
        }
        // targetMove fires after the row's look is restored; by then onItemMove has already
        // applied each step to the data list, so the listener sees the final order.
        if(mIndexListener!=null){
            mIndexListener.targetMove();
        }
    }

    public interface IndexSettingListener{
        //指标删除
        void deleteClick(IndexItem item);
        //指标设置
        void settingClick(IndexItem item);
        //指标排序
        void targetMove();
    }


   /**
    * The holder's own select and clear hooks do nothing; the visual changes are made by the
    * adapter's onItemSelected and onItemClear instead.
    */
   public static class IndexViewHolder extends CommonViewHolder implements IItemTouchHelperViewHolder {
        public IndexViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onItemSelected() {

        }

        @Override
        public void onItemClear() {

        }

    }
}
