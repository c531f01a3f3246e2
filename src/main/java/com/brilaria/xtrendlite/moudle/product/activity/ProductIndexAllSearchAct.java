/*
 * Shows the indicator catalogue grouped by type and switches to a search-results fragment while
 * the search box holds text. onCreate builds the views and asks IndexManageVM for the list; a
 * successful response with data goes to showIndexList, which sorts items into eight type buckets
 * and has addIndexGroup turn each non-empty bucket into a flat list of header and indicator rows
 * under a localized title. Both fragments are built from that result, and a TextWatcher then swaps
 * between the grouped list (empty text) and search results (any text). The delete and cancel
 * buttons clear the text, and a touch outside the focused EditText hides the keyboard.
 */
package com.brilaria.xtrendlite.moudle.product.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import app.prefs.LogUtil2;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.kchart.vm.IndexManageVM;
import com.brilaria.xtrendlite.moudle.product.entity.IndexItem;
import com.brilaria.xtrendlite.moudle.product.entity.OftenTargetList;
import com.brilaria.xtrendlite.moudle.product.entity.IndexSearchItemObj;
import com.brilaria.xtrendlite.moudle.product.fragment.ProductIndexDefaultFrag;
import com.brilaria.xtrendlite.moudle.product.fragment.ProductIndexSearchFragment;
import com.brilaria.xtrendlite.moudle.product.util.TargetIndicatorRepository;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.KeyboardUtils;
import com.brilaria.xtrendlite.tools.ListUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 指标的搜索列表
 */
