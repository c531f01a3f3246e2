/*
 * Shows a paged list of email notices and, when the current user has no email, an empty state that
 * starts an email binding flow. onCreateView registers with EventBus, builds a FrameLayout, adds
 * the refresh list, then builds the empty view in initEmptyView before initRecyclerView hands it
 * to the adapter. load posts page and page size 20, fills the adapter and advances the page
 * counter. A BindSuccessEvent rebuilds the empty view for the user's current state and refreshes
 * the list. Building the view starts no fetch; a refresh comes from a gesture, a visibility change
 * or a bind success.
 */
package com.brilaria.xtrendlite.moudle.notice.frag;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.language.AppTextView;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.LimitContactWayObj;
import com.brilaria.xtrendlite.entity.me.BindEmailPhoneReqObj;
import com.brilaria.xtrendlite.moudle.me.bind.BindStartUtil;
import com.brilaria.xtrendlite.moudle.me.bind.act.BindEmailAct;
import com.brilaria.xtrendlite.moudle.notice.adapter.NoticeListAdapter;
import com.brilaria.xtrendlite.moudle.notice.util.NoticeLastIdUtil;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.net.HttpClientHelper;
import com.brilaria.xtrendlite.net.entity.CommonResponse4List;
import com.brilaria.xtrendlite.net.http.ListNetCallback;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.ViewUtils2;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshRecyclerView;

import app.model3.BindRequest;
import app.prefs.LogUtil2;
import app.reminder.Announcement;
import de.greenrobot.event.EventBus;
import event.BindSuccessEvent;

import java.util.HashMap;
import java.util.List;

public class EmailNoticeFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<RecyclerView> {
    private PullToRefreshRecyclerView refreshLayout;
    private RecyclerView recyclerView;
    private NoticeListAdapter adapter;


