/*
 * Shows the paged list of trade notices and passes taps on their links to TradeNoticeHelper.
 * onCreateView builds a frame with the pull-to-refresh list and an empty view, and setupList wires
 * the adapter and its link listener. load posts page and pageSize to the trade endpoint; pulling
 * down resets page to 1, and pulling up reuses it. onCreateView starts a refresh without checking
 * visibility, and setUserVisibleHint refreshes again whenever the page is shown once the view
 * exists.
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
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.moudle.notice.adapter.TradeNoticeAdapter;
import com.brilaria.xtrendlite.moudle.notice.util.NoticeLastIdUtil;
import com.brilaria.xtrendlite.moudle.notice.util.TradeNoticeHelper;
import com.brilaria.xtrendlite.net.HttpClientHelper;
import com.brilaria.xtrendlite.net.entity.CommonResponse4List;
import com.brilaria.xtrendlite.net.http.ListNetCallback;
import com.brilaria.xtrendlite.tools.ViewUtils2;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshRecyclerView;

import java.util.HashMap;
import java.util.List;

import app.reminder.OrderRecord;

/**
 *  Trade notice center list screen.
 */
public class TradeNoticeFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<RecyclerView>  {

    private PullToRefreshRecyclerView pullRefreshView;
    private RecyclerView recyclerView;
    private View emptyView;
    private TradeNoticeAdapter adapter;

    /**
     * Next page to request, starting at 1. A pull down resets it, and only a response with items
     * advances it.
     */
    int page = 1;

    /**
     * Fetches 20 trade records for the current page. The callback uses the views built in
     * onCreateView, so it must not run before that.
     */
    private void load() {
        String url= "/group/message/center/trade";
        HashMap<String, String> params =  new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize",String.valueOf(20));

        HttpClientHelper.postWithActivityCallback((BaseActivity) getActivity(), url, params, null, new ListNetCallback<CommonResponse4List<OrderRecord>>(OrderRecord.class) {
            @Override
            public void onError(String resultCode, String resultMsg) {
                // A failed request stops both indicators and keeps page, so the next pull retries
                // the same page number.
                pullRefreshView.onPullDownRefreshComplete();
                pullRefreshView.onPullUpRefreshComplete();
            }

            @Override
            public void onSuccess(CommonResponse4List<OrderRecord> cashOutMessageCommonResponse) {
                // The indicators stop before the data checks, so null or empty data still ends the
                // refresh.
                ViewUtils2.updateRefreshView(pullRefreshView);
                pullRefreshView.onPullDownRefreshComplete();
                pullRefreshView.onPullUpRefreshComplete();
                if(cashOutMessageCommonResponse.getData()==null){
                    return;
                }

                List<OrderRecord> list = cashOutMessageCommonResponse.getData();
                if(list !=null && list.size()!=0){
                    // The first item's id of a non-empty first page is stored as the trade last id,
                    // which getLastIds returns in the second slot.
                    if (page == 1) {
                        NoticeLastIdUtil.setTradeLastId(list.get(0).getId()+"");
                    }
                    // true only for page 1, which marks the list as a new first page rather than a
                    // continuation.
                    adapter.setData(list, page == 1);
                    // Counting up only after items arrive keeps an empty later page from being
                    // skipped; the next pull up asks for it again.
                    page++;
                }else{
                    // An empty first page is still passed on as a first page, while an empty later
                    // page is ignored.
                    if(page==1) {
                        adapter.setData(list, true);
                    }
                }
            }
        }, false);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(getContext());
        pullRefreshView = new PullToRefreshRecyclerView(getContext());
        ViewUtils2.updateRefreshView(pullRefreshView);
        view.addView(pullRefreshView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        pullRefreshView.setLayoutParams(layoutParams);

        emptyView = View.inflate(getContext(), R.layout.message_emptyview, null);
        TextView textView = emptyView.findViewById(R.id.text_emptytips);
        textView.setText(R.string.s28_11);
        textView.setTextColor(getResources().getColor(R.color.color_9096BB_or_84888E));
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        setupList();
        // Starts the first load as soon as the view is built, whether or not the page is currently
        // visible.
        pullRefreshView.doPullRefreshing(false, 0L);

        return view;
    }

    private void setupList() {
        pullRefreshView.setPullLoadEnabled(true);
        pullRefreshView.setOnRefreshListener(this);
        recyclerView =  pullRefreshView.getRefreshableView();

        adapter = new TradeNoticeAdapter();
        // Each link tap arrives as a string and is forwarded to openNotice.
        adapter.setOnLinkClickListener(s -> openNotice(s));
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Does nothing once the fragment is detached, because the helper needs an activity to act on.
     */
    private void openNotice(String linkMap) {
        if (getActivity() != null) {
            TradeNoticeHelper.INSTANCE.handleNoticeAction(getActivity(), linkMap);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            if (pullRefreshView != null) {
                pullRefreshView.doPullRefreshing(false, 0L);
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> view) {
        // Restarts paging at the first page so the adapter receives a fresh first page.
        page=1;
        load();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> view) {
        // Requests the page that follows the last one that returned items.
        load();
    }

}
