/*
 * Shows TradeProduct rows in a RecyclerView and wraps each one in an OptionalObservable so a bound
 * row can be refreshed in place. updateProducts replaces the rows, builds one observable per
 * product in the same order, and indexes them by an "excode|contract" key for getObservableByKey.
 * onBindViewHolder registers the row's holder on its observable and draws it through refresh, the
 * Subscriber callback. The shared aiStatus string, set by updateProducts or setAiStatus, decides
 * what refresh puts in the top and bottom texts. Clicks and long presses are forwarded to the
 * optional ProductActionListener, and rows with item type 199 use the footer layout.
 */
package com.brilaria.xtrendlite.moudle.market.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.LogUtil2;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.entity.OptionalObservable;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MarketTradeAdapter extends BaseRecyclerAdapter {
    private Context context;
    /**
     * Index-aligned with observables: position N in one list is the same product as position N in
     * the other, and onBindViewHolder relies on that.
     */
    private List<TradeProduct> products = new ArrayList<>(); // 数据列表（绑定视图）
    private List<OptionalObservable> observables = new ArrayList<>(); // 观察者列表（数据更新通知）
    /**
     * Key is excode and contract joined by "|", for example "SH" and "600000" give "SH|600000".
     */
    private HashMap<String, OptionalObservable<TradeProduct>> observablesByKey = new HashMap<>(); // 按key索引的观察者（快速查找）
    public ProductActionListener listener; // 交互监听器（点击/长按等）
    /**
     * getItemViewType returns this value for footer rows, and onCreateHolder checks for it to
     * inflate the footer layout.
     */
    private int footerViewType = 12288;
    /**
     * refresh handles "1" through "4"; any other value leaves the top text and its color as they
     * were.
     */
    private String aiStatus = "1";
    /**
     * Set to false each time updateProducts loads a non-empty list.
     */
    private boolean initialLoad = true;
    /**
     * Shown when updateProducts gets an empty or null list and hidden otherwise; stays untouched
     * while null.
     */
    public View emptyView = null;

    /**
     * 构造函数
     *
     * @param context 上下文，用于初始化布局
     */
    public MarketTradeAdapter(Context context) {
        this.context = context;
    }

    /**
     * 商品操作监听器（处理用户点击事件）
     */
    public interface ProductActionListener {
        /**
         * 商品点击事件
         *
         * @param product 被点击的商品
         */
        void onProductClick(TradeProduct product);

        /**
         * 买入按钮点击事件
         *
         * @param product 目标商品
         */
        void onProductBuyClick(TradeProduct product);

        /**
         * 卖出按钮点击事件
         *
         * @param product 目标商品
         */
        void onProductSellClick(TradeProduct product);

        void onProductLongPress(View view, TradeProduct product);
    }

    private void onItemClick(TradeProduct product, View view) {
        if (listener != null) {
            listener.onProductClick(product);
        }
    }

    /**
     * Tapping the product layout reports the same onProductClick as tapping the whole row.
     */
    private void onProductLayoutClick(TradeProduct product, View view) {
        if (listener != null) {
            listener.onProductClick(product);
        }
    }

    /**
     * Reports the holder's root view rather than the pressed productLayout. Returning true
     * consumes the long press, so no click follows it.
     */
    private boolean onProductLayoutLongClick(ProductViewHolder holder, TradeProduct product, View view) {
        if (listener != null) {
            listener.onProductLongPress(holder.itemView, product);
        }
        return true;
    }

    /**
     * Returns true even with no listener, so the long press is always consumed.
     */
    private boolean onItemLongClick(TradeProduct product, View view) {
        if (listener != null) {
            listener.onProductLongPress(view, product);
        }
        return true;
    }

    /**
     * 清空所有数据（数据列表+观察者列表）
     */
    public void clear() {
        // All three collections are cleared together so that the aligned lists and the key index
        // stay consistent; notifyDataSetChanged then rebinds everything.
        products.clear();
        observables.clear();
        observablesByKey.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Starts from the base adapter's type; only an item type of 199 replaces it with
        // footerViewType.
        int type = super.getItemViewType(position);
        TradeProduct data =  products.get(position);
        int itemType = data.getItemType();

        if (itemType == 199) {
            type = footerViewType;
        }
        return type;
    }

    /**
     * 根据位置获取商品数据
     *
     * @param position 列表位置
     * @return 对应位置的商品实体，列表为空或越界时返回null
     */
    @Override
    public TradeProduct getItem(int position) {
        // A position past the end gives null instead of throwing.
        if (products == null || position >= products.size()) {
            return null;
        }
        return products.get(position);
    }

    /**
     * 绑定ViewHolder（内容项）
     *
     * @param viewHolder 当前ViewHolder
     * @param position   列表位置
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Header and bottom positions are left to the base adapter and are not bound here.
        if (isHeaderView(position) || isBottomView(position)) {
            return;
        }
        if (!(viewHolder instanceof FooterViewHolder)) {
            ProductViewHolder view = (ProductViewHolder) viewHolder;
            // The observable at the same index as the product; its current value, not
            // products.get, is what gets drawn.
            final OptionalObservable observable = observables.get(position);
            final TradeProduct product = (TradeProduct) observable.get();
            LogUtil2.debug("Log", "设置默认选中样式：" + aiStatus);
            view.multiply = product.multiply;
            // Makes this holder a subscriber of the row's observable, so values set later can
            // reach refresh without a full rebind.
            observable.register(view);
            // Draws the current value right away, since registering by itself does not render
            // anything.
            view.refresh((TradeProduct) observable.get());
            // 点击整个项目区域
            view.itemView.setOnClickListener(v -> onItemClick(product, v));

            // 点击行情布局区域
            view.productLayout.setOnClickListener(v -> onProductLayoutClick(product, v));

            // 长按行情布局区域
            view.productLayout.setOnLongClickListener(v -> onProductLayoutLongClick(view, product, v));

            // 长按整个项目区域
            view.itemView.setOnLongClickListener(v -> onItemLongClick(product, v));
        }
    }

    /**
     * 创建ViewHolder（初始化视图）
     *
     * @param parent   父视图组
     * @param viewType 视图类型
     * @return 初始化后的ViewHolder实例
     */
    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Footer rows get the footer layout; every other view type gets the product row layout.
        if (viewType == footerViewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new FooterViewHolder(inflater.inflate(R.layout.layout_footer_pinxuan_view, parent, false));
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new ProductViewHolder(inflater.inflate(R.layout.market_trade_list_ai_item, parent, false));
        }
    }

    /**
     * 更新商品数据（刷新列表）
     *
     * @param dataList    新商品列表
     * @param newAiStatus 数据ai分析类型
     */
    public void updateProducts(List<TradeProduct> dataList, String newAiStatus) {
        aiStatus = newAiStatus;
        // For null or empty input, the empty view is shown and the current rows, observables and
        // keys are cleared. aiStatus has already been replaced.
        if(dataList == null || dataList.isEmpty()) {
            if(emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
            clear();
            return;
        }

        // A non-empty list hides the empty view before the rows are rebuilt.
        if(emptyView != null){
            emptyView.setVisibility(View.GONE);
        }

        // The lists are rebuilt from scratch rather than merged, so rows missing from dataList
        // disappear.
        products.clear();
        observables.clear();
        observablesByKey.clear();
        products.addAll(dataList);

        // 为每个商品创建观察者并存储
        for (TradeProduct item : dataList) {
            // One observable per product, added in list order to keep it aligned with products. A
            // repeated key replaces the earlier entry in the map, but both observables stay in the
            // list.
            OptionalObservable observable = new OptionalObservable();
            observable.set(item);
            observables.add(observable);
            // Both key parts go through safeString with "" as the fallback.
            observablesByKey.put(NumberUtils.safeString(item.getExcode(), "") + "|" + NumberUtils.safeString(item.getContract(), ""), observable);
        }

        initialLoad = false;
        // A full rebind, so every visible holder re-registers and refreshes with the current
        // aiStatus.
        notifyDataSetChanged();

    }

    /**
     * Row holder that also acts as the observable's subscriber; refresh is the callback that
     * redraws it.
     */
    class ProductViewHolder extends BaseViewHolder implements OptionalObservable.Subscriber<TradeProduct> {
        /**
         * Stored only for the observable to read and write through the tag accessors.
         */
        int subscriberTag;

        TextView titleText;          // 产品名称（代码）

        TextView buyingRateText;     // 买入价格

        TextView sellingRateText;    // 卖出价格

        LinearLayout buyBg;          // 买入按钮背景容器

        LinearLayout sellBg;         // 卖出按钮背景容器

        RelativeLayout productLayout; // 商品主布局

        double multiply;             // 价格乘数

        TextView topText;
        TextView bottomText;
        TextView upsDownDayText;
        TextView downDayText;
        TextView fullNameText;
        TextView fullNameSpaceText;

        /**
         * 构造函数（初始化视图控件）
         *
         * @param itemView 单个商品项的根视图
         */
        public ProductViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(com.facebook.R.id.title);
            buyingRateText = itemView.findViewById(R.id.buying_rate);
            sellingRateText = itemView.findViewById(R.id.selling_rate);

            buyBg = itemView.findViewById(R.id.ll_buy_bg);
            sellBg = itemView.findViewById(R.id.ll_sell_bg);

            productLayout = itemView.findViewById(R.id.rl_market_product);

            topText = itemView.findViewById(R.id.tv_ai_top);
            bottomText = itemView.findViewById(R.id.tv_ai_bottom);
            upsDownDayText = itemView.findViewById(R.id.tv_ai_ups_day);
            downDayText = itemView.findViewById(R.id.tv_ai_down_day);

            fullNameText = itemView.findViewById(R.id.tv_opt_full_name);
            fullNameSpaceText = itemView.findViewById(R.id.tv_opt_full_name_space);
        }

        /**
         * 刷新商品数据（更新UI显示）
         *
         * @param data 数据源
         */
        @SuppressLint("StringFormatInvalid")
        @Override
        public void refresh(TradeProduct data) {
            // Called both at bind and as the subscriber callback, so it must fully redraw the row
            // from data.
            LogUtil2.warn("Log", "AI 长连接数据：" + data);

            // Any exception while drawing is caught and printed, which can leave the row partly
            // updated.
            try {
                titleText.setText(data.getNameByCode(context));
                sellingRateText.setText(data.getSell());
                buyingRateText.setText(data.getBuy());

                try {
                    // The margin string is parsed with 0 as the fallback, and its sign picks one
                    // of three color resources: above zero, zero, or below zero.
                    double dOrDVal = NumberUtils.toDoubleOrDefault(data.getMargin(), 0);
                    if (dOrDVal > 0) {
                        context.getResources().getColor(R.color.color_opt_gt);
                    } else if (dOrDVal == 0) {
                        context.getResources().getColor(R.color.color_opt_eq);
                    } else {
                        context.getResources().getColor(R.color.color_opt_lt);
                    }
                } catch (OutOfMemoryError error) {
                    error.printStackTrace();
                }

                // Holders are recycled, so every optional view is hidden first; otherwise views
                // shown for a previous row or mode would stay visible.
                upsDownDayText.setVisibility(View.GONE);
                downDayText.setVisibility(View.GONE);
                bottomText.setVisibility(View.GONE);
                fullNameSpaceText.setVisibility((View.GONE));
                fullNameText.setVisibility(View.GONE);

                // The spacer is set INVISIBLE rather than VISIBLE, so it keeps its space without
                // drawing.
                if (!TextUtils.isEmpty(data.getFullName())) {
                    fullNameSpaceText.setVisibility((View.INVISIBLE));
                    fullNameText.setVisibility(View.VISIBLE);
                    fullNameText.setText(data.getFullName());
                }
                LogUtil2.debug("Log", "设置默认选中样式 111：" + aiStatus);
                // Modes "1" and "2" render the same way. A leading "-" in mp keeps the value and
                // uses the lt color; otherwise "+" is prepended with the gt color, so "1.25" shows
                // as "+1.25" and "-0.8" stays "-0.8".
                if ("1".equals(aiStatus)) {
                    bottomText.setText(bottomText.getResources().getString(R.string.s5_5));
                    bottomText.setVisibility(View.VISIBLE);
                    if (data.getMp().startsWith("-")) {
                        topText.setTextColor(context.getResources().getColor(R.color.color_opt_lt));
                        topText.setText(data.getMp());
                    } else {
                        topText.setTextColor(context.getResources().getColor(R.color.color_opt_gt));
                        topText.setText("+" + data.getMp());
                    }
                } else if ("2".equals(aiStatus)) {
                    bottomText.setText(bottomText.getResources().getString(R.string.s5_5));
                    bottomText.setVisibility(View.VISIBLE);
                    if (data.getMp().startsWith("-")) {
                        topText.setTextColor(context.getResources().getColor(R.color.color_opt_lt));
                        topText.setText(data.getMp());
                    } else {
                        topText.setTextColor(context.getResources().getColor(R.color.color_opt_gt));
                        topText.setText("+" + data.getMp());
                    }
                } else if ("3".equals(aiStatus)) {
                    // Mode "3" shows the trading volume in a fixed color instead of a signed
                    // value.
                    topText.setText(data.getTradingVolume());
                    bottomText.setText(bottomText.getResources().getString(R.string.s6_401));
                    topText.setTextColor(context.getResources().getColor(R.color.color_3D56FF));
                    bottomText.setVisibility(View.VISIBLE);
                } else if ("4".equals(aiStatus)) {
                    // Mode "4" shows a day count. A positive count uses upsDownDayText; zero or a
                    // negative count uses downDayText with the absolute value, so -3 is shown as
                    // 3.
                    if (data.getUpsDownsDay() > 0) {
                        upsDownDayText.setVisibility(View.VISIBLE);
                        upsDownDayText.setText(downDayText.getContext().getResources().getString(R.string.s6_402, data.getUpsDownsDay() + ""));
                    } else {
                        downDayText.setVisibility(View.VISIBLE);
                        downDayText.setText(downDayText.getContext().getResources().getString(R.string.s6_403, Math.abs(data.getUpsDownsDay()) + ""));
                    }

                    // After the day count, mode "4" colors and signs mp the same way as modes "1"
                    // and "2".
                    if (data.getMp().startsWith("-")) {
                        topText.setTextColor(context.getResources().getColor(R.color.color_opt_lt));
                        topText.setText(data.getMp());
                    } else {
                        topText.setTextColor(context.getResources().getColor(R.color.color_opt_gt));
                        topText.setText("+" + data.getMp());
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getSubscriberTag() {
            return subscriberTag;
        }

        @Override
        public void setSubscriberTag(int subscribertag) {
            this.subscriberTag = subscribertag;
        }

    }

    class FooterViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The number of content rows the base adapter counts, apart from any header or bottom rows it
     * adds.
     */
    @Override
    public int getContentItemCount() {
        return products.size();
    }

    /**
     * Returns the adapter's own list. Changing it without going through updateProducts breaks its
     * alignment with observables.
     */
    public List<TradeProduct> getItems() {
        return products;
    }

    /**
     * 设置交互监听器
     *
     * @param listener 点击/长按监听器
     */
    public void setListener(ProductActionListener listener) {
        this.listener = listener;
    }


    /**
     * 根据交易所代码和合约号获取对应的观察者（快速查找商品）
     *
     * @param tag 交易所代码|合约号格式的key
     * @return 对应商品的观察者，未找到时返回null
     */
    public OptionalObservable<TradeProduct> getObservableByKey(String tag) {
        // Returns null for an unknown key. The key must match the format built in updateProducts.
        return observablesByKey.get(tag);
    }

    /**
     * 设置ai 类型
     */
    public void setAiStatus(String type) {
        // Does not notify the adapter; the new mode appears only when rows are next bound or
        // refreshed.
        this.aiStatus = type;
    }

    /**
     * May be set before or after the first update; updateProducts skips it while it is null.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }
}
