/*
 * Lists trade products in a RecyclerView as title rows (item type 100), footer rows (item type
 * 199, shown as view type 12288) and price rows, chosen per entry by getItemViewType and built in
 * onCreateHolder. updateProducts is the load path: it wraps each product in an OptionalObservable,
 * kept index-aligned in two lists and keyed in a map. Each bound price row registers with its
 * observable and draws through ItemHolder.refresh. Row clicks go to TradeListListener, but buy and
 * sell on a product with a trading limit open a risk dialog instead. Whether a limit applies comes
 * from TradeStatusManager only when its last update is not older than the last clearing load
 * (lastClearTime); otherwise the product's own flag decides.
 */
package com.brilaria.xtrendlite.moudle.market.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.LogUtil2;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.entity.OptionalObservable;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.holdorder.utils.TradeStatusManager;
import com.brilaria.xtrendlite.moudle.trade.view.SelectionPulseDrawable;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.SpannableUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.DrawableUtils;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TradeListAdapter extends BaseRecyclerAdapter {
    private static final String TAG = "t";

    /**
     * Filled together with observables, one entry per product, so the same index reaches a product
     * and its observable in both lists; onBindViewHolder depends on that alignment.
     */
    private List<TradeProduct> products = new ArrayList<>();
    private List<OptionalObservable> observables = new ArrayList<>();

    /**
     * Keyed by getHotObservableKey(); when two products share a key, the later one replaces the
     * earlier in the map, while both stay in the lists.
     */
    private HashMap<String, OptionalObservable<TradeProduct>> observableMap = new HashMap<>();
    /**
     * Shown when products is empty after updateProducts or clear, hidden otherwise; when null,
     * nothing is toggled.
     */
    private View emptyView;

    private Context context;

    private boolean optionMode = false; //机权模式
    /**
     * Read only when a footer holder is created, so setFooterHeight must be called before the
     * footer row is first laid out.
     */
    int footerHeight;

    /**
     * View type for entries whose item type is 199; it must not clash with 100 or any other item
     * type, since onCreateHolder tells rows apart only by this number.
     */
    private int footerViewType = 12288;

    /**
     * optionMode selects the _op layouts, the option-mode colours in refresh and dialog style 1
     * instead of 2.
     */
    public TradeListAdapter(Context context, boolean optionMode) {
        this.context = context;
        this.optionMode = optionMode;
    }

    public TradeListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getContentItemCount() {
        // Counts every entry of products, so title and footer entries are included as well as
        // price rows.
        return products.size();
    }

    public List<TradeProduct> getItems() {
        return products;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // 100 builds a title row and footerViewType a footer; every other type, including each
        // product's own item type, builds a price row.
        if (viewType == 100) {
            if (optionMode) {
                return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.market_trade_list_title_item_op, parent, false));
            }
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.market_trade_list_title_item, parent, false));
        } else if (viewType == footerViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_footer_pinxuan_view, parent, false);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            LogUtil2.error(TAG,"judgeShow footerHeight =" + footerHeight);
            // Height is the smaller of margin_162dp and footerHeight. For example, if 162dp is
            // 486px, a footerHeight of 600 gives 486 and 300 gives 300; an unset footerHeight of 0
            // gives a zero-height footer.
            if (context.getResources().getDimensionPixelOffset(R.dimen.margin_162dp) < footerHeight) {
                layoutParams.height = context.getResources().getDimensionPixelOffset(R.dimen.margin_162dp);
            } else {
                layoutParams.height = footerHeight;
            }
            view.setLayoutParams(layoutParams);
            return new FooterHolder(view);
        }
        if (optionMode) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.market_trade_list_item_op, parent, false));
        }
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.market_trade_list_item, parent, false));
    }


    @Override
    public int getItemViewType(int position) {
        // The base class reports 1 for content positions; only then is the product's own item type
        // used, after convert() maps the adapter position to a products index.
        int type = super.getItemViewType(position);
        if (type == 1) {
            int index = convert(position);
            TradeProduct data = products.get(index);
            int itemType = data.getItemType();
            // 199 类型的条目显示为底部视图
            if (itemType == 199) {
                return footerViewType;
            }
            return itemType;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header, bottom and footer rows have no data to bind.
        if (isHeaderView(position) || isBottomView(position) || holder instanceof FooterHolder) {
            return;
        }
        final int index = convert(position);
        // A position that maps one past the last product has no entry to bind and is skipped.
        if (index == products.size()) {
            return;
        }

        if (holder instanceof TitleHolder) {
            TradeProduct data = products.get(index);
            TitleHolder titleHolder = (TitleHolder) holder;
            titleHolder.titleText.setText(data.getItemTypeName());
            // The top view is hidden only when the title is the very first entry, and shown again
            // on reuse for any later title.
            if (index == 0) {
                titleHolder.topView.setVisibility(View.GONE);
            } else {
                titleHolder.topView.setVisibility(View.VISIBLE);
            }
            return;
        }

        if (holder instanceof ItemHolder) {
            final ItemHolder itemHolder = (ItemHolder) holder;
            // The observable is read by the products index, which is valid only while observables
            // stays aligned with products.
            final OptionalObservable observable = observables.get(index);
            final TradeProduct product = (TradeProduct) observable.get();
            itemHolder.multiplier = product.multiply;
            // After registering, the row is drawn at once from the observable's current value
            // rather than waiting for a later update.
            observable.register(itemHolder);
            itemHolder.refresh((TradeProduct) observable.get());
            // Badge of held count: 0 or less hides it, 3 shows "3", 12 shows "9+".
            int pendingCount = product.getHoldCount();
            if (pendingCount > 0) {
                itemHolder.pendingNumberText.setVisibility(View.VISIBLE);
                if (pendingCount > 9) {
                    itemHolder.pendingNumberText.setText("9+");
                } else {
                    itemHolder.pendingNumberText.setText(pendingCount + "");
                }
            } else {
                itemHolder.pendingNumberText.setVisibility(View.GONE);
            }
            // Listeners are set again on every bind and capture this product, so a reused holder
            // acts on the product it now shows.
            itemHolder.buyBg.setOnClickListener(view -> handleBuyClick(product, view));
            itemHolder.sellBg.setOnClickListener(view -> handleSellClick(product, view));
            //组件点击处理
            itemHolder.itemView.setOnClickListener(view -> handleItemClick(product, view));
            itemHolder.productLayout.setOnClickListener(view -> handleOptionClick(product, view));
            // Each long-press listener carries the products index at bind time and reports the
            // whole row view, whichever of the four views was pressed.
            itemHolder.buyBg.setOnLongClickListener(new ItemLongClickListener(index, itemHolder.itemView, product));
            itemHolder.sellBg.setOnLongClickListener(new ItemLongClickListener(index, itemHolder.itemView, product));
            itemHolder.productLayout.setOnLongClickListener(new ItemLongClickListener(index, itemHolder.itemView, product));
            itemHolder.itemView.setOnLongClickListener(new ItemLongClickListener(index, itemHolder.itemView, product));

            itemHolder.closedIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    // With no listener set, the icon click is only tracked.
                    if (listener != null) {
                        listener.onInfoClick(product);
                    }
                }
            });
            // Opens the same risk dialog that a restricted buy or sell opens: style 1 in option
            // mode and 2 otherwise, with a single button that logs and dismisses.
            itemHolder.tradeLimitsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    AnalyticsTracker.logEvent2(v.getContext(),"trade_list_prompt_icon_click");
                    AnalyticsTracker.logEvent2(v.getContext(),"trade_list_risk_prompt_pop_show");
                    DialogHelper.showStyledCenteredDialog(
                            v.getContext(),
                            optionMode ? 1 : 2,
                            0,
                            v.getContext().getResources().getString(R.string.s5_359),
                            v.getContext().getResources().getString(R.string.s5_360),
                            v.getContext().getResources().getString(R.string.s1_55),
                            false,
                            new DialogModule.DialogClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, View view) {
                                    AnalyticsTracker.logEvent2(view.getContext(),"risk_prompt_pop_get_but_click");
                                    dialog.dismiss();
                                }
                            });
                }
            });
            itemHolder.priceDiffText.setText(getSpreadText(product));
        }
    }

    /**
     * Public and settable; while null, detail, buy, sell, info and long-press clicks do nothing,
     * but the risk dialogs still open.
     */
    public TradeListListener listener;

    public void setListener(TradeListListener listener) {
        this.listener = listener;
    }

    @Override
    public TradeProduct getItem(int position) {
        // Takes a products index directly, not an adapter position; an index at or past the end
        // gives null.
        if (products != null && position < products.size()) {
            return products.get(position);
        }
        return null;
    }

    /**
     * A null list is ignored without notifying. isClear is unboxed, so it must not be null. With
     * isClear false, the new products are appended after the existing ones.
     */
    public void updateProducts(List<TradeProduct> pd, Boolean isClear) {
        if (pd == null) {
            return;
        }
        if (isClear) {
            // Stamped only on a clearing load; later TradeStatusManager results count only if
            // updated at or after this moment.
            lastClearTime = System.currentTimeMillis();
            products.clear();
            observables.clear();
            observableMap.clear();
        }
        // An empty list still notifies and updates the empty view, so a clearing load with no
        // products empties the screen.
        if (pd.size() != 0) {
            products.addAll(pd);
            for (TradeProduct tp : pd) {
                OptionalObservable<TradeProduct> option = new OptionalObservable<>();
                option.set(tp);
                observables.add(option);
                observableMap.put(tp.getHotObservableKey(), option);
            }
        }
        notifyDataSetChanged();
        if (emptyView != null) {
            if (ListUtils.isNotEmpty(products)) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Empties all three collections like a clearing load but leaves lastClearTime as it was, so
     * status results from before stay in force.
     */
    public void clear() {
        products.clear();
        observables.clear();
        observableMap.clear();
        notifyDataSetChanged();
        if (emptyView != null) {
            if (ListUtils.isNotEmpty(products)) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Null when no product with this key has been loaded.
     */
    public OptionalObservable<TradeProduct> getObservableByTag(String key) {
        return observableMap.get(key);
    }

    public List<OptionalObservable> getObservables() {
        return observables;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setFooterHeight(int footerHeight) {
        this.footerHeight = footerHeight;
    }

    /**
     * Price row. It subscribes to its product's observable and redraws itself through refresh.
     */
    class ItemHolder extends BaseRecyclerAdapter.BaseViewHolder implements OptionalObservable.Subscriber<TradeProduct> {
        TextView nameText;
        TextView sellingRateText;
        TextView buyingRateText;
        TextView pendingNumberText;
        TextView mpText;
        double multiplier;
        int subscriberTag;
        ImageView closedIcon;
        LinearLayout buyBg, sellBg;
        RelativeLayout productLayout;
        TextView tradeTimeText, marginText, optNameText;
        private LinearLayout tradeLimitsLayout;
        private TextView priceDiffText;

        public ItemHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.title);
            buyingRateText = (TextView) itemView.findViewById(R.id.buying_rate);
            sellingRateText = (TextView) itemView.findViewById(R.id.selling_rate);
            mpText = (TextView) itemView.findViewById(R.id.tv_opt_mp);
            pendingNumberText = (TextView) itemView.findViewById(R.id.tv_pending_number);
            closedIcon = (ImageView) itemView.findViewById(R.id.iv_market_closed);
            buyBg = (LinearLayout) itemView.findViewById(R.id.ll_buy_bg);
            sellBg = (LinearLayout) itemView.findViewById(R.id.ll_sell_bg);
            productLayout = (RelativeLayout) itemView.findViewById(R.id.rl_market_product);
            tradeTimeText = itemView.findViewById(R.id.tv_market_trade_time);
            marginText = itemView.findViewById(R.id.tv_opt_margin);
            optNameText = itemView.findViewById(R.id.tv_opt_name);
            tradeLimitsLayout = (LinearLayout) itemView.findViewById(R.id.ll_market_trade_limits);
            priceDiffText = (TextView) itemView.findViewById(R.id.tv_price_diff);
            // Both buttons start from one white-tinted rounded drawable wrapped in a
            // SelectionPulseDrawable, with a rest colour and an animation colour each.
            Drawable drawable = DrawableUtils.tintDrawableResWithColorRes(itemView.getContext(),R.drawable.white_round_3dp,R.color.white);
            buyBg.setBackground(new SelectionPulseDrawable(new Drawable[]{drawable},
                    itemView.getContext().getResources().getColor(R.color.trade_up),
                    itemView.getContext().getResources().getColor(R.color.trade_up_anim)));
            sellBg.setBackground(new SelectionPulseDrawable(new Drawable[]{drawable},
                    itemView.getContext().getResources().getColor(R.color.trade_down),
                    itemView.getContext().getResources().getColor(R.color.trade_down_anim)));
        }

        @Override
        public int getSubscriberTag() {
            return subscriberTag;
        }

        @Override
        public void setSubscriberTag(int tag) {
            subscriberTag = tag;
        }

        /**
         * The whole body is inside one try, so an exception part way leaves the row partly updated
         * and is only printed.
         */
        @Override
        public void refresh(TradeProduct optional) {
            try {
                nameText.setText(optional.getNameByCode(context));
                setPriceText(sellingRateText, optional.getSell(), optional);
                setPriceText(buyingRateText, optional.getBuy(), optional);
                // Type id "6" shows the full name line, but only when that name is non-empty.
                if ("6".equals(optional.getTypeId())) {
                    if (StringUtils2.isNotEmpty(optional.getFullName())) {
                        optNameText.setText(optional.getFullName());
                        optNameText.setVisibility(View.VISIBLE);
                    } else {
                        optNameText.setVisibility(View.GONE);
                    }
                } else {
                    optNameText.setVisibility(View.GONE);
                }
                try {
                    // The sign of the rate picks the colour. Positive uses color_opt_gt and
                    // prefixes "+", so an mp of "1.2" shows "+1.2". Zero and negative both use
                    // color_opt_lt with the mp as given.
                    double cgtz = optional.getRate();
                    int resColor;
                    if (cgtz > 0) {
                        resColor = context.getResources().getColor(R.color.color_opt_gt);
                        mpText.setText("+" + optional.getMp());
                    } else if (cgtz < 0) {
                        resColor = context.getResources().getColor(R.color.color_opt_lt);
                        mpText.setText(optional.getMp());
                    } else {
                        resColor = context.getResources().getColor(R.color.color_opt_lt);
                        mpText.setText(optional.getMp());
                    }
                    mpText.setTextColor(resColor);
                    marginText.setTextColor(resColor);
                    marginText.setText(optional.showMarginText());
                }catch (OutOfMemoryError e){
                    e.printStackTrace();
                }
                // The trading time line appears only when both start and end times are non-empty;
                // the two are joined with an em dash into s11_211.
                if (StringUtils2.isNotEmpty(optional.getStartTime()) && StringUtils2.isNotEmpty(optional.getEndTime())) {
                    tradeTimeText.setVisibility(View.VISIBLE);
                    String endTime = DateUtils.formatEndTime(context, optional.getEndTime(), true);
                    String startTime = DateUtils.formatStartTime(context, optional.getStartTime());
                    tradeTimeText.setText(String.format(context.getResources().getString(R.string.s11_211), startTime + "—" + endTime));
                } else {
                    tradeTimeText.setVisibility(View.GONE);
                }
                // An isClosed value of "2" marks a closed product. The closed icon shows, the text
                // is greyed, and static half-tinted backgrounds replace the pulse drawables.
                if ("2".equals(optional.getIsClosed())) {
                    closedIcon.setVisibility(View.VISIBLE);
                    if (optionMode) {
                        mpText.setTextColor(context.getResources().getColor(R.color.color_707479));
                        marginText.setTextColor(context.getResources().getColor(R.color.color_707479));
                        nameText.setTextColor(context.getResources().getColor(R.color.color_D7DADF));
                    } else {
                        mpText.setTextColor(context.getResources().getColor(R.color.color_9096BB_or_84888E));
                        marginText.setTextColor(context.getResources().getColor(R.color.color_9096BB_or_84888E));
                        nameText.setTextColor(context.getResources().getColor(R.color.color_9096BB_or_F2F4F7));
                    }
                    buyBg.setBackground(DrawableUtils.tintDrawableResWithColorRes(context,R.drawable.white_round_3dp,R.color.color_opt_gt_50));
                    sellBg.setBackground(DrawableUtils.tintDrawableResWithColorRes(context,R.drawable.white_round_3dp,R.color.color_opt_lt_50));
                } else {
                    if (optionMode) {
                        nameText.setTextColor(context.getResources().getColor(R.color.color_D7DADF));
                    } else {
                        nameText.setTextColor(context.getResources().getColor(R.color.color_252C58_or_F2F4F7));
                    }
                    closedIcon.setVisibility(View.GONE);
                    // When open, pulse drawables still in place start a 1000 animation. If a
                    // closed state replaced them, fresh pulse drawables are built instead, and no
                    // animation starts on that pass.
                    if(sellBg.getBackground() instanceof SelectionPulseDrawable){
                        ((SelectionPulseDrawable)sellBg.getBackground()).startAnimation(1000);
                        ((SelectionPulseDrawable)buyBg.getBackground()).startAnimation(1000);
                    }else {
                        Drawable drawable = DrawableUtils.tintDrawableResWithColorRes(context,R.drawable.white_round_3dp,R.color.white);
                        buyBg.setBackground(new SelectionPulseDrawable(new Drawable[]{drawable},
                                context.getResources().getColor(R.color.trade_up),
                                context.getResources().getColor(R.color.trade_up_anim)));
                        sellBg.setBackground(new SelectionPulseDrawable(new Drawable[]{drawable},
                                context.getResources().getColor(R.color.trade_down),
                                context.getResources().getColor(R.color.trade_down_anim)));
                    }
                }

                // 状态更新晚于列表加载时，以状态管理器的结果为准
                if (TradeStatusManager.getInstance().getLastUpdateTime() >= lastClearTime) {
                    // Status 1 shows the limits mark and 2 hides it; any other status falls back
                    // to the product's isTradeStatus(). For example, with a list cleared at time
                    // 1000 and the manager last updated at 900, this branch is skipped and only
                    // the product flag counts.
                    int status = TradeStatusManager.getInstance().checkStatus(optional.getContract());
                    if (status == 1) {
                        tradeLimitsLayout.setVisibility(View.VISIBLE);
                    } else if (status == 2) {
                        tradeLimitsLayout.setVisibility(View.GONE);
                    } else {
                        if (!optional.isTradeStatus()) {
                            tradeLimitsLayout.setVisibility(View.GONE);
                        } else {
                            tradeLimitsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Status manager results older than the last clearing load are ignored, so the
                    // product's own flag decides.
                    if (!optional.isTradeStatus()) {
                        tradeLimitsLayout.setVisibility(View.GONE);
                    } else {
                        tradeLimitsLayout.setVisibility(View.VISIBLE);
                    }
                }
                priceDiffText.setText(getSpreadText(optional));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Spread in points: (buy − sell) ÷ (calculatePoint × pointStep), divided at scale 5, then
     * formatted. For example, buy 1.10050, sell 1.10030, calculatePoint 10 and pointStep 0.00001
     * give 0.00020 ÷ 0.0001 = 2. A null product gives "".
     */
    public String getSpreadText(TradeProduct product) {
        if (product != null) {
            return DecimalUtils.formatDiff(DecimalUtils.divideStringsScale5(DecimalUtils.subtractToEngineeringString(product.getBuy(), product.getSell()),
                    DecimalUtils.multiplyStrings(product.getCalculatePoint(), product.getPointStep()).toEngineeringString()));
        }
        return "";
    }

    // 判断是否需要显示
    private long lastClearTime = 0;


    /**
     * A tap anywhere on the row that no inner view handles opens the detail.
     */
    private void handleItemClick(TradeProduct product, View view) {
        if (listener != null) {
            listener.onDetailClick(product);
        }
    }


    /**
     * A closed product opens the detail instead of trading. Otherwise a product with a trading
     * limit opens the risk dialog and never reaches onBuyClick.
     */
    private void handleBuyClick(TradeProduct product, View view) {
        if ("2".equals(product.getIsClosed())) {
            if (listener != null) {
                listener.onDetailClick(product);
            }
        } else {
            // Same decision as the limits mark in refresh, so a row showing the mark opens the
            // dialog; the copies in refresh, handleBuyClick and handleSellClick must stay in step.
            boolean showTrader = false;
            if (TradeStatusManager.getInstance().getLastUpdateTime() >= lastClearTime) {
                int status = TradeStatusManager.getInstance().checkStatus(product.getContract());
                if (status == 1) {
                    showTrader = true;
                } else if (status == 2) {
                    showTrader = false;
                } else {
                    if (!product.isTradeStatus()) {
                        showTrader = false;
                    } else {
                        showTrader = true;
                    }
                }
            } else {
                if (!product.isTradeStatus()) {
                    showTrader = false;
                } else {
                    showTrader = true;
                }
            }
            if (showTrader) {
                AnalyticsTracker.logEvent2(view.getContext(),"trade_list_risk_prompt_pop_show");
                DialogHelper.showStyledCenteredDialog(
                        view.getContext(),
                        optionMode ? 1 : 2,
                        0,
                        view.getContext().getResources().getString(R.string.s5_359),
                        view.getContext().getResources().getString(R.string.s5_360),
                        view.getContext().getResources().getString(R.string.s1_55),
                        false,
                        new DialogModule.DialogClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, View view) {
                                AnalyticsTracker.logEvent2(view.getContext(),"risk_prompt_pop_get_but_click");
                                dialog.dismiss();
                            }
                        });
            } else {
                if (listener != null) {
                    listener.onBuyClick(product);
                }
            }
        }
    }

    /**
     * Mirrors handleBuyClick step for step, ending in onSellClick when no trading limit applies.
     */
    private void handleSellClick(TradeProduct product, View view) {
        if ("2".equals(product.getIsClosed())) {
            if (listener != null) {
                listener.onDetailClick(product);
            }
        } else {
            boolean showTrader = false;
            if (TradeStatusManager.getInstance().getLastUpdateTime() >= lastClearTime) {
                int status = TradeStatusManager.getInstance().checkStatus(product.getContract());
                if (status == 1) {
                    showTrader = true;
                } else if (status == 2) {
                    showTrader = false;
                } else {
                    if (!product.isTradeStatus()) {
                        showTrader = false;
                    } else {
                        showTrader = true;
                    }
                }
            } else {
                if (!product.isTradeStatus()) {
                    showTrader = false;
                } else {
                    showTrader = true;
                }
            }
            if (showTrader) {
                AnalyticsTracker.logEvent2(view.getContext(),"trade_list_risk_prompt_pop_show");
                DialogHelper.showStyledCenteredDialog(
                        view.getContext(),
                        optionMode ? 1 : 2,
                        0,
                        view.getContext().getResources().getString(R.string.s5_359),
                        view.getContext().getResources().getString(R.string.s5_360),
                        view.getContext().getResources().getString(R.string.s1_55),
                        false,
                        new DialogModule.DialogClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, View view) {
                                AnalyticsTracker.logEvent2(view.getContext(),"risk_prompt_pop_get_but_click");
                                dialog.dismiss();
                            }
                        });
            } else {
                if (listener != null) {
                    listener.onSellClick(product);
                }
            }
        }
    }

    /**
     * Tapping the product area opens the detail, the same as tapping the row.
     */
    private void handleOptionClick(TradeProduct product, View view) {
        if (listener != null) {
            listener.onDetailClick(product);
        }
    }

    /**
     * Title row; it shows the item type name and a top view that onBindViewHolder hides for the
     * first entry.
     */
    class TitleHolder extends BaseViewHolder {
        View topView;
        TextView titleText;

        public TitleHolder(View itemView) {
            super(itemView);
            topView = itemView.findViewById(R.id.tv_market_top_view);
            titleText = (TextView) itemView.findViewById(R.id.tv_market_title);
        }
    }

    /**
     * Footer row; it has nothing to bind, and its height is fixed once in onCreateHolder.
     */
    class FooterHolder extends BaseViewHolder {

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    public interface TradeListListener {
        void onDetailClick(TradeProduct item);

        void onBuyClick(TradeProduct item);

        void onSellClick(TradeProduct item);

        void onInfoClick(TradeProduct item);

        void onItemLongClick(int position, View view, TradeProduct item);
    }

    /**
     * Reports the products index captured at bind time together with the row view, whichever child
     * was long-pressed.
     */
    class ItemLongClickListener implements View.OnLongClickListener {
        int position;
        TradeProduct product;
        View itemView;

        public ItemLongClickListener(int position, View itemView, TradeProduct product) {
            this.product = product;
            this.position = position;
            this.itemView = itemView;
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                listener.onItemLongClick(position, itemView, product);
            }
            // Returning true consumes the long press, so the view's click listener does not fire
            // when the finger lifts.
            return true;
        }
    }

    /**
     * Draws a price with its last scale characters at three quarters of the text size. For
     * example, "1.10050" with scale 1 shows "1.1005" normally and "0" smaller. A null text or view
     * leaves the view unchanged, and a scale of 0 or less draws the text plainly.
     */
    private void setPriceText(TextView textView, String rxjw, TradeProduct data) {
        if (textView == null || rxjw == null) {
            return;
        }
        int scale = calcPointOffset(data);
        if (scale > 0) {
            // 末尾若干位以较小字号显示
            int indexLeft = rxjw.length() - scale;
            // Text size is in pixels and truncated to int; 40px gives 30px.
            int txtSize = (int) (textView.getTextSize() * 0.75);
            SpannableUtils.with(textView)
                    .append(rxjw.substring(0, indexLeft))
                    .append(rxjw.substring(indexLeft))
                    .setFontSize(txtSize)
                    .create();
        } else {
            textView.setText(rxjw);
        }
    }

    /**
     * Number of trailing decimals to shrink: decimal places of the buy price minus the decimal
     * digits of calculatePoint × pointStep. For example, a buy of "1.10050" has 5 places; with a
     * point size counted as 4 digits, 1 trailing digit is shrunk. A null product gives 0.
     */
    private int calcPointOffset(TradeProduct data) {
        if (data == null) {
            return 0;
        }
        double calculatePoint = DecimalUtils.multiplyStrings(data.getCalculatePoint(), data.getPointStep()).doubleValue();
        int pointStepCount = DecimalUtils.countDecimalPlaces(data.getBuy());
        int step = DecimalUtils.countDecimalDigits(calculatePoint);
        return pointStepCount - step;
    }

}
