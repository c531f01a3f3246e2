/*
 * Feeds cash-out records to a marquee view through a single item delegate that accepts every item
 * and binds it with bindMarqueeItem. Each entry shows the nickname, a localized record line built
 * from the formatted handle time and the amount, and an avatar loaded with Glide when the record
 * has one.
 */
package com.brilaria.xtrendlite.moudle.cashout.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutMarquee;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.view.marqueeview.MarqueeAdapter;
import com.brilaria.xtrendlite.view.marqueeview.MarqueeItemDelegate;
import com.brilaria.xtrendlite.view.marqueeview.MarqueeViewHolder;

import java.util.List;

public class TopMarqueeAdapter extends MarqueeAdapter<CashoutMarquee> {

    /**
     * Placed directly before the amount in the record line; it is empty by default, so the amount
     * appears on its own.
     */
    String prefix = "";

    public TopMarqueeAdapter(Context context, List<CashoutMarquee> datas){
        super(context, datas);

        //itme layout 子类实现. item跑马灯文字格式 子类通过holder自行实现。
        setItemDelegate(new MarqueeItemDelegate<CashoutMarquee>() {
            @Override
            public int getLayoutId() {
                return R.layout.layout_cashout_top_marquee;
            }

            @Override
            public void bindItem(MarqueeViewHolder holder, CashoutMarquee t, int position) {
                bindMarqueeItem(holder, t, position);
            }

            @Override
            public boolean isForViewType(CashoutMarquee item, int position) {
                // Returning true for every item makes this delegate handle all entries.
                return true;
            }
        });

    }

    protected void bindMarqueeItem(MarqueeViewHolder viewHolder, CashoutMarquee item, int position){
        TextView tvName = viewHolder.getView(R.id.tv_name);
        TextView tvRecharge = viewHolder.getView(R.id.tv_recharge_record);
        ImageView ivHead = viewHolder.getView(R.id.iv_head);
        // A nickname longer than 8 characters shows its first 8 followed by "...", so an
        // 11-character name loses its last 3. Names of 8 characters or fewer are shown whole.
        if(item.getNickName().length() > 8){
            tvName.setText(item.getNickName().substring(0, 8)+"...");
        }else{
            tvName.setText(item.getNickName());
        }
        tvRecharge.setText(context.getString(R.string.s25_206,
                DateUtils.formatTime(context, item.getHandleTime()), prefix+item.getAmount()));
        // With an empty avatar the image view is not changed; otherwise Glide shows the default
        // avatar until the image loads.
        if(!StringUtils2.isEmpty(item.getAvatar())) {
            Glide.with(context).load(item.getAvatar()).placeholder(R.drawable.ic_me_avatar_default).into(ivHead);
        }
    }
}
