/*
 * Shows the paged list of system notices and opens the screen each notice points to when it is
 * tapped. onCreateView builds a frame that holds the pull-to-refresh list and an empty view.
 * setupList then wires the adapter and the tap handling, and a first refresh starts only if the
 * page is already visible. After that, setUserVisibleHint refreshes each time the page is shown.
 * Pulling down resets page to 1 and pulling up keeps it; both call load, which posts page and
 * pageSize to the system notice endpoint and advances page only when items come back.
 */
package com.brilaria.xtrendlite.moudle.notice.frag;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.brilaria.xtrendlite.moudle.cashout.act.WithdrawDetailActivity;
import com.brilaria.xtrendlite.moudle.notice.adapter.SystemNoticeAdapter;
import com.brilaria.xtrendlite.moudle.notice.util.NoticeLastIdUtil;
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct;
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3;
import com.brilaria.xtrendlite.moudle.wallet.act.MyWalletAct;
import com.brilaria.xtrendlite.net.HttpClientHelper;
import com.brilaria.xtrendlite.net.entity.CommonResponse4List;
import com.brilaria.xtrendlite.net.http.ListNetCallback;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.ViewUtils2;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshRecyclerView;

import java.util.HashMap;
import java.util.List;

import app.reminder.CashOutMessage;

/**
 * System notice center list screen.
 */
public class SystemNoticeFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<RecyclerView> {


    /**
     * Created in onCreateView and null before it, which is why setUserVisibleHint checks it before
     * starting a refresh.
     */
    private PullToRefreshRecyclerView pullRefreshView;
    private RecyclerView recyclerView;
    /**
     * Given to the adapter as its empty view and also added to the frame on top of the list, both
     * sized to fill the parent.
     */
    private View emptyView;
    private SystemNoticeAdapter adapter;

    /**
     * Next page to request, starting at 1. A pull down resets it, and only a non-empty response
     * advances it: if pages 1 and 2 both return items, it is 3.
     */
    int page =1;

