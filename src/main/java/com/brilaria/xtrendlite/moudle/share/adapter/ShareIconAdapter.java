/*
 * Lists share channels as a circular icon with a name below it, and colours the name by the
 * nightMode flag. The flag is read at bind time, so setNightMode only affects items bound after it
 * is set.
 */
package com.brilaria.xtrendlite.moudle.share.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.holder.BaseHolderAdapter;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;

import app.share.ShareChannel;

import java.util.List;

/**
 * Share channel icon adapter
 */
public class ShareIconAdapter extends BaseHolderAdapter<ShareChannel, CommonViewHolder> {

    /**
     * False picks color_252a59 and true picks color_252a59_or_ffffff, so the two modes differ only
     * in which color resource is looked up.
     */
    private boolean nightMode = false;

    public ShareIconAdapter(List<ShareChannel> mDatas) {
        super(mDatas);

    }

    @Override
    protected void bindTheData(CommonViewHolder holder, ShareChannel info) {
        ImageView shareIcon = holder.get(R.id.iv_shar_icon);
        TextView shareName = holder.get(R.id.tv_shar_name);
        if (null != shareIcon){
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop());
            // The icon is resolved to a Drawable from the channel's resource id through mContext
            // before Glide applies the circle crop.
            Glide.with(shareIcon.getContext())
                    .load(ContextCompat.getDrawable(mContext, info.getIconResId()))
                    .apply(requestOptions)
                    .into(shareIcon);
            shareName.setText(info.getName());
        }

        if (nightMode) {
            shareName.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_252a59_or_ffffff));
        }else {
            shareName.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_252a59));
        }
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_shar_icon_layout;
    }
}
