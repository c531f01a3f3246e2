/*
 * Shows a vertical list of activity tabs beside a pager that cannot be swiped, with one page per
 * tab: a web fragment for type 1 tabs and a TabItemFrag for the rest. Resume, page changes,
 * account changes and EventBus events all call scheduleRefresh, which debounces on a Handler and,
 * when the user is logged in, asks OptionTradeViewModel to load activities. The observer passes
 * the result to handleTabs. It builds a key from userId and each tab's key and url, and rebuilds
 * every page only when that key changes; otherwise it reloads the current web page. selectedIndex
 * links tab clicks, the pager, the "selectIdx" argument and the host activity.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.event.LoginSuccessEvent;
import com.brilaria.xtrendlite.event.ReloadEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct;
import com.brilaria.xtrendlite.moudle.optiontrade.adapter.OptionTabAdapter;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.TabItem;
import com.brilaria.xtrendlite.moudle.optiontrade.vm.OptionTradeViewModel;
import com.brilaria.xtrendlite.moudle.product.event.GiftRecordEvent;
import com.brilaria.xtrendlite.moudle.trade.event.UpdateTypeEvent;
import com.brilaria.xtrendlite.moudle.trade.order.adapter.OrderPagerAdapter;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.view.viewpager.NoScrollViewPager;
import fendaria.TradeCategory;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 二元活动tab页
 */
public class ActivityTabFragment extends BaseFragment {

    /**
     * Set only by refreshUserState and used as the prefix of the tabs key. Until it is set,
     * StringBuilder appends the text "null" in its place.
     */
    private String userId;

    RecyclerView recyclerView;
    NoScrollViewPager viewPager;
    View emptyView;

    OptionTabAdapter tabAdapter;
    Activity activity;

    OptionTradeViewModel viewModel;
    private OrderPagerAdapter pagerAdapter;

    /**
     * Kept parallel to tabs: the fragment at position i belongs to the tab whose idx setupPages
     * set to i.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList();

    List<TabItem> tabs = new ArrayList<>();

    /**
     * Index shared by the tab list and the pager. setupPages clamps it to 0 when it is out of
     * range.
     */
    private int selectedIndex = 0;


    private String lastUserId = null;
    private Handler handler = null;
    /**
     * Key of the last page set that was built. Null means the next non-empty response must rebuild
     * the pages, not just reload them.
     */
    private String lastTabsKey = null;

    /**
     * Runs on the Handler after scheduleRefresh's delay. Skipping the load when logged out leaves
     * the current pages as they are.
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            //刷新一次
            if (TradeHelper.isLoggedIn(getContext())) {
                if (viewModel != null) viewModel.loadActivities();
            }
        }
    };

    private void initView(View contentView) {
        activity = getActivity();
        recyclerView = contentView.findViewById(R.id.rv_activity_type);
        viewPager = contentView.findViewById(R.id.vp_activity);
        viewPager.setNoScroll(true);
        emptyView = contentView.findViewById(R.id.activity_empty);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // A tab click stores the index before moving the pager, so getCurrentFragment already sees
        // the new page when onPageSelected triggers a refresh.
        tabAdapter = new OptionTabAdapter(new ArrayList<>(), new OptionTabAdapter.OnTabSelectedListener() {
            @Override
            public void onSelect(TabItem tab) {
                selectedIndex = tab.getIdx();
                AnalyticsUtils.logEvent2(activity, tab.getClickPoint());
                viewPager.setCurrentItem(selectedIndex);
            }
        });
        recyclerView.setAdapter(tabAdapter);
    }

    private void initViewModel() {
        // The view model is scoped to this fragment, but the observer is tied to the view
        // lifecycle, so it is dropped in onDestroyView and added again with each new view.
        viewModel = ViewModelProviders.of(this).get(OptionTradeViewModel.class);

        // 观察活动列表数据
        viewModel.getActivities().observe(getViewLifecycleOwner(), response -> {
            handleActivityResponse(response);
        });

        // 获取当前用户ID
        lastUserId = TradeHelper.getUserId4(getContext());
    }

    /**
     * Type 1 tabs get a web page, which handleTabs can reload in place. Every other type gets a
     * TabItemFrag.
     */
    private BaseFragment createTabFragment(TabItem tab) {
        if (tab.getType() == 1) {
            return OptionTradeWebFragment.newInstance(tab);
        } else {
            return TabItemFrag.Companion.newInstance(tab);
        }
    }

