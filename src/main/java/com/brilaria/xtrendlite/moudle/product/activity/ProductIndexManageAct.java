/*
 * Lets the user maintain the lists of common main-chart and sub-chart indicators. Each onResume
 * asks IndexManageVM for the list, and the list observer splits the returned items into two sorted
 * lists that two ProductIndexManageAdapter instances display. Deleting through a confirmation
 * dialog, or finishing a drag in either list, calls saveIndexOrder, which joins the target keys of
 * both adapters into one string and sends it through the view model. The saveType field is set
 * just before each save, and the save-result observer reads it to decide whether to show the
 * delete-success toast. The observers are registered in onCreate after initView because their
 * callbacks use the adapters and list views created there.
 */
package com.brilaria.xtrendlite.moudle.product.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.kchart.adapter.ProductIndexManageAdapter;
import com.brilaria.xtrendlite.kchart.adapter.move.MyIndexItemTouchHelperCallback;
import com.brilaria.xtrendlite.kchart.adapter.move.OnStartDragListener;
import com.brilaria.xtrendlite.kchart.vm.IndexManageVM;
import com.brilaria.xtrendlite.moudle.dialog.AlertDialogFactory;
import com.brilaria.xtrendlite.moudle.dialog.v3.DialogAction;
import com.brilaria.xtrendlite.moudle.product.entity.IndexItem;
import com.brilaria.xtrendlite.moudle.product.entity.OftenTargetList;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.dialog.BaseDialog2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 自定义：常用指标设置
 */
public class ProductIndexManageAct extends BaseActivity implements View.OnClickListener {
    private static final String TAG = ProductIndexManageAct.class.getSimpleName();
    /**
     * These values are stored in saveType by saveIndexOrder. Only SAVE_TYPE_DELETE makes a
     * successful save show a toast; a save after a drag succeeds silently.
     */
    private static final int SAVE_TYPE_DELETE = 1;  // 删除指标时的保存请求
    private static final int SAVE_TYPE_MOVE = 2;  // 拖动item时的保存请求

