/*
 * Shows a fixed run of hot search topics, each row with the topic name and a sell price with a
 * change figure, colored by the sign of the margin. setItems copies a new topic list into the
 * adapter and wraps each topic in an OptionalObservable, kept both in position order and in a map
 * keyed by BakSourceConfig.KEY_PREFIX, "|" and the topic code. Binding registers the row's holder
 * with its observable, so later pushes to that observable reach refresh and redraw only the price
 * text. Tapping a row either returns the code to the calling screen or opens the product page and
 * records the click.
 */
package com.brilaria.xtrendlite.moudle.product.adapter;

import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.entity.OptionalObservable;
import com.brilaria.xtrendlite.moudle.baksource.BakSourceConfig;
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity;
import com.brilaria.xtrendlite.moudle.product.activity.ProductSearchAct;
import com.brilaria.xtrendlite.moudle.product.entity.SearchDefaultTopics;
import com.brilaria.xtrendlite.moudle.product.util.SearchHistory;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.click.DebouncedClickListener;

public class HotProductAdapter extends BaseRecyclerAdapter {

    /**
     * One observable per topic, index-aligned with hotProducts after setItems; a row is bound only
     * while an entry exists here at its position.
     */
    List<OptionalObservable> observables = new ArrayList<>();
    /**
     * Holds the same observables as observables, looked up by getObservable with keys built as
     * KEY_PREFIX + "|" + code.
     */
    Map<String, OptionalObservable<SearchDefaultTopics>> observableMap = new HashMap<>();
    ProductSearchAct context;
    /**
     * The constructor stores the caller's list object itself, so when setItems clears and refills
     * it, the caller's list changes too.
     */
    List<SearchDefaultTopics> hotProducts;

    public HotProductAdapter(ProductSearchAct context, List<SearchDefaultTopics> fenLeiProduct) {
        this.context = context;
        this.hotProducts = fenLeiProduct;
    }


    @Override
    public int getContentItemCount() {
        // Always five rows, whatever the list size; positions with no observable are skipped in
        // onBindViewHolder and keep their inflated or recycled content.
        return 5;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HotProductViewHolder) {

            HotProductViewHolder hotProductViewHolder = (HotProductViewHolder) holder;

            // Before the first non-empty setItems, nothing is bound.
            if (observables.size() == 0) return;

            if (ListUtils.isValidIndex(observables, position)) {
                OptionalObservable observable = observables.get(position);
                final SearchDefaultTopics item = (SearchDefaultTopics) observable.get();
                // Registering the holder lets later set calls on this observable update the row
                // through refresh without a full rebind.
                observable.register(hotProductViewHolder);
                hotProductViewHolder.tvProductName.setText(item.getName());
                // A margin that is not numeric leaves the profit text and color as they were. Zero
                // counts as a gain: margin "0", sell "1.25" and mp "3" show "1.25(+3)" in
                // color_00be7c. A negative margin drops the plus sign and uses color_FF4063,
                // showing mp's text unchanged.
                if (DecimalUtils.isNumericOrScientific(item.getMargin())) {
                    if (DecimalUtils.parseNumericOrZero(item.getMargin()) >= 0) {
                        hotProductViewHolder.tvProfitLoss.setTextColor(context.getResources().getColor(R.color.color_00be7c));
                        hotProductViewHolder.tvProfitLoss.setText(item.getSell() + "(+" + item.getMp() + ")");
                    } else {
                        hotProductViewHolder.tvProfitLoss.setTextColor(context.getResources().getColor(R.color.color_FF4063));
                        hotProductViewHolder.tvProfitLoss.setText(item.getSell() + "(" + item.getMp() + ")");
                    }
                }

                hotProductViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View view) {
                        // When context.fromNoviceWeb is set, the tapped code goes back as the
                        // "searchResult" extra with result code 201 and the search screen closes.
                        // Otherwise the product page opens, the code is saved to the user's search
                        // history and the topic name is posted silently as a click record.
                        if (context.fromNoviceWeb) {
                            Intent intent = new Intent();
                            intent.putExtra("searchResult", item.getCode());
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.removeFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            }
                            context.setResult(201, intent);
                            context.finish();
                        } else {
                            //品种详情页面
                            ProductActivity.start(context, item.getCode());
                            SearchHistory.saveSearchHistory(context, item.getCode(), context.userId);
                            HashMap<String, String> params = new HashMap<>();
                            params.put("topic", item.getName());
                            HttpClient.postSilently("/group/post/save/click/record", params);
                        }
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_hot_product, null);
        return new HotProductViewHolder(view);
    }


    /**
     * A null or empty list keeps the current topics and observables. Otherwise the topic list and
     * both observable collections are rebuilt, and earlier observables can no longer be reached
     * through getObservable. No notify call is made here, so rows change only when the adapter is
     * next refreshed.
     */
    public void setItems(List<SearchDefaultTopics> hotProductList) {
        if (hotProductList != null) {
            try {
                if (hotProductList.size() == 0) return;
            } catch (Exception e) {
                e.printStackTrace();
            }
            hotProducts.clear();
            hotProducts.addAll(hotProductList);
            observables.clear();
            observableMap.clear();

            for (int i = 0; i < hotProductList.size(); i++) {
                OptionalObservable observable = new OptionalObservable();
                SearchDefaultTopics item = hotProductList.get(i);
                observable.set(item);
                observables.add(observable);
                observableMap.put(BakSourceConfig.KEY_PREFIX + "|" + item.getCode(), observable);
            }
        }

    }

    @Override
    public SearchDefaultTopics getItem(int position) {
        return hotProducts.get(position);
    }

    public OptionalObservable<SearchDefaultTopics> getObservable(String tag) {
        return observableMap.get(tag);
    }

    /**
     * Row holder that also acts as the observable's subscriber; refresh repeats the margin
     * coloring of onBindViewHolder but leaves the name and click handler alone.
     */
    class HotProductViewHolder extends RecyclerView.ViewHolder implements OptionalObservable.Subscriber<SearchDefaultTopics> {

        private TextView tvProductName;
        private TextView tvProfitLoss;
        /**
         * Set and read by OptionalObservable through the Subscriber interface; the holder only
         * stores it.
         */
        private int subscriberTag;

        public HotProductViewHolder(@NonNull View itemView) {
            super(itemView);
            tvProductName = itemView.findViewById(R.id.tv_product_name);
            tvProfitLoss = itemView.findViewById(R.id.tv_profitLoss);
        }

        @Override
        public void refresh(SearchDefaultTopics optional) {
            // Any exception, such as one from a null topic, is printed and the row keeps its
            // previous text.
            try {
                if (DecimalUtils.isNumericOrScientific(optional.getMargin())) {
                    if (DecimalUtils.parseNumericOrZero(optional.getMargin()) >= 0) {
                        tvProfitLoss.setTextColor(context.getResources().getColor(R.color.color_00be7c));
                        tvProfitLoss.setText(optional.getSell() + "(+" + optional.getMp() + ")");
                    } else {
                        tvProfitLoss.setTextColor(context.getResources().getColor(R.color.color_FF4063));
                        tvProfitLoss.setText(optional.getSell() + "(" + optional.getMp() + ")");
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
        public void setSubscriberTag(int subscriberTag) {
            this.subscriberTag = subscriberTag;
        }
    }
}
