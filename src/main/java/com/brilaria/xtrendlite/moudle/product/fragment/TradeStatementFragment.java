/*
 * Shows a paged, pull-to-refresh list of trade-opportunity items for one contract, with an
 * optional horizontal type filter above it. onCreateView reads the arguments and builds the views
 * in initView. It then connects InformationViewModel's LiveData to handleListResult and
 * handleDisplayResult and registers with EventBus. Every list request goes through
 * loadOpportunities(pageIndex, contractCode, currentType). Type changes, contract changes,
 * refreshes and visibility changes reset pageIndex to 1, and handleListResult advances it after
 * each loaded page. isUserVisible is set by onResume, onPause and setUserVisibleHint and gates
 * loadListIfNeeded. A subscribe click stores selectedInformation before the request, and the
 * result handler reads it back and broadcasts a SubscribeEvent.
 */
package com.brilaria.xtrendlite.moudle.product.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.LogUtil2;

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.entity.HomeInformation;
import com.brilaria.xtrendlite.moudle.home.util.MissionTypeManager;
import com.brilaria.xtrendlite.moudle.login.act.LoginActivity;
import com.brilaria.xtrendlite.moudle.mission.entity.LatestNewsChildType;
import com.brilaria.xtrendlite.moudle.mission.events.TaskEvent;
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity;
import com.brilaria.xtrendlite.moudle.product.activity.TradeChanceAct;
import com.brilaria.xtrendlite.moudle.product.adapter.HomeInformationAdapter;
import com.brilaria.xtrendlite.moudle.product.adapter.NewsChildTypeAdapter;
import com.brilaria.xtrendlite.moudle.product.event.QuoteRequestEvent;
import com.brilaria.xtrendlite.moudle.product.event.SubscribeEvent;
import com.brilaria.xtrendlite.moudle.product.vm.InformationViewModel;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.ViewUtils2;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TradeStatementFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<RecyclerView> {
    private String pageName;
    public static final String PRODUCT = "Product";
    private String contractCode;
    private String viewPagerName;

    private HomeInformationAdapter productAdapter;
    private InformationViewModel productViewModel;
    private PullToRefreshRecyclerView refreshLayout;
    /**
     * Set before a load is requested and cleared when a list result arrives; loadListIfNeeded
     * skips while it is true.
     */
    private boolean isLoading;
    private RecyclerView listRecyclerView;
    private View emptyView;

    /* 第几页 */
    private int pageIndex = 1;

    /* 交易建议类型*/
    NewsChildTypeAdapter typeAdapter = new NewsChildTypeAdapter();
    RecyclerView typeRecyclerView;
    View typeLayout;
    /**
     * Filled by initTypeList; when null or empty, the type row stays hidden and no type listener
     * is set.
     */
    List<LatestNewsChildType> childList = null;
    TintLinearLayout typeDivider;
    private boolean isShowType = true;
    /**
     * Holds the last page-1 result; loadListIfNeeded(false) uses it to tell whether a first load
     * already happened.
     */
    private List<HomeInformation> tradeListData;
    /**
     * Sent with every list request; 0 until a type is selected.
     */
    private int currentType = 0;
    /**
     * The item whose subscribe request is in flight; handleDisplayResult reads it, and a second
     * click before the result replaces it.
     */
    HomeInformation selectedInformation;

    /**
     * Holds a task code only while it is being handled in initView or the TaskEvent handler; it is
     * null otherwise.
     */
    private String taskCode;
    private View goBackTopView;
    /**
     * Gate for loadListIfNeeded, true between onResume and onPause or while the pager hint says
     * visible.
     */
    private boolean isUserVisible = false;
    private boolean isFragmentVisible = false;

    private void handleListResult(HttpResponse<List<HomeInformation>> response) {
        // Cleared for both success and failure, so a failed load does not block later loads.
        isLoading = false;
        if (response.isSuccess()) {
            // A page-1 response replaces the items even when its data is empty and moves pageIndex
            // to 2.
            if (pageIndex == 1) {
                tradeListData = response.getData();
                productAdapter.setItems(response.getData());
                pageIndex++;
            } else if (response.getData() != null && response.getData().size() > 0) {
                productAdapter.appendItems(response.getData());
                pageIndex += 1;
            }
        }
        // Both refresh indicators are stopped whatever the outcome, since either a pull-down or a
        // pull-up may have started the request.
        refreshLayout.onPullDownRefreshComplete();
        refreshLayout.onPullUpRefreshComplete();
        refreshLayout.setLastUpdatedLabel();
        // The empty view follows the adapter contents, not the last response, so a failed refresh
        // keeps the old items visible.
        emptyView.setVisibility(!productAdapter.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void handleDisplayResult(HttpResponse<Integer> response) {
        LogUtil2.error("TradeStatementFrag", " adapter.refreshDisplayData");
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dismissLoading2();
        }
        if (response.isSuccess()) {
            // A value of 1 shows the subscribe-success dialog; every successful value is applied
            // to the row and broadcast.
            if (response.getData() == 1) {
                DialogUtils.showSubscribeSuccessDialog(getActivity(), selectedInformation.getInformactionProduct());
            }
            productAdapter.updateSubscribeStatus(selectedInformation, listRecyclerView, response.getData());
            // Other registered instances, and this one through onEventMainThread, update the same
            // item from this event.
            EventBus.getDefault().post(new SubscribeEvent(selectedInformation, response.getData()));
        } else {
            showCusToast(response.getErrorInfo());
        }
    }

    /**
     * A type change restarts at page 1. This path calls loadOpportunities with the current
     * contract code.
     */
    private void onTypeSelected(int position, LatestNewsChildType data) {
        pageIndex = 1;
        currentType = data.getType();
        isLoading = true;
        productViewModel.loadOpportunities(pageIndex, contractCode, currentType);
        // Keeps the selected chip in view: with 5 types, position 3 or 4 scrolls to the last chip
        // (4), and positions 0 to 2 scroll back to 0.
        if (childList.size() >= 4 && position >= 3) {
            typeRecyclerView.scrollToPosition(childList.size() - 1);
        } else if (position < 3) {
            typeRecyclerView.scrollToPosition(0);
        } else {
            typeRecyclerView.scrollToPosition(position);
        }
        typeAdapter.setSelectedPosition(position);
        typeAdapter.notifyDataSetChanged();
        // The event name carries the type, e.g. type 5 logs "trading_sentiment_5".
        AnalyticsUtils.logEvent2(getContext(), "trading_sentiment_" + currentType);
    }

    public static TradeStatementFragment newInstance(String code, boolean isShowType, String viewPagerName) {
        Bundle bundle = new Bundle();
        // Empty strings are not stored, so onCreateView then reads null for "contract" or
        // "viewPager".
        if (StringUtils2.isNotEmpty(code)) {
            bundle.putString("contract", code);
        }
        bundle.putBoolean("isShowType", isShowType);
        if (StringUtils2.isNotEmpty(viewPagerName)) {
            bundle.putString("viewPager", viewPagerName);
        }
        TradeStatementFragment instance = new TradeStatementFragment();
        instance.setArguments(bundle);
        return instance;
    }

    private void observeViewModel() {
        // Scoped to this fragment, while the observers are bound to the view lifecycle and stop
        // when the view is destroyed.
        productViewModel = ViewModelProviders.of(this).get(InformationViewModel.class);
        // Update the list when the data changes
        productViewModel.getOpportunities().observe(getViewLifecycleOwner(), list -> {
            handleListResult(list);
        });
        productViewModel.getSubscribeResult().observe(getViewLifecycleOwner(), simpleResponse -> {
            handleDisplayResult(simpleResponse);
        });
    }

    private void initTypeList() {
        // The list and its visibility are fixed when the view is built; isShowType has to be read
        // from the arguments before this call.
        childList = MissionTypeManager.getInstance().getTasksByType(2);
        LogUtil2.error(TAG, "childList=" + childList);
        if (childList != null && !childList.isEmpty() && isShowType) {
            typeLayout.setVisibility(View.VISIBLE);
            typeDivider.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            typeRecyclerView.setLayoutManager(layoutManager);
            typeAdapter.setContentView(typeRecyclerView);
            typeRecyclerView.setAdapter(typeAdapter);
            typeAdapter.setDataList(childList);
            // The listener is set only in this branch, and onResume, setUserVisibleHint and
            // selectType rely on it being present to drive type selection.
            typeAdapter.setListener((position, data) -> onTypeSelected(position, data));
        } else {
            typeLayout.setVisibility(View.GONE);
            // The divider is hidden in both branches.
            typeDivider.setVisibility(View.GONE);
        }
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Nothing changes while the adapter has no content items.
            if (productAdapter != null && productAdapter.getContentItemCount() > 0) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Any first fully visible position of 1 or more means the top row has scrolled
                // away; 0 or -1 (no row fully visible) hides the button.
                int topPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (topPosition >= 1) {
                    LogUtil2.error(TAG, "recycleView 第一项已不可见!!!");
                    goBackTopView.setVisibility(View.VISIBLE);
                } else {
                    LogUtil2.error(TAG, "recycleView 回到顶部消失!!!");
                    goBackTopView.setVisibility(View.GONE);
                }
            }

        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };


    private void initView(View view) {
        // The type views must be found before initTypeList, which shows or hides them.
        typeRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_type);
        typeLayout = view.findViewById(R.id.layout_type);
        typeDivider = (TintLinearLayout) view.findViewById(R.id.view_divider_normal);
        initTypeList();

        emptyView = view.findViewById(R.id.view_empty);
        refreshLayout = (PullToRefreshRecyclerView) view.findViewById(R.id.refresh_layout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Pull-up is enabled so onPullUpToRefresh can request further pages.
        refreshLayout.setPullLoadEnabled(true);
        refreshLayout.setOnRefreshListener(this);
        listRecyclerView = refreshLayout.getRefreshableView();
        ViewUtils2.applyRefreshStyle(refreshLayout);

        listRecyclerView.setLayoutManager(layoutManager);
        productAdapter = new HomeInformationAdapter(view.getContext());
        // viewPagerName must already be read from the arguments here.
        productAdapter.setPageType(viewPagerName);
        taskCode = null;
        listRecyclerView.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener((data, view1, position) -> onItemClick(data, view1, position));

        productAdapter.setSubscribeListener((data) -> {
            onSubscribeClick(data);
        });
        // 置顶
        goBackTopView = view.findViewById(R.id.line_goback_top);
        listRecyclerView.addOnScrollListener(scrollListener);
        goBackTopView.setOnClickListener(v -> {
            onBackToTopClick(v);
        });

        // A "201" task code in the launching intent scrolls the list to the top and turns on the
        // adapter popup.
        String task = getActivity().getIntent().getStringExtra("task_code");
        taskCode = task;
        if (taskCode != null && "201".equals(taskCode)) {
            /* 跳转到指定位置 */
            LinearLayoutManager linearManager = (LinearLayoutManager) listRecyclerView.getLayoutManager();
            linearManager.scrollToPositionWithOffset(0, 0);
            productAdapter.setPopup(true, taskCode);
            // Clearing the extra stops the popup from reappearing when the view is rebuilt from
            // the same intent.
            getActivity().getIntent().putExtra("task_code", "");
        }
        taskCode = null;
        AnalyticsUtils.logEvent2(getContext(), "show_trade_oppor");
    }

    private void onItemClick(Object data, View v, int position) {
        HomeInformation info = productAdapter.getItem(position);
        // watch is called for every click, logged in or not.
        productViewModel.watch(info.getInformactionId());
        // Only a logged-in user reaches the detail screen; anyone else is sent to login.
        if (TradeHelper.isLoggedIn(getContext())) {
            /* 交易机会详情 */
            TradeChanceAct.launch(getContext(), info.getCode(), info.getArticleId(), isShowType);
        } else {
            /* 跳转登录页面 */
            LoginActivity.launch(getContext());
        }
        if (PRODUCT.equals(viewPagerName)) {
            AnalyticsUtils.logEvent2(getContext(), "click_item_signl_chart_new");
        }
    }

    private void onSubscribeClick(HomeInformation data) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showLoadingDelayed();
        }
        // Must be set before subscribe so the result handler knows which row to update.
        selectedInformation = data;
        productViewModel.subscribe(data.getProductId());
        if (PRODUCT.equals(viewPagerName)) {
            AnalyticsUtils.logEvent2(getContext(), "click_subscription_trade_oppor");
        }
    }

    private void onBackToTopClick(View v) {
        listRecyclerView.scrollToPosition(0);
        AnalyticsUtils.logEvent2(getContext(), "back_to_top_trading_sentiment");
        goBackTopView.setVisibility(View.GONE);
    }

    public void refreshList() {
        // Returns when the fragment has no activity, so a pull-down on a detached fragment does
        // nothing.
        if (!isAdded() || isDetached() || getActivity() == null) return;
        // Page 1 makes handleListResult replace the list rather than append to it.
        pageIndex = 1;
        if (productViewModel != null) {
            productViewModel.loadOpportunities(1, contractCode, currentType);
        }
    }

    public void loadListIfNeeded(Boolean isLoad) {
        // Each guard ends the call early: no view yet, not visible, no ViewModel, or a load
        // already running.
        if (listRecyclerView == null) return;
        if (!isUserVisible) return;
        if (productViewModel == null) return;
        if (isLoading) return;
        LogUtil2.debug(TAG, ">>>>> opportunity/list/v2 >  refresh  isLoad:" + isLoad + ";tradeListData=" + tradeListData);

        // With isLoad false, a load runs only if no page-1 result exists yet; with isLoad true it
        // always reloads page 1.
        if (!isLoad && tradeListData != null) {
            return;
        }
        isLoading = true;
        pageIndex = 1;
        productViewModel.loadOpportunities(1, contractCode, currentType);
    }

    public void setContractCode(String code) {
        if (!isAdded()) return;
        if (isDetached()) return;

        // A null code, or the code already in use, starts no request.
        if (code != null && !code.equals(contractCode)) {
            contractCode = code;
            isLoading = true;
            pageIndex = 1;
            productViewModel.loadOpportunities(1, code, currentType);
        }
    }

    public void selectType(int position) {
        if (typeAdapter != null && ListUtils.isNotEmpty(childList)) {
            // Out-of-range positions are ignored.
            if (position < 0 || position >= childList.size()) return;

            typeAdapter.setSelectedPosition(position);
            if (typeAdapter.getListener() != null) {
                // Calls the same listener a tap would, which is onTypeSelected from initTypeList,
                // so the list reloads for that type.
                typeAdapter.getListener().onItemClick(position, childList.get(position));
            }
        }
    }

    @Override
    public String getTitle() {
        // The title comes from MissionTypeManager and falls back to a string resource when that
        // name is empty.
        String title = MissionTypeManager.getInstance().getNameByType(2);
        if (StringUtils2.isNotEmpty(title)) {
            return title;
        } else {
            return MyApplication.getInstance().getLocalResources().getString(R.string.s22_1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            contractCode = getArguments().getString("contract");
            isShowType = getArguments().getBoolean("isShowType");
            viewPagerName = getArguments().getString("viewPager");
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.frag_trade_statement, container, false);
        initView(view);
        observeViewModel();
        // onCreateView can run again on the same instance, so registration is checked to avoid
        // registering twice.
        if (!EventBus.getDefault().isRegistered(TradeStatementFragment.this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registered in onCreateView but removed only here, so events arrive until the fragment
        // itself is destroyed.
        EventBus.getDefault().unregister(TradeStatementFragment.this);
    }

    public void onEventMainThread(SubscribeEvent event) {
        LogUtil2.error(TAG, "TradeStaetmentSubscribeEvent");
        HomeInformation info = event.homeInformation;
        // Also runs for events this fragment posted itself, and does nothing before the list view
        // exists.
        if (info != null && listRecyclerView != null) {
            productAdapter.updateSubscribeStatus(info, listRecyclerView, event.isSubscribe);
        }
    }

    @Override
    public void onFragmentVisible(boolean visible) {
        super.onFragmentVisible(visible);
        // Stored and logged only; loading is gated by isUserVisible.
        this.isFragmentVisible = visible;
        LogUtil2.debug(TAG, ">>>>> opportunity/list/v2 >  onFragmentVisible   viewpage:" + viewPagerName + " vf:" + isFragmentVisible + " vr:" + isUserVisible);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil2.error(TAG, ">>>>> opportunity/list/v2 >  onPause");
        // Stops loadListIfNeeded until the fragment resumes or becomes visible again.
        isUserVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isUserVisible = true;
        LogUtil2.debug(TAG, ">>>>> opportunity/list/v2 >  onResume  viewpage:" + viewPagerName + " vf:" + isFragmentVisible + " vr:" + isUserVisible);
        // Only the "Product" page reloads on resume; the type filter is reset to the first type.
        if (PRODUCT.equals(viewPagerName)) {
            if (productAdapter != null) {
                LogUtil2.debug(TAG, ">>>>> opportunity/list/v2 >  onResume  tradeStatementTypeAdapter:" + typeAdapter.getListener());
                if (typeAdapter.getListener() != null) {
                    if (childList != null && !childList.isEmpty()) {
                        // Selecting type 0 restarts from page 1 with that type, replacing any
                        // other selection.
                        typeAdapter.getListener().onItemClick(0, childList.get(0));
                    } else {
                        loadListIfNeeded(true);
                    }
                } else {
                    // With no type row, the list loads only if no first page exists yet.
                    loadListIfNeeded(false);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil2.error("TradeStatementFrag", "isVisibleToUser===" + isVisibleToUser);
        this.isUserVisible = isVisibleToUser;

        // Same choice as onResume but for every page; the calls are harmless before the view
        // exists because loadListIfNeeded returns early.
        if (isVisibleToUser) {
            if (typeAdapter.getListener() != null) {
                if (childList != null && !childList.isEmpty()) {
                    typeAdapter.getListener().onItemClick(0, childList.get(0));
                } else {
                    loadListIfNeeded(true);
                }
            } else {
                loadListIfNeeded(false);
            }
        } else {
            // Returns at once, since isUserVisible was just set to false.
            loadListIfNeeded(false);
        }
    }

    public void onEventMainThread(QuoteRequestEvent event) {
        LogUtil2.error(TAG, "excode====" + event.getExchangeCode() + "===code====" + event.getCode());
        /* 如果是产品详情，需要传递产品item code */
        if (getActivity() instanceof ProductActivity) {
            contractCode = event.getCode();
            isLoading = true;
            pageIndex = 1;
            productViewModel.loadOpportunities(1, contractCode, currentType);
        }
    }

    public void onEventMainThread(TaskEvent event) {
        taskCode = event.getTaskCode();
        // Same top-scroll and popup handling as in initView, with a notify so rows already shown
        // redraw.
        if (productAdapter != null && taskCode != null && "201".equals(taskCode)) {
            /* 跳转到指定位置 */
            LinearLayoutManager linearManager = (LinearLayoutManager) listRecyclerView.getLayoutManager();
            linearManager.scrollToPositionWithOffset(0, 0);
            productAdapter.setPopup(true, taskCode);
            productAdapter.notifyDataSetChanged();
            getActivity().getIntent().putExtra("task_code", "");
        }
        taskCode = null;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Same path as refreshList: reset to page 1 and replace the list.
        refreshList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        /* 上拉更新 */
        productViewModel.loadOpportunities(pageIndex, contractCode, currentType);
    }
}
