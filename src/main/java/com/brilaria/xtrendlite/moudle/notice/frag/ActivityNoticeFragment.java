/*
 * Shows a paged list of activity notices from the server, with pull-down reloading from the first
 * page and pull-up loading the next one. onCreateView stacks the pull-to-refresh list and an
 * empty-state view in one FrameLayout, then initRecyclerView wires the adapter, click routing and
 * the refresh listener. Both gestures call load, which posts the current page with a page size of
 * 20 and, on success, feeds the adapter and advances the shared page counter. Building the view
 * starts no fetch. setUserVisibleHint requests a refresh each time the fragment becomes visible.
 */
package com.brilaria.xtrendlite.moudle.notice.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.moudle.notice.adapter.NoticeListAdapter;
import com.brilaria.xtrendlite.moudle.notice.util.NoticeLastIdUtil;
import com.brilaria.xtrendlite.net.HttpClientHelper;
import com.brilaria.xtrendlite.net.entity.CommonResponse4List;
import com.brilaria.xtrendlite.net.http.ListNetCallback;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.ViewUtils2;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshRecyclerView;

import app.reminder.Announcement;

import java.util.HashMap;
import java.util.List;

public class ActivityNoticeFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<RecyclerView> {
    private PullToRefreshRecyclerView refreshLayout;
    private RecyclerView recyclerView;
    private NoticeListAdapter adapter;


    /**
     * Next page to request. It advances only after a non-empty page arrives, so a failed or empty
     * request leaves it unchanged and the same page is asked for again.
     */
    int page = 1;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Resetting before load makes the request ask for page 1 and makes the success handler
        // treat the result as a first page.
        page = 1;
        load();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Uses page as it stands; after the first page has loaded it is already 2, so pull-up asks
        // for the page after the last one shown.
        load();
    }

    private void load() {
        HashMap<String, String> param = new HashMap<>();
        param.put("page", String.valueOf(page));
        param.put("pageSize", String.valueOf(20));
        // The cast requires the host activity to be a BaseActivity, or a ClassCastException is
        // thrown here.
        HttpClientHelper.postWithActivityCallback((BaseActivity) getActivity(), "/group/message/center/activity", param, null,
                new ListNetCallback<CommonResponse4List<Announcement>>(Announcement.class) {


                    @Override
                    public void onError(String errorCode, String msg) {

                        // Both indicators are closed because the callback does not know which
                        // gesture started the request; page is left alone, so a retry repeats the
                        // same page.
                        refreshLayout.onPullDownRefreshComplete();
                        refreshLayout.onPullUpRefreshComplete();
                    }

                    @Override
                    public void onSuccess(CommonResponse4List<Announcement> objcts) {
                        // The indicators are closed before the data check, so they stop even when
                        // the response carries no list.
                        ViewUtils2.updateRefreshView(refreshLayout);
                        refreshLayout.onPullDownRefreshComplete();
                        refreshLayout.onPullUpRefreshComplete();
                        if (null != objcts.getData()) {
                            List<Announcement> ads = objcts.getData();
                            if (null == ads || ads.size() == 0) {
                                // An empty result reaches the adapter only on page 1; an empty
                                // page 3 leaves the rows shown and page at 3.
                                if (page == 1) {
                                    adapter.updateData(ads, true);
                                }
                            } else {
                                // Only page 1 stores its first item's id, the newest notice.
                                if (page == 1) {
                                    NoticeLastIdUtil.setActivityLastId(String.valueOf(ads.get(0).getId()));
                                }
                                // Example: pull-down sets page 1 and 20 rows arrive, so updateData
                                // gets true and page becomes 2; a pull-up then sends page 2,
                                // passes false and sets page to 3.
                                adapter.updateData(ads, page == 1);
                                page++;
                            }
                        }
                    }
                }, false);
    }

    private void initRecyclerView() {


        // Enabling pull-load is what lets the pull-up gesture reach onPullUpToRefresh.
        refreshLayout.setPullLoadEnabled(true);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = refreshLayout.getRefreshableView();
        adapter = new NoticeListAdapter();
        // emptyView must already exist here; onCreateView inflates it before calling
        // initRecyclerView.
        adapter.setEmptyView(emptyView);


        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object obj, View view, int pos) {
                final Announcement info = (Announcement) obj;
                // Notices without a URL do nothing on click; the rest pass their URL and title to
                // SchemeRouter.
                if (StringUtils2.isEmpty(info.getUrl())) {
                    return;
                }
                SchemeRouter.handleScheme(getContext(), info.getUrl(), info.getTitle());
            }
        });
    }

    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list and the empty view fill the same FrameLayout, and the empty view, added second,
        // is drawn above the list.
        FrameLayout rootView = new FrameLayout(getContext());
        refreshLayout = new PullToRefreshRecyclerView(getContext());
        ViewUtils2.updateRefreshView(refreshLayout);
        rootView.addView(refreshLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        refreshLayout.setLayoutParams(layoutparams);
        emptyView = View.inflate(getContext(), R.layout.message_emptyview, null);
        TextView txtEmptyTips = (TextView) emptyView.findViewById(R.id.text_emptytips);
        txtEmptyTips.setText(R.string.s28_25);
        txtEmptyTips.setTextColor(getResources().getColor(R.color.color_9096BB_or_84888E));
        ViewGroup.LayoutParams emptyViewParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(emptyViewParams);
        rootView.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initRecyclerView();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (refreshLayout != null) {
                // refreshLayout stays null until onCreateView runs, so visibility changes before
                // that are ignored.
                refreshLayout.doPullRefreshing(false, 0);
            }
        }
    }
}
