/*
 * Shows a paged list of market quotation notices, reloaded from page 1 on pull-down and extended
 * by one page on pull-up. onCreateView places the refresh list and an empty-state view in one
 * FrameLayout, calls initRecyclerView to attach the adapter and click handling, and then starts
 * the first refresh. load sends the page number and a page size of 20. On success it feeds the
 * adapter, stores the first item's id from page 1 through NoticeLastIdUtil and advances the page
 * counter. A tap logs an analytics event, then opens the product screen for the item's symbol, or
 * the market scheme when the symbol is blank.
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
import com.brilaria.xtrendlite.moudle.notice.adapter.MarketNoticeAdapter;
import com.brilaria.xtrendlite.moudle.notice.util.NoticeLastIdUtil;
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity;
import com.brilaria.xtrendlite.net.HttpClientHelper;
import com.brilaria.xtrendlite.net.entity.CommonResponse4List;
import com.brilaria.xtrendlite.net.http.ListNetCallback;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.ViewUtils2;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshRecyclerView;

import app.reminder.RedeemCode;

import java.util.HashMap;
import java.util.List;

public class QuotationNoticeFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<RecyclerView>  {
    private PullToRefreshRecyclerView refreshLayout;
    private RecyclerView recyclerView;
    private MarketNoticeAdapter adapter;


    /**
     * Page the next load asks for; it moves forward only after a page that has rows.
     */
    int page = 1;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Page 1 makes the success handler pass true to updateData and store the newest id.
        page = 1;
        load();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Sends the current value, which already points past the last loaded page.
        load();
    }

    private void load() {
        HashMap<String, String> param = new HashMap<>();
        param.put("page", String.valueOf(page));
        param.put("pageSize", String.valueOf(20));
        // The cast requires a BaseActivity host; any other activity throws ClassCastException.
        HttpClientHelper.postWithActivityCallback((BaseActivity) getActivity(), "/group/message/center/quotation", param, null,
                new ListNetCallback<CommonResponse4List<RedeemCode>>(RedeemCode.class) {


                    @Override
                    public void onError(String errorCode, String msg) {

                        // Failures only stop the indicators; page stays, so the next gesture
                        // repeats the same request.
                        refreshLayout.onPullDownRefreshComplete();
                        refreshLayout.onPullUpRefreshComplete();
                    }

                    @Override
                    public void onSuccess(CommonResponse4List<RedeemCode> objcts) {
                        ViewUtils2.updateRefreshView(refreshLayout);
                        refreshLayout.onPullDownRefreshComplete();
                        refreshLayout.onPullUpRefreshComplete();
                        if (null != objcts.getData()) {
                            List<RedeemCode> ads = objcts.getData();
                            if (null == ads || ads.size() == 0) {
                                // An empty list changes the adapter only on page 1; a later empty
                                // page keeps the rows shown and the counter unchanged.
                                if (page == 1) {
                                    adapter.updateData(ads, true);
                                }
                            } else {
                                // Only page 1 stores its first item's id, the newest notice.
                                if (page == 1) {
                                    NoticeLastIdUtil.setOptionalLastId(String.valueOf(ads.get(0).getId()));
                                }
                                // Example: page 2 returns 20 notices, updateData gets false so
                                // they join the rows shown, and page becomes 3.
                                adapter.updateData(ads, page == 1);
                                page++;
                            }
                        }
                    }
                }, false);
    }

    private void initRecyclerView() {


        refreshLayout.setPullLoadEnabled(true);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = refreshLayout.getRefreshableView();
        adapter = new MarketNoticeAdapter();
        // emptyView must exist here, which holds because onCreateView inflates it before calling
        // initRecyclerView.
        adapter.setEmptyView(emptyView);


        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object object, View view, int i) {
                // The analytics event is logged before the cast and the routing, so every tap is
                // counted.
                AnalyticsUtils.logEvent2(getContext(), "market_notice");
                final RedeemCode notice = (RedeemCode) object;
                // A blank symbol falls back to the market scheme; otherwise the product screen
                // opens with the notice's name and symbol.
                if (StringUtils2.isBlank(notice.getSymbol())) {
                    SchemeRouter.openScheme(view.getContext(), "market");
                } else {
                    ProductActivity.start(view.getContext(), notice.getName(), notice.getSymbol());
                }
            }
        });
    }

    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout rootView = new FrameLayout(getContext());
        refreshLayout = new PullToRefreshRecyclerView(getContext());
        ViewUtils2.updateRefreshView(refreshLayout);
        // Both children fill the FrameLayout, and the empty view, added later, is drawn above the
        // list.
        rootView.addView(refreshLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        refreshLayout.setLayoutParams(layoutparams);
        emptyView = View.inflate(getContext(), R.layout.message_emptyview, null);
        TextView txtEmptyTips = (TextView) emptyView.findViewById(R.id.text_emptytips);
        txtEmptyTips.setText(R.string.s28_13);
        txtEmptyTips.setTextColor(getResources().getColor(R.color.color_9096BB_or_84888E));
        ViewGroup.LayoutParams emptyViewParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(emptyViewParams);
        rootView.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initRecyclerView();
        // Starts the first load as soon as the view exists, without waiting for the fragment to
        // become visible.
        refreshLayout.doPullRefreshing(false, 0);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The null check skips calls that arrive before onCreateView; after that, each return
            // to visibility starts another refresh.
            if (refreshLayout != null) {
                refreshLayout.doPullRefreshing(false, 0);
            }
        }
    }
}
