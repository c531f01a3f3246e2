/*
 * Shows one product's minute chart. onViewCreated reads the arguments, links the chart view to its
 * cross-line view and this listener, and subscribes refreshFirstData to the view model's candle
 * result, so whatever loadData requests arrives there. After that, the host pushes live quotes
 * through setLastKData, which edits the newest candle in place, and forwards notices, held orders
 * and order clicks to the chart view. onDestroyView clears the binding, and refreshFirstData then
 * returns early.
 */
package com.brilaria.xtrendlite.kchart.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.binding.FragKMinuteBinding;

import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.kchart.entity.KCandleObj;
import com.brilaria.xtrendlite.kchart.listener.OnKCrossLineMoveListener;
import com.brilaria.xtrendlite.kchart.minute.KMinuteView;
import com.brilaria.xtrendlite.moudle.product.vm.KChartViewModel;
import com.brilaria.xtrendlite.moudle.trade.event.ProductDetailEvent;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * The minute chart of one product. Arguments: "code" and "source" (the product and its exchange
 * code), "closed" (the previous close, drawn as a dashed line) and "loadDataNot" ("0", as the
 * callers pass it, loads the candles; any other value waits for candles handed in through
 * refreshFirstData). Live quotes move the newest point.
 */
public class KMinuteFragment extends BaseFragment implements OnKCrossLineMoveListener {

    /** The period code of one-minute candles. */
    private static final String MINUTE_CYCLE = "1";

    private FragKMinuteBinding binding;
    private KMinuteView minuteView;
    private KChartViewModel viewModel;
    private String code;
    private String source;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragKMinuteBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the bundle is empty, so code stays null and loadData returns without
        // requesting anything.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        code = args.getString("code");
        source = args.getString("source");
        minuteView = binding.minuteView;
        minuteView.setCrossLineView(binding.crossLineView);
        minuteView.setOnKCrossLineMoveListener(this);
        // A missing or non-numeric "closed" becomes NaN, which KMinuteView treats as no
        // previous-close line.
        minuteView.setPriorClose(NumberUtils.parseDoubleOrDefault(args.getString("closed"), Double.NaN));
        binding.crossInfoView.setVisibility(View.GONE);
        viewModel = new ViewModelProvider(this).get(KChartViewModel.class);
        // The observer is tied to the view's lifecycle, so results stop arriving once the view is
        // destroyed.
        viewModel.getCandleResult().observe(getViewLifecycleOwner(), this::refreshFirstData);
        // The default is "0", so when the key is absent the candles load immediately.
        if ("0".equals(args.getString("loadDataNot", "0"))) {
            loadData();
        }
    }

    private void loadData() {
        if (viewModel == null || code == null) {
            return;
        }
        // refreshFirstData hides this overlay when the candle result arrives.
        binding.loadingLayout.getRoot().setVisibility(View.VISIBLE);
        viewModel.loadCandlesWithFallback(source, code, MINUTE_CYCLE, 0);
    }

    /** Shows the one-minute candles, oldest first. */
    public void refreshFirstData(List<KCandleObj> list) {
        if (binding == null) {
            return;
        }
        binding.loadingLayout.getRoot().setVisibility(View.GONE);
        // A null result is passed to the chart as an empty list.
        minuteView.setkCandleObjList(list == null ? new ArrayList<>() : list);
    }

    /** Moves the newest point to the quote's price. */
    public void setLastKData(Optional quote) {
        if (minuteView == null || quote == null) {
            return;
        }
        List<KCandleObj> candles = minuteView.getkCandleObjList();
        if (candles == null || candles.isEmpty()) {
            return;
        }
        // The newest price is used first and the sell-one price only when the newest is not a
        // number. For example, newest "" with sellone "1.2345" gives 1.2345.
        double price = NumberUtils.parseDoubleOrDefault(quote.getNewest(), Double.NaN);
        if (Double.isNaN(price)) {
            price = NumberUtils.parseDoubleOrDefault(quote.getSellone(), Double.NaN);
        }
        // Zero or negative prices are ignored, so an empty quote never moves the line.
        if (Double.isNaN(price) || price <= 0) {
            return;
        }
        KCandleObj last = candles.get(candles.size() - 1);
        last.setClose(price);
        last.setHigh(Math.max(last.getHigh(), price));
        // A low of zero or below counts as unset. For example, low 0 with price 1.23 sets the low
        // to 1.23 instead of keeping 0.
        last.setLow(last.getLow() <= 0 ? price : Math.min(last.getLow(), price));
        last.setSell(quote.getSellone());
        last.setBuy(quote.getBuyone());
        // postInvalidate lets quotes arrive from a thread other than the main thread.
        minuteView.postInvalidate();
    }

    /**
     * Reloads whether or not candles are already shown, unlike onResumeCheckKViewData, which
     * reloads only when the chart holds no candles.
     */
    public void resumeKLineData() {
        loadData();
    }

    public void onResumeCheckKViewData() {
        if (minuteView != null && (minuteView.getkCandleObjList() == null || minuteView.getkCandleObjList().isEmpty())) {
            loadData();
        }
    }

    public void setHelpLineForProductNotice(List<ProductDetailEvent> notices) {
        if (minuteView != null) {
            minuteView.setHelpLineForProductNotice(notices);
        }
    }

    public void setSignHoldData(TradeOrder signHold) {
        if (minuteView != null) {
            minuteView.setSignHoldData(signHold);
        }
    }

    public void isClickTradeOrderView(TradeOrder tradeOrder) {
        if (minuteView != null) {
            minuteView.isClickTradeOrderView(tradeOrder);
        }
    }

    public void closeAllTradeOrderView() {
        if (minuteView != null) {
            minuteView.closeAllTradeOrderView();
        }
    }

    @Override
    public void onCrossLineMove(KCandleObj entity, int x) {
        // The info view is hidden when the view is created and whenever the cross line hides, so
        // it is visible only while the cross line is shown.
        binding.crossInfoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCrossLineHide() {
        binding.crossInfoView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