    /**
     * Next page to request; only a page that comes back with rows advances it.
     */
    int page = 1;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Resetting to 1 makes the success handler pass true to updateData and store the newest id
        // again.
        page = 1;
        load();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        load();
    }

    private void load() {
        HashMap<String, String> param = new HashMap<>();
        param.put("page", String.valueOf(page));
        param.put("pageSize", String.valueOf(20));
        // The cast needs the host activity to be a BaseActivity.
        HttpClientHelper.postWithActivityCallback((BaseActivity) getActivity(), "/group/message/center/email", param, null,
                new ListNetCallback<CommonResponse4List<Announcement>>(Announcement.class) {


                    @Override
                    public void onError(String errorCode, String msg) {

                        // Errors only close the indicators, so the next attempt sends the same
                        // page.
                        refreshLayout.onPullDownRefreshComplete();
                        refreshLayout.onPullUpRefreshComplete();
                    }

                    @Override
                    public void onSuccess(CommonResponse4List<Announcement> objcts) {
                        ViewUtils2.updateRefreshView(refreshLayout);
                        refreshLayout.onPullDownRefreshComplete();
                        refreshLayout.onPullUpRefreshComplete();
                        if (null != objcts.getData()) {
                            List<Announcement> ads = objcts.getData();
                            if (null == ads || ads.size() == 0) {
                                // An empty list is passed on only for page 1; a later empty page
                                // keeps the rows shown and the counter where it is.
                                if (page == 1) {
                                    adapter.updateData(ads, true);
                                }
                            } else {
                                // Only page 1 stores its first item's id, the newest.
                                if (page == 1) {
                                    NoticeLastIdUtil.setEmailLastId(String.valueOf(ads.get(0).getId()));
                                }
                                // Example: page 1 returns 20 notices, updateData gets true and
                                // page becomes 2; a pull-up then sends 2 and passes false.
                                adapter.updateData(ads, page == 1);
                                page++;
                            }
                        }
                    }
                }, false);
    }


    /**
     * Builds the empty view and adds it to rootLayout, so rootLayout must already exist, and it
     * must run before initRecyclerView, which passes emptyView to the adapter.
     */
    private void initEmptyView() {
        emptyView = View.inflate(getContext(), R.layout.message_emptyview, null);
        // The user is read once, when the view is built; the click handlers below use this same
        // object.
        final UserInfo user = UserInfoDao.getInstance().getUser();
        // A blank email swaps the default empty view for the bind prompt and logs a show event
        // each time it is built.
        if (StringUtils2.isBlank(user.getEmail())) {
            AnalyticsUtils.logEvent2(getContext(), "notification_email_nobind_show");
            emptyView = View.inflate(getContext(), R.layout.message_not_bind_email, null);
            AppTextView tv_submit = emptyView.findViewById(R.id.tv_submit);
            tv_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    AnalyticsUtils.logEvent2(getContext(), "notification_email_bind_but_click");
                    // When getIsThird returns "1", the bind flow starts through BindStartUtil;
                    // every other value opens a fixed scheme URL through SchemeRouter.
                    if ("1".equals(user.getIsThird())) {
                        BindRequest request = new BindRequest().setSourceType(BindRequest.SOURCE_TYPE).setOtherHandleType(449).setHideBindSuccessView(true).setCallBack(new BindStartUtil.ContactWayCallback() {
                            @Override
                            public void onResult(@NonNull LimitContactWayObj t) {
                                // BindEmailAct opens only if the captured user's email is still
                                // empty when the callback runs.
                                if (StringUtils2.isEmpty(user.getEmail())) {
                                    Intent intent = new Intent(getContext(), BindEmailAct.class);
                                    BindEmailPhoneReqObj bindEmailPhoneReqObj = new BindEmailPhoneReqObj()
                                            .setOtherHandleType(449)
                                            .setSourceType(BindRequest.SOURCE_TYPE)
                                            .setHideBindSuccessView(true);
                                    // The request object carries the same handle type, source type
                                    // and hidden success-view flag as the BindRequest above.
                                    intent.putExtra("reqObj", bindEmailPhoneReqObj);
                                    startActivity(intent);
                                }
                            }
                        });
                        BindStartUtil.INSTANCE.startBindAct(request);
                    } else {
                        SchemeRouter.openUrlWithParams(EmailNoticeFragment.this.getActivity(), "bkfxgo://bindMail", null);
                    }

                }
            });

        } else {
            // Users with an email get the standard empty view, with its tip text and colour set
            // here.
            TextView txtEmptyTips = (TextView) emptyView.findViewById(R.id.text_emptytips);
            txtEmptyTips.setText(R.string.s28_26);
            txtEmptyTips.setTextColor(getResources().getColor(R.color.color_9096BB_or_84888E));
        }
        ViewGroup.LayoutParams emptyViewParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(emptyViewParams);

        // Added after the refresh list, so the empty view is drawn above it in the FrameLayout.
        rootLayout.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void initRecyclerView() {


        refreshLayout.setPullLoadEnabled(true);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = refreshLayout.getRefreshableView();
        adapter = new NoticeListAdapter();
        adapter.setNoticeType(2);
        // The adapter gets the empty view built by initEmptyView; onEventMainThread later gives it
        // a new one.
        adapter.setEmptyView(emptyView);


        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object obj, View view, int pos) {
                final Announcement info = (Announcement) obj;
                // Every tapped notice opens WebActivity with its title and URL and the source type
                // "1".
                WebActivity.startWithSourceType(EmailNoticeFragment.this.getContext(), info.getTitle(),
                        info.getUrl(), "1");
            }
        });
    }


    private View emptyView;

    /**
     * Root of the view, kept as a field so initEmptyView can add and onEventMainThread can remove
     * the empty view.
     */
    FrameLayout rootLayout = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Checking first stops a second registration when the view is created again for the same
        // fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rootLayout = new FrameLayout(getContext());
        refreshLayout = new PullToRefreshRecyclerView(getContext());
        ViewUtils2.updateRefreshView(refreshLayout);
        rootLayout.addView(refreshLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        refreshLayout.setLayoutParams(layoutparams);
        // Order matters: initEmptyView needs rootLayout, and initRecyclerView needs the emptyView
        // it creates.
        initEmptyView();
        initRecyclerView();
        return rootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering is wrapped so that any exception from EventBus during teardown is only
        // printed.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Under EventBus's naming rule this method gets BindSuccessEvent on the main thread.
     */
    public void onEventMainThread(BindSuccessEvent event) {
        // The old empty view must come out first; initEmptyView always adds a new one to
        // rootLayout.
        rootLayout.removeView(emptyView);
        initEmptyView();
        adapter.setEmptyView(emptyView);
        // Reloads from the first page so the list reflects the newly bound email.
        refreshLayout.doPullRefreshing(false, 0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // refreshLayout is null until onCreateView runs, so visibility before that only
            // reaches super; afterwards each return to visibility logs and refreshes.
            if (refreshLayout != null) {
                LogUtil2.error(TAG, "返回消息列表中心可见!!!");
                refreshLayout.doPullRefreshing(false, 0);
            }
        }
    }
}
