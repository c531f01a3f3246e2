/*
 * Shows a paged list of invited users for one list type taken from the arguments (defaulting to
 * 3). onCreateView registers the view-model observer and reads the type and cache key, builds the
 * views, resets the page to 1, binds any cached InviteSummary and then requests page 1. Pull-down
 * resets to page 1 and pull-up moves to the next page. Every response ends the refresh indicators,
 * and bindUserData either replaces the list and rewrites the cache (page 1) or appends rows (later
 * pages). Each bind posts an InviteHistoryEvent with the summary counters, and a failed later page
 * steps the page counter back.
 */
package com.brilaria.xtrendlite.moudle.inviteactivities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.SpUtils;

import event.InviteHistoryEvent;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.moudle.inviteactivities.adapter.MyInviteUserAdapter;
import com.brilaria.xtrendlite.moudle.inviteactivities.vm.InviteUserViewModel;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.JsonUtils2;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.ViewUtils2;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshRecyclerView;
import com.brilaria.xtrendlite.view.widget.MyInviteUserEmptyView;

import de.greenrobot.event.EventBus;

import invite.InviteSummary;

import invite2.InviteRouter;

import java.util.ArrayList;

/**
 * Acts as its own pull-to-refresh listener; the page and type fields are shared between the
 * request methods and the response observer.
 */
public class InviteUserHistoryFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<RecyclerView> {

    public static final String TYPE_KEY = "type";
    private InviteUserViewModel viewModel;
    private PullToRefreshRecyclerView pullRefreshView;
    private RecyclerView recyclerView;
    private MyInviteUserEmptyView emptyView;
    private MyInviteUserAdapter adapter;
    /**
     * Stays 3 until initViewModel reads the arguments; initRecyclerView passes it to the adapter,
     * so it must run after initViewModel.
     */
    private int type = 3;
    /**
     * The page most recently requested; pull-up increments it before the request, so the observer
     * sees the number of the page in flight.
     */
    private int page = 1;
    private int pageSize = 20;

    private void initView(View mMyInviteUserView) {
        pullRefreshView = mMyInviteUserView.findViewById(R.id.r_layout_users);
        emptyView = mMyInviteUserView.findViewById(R.id.view_empty);
        // The empty view is set up once with a fixed hint and no invite button, whatever the type.
        emptyView.setHintText(requireActivity().getResources().getString(R.string.s36_98));
        emptyView.setInviteVisibility(View.GONE);
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(InviteUserViewModel.class);
        // Registered in onCreateView before any request, so the first response is observed.
        viewModel.getResponseLiveData().observe(getViewLifecycleOwner(), new Observer<HttpResponse<InviteSummary>>() {
            @Override
            public void onChanged(HttpResponse<InviteSummary> response) {
                pullRefreshView.onPullDownRefreshComplete();
                pullRefreshView.onPullUpRefreshComplete();
                pullRefreshView.setLastUpdatedLabel();
                // Only a failed first page of type 3 shows a toast; page is already 1 there, so
                // nothing needs stepping back.
                if (type == 3) {
                    if (page == 1) {
                        if (!response.isSuccess()) {
                            DialogUtils.showDefaultToast(requireActivity(), StringUtils2.nullToEmpty(response.getErrorInfo()));
                            return;
                        }
                    }
                }
                // A failed response or a null payload leaves the list as it is and steps a later
                // page back so the next pull-up asks for it again.
                if (!response.isSuccess() || response.getData() == null) {
                    if (page > 1) {
                        page--;
                    }
                    return;
                }
                bindUserData(response.getData());
            }
        });
        // Read here, not in onCreateView, so initRecyclerView and loadCachedData that run next
        // already see the type and key.
        Bundle bundle = getArguments();
        int type = 3;
        if (bundle != null) {
            type = getArguments().getInt(TYPE_KEY, 3);
        }
        this.type = type;
        // For example, type 1 gives "key_my_invite_user_history_cache_1".
        cacheKey = "key_my_invite_user_history_cache" + "_" + type;
    }

