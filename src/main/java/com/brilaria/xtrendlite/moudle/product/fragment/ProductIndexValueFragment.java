/*
 * Shows an indicator's editable parameter list, checks the entered values and submits them as a
 * saved indicator configuration through IndexManageVM. onViewCreated builds the views and adapter,
 * registers the submit-result observer, and then binds the host activity's saved configuration.
 * When that configuration has no parameters, the defaults from TargetIndicatorRepository are used
 * instead. On submit, each input is checked against its hint range, and the parameters and the
 * colors with "#" removed are packed into targetConfig and serialized to requestJson. When the
 * view model delivers a response, that same JSON updates the K-line cache and an AppKeyEvent
 * carrying indexName is posted.
 */
package com.brilaria.xtrendlite.moudle.product.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.LogUtil2;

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
import com.brilaria.xtrendlite.moudle.product.adapter.ValueEditAdapter;
import com.brilaria.xtrendlite.moudle.product.entity.CacheConfig;
import com.brilaria.xtrendlite.moudle.product.entity.IndexInput;
import com.brilaria.xtrendlite.moudle.product.entity.IndexStyle;
import com.brilaria.xtrendlite.moudle.product.util.TargetIndicatorRepository;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.JsonUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.dialog.BaseDialog2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @Description 产品内  通过参数弹框
 */