    private RecyclerView mainChartList;    // 主图指标列表容器
    private RecyclerView subChartList;  // 副图指标列表容器
    private Button btnSubmit; // 去添加指标的按钮
    private ProductIndexManageAdapter mainAdapter; // 主图指标列表的适配器
    private ProductIndexManageAdapter subAdapter; // 副图指标列表的适配器
    private ItemTouchHelper mainTouchHelper; // 为主图列表设置的item拖动响应器
    private ItemTouchHelper subTouchHelper; // 为副图列表设置的item拖动响应器
    private IndexManageVM indexManageVM;
    /**
     * Starts at 0, which matches neither constant, and every saveIndexOrder call overwrites it.
     * The result observer reads whatever value the most recent call set, so overlapping saves all
     * report as the last type.
     */
    private int saveType = 0; // 最近一次保存请求的类型（删除或拖动）
    /**
     * Replaced with new lists on every successful list response instead of being cleared, then
     * handed to the adapter through setListData.
     */
    private List<IndexItem> mainIndexList; // 当前主图指标列表的数据
    private List<IndexItem> subIndexList;   //当前副图指标列表的数据

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.product_index_manage_layout);
        initView();
        // Must run after initView, because the observers call mainAdapter, subAdapter and the
        // RecyclerViews, which are only assigned there.
        observeIndexData();
        initData();

        AnalyticsTracker.logEvent2(getBaseContext(), "common_index_show");
    }

    /**
     * Creates the view model scoped to this activity and registers both observers with this
     * activity as lifecycle owner, so LiveData stops delivering to them once the activity is
     * destroyed.
     */
    private void observeIndexData() {
        // 初始化指标管理的ViewModel
        indexManageVM = new ViewModelProvider(this).get(IndexManageVM.class);

        // 监听获取常用指标列表
        indexManageVM.getIndexManageList().observe(this, new Observer<HttpResponse<OftenTargetList>>() {
            @Override
            public void onChanged(HttpResponse<OftenTargetList> response) {
                OftenTargetList tempList = response.getData();
                // A failed response, or one without data, leaves the current lists and adapters
                // untouched.
                if (!response.isSuccess() || null == tempList) {
                    return;
                }
                List<IndexItem> oftenTargets = tempList.getOftenTargets();
                // 清空旧的数据
                mainIndexList = new ArrayList<>();
                subIndexList = new ArrayList<>();
                // 遍历后台返回的信息，只保留状态为"2"的指标
                for (IndexItem item : oftenTargets) {
                    // An item is kept only when its status equals "2". Among those, masterType "1"
                    // goes to the main list, "2" goes to the sub list, and any other masterType is
                    // dropped. For example, status/type pairs (2,1), (2,2), (1,1) and (2,3) yield
                    // one main item and one sub item.
                    if (item.getStatus().equals("2")) {
                        if ("1".equals(item.getMasterType())) {
                            mainIndexList.add(item);
                        } else if ("2".equals(item.getMasterType())) {
                            subIndexList.add(item);
                        }
                    }
                }
                // 主图、副图指标分别排序
                Collections.sort(mainIndexList);
                Collections.sort(subIndexList);
                // 展示主图、副图指标
                mainAdapter.setListData(mainIndexList, mainChartList);
                subAdapter.setListData(subIndexList, subChartList);
            }
        });

        // 监听常用指标保存结果
        indexManageVM.getTargetUpdateOften().observe(this, new Observer<HttpResponse<String>>() {
            @Override
            public void onChanged(HttpResponse<String> response) {
                // The loading indicator is dismissed for both outcomes, pairing with
                // showLoadingDelayed in saveIndexOrder.
                dismissLoading2();
                if (response.isSuccess()) {
                    if (saveType == SAVE_TYPE_DELETE){  // 删除成功后提示
                        showToast(getResources().getString(R.string.s5_250));
                    }
                } else {
                    // On failure the error text is shown for deletes and drags alike. The local
                    // lists keep the removal or new order until the next onResume reload replaces
                    // them.
                    showToast(response.getErrorInfo());
                }
            }
        });
    }

    // 初始化View
    private void initView() {
        mainChartList = findViewById(R.id.rv_main_chart_index);
        subChartList = findViewById(R.id.rv_sub_chart_index);
        btnSubmit = findViewById(R.id.btn_submit);
        setTitleText(getResources().getString(R.string.s5_246));

        /***
         * 创建主图指标的数据适配器
         */
        mainAdapter = new ProductIndexManageAdapter(new ArrayList<>(),
                new OnStartDragListener() {
                    // The adapter receives this callback before mainTouchHelper is assigned
                    // further down, hence the null check: a drag request made before assignment is
                    // ignored.
                    @Override
                    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                        if (null != mainTouchHelper) {
                            mainTouchHelper.startDrag(viewHolder);
                        }
                    }
                },
                new ProductIndexManageAdapter.IndexSettingListener() {
                    @Override
                    public void deleteClick(IndexItem item) {
                        AnalyticsTracker.logEvent2(getBaseContext(), "common_index_delete");
                        // 无法删除全部主图指标
                        List<IndexItem> listData = mainAdapter.getDataList();
                        if (ListUtils.isNotEmpty(listData)){
                            if (null !=item && listData.size() <= 1) {
                                showToast(getResources().getString(R.string.s5_251));
                                return;
                            }
                        }

                        // The target key is both the name shown in the confirmation message and
                        // the identity used for removal below.
                        String name = item.getTargetKey();
                        AlertDialogFactory.DialogBuilder dialogBuilder = new AlertDialogFactory.DialogBuilder(ProductIndexManageAct.this)
                                .setMessage(getResources().getString(R.string.s5_249, name))
                                .setPositiveAction(new DialogAction(getResources().getString(R.string.s1_58))
                                        .setListener(new DialogAction.ActionClickListener() {
                                            @Override
                                            public void onClick(BaseDialog2 dialog, int which) {
                                                // The list is read again when the user confirms, so
                                                // the removal acts on the adapter's data as it is at
                                                // that moment rather than when the dialog opened.
                                                List<IndexItem> listData = mainAdapter.getDataList();
                                                // 删除主图指标的对象
                                                if (ListUtils.isNotEmpty(listData)){
                                                    if (null !=item){
                                                        // 移除点击的item
                                                        Iterator<IndexItem> iterator = listData.iterator();
                                                        // Every entry whose target key matches is removed,
                                                        // so all duplicates of that key go. The Iterator is
                                                        // used because removing inside a for-each loop would
                                                        // throw ConcurrentModificationException.
                                                        while (iterator.hasNext()) {
                                                            IndexItem next = iterator.next();
                                                            if (item.getTargetKey().equals(next.getTargetKey())) {
                                                                iterator.remove();
                                                            }
                                                        }

                                                        // 刷新，保存数据
                                                        mainAdapter.notifyChanged(mainChartList);
                                                        // The adapter is refreshed before saving, and
                                                        // saveIndexOrder reads the same adapter lists, so
                                                        // the saved string already lacks the deleted key.
                                                        saveIndexOrder(SAVE_TYPE_DELETE);
                                                    }
                                                }
                                                // The dialog closes whether or not anything was
                                                // removed.
                                                dialog.dismiss();
                                            }
                                        }));
                        dialogBuilder.setNegativeAction(new DialogAction(getResources().getString(R.string.s1_74))
                                .setListener(new DialogAction.ActionClickListener() {
                                    @Override
                                    public void onClick(BaseDialog2 dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }));
                        dialogBuilder.show();
                    }

                    // 设置按钮
                    @Override
                    public void settingClick(IndexItem indexItemObj) {
                        if (null != indexItemObj) {
                            // The target key becomes the indexName extra of the settings screen.
                            ProductIndexValueSettingAct.start(ProductIndexManageAct.this, indexItemObj.getTargetKey());
                        }
                    }

                    // 主图指标item拖动完成后的回调
                    @Override
                    public void targetMove() {
                        // Called by the adapter after a drag finishes. The whole order of both
                        // lists is saved, not just the moved item.
                        saveIndexOrder(SAVE_TYPE_MOVE);
                    }
                });
        mainChartList.setLayoutManager(new LinearLayoutManager(this));
        mainChartList.setAdapter(mainAdapter);
        // Each list gets its own ItemTouchHelper attached only to its own RecyclerView, so a drag
        // cannot move an item from one list into the other.
        mainTouchHelper = new ItemTouchHelper(new MyIndexItemTouchHelperCallback(mainAdapter));
        mainTouchHelper.attachToRecyclerView(mainChartList);

        /**
         * 创建副图指标的适配器
         */
        subAdapter = new ProductIndexManageAdapter(new ArrayList<>(),
                new OnStartDragListener() {
                    @Override
                    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                        // Unlike the main list, the sub list logs a move event each time a drag
                        // starts.
                        AnalyticsTracker.logEvent2(getBaseContext(), "common_index_move");
                        if (null != subTouchHelper) {
                            subTouchHelper.startDrag(viewHolder);
                        }
                    }
                },
                new ProductIndexManageAdapter.IndexSettingListener() {
                    @Override
                    public void deleteClick(IndexItem item) {
                        AnalyticsTracker.logEvent2(getBaseContext(), "common_index_delete");
                        // 无法删除全部副图指标
                        List<IndexItem> listData = subAdapter.getDataList();
                        if (ListUtils.isNotEmpty(listData)){
                            // This is the same guard as for the main list, so the last sub-chart
                            // indicator cannot be deleted.
                            if (null !=item && listData.size() <= 1) {
                                showToast(getResources().getString(R.string.s5_251));
                                return;
                            }
                        }

                        String name = item.getTargetKey();
                        AlertDialogFactory.DialogBuilder dialogBuilder = new AlertDialogFactory.DialogBuilder(ProductIndexManageAct.this)
                                .setMessage(getResources().getString(R.string.s5_249, name))
                                .setPositiveAction(new DialogAction(getResources().getString(R.string.s1_58))
                                        .setListener(new DialogAction.ActionClickListener() {
                                            @Override
                                            public void onClick(BaseDialog2 dialog, int which) {
                                                List<IndexItem> listData = subAdapter.getDataList();
                                                // 删除副图指标的对象
                                                if (ListUtils.isNotEmpty(listData)){
                                                    if (null !=item){
                                                        // 移除点击的item
                                                        Iterator<IndexItem> iterator = listData.iterator();
                                                        while (iterator.hasNext()) {
                                                            IndexItem next = iterator.next();
                                                            if (item.getTargetKey().equals(next.getTargetKey())) {
                                                                iterator.remove();
                                                            }
                                                        }

                                                        // 刷新，保存数据
                                                        subAdapter.notifyChanged(subChartList);
                                                        // A sub-list deletion also saves both lists
                                                        // together, because saveIndexOrder always serialises
                                                        // the main and the sub adapter.
                                                        saveIndexOrder(SAVE_TYPE_DELETE);
                                                    }
                                                }

                                                dialog.dismiss();
                                            }
                                        }));
                        dialogBuilder.setNegativeAction(new DialogAction(getResources().getString(R.string.s1_74))
                                .setListener(new DialogAction.ActionClickListener() {
                                    @Override
                                    public void onClick(BaseDialog2 dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }));
                        dialogBuilder.show();
                    }

                    @Override
                    public void settingClick(IndexItem indexItemObj) {
                        AnalyticsTracker.logEvent2(getBaseContext(), "common_index_set");
                        if (null != indexItemObj) {
                            ProductIndexValueSettingAct.start(ProductIndexManageAct.this, indexItemObj.getTargetKey());
                        }
                    }

                    // 副图指标item拖动完成后的回调
                    @Override
                    public void targetMove() {
                        saveIndexOrder(SAVE_TYPE_MOVE);
                    }
                });
        subChartList.setLayoutManager(new LinearLayoutManager(this));
        subChartList.setAdapter(subAdapter);
        subTouchHelper = new ItemTouchHelper(new MyIndexItemTouchHelperCallback(subAdapter));
        subTouchHelper.attachToRecyclerView(subChartList);

        // The submit button is handled in onClick, which opens the indicator search screen.
        btnSubmit.setOnClickListener(this);
    }

    public static void start(Context context) {
        // Starts the screen with no extras; everything it shows is requested from the view model
        // in onResume.
        Intent starter = new Intent(context, ProductIndexManageAct.class);
        context.startActivity(starter);
    }

    private void initData() {
    }

    @Override
    protected void onBackAction() {
        super.onBackAction();
        // Logs the same event name as onCreate when the user leaves through the back action.
        AnalyticsTracker.logEvent2(getBaseContext(), "common_index_show");
    }

    // 将主图和副图指标按当前顺序拼接后提交保存
    public void saveIndexOrder(int requestType) {
        // The string lists the main keys first, then the sub keys, each followed by a comma. For
        // example, main keys A and B with sub key C give "A,B,C,". An empty list contributes
        // nothing.
        StringBuffer data = new StringBuffer();
        // 主图数据序列化
        List<IndexItem> listData = mainAdapter.getDataList();
        if (ListUtils.isNotEmpty(listData)) {
            for (IndexItem item : listData) {
                data.append(item.getTargetKey());
                data.append(",");
            }
        }
        // 副图数据序列化
        List<IndexItem> listData1 = subAdapter.getDataList();
        if (ListUtils.isNotEmpty(listData1)) {
            for (IndexItem item : listData1) {
                data.append(item.getTargetKey());
                data.append(",");
            }
        }

        // 加载提示
        showLoadingDelayed();
        // saveType is set before the request so that the result observer sees the type of this
        // save.
        saveType = requestType;
        // The same serialised string is passed as both arguments of requestTargetUpdateOften.
        indexManageVM.requestTargetUpdateOften(data.toString(), data.toString());
    }

    @Override
    public void onClick(View v) {
        // Every click is reported to ClickTracker before its id is checked.
        ClickTracker.trackClick(v);
        int i = v.getId();
        if (i == R.id.btn_submit) {
            ProductIndexAllSearchAct.start(v.getContext());
            AnalyticsTracker.logEvent2(getBaseContext(), "common_index_edd");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate and each return from the
        // search and setting screens opened here, so both lists are requested again each time.
        indexManageVM.requestIndexManageList("2");
    }
}
