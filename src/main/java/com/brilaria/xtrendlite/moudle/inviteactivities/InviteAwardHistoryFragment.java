/*
 * Shows the invite award history for one of three list types passed in the arguments (1, 2 or 3,
 * defaulting to 3). onCreateView builds the cache key, finds the views and sets up the list, then
 * loadData binds any cached UserCardInfo from shared preferences, observes the view model and
 * requests fresh data. Each response that carries data is rebound and overwrites the cache for
 * that type. bindAwardData posts an InviteAwardEvent to EventBus, switches between the list and a
 * type-specific empty view, and reports the list or empty state to InviteRouter. The empty view's
 * invite button posts click events for types 1 and 2.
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

import app.prefs.LogUtil2;
import app.prefs.SpUtils;

import event.InviteAwardEvent;
import event.InviteClickEvent;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.moudle.inviteactivities.adapter.BeInviteAwardAdapter;
import com.brilaria.xtrendlite.moudle.inviteactivities.vm.InviteAwardViewModel;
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

import invite.UserCardInfo;

import invite2.InviteRouter;

import java.util.ArrayList;

/**
 * Acts as its own pull-to-refresh listener and as the empty view's invite-click listener; the type
 * field picks the texts, events and router calls in each of them.
 */
public class InviteAwardHistoryFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<RecyclerView>, MyInviteUserEmptyView.OnInviteClickListener {

    private static final String TAG = InviteAwardHistoryFragment.class.getSimpleName();
    /**
     * Argument key read by both updateCacheKey and loadData; when the key is absent both fall back
     * to type 3.
     */
    public static final String TYPE_KEY = "type";

    PullToRefreshRecyclerView recyclerView;
    MyInviteUserEmptyView emptyView;
    BeInviteAwardAdapter adapter;
    private InviteAwardViewModel viewModel;
    /**
     * Copied from the arguments in loadData; only the values 1, 2 and 3 have branches, and any
     * other value falls through every type check.
     */
    private int type;

    /**
     * Both lookups need the inflated layout and must run before initRecyclerView and loadData,
     * which use these fields.
     */
    private void initView(View mView) {
        recyclerView = mView.findViewById(R.id.rv_award_history);
        emptyView = mView.findViewById(R.id.view_empty);
    }

    /**
     * Configures the empty view for the given list type.
     */
    private void updateEmptyView(int type) {
        // Each branch sets the whole empty-view setup for its type; type 3 hides the invite button
        // and sets no click listener, and any other type leaves the view as it was.
        if (type == 1) {
            emptyView.setIconResource(R.drawable.bg_invite_empty_obtained_view);
            emptyView.setHintText(getResources().getString(R.string.s36_98));
            emptyView.setHintColor(R.color.color_9096BB_or_84888E);
            emptyView.setInviteVisibility(View.VISIBLE);
            emptyView.setFloatingVisibility(View.VISIBLE);
            emptyView.setInviteText(getResources().getString(R.string.s36_7));
            emptyView.setInviteBackground(getResources().getDrawable(R.drawable.selector_bg_ffc765_f44d00_ff7500_20_raduis));
            emptyView.setOnInviteClickListener(this);
        } else if (type == 2) {
            emptyView.setIconResource(R.drawable.bg_invite_empty_complete_view);
            emptyView.setHintText(getResources().getString(R.string.s36_106));
            emptyView.setHintColor(R.color.color_9096BB_or_84888E);
            emptyView.setInviteVisibility(View.VISIBLE);
            emptyView.setFloatingVisibility(View.GONE);
            emptyView.setInviteText(getResources().getString(R.string.s38_361));
            emptyView.setInviteBackground(getResources().getDrawable(R.drawable.selector_bg_gradient_2655ff_1ca6ff));
            emptyView.setOnInviteClickListener(this);
            // Runs each time the type 2 empty view is shown, so repeated empty responses report
            // again.
            InviteRouter.onAwardEmptyViewType2(requireActivity());
        } else if (type == 3) {
            emptyView.setIconResource(R.drawable.bg_invite_empty_complete_view);
            emptyView.setHintText(getResources().getString(R.string.s8_102));
            emptyView.setHintColor(R.color.color_9096BB_or_84888E);
            emptyView.setInviteVisibility(View.GONE);
            emptyView.setFloatingVisibility(View.GONE);
        }

    }