public class ProductIndexAllSearchAct extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "IndexAllSearch";

    private AppCompatEditText searchEdit;
    private ImageView searchDeleteView;
    private android.widget.TextView searchCancelView;

    private FrameLayout flIndexContent;

    /**
     * Insertion-ordered, so groups appear in the order of the addIndexGroup calls; only non-empty
     * buckets get an entry.
     */
    private LinkedHashMap<String, ArrayList<IndexSearchItemObj>> groupedIndexes = new LinkedHashMap<>();

    private ProductIndexDefaultFrag indexListFragment;
    private ProductIndexSearchFragment searchResultFragment;

    private IndexManageVM indexManageVM;
    /**
     * Holds whatever switchFragment last returned, which is null if that switch threw.
     */
    private Fragment currentFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.act_product_index_all_search);
        initView();
        loadIndexList();
    }

    /**
     * The observer is tied to this activity's lifecycle; a failed response or one without data is
     * ignored and nothing is shown.
     */
    private void loadIndexList() {
        indexManageVM = new ViewModelProvider(this).get(IndexManageVM.class);
        indexManageVM.getIndexManageList().observe(this, new Observer<HttpResponse<OftenTargetList>>() { //指标管理
            @Override
            public void onChanged(HttpResponse<OftenTargetList> indexManageResponse) {
                OftenTargetList indexManageList = indexManageResponse.getData();
                if (indexManageResponse.isSuccess() && indexManageList != null) {//请求成功
                    showIndexList(indexManageList);
                }
            }
        });
        indexManageVM.requestIndexManageList("1");
    }

    /**
     * Compares the event's coordinates with the view's rectangle in the window; the comparisons
     * are strict, so a touch exactly on an edge counts as outside (left 100, width 200 gives right
     * 300, and x = 300 is outside). A null or non-EditText focus returns false, leaving the
     * keyboard as it is.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        if (v != null && v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(ev.getX() > left) || !(ev.getX() < right) || !(ev.getY() > top) || !(ev.getY() < bottom);
        }
        return false;
    }

    /**
     * Delete and cancel start without click handling beyond this activity; the TextWatcher added
     * in showIndexList toggles their visibility.
     */
    private void initView() {
        flIndexContent = (FrameLayout) findViewById(R.id.fl_index_content);

        searchEdit = (AppCompatEditText) findViewById(R.id.et_product_search);
        searchDeleteView = (ImageView) findViewById(R.id.iv_search_del);
        searchCancelView = (TextView) findViewById(R.id.tv_search_cancel);

        setTitleText(getResources().getString(R.string.s5_252));

        searchDeleteView.setOnClickListener(this);
        searchCancelView.setOnClickListener(this);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ProductIndexAllSearchAct.class));
    }


    /**
     * 切换fragment
     */
    public Fragment switchFragment(FragmentManager fragmentManager, BaseFragment fragment) {
        // Fragments are matched by simple class name. If the container already holds one of the
        // same class, that one is shown and the passed instance is not attached, yet the passed
        // instance is still returned. If the class differs, the fragment is replaced; if the
        // container is empty, it is added. Returns null if the fragment is null or the transaction
        // throws.
        if (fragment != null) {
            try {
                String simpleName = fragment.getClass().getSimpleName();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();// 开启Fragment事务
                Fragment baseFragment = fragmentManager.findFragmentById(R.id.fl_index_content);//获取当前显示的fragment
                if (baseFragment != null) {
                    BaseFragment currentFragment = (BaseFragment) baseFragment;
                    String currentName = currentFragment.getClass().getSimpleName();
                    LogUtil2.debug(TAG, "搜索 ： " + " currentName： " + currentName + " simpleName: " + simpleName);
                    if (simpleName.equals(currentName)) {
                        fragmentTransaction.show(currentFragment);
                    } else {
                        fragmentTransaction.replace(R.id.fl_index_content, fragment, simpleName);
                    }
                } else {
                    fragmentTransaction.add(R.id.fl_index_content, fragment, simpleName);
                }
                // Allowing state loss lets the switch run even after the activity state is saved,
                // at the cost that such a switch may not survive a restore.
                fragmentTransaction.commitAllowingStateLoss();// 提交事务
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return fragment;
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // Checked only on ACTION_DOWN; the event is still passed to super so the touch is handled
        // normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                KeyboardUtils.hideSoftInput(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 展示指标列表
     */
    public void showIndexList(OftenTargetList it) {

        // One bucket per target type "1" to "8"; items with any other type appear in no group but
        // are still in the full list given to both fragments.
        List<IndexItem> localIndicatorList = new ArrayList<>();
        List<IndexItem> volumeIndexList = new ArrayList<>();
        List<IndexItem> overlapIndexList = new ArrayList<>();
        List<IndexItem> bullIndexList = new ArrayList<>();
        List<IndexItem> waveIndexList = new ArrayList<>();
        List<IndexItem> growthIndexList = new ArrayList<>();
        List<IndexItem> profitIndexList = new ArrayList<>();
        List<IndexItem> scaleIndexList = new ArrayList<>();

        if (it != null) {
            for (IndexItem indexItem : it.getOftenTargets()) {
                String i = indexItem.getTargetType();
                switch (i) {
                    case "1":
                        localIndicatorList.add(indexItem);
                        break;
                    case "2":
                        volumeIndexList.add(indexItem);
                        break;
                    case "3":
                        overlapIndexList.add(indexItem);
                        break;
                    case "4":
                        bullIndexList.add(indexItem);
                        break;
                    case "5":
                        waveIndexList.add(indexItem);
                        break;
                    case "6":
                        growthIndexList.add(indexItem);
                        break;
                    case "7":
                        profitIndexList.add(indexItem);
                        break;
                    case "8":
                        scaleIndexList.add(indexItem);
                        break;
                }
            }
        }
        // A fresh map, so a repeated response does not keep groups from the previous one.
        groupedIndexes = new LinkedHashMap<>();

        // This call order fixes the on-screen group order; an empty bucket adds no group.
        addIndexGroup(getResources().getString(R.string.s5_272), localIndicatorList);
        addIndexGroup(getResources().getString(R.string.s5_278), volumeIndexList);
        addIndexGroup(getResources().getString(R.string.s5_273), overlapIndexList);
        addIndexGroup(getResources().getString(R.string.s5_274), bullIndexList);
        addIndexGroup(getResources().getString(R.string.s5_275), waveIndexList);
        addIndexGroup(getResources().getString(R.string.s5_276), growthIndexList);
        addIndexGroup(getResources().getString(R.string.s5_279), profitIndexList);
        addIndexGroup(getResources().getString(R.string.s5_277), scaleIndexList);

        // The search fragment is created with the box's current text as its starting query.
        String searchText = searchEdit.getText().toString();
        // Both fragments receive a copy of the full, ungrouped indicator list.
        indexListFragment = ProductIndexDefaultFrag.Companion.newInstance(groupedIndexes, new ArrayList<>(it.getOftenTargets()));
        searchResultFragment = ProductIndexSearchFragment.Companion.newInstance(searchText, new ArrayList<>(it.getOftenTargets()));
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    // Empty text returns to the grouped list and hides both the cancel and delete
                    // buttons.
                    currentFragment = switchFragment(getSupportFragmentManager(), indexListFragment);
                    searchCancelView.setVisibility(View.GONE);
                    searchDeleteView.setVisibility(View.GONE);
                } else {
                    currentFragment = switchFragment(getSupportFragmentManager(), searchResultFragment);
                    // filterTargets runs only when the switch returned the search fragment, not null.
                    if (currentFragment instanceof ProductIndexSearchFragment) {
                        ((ProductIndexSearchFragment) currentFragment).filterTargets();
                    }
                    searchCancelView.setVisibility(View.VISIBLE);
                    searchDeleteView.setVisibility(View.VISIBLE);
                }
            }
        });
        // The first display is always the grouped list, whatever the box holds.
        currentFragment = switchFragment(getSupportFragmentManager(), indexListFragment);
    }

    /**
     * 添加分组
     */
    public void addIndexGroup(String indexTypeName, List<IndexItem> TargetList) {
        List<IndexItem> freeIndicatorList = new ArrayList<>();
        List<IndexItem> proIndicatorList = new ArrayList<>();
        ArrayList<IndexSearchItemObj> groupIndicators = new ArrayList<>();
        if (ListUtils.isNotEmpty(TargetList)) {
            for (IndexItem indexItem : TargetList) {
                if ("1".equals(indexItem.getMasterType())) {
                    freeIndicatorList.add(indexItem);
                } else if ("2".equals(indexItem.getMasterType())) {
                    proIndicatorList.add(indexItem);
                }
            }

            // Display names are looked up by target key; a key missing from the map yields a null
            // name.
            Map<String, String> indicatorNameMap = TargetIndicatorRepository.getInstance().getIndicatorNames(this);

            if (ListUtils.isNotEmpty(freeIndicatorList)) {
                IndexSearchItemObj freeIndex = new IndexSearchItemObj(getResources().getString(R.string.s5_247), "0", "", false, 1);
                groupIndicators.add(freeIndex);

                for (IndexItem freeIndicator : freeIndicatorList) {
                    boolean isChecked;
                    // Status "2" marks the indicator as checked; any other status leaves it
                    // unchecked.
                    if (freeIndicator.getStatus().equals("2")) {
                        isChecked = true;
                    } else {
                        isChecked = false;
                    }
                    String indicatorName = indicatorNameMap.get(freeIndicator.getTargetKey());
                    IndexSearchItemObj indextEntry = new IndexSearchItemObj(
                            freeIndicator.getTargetKey(), freeIndicator.getTargetType(),
                            indicatorName, isChecked,
                            0);
                    groupIndicators.add(indextEntry);
                }

            }
            if (ListUtils.isNotEmpty(proIndicatorList)) {
                IndexSearchItemObj freeIndex = new IndexSearchItemObj(getResources().getString(R.string.s5_248), "0", "", false, 1);
                groupIndicators.add(freeIndex);
                for (IndexItem proIndicator : proIndicatorList) {
                    boolean isChecked;
                    if (proIndicator.getStatus().equals("2")) {
                        isChecked = true;
                    } else {
                        isChecked = false;
                    }

                    String indicatorName = indicatorNameMap.get(proIndicator.getTargetKey());
                    IndexSearchItemObj indextEntry = new IndexSearchItemObj(proIndicator.getTargetKey(),
                            proIndicator.getTargetType(), indicatorName, isChecked, 0);
                    groupIndicators.add(indextEntry);
                }

            }
            // Stored under the group title; a second group with the same title would replace the
            // first.
            groupedIndexes.put(indexTypeName, groupIndicators);
        }
    }

    public String getSearchText() {
        return searchEdit.getText().toString();
    }

    /**
     * Every click is reported to ClickTracker before it is handled.
     */
    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        switch (v.getId()) {
            // Clearing the text fires the TextWatcher, which switches back to the grouped list and
            // hides both buttons.
            case R.id.iv_search_del://清除搜索输入框
                if (searchEdit != null) {
                    searchEdit.setText("");
                }
                break;
            // Clears the text like delete, then hides cancel and switches to the grouped list
            // directly as well.
            case R.id.tv_search_cancel://取消搜索
                if (searchEdit != null) {
                    searchEdit.setText("");
                }
                searchCancelView.setVisibility(View.GONE);
                currentFragment = switchFragment(getSupportFragmentManager(), indexListFragment);
                break;
        }
    }
}
