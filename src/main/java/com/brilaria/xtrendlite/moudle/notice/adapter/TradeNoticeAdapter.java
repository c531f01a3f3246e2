/*
 * Shows a list of OrderRecord trade notices in a RecyclerView and turns taps into navigation.
 * setData keeps the items list and empty view the same way as the system adapter. onBindViewHolder
 * sets the title from orderType (fixed strings for types 3–6, the product name otherwise) and
 * loads the icon through Glide. It also writes the row position into view tags. The two shared
 * click listeners, attached to each holder once, read that tag to find the record. A title tap
 * opens the product screen, and a tap on the right layout routes by orderType. Profit/loss text
 * appears only for orderType 0.
 */
package com.brilaria.xtrendlite.moudle.notice.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity;
import com.brilaria.xtrendlite.moudle.trade.order.act.EntrustDetailAct;
import com.brilaria.xtrendlite.moudle.trade.order.act.TradeCloseDetailAct;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;

import app.reminder.OrderRecord;

import java.util.ArrayList;
import java.util.List;

public class TradeNoticeAdapter extends BaseRecyclerAdapter {

    private View emptyView;

    /**
     * Receives links for order types 3–6. Links for types not handled by other branches go
     * straight to SchemeRouter.
     */
    public interface OnLinkClickListener {
        void onLinkClick(String link);
    }

