/*
 * Feeds winner notices to a marquee view. One item delegate handles every item, because
 * isForViewType returns true each time; it uses item_welfare_marquee and forwards binding to
 * bindMarqueeItem. That method fills the avatar, a message chosen by item type, and a formatted
 * time.
 */
package com.brilaria.xtrendlite.moudle.welfare.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.view.CircleImageView;
import com.brilaria.xtrendlite.view.marqueeview.MarqueeAdapter;
import com.brilaria.xtrendlite.view.marqueeview.MarqueeItemDelegate;
import com.brilaria.xtrendlite.view.marqueeview.MarqueeViewHolder;

import welfare.MarqueeItem;

import java.util.List;

public class WinnerMarqueeAdapter extends MarqueeAdapter<MarqueeItem> {

    public WinnerMarqueeAdapter(Context context, List<MarqueeItem> datas) {
        super(context, datas);
        setItemDelegate(new MarqueeItemDelegate<MarqueeItem>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_welfare_marquee;
            }

            @Override
            public void bindItem(MarqueeViewHolder holder, MarqueeItem item, int position) {
                // Forwards to the protected method, so a subclass that overrides bindMarqueeItem
                // changes the binding for every item.
                bindMarqueeItem(holder, item, position);
            }

            @Override
            public boolean isForViewType(MarqueeItem item, int position) {
                return true;
            }
        });
    }

    protected void bindMarqueeItem(MarqueeViewHolder viewHolder, MarqueeItem item, int position) {
        CircleImageView avatarView = (CircleImageView) viewHolder.getView(R.id.img_avater);
        TextView contentText = (TextView) viewHolder.getView(com.netease.nim.uikit.R.id.tv_content);
        TextView timeText = (TextView) viewHolder.getView(R.id.tv_time);
        // Type 0 formats the message with the nickname alone. Any other type also passes the
        // amount joined with the current currency symbol.
        if (item.getType() == 0) {
            contentText.setText(context.getString(R.string.s38_211, item.getNickname()));
        } else {
            contentText.setText(context.getString(R.string.s38_210, item.getNickname(), CurrencyUtil.INSTANCE.concatWithCurrentSymbol(item.getAmount())));
        }
        // The default head image is shown while the avatar loads.
        Glide.with(context)
                .load(item.getAvatarUrl())
                .placeholder(R.drawable.optiontrade_rank_defaulthead)
                .into(avatarView);
        // The item time is formatted by DateUtils with the context and shown as is.
        timeText.setText(DateUtils.formatTime(context, item.getTime()));
    }
}
