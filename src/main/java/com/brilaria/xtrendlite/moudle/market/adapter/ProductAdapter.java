/*
 * Backs a RecyclerView market list of section titles, TradeProduct rows and a footer. setData
 * fills products and, in the same order, one OptionalObservable per product; each observable is
 * also indexed by hot-observable key in observableMap. onBindViewHolder registers each product
 * holder with its observable, so refresh redraws prices, colors, the closed icon and the
 * trade-limit badge whenever the value changes. Buy and sell taps check the closed flag and the
 * trade-limit status, and then either show a risk dialog or forward to the ItemActionListener.
 * clearTime, stamped when setData clears, decides whether TradeStatusManager's status or the
 * product's own flag is used.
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
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.ImageUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.SpannableUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductAdapter extends BaseRecyclerAdapter {

    private static final String TAG = "y";
    /**
     * setData and clear fill and empty products, observables and observableMap together, so
     * observables.get(i) wraps the same product as products.get(i).
     */
    private List<TradeProduct> products = new ArrayList<>();
    public ItemActionListener listener;//列表点击事件
    private List<OptionalObservable> observables = new ArrayList<>();
    /**
     * Keyed by getHotObservableKey. When two products share a key, only the last observable stays
     * in the map, while observables keeps both.
     */
    private HashMap<String, OptionalObservable<TradeProduct>> observableMap = new HashMap<>();
    /**
     * View type returned for products whose item type is 199, so onCreateHolder builds the footer
     * layout for them.
     */
    private int footerViewType = 12288;
    /**
     * Wall-clock milliseconds of the last clearing setData. A TradeStatusManager update older than
     * this is ignored in favor of the product's isTradeStatus. It starts at 0, so before any clear
     * every status time of 0 or more counts.
     */
    private long clearTime = 0;

    private Context context;

    public interface ItemActionListener {
        void onIconClick(TradeProduct optional);

        void onClosedClick(TradeProduct optional);

        void onBuyClick(TradeProduct optional);

        void onSellClick(TradeProduct optional);

        void onItemLongClick(int position, View view, TradeProduct optional);

        void onItemBound(TradeProduct optional, View view);
    }

    /**
     * Wanted footer height in pixels, capped at margin_162dp. It is read only when a footer holder
     * is created, so it must be set before that happens.
     */
    int footerHeight;

    private View emptyView;

    public ProductAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getItemViewType(int position) {
        // Any type the base adapter reports other than 1 is returned unchanged; only type 1 is
        // resolved from the product.
        int type = super.getItemViewType(position);
        if (type != 1)
            return type;
        // convert maps the adapter position to an index into products.
        int index = convert(position);
        TradeProduct tradeProduct = products.get(index);

        // Example: item type 199 becomes 12288 (footer), 100 becomes a title row, and any other
        // value is built as a product row.
        if (tradeProduct.getItemType() == 199) {
            return footerViewType;
        } else {
            return tradeProduct.getItemType();
        }
    }

    //获取档位显示大小不一样逻辑
    private int getDiffPoints(TradeProduct optional) {

        // The result is getScale of the buy price minus getDoubleScale of the point unit. A
        // positive value is how many trailing characters setPriceText draws smaller, while 0 or
        // less keeps one size. A null product gives 0.
        int diffLength = 0;//0的话，档位全大；其余大小不一样
        if (optional != null) {

            BigDecimal bigDecimalcal = DecimalUtils.getPointUnit(optional.getCalculatePoint(), optional.getPointStep());
            double ordinaryRepresentation = bigDecimalcal.doubleValue();

            diffLength = DecimalUtils.getScale(optional.getBuy()) - DecimalUtils.getDoubleScale(ordinaryRepresentation);

        }
        return diffLength;
    }

    //获取点差显示文本
    public String getPriceDiffText(TradeProduct optional) {

        // A null product yields an empty string.
        String mSpread = "";
        if (optional != null) {

            BigDecimal bigDecimalcal = DecimalUtils.getPointUnit(optional.getCalculatePoint(), optional.getPointStep());

            // The spread is buy minus sell, divided by the point unit built from calculate point
            // and point step, then formatted. Example: buy 1.2346, sell 1.2344 and unit 0.0001
            // give 2 before formatting.
            mSpread = DecimalUtils.subtract(optional.getBuy(), optional.getSell());
            String ordinaryRepresentation = bigDecimalcal.toEngineeringString();


            mSpread = DecimalUtils.divide(mSpread, ordinaryRepresentation);


            mSpread = DecimalUtils.formatNumber(mSpread);

        }
        return mSpread;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Header, bottom and footer rows have no product data to bind.
        if (isHeaderView(position) || isBottomView(position) || holder instanceof FooterViewHolder) {
            return;
        }

        final int index = convert(position);
        // An index one past the end of products has no product, so nothing is bound.
        if (index == products.size())
            return;
        if (holder instanceof TitleViewHolder) {
            final TradeProduct tradeProduct = products.get(index);

            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.titleView.setText(tradeProduct.getItemTypeName());
            // The section title at list index 0 hides its top divider; every other title shows it.
            if (index == 0) {
                //是第一个就隐藏分隔区域
                titleViewHolder.divider.setVisibility(View.GONE);
            }else{

                titleViewHolder.divider.setVisibility(View.VISIBLE);
            }


        } else if (holder instanceof ProductViewHolder) {
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            // The observable at the same index wraps this product. Registering the holder lets
            // later value changes call refresh without a rebind.
            OptionalObservable observable = observables.get(index);

            final TradeProduct optional = (TradeProduct) observable.get();
            // The multiplier is copied once per bind and is not updated by refresh.
            productViewHolder.multiplier = optional.multiply;
            observable.register(productViewHolder);

            productViewHolder.refresh((TradeProduct) observable.get());

            final int count = optional.getHoldCount();
            // Hold-count badge: 0 or less hides it, 1 to 9 shows the number, and 10 or more shows
            // "9+".
            if (count > 0) {

                productViewHolder.pendingNumberView.setVisibility(View.VISIBLE);
                if (count > 9) {
                    productViewHolder.pendingNumberView.setText("9+");
                } else {
                    productViewHolder.pendingNumberView.setText(count + "");
                }
            } else {
                productViewHolder.pendingNumberView.setVisibility(View.GONE);
            }

            // Listeners are reassigned on every bind because holders are recycled and each lambda
            // captures this row's product.
            productViewHolder.buyBackground.setOnClickListener(view -> onBuyClick(optional, view));
            productViewHolder.sellBackground.setOnClickListener(view -> onSellClick(optional, view));
            productViewHolder.itemView.setOnClickListener(view -> onItemClick(optional, view));
            productViewHolder.productLayout.setOnClickListener(view -> onDetailClick(optional, view));
            // Each long-click listener captures the index and itemView at bind time, so all four
            // targets report the same position and view.
            productViewHolder.buyBackground.setOnLongClickListener(new LongClickListener(index, productViewHolder.itemView, optional));
            productViewHolder.sellBackground.setOnLongClickListener(new LongClickListener(index, productViewHolder.itemView, optional));
            productViewHolder.productLayout.setOnLongClickListener(new LongClickListener(index, productViewHolder.itemView, optional));
            productViewHolder.itemView.setOnLongClickListener(new LongClickListener(index, productViewHolder.itemView, optional));
            // The closed icon forwards straight to onIconClick with no status check.
            productViewHolder.closedIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);

                    if (listener != null) {
                        listener.onIconClick(optional);
                    }

                }
            });

            // A tap on the trade-limit badge logs two events and then opens the same risk dialog
            // as a restricted buy or sell.
            productViewHolder.limitsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    AnalyticsUtils.logEvent2(v.getContext(),"trade_list_prompt_icon_click");
                    AnalyticsUtils.logEvent2(v.getContext(),"trade_list_risk_prompt_pop_show");
                    DialogHelper.showStyledCenteredDialog(v.getContext(), 2, 0, v.getContext().getResources().getString(R.string.s5_359), v.getContext().getResources().getString(R.string.s5_360), v.getContext().getResources().getString(R.string.s1_55), false, new DialogModule.DialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, View v) {
                            AnalyticsUtils.logEvent2(v.getContext(),"risk_prompt_pop_get_but_click");
                            dialogInterface.dismiss();
                        }
                    });


                }
            });


            productViewHolder.priceDiffView.setText(getPriceDiffText(optional));

            //第一个位置绑定后需要返回对应的view
            if (listener != null) {
                // Only the product at list index 0 hands its view to onItemBound, once on each
                // bind.
                if (index == 0) {
                    listener.onItemBound(optional, productViewHolder.itemView);
                }
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Type 100 builds a title row, footerViewType builds the footer, and every other type
        // builds a product row.
        if (viewType == 100) {
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.market_trade_list_title_item_divider, parent, false));
        } else if (viewType == footerViewType) {

            View ii = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_footer_pinxuan_view, parent, false);

            ViewGroup.LayoutParams params = ii.getLayoutParams();
            LogUtil2.error(TAG, "judgeShow footerHeight =" + footerHeight);

            // The footer height is min(162dp, footerHeight). Example: at density 3, 162dp is
            // 486px, so footerHeight 300 gives 300 and footerHeight 600 gives 486. A footerHeight
            // of 0 gives a zero-height footer.
            if (context.getResources().getDimensionPixelOffset(R.dimen.margin_162dp) < footerHeight) {
                params.height = context.getResources().getDimensionPixelOffset(R.dimen.margin_162dp);
            } else {
                params.height = footerHeight;
            }

            ii.setLayoutParams(params);

            return new FooterViewHolder(ii);
        } else {

            return new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.market_trade_list_item_divider, parent, false));
        }
    }

    @Override
    public TradeProduct getItem(int position) {
        // position is a direct index into products, not an adapter position. Any index at or past
        // the end returns null.
        if (products == null || position >= products.size()) {
            return null;
        }

        return products.get(position);
    }


    /**
     * Captures the row's values when the row is bound and passes them to onItemLongClick.
     */
    class LongClickListener implements View.OnLongClickListener {

        TradeProduct optional;
        View itemView;
        int position;

        public LongClickListener(int position, View itemView, TradeProduct optional) {
            this.optional = optional;
            this.position = position;
            this.itemView = itemView;
        }

        @Override
        public boolean onLongClick(View view) {

            if (listener != null) {

                listener.onItemLongClick(position, itemView, optional);
            }

            // Returning true consumes the long press, so the normal click is not delivered on
            // release.
            return true;
        }
    }


    /**
     * Also empties the keyed map, so getObservable returns null for every key afterwards.
     */
    public void clear() {
        products.clear();
        observables.clear();
        observableMap.clear();
        notifyDataSetChanged();

        // emptyView is shown when products is empty and hidden otherwise. After clear it is
        // therefore always shown.
        if (emptyView != null) {

            if (ListUtils.isNotEmpty(products)) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each call registers another observer, so after n calls every full data change delivers
     * onDataChanged n times. notifyDataSetChanged in setData and clear triggers it.
     */
    public void observeDataChanges() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                                        @Override
                                        public void onChanged() {
                                            super.onChanged();

                                            if (dataChangedListener != null) {
                                                dataChangedListener.onDataChanged();
                                            }
                                        }
                                    }
        );
    }

    /**
     * Stays null until setDataChangedListener is called, and is checked before each use.
     */
    private DataChangedListener dataChangedListener;

    public interface DataChangedListener {

        void onDataChanged();
    }

    /**
     * Holder for a product row that subscribes to an OptionalObservable. refresh is the subscriber
     * callback, and bind also calls it directly.
     */
    class ProductViewHolder extends BaseRecyclerAdapter.BaseViewHolder implements OptionalObservable.Subscriber<TradeProduct> {
        TextView titleView;
        TextView buyingRateView;
        TextView sellingRateView;
        TextView mpView;
        TextView pendingNumberView;
        ImageView closedIcon;
        LinearLayout buyBackground;
        LinearLayout sellBackground;
        RelativeLayout productLayout;
        TextView tradeTimeView;
        TextView marginView;
        TextView nameView;  //全名
        private LinearLayout limitsLayout;
        double multiplier;

        private TextView priceDiffView;

        int subscriberTag;

        public ProductViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title);
            buyingRateView = itemView.findViewById(R.id.buying_rate);
            sellingRateView = itemView.findViewById(R.id.selling_rate);
            mpView = itemView.findViewById(R.id.tv_opt_mp);
            pendingNumberView = itemView.findViewById(R.id.tv_pending_number);
            closedIcon = itemView.findViewById(R.id.iv_market_closed);
            buyBackground = itemView.findViewById(R.id.ll_buy_bg);
            sellBackground = itemView.findViewById(R.id.ll_sell_bg);
            productLayout = itemView.findViewById(R.id.rl_market_product);
            tradeTimeView = itemView.findViewById(R.id.tv_market_trade_time);
            marginView = itemView.findViewById(R.id.tv_opt_margin);
            nameView = itemView.findViewById(R.id.tv_opt_name);
            limitsLayout = itemView.findViewById(R.id.ll_market_trade_limits);
            priceDiffView = itemView.findViewById(R.id.tv_price_diff);

            // Both buttons wrap one white-tinted base drawable in a SelectionPulseDrawable, each
            // with its own rest and animation color.
            Drawable drawable = ImageUtils.tintDrawableResWithColorRes(itemView.getContext(), R.drawable.white_round_3dp, R.color.white);
            buyBackground.setBackground(new SelectionPulseDrawable(new Drawable[]{drawable}, itemView.getContext().getResources().getColor(R.color.trade_up), itemView.getContext().getResources().getColor(R.color.trade_up_anim)));
            sellBackground.setBackground(new SelectionPulseDrawable(new Drawable[]{drawable}, itemView.getContext().getResources().getColor(R.color.trade_down), itemView.getContext().getResources().getColor(R.color.trade_down_anim)));


        }

        @Override
        public void refresh(final TradeProduct optional) {

            try {
                titleView.setText(optional.getNameByCode(context));

                boolean isShowSellAnim;
                // The old texts are read before they are overwritten, so the comparison sees what
                // the row showed. If either price differs, both buttons pulse. A recycled holder
                // still holds another product's text, so its first bind usually pulses.
                String priceSell = sellingRateView.getText().toString();
                String priceBuy = buyingRateView.getText().toString();
                // 价格不变则不动画，变化则动画
                isShowSellAnim = !optional.getSell().equals(priceSell) || !optional.getBuy().equals(priceBuy);
                setPriceText(sellingRateView, optional.getSell(), optional);
                setPriceText(buyingRateView, optional.getBuy(), optional);

                // Only products with type id "6" show the full name, and only when it is
                // non-empty.
                if ("6".equals(optional.getTypeId())) {
                    /** 基金显示全称 */
                    if (StringUtils2.isNotEmpty(optional.getFullName())) {
                        nameView.setText(optional.getFullName());
                        nameView.setVisibility(View.VISIBLE);
                    } else {
                        nameView.setVisibility(View.GONE);
                    }
                } else {
                    nameView.setVisibility(View.GONE);
                }

                try {
                    double spreadCal = optional.getRate();

                    int color;

                    // A positive rate gets a "+" prefix and the gt color. Zero and negative rates
                    // both use the lt color with the mp text unchanged.
                    if (spreadCal > 0) {
                        color = context.getResources().getColor(R.color.color_opt_gt);
                        mpView.setText("+" + optional.getMp());

                    } else if (spreadCal < 0) {
                        color = context.getResources().getColor(R.color.color_opt_lt);
                        mpView.setText(optional.getMp());
                    } else {
                        color = context.getResources().getColor(R.color.color_opt_lt);
                        mpView.setText(optional.getMp());
                    }

                    mpView.setTextColor(color);
                    marginView.setTextColor(color);
                    marginView.setText(optional.showMarginText());

                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }

                //交易开始，结束时间
                if (StringUtils2.isNotEmpty(optional.getStartTime()) && StringUtils2.isNotEmpty(optional.getEndTime())) {
                    tradeTimeView.setVisibility(View.VISIBLE);
                    String formatEndTime = DateUtils.formatEndTime(context, optional.getEndTime(), true);
                    String formatStartTime = DateUtils.formatStartTime(context, optional.getStartTime());
                    String timeText = String.format(context.getResources().getString(R.string.s11_211), formatStartTime + "—" + formatEndTime);
                    tradeTimeView.setText(timeText);
                } else {
                    tradeTimeView.setVisibility(View.GONE);
                }

                // A closed product ("2") swaps the pulse backgrounds for static tinted drawables
                // and greys out its texts. This is why the open branch checks the background type
                // and rebuilds the pulse drawables when a closed row reopens or a closed holder is
                // reused.
                if ("2".equals(optional.getIsClosed())) {//休市
                    closedIcon.setVisibility(View.VISIBLE);
                    mpView.setTextColor(context.getResources().getColor(R.color.color_9096BB_or_84888E));
                    marginView.setTextColor(context.getResources().getColor(R.color.color_9096BB_or_84888E));
                    buyBackground.setBackground(ImageUtils.tintDrawableResWithColorRes(context, R.drawable.white_round_3dp, R.color.color_opt_gt_50));
                    sellBackground.setBackground(ImageUtils.tintDrawableResWithColorRes(context, R.drawable.white_round_3dp, R.color.color_opt_lt_50));
                    titleView.setTextColor(context.getResources().getColor(R.color.color_252C58_or_F2F4F7));
                    priceDiffView.setTextColor(context.getResources().getColor(R.color.color_80252C58_or_80F2F4F7));
                } else {
                    titleView.setTextColor(context.getResources().getColor(R.color.color_252C58_or_F2F4F7));
                    closedIcon.setVisibility(View.GONE);
                    priceDiffView.setTextColor(context.getResources().getColor(R.color.color_252C58_or_F2F4F7));
                    if (sellBackground.getBackground() instanceof SelectionPulseDrawable) {

                        // The 200 animation runs only when a price changed and the background is
                        // already a pulse drawable. Freshly rebuilt backgrounds do not animate on
                        // this refresh.
                        if (isShowSellAnim) {

                            ((SelectionPulseDrawable) sellBackground.getBackground()).startAnimation(200);

                            ((SelectionPulseDrawable) buyBackground.getBackground()).startAnimation(200);
                        }
                    } else {

                        Drawable drawable = ImageUtils.tintDrawableResWithColorRes(context, R.drawable.white_round_3dp, R.color.white);
                        buyBackground.setBackground(new SelectionPulseDrawable(new Drawable[]{drawable}, context.getResources().getColor(R.color.trade_up), context.getResources().getColor(R.color.trade_up_anim)));
                        sellBackground.setBackground(new SelectionPulseDrawable(new Drawable[]{drawable}, context.getResources().getColor(R.color.trade_down), context.getResources().getColor(R.color.trade_down_anim)));

                    }

                }

                // If the manager updated at or after clearTime, status 1 shows the badge, 2 hides
                // it, and any other value falls back to the product flag. Otherwise only the
                // product flag counts. Example: clearTime 1000 with a last update at 900 uses
                // isTradeStatus.
                if (TradeStatusManager.getInstance().getLastUpdateTime() >= clearTime) {
                    int statu = TradeStatusManager.getInstance().checkStatus(optional.getContract());
                    if (statu == 1) {
                        limitsLayout.setVisibility(View.VISIBLE);
                    } else if (statu == 2) {
                        limitsLayout.setVisibility(View.GONE);
                    } else {
                        if (!optional.isTradeStatus()) {
                            limitsLayout.setVisibility(View.GONE);
                        } else {
                            limitsLayout.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    if (!optional.isTradeStatus()) {
                        limitsLayout.setVisibility(View.GONE);
                    } else {
                        limitsLayout.setVisibility(View.VISIBLE);
                    }
                }

                priceDiffView.setText(getPriceDiffText(optional));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The tag is stored for the OptionalObservable.Subscriber contract; the adapter itself
         * never reads it.
         */
        @Override
        public int getSubscriberTag() {
            return subscriberTag;
        }

        @Override
        public void setSubscriberTag(int subscriberTag) {
            this.subscriberTag = subscriberTag;
        }
    }

    class TitleViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        TextView titleView;

        View divider;


        public TitleViewHolder(View view) {

            super(view);
            divider = view.findViewById(R.id.tv_market_top_view);
            titleView = view.findViewById(R.id.tv_market_title);
        }
    }

    class FooterViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        public FooterViewHolder(View view) {

            super(view);

        }
    }

    /**
     * A closed product goes to onClosedClick. Otherwise the same status rules as the trade-limit
     * badge apply. Wherever the badge would show, the risk dialog opens with BuyRiskListener, and
     * onBuyClick is never reached for that tap.
     */
    private void onBuyClick(TradeProduct optional, View view) {

        if ("2".equals(optional.getIsClosed())) {
            if (listener != null) {
                listener.onClosedClick(optional);
            }
        } else {
            boolean doTipJudgeShow = false;
            if (TradeStatusManager.getInstance().getLastUpdateTime() >= clearTime) {
                int statuBuy = TradeStatusManager.getInstance().checkStatus(optional.getContract());
                if (statuBuy == 1) {
                    doTipJudgeShow = true;
                } else if (statuBuy == 2) {
                    doTipJudgeShow = false;
                } else if (optional.isTradeStatus()) {
                    doTipJudgeShow = true;
                }
            } else {
                if (optional.isTradeStatus()) {
                    doTipJudgeShow = true;
                }
            }

            if (doTipJudgeShow) {
                AnalyticsUtils.logEvent2(view.getContext(),"trade_list_risk_prompt_pop_show");
                DialogHelper.showStyledCenteredDialog(view.getContext(), 2, 0, view.getContext().getResources().getString(R.string.s5_359), view.getContext().getResources().getString(R.string.s5_360), view.getContext().getResources().getString(R.string.s1_55), false, new BuyRiskListener(this));
                return;
            }

            if (listener != null) {
                listener.onBuyClick(optional);
            }
        }
    }

    /**
     * Mirrors onBuyClick for the sell side, using SellRiskListener and forwarding to onSellClick
     * only when no risk dialog is shown.
     */
    private void onSellClick(TradeProduct optional, View view) {

        if ("2".equals(optional.getIsClosed())) {
            if (listener != null) {
                listener.onClosedClick(optional);
            }
        } else {
            boolean doTipJudgeShow = false;
            if (TradeStatusManager.getInstance().getLastUpdateTime() >= clearTime) {
                int statuSell = TradeStatusManager.getInstance().checkStatus(optional.getContract());
                if (statuSell == 1) {
                    doTipJudgeShow = true;
                } else if (statuSell == 2) {
                    doTipJudgeShow = false;
                } else if (optional.isTradeStatus()) {
                    doTipJudgeShow = true;
                }
            } else {
                if (optional.isTradeStatus()) {
                    doTipJudgeShow = true;
                }
            }

            if (doTipJudgeShow) {
                AnalyticsUtils.logEvent2(view.getContext(),"trade_list_risk_prompt_pop_show");
                DialogHelper.showStyledCenteredDialog(view.getContext(), 2, 0, view.getContext().getResources().getString(R.string.s5_359), view.getContext().getResources().getString(R.string.s5_360), view.getContext().getResources().getString(R.string.s1_55), false, new SellRiskListener(this));

                return;
            }

            if (listener != null) {
                listener.onSellClick(optional);
            }
        }
    }

    /**
     * A tap on the whole row goes to onClosedClick, the same callback as a tap on a closed market.
     */
    private void onItemClick(TradeProduct optional, View view) {

        if (listener != null) {
            listener.onClosedClick(optional);
        }

    }

    /**
     * A tap on the product area also goes to onClosedClick.
     */
    private void onDetailClick(TradeProduct optional, View view) {

        if (listener != null) {
            listener.onClosedClick(optional);

        }

    }

    @Override
    public int getContentItemCount() {
        return products.size();
    }

    /**
     * Does nothing if the view or the price is null.
     */
    private void setPriceText(TextView priceTextView, String currentPrice, TradeProduct optional) {
        if (priceTextView == null || currentPrice == null) {
            return;
        }

        int diffLength = getDiffPoints(optional);
        if (diffLength > 0) {
            //根据当前显示的价格，反算出从哪个index开始

            int commonLenght = currentPrice.length() - diffLength;

            String textCommon = currentPrice.substring(0, commonLenght);

            String textSmall = currentPrice.substring(commonLenght);

            //小字号按原字号的0.75倍计算
            int smallSize = (int) (priceTextView.getTextSize() * 0.75);

            SpannableUtils.with(priceTextView)
                    .append(textCommon)
                    .append(textSmall)
                    .setFontSize(smallSize)
                    .create();
        } else {
            priceTextView.setText(currentPrice);

        }


    }


    /**
     * Returns the live list, not a copy; changes made through it skip notifyDataSetChanged and the
     * observables.
     */
    public List<TradeProduct> getItems() {
        return products;
    }

    /**
     * A null items list is ignored entirely. isClear is unboxed, so it must not be null. Without a
     * clear, items are appended. An empty list still notifies and updates the empty view, so
     * setData(empty, true) resets the list.
     */
    public void setData(List<TradeProduct> items, Boolean isClear) {
        if (items == null) {
            return;
        }

        if (isClear) {

            // The timestamp is taken before the lists are emptied, so any status update that
            // follows counts again.
            clearTime = System.currentTimeMillis();

            products.clear();

            observables.clear();
            observableMap.clear();
        }

        if (items.size() != 0) {

            products.addAll(items);
            // Each product gets its own observable, appended in the same order as products and
            // also registered under its key.
            for (TradeProduct optional : items) {
                OptionalObservable<TradeProduct> tradeProductOptionalObservable = new OptionalObservable<>();
                tradeProductOptionalObservable.set(optional);
                observables.add(tradeProductOptionalObservable);
                observableMap.put(optional.getHotObservableKey(), tradeProductOptionalObservable);
            }
        }

        // If observeDataChanges was called, this notification also reaches the
        // DataChangedListener.
        notifyDataSetChanged();
        if (emptyView != null) {

            if (ListUtils.isNotEmpty(products)) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }


    public void setDataChangedListener(DataChangedListener onDataLoadedListener) {

        this.dataChangedListener = onDataLoadedListener;
    }

    public void setItemActionListener(ItemActionListener ocl) {
        this.listener = ocl;
    }

    /**
     * Returns null when no product has this key, or after a clear.
     */
    public OptionalObservable<TradeProduct> getObservable(String key) {
        return observableMap.get(key);
    }

    /**
     * Returns the live list that onBindViewHolder indexes in parallel with products.
     */
    public List<OptionalObservable> getObservables() {
        return observables;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * Only footer holders created after this call use the new height.
     */
    public void setFooterHeight(int footerHeight) {
        this.footerHeight = footerHeight;
    }


}
