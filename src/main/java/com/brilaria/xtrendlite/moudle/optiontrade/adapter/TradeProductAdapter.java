/*
 * Shows tradable products as rows with icon, name, open-order count, sell price, change values and
 * a closed-status badge, in either a home quick-trade look or an option-trade look. Each product
 * has an OptionalObservable in a map keyed by code tag plus contract. Binding registers the row's
 * holder with that observable, and the holder redraws the price fields through refresh. setItems
 * rebuilds the list and the map together. getObservable lets other code reach a product's
 * observable by the same key.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.entity.OptionalObservable;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionTradeGuide;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradeProductAdapter extends BaseRecyclerAdapter {

    /**
     * The list passed to the constructor is used directly, not copied. setItems clears and refills
     * that same list.
     */
    List<TradeProduct> products;

    Context context;

    /**
     * Keys are getCodeTag() + getContract() joined with no separator. Entries are added in
     * setItems, or at bind time for a row that has none yet.
     */
    Map<String, OptionalObservable<TradeProduct>> observables = new HashMap<>();
    /**
     * Chosen at construction. It selects the row layout, the way the order count is shown and
     * every colour pair in the helpers below.
     */
    boolean homeQuick = false;

    public TradeProductAdapter(Context context, List<TradeProduct> products) {
        this.context = context;
        this.products = products;
    }

    public TradeProductAdapter(Context context, List<TradeProduct> products, boolean isHomeQuick) {
        this.context = context;
        this.products = products;
        this.homeQuick = isHomeQuick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
        if (homeQuick) {
            return new ProductHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_quick_trade_child_product, viewGroup, false));
        } else {
            return new ProductHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_option_trade_child_product, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ProductHolder) {
            final ProductHolder holder = (ProductHolder) viewHolder;
            TradeProduct product = products.get(position);
            // The product's observable is created here if setItems has not made one, e.g. for
            // the constructor list. The holder is registered as the subscriber for this product.
            OptionalObservable<TradeProduct> observable = observables.get(product.getCodeTag() + product.getContract());
            if (observable == null) {
                observable = new OptionalObservable<>();
                observable.set(product);
                observables.put(product.getCodeTag() + product.getContract(), observable);
            }
            // refresh sets the status badge, the price colours and the change texts. The lines
            // below set several of them again from the same product.
            observable.register(holder);
            holder.refresh(product);
            Glide.with(context).load(products.get(position).getIcon()).into(holder.icon);
            // In the home look a count above zero goes into the hold badge. In the option look the
            // badge is hidden and the count is added to the name, so "Gold" with 3 orders reads
            // "Gold(3)".
            if (homeQuick) {
                holder.name.setText(product.getName());
                if (product.getOrderCount() > 0) {
                    holder.hold.setVisibility(View.VISIBLE);
                    holder.hold.setText("" + product.getOrderCount());
                } else {
                    holder.hold.setVisibility(View.GONE);
                }
            } else {
                holder.hold.setVisibility(View.GONE);
                if (product.getOrderCount() > 0) {
                    holder.name.setText(product.getName() + "(" + product.getOrderCount() + ")");
                } else {
                    holder.name.setText(product.getName());
                }
            }
            // Only "2" shows the status badge. "1" and any other value hide it.
            if ("1".equals(products.get(position).getIsClosed())) {
                holder.status.setVisibility(View.GONE);
            } else if ("2".equals(products.get(position).getIsClosed())) {
                holder.status.setVisibility(View.VISIBLE);
            } else {
                holder.status.setVisibility(View.GONE);
            }
            // A margin that isNumericOrScientific rejects changes no colours and sets no change
            // texts, so a recycled row keeps those from its last bind.
            if (DecimalUtils.isNumericOrScientific(product.getMargin())) {
                if (DecimalUtils.parseNumericOrZero(product.getMargin()) >= 0) {
                    holder.price.setTextColor(context.getResources().getColor(profitColor()));
                    holder.percentage.setTextColor(context.getResources().getColor(profitColor()));
                    holder.range.setTextColor(context.getResources().getColor(profitColor()));
                    holder.percentage.setText("+" + product.getMp());
                    holder.range.setText("+" + product.getMargin());
                } else {
                    holder.price.setTextColor(context.getResources().getColor(lossColor()));
                    holder.percentage.setTextColor(context.getResources().getColor(lossColor()));
                    holder.range.setTextColor(context.getResources().getColor(lossColor()));
                    holder.percentage.setText(product.getMp());
                    holder.range.setText(product.getMargin());
                }
            }
            holder.price.setText(product.getSell());
            if (homeQuick) {
                holder.name.setTextColor(context.getResources().getColor(R.color.color_252C58_or_D7DADF));
            } else {
                holder.name.setTextColor(context.getResources().getColor(com.landaria.echatsdk.R.color.white));
            }
            // This runs after the normal colouring so it can override it. When the product has
            // status "2" while OptionTradeGuide.currentStep is 2, the option look dims the name
            // and the price fields take the 40 colour variants.
            if ("2".equals(products.get(position).getIsClosed()) && OptionTradeGuide.currentStep == 2) {
                if (homeQuick) {
                    holder.name.setTextColor(context.getResources().getColor(R.color.color_252C58_or_D7DADF));
                } else {
                    holder.name.setTextColor(context.getResources().getColor(R.color.white_40));
                }
                if (DecimalUtils.isNumericOrScientific(product.getMargin())) {
                    if (DecimalUtils.parseNumericOrZero(product.getMargin()) >= 0) {
                        holder.price.setTextColor(context.getResources().getColor(profitDimColor()));
                        holder.percentage.setTextColor(context.getResources().getColor(profitDimColor()));
                        holder.range.setTextColor(context.getResources().getColor(profitDimColor()));
                    } else {
                        holder.price.setTextColor(context.getResources().getColor(disabledProfitColor()));
                        holder.percentage.setTextColor(context.getResources().getColor(disabledProfitColor()));
                        holder.range.setTextColor(context.getResources().getColor(disabledProfitColor()));
                    }
                }
            }
        }
    }

    @Override
    public int getContentItemCount() {
        return products.size();
    }


    /**
     * Returns early on a null or empty list and keeps the current rows and observables. Otherwise
     * it replaces both and notifies. Holders registered with the old observables are not reached
     * through the map afterwards.
     */
    public void setItems(List<TradeProduct> items) {
        try {
            if (items == null || items.size() == 0) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        products.clear();
        observables.clear();
        for (int i = 0; i < items.size(); i++) {
            products.add(items.get(i));
            OptionalObservable<TradeProduct> observable = new OptionalObservable<>();
            TradeProduct optional = items.get(i);
            observable.set(optional);
            // If two products share the same tag and contract, the later one's observable replaces
            // the earlier one in the map.
            observables.put(optional.getCodeTag() + optional.getContract(), observable);
        }
        notifyDataSetChanged();
    }

    /**
     * The id must be built as in the map, code tag then contract with no separator, for example
     * "FX" and "EURUSD" give "FXEURUSD". An unknown id returns null.
     */
    public OptionalObservable<TradeProduct> getObservable(String id) {
        return observables.get(id);
    }

    @Override
    public TradeProduct getItem(int position) {
        // Returns null for a position at or past the end instead of throwing. A negative position
        // still reaches products.get.
        return (products == null || position >= products.size()) ? null : products.get(position);
    }

    /**
     * Each helper returns a colour resource id, not a colour, so callers still resolve it through
     * getResources.
     */
    private int profitColor() {
        return homeQuick ? R.color.color_00CB6F : R.color.color_00be7c;
    }

    private int profitDimColor() {
        return homeQuick ? R.color.color_00CB6F_40 : R.color.color_00be7c_40;
    }

    private int lossColor() {
        return homeQuick ? R.color.color_F42855 : R.color.color_FF4063;
    }

    private int disabledProfitColor() {
        return homeQuick ? R.color.color_F42855_40 : R.color.color_FF4063_40;

    }

    private class ProductHolder extends RecyclerView.ViewHolder implements OptionalObservable.Subscriber<TradeProduct> {

        private ImageView icon;
        private TextView name;
        private TextView price;
        private TextView percentage;
        private TextView range;
        private TextView status;
        /**
         * Tag value stored for OptionalObservable through the Subscriber getter and setter below.
         * This class never reads it itself.
         */
        private int subscriberTag;
        private TextView hold;

        public ProductHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.tv_name);
            price = itemView.findViewById(R.id.tv_price);
            percentage = itemView.findViewById(R.id.tv_percentage);
            range = itemView.findViewById(R.id.tv_range);
            status = itemView.findViewById(R.id.tv_status);
            hold = itemView.findViewById(R.id.tv_hold);
        }


        @Override
        public void refresh(TradeProduct optional) {
            try {
                if ("2".equals(optional.getIsClosed())) {
                    status.setVisibility(View.VISIBLE);
                } else if ("1".equals(optional.getIsClosed())) {
                    status.setVisibility(View.GONE);
                } else {
                    status.setVisibility(View.GONE);
                }
                if (DecimalUtils.isNumericOrScientific(optional.getMargin())) {
                    if (DecimalUtils.parseNumericOrZero(optional.getMargin()) >= 0) {
                        price.setTextColor(context.getResources().getColor(profitColor()));
                        percentage.setTextColor(context.getResources().getColor(profitColor()));
                        range.setTextColor(context.getResources().getColor(profitColor()));
                        percentage.setText("+" + optional.getMp());
                        range.setText("+" + optional.getMargin());
                    } else {
                        price.setTextColor(context.getResources().getColor(lossColor()));
                        percentage.setTextColor(context.getResources().getColor(lossColor()));
                        range.setTextColor(context.getResources().getColor(lossColor()));
                        percentage.setText(optional.getMp());
                        range.setText(optional.getMargin());
                    }
                }
                this.price.setText(optional.getSell());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getSubscriberTag() {
            return subscriberTag;
        }

        @Override
        public void setSubscriberTag(int tag) {
            this.subscriberTag = tag;
        }
    }
}
