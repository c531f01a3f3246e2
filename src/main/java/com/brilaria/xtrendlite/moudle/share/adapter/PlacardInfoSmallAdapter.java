/*
 * Draws the row of small placard thumbnails and marks one as selected. Each bind sets up the
 * card's shadow, then shows either the selected background or the plain image, depending on
 * whether the item's layout position equals selectIndex. It then loads the placard file into
 * whichever image is showing. setSelectIndex only stores the index, so the caller must refresh the
 * list for the marking to move, and getBindTime reports when any item was last bound.
 */
package com.brilaria.xtrendlite.moudle.share.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.tools.holder.BaseHolderAdapter;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;
import com.brilaria.xtrendlite.view.widget.ZShadowLayout;

import app.share.PlacardConfig;

import java.io.File;
import java.util.List;

/**
 * 小卡片View的Adapter
 */
public class PlacardInfoSmallAdapter extends BaseHolderAdapter<PlacardConfig, CommonViewHolder> {

    /**
     * Compared with holder layout positions, so it counts from 0 in adapter order; the first item
     * starts selected.
     */
    private int selectIndex = 0;//选中的Index
    /**
     * Overwritten with the current wall-clock milliseconds on every bind, so it holds the time of
     * the latest bind across all items.
     */
    private long bindTime = 0;//adapter设置内容的时间
    private Activity activity = BaseActivity.getTopActivity();

    public PlacardInfoSmallAdapter(List<PlacardConfig> mDatas) {
        super(mDatas);
    }

    @Override
    protected void bindTheData(CommonViewHolder holder, PlacardConfig info) {
        bindTime = System.currentTimeMillis();
        ImageView selectImg = holder.get(R.id.iv_bg_small_select);
        ImageView unSelectImg = holder.get(R.id.iv_bg_small_un_select);
        RelativeLayout rltSelect = holder.get(R.id.rlt_bg_small_select);
        ZShadowLayout shadowLayout = holder.get(R.id.zshadow_layout);
        shadowLayout.setShadowHidden(false);
        shadowLayout.setShadowColor(holder.itemView.getResources().getColor(R.color.color_1A000000));
        shadowLayout.setShadowLimit(holder.itemView.getResources().getDimensionPixelSize(R.dimen.margin_5dp));
        shadowLayout.setShadowSymmetry(true);
        /**
         * 先显示两种背景
         */
        rltSelect.setVisibility(View.VISIBLE);
        unSelectImg.setVisibility(View.VISIBLE);
        // Example: with selectIndex 2, the item at position 2 shows the selected layout, and
        // positions 0, 1 and 3 show the plain image.
        if (selectIndex == holder.getLayoutPosition()) {
            unSelectImg.setVisibility(View.GONE);
            rltSelect.setVisibility(View.VISIBLE);
        } else {
            rltSelect.setVisibility(View.GONE);
            unSelectImg.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(info.getPlacardPath())) {
            File file = new File(info.getPlacardPath());
            if (file.exists()) {
                // Only the view left visible receives the file, so the hidden image is not loaded.
                if (unSelectImg.getVisibility() == View.VISIBLE) {
                    Glide.with(activity).load(file).into(unSelectImg);
                }

                if (rltSelect.getVisibility() == View.VISIBLE) {
                    Glide.with(activity).load(file).into(selectImg);
                }
            }
        }
    }

    public long getBindTime() {
        return bindTime;
    }

    /**
     * Does not notify the list itself, so call it before setting data or follow it with a refresh;
     * returns this for chaining.
     */
    public PlacardInfoSmallAdapter setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        return this;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_placard_info_small_layout;
    }
}
