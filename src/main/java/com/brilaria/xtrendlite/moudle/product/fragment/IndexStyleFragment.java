/*
 * Lets the user change the colour styles of one chart indicator and save them to the server.
 * onViewCreated builds the list from the host activity's index config and wires the view model. It
 * then calls setIndexData with the host's saved config, which falls back to
 * TargetIndicatorRepository defaults when no draw data is saved. Colour picks write into the
 * adapter's own list. Submit serialises that list, plus the input values from collectValueList,
 * into requestJson and sends it. When the server answers, that same JSON updates the K-line cache
 * and an AppKeyEvent tells the chart to redraw.
 */
package com.brilaria.xtrendlite.moudle.product.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.LogUtil2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.event.AppKeyEvent;
import com.brilaria.xtrendlite.kchart.utils.KLineCacheListUtil;
import com.brilaria.xtrendlite.kchart.vm.IndexManageVM;
import com.brilaria.xtrendlite.moudle.dialog.AlertDialogFactory;
import com.brilaria.xtrendlite.moudle.dialog.v3.DialogAction;
import com.brilaria.xtrendlite.moudle.product.activity.ProductIndexValueSettingAct;
import com.brilaria.xtrendlite.moudle.product.adapter.ColorLabelAdapter;
import com.brilaria.xtrendlite.moudle.product.dialog.ColorPickerDialog;
import com.brilaria.xtrendlite.moudle.product.entity.CacheConfig;
import com.brilaria.xtrendlite.moudle.product.entity.IndexInput;
import com.brilaria.xtrendlite.moudle.product.entity.IndexStyle;
import com.brilaria.xtrendlite.moudle.product.util.TargetIndicatorRepository;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.JsonUtils2;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.dialog.BaseDialog2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 指标设置关联的 样式 属性
 */
public class IndexStyleFragment extends BaseFragment implements View.OnClickListener {
    private Button submitButton;
    private TextView refreshText;
    private TextView errorText;
    private RecyclerView recyclerView;
    private ColorLabelAdapter adapter;
    /**
     * Read from the "indexName" argument in initView; it keys the default lookup and names a new
     * config, and setIndexData does nothing while it is empty.
     */
    private String indexName;
    /**
     * Stored by setIndexData on every call, even one that returns early, and passed to the save
     * request.
     */
    private String targetId;
    private IndexManageVM viewModel;
    /**
     * Holds the last JSON sent on submit so the response observer writes exactly that payload into
     * the cache.
     */
    private String requestJson;
    /**
     * Set by setIndexData (possibly to null) or created on the first submit; its param data feeds
     * collectValueList.
     */
    private CacheConfig cacheConfig;
    /**
     * Initial draw data handed to the adapter; stays null unless the host activity supplies an
     * index config.
     */
    private List<IndexStyle> valueList = null;//样式

    /**
     * The observer is bound to getViewLifecycleOwner, so this must run after the view exists and
     * stops observing when the view is destroyed.
     */
    private void initBind() {
        viewModel = new ViewModelProvider(this).get(IndexManageVM.class);
        viewModel.getTargetConfigAdd().observe(getViewLifecycleOwner(), (Observer<HttpResponse<String>>) response -> {
            ((BaseActivity) getActivity()).dismissLoading2();
            // The loading dialog is closed above for any emission, null or not; the toast, the
            // cache update and the chart event need a non-null response.
            if (response != null) {
                showCusToast(R.string.s22_61);
                //更新缓存数据
                KLineCacheListUtil.getInstance().updateCacheConfigByTarget(requestJson);

                //通知k线改变
                EventBus.getDefault().post(new AppKeyEvent(indexName));
            }
        });
    }

