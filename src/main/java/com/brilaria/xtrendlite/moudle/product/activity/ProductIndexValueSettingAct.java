/*
 * Shows the settings of one indicator, named by the indexName extra, as tabs in a ViewPager2.
 * There is a parameter tab only when the locally stored configuration has parameter data, followed
 * by style and detail tabs. initView builds the fragments and tabs from the local configuration.
 * loadTargetConfig then requests the user's saved configuration and passes the parsed result and
 * record id to the parameter and style fragments. showFragment keeps currentFragment in step with
 * the selected tab, telling the old fragment it is hidden and the new one that it is visible. The
 * fragments can read both configurations through getSavedConfig and getIndexConfig.
 */
package com.brilaria.xtrendlite.moudle.product.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.kchart.entity.IndexSearchTabItem;
import com.brilaria.xtrendlite.kchart.vm.IndexManageVM;
import com.brilaria.xtrendlite.moudle.product.adapter.IndexTabPagerAdapter;
import com.brilaria.xtrendlite.moudle.product.entity.CacheConfig;
import com.brilaria.xtrendlite.moudle.product.entity.SyncRecord;
import com.brilaria.xtrendlite.moudle.product.fragment.IndexDetailFragment;
import com.brilaria.xtrendlite.moudle.product.fragment.IndexStyleFragment;
import com.brilaria.xtrendlite.moudle.product.fragment.ProductIndexValueFragment;
import com.brilaria.xtrendlite.moudle.product.util.TargetIndicatorRepository;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.JsonUtils2;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.view.viewpager2.TabLayoutMediator;
import com.brilaria.xtrendlite.view.widget.TabLayout;

import app.prefs.LogUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义：指标设置首页
 */
public class ProductIndexValueSettingAct extends BaseActivity {
    private TabLayout tabLayout; // tab布局
    private ViewPager2 viewPager; // 容器
    /**
     * Null when the local configuration has no parameter data. Every use is null-guarded or an
     * identity comparison.
     */
    private ProductIndexValueFragment valueFragment; // 指标参数的片
    private IndexStyleFragment styleFragment; // 表格样式的片
    private IndexDetailFragment detailFragment; // 指标详情的片
    private List<IndexSearchTabItem> tabItems; // 页面TAB的数据列表
    /**
     * Null until the first showFragment call that matches a tab.
     */
    private BaseFragment currentFragment; // 当前可见的fragment
    private IndexTabPagerAdapter pagerAdapter; // ViewPager2的适配器

    private IndexManageVM indexManageVM;

    /**
     * Stays null until a saved record is received and parsed. A parse failure keeps the previous
     * value.
     */
    private CacheConfig savedConfig = null;        // 表示用户自定义保存过的配置
    private CacheConfig localConfig; // 本地的指标参数配置
    private String indexName;                    // 指标名字

    public static void start(Context context, String optKey) {
        Intent starter = new Intent(context, ProductIndexValueSettingAct.class);
        // initView reads this key back; when the value is empty, initView calls exitToHome.
        starter.putExtra("indexName", optKey);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.act_product_index_value_layout);

        // initView runs first because loadTargetConfig sends indexName and hands its results to
        // the fragments created there.
        initView();
        loadTargetConfig();

