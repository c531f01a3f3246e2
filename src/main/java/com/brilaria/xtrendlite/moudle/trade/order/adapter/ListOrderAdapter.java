/*
 * Binds a list of TradeOrder entries into a RecyclerView in one of two layouts: a card layout, or
 * a row layout whose right-hand columns scroll sideways in step with a header scroller.
 * setListStyle picks the layout before holders are created. setOrders stores the list, records
 * where the first voucher-type-1 order sits, and refreshes through notifyChanged, which posts
 * notifyDataSetChanged when the RecyclerView is mid-layout. bindItem fills a holder from the
 * order, the cowMode value and shared state: the clickStates map of expanded rows, plus the
 * OrderClickState from AppSettings and a per-user AppPrefs counter that together decide whether
 * credit tips show. Button taps go to a TradeOrderActionListener with the order and its position,
 * and are ignored until setActionListener is called.
 */
package com.brilaria.xtrendlite.moudle.trade.order.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.LogUtil2;
import app.prefs.SpUtils;
import app.order.OrderClickState;

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.holdorder.entity.OpenTimeArrayObj;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderTimeManager;
import com.brilaria.xtrendlite.moudle.trade.act.TradeDeferredAct;
import com.brilaria.xtrendlite.moudle.trade.order.utils.OrderTitleValueShowUtils;
import com.brilaria.xtrendlite.moudle.trade.vm.TradeSettingVM;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.moudle.utils.ProductTradeTimeUtils;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.ImageUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import com.brilaria.xtrendlite.view.rvnesthsv.RVNestHorizontalScrollView;
import com.brilaria.xtrendlite.view.rvnesthsv.RecycleViewNestHSv;
import com.brilaria.xtrendlite.view.widget.StrikeThruTextview;
import com.brilaria.xtrendlite.view.widget.TriangleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * 持有
 */
