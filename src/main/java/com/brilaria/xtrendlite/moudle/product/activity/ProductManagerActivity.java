/*
 * Lets the user pick products for a locally stored optional list. Exchanges appear as a horizontal
 * tab strip, and each tab fills a grid with that exchange's products that are not already stored.
 * A search box sends queries through ProductViewModel, and its results are filtered the same way.
 * Tapping an item in either grid toggles it in OptionalDao. On finish, every stored product code
 * is joined and posted to the server, followed by a RefreshListEvent; selectedPos, currentType and
 * exchangeCode are shared between the tab strip, the search and the category grid.
 */
package com.brilaria.xtrendlite.moudle.product.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.dao.OptionalDao;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.Exchange;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.entity.Optional2;
import com.brilaria.xtrendlite.moudle.market.events.RefreshListEvent;
import com.brilaria.xtrendlite.moudle.product.adapter.OptionalAdapter;
import com.brilaria.xtrendlite.moudle.product.util.ToastDialogUtil;
import com.brilaria.xtrendlite.moudle.product.vm.ProductViewModel;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.view.OtherGridView;
import com.brilaria.xtrendlite.view.UnderLineTextView;

import de.greenrobot.event.EventBus;

import app.prefs.LogUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 产品列表
 */
public class ProductManagerActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    ProductManagerActivity activityInstance = null;
    /**
     * Snapshot of the optionals stored in OptionalDao. It is reloaded in initData and
     * showCategoryProducts, and loadExchanges stamps each entry's pos with the index of the
     * exchange that lists it.
     */
    List<Optional> selectedOptionals = new ArrayList<>();
    /**
     * Initial backing list for categoryAdapter; it stays empty until showCategoryProducts calls
     * setItems.
     */
    List<Optional> categoryItems = new ArrayList<>();
    OptionalAdapter categoryAdapter;
    private OtherGridView categoryGridView;
    private OptionalAdapter resultAdapter;
    private OtherGridView resultGridView;
    /**
     * Built during field initialisation with this activity as its context; it is what decides
     * which products count as already chosen.
     */
    OptionalDao optionalDao = new OptionalDao(this);
    /**
     * When true, onItemClick returns right after tracking the click, so neither grid toggles
     * anything.
     */
    boolean clickLocked = false;

    RecyclerView exchangeRecycler = null;
    LinearLayoutManager layoutManager = null;
    private List<Exchange> exchangeList;
    private EditText searchEdit;
    private View searchCancelView;
    private View searchClearView;
    private View searchResultView;
    private View searchEmptyView;
    private ScrollView contentScroll;
    private View contentEmptyView;
    private View tabDivider;
    private View moreCategoryText;
    private ProductViewModel productViewModel;
    /**
     * Exchange type passed to every search; it starts as "1" and is replaced by the first
     * exchange's type on load and by the tapped tab's type.
     */
    private String currentType = "1";

    /**
     * Stays null until a tab is tapped; while it is null, showCategoryProducts skips its type
     * check.
     */
    String exchangeCode = null;
    /**
     * Index of the highlighted exchange tab, copied into pos on search results and category items.
     */
    int selectedPos = 0;
    /**
     * Name view currently highlighted in the tab strip; the first holder bound while this is null
     * claims it.
     */
    View selectedView = null;
    private List<Optional> pendingOptionals = new ArrayList<>();

    @Override
    public void finish() {
        addOptionalToServer();
        super.finish();
    }

    /**
     * Joins the stored product codes with commas, so codes A, B and C give "A,B,C", and submits
     * them with type "1". With nothing stored it returns before any request. Only a successful
     * response is handled: it is logged, and RefreshListEvent("2") is posted.
     */
    private void addOptionalToServer() {
        List<Optional> optionals = optionalDao.getOptionals();
        if (ListUtils.isEmpty(optionals)) {
            return;
        }
        StringBuilder codeString = new StringBuilder();
        for (int i = 0; i < optionals.size(); i++) {
            if (i == 0) {
                codeString.append(optionals.get(i).getProductCode());
            } else {
                codeString.append("," + optionals.get(i).getProductCode());
            }
        }
        if (StringUtils2.isNotEmpty(codeString.toString())) {
            UserInfo userInfo = UserInfoDao.getInstance().getUser();
            if (null != userInfo && StringUtils2.isNotEmpty(userInfo.getUserId())) {
                userInfo.getUserId();
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("products", codeString.toString());
        params.put("type", "1");
        HttpClient.submit("/group/product/optional/add", params, new ApiCallback<String>() {
            @Override
            public void onResponse(HttpResponse<String> response) {
                if (response.isSuccess()) {
                    LogUtil2.error(logTag, "添加自选产品成功" + JSON.toJSONString(response));
                    EventBus.getDefault().post(new RefreshListEvent("2"));
                }
            }
        });
    }

    /**
     * Rebuilds the view's drawing cache and copies its bitmap, so the image survives when the
     * cache is disabled again, then wraps it in a new ImageView. onItemClick only checks the
     * result for null.
     */
    private ImageView createViewSnapshot(View v) {
        v.destroyDrawingCache();
        v.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        ImageView iv = new ImageView(this);
        iv.setImageBitmap(bitmap);
        return iv;
    }

    private static final String logTag = ProductManagerActivity.class.getSimpleName();

    /**
     * Hides the keyboard through the decor view's window token; peekDecorView can return null when
     * the window has no decor yet, so that case is skipped.
     */
    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View decorView = getWindow().peekDecorView();
        if (null != decorView) {
            imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
    }

    /**
     * Gets the view model scoped to this activity and reacts to each search response by switching
     * the screen to the search panel.
     */
    private void observeProductList() {
        productViewModel = ViewModelProviders.of(this).get(ProductViewModel.class);
        productViewModel.getSearchResult().observe(this, new Observer<HttpResponse<List<Optional2>>>() {
            @Override
            public void onChanged(HttpResponse<List<Optional2>> listHttpResponse) {
                // Responses that arrive after the text was cleared are dropped, so a late reply
                // cannot refill the cleared results.
                if (searchEdit.length() == 0) return;
                if (listHttpResponse.isSuccess() && !ListUtils.isEmpty(listHttpResponse.getData())) {
                    searchEmptyView.setVisibility(View.GONE);
                    exchangeRecycler.setVisibility(View.GONE);
                    tabDivider.setVisibility(View.GONE);
                    contentScroll.setVisibility(View.GONE);
                    searchResultView.setVisibility(View.VISIBLE);
                    // Each result is converted to an Optional and tagged with the current tab
                    // index.
                    List<Optional> optionals = new ArrayList<>();
                    for (Optional2 o2 : listHttpResponse.getData()) {
                        Optional optional1 = o2.transform();
                        optional1.setPos(selectedPos);
                        optionals.add(optional1);
                    }
                    // Keeps only results whose codeTag is not already stored: results A, B and C
                    // with B stored leave A and C.
                    List<Optional> copy = new ArrayList<>();
                    List<Optional> optionals1 = optionalDao.getOptionals();
                    for (Optional optional : optionals) {
                        int anInt = 1;
                        for (Optional op : optionals1) {
                            if (optional.getCodeTag().equals(op.getCodeTag())) {
                                anInt = 0;
                            }
                        }
                        if (anInt == 1) {
                            copy.add(optional);
                        }
                    }
                    resultAdapter.setItems(copy);
                } else {
                    exchangeRecycler.setVisibility(View.GONE);
                    tabDivider.setVisibility(View.GONE);
                    contentScroll.setVisibility(View.GONE);
                    resultAdapter.setItems(new ArrayList<>());
                    searchResultView.setVisibility(View.VISIBLE);
                    searchEmptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityInstance = this;
        setContentViewWithStatusBarRes(R.layout.product_manager);
        // Any exception during setup is printed and swallowed, which can leave the screen only
        // partly initialised.
        try {
            // The order matters: initData's setupAdapters needs the grid views found by initView,
            // and the loadExchanges callback uses exchangeRecycler.
            observeProductList();
            initView();

            initData();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void initView() {
        categoryGridView = (OtherGridView) findViewById(R.id.otherGridView);
        searchEdit = (EditText) findViewById(R.id.et_product_search);
        searchCancelView = findViewById(R.id.tv_search_cancel);
        // Cancel restores the tab content and reloads the selected tab's grid, so items picked
        // during the search drop out of it.
        searchCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                hideSoftKeyboard();
                searchCancelView.setVisibility(View.INVISIBLE);
                // Setting empty text fires onTextChanged with length 0, which clears the result
                // adapter.
                searchEdit.setText("");
                searchEdit.clearFocus();
                searchClearView.setVisibility(View.GONE);
                searchResultView.setVisibility(View.GONE);
                loadExchangeCodes(selectedPos);
                exchangeRecycler.setVisibility(View.VISIBLE);
                tabDivider.setVisibility(View.VISIBLE);
                contentScroll.setVisibility(View.VISIBLE);
            }
        });
        searchClearView = findViewById(R.id.et_product_search_del);
        searchClearView.setVisibility(View.GONE);
        contentScroll = findViewById(R.id.sv_product_content);
        searchResultView = findViewById(R.id.ll_search_result);
        resultGridView = findViewById(R.id.gv_result_product);
        searchEmptyView = findViewById(R.id.search_view_empty);
        contentEmptyView = findViewById(R.id.ll_content_empty);
        moreCategoryText = findViewById(R.id.more_category_text);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        exchangeRecycler = (RecyclerView) findViewById(R.id.recycleView);
        tabDivider = findViewById(R.id.v_tab_divider);
        exchangeRecycler.setLayoutManager(layoutManager);
        View gobackView = findViewById(R.id.gobackView);
        if (null != gobackView) {
            gobackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    finish();
                }
            });
        }
        TextView title = (TextView) findViewById(R.id.title_tv);
        if (null != title) title.setText(getString(R.string.s5_6));
        // Gaining focus swaps the tab strip and grid for the search panel; losing it hides the
        // search panel again.
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    searchCancelView.setVisibility(View.VISIBLE);
                    exchangeRecycler.setVisibility(View.GONE);
                    tabDivider.setVisibility(View.GONE);
                    contentScroll.setVisibility(View.GONE);
                    searchResultView.setVisibility(View.VISIBLE);
                    // The empty view is shown only when the result grid holds nothing yet.
                    if (resultAdapter.getCount() == 0) {
                        searchEmptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    searchCancelView.setVisibility(View.INVISIBLE);
                    searchResultView.setVisibility(View.GONE);
                    searchEmptyView.setVisibility(View.GONE);
                }
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every non-empty edit triggers a search under currentType with the text
                // upper-cased, so "au" is sent as "AU".
                if (s.length() > 0) {
                    searchClearView.setVisibility(View.VISIBLE);
                    String keyword = s.toString().toUpperCase();
                    productViewModel.searchOptional(currentType, keyword);
                } else {
                    // Empty text hides the tab content and empties the results; only the cancel
                    // button brings the tab content back.
                    exchangeRecycler.setVisibility(View.GONE);
                    tabDivider.setVisibility(View.GONE);
                    contentScroll.setVisibility(View.GONE);
                    resultAdapter.setItems(new ArrayList<Optional>());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Clearing goes through onTextChanged with empty text, like cancel, but keeps the search
        // panel open.
        searchClearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                searchEdit.setText("");
            }
        });
    }

    /**
     * Loads the stored optionals before the adapters exist, then requests the exchanges, whose
     * callback fills the tab strip and the first grid.
     */
    void initData() {
        // 从数据库获取商品数据
        selectedOptionals = optionalDao.getOptionals();
        // 设置数据适配器
        setupAdapters();
        //加载交易所类型
        loadExchanges();
    }

    /**
     * Both grids use this activity as their item listener, and onItemClick tells them apart by
     * parent id. The result adapter starts with a null list until the first search.
     */
    void setupAdapters() {
        categoryAdapter = new OptionalAdapter(this, categoryItems);
        categoryGridView.setAdapter(categoryAdapter);
        categoryGridView.setOnItemClickListener(this);
        resultAdapter = new OptionalAdapter(this, null);
        resultGridView.setAdapter(resultAdapter);
        resultGridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
        ClickTracker.trackItemClick(parent, view, position);
        if (clickLocked) return;
        if (parent.getId() == R.id.gv_result_product) {
            if (resultAdapter.getItem(position).isSelectTag()) {

                resultAdapter.getItem(position).setSelectTag(false);
                optionalDao.resetOptional(resultAdapter.getItem(position));

                ToastDialogUtil.INSTANCE.showToastByType(ProductManagerActivity.this , ToastDialogUtil.INSTANCE.getTypeTwo());

            }else {

                resultAdapter.getItem(position).setSelectTag(true);
                addSelectedOptional(resultAdapter.getItem(position));

                ToastDialogUtil.INSTANCE.showToastByType(ProductManagerActivity.this , ToastDialogUtil.INSTANCE.getTypeOne());

            }
            resultAdapter.notifyDataSetChanged();
        } else if (parent.getId() == R.id.otherGridView) {
            // The category branch continues only when a snapshot of the tapped view can be made.
            if (createViewSnapshot(view) != null) {
                final int[] startLocation = new int[2];
                TextView textView = (TextView) view.findViewById(R.id.text_item);
                textView.getLocationInWindow(startLocation);
                final Optional optional = ((OptionalAdapter) parent.getAdapter()).getItem(position);
                if (categoryAdapter.getItem(position).isSelectTag()){

                    categoryAdapter.getItem(position).setSelectTag(false);
                    optionalDao.resetOptional(categoryAdapter.getItem(position));
                    ToastDialogUtil.INSTANCE.showToastByType(ProductManagerActivity.this , ToastDialogUtil.INSTANCE.getTypeTwo());

                }else {
                    categoryAdapter.getItem(position).setSelectTag(true);
                    addSelectedOptional(categoryAdapter.getItem(position));
                    ToastDialogUtil.INSTANCE.showToastByType(ProductManagerActivity.this , ToastDialogUtil.INSTANCE.getTypeOne());
                }
                categoryAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Appends the new item to the stored list and renumbers drag in descending order: stored X and
     * Y plus new Z get 3, 2 and 1. Every entry is then marked optional and merged back, so earlier
     * entries keep higher drag values.
     */
    private void addSelectedOptional(Optional data){
        List<Optional> optionals = optionalDao.getOptionals();
        optionals.add(data);
        for (int i = 0; i < optionals.size(); i++) {
            Optional optional = optionals.get(i);
            optional.setDrag(optionals.size() - i);
            optional.setOptional(true);
            optionalDao.mergeOptional(optional);
        }
    }

    /**
     * An index outside exchangeList, including any index while the list is still null, is ignored.
     */
    public void loadExchangeCodes(int pos) {
        if (ListUtils.isValidIndex(exchangeList, pos)) {
            Exchange exchange = exchangeList.get(pos);
            List<Optional2> codeList = exchange.getCodeList();
            showCategoryProducts(codeList, pos);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showCategoryProducts(List<Optional2> optionals, int pos) {
        // An empty or null code list is treated as an empty list, so the grid is cleared and the
        // empty view shows.
        if (ListUtils.isEmpty(optionals)) optionals = new ArrayList<>();
        // Converts the codes and stamps each one with the tab index passed in.
        List<Optional> tmp = new ArrayList<>();
        for (Optional2 optional : optionals) {
            Optional optional1 = optional.transform();
            optional1.setPos(pos);
            tmp.add(optional1);
        }
        // After a tab tap, the first product's type must equal the tab's excode, ignoring case;
        // otherwise the grid is left unchanged. A null type passes the check.
        if (null != exchangeCode && optionals.size() > 0) {
            String type = tmp.get(0).getType();
            if (null != type && !type.equalsIgnoreCase(exchangeCode)) {
                return;
            }
        }
        // Refreshes selectedOptionals from the DAO and drops already-stored codeTags, the same
        // filter the search results use.
        List<Optional> copy = new ArrayList<>();
        selectedOptionals = optionalDao.getOptionals();
        for (Optional optional : tmp) {
            int anInt = 1;
            for (Optional op : selectedOptionals) {
                if (optional.getCodeTag().equals(op.getCodeTag())) {
                    anInt = 0;
                }
            }
            if (anInt == 1) {
                copy.add(optional);
            }
        }

        categoryAdapter.setItems(copy);
        categoryAdapter.notifyDataSetChanged();
        // An empty filtered grid shows the empty view and hides the more-category text; a
        // non-empty grid does the opposite.
        if (ListUtils.isEmpty(copy)) {
            contentEmptyView.setVisibility(View.VISIBLE);
            moreCategoryText.setVisibility(View.GONE);
        } else {
            contentEmptyView.setVisibility(View.GONE);
            moreCategoryText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the tab strip from AppSettings and shows the first exchange's products.
     */
    private void loadExchanges() {
        AppSettings.getInstance().loadExchanges(true, new AppSettings.ExchangeListener() {
            @Override
            public void onExchangesLoaded(List<Exchange> productList) {
                exchangeList = productList;
                if (ListUtils.isNotEmpty(productList)) {
                    int pos;
                    // Stamps each stored optional with the index of the exchange whose code list
                    // contains its codeTag; if several exchanges list it, the last index wins.
                    for (pos = 0; pos < productList.size(); pos++) {
                        List<Optional2> optionals2 = productList.get(pos).getCodeList();
                        for (int i2 = 0; null != optionals2 && i2 < optionals2.size(); i2++) {
                            for (int j = 0; null != selectedOptionals && j < selectedOptionals.size(); j++) {
                                if (selectedOptionals.get(j).getCodeTag().equals(optionals2.get(i2).getCodeTag())) {
                                    selectedOptionals.get(j).setPos(pos);
                                }
                            }
                        }
                    }
                    // The first exchange supplies the default search type and the grid's contents;
                    // on first load selectedPos is 0, so the grid is tagged with that index.
                    currentType = productList.get(0).getType();
                    final ExchangeAdapter adapter = new ExchangeAdapter(productList);
                    exchangeRecycler.setAdapter(adapter);
                    exchangeRecycler.getAdapter().notifyDataSetChanged();
                    // A view cache as large as the item count keeps every tab's bound view instead
                    // of recycling it.
                    exchangeRecycler.setItemViewCacheSize(adapter.getItemCount());
                    showCategoryProducts(productList.get(0).getCodeList(), selectedPos);
                }
            }
        });
    }

    /**
     * Keeps the caller's list by reference, so clear also empties exchangeList.
     */
    class ExchangeAdapter extends RecyclerView.Adapter<ExchangeAdapter.ExchangeViewHolder> {
        List<Exchange> exchanges;

        public ExchangeAdapter(List<Exchange> goodsList) {
            this.exchanges = goodsList;
        }

        public void clear() {
            if (null != exchanges) {
                exchanges.clear();
                notifyDataSetChanged();
            }
        }

        @Override
        public void onBindViewHolder(final ExchangeAdapter.ExchangeViewHolder myViewHolder, final int position) {
            // Holders whose layout lacks the name view are left unbound.
            if (null == myViewHolder.nameView) return;
            ///初始化选中显示第一条
            if (selectedView == null) {
                selectedView = myViewHolder.nameView;
                myViewHolder.nameView.setSelected(true);
            } else {
                myViewHolder.nameView.setSelected(false);
            }

            LogUtil2.logError(logTag, "onBindViewHolder--" + position);

            myViewHolder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickTracker.trackClick(view);
                    if (null != selectedView) {
                        selectedView.setSelected(false); //上面item点击是否选中字段设置为false
                    }
                    selectedView = view;
                    selectedPos = position;
                    currentType = exchanges.get(selectedPos).getType();
                    exchangeCode = exchanges.get(position).getExcode();
                    if (null != selectedView) {
                        selectedView.setSelected(true);
                    }
                    exchangeRecycler.scrollToPosition(position);
                    loadExchangeCodes(position);
                }
            });
            myViewHolder.nameView.setText(exchanges.get(position).getExchangeName());
        }

        @Override
        public ExchangeAdapter.ExchangeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            //LayoutInflater.from调用layout里面的布局
            // viewGroup.getContext()拿到上下文
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_goods_item, viewGroup, false);
            ExchangeViewHolder mv = new ExchangeViewHolder(itemView);
            return mv;

        }

        @Override
        public int getItemCount() {
            return exchanges.size();
            //返回集合长度
        }

        //将内部类继承RecyclerView.ViewHolder
        class ExchangeViewHolder extends RecyclerView.ViewHolder {
            UnderLineTextView nameView;


            public ExchangeViewHolder(View itemView) {
                super(itemView);
                // Resolves to null if the item layout has no item_name view, and onBindViewHolder
                // checks for that case.
                nameView = (UnderLineTextView) itemView.findViewById(R.id.item_name);
            }
        }
    }
}
