/*
 * Implements a product search screen: typing filters products from a list of exchanges, history
 * chips replay past searches, and two hot-product lists show live quotes. onCreate wires views in
 * initView and then starts loading in observeData; the ViewModel's LiveData delivers exchanges to
 * onExchangeListLoaded and hot products to showHotProducts. Every search runs through
 * searchByKeyword, which filters clones of the loaded exchanges by the typed text and the selected
 * classification tab. Hot-product codes are subscribed on the market socket, and quote pushes
 * arriving through the lifecycle observer update the matching hot-list items. When launched with
 * the novice flag, picking a history entry returns it as an activity result instead of opening a
 * product page.
 */
package com.brilaria.xtrendlite.moudle.product.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.DebouncedClickListener;
import app.prefs.LogUtil2;
import app.prefs.SpUtils;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.dao.OptionalDao;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.Exchange;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.entity.Optional2;
import com.brilaria.xtrendlite.entity.OptionalObservable;
import com.brilaria.xtrendlite.moudle.baksource.BakSourceConfig;
import com.brilaria.xtrendlite.moudle.market.events.RefreshListEvent;
import com.brilaria.xtrendlite.moudle.product.adapter.ExchangeListAdapter;
import com.brilaria.xtrendlite.moudle.product.adapter.HotProductAdapter;
import com.brilaria.xtrendlite.moudle.product.adapter.SearchHistoryAdapter;
import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent;
import com.brilaria.xtrendlite.moudle.product.entity.SearchDefaultObj;
import com.brilaria.xtrendlite.moudle.product.entity.SearchDefaultTopics;
import com.brilaria.xtrendlite.moudle.product.util.SearchHistory;
import com.brilaria.xtrendlite.moudle.product.view.MyBarIndicator;
import com.brilaria.xtrendlite.moudle.product.vm.ExchangeViewModel;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.netty.obs.WsOptionalLifecycleObserver;
import com.brilaria.xtrendlite.netty.response.NettyResponse;
import com.brilaria.xtrendlite.netty.util.OptionalQuoteCache;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketUtil;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.SafeClickListener;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.view.UnderLineTextView;
import com.brilaria.xtrendlite.view.badge.DensityUtils;
import com.brilaria.xtrendlite.view.recyclDecoration.GridSpacingDecoration;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProductSearchAct extends BaseActivity {
    private LinearLayout notSearchedLayout;
    private LinearLayout historyLayout;
    private LinearLayout hotLayout;
    private LinearLayout currencyLayout;
    private LinearLayout stockLayout;
    private LinearLayout searchedLayout;
    private RecyclerView historyList;
    private RecyclerView currencyList;
    private RecyclerView stockList;
    private RecyclerView searchResultList;
    private MyBarIndicator barIndicator;
    private TextView cancelText;

    public EditText searchInput;
    private ImageView searchClearIcon;
    private ImageView historyDeleteIcon;

    public ClassificationAdapter classificationAdapter;

    /**
     * Created in initView and rebound with fresh items and a new listener on each loadHistory
     * call.
     */
    SearchHistoryAdapter historyAdapter;
    /**
     * Both hot-product adapters are built in the constructor, so onOptionalMessage can look up
     * observables before any hot data has loaded; lookups then just find nothing.
     */
    private HotProductAdapter currencyAdapter;
    private HotProductAdapter stockAdapter;

    public ExchangeViewModel viewModel;
    /**
     * Exchanges from the last successful load; searchByKeyword does nothing while this is null or
     * empty.
     */
    public List<Exchange> exchanges;
    private ExchangeListAdapter searchResultAdapter;
    /**
     * The same list object is passed to ClassificationAdapter, so the adapter's clear() empties
     * this field as well.
     */
    public List<String> classificationNames = new ArrayList<String>();

    private HorizontalScrollView hotScrollView;
    private static String logTag = "ProductSearchAct";

    public OptionalDao localDao = new OptionalDao(this);
    /**
     * Index of the selected classification tab: 0 means all exchanges, and any n above 0 means
     * exchanges.get(n - 1), because the tab list has one extra entry at the front.
     */
    public int selectedClassification = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, ProductSearchAct.class);
        context.startActivity(intent);
    }

    public ProductSearchAct() {
        // Passing this before onCreate only hands over the reference; the adapters start with
        // empty lists.
        this.currencyAdapter = new HotProductAdapter(this, new ArrayList<>());
        this.stockAdapter = new HotProductAdapter(this, new ArrayList<>());
    }

    /**
     * Hot lists kept so subscribeMarket can collect their codes; both stay null until a response
     * with the matching type arrives.
     */
    private List<SearchDefaultTopics> currencyProducts;
    private List<SearchDefaultTopics> stockProducts;

    /**
     * Whether the history grid shows every entry or a collapsed preview; toggled by the adapter's
     * onExpandChanged callback.
     */
    boolean expandHistory = false;
    int pendingIndex = 0;

    /**
     * Empty for a guest; otherwise appended to the history preference key so each user keeps
     * separate history.
     */
    public String userId = "";
    /**
     * Set by onEvent when results were on screen during a reload, so onExchangeListLoaded repeats
     * the search with the current text once the new exchanges arrive.
     */
    private boolean pendingSearch = false;


    /**
     * Must run after initView, because the LiveData callbacks and the delayed post use views that
     * initView looks up.
     */
    private void observeData() {

        // Forwards quote events to onOptionalMessage for as long as this activity's lifecycle is
        // observed.
        WsOptionalLifecycleObserver observer = new WsOptionalLifecycleObserver("详情") {
            @Override
            public void onProductEvent(final OptionalEvent event) {
                onOptionalMessage(event);
            }
        };
        getLifecycle().addObserver(observer);

        this.viewModel = ViewModelProviders.of(this).get(ExchangeViewModel.class);
        this.viewModel.getPosts().observe(this, this::showHotProducts);
        this.viewModel.getExchanges().observe(this, this::onExchangeListLoaded);


        // Both loads finish asynchronously, and their results come back through the two observers
        // registered above.
        this.viewModel.loadExchanges();
        this.viewModel.loadPosts();

        // Subscribes again two seconds after setup, posted on the currency list's view; if hot
        // data has not arrived by then, the set is empty and showHotProducts subscribes later.
        currencyList.postDelayed(new Runnable() {
            @Override
            public void run() {
                subscribeMarket();
            }
        }, 2000);

    }

    /**
     * Type 1 entries fill the currency list and type 3 entries fill the stock list; other types
     * are ignored. If several entries share a type, the last one replaces the earlier ones. A
     * failed, null or empty response leaves every section as it was.
     */
    private void showHotProducts(HttpResponse response) {
        if (response.isSuccess() && response.getData() != null) {
            // Unchecked cast: the response payload is assumed to be a list of SearchDefaultObj.
            List<SearchDefaultObj> resultList = (List<SearchDefaultObj>) response.getData();
            if (ListUtils.isNotEmpty(resultList)) {
                boolean hasCurrency = false;
                boolean hasStock = false;
                for (SearchDefaultObj result : resultList) {
                    if (result == null) {
                        continue;
                    }
                    if (1 == result.getType()) {
                        currencyProducts = result.getTopicModel();
                        currencyAdapter.setItems(currencyProducts);

                        currencyList.setLayoutManager(new LinearLayoutManager(this));
                        currencyList.setAdapter(currencyAdapter);
                        hasCurrency = true;
                    } else if (3 == result.getType()) {
                        stockProducts = result.getTopicModel();
                        stockAdapter.setItems(stockProducts);

                        stockList.setLayoutManager(new LinearLayoutManager(this));
                        stockList.setAdapter(stockAdapter);
                        hasStock = true;
                    }
                }

                if (hasCurrency) {
                    currencyLayout.setVisibility(View.VISIBLE);
                } else {
                    currencyLayout.setVisibility(View.GONE);
                }
                if (hasStock) {
                    stockLayout.setVisibility(View.VISIBLE);
                } else {
                    stockLayout.setVisibility(View.GONE);
                }

                // The scroll indicator only makes sense when both sections sit side by side in the
                // horizontal scroller.
                if (hasCurrency && hasStock) {
                    barIndicator.setVisibility(View.VISIBLE);
                } else {
                    barIndicator.setVisibility(View.GONE);
                }

                // Resubscribes now that the hot codes are known, so quotes can start flowing for
                // them.
                subscribeMarket();
            }
        }
    }

    /**
     * Read from the launch intent in onCreate; when true, history picks are returned to the caller
     * with result code 201.
     */
    public boolean fromNoviceWeb = false;
    /**
     * Also read from the launch intent; in this mode the results area stays visible, and only the
     * result list is hidden when the input is empty.
     */
    public boolean searchFlag = false;

    private void initView() {
        this.searchInput = findViewById(R.id.et_product_search);
        this.cancelText = findViewById(R.id.tv_search_cancel);
        this.notSearchedLayout = findViewById(R.id.ll_not_searched);
        this.historyLayout = findViewById(R.id.ll_history_search);
        this.historyDeleteIcon = findViewById(R.id.iv_history_search_del);
        this.historyList = findViewById(R.id.rv_history_search);
        this.hotScrollView = findViewById(R.id.hsv_hot);
        this.hotLayout = findViewById(R.id.ll_hot);
        this.currencyLayout = findViewById(R.id.ll_currency);
        this.stockLayout = findViewById(R.id.ll_stock);
        this.currencyList = findViewById(R.id.rv_hot_currency);
        this.stockList = findViewById(R.id.rv_hot_stock);
        this.barIndicator = findViewById(R.id.bar_indicator);
        this.searchedLayout = findViewById(R.id.ll_searched);
        this.classificationList = findViewById(R.id.rv_classification);
        this.searchResultList = findViewById(R.id.rv_search_result);
        this.searchClearIcon = findViewById(R.id.iv_search_del);
        searchClearIcon.setVisibility(View.GONE);
        // Clears history by storing an empty string under the per-user key, then reloads so the
        // history section hides.
        historyDeleteIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                SpUtils.putString(ProductSearchAct.this, SearchHistory.searchHistoryKey + userId, "");
                loadHistory();
            }
        });
        searchClearIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Setting empty text also fires afterTextChanged, which hides the results again.
                // The extra GONE below removes the layout completely outside searchFlag mode.
                searchInput.setText("");
                if (!searchFlag) {
                    searchedLayout.setVisibility(View.GONE);
                }
            }
        });

        searchResultList.setLayoutManager(new LinearLayoutManager(this));

        barIndicator.setBarWidth(getResources().getDimensionPixelOffset(R.dimen.margin_18dp));
        barIndicator.setBgQColor(ContextCompat.getColor(this, R.color.color_F2F3F9_or_474747), ContextCompat.getColor(this, R.color.color_3D56FF_or_ffffff));
        // View.setOnScrollChangeListener exists only from API 23, so older devices get no
        // indicator progress.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hotScrollView.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> updateIndicatorProgress(view, scrollX, scrollY, oldScrollX, oldScrollY));
        }

        this.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    searchClearIcon.setVisibility(View.VISIBLE);
                } else {
                    searchClearIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit that leaves non-empty text reruns the full search with that text;
                // there is no debounce.
                if (StringUtils2.isNotEmpty(s.toString())) {
                    searchedLayout.setVisibility(View.VISIBLE);
                    searchedLayout.setOnClickListener(view -> onEmptyViewClick(view));
                    searchByKeyword(s.toString());
                } else {
                    if (searchFlag) {
                        searchResultList.setVisibility(View.GONE);
                    } else {
                        // INVISIBLE keeps the layout's space, while the clear icon's handler uses
                        // GONE.
                        searchedLayout.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        this.cancelText.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                exitToHome();
            }
        });

        historyAdapter = new SearchHistoryAdapter();
        // History chips are laid out four per row, which matches the four-item preview that
        // loadHistory builds when collapsed.
        historyList.setLayoutManager(new GridLayoutManager(this, 4));
        int horizontalSpacing = DensityUtils.dp2px(this, 15);
        int verticalSpacing = DensityUtils.dp2px(this, 16);
        historyList.addItemDecoration(new GridSpacingDecoration(horizontalSpacing, verticalSpacing));
        // The keyboard opens on entry and closes as soon as the user starts dragging the results.
        ListUtils.toggleSoftInput(this, true, searchInput);

        searchResultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ListUtils.toggleSoftInput(ProductSearchAct.this, false, searchInput);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // In searchFlag mode the results area is visible from the start, with its list hidden
        // until a search has matches.
        if (searchFlag) {
            this.searchedLayout.setVisibility(View.VISIBLE);
            searchResultList.setVisibility(View.GONE);
            searchedLayout.setOnClickListener(view -> onSearchedClick(view));
        }
    }

    private static void onSearchedClick(View view) {
    }

    private static void onEmptyViewClick(View view) {
    }

    /**
     * Runs on first load and on every reload started by onEvent. The unchecked cast assumes a list
     * of Exchange, and a failed or empty response changes nothing.
     */
    private void onExchangeListLoaded(HttpResponse response) {

        if (response.isSuccess() && Objects.nonNull(response.getData())) {
            this.exchanges = (List<Exchange>) response.getData();

            // Tab names are built only while the list is empty. Because
            // ClassificationAdapter.clear() empties this same list object, a reload clears it first
            // so the tabs are rebuilt from the fresh exchanges.
            if (this.classificationAdapter != null) {
                this.classificationAdapter.clear();
                // The tab count is exchanges.size() + 1, so an index equal to the new size is
                // still valid. For example, with 3 exchanges the tabs are 0 to 3; a selection of 3
                // survives a reload to 3 exchanges but resets to 0 after a reload to 2.
                if (selectedClassification > this.exchanges.size()) {
                    selectedClassification = 0;
                }
            }
            if (this.classificationNames.size() == 0) {
                for (int i = 0; i < this.exchanges.size(); i++) {
                    this.classificationNames.add(this.exchanges.get(i).getExchangeName());
                }
                // Inserted at index 0 after the exchange names, so tab n lines up with
                // exchanges.get(n - 1).
                this.classificationNames.add(0, getString(R.string.s27_147));

                // A new adapter and layout manager are made each time the names are rebuilt, not
                // just on the first load.
                this.classificationAdapter = new ClassificationAdapter(classificationNames);
                classificationList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                classificationList.setAdapter(classificationAdapter);
            }

            if (pendingSearch) {
                searchByKeyword(searchInput.getText().toString());
                pendingSearch = false;
            }
        }

    }

    /**
     * Maps the horizontal scroll offset to a 0 to 1 fraction of the scrollable width. For example,
     * a content width of 1000 px, a viewport of 600 px and scrollX of 200 give 200 / 400 = 0.5.
     */
    private void updateIndicatorProgress(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Float progress = Math.abs(scrollX * 1.0f / (hotLayout.getWidth() - view.getWidth()));
        barIndicator.setProgress(progress);
    }

    /**
     * The caller receives result code 201 with the chosen code in the "searchResult" extra when a
     * history item is picked.
     */
    public static void startForResult(Activity context, boolean fromNoviceWeb, int requestCode) {
        Intent intent = new Intent(context, ProductSearchAct.class);
        intent.putExtra("isFromNoviceWeb", fromNoviceWeb);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * With more than four entries, the collapsed view shows the first three plus a trailing toggle
     * label (the fourth grid cell), and the expanded view shows all entries plus that label. For
     * example, six entries give four items when collapsed and seven when expanded. With one to
     * four entries, the list is shown as-is.
     */
    public void loadHistory() {
        List<String> searchHistory = SearchHistory.loadSearchHistory(ProductSearchAct.this, userId);
        if (searchHistory != null && searchHistory.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
            if (searchHistory.size() > 4) {
                if (expandHistory) {
                    ArrayList<String> newList = new ArrayList<>();
                    newList.addAll(searchHistory);
                    newList.add(getResources().getString(R.string.s2_33));
                    historyAdapter.setItemsAndExpanded(newList, expandHistory);
                } else {
                    ArrayList<String> newList = new ArrayList<>();
                    newList.add(searchHistory.get(0));
                    newList.add(searchHistory.get(1));
                    newList.add(searchHistory.get(2));
                    newList.add(getResources().getString(R.string.s2_33));
                    historyAdapter.setItemsAndExpanded(newList, expandHistory);
                }
            } else {
                historyAdapter.setItemsAndExpanded(searchHistory, expandHistory);
            }
            historyList.setAdapter(historyAdapter);
            historyAdapter.setListener(new SearchHistoryAdapter.SearchHistoryListener() {
                @Override
                public void onItemSelected(String historyName) {
                    //历史记录保存的是显示代码，需转换为对应的产品代码
                    if (fromNoviceWeb) {
                        // History stores display codes, so four known display codes are swapped
                        // for their product codes before use; any other value passes through
                        // unchanged.
                        if ("DJI30".equals(historyName)) {
                            historyName = "WS30";
                        } else if ("NI225".equals(historyName)) {
                            historyName = "J225";
                        } else if ("COPPER".equals(historyName)) {
                            historyName = "CAD";
                        } else if ("NICKEL".equals(historyName)) {
                            historyName = "NID";
                        }
                        Intent intent = new Intent();
                        intent.putExtra("searchResult", historyName);
                        // 去除 URI 读写授权标志
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.removeFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        }
                        // Returns to the caller without recording history; the other branch saves
                        // the pick first and then opens the product page.
                        setResult(201, intent);
                        finish();
                    } else {
                        // Saves the display code before the mapping below, so history keeps
                        // showing what the user saw.
                        SearchHistory.saveSearchHistory(ProductSearchAct.this, historyName, userId);
                        if ("DJI30".equals(historyName)) {
                            historyName = "WS30";
                        } else if ("NI225".equals(historyName)) {
                            historyName = "J225";
                        } else if ("COPPER".equals(historyName)) {
                            historyName = "CAD";
                        } else if ("NICKEL".equals(historyName)) {
                            historyName = "NID";
                        }
                        ProductActivity.start(ProductSearchAct.this, historyName);
                    }
                }

                @Override
                public void onExpandChanged(boolean expanded) {
                    expandHistory = expanded;
                    // Rebuilds the list with the new expand state; the toggle label is the last
                    // item in both states.
                    loadHistory();
                }
            });
        } else {
            historyLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Last tab view bound as selected; it is reassigned on each bind and never cleared.
     */
    public View selectedView = null;

    /**
     * Shows the "all" tab followed by one tab per exchange, and keeps the selection in the outer
     * selectedClassification so searchByKeyword can read it.
     */
    public class ClassificationAdapter extends RecyclerView.Adapter<ClassificationAdapter.ClassificationViewHolder> {

        List<String> items = null;

        public ClassificationAdapter(List<String> goodsList) {
            this.items = goodsList;
        }

        /**
         * Selecting a tab reruns the search immediately with the current input, so results follow
         * the tab without new typing.
         */
        private void onItemClicked(int position, View view) {
            setSelectPos(position);
            searchByKeyword(searchInput.getText().toString());
        }

        /**
         * Empties the list that was passed to the constructor, which is the activity's
         * classificationNames; onExchangeListLoaded relies on this to rebuild the names.
         */
        public void clear() {
            if (items != null) {
                items.clear();
                notifyDataSetChanged();
            }
        }

        @Override
        public void onBindViewHolder(ClassificationAdapter.ClassificationViewHolder myViewHolder, final int position) {
            if (myViewHolder.itemName == null){
                return;
            }

            if (position == selectedClassification) {
                selectedView = myViewHolder.itemName;
                myViewHolder.itemName.setSelected(true);
            } else {
                myViewHolder.itemName.setSelected(false);
            }

            myViewHolder.itemName.setText(items.get(position));

            // The click lambda captures the position at bind time; this is reliable here because
            // setSelectPos rebinds everything with notifyDataSetChanged.
            myViewHolder.itemName.setOnClickListener(view -> this.onItemClicked(position, view));
        }

        @Override
        public ClassificationAdapter.ClassificationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_goods_item, viewGroup, false);
            return new ClassificationViewHolder(view);
        }

        class ClassificationViewHolder extends RecyclerView.ViewHolder {

            UnderLineTextView itemName;

            public ClassificationViewHolder(View itemView) {
                super(itemView);
                this.itemName = itemView.findViewById(R.id.item_name);
            }
        }

        public void setSelectPos(int position) {
            selectedClassification = position;

            // A full refresh is needed because both the old and the new selected rows must redraw
            // their selected state.
            notifyDataSetChanged();
        }


        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private RecyclerView classificationList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.act_product_search);
        // 注册EventBus事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        UserInfoDao userInfoDao = new UserInfoDao(this);
        if (userInfoDao.hasUser()) {
            userId = userInfoDao.getUser().getUserId();
        }
        fromNoviceWeb = getIntent().getBooleanExtra("isFromNoviceWeb", false);
        // Both flags must be read before initView, which checks searchFlag to set up the initial
        // visibility.
        searchFlag = getIntent().getBooleanExtra("searchFlag", false);

        initView();
        observeData();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Unregistration is wrapped so that a failure here cannot interrupt destruction.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only source "1" triggers a reload. If results were visible at that moment, the search is
     * queued to rerun after the reload, because the exchange list is about to be replaced.
     */
    public void onEvent(RefreshListEvent event) {

        boolean searchNotEmpty = searchResultList.getVisibility() == View.VISIBLE;
        if ("1".equals(event.getSource())) {
            if (searchNotEmpty) {
                pendingSearch = true;
            }
            this.viewModel.loadExchanges();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here picks up entries saved before ProductActivity opened, once the user
        // comes back to this screen.
        loadHistory();
    }

    /**
     * Matches are case-insensitive substrings of a product's name or full name. Exchanges are
     * cloned first so that trimming code lists never changes the loaded data. Searches with no
     * exchanges loaded or empty text do nothing.
     */
    public void searchByKeyword(String keyword) {
        if (Objects.nonNull(this.exchanges) && this.exchanges.size() > 0 && StringUtils2.isNotEmpty(keyword)) {

            // 克隆交易所类
            List<Exchange> clonedExchanges = new ArrayList<>();
            clonedExchanges.clear();
            for (Exchange e : this.exchanges) {
                clonedExchanges.add(e.clone());
            }
            // Iterates backwards so that removing index i does not shift the exchanges still
            // waiting to be checked.
            for (int i = clonedExchanges.size() - 1; i >= 0; i--) {
                List<Optional2> matched = new ArrayList<>();

                List<Optional2> tmpCodeList = clonedExchanges.get(i).getCodeList();
                if (ListUtils.isNotEmpty(tmpCodeList)) {
                    for (int j = 0; j < tmpCodeList.size(); j++) {
                        if (tmpCodeList.get(j).getName().toLowerCase().contains(keyword.toLowerCase()) ||
                                tmpCodeList.get(j).getFullName().toLowerCase().contains(keyword.toLowerCase())) {
                            matched.add(tmpCodeList.get(j));
                        }
                    }
                }

                // 选中全部时移除无匹配的交易所，其余保存匹配的商品
                if (selectedClassification == 0) {
                    if (matched.size() == 0) {
                        clonedExchanges.remove(i);
                    } else {
                        clonedExchanges.get(i).setCodeList(matched);
                    }
                } else {
                    // For a specific tab, empty exchanges are kept so that index
                    // selectedClassification - 1 still points to the same exchange as the tab.
                    clonedExchanges.get(i).setCodeList(matched);
                }
            }

            // 处理Exchange
            searchResultList.setVisibility(View.VISIBLE);
            if (selectedClassification == 0) {// 所有
                if (searchResultAdapter != null) {
                    // The adapter is created once and reused; setSearching is applied only when it
                    // is created.
                    searchResultAdapter.setExchanges(clonedExchanges);
                } else {
                    searchResultAdapter = new ExchangeListAdapter(this, clonedExchanges);
                    searchResultAdapter.setSearching(searchFlag);
                }

                // 计算是否为空数据
                ArrayList<Optional2> all = new ArrayList<>();
                for (int i = 0; i < clonedExchanges.size(); i++) {
                    all.addAll(clonedExchanges.get(i).getCodeList());
                }
                // Hides the list when no exchange has a match, for example when keyword "zz"
                // matches nothing anywhere.
                if (all.size() == 0) {
                    searchResultList.setVisibility(View.GONE);
                }
            } else {// 从分类选中对应的结果商品
                // Because this branch removes nothing, the index holds. For example, tab 2 selects
                // clonedExchanges.get(1).
                Exchange exchange = clonedExchanges.get(selectedClassification - 1);

                List<Exchange> obj = new ArrayList<>();
                obj.add(exchange);

                if (exchange.getCodeList().size() == 0) {
                    searchResultList.setVisibility(View.GONE);
                }

                if (searchResultAdapter != null) {
                    searchResultAdapter.setExchanges(obj);
                } else {
                    searchResultAdapter = new ExchangeListAdapter(this, obj);
                    searchResultAdapter.setSearching(searchFlag);
                }
            }
            // The adapter is reattached on every search, even when an existing one was just
            // updated.
            searchResultList.setAdapter(searchResultAdapter);
        }

    }


    /**
     * Collects unique codes from both hot lists, skipping null entries, and subscribes to all of
     * them at once. With no hot data, an empty list is sent. Any exception from the socket call is
     * rethrown unchecked.
     */
    public void subscribeMarket() {
        Set<String> topicList = new HashSet<>();

        if (ListUtils.isNotEmpty(currencyProducts)) {
            for (SearchDefaultTopics topic : currencyProducts) {
                if (topic == null) {
                    continue;
                }
                topicList.add(topic.getCode());
            }
        }

        if (ListUtils.isNotEmpty(stockProducts)) {
            for (SearchDefaultTopics topic : stockProducts) {
                if (topic == null) {
                    continue;
                }
                topicList.add(topic.getCode());
            }
        }
        try {
            MarketSocketUtil.subscribeCodeList(new ArrayList<>(topicList));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Pushes may arrive off the main thread, so all handling is posted to the UI thread before
     * touching adapters.
     */
    public void onOptionalMessage(final OptionalEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (event == null) {
                    return;
                }
                NettyResponse nettyResponse = event.getNettyResponse();
                if (nettyResponse == null) {
                    return;
                }
                LogUtil2.logError(logTag, "onEvent" + nettyResponse.getType());
                if ("connect".equals(nettyResponse.getType())) {
                    LogUtil2.logError(logTag, "onEvent TYPE_CONNECT");
                } else if ("qp".equals(nettyResponse.getType()) ||
                        "rtc".equals(nettyResponse.getType())) {
                    // A push lists the codes it covers. Each code is resolved through the shared
                    // quote cache, and codes without a cached quote are skipped.
                    CopyOnWriteArrayList<String> codeList = nettyResponse.getSubsList();
                    if (codeList == null) {
                        return;
                    }
                    for (String code : codeList) {
                        Optional info = OptionalQuoteCache.getInstance().getOptional(code);
                        if (info == null) {
                            continue;
                        }
                        //更新热门产品
                        OptionalObservable<SearchDefaultTopics> currencyObservable = currencyAdapter.getObservable(BakSourceConfig.CODE_PREFIX + "|" + info.getProductCode());
                        OptionalObservable<SearchDefaultTopics> stockObservable = stockAdapter.getObservable(BakSourceConfig.CODE_PREFIX + "|" + info.getProductCode());
                        if (currencyObservable != null) {
                            SearchDefaultTopics value = currencyObservable.get();
                            value.setBuy(info.getBuyone());
                            value.setSell(info.getSellone());
                            value.setMargin(info.getMargin());
                            value.setMp(info.getMp());
                            // Setting the same object back on the observable notifies its
                            // observers so the row redraws with the new buy, sell, margin and mp
                            // values.
                            currencyObservable.set(value);
                        }
                        if (stockObservable != null) {
                            SearchDefaultTopics value = stockObservable.get();
                            value.setBuy(info.getBuyone());
                            value.setSell(info.getSellone());
                            value.setMargin(info.getMargin());
                            value.setMp(info.getMp());
                            stockObservable.set(value);
                        }

                    }


                }
            }
        });
    }

}