public class ListOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    private static final String TAG = "x";
    /**
     * FLAG_ONE is compared with an order's voucher type to find credit orders, and is also the tag
     * onSubmit receives from the row layout's close button. FLAG_THREE is the tag the card
     * layout's submit button sends.
     */
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    public static final int FLAG_THREE = 3;
    /**
     * In clickStates this value marks an expanded row. The same string is compared with getIsJuan
     * and getIsDeferred results.
     */
    public static final String VALUE_ONE = "1";
    /**
     * Only onCreateViewHolder reads listStyle. Holders created earlier keep their layout, and
     * bindItem chooses its branch by holder class, not by this field.
     */
    public static final int STYLE_CARD = 0;
    public static final int STYLE_LIST = 1;
    /**
     * The list passed to the constructor or setOrders is kept as the same reference, so updateItem
     * writes straight into it. The field can be null only through the constructor, and
     * getItemCount and getOrders both allow for that.
     */
    private List<TradeOrder> orders;
    /**
     * updateItem reads scroll and layout state from this view without a null check, so it must be
     * set before updateItem runs. Each HoldViewHolder also registers with it when it is created.
     */
    private RecycleViewNestHSv nestScrollView;//与recycleview嵌套的横向滑动控件
    /**
     * The header row's scroller, moved along with a row's columns so headers and rows line up.
     */
    private RVNestHorizontalScrollView rightTitleScroll;
    /**
     * Null until setActionListener is called. Every method that forwards a tap checks it first, so
     * taps before that point do nothing.
     */
    private TradeOrderActionListener actionListener;
    /**
     * Special UI
     */
    private View headerView = null;//头部信息
    /**
     * Visible only while orders is empty. Visibility is updated only by addEmptyView and
     * setOrders; updateItem and notifyChanged alone do not touch it.
     */
    protected View emptyView;

    /**
     * Taken from the parent in onCreateViewHolder, so it is set only once a holder exists.
     * bindItem, showCardTip and onCloseTipClick use it for resources and the user id.
     */
    private Context context;
    /**
     * Keyed by order id, so a row's expanded state follows the order even when its position
     * changes. The value "1" means expanded and "" means collapsed. The map survives setOrders and
     * is emptied only by clearClickStates.
     */
    private Map<Long, String> clickStates = new HashMap<>();
    private DiffUtil.DiffResult diffResult;
    /**
     * 2 hides the expandable panel and ignores row taps. 1 and 3 hide the close buttons. 1 and 2
     * disable the stop-profit, stop-loss and deferred actions and pass false for the fee columns.
     * 1 hides the coupon and entrust icons. A change takes effect on the next bind.
     */
    private int cowMode;//当前是否是跟单状态页面
    /**
     * -1 when no order has voucher type 1. Only setOrders recomputes it, so the constructor leaves
     * it at -1, and updateItem can leave it stale if the voucher type at a position changes.
     */
    private int creditPosition = -1;//奖励金建仓的第一条的位置
    /**
     * Appended to the "key_credit_show_order_five" preference key, so each user has a separate
     * credit-tip counter.
     */
    private String currentUid;//当前支持用户的id
    /**
     * Used as a suffix on analytics event names, for example "click_card_arrow_" + sourcePage.
     */
    private String sourcePage; // 来源页面
    /**
     * When true, every copy-trade order shows the gray copy icon, whatever its own close or
     * overdue state.
     */
    private boolean showCloseHold = false;
    /**
     * When true, tapping a row does not log the "click_list_trading_order" event.
     */
    private boolean isRoomRefresh;//当前是再直播间
    /**
     * showProductTimeDialog logs one event for 1, another for 2, and nothing for any other value,
     * including the default 0.
     */
    private int pageEvent = 0;
    private int listStyle = STYLE_CARD;

    /**
     * 展示样式
     */
    public ListOrderAdapter setListStyle(boolean isListStyle) {
        if (isListStyle) {
            listStyle = STYLE_LIST;
        } else {
            listStyle = STYLE_CARD;
        }
        return this;
    }

    /**
     * Stores references only. It does not compute creditPosition or update the empty view, so
     * credit tips stay hidden until setOrders is called.
     */
    public ListOrderAdapter(List<TradeOrder> mDataList, RecycleViewNestHSv rvNHSV, boolean isRoomRefresh, String currentUid, String sourcePage) {
        orders = mDataList;
        this.nestScrollView = rvNHSV;
        this.isRoomRefresh = isRoomRefresh;
        this.currentUid = currentUid;
        this.sourcePage = sourcePage;
    }

    /**
     * 根据位置更新数据
     */
    public void updateItem(int pos, TradeOrder updateData) {
        //如果索引合法
        if (ListUtils.isIndexValid(orders, pos)) {
            //检测RecyclerView是否处于滚动状态
            if (nestScrollView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE &&
                    //检测RecyclerView是否正在计算布局
                    !nestScrollView.isComputingLayout()) {
                // When the list is scrolling or computing layout, the update is dropped rather
                // than queued, and the list keeps the old order until a later updateItem or
                // setOrders.
                orders.set(pos, updateData);
                Bundle bundle = new Bundle();
                // The non-null Bundle payload sends the rebind through the payload overload of
                // onBindViewHolder. That overload only checks the Bundle is non-null and never
                // reads the "changeContent" value.
                bundle.putInt("changeContent", pos);
                //刷新界面
                notifyItemRangeChanged(pos, 1, bundle);
            }
        }
    }

    //清空点击数据
    public ListOrderAdapter clearClickStates() {
        // Does not notify the adapter, so rows already on screen keep their expanded state until
        // they are next bound. Returns this for chaining.
        clickStates.clear();
        return this;
    }

    public int getPageEvent() {
        return pageEvent;
    }

    public boolean isShowCloseHold() {
        return showCloseHold;
    }

    /**
     * Syncs the new view's visibility with the current list at once, so adding it after setOrders
     * still shows the correct state.
     */
    public void addEmptyView(View v) {
        this.emptyView = v;
        checkIfEmpty();
    }

    protected void checkIfEmpty() {
        if (null != emptyView) {
            if (ListUtils.isNotEmpty(orders)) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns the live list, so edits to it change the adapter's data without a notify. When
     * orders is null, the returned empty list is a new one the adapter never sees.
     */
    public List<TradeOrder> getOrders() {
        if (null == orders) {
            return new ArrayList<>();
        }
        return orders;
    }

    /**
     * 设置数据集合
     */
    public void setOrders(List<TradeOrder> data) {
        // A null argument becomes an empty list, so later bind and count calls never see null from
        // this path.
        this.orders = data == null ? new ArrayList<>() : data;
        // Computed before notifyChanged so the rebinding rows compare their position against the
        // new list.
        this.creditPosition = findCreditOrderPosition();
        notifyChanged(nestScrollView);
        checkIfEmpty();
    }

    /**
     * Returns the order numbers of all voucher-type-1 orders in list order, or an empty list. The
     * result is compared with the stored ids when deciding on the credit tip, and stored when the
     * tip is closed.
     */
    private List<String> collectCreditOrderIds() {
        List<String> ids = new ArrayList<>();
        if (null != orders) {
            int cnt = orders.size();
            for (int i = 0; i < cnt; i++) {
                TradeOrder order = orders.get(i);
                if (FLAG_ONE == order.getVoucherType()) {
                    ids.add(order.getOrderNum());
                }
            }
        }
        return ids;
    }

    /**
     * Returns the index of the first voucher-type-1 order. For voucher types [0, 1, 1] the result
     * is 1; with no match, or a null list, it is -1.
     */
    private int findCreditOrderPosition() {
        if (null != orders) {
            int cnt = orders.size();
            for (int i = 0; i < cnt; i++) {
                TradeOrder order = orders.get(i);
                if (FLAG_ONE == order.getVoucherType()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Callback for OrderTitleValueShowUtils. It maps the "stopProfit", "stopLoss" and "isDeferred"
     * strings to listener calls; any other string, a null order or a missing listener does
     * nothing. It returns null to satisfy the Kotlin Unit return type.
     */
    private Unit dispatchAction(int idx, TradeOrder order, String action, Integer value) {
        if (null != actionListener && null != order) {
            if ("stopProfit".equals(action)) {
                actionListener.onStopProfit(order, idx);
            } else if ("stopLoss".equals(action)) {
                actionListener.onStopLoss(order, idx);
            } else if ("isDeferred".equals(action)) {
                actionListener.onDeferred(order, idx);
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return (null != orders ? orders.size() : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //保存context 为了获取字符资源
        this.context = parent.getContext();

        // The holder type follows listStyle at creation time: the card layout gets a
        // CardViewHolder and the list layout gets a HoldViewHolder.
        if (listStyle == STYLE_CARD) {
            View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trade_order_card, parent, false);
            return new CardViewHolder(contentView);
        } else {
            View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_hold_content, parent, false);
            return new HoldViewHolder(contentView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Binds using the holder's own adapter position, not the position argument.
        int itemPos = holder.getBindingAdapterPosition();
        bindItem(holder, itemPos);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload this is a normal full bind. With a Bundle payload, bindItem still
        // rebinds the whole row, but RecyclerView keeps the same holder in place.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Bundle bundle = (Bundle) payloads.get(0);
            if (null != bundle) {
                bindItem(holder, position);
            }
        }
    }

    /**
     * Holders are recycled, so each branch sets the visibility of every conditional view in both
     * its true and false cases, and re-attaches every listener with the current order and
     * position. Leaving out either case would let a recycled row keep another order's state.
     */
    private void bindItem(RecyclerView.ViewHolder holder, final int position) {
        final TradeOrder order = orders.get(position);
        if (holder instanceof HoldViewHolder) {
            final HoldViewHolder viewHolder = (HoldViewHolder) holder;
            //当交易开放时间 变化时，这里需要刷新
            if (!HoldOrderTimeManager.getInstance().isActive()) {
                // Inside the product's close window, the row shows the closed icon (tap it for
                // opening times), hides the close button and greys the product code.
                if (HoldOrderTimeManager.getInstance().isInCloseWindow(order.getCode())) {
                    viewHolder.holdCloseIcon.setVisibility(View.VISIBLE);
                    viewHolder.holdCloseLayout.setVisibility(View.GONE);
                    viewHolder.productCode.setTextColor(ContextCompat.getColor(context, R.color.color_9096bb_or_686d7c));
                } else {
                    viewHolder.holdCloseIcon.setVisibility(View.GONE);
                    // Outside the close window, the close button is still hidden in cowMode 1 and
                    // 3.
                    if (cowMode == 1 || cowMode == 3) {
                        viewHolder.holdCloseLayout.setVisibility(View.GONE);
                    } else {
                        viewHolder.holdCloseLayout.setVisibility(View.VISIBLE);
                    }
                    viewHolder.productCode.setTextColor(ContextCompat.getColor(context, R.color.color_2C384A_or_F2F4F7));
                }
            }
            boolean showGetExchangeAndFee;
            // Passed to setHoldHeadTitle; false in cowMode 1 and 2.
            if (cowMode == 2 || cowMode == 1) {
                showGetExchangeAndFee = false;
            } else {
                showGetExchangeAndFee = true;
            }
            // Fills the horizontally scrolling columns of rightScroll from the order. Actions from
            // those columns come back through dispatchAction with this bind's position.
            OrderTitleValueShowUtils.INSTANCE.setHoldHeadTitle(viewHolder.rightScroll, null, false, order, position,
                    (tradeOrder, action, value) -> dispatchAction(position, tradeOrder, action, value), showGetExchangeAndFee);
            viewHolder.productCode.setText(order.getProductName());
            // Each horizontal scroll of a row moves the header scroller to the same X offset so
            // the columns stay aligned. The shadow appears only when the row has scrolled away
            // from offset 0.
            viewHolder.rightNestHsv.setScrollListener(new RVNestHorizontalScrollView.ScrollListener() {
                @Override
                public void onScrollChanged() {
                    if (rightTitleScroll != null) {
                        rightTitleScroll.scrollTo(viewHolder.rightNestHsv.getScrollX(), 0);
                    }
                    if (viewHolder.rightNestHsv.getScrollX() == 0) {
                        viewHolder.shadowView.setVisibility(View.GONE);
                    } else {
                        viewHolder.shadowView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onDirectionChanged(boolean left) {

                }

                @Override
                public void onScrollIdle() {
                }
            });

            // cowMode 2 always collapses the detail panel. Otherwise the panel is open only when
            // clickStates holds "1" for this order id, and a missing entry means collapsed.
            String isClick = clickStates.get(order.getOrderId());
            if (cowMode == 2) {
                viewHolder.otherInfoFrame.setVisibility(View.GONE);
            } else if (VALUE_ONE.equals(isClick)) {
                viewHolder.otherInfoFrame.setVisibility(View.VISIBLE);
            } else {
                viewHolder.otherInfoFrame.setVisibility(View.GONE);
            }

            // Shared state held by AppSettings, not by this adapter. getOrderIds holds the voucher
            // order numbers saved when a tip was last closed, and getClickOrderIds holds orders
            // whose tip was opened by tapping the coupon icon.
            OrderClickState data = AppSettings.getInstance().getConfigHolder();
            //是奖励金建仓的第一条
            if (FLAG_ONE == order.getVoucherType() && creditPosition == position) {
                if (ListUtils.isEmpty(data.getOrderIds()) ||
                        !data.getOrderIds().containsAll(collectCreditOrderIds()) ||
                        (ListUtils.isNotEmpty(data.getOrderIds()) && !data.getOrderIds().contains(order.getOrderNum()))) {
                    int showCount = AppPrefs.INSTANCE.getInt("key_credit_show_order_five" + currentUid, 0);
                    LogUtil2.error(TAG, "奖励金建仓 =showCount=" + showCount);
                    if (showCount < AppSettings.DEFAULT_COUNT) {
                        viewHolder.creditTipsLayout.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.creditTipsLayout.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.creditTipsLayout.setVisibility(View.GONE);
                }
            } else {
                viewHolder.creditTipsLayout.setVisibility(View.GONE);
            }
            //外面刷新数据 取消的话 展示
            if (null != data && data.getClickOrderIds().contains(order.getOrderNum())) {
                viewHolder.creditTipsLayout.setVisibility(View.VISIBLE);
            }
            // cowMode 1 hides both corner icons whatever the order's flags.
            if (cowMode == 1) {
                viewHolder.quanIcon.setVisibility(View.GONE);
                viewHolder.entrustIcon.setVisibility(View.GONE);
            } else {
                //优惠券
                if (VALUE_ONE.equals(order.getIsJuan())) {
                    viewHolder.quanIcon.setVisibility(View.VISIBLE);
                    viewHolder.entrustIcon.setVisibility(View.GONE);
                    viewHolder.quanIcon.setImageResource(CurrencyUtil.INSTANCE.getCurrencyIconRes());
                    Drawable bonusIcon = ContextCompat.getDrawable(context, CurrencyUtil.INSTANCE.getCurrencyIconRes());
                    if (bonusIcon != null) {
                        bonusIcon.setBounds(0, 0, bonusIcon.getMinimumWidth(), bonusIcon.getMinimumHeight());
                        viewHolder.creditTipsIcon.setCompoundDrawables(bonusIcon, null, null, null);
                    }
                } else {
                    //是不是订单喊单显示角标
                    if (order.isShowHorn() || order.getIsSelf() == TradeOrder.IS_SELF_CANABLE) {
                        viewHolder.quanIcon.setVisibility(View.VISIBLE);
                        viewHolder.quanIcon.setImageResource(R.drawable.entrust_ic_pub_copy);
                    } else {
                        viewHolder.quanIcon.setVisibility(View.GONE);
                    }

                    // A copyId above 0 takes priority over isEntrust, so an order with both shows
                    // only the copy icon.
                    if (order.getCopyId() > 0) {
                        //用户跟单
                        viewHolder.entrustIcon.setVisibility(View.VISIBLE);
                        // Gray when the adapter-wide showCloseHold flag is set, when a non-empty
                        // settingId comes with isCloseRel, or when the order is overdue. Otherwise
                        // it uses the normal copy icon.
                        if (showCloseHold
                                || (!TextUtils.isEmpty(order.getSettingId()) && order.isCloseRel())
                                || order.isOverdueStatus()) {//订单亏损强平
                            //订单删除或被平仓
                            viewHolder.entrustIcon.setImageResource(R.drawable.entrust_ic_copy_gray);
                        } else {
                            viewHolder.entrustIcon.setImageResource(R.drawable.entrust_ic_copy);
                        }
                    } else if (order.getIsEntrust() == 1) {
                        //平台委托
                        viewHolder.entrustIcon.setVisibility(View.VISIBLE);
                        viewHolder.entrustIcon.setImageResource(R.drawable.ic_entrust);
                    } else {
                        viewHolder.entrustIcon.setVisibility(View.GONE);
                    }
                }
            }
            // The label is the s30_223 string, a colon and the name; it is hidden when the name is
            // empty or null.
            if (!TextUtils.isEmpty(order.getCowUserName())) {
                viewHolder.cowNameText.setVisibility(View.VISIBLE);
                viewHolder.cowNameText.setText(context.getResources().getString(R.string.s30_223) + ":" + order.getCowUserName());
            } else {
                viewHolder.cowNameText.setVisibility(View.GONE);
            }
            //优惠券icon 点响喇叭
            viewHolder.quanIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    com.belrario.mobile.datastatistics.ClickTracker.trackClick(view);
                    // Only coupon orders react. The order number is added once, so repeated taps
                    // do not duplicate it, and the tip opens at once without a rebind.
                    if (VALUE_ONE.equals(order.getIsJuan())) {
                        OrderClickState d = AppSettings.getInstance().getConfigHolder();
                        if (null != d && !d.getClickOrderIds().contains(order.getOrderNum())) {
                            d.getClickOrderIds().add(order.getOrderNum());
                            viewHolder.creditTipsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            // Taps on the scrolling cells do the same toggle as onRowClick, including the cowMode
            // 2 early return and the analytics rule; the two must be kept in step.
            viewHolder.rightNestHsv.setMHSVLis(new RVNestHorizontalScrollView.ItemClickListener() {
                @Override
                public void onItemClick(@NonNull View valView) {
                    if (cowMode == 2) {
                        return;
                    }
                    if (!isRoomRefresh) {
                        //并非容器调起的刷新
                        AnalyticsTracker.logEvent2(valView.getContext(), "click_list_trading_order");
                    }
                    String isClick = clickStates.get(order.getOrderId());
                    if (VALUE_ONE.equals(isClick)) {
                        clickStates.put(order.getOrderId(), "");
                        viewHolder.otherInfoFrame.setVisibility(View.GONE);
                    } else {
                        clickStates.put(order.getOrderId(), VALUE_ONE);
                        viewHolder.otherInfoFrame.setVisibility(View.VISIBLE);
                    }
                }
            });

            // 跟单名称点击转给顶部布局
            viewHolder.cowNameText.setOnClickListener(view -> onHoldTopClick(viewHolder, view));

            // The row toggle uses the order captured at bind time, so it acts on the order
            // currently shown in this holder.
            viewHolder.topLayout.setOnClickListener(view -> onRowClick(order, viewHolder, view));
            //明细
            viewHolder.detailText.setOnClickListener(view -> onHoldFieldClick(order, position, view));
            //加仓
            viewHolder.buyText.setOnClickListener(view -> onHoldEditClick(order, position, view));
            //平仓
            viewHolder.sellText.setOnClickListener(view -> onHoldCopyClick(order, position, view));
            //市价设置
            viewHolder.marketText.setOnClickListener(view -> onHoldDetailClick(order, position, view));
            // The row layout's close button sends FLAG_ONE as the submit tag, while the card
            // layout sends FLAG_THREE.
            viewHolder.holdCloseLayout.setOnClickListener(view -> onHoldSubmitClick(order, position, view));

            //取消区域
            viewHolder.creditTipsClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    com.belrario.mobile.datastatistics.ClickTracker.trackClick(view);
                    // If the tip was opened from the coupon icon, closing it only removes that
                    // order from the click list. Otherwise the current voucher ids are saved and
                    // the user's counter goes up by one, for example 0 to 1. The saved ids then
                    // cover every voucher order, so the tip stays hidden until a new voucher order
                    // appears.
                    viewHolder.creditTipsLayout.setVisibility(View.GONE);
                    OrderClickState dd = AppSettings.getInstance().getConfigHolder();

                    if (null != dd && dd.getClickOrderIds().contains(order.getOrderNum())) {
                        dd.getClickOrderIds().remove(order.getOrderNum());
                    } else {
                        int showCount = AppPrefs.INSTANCE.getInt("key_credit_show_order_five" + currentUid, 0);
                        dd.setOrderIds(collectCreditOrderIds());
                        showCount++;
                        LogUtil2.error(TAG, "奖励金建仓 =showCount=" + showCount);
                        AppPrefs.INSTANCE.putInt("key_credit_show_order_five" + currentUid, showCount);
                    }
                }
            });
            //休市关闭
            viewHolder.holdCloseIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    com.belrario.mobile.datastatistics.ClickTracker.trackClick(view);
                    // Shows the opening-time dialog for this order's product code.
                    showProductTimeDialog(view.getContext(), order.getCode());
                }
            });
        } else if (holder instanceof CardViewHolder) {
            final CardViewHolder cardHolder = (CardViewHolder) holder;
            //当交易开放时间 变化时，这里需要刷新
            if (!HoldOrderTimeManager.getInstance().isActive()) {
                if (HoldOrderTimeManager.getInstance().isInCloseWindow(order.getCode())) {
                    cardHolder.holdCloseIcon.setVisibility(View.VISIBLE);
                    cardHolder.productCode.setTextColor(ContextCompat.getColor(context, R.color.color_9096bb_or_686d7c));
                } else {
                    cardHolder.holdCloseIcon.setVisibility(View.GONE);
                    cardHolder.productCode.setTextColor(ContextCompat.getColor(context, R.color.color_2C384A_or_F2F4F7));
                }
            }
            // In the card layout the closed icon opens the same opening-time dialog.
            cardHolder.holdCloseIcon.setOnClickListener(view -> onProductCodeClick(order, view));
            // CardViewHolder.onClick reads this tag and passes it as a string to TradeDeferredAct.
            cardHolder.deferredHelp.setTag(order.getOrderId());
            cardHolder.productCode.setText(order.getProductName());

            //---------其他信息 展开----------------让他显示
            //跟单或者是自己隐藏平仓按钮
            if (cowMode == 1 || cowMode == 3) {
                // Submit visibility is set before the close-tip check below, because that check
                // reads it.
                cardHolder.submitBtn.setVisibility(View.GONE);
            } else {
                cardHolder.submitBtn.setVisibility(View.VISIBLE);
            }

            //---------closeTips----------
            if (cardHolder.submitBtn.getVisibility() == View.VISIBLE
                    && position == 0
                    && !SpUtils.getBoolean(context, "hold_close_tips" + TradeHelper.getUserId4(context))) {
                // Only the first card can show the close tip, and only while the per-user
                // "hold_close_tips" flag is unset. The work is posted so the submit button has
                // been measured when showCardTip reads its width.
                cardHolder.lineCloseTips.post(() -> showCardTip(cardHolder));
            } else {
                cardHolder.lineCloseTips.setVisibility(View.GONE);
            }
            // Closing the bubble saves the per-user flag, so no later bind shows the tip for that
            // user.
            cardHolder.bubbleClose.setOnClickListener(view -> onCloseTipClick(cardHolder, view));

            //---------隐藏优惠券金色背景
            if (VALUE_ONE.equals(order.getIsJuan())) {
                // Both branches tint the same rounded top shape; only coupon orders get the
                // alternate colour.
                cardHolder.orderDetailHead.setBackground(ImageUtils.tintDrawableResWithColorRes(context,
                        R.drawable.white_round_3dp_top,
                        R.color.color_FFFBF1_or_29363F));
            } else {
                cardHolder.orderDetailHead.setBackground(ImageUtils.tintDrawableResWithColorRes(context,
                        R.drawable.white_round_3dp_top,
                        R.color.color_F7F7F8_or_1E2229));
            }

            //---------credit-tips
            OrderClickState d = AppSettings.getInstance().getConfigHolder();
            //是奖励金建仓的第一条
            if (FLAG_ONE == order.getVoucherType() &&
                    creditPosition == position) {
                // Same first-voucher-order rule and per-user count check as the row layout's
                // credit tip.
                if (ListUtils.isEmpty(d.getOrderIds()) ||
                        !d.getOrderIds().containsAll(collectCreditOrderIds()) ||
                        (ListUtils.isNotEmpty(d.getOrderIds()) && !d.getOrderIds().contains(order.getOrderNum()))) {
                    int showCount = AppPrefs.INSTANCE.getInt("key_credit_show_order_five" + currentUid, 0);
                    LogUtil2.error(TAG, "奖励金建仓 =showCount=" + showCount);
                    if (showCount < AppSettings.DEFAULT_COUNT) {
                        cardHolder.creditTips.setVisibility(View.VISIBLE);
                    } else {
                        cardHolder.creditTips.setVisibility(View.GONE);
                    }
                } else {
                    cardHolder.creditTips.setVisibility(View.GONE);
                }
            } else {
                cardHolder.creditTips.setVisibility(View.GONE);
            }
            cardHolder.closeFirstCreditTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    com.belrario.mobile.datastatistics.ClickTracker.trackClick(view);
                    // Same close logic as the row layout: remove a coupon-opened entry, or else
                    // save the voucher ids and increase the per-user counter.
                    cardHolder.creditTips.setVisibility(View.GONE);
                    OrderClickState dd = AppSettings.getInstance().getConfigHolder();

                    if (null != dd && dd.getClickOrderIds().contains(order.getOrderNum())) {
                        dd.getClickOrderIds().remove(order.getOrderNum());
                    } else {
                        int showCount = AppPrefs.INSTANCE.getInt("key_credit_show_order_five" + currentUid, 0);
                        dd.setOrderIds(collectCreditOrderIds());
                        showCount++;
                        LogUtil2.error(TAG, "奖励金建仓 =showCount=" + showCount);
                        AppPrefs.INSTANCE.putInt("key_credit_show_order_five" + currentUid, showCount);
                    }
                }
            });
            //外面刷新数据 取消的话 展示
            if (null != d && d.getClickOrderIds().contains(order.getOrderNum())) {
                // Coupon-opened tips override the first-voucher rule, as in the row layout.
                cardHolder.creditTips.setVisibility(View.VISIBLE);
            }
            //------------显示或隐藏止盈、止损、延期 还有优惠券
            boolean isClickable;
            // In cowMode 1 and 2 the stop icons and the edit drawable are removed, and isClickable
            // becomes false, so the three action views ignore taps.
            if (cowMode == 2 || cowMode == 1) {
                cardHolder.stopLossIcon.setVisibility(View.GONE);
                cardHolder.stopProfitIcon.setVisibility(View.GONE);
                //延期只、展示在自己的持仓中
                cardHolder.deferredText.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                        null,
                        null,
                        null);
                isClickable = false;
            } else {
                cardHolder.stopLossIcon.setVisibility(View.VISIBLE);
                cardHolder.stopProfitIcon.setVisibility(View.VISIBLE);
                //跟单订单不能延期
                if (!TextUtils.isEmpty(order.getCowUserName())) {
                    // An order with a copy-trader name loses the edit drawable but stays
                    // clickable, because isClickable is still set to true below.
                    cardHolder.deferredText.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                            null,
                            null,
                            null);
                } else {
                    cardHolder.deferredText.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                            null,
                            context.getResources().getDrawable(R.drawable.ic_trading_edit),
                            null);
                }
                isClickable = true;
            }
            // cowMode 1 hides both icons; the rest repeats the row layout's icon rules, with the
            // coupon drawable placed on firstTitle.
            if (cowMode == 1) {
                //隐藏优惠券
                cardHolder.quanIcon.setVisibility(View.GONE);
                cardHolder.entrustIcon.setVisibility(View.GONE);
            } else {
                //优惠券
                if (VALUE_ONE.equals(order.getIsJuan())) {
                    cardHolder.quanIcon.setVisibility(View.VISIBLE);
                    cardHolder.entrustIcon.setVisibility(View.GONE);
                    cardHolder.quanIcon.setImageResource(CurrencyUtil.INSTANCE.getCurrencyIconRes());
                    Drawable bonusIcon = ContextCompat.getDrawable(context, CurrencyUtil.INSTANCE.getCurrencyIconRes());
                    if (bonusIcon != null) {
                        bonusIcon.setBounds(0, 0, bonusIcon.getMinimumWidth(), bonusIcon.getMinimumHeight());
                        cardHolder.firstTitle.setCompoundDrawables(bonusIcon, null, null, null);
                    }
                } else {

                    //是不是订单喊单显示角标
                    if (order.isShowHorn() || order.getIsSelf() == TradeOrder.IS_SELF_CANABLE) {
                        cardHolder.quanIcon.setVisibility(View.VISIBLE);
                        cardHolder.quanIcon.setImageResource(R.drawable.entrust_ic_pub_copy);
                    } else {
                        cardHolder.quanIcon.setVisibility(View.GONE);
                    }

                    if (order.getCopyId() > 0) {
                        //用户跟单
                        cardHolder.entrustIcon.setVisibility(View.VISIBLE);
                        if (showCloseHold
                                || (!TextUtils.isEmpty(order.getSettingId()) && order.isCloseRel())
                                || order.isOverdueStatus()) {//订单亏损强平
                            //订单删除或被平仓
                            cardHolder.entrustIcon.setImageResource(R.drawable.entrust_ic_copy_gray);
                        } else {
                            cardHolder.entrustIcon.setImageResource(R.drawable.entrust_ic_copy);
                        }
                    } else if (order.getIsEntrust() == 1) {
                        //平台委托
                        cardHolder.entrustIcon.setVisibility(View.VISIBLE);
                        cardHolder.entrustIcon.setImageResource(R.drawable.ic_entrust);
                    } else {
                        cardHolder.entrustIcon.setVisibility(View.GONE);
                    }
                }
            }
            //跟单名称
            if (!TextUtils.isEmpty(order.getCowUserName())) {
                cardHolder.cowName.setVisibility(View.VISIBLE);
                cardHolder.cowName.setText(context.getResources().getString(R.string.s30_223) + ":" + order.getCowUserName());
            } else {
                cardHolder.cowName.setVisibility(View.GONE);
            }
            //优惠券icon 点响喇叭
            cardHolder.quanIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    com.belrario.mobile.datastatistics.ClickTracker.trackClick(view);
                    // Same as the row layout: only coupon orders react, and the order number is
                    // added at most once.
                    if (VALUE_ONE.equals(order.getIsJuan())) {
                        OrderClickState dd = AppSettings.getInstance().getConfigHolder();
                        if (null != dd && !dd.getClickOrderIds().contains(order.getOrderNum())) {
                            dd.getClickOrderIds().add(order.getOrderNum());
                            cardHolder.creditTips.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            //------op--------

            //buy/sell
            if ("2".equals(order.getType())) {
                // Type "2" gets the trade_up colour and the s8_82 label. Any other value,
                // including null, gets the other colour and label.
                cardHolder.typeBuy.setTextColor(ContextCompat.getColor(context, R.color.trade_up));
                cardHolder.typeBuy.setText(context.getString(R.string.s8_82));
            } else {
                cardHolder.typeBuy.setTextColor(ContextCompat.getColor(context, R.color.trade_down));
                cardHolder.typeBuy.setText(context.getString(R.string.s8_83));
            }
            //每下周期数：
            if (TextUtils.isEmpty(order.getLever())) {
                // Without a lever value, the lot text adds the weight and unit, with a missing
                // unit shown as empty.
                cardHolder.lot.setText(order.getOrderNumber() + context.getString(R.string.s6_545) + " " + order.getWeight() + NumberUtils.valueOrDefault(order.getUnit(), ""));
            } else {
                cardHolder.lot.setText(order.getOrderNumber() + context.getString(R.string.s6_545));
            }
            String changePoint;
            // Net mode shows the fee-inclusive amount; otherwise it shows the real-time profit or
            // loss.
            if (TradeSettingVM.Companion.isNetMode()) {
                changePoint = order.getPlFeeAmount();
            } else {
                changePoint = order.getRealTimeProfitLoss();
            }
            // A null or dash value becomes "0", then the value is rounded to two places, formatted
            // and given the currency symbol. The sign test uses the rounded number, and anything
            // unparsable counts as 0.
            changePoint = StringUtils2.isNullOrDash(changePoint) ? "0" : changePoint;
            String rounded = DecimalUtils.roundStringScaled(changePoint, 2);
            String amount = CurrencyUtil.INSTANCE.concatWithCurrentSymbol(DecimalUtils.formatAmountFixed2(NumberUtils.valueOrDefault(rounded, "0")));
            double value = NumberUtils.parseDoubleOrDefault(rounded, 0.0);
            //盈亏
            if (value < 0) {
                // Removes any minus the formatter placed and puts one in front, so a loss always
                // reads with a single leading minus.
                String changPoint = "-" + amount.replace("-", "");
                //是不是优惠券
                if (VALUE_ONE.equals(order.getIsJuan())) {
                    //盈留为0
                    cardHolder.makeMoney.setText("+" + CurrencyUtil.INSTANCE.formatWithCurrentSymbol("0"));
                    cardHolder.makeMoney.setTextColor(ContextCompat.getColor(context, R.color.color_opt_gt));
                    cardHolder.couponLoss.setVisibility(View.VISIBLE);
                    cardHolder.couponLoss.setText(changPoint);
                } else {
                    cardHolder.makeMoney.setTextColor(ContextCompat.getColor(context, R.color.color_opt_lt));
                    cardHolder.couponLoss.setVisibility(View.GONE);
                    cardHolder.makeMoney.setText(changPoint);
                }
            } else {
                // Zero counts as a gain here, so it shows with a plus sign and the gain colour.
                cardHolder.makeMoney.setTextColor(ContextCompat.getColor(context, R.color.color_opt_gt));
                String changPoint = "+" + amount;
                cardHolder.couponLoss.setVisibility(View.GONE);
                cardHolder.makeMoney.setText(changPoint);
            }
            //*****************成交价*******************************
            cardHolder.priceCreate.setText(order.getCreatePrice());
            //*****************现价*****************************
            int colorId = NumberUtils.parseDoubleOrDefault(order.getChangePoint(), 0.0) < 0 ?
                    R.color.color_opt_lt : R.color.color_opt_gt;
            // The current-price text is coloured by the sign of getChangePoint; a value that
            // cannot be parsed counts as 0 and gets the gain colour.
            cardHolder.changePoint.setTextColor(ContextCompat.getColor(context, colorId));
            cardHolder.changePoint.setText(order.getChangePoint());

            // The deferred amount is formatted, stripped of trailing zeros and inserted with the
            // currency symbol into the s6_42 string.
            String fee = DecimalUtils.formatAmount(order.getDeferred());
            //资金费
            cardHolder.fee.setText(StringUtils2.formatStringRes(context, R.string.s6_42, AppSettings.getInstance().getCurrencySymbol(),
                    DecimalUtils.trimTrailingZeros(fee)).trim());

            //*****************止盈止损*******************************
            cardHolder.stopLossText.setText(order.getStopLossStr(context));
            cardHolder.stopProfitText.setText(order.getStopProfitStr(context));

            //延期
            String deferredTxt = ("1".equals(order.getIsDeferred()) ? context.getResources().getString(R.string.s7_15) : context.getResources().getString(R.string.s7_32));
            // The deferred label depends on getIsDeferred being "1", and the defer tip shows only
            // when it is not "1".
            cardHolder.deferTip.setVisibility("1".equals(order.getIsDeferred()) ? View.GONE : View.VISIBLE);
            cardHolder.deferredText.setText(deferredTxt);
            //平仓按钮
            String price = order.getBuy();
            // The close button shows the sell price for type "2" orders and the buy price for
            // every other type.
            if ("2".equals(order.getType())) {
                price = order.getSell();
            }
            cardHolder.submitBtn.setText(context.getResources().getString(R.string.s7_16) + "@" + price);

            // isClickable is captured per bind, so a rebind after cowMode changes gives these
            // three views the new rule.
            cardHolder.profitView.setOnClickListener(view -> onStopProfitClick(isClickable, order, position, view));
            cardHolder.lossView.setOnClickListener(view -> onStopLossClick(isClickable, order, position, view));
            cardHolder.deferredView.setOnClickListener(view -> onDeferredClick(isClickable, order, position, view));
            // The product header logs a sourcePage-specific event and then opens the order detail.
            cardHolder.headProduct.setOnClickListener(view -> onArrowClick(order, position, view));
            // 明细
            cardHolder.detailBtn.setOnClickListener(view -> onOrderFieldClick(order, position, view));
            // 平仓
            cardHolder.submitBtn.setOnClickListener(view -> onSubmitClick(order, position, view));
        }
    }

    /**
     * Passes the tap on the copy-trader name to the row's top layout, so it behaves exactly like a
     * row tap.
     */
    private static void onHoldTopClick(HoldViewHolder viewHolder, View view) {
        viewHolder.topLayout.performClick();
    }

    /**
     * cowMode 2 ignores the tap. Otherwise the order's entry in clickStates flips between "1" and
     * "", and the panel is shown or hidden at once without a rebind.
     */
    private void onRowClick(TradeOrder order, HoldViewHolder viewHolder, View view) {
        if (cowMode == 2) {
            return;
        }
        if (!isRoomRefresh) {
            //并非容器调起的刷新
            AnalyticsTracker.logEvent2(view.getContext(), "click_list_trading_order");
        }
        String isClick = clickStates.get(order.getOrderId());
        if (VALUE_ONE.equals(isClick)) {
            clickStates.put(order.getOrderId(), "");
            viewHolder.otherInfoFrame.setVisibility(View.GONE);
        } else {
            clickStates.put(order.getOrderId(), VALUE_ONE);
            viewHolder.otherInfoFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the field view; ignored when no listener is set.
     */
    private void onHoldFieldClick(TradeOrder order, int position, View view) {
        if (actionListener != null) {
            actionListener.onField(order, position);
        }
    }

    /**
     * Forwards the row's buy button.
     */
    private void onHoldEditClick(TradeOrder order, int position, View view) {
        if (actionListener != null) {
            actionListener.onEdit(order, position);
        }
    }

    /**
     * Forwards the row's sell button.
     */
    private void onHoldCopyClick(TradeOrder order, int position, View view) {
        if (actionListener != null) {
            actionListener.onCopy(order, position);
        }
    }

    /**
     * Forwards the row's market button.
     */
    private void onHoldDetailClick(TradeOrder order, int position, View view) {
        if (actionListener != null) {
            actionListener.onDetail(order, position);
        }
    }

    /**
     * Sends FLAG_ONE so the listener can tell this close came from the row layout.
     */
    private void onHoldSubmitClick(TradeOrder order, int position, View view) {
        if (actionListener != null) {
            actionListener.onSubmit(order, position, FLAG_ONE);
        }
    }

    /**
     * The flag is stored under the id from TradeHelper.getUserId4, the same key the bind checks,
     * so the tip stays hidden for that user from then on.
     */
    private void onCloseTipClick(CardViewHolder cardHolder, View view) {
        AnalyticsTracker.logEvent2(view.getContext(), "click_close_card_layer_" + sourcePage);
        SpUtils.putBoolean(view.getContext(), "hold_close_tips" + TradeHelper.getUserId4(context), true);
        cardHolder.lineCloseTips.setVisibility(View.GONE);
    }

    private void onOrderFieldClick(TradeOrder order, int position, View view) {
        if (null != actionListener) {
            actionListener.onField(order, position);
        }
    }

    /**
     * Sends FLAG_THREE so the listener can tell this close came from the card layout.
     */
    private void onSubmitClick(TradeOrder order, int position, View view) {
        if (null != actionListener) {
            actionListener.onSubmit(order, position, FLAG_THREE);
        }
    }

    private void onArrowClick(TradeOrder order, int position, View view) {
        AnalyticsTracker.logEvent2(view.getContext(), "click_card_arrow_" + sourcePage);
        if (null != actionListener) {
            actionListener.onDetail(order, position);
        }
    }

    //止损
    private void onStopLossClick(boolean isClickable, TradeOrder order, int position, View view) {
        // Also blocked when the bind decided actions are not clickable.
        if (null != actionListener && isClickable) {
            actionListener.onStopLoss(order, position);
        }
    }

    //延期
    private void onDeferredClick(boolean isClickable, TradeOrder order, int position, View view) {
        // Same isClickable rule as the stop buttons.
        if (null != actionListener && isClickable) {
            actionListener.onDeferred(order, position);
        }
    }

    //止盈
    private void onStopProfitClick(boolean isClickable, TradeOrder order, int position, View view) {
        if (null != actionListener && isClickable) {
            actionListener.onStopProfit(order, position);
        }
    }

    /**
     * Shares showProductTimeDialog with the row layout's closed icon.
     */
    private void onProductCodeClick(TradeOrder order, View view) {
        showProductTimeDialog(view.getContext(), order.getCode());
    }

    /**
     * Logs the event chosen by pageEvent, then shows a single-button dialog. The s9_184 message is
     * filled with the product code and its opening times, and the button only dismisses the
     * dialog.
     */
    public void showProductTimeDialog(Context context, String proTypeName) {
        //埋点
        if (1 == pageEvent) {
            AnalyticsTracker.logEvent2(context, "moon_keep_hold_pop");
        } else if (2 == pageEvent) {
            AnalyticsTracker.logEvent2(context, "moon_holding_tab_stop_copy");
        }
        // Open times are looked up by product code and joined into one string, with "~" as the
        // separator inside each range.
        List<OpenTimeArrayObj> disTimes = HoldOrderTimeManager.getInstance().getOpenTimes(proTypeName);
        String openTime = ProductTradeTimeUtils.INSTANCE.formatOpenTimeArray(context, disTimes, "~");
        DialogHelper.showDefaultTitleSingleButtonDialog(context,
                context.getResources().getString(R.string.s11_210),
                context.getResources().getString(R.string.s9_184, proTypeName, openTime),
                context.getResources().getString(R.string.s11_23),
                true,
                new DialogModule.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View view) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * With a null RecyclerView nothing is notified. Calling notifyDataSetChanged during a layout
     * pass makes RecyclerView throw IllegalStateException, so in that case the call is posted to
     * run afterwards.
     */
    public void notifyChanged(final RecyclerView recyclerView) {
        if (recyclerView != null) {
            if (recyclerView.isComputingLayout()) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
                return;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * set header view
     */
    public void setRightTitleScroll(RVNestHorizontalScrollView rightTitleScroll) {
        // The header scroller each row's scroll listener moves. While it is null, rows scroll
        // without moving a header.
        this.rightTitleScroll = rightTitleScroll;
    }

    /**
     * Only syncRightScrollWidths reads it, looking up its right_scroll child.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }
//-------------listener start--------------

    /**
     * 设置监听
     */
    public ListOrderAdapter setActionListener(TradeOrderActionListener mItelClickListener) {
        // Returns this for chaining.
        this.actionListener = mItelClickListener;
        return this;
    }

    public void setPageEvent(int pageEvent) {
        this.pageEvent = pageEvent;
    }

    public void setShowCloseHold(boolean showCloseHold) {
        this.showCloseHold = showCloseHold;
    }

    /**
     * Stored only; rows keep their current mode until they are next bound.
     */
    public ListOrderAdapter setCowMode(int showPage) {
        this.cowMode = showPage;
        return this;
    }

    /**
     * Callbacks for every order action, each given the order and the position it was bound at.
     */
    public interface TradeOrderActionListener {

        /**
         * 设置止损
         */
        void onStopLoss(TradeOrder order, int position);

        /**
         * 设置延期
         */
        void onDeferred(TradeOrder order, int position);

        /**
         * 设置止盈
         */
        void onStopProfit(TradeOrder order, int position);

        void onDetail(TradeOrder order, int position);

        void onEdit(TradeOrder order, int position);

        void onField(TradeOrder order, int position);

        /**
         * tag is FLAG_ONE from the row layout's close button and FLAG_THREE from the card's submit
         * button.
         */
        void onSubmit(TradeOrder order, int position, int tag);

        void onCopy(TradeOrder order, int position);
    }

    /**
     * An inner class because its constructor needs the adapter's nestScrollView.
     */
    public class HoldViewHolder extends RecyclerView.ViewHolder {
        TextView productCode;
        RVNestHorizontalScrollView rightNestHsv;//右侧的嵌套hsv
        View shadowView;
        ImageView holdCloseLayout;
        FrameLayout optFrame;
        FrameLayout otherInfoFrame;
        LinearLayout rightScroll;
        View topLayout;
        ImageView quanIcon;
        ImageView entrustIcon;
        ImageView creditTipsClose;
        TextView creditTipsIcon;
        TintLinearLayout creditTipsLayout;
        ImageView holdCloseIcon;
        TextView detailText;
        View detailSplit;
        TextView buyText;
        TextView sellText;
        TextView marketText;
        TextView cowNameText;

        public HoldViewHolder(View contentView) {
            super(contentView);
            // Registering with the outer scroll view at creation links the row's horizontal
            // scrolling with it, which is why nestScrollView must be passed to the constructor.
            rightNestHsv = (RVNestHorizontalScrollView) contentView.findViewById(R.id.right_nest_hsv);
            if (nestScrollView != null) {
                rightNestHsv.addRecycleViewNestHSv(nestScrollView);
            }
            productCode = contentView.findViewById(R.id.tv_hold_product_code);
            shadowView = contentView.findViewById(R.id.iv_shadow);
            holdCloseLayout = contentView.findViewById(R.id.ll_hold_close);
            optFrame = contentView.findViewById(R.id.fl_hold_opt);
            otherInfoFrame = contentView.findViewById(R.id.fl_hold_other_info);
            rightScroll = contentView.findViewById(R.id.ll_right_scroll);
            topLayout = contentView.findViewById(R.id.ll_hold_top_layout);
            quanIcon = contentView.findViewById(R.id.imgQuan);
            entrustIcon = contentView.findViewById(R.id.iv_entrust);
            creditTipsClose = contentView.findViewById(R.id.iv_credit_tips_close);
            creditTipsIcon = contentView.findViewById(R.id.tv_credit_tips_icon);
            creditTipsLayout = contentView.findViewById(R.id.ll_credit_tips);
            holdCloseIcon = contentView.findViewById(R.id.iv_hold_close);

            detailText = contentView.findViewById(R.id.tv_detail);
            detailSplit = contentView.findViewById(R.id.v_detail_split);
            buyText = contentView.findViewById(R.id.tv_buy);
            sellText = contentView.findViewById(R.id.tv_sell);
            marketText = contentView.findViewById(R.id.tv_market);
            cowNameText = contentView.findViewById(R.id.tv_cow_name);

        }
    }

    /**
     * Handles clicks itself only for the deferred-help icon; bindItem attaches all its other
     * listeners.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View headProduct, orderDetailHead;
        TextView productCode;
        TextView cowName;
        ImageView holdCloseIcon;
        TextView typeBuy, lot;
        ImageView quanIcon;
        ImageView entrustIcon;
        //holding
        TextView makeMoney;

        StrikeThruTextview couponLoss;

        TextView priceCreate, changePoint, fee;
        // 止损止盈
        View lossView, profitView, deferredView;

        TextView stopLossText, stopProfitText, deferredText;
        ImageView stopLossIcon, stopProfitIcon;
        // 明细
        View detailBtn;
        TextView submitBtn;
        // 延期
        TextView deferTip;
        //credit-tips
        View creditTips;
        View lineCloseTips;
        TriangleView closeTriangle;
        ImageView bubbleClose;
        View deferredHelp;
        TextView firstTitle;
        View closeFirstCreditTip;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            headProduct = itemView.findViewById(R.id.layout_head_product);
            orderDetailHead = itemView.findViewById(R.id.layout_order_detail_head);
            productCode = itemView.findViewById(R.id.tv_hold_product_code);
            cowName = itemView.findViewById(R.id.tv_cow_name);
            holdCloseIcon = itemView.findViewById(R.id.iv_hold_close);
            typeBuy = itemView.findViewById(R.id.tv_typeBuy);
            lot = itemView.findViewById(R.id.tv_lot);
            quanIcon = itemView.findViewById(R.id.imgQuan);
            entrustIcon = itemView.findViewById(R.id.iv_entrust);
            makeMoney = itemView.findViewById(R.id.tv_makeMoney);
            couponLoss = itemView.findViewById(R.id.tv_coupon_loss);
            priceCreate = itemView.findViewById(R.id.tv_priceCreate);
            changePoint = itemView.findViewById(R.id.tv_change_point);
            fee = itemView.findViewById(R.id.tv_fee);
            lossView = itemView.findViewById(R.id.set_lossView);
            profitView = itemView.findViewById(R.id.set_profitView);
            deferredView = itemView.findViewById(R.id.set_deferredView);
            stopLossText = itemView.findViewById(R.id.tv_zhisun);

            stopProfitText = itemView.findViewById(R.id.tv_zhiying);
            deferredText = itemView.findViewById(R.id.tv_deferred);
            stopLossIcon = itemView.findViewById(R.id.iv_zhisun);
            stopProfitIcon = itemView.findViewById(R.id.iv_zhiying);
            // 明细
            detailBtn = itemView.findViewById(R.id.btn_detail);
            submitBtn = (TextView) itemView.findViewById(R.id.btn_submit);
            // 延期
            deferTip = (TextView) itemView.findViewById(R.id.tv_defer_tip);
            creditTips = itemView.findViewById(R.id.ll_credit_tips);
            //close line tips
            lineCloseTips = itemView.findViewById(R.id.ll_line_close_tips);
            closeTriangle = itemView.findViewById(R.id.iv_close_tri);
            bubbleClose = itemView.findViewById(R.id.iv_order_bubble_close);
            deferredHelp = itemView.findViewById(R.id.iv_deferred_help);
            firstTitle = itemView.findViewById(R.id.tv_first_title);
            closeFirstCreditTip = itemView.findViewById(R.id.iv_close_first_credit_tip);
            deferredHelp.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
            if (v.getId() == R.id.iv_deferred_help) {
                // The tag is the order id set in bindItem; with no tag, an empty string is passed
                // to TradeDeferredAct.
                String deferTip = v.getTag() != null ? v.getTag().toString() : "";
                TradeDeferredAct.start(v.getContext(), deferTip);
            }
        }
    }

    /**
     * Runs from a posted task, so the submit visibility is checked again in case the row was
     * rebound before it ran. The triangle's right margin is margin_16dp plus half the button
     * width, which puts it under the button's centre; for example, a 200-pixel button adds 100
     * pixels.
     */
    private void showCardTip(CardViewHolder cardHolder) {
        if (cardHolder.submitBtn.getVisibility() == View.VISIBLE) {
            int submitWidth = cardHolder.submitBtn.getMeasuredWidth();
            ViewGroup.LayoutParams layoutParams = cardHolder.closeTriangle.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin =
                        context.getResources().getDimensionPixelOffset(R.dimen.margin_16dp) + submitWidth / 2;
                cardHolder.closeTriangle.setLayoutParams(layoutParams);
            }
            AnalyticsTracker.logEvent2(context, "show_card_layer_" + sourcePage);
            cardHolder.lineCloseTips.setVisibility(View.VISIBLE);
        } else {
            cardHolder.lineCloseTips.setVisibility(View.GONE);
        }
    }

    /**
     * Copies each header column's measured width onto the matching row column, pairing children by
     * index up to the smaller child count. With 5 header columns and 4 row columns, only the first
     * 4 are set. It returns early without a header view or either container.
     */
    private void syncRightScrollWidths(HoldViewHolder viewHolder) {
        if (headerView == null) {
            return;
        }
        ViewGroup header = headerView.findViewById(R.id.right_scroll);
        if (null == header || null == viewHolder.rightScroll) {
            return;
        }
        int min = Math.min(header.getChildCount(), viewHolder.rightScroll.getChildCount());
        for (int i = 0; i < min; i++) {
            int width = header.getChildAt(i).getMeasuredWidth();
            viewHolder.rightScroll.getChildAt(i).getLayoutParams().width = width;
        }

    }

}