    private void initRecyclerView() {
        // Pull-up loading is turned off because this list is loaded in one request;
        // onPullUpToRefresh only logs.
        recyclerView.setPullLoadEnabled(false);
        recyclerView.setOnRefreshListener(this);
        RecyclerView refreshableView = recyclerView.getRefreshableView();
        ViewUtils2.initRefreshView(recyclerView);
        LinearLayoutManager linearLayout = new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false);
        // The adapter starts with an empty list; bindAwardData clears and refills that same list
        // in place.
        adapter = new BeInviteAwardAdapter(new ArrayList<>());
        refreshableView.setLayoutManager(linearLayout);
        refreshableView.setAdapter(adapter);
    }

    /**
     * Set by updateCacheKey to "key_my_be_invite_history_cache_" plus the type, e.g. type 2 gives
     * "key_my_be_invite_history_cache_2"; loadData reads it and the observer writes it.
     */
    private String cacheKey = "";

    private void loadData() {
        // The type field is assigned first, so the cached bind below sees this fragment's type. Defaults
        // to 3 like updateCacheKey, so the request and the cache key agree on the type.
        this.type = getArguments() != null ? getArguments().getInt(TYPE_KEY, 3) : 3;
        // The cache is read before the network request, so saved content shows until the response
        // arrives; an empty string or JSON that parses to null is skipped.
        String cacheJsonCache = SpUtils.getString(requireActivity(), StringUtils2.nullToEmpty(cacheKey));
        if (!TextUtils.isEmpty(cacheJsonCache)) {
            UserCardInfo userCardInfoCache = JsonUtils2.fromJson3(cacheJsonCache, UserCardInfo.class);
            if (userCardInfoCache != null) {
                bindAwardData(userCardInfoCache);
            }
        }

        // The model is scoped to the fragment, but the observer is bound to the view lifecycle, so
        // it is removed when the view is destroyed and a recreated view registers a new one.
        viewModel = ViewModelProviders.of(this).get(InviteAwardViewModel.class);
        //回调
        viewModel.getResponseLiveData().observe(getViewLifecycleOwner(), new Observer<HttpResponse<UserCardInfo>>() {
            @Override
            public void onChanged(HttpResponse<UserCardInfo> response) {
                // Both refresh indicators are ended on every response, whether it succeeded or
                // not.
                recyclerView.onPullDownRefreshComplete();
                recyclerView.onPullUpRefreshComplete();
                recyclerView.setLastUpdatedLabel();
                // Only type 3 shows an error toast and stops here; for types 1 and 2 a failed
                // response goes on to the data check and is bound if it carries data.
                if (type == 3) {
                    if (!response.isSuccess()) {
                        DialogUtils.showDefaultToast(requireActivity(), StringUtils2.nullToEmpty(response.getErrorInfo()));
                        return;
                    }
                }
                // A response without data leaves both the shown list and the cache unchanged.
                if (response.getData() == null) {
                    return;
                }
                bindAwardData(response.getData());
                // Written after binding, replacing the previously cached payload for this type.
                SpUtils.putString(requireActivity(), StringUtils2.nullToEmpty(cacheKey), JsonUtils2.toJson(response.getData()));
            }
        });
        // Issued after the observer is registered so that observer receives the result.
        viewModel.requestAwardHistory(type);
    }

    /**
     * The type is stored in the arguments so the framework can recreate the fragment with it.
     */
    public static BaseFragment newInstance(int type) {
        InviteAwardHistoryFragment dailyWeeklyDetailFragment = new InviteAwardHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, type);
        dailyWeeklyDetailFragment.setArguments(bundle);
        return dailyWeeklyDetailFragment;
    }

    private void bindAwardData(UserCardInfo userCardInfo) {
        // Posted on every bind, including cached binds and empty lists, and its type is always 1
        // whatever this fragment's type is.
        EventBus.getDefault().post(
                new InviteAwardEvent()
                        .setAvatarPic(userCardInfo.getAvatarPic())
                        .setMyNickName(userCardInfo.getMyNickName())
                        .setRegisterTime(userCardInfo.getRegisterTime())
                        .setDay(userCardInfo.getDay())
                        .setByNickName(userCardInfo.getByNickName())
                        .setType(1)
        );
        // With no tab models the empty view is shown and the method returns before touching the
        // adapter, so earlier rows stay in it but are hidden.
        if (ListUtils.isEmpty(userCardInfo.getTabModels())) {
            showEmptyState(true);
            if (type == 1) {
                InviteRouter.onAwardEmptyType1(requireActivity());
            } else if (type == 2) {
                InviteRouter.onAwardEmptyType2(requireActivity());
            } else if (type == 3) {
                InviteRouter.onAwardEmptyType3(requireActivity());
            }
            return;
        }
        showEmptyState(false);
        // Clearing before adding makes each response replace the whole list rather than append to
        // it.
        adapter.getDataList().clear();
        adapter.getDataList().addAll(userCardInfo.getTabModels());
        // The adapter is given the fragment's type before the full redraw.
        adapter.setType(type).notifyDataSetChanged();

        if (type == 1) {
            InviteRouter.onAwardListType1(requireActivity());
        } else if (type == 2) {
            InviteRouter.onAwardListType2(requireActivity());
        } else if (type == 3) {
            InviteRouter.onAwardListType3(requireActivity());
        }

    }

    /**
     * The empty view's content is reapplied through updateEmptyView every time it is shown.
     */
    private void showEmptyState(boolean isEmptyState) {
        if (isEmptyState) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            updateEmptyView(type);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        LogUtil2.debug(TAG, "onPullDownToRefresh");
        // Requests the same type again; the result comes through the observer registered in
        // loadData, so this needs loadData to have run.
        viewModel.requestAwardHistory(type);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        LogUtil2.debug(TAG, "onPullUpToRefresh");
    }

    /**
     * Only types 1 and 2 react: type 1 posts an InviteClickEvent, type 2 posts an InviteAwardEvent
     * with type 2, unlike the type 1 event posted by bindAwardData.
     */
    @Override
    public void onInviteClick() {
        if (type == 1) {
            EventBus.getDefault().post(
                    new InviteClickEvent()
            );
            InviteRouter.onInviteClickType1(requireActivity());
        } else if (type == 2) {
            EventBus.getDefault().post(new InviteAwardEvent().setType(2));
            InviteRouter.onInviteClickType2(requireActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters from the XML are not
        // resolved against the container.
        View myBeInviteAwardView = inflater.inflate(R.layout.layout_my_be_invite_award, null);
        // Must run before loadData, which reads the cache with this key.
        updateCacheKey();
        initView(myBeInviteAwardView);
        initRecyclerView();
        loadData();
        return myBeInviteAwardView;
    }

    private void updateCacheKey() {
        // the type field is not set yet at this point, so read the type from the arguments
        Bundle bundle = getArguments();
        int cacheType = bundle != null ? bundle.getInt(TYPE_KEY, 3) : 3;
        cacheKey = "key_my_be_invite_history_cache" + "_" + cacheType;
    }
}
