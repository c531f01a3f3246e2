/*
 * Shows how many people the user invited and a paged list of invite records. launch passes the
 * count as the "listCount" string extra, and onCreate reads it before initView builds the header
 * and the list. loadInviteRecords connects a PageLoader to SharVM: the loader asks for pages of
 * 20, and the LiveData observer either fills or extends the adapter and reports back to the
 * loader. Scrolling to the end asks the loader for the next page.
 */
package com.brilaria.xtrendlite.moudle.share.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rynatsa.xtrendlite.R;
import com.brilaria.eight.moudle.share.vm.SharVM;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.share.adapter.ShareRecordAdapter;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.DrawableUtils;
import com.brilaria.xtrendlite.tools.SpannableUtils;
import com.brilaria.xtrendlite.tools.holder.PageLoader;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.view.recyclDecoration.SizedColorDrawable;
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView;
import app.share.ShareMeInviteRecord;

import java.util.List;

public class SharingInviterRecord extends BaseActivity implements View.OnClickListener {

    private TextView inviterCountTextView;

    private SwipeRecyclerView recordRecyclerView;

    private ShareRecordAdapter recordAdapter;

    private LinearLayout emptyView;

    /**
     * Raw count text from the launch extra; it may be null, which setInviteCount turns into "0".
     */
    private String listCount;

    private SharVM inviterViewModel;

    private PageLoader pageLoader;


    private void loadInviteRecords() {
        inviterViewModel = ViewModelProviders.of(this).get(SharVM.class);
        // The observer reads pageLoader.isFirstPage, so pageLoader has to be assigned before any
        // response arrives.
        inviterViewModel.getInviteListLiveData().observe(this, new Observer<HttpResponse<List<ShareMeInviteRecord>>>() {
            @Override
            public void onChanged(HttpResponse<List<ShareMeInviteRecord>> listHttpResponse) {
                // The load-more footer is stopped on every response, including empty and failed
                // ones.
                recordRecyclerView.finishLoadMore();
                if (listHttpResponse != null && listHttpResponse.getData() != null) {
                    List<ShareMeInviteRecord> list = listHttpResponse.getData();
                    if (ListUtils.isNotEmpty(list)) {
                        // The first page replaces the adapter data, so a reload starts fresh;
                        // later pages are appended.
                        if (pageLoader.isFirstPage()) {
                            recordAdapter.setListData(list, recordRecyclerView);
                        } else {
                            recordAdapter.appendData(list, recordRecyclerView);
                        }
                        // Passes true only when rows arrived; an empty list, a null response or
                        // null data all pass false.
                        pageLoader.finishLoad(true);
                    } else {
                        pageLoader.finishLoad(false);
                    }

                } else {
                    pageLoader.finishLoad(false);
                }
            }
        });
        pageLoader = new PageLoader() {
            @Override
            public void load(int pageIndex, int pageSize) {
                // Both the first load and every load-more go through this method with the page
                // index and size the loader supplies.
                inviterViewModel.requestSharemeinviteList(pageIndex, pageSize);
            }
        };
        pageLoader.setPageSize(20);
        // loadPage(true) requests the first page; onLoadMore calls loadPage(false) for each
        // following page.
        pageLoader.loadPage(true);
    }

    public static void launch(Context context, String number) {
        Intent intent = new Intent(context, SharingInviterRecord.class);
        // The count is sent as a string, and setInviteCount inserts it unchanged.
        intent.putExtra("listCount", number);
        context.startActivity(intent);
    }

    @SuppressLint("StringFormatInvalid")
    private void initView() {
        setTitleTextWithColor(getResources().getString(R.string.s38_406), ContextCompat.getColor(this, com.netease.nim.uikit.R.color.color_252C58));
        setTitleTextColor(ContextCompat.getColor(this, R.color.white_no_theme));
        setGobackIcon(DrawableUtils.tintDrawable(this, R.drawable.img_app_goback, com.netease.nim.uikit.R.color.color_252C58));
        inviterCountTextView = findViewById(R.id.tv_inviter_count);
        recordRecyclerView = findViewById(R.id.rv_shar_record);
        emptyView = findViewById(R.id.view_empty);
        setInviteCount(listCount);
        // Starts with no data; the first response fills it through setListData.
        recordAdapter = new ShareRecordAdapter(null);
        recordAdapter.setEmptyView(emptyView);
        DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        // The divider is a 1dp line of color_F2F3F9 drawn between rows.
        decoration.setDrawable(new SizedColorDrawable(getResources().getColor(com.netease.nim.uikit.R.color.color_F2F3F9), getResources().getDimensionPixelOffset(R.dimen.margin_1dp)));
        recordRecyclerView.addItemDecoration(decoration);
        recordRecyclerView.setEnableLoadMore(true);
        recordRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recordRecyclerView.setAdapter(recordAdapter);
        // The footer is inflated with attachToRoot false because addFooterView attaches it itself.
        recordRecyclerView.addFooterView(LayoutInflater.from(this).inflate(R.layout.pull_to_load_footer,
               recordRecyclerView, false));
        recordRecyclerView.setOnLoadMoreListener(new SwipeRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageLoader.loadPage(false);
            }
        });

    }

    @Override
    protected void onBackAction() {
        super.onBackAction();
        // super runs first, so the event is logged after the base back handling.
        AnalyticsTracker.logEvent2(this, "click_back_my_invite_page");

    }

    public void setInviteCount(String listCount) {
        // An empty or null count becomes "0" before formatting.
        if (TextUtils.isEmpty(listCount)) listCount = "0";
        String tip = getResources().getString(R.string.s38_407, listCount);
        // indexOf finds the first match, e.g. if tip were "You invited 5", start is 12 and the
        // range 12 to 13 gets size 25 while the rest stays at 18.
        int start = tip.indexOf(listCount);
        // A count at index 0 or not found (-1) leaves the whole text at size 18.
        if (start > 0) {
            SpannableUtils.with(inviterCountTextView).append(tip).setFontSize(18, true).setRange(start, start + listCount.length()).setFontSize(25, true).create();
        } else {
            SpannableUtils.with(inviterCountTextView).append(tip).setFontSize(18, true).create();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.act_sharing_inviter_record, true);
        // Must run before initView, which passes listCount to setInviteCount.
        listCount = getIntent().getStringExtra("listCount");
        initView();
        loadInviteRecords();
        AnalyticsTracker.logEvent2(this, "show_my_invite_page");
    }

    @Override
    public void onClick(View v) {
        // Only forwards the click to ClickTracker; no view reacts to it here.
        com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
        v.getId();

    }
}
