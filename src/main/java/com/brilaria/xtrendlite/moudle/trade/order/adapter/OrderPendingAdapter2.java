/*
 * Binds a list of pending orders to a RecyclerView using one of two row layouts: a compact content
 * row with a horizontally scrolling value area and a fold-out section, or a detailed card. The
 * layout is chosen by the list style at the moment each holder is created. Taps are not handled
 * here; they are forwarded, with the order and its bind-time position, to an OrderActionListener
 * supplied by the owner. Callers feed rows through setData, patch quotes in place through
 * updateOrder, and may attach an empty view that tracks whether the list has items. Fold-out state
 * is kept per position in a map that survives data changes until clearExpandedStates is called.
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

import kotlin.jvm.functions.Function3;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.trade.order.utils.OrderTitleValueShowUtils;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import com.brilaria.xtrendlite.view.rvnesthsv.RVNestHorizontalScrollView;
import com.brilaria.xtrendlite.view.rvnesthsv.RecycleViewNestHSv;

import model.OrderDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * 订单待处理适配器 - 列表和卡片双模式支持
 * <p>
 * 该适配器用于显示交易订单列表，支持两种布局模式：
 * 1. 卡片模式：以卡片形式展示订单信息
 * 2. 列表模式：以简洁列表形式展示订单信息
 * <p>
 * 主要功能：
 * - 支持多种订单操作：提交、修改、详情、价格、取消、平仓等
 * - 实现嵌套横向滚动功能
 * - 支持折叠/展开限价单详情
 * - 和RecycleViewNestHSv配合使用，实现复杂的滚动行为
 */
