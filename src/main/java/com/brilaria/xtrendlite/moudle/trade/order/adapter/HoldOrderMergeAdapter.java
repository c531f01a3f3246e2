/*
 * Shows open orders grouped by product and direction: each inner list of dataList is one group,
 * drawn as a row with a head (product name, direction icon, close-all button) and a collapsible
 * nested list of that group's orders, built by an OrderContentAdapter. Expansion state and nested
 * adapters are both kept in maps keyed by productName + type, so they survive rebinding and
 * recycling. One header view is inflated on the first onCreateViewHolder and, in merge style,
 * moved into whichever row is bound as the sticky head through bindItem. Clicks from nested order
 * rows are passed to OrderActionListener along with the group's position in the outer list.
 */
package com.brilaria.xtrendlite.moudle.trade.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.trade.order.utils.OrderTitleValueShowUtils;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;
import com.brilaria.xtrendlite.view.recyclerview.SelectableAdapter;
import com.brilaria.xtrendlite.view.rvnesthsv.RVNestHorizontalScrollView;
import com.brilaria.xtrendlite.view.rvnesthsv.RecycleViewNestHSv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.OrderDetail;

public class HoldOrderMergeAdapter extends SelectableAdapter<HoldOrderMergeAdapter.MergeViewHolder> {
    /**
     * Values of listStyle; setListStyle(true) selects STYLE_MERGE and setListStyle(false) selects
     * STYLE_CARD.
     */
    public static final int STYLE_CARD = 0;
    public static final int STYLE_MERGE = 1;
    /**
     * Stored in expandedFlags to mark an expanded group; collapsing stores an empty string instead
     * of removing the key, and both absent and empty count as collapsed.
     */
    public static final String EXPANDED_FLAG = "1";
    /**
     * Only passed through as initPage to each OrderContentAdapter this class creates.
     */
    public static final int PAGE_NORMAL = 0;
    public static final int PAGE_DARK = 1;
    /**
     * Set in onCreateViewHolder and used by bindMergeHolder for strings and layout managers, which
     * works because RecyclerView creates a holder before it binds one.
     */
    private Context context;
    protected View emptyView;
    private OrderActionListener actionListener;
    /**
     * A single shared instance; bindMergeHolder detaches it from its old parent before adding it
     * to the sticky row.
     */
    private  RVNestHorizontalScrollView headerView;
    private int initPage = PAGE_NORMAL;

    //map记录展开状态 productName+type为key
    private Map<String, String> expandedFlags = new HashMap<>();
    /**
     * Same keys as expandedFlags, so each group reuses one nested adapter across binds; entries
     * are only ever added in this class.
     */
    private Map<String, OrderContentAdapter> contentAdapters = new HashMap<>();
    private int listStyle = STYLE_CARD;
    /**
     * Outer index is the group position; bindMergeHolder reads the first element of each inner
     * list for name and type, so an inner list reached there must be non-empty.
     */
    List<List<OrderDetail>> dataList;
    /**
     * The outer list; it gates updateItem, receives setData notifications, and is handed to the
     * header view and to new content adapters.
     */
    private RecycleViewNestHSv recycleView;

    /**
     * The list is kept by reference; null is accepted because getItemCount and setData handle it.
     */
    public HoldOrderMergeAdapter(List<List<OrderDetail>> mDataList, RecycleViewNestHSv rvNHSV, int initPage) {
        this.dataList = mDataList;
        this.recycleView = rvNHSV;
        this.initPage = initPage;
    }

    /**
     * Fills the header's scrolling column titles; it does nothing until ensureHeaderView has
     * inflated the header, so calls before the first onCreateViewHolder have no effect.
     */
    private void refreshHeaderTitle() {
        if (headerView != null) {
            LinearLayout titleScrollLayout = headerView.findViewById(R.id.hover_right_scroll);
            if (titleScrollLayout != null) {
                OrderTitleValueShowUtils.INSTANCE.setPendHeadTitle(titleScrollLayout, true,null,0, null);
            }

        }

    }

    /**
     * Holds the group's orders and position from bind time and passes both to onCloseAll.
     */
    private class  OnAllCloseClickListener implements View.OnClickListener {
        private List orderList;
        private int position;