    private void initRecyclerView() {
        // Pull-up is enabled because the list is paged; it triggers onPullUpToRefresh.
        pullRefreshView.setPullLoadEnabled(true);
        pullRefreshView.setOnRefreshListener(this);
        recyclerView = pullRefreshView.getRefreshableView();
        ViewUtils2.initRefreshView(pullRefreshView);
        LinearLayoutManager linearLayout = new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false);
        // The type is passed once at creation and the adapter is not given it again.
        adapter = new MyInviteUserAdapter(new ArrayList<>()).setType(type);
        recyclerView.setLayoutManager(linearLayout);
        recyclerView.setAdapter(adapter);
    }

    private String cacheKey = "";

    /**
     * Runs while page is 1, so a cached summary replaces the list and is written back to the cache
     * by bindUserData.
     */
    private void loadCachedData() {
        String cacheJsonCache = SpUtils.getString(requireActivity(), StringUtils2.nullToEmpty(cacheKey));
        if (!TextUtils.isEmpty(cacheJsonCache)) {
            InviteSummary inviteSummaryCache = JsonUtils2.fromJson3(cacheJsonCache, InviteSummary.class);
            if (inviteSummaryCache != null) {
                bindUserData(inviteSummaryCache);
            }
        }
    }

    public static BaseFragment newInstance(int type) {
        InviteUserHistoryFragment dailyWeeklyDetailFragment = new InviteUserHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, type);
        dailyWeeklyDetailFragment.setArguments(bundle);
        return dailyWeeklyDetailFragment;
    }

    /**
     * Posted on every bind, cached or live, first page or later, carrying this fragment's type and
     * the three tab counts.
     */
    private void postInviteEvent(InviteSummary inviteUserObj) {
        InviteHistoryEvent inviteHistoryEvent = new InviteHistoryEvent()
                .setCredit(inviteUserObj.getCredit())
                .setDreamNum(inviteUserObj.getDreamNum())
                .setYetInviteNum(inviteUserObj.getYetInviteNum())
                .setType(type)
                .setTabCountOne(inviteUserObj.getTabCountOne())
                .setTabCountTwo(inviteUserObj.getTabCountTwo())
                .setTabCountThree(inviteUserObj.getTabCountThree());

        EventBus.getDefault().post(inviteHistoryEvent);
    }

    private void bindUserData(InviteSummary inviteUserObj) {
        postInviteEvent(inviteUserObj);
        // Page 1 replaces the rows, or shows the empty view when there are none; the cache is
        // saved in both cases.
        if (page == 1) {
            if (!ListUtils.isEmpty(inviteUserObj.getTabModels())) {
                toggleEmptyView(true);
                adapter.getDataList().clear();
                adapter.getDataList().addAll(inviteUserObj.getTabModels());
                adapter.notifyChanged(recyclerView);
            } else {
                toggleEmptyView(false);
            }
            SpUtils.putString(requireActivity(), StringUtils2.nullToEmpty(cacheKey), JsonUtils2.toJson(inviteUserObj));

            if (type == 3) {
                InviteRouter.onInviteUserFirstPage(requireActivity());
            }
        } else {
            // Later pages never show the empty view; an empty later page adds no rows and does not
            // step the page back, so the next pull-up asks for the page after it.
            toggleEmptyView(true);
            if (!ListUtils.isEmpty(inviteUserObj.getTabModels())) {
                adapter.getDataList().addAll(inviteUserObj.getTabModels());
                adapter.notifyChanged(recyclerView);
            }

            if (type == 3) {
                InviteRouter.onInviteUserNextPage(requireActivity());
            }
        }

    }


    /**
     * True means there are rows: the list is shown and the empty view hidden; each visibility is
     * set only when it differs.
     */
    private void toggleEmptyView(boolean have) {
        if (have) {
            if (emptyView.getVisibility() != View.GONE) {
                emptyView.setVisibility(View.GONE);
            }
            if (pullRefreshView.getVisibility() != View.VISIBLE) {
                pullRefreshView.setVisibility(View.VISIBLE);
            }
        } else {
            if (emptyView.getVisibility() != View.VISIBLE) {
                emptyView.setVisibility(View.VISIBLE);
            }
            if (pullRefreshView.getVisibility() != View.GONE) {
                pullRefreshView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Reset before the request so the observer and bindUserData treat the response as a first
        // page.
        page = 1;
        requestPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Stepped back by the observer if this page fails or comes back without data.
        page++;
        requestPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myInviteUserView = inflater.inflate(R.layout.layout_my_invite_user_history, null);

        // Order matters: initViewModel sets the type and cache key used by initRecyclerView and
        // loadCachedData, and page is reset before the cached bind so it replaces the list.
        initViewModel();
        initView(myInviteUserView);
        initRecyclerView();
        page = 1;
        loadCachedData();
        requestPage();
        return myInviteUserView;
    }

    private void requestPage() {
        viewModel.requestUserHistory(type, page, pageSize);
    }

    /**
     * True before onCreateView has created the adapter, and whenever it holds no rows.
     */
    public boolean isListEmpty() {
        return adapter == null || ListUtils.isEmpty(adapter.getDataList());
    }
}