    /**
     * An empty list clears lastTabsKey, so the next non-empty list always rebuilds the pages. A
     * failure only shows a toast, and only when the host is a BaseActivity.
     */
    private void handleActivityResponse(HttpResponse response) {
        if (response.isSuccess()) {
            // 成功获取活动列表数据
            if (ListUtils.isNotEmpty((Collection) response.getData())) {
                // 更新UI
                emptyView.setVisibility(View.GONE);
                handleTabs((List) response.getData());
            } else {
                // 没有活动
                lastTabsKey = null;
                AnalyticsUtils.logEvent2(getContext(), "activity_tab_no_activity_show");
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (activity != null && activity instanceof BaseActivity) {
                // 处理错误
                ((BaseActivity) activity).showToast(response.getErrorInfo());
            }
        }
    }

    /**
     * Example: userId "u1" and tabs A with url x and B with url y give "u1A=x|B=y|". Any change to
     * the user, a tab key, a url or the order gives a different key.
     */
    private void handleTabs(List<TabItem> tabs) {
        StringBuilder sb = new StringBuilder();
        sb.append(userId);
        for (TabItem tab : tabs) {
            sb.append(tab.getTabKey() + "=");
            sb.append(tab.getUrl() + "|");
        }
        String tabsKey = sb.toString();
        if (lastTabsKey == null) {
            lastTabsKey = tabsKey;
            //old removed, new create
            setupPages(tabs);
        } else {
            // With an unchanged key, only the selected page is refreshed, and only when it is a
            // web fragment.
            if (lastTabsKey.equals(tabsKey)) {
                BaseFragment frag = getCurrentFragment();
                if (frag != null && frag instanceof OptionTradeWebFragment) {
                    ((OptionTradeWebFragment) frag).reload();
                }
            } else {
                //old removed, new create
                lastTabsKey = tabsKey;
                setupPages(tabs);
            }
        }

    }


    public static ActivityTabFragment newInstance(Bundle bundle) {
        ActivityTabFragment fragment = new ActivityTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 初始化viewpager
     */
    private void setupPages(List<TabItem> tabsArg) {
        // Both lists are cleared and refilled, and every tab gets its position as idx. The pager
        // adapter is created anew from these lists.
        tabs.clear();
        fragments.clear();
        BaseFragment frag = null;
        TabItem tab;
        for (int i = 0; i < tabsArg.size(); i++) {
            tab = tabsArg.get(i);
            frag = createTabFragment(tab);
            if (frag != null) {
                tab.setIdx(i);
                fragments.add(frag);
                tabs.add(tab);
            }
        }
        // Example: selectedIndex 3 with two tabs falls back to 0.
        if (selectedIndex >= tabs.size() || selectedIndex < 0) {
            selectedIndex = 0;
        }
        pagerAdapter = new OrderPagerAdapter(getChildFragmentManager(),
                fragments);

        tabAdapter.updateTabs(tabs, selectedIndex);
        // 设置缓存的页面数量
        viewPager.setOffscreenPageLimit(fragments.size());
        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // Selecting a page reloads the activities at once. If the tabs are unchanged, the
                // response reloads the newly current web page.
                scheduleRefresh(0);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        };
        viewPager.addOnPageChangeListener(pageListener);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(selectedIndex);
    }

    /**
     * Any pending run is cancelled before the new post, so in a burst of calls only the last one's
     * delay counts. Example: resume (200 ms) followed by a login event (100 ms) gives one load,
     * 100 ms after the event. new Handler() binds to the looper of the calling thread.
     */
    private void scheduleRefresh(long delayMiss) {
        if (handler == null) {
            handler = new Handler();
        }
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, delayMiss);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(container.getContext()).inflate(
                R.layout.frag_option_trade_activity, container, false);
        // The guard avoids registering twice when the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(contentView);
        if (getArguments() != null) {
            // Read before initViewModel, so the first setupPages opens this tab when it is in
            // range.
            selectedIndex = getArguments().getInt("selectIdx", 0);
        }
        initViewModel();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Hands the selected tab back to the host so it can be restored. It also cancels pending
        // refreshes and clears lastTabsKey, so the next view builds its pages from scratch.
        if (getActivity() != null && getActivity() instanceof OptionTradeMainAct) {
            ((OptionTradeMainAct) getActivity()).setSelectIndex(selectedIndex);
        }
        EventBus.getDefault().unregister(this);
        if (handler != null) handler.removeCallbacks(refreshRunnable);
        lastTabsKey = null;
        super.onDestroyView();
    }

    /**
     * 礼金记录变化，需要刷新
     *
     * @param event GiftRecordEvent
     */
    public void onEventMainThread(GiftRecordEvent event) {
        // Only recharge records trigger a refresh, delayed 5 seconds.
        if (event.getCategory() == TradeCategory.RECHARGE.getCategory()) {
            //充值之后，刷新页面
            scheduleRefresh(5000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleRefresh(200);
    }

    public BaseFragment getCurrentFragment() {
        // Returns null while there are no pages or when the index is past the end.
        if (ListUtils.isNotEmpty(fragments) && selectedIndex < fragments.size()) {
            return fragments.get(selectedIndex);
        }
        return null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * An empty user id does nothing. A new account sends the selection back to the first tab, and
     * its id changes the tabs key, so the next response rebuilds the pages.
     */
    public void refreshUserState() {
        userId = TradeHelper.getUserId4(getContext());
        if (StringUtils2.isNotEmpty(userId)) {
            if (!userId.equals(lastUserId)) {
                //切换了账户，刷新界面
                selectedIndex = 0;
                lastUserId = userId;
            }
            scheduleRefresh(100);
        }
    }

    /**
     * EventBus delivers these onEventMainThread handlers on the main thread, which is the thread
     * the Handler was created on.
     */
    public void onEventMainThread(UpdateTypeEvent event) {
        //账户信息变化刷新
        scheduleRefresh(500);
    }

    /**
     * 重新登录成功，需要刷新活动
     */
    public void onEventMainThread(LoginSuccessEvent event) {
        scheduleRefresh(100);
    }

    /**
     * 重新加载整页
     */
    public void onEventMainThread(ReloadEvent event) {
        scheduleRefresh(100);
    }
}
