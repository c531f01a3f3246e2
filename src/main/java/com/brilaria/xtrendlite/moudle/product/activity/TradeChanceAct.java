/*
 * Shows one product's trading signal with a chart, a landscape quote panel and a signal and order
 * widget. onCreate runs the setup in a fixed order: initView wires clicks, readIntentExtras reads
 * product, exchange and flags, observeViewModels registers observers and fires the first loads
 * (which need those codes), and initData builds the cycle lists. Quotes reach the shared
 * `optional` field from three paths: the default quote load, favorite polling and socket pushes
 * through onWsPush. Each update refreshes the price panel and the chart fragment's last bar. The
 * chart can only be built once `optional` exists, so defaultCycleLoaded allows exactly one
 * automatic selectCycle(0).
 */
package com.brilaria.xtrendlite.moudle.product.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ClickThrottle;
import app.prefs.LogUtil2;
import app.prefs.SpUtils;
import app.credit.CreditInfo;
import app.binding.TradeChanceLayoutBinding;
import listener.OrderResultListener;
import navigation.LoginNavigator;
import app.ui.activity.ActivityHolder;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.CycleConfig;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.kchart.entity.KlineCycle;
import com.brilaria.xtrendlite.kchart.fragment.KLineFragment;
import com.brilaria.xtrendlite.kchart.fragment.KMinuteFragment;
import com.brilaria.xtrendlite.kchart.utils.KLineCacheListUtil;
import com.brilaria.xtrendlite.kchart.vm.IndexManageVM;
import com.brilaria.xtrendlite.moudle.baksource.BakSourceConfig;
import com.brilaria.xtrendlite.moudle.colorsetting.ColorSettingManager;
import com.brilaria.xtrendlite.moudle.outterapp.entity.WebShareObj;
import com.brilaria.xtrendlite.moudle.product.entity.IndexItem;
import com.brilaria.xtrendlite.moudle.product.entity.OftenTargetList;
import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent;
import com.brilaria.xtrendlite.moudle.product.entity.ProductDeliveryTime;
import com.brilaria.xtrendlite.moudle.product.entity.SignalsObj;
import com.brilaria.xtrendlite.moudle.product.view.SignalDataLayout;
import com.brilaria.xtrendlite.moudle.product.vm.KChartViewModel;
import com.brilaria.xtrendlite.moudle.product.vm.ProductViewModel;
import com.brilaria.xtrendlite.moudle.product.vm.ShareViewModel;
import com.brilaria.xtrendlite.moudle.share.PageType;
import com.brilaria.xtrendlite.moudle.share.ShareHelper2;
import com.brilaria.xtrendlite.moudle.trade.adapter.KlineCycleAdapter;
import com.brilaria.xtrendlite.moudle.trade.entity.OrderResult;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeDataBundle;
import com.brilaria.xtrendlite.moudle.trade.vm.TradeV2VM;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.netty.obs.WsOptionalLifecycleObserver;
import com.brilaria.xtrendlite.netty.response.NettyResponse;
import com.brilaria.xtrendlite.netty.util.OptionalQuoteCache;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketUtil;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.entity.TradeProductMarginFormulaLiteObj;
import com.brilaria.xtrendlite.trade.entity.TradeProductMarginFormulaObj;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import de.greenrobot.event.EventBus;

/**
 * 交易机会
 */
public class TradeChanceAct  extends BaseActivity implements View.OnClickListener {

	/**
	 * Used as the log tag and as the prefix of the request tag passed from onResume.
	 */
	private static final String TAG = TradeChanceAct.class.getSimpleName();
	private KChartViewModel marketViewModel;
	private TradeV2VM tradeViewModel;
	private ShareViewModel productViewModel;
	private ProductViewModel productIndexViewModel;
	private IndexManageVM indexManageVM;
	private TradeChanceLayoutBinding binding;
	private UserInfo userInfo;
	private String userId;

