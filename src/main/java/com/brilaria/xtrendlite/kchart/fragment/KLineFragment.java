package com.brilaria.xtrendlite.kchart.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.KlineBinding;
import app.kline.config.KLineParamConfig;

import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.kchart.adapter.KLineRightToolItemAdapter;
import com.brilaria.xtrendlite.kchart.drawcanvas.AddKLineViewUtil;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.RightDrawTypeObj;
import com.brilaria.xtrendlite.kchart.candle.KLineView;
import com.brilaria.xtrendlite.kchart.entity.KCandleObj;
import com.brilaria.xtrendlite.kchart.entity.KLineObj;
import com.brilaria.xtrendlite.kchart.listener.OnKChartClickListener;
import com.brilaria.xtrendlite.kchart.listener.OnKCrossLineMoveListener;
import com.brilaria.xtrendlite.kchart.utils.LineDrawUtilListSign;
import com.brilaria.xtrendlite.moudle.product.vm.KChartViewModel;
import com.brilaria.xtrendlite.moudle.trade.event.ProductDetailEvent;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * The K-line chart of one product and period. Arguments: "code" and "source" (the product and
 * its exchange code), "interval" (the period code) and "loadDataNot" ("0", as the callers pass
 * it, loads the candles; any other value waits for candles handed in through refreshFirstData).
 * Live quotes move the newest candle.
 * A held order can be marked on the chart (setHoldSampleBuyOrSell), and in landscape the
 * drawing tools are listed at the side (showToolsView).
 */
public class KLineFragment extends BaseFragment implements OnKCrossLineMoveListener, OnKChartClickListener {

    protected KlineBinding binding;
    protected KLineView kLineView;
    protected KChartViewModel viewModel;
    protected String code;
    protected String source;
    protected String interval;
    private String tradeSampleCloseTime;
    /** The held order to mark, kept until the chart exists: tabType, order type, open and close time. */
    private String[] holdSample;
    private boolean holdSampleCentre;

    public static KLineFragment newInstance(Bundle bundle) {
        KLineFragment fragment = new KLineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = KlineBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        code = args.getString("code");
        source = args.getString("source");
        interval = args.getString("interval");
        kLineView = binding.klineView;
        kLineView.setCycle(interval);
        kLineView.setCrossLineView(binding.crossLineView);
        kLineView.setOnKCrossLineMoveListener(this);
        kLineView.setOnKChartClickListener(this);
        binding.crossInfoView.setVisibility(View.GONE);
        viewModel = new ViewModelProvider(this).get(KChartViewModel.class);
        viewModel.getCandleResult().observe(getViewLifecycleOwner(), this::refreshFirstData);
        handLandView(false);
        if (holdSample != null) {
            kLineView.setHoldSample(holdSample[0], holdSample[1], holdSample[2], holdSample[3], holdSampleCentre);
        }
        if ("0".equals(args.getString("loadDataNot", "0"))) {
            loadData();
        }
    }

    /** Asks for the candles of the product and period; they arrive in refreshFirstData. */
    protected void loadData() {
        if (viewModel == null || code == null) {
            return;
        }
        binding.layoutLoding.getRoot().setVisibility(View.VISIBLE);
        viewModel.loadCandlesWithFallback(source, code, interval, 0);
    }

    public KLineView getkLineView() {
        return kLineView;
    }

    public String getCycle() {
        return interval;
    }

    /** Shows the candles (oldest first) and their indicators. */
    public void refreshFirstData(List<KCandleObj> list) {
        if (binding == null) {
            return;
        }
        binding.layoutLoding.getRoot().setVisibility(View.GONE);
        kLineView.setkCandleObjList(list == null ? new ArrayList<>() : list);
        refreshTargetData();
    }

    /** Computes the indicators again, after new candles or changed indicator settings. */
    public void refreshTargetData() {
        if (kLineView == null || getContext() == null) {
            return;
        }
        List<KCandleObj> candles = kLineView.getkCandleObjList();
        if (candles == null || candles.isEmpty()) {
            return;
        }
        kLineView.setMainNormal("MA");
        kLineView.setMainLineData(movingAverages(candles, KLineParamConfig.buildMaLines(getContext(), true)));
        kLineView.setSubNormal("VOL");
    }

    /** Fills each line with the average close over its period (its value); 0 while too few candles. */
    static List<KLineObj<KCandleObj>> movingAverages(List<KCandleObj> candles, List<KLineObj<KCandleObj>> lines) {
        for (KLineObj<KCandleObj> line : lines) {
            int period = (int) line.getValue();
            List<KCandleObj> data = new ArrayList<>(candles.size());
            double sum = 0;
            for (int i = 0; i < candles.size(); i++) {
                sum += candles.get(i).getClose();
                if (period > 0 && i >= period) {
                    sum -= candles.get(i - period).getClose();
                }
                data.add(new KCandleObj(period > 0 && i >= period - 1 ? sum / period : 0));
            }
            line.setLineData(data);
        }
        return lines;
    }

