/*
 * Shows a list of pending orders in a RecyclerView in one of two layouts: a card per order, or
 * merged rows that share a horizontal scroll and can have an extra header row at position 0. The
 * style and header flag decide the row count, the view type and which holder is built, and
 * onBindViewHolder maps each adapter position back to an index in dataList. Per-order
 * expand/collapse state lives in orderFlags, keyed by order id rather than by row, so it survives
 * recycling and rebinding. Taps become calls on the single ItemClickListener, and setListData
 * swaps the data and refreshes through notifyChanged.
 */
package com.brilaria.xtrendlite.moudle.trade.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.trade.order.utils.OrderTitleValueShowUtils;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import com.brilaria.xtrendlite.view.rvnesthsv.RVNestHorizontalScrollView;
import com.brilaria.xtrendlite.view.rvnesthsv.RecycleViewNestHSv;

import kotlin.jvm.functions.Function3;

import model.OrderDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

public class OrderContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View types returned by getItemViewType. TYPE_HEAD only occurs in merge style with the header
     * shown, and only at position 0.
     */
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_ITEM = 1;
    /**
     * Values for orderStyle. They decide which layout onCreateViewHolder inflates, and whether
     * getItemCount adds the header row.
     */
    public static final int STYLE_CARD = 0;
    public static final int STYLE_MERGE = 1;
    /**
     * Stored in orderFlags for an expanded merged row. A missing entry or an empty string both
     * count as collapsed.
     */
    public static final String EXPANDED_FLAG = "1";
    /**
     * Values for pageMode. They only pick the background colour resource of merged item rows.
     */
    public static final int PAGE_NORMAL = 0;
    public static final int PAGE_DARK = 1;

    /**
     * May be null; getItemCount then reports zero rows, or just the header row in merge style.
     */
    List<OrderDetail> dataList;
    /**
     * Shared nested scroll coordinator handed to each MergeItemViewHolder so the rows' horizontal
     * scrollers can be linked. It may be null, and then no linking is done.
     */
    private RecycleViewNestHSv nestScrollView;
    /**
     * Captured in onCreateViewHolder and used later by binding and scrollMergeItem, so it is only
     * valid once at least one holder has been created.
     */
    private Context context;
    private int pageMode;
    private ItemClickListener itemClickListener;

    /**
     * Expanded state per order id. Collapsing writes an empty string rather than removing the key,
     * so entries stay for ids that have left the list.
     */
    private Map<Long, String> orderFlags = new HashMap<>();
    /**
     * Only takes effect in merge style. When true, row 0 is the header and every data row is
     * shifted down by one.
     */
    private boolean showHeader = true;
    private int orderStyle = STYLE_CARD;

    //构造方法，参数是我们的数据源
    public OrderContentAdapter(List<OrderDetail> list, RecycleViewNestHSv scrollView, int pageMode) {
        // The list is stored by reference, not copied. Changes made to it elsewhere only show
        // after a notify call.
        this.dataList = list;
        this.nestScrollView = scrollView;
        this.pageMode = pageMode;
    }


    @Override
    public int getItemViewType(int position) {
        // Card style never has a header, so every row is an item even when showHeader is true.
        if (orderStyle == STYLE_CARD) {
            return TYPE_ITEM;
        }
        if (showHeader && position == 0) {
            return TYPE_HEAD;
        }
        return TYPE_ITEM;
    }

    //创建ViewHolder，返回每一项的布局
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for binding and resource lookups, since onBindViewHolder takes no context.
        context = parent.getContext();
        // The layout is chosen by orderStyle alone, not by viewType, so in merge style the header
        // row uses the same merged-item layout as the data rows.
        if (orderStyle == STYLE_CARD) {
            return new OrderCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_pending_card, parent, false));
        } else {
            return new MergeItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pending_merge_item, parent, false));
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Click callbacks below capture this bind-time position, so the listener gets the adapter
        // position, not the dataList index.
        final int adapterPosition = holder.getBindingAdapterPosition();
        int itemViewType = getItemViewType(adapterPosition);
        if (holder instanceof MergeItemViewHolder) {
            MergeItemViewHolder mergeItemViewHolder = (MergeItemViewHolder) holder;
            // Both rows reuse their existing LayoutParams objects, and the header and item
            // branches write different height and top-margin values into them. Each bind has to
            // set them again because holders are recycled between header and item rows.
            ViewGroup.LayoutParams topLayoutParams = mergeItemViewHolder.topLayout.getLayoutParams();
            ViewGroup.LayoutParams rightLayoutParams = mergeItemViewHolder.rightScrollLayout.getLayoutParams();
            int dimensionPixelOffset40 = context.getResources().getDimensionPixelOffset(R.dimen.margin_40dp);
            int dimensionPixelOffset10 = context.getResources().getDimensionPixelOffset(R.dimen.margin_10dp);
            // Header row: title cells are drawn with no order and no callback, the extra-info and
            // close views are hidden, and the scroll hint icon is managed.
            if (itemViewType == TYPE_HEAD) {
                OrderTitleValueShowUtils.INSTANCE.setPendHeadTitle(mergeItemViewHolder.rightScrollLayout, true, null,
                        adapterPosition, null);
                mergeItemViewHolder.otherInfoFrame.setVisibility(View.GONE);
                mergeItemViewHolder.optFrame.setVisibility(View.VISIBLE);
                mergeItemViewHolder.closeIcon.setVisibility(View.GONE);
                // The "next" hint is visible only while the horizontal scroller is at its start.
                // The scroll listener below keeps it in step as the user scrolls.
                if (mergeItemViewHolder.nestScrollView.isAtStart(0)) {
                    //这里显示图标 当前位置是起点
                    mergeItemViewHolder.nextIcon.setVisibility(View.VISIBLE);
                } else {
                    //这里显示图标 当前位置不是起点
                    mergeItemViewHolder.nextIcon.setVisibility(View.GONE);
                }
                // Tapping the hint scrolls the row by a fixed offset; see scrollMergeItem.
                mergeItemViewHolder.nextIcon.setOnClickListener(v -> {
                    scrollMergeItem(mergeItemViewHolder, v);
                });

                mergeItemViewHolder.nestScrollView.setScrollListener(new RVNestHorizontalScrollView.ScrollListener() {
                    @Override
                    public void onDirectionChanged(boolean isLeftWhenMove) {

                    }

                    @Override
                    public void onScrollChanged() {
                        if (mergeItemViewHolder.nestScrollView.isAtStart(0)) {
                            //这里显示图标 当前位置是起点
                            mergeItemViewHolder.nextIcon.setVisibility(View.VISIBLE);
                        } else {
                            //这里显示图标 当前位置不是起点
                            mergeItemViewHolder.nextIcon.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onScrollIdle() {

                    }
                });

                mergeItemViewHolder.rightScrollLayout.setLayoutParams(rightLayoutParams);
                mergeItemViewHolder.topLayout.setLayoutParams(topLayoutParams);
                // Header geometry is a 40dp-resource height with a 10dp-resource top margin. Item
                // rows use 48dp and 15dp resources instead.
                topLayoutParams.height = dimensionPixelOffset40;
                if (rightLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) rightLayoutParams).topMargin = dimensionPixelOffset10;
                }
                mergeItemViewHolder.rightScrollLayout.setLayoutParams(rightLayoutParams);
                mergeItemViewHolder.topLayout.setLayoutParams(topLayoutParams);
                return;
            }


            OrderDetail orderDetail;
            // With the header shown, row 1 maps to dataList index 0. For example, 3 orders give 4
            // rows, and rows 1 to 3 read indices 0 to 2.
            if (showHeader) {
                orderDetail = dataList.get(adapterPosition - 1);
            } else {
                orderDetail = dataList.get(adapterPosition);
            }
            // Called before any stop-loss or take-profit values are read from this order, both
            // here and in the card branch.
            orderDetail.refreshStopPoints();

            mergeItemViewHolder.optFrame.setVisibility(View.VISIBLE);
            int dimensionPixelOffset48 = context.getResources().getDimensionPixelOffset(R.dimen.margin_48dp);
            int dimensionPixelOffset15 = context.getResources().getDimensionPixelOffset(R.dimen.margin_15dp);
            topLayoutParams.height = dimensionPixelOffset48;
            if (rightLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) rightLayoutParams).topMargin = dimensionPixelOffset15;
            }
            mergeItemViewHolder.rightScrollLayout.setLayoutParams(rightLayoutParams);
            mergeItemViewHolder.topLayout.setLayoutParams(topLayoutParams);
            // Only the background colour depends on pageMode. The two choices are separate colour
            // resources.
            if (pageMode == PAGE_DARK) {
                mergeItemViewHolder.bgView.setBackgroundColor(context.getResources().getColor(com.netease.nim.uikit.R.color.color_FFFFFF_or_25282F));
            } else {
                mergeItemViewHolder.bgView.setBackgroundColor(context.getResources().getColor(com.netease.nim.uikit.R.color.color_FFFFFF_or_1A1A1A));
            }

            // The title cells get the order and a callback. Keys "stopProfitPoint" and
            // "stopLossPoint" are sent to the matching listener method and any other key is
            // ignored. The callback returns null, which the Kotlin Function3 contract accepts as
            // Unit from Java.
            OrderTitleValueShowUtils.INSTANCE.setPendHeadTitle(mergeItemViewHolder.rightScrollLayout, true, orderDetail,
                    adapterPosition, new Function3<OrderDetail, String, Integer, Unit>() {
                        @Override
                        public Unit invoke(OrderDetail tradeEntrustOrder, String s, Integer position) {
                            if (itemClickListener != null) {
                                if ("stopProfitPoint".equals(s)) {
                                    itemClickListener.onStopProfit(tradeEntrustOrder, position);
                                } else if ("stopLossPoint".equals(s)) {
                                    itemClickListener.onStopLoss(tradeEntrustOrder, position);
                                }
                            }
                            return null;
                        }
                    });

            // Expansion is read from orderFlags by order id, so a recycled holder shows the right
            // state for whichever order it now holds.
            if (EXPANDED_FLAG.equals(orderFlags.get(orderDetail.getOrderId()))) {
                mergeItemViewHolder.otherInfoFrame.setVisibility(View.VISIBLE);
            } else {
                mergeItemViewHolder.otherInfoFrame.setVisibility(View.GONE);
            }

            // Tapping either the scroll area or the top area toggles the same flag. The two toggle
            // methods behave identically.
            mergeItemViewHolder.rightScrollLayout.setOnClickListener(v -> {
                toggleOrderInfoByScroll(orderDetail, mergeItemViewHolder, v);
            });
            mergeItemViewHolder.topLayout.setOnClickListener(v -> {
                toggleOrderInfoByTop(orderDetail, mergeItemViewHolder, v);
            });
            mergeItemViewHolder.detailText.setOnClickListener(v -> {
                onMergeDetailClick(orderDetail, adapterPosition, v);
            });
            mergeItemViewHolder.sellText.setOnClickListener(v -> {
                onSellClick(orderDetail, adapterPosition, v);
            });
            mergeItemViewHolder.buyText.setOnClickListener(v -> {
                onBuyClick(orderDetail, adapterPosition, v);
            });
            mergeItemViewHolder.marketText.setOnClickListener(v -> {
                onMarketClick(orderDetail, adapterPosition, v);
            });
            // The close icon is hidden on the header row. For items it sends onUndo, not onClose.
            mergeItemViewHolder.closeIcon.setOnClickListener(v -> {
                onHoldCloseClick(orderDetail, adapterPosition, v);
            });
        } else if (holder instanceof OrderCardViewHolder) {

            OrderCardViewHolder cardViewHolder = (OrderCardViewHolder) holder;
            // Card style has no header, so the adapter position indexes dataList directly.
            OrderDetail orderDetail = dataList.get(adapterPosition);
            orderDetail.refreshStopPoints();
            cardViewHolder.productCodeText.setText(orderDetail.getProductName());
            // A type of "2" gets the up colour and every other value, null included, gets the down
            // colour.
            if ("2".equals(orderDetail.getType())) {
                cardViewHolder.typeText.setTextColor(ContextCompat.getColor(context, R.color.trade_up));
            } else {
                cardViewHolder.typeText.setTextColor(ContextCompat.getColor(context, R.color.trade_down));
            }
            cardViewHolder.typeText.setText(orderDetail.getTypeName());
            cardViewHolder.lotText.setText(orderDetail.getOrderNumber() + context.getString(R.string.s6_545));
            // The weight-and-unit subtitle is shown only when the order has no lever value.
            // Otherwise it is hidden, so a recycled view does not keep old text.
            if (TextUtils.isEmpty(orderDetail.getLever())) {
                cardViewHolder.subtitleText.setVisibility(View.VISIBLE);
                cardViewHolder.subtitleText.setText(orderDetail.getWeight() + NumberUtils.nullToDefault(orderDetail.getUnit(), ""));
            } else {
                cardViewHolder.subtitleText.setVisibility(View.GONE);
            }
            // 价格
            cardViewHolder.makeMoneyText.setText(orderDetail.getEntrustPrice() + "(±" + orderDetail.getOffset() + ")");
            // The deferred fee is formatted, then trailing zeros are trimmed before the currency
            // symbol is added.
            String rateDeferred = DecimalUtils.formatAmount(orderDetail.getDeferred());
            //递延费
            cardViewHolder.feeText.setText(CurrencyUtil.INSTANCE.formatAmountWithSymbol(context,
                    DecimalUtils.trimTrailingZeros(rateDeferred)));
            // 保证金
            cardViewHolder.pointText.setText(CurrencyUtil.INSTANCE
                    .formatAmountWithSymbol(context, DecimalUtils.formatDouble(Double.parseDouble(orderDetail.getBuyMoney()))));
            cardViewHolder.stopLossText
                    .setText(orderDetail.getStopLossStr(context));
            cardViewHolder.stopProfitText
                    .setText(orderDetail.getStopProfitStr(context));
            // An expire time that cannot be parsed becomes 0 before formatting.
            cardViewHolder.validUntilText.setText(DateUtils.formatTime(context,
                    NumberUtils.parseLongOrDefault(orderDetail.getExpireTime(), 0L)));

            cardViewHolder.stopLossView.setOnClickListener(view -> {
                onStopLossClick(orderDetail, adapterPosition, view);
            });

            cardViewHolder.stopProfitView.setOnClickListener(view -> {
                onStopProfitClick(orderDetail, adapterPosition, view);
            });
            // The head layout is hidden in the holder constructor, so this listener only matters
            // if that view is shown again.
            cardViewHolder.headLayout.setOnClickListener(view -> {
                onHeadClick(orderDetail, adapterPosition, view);
            });
            // As in the list adapter: "Cancel order" cancels, "Sell" opens a sell order.
            cardViewHolder.undoButton.setOnClickListener(view -> {
                onCloseClick(orderDetail, adapterPosition, view);
            });
            cardViewHolder.submitButton.setOnClickListener(view -> {
                onSellClick(orderDetail, adapterPosition, view);
            });
        }
    }

    /**
     * Flips the order's flag between EXPANDED_FLAG and empty and shows or hides the extra-info
     * frame straight away, with no adapter notify.
     */
    private void toggleOrderInfoByTop(OrderDetail orderDetail, MergeItemViewHolder mergeItemViewHolder,
            View view) {
        if (EXPANDED_FLAG.equals(orderFlags.get(orderDetail.getOrderId()))) {
            orderFlags.put(orderDetail.getOrderId(), "");
            mergeItemViewHolder.otherInfoFrame.setVisibility(View.GONE);
        } else {
            orderFlags.put(orderDetail.getOrderId(), EXPANDED_FLAG);
            mergeItemViewHolder.otherInfoFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same toggle as toggleOrderInfoByTop, bound to the scroll area instead of the top area.
     */
    private void toggleOrderInfoByScroll(OrderDetail orderDetail, MergeItemViewHolder mergeItemViewHolder,
            View v) {
        if (EXPANDED_FLAG.equals(orderFlags.get(orderDetail.getOrderId()))) {
            orderFlags.put(orderDetail.getOrderId(), "");
            mergeItemViewHolder.otherInfoFrame.setVisibility(View.GONE);
        } else {
            orderFlags.put(orderDetail.getOrderId(), EXPANDED_FLAG);
            mergeItemViewHolder.otherInfoFrame.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty. Merge style with the header adds one row, so an empty list
        // still shows the header alone.
        int listSize = dataList == null ? 0 : dataList.size();
        if (orderStyle == STYLE_MERGE) {
            if (showHeader) {
                return listSize + 1;
            }
        }
        return listSize;

    }


    /**
     * notifyDataSetChanged is not allowed while the RecyclerView is computing a layout, so in that
     * case it is posted to run afterwards. With a null RecyclerView nothing is notified at all.
     */
    public void notifyChanged(RecyclerView recyclerView) {
        if (recyclerView != null) {
            if (recyclerView.isComputingLayout()) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            } else {
                notifyDataSetChanged();
            }
        }
    }


    /**
     * Card holder; views are looked up once here. The head layout starts hidden.
     */
    public class OrderCardViewHolder extends RecyclerView.ViewHolder {


        View headLayout;
        TextView productCodeText;
        TextView typeText;
        TextView lotText;
        TextView subtitleText;
        ImageView entrustIcon;
        TextView makeMoneyText;
        TextView feeText;
        TextView priceHoldText;
        TextView pointText;
        View stopLossView;
        View stopProfitView;
        TextView validUntilText;
        TextView stopLossText;
        TextView stopProfitText;
        Button undoButton;
        Button submitButton;

        public OrderCardViewHolder(@NonNull View itemView) {
            super(itemView);
            headLayout = itemView.findViewById(R.id.layout_head_product);
            headLayout.setVisibility(View.GONE);
            productCodeText = itemView.findViewById(R.id.tv_hold_product_code);
            typeText = itemView.findViewById(R.id.tv_typeBuy);
            lotText = itemView.findViewById(R.id.tv_lot);
            subtitleText = itemView.findViewById(R.id.tv_subtitle);
            entrustIcon = itemView.findViewById(R.id.iv_entrust);
            makeMoneyText = itemView.findViewById(R.id.tv_makeMoney);
            feeText = itemView.findViewById(R.id.tv_fee);
            priceHoldText = itemView.findViewById(R.id.tv_priceHold);
            pointText = itemView.findViewById(R.id.tv_point);
            stopLossView = itemView.findViewById(R.id.set_lossView);
            stopProfitView = itemView.findViewById(R.id.set_profitView);
            validUntilText = itemView.findViewById(R.id.tv_validuntil);
            stopLossText = itemView.findViewById(R.id.tv_zhisun);
            stopProfitText = itemView.findViewById(R.id.tv_zhiying);
            undoButton = itemView.findViewById(R.id.btn_undo);
            submitButton = itemView.findViewById(R.id.btn_submit);
        }
    }

    /**
     * Holder for both the merge header row and merged data rows, since onCreateViewHolder inflates
     * one layout for both.
     */
    public class MergeItemViewHolder extends RecyclerView.ViewHolder {

        RVNestHorizontalScrollView nestScrollView;
        View bgView;
        ImageView closeIcon;
        FrameLayout optFrame;
        FrameLayout otherInfoFrame;
        LinearLayout rightScrollLayout;
        LinearLayout topLayout;
        ImageView quanIcon;
        ImageView nextIcon;
        TextView detailText;
        TextView buyText;
        TextView sellText;
        TextView marketText;


        public MergeItemViewHolder(@NonNull View itemView) {
            super(itemView);
            nestScrollView = itemView.findViewById(R.id.right_nest_hsv);
            // Links this row's horizontal scroller to the adapter's shared scroll coordinator when
            // one was given to the constructor.
            if (OrderContentAdapter.this.nestScrollView != null) {
                nestScrollView.addRecycleViewNestHSv(OrderContentAdapter.this.nestScrollView);
            }
            bgView = itemView.findViewById(R.id.ll_pending_item_bg);
            closeIcon = itemView.findViewById(R.id.ll_hold_close);
            optFrame = itemView.findViewById(R.id.fl_hold_opt);
            otherInfoFrame = itemView.findViewById(R.id.fl_hold_other_info);
            rightScrollLayout = itemView.findViewById(R.id.ll_right_scroll);
            topLayout = itemView.findViewById(R.id.ll_order_top_layout);
            quanIcon = itemView.findViewById(R.id.imgQuan);
            detailText = itemView.findViewById(R.id.tv_detail);
            buyText = itemView.findViewById(R.id.tv_buy);
            sellText = itemView.findViewById(R.id.tv_sell);
            marketText = itemView.findViewById(R.id.tv_market);
            nextIcon = itemView.findViewById(R.id.iv_next_item);
        }
    }

    /**
     * Stop-loss, stop-profit and close taps log an analytics event before forwarding. The other
     * handlers only forward.
     */
    private void onStopLossClick(OrderDetail orderDetail, int position, View v) {
        AnalyticsUtils.logEvent2(v.getContext(), "click_sl_btn_order_pending");
        if (itemClickListener != null) {
            itemClickListener.onStopLoss(orderDetail, position);
        }
    }

    private void onStopProfitClick(OrderDetail orderDetail, int position, View v) {
        AnalyticsUtils.logEvent2(v.getContext(), "click_tp_btn_order_pending");
        if (itemClickListener != null) {
            itemClickListener.onStopProfit(orderDetail, position);
        }
    }

    private void onCloseClick(OrderDetail orderDetail, int position, View v) {
        AnalyticsUtils.logEvent2(v.getContext(), "click_close_btn_order_pending");
        if (itemClickListener != null) {
            itemClickListener.onClose(orderDetail, position);
        }
    }

    /**
     * Logs a detail event but forwards to onUndo.
     */
    private void onDetailClick(OrderDetail orderDetail, int position, View v) {
        AnalyticsUtils.logEvent2(v.getContext(), "click_detail_btn_order_pending");
        if (itemClickListener != null) {
            itemClickListener.onUndo(orderDetail, position);
        }
    }


    /**
     * The card head tap is forwarded as onMarket, the same as the merged market button.
     */
    private void onHeadClick(OrderDetail orderDetail, int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onMarket(orderDetail, position);
        }
    }


    /**
     * The merged close icon is forwarded as onUndo.
     */
    private void onHoldCloseClick(OrderDetail orderDetail, int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onUndo(orderDetail, position);
        }
    }


    private void onMarketClick(OrderDetail orderDetail, int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onMarket(orderDetail, position);
        }
    }


    private void onBuyClick(OrderDetail orderDetail, int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onBuy(orderDetail, position);
        }
    }


    private void onSellClick(OrderDetail orderDetail, int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onSell(orderDetail, position);
        }
    }


    /**
     * The only handler that calls onDetail; the merged detail text is wired to it.
     */
    private void onMergeDetailClick(OrderDetail orderDetail, int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onDetail(orderDetail, position);
        }
    }

    /**
     * Returns this so it can be chained with setOrderStyle. A null listener makes every tap a
     * no-op.
     */
    public OrderContentAdapter setItemClickListener(ItemClickListener itemClickl) {
        this.itemClickListener = itemClickl;
        return this;
    }


    private void scrollMergeItem(MergeItemViewHolder mergeItemViewHolder, View view) {

        // The target comes from the 40dp dimension resource, converted to pixels for the device
        // density, and is passed to scrollToPosition.
        int distance = context.getResources().getDimensionPixelOffset(R.dimen.margin_40dp);
        mergeItemViewHolder.nestScrollView.scrollToPosition(distance);
    }


    /**
     * Every callback gets the order and the adapter position captured at bind time. In merge style
     * with the header, that position is one more than the order's dataList index.
     */
    public interface ItemClickListener {

        void onDetail(OrderDetail o, int position);

        void onStopLoss(OrderDetail o, int position);

        void onClose(OrderDetail o, int position);

        void onStopProfit(OrderDetail o, int position);

        void onSell(OrderDetail o, int position);

        void onUndo(OrderDetail o, int position);

        void onMarket(OrderDetail o, int position);

        void onBuy(OrderDetail o, int position);
    }

    /**
     * Returns this for chaining. Set it before holders are created: existing holders keep the
     * layout they were inflated with, and both styles report TYPE_ITEM for data rows, so view
     * types do not separate them.
     */
    public OrderContentAdapter setOrderStyle(int orderStyle) {
        this.orderStyle = orderStyle;
        return this;
    }

    /**
     * A null list becomes an empty one, so getItemCount and binding never see null after this
     * call. The refresh goes through notifyChanged, so it is deferred during layout and skipped
     * when recyclerView is null.
     */
    public void setListData(List<OrderDetail> hold, RecyclerView recyclerView) {
        if (hold == null) {
            hold = new ArrayList<>();
        }
        dataList = hold;
        notifyChanged(recyclerView);
    }


}