	private List<IndexItem> indexMainList;// 主图指标
	private List<IndexItem> indexSubList;// 副图指标
	/**
	 * Stays null only if there is no intent; otherwise it comes from the "excode" extra or falls
	 * back to BakSourceConfig.DEFAULT_EXCHANGE_CODE.
	 */
	private String exchangeCode = null; //交易所代码
	private String productCode = null;//产品代码
	/**
	 * Never reassigned here, so both cycle adapters start with position 0 highlighted; later
	 * highlights go through setSelectPos in selectCycle.
	 */
	private int selectedPosition = 0;//K线周期选中位置
	private KlineCycleAdapter cycleAdapter;
	private KlineCycleAdapter cycleAdapterBottom;
	/**
	 * Set to the first configured cycle in initData and to the tapped cycle's code on click; the
	 * quote observer uses it for the initial chart.
	 */
	private String cycleCode;//k线周期
	private String articleId;
	/**
	 * Read from the intent. It decides whether the code title shows an arrow and opens the product
	 * page, and it is also passed to the signal layout.
	 */
	private boolean showArrow = false;
	/**
	 * Replaced wholesale by the default quote load and merged in place by polling and socket
	 * pushes through writeWsToData; both chart fragment builders return null while it is null.
	 */
	public Optional optional = null ; //实时推送的产品数据，均替换该数据
	private TradeDataBundle tradeDetail;
	private TradeProduct tradeProduct;
	/**
	 * The lite formula wins in the trade detail observer, while subscribeMarket adds the margin
	 * symbols of both formulas that are present.
	 */
	private TradeProductMarginFormulaObj marginFormula;
	private TradeProductMarginFormulaLiteObj marginFormulaLite;
	/**
	 * Delivered by loadDoTime; an isClosed value of "2" makes refreshPriceInfo show the status
	 * label and the session hours.
	 */
	public ProductDeliveryTime productDetail;
	private SignalsObj signals;
	/**
	 * Guards the single automatic selectCycle(0), whether initData or the first matching quote in
	 * the default load gets there first.
	 */
	private boolean defaultCycleLoaded = false;