        AnalyticsTracker.logEvent2(this, "index_detail_show");
    }

    private void loadTargetConfig() {
        // 初始化指标管理的ViewModel
        indexManageVM = new ViewModelProvider(this).get(IndexManageVM.class);

        // 监听获取用户保存的指标配置
        indexManageVM.getTargetConfigList().observe(this, new Observer<HttpResponse<List<SyncRecord>>>() {
            @Override
            public void onChanged(HttpResponse<List<SyncRecord>> response) {
                // Only the first record is read. szId stays empty and savedConfig stays unchanged
                // when the list is empty or its first record is null.
                if (response.isSuccess()) {
                    String szId = "";
                    List<SyncRecord> data = response.getData();
                    if (ListUtils.isNotEmpty(data)) {
                        SyncRecord syncRecord = data.get(0);
                        if (null != syncRecord) {
                            szId = syncRecord.getId();
                            String optData = syncRecord.getOptData();
                            try {
                                savedConfig = JsonUtils2.fromJson3(optData, CacheConfig.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // The fragments are called even when no record was found, so every successful
                    // response reaches them.
                    if (null != valueFragment) {
                        valueFragment.bindTargetConfig(savedConfig, szId);
                    }
                    if (null != styleFragment) {
                        styleFragment.setIndexData(savedConfig, szId);
                    }
                }
                // Dismissed for failed responses too, matching the showLoadingDelayed call before
                // the request.
                dismissLoading2();
            }
        });
        // 请求指标配置接口
        showLoadingDelayed();
        indexManageVM.requestTargetConfigList(indexName);
    }

    // 初始化View显示
    private void initView() {
        indexName = getIntent().getStringExtra("indexName");
        if (TextUtils.isEmpty(indexName)){
            exitToHome();
        }
        setTitleText(indexName);
        tabLayout = findViewById(R.id.tl_index_title);
        viewPager = findViewById(R.id.vp_index_content);
        // 根据界面传过来的指标名，在本地存储中查找指标参数配置
        localConfig = TargetIndicatorRepository.getInstance().findTarget(indexName);

        // 加载fragment，生成分页面板数据
        LogUtil2.debug("Log","指标名字："+indexName);

        // 指标参数的片，如果配置为空，不显示指标参数界面
        if (null != localConfig && ListUtils.isNotEmpty(localConfig.getParamData())){
            valueFragment = ProductIndexValueFragment.newInstance(indexName);
        }

        styleFragment = IndexStyleFragment.newInstance(indexName);
        detailFragment = IndexDetailFragment.newInstance(indexName);

        if (null == tabItems) {
            tabItems = new ArrayList<>();
        } else {
            tabItems.clear();
        }

        // Tab positions depend on this check. With parameter data the tabs are value, style and
        // detail at positions 0, 1 and 2; without it, style is 0 and detail is 1. The fixed ids
        // 1L, 2L and 3L stay with their kind of tab.
        if (null != localConfig && ListUtils.isNotEmpty(localConfig.getParamData())){
            tabItems.add(new IndexSearchTabItem(getResources().getString(R.string.s5_253), valueFragment, IndexSearchTabItem.TAG_INDEX_VALUE, 1L));
        }
        tabItems.add(new IndexSearchTabItem(getResources().getString(R.string.s5_254), styleFragment, IndexSearchTabItem.TAG_INDEX_STYLE, 2L));
        tabItems.add(new IndexSearchTabItem(getResources().getString(R.string.s5_255), detailFragment, IndexSearchTabItem.TAG_INDEX_DETAIL, 3L));

        /**
         * 创建tab标签的适配器
         */
        TabLayoutMediator binder = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurator() {
            @Override
            public void configureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setCustomView(R.layout.index_tab_layout_item);
                // Titles come from tabItems by position, so the tab list has to be complete before
                // attach is called.
                tab.setText(tabItems.get(position).getTitle());
            }
        });
        /**
         * 创建viewpager2的适配器，并加载数据
         */
        pagerAdapter = new IndexTabPagerAdapter(this);
        pagerAdapter.setTabItems(tabItems);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.setAdapter(pagerAdapter);

        // 关联tab标签与viewpager2. Attaching selects the current tab, so it happens before the
        // listener is added, which logs only real selections; its fragment is shown here instead.
        binder.attach();
        showFragment(tabLayout.getSelectedTabPosition());

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Selecting a tab also changes which fragment is marked visible.
                showFragment(position);
                // The analytics event is chosen by fragment identity rather than position, because
                // positions shift when the parameter tab is absent.
                if (position < 0 || position >= tabItems.size()) return;
                if (tabItems.get(position).getFragment() == valueFragment){
                    AnalyticsTracker.logEvent2(ProductIndexValueSettingAct.this,"index_detail_parameter_click");
                }else if (tabItems.get(position).getFragment() == styleFragment){
                    AnalyticsTracker.logEvent2(ProductIndexValueSettingAct.this,"index_detail_form_click");
                }else if (tabItems.get(position).getFragment() == detailFragment){
                    AnalyticsTracker.logEvent2(ProductIndexValueSettingAct.this,"index_detail_introduce_click");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void onBackAction() {
        super.onBackAction();
        AnalyticsTracker.logEvent2(this,"index_detail_back");
    }

    public void showFragment(int position) {
        // With no tabs nothing changes, and currentFragment is kept.
        if (null == tabItems || tabItems.isEmpty()) return;

        if (null != currentFragment) {
            currentFragment.onFragmentVisible(false);
        }

        // If position matches no index, for example -1 when no tab is selected, the old fragment
        // has already been told it is hidden but stays in currentFragment, and no fragment is
        // marked visible.
        for (int i = 0; i < tabItems.size(); i++) {
            if (i == position) {
                currentFragment = tabItems.get(i).getFragment();
                currentFragment.onFragmentVisible(true);

                break;
            }
        }
    }

    /**
     * 获取用户保存过的参数
     * @return 用户之前保存的参数，或空
     */
    public CacheConfig getSavedConfig() {
        // Returns the field filled by the config observer, so a caller before the response
        // arrives, or after a parse failure, gets null.
        return savedConfig;
    }

    /**
     * 返回本地存储的指标配置
     * @return 本地指标配置
     */
    public CacheConfig getIndexConfig(){
        // Set once in initView from TargetIndicatorRepository. The code treats it as possibly null
        // when no local entry exists for the name.
        return localConfig;
    }
}
