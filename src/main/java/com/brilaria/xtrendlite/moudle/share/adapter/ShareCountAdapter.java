/*
 * Shows a grid of share slots in which each EmptyState is either an image from its URL with
 * rounded corners or, when its type is -1, an add button. The constructor appends one add item to
 * the list it is given. setListData pads a short list with add items up to five before handing it
 * to the base adapter. Tapping an add item calls the OnAddClickListener, and tapping an image item
 * does nothing.
 */
package com.brilaria.xtrendlite.moudle.share.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.holder.BaseHolderAdapter;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;

import app.share.EmptyState;

import java.util.List;

/**
 * Share number adapter
 */
public class ShareCountAdapter extends BaseHolderAdapter<EmptyState, CommonViewHolder> {

    /**
     * May be null, in which case taps on the add item are ignored.
     */
    private OnAddClickListener emptyListener;

    public ShareCountAdapter(List<EmptyState> mDatas,OnAddClickListener emptyListener ) {
        super(mDatas);
        // -1 marks the add item
        mDatas.add(new EmptyState(-1));
        this.emptyListener = emptyListener;

    }

    /**
     * 处理添加按钮的点击
     * */
    private void handleItemClick(EmptyState data,View view) {
        if (emptyListener != null) {
            if (data.getEmptyType() == -1) {
                emptyListener.onAddClick();
            }
        }
    }

    @Override
    protected void bindTheData(CommonViewHolder holder, EmptyState info) {
        ImageView shareIcon = holder.get(R.id.iv_shar_count);
        if (null != shareIcon) {
            if (info.getEmptyType() == -1) {
                shareIcon.setImageResource(R.drawable.shar_number_image_add);
            } else {
                // The corner radius comes from the margin_6dp dimension, read as whole pixels from
                // the item's resources.
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(holder.itemView.getResources().getDimensionPixelOffset(R.dimen.margin_6dp)));
                Glide.with(shareIcon.getContext())
                        .load(info.getImgUrl())
                        .apply(requestOptions)
                        .into(shareIcon);
            }
            // Set on every bind, so a recycled view always carries the listener for the item it
            // currently shows.
            shareIcon.setOnClickListener(v -> {
                handleItemClick(info,v);
            });

        }
    }

    @Override
    public void setListData(List<EmptyState> listData, RecyclerView view) {
        // Adds to the caller's list in place. Example: 2 items get 3 add items, for 5 in all,
        // while 5 or more items get a single add item at the end.
        if (listData.size() < 5) {
            int size = 5 - listData.size();
            for (int i = 0; i < size; i++) {
                listData.add(new EmptyState(-1));
            }
        }else {
            listData.add(new EmptyState(-1));
        }
        super.setListData(listData, view);
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_shar_count_layout;
    }


    public interface OnAddClickListener {
        void onAddClick();
    }
}
