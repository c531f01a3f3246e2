/*
 * Binds grouped orders to a RecyclerView: each OrderMergeObj row shows a header with product name,
 * direction icon, summed P/L and an expand arrow, and can expand a nested list of its TradeOrder
 * items. Expansion flags and child TradeOrderAdapter instances are kept in two maps keyed by
 * product name plus type, so they survive rebinds and data reloads that keep the same key.
 * onBindViewHolder, its payload overload and SelectableAdapter's bindItem all go through
 * bindMergeItem. The sticky copy of a row hosts one shared header view and replays head taps on
 * the real row. Child clicks reach OnOrderItemClickListener with the group index looked up at
 * click time.
 */
package com.brilaria.xtrendlite.moudle.trade.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.LogUtil2;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.holdorder.entity.OpenTimeArrayObj;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderTimeManager;
import com.brilaria.xtrendlite.moudle.trade.order.utils.OrderTitleValueShowUtils;
import com.brilaria.xtrendlite.moudle.trade.vm.TradeSettingVM;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.moudle.utils.ProductTradeTimeUtils;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import com.brilaria.xtrendlite.view.recyclerview.SelectableAdapter;
import com.brilaria.xtrendlite.view.rvnesthsv.RVNestHorizontalScrollView;
import com.brilaria.xtrendlite.view.rvnesthsv.RecycleViewNestHSv;

import model.OrderMergeObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 定制列表与sticky header 的 adapter
 */
public class OrderMergeAdapter extends SelectableAdapter<OrderMergeAdapter.MergeViewHolder> {
    private static final String TAG = "b0";
    public static final int MODE_LIST = 1, MODE_GRID = 2;


    public static final int STATE_NONE = 0, STATE_OPEN = 1, STATE_CLOSED = 2, STATE_LOADING = 3;
    //订单展开标记
    public static final String DEFAULT_FLAG = "1";

    //0 cow
    public static final int SHOW_COW = 0;
    //1 为me
    public static final int SHOW_ME = 1;

    //数据源
    private List<OrderMergeObj> dataList;
    //状态map表
    private Map<String, String> expandedStates = new HashMap<>();
    //缓存的交易订单adapter
    private Map<String, TradeOrderAdapter> childAdapters = new HashMap<>();
    private DiffUtil.DiffResult diffResult;
    //不同的统计页面
    private String sourcePage;
    //不同样式 0 网格  1 列表
    private int listStyle = 0;
    /**
     * Compared with SHOW_ME and with 3 in bindMergeItem, where either value hides the close-all
     * text. A child adapter gets this value only when it is first created, so later changes reach
     * only groups whose child adapter did not yet exist.
     */
    private int showCowOrMe = 0;
    //点击回调
    private OnOrderItemClickListener itemClickListener;
    /**
     * Outer list: used to post notifications and to find laid-out rows by position, and handed to
     * each child adapter and to the sticky header view.
     */
    private RecycleViewNestHSv recyclerView;
    /**
     * Inflated once by ensureStickyHeader and, in list style, moved into the headerTitleLayout of
     * the sticky holder; as a single view it can sit in only one parent at a time.
     */
    private RVNestHorizontalScrollView stickyHeaderView;
    /**
     * Set in onCreateViewHolder from the parent; bindMergeItem reads colors through it, so it is
     * null until the first holder is created.
     */
    private Context context;
    private boolean roomRefresh;
    private String currentUid;
    //页面所属事件
    private int pageEvent = 0;
    protected View emptyView;


    /**
     * For child-forwarded calls, pos is the group index that findGroupPosition finds at click
     * time, and it can be RecyclerView.NO_POSITION if the group has gone. onAllClose instead gets
     * the index captured when the row was bound.
     */
    public interface OnOrderItemClickListener {
        //点击了查看详情
        void onOrderDetail(TradeOrder tradeOrder, int pos);

        //修改
        void onOrderModify(TradeOrder tradeOrder, int pos);

        //取消
        void onOrderCancel(TradeOrder tradeOrder, int pos);

        //我的止损操作
        void onOrderStop(TradeOrder order, int pos);

        //我的止盈调用
        void onOrderTake(TradeOrder tradeOrder, int pos);

        //平仓动作
        void onOrderBatch(TradeOrder tradeOrder, int bindingAdapterPosition, int action);

