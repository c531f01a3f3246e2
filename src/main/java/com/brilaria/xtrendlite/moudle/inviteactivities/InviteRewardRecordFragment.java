/*
 * Shows a paged list of invite reward records for one filter value taken from the fragment
 * arguments. Pulling down reloads page 1 and pulling up fetches the next page. onCreateView gets
 * the FriendsViewModel and subscribes before initView and loadData run, so every response lands in
 * handleResponse. That method fills the adapter, updates the host activity's credit display, or
 * shows the empty view. pageIndex is shared state: the refresh callbacks change it before each
 * request, and handleResponse reads it when the reply arrives. handleResponse casts the host to
 * MyInviteRewardRecordAct without checking.
 */
package com.brilaria.xtrendlite.moudle.inviteactivities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.entity.LimitContactWayObj;
import com.brilaria.xtrendlite.moudle.friends.FriendsViewModel;
import com.brilaria.xtrendlite.moudle.inviteactivities.adapter.InviteRewardAdapter;
import com.brilaria.xtrendlite.moudle.me.bind.BindStartUtil;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.ViewUtils2;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshRecyclerView;
import com.brilaria.xtrendlite.view.recyclDecoration.DividerItemDecoration2;
import com.brilaria.xtrendlite.view.recyclDecoration.SizedColorDrawable;

import app.model3.BindRequest;
import app.prefs.LogUtil2;

import event.InviteRewardEvent;

import de.greenrobot.event.EventBus;

import invite.model.InviteFriendModels;

import java.util.ArrayList;

public class InviteRewardRecordFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<RecyclerView> {

    private FriendsViewModel viewModel;

    View rootView;
    /**
     * 当前页码
     */
    int pageIndex = 1;
    private PullToRefreshRecyclerView refreshView;
    private RecyclerView recyclerView;
    private InviteRewardAdapter adapter;
    private View emptyView;
    private View inviteButton;
    /**
     * Filter passed to requestInviteReward. It stays 0 until onCreate reads the "filterWay"
     * argument that newInstance stored.
     */
    private int filterWay = 0;

    /**
     * Both pull-down and pull-up, plus scroll-triggered loading, call back into this fragment's
     * OnRefreshListener methods. The adapter starts empty and only handleResponse fills it.
     */
    private void initView(View rootView) {
        refreshView = rootView.findViewById(R.id.rv_invite_reward_list);
        refreshView.setOnRefreshListener(this);
        refreshView.setPullRefreshEnabled(true);
        refreshView.setPullLoadEnabled(true);
        refreshView.setScrollLoadEnabled(true);

        recyclerView = refreshView.getRefreshableView();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        DividerItemDecoration2 divider = new DividerItemDecoration2(getContext(), 3);
        divider.setDrawable(new SizedColorDrawable(getResources().getColor(R.color.color_CACDDF_or_33363E), getResources().getDimensionPixelOffset(R.dimen.margin_1dp)));
        recyclerView.addItemDecoration(divider);

        adapter = new InviteRewardAdapter(getActivity(), new ArrayList<>());
        recyclerView.setAdapter(adapter);

        emptyView = rootView.findViewById(R.id.invite_emptyView);
        inviteButton = rootView.findViewById(R.id.tv_invite_friend);
        inviteButton.setOnClickListener(this);
    }