    /**
     * Requests one page of 20 notices for the current page value and feeds the result to the
     * adapter from the callback. The callback touches pullRefreshView and adapter, so load must
     * run only after onCreateView.
     */
    private void load(){
        String url= "/group/message/center/system";
        HashMap<String, String> params =  new HashMap<>();
        params.put("page",String.valueOf(page));
        params.put("pageSize",String.valueOf(20));

        // getActivity() is cast to BaseActivity, so the host activity has to be one or the cast
        // throws.
        HttpClientHelper.postWithActivityCallback((BaseActivity) getActivity(),url,params,null,new ListNetCallback<CommonResponse4List<CashOutMessage>>(CashOutMessage.class) {
            @Override
            public void onError(String resultCode, String resultMsg) {
                // On failure only the indicators stop; page is left as it was, so the next pull
                // asks for the same page again.
                pullRefreshView.onPullDownRefreshComplete();
                pullRefreshView.onPullUpRefreshComplete();
            }

            @Override
            public void onSuccess(CommonResponse4List<CashOutMessage> cashOutMessageCommonResponse) {
                // Both indicators stop before any data check, so a null or empty result still ends
                // the spinner.
                ViewUtils2.updateRefreshView(pullRefreshView);
                pullRefreshView.onPullDownRefreshComplete();
                pullRefreshView.onPullUpRefreshComplete();
                // Null data leaves the adapter and page untouched.
                if(cashOutMessageCommonResponse.getData()==null){
                    return;
                }
                List<CashOutMessage> list = cashOutMessageCommonResponse.getData();
                if(list !=null && list.size()!=0){
                    // Only a non-empty first page stores its first item's id. getLastIds reads it
                    // back in the sixth slot.
                    if (page == 1) {
                        NoticeLastIdUtil.setSystemLastId(list.get(0).getId()+"");
                    }
                    // The flag is true only for page 1, so a pull down hands the adapter a fresh
                    // first page while later pages go in with false.
                    adapter.setData(list, page == 1);
                    // Advancing only here means an empty later page leaves page unchanged, and the
                    // next pull up requests that same number.
                    page++;
                }else{
                    // An empty first page is still handed to the adapter as a first page; an empty
                    // later page changes nothing.
                    if(page==1) {
                        adapter.setData(list, true);
                    }
                }
            }
        },false);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(getContext());
        pullRefreshView = new PullToRefreshRecyclerView(getContext());
        ViewUtils2.updateRefreshView(pullRefreshView);
        view.addView(pullRefreshView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        pullRefreshView.setLayoutParams(layoutParams);

        // Inflated with no parent, so the layout params are set by hand before it is added to the
        // frame.
        emptyView = View.inflate(getContext(), R.layout.message_emptyview, null);
        TextView textView = emptyView.findViewById(R.id.text_emptytips);
        textView.setText(R.string.s28_14);
        textView.setTextColor(getResources().getColor(R.color.color_9096BB_or_84888E));
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        setupList();
        // Opened on this page, the pager marks it visible before its view exists.
        if (getUserVisibleHint()) {
            pullRefreshView.doPullRefreshing(false, 0L);
        }

        return view;
    }

    /**
     * Enables pull-up loading so that further pages can be fetched, and sends both pull directions
     * to this fragment's refresh callbacks.
     */
    private void setupList() {
        pullRefreshView.setPullLoadEnabled(true);
        pullRefreshView.setOnRefreshListener(this);
        recyclerView =  pullRefreshView.getRefreshableView();

        adapter = new SystemNoticeAdapter();
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, View itemView, int position) {
                CashOutMessage message = (CashOutMessage)item;
                // A notice with a non-empty URL goes straight to SchemeRouter, and none of the
                // type checks below run.
                if (!TextUtils.isEmpty(message.getUrl())) {
                    SchemeRouter.open(itemView.getContext(), message.getUrl());
                    return;
                }

                // With no URL, the type picks the target. Types 1 and 2 open the withdrawal detail
                // with the cash-out id, system type and remark. Types 3 and 4 open the profile
                // page, and 5 opens the wallet. Type 6 only logs an event; 7 opens the default
                // profile only when the system type is 1; 9 opens the option trade screen.
                if(message.getType() == 1 || message.getType() == 2){
                   AnalyticsUtils.onEvent(getContext(),"sys_withdrawal_notice");
                    WithdrawDetailActivity.launch(itemView.getContext(),message.getCashOutId(),message.getSystemType(),message.getRemark());
                }else if (message.getType() == 3) {
                    AnalyticsUtils.onEvent(getContext(),"sys_verify_notice");
                    ProfileAct3.openWithPage(itemView.getContext(), "");
                } else if (message.getType() == 4) {
                    AnalyticsUtils.onEvent(getContext(),"sys_verify_notice");
                    ProfileAct3.openWithPage(itemView.getContext(), "");
                } else if (message.getType() == 5) {
                    AnalyticsUtils.onEvent(getContext(),"sys_coupon_notice");
                    MyWalletAct.start(getContext());
                } else if (message.getType() == 6) {
                    AnalyticsUtils.onEvent(getContext(),"sys_profit_notice");
                } else if (message.getType() == 7) {
                    if (message.getSystemType() == 1) {
                        ProfileAct3.openDefault(getContext());
                    }
                } else if (message.getType() == 9) {
                    OptionTradeMainAct.launch(getContext());
                } else if (StringUtils2.isValid(message.getUrl()) || message.getType() == 11 || message.getType() == 10 || message.getType()==12) {
                    SchemeRouter.open(getContext(), message.getUrl());
                }
            }
        });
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
        // A pull down restarts from the first page, and the adapter then receives that page with
        // the first-page flag set.
        page=1;
        load();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> view) {
        // A pull up reuses page, which already points one past the last page that returned items.
        load();
    }



}
