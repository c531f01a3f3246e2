/*
 * Lists tradable products, with section-title rows, in a RecyclerView and keeps one observable per
 * product so that updated products can be pushed into bound rows. appendProducts fills two
 * parallel lists, products and observables, at matching indexes, plus a map from each product's
 * hot key to its observable, which getObservable exposes to callers. Binding maps an adapter
 * position to a list index. It then either draws a title row for item type 100, or registers a
 * product row with its observable and paints it from the observable's current value. Row taps go
 * to OnProductActionListener as add or remove requests.
 */
package com.brilaria.xtrendlite.moudle.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.entity.OptionalObservable;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.DrawableUtils;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductSelectAdapter extends BaseRecyclerAdapter {
    private static final String TAG = "h0";
    private Context context;
    private List<TradeProduct> products = new ArrayList<>();
    private List<OptionalObservable> observables = new ArrayList<>();
    /**
     * Keyed by getHotObservableKey; when two products share a key, the later one replaces the
     * earlier here while both stay in observables, so getObservable reaches only the later one.
     */
    private HashMap<String, OptionalObservable<TradeProduct>> observableMap = new HashMap<>();
    private boolean firstLoad = true;
    public OnProductActionListener listener;

    /**
     * Empties all three collections together so their indexes and keys stay in step, then redraws
     * the list.
     */
    public void clear() {
        products.clear();
        observables.clear();
        observableMap.clear();
        notifyDataSetChanged();
    }

    public interface OnProductActionListener {
        void onAddRequested(TradeProduct product);

        void onRemoveRequested(TradeProduct product);
    }

    @Override
    public int getItemViewType(int position) {
        // Only positions the base adapter reports as type 1 take the product's own item type,
        // which onCreateHolder turns into a title row for 100 and a product row otherwise; other
        // types pass through unchanged.
        int viewType = super.getItemViewType(position);
        if (viewType == 1) {
            int adjustPos = convert(position);
            return products.get(adjustPos).getItemType();
        } else {
            return viewType;
        }
    }

    /**
     * Indexes products directly, so callers pass a list index rather than an adapter position; an
     * index at or past the end gives null.
     */
    @Override
    public TradeProduct getItem(int pos) {
        if (products != null && pos < products.size()) {
            return products.get(pos);
        }
        return null;
    }

    public ProductSelectAdapter(Context context) {
        this.context = context;
    }

    public void appendProducts(List<TradeProduct> products, Boolean isClear) {
        // A null or empty list returns before any clearing, so passing isClear true with no
        // products keeps the old rows.
        if (products == null || products.isEmpty()) {
            return;
        }
        if (isClear) {
            this.products.clear();
            observables.clear();
            observableMap.clear();
        }
        this.products.addAll(products);

        // Each product gets its own observable, added in the same order as products, so
        // observables.get(i) wraps products.get(i).
        for (TradeProduct product : products) {
            OptionalObservable<TradeProduct> observable = new OptionalObservable<TradeProduct>();
            observable.set(product);

            observables.add(observable);
            observableMap.put(product.getHotObservableKey(), observable);
        }

        firstLoad = false;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Content positions are mapped to list indexes by convert before either list is read;
        // header and bottom positions are not bound here.
        if (!isHeaderView(position) && !isBottomView(position)) {
            int adjustPos = convert(position);
            if (viewHolder instanceof TitleViewHolder) {
                TradeProduct product = products.get(adjustPos);
                TitleViewHolder holder = (TitleViewHolder) viewHolder;
                holder.titleView.setText(product.getItemTypeName());
                // Only the title at list index 0 hides its top view; for example a title at index
                // 0 hides it and one at index 5 shows it.
                if (adjustPos == 0) {
                    holder.topView.setVisibility(View.GONE);
                } else {
                    holder.topView.setVisibility(View.VISIBLE);
                }
            } else if (viewHolder instanceof ProductViewHolder) {
                ProductViewHolder holder = (ProductViewHolder) viewHolder;
                // The row reads its product through the observable rather than from products, so
                // it shows whatever value was last set on it, for example through getObservable.
                OptionalObservable observable = observables.get(adjustPos);
                final TradeProduct product = (TradeProduct) observable.get();
                holder.multiplier = product.multiply;
                // Registers the holder with the row's observable, then paints it once from the
                // current value.
                observable.register(holder);
                holder.refresh((TradeProduct) observable.get());

                // The whole row and the market area both ask to add; the optional icon always asks
                // to remove, whichever image it shows.
                holder.itemView.setOnClickListener(v -> onItemClick(product, v));
                holder.marketLayout.setOnClickListener(v -> onAddClick(product, v));
                holder.optionalIcon.setOnClickListener(v -> onRemoveClick(product, v));
                // Inside WebActivity the icon is an arrow; elsewhere it is an add icon when
                // getIsOptional is 0 and a remove icon otherwise, all tinted with the same color
                // resource.
                if (context instanceof WebActivity) {
                    holder.optionalIcon.setImageDrawable(DrawableUtils.tintDrawableResWithColorRes(holder.optionalIcon.getContext(), R.drawable.icon_arrow_right, com.netease.nim.uikit.R.color.color_252C58_or_9498A3));
                } else {
                    if (product.getIsOptional() == 0) {
                        holder.optionalIcon.setImageDrawable(DrawableUtils.tintDrawableResWithColorRes(holder.optionalIcon.getContext(), R.drawable.icon_optional_add, com.netease.nim.uikit.R.color.color_252C58_or_9498A3));
                    } else {
                        holder.optionalIcon.setImageDrawable(DrawableUtils.tintDrawableResWithColorRes(holder.optionalIcon.getContext(), R.drawable.icon_optional_remove, com.netease.nim.uikit.R.color.color_252C58_or_9498A3));
                    }
                }

            }
        }
    }

    private void onItemClick(TradeProduct product, View v) {
        if (listener != null) {
            listener.onAddRequested(product);
        }
    }

    private void onAddClick(TradeProduct product, View v) {
        if (listener != null) {
            listener.onAddRequested(product);
        }
    }

    private void onRemoveClick(TradeProduct product, View v) {
        if (listener != null) {
            listener.onRemoveRequested(product);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // 100 is the title type passed through from getItemViewType; any other value gets a
        // product row.
        if (viewType == 100) {
            TitleViewHolder viewHolder = new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.product_select_list_title_item, parent, false));
            return viewHolder;
        } else {
            return new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.product_select_item, parent, false));
        }
    }

    @Override
    public int getContentItemCount() {
        return products.size();
    }

    public List<TradeProduct> getItems() {
        return products;
    }

    public void setListener(OnProductActionListener listener) {
        this.listener = listener;
    }

    class ProductViewHolder extends BaseViewHolder implements OptionalObservable.Subscriber<TradeProduct> {
        private TextView nameView;
        private TextView buyingRateView;
        private TextView sellingRateView;
        private TextView mpView;
        private RelativeLayout marketLayout;
        private TextView optionalNameView;
        private TextView marginView;
        private ImageView optionalIcon;
        double multiplier;

        /**
         * Kept for OptionalObservable through getSubscriberTag and setSubscriberTag; nothing else
         * in this adapter reads it.
         */
        int subscriberTag;

        public ProductViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(com.facebook.R.id.title);
            buyingRateView = itemView.findViewById(R.id.buying_rate);
            sellingRateView = itemView.findViewById(R.id.selling_rate);
            mpView = itemView.findViewById(R.id.tv_opt_mp);
            marketLayout = itemView.findViewById(R.id.rl_market_product);
            marginView = itemView.findViewById(R.id.tv_opt_margin);
            optionalNameView = itemView.findViewById(R.id.tv_opt_name);
            optionalIcon = itemView.findViewById(R.id.iv_option_add_or_remove);
        }

        @Override
        public void refresh(TradeProduct optional) {
            try {
                nameView.setText(optional.getNameByCode(context));
                if ("6".equals(optional.getTypeId())) {
                    if (StringUtils2.isNotEmpty(optional.getFullName())) {
                        optionalNameView.setText(optional.getFullName());
                        optionalNameView.setVisibility(View.VISIBLE);
                    } else {
                        optionalNameView.setVisibility(View.GONE);
                    }
                } else {
                    optionalNameView.setVisibility(View.GONE);
                }

                try {
                    int color = 0;
                    String mp = optional.getMp();
                    // A minus sign anywhere in mp selects color_opt_lt and shows mp as it is;
                    // otherwise color_opt_gt is used and "+" is prefixed, so "-1.2" stays "-1.2"
                    // and "1.2" becomes "+1.2", with the margin text taking the same color.
                    if (mp != null && mp.contains("-")) {
                        color = context.getResources().getColor(R.color.color_opt_lt);
                        mpView.setText(optional.getMp());
                    } else {
                        color = context.getResources().getColor(R.color.color_opt_gt);
                        mpView.setText("+" + optional.getMp());
                    }
                    mpView.setTextColor(color);
                    marginView.setTextColor(color);

                    marginView.setText(optional.showMarginText());
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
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
        public void setSubscriberTag(int subscriberTag) {
            this.subscriberTag = subscriberTag;
        }
    }

    class TitleViewHolder extends BaseViewHolder {
        private TextView titleView;
        private View topView;


        public TitleViewHolder(View v) {
            super(v);
            topView = v.findViewById(R.id.tv_market_top_view);
            titleView = v.findViewById(R.id.tv_market_title);

        }
    }

    /**
     * Returns null for a key that was never appended, or that was dropped by clear or by a
     * clearing append.
     */
    public OptionalObservable<TradeProduct> getObservable(String key){
        return observableMap.get(key);
    }
}
