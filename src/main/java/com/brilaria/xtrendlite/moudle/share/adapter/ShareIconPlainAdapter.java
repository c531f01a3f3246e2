/*
 * Binds share channels the same way as ShareIconAdapter, with a circle-cropped icon from the
 * channel's drawable resource and the channel's name. It sets no text color, so the name keeps
 * whatever color the item layout gives it. It holds no state beyond the base adapter's list.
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
 * Share channel icon adapter, keeps the layout's text color
 */
public class ShareIconPlainAdapter extends BaseHolderAdapter<ShareChannel, CommonViewHolder> {

    public ShareIconPlainAdapter(List<ShareChannel> mDatas) {
        super(mDatas);
    }

    @Override
    protected void bindTheData(CommonViewHolder holder, ShareChannel info) {
        ImageView shareIcon = holder.get(R.id.iv_shar_icon);
        TextView shareName = holder.get(R.id.tv_shar_name);
        // When the layout has no icon view, the name is not set either.
        if (null != shareIcon) {
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop());
            // The drawable is fetched through mContext, the base adapter's context, while Glide is
            // bound to the icon view's own context.
            Glide.with(shareIcon.getContext())
                    .load(ContextCompat.getDrawable(mContext, info.getIconResId()))
                    .apply(requestOptions)
                    .into(shareIcon);
            shareName.setText(info.getName());
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_shar_icon_layout;
    }
}
