/*
 * Shows a candle or line price chart for one product and cycle, with an info panel that follows
 * the cross line. onCreateView copies bundle arguments into fields, initView styles the panel and
 * configures the KLineView from those fields, and load starts a KLineLoadTask on a shared executor
 * when a product code is present. The task fetches candles in the background, switches the
 * loading, skeleton and content views, and passes the list to applyKLineData, which derives the
 * price decimal scale and applies the main indicator. Live quotes go through setLastKData, which
 * merges them into the chart through the animation helper's waiting list. Cross-line callbacks
 * fill the panel, and each click or state callback is forwarded to the one OnActionListener.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.beautychart.frag;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.callback.ActionCallback;
import app.kline.config.KLineParamConfig;
import convert.KCandleConverter;
import app.prefs.LogUtil2;

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.TaskDispatcher;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.kchart.data.KLineHelper;
import com.brilaria.xtrendlite.kchart.entity.KCandleObj;
import com.brilaria.xtrendlite.kchart.listener.OnKChartClickListener;
import com.brilaria.xtrendlite.kchart.listener.OnKCrossLineMoveListener;
import com.brilaria.xtrendlite.kchart.listener.OnKLineTouchDisableListener;
import com.brilaria.xtrendlite.kchart.type.ChartType;
import com.brilaria.xtrendlite.kchart.utils.KDisplayUtil;
import com.brilaria.xtrendlite.kchart.utils.KNumberUtil;
import com.brilaria.xtrendlite.moudle.optiontrade.beautychart.chart.candle.KLineView;
import com.brilaria.xtrendlite.moudle.optiontrade.beautychart.chart.cross.KCrossLineView;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.HoldPositionManager;
import com.brilaria.xtrendlite.moudle.optiontrade.view.KLineEmptyView;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.DrawableUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.ViewUtils2;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import java.util.List;

/**
 * <pre>
 *     desc   : k线图
 * </pre>
 */
public class KLineFragment2 extends BaseFragment implements OnKCrossLineMoveListener, OnKLineTouchDisableListener, OnKChartClickListener, ActionCallback {
    public static final String TAG = "KLineFragment";
    public static final int DEFAULT_FLAG = 2;

    /**
     * Skeleton placeholder from the layout. initView sets its colours by pathColorStyle,
     * onPreExecute shows it and onPostExecute hides it.
     */
    KLineEmptyView emptyView;
    boolean showGuideInfo;

    private TintLinearLayout optionCrossRoot;
    private TextView openPriceTitle, closePriceTitle, highPriceTitle, lowPriceTitle, mpTitle, apTitle;

    /**
     * The task most recently started by load; each call replaces the reference. onDestroy cancels
     * it only while it is still RUNNING.
     */
    private KLineLoadTask loadTask;
    /**
     * These two are looked up in onCreateView after load() has already run. AsyncTask runs
     * onPreExecute synchronously inside executeOnExecutor, so during the first load they are still
     * null, which is why every use is null-checked.
     */
    View loadingLayout = null;
    View contentLayout = null;

    KLineView kLineView;
    KCrossLineView crossLineView;
    LinearLayout crossInfoView;
    TextView timeView;
    TextView openView;
    TextView closeView;
    TextView highView;
    TextView lowView;
    TextView rateView;
    TextView rateChangeView;


