/*
 * Lists open trade orders with check marks for choosing which ones to close, plus a three-state
 * select-all control. setListData hands the orders to the base adapter and builds one
 * OptionalObservable per order, kept in list order and in a map keyed by the order id as a string.
 * Binding registers each row holder with its observable, so pushed updates call refresh, which
 * redraws only the live price and the profit or loss. Selection lives in selectedOrders under the
 * same id strings and is changed by row taps and by toggleSelectAll, each of which redraws the
 * whole list. An OrderActionListener, when set, hears about detail taps and check changes.
 */
package com.brilaria.xtrendlite.moudle.product.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.OptionalObservable;
import com.brilaria.xtrendlite.moudle.trade.vm.TradeSettingVM;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.holder.BaseListAdapter;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.prefs.LogUtil2;

public class QuickCloseAdapter extends BaseListAdapter<TradeOrder> {
    /**
     * Chosen orders keyed by orderId as a string. Entries survive setListData until they are
     * removed or clearSelected runs, so ids of orders no longer listed can remain.
     */
    Map<String, TradeOrder> selectedOrders = new HashMap<>();
    /**
     * Taken from the parent in onCreateHolder and null until the first holder is created; binding
     * depends on it, and the analytics calls in toggleSelectAll receive null before then.
     */
    Context context;
    OrderActionListener orderListener;
    private List<OptionalObservable> observables = new ArrayList<>();
    /**
     * Keys are "" + orderId, the same form as the selectedOrders keys; getObservableMap exposes
     * this map itself.
     */
    private HashMap<String, OptionalObservable<TradeOrder>> observableMap = new HashMap<>();

    public QuickCloseAdapter(RecyclerView recyclerView, List<TradeOrder> dataList) {
        super(recyclerView, dataList);
    }