        public OnAllCloseClickListener(List orderList, int position) {

            this.orderList = orderList;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The analytics event is logged only in card style, while the listener callback runs
            // in both styles.
            if (listStyle == STYLE_CARD) {
                AnalyticsUtils.logEvent2(view.getContext(), "click_all_close_btn_order_pending");
            }
            if (actionListener != null) {
                actionListener.onCloseAll(orderList, position);
            }
        }
    }

    /**
     * Toggles one group between expanded and collapsed, updating the flag map and the holder's
     * views directly without notifying the adapter.
     */
    private class MergeExpandClickListener implements View.OnClickListener {
        private HoldOrderMergeAdapter.MergeViewHolder holder;
        private OrderDetail order;
        private List orderList;

        public MergeExpandClickListener(OrderDetail order, HoldOrderMergeAdapter.MergeViewHolder holder, List orderList) {
            this.order = order;
            this.holder = holder;
            this.orderList = orderList;
        }

        @Override
        public void onClick(View v) {
            if (listStyle == STYLE_CARD) {
                AnalyticsUtils.logEvent2(v.getContext(), "click_open_close_arrow_order_pending");
            }
            // Collapse branch, taken only when the key holds EXPANDED_FLAG; any other value,
            // including missing, expands.
            if (EXPANDED_FLAG.equals(expandedFlags.get(order.getProductName() + order.getType()))) {
                expandedFlags.put(order.getProductName() + order.getType(), "");
                holder.statusIcon.setImageResource(R.drawable.icon_order_allow_down_32);
                try {
                    holder.orderRecycler.clearAnimation();
                    holder.orderRecycler.setVisibility(View.GONE);
                    holder.headerTitleLayout.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Expand branch: reloads the cached content adapter with the list captured at bind
                // time; the adapter exists only if this group was bound once in non-sticky mode.
                expandedFlags.put(order.getProductName() + order.getType(), EXPANDED_FLAG);
                holder.orderRecycler.clearAnimation();
                holder.orderRecycler.setVisibility(View.VISIBLE);
                // The title strip is hidden in both branches because it is shown only on the
                // sticky copy of a row.
                holder.headerTitleLayout.setVisibility(View.GONE);
                holder.statusIcon.setImageResource(R.drawable.icon_order_allow_up_32);
                OrderContentAdapter orderAdapter = contentAdapters.get(order.getProductName() + order.getType());
                if (orderAdapter != null) {
                    orderAdapter.setListData(orderList, holder.orderRecycler);
                }
            }


        }
    }

    /**
     * Inflated with a null parent, hence the lint suppression; the null check means the header is
     * built once per adapter instance.
     */
    @SuppressLint("InflateParams")
    private void ensureHeaderView(ViewGroup parent) {
        if (headerView==null){
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            headerView = (RVNestHorizontalScrollView) inflater.inflate(R.layout.layout_hover_head, null, false);
            refreshHeaderTitle();

            headerView.setRecycleView(recycleView);
        }
    }

    /**
     * 需要显示空View时，调用
     * @param emptyView
     */
    public void addEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