public class OrderPendingAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 列表样式常量：卡片模式
    public static final int STYLE_CARD = 0;
    
    // 列表样式常量：列表模式
    public static final int STYLE_LIST = 1;

    // ViewType常量：卡片布局
    public static final int VIEW_TYPE_CARD = 0;
    
    // ViewType常量：内容布局
    public static final int VIEW_TYPE_CONTENT = 1;

    // 订单数据列表
    List<OrderDetail> dataList;

    // 用于跟踪每个订单项的展开状态
    private Map<Integer, Boolean> expandedStates = new HashMap<>();

    // 共享的嵌套横向滚动视图控制器
    private RecycleViewNestHSv sharedScrollView;
    
    // 操作监听器，用于处理用户交互事件
    private OrderActionListener actionListener;

    // 头部视图，用于同步列宽
    private View headerView = null;
    
    // 当前页面类型
    private int pageType;

    // 列表布局样式（卡片或列表）
    private int listStyle = STYLE_CARD;
    
    // 上下文和空视图
    private Context context;
    /**
     * Shown only while getItemCount() is 0; checkIfEmpty re-evaluates it after addEmptyView and
     * after setData, but updateOrder leaves it alone since it never changes the count.
     */
    protected View emptyView;

    /**
     * 构造函数
     *
     * @param mDataList  订单数据列表
     * @param rvNHSV     嵌套横向滚动视图控制器
     * @param initPage   初始页面类型
     */
    public OrderPendingAdapter2(List<OrderDetail> mDataList,
                                RecycleViewNestHSv rvNHSV, int initPage) {
        // The caller's list is kept by reference, so updateOrder edits the same OrderDetail
        // objects the caller holds, and setData later swaps the reference instead of copying.
        dataList = mDataList;
        // When non-null, this controller is registered with every content row's horizontal
        // scroller in ContentViewHolder, and setData routes its refresh through it via
        // notifyChanged.
        sharedScrollView = rvNHSV;
        // Only compared against 1 in onBindViewHolder to pick the content row background; any
        // other value gets the second colour.
        pageType = initPage;
    }

    /**
     * 按产品代码标签更新订单价格信息
     *
     * @param tradeOrder 需要更新的订单信息
     */
    public void updateOrder(TradeOrder tradeOrder) {
        // Every order whose code tag matches is patched, so several rows for one product all
        // receive the same quote; equals is called on each stored tag, so those tags must be
        // non-null.
        for (OrderDetail order : dataList) {
            if (order.getCodeTag().equals(tradeOrder.getCodeTag())) {
                // 更新订单的价格信息（卖价、买价、保证金及mp）
                order.setSell(tradeOrder.getSell());
                order.setBuy(tradeOrder.getBuy());
                order.setMargin(tradeOrder.getMargin());
                order.setMp(tradeOrder.getMp());
            }
        }
        // The whole list is redrawn even when no tag matched.
        notifyDataSetChanged();
    }

    /**
     * 设置数据源
     *
     * @param data 新的数据列表
     */
    public void setData(List<OrderDetail> data) {
        // A null argument becomes a fresh empty list so later binds and counts never see null; a
        // non-null list is used as given.
        dataList = data != null ? data : new ArrayList<>();
        
        // With a shared scroller the refresh goes through notifyChanged, which defers itself while
        // that view is mid-layout; without one the refresh is immediate.
        if (sharedScrollView != null) {
            notifyChanged(sharedScrollView);
        } else {
            notifyDataSetChanged();
        }
        // Runs at once even when the refresh was deferred, which still gives the right answer
        // because getItemCount reads dataList directly rather than waiting for the notification.
        checkIfEmpty();
    }

    /**
     * 设置列表样式
     *
     * @param list true表示列表模式，false表示卡片模式
     * @return 当前适配器实例，支持链式调用
     */
    public OrderPendingAdapter2 setListStyle(boolean list) {
        // Only onCreateViewHolder reads listStyle, so the change affects holders created after
        // this call; holders already built keep their layout, and nothing is notified here.
        if (list) {
            listStyle = STYLE_LIST;
        } else {
            listStyle = STYLE_CARD;
        }
        return this;
    }

    /**
     * 添加空视图
     *
     * @param emptyView 空数据时显示的视图
     */
    public void addEmptyView(View emptyView) {
        this.emptyView = emptyView;
        // Applies visibility at once, so an empty view added after data has been set is shown or
        // hidden without waiting for the next setData.
        checkIfEmpty();
    }

    /**
     * 检查数据是否为空，控制空视图显示
     */
    protected void checkIfEmpty() {
        if (emptyView != null) {
            // Example: with dataList null or of size 0 the view becomes VISIBLE; with 3 orders it
            // becomes GONE rather than INVISIBLE, so it frees its layout space.
            final boolean emptyViewVisible = getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 获取数据项总数
     *
     * @return 列表大小
     */
    @Override
    public int getItemCount() {
        // Null-safe because the constructor accepts whatever list it is given, so checkIfEmpty and
        // RecyclerView can call this before any data exists.
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * 安全通知数据变化 - 处理RecyclerView布局计算状态
     *
     * @param recyclerView 需要通知的RecyclerView实例
     */
    public void notifyChanged(RecyclerView recyclerView) {
        // A null view means nothing is notified at all, not even through the adapter itself.
        if (recyclerView != null) {
            // RecyclerView throws IllegalStateException if notifyDataSetChanged is called while it
            // is computing a layout, so the call is retried from a posted Runnable instead.
            if (recyclerView.isComputingLayout()) {
                // 如果RecyclerView正在计算布局，则延迟执行避免冲突; a post made while detached runs
                // inside the next layout pass, so it checks again.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Re-enters the same check rather than notifying directly, so a layout
                        // pass that is still running causes another post.
                        notifyChanged(recyclerView);
                    }
                });
            } else {
                // 直接通知数据变化
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 绑定数据到ViewHolder
     *
     * @param orderHolder 要绑定数据的ViewHolder
     * @param position    数据位置
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder orderHolder, int position) {
        // 获取绑定位置，避免多次调用
        final int adapterPosition = orderHolder.getBindingAdapterPosition();
        // 获取当前订单信息
        final OrderDetail currentOrder = dataList.get(adapterPosition);
        // Invoked on every bind, before either row type reads anything from the order.
        currentOrder.refreshStopPoints();
        
        // 处理内容模式的列表样式
        if (orderHolder instanceof ContentViewHolder) {
            final ContentViewHolder holder = (ContentViewHolder) orderHolder;
            
            // 设置项目背景色
            if (pageType == 1) {
                // Page type 1 selects the first background colour resource and every other page
                // type selects the second; both come from the uikit module's R class.
                holder.itemBackground.setBackgroundColor(context.getResources().getColor(com.netease.nim.uikit.R.color.color_FFFFFF_or_25282F));
            } else {
                holder.itemBackground.setBackgroundColor(context.getResources().getColor(com.netease.nim.uikit.R.color.color_FFFFFF_or_1A1A1A));
            }

            // 设置产品代码
            holder.codeText.setText(currentOrder.getProductName());

                // Taps inside the scrolling value cells come back through this callback: only the
                // field names stopProfitPoint and stopLossPoint reach the listener, any other
                // field is ignored, and nothing happens while no listener is set.
                Function3<OrderDetail, String, Integer, Unit> callback = new Function3<OrderDetail, String, Integer, Unit>() {
                    @Override
                    public Unit invoke(OrderDetail it, String field, Integer position) {
                        if (actionListener != null) {
                            if ("stopProfitPoint".equals(field)) {
                                actionListener.onStopProfitClick(it, position);
                            } else if ("stopLossPoint".equals(field)) {
                                actionListener.onStopLossClick(it, position);
                            }
                        }
                        return null;
                    }
                };
                // Fills rightScrollLayout with the title/value cells for this order, handing over
                // the bind-time position together with the callback above.
                OrderTitleValueShowUtils.INSTANCE.setPendHeadTitle(holder.rightScrollLayout, false, currentOrder, adapterPosition, callback);


            // 处理折叠/展开时的显示状态
            Boolean isExpanded = expandedStates.get(adapterPosition);
            // 如果项目已展开，保持展开状态
            if (isExpanded != null && isExpanded) {
                // Visibility is set in both branches because holders are recycled; a row reused
                // from an expanded position would otherwise stay open. A missing key counts as
                // collapsed.
                holder.otherInfoLayout.setVisibility(View.VISIBLE);
            } else {
                holder.otherInfoLayout.setVisibility(View.GONE);
            }

            // 设置嵌套水平滚动的点击监听
            holder.rightNestScroll.setMHSVLis(new RVNestHorizontalScrollView.ItemClickListener() {
                // Performs the same toggle and analytics event as toggleLimitOrder, so taps inside
                // the scroller and on topLayout flip one shared flag for this position.
                @Override
                public void onItemClick(@NonNull View v) {
                    AnalyticsUtils.logEvent2(v.getContext(), "click_list_limit_order");
                    // Reads the map at tap time rather than reusing the bind-time value, so a
                    // toggle made from topLayout in between is respected.
                    Boolean isExpanded = expandedStates.get(adapterPosition);
                    if (isExpanded != null && isExpanded) {
                        expandedStates.put(adapterPosition, false);
                        holder.otherInfoLayout.setVisibility(View.GONE);
                    } else {
                        expandedStates.put(adapterPosition, true);
                        holder.otherInfoLayout.setVisibility(View.VISIBLE);
                    }
                }
            });

            // 处理整个头部区域的点击事件，与上面的点击事件效果相同
            holder.topLayout.setOnClickListener(v ->
                    toggleLimitOrder(adapterPosition, holder, v));

            // 详情按钮点击事件
            holder.detailText.setOnClickListener(v ->
                    dispatchDetail(currentOrder, adapterPosition, v)); // 详情

            // 卖价按钮点击事件
            holder.sellText.setOnClickListener(v ->
                    dispatchModify(currentOrder, adapterPosition, v));

            // 买价按钮点击事件
            holder.buyText.setOnClickListener(v ->
                    dispatchPrice(currentOrder, adapterPosition, v)); // 报价

            // 市价按钮点击事件
            holder.marketText.setOnClickListener(v ->
                    dispatchCancel(currentOrder, adapterPosition, v)); // 市价

            // 平仓按钮点击事件
            holder.closeLayout.setOnClickListener(v ->
                    dispatchSubmit(currentOrder, adapterPosition, v));
            // 处理卡片模式的列表样式
        } else if (orderHolder instanceof CardViewHolder) {
            final CardViewHolder holder = (CardViewHolder) orderHolder;
            // 设置产品名称
            holder.codeText.setText(currentOrder.getProductName());
            // 设置买入/卖出样式和文本
            if ("2".equals(currentOrder.getType())) {
                // Type "2" is coloured trade_up and every other type, null included, trade_down;
                // the type label and the price line always share one colour.
                holder.typeText.setTextColor(ContextCompat.getColor(context, R.color.trade_up));
                holder.priceText.setTextColor(ContextCompat.getColor(context, R.color.trade_up));
            } else {
                holder.typeText.setTextColor(ContextCompat.getColor(context, R.color.trade_down));
                holder.priceText.setTextColor(ContextCompat.getColor(context, R.color.trade_down));
            }
            // 设置买卖价格和订单类型
            holder.priceText.setText(context.getString(R.string.s7_50) + currentOrder.getSell() + " " + context.getString(R.string.s7_49) + currentOrder.getBuy());
            holder.typeText.setText(currentOrder.getTypeName());
            // 设置数量和常规信息
            holder.lotText.setText(currentOrder.getOrderNumber() + context.getString(R.string.s6_545));
            // 如果没有杠杆信息，显示重量信息
            if (TextUtils.isEmpty(currentOrder.getLever())) {
                // The subtitle appears only when the lever string is null or empty; for example
                // weight "100" with unit "g" shows "100g", and "" is passed as the default for the
                // unit.
                holder.subtitleText.setVisibility(View.VISIBLE);
                holder.subtitleText.setText(currentOrder.getWeight() + NumberUtils.orDefault(currentOrder.getUnit(), ""));
            } else {
                holder.subtitleText.setVisibility(View.GONE);
            }
            // 设置各类价格和日期信息
            holder.profitPointText.setText(currentOrder.getEntrustPrice() + "(±" + currentOrder.getOffset() + ")");
            // The profit line above joins raw strings, so entrust price "1900.5" with offset "3"
            // reads "1900.5(±3)"; the deferred fee here is formatted, stripped of trailing zeros,
            // then given a currency symbol.
            String deferredText = DecimalUtils.formatAmount(currentOrder.getDeferred());
            // 使用CurrencyUtil统一显示货币符号
            holder.feeText.setText(CurrencyUtil.INSTANCE.formatAmountWithSymbol(context,
                    DecimalUtils.trimTrailingZeros(deferredText)));
            // buyMoney must parse as a double: Double.parseDouble throws NumberFormatException on
            // non-numeric text and NullPointerException on null, which would abort this bind.
            holder.pointText.setText(CurrencyUtil.INSTANCE.formatAmountWithSymbol(context,
                    DecimalUtils.formatDecimal(Double.parseDouble(currentOrder.getBuyMoney()))));
            // 设置止损和止盈
            holder.stopLossText.setText(currentOrder.getStopLossStr(context));
            // Stop texts are built by the order itself using the context; the expiry that follows
            // is converted with 0L passed as the fallback to NumberUtils.toLong.
            holder.stopProfitText.setText(currentOrder.getStopProfitStr(context));
            // 设置有效期
            holder.validUntilText.setText(DateUtils.formatDateTime(context, NumberUtils.toLong(currentOrder.getExpireTime(), 0L)));
            // 止损区域点击事件
            holder.stopLossView.setOnClickListener(v -> dispatchStopLossWithLog(currentOrder, adapterPosition, v));
            // 止盈区域点击事件
            holder.stopProfitView.setOnClickListener(v -> dispatchStopProfitWithLog(currentOrder, adapterPosition, v));
            // 卡片头部点击事件
            holder.headerLayout.setOnClickListener(v -> dispatchCancelWithLog(currentOrder, adapterPosition, v));
            // 撤销按钮点击事件
            holder.undoButton.setOnClickListener(v -> dispatchSubmitWithLog(currentOrder, adapterPosition, v));
            // 提交按钮点击事件
            holder.submitButton.setOnClickListener(v -> dispatchCloseWithLog(currentOrder, adapterPosition, v));
        }
    }

    /**
     * 创建ViewHolder
     *
     * @param parent   父容器
     * @param viewType 视图类型
     * @return 新建的ViewHolder
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 获取上下文
        context = parent.getContext();
        // 根据列表样式选择不同的布局
        if (listStyle == STYLE_CARD) {
            // 卡片列表样式
            return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_pending_card, parent, false));
        } else {
            // 其他样式使用标准布局
            return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_pending_content, parent, false));
        }
    }

    /**
     * 切换限价单展开/折叠状态
     *
     * @param position 项目位置
     * @param holder   ViewHolder对象
     * @param v        触发事件的View
     */
    private void toggleLimitOrder(int position, ContentViewHolder holder, View v) {
        // Logs the same event name as the scroller tap in onBindViewHolder, so both entry points
        // are counted under one event.
        AnalyticsUtils.logEvent2(v.getContext(), "click_list_limit_order");
        // 获取当前项目展开状态
        Boolean isExpanded = expandedStates.get(position);

        // An absent key is treated as collapsed, so the first tap on a row always expands it.
        if (isExpanded != null && isExpanded) {
            // 如果已展开，则收起并隐藏内容
            expandedStates.put(position, false);
            // The flag and the view change together; the flag is what a later bind of this
            // position reads back.
            holder.otherInfoLayout.setVisibility(View.GONE);
        } else {
            // 如果未展开，则展开并显示内容
            expandedStates.put(position, true);
            holder.otherInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Forwards a content row's detail tap; without a listener the tap does nothing.
     */
    private void dispatchDetail(OrderDetail order, int position, View v) {
        if (actionListener != null) {
            actionListener.onDetailClick(order, position);
        }
    }

    /**
     * The content row's sellText is wired here, so listeners receive a sell-price tap as
     * onModifyClick.
     */
    private void dispatchModify(OrderDetail order, int position, View v) {
        if (actionListener != null) {
            actionListener.onModifyClick(order, position);
        }
    }

    /**
     * The content row's buyText taps arrive as onPriceClick.
     */
    private void dispatchPrice(OrderDetail order, int position, View v) {
        if (actionListener != null) {
            actionListener.onPriceClick(order, position);
        }
    }

    /**
     * Reached from the content row's marketText; the card header also ends in onCancelClick via
     * dispatchCancelWithLog, so the callback alone does not tell the two apart.
     */
    private void dispatchCancel(OrderDetail order, int position, View v) {
        if (actionListener != null) {
            actionListener.onCancelClick(order, position);
        }
    }

    /**
     * Reached from the content row's closeLayout; the card's undo button also reaches
     * onSubmitClick through dispatchSubmitWithLog.
     */
    private void dispatchSubmit(OrderDetail order, int position, View v) {
        if (actionListener != null) {
            actionListener.onSubmitClick(order, position);
        }
    }

    /**
     * Card stop-profit area; content rows reach the same callback through the value-cell callback
     * in onBindViewHolder.
     */
    private void dispatchStopProfitWithLog(OrderDetail order, int position, View v) {
        app.prefs.LogUtil2.debug("Log", "挂单点击事件  3");
        if (actionListener != null) {
            actionListener.onStopProfitClick(order, position);
        }
    }

    /**
     * The card's submit button is routed to onCloseClick, not to onSubmitClick.
     */
    private void dispatchCloseWithLog(OrderDetail order, int position, View v) {
        app.prefs.LogUtil2.debug("Log", "挂单点击事件  5");
        if (actionListener != null) {
            actionListener.onCloseClick(order, position);
        }
    }

    /**
     * Card stop-loss area; counterpart of the stopLossPoint field in the content row callback.
     */
    private void dispatchStopLossWithLog(OrderDetail order, int position, View v) {
        app.prefs.LogUtil2.debug("Log", "挂单点击事件  2");
        if (actionListener != null) {
            actionListener.onStopLossClick(order, position);
        }
    }

    /**
     * The card's undo button goes to onSubmitClick, the same callback as the content row's close
     * area.
     */
    private void dispatchSubmitWithLog(OrderDetail order, int position, View v) {
        app.prefs.LogUtil2.debug("Log", "挂单点击事件  1");
        if (actionListener != null) {
            actionListener.onSubmitClick(order, position);
        }
    }

    /**
     * Among the dispatchers, only this one also sends an analytics event, using the tapped view's
     * context.
     */
    private void dispatchCancelWithLog(OrderDetail order, int position, View v) {
        app.prefs.LogUtil2.debug("Log", "挂单点击事件  4");
        AnalyticsUtils.logEvent2(v.getContext(), "click_card_arrow_order_pending");
        if (actionListener != null) {
            actionListener.onCancelClick(order, position);
        }
    }

    // 内容模式的ViewHolder类
    public class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView codeText;
        LinearLayout topLayout;
        LinearLayout closeLayout;
        ImageView quanImage;
        ImageView copyIcon;
        /**
         * Fold-out section toggled by topLayout and scroller taps and restored from expandedStates
         * on every bind.
         */
        FrameLayout otherInfoLayout;
        RVNestHorizontalScrollView rightNestScroll;
        LinearLayout itemBackground; // 背景视图
        LinearLayout rightScrollLayout; // 右侧滚动区域
        TextView detailText;
        TextView buyText;
        TextView sellText;
        TextView marketText;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            // The scroller is linked to the shared controller when the holder is created, not at
            // bind time, so the link lasts through every rebind of this holder.
            rightNestScroll = itemView.findViewById(R.id.right_nest_hsv);

            // 设置共享的滚动视图
            if (sharedScrollView != null) {
                rightNestScroll.addRecycleViewNestHSv(sharedScrollView);
            }
            codeText = itemView.findViewById(R.id.tv_hold_product_code);
            closeLayout = itemView.findViewById(R.id.ll_hold_close);
            otherInfoLayout = itemView.findViewById(R.id.fl_hold_other_info);
            rightScrollLayout = itemView.findViewById(R.id.ll_right_scroll);
            topLayout = itemView.findViewById(R.id.ll_hold_top_layout);
            quanImage = itemView.findViewById(R.id.imgQuan);
            copyIcon = itemView.findViewById(R.id.iv_copy);
            itemBackground = itemView.findViewById(R.id.ll_pending_item_bg); // 初始化背景视图

            detailText = itemView.findViewById(R.id.tv_detail);
            buyText = itemView.findViewById(R.id.tv_buy);
            sellText = itemView.findViewById(R.id.tv_sell);
            marketText = itemView.findViewById(R.id.tv_market);
        }
    }

    // 卡片模式的ViewHolder类
    public class CardViewHolder extends RecyclerView.ViewHolder {
        TextView codeText;          // 产品代码
        TextView priceText;         // 价格（卖/买）
        TextView typeText;          // 订单类型（买入/卖出）
        TextView lotText;           // 手数/数量
        TextView subtitleText;      // 副标题信息（重量和单位）
        ImageView copyIcon;         // 委托图标

        TextView profitPointText;   // 委托价格和偏移
        TextView feeText;           // 递延费
        TextView holdPriceText;     // 持仓价格
        TextView pointText;         // 买入金额
        View stopLossView;          // 止损区域视图
        View stopProfitView;        // 止盈区域视图
        TextView validUntilText;    // 有效期
        TextView stopLossText;      // 止损价格/点数
        TextView stopProfitText;    // 止盈价格/点数
        Button undoButton;          // 撤销按钮
        Button submitButton;        // 提交按钮
        View headerLayout;          // 卡片头部布局

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            // 初始化各个视图引用
            headerLayout = itemView.findViewById(R.id.layout_head_product);
            codeText = itemView.findViewById(R.id.tv_hold_product_code);
            priceText = itemView.findViewById(R.id.tv_product_price);
            typeText = itemView.findViewById(R.id.tv_typeBuy);
            lotText = itemView.findViewById(R.id.tv_lot);
            subtitleText = itemView.findViewById(R.id.tv_subtitle);
            copyIcon = itemView.findViewById(R.id.iv_entrust);

            profitPointText = itemView.findViewById(R.id.tv_makeMoney);
            feeText = itemView.findViewById(R.id.tv_fee);
            holdPriceText = itemView.findViewById(R.id.tv_priceHold);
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
     * 订单操作监听器接口
     * 定义了用户可以对订单执行的各种操作
     */
    public static interface OrderActionListener {
        /**
         * 平仓区域/撤销按钮点击事件
         */
        void onSubmitClick(OrderDetail order, int position);

        /**
         * 市价或卡片头部点击事件
         */
        void onCancelClick(OrderDetail order, int position);

        /**
         * 买价点击事件
         */
        void onPriceClick(OrderDetail order, int position);

        /**
         * 卖价点击事件
         */
        void onModifyClick(OrderDetail order, int position);

        /**
         * 详情点击事件 - 查看订单详情
         */
        void onDetailClick(OrderDetail order, int position);

        /**
         * 止损点击事件
         */
        void onStopLossClick(OrderDetail order, int position);

        /**
         * 提交按钮点击事件
         */
        void onCloseClick(OrderDetail order, int position);

        /**
         * 止盈点击事件
         */
        void onStopProfitClick(OrderDetail order, int position);
    }

    /**
     * 设置头部视图
     *
     * @param headerView 头部视图
     */
    public void setHeaderView(View headerView) {
        // Stored only for syncHeaderWidths; setting it causes no redraw.
        this.headerView = headerView;
    }

    /**
     * 同步头部和项目视图的宽度
     * 使头部区域与项目中对应区域的宽度保持一致
     *
     * @param holder ContentViewHolder对象
     */
    private void syncHeaderWidths(ContentViewHolder holder) {
        // Pairs children by index and copies each header child's measured width into the matching
        // row child's layout params; for example, a header with 5 cells and a row with 4 syncs the
        // first 4.
        if (headerView != null) {
            // 获取头部和项目中对应的滚动区域
            ViewGroup headerScrollLayout = headerView.findViewById(R.id.right_scroll);
            // The header must contain a ViewGroup with id right_scroll; otherwise nothing is
            // copied, and widths read before the header is measured are 0.
            if (headerScrollLayout != null && holder.rightScrollLayout != null) {
                // 同步各子视图的宽度
                int count = Math.min(
                        headerScrollLayout.getChildCount(),
                        holder.rightScrollLayout.getChildCount()
                );
                for (int i = 0; i < count; i++) {
                    View headerChild = headerScrollLayout.getChildAt(i);
                    View itemChild = holder.rightScrollLayout.getChildAt(i);
                    // 使用布局参数直接设置宽度
                    itemChild.getLayoutParams().width = headerChild.getMeasuredWidth();
                }
            }
        }
    }

    /**
     * 设置操作监听器
     *
     * @param listener 监听器实例
     * @return 当前适配器实例，支持链式调用
     */
    public OrderPendingAdapter2 setActionListener(OrderActionListener listener) {
        // The field is read at tap time by every dispatcher and by the value-cell callback, so a
        // listener set after binding still receives taps.
        this.actionListener = listener;
        return this;
    }
    
    /**
     * 清除所有展开状态
     * 重置所有项目的展开/折叠状态
     *
     * @return 当前适配器实例，支持链式调用
     */
    public OrderPendingAdapter2 clearExpandedStates() {
        // Rows collapse on their next bind; rows already on screen keep their current visibility
        // until rebound, since nothing is notified here.
        expandedStates.clear();
        return this;
    }
}