    /**
     * May be null; then taps on types 3–6 do nothing.
     */
    private OnLinkClickListener listener;

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        this.listener = listener;
    }

    /**
     * One instance serves every row's title view. The event is logged before ProductActivity
     * starts, using the record's excode and product code.
     */
    private View.OnClickListener noticeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ClickTracker.trackClick(v);
            AnalyticsTracker.logEvent2(v.getContext(), "trade_market_notice");

            // The tag holds the position stored at the last bind, so it indexes items as they were
            // when the row was drawn.
            int position = (Integer) v.getTag();
            OrderRecord model = items.get(position);

            ProductActivity.start(v.getContext(), model.getExcode(), model.getProductCode());
        }
    };
    /**
     * Attached to each row's right layout. It routes by orderType: 0 opens the close detail, 1 the
     * entrust detail by order id, 2 nothing, 3–6 the listener, and any other value SchemeRouter.
     */
    private View.OnClickListener contentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ClickTracker.trackClick(v);
            AnalyticsTracker.logEvent2(v.getContext(), "trade_content_notice");
            int position = (Integer) v.getTag();
            OrderRecord model = items.get(position);
            if (model.getOrderType() == 0) {
                TradeCloseDetailAct.start(v.getContext(), model.getOrderId());
            } else if (model.getOrderType() == 1) {
                EntrustDetailAct.startByOrderId(v.getContext(), model.getOrderId());
            } else if (model.getOrderType() == 2) {
                //nothing
            } else if (model.getOrderType() == 3  || model.getOrderType() == 4 || model.getOrderType() == 5 || model.getOrderType() == 6) {
                // Both a listener and a non-empty link are required; otherwise the tap only
                // records the event.
                if (listener != null && !TextUtils.isEmpty(model.getLink())) {
                    listener.onLinkClick(model.getLink());
                }
            } else {
                // Covers every orderType above 6 or below 0, and only when a link is present.
                if (!TextUtils.isEmpty(model.getLink())) {
                    SchemeRouter.openScheme(v.getContext(), model.getLink());
                }
            }
        }
    };
    /**
     * Declared after the listeners that read it. This works because they only reach items when a
     * click happens, after construction.
     */
    private List<OrderRecord> items = new ArrayList<OrderRecord>();

    /**
     * isClear true replaces the contents and false appends. Null datas adds nothing. The empty
     * view, if set, is shown only when the list ends up empty, and the whole list is redrawn.
     */
    public void setData(List<OrderRecord> datas, boolean isClear) {
        if (isClear) {
            items.clear();
        }

        if (null != datas) {
            items.addAll(datas);
        }

        if (null != emptyView) {
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        //构建holder相关的样式
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_item_trade, parent, false);
        RecyclerView.ViewHolder holder = new TradeNoticeHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TradeNoticeHolder tradeHolder = (TradeNoticeHolder) holder;
        OrderRecord model = items.get(position);
        // Types 3–6 get fixed titles from strings s46_1, s46_3, s46_5 and s46_7. Every other type
        // shows the product name.
        if (model.getOrderType() == 3) {
            tradeHolder.titleText.setText(tradeHolder.titleText.getResources().getString(R.string.s46_1));
        } else if (model.getOrderType() == 4) {
            tradeHolder.titleText.setText(tradeHolder.titleText.getResources().getString(R.string.s46_3));
        } else if (model.getOrderType() == 5) {
            tradeHolder.titleText.setText(tradeHolder.titleText.getResources().getString(R.string.s46_5));
        } else if (model.getOrderType() == 6) {
            tradeHolder.titleText.setText(tradeHolder.titleText.getResources().getString(R.string.s46_7));
        } else {
            tradeHolder.titleText.setText(model.getProductName());
        }

        // The corner radius is the margin_3dp dimension in pixels. Loading into iconView replaces
        // any earlier Glide request on that recycled view.
        RequestBuilder<Drawable> build = Glide.with(tradeHolder.iconView.getContext())
                .load(model.getProductIcon())
                .transform(new RoundedCorners(tradeHolder.itemView.getResources().getDimensionPixelOffset(R.dimen.margin_3dp)));

        build.into(tradeHolder.iconView);

        tradeHolder.contentText.setText(model.getContent());
        tradeHolder.timeText.setText(DateUtils.formatTime(tradeHolder.timeText.getContext(), model.getCreateTime()));
        // Tags are rewritten on every bind so a recycled row's click handlers use its current
        // position.
        tradeHolder.leftLayout.setTag(position);
        tradeHolder.rightLayout.setTag(position);
        tradeHolder.titleText.setTag(position);
        if (0 == position) {
            tradeHolder.topLine.setVisibility(View.VISIBLE);
        } else {
            tradeHolder.topLine.setVisibility(View.GONE);
        }
        // Only orderType 0 shows profit/loss. A value containing "-" loses every minus sign, gets
        // the currency symbol added, then gets one leading "-". Example: "-12.5" becomes "-" plus
        // concatWithCurrentSymbol("12.5"). Other non-empty values get a leading "+".
        if (0 == model.getOrderType()) {
            if (model.getProfitLoss() != null && StringUtils2.isNotEmpty(model.getProfitLoss())) {
                if (model.getProfitLoss().contains("-")) {
                    //profit - red
                    tradeHolder.profitLossText.setTextColor(ContextCompat.getColor(tradeHolder.profitLossText.getContext(), R.color.color_ff4164));
                    tradeHolder.profitLossText.setText("-" + CurrencyUtil.INSTANCE.concatWithCurrentSymbol(model.getProfitLoss().replace("-", "")));
                } else {
                    //profit +-green
                    tradeHolder.profitLossText.setTextColor(ContextCompat.getColor(tradeHolder.profitLossText.getContext(), R.color.color_00be7c));
                    tradeHolder.profitLossText.setText("+" + CurrencyUtil.INSTANCE.concatWithCurrentSymbol(model.getProfitLoss()));
                }
            } else {
                // Cleared explicitly so a recycled holder does not keep an earlier row's amount.
                tradeHolder.profitLossText.setText("");
            }
        } else {
            // Non-zero order types always show blank profit/loss text.
            tradeHolder.profitLossText.setText("");
        }
    }

    @Override
    public int getContentItemCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Click listeners are attached once here, not per bind; each tap finds its record through the
     * position tag.
     */
    private class TradeNoticeHolder extends BaseRecyclerAdapter.BaseViewHolder {
        private LinearLayout leftLayout;
        private RelativeLayout rightLayout;
        private ImageView iconView;
        private TextView titleText;
        private TextView unitText;
        private TextView contentText;
        private TextView timeText;
        private TextView profitLossText;
        private View topLine;

        public TradeNoticeHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(com.netease.nim.uikit.R.id.tv_title);
            unitText = itemView.findViewById(R.id.tv_unit);
            contentText = itemView.findViewById(com.netease.nim.uikit.R.id.tv_content);
            timeText = itemView.findViewById(R.id.tv_time);
            profitLossText = itemView.findViewById(R.id.tv_profitloss);
            leftLayout = itemView.findViewById(R.id.ll_left);
            rightLayout = itemView.findViewById(R.id.ll_right);
            topLine = itemView.findViewById(R.id.view_top);
            iconView = itemView.findViewById(R.id.iv);
            // Both listeners are adapter-wide instances shared by all rows. Only the title and the
            // right layout respond to taps.
            titleText.setOnClickListener(noticeClickListener);
            rightLayout.setOnClickListener(contentClickListener);
        }
    }

    /**
     * Only stores the view; its visibility is updated on the next setData call.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }
}
