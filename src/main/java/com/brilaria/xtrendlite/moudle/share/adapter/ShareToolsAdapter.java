/*
 * Shows share channels under a placard and turns a tap into an EventBus event. Each bind loads the
 * channel's drawable as a circle and sets the channel's name in the textColor resource. It also
 * puts a debounced click listener on the item root, which posts a TypeHolder carrying the channel
 * type on the default bus. Any subscriber to TypeHolder there receives it.
 */
package com.brilaria.xtrendlite.moudle.share.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.holder.BaseHolderAdapter;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;

import app.click.DebouncedClickListener;
import app.share.ShareChannel;
import de.greenrobot.event.EventBus;
import event.TypeHolder;

import java.util.List;

/**
 * Share channel adapter for the placard
 */
public class ShareToolsAdapter extends BaseHolderAdapter<ShareChannel, CommonViewHolder> {

    /**
     * Holds a color resource id, not a color value; it is resolved with ContextCompat each time an
     * item binds.
     */
    private int textColor = R.color.color_252a59;

    public ShareToolsAdapter(List<ShareChannel> mDatas) {
        super(mDatas);
    }

    @Override
    protected void bindTheData(CommonViewHolder holder, ShareChannel channel) {
        ImageView shareIcon = holder.get(R.id.iv_shar_icon);
        TextView shareName = holder.get(R.id.tv_shar_name);
        View rootView = holder.get(R.id.root_view);
        if (null != shareIcon) {
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop());
            Glide.with(shareIcon.getContext())
                    .load(ContextCompat.getDrawable(mContext, channel.getIconResId()))
                    .apply(requestOptions)
                    .into(shareIcon);
            shareName.setText(channel.getName());
            // Read on every bind, so a color set through setTextColor shows on items bound
            // afterwards.
            shareName.setTextColor(ContextCompat.getColor(mContext, textColor));
            // The listener covers the whole row, and taps arrive through onDebouncedClick; it is
            // replaced on each bind so a recycled row posts its current channel.
            rootView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    //Post the chosen channel type on the default EventBus
                    switch (channel.getType()) {
                        // Types 1 to 8 each post a TypeHolder with the same number, for example
                        // type 3 posts setType(3); any other type matches no case and posts
                        // nothing.
                        case 1:
                            EventBus.getDefault().post(new TypeHolder().setType(1));
                            break;
                        case 2:
                            EventBus.getDefault().post(new TypeHolder().setType(2));
                            break;
                        case 3:
                            EventBus.getDefault().post(new TypeHolder().setType(3));
                            break;
                        case 4:
                            EventBus.getDefault().post(new TypeHolder().setType(4));
                            break;
                        case 5:
                            EventBus.getDefault().post(new TypeHolder().setType(5));
                            break;
                        case 6:
                            EventBus.getDefault().post(new TypeHolder().setType(6));
                            break;
                        case 7:
                            EventBus.getDefault().post(new TypeHolder().setType(7));
                            break;
                        case 8:
                            EventBus.getDefault().post(new TypeHolder().setType(8));
                            break;
                    }
                }
            });
        }
    }

    /**
     * Expects a color resource id such as R.color.color_252a59. Returns this for chaining and does
     * not refresh items already bound.
     */
    public ShareToolsAdapter setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_placard_share_tools_layout;
    }
}