     /**
     * 根据数据判断并设置空View的显示隐藏
     */
    protected void checkIfEmpty() {
        // Nothing happens until addEmptyView supplies a view; for example, with zero groups the
        // empty view becomes VISIBLE, with three it becomes GONE.
        if (emptyView != null) {
            final boolean emptyViewVisible = getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * True only for an in-range position whose first order exists and whose productName + type key
     * is flagged expanded; an out-of-range or empty group gives false.
     */
    @Override
    public boolean isSelectable(int pos) {
        if (ListUtils.isValidIndex(dataList,pos)) {
            List<OrderDetail> realData=dataList.get(pos);
            if (ListUtils.isNotEmpty(realData)){
                TradeOrder order = realData.get(0);
                return order!=null&&EXPANDED_FLAG.equals(expandedFlags.get(order.getProductName() + order.getType()));
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Returns the live list, or a new empty list when none is set, in which case changes to the
     * result do not reach the adapter.
     */
    public List<List<OrderDetail>> getDataList() {
        return dataList == null ? new ArrayList<>() : dataList;
    }

    /**
     * Notifying while RecyclerView computes layout throws IllegalStateException, so in that state
     * the call is posted to run after the pass; a null recyclerView skips notification entirely.
     */
    public void notifyChanged(RecyclerView recyclerView) {
        if (recyclerView != null) {
            // 判断当前的 RecylerView 是否处于 ”计算、布局过程“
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
     * The update is applied only when the outer list is idle and not laying out; otherwise it is
     * dropped and dataList keeps the old group.
     */
    public void updateItem(int pos, List<OrderDetail> updateData) {
        if (ListUtils.isValidIndex(dataList, pos) && recycleView != null) {
            if (recycleView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                if (!recycleView.isComputingLayout()) {
                    dataList.set(pos, updateData);
                    // A non-empty payload makes the payload overload of onBindViewHolder take its
                    // partial-bind path.
                    Bundle b = new Bundle();
                    b.putInt("changeContent", pos);
                    if (ListUtils.isNotEmpty(updateData)) {
                        String productName = updateData.get(0).getProductName();
                        String pType = updateData.get(0).getType();
                    }
                    notifyItemRangeChanged(pos, 1, b);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull HoldOrderMergeAdapter.MergeViewHolder holder, int p) {
        // Uses the holder's current binding position rather than p, and always binds in non-sticky
        // mode.
        bindMergeHolder(holder, holder.getBindingAdapterPosition(), false, true);
    }

    @Override
    public void onBindViewHolder(@NonNull HoldOrderMergeAdapter.MergeViewHolder holder, int p, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind; a non-null first payload gets a non-sticky
        // rebind at p.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, p);
        } else if ((Bundle) payloads.get(0) != null) {
            bindMergeHolder(holder, p, false, false);//局部刷新
        }
    }

    @NonNull
    @Override
    public HoldOrderMergeAdapter.MergeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int p) {
        //创建视图
        context = parent.getContext();
        // The first created holder triggers creation of the shared header.
        ensureHeaderView(parent);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        //创建新View，被ViewHolder持有
        View view = inflater.inflate(R.layout.item_order_merge_content, parent, false);
        //创建一个ViewHolder
        HoldOrderMergeAdapter.MergeViewHolder viewHolder = new HoldOrderMergeAdapter.MergeViewHolder(view);
        return viewHolder;
    }

    /**
     * A null argument becomes an empty list; in card style the header is unlinked from the outer
     * list, in merge style it is relinked and its titles refreshed, then the list is notified and
     * the empty view rechecked.
     */
    public void setData(List<List<OrderDetail>> data) {
        this.dataList = data == null ? new ArrayList<>() : data;
        if (listStyle==STYLE_CARD){
            if (headerView!=null) {
                headerView.setRecycleView(null);
            }
        }else {
            if (headerView!=null) {
                headerView.setRecycleView(recycleView);
            }

            refreshHeaderTitle();
        }
        notifyChanged(recycleView);
        checkIfEmpty();
    }

    /**
     * Only sets the field and returns this for chaining; existing rows pick up the new style on
     * their next bind or the next setData.
     */
    public HoldOrderMergeAdapter setListStyle(boolean isListStyle) {
        if (isListStyle) {
            listStyle = STYLE_MERGE;
        } else {
            listStyle = STYLE_CARD;
        }
        return this;
    }

    /**
     * isSticky selects between drawing this row as the sticky head copy and drawing the real row
     * with its nested order list.
     */
    public void bindMergeHolder(HoldOrderMergeAdapter.MergeViewHolder holder,
                                final int position, boolean isSticky, boolean isRefreshTitle) {
        if (ListUtils.isValidIndex(dataList, position)) {
            List orderList = dataList.get(position);
            OrderDetail order = (OrderDetail) orderList.get(0);

            holder.closeAllView.setVisibility(View.VISIBLE);
            holder.closeAllView.setText(context.getResources().getString(R.string.s7_126));
            // Type "2" gets the up icon; every other value, null included, gets the down icon.
            if ("2".equals(order.getType())) {
                holder.typeIcon.setImageResource(R.drawable.order_hold_up_icon);
            } else {
                holder.typeIcon.setImageResource(R.drawable.order_hold_down_icon);
            }
            holder.productCode.setText(order.getProductName());
            // Restores the stored expansion state so recycled holders do not keep another group's
            // state.
            if (EXPANDED_FLAG.equals(expandedFlags.get(order.getProductName() + order.getType()))) {
                holder.orderRecycler.clearAnimation();
                holder.orderRecycler.setVisibility(View.VISIBLE);
                holder.statusIcon.setImageResource(R.drawable.icon_order_allow_up_32);
            } else {
                holder.orderRecycler.clearAnimation();
                holder.orderRecycler.setVisibility(View.GONE);
                holder.statusIcon.setImageResource(R.drawable.icon_order_allow_down_32);
            }
            holder.closeAllView.setOnClickListener(new OnAllCloseClickListener(orderList, position));
            // Sticky branch: shows the title strip only in merge style, always hides the nested
            // list, and sends head clicks to scrollMergeItem.
            if (isSticky) {
                if (listStyle == STYLE_MERGE) {
                    holder.headerTitleLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.headerTitleLayout.setVisibility(View.GONE);
                }
                if (headerView != null) {
                    if (listStyle == STYLE_MERGE) {
                        // A view can have only one parent, so the shared header must be removed
                        // from its previous row before addView, which would otherwise throw.
                        if (headerView.getParent() != null) {
                            ((ViewGroup) headerView.getParent()).removeView(headerView);
                        }
                        holder.headerTitleLayout.removeAllViews();
                        holder.headerTitleLayout.addView(headerView);
                    }
                }
                try {
                    holder.orderRecycler.clearAnimation();
                    holder.orderRecycler.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                holder.mergeHead.setOnClickListener(new OnHeaderClickListener(position));
            } else {
                holder.headerTitleLayout.setVisibility(View.GONE);
                // A fresh vertical layout manager is set on every non-sticky bind.
                holder.orderRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                OrderContentAdapter orderAdapter = contentAdapters.get(order.getProductName() + order.getType());
                // First bind for a key: creates and caches the adapter and wires its callbacks,
                // each of which reports the outer group position captured here rather than the
                // nested pos.
                if (orderAdapter == null) {
                    orderAdapter = new OrderContentAdapter(orderList, recycleView,this.initPage);
                    orderAdapter.setOrderStyle(listStyle);
                    orderAdapter.setItemClickListener(new OrderContentAdapter.ItemClickListener() {
                        @Override
                        public void onDetail(OrderDetail order, int pos) {
                            if (actionListener != null) {
                                actionListener.onMergeDetailClick(order, position);
                            }
                        }

                        @Override
                        public void onStopLoss(OrderDetail order, int pos) {
                            if (actionListener != null) {
                                actionListener.onStopLossPoint(order, position);
                            }
                        }

                        @Override
                        public void onClose(OrderDetail order, int pos) {
                            if (actionListener != null) {
                                actionListener.onCloseClick(order, position);
                            }
                        }

                        @Override
                        public void onStopProfit(OrderDetail order, int pos) {
                            if (actionListener != null) {
                                actionListener.onStopProfitPoint(order, position);
                            }
                        }

                        @Override
                        public void onSell(OrderDetail order, int pos) {
                            if (actionListener != null) {
                                actionListener.onSellClick(order, position);
                            }
                        }

                        @Override
                        public void onUndo(OrderDetail order, int pos) {
                            if (actionListener != null) {
                                // onUndo from the nested list is reported as onOrderDetailClick.
                                actionListener.onOrderDetailClick(order, position);
                            }
                        }

                        @Override
                        public void onMarket(OrderDetail order, int pos) {
                            if (actionListener != null) {
                                actionListener.onMarketClick(order, position);
                            }
                        }

                        @Override
                        public void onBuy(OrderDetail order, int pos) {
                            if (actionListener != null) {
                                actionListener.onBuyClick(order, position);
                            }
                        }
                    });

                    contentAdapters.put(order.getProductName() + order.getType(), orderAdapter);
                    holder.orderRecycler.setAdapter(orderAdapter);
                } else {
                    orderAdapter.setOrderStyle(listStyle);
                    if (orderAdapter != holder.orderRecycler.getAdapter()) {
                        holder.orderRecycler.setAdapter(orderAdapter);
                    }
                    orderAdapter.setListData(orderList, holder.orderRecycler);
                }
                holder.mergeHead.setOnClickListener(new MergeExpandClickListener(order, holder, orderList));
            }
        }
    }

    /**
     * Finds the on-screen row at position and clicks its head, so a click on the sticky copy
     * toggles the real row through its MergeExpandClickListener; if that row is not laid out,
     * nothing happens.
     */
    public void scrollMergeItem(int position) {

        RecyclerView recycleView = this.recycleView;

        if (recycleView != null) {
            RecyclerView.LayoutManager manager = recycleView.getLayoutManager();
            if (manager != null) {
                View sticky = manager.findViewByPosition(position);
                if (sticky != null) {
                    LinearLayout llHead = sticky.findViewById(R.id.layout_merge_head);

                    if (llHead != null) {
                        llHead.performClick();
                    }
                }
            }
        }
    }


    private class OnHeaderClickListener implements View.OnClickListener {
        private int position;

        public OnHeaderClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            scrollMergeItem(position);
        }
    }

    /**
     * Collapses every group on its next bind; no notification is sent here, and it returns this
     * for chaining.
     */
    public HoldOrderMergeAdapter clearExpandedFlags() {
        expandedFlags.clear();
        return this;
    }

    @Override
    public void bindItem(HoldOrderMergeAdapter.MergeViewHolder holder, int headPos, boolean showHead) {
        bindMergeHolder(holder, headPos, showHead, true);
    }

    /**
     * Caches the row's child views once; profitText, optLayout and closeIcon are looked up but not
     * set by this adapter.
     */
    public class MergeViewHolder extends RecyclerView.ViewHolder {
        ImageView statusIcon;
        View mergeHead;
        TextView productCode;
        ImageView typeIcon;
        TextView profitText;
        FrameLayout optLayout;
        TextView closeAllView;
        ImageView closeIcon;
        RecyclerView orderRecycler;
        LinearLayout headerTitleLayout;

        public MergeViewHolder(@NonNull View itemView) {
            super(itemView);
            statusIcon = itemView.findViewById(R.id.iv_product_status);
            mergeHead = itemView.findViewById(R.id.layout_merge_head);
            productCode = itemView.findViewById(R.id.tv_hold_product_code);
            typeIcon = itemView.findViewById(R.id.iv_product_type);
            profitText = itemView.findViewById(R.id.tv_hold_product_pl);
            optLayout = itemView.findViewById(R.id.fl_hold_opt);
            closeAllView = itemView.findViewById(R.id.tv_all_close);
            closeIcon = itemView.findViewById(R.id.iv_hold_close);
            orderRecycler = itemView.findViewById(R.id.recy_product_order);
            headerTitleLayout=itemView.findViewById(R.id.layout_hover_head_title);
        }
    }

    /**
     * 设置点击监听
     *
     * @param mItelClickListener
     */
    public HoldOrderMergeAdapter setActionListener(OrderActionListener mItelClickListener) {
        this.actionListener = mItelClickListener;
        return this;
    }

    /**
     * headPos in every callback is the group's index in the outer list, not the order's index
     * inside the group.
     */
    public interface OrderActionListener {
        void onMergeDetailClick(OrderDetail order, int headPos);

        void onStopLossPoint(OrderDetail order, int headPos);

        void onCloseClick(OrderDetail order, int headPos);

        void onStopProfitPoint(OrderDetail order, int headPos);

        void onSellClick(OrderDetail order, int headPos);

        void onOrderDetailClick(OrderDetail order, int headPos);

        void onMarketClick(OrderDetail order, int headPos);

        void onBuyClick(OrderDetail order, int headPos);

        /**
         * Receives the whole group's order list as bound, for closing all of them together.
         */
        void onCloseAll(List<OrderDetail> orders, int headPos);
    }
}