    /**
     * Reads the indicator name, wires clicks and builds the adapter from an empty list and
     * valueList; setIndexData later replaces the adapter's data.
     */
    private void initView(View view) {
        Bundle b = getArguments();
        if (b != null) {
            indexName = b.getString("indexName");
        }
        recyclerView = view.findViewById(R.id.rv_index_value);
        refreshText = view.findViewById(R.id.tv_target_refresh);
        errorText = view.findViewById(R.id.tv_target_error);
        submitButton = view.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        refreshText.setOnClickListener(this);

        if (getActivity() instanceof ProductIndexValueSettingAct) {
            // The config is held in a local variable here, so only valueList is taken from it; the
            // cacheConfig field is left for setIndexData to set.
            CacheConfig cacheConfig = ((ProductIndexValueSettingAct) getActivity()).getIndexConfig();
            if (cacheConfig != null) {
                valueList = cacheConfig.getDrawData();
            }
        }
        adapter = new ColorLabelAdapter(new ArrayList<IndexStyle>(), valueList, new ColorLabelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(IndexStyle data, int position) {
                // A null item opens no picker.
                if (data == null) {
                    return;
                }
                AnalyticsTracker.logEvent2(getContext(), "index_dtl_ui_color_show");
                // The picker starts from the item's current hex colour and writes back by
                // position, so it relies on the adapter list keeping that index while the dialog
                // is open.
                ColorPickerDialog dialog = new ColorPickerDialog(getContext(), data.getHexColor(), new ColorPickerDialog.ColorChangeListener() {
                    @Override
                    public void onColorChanged(String color) {
                        LogUtil2.debug(TAG, "颜色  变 3：" + color);

                        if (adapter != null) {
                            // A confirmed colour is written to the clicked item and its preview is
                            // cleared, so the row shows the chosen colour instead of the preview.
                            List<IndexStyle> list = adapter.getDataList();
                            list.get(position).setColor(color);
                            list.get(position).setPreviewColor("");
                            adapter.notifyChanged(recyclerView);
                        }
                    }

                    @Override
                    public void onColorPreview(String color) {
                        if (adapter != null) {
                            // A preview only sets the temporary preview colour; the stored colour
                            // changes only in onColorChanged.
                            List<IndexStyle> list = adapter.getDataList();
                            list.get(position).setPreviewColor(color);
                            adapter.notifyChanged(recyclerView);
                        }
                    }
                });
                dialog.show();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The indicator name travels in the arguments under "indexName", the key initView reads back.
     */
    public static IndexStyleFragment newInstance(String indexName) {
        Bundle b = new Bundle();
        b.putString("indexName", indexName);

        IndexStyleFragment f = new IndexStyleFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        switch (v.getId()) {
            case R.id.btn_submit://APP自定义事件：index_detail_ui_save
                //点击事件分析-指标设置界面:【index_detail_ui_save】
                AnalyticsTracker.logEvent2(getContext(), "index_detail_ui_save");
                if (adapter != null) {
                    List<IndexStyle> list = adapter.getDataList();
                    // Each colour is stored without its '#' before serialising; a value such as
                    // "#FF0000" becomes "FF0000".
                    for (IndexStyle style : list) {
                        style.setColor(style.getHexColor().replace("#", ""));
                    }
                    // Without a saved config, a new one named after the indicator is created and
                    // kept in the field, so later submits reuse it.
                    if (cacheConfig == null) {
                        cacheConfig = new CacheConfig();
                        cacheConfig.setName(indexName);
                    }
                    cacheConfig.setDrawData(list);
                    cacheConfig.setParamData(collectValueList());

                    // Only fields marked with Gson's @Expose annotation are written to the JSON.
                    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

                    requestJson = gson.toJson(cacheConfig);
                    LogUtil2.debug(TAG, "最终提交服务器参数详情：" + requestJson);
                    ((BaseActivity) getActivity()).showLoadingDelayed();
                    // The loading shown just before this request is dismissed by the observer set
                    // up in initBind.
                    viewModel.requestTargetConfigAdd(targetId, indexName, requestJson);
                }
                break;
            case R.id.tv_target_refresh:
                AnalyticsTracker.logEvent2(getContext(), "index_detail_ui_recover");
                //点击事件分析-指标设置界面:
                AnalyticsTracker.logEvent2(getContext(), "index_dtl_ui_rcr_popups");

                // Restoring defaults asks for confirmation first; only the positive action changes
                // the list.
                new AlertDialogFactory.DialogBuilder(getContext())
                        .setTitle(getResources().getString(R.string.s5_261))
                        .setPositiveAction(new DialogAction(getResources().getString(R.string.s1_58))
                                .setListener(new DialogAction.ActionClickListener() {
                                    @Override
                                    public void onClick(BaseDialog2 dialog, int which) {
                                        //点击事件分析-指标设置界面:
                                        AnalyticsTracker.logEvent2(getContext(), "index_dtl_ui_rcr_comfire");
                                        CacheConfig c = TargetIndicatorRepository.getInstance().findTarget(indexName);

                                        // With no defaults for this indicator, the current colours
                                        // stay. A restored list only changes the adapter and
                                        // reaches the server on the next submit.
                                        if (c != null) {
                                            LogUtil2.warn(TAG, "获取到的默认值是多少：" + JsonUtils2.toJson(c));
                                            adapter.setListData(c.getDrawData(), recyclerView);
                                        }

                                        dialog.dismiss();
                                    }
                                })
                        ).setNegativeAction(new DialogAction(
                                getResources().getString(R.string.s1_74))
                                .setListener(new DialogAction.ActionClickListener() {
                                    @Override
                                    public void onClick(BaseDialog2 dialog, int which) {
                                        //点击事件分析-指标设置界面:
                                        AnalyticsTracker.logEvent2(getContext(), "index_dtl_ui_rcr_cancel");
                                        dialog.dismiss();
                                    }
                                })
                ).show();
                break;
            default:
                break;
        }
    }


    /**
     * Logs the show event each time the fragment becomes visible, in addition to the one logged in
     * onViewCreated.
     */
    @Override
    public void onFragmentVisible(boolean isVisible) {
        super.onFragmentVisible(isVisible);
        if (isVisible) {
            //点击事件分析-指标设置界面:
            AnalyticsTracker.logEvent2(getContext(), "index_detail_ui_show");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.product_index_style_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView creates the adapter and views that setIndexData checks for, and
        // initBind creates the view model that submit uses.
        initView(view);
        initBind();
        if (getActivity() instanceof ProductIndexValueSettingAct) {
            // targetId passed here is the fragment's own field, so an id stored by an earlier
            // setIndexData call is kept.
            CacheConfig c = ((ProductIndexValueSettingAct) getActivity()).getSavedConfig();
            setIndexData(c, targetId);
        }

        //点击事件分析-指标设置界面:
        AnalyticsTracker.logEvent2(getContext(), "index_detail_ui_show");
    }

    /**
     * Returns the saved input values. When those are empty, it returns the repository defaults for
     * indexName instead, with empty values filled. With neither, the result is empty.
     */
    public List<IndexInput> collectValueList() {
        List<IndexInput> list = new ArrayList<IndexInput>();
        if (cacheConfig != null) {
            list = cacheConfig.getParamData();
        }
        if (ListUtils.isEmpty(list)) {
            CacheConfig c = TargetIndicatorRepository.getInstance().findTarget(indexName);
            if (c != null && ListUtils.isNotEmpty(c.getParamData())) {
                // A null list from the saved config is replaced so the defaults can be appended to
                // it.
                if (list == null) {
                    list = new ArrayList<IndexInput>();
                }
                for (IndexInput input : c.getParamData()) {
                    // Empty default values are filled with getValueOrDefault on the objects
                    // returned by findTarget, and those same objects are then added to the result.
                    if (TextUtils.isEmpty(input.getValue())) {
                        input.setValue(input.getValueOrDefault());
                    }
                }
                list.addAll(c.getParamData());
            }
        }
        return list;
    }

    /**
     * The host can push a new config here. It returns early while the fragment is not added,
     * before initView has built the adapter, or when indexName is empty. In those cases only
     * targetId is updated.
     */
    public void setIndexData(CacheConfig cacheConfig, String targetId) {
        this.targetId = targetId;
        if (!isAdded() || isDetached()) {
            return;
        }

        if (adapter == null || recyclerView == null) {
            return;
        }
        if (TextUtils.isEmpty(indexName)) {
            return;
        }
        this.cacheConfig = cacheConfig;
        List<IndexStyle> list = new ArrayList<IndexStyle>();
        if (this.cacheConfig != null) {
            list = this.cacheConfig.getDrawData();
        }
        // Same fallback as collectValueList: empty saved draw data is filled from the repository
        // defaults, so a config without styles still shows the default colours.
        if (ListUtils.isEmpty(list)) {
            CacheConfig c = TargetIndicatorRepository.getInstance().findTarget(indexName);
            if (c != null && ListUtils.isNotEmpty(c.getDrawData())) {
                if (list == null) {
                    list = new ArrayList<IndexStyle>();
                }
                list.addAll(c.getDrawData());
            }
        }
        LogUtil2.debug(TAG, "最终设置适配器参数详情：" + list);
        adapter.setListData(list, recyclerView);
    }

}