    /**
     * 处理网络请求返回值
     */
    private void handleResponse(HttpResponse recordModel) {
        // A response is used only when it succeeded and carries a non-null record list. An empty
        // list still takes this branch and hides the empty view.
        if (recordModel.isSuccess() && recordModel.getData() != null && ((InviteFriendModels.InviteMyPrizeRecordModel) recordModel.getData()).getRecords() != null) {
            //更新UI
            emptyView.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
            //恢复刷新样式
            refreshView.onPullDownRefreshComplete();
            refreshView.onPullUpRefreshComplete();
            ViewUtils2.updateRefreshState(refreshView);
            ((MyInviteRewardRecordAct) getActivity()).updateCredit(((InviteFriendModels.InviteMyPrizeRecordModel) recordModel.getData()).getDreamNumber(), ((InviteFriendModels.InviteMyPrizeRecordModel) recordModel.getData()).getCredit());
            // The flag is true when pageIndex is 1 (first load or pull-down) and false for later
            // pages, for example page 3 after two pull-ups.
            adapter.addRewards(((InviteFriendModels.InviteMyPrizeRecordModel) recordModel.getData()).getRecords(), pageIndex == 1);
        } else {
            // Any failure or missing list turns off further loading. pageIndex is not decremented
            // here, so it keeps the failed page's number.
            refreshView.setHasMoreData(false);
            refreshView.onPullUpRefreshComplete();
            refreshView.onPullDownRefreshComplete();
            // On page 1 there are no rows to show, so the list is swapped for the empty view. On
            // later pages the loaded rows stay and only a toast appears.
            if (pageIndex == 1) {
                //展示空视图
                emptyView.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);

            } else {
                showCusToast(R.string.s22_38);
            }
        }
    }

    /**
     * 根据filterWay构建fragment实例
     */
    public static InviteRewardRecordFragment newInstance(int filterWay) {
        // The filter travels in the arguments Bundle so it comes back with the fragment after
        // re-creation. onCreate reads it out again.
        InviteRewardRecordFragment fragment = new InviteRewardRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("filterWay", filterWay);
        fragment.setArguments(bundle);
        return fragment;
    }


    private void observeViewModel() {
        // The view model is scoped to this fragment, so each instance (one per filter) has its
        // own. Observation follows the view lifecycle: it ends with the view and is set up again
        // on each onCreateView.
        viewModel = ViewModelProviders.of(InviteRewardRecordFragment.this).get(FriendsViewModel.class);
        viewModel.getInviteReward().observe(getViewLifecycleOwner(), recordModel -> {
            handleResponse(recordModel);
        });
    }

    private void loadData() {
        // viewModel is set by observeViewModel. If that has not run yet, the null check skips the
        // request.
        if (viewModel != null) {
            viewModel.requestInviteReward(pageIndex, filterWay);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        //下拉到头部，触发刷新
        pageIndex = 1;
        // pageIndex was just reset to 1, so the reply takes the page-1 path in handleResponse and
        // the adapter is told to start over.
        if (viewModel != null) {
            viewModel.requestInviteReward(pageIndex, filterWay);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        //上拉到底部，触发加载
        pageIndex++;
        // pageIndex was incremented before the request, for example from 1 to 2 on the first
        // pull-up. handleResponse reads the same field when the reply arrives.
        if (viewModel != null) {
            viewModel.requestInviteReward(pageIndex, filterWay);
        }
    }

    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        if (v.getId() == R.id.tv_invite_friend) {
            //立即邀请

            BindStartUtil.INSTANCE.startBindAct(new BindRequest()
                    .setSourceType(BindRequest.SOURCE_TYPE_INVITE)
                    .setCallBack(new BindStartUtil.ContactWayCallback() {
                        @Override
                        public void onResult(@NonNull LimitContactWayObj data) {
                            // After the contact-binding flow returns a result, the host is asked
                            // to re-observe its view model, but only if it is a
                            // MyInviteRewardRecordAct.
                            if (getActivity() instanceof MyInviteRewardRecordAct) {
                                ((MyInviteRewardRecordAct) getActivity()).observeViewModel();
                            }
                        }
                    })
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-applies the hidden flag that onSaveInstanceState stored under "isHidden".
        if (null != savedInstanceState && savedInstanceState.getBoolean("isHidden")) {
            getFragmentManager().beginTransaction().hide(this).commit();
        }
        if (getArguments() != null) {
            filterWay = getArguments().getInt("filterWay");
        }
        // The guard stops a second registration of the same instance. Unregistering happens in
        // onDestroyView, not onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil2.logError(TAG, "onCreateView");
        // The layout is inflated with no parent, so layout_ attributes on its root are not
        // resolved against the container.
        rootView = inflater.inflate(R.layout.frag_invite_reward_record, null);
        // Order matters. observeViewModel must set viewModel before loadData, or loadData sends no
        // request.
        observeViewModel();
        initView(rootView);
        loadData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil2.logError(TAG, "onSaveInstanceState");
        outState.putBoolean("isHidden", isHidden());
    }

    /**
     * EventBus 2 needs a subscriber to have at least one onEvent method before it can register.
     * This handler receives InviteRewardEvent and does nothing with it.
     */
    public void onEventMainThread(InviteRewardEvent inviteRewardEvent) {

    }
}