    @Override
    protected void bindTheData(RecyclerView.ViewHolder holder, int position, TradeOrder data) {
        if (holder instanceof OrderViewHolder) {
            // Requires setListData to have built observables for the current data; position
            // indexes the list directly, and a position past its end throws
            // IndexOutOfBoundsException.
            OptionalObservable observable = observables.get(position);
            OrderViewHolder viewHolder = (OrderViewHolder) holder;
            // Registering here routes later observable updates to this holder's refresh.
            observable.register(viewHolder);
            final TradeOrder order = data;

            viewHolder.llOrderDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    com.belrario.mobile.datastatistics.ClickTracker.trackClick(view);
                    LogUtil2.debug("TAG", ">>>>> 持仓 1");
                    if (orderListener != null) {
                        orderListener.onOrderClicked(order);
                    }
                }
            });

            viewHolder.rlOrderDetailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    com.belrario.mobile.datastatistics.ClickTracker.trackClick(view);
                    LogUtil2.debug("TAG", ">>>>> 持仓 2");
                    // A tap flips the order's membership in the selection, then tells the
                    // listener, so it sees the new state, then redraws every row so all check
                    // marks are current.
                    if (getSelectedOrders().containsKey(order.getOrderId() + "")) {
                        getSelectedOrders().remove(order.getOrderId() + "");
                    } else {
                        getSelectedOrders().put(order.getOrderId() + "", order);
                    }
                    if (orderListener != null) {
                        orderListener.onOrderChecked(order);
                    }
                    notifyDataSetChanged();
                }
            });

            // Coupon orders ("1") show only the currency icon in imgQuan and hide the entrust and
            // VIP badges; the other icons are chosen only for non-coupon orders.
            if ("1".equals(order.getIsJuan())) {
                viewHolder.imgQuan.setVisibility(View.VISIBLE);
                viewHolder.ivEntrust.setVisibility(View.GONE);
                viewHolder.ivIsVip.setVisibility(View.GONE);
                viewHolder.imgQuan.setImageResource(CurrencyUtil.INSTANCE.getCurrencyIconRes());
            } else {
                if (order.isShowHorn() || order.getIsSelf() == 1) {
                    viewHolder.imgQuan.setVisibility(View.VISIBLE);
                    viewHolder.imgQuan.setImageResource(R.drawable.entrust_ic_pub_copy);
                } else {
                    viewHolder.imgQuan.setVisibility(View.GONE);
                }
                // VIP badges appear only for a signed-in user whose isTraditionModel is non-zero:
                // isVip 1 shows img_huiyuan, 2 shows icon_4live_week, any other value hides the
                // badge.
                if (UserInfoDao.getInstance().getUser() != null
                        && UserInfoDao.getInstance().getUser().getIsTraditionModel() != 0) {
                    if (1 == order.getIsVip()) {
                        viewHolder.ivIsVip.setVisibility(View.VISIBLE);
                        viewHolder.ivIsVip.setImageResource(R.drawable.img_huiyuan);
                    } else if (2 == order.getIsVip()) { //包周
                        viewHolder.ivIsVip.setVisibility(View.VISIBLE);
                        viewHolder.ivIsVip.setImageResource(R.drawable.icon_4live_week);
                    } else {
                        viewHolder.ivIsVip.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.ivIsVip.setVisibility(View.GONE);
                }
                // A copy id above zero takes priority over the entrust flag. Its icon turns gray
                // when the order has a setting id and isCloseRel is true, or when it is overdue.
                if (order.getCopyId() > 0) {
                    viewHolder.ivEntrust.setVisibility(View.VISIBLE);
                    if ((!TextUtils.isEmpty(order.getSettingId()) && order.isCloseRel()) || order.isOverdueStatus()) {
                        viewHolder.ivEntrust.setImageResource(R.drawable.entrust_ic_copy_gray);
                    } else {
                        viewHolder.ivEntrust.setImageResource(R.drawable.entrust_ic_copy);
                    }
                } else if (order.getIsEntrust() == 1) {
                    viewHolder.ivEntrust.setVisibility(View.VISIBLE);
                    viewHolder.ivEntrust.setImageResource(R.drawable.ic_entrust);
                } else {
                    viewHolder.ivEntrust.setVisibility(View.GONE);
                }
            }

            // Check state is read from selectedOrders on every bind, so it follows the map after
            // each notifyDataSetChanged.
            if (selectedOrders.containsKey(order.getOrderId() + "")) {
                viewHolder.imgCheck.setSelected(true);
            } else {
                viewHolder.imgCheck.setSelected(false);
            }

            String type = NumberUtils.valueOrDefault(order.getType(), "");
            viewHolder.tvTypeBuy.setText(order.getTypeName());
            int color;
            // Type "2" uses trade_up for both the side marker and its label; any other type,
            // including an empty one, uses trade_down.
            if (type.equals("2")) {
                color = context.getResources().getColor(R.color.trade_up);
            } else {
                color = context.getResources().getColor(R.color.trade_down);
            }
            viewHolder.typeHint.setBackgroundColor(color);
            viewHolder.tvTypeBuy.setTextColor(color);
            viewHolder.tvSellOne.setText(order.getRealTimePrice());
            viewHolder.tvTitle.setText(NumberUtils.valueOrDefault(order.getWeight(), "") + NumberUtils.valueOrDefault(order.getUnit(), ""));
            viewHolder.tvBuyCount.setText(order.getOrderNumber() + context.getString(R.string.s5_72));
            viewHolder.tvPriceCreate.setText(NumberUtils.valueOrDefault(order.getCreatePrice(), ""));

            // The color is reset to trade_up before the branches because the non-negative branch
            // below sets no color, and a recycled holder may still carry trade_down.
            viewHolder.tvMakeMoney.setTextColor(context.getResources().getColor(R.color.trade_up));

            // Net mode selects getPlFeeAmount, otherwise getRealTimeProfitLoss; the chosen value
            // is rounded to two decimals as text before its sign is tested.
            String plVal = DecimalUtils.roundStringScaled(
                    TradeSettingVM.Companion.isNetMode() ? order.getPlFeeAmount() : order.getRealTimeProfitLoss(),
                    2
            );

            // A loss on a coupon order shows the currency symbol with 0 in the main field at 20sp
            // and moves the real amount into tvCouponLoss. For example, plVal "-5.20" with isJuan
            // "1" shows zero above and -5.20 in the coupon line. Zero counts as non-negative and
            // takes the else branch.
            if (DecimalUtils.parseDoubleSafe(plVal) < 0) {
                if ("1".equals(order.getIsJuan())) {
                    viewHolder.tvCouponLoss.setVisibility(View.VISIBLE);
                    viewHolder.tvMakeMoney.setText(StringUtils2.format(context, R.string.s6_42, AppSettings.getInstance().getCurrencySymbol(), "0"));
                    viewHolder.tvMakeMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    viewHolder.tvMakeMoney.setTextColor(context.getResources().getColor(R.color.trade_up));
                    viewHolder.tvCouponLoss.setText(StringUtils2.format(context, R.string.s6_42, AppSettings.getInstance().getCurrencySymbol(), NumberUtils.valueOrDefault(plVal, "0")));
                } else {
                    viewHolder.tvCouponLoss.setVisibility(View.GONE);
                    viewHolder.tvMakeMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    viewHolder.tvMakeMoney.setText(StringUtils2.format(context, R.string.s6_42, MyApplication.getInstance().getDeviceToken(), NumberUtils.valueOrDefault(plVal, "0")));
                    viewHolder.tvMakeMoney.setTextColor(context.getResources().getColor(R.color.trade_down));
                }
            } else {
                viewHolder.tvMakeMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                viewHolder.tvMakeMoney.setText(StringUtils2.format(context, R.string.s6_42, MyApplication.getInstance().getDeviceToken(), NumberUtils.valueOrDefault(plVal, "0")));
                viewHolder.tvCouponLoss.setVisibility(View.GONE);
            }
            // The copy-trader line appears only when getCowUserName is non-empty, prefixed by the
            // s30_223 label and a colon.
            if (TextUtils.isEmpty(order.getCowUserName())) {
                viewHolder.tvCopyCow.setVisibility(View.GONE);
            } else {
                viewHolder.tvCopyCow.setText(context.getResources().getString(R.string.s30_223) + ":" + order.getCowUserName());
                viewHolder.tvCopyCow.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Clears the selection without notifying the adapter, so check marks change only on the next
     * bind.
     */
    public void clearSelected() {
        if (selectedOrders != null) selectedOrders.clear();
    }

    /**
     * 获取全选/全不选按钮状态
     *
     * @return 0表示全不选，1表示全选，2表示部分选
     */
    public int getSelectAllState() {
        // For example, three listed orders with two of their ids in selectedOrders return 2, all
        // three return 1, and none or an empty list return 0. Selected ids of orders not in the
        // list are not counted.
        List<TradeOrder> copyData = getDataList();
        if (ListUtils.isNotEmpty(copyData)) {
            int cnt = 0;
            for (int i = 0; i < copyData.size(); i++) {
                TradeOrder orders = copyData.get(i);
                if (selectedOrders.containsKey(orders.getOrderId() + "")) {
                    cnt++;
                }
            }
            if (cnt == copyData.size()) {
                return 1;
            } else if (cnt > 0) {
                return 2;
            }
        }
        return 0;
    }

    /**
     * Logs one of three events based on the state before toggling. If every listed order was
     * selected, all of them are removed from the selection; otherwise every listed order is added,
     * so a partial selection becomes full. The select_all_market event is logged once per order
     * while selecting.
     */
    public void toggleSelectAll() {
        boolean selectAll = false;
        int selectAllState = getSelectAllState();

        if (selectAllState == 0) {
            AnalyticsTracker.logEvent2(context, "variety_hold_lay_null_click");
        } else if (selectAllState == 1) {
            AnalyticsTracker.logEvent2(context, "variety_hold_lay_tick_click");
        } else {
            AnalyticsTracker.logEvent2(context, "variety_hold_lay_solid_click");
        }

        if (selectAllState == 1) {
            selectAll = true;
        }

        List<TradeOrder> copyData = getDataList();
        if (ListUtils.isNotEmpty(copyData)) {
            for (int i = 0; i < copyData.size(); i++) {
                TradeOrder orders = copyData.get(i);
                if (!selectAll) {
                    AnalyticsTracker.logEvent2(context, "select_all_market");
                    getSelectedOrders().put(orders.getOrderId() + "", orders);
                } else {
                    // 全选取消就全部取消
                    if (getSelectedOrders().containsKey(orders.getOrderId() + "")) {
                        getSelectedOrders().remove(orders.getOrderId() + "");
                    }
                }
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Row holder that also subscribes to the order's observable; refresh redraws only the price
     * and the profit or loss, leaving icons, selection and click handlers as last bound.
     */
    class OrderViewHolder extends BaseListAdapter<TradeOrder>.ItemViewHolder implements OptionalObservable.Subscriber<TradeOrder> {
        View typeHint;
        TextView tvTypeBuy;
        TextView tvTitle;
        TextView tvBuyCount;
        TextView tvMakeMoney;
        TextView tvCouponLoss;
        TextView tvSellOne;
        LinearLayout llCloseDetail;
        LinearLayout llOrderDetail;
        ImageView imgQuan;
        ImageView ivIsVip;
        ImageView ivEntrust;
        View imgCheck;
        TextView tvPriceCreate;
        RelativeLayout rlOrderDetailLayout;
        TextView tvCopyCow;
        /**
         * Set and read by OptionalObservable through the Subscriber interface; the holder only
         * stores it.
         */
        int subscriberTag;

        public OrderViewHolder(View itemView) {
            super(itemView);
            typeHint = itemView.findViewById(R.id.typeHint);
            tvTypeBuy = (TextView) itemView.findViewById(R.id.tv_typeBuy);
            tvTitle = (TextView) itemView.findViewById(com.netease.nim.uikit.R.id.tv_title);
            tvBuyCount = (TextView) itemView.findViewById(R.id.tv_buyCount);
            tvMakeMoney = (TextView) itemView.findViewById(R.id.tv_makeMoney);
            tvCouponLoss = (TextView) itemView.findViewById(R.id.tv_coupon_loss);
            tvSellOne = (TextView) itemView.findViewById(R.id.tv_sell_one);
            llCloseDetail = (LinearLayout) itemView.findViewById(R.id.ll_close_detail);
            llOrderDetail = (LinearLayout) itemView.findViewById(R.id.ll_order_detail);
            imgQuan = (ImageView) itemView.findViewById(R.id.imgQuan);
            ivIsVip = (ImageView) itemView.findViewById(R.id.iv_is_vip);
            ivEntrust = (ImageView) itemView.findViewById(R.id.iv_entrust);
            imgCheck = itemView.findViewById(R.id.imgCheck);
            tvPriceCreate = (TextView) itemView.findViewById(R.id.tv_priceCreate);
            rlOrderDetailLayout = (RelativeLayout) itemView.findViewById(R.id.rl_order_detail_layout);
            tvCopyCow = (TextView) itemView.findViewById(R.id.tv_copy_cow);

        }

        /**
         * Every branch here sets the text color itself, because no reset to trade_up comes before
         * it the way it does in bindTheData.
         */
        @Override
        public void refresh(TradeOrder orders) {

            // A null update is ignored and the row keeps its current values.
            if (orders == null) return;

            tvSellOne.setText(orders.getRealTimePrice());

            String plVal = DecimalUtils.roundStringScaled(
                    TradeSettingVM.Companion.isNetMode() ? orders.getPlFeeAmount() : orders.getRealTimeProfitLoss(),
                    2
            );

            if (DecimalUtils.parseDoubleSafe(plVal) < 0) {
                if ("1".equals(orders.getIsJuan())) {
                    tvCouponLoss.setVisibility(View.VISIBLE);
                    tvMakeMoney.setText(StringUtils2.format(context, R.string.s6_42, AppSettings.getInstance().getCurrencySymbol(), "0"));
                    tvMakeMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    tvMakeMoney.setTextColor(context.getResources().getColor(R.color.trade_up));
                    tvCouponLoss.setText(StringUtils2.format(context, R.string.s6_42, AppSettings.getInstance().getCurrencySymbol(), NumberUtils.valueOrDefault(plVal, "0")));
                } else {
                    tvCouponLoss.setVisibility(View.GONE);
                    tvMakeMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tvMakeMoney.setText(StringUtils2.format(context, R.string.s6_42, AppSettings.getInstance().getCurrencySymbol(), NumberUtils.valueOrDefault(plVal, "0")));
                    tvMakeMoney.setTextColor(context.getResources().getColor(R.color.trade_down));
                }
            } else {
                tvMakeMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvMakeMoney.setText(StringUtils2.format(context, R.string.s6_42, AppSettings.getInstance().getCurrencySymbol(), NumberUtils.valueOrDefault(plVal, "0")));
                tvMakeMoney.setTextColor(context.getResources().getColor(R.color.trade_up));
                tvCouponLoss.setVisibility(View.GONE);
            }

        }

        @Override
        public int getSubscriberTag() {
            return subscriberTag;
        }

        @Override
        public void setSubscriberTag(int subscriberTag) {
            this.subscriberTag = subscriberTag;
        }
    }

    @Override
    public void setListData(List<TradeOrder> data, RecyclerView recyclerView) {
        super.setListData(data, recyclerView);
        observables.clear();
        observableMap.clear();
        for (TradeOrder tradeOrder : data) {
            OptionalObservable observable = new OptionalObservable();
            observable.set(tradeOrder);
            observables.add(observable);
            observableMap.put("" + tradeOrder.getOrderId(), observable);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int postion, @NonNull List payloads) {
        super.onBindViewHolder(holder, postion, payloads);
        boolean hasGetChange = ListUtils.isNotEmpty(payloads);
        if (hasGetChange) {
            if (isHeaderView(postion) || isBottomView(postion)) {
                return;
            }
            // convert turns the holder's binding position into the index used to fetch the model
            // from getDataList.
            int position = convert(holder.getBindingAdapterPosition());
            TradeOrder model = getDataList().get(position);
            bindTheData(holder, postion, model);

        } else {
            super.onBindViewHolder(holder, postion);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Captures the context used by every bind and by the analytics calls. Inflating with the
        // parent and attachToRoot false keeps the row's layout params without adding the view yet.
        context = parent.getContext();
        return new OrderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_quick_close, parent, false));
    }

    /**
     * Returns the live map, not a copy; callers that change it must refresh the adapter
     * themselves.
     */
    public Map<String, TradeOrder> getSelectedOrders() {
        return selectedOrders;
    }

    public HashMap<String, OptionalObservable<TradeOrder>> getObservableMap() {
        return observableMap;
    }

    /**
     * onOrderClicked fires on a tap on the detail area; onOrderChecked fires after a check toggle
     * has already updated getSelectedOrders.
     */
    public interface OrderActionListener {
        void onOrderClicked(TradeOrder order);

        void onOrderChecked(TradeOrder order);
    }

    public void setOrderListener(OrderActionListener listener) {
        this.orderListener = listener;
    }
}