    /** Moves the newest candle to the quote's price. */
    public void setLastKData(Optional quote) {
        if (kLineView == null || quote == null) {
            return;
        }
        List<KCandleObj> candles = kLineView.getkCandleObjList();
        if (candles == null || candles.isEmpty()) {
            return;
        }
        double price = NumberUtils.parseDoubleOrDefault(quote.getNewest(), Double.NaN);
        if (Double.isNaN(price)) {
            price = NumberUtils.parseDoubleOrDefault(quote.getSellone(), Double.NaN);
        }
        if (Double.isNaN(price) || price <= 0) {
            return;
        }
        KCandleObj last = candles.get(candles.size() - 1);
        last.setClose(price);
        last.setHigh(Math.max(last.getHigh(), price));
        last.setLow(last.getLow() <= 0 ? price : Math.min(last.getLow(), price));
        last.setSell(quote.getSellone());
        last.setBuy(quote.getBuyone());
        kLineView.postInvalidate();
    }

    /** Loads the candles again (back on the screen). */
    public void resumeKLineData() {
        loadData();
    }

    /** Loads the candles when the chart has none yet. */
    public void onResumeCheckKViewData() {
        if (kLineView != null && (kLineView.getkCandleObjList() == null || kLineView.getkCandleObjList().isEmpty())) {
            loadData();
        }
    }

    public void setHelpLineForProductNotice(List<ProductDetailEvent> notices) {
        if (kLineView != null) {
            kLineView.setHelpLineForProductNotice(notices);
        }
    }

    public void setSignHoldData(TradeOrder signHold) {
        if (kLineView != null) {
            kLineView.setSignHoldData(signHold);
        }
    }

    public void isClickTradeOrderView(TradeOrder tradeOrder) {
        if (kLineView != null) {
            kLineView.isClickTradeOrderView(tradeOrder);
        }
    }

    public void closeAllTradeOrderView() {
        if (kLineView != null) {
            kLineView.closeAllTradeOrderView();
        }
    }

    public void setTradeSampleCloseTime(String closeTime) {
        this.tradeSampleCloseTime = closeTime;
    }

    /** The close time of the marked order; empty while it is still open. */
    public String getTradeSampleCloseTime() {
        return tradeSampleCloseTime;
    }

    /**
     * Marks a held order on the chart: tabType "1" (closed) at its close, otherwise at its open; no
     * createTime removes the mark. The first time (isFirst), the chart moves to the marked candle.
     */
    public void setHoldSampleBuyOrSell(String tabType, String orderType, String createTime, String closeTime, boolean isFirst) {
        holdSample = new String[]{tabType, orderType, createTime, closeTime};
        holdSampleCentre = isFirst;
        if (kLineView != null) {
            kLineView.setHoldSample(tabType, orderType, createTime, closeTime, isFirst);
        }
    }

    /** Shows or hides the list of drawing tools at the side; a tapped tool is marked as selected and starts a new drawing of its type. */
    public void showToolsView(boolean isShow) {
        if (binding == null) {
            return;
        }
        if (isShow && binding.rvKlineTargetTool.getAdapter() == null) {
            binding.rvKlineTargetTool.setLayoutManager(new LinearLayoutManager(getContext()));
            KLineRightToolItemAdapter adapter = new KLineRightToolItemAdapter(binding.rvKlineTargetTool,
                    LineDrawUtilListSign.getInstance().getDrawRightMenuList());
            adapter.setOnItemClickListener((item, view, position) -> {
                adapter.setSelectPos(position);
                AddKLineViewUtil.getInstance().addDrawType(((RightDrawTypeObj) item).getDrawTypeDao());
            });
            binding.rvKlineTargetTool.setAdapter(adapter);
        }
        binding.llRightToolsView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /** Selects the tool at pos in the side list; -1 leaves none selected. */
    public void clearRightSelect(int pos) {
        if (binding != null && binding.rvKlineTargetTool.getAdapter() instanceof KLineRightToolItemAdapter) {
            ((KLineRightToolItemAdapter) binding.rvKlineTargetTool.getAdapter()).setSelectPos(pos);
        }
    }

    /** Shows the landscape controls (indicator lists and tools at the side) or the portrait ones. */
    public void handLandView(boolean land) {
        if (binding == null) {
            return;
        }
        binding.llLandRightTool.setVisibility(land ? View.VISIBLE : View.GONE);
        binding.landTypeView.setVisibility(land ? View.VISIBLE : View.GONE);
        binding.mainNormal.setVisibility(land ? View.GONE : View.VISIBLE);
        binding.subNormal.setVisibility(land ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCrossLineMove(KCandleObj entity, int x) {
        binding.crossInfoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCrossLineHide() {
        binding.crossInfoView.setVisibility(View.GONE);
    }

    @Override
    public boolean onSingleClick() {
        return false;
    }

    @Override
    public boolean onDoubleClick() {
        return false;
    }

    @Override
    public boolean onLongPress() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