        //我的跟单开仓
        void onOrderCopy(TradeOrder tradeOrder, int pos);

        //我的全平
        void onAllClose(List<TradeOrder> orderList, int pos);

        //子项操作回调，这里actiontype为 点击位置
        void onOrderChildAction(TradeOrder orderDetail, int pos, int actionType);
    }


    /**
     * Read by showMoonHoldDialog to choose its analytics event, and copied into a child adapter
     * only when that adapter is created.
     */
    public void setPageEvent(int event) {
        this.pageEvent = event;
    }

    /**
     * Stores references only; context stays null until onCreateViewHolder runs, and the sticky
     * header is built there too.
     */
    public OrderMergeAdapter(List<OrderMergeObj> mDataList, RecycleViewNestHSv rvNHSV, boolean isRoomRefresh, String currentUid, String sourcePage) {
        this.dataList = mDataList;
        this.recyclerView = rvNHSV;
        this.roomRefresh = isRoomRefresh;
        this.currentUid = currentUid;
        this.sourcePage = sourcePage;
    }

    @NonNull
    @Override
    public MergeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder creation refreshes context from the parent, which bindMergeItem needs for
        // colors.
        context = parent.getContext();
        // Builds the shared header on the first holder only; later calls find it already set.
        ensureStickyHeader(parent);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_merge_content, parent, false);
        return new MergeViewHolder(view);
    }
    /**
     * isSticky chooses between two layouts. The sticky copy hides the child list and may host the
     * shared header, while a normal row gets its cached child adapter and the expand toggle. An
     * index outside dataList leaves the holder untouched.
     */
    public void bindMergeItem(MergeViewHolder holder,int finalHeadPos, boolean isSticky,boolean isRefreshTitle){

        if (!ListUtils.isValidIndex(dataList, finalHeadPos)){
            return;
        }


        // orderValue is captured by the close-all listener below, so a click reports the order
        // list that this bind saw.
        OrderMergeObj orderMerge = dataList.get(finalHeadPos);
        List<TradeOrder> orderValue = orderMerge.getOrders();



        //处于封盘期
        if(!HoldOrderTimeManager.getInstance().isActive()){
            // This block runs only when HoldOrderTimeManager is not active; when it is active
            // these three views keep whatever state the recycled holder last had. In a close
            // window the close icon replaces the close-all text and the product code is greyed.
            if(HoldOrderTimeManager.getInstance().isInCloseWindow(orderMerge.getCode())){
                holder.closeIcon.setVisibility(View.VISIBLE);
                holder.closeAllText.setVisibility(View.GONE);
                holder.codeText.setTextColor(ContextCompat.getColor(context, R.color.color_9096bb_or_686d7c));
            }else{
                holder.closeIcon.setVisibility(View.GONE);
                // SHOW_ME and 3 both hide close-all; SHOW_COW and any other value show it.
                if (SHOW_ME == showCowOrMe||3 == showCowOrMe){
                    holder.closeAllText.setVisibility(View.GONE);
                } else {
                    holder.closeAllText.setVisibility(View.VISIBLE);
                }
                holder.codeText.setTextColor(ContextCompat.getColor(context, R.color.color_2C384A_or_F2F4F7));
            }
        }


        // Type "2" gets the up icon; any other type, including null, gets the down icon.
        if ("2".equals(orderMerge.getType())) {
            holder.typeIcon.setImageResource(R.drawable.order_hold_up_icon);
        } else {
            holder.typeIcon.setImageResource(R.drawable.order_hold_down_icon);
        }

        holder.plText.setVisibility(View.VISIBLE);
        holder.codeText.setText(orderMerge.getProductName());
        // The sum from calculateTotalPl is cut to 2 decimals and then formatted with the current
        // currency symbol.
        String tempProfitTotal=calculateTotalPl(orderValue);



        String profitTemp = DecimalUtils.scale(tempProfitTotal, 2);
        String pprofitfm = CurrencyUtil.INSTANCE.formatWithCurrentSymbol(DecimalUtils.format(NumberUtils.orDefault(profitTemp, "0")));
        int  plColor = context.getResources().getColor(R.color.color_opt_gt);
        if (NumberUtils.parseDouble(profitTemp,0)<0) {
            plColor = context.getResources().getColor(R.color.color_opt_lt);
            // Any "-" the formatter produced is stripped and a single "-" is put in front, so the
            // sign always leads the text.
            holder.plText.setText("-"+pprofitfm.replace("-",""));
        } else {
            plColor = context.getResources().getColor(R.color.color_opt_gt);
            // A zero total shows a formatted "+0" when the group has no non-juan order. Example:
            // juan orders at -3 and -2 are both skipped by calculateTotalPl, so the total is 0 and
            // hasNonJuanOrder is false, and the text is "+" followed by the formatted "0".
            if(NumberUtils.parseDouble(profitTemp,0)==0&&!hasNonJuanOrder(orderValue)){
                holder.plText.setText("+" + CurrencyUtil.INSTANCE.formatWithCurrentSymbol("0"));
            }else{
                holder.plText.setText("+" + pprofitfm);
            }
        }
        holder.plText.setTextColor(plColor);

        // Expansion is keyed by product name plus type; for example, name "AB" with type "2" gives
        // "AB2". Only the value "1" means expanded; a missing or "" value means collapsed.
        String isExpand = expandedStates.get(orderMerge.getProductName() + orderMerge.getType());
        if ("1".equals(isExpand)) {
            holder.orderRecycler.clearAnimation();
            holder.orderRecycler.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(R.drawable.icon_order_allow_up_32);
        } else {
            holder.orderRecycler.clearAnimation();
            holder.orderRecycler.setVisibility(View.GONE);
            // Collapsed rows also hide headerTitleLayout, which only the sticky copy shows, and
            // only in list style.
            holder.headerTitleLayout.setVisibility(View.GONE);
            holder.statusIcon.setImageResource(R.drawable.icon_order_allow_down_32);
        }

        holder.closeAllText.setOnClickListener(view -> onAllCloseClick(orderValue, finalHeadPos, view));
        // The close icon logs an analytics event in grid style only, then shows the open-time
        // dialog for this group's product code.
        holder.closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                if(listStyle==0){
                    AnalyticsTracker.logEvent2(view.getContext(),"click_moon_"+sourcePage);
                }
                showMoonHoldDialog(view.getContext(),orderMerge.getCode());
            }
        });

        // The sticky copy never shows the child list; headerTitleLayout is visible in list style
        // (listStyle 1) and hidden in grid style.
        if (isSticky) {
            try {
                holder.orderRecycler.clearAnimation();
                holder.orderRecycler.setVisibility(View.GONE);
                if(listStyle==1){
                    holder.headerTitleLayout.setVisibility(View.VISIBLE);
                }else{
                    holder.headerTitleLayout.setVisibility(View.GONE);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (stickyHeaderView != null&&listStyle==1) {
                // Android lets a view have only one parent, so the shared header is detached from
                // its previous holder before being added here; without this, addView would throw.
                if (stickyHeaderView.getParent() != null) {
                    ((ViewGroup) stickyHeaderView.getParent()).removeView(stickyHeaderView);
                }
                holder.headerTitleLayout.removeAllViews();
                holder.headerTitleLayout.addView(stickyHeaderView);
            }
            // A tap on the sticky copy is replayed as a click on the real row at the same
            // position, so the toggle and its state change happen there.
            holder.layoutMergeHead.setOnClickListener(view -> onHeadClick(finalHeadPos,view));
        } else {
            holder.headerTitleLayout.setVisibility(View.GONE);
            // A fresh LinearLayoutManager is set on every normal bind.
            holder.orderRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // One child adapter per group key is created on first bind and cached. Later binds
            // reuse it, reattach it if the recycled holder held another group's adapter, reapply
            // listStyle and push the current orders. showCowOrMe and pageEvent are set only at
            // creation.
            TradeOrderAdapter childInnerAdapter = childAdapters.get(orderMerge.getProductName() + orderMerge.getType());
            if (childInnerAdapter == null) {
                childInnerAdapter = new TradeOrderAdapter(orderMerge.getOrders(), recyclerView, sourcePage);
                childInnerAdapter.setShowCowOrMe(showCowOrMe);
                childInnerAdapter.setOrderStyle(listStyle);
                childInnerAdapter.setPageEvent(pageEvent);
                // Child callbacks are forwarded to outer callbacks in this order:
                // onStopLoss→onOrderDetail, onSwap→onOrderModify, onTakeProfit→onOrderCancel,
                // onOrderItem→onOrderStop, onOrderSecondary→onOrderTake,
                // onDetail→onOrderChildAction, onClose→onOrderBatch, onOrderTertiary→onOrderCopy.
                // Each reports the group's current position, looked up by its key at click time.
                // Only onDetail and onClose pass the child position on, as the action value.
                final String groupKey = orderMerge.getProductName() + orderMerge.getType();
                childInnerAdapter.setItemClickListener(new TradeOrderAdapter.ItemClickListener() {
                    @Override
                    public void onStopLoss(TradeOrder tradeOrder, int pos) {
                        if (null != itemClickListener) {
                            itemClickListener.onOrderDetail(tradeOrder, findGroupPosition(groupKey));
                        }
                    }

                    @Override
                    public void onSwap(TradeOrder tradeOrder, int pos) {
                        if (null != itemClickListener) {
                            itemClickListener.onOrderModify(tradeOrder, findGroupPosition(groupKey));
                        }
                    }

                    @Override
                    public void onTakeProfit(TradeOrder tradeOrder, int pos) {
                        if (null != itemClickListener) {
                            itemClickListener.onOrderCancel(tradeOrder, findGroupPosition(groupKey));
                        }
                    }

                    @Override
                    public void onOrderItem(TradeOrder tradeOrder) {
                        if (null != itemClickListener) {
                            itemClickListener.onOrderStop(tradeOrder, findGroupPosition(groupKey));
                        }

                    }

                    @Override
                    public void onOrderSecondary(TradeOrder tradeOrder) {
                        if (null != itemClickListener) {
                            itemClickListener.onOrderTake(tradeOrder, findGroupPosition(groupKey));
                        }

                    }

                    @Override
                    public void onDetail(TradeOrder tradeOrder, int pos) {
                        if (null != itemClickListener) {
                            itemClickListener.onOrderChildAction(tradeOrder, findGroupPosition(groupKey), pos);
                        }

                    }

                    @Override
                    public void onClose(TradeOrder tradeOrder, int pos) {
                        if (null != itemClickListener) {
                            itemClickListener.onOrderBatch(tradeOrder, findGroupPosition(groupKey), pos);
                        }
                    }

                    @Override
                    public void onOrderTertiary(TradeOrder tradeOrder) {
                        if (null != itemClickListener) {
                            itemClickListener.onOrderCopy(tradeOrder, findGroupPosition(groupKey));
                        }
                    }
                });
                childAdapters.put(orderMerge.getProductName() + orderMerge.getType(), childInnerAdapter);
                holder.orderRecycler.setAdapter(childInnerAdapter);
            } else {
                // setAdapter is skipped when the holder already shows this adapter, so the child
                // list is not reset on each rebind.
                if (childInnerAdapter != holder.orderRecycler.getAdapter()) {
                    holder.orderRecycler.setAdapter(childInnerAdapter);
                }
                childInnerAdapter.setOrderStyle(listStyle);
                childInnerAdapter.setListData(orderMerge.getOrders(),holder.orderRecycler);
            }
            // Normal rows toggle their own expansion, using the holder and group from this bind.
            holder.layoutMergeHead.setOnClickListener(view -> toggleExpandState(orderMerge, holder, view));
        }
    }
    /**
     * SelectableAdapter's binding hook; passes its position and sticky flag straight to
     * bindMergeItem.
     */
    @Override
    public void bindItem(MergeViewHolder holder, int position, boolean isSticky) {
        bindMergeItem(holder,position,isSticky,true);
    }

    /**
     * Input that ListUtils.isEmpty rejects is replaced with a new empty list; otherwise the
     * caller's list is kept by reference. Grid style unhooks the shared header from the recycler,
     * while list style hooks it and reapplies its titles. The refresh goes through notifyChanged,
     * so nothing is notified while recyclerView is null; the empty view is synced afterwards.
     */
    public void setData(List<OrderMergeObj> data) {
        LogUtil2.warn(TAG, "\u8d44\u91d1\u6301\u4ed3  5 ");
        if (ListUtils.isEmpty(data)) {
            dataList = new ArrayList<>();
        } else {
            dataList = data;
        }
        if(listStyle==0){
            if (null != stickyHeaderView) {
                stickyHeaderView.setRecycleView(null);
            }
        }else{
            if (null != stickyHeaderView) {
                stickyHeaderView.setRecycleView(recyclerView);
            }
            setupStickyHead();
        }
        notifyChanged(recyclerView);
        checkIfEmpty();
    }

    /**
     * Fills the header's horizontal title row through OrderTitleValueShowUtils; does nothing
     * before the header exists or when that row is absent.
     */
    private void setupStickyHead() {
        if (null == stickyHeaderView) {
            return;
        }
        LinearLayout right_scroll = stickyHeaderView.findViewById(R.id.hover_right_scroll);
        if (null != right_scroll) {
            OrderTitleValueShowUtils.INSTANCE.setHoldHeadTitle(right_scroll,sourcePage,true,null,0,null,false);
        }
    }


    /**
     * Inflated without a parent so the view can later be placed into whichever sticky holder needs
     * it.
     */
    private void ensureStickyHeader(ViewGroup parent) {
        if (stickyHeaderView == null) {
            @SuppressLint("InflateParams") View holdHeadLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hover_head, null, false);
            stickyHeaderView = (RVNestHorizontalScrollView) holdHeadLayout;
            setupStickyHead();
            stickyHeaderView.setRecycleView(recyclerView);
        }

    }

    /**
     * Collects, in list order, the order numbers of all orders with voucherType 1 across every
     * group; each group's order list must be non-null.
     */
    private List<String> getVoucherOrderNums() {
        List<String> juanOrderNums = new ArrayList<>();
        int size = dataList==null?0:dataList.size();
        for (int i = 0; i < size; i++) {
            int size2 = dataList.get(i).getOrders().size();
            for (int j = 0; j < size2; j++) {
                TradeOrder tradeOrder = dataList.get(i).getOrders().get(j);
                if (1==tradeOrder.getVoucherType()) {
                    juanOrderNums.add(tradeOrder.getOrderNum());
                }
            }
        }
        return juanOrderNums;
    }

    /**
     * true selects list style (1) and false selects grid style (0). The value is read at the next
     * bind or setData, and cached child adapters get it on their next rebind.
     */
    public OrderMergeAdapter setListStyle(boolean isList){
        if(isList){
            listStyle=1;
        }else{
            listStyle=0;
        }
        return this;
    }

    /**
     * Returns this so the setters can be chained.
     */
    public OrderMergeAdapter setItemClickListener(OnOrderItemClickListener mOrderItemClickListener) {
        this.itemClickListener = mOrderItemClickListener;
        return this;
    }


    public OrderMergeAdapter setShowCowOrMe(int showCowOrMe) {
        this.showCowOrMe = showCowOrMe;
        return this;
    }

    /**
     * Removes every expansion flag, so all groups show collapsed at their next bind; no refresh is
     * triggered here.
     */
    public OrderMergeAdapter clearExpandedStates() {
        this.expandedStates.clear();
        return this;
    }

    /**
     * Sums the fee-inclusive or plain P/L, depending on isNetMode. A losing juan order is
     * skipped, but a winning one counts. Example: +5, juan -3 and -2 give 3.
     */
    private String calculateTotalPl(List<TradeOrder> orders) {
        String pprofitTmp = "0";
        for (TradeOrder tradeOrder : orders) {
            String orderprofit;
            if(TradeSettingVM.Companion.isNetMode()){
                orderprofit = tradeOrder.getPlFeeAmount();
            }else{
                orderprofit = tradeOrder.getRealTimeProfitLoss();
            }
            //体验金订单的亏损不计入
            if("1".equals(tradeOrder.getIsJuan())&&
                    (NumberUtils.parseDouble(orderprofit,0)<0)){
                    continue;
            }
            pprofitTmp = DecimalUtils.add(pprofitTmp, orderprofit);
        }
        return pprofitTmp;
    }
    /**
     * 检查是否有非体验金订单
     */
    private boolean hasNonJuanOrder(List<TradeOrder> value) {
        // A null or empty list counts as having no non-juan order, so an empty group with a zero
        // total shows the "+0" form.
        if (value == null || value.size() == 0)
            return false;
        for (TradeOrder order : value) {
            if (!"1".equals(order.getIsJuan())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Linear scan that returns the first group whose product name plus type equals key. It returns
     * RecyclerView.NO_POSITION (-1) when none matches, for example after setData has dropped the
     * group.
     */
    private int findGroupPosition(String key) {
        int size = dataList == null ? 0 : dataList.size();
        for (int i = 0; i < size; i++) {
            OrderMergeObj item = dataList.get(i);
            if (key.equals(item.getProductName() + item.getType())) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * Close-all logs an analytics event in grid style only, then hands the listener the list and
     * position captured at bind time.
     */
    private void onAllCloseClick(List list, int position, View view) {
        if(listStyle==0){
            AnalyticsTracker.logEvent2(view.getContext(),"click_all_close_btn_"+sourcePage);
        }
        if (null != itemClickListener) {
            itemClickListener.onAllClose(list, position);
        }
    }


    /**
     * Logs first, even for a null item. Collapsing stores "" rather than removing the key.
     * Expanding stores "1" and refreshes the cached child adapter with the orders of the group
     * captured at bind time. Both paths change the holder's views directly, without notifying the
     * adapter.
     */
    private void toggleExpandState(OrderMergeObj item, MergeViewHolder holder,View view) {
        if(listStyle==0){
            AnalyticsTracker.logEvent2(view.getContext(),"click_open_close_arrow_"+sourcePage);
        }
        if (null == item) {
            return;
        }
        String valueKey = item.getProductName() + item.getType();
        String isExpand = expandedStates.get(valueKey);
        if ("1".equals(isExpand)) {
            expandedStates.put(item.getProductName() + item.getType(), "");
            holder.statusIcon.setImageResource(R.drawable.icon_order_allow_down_32);
            try {
                holder.orderRecycler.clearAnimation();
                holder.orderRecycler.setVisibility(View.GONE);
                holder.headerTitleLayout.setVisibility(View.GONE);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            expandedStates.put(item.getProductName() + item.getType(), "1");
            holder.orderRecycler.clearAnimation();
            holder.orderRecycler.setVisibility(View.VISIBLE);
            holder.headerTitleLayout.setVisibility(View.GONE);
            holder.statusIcon.setImageResource(R.drawable.icon_order_allow_up_32);
            TradeOrderAdapter childInnerAdapter = childAdapters.get(valueKey);
            if (null != childInnerAdapter) {
                childInnerAdapter.setListData(item.getOrders(),holder.orderRecycler);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * desc : 更改数据时通知刷新
     */
    public void notifyChanged(RecyclerView recyclerView) {
        // With no recyclerView, nothing is notified. RecyclerView rejects data-change
        // notifications during a layout pass, so in that case the call is posted to run after it.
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
     * Returns the live list; when dataList is null a new empty list is returned, and changes made
     * to it are not kept.
     */
    public List<OrderMergeObj> getDataList() {
        return null==dataList?new ArrayList<>():dataList;
    }

    /**
     * desc : 局部刷新数据
     */
    public void updateItem(int itemPosition, OrderMergeObj updateData) {
        // An index outside dataList does nothing. The item is replaced only while the outer list
        // is idle and not in layout; otherwise the call is dropped and dataList keeps the old
        // item. The Bundle payload routes the rebind to the payload overload of onBindViewHolder.
        if (!ListUtils.isValidIndex(dataList, itemPosition)) {
            return;
        }
        if (recyclerView != null && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout()) {
            dataList.set(itemPosition, updateData);
            Bundle payload = new Bundle();
            payload.putInt("changeContent", itemPosition);
            notifyItemRangeChanged(itemPosition, 1, payload);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull MergeViewHolder holder, int position) {
        // Uses the holder's current binding position instead of the position argument.
        bindMergeItem(holder,holder.getBindingAdapterPosition(),false,true);
    }

    @Override
    public void onBindViewHolder(@NonNull MergeViewHolder holder, int position, @NonNull List<Object> payloads) {
        // No payload means a full bind. Otherwise the first payload is cast to Bundle, so it must
        // be one, as updateItem sends; the row is then rebound as a normal row.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Bundle load = (Bundle) payloads.get(0);
            if (null == load) {
                return;
            }
            bindMergeItem(holder,position,false,false);

        }
    }

    /**
     * Head taps from the sticky copy go through clickHeadAt to the laid-out row at finalHeadPos.
     */
    private void onHeadClick(int finalHeadPos,View view) {
        clickHeadAt(finalHeadPos);
    }

    /**
     * Looks up the row's views once per holder; headerTitleLayout is where the shared sticky
     * header is placed.
     */
    public class MergeViewHolder extends RecyclerView.ViewHolder {

        View layoutMergeHead;
        ImageView statusIcon;
        TextView codeText;
        ImageView typeIcon;
        TextView plText;
        FrameLayout optFrame;
        TextView closeAllText;
        ImageView closeIcon;
        RecyclerView orderRecycler;
        LinearLayout headerTitleLayout;

        public MergeViewHolder(@NonNull View itemView) {
            super(itemView);
            this.layoutMergeHead = itemView.findViewById(R.id.layout_merge_head);
            this.statusIcon = itemView.findViewById(R.id.iv_product_status);
            this.codeText = itemView.findViewById(R.id.tv_hold_product_code);
            this.typeIcon = itemView.findViewById(R.id.iv_product_type);
            this.plText = itemView.findViewById(R.id.tv_hold_product_pl);
            this.optFrame = itemView.findViewById(R.id.fl_hold_opt);
            this.closeAllText = itemView.findViewById(R.id.tv_all_close);
            this.closeIcon = itemView.findViewById(R.id.iv_hold_close);
            this.orderRecycler = itemView.findViewById(R.id.recy_product_order);
            this.headerTitleLayout = itemView.findViewById(R.id.layout_hover_head_title);
        }
    }

    public void showMoonHoldDialog(Context context,String proTypeName) {
        // pageEvent 1 and 2 each log their own analytics event; other values log none.
        if(1==pageEvent){
            AnalyticsTracker.logEvent2(context,"moon_keep_hold_pop");
        }else if(2==pageEvent){
            AnalyticsTracker.logEvent2(context,"moon_holding_tab_stop_copy");
        }

        // The message puts the product code and its open-time ranges, joined with "~", into a
        // string resource; the single button only dismisses the dialog.
        List<OpenTimeArrayObj> openTimeList = HoldOrderTimeManager.getInstance().getOpenTimes(proTypeName);
        String mContent = context.getResources().getString(R.string.s9_184,proTypeName,ProductTradeTimeUtils.INSTANCE.formatOpenTimeArray(context,openTimeList,"~"));
        DialogHelper.showDefaultTitleSingleButtonDialog(context, context.getResources().getString(R.string.s11_210), mContent, context.getResources().getString(R.string.s11_23), true,new DialogModule.DialogClickListener(){
            @Override
            public void onClick(DialogInterface dialog, View v) {
                dialog.dismiss();
            }
        });

    }

    //头部点击
    public void clickHeadAt(int position) {
        // Works only when the row at position is currently laid out; otherwise the call does
        // nothing. performClick runs the head listener set at bind time, so a normal row toggles
        // its expansion.
        if(recyclerView!=null&&recyclerView.getLayoutManager()!=null){
            View view = recyclerView.getLayoutManager().findViewByPosition(position);
            if(view!=null){
                LinearLayout layoutMergeHead = view.findViewById(R.id.layout_merge_head);
                if(layoutMergeHead!=null){
                    layoutMergeHead.performClick();
                }
            }
        }
    }
    //滚动头部位置
    public void scrollHeadTo(int position) {
        // Scrolls by the row's current top offset, which brings it to the top of the list; for
        // example, a row at y 240 gives scrollBy(0, 240). Rows that are not laid out are ignored.
        if(recyclerView!=null&&recyclerView.getLayoutManager()!=null) {
            View view = recyclerView.getLayoutManager().findViewByPosition(position);
            if (view != null) {
               recyclerView.scrollBy(0,(int) view.getY());
            }
        }
    }

    @Override
    public boolean isSelectable(int position) {
        // True only for a valid index whose group is flagged "1" in expandedStates, that is, an
        // expanded group.
        if(!ListUtils.isValidIndex(dataList,position)){
            return false;
        }else{
            OrderMergeObj item = dataList.get(position);
            String isExpand = expandedStates.get(item.getProductName() + item.getType());
            if ("1".equals(isExpand)) {
                return true;
            }
        }
        return false;
    }

    public int getPageEvent() {
        return pageEvent;
    }

    /**
     * Visibility is synced right away, so it matches the current data even before any setData.
     */
    public void addEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }
    /**
     * Does nothing without an empty view; the view is hidden when dataList has items and shown
     * otherwise.
     */
    protected void checkIfEmpty(){
        if(emptyView!=null){
            if(ListUtils.isNotEmpty(dataList)){
                emptyView.setVisibility(View.GONE);
            }else{
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