public class ProductIndexValueFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView indexValueList;
    private IndexManageVM indexManageVM;

    private String indexName;
    private String targetId;

    private TextView errorView;
    private TextView refreshView;
    private Button submitButton;
    /**
     * Parameter list taken from the host activity's getIndexConfig() and given to the adapter when
     * it is built; it stays null when the host is another activity or has no config.
     */
    private List<IndexInput> indexValues;

    private ValueEditAdapter adapter;
    /**
     * Configuration last passed to bindTargetConfig; on submit it is reused, or created with
     * indexName when still null.
     */
    private CacheConfig targetConfig;
    /**
     * Kept after serialization so the success observer can write the exact submitted JSON into the
     * K-line cache.
     */
    private String requestJson;

    private void initBind() {
        indexManageVM = new ViewModelProvider(this).get(IndexManageVM.class);

        // Observed with the view lifecycle owner, so this must run after the view exists, which is
        // why onViewCreated calls it.
        indexManageVM.getTargetConfigAdd().observe(getViewLifecycleOwner(), new Observer<HttpResponse<String>>() {
            @Override
            public void onChanged(HttpResponse<String> stringHttpResponse) {
                ((BaseActivity) getActivity()).dismissLoading2();
                // The loading dialog is closed before this check, so a null response still
                // dismisses it, but shows no toast and posts no event.
                if (stringHttpResponse != null) {
                    showCusToast(R.string.s22_61);

                    // requestJson was set in onClick just before the request, so the cache
                    // receives the same payload the server got.
                    KLineCacheListUtil.getInstance().updateCacheConfigByTarget(requestJson);
                    EventBus.getDefault().post(new AppKeyEvent(indexName));

                }
            }
        });

    }

    private void initView(View view) {

        Bundle arguments = getArguments();
        if (arguments != null) {
            indexName = arguments.getString("indexName");
        }

        indexValueList = view.findViewById(R.id.rv_index_value);
        refreshView = view.findViewById(R.id.tv_target_refresh);
        errorView = view.findViewById(R.id.tv_target_error);
        submitButton = view.findViewById(R.id.btn_submit);

        submitButton.setOnClickListener(this);
        refreshView.setOnClickListener(this);

        if (getActivity() instanceof ProductIndexValueSettingAct) {
            CacheConfig indexConfig = ((ProductIndexValueSettingAct) getActivity()).getIndexConfig();
            if (indexConfig != null) {
                indexValues = indexConfig.getParamData();
            }
        }

        // The edit callback writes the raw text straight into the IndexInput and hides the error
        // line, so validation on submit reads the edited objects.
        adapter = new ValueEditAdapter(new ArrayList(), indexValues, new ValueEditAdapter.OnValueEditListener() {
            @Override
            public void onValueEdited(Editable editable, IndexInput data, int pos) {
                data.setValue(editable.toString());
                errorView.setVisibility(View.INVISIBLE);

            }
        });
        indexValueList.setLayoutManager(new LinearLayoutManager(getContext()));
        indexValueList.setAdapter(adapter);

    }

    public static ProductIndexValueFragment newInstance(String indexName) {
        Bundle args = new Bundle();
        args.putString("indexName", indexName);
        ProductIndexValueFragment fragment = new ProductIndexValueFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        switch (v.getId()) {
            case R.id.btn_submit:
                AnalyticsUtils.logEvent2(getContext(), "index_detail_pmt_save");

                if (adapter != null) {
                    String errorInputMsg = "";
                    List<IndexInput> dataList = adapter.getDataList();
                    // Every item is checked and flagged, so several rows can show the error
                    // background; when rows fail for different reasons, the message of the last
                    // failing row is the one shown.
                    for (IndexInput k_ : dataList) {
                        if (TextUtils.isEmpty(k_.getValue())) {
                            errorInputMsg = getResources().getString(R.string.s5_258);
                            k_.setShowErrorBg(true);
                        } else if (NumberUtils.parseDouble(k_.getValue(), 0) < NumberUtils.parseDouble(k_.getHintMin(), 0)
                                || NumberUtils.parseDouble(k_.getValue(), 0) > NumberUtils.parseDouble(k_.getHintMax(), 0)) {
                            errorInputMsg = getResources().getString(R.string.s5_349);
                            k_.setShowErrorBg(true);
                        }
                    }

                    LogUtil2.debug(TAG, "是否可以提交：" + errorInputMsg + "\n"
                            + " 提交值是多少：" + dataList.toString());

                    if (TextUtils.isEmpty(errorInputMsg)) {
                        if (targetConfig == null) {
                            targetConfig = new CacheConfig();
                            targetConfig.setName(indexName);
                        }
                        targetConfig.setParamData(dataList);
                        // collectParamList reads targetConfig's current draw data, so it must run
                        // after targetConfig is known to be non-null.
                        targetConfig.setDrawData(collectParamList());
                        // Only fields marked with Gson's @Expose are serialized.
                        requestJson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(targetConfig);
                        LogUtil2.debug(TAG, "最终提交服务器参数详情：" + requestJson);

                        ((BaseActivity) getActivity()).showLoadingDelayed();
                        //请求新增指标
                        indexManageVM.requestTargetConfigAdd(targetId, indexName, requestJson);

                    } else {
                        errorView.setVisibility(View.VISIBLE);
                        errorView.setText(errorInputMsg);
                        // Shows the error text and calls setChecked(true) on the adapter with the
                        // list view, after the rows were flagged in the loop above.
                        adapter.setChecked(true, indexValueList);
                    }
                }
                break;
            case R.id.tv_target_refresh:
                AnalyticsUtils.logEvent2(getContext(), "index_detail_pmt_recover");
                AnalyticsUtils.logEvent2(getContext(), "index_dtl_pmt_rcr_popups");

                AlertDialogFactory.DialogBuilder builder = new AlertDialogFactory.DialogBuilder(getContext());
                builder.setMessage(getResources().getString(R.string.s5_260));
                DialogAction confirmAction = new DialogAction(getResources().getString(R.string.s1_58)).setListener(new DialogAction.ActionClickListener() {
                    @Override
                    public void onClick(BaseDialog2 dialog, int which) {

                        AnalyticsUtils.logEvent2(getContext(), "index_dtl_pmt_rcr_comfire");

                        // This local variable shadows the field, so restoring defaults changes
                        // only the adapter rows and leaves the bound targetConfig untouched until
                        // the next submit.
                        CacheConfig targetConfig = TargetIndicatorRepository.getInstance().findTarget(indexName);
                        if (targetConfig != null) {
                            LogUtil2.warn(TAG, "获取到的默认值是多少：" + JsonUtils2.toJson(targetConfig));
                            // When the repository has no entry for indexName, the rows stay as
                            // they are, but the error line is still hidden.
                            adapter.setListData(targetConfig.getParamData(), indexValueList);
                        }
                        errorView.setVisibility(View.INVISIBLE);
                        dialog.dismiss();
                    }
                });

                DialogAction cancelAction = new DialogAction(getResources().getString(R.string.s1_74)).setListener(new DialogAction.ActionClickListener() {
                    @Override
                    public void onClick(BaseDialog2 dialog, int which) {
                        AnalyticsUtils.logEvent2(getContext(), "index_dtl_pmt_rcr_cancel");

                        dialog.dismiss();
                    }
                });

                builder.setPositiveButton(confirmAction);
                builder.setNegativeButton(cancelAction);
                builder.show();
                break;
        }

    }


    @Override
    public void onFragmentVisible(boolean isVisible) {
        super.onFragmentVisible(isVisible);
        if (isVisible) {
            AnalyticsUtils.logEvent2(getContext(), "index_detail_parameter_show");
        }
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before bindTargetConfig, which returns early while the adapter or the
        // list view is null; initBind needs getViewLifecycleOwner, which is available here.
        initView(view);
        initBind();

        if (getActivity() instanceof ProductIndexValueSettingAct) {
            // Passes the current targetId field, which is still null unless bindTargetConfig was
            // already called.
            bindTargetConfig(((ProductIndexValueSettingAct) getActivity()).getSavedConfig(), targetId);
        }

        AnalyticsUtils.logEvent2(getContext(), "index_detail_parameter_show");

    }

    //收集要提交的指标样式（颜色）
    public List<IndexStyle> collectParamList() {
        //1 取出样式列表
        List<IndexStyle> list = new ArrayList<>();
        if (targetConfig != null) {
            // The list from getDrawData is used as is, so the color rewrite below acts on the
            // objects held by targetConfig.
            list = targetConfig.getDrawData();
        }
        if (list == null) {
            list = new ArrayList<>();
        }

        //兜底查询默认颜色配置
        if (ListUtils.isEmpty(list)) {
            // Falls back to the repository's default styles when the bound config has no draw
            // data.
            CacheConfig config = TargetIndicatorRepository.getInstance().findTarget(indexName);
            if (config != null && ListUtils.isNotEmpty(config.getDrawData())) {
                list.addAll(config.getDrawData());
            }
        }

        //2 循环修改对色值
        for (IndexStyle e : list) {
            //去掉#
            String color = e.getHexColor();
            // Removes every "#", so "#FF0000" becomes "FF0000" before it is stored with setColor.
            String colorNew = color.replace("#", "");
            e.setColor(colorNew);
        }
        return list;
    }

    public void bindTargetConfig(CacheConfig config, String targetId) {
        // targetId is stored before the guard, so it is kept even when the view is not ready and
        // the rest of the binding is skipped.
        this.targetId = targetId;

        // Skips binding when the fragment is not attached, the views are not built yet, or no
        // indexName was passed in the arguments.
        if (!isAdded() || isDetached() || adapter == null || indexValueList == null || TextUtils.isEmpty(indexName)) {
            return;
        }

        targetConfig = config;

        List<IndexInput> list = new ArrayList<>();
        if (targetConfig != null) {
            // When the config has null parameter data and the repository has no defaults, list
            // stays null and null is passed to the adapter.
            list = targetConfig.getParamData();
        }

        if (ListUtils.isEmpty(list)) {
            CacheConfig targetsConfig = TargetIndicatorRepository.getInstance().findTarget(indexName);
            if (targetsConfig != null && ListUtils.isNotEmpty(targetsConfig.getParamData())) {
                // A null list is replaced only when defaults exist to add; an empty non-null list
                // is filled in place.
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.addAll(targetsConfig.getParamData());
            }
        }
        LogUtil2.debug(TAG, "最终设置适配器参数详情：" + list);
        // The adapter's rows now come from this list; onClick reads them back through getDataList
        // for checking and submitting.
        adapter.setListData(list, indexValueList);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.product_index_value_fragment, container, false);
    }
}
