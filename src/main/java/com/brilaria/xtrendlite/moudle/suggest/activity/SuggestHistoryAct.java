/*
 * Screen listing the user's past suggestions and their replies, with pull-to-refresh, paging by
 * pull-up, and a category filter in the action bar. Every load goes through SuggestVM with the
 * current category and page number. The LiveData observer then routes each response to
 * handleHistoryResponse, which either replaces or appends items, shows the empty view, or rolls
 * back the page counter. onResume does the first load and reloads page 1 on each return to the
 * screen.
 */
package com.brilaria.xtrendlite.moudle.suggest.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.suggest.adapter.SuggestHistoryAdapter;
import com.brilaria.xtrendlite.moudle.suggest.entity.SuggestReply;
import com.brilaria.xtrendlite.moudle.suggest.entity.SuggestReplyThread;
import com.brilaria.xtrendlite.moudle.suggest.vm.SuggestVM;
import com.brilaria.xtrendlite.moudle.utils.HistoryTypeSelectUtil;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.StatusBarUtils;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class SuggestHistoryAct extends BaseActivity implements PullToRefreshBase.OnRefreshListener<RecyclerView> {

    private PullToRefreshRecyclerView refreshList;
    private RecyclerView recyclerView;
    private View emptyView;
    private SuggestHistoryAdapter adapter;

    private List<SuggestReplyThread> allItems = new ArrayList<>();
    private List<SuggestReplyThread> pendingItems = new ArrayList<>();
    private List<SuggestReplyThread> repliedItems = new ArrayList<>();

    private SuggestVM viewModel;
    int category = 1;   //全部：1   回复中：2   已回复：3   默认查全部，传1
    /**
     * Incremented before a pull-up request and decremented again when that page comes back empty
     * or fails, so it always names the last page that was actually loaded.
     */
    private int pageNo = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, SuggestHistoryAct.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.act_suggest_history);
        StatusBarUtils.applyStatusBar(this);
        setTitleText(getString(R.string.s13_282));
        initView();
        // The ViewModel is created here, after initView, and onResume only loads once it exists.
        observeHistory();
    }

    private void initView() {
        refreshList = (PullToRefreshRecyclerView) findViewById(R.id.pull_refresh_list);
        refreshList.setOnRefreshListener(this);
        refreshList.setPullLoadEnabled(true);
        refreshList.setPullRefreshEnabled(true);
        recyclerView = refreshList.getRefreshableView();
        // The action bar's right-hand text serves as the category selector. Its label is set to
        // the "all" text to match the default category 1.
        TextView line = findViewById(R.id.tv_action_bar_right);
        emptyView = findViewById(R.id.emptyView);
        TextView textEmpty = findViewById(R.id.text_emptytips);
        ImageView imgEmpty = findViewById(R.id.img_emptysource);
        imgEmpty.setImageResource(R.drawable.group_img_no_empty_article);
        textEmpty.setText(getString(R.string.s25_133));
        line.setVisibility(View.VISIBLE);
        line.setText(getString(R.string.s13_241));
        line.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_black_arrow_down), null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SuggestHistoryAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        line.setOnClickListener(v -> {
            //弹窗
            showCategoryPicker(line, v);
        });
    }

    private void observeHistory() {
        SuggestHistoryAct activity = this;
        viewModel = ViewModelProviders.of(this).get(SuggestVM.class);
        viewModel.getHistoryLiveData().observe(this, httpResponse -> {
            activity.handleHistoryResponse(httpResponse);
        });
    }

    /**
     * Both refresh indicators are stopped, since the response may answer either a pull-down or a
     * pull-up. The empty view is hidden first and shown again only in the branches below.
     */
    private void handleHistoryResponse(HttpResponse response) {
        refreshList.onPullDownRefreshComplete();
        refreshList.onPullUpRefreshComplete();
        emptyView.setVisibility(View.GONE);
        if (response.isSuccess() && response.getData() != null) {
            SuggestReplyThread records = (SuggestReplyThread)response.getData();
            if (records.getReply().size() > 0) {
                refreshList.setVisibility(View.VISIBLE);
                showHistoryItems(records.getReply());
            } else {
                // An empty page 1 means there is no history at all. An empty later page means the
                // end of the list; for example, when page 3 is empty, pageNo goes back to 2, and
                // the next pull-up asks for page 3 again.
                if (pageNo == 1) {
                    refreshList.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    refreshList.setVisibility(View.VISIBLE);
                    pageNo--;
                }
            }
        } else {
            // On failure, page 1 shows the empty view. A later page only rolls back the counter,
            // and the items already loaded stay visible.
            if (pageNo == 1) {
                refreshList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                pageNo--;
            }
        }
    }

    /**
     * Runs as the popup's callback. It resets to page 1 and reloads before the label is changed,
     * and it returns a null Unit so it can serve as a Kotlin function.
     */
    private Unit onCategorySelected(View v, TextView line, Integer keyType) {
        category = keyType;
        pageNo = 1;
        viewModel.loadSuggestHistory(String.valueOf(category), String.valueOf(pageNo));
        // Only values 1 to 3 get an analytics event and a new label; any other value still
        // reloads, but the old label is kept.
        switch (keyType) {
            case 1:
                AnalyticsUtils.logEvent2(v.getContext(), "category_record_suggestion");
                line.setText(getString(R.string.s13_241));
                break;
            case 2:
                AnalyticsUtils.logEvent2(v.getContext(), "unreplied_category_record_suggestion");
                line.setText(getString(R.string.s13_283));
                break;
            case 3:
                AnalyticsUtils.logEvent2(v.getContext(), "replied_category_record_suggestion");
                line.setText(getString(R.string.s13_284));
                break;
        }
        return null;
    }

    private void showCategoryPicker(TextView view, View v) {
        // The current category is passed to the popup so it can mark the selection, along with a
        // callback that receives the chosen value.
        HistoryTypeSelectUtil.INSTANCE.showFilterPopup(this, v,
                category,
                keyType -> onCategorySelected(v, view, keyType));
    }

    /**
     * The list scrolls back to the top after a non-empty first page; appended pages keep the
     * scroll position.
     */
    private void showHistoryItems(List<SuggestReply> items) {
        // pageNo is read here after handleHistoryResponse, so page 1 replaces the adapter's list
        // and later pages append to it.
        if (pageNo ==1) {
            adapter.replaceData(items);
        } else{
            adapter.addData(items);
        }
        if (adapter.getData().size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            if (pageNo == 1) recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Pulling down always restarts from page 1 of the current category.
        pageNo = 1;
        viewModel.loadSuggestHistory(String.valueOf(category), String.valueOf(pageNo));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // The page is advanced before the request. handleHistoryResponse rolls it back if that
        // page turns out empty or fails.
        pageNo++;
        viewModel.loadSuggestHistory(String.valueOf(category), String.valueOf(pageNo));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the current category from page 1 on every resume; this is also the screen's first
        // load, since onCreate only sets up the observer.
        if (viewModel != null) {
            pageNo = 1;
            viewModel.loadSuggestHistory(String.valueOf(category), String.valueOf(pageNo));
        }
    }
}
