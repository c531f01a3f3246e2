/*
 * Shows a popup list of tradable products, each with a count of the orders on its contract, and
 * subscribes their codes on the market socket. onCreateView registers with EventBus and builds the
 * views through initView and setupViews. onViewCreated then adds a lifecycle observer that
 * forwards quote events to onPriceEvent, which copies buy, sell, margin and mp into the adapter's
 * observables. Tapping a product posts ProductSelectEvent and removes the fragment, and tapping
 * the backdrop also removes it. RefreshProductOrderNumEvent and refreshProducts recount orders
 * against the lists from OptionTradeManager.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.entity.OptionalObservable;
import com.brilaria.xtrendlite.moudle.optiontrade.OptionTradeManager;
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct;
import com.brilaria.xtrendlite.moudle.optiontrade.adapter.TradeProductAdapter;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.event.ProductSelectEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.event.RefreshProductOrderNumEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionTradeGuide;
import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent;
import com.brilaria.xtrendlite.netty.obs.WsOptionalLifecycleObserver;
import com.brilaria.xtrendlite.netty.response.NettyResponse;
import com.brilaria.xtrendlite.netty.util.OptionalQuoteCache;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketUtil;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;

import app.click.DebouncedClickListener;
import app.prefs.LogUtil2;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 品种列表
 */
public class OptionTradeProductFrag extends BaseFragment {

    private View productListLayout;
    private RecyclerView recyclerView;
    private TradeProductAdapter adapter;
    private LinearLayoutManager layoutManager;
    Activity activity;
    /**
     * Starts empty and is replaced by the manager's product list only when the host is
     * OptionTradeMainAct or when refreshProducts runs. The order counts set below are written onto
     * the TradeProduct objects that list returns.
     */
    List<TradeProduct> productList = new ArrayList<>();
    private int displayMode = 1;

    private View allContainer;

    private void initView(View view) {
        activity = getActivity();
        allContainer = view.findViewById(R.id.rl_all);
        productListLayout = view.findViewById(R.id.ll_product_list);
        recyclerView = view.findViewById(R.id.recycler_view_product);
        layoutManager = new LinearLayoutManager(activity);
        // setupViews uses activity, allContainer, productListLayout, recyclerView and
        // layoutManager, so it must run after the lookups above.
        setupViews();
        // When the guide is at step 1, shows guide step 2 over the product list; productListLayout
        // must already be found.
        if (OptionTradeGuide.currentStep == 1) {
            OptionTradeGuide.showGuideStep2((BaseActivity) activity, (ViewGroup) activity.findViewById(R.id.rel_optiontrade_guide), productListLayout);
        }
    }

    public static OptionTradeProductFrag newInstance(Bundle args) {
        OptionTradeProductFrag f = new OptionTradeProductFrag();
        f.setArguments(args);
        return f;
    }

