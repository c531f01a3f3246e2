/*
 * Renders the introduction tab for one product code: stock company details, currency-pair details,
 * a grid of peer indicators, and dividend and split histories. onCreateView inflates the layout
 * into rootView. onViewCreated reads the code from the arguments, then initView binds views and
 * adapters, then initBind observes three ProductViewModel LiveData sources. refreshQuote, called
 * from onResume and setCode, asks the view model to load data, and each observer redraws its own
 * section when a response arrives. initView must run before initBind, because an observer can fire
 * as soon as it is registered and it touches the views and adapters.
 */
package com.brilaria.xtrendlite.moudle.product.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.LogUtil2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderTimeManager;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.moudle.product.adapter.ForexInfoAdapter;
import com.brilaria.xtrendlite.moudle.product.adapter.IndicatorAdapter;
import com.brilaria.xtrendlite.moudle.product.adapter.IntroInfoAdapter;
import com.brilaria.xtrendlite.moudle.product.adapter.StockSplitAdapter;
import com.brilaria.xtrendlite.moudle.product.entity.CorporateActions;
import com.brilaria.xtrendlite.moudle.product.entity.CurrencyDesc;
import com.brilaria.xtrendlite.moudle.product.entity.CurrencyItem;
import com.brilaria.xtrendlite.moudle.product.entity.DividendRecord;
import com.brilaria.xtrendlite.moudle.product.entity.InfoItem;
import com.brilaria.xtrendlite.moudle.product.entity.ProductDest;
import com.brilaria.xtrendlite.moudle.product.entity.ProductIntroduceInfo;
import com.brilaria.xtrendlite.moudle.product.entity.SplitRecord;
import com.brilaria.xtrendlite.moudle.product.entity.StockDescObj;
import com.brilaria.xtrendlite.moudle.product.vm.ProductViewModel;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.view.badge.DensityUtils;
import com.brilaria.xtrendlite.view.recyclDecoration.DividerItemDecoration2;
import com.brilaria.xtrendlite.view.recyclDecoration.GridSpacingDecoration;
import com.brilaria.xtrendlite.view.recyclDecoration.SizedColorDrawable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ProductIntroductionFragment extends BaseFragment {
    /**
     * Product code that every load uses; it comes from the "code" argument and is replaced by
     * setCode, and refreshQuote does nothing while it is null or empty.
     */
    private String code;
    private RecyclerView indicatorRecycler;
    private RecyclerView stockInfoRecycler;
    private RecyclerView forexRecycler;
    private TextView introduceIconText;

    private RecyclerView dividendRecycler;
    private RecyclerView splitRecycler;
    private LinearLayout dividendSplitLayout;
    private LinearLayout introduceIconLayout;
    private LinearLayout stockInfoLayout;
    private LinearLayout forexInfoLayout;
    private LinearLayout emptyLayout;
    private ImageView forexLeftIcon;
    private ImageView forexRightIcon;
    private TextView forexCodeText;
    private TextView dividendEmptyText;
    private TextView splitEmptyText;

    private StockSplitAdapter dividendAdapter;
    private StockSplitAdapter splitAdapter;
    private IntroInfoAdapter stockInfoAdapter;
    private IndicatorAdapter indicatorAdapter;

    private ProductViewModel viewModel;
    /**
     * Set in onCreateView and passed to initView from onViewCreated; it is the same view object
     * the framework hands to onViewCreated.
     */
    View rootView=null;
    /**
     * Builds six label/value rows in fixed order: company name, exchange, belonged, listed date,
     * creation date, description. Labels come from string resources and values are passed straight
     * from stockDesObj without checks.
     */
    private List<ProductIntroduceInfo> buildStockInfo(StockDescObj stockDesObj){
        List<ProductIntroduceInfo> list = new ArrayList<>();
        ProductIntroduceInfo info2 = new ProductIntroduceInfo(getResources().getString(R.string.s5_154), stockDesObj.getCompanyName());
        list.add(info2);
        ProductIntroduceInfo info3 = new ProductIntroduceInfo(getResources().getString(R.string.s5_155), stockDesObj.getExchagenName());
        list.add(info3);
        ProductIntroduceInfo info4 = new ProductIntroduceInfo(getResources().getString(R.string.s5_156), stockDesObj.getBelonged());
        list.add(info4);
        ProductIntroduceInfo info5 = new ProductIntroduceInfo(getResources().getString(R.string.s5_157), stockDesObj.getListedDate());
        list.add(info5);
        ProductIntroduceInfo info6 = new ProductIntroduceInfo(getResources().getString(R.string.s5_158), stockDesObj.getCompanyCreateDate());
        list.add(info6);
        ProductIntroduceInfo info7 = new ProductIntroduceInfo(getResources().getString(R.string.s5_153), stockDesObj.getDescription());
        list.add(info7);
        return list;
    }

    /**
     * A successful response with a non-empty list hides emptyLayout and replaces the grid items. A
     * successful but null or empty list changes nothing, so the previous items stay visible. A
     * failed response clears the grid.
     */
    private void handleIndicators(HttpResponse response) {
        if (response.isSuccess()) {
            List data = (List) response.getData();
            if (data != null && !data.isEmpty()) {
                emptyLayout.setVisibility(View.GONE);

                if (null != indicatorAdapter) {
                    indicatorAdapter.setItems(data);
                }
            }
        } else {
            if (null != indicatorAdapter) {
                indicatorAdapter.setItems(new ArrayList<>());
            }
        }
    }

    /**
     * data is read and cast before the success check. Both adapters are created in initView, which
     * runs before initBind registers this observer, so the else branch finds them non-null.
     */
    private void handleDividendSplit(HttpResponse response) {
        CorporateActions data = (CorporateActions) response.getData();
        if (response.isSuccess()&&data!=null) {
            dividendSplitLayout.setVisibility(View.VISIBLE);
            if (splitAdapter!= null) {
                List<SplitRecord> splits = data.getSplits();
                // buildSplitItems returns an empty list for null or empty splits, so the adapter
                // then has no rows and relies on the empty view set in initView.
                splitAdapter.setExpandableData(buildSplitItems(splits), splitRecycler,true);
            }
            if (dividendAdapter != null) {
                List<DividendRecord> dividends = data.getDividends();
                dividendAdapter.setExpandableData(buildDividendItems(dividends), dividendRecycler,true);
            }
        }
        else {
            dividendSplitLayout.setVisibility(View.GONE);
            dividendAdapter.setListData(new ArrayList<>(),dividendRecycler);
            splitAdapter.setListData(new ArrayList<>(),splitRecycler);
        }
    }

    /**
     * The code is stored under the "code" key, which onViewCreated reads back into the field.
     */
    public static ProductIntroductionFragment newInstance(String code) {
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        ProductIntroductionFragment fragment = new ProductIntroductionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 初始化监听
     */
    private void initBind() {
        // Scoped to this fragment, so the same view model instance is returned each time the view
        // is recreated.
        viewModel = ViewModelProviders.of(this).get(ProductViewModel.class);

        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so registering again in each onViewCreated does not stack observers.
        viewModel.getProductDesInfo().observe(getViewLifecycleOwner(), new Observer<HttpResponse<ProductDest>>() {
            @Override
            public void onChanged(HttpResponse<ProductDest> response) {
                // A failed response or null data leaves every layout as it was.
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        ProductDest data = response.getData();
                        StockDescObj stockDesObj = data.getStockDesObj();
                        if (stockDesObj != null) {
                            stockInfoLayout.setVisibility(View.VISIBLE);
                            forexInfoLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.GONE);
                            stockInfoAdapter.setItems(buildStockInfo(stockDesObj));
                        } else {
                            stockInfoLayout.setVisibility(View.GONE);
                        }
                        CurrencyDesc currencyDesObj = data.getCurrencyDesObj();
                        // Runs after the stock branch and hides stockInfoLayout, so when both
                        // objects are present only the forex section stays visible.
                        if (currencyDesObj != null) {
                            forexInfoLayout.setVisibility(View.VISIBLE);
                            stockInfoLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.GONE);
                            forexCodeText.setText(currencyDesObj.getCode());
                            // setResource below is empty, so the target's own drawable handling
                            // does not set the image; onResourceReady sets it explicitly instead,
                            // and a failure is only logged.
                            Glide.with(forexLeftIcon.getContext()).load(currencyDesObj.getCodeIcon1())
                                    .into(new ImageViewTarget<Drawable>(forexLeftIcon) {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    super.onResourceReady(resource, transition);
                                    forexLeftIcon.setImageDrawable(resource);
                                    LogUtil2.debug(TAG,"Glide图片加载  完成  --");

                                }

                                @Override
                                protected void setResource(@Nullable @org.jetbrains.annotations.Nullable Drawable resource) {

                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    LogUtil2.debug(TAG, "Glide图片加载  失败： ");
                                }
                            });

                            // The right icon uses the plain ImageView target, unlike the left one.
                            Glide.with(forexRightIcon.getContext()).load(currencyDesObj.getCodeIcon2()).into(forexRightIcon);
                            List<CurrencyItem> items = currencyDesObj.getItems();
                            // A new adapter and layout manager are created on every forex
                            // response, replacing the previous ones.
                            ForexInfoAdapter adapter = new ForexInfoAdapter(items);
                            forexRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                            forexRecycler.setAdapter(adapter);

                        } else {
                            forexInfoLayout.setVisibility(View.GONE);
                        }
                        // emptyLayout is shown only when neither object is present; each branch
                        // above hides it when its object exists.
                        if (stockDesObj == null && currencyDesObj == null) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }


                }
            }
        });

        // Peer and corporate-action responses go through the handler methods above.
        viewModel.getStockPeers().observe(getViewLifecycleOwner(),response -> handleIndicators(response));
        viewModel.getDividendAndSplit().observe(getViewLifecycleOwner(), response ->handleDividendSplit(response));

    }

    private void initView(View view) {
        indicatorRecycler = view.findViewById(R.id.rv_introduce_indic);
        stockInfoRecycler = view.findViewById(R.id.rv_introduce_info);
        introduceIconText = view.findViewById(R.id.tv_introduce_icon);
        introduceIconLayout = view.findViewById(R.id.ll_introduce_icon);
        stockInfoLayout = view.findViewById(R.id.ll_stock_info);
        forexInfoLayout = view.findViewById(R.id.ll_forex_info);
        forexRightIcon = view.findViewById(R.id.iv_forex_right_icon);
        forexLeftIcon = view.findViewById(R.id.iv_forex_left_icon);
        forexCodeText = view.findViewById(R.id.tv_forex_code);
        forexRecycler = view.findViewById(R.id.rv_forex_info);
        emptyLayout = view.findViewById(R.id.ll_empty);
        dividendRecycler = view.findViewById(R.id.rv_dividend_info);
        splitRecycler = view.findViewById(R.id.rv_split_stock_info);
        dividendEmptyText = view.findViewById(R.id.tv_dividend_empty);
        splitEmptyText = view.findViewById(R.id.tv_split_stock_empty);
        dividendSplitLayout = view.findViewById(R.id.ll_stock_dividend_split);

        // Tapping the icon row records the click, then opens WebActivity with an empty string and
        // ApiConfig.URL_QUOTATION_PAGE.
        introduceIconLayout.setOnClickListener(v -> {
            ClickTracker.trackClick(v);
            WebActivity.startWithUrl(getActivity(), "", ApiConfig.URL_QUOTATION_PAGE);
        });

        stockInfoAdapter = new IntroInfoAdapter(new ArrayList<>());
        stockInfoRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(getContext(), RecyclerView.VERTICAL);
        // The divider uses a transparent color with the margin_12dp dimension as its size.
        itemDecoration.setDrawable(new SizedColorDrawable(getResources().getColor(com.netease.nim.uikit.R.color.transparent),getResources().getDimensionPixelOffset(R.dimen.margin_12dp)));
        stockInfoRecycler.addItemDecoration(itemDecoration);
        stockInfoRecycler.setAdapter(stockInfoAdapter);

        indicatorAdapter = new IndicatorAdapter(new ArrayList<>());
        // Indicators are laid out three per row; the 8dp and 16dp spacings are converted to pixels
        // for the current density before being given to the decoration.
        indicatorRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));

        int space8dp = DensityUtils.dp2px(getContext(), 8.0F);
        int space16dp = DensityUtils.dp2px(getContext(), 16.0F);
        GridSpacingDecoration decoration = new GridSpacingDecoration(space8dp, space16dp);
        indicatorRecycler.addItemDecoration(decoration);


        indicatorRecycler.setAdapter(indicatorAdapter);


        // Each adapter gets its empty-view text and an initial null data set before any response
        // arrives, so both lists start empty.
        dividendAdapter = new StockSplitAdapter(new ArrayList<>());
        dividendRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        dividendRecycler.setAdapter(dividendAdapter);
        dividendAdapter.setEmptyView(dividendEmptyText);
        dividendAdapter.setExpandableData(null,dividendRecycler,true);
        splitAdapter = new StockSplitAdapter(new ArrayList<>());
        splitRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        splitRecycler.setAdapter(splitAdapter);
        splitAdapter.setEmptyView(splitEmptyText);
        splitAdapter.setExpandableData(null,splitRecycler,true);

    }

    /**
     * Produces one header row of type 0 with two resource labels, then one type-1 row per record
     * holding its result and formatted date. For example, two records give three items. A null or
     * empty list gives an empty result with no header.
     */
    public List<InfoItem> buildDividendItems(List<DividendRecord> dividendList) {
        List<InfoItem> list = new ArrayList<>();
        if (ListUtils.isNotEmpty(dividendList)) {
            InfoItem info1 = new InfoItem(0, getResources().getString(R.string.s5_221), getResources().getString(R.string.s5_223));
            list.add(info1);
            for (DividendRecord record : dividendList) {
                InfoItem info2 = new InfoItem(1, record.getResult(), DateUtils.formatDate(record.getDateTime()));
                list.add(info2);
            }

        }
        return list;
    }

    /**
     * Same shape as buildDividendItems, with the split labels: header type 0, then one type-1 row
     * per record.
     */
    public List<InfoItem> buildSplitItems(List<SplitRecord> splitList) {
        List<InfoItem> list = new ArrayList<>();
        if (ListUtils.isNotEmpty(splitList)) {
            InfoItem info1 = new InfoItem(0, getResources().getString(R.string.s5_225), getResources().getString(R.string.s5_226));
            list.add(info1);
            for (SplitRecord record : splitList) {
                InfoItem info2 = new InfoItem(1, record.getResult(), DateUtils.formatDate(record.getDateTime()));
                list.add(info2);
            }

        }
        return list;
    }

    /**
     * Ignored unless the fragment is added and not detached, so a code passed earlier is dropped
     * and the argument value is kept. Otherwise it reloads only on change. For example,
     * setCode("A") twice reloads once. A null code always passes the check, and refreshQuote then
     * does nothing.
     */
    public void setCode(String code) {
        if (!(this.isAdded() && !this.isDetached())) {
            return;
        }
        if (  code == null||!code.equals(this.code)) {
            this.code = code;
            refreshQuote();
        }
    }

    /**
     * The null check on emptyLayout covers calls made before initView. The other two layouts are
     * bound in the same initView call, so they are non-null whenever emptyLayout is.
     */
    public void showEmpty() {
        if (!this.isAdded() || this.isDetached()) {
            return;
        }
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
            forexInfoLayout.setVisibility(View.GONE);
            stockInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Requires the fragment to be attached and the code to be non-empty. The description is always
     * reloaded. Peers and corporate actions load only when HoldOrderTimeManager reports type id
     * "6" for the code, so for other codes those sections keep whatever they last showed.
     */
    public void refreshQuote() {
        if (isAdded() && !isDetached() && StringUtils2.isNotEmpty(this.code)) {
            // 设置行情数据
            LogUtil2.debug(TAG, "重新设置行情数据 code：" + code);
            viewModel.loadProductDesInfo(code);
            // 如果是股票的话加载对应的
            if ("6".equals(HoldOrderTimeManager.getInstance().getTypeId(code))) {
                viewModel.loadStockPeers(code);
                viewModel.loadDividendAndSplit(code);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume triggers a full reload for the current code.
        refreshQuote();
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The argument value overwrites the field each time the view is created.
        if (getArguments() != null) {
            String tid = getArguments().getString("code");
            this.code = tid;
        }
        // Views and adapters must exist before initBind registers observers, since LiveData that
        // already holds a value delivers it during observe.
        initView(rootView);
        initBind();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager adds the returned view itself.
        rootView = inflater.inflate(R.layout.product_introduction_fragment, container, false);
        return rootView;
    }
}