    /**
     * onCreateView calls getArguments() without a null check, so the bundle given here must not be
     * null. It should carry the keys read there, such as "code", "interval" and "source".
     */
    public static KLineFragment2 newInstance(Bundle bundle) {
        KLineFragment2 fragment = new KLineFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Cycle string from the "interval" argument. The value "11" switches the chart to a line path
     * with 4dp candles and makes applyMainIndicator skip the indicator.
     */
    String interval;

    /**
     * Passed to KLineParamConfig.applyNormal. setLastKData reloads it from the view's main
     * indicator unless it still equals "-100".
     */
    public String mainIndex = "-100";

    /**
     * These defaults are overwritten in onCreateView by arguments that use the same default
     * values, and initView then reads them.
     */
    public int longitudeLineNumber = 8;  //纵向默认有几条线
    public int latitudeLineNumber = 7;   //横向默认有几条线
    public int chartRightSpace = 60;   //图表右侧默认占有多宽的位置

    public boolean priceAtLeft = false; //实时价格的框是在左面画，还是右面画
    /**
     * initView gives values 1 and 2 their own palettes, and any other value gets the default one.
     */
    public int pathColorStyle = 0; //0默认 1 白色
    boolean allowYMove = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Called after every data apply and on every mainIndex change. For interval "11" it does
     * nothing, so the line chart never gets a main indicator from here.
     */
    public void applyMainIndicator() {
        if (!"11".equals(interval)) {
            KLineParamConfig.applyNormal(getActivity(), kLineView, mainIndex);
        }
    }

    /**
     * Null means no data yet. load resets it so the background task fetches again, and
     * setLastKData ignores quotes while it is null. It is written on the task's worker thread and
     * read on the main thread.
     */
    private List<KCandleObj> klineData = null;

    /**
     * The type is ignored; every state change just notifies the listener.
     */
    @Override
    public void onStateChanged(int type) {
        if (listener != null) {
            listener.onAction();
        }
    }

    /**
     * Single callback that receives each click, double click, long press and state change from the
     * chart.
     */
    public interface OnActionListener {
        public void onAction();
    }

    private OnActionListener listener;

    /**
     * Must run after onCreateView has filled interval, pathColorStyle, priceAtLeft and the other
     * argument fields, because it reads them. emptyView comes from the rootView field, which
     * onCreateView assigns to the same view before calling this.
     */
    public void initView(View view) {
        emptyView = rootView.findViewById(R.id.skeleton_view);

        //------ kline
        crossInfoView = (LinearLayout) view.findViewById(R.id.crossInfoView);

        timeView = crossInfoView.findViewById(R.id.tv_time);

        openView = crossInfoView.findViewById(R.id.tv_open);
        closeView = crossInfoView.findViewById(R.id.tv_close);
        highView = crossInfoView.findViewById(R.id.tv_high);
        lowView = crossInfoView.findViewById(R.id.tv_low);
        rateView = crossInfoView.findViewById(R.id.tv_rate);
        rateChangeView = crossInfoView.findViewById(R.id.tv_rateChange);
        optionCrossRoot = crossInfoView.findViewById(R.id.option_cross_root);
        openPriceTitle = crossInfoView.findViewById(R.id.option_open_price_title);
        closePriceTitle = crossInfoView.findViewById(R.id.option_close_price_title);
        lowPriceTitle = crossInfoView.findViewById(R.id.option_low_price_title);
        highPriceTitle = crossInfoView.findViewById(R.id.option_high_price_title);
        mpTitle = crossInfoView.findViewById(R.id.option_mp_title);
        apTitle = crossInfoView.findViewById(R.id.option_ap_title);
        // Panel palette. Titles, time and close share one colour per style, except in the default
        // style, where close gets its own colour.
        if (pathColorStyle == 1) {
            optionCrossRoot.setBackground(DrawableUtils.tintDrawableResWithColorRes(getActivity(), com.netease.nim.uikit.R.drawable.white_round_3dp, com.netease.nim.uikit.R.color.color_F2F3F9));
            openPriceTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9096BB));
            closePriceTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9096BB));
            highPriceTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9096BB));
            lowPriceTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9096BB));
            mpTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9096BB));
            apTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9096BB));
            timeView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9096BB));
            closeView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9096BB));
        } else if(pathColorStyle == 2) {
            optionCrossRoot.setBackground(DrawableUtils.tintDrawableResWithColorRes(getActivity(), com.netease.nim.uikit.R.drawable.white_round_3dp, R.color.color_25282F));
            openPriceTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_707479));
            closePriceTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_707479));
            highPriceTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_707479));
            lowPriceTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_707479));
            mpTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_707479));
            apTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_707479));
            timeView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_707479));
            closeView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_707479));
        } else { //默认样式
            optionCrossRoot.setBackground(DrawableUtils.tintDrawableResWithColorRes(getActivity(), com.netease.nim.uikit.R.drawable.white_round_3dp, R.color.color_2D3245));
            openPriceTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_AEB9DB));
            closePriceTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_AEB9DB));
            highPriceTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_AEB9DB));
            lowPriceTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_AEB9DB));
            mpTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_AEB9DB));
            apTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_AEB9DB));
            timeView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_AEB9DB));
            closeView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_6D778B));
        }

        kLineView = (KLineView) view.findViewById(R.id.klineView);

        crossLineView = (KCrossLineView) view.findViewById(R.id.crossLineView);
        // The chart type and candle width depend only on the cycle, with a narrower 4dp width for
        // the line path.
        if ("11".equals(interval)) {
            kLineView.setCandleWidth(KDisplayUtil.dip2px(getActivity(), 4));
            kLineView.setChartType(ChartType.LINE_PATH);
        } else {
            kLineView.setCandleWidth(KDisplayUtil.dip2px(getActivity(), 10));
            kLineView.setChartType(ChartType.CANDLE);
        }
        // The same two resource colours also colour the values in the cross-line panel in
        // onCrossLineMove.
        kLineView.setCandlePostColor(getResources().getColor(R.color.color_opt_gt));
        kLineView.setCandleNegaColor(getResources().getColor(R.color.color_opt_lt));

        kLineView.setCrossLineView(crossLineView);
        kLineView.setShowSubChart(false);
        kLineView.setAxisYtopHeight(0f);
        kLineView.setAxisYmiddleHeight(KDisplayUtil.dip2px(getActivity(), 35));

        kLineView.setAxisTitlein(true); //横坐标的时间 - true:轴上面的字画在图表里面展示 false:画于轴下面空间

        kLineView.setLeftYTitle(true); //纵坐标的数据显示在左边
        kLineView.setRightYTitle(false); //true:纵坐标的数据显示在右边

        kLineView.setTouchEnable(true);
        kLineView.setShowTips(true); //划线是否展示顶部信息
        kLineView.setOnKCrossLineMoveListener(this);
        kLineView.setOnKChartClickListener(this);
        kLineView.setAxisYmiddleHeight(KDisplayUtil.dip2px(getActivity(), 15));

        kLineView.setLatitudeLineNumber(latitudeLineNumber); //横向默认有几条线
        kLineView.setLongitudeLineNumber(longitudeLineNumber); //纵向默认有几条线
        kLineView.setMainChartRightSpace(KDisplayUtil.dip2px(getActivity(), chartRightSpace)); //图表右侧边距
        kLineView.setLatitudeLineRightSpace(KDisplayUtil.dip2px(getActivity(), 60)); //边距线长度
        kLineView.setRightPriceHeight(KDisplayUtil.dip2px(getActivity(), 18)); //实时价格边框高度
        kLineView.setRightPriceTriangleHeight(KDisplayUtil.dip2px(getActivity(), 7.5f)); //实时价格三角形高度

        kLineView.setPriceAtLeft(priceAtLeft); //实时价格的框是在左面画，还是右面画
        // This branch sets the final axis title placement. When priceAtLeft is false, it reverses
        // the three settings made just above.
        if (priceAtLeft) {
            kLineView.setAxisTitlein(true);
            kLineView.setLeftYTitle(true); //纵坐标的数据显示在左边
            kLineView.setRightYTitle(false);
        } else {
            kLineView.setAxisTitlein(false); //横坐标的时间
            kLineView.setLeftYTitle(false);
            kLineView.setRightYTitle(true); //纵坐标的数据显示在右边
        }

        kLineView.setAllowYMove(allowYMove);

        // Only styles 1 and 2 set gradient, line, grid, tip and cross-line colours here. Any other
        // style keeps whatever KLineView has by default, and style 2 leaves the animation helper
        // colours untouched.
        if (pathColorStyle == 1) {
            kLineView.setGradientColors(new int[]{
                    Color.parseColor("#3D56FF"),//0
                    Color.parseColor("#803D56FF"),//50%
                    Color.parseColor("#663D56FF"),//60%
                    Color.parseColor("#4d3D56FF"),//70%
                    Color.parseColor("#333D56FF"),//80%
                    Color.parseColor("#1a3D56FF"),//90%
                    Color.parseColor("#003D56FF"),//100%
            });
            kLineView.setLineColor(Color.parseColor("#3D56FF"));// 线的颜色
            kLineView.setSpslPriceColor(Color.parseColor("#9096BB"));// 字颜色

            kLineView.setLongitudeColor(Color.parseColor("#00000000")); //纵向线颜色
            kLineView.setLatitudeColor(Color.parseColor("#00000000")); //横向线颜色

            kLineView.setLongitudeFontSize(KDisplayUtil.dip2px(getActivity(), 12)); //纵向字大小
            kLineView.setLatitudeFontSize(KDisplayUtil.dip2px(getActivity(), 12)); //横向字大小

            kLineView.setLongitudeFontColor(Color.parseColor("#9096BB")); //纵向字颜色
            kLineView.setLatitudeFontColor(Color.parseColor("#9096BB")); //横向字颜色

            kLineView.setNearBybgColor(Color.parseColor("#99252C58")); //附近提示框背景颜色
            kLineView.setHoldTipsbgColor(Color.parseColor("#FFFFFF")); //持仓提示框背景颜色

            kLineView.getAnimHelper().setCenterColor(Color.parseColor("#3D56FF")); //中心点颜色
            kLineView.getAnimHelper().setRadiusColor(Color.parseColor("#3F3D56FF")); //光圈颜色

            kLineView.setCrossLineColor(Color.parseColor("#9096BB")); //十字光标线颜色
            kLineView.setRectFillColor(Color.parseColor("#9096BB")); //十字光标框颜色
            kLineView.setCrossFontColor(Color.parseColor("#FFFFFF")); //十字光标文字颜色
        } else if (pathColorStyle == 2) {
            kLineView.setGradientColors(new int[]{
                    Color.parseColor("#9498A3"),//0
                    Color.parseColor("#809498A3"),//50%
                    Color.parseColor("#669498A3"),//60%
                    Color.parseColor("#4d9498A3"),//70%
                    Color.parseColor("#339498A3"),//80%
                    Color.parseColor("#1a9498A3"),//90%
                    Color.parseColor("#009498A3"),//100%
            });
            kLineView.setLineColor(Color.parseColor("#9498A3"));// 线的颜色
            kLineView.setSpslPriceColor(Color.parseColor("#9498A3"));// 字颜色

            kLineView.setLongitudeColor(Color.parseColor("#00000000")); //纵向线颜色
            kLineView.setLatitudeColor(Color.parseColor("#00000000")); //横向线颜色

            kLineView.setLongitudeFontSize(KDisplayUtil.dip2px(getActivity(), 12)); //纵向字大小

            kLineView.setLatitudeFontSize(KDisplayUtil.dip2px(getActivity(), 12)); //横向字大小

            kLineView.setLongitudeFontColor(Color.parseColor("#707479")); //纵向字颜色
            kLineView.setLatitudeFontColor(Color.parseColor("#707479")); //横向字颜色

            kLineView.setNearBybgColor(Color.parseColor("#cc33363E")); //附近提示框背景颜色
            kLineView.setHoldTipsbgColor(Color.parseColor("#D7DADF")); //持仓提示框背景颜色

            kLineView.setCrossLineColor(Color.parseColor("#707479")); //十字光标线颜色
            kLineView.setRectFillColor(Color.parseColor("#707479")); //十字光标框颜色
            kLineView.setCrossFontColor(Color.parseColor("#FFFFFF")); //十字光标文字颜色
        }

        kLineView.setShowGuideInfo(showGuideInfo);

        kLineView.setMaxMinShowInScreen(false);

        // The expanded order applies only if the bundle carried "currentExpandOptionTradeOrder".
        if (expandOrder != null) {
            kLineView.setExpandOptionTradeOrderObj(expandOrder);
        }

        // The argument value is applied first, then the product check below can force the line
        // off. This order makes a product whose isClosed is "2" hide the line even when the
        // argument asked for it.
        kLineView.setShowSPSLLine(showSPSLLine);

        if (tradeProduct != null) {
            kLineView.setCurrentProduct(tradeProduct);
            if ("2".equals(tradeProduct.getIsClosed())) {
                kLineView.setShowSPSLLine(false);
            }
        }

        // Only style 1 gets its own skeleton colours; every other style shares the second pair.
        if(pathColorStyle == 1){
            emptyView.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_FFFFFF));
            emptyView.setPaintColor(Color.parseColor("#F5F9FC"));
        }else{
            emptyView.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_1A1A1A));
            emptyView.setPaintColor(Color.parseColor("#22242B"));
        }
    }

    /**
     * The cycle is set on the view before fetching. Clearing klineData is what lets doInBackground
     * fetch instead of returning the old list. The task runs on the TaskDispatcher executor rather
     * than AsyncTask's default one.
     */
    public void load() {
        kLineView.setCycle(interval);
        klineData = null;
        loadTask = new KLineLoadTask();
        loadTask.executeOnExecutor(TaskDispatcher.getInstance().getExecutor());
    }

    void clearState() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void event() {

    }

    private Activity activity;

    String type;
    String code;  //产品代码
    TradeProduct tradeProduct;
    OptionTradeOrder expandOrder;
    boolean showSPSLLine; // 止盈止损线

    View rootView;



    /**
     * Arguments are read first, then the layout is inflated and initView configures the chart from
     * them. load runs only when a code exists, and the loading and content layouts are looked up
     * last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil2.logError(TAG, "onCreateView--");
        type = getArguments().getString("type");
        code = getArguments().getString("code");
        showSPSLLine = getArguments().getBoolean("showSPSLLine");
        tradeProduct = (TradeProduct) getArguments().getSerializable("currentTradeProduct");
        expandOrder = (OptionTradeOrder) getArguments().getSerializable("currentExpandOptionTradeOrder");


        interval = getArguments().getString("interval"); //周期
        // These defaults repeat the field initialisers, so a missing key keeps the same values.
        longitudeLineNumber = getArguments().getInt("longitudeLineNumber", 8);
        latitudeLineNumber = getArguments().getInt("latitudeLineNumber", 7);
        latitudeLineNumber = getArguments().getInt("latitudeLineNumber", 7);
        chartRightSpace = getArguments().getInt("chartRightSpace", 60);
        priceAtLeft = getArguments().getBoolean("priceAtLeft", false);
        pathColorStyle = getArguments().getInt("pathColorStyle", 0);
        showGuideInfo = getArguments().getBoolean("showGuideInfo",false);
        // The bundle key is "isAllowYMove", which differs from the field name.
        allowYMove = getArguments().getBoolean("isAllowYMove",true); //是否允许纵向移动

        rootView = inflater.inflate(R.layout.frag_optiona_tradechat_test, null);
        initView(rootView);

        // With an empty code nothing is fetched, klineData stays null, and setLastKData then
        // ignores every quote.
        if (!StringUtils2.isEmpty(code)) {
            load();
        }

        contentLayout = rootView.findViewById(R.id.layoutContent);
        loadingLayout = rootView.findViewById(R.id.layoutLoding);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * INVISIBLE rather than GONE, so the panel keeps its layout space and does not shift the chart
     * when it reappears.
     */
    @Override
    public void onCrossLineHide() {
        if (crossInfoView == null) {
            return;
        }
        crossInfoView.setVisibility(View.INVISIBLE);
    }

    /**
     * Fills the panel for the touched candle. The change is measured against the close of the
     * candle one before the view's touch index, falling back to the candle's own close. Example:
     * close 10.5 with prior close 10.0 gives ratio 0.5 and a percentage of 0.5 × 100 / 10.0 = 5,
     * shown as "+5%" and "+0.5" in the up colour. Any exception is printed, leaving the panel
     * partly updated.
     */
    @Override
    public void onCrossLineMove(KCandleObj kCandleObj, int flag) {
        try {
            if (crossInfoView == null) {
                return;
            }
            if (kCandleObj == null) {
                return;
            }
            if (kLineView.getkCandleObjList() == null) {
                return;
            }

            // If the touch index is 0 or out of range, this fallback makes the ratio 0, which is
            // shown as a non-negative change.
            double priorClose = kCandleObj.getClose();

            int index = kLineView.getTouchIndex() - 1;
            if (index >= 0 && index < kLineView.getkCandleObjList().size()) {
                priorClose = kLineView.getkCandleObjList().get(index).getClose();
            }


            timeView.setText(DateUtils.formatKLineTime(getContext(), kCandleObj.getTimeLongKShow(), interval));
            closeView.setText(KNumberUtil.beautifulDouble(kCandleObj.getClose(), kLineView.getNumberScal()));
            openView.setText(KNumberUtil.beautifulDouble(kCandleObj.getOpen(), kLineView.getNumberScal()));
            highView.setText(KNumberUtil.beautifulDouble(kCandleObj.getHigh(), kLineView.getNumberScal()));
            lowView.setText(KNumberUtil.beautifulDouble(kCandleObj.getLow(), kLineView.getNumberScal()));


            // Open is coloured against the prior close, but high and low below are coloured
            // against this candle's own close.
            if (kCandleObj.getOpen() >= priorClose) {
                openView.setTextColor(getResources().getColor(R.color.color_opt_gt));
            } else {
                openView.setTextColor(getResources().getColor(R.color.color_opt_lt));
            }

            if (kCandleObj.getHigh() >= kCandleObj.getClose()) {
                highView.setTextColor(getResources().getColor(R.color.color_opt_gt));
            } else {
                highView.setTextColor(getResources().getColor(R.color.color_opt_lt));
            }

            if (kCandleObj.getLow() >= kCandleObj.getClose()) {
                lowView.setTextColor(getResources().getColor(R.color.color_opt_gt));
            } else {
                lowView.setTextColor(getResources().getColor(R.color.color_opt_lt));
            }

            double ratio = kCandleObj.getClose() - priorClose;
            // The percentage is computed as ratio × 100 / priorClose using the DecimalUtils
            // helpers, then formatted by KNumberUtil.beautifulDouble without a scale argument.
            String ratioText = KNumberUtil.beautifulDouble(DecimalUtils.divide2(DecimalUtils.multiply2(ratio, 100), priorClose));
            if (ratio >= 0) {
                rateView.setTextColor(getResources().getColor(R.color.color_opt_gt));
                rateChangeView.setTextColor(getResources().getColor(R.color.color_opt_gt));
                // A sign is prefixed only when the formatted text lacks one, so a value that
                // already has it does not get a doubled "+" or "-".
                if (ratioText.contains("+")) {
                    rateChangeView.setText(ratioText + "%");
                } else {
                    rateChangeView.setText("+" + ratioText + "%");
                }
                // Non-negative absolute changes get an explicit "+". Negative ones rely on the
                // formatted number carrying its own minus sign.
                rateView.setText("+" + KNumberUtil.beautifulDouble((ratio), kLineView.getNumberScal()));
            } else {
                rateView.setTextColor(getResources().getColor(R.color.color_opt_lt));
                rateChangeView.setTextColor(getResources().getColor(R.color.color_opt_lt));
                if (ratioText.contains("-")) {
                    rateChangeView.setText(ratioText + "%");
                } else {
                    rateChangeView.setText("-" + ratioText + "%");
                }
                rateView.setText(KNumberUtil.beautifulDouble((ratio), kLineView.getNumberScal()));
            }

            // The panel content is aligned to the right when the view reports the touch in its
            // left chart area, and to the left otherwise.
            if (!kLineView.isToucInLeftChart()) {
                crossInfoView.setGravity(Gravity.LEFT);
            } else {
                crossInfoView.setGravity(Gravity.RIGHT);
            }

            if (crossInfoView.getVisibility() != View.VISIBLE) {
                crossInfoView.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Only a RUNNING task is cancelled. A task still PENDING will reach onPostExecute, where the
     * isAdded check stops it from touching the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != loadTask && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
    }

    /**
     * Each gesture callback forwards to the listener and returns false. What KLineView does with
     * that result is decided in that class.
     */
    @Override
    public boolean onSingleClick() {
        if (listener != null) {
            listener.onAction();
        }

        return false;
    }

    @Override
    public boolean onDoubleClick() {
        if (listener != null) {
            listener.onAction();
        }
        return false;
    }

    @Override
    public boolean onLongPress() {
        if (listener != null) {
            listener.onAction();
        }

        return false;
    }

    /**
     * 加载k线数据
     */
    class KLineLoadTask extends AsyncTask<String, Void, List<KCandleObj>> {

        /**
         * Runs on the executor thread. It fetches only when no data is held and
         * ViewUtils2.klineLoadEnabled is true; otherwise it returns the current field, which is
         * null right after load. Any exception returns null, which onPostExecute reports as no
         * data.
         */
        @Override
        protected List<KCandleObj> doInBackground(String... params) {
            try {
                String source = getArguments().getString("source");
                if (klineData == null && ViewUtils2.klineLoadEnabled) {
                    String code = getArguments().getString("code");
                    klineData = KLineHelper.getKlineAsc4Weipan(getActivity(), source, code, interval);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return klineData;
        }

        /**
         * Hides the content and shows both the loading layout and the skeleton before the fetch
         * starts.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (contentLayout != null)
                contentLayout.setVisibility(View.INVISIBLE);
            if (loadingLayout != null)
                loadingLayout.setVisibility(View.VISIBLE);
            if (emptyView != null)
                emptyView.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(List<KCandleObj> kLineDatas) {
            super.onPostExecute(kLineDatas);

            if (!isAdded()) {
                return;
            }

            if (contentLayout != null)
                contentLayout.setVisibility(View.VISIBLE);
            if (loadingLayout != null)
                loadingLayout.setVisibility(View.GONE);
            if (emptyView != null)
                emptyView.setVisibility(View.GONE);

            if (kLineDatas == null || kLineDatas.size() == 0) {
                showCusToast(getString(R.string.s19_30));
                if (contentLayout != null)
                    contentLayout.setVisibility(View.INVISIBLE);
                return;
            }

            applyKLineData(klineData);

        }
    }

    /**
     * The decimal scale is the number of digits after the point in the first candle's close2
     * string. For example, "1.2345" gives 4. A string without a point makes splits[1] throw, and a
     * null close2 throws as well; either case falls back to scale 0. The list is set even when
     * null or empty, and postInvalidate can be called from any thread.
     */
    void applyKLineData(List<KCandleObj> kCandleObjList) {
        if (kCandleObjList != null && kCandleObjList.size() > 0) {
            try {
                String price2 = kCandleObjList.get(0).close2;
                String[] splits = price2.split("\\.");
                String scalStr = splits[1];
                int number = scalStr.length();
                kLineView.setNumberScal(number);
            } catch (Exception e) {
                e.printStackTrace();
                kLineView.setNumberScal(0);
            }
        }
        kLineView.setkCandleObjList(kCandleObjList);
        applyMainIndicator();

        kLineView.postInvalidate();
    }

    /**
     * Merges one live quote into the chart. It is ignored until the first load has produced
     * klineData, and when the converter returns null. A replace quote overwrites the last waiting
     * entry, or is added if the list is empty. A new-candle quote is appended to the waiting list.
     * Whichever path runs, the animation is started if idle and the full list is reapplied, which
     * recomputes the scale and redraws.
     */
    public void setLastKData(Optional option) {
        if (klineData == null) {
            return;
        }
        KCandleObj candleObj = KCandleConverter.fromOptional(kLineView, option);
        if (candleObj == null) {
            return;
        }

        // Positions are notified of the price before the chart is updated and before anything else
        // can return early.
        HoldPositionManager.getInstance().onPriceChanged(option);

        candleObj.setCycle(interval);

        if (candleObj.isReplace()) {
            if (kLineView.getAnimHelper().getLatesList().size() == 0) {
                kLineView.getAnimHelper().getLatesList().add(candleObj);
            } else {
                KCandleObj lastK = kLineView.getAnimHelper().getLatesList().get(kLineView.getAnimHelper().getLatesList().size() - 1);
                // Inside this branch candleObj is always a replace quote, so this reduces to
                // checking lastK. A waiting new candle keeps its "new" flag after its values are
                // overwritten, so it is still appended later rather than replacing the previous
                // candle.
                if (!lastK.isReplace() && candleObj.isReplace()) {
                    candleObj.setReplace(lastK.isReplace());
                }
                kLineView.getAnimHelper().getLatesList().set(kLineView.getAnimHelper().getLatesList().size() - 1, candleObj);
            }
        } else {
            // 新K线先进入等待列表，积压超过2条时直接并入K线列表
            List<KCandleObj> wList = kLineView.getAnimHelper().getLatesList();
            wList.add(candleObj);

            // With more than two entries waiting, the animation is finished and its candle
            // committed first. Then every waiting entry except the newest is committed, either
            // replacing the last candle or appended after prepareForNewCandle. Example: waiting
            // [A, B, C] commits A and B and leaves [C].
            if (wList.size() > 2) {
                LogUtil2.logError(TAG,
                        "wait" + " list.size() =" + wList.size());
                kLineView.getAnimHelper().finishAnim();
                KCandleObj first = kLineView.getAnimHelper().getAniCandle();
                if (first != null) {
                    if (first.isReplace()) {
                        KCandleObj lastKCandle = kLineView.getkCandleObjList().get(kLineView.getkCandleObjList().size() - 1);
                        LogUtil2.logError(TAG, "onAnimationEnd isReplace " +
                                " l open=" + lastKCandle.getOpen() + " high=" + lastKCandle.getHigh() + " low=" + lastKCandle.getLow() + " close=" + lastKCandle.getClose()
                                + " t=" + lastKCandle.getTime()
                                + " id=" + lastKCandle.getId()
                        );
                        kLineView.getkCandleObjList().set(kLineView.getkCandleObjList().size() - 1, first);
                    } else {
                        kLineView.prepareForNewCandle();
                        kLineView.getkCandleObjList().add(first);

                    }
                }

                for (int i = 0; i < wList.size() - 1; i++) {
                    KCandleObj candle = wList.get(i);
                    if (null != candle && candle.isReplace()) {
                        kLineView.getkCandleObjList().set(kLineView.getkCandleObjList().size() - 1, candle);
                    } else {
                        kLineView.prepareForNewCandle();
                        kLineView.getkCandleObjList().add(candle);
                    }
                }
                // Trims from the front so that only the newest waiting candle remains for the next
                // animation.
                while (wList.size() > 1) {
                    wList.remove(0);
                }

                kLineView.postInvalidate();
            }
        }

        if (!kLineView.getAnimHelper().isAnimating()) {
            kLineView.startAnim();
        }

        // Keeps mainIndex in step with the indicator the view is currently showing, unless it
        // holds "-100".
        if (!"-100".equals(mainIndex)) mainIndex = kLineView.getMainNormal();

        applyKLineData(klineData);
    }

    List<OptionTradeOrder> holdList;
    /**
     * The list is kept in holdList and passed on unchanged together with the flag.
     */
    public void setHoldList(List<OptionTradeOrder> optionTradeList, boolean changedBuyPrice) {
        holdList = optionTradeList;
        kLineView.setHoldList(optionTradeList, changedBuyPrice);
    }

    /**
     * Stores the new index, reapplies it (skipped for interval "11") and redraws.
     */
    public void setMainIndex(String mainIndex) {
        this.mainIndex = mainIndex;
        applyMainIndicator();
        kLineView.postInvalidate();
    }

    /**
     * Skips the redraw when the view already has this value. The showGuideInfo field is not
     * updated here.
     */
    public void setShowGuideInfo(boolean showGuideInfo) {
        if(kLineView.isShowGuideInfo() == showGuideInfo){
            return;
        }
        kLineView.setShowGuideInfo(showGuideInfo);
        kLineView.postInvalidate();
    }

    /**
     * This and the setters below write straight to kLineView, so they may only be called after
     * initView has run.
     */
    public void setShowSPSLLine(boolean showSPSLLine) {
        kLineView.setShowSPSLLine(showSPSLLine);
    }

    public void setAutoExpandOptionTradeOrder(boolean autoExpandOptionTradeOrder){
        kLineView.setAutoExpandOptionTradeOrder(autoExpandOptionTradeOrder);
    }

    public void setCurrentProduct(TradeProduct currentProduct){
        kLineView.setCurrentProduct(currentProduct);
    }
    public void setExpandOptionTradeOrderObj(com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder expandOptionTradeOrderObj) {
        kLineView.setExpandOptionTradeOrderObj(expandOptionTradeOrderObj);
    }
    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    public void setOnActionListener(OnActionListener onClickListener) {
        listener = onClickListener;
    }

    public void setExternalUnfold(boolean isExternalUnfold) {
        kLineView.setExternalUnfold(isExternalUnfold);
    }
}