    private void setupViews() {
        // The container gets a half-transparent black backdrop, and inside OptionTradeMainAct a
        // tap on it dismisses the list.
        allContainer.setBackgroundColor(activity.getResources().getColor(R.color.halfBlackTransparent));
        // Loading the data, subscribing the codes and the backdrop dismiss all happen only inside
        // OptionTradeMainAct. With any other host, productList stays empty and the adapter shows
        // nothing.
        if (activity instanceof OptionTradeMainAct){
            productList = OptionTradeManager.getInstance().getProductList();
            if(ListUtils.isNotEmpty(productList)){
                // With no orders at all the counting is skipped, so products keep whatever
                // orderCount they already had instead of being reset to 0.
                if(ListUtils.isNotEmpty(OptionTradeManager.getInstance().getAllOrders())){
                    for (TradeProduct tradeProduct: productList){
                        int orderCount = 0;
                        // Counts the orders whose contract equals the product's. For example, with
                        // three orders of which two are on a product's contract, that product gets
                        // 2. The product's contract must be non-null, or equals throws. The cost
                        // grows with products times orders.
                        for (OptionTradeOrder order: OptionTradeManager.getInstance().getAllOrders()){
                            if (tradeProduct.getContract().equals(order.getContract())){
                                orderCount ++;
                            }
                        }
                        LogUtil2.logError(TAG, "productList frag: product:" + tradeProduct.getContract());
                        tradeProduct.setOrderCount(orderCount);
                    }
                }
            }

            // Subscribes the products' codes on the market socket; the quote pushes that follow
            // are handled in onPriceEvent.
            MarketSocketManager.obtainInstance(activity)
                    .subscribeCodes(MarketSocketUtil.buildTradeProductCodes(productList));

            //点击空白处，关闭当前页面
            allContainer.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(android.view.View v) {
                    // Clears the guide overlay first, then removes the fragment with
                    // commitAllowingStateLoss, so the dismissal does not throw after the activity
                    // state is saved.
                    OptionTradeGuide.clearGuide((ViewGroup) activity.findViewById(R.id.rel_optiontrade_guide));
                    ((OptionTradeMainAct) activity).getSupportFragmentManager().beginTransaction().remove(OptionTradeProductFrag.this).commitAllowingStateLoss();
                }
            });

        }
        // The adapter starts with an empty list and is filled by setItems once the layout manager
        // is attached.
        adapter = new TradeProductAdapter(activity, new ArrayList());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setItems(productList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, android.view.View view, int position) {

                //一些Product流程下的交易点击限制
                TradeProduct tradeProduct = (TradeProduct) item;
                if (tradeProduct == null) {
                    return;
                }
                // While the guide is at step 2, taps on products whose isClosed or tradeMode is
                // "2" are ignored; outside that step such products can still be chosen.
                if (("2".equals(tradeProduct.getIsClosed()) || "2".equals(tradeProduct.getTradeMode()))
                        && (OptionTradeGuide.currentStep == 2)) {
                    return;
                }

                // Posts the selection before the fragment removes itself; the removal happens only
                // when the host is OptionTradeMainAct.
                EventBus.getDefault().post(new ProductSelectEvent(tradeProduct));
                if (activity instanceof OptionTradeMainAct) {
                    ((OptionTradeMainAct) activity).getSupportFragmentManager().beginTransaction().remove(OptionTradeProductFrag.this).commitAllowingStateLoss();
                }
            }
        });

        // 设置弹出进场动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.5f, 1.0f,
                0.5f, 1.0f,
                0f,
                0f);
        // Grows the list from half to full size over 200 ms, pivoting on its top-left corner
        // because both pivot values are 0 in absolute pixels.
        scaleAnimation.setDuration(200);
        productListLayout.startAnimation(scaleAnimation);
    }

    /**
     * 报价刷新
     */
    public void onPriceEvent(final OptionalEvent event) {
        // Quote events are dropped while the fragment is hidden.
        if (this.isHidden()) {
            return;
        }
        Log.v(TAG, "onEvent");
        // Runs the update on the UI thread, because the adapter's observables are changed from
        // here.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (event == null) {
                    return;
                }
                NettyResponse<Optional> resposne = event.getNettyResponse();
                if (resposne == null) {
                    return;
                }
                // A "connect" message subscribes the current product codes again.
                if ("connect".equals(resposne.getType())) {
                    Log.v(TAG, "onEvent TYPE_CONNECT");
                    MarketSocketManager.obtainInstance(getActivity())
                            .subscribeCodes(MarketSocketUtil.buildTradeProductCodes(productList));
                } else if ("qp".equals(resposne.getType())) {
                    Log.v(TAG, "onEvent TYPE_CONNECT TYPE_QP");
                    // A "qp" message lists codes. Each code is looked up in OptionalQuoteCache and
                    // matched to an adapter row by codeTag, and codes with no cached quote or no
                    // matching row are skipped.
                    CopyOnWriteArrayList<String> subsList = resposne.getSubsList();
                    if (subsList == null) {
                        return;
                    }
                    for (String subsOption : subsList) {
                        Optional optional = OptionalQuoteCache.getInstance().getOptional(subsOption);
                        if (optional == null || adapter == null) {
                            continue;
                        }
                        OptionalObservable<TradeProduct> optionalObservable = adapter.getObservable(optional.getCodeTag());
                        if (optionalObservable == null) {
                            continue;
                        }
                        TradeProduct tradeProduct = optionalObservable.get();
                        tradeProduct.setBuy(optional.getBuyone());
                        tradeProduct.setSell(optional.getSellone());
                        tradeProduct.setMargin(optional.getMargin());
                        tradeProduct.setMp(optional.getMp());
                        // The product is changed in place and then set again on its observable, so
                        // the row receives the new values.
                        optionalObservable.set(tradeProduct);
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates with the container's context instead of the given inflater, so container must
        // be non-null; attachToRoot is false because the fragment manager attaches the view.
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.frag_option_trade_product, container, false);
        // The isRegistered check avoids a second registration, which EventBus rejects, if the view
        // is created again while the fragment lives.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Pairs with the registration in onCreateView; any exception is printed and swallowed.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新数量
     */
    public void onEventMainThread(RefreshProductOrderNumEvent event) {
        // Unlike setupViews, this recounts even when there are no orders, so every product is
        // reset to 0 then; getAllOrders must not return null here.
        for (TradeProduct tradeProduct: productList){
            int orderCount = 0;
            for (OptionTradeOrder order: OptionTradeManager.getInstance().getAllOrders()){
                if (tradeProduct.getContract().equals(order.getContract())){
                    orderCount ++;
                }
            }
            tradeProduct.setOrderCount(orderCount);
        }
        if (adapter != null)
            adapter.setItems(productList);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer is added after onCreateView, so quote events arrive only once the views and
        // the adapter exist.
        initBind();
    }

    /**
     * 更新商品列表数据
     */
    public void refreshProducts() {
        // Does nothing until setupViews has created the adapter, which also guarantees the
        // activity field is set.
        if (adapter != null) {
            // Re-reads the manager's list, recounts orders the same way setupViews does,
            // subscribes the codes again and resets the adapter. Unlike setupViews, it does not
            // check the type of the host activity.
            productList = OptionTradeManager.getInstance().getProductList();
            if(ListUtils.isNotEmpty(productList)){
                if(ListUtils.isNotEmpty(OptionTradeManager.getInstance().getAllOrders())){
                    for (TradeProduct tradeProduct: productList){
                        int orderCount = 0;
                        for (OptionTradeOrder order: OptionTradeManager.getInstance().getAllOrders()){
                            if (tradeProduct.getContract().equals(order.getContract())){
                                orderCount ++;
                            }
                        }
                        tradeProduct.setOrderCount(orderCount);
                    }
                }
            }

            MarketSocketManager.obtainInstance(activity)
                    .subscribeCodes(MarketSocketUtil.buildTradeProductCodes(productList));
            adapter.setItems(productList);

        }
    }

    private void initBind() {
        // The label string is passed to the observer as it stands, and every product event it
        // delivers is routed to onPriceEvent.
        getLifecycle().addObserver(new WsOptionalLifecycleObserver("快捷持仓") {
            @Override
            public void onProductEvent(OptionalEvent optionalEvent) {
                onPriceEvent(optionalEvent);
            }
        });
    }
}