		//K线周期点击
    BaseRecyclerAdapter.OnItemClickListener cycleClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
	    @Override
	    public void onItemClick(Object object, View view, int position) {
			if (object instanceof KlineCycle){
				cycleCode = ((KlineCycle) object).getCode();
				selectCycle(position,cycleCode);
			}
	    }
    };

	/**
	 * Swaps between the portrait views (back button, cycle bar, info blocks, chance bottom bar)
	 * and the landscape views (separator line, bottom bar, top quote panel). It is called from
	 * onCreate and onConfigurationChanged, and each view is null-checked because a layout variant
	 * may not contain it.
	 */
	private void setLandscapeLayout(boolean isLand) {
		if (isLand) {
			if (binding.backLayout.flBack != null) {
				binding.backLayout.flBack.setVisibility(View.GONE);
			}
			if (binding.rlCycleLayout != null) {
				binding.rlCycleLayout.setVisibility(View.GONE);
			}
			if (binding.viewLandLine != null) {
				binding.viewLandLine.setVisibility(View.VISIBLE);
			}
			if (binding.layoutBottomLand != null) {
				binding.layoutBottomLand.setVisibility(View.VISIBLE);
			}
			if (binding.includeLand.layoutTopLand != null){
				binding.includeLand.layoutTopLand.setVisibility(View.VISIBLE);
			}
			if (binding.llInfoBottom != null){
				binding.llInfoBottom.setVisibility(View.GONE);
			}
			if (binding.llInfoTop != null){
				binding.llInfoTop.setVisibility(View.GONE);
			}
			if (binding.llChanceBottom != null){
				binding.llChanceBottom.setVisibility(View.GONE);
			}
		} else {
			if (binding.backLayout.flBack != null) {
				binding.backLayout.flBack.setVisibility(View.VISIBLE);
			}
			if (binding.rlCycleLayout != null) {
				binding.rlCycleLayout.setVisibility(View.VISIBLE);
			}
			if (binding.viewLandLine != null) {
				binding.viewLandLine.setVisibility(View.GONE);
			}
			if (binding.layoutBottomLand != null) {
				binding.layoutBottomLand.setVisibility(View.GONE);
			}
			if (binding.includeLand.layoutTopLand != null){
				binding.includeLand.layoutTopLand.setVisibility(View.GONE);
			}
			if (binding.llInfoBottom != null){
				binding.llInfoBottom.setVisibility(View.VISIBLE);
			}
			if (binding.llInfoTop != null){
				binding.llInfoTop.setVisibility(View.VISIBLE);
			}
			if (binding.llChanceBottom != null){
				binding.llChanceBottom.setVisibility(View.VISIBLE);
			}
		}
	}

	private void observeViewModels() {
		// Forwards each product event from the socket lifecycle observer into onWsPush.
		getLifecycle().addObserver(new WsOptionalLifecycleObserver("信号交易"){
			@Override
			public void onProductEvent(OptionalEvent optional) {
				onWsPush(optional);
			}
		});
		// All ViewModels are scoped to this activity, so they survive the rotation between
		// portrait and landscape.
		productViewModel = new ViewModelProvider(this).get(ShareViewModel.class);
		tradeViewModel = new ViewModelProvider(this).get(TradeV2VM.class);
		marketViewModel = new ViewModelProvider(this).get(KChartViewModel.class);
		indexManageVM = new ViewModelProvider(this).get(IndexManageVM.class);
		productIndexViewModel = new ViewModelProvider(this).get(ProductViewModel.class);
		//分享功能
		productViewModel.getShareJson().observe(this, new Observer<HttpResponse<String>>() {
			@Override
			public void onChanged(HttpResponse<String> response) {
				// Dismisses the loading shown by the share click whether or not the response
				// succeeded; the dialog opens only for a successful response with data and a built
				// share object.
				dismissLoading2();
				if (response.isSuccess() && response.getData() != null) {
					WebShareObj webShareObj = WebShareObj.getTradeSignalsShare(null, response.getData(), PageType.TRADESTATEMENT.getType());
					if (webShareObj != null) {
						ShareHelper2.showShareDialog(TradeChanceAct.this, webShareObj);
					}
				}
			}
		});
		productViewModel.getInfo().observe(this, new Observer<HttpResponse<SignalsObj>>() {
			@Override
			public void onChanged(HttpResponse<SignalsObj> response) {
				// On success the signal is stored and bound to the views; on failure or empty data
				// the error info is shown as a toast.
				if (response.isSuccess() && response.getData() != null){
					signals = response.getData();
					bindSignals(signals);
				}else {
					showToast(response.getErrorInfo());
				}
			}
		});
		productIndexViewModel.getDoTime().observe(this, new Observer<HttpResponse<ProductDeliveryTime>>() {
			@Override
			public void onChanged(HttpResponse<ProductDeliveryTime> longHttpResponse) {
				// Only successful responses with data update productDetail; the price panel is
				// then redrawn so the status and time text reflect it.
				if (longHttpResponse.isSuccess() && longHttpResponse.getData() != null) {
					productDetail = longHttpResponse.getData();
					TradeChanceAct.this.refreshPriceInfo();
				}
			}
		});
		marketViewModel.getOptionals().observe(this, new Observer<List<Optional>>() {
			@Override
			public void onChanged(List<Optional> optionals) {
				// For the current product the quote replaces `optional`, and the first such match
				// builds the default chart, which needs `optional` to exist. Every quote in the
				// list, including margin symbols, is passed to the signal layout.
				if (ListUtils.isNotEmpty(optionals)){
					for (Optional optional : optionals){
						if (optional.getProductCode().equals(productCode)){
							TradeChanceAct.this.optional = optional;
							if (!defaultCycleLoaded) {
								TradeChanceAct.this.selectCycle(0, cycleCode);
								defaultCycleLoaded  = true ;
							}
						}
						binding.stlSignalsLayout.updateQuote(optional);
					}
				}
			}
		});
		marketViewModel.getFavoriteOptionals().observe(this, new Observer<List<Optional>>() {
			@Override
			public void onChanged(List<Optional> optionals) {
				if (ListUtils.isNotEmpty(optionals)){
					// Polling result: the first item is logged only for debugging, and each
					// matching quote is merged into the existing data rather than replacing it.
					LogUtil2.debug(TAG, "轮询 产品详情：" + optionals.get(0).getCodeTag());
					for (Optional optional : optionals){
						if (optional.getProductCode().equals(productCode)){
							//当前产品数据有历史数据，说明不是第一次，需要合并
							if (TradeChanceAct.this.optional != null) {
								TradeChanceAct.this.optional.writeWsToData(optional);
							}else {//第一次
								TradeChanceAct.this.optional = optional;
							}
							// Pushes the fresh quote into the last bar of whichever chart fragment
							// is showing, then redraws the price panel.
							updateLastKData(optional);
							refreshPriceInfo();
						}
						binding.stlSignalsLayout.updateQuote(optional);
					}
				}
			}
		});
		tradeViewModel.getDetailLiveData().observe(this, new Observer<HttpResponse<TradeDataBundle>>() {
			@Override
			public void onChanged(HttpResponse<TradeDataBundle> response) {
				if (response.isSuccess() && response.getData() != null) {
					tradeDetail = response.getData();
					tradeProduct = tradeDetail.getProduct();
					binding.stlSignalsLayout.bindProduct(tradeDetail);
					// The margin formulas are only reassigned when the product is present, so a
					// response without a product keeps the previous formulas.
					if (tradeProduct != null) {
						marginFormula = tradeProduct.getMarginFormula();
						marginFormulaLite = tradeProduct.getLiteMarginFormula();
					}
					// Builds a comma list of exchange|code pairs, for example exchange "EX",
					// product "AB" and margin symbol "CD" give "EX|AB,EX|CD". With a lite formula
					// its two symbols are used; the full formula's single symbol is used only when
					// there is no lite formula.
					if (marginFormulaLite != null) {
						StringBuilder subscribeProduct = new StringBuilder(exchangeCode + "|" + productCode);
						if (StringUtils2.isNotEmpty(marginFormulaLite.getMarginSymbol())) {
							subscribeProduct.append("," + exchangeCode + "|" +  marginFormulaLite.getMarginSymbol() );
						}
						if (StringUtils2.isNotEmpty(marginFormulaLite.getMarginSymbol2())) {
							subscribeProduct.append("," + exchangeCode + "|" +  marginFormulaLite.getMarginSymbol2());
						}
						String code = subscribeProduct.toString();
						marketViewModel.loadOptionalsRefresh(code,
								false, "3");
					}else if (marginFormula != null) {
						StringBuilder subscribeProduct = new StringBuilder(exchangeCode + "|" + productCode);
						if (StringUtils2.isNotEmpty(marginFormula.getMarginSymbol())) {
							subscribeProduct.append("," + exchangeCode + "|" +  marginFormula.getMarginSymbol() );
						}
						String code = subscribeProduct.toString();
						marketViewModel.loadOptionalsRefresh(code,
								false, "3");
					}
					// Copies the wallet's can-trade-link flag into the global app settings when
					// the wallet is present.
					CreditInfo creditInfo = tradeDetail.getWallet();
					if (creditInfo != null){
						AppSettings.getInstance().setShowCanTradeLink(creditInfo.getShowCanTradeLink());
					}
					// Resubscribes the socket now that the margin symbols are known, so their
					// pushes are included.
					subscribeMarket();//再次订阅产品实时数据
				}
			}
		});

		//交易结果返回
		tradeViewModel.getCreditOrderLiveData().observe(this, new Observer<HttpResponse<OrderResult>>() {
			@Override
			public void onChanged(HttpResponse<OrderResult> response) {
				// Passes the order result to the signal layout when it implements
				// OrderResultListener.
				if (binding.stlSignalsLayout instanceof OrderResultListener){
					binding.stlSignalsLayout.onOrderResult(response);
				}
			}
		});
		indexManageVM.getIndexManageList().observe(this, new Observer<HttpResponse<OftenTargetList>>() {
			@Override
			public void onChanged(HttpResponse<OftenTargetList> response) {
				// Keeps only items with status "2" and sorts them into main (masterType "1") and
				// sub (masterType "2") lists; any other masterType is dropped. Both lists are
				// sorted by IndexItem's natural order, stored in the shared cache and then applied
				// to the chart.
				OftenTargetList itemList = response.getData();
				if (response.isSuccess() && itemList != null) {
					indexMainList = new ArrayList<IndexItem>();
					indexSubList = new ArrayList<IndexItem>();
					for (IndexItem item : itemList.getOftenTargets()) {
						if("2".equals(item.getStatus())){
							if("1".equals(item.getMasterType())){
								indexMainList.add(item);
							}else if("2".equals(item.getMasterType())){
								indexSubList.add(item);
							}
						}
					}
					// 主图和副图列表排序
					Collections.sort(indexMainList);
					Collections.sort(indexSubList);
					KLineCacheListUtil.getInstance().setIndexMainList(indexMainList);
					KLineCacheListUtil.getInstance().setIndexSubList(indexSubList);
					refreshKLineTarget();
				}
			}
		});
		// The first loads need productCode and exchangeCode, which is why readIntentExtras must
		// run before this method.
		productViewModel.loadInfo(productCode,articleId);
		marketViewModel.loadOptionalsDefault(exchangeCode+ "|" + productCode, "14");
		productIndexViewModel.loadDoTime(productCode);
	}

	/**
	 * launch() never puts "excode", so screens opened through it always use the default exchange
	 * code.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			productCode = intent.getStringExtra("code");
			if (intent.hasExtra("excode")) {
				exchangeCode = intent.getStringExtra("excode");
			}else {
				exchangeCode = BakSourceConfig.DEFAULT_EXCHANGE_CODE;
			}
			showArrow = intent.getBooleanExtra("showArrow", false);
			articleId = intent.getStringExtra("articleId");
		}
	}

	/**
	 * Redraws the landscape quote panel from TradeHelper's direction, productDetail and
	 * `optional`. Either of the two can be null; each part is skipped until its data arrives.
	 */
	private void refreshPriceInfo() {
		if (TradeHelper.isSellDirection()) {
			binding.includeLand.tvBuySellType.setText(getResources().getString(R.string.s5_107));
		} else {
			binding.includeLand.tvBuySellType.setText(getResources().getString(R.string.s5_106));
		}
		//产品状态显示
		if (productDetail != null) {
			// When the product is closed ("2"), the status label and the start–end session text
			// are shown; otherwise the label is hidden and the time shows the quote time once a
			// quote exists.
			if ("2".equals(productDetail.isClosed())) {
				binding.includeLand.tvStatusLand.setVisibility(View.VISIBLE);
				String endText = DateUtils.formatEndTime(getBaseContext(), productDetail.getEndTime(), true);
				String startText = DateUtils.formatStartTime(getBaseContext(), productDetail.getStartTime());
				binding.includeLand.tvTimeLand.setText(startText + "—" + endText);
			} else {
				binding.includeLand.tvStatusLand.setVisibility(View.GONE);

				if (optional != null) {
					binding.includeLand.tvTimeLand.setText(DateUtils.formatQuoteTime(getBaseContext(), optional.getTime()));

				}
			}
		}

		if (optional != null){
			//价格颜色显示
			int color = this.getResources().getColor(R.color.color_opt_eq);
			// The color follows the sign of the rate: for example 0.5 gives the up color, -0.2 the
			// down color, and exactly 0 keeps the neutral color.
			double rate = optional.getRate();
			if (rate > 0) {
				color = ColorSettingManager.getInstance().getUpColor();
			} else if (rate < 0) {
				color = ColorSettingManager.getInstance().getDownColor();
			}
			//最新价
			binding.includeLand.tvLatestLand.setTextByAnimation(NumberUtils.orDefault(TradeHelper.getOptionalPrice(optional), NumberUtils.orDefault(optional.getNewest(), "")));
			binding.includeLand.tvLatestLand.setTextColor(color);
			//涨跌幅百分比
			binding.includeLand.tvRateLand.setText(optional.getShowMargin() + "    " + optional.getShowMp() );
			binding.includeLand.tvRateLand.setTextColor(color);
			binding.includeLand.tvOpenLand.setText(NumberUtils.orDefault(optional.getOpening(), ""));
			binding.includeLand.tvClosedLand.setText(NumberUtils.orDefault(optional.getClosed(), ""));
			binding.includeLand.tvHighLand.setText(NumberUtils.orDefault(optional.getHighest(), ""));
			binding.includeLand.tvLowLand.setText(NumberUtils.orDefault(optional.getLowest(), ""));
			binding.includeLand.tvSellLand.setText(NumberUtils.orDefault(optional.getSellone(), ""));
			binding.includeLand.tvBuyLand.setText(NumberUtils.orDefault(optional.getBuyone(), ""));
			binding.includeLand.tvSellLand.setTextColor(color);
			binding.includeLand.tvBuyLand.setTextColor(color);
		}

	}

	private void bindSignals(SignalsObj signals) {
		// The signal time string is parsed as a long, and 0 is used when it cannot be parsed.
		binding.tvChanceTime.setText(DateUtils.formatSignalTime(this, NumberUtils.parseLong(signals.getTime(), 0L)));
		// The page value 9 matches the one given to setViewPage in initView.
		binding.stlSignalsLayout.bindSignals(signals, 9, showArrow);
		binding.signalDetailLayout.bindSignals(signals, SignalDataLayout.PAGE_SIGNAL_PG);
	}

	/**
	 * Starts this screen with the product code, article id and arrow flag; no exchange code is
	 * passed.
	 */
	public static void launch(Context activity, String productCode, String aritcleId , boolean showArrow) {
		Intent intent = new Intent(activity, TradeChanceAct.class);
		intent.putExtra("code", productCode);
		intent.putExtra("articleId", aritcleId);
		intent.putExtra("showArrow", showArrow);
		activity.startActivity(intent);
	}

	/**
	 * The user id is taken only when TradeHelper returns user info; otherwise userId stays null.
	 */
	private void initData() {
		userInfo = TradeHelper.getUserInfo(this);
		if (userInfo != null) {
			userId = userInfo.getUserId();
		}

		binding.tvChanceCode.setText(productCode);
		binding.webTradeWidget.setViewPager(0);
		binding.webTradeWidget.setProductCode(productCode);
		binding.stlSignalsLayout.setArticleId(articleId);
		binding.includeLand.tvTitleLand.setText(productCode);

		if (showArrow) {
			binding.tvChanceCode.setCompoundDrawablesWithIntrinsicBounds(null, null,
					ContextCompat.getDrawable(this, R.drawable.icon_arrow_right_32_9096bb_84888e), null);
			binding.tvChanceCode.setOnClickListener(this);
		} else {
			binding.tvChanceCode.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			binding.tvChanceCode.setOnClickListener(null);
		}
		// Copies the configured cycles into one list, which both adapters then share.
		List<KlineCycle> klineCycleList = new ArrayList<>(BakSourceConfig.KLINE_CYCLES);
		if (ListUtils.isNotEmpty(klineCycleList)) {
			//竖屏
			if(binding.rvPortraitChartCycle!= null) {
				LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
				binding.rvPortraitChartCycle.setLayoutManager(linearLayoutManager);
				cycleAdapter = new  KlineCycleAdapter(binding.rvPortraitChartCycle,klineCycleList, selectedPosition);
				binding.rvPortraitChartCycle.setAdapter(cycleAdapter);
				binding.rvPortraitChartCycle.setItemViewCacheSize(klineCycleList.size());
				cycleAdapter.setOnItemClickListener(cycleClickListener);

				// The first configured cycle is the default; the chart is built here only if a
				// quote already arrived, otherwise the default quote observer builds it.
				cycleCode = klineCycleList.get(0).getCode();
				if (optional != null && !defaultCycleLoaded) {
					selectCycle(0, cycleCode);
					defaultCycleLoaded = true;
				}
			}
			//横屏
			if (binding.landRecycleViewCycle != null) {
				LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
				binding.landRecycleViewCycle.setLayoutManager(linearLayoutManager);
				cycleAdapterBottom = new KlineCycleAdapter(binding.landRecycleViewCycle,klineCycleList, selectedPosition);
				binding.landRecycleViewCycle.setAdapter(cycleAdapterBottom);
				binding.landRecycleViewCycle.setItemViewCacheSize(klineCycleList.size());
				cycleAdapterBottom.setOnItemClickListener(cycleClickListener);
			}
		}

    }

    /**
     * The share button ignores taps within 2000 ms of the previous one. A loading indicator is
     * shown while the share JSON loads, and the share observer dismisses it.
     */
    private void initView() {
		setTitleText(getString(R.string.s27_252));
		setRightIconDrawable(ContextCompat.getDrawable(this, R.drawable.ic_shar_48_9096bb_9498a3), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
	            ClickTracker.trackClick(view);
	            //产品分享
	            if (ClickThrottle.isThrottled(2000)) {
		            return;
	            }
				//点击分享按钮
				if (StringUtils2.isNotEmpty(productCode)){
					showLoadingDelayed();
					productViewModel.loadShareJsonp(productCode);
				}
				AnalyticsUtils.onEvent(getBaseContext(), "click_share_trade_oppor");
            }
        });
		// Lets the signal layout show loading through reset and hide it through release; refresh
		// does nothing.
		binding.stlSignalsLayout.attachView(new ActivityHolder() {
				@Override
				public BaseActivity getActivity() {
					return TradeChanceAct.this;
				}

				@Override
				public void refresh() {
				}


				@Override
				public void release() {
					TradeChanceAct.this.dismissLoading2();
				}

				@Override
				public void reset() {
					TradeChanceAct.this.showLoadingDelayed();
				}
			});
		binding.stlSignalsLayout.setViewPage(9);
		// View scroll listeners need API 23, so on older devices the back-to-top button stays
		// hidden.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			binding.nsvContentScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
				@Override
				public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
					// The back-to-top button is visible whenever the content is scrolled away from
					// the very top.
					if (scrollY == 0) {
						binding.ivGobackTop.setVisibility(View.GONE);
					} else {
						binding.ivGobackTop.setVisibility(View.VISIBLE);

					}
				}
			});

		} else {
			binding.ivGobackTop.setVisibility(View.GONE);
		}
		binding.flFullscreen.setOnClickListener(this);
		binding.includeLand.iconback.setOnClickListener(this);
		binding.llLandSetting.setOnClickListener(this);
		binding.ivGobackTop.setOnClickListener(this);
	}

    /**
     * Returns null when no quote exists yet, which switchFragment ignores. It saves the chosen
     * cycle and builds the K-line arguments from the current quote; "loadDataNot" set to "0" stops
     * the fragment from requesting the first bar again.
     */
    protected KLineFragment createKLineFragment(String interval) {
		if (optional == null) return null;
        CycleConfig.saveCycle(getBaseContext(), interval);
	    Bundle bundle = new Bundle();
        bundle.putString("treaty", optional.getProductCode());
        bundle.putString("type", optional.getType());
        bundle.putString("interval", interval);
        bundle.putString("closed", optional.getClosed());
        bundle.putString("code", optional.getProductCode());
		bundle.putInt("goodsid", optional.getGoodsid());
		bundle.putString("source", optional.getType());
	    //不需要再次主动请求第一条数据
	    bundle.putString("loadDataNot","0");
       return KLineFragment.newInstance(bundle);

    }

    @Override
    protected void onBackAction() {
		super.onBackAction();
		AnalyticsUtils.onEvent(getBaseContext(), "click_back_signal_pg");
    }


	/**
	 * The trade widget receives the event on the calling thread; the remaining handling runs on
	 * the UI thread. A "connect" event resubscribes, heartbeat types are ignored, and "qp" lists
	 * the codes whose cached quotes changed.
	 */
	public void onWsPush(final OptionalEvent event) {
		binding.webTradeWidget.handleResponse(event);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (event == null) return;
				NettyResponse<Optional> response = event.getNettyResponse();
				if (response == null) return;
				if ("connect".equals(response.getType())) {
					subscribeMarket();
				} else if ("TYPE_NORES_EXTRATIME".equals(response.getType())) {
					LogUtil2.debug(TAG, "设置产品数据  TYPE_NORES_EXTRAHEARTTIME");
				} else if ("RECIVE_HEART".equals(response.getType())) {
					//netty 心跳
				} else if ("qp".equals(response.getType())){
					CopyOnWriteArrayList<String> codeList = response.getSubsList();
					if (codeList == null) return;
					for (String code : codeList) {
						//行情刷新,先更新数据
						Optional optional = OptionalQuoteCache.getInstance().getOptional(code);
						if (null == optional) {
							continue;
						}
						//socket检查列表是否更新
						String codeListNow = MarketSocketManager.getInstance().getAllCodes();
						if (StringUtils2.isNotEmpty(codeListNow) && !codeListNow.contains(productCode)) {
							LogUtil2.debug(TAG, "Socket  已订阅品种不包含当前品种，需要重新订阅");
							TradeChanceAct.this.subscribeMarket();
						}

						// Only the quote for the current product is merged into `optional` and
						// reaches the chart and price panel; every cached quote still goes to the
						// signal layout.
						if (TradeChanceAct.this.optional != null
								&& optional.getProductCode().equals(TradeChanceAct.this.optional.getProductCode())) {
							TradeChanceAct.this.optional.writeWsToData(optional);
							TradeChanceAct.this.updateLastKData(optional);
							refreshPriceInfo();
						}
						binding.stlSignalsLayout.updateQuote(optional);
					}
				}
			}
		});
    }

	/**
	 * 进入指标自选编辑
	 */
	public void openTargetSetting() {
		// Sends logged-out users to login instead. The flag key is suffixed with the user id, so
		// the "edited" mark is kept per user.
		if (!TradeHelper.isLogin(this)) {
			// 请先登录
			LoginNavigator.INSTANCE.navigateToLogin(this);
			return;
		}
		//用户指标是否编辑过的标记
		SpUtils.putBoolean(this, "key_user_product_target_setting" + TradeHelper.getUserId(this), true);
		ProductIndexManageAct.start(this);
	}

	/**
	 * Hands the quote to whichever chart fragment is in the container; with no fragment yet, or a
	 * null quote, nothing happens.
	 */
	public void updateLastKData(Optional optional) {
		if (optional != null) {
		     Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
			if (fragment instanceof KLineFragment) {
				((KLineFragment) fragment).setLastKData(optional);
			} else if (fragment instanceof KMinuteFragment) {
				((KMinuteFragment) fragment).setLastKData(optional);
			}
		}
    }

    /**
     * Only the K-line fragment reloads indicator data; the minute fragment branch does nothing.
     */
    public void refreshKLineTarget() {
	     Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		if (fragment instanceof  KLineFragment){
			((KLineFragment)fragment).refreshTargetData();
		}else if (fragment instanceof KMinuteFragment) {

		}
    }

    /**
     * A null fragment (no quote yet) leaves the current chart in place. commitAllowingStateLoss
     * lets the switch run from socket and LiveData callbacks even after the state has been saved.
     */
    protected void switchFragment(Fragment fragment) {
        if (binding.fragmentContainer == null) return;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (fragment != null) {
            transaction.replace(R.id.fragment_container, fragment);
	        transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Subscribes the product plus any margin symbols from both formulas, as bare codes without the
     * exchange prefix. If both formulas name the same symbol, it is added twice. Nothing is sent
     * while productCode is empty.
     */
    public void subscribeMarket (){
	    if (!TextUtils.isEmpty(productCode)) {
		    List<String> codeList = new ArrayList<String>();
		    codeList.add(productCode);
		    if (marginFormulaLite != null) {
				if (StringUtils2.isNotEmpty(marginFormulaLite.getMarginSymbol())){
					codeList.add(marginFormulaLite.getMarginSymbol());
				}
				if (StringUtils2.isNotEmpty(marginFormulaLite.getMarginSymbol2())){
					codeList.add(marginFormulaLite.getMarginSymbol2());
				}
			}
		    if (marginFormula != null && !TextUtils.isEmpty(marginFormula.getMarginSymbol())) {
				codeList.add(marginFormula.getMarginSymbol());
			}
		    LogUtil2.debug(TAG, "产品code :" + productCode + " 合约：");
		    MarketSocketUtil.subscribeCodeList(codeList);
	    }
    }

    @Override
    public void onClick(View v) {
		ClickTracker.trackClick(v);
		switch (v.getId()) {

	    // Requesting landscape triggers the layout switch handled in onConfigurationChanged; the
	    // landscape back icon requests portrait again.
	    case R.id.fl_fullscreen://全屏
			// 全屏设置屏幕为横屏
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			AnalyticsUtils.onEvent(getBaseContext(), "click_fullsc_signal_pg");
			break;
		case R.id.iconback://横屏返回
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			break;
		case R.id.ll_land_setting://设置指标
			openTargetSetting();
			break;
		case R.id.iv_goback_top://回到顶部
			binding.nsvContentScroll.fullScroll(View.FOCUS_UP);
			AnalyticsUtils.onEvent(getBaseContext(), "click_top_signal_pg");
			break;
		// Only clickable when showArrow set this listener in initData.
		case R.id.tv_chance_code:
			ProductActivity.start(v.getContext(),exchangeCode,productCode);
			AnalyticsUtils.onEvent(getBaseContext(), "click_code_signal_pg");
			break;

		}
    }

    /**
     * Getters for the indicator lists and the current quote; the lists are null until the first
     * successful indicator response.
     */
    public List<IndexItem> getIndexMainList() {
		return indexMainList;
	}

	public List<IndexItem> getIndexSubList() {
		return indexSubList;
	}

	public Optional getOptional() {
		return optional;
	}

	@Override
    public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		final Resources resources = getResources();
		final Configuration configuration = resources.getConfiguration();
		// Copies the new orientation into the resource configuration before the layout is
		// switched.
		configuration.orientation = newConfig.orientation;
	 	if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
			setLandscapeLayout(true);
			// In landscape the chart fills the screen height minus 160dp. For example, a 2000 px
			// screen at 3x density loses 480 px and gets 1520 px. Portrait uses a fixed 400dp.
			int panelSize = ListUtils.getScreenHeight(this);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.flKlineContent.getLayoutParams();
			params.height = panelSize - getResources().getDimensionPixelOffset(R.dimen.margin_160dp);
			binding.flKlineContent.setLayoutParams(params);
			LogUtil2.debug(TAG,"当前 横屏 ， " + params.height);
		} else {
			setLandscapeLayout(false);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.flKlineContent.getLayoutParams();
			params.height = getResources().getDimensionPixelOffset(R.dimen.margin_400dp);
			binding.flKlineContent.setLayoutParams(params);
			LogUtil2.debug(TAG,"当前 竖屏 ， " + params.height);
	    }

	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The binding must be set first, because every later setup step uses it; the orientation
		// layout is applied once at the end to match the starting orientation.
		binding = TradeChanceLayoutBinding.inflate(getLayoutInflater());
		setContentView2(binding.getRoot());
	    initView();
	    readIntentExtras();
	    observeViewModels();
		initData();
		onPostInit();
		if (getResources().getConfiguration().orientation
				== Configuration.ORIENTATION_LANDSCAPE) {
			setLandscapeLayout(true);
		} else {
			setLandscapeLayout(false);
		}

		//注册事件接收
		if(!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		AnalyticsUtils.onEvent(getBaseContext(), "show_detail_trade_oppor");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消注册
        try {
			EventBus.getDefault().unregister(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes the screen when no user info is stored. Otherwise each resume reloads the
        // indicator list and the trade detail, and the detail response in turn reloads quotes and
        // resubscribes.
        if (!UserInfoDao.getInstance().hasUserInfo()) {
            finish();
        } else {
			//最新指标列表
			if (indexManageVM != null) {
				indexManageVM.requestIndexManageList("2");
			}
            if (tradeViewModel != null) {
	            tradeViewModel.requestCreateProductInfo(productCode, TAG + ">onResume");
            }
        }
    }


	/**
	 * A cycle of "min1" or "1" shows the minute chart; any other code shows a K-line chart for
	 * that interval. Both cycle bars then scroll to the position and highlight it, even when no
	 * chart could be built yet.
	 */
	public void selectCycle(int position,String interval) {
	    //行情周期
		if (interval.equalsIgnoreCase("min1") || interval.equalsIgnoreCase("1")){
			switchFragment(createMinuteFragment());
		} else {
			switchFragment(createKLineFragment(interval));
		}
		//竖屏
		if (binding.rvPortraitChartCycle != null) {
			binding.rvPortraitChartCycle.scrollToPosition(position);
			if (cycleAdapter != null) {
				cycleAdapter.setSelectPos(position);
			}
		}
		//横屏
		if (binding.landRecycleViewCycle != null) {
			binding.landRecycleViewCycle.scrollToPosition(position);
			if (cycleAdapterBottom != null) {
				cycleAdapterBottom.setSelectPos(position);

			}
		}
    }

    /**
     * Returns null until a quote exists. It saves "1" as the cycle and, unlike the K-line
     * arguments, also passes the session start, stop and middle times from the quote.
     */
    protected Fragment createMinuteFragment(){
		if (optional == null) return null;
		LogUtil2.debug(TAG, ">>>> mOptional:" + optional.toString());
		Fragment fragment = null;
		CycleConfig.saveCycle(getBaseContext(), "1");
		fragment = new KMinuteFragment();
		Bundle bundle = new Bundle();
		bundle.putString("treaty", optional.getProductCode());
		bundle.putString("type", optional.getType());
		bundle.putString("closed", optional.getClosed());
		bundle.putString("code", optional.getProductCode());
		bundle.putInt("goodsid", optional.getGoodsid());
		bundle.putString("source", optional.getType());
		bundle.putString("startTimeStr",optional.getBaksourceStart());
		bundle.putString("stopTimeStr",optional.getBaksourceEnd());
		bundle.putString("middleTimeStr",optional.getBaksourceMiddle());
		//不需要再次主动请求第一条数据
		bundle.putString("loadDataNot","0");
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Empty hook called from onCreate after initData and before the orientation layout is applied.
	 */
	void onPostInit(){

	}

}
