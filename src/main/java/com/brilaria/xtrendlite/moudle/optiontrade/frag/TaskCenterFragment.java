/*
 * Hosts the task center: a vertical tab list drives a pager that cannot be swiped, and its pages
 * are built from the tab list returned by the mission view model. Tabs are queried when the view
 * is created and on each resume, provided a user id is present. Each successful non-empty result
 * rebuilds the index-aligned tabItems and fragments lists and tries to keep the chosen tab by its
 * key. The tab adapter callback, the public select methods and setupTabs all update currentIndex
 * and selectedTab together. EventBus events from gift purchases, recharges and updates close
 * dialogs, look up purchase results or reload, and canLeave lets the host activity ask whether a
 * retention dialog should block leaving.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.mission.act.MissionHistoryActivity;
import com.brilaria.xtrendlite.moudle.mission.entity.GiftDetailSuccessInfo;
import com.brilaria.xtrendlite.moudle.mission.entity.SignRecordNew;
import com.brilaria.xtrendlite.moudle.mission.entity.TaskCenterHeadObj;
import com.brilaria.xtrendlite.moudle.mission.fragment.NewbieTaskFragment;
import com.brilaria.xtrendlite.moudle.mission.fragment.TaskLandSignInFragment;
import com.brilaria.xtrendlite.moudle.mission.fragment.TaskLimitFragment;
import com.brilaria.xtrendlite.moudle.mission.fragment.TaskMajorFrag;
import com.brilaria.xtrendlite.moudle.mission.util.MissionDialogUtils;
import com.brilaria.xtrendlite.moudle.mission.vm.MissionViewModel;
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct;
import com.brilaria.xtrendlite.moudle.optiontrade.adapter.OptionTabAdapter;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.TabItem;
import com.brilaria.xtrendlite.moudle.product.event.GiftPackageEvent;
import com.brilaria.xtrendlite.moudle.product.event.GiftRecordEvent;
import com.brilaria.xtrendlite.moudle.trade.event.UpdateTypeEvent;
import com.brilaria.xtrendlite.moudle.trade.order.adapter.OrderPagerAdapter;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.view.viewpager.NoScrollViewPager;

import de.greenrobot.event.EventBus;
import app.prefs.LogUtil2;
import fendaria.TradeCategory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TaskCenterFragment extends BaseFragment{
    /**
     * Pages of the pager, index-aligned with tabItems; both are cleared and refilled together in
     * setupTabs, so position i in one matches position i in the other.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private OrderPagerAdapter pagerAdapter;
    /**
     * Position of the selected page; it may be seeded from the arguments and is reset to 0 in
     * setupTabs when out of range.
     */
    private int currentIndex = 0;
    String pendingTag = "";

    RecyclerView tabRecyclerView;
    NoScrollViewPager taskViewPager;
    List<TabItem> tabItems = new ArrayList<>();
    OptionTabAdapter tabAdapter;
    MissionViewModel taskViewModel;
    /**
     * Key of the chosen tab (sign, new, major or limit); setupTabs uses it to find the same tab
     * again after a rebuild, and it is handed to the host activity when the view is destroyed.
     */
    private String selectedTab = null;
    Activity activity;
    View recordView;
    View signTipsView;
    //知道了
    TextView knowTextView;
    private String userId;
    /**
     * User id seen at the last query; reloadIfUserChanged compares against it to decide whether
     * the selection must be reset.
     */
    private String lastUserId=null;

    private void initView(View view){
        activity = getActivity();
        tabRecyclerView = view.findViewById(R.id.rv_task_type);
        taskViewPager = view.findViewById(R.id.vp_task);
        signTipsView = view.findViewById(R.id.ll_sign_task_tips);
        knowTextView = view.findViewById(R.id.tv_credit_know);
        //跳转明细
        recordView = activity.findViewById(R.id.tv_record);
        if (recordView != null){
            recordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    if (getCurrentFragment() instanceof TaskLandSignInFragment) {
                        AnalyticsUtils.logEvent2(v.getContext(), "heng_task_center_record_sign_click");
                        // Opens the history screen; the second argument tells whether a sign-in
                        // tab exists, and the third is 0 when the sign-in page is current and 1
                        // for any other page.
                        MissionHistoryActivity.Companion.startActivityWithOptionTask(v.getContext(), signTabPos != -1, 0, true);
                    } else {
                        AnalyticsUtils.logEvent2(v.getContext(), "heng_task_center_record_task_click");
                        MissionHistoryActivity.Companion.startActivityWithOptionTask(v.getContext(), signTabPos != -1, 1, true);
                    }
                }
            });
        }
        //不能滑动
        taskViewPager.setNoScroll(true);
        // Tabs are stacked vertically; the adapter starts empty and is filled by setupTabs through
        // updateTabs.
        tabRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        tabAdapter = new OptionTabAdapter(new ArrayList<>(), new OptionTabAdapter.OnTabSelectedListener() {
            @Override
            public void onSelect(TabItem tabItem) {
                // The tab's idx is its position in tabItems and fragments, so it is used directly
                // as the pager position.
                currentIndex = tabItem.getIdx();
                selectedTab = tabItem.getTabKey();
                // Picking any tab other than sign while the tips bubble is showing hides it and
                // stores a per-user flag, the same one the bubble's own button writes.
                if (signTipsView.getVisibility() == View.VISIBLE && !TextUtils.equals("sign", tabItem.getTabKey())) {
                    signTipsView.setVisibility(View.GONE);
                    AppPrefs.INSTANCE.put("key_show_sign_show_task_tips" + UserInfoDao.getCurrentUserId(), true);
                }
                //切换tab埋点
                if (TextUtils.equals(signTab, selectedTab)) {
                    AnalyticsUtils.logEvent2(requireContext(), "heng_task_center_sign_in_page_show");
                } else if (TextUtils.equals(newTab, selectedTab)) {
                    AnalyticsUtils.logEvent2(requireContext(), "heng_task_center_newbie_page_show");
                } else if (TextUtils.equals(majorTab, selectedTab)) {
                    AnalyticsUtils.logEvent2(requireContext(), "heng_task_center_main_page_show");
                } else if (TextUtils.equals(limitTab, selectedTab)) {
                    AnalyticsUtils.logEvent2(requireContext(), "heng_task_center_limit_page_show");
                }
                // The pager only changes page here or in the select methods, because swiping is
                // turned off above.
                taskViewPager.setCurrentItem(currentIndex);
            }
        });
        tabRecyclerView.setAdapter(tabAdapter);
    }

    private void observeViewModel() {
        // The view model is scoped to this fragment, while the observers use the view lifecycle,
        // so they stop when the view is destroyed and are added again on the next onCreateView.
        taskViewModel = ViewModelProviders.of(this).get(MissionViewModel.class);

        taskViewModel.getBuySuccess().observe(getViewLifecycleOwner(), this::showGiftDialog);
        taskViewModel.getCenterTabs().observe(getViewLifecycleOwner(), this::handleTaskListResult);
        // Records the user id at creation; the first query runs only when a user id is present,
        // and an empty id leaves the tabs unloaded.
        lastUserId = TradeHelper.getUserId4(getContext());
        if(StringUtils2.isNotEmpty(lastUserId)){
            taskViewModel.queryTaskCenterTab();
        }
    }

    /**
     * Jumps to the sign-in tab when isFromSign is true, also scrolling that page to its sign
     * section, or otherwise to the first task tab; nothing happens when the wanted tab is absent
     * (position -1).
     */
    public void selectTabBySign(boolean isFromSign){
        //切换至签到
        if (isFromSign){
            if (signTabPos >= 0){
                tabAdapter.setSelectPos(signTabPos);
                currentIndex = signTabPos;
                // selectedTab is updated together with currentIndex so that a later rebuild in
                // setupTabs returns to this tab.
                selectedTab = tabItems.get(currentIndex).getTabKey();
                taskViewPager.setCurrentItem(currentIndex);
                Fragment fragment = fragments.get(currentIndex);
                if (fragment instanceof TaskLandSignInFragment) {
                    ((TaskLandSignInFragment) fragment).scrollToSignSection();
                }
            }
        }else {
            //切换至第一个任务tab
            if (firstTaskPos >= 0){
                tabAdapter.setSelectPos(firstTaskPos);
                currentIndex = firstTaskPos;
                selectedTab = tabItems.get(currentIndex).getTabKey();
                taskViewPager.setCurrentItem(currentIndex);
            }
        }
    }

    //当前选中fragment
    public BaseFragment getCurrentFragment(){
        // Returns null before the first successful tab load or if currentIndex is past the end of
        // the list; callers test with instanceof, which is false for null.
        if (ListUtils.isNotEmpty(fragments) && currentIndex < fragments.size()){
            return fragments.get(currentIndex);
        }
        return null;
    }

    /**
     * Positions found by the last setupTabs run: signTabPos for the sign tab and firstTaskPos for
     * the first tab of type new, limit or major; -1 means none.
     */
    private int signTabPos = -1;
    private int firstTaskPos = -1;
    /**
     * Tab keys stored in each TabItem and compared against selectedTab and against the tab shown
     * before a rebuild.
     */
    private final String signTab = "sign";
    private final String newTab = "new";
    private final String majorTab = "major";
    private final String limitTab = "limit";
    /**
     * Places the tips bubble just below the first tab that is not the sign-in page and shows it;
     * does nothing when no tabs are loaded or every tab is a sign-in page.
     */
    public void showSignTipsBubble(){
        if (ListUtils.isEmpty(fragments)){
            return;
        }
        // 气泡定位在第一个非签到tab下方
        int signTipsPosition = -1;
        for (int i = 0; i < fragments.size(); i++) {
            BaseFragment fragment = fragments.get(i);
            if (!(fragment instanceof TaskLandSignInFragment)){
                signTipsPosition = i;
                break;
            }
        }
        if (signTipsPosition != -1){
            // getChildAt indexes the views currently attached to the RecyclerView; if that view is
            // not there yet, the bubble keeps a top margin of 0.
            View itemView = tabRecyclerView.getChildAt(signTipsPosition);
            int topMargin = 0;
            if (itemView != null){
                // Bottom of the tab view minus a small overlap dimension; for example top 120 px,
                // height 60 px and a 10 px dimension give a top margin of 170 px.
                topMargin = itemView.getTop() + itemView.getHeight() - getResources().getDimensionPixelOffset(R.dimen.margin_5dp);
            }
            // The cast requires the bubble's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) signTipsView.getLayoutParams();
            layoutParams.topMargin = topMargin;
            signTipsView.setLayoutParams(layoutParams);
            signTipsView.setVisibility(View.VISIBLE);
            //上报气泡展示
            AnalyticsUtils.logEvent2(requireContext(), "heng_task_center_bubble2_show");
            // The listener is set each time the bubble is shown; setting it again replaces the
            // previous one.
            knowTextView.setOnClickListener((view)->onSignTipsClick(view));
        }
    }

    //添加购买成功弹窗
    private void showGiftDialog(HttpResponse response) {
        // Observer for purchase result queries started by the GiftPackageEvent handler. A failure
        // with a message shows that message as a toast. A failure with an empty message falls
        // through to the data check. Any present data is cast to GiftDetailSuccessInfo and the
        // success dialog is shown.
        if (!response.isSuccess() && StringUtils2.isNotEmpty(response.getErrorInfo())) {//签到购礼包
            showCusToast(response.getErrorInfo());
        }else if (response.getData() != null) {
            GiftDetailSuccessInfo giftSuccessInfo = (GiftDetailSuccessInfo) response.getData();
            String startDate = DateUtils.formatDate(getContext(), giftSuccessInfo.getStartTime());
            String endDate = DateUtils.formatDate(getContext(), giftSuccessInfo.getEndTime());
            // Captured before the dialog is built, so the primary button later acts on the page
            // that was current when the result arrived.
            BaseFragment baseFragment = getCurrentFragment();
            //签到tab刷签到次数数据
            if (baseFragment instanceof TaskLandSignInFragment){
                ((TaskLandSignInFragment) baseFragment).refreshSignData();
            }
            // The three listeners handle close, the primary button (sign now or open details,
            // chosen by getCanSignNow) and the detail button; the validity line is the label
            // followed by the start~end dates.
            MissionDialogUtils.INSTANCE.showSignGiftBuySuccess(
                    getContext(),
                    getResources().getString(R.string.s25_329),
                    getResources().getString(R.string.s25_330),
                    getResources().getString(R.string.s25_259)+": " + startDate + "~" + endDate,
                    CurrencyUtil.INSTANCE.concatWithCurrentSymbol(giftSuccessInfo.getCredit()),
                    CurrencyUtil.INSTANCE.concatWithCurrentSymbol(giftSuccessInfo.getVoucher()),
                    giftSuccessInfo.getCanSignNow(),
                    new DismissDialogListener(this),
                    new GiftDialogClickListener(this,giftSuccessInfo,baseFragment),
                    new GiftDetailClickListener(this,giftSuccessInfo),
                    true
            );
        }
    }

    private void handleTaskListResult(HttpResponse response){
        // A success with a non-empty list rebuilds the tabs; an empty list or a failure leaves the
        // current tabs as they are.
        if (response.isSuccess() && ListUtils.isNotEmpty((Collection<?>) response.getData())) {
            setupTabs((List<TaskCenterHeadObj>) response.getData());
        }else {
            // Only for this one error code, and only inside OptionTradeMainAct, is the whole task
            // tab hidden in the host activity.
            if ("7100000".equals(response.getErrorCode()) && getActivity() instanceof OptionTradeMainAct){
                ((OptionTradeMainAct)getActivity()).hideTaskTab();
            }
        }
    }

    //签到气泡点击
    private void onSignTipsClick(View view){
        // Closing the bubble stores a per-user flag under a key built from the current user id.
        signTipsView.setVisibility(View.GONE);
        AnalyticsUtils.logEvent2(requireContext(), "heng_task_center_bubble2_click");
        AppPrefs.INSTANCE.put("key_show_sign_show_task_tips" + UserInfoDao.getCurrentUserId(), true);
    }

    /**
     * Arguments may carry selectIdx and selectTab, which onCreateView reads to choose the first
     * selected tab.
     */
    public static TaskCenterFragment newInstance(Bundle bundle) {
        TaskCenterFragment fragment = new TaskCenterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Rebuilds both lists from the server tabs. Tab value 1 gives the sign page, 2 the newbie
     * page, 3 the limited page and 4 the major page. Other values are skipped without using an
     * index, so idx stays equal to the list position. For example, values [1, 4, 7, 2] give sign
     * at 0, major at 1 and new at 2, with signTabPos 0 and firstTaskPos 1.
     */
    private void setupTabs(List<TaskCenterHeadObj> tabs) {
        String historyTab = null;
        // historyTab is the key of the page the pager shows now; it is taken only when a previous
        // build exists and a tab was chosen, and it must be read before the lists are cleared.
        if (ListUtils.isNotEmpty(fragments) && selectedTab != null){
            historyTab = tabItems.get(taskViewPager.getCurrentItem()).getTabKey();
        }
        int selectIndex = -1;
        signTabPos = -1;
        firstTaskPos = -1;
        tabItems.clear();
        fragments.clear();
        int idx = 0;
        for (int i = 0; i < tabs.size(); i++) {
            TaskCenterHeadObj tab = tabs.get(i);
            if (tab.getTabValue() == 1) {
                // If the page shown before was this kind of tab, its new position is remembered;
                // with several tabs of one kind, the last one wins.
                selectIndex = TextUtils.equals(signTab, historyTab) ? idx :selectIndex;
                signTabPos = idx;
                // The idx++ inside the call gives this tab the current index and then advances it,
                // matching the explicit idx++ in the other branches.
                TabItem tabItem = new TabItem(idx++,null, R.drawable.ic_task_sign,tab.getTabName(),null,0,0,null, null,"1".equals(tab.isRed()),signTab);
                final TaskLandSignInFragment signInFragment = TaskLandSignInFragment.factory.create();
                fragments.add(signInFragment);
                tabItems.add(tabItem);
            }else if (tab.getTabValue() == 2) {
                //第一个有数据tab位置
                if (firstTaskPos == -1){
                    firstTaskPos = idx;
                }
                selectIndex = TextUtils.equals(newTab, historyTab) ? idx :selectIndex;
                TabItem tabItem = new TabItem(idx,null, R.drawable.ic_task_novice,tab.getTabName(),null,0,0,null, null,"1".equals(tab.isRed()),newTab);
                NewbieTaskFragment taskFragment = NewbieTaskFragment.Companion.newInstanceWithOption(idx, tab.getTabValue(), true);
                fragments.add(taskFragment);
                tabItems.add(tabItem);
                idx++;
            }else if (tab.getTabValue() == 3) {
                //第一个有数据tab位置
                if (firstTaskPos == -1){
                    firstTaskPos = idx;
                }
                selectIndex = TextUtils.equals(limitTab, historyTab) ? idx :selectIndex;
                TabItem tabItem = new TabItem(idx,null, R.drawable.ic_task_limit,tab.getTabName(),null,0,0,null, null,"1".equals(tab.isRed()),limitTab);
                TaskLimitFragment taskLimitFragment = TaskLimitFragment.Companion.newInstanceWithOption(idx, tab.getTabValue(), true);
                fragments.add(taskLimitFragment);
                tabItems.add(tabItem);
                idx++;
            }else if (tab.getTabValue() == 4){
                //第一个有数据tab位置
                if (firstTaskPos == -1){
                    firstTaskPos = idx;
                }
                selectIndex = TextUtils.equals(majorTab, historyTab) ? idx :selectIndex;
                TabItem tabItem = new TabItem(idx,null, R.drawable.ic_task_major,tab.getTabName(),null,0,0,null, null,"1".equals(tab.isRed()),majorTab);
                // The major page is also told whether the tab's recharge status equals "1".
                TaskMajorFrag taskMajorFrag = TaskMajorFrag.Companion.newInstanceWithOptionTask(idx, tab.getTabValue(), "1".equals(tab.getRechargeStatus()),true);
                fragments.add(taskMajorFrag);
                tabItems.add(tabItem);
                idx++;
            }
        }
        //未选tab有选中的，根据tab定位第几个
        if (!TextUtils.isEmpty(selectedTab)) {
            // If the key is missing from the new list, currentIndex keeps its old value and is
            // only range-checked below.
            for (TabItem item : tabItems) {
                if (selectedTab.equals(item.getTabKey())) {
                    currentIndex = item.getIdx(); // 只取 index
                    break;
                }
            }
        }
        // Selection order: the page shown before the rebuild wins over the selectedTab lookup, and
        // either result is then range-checked.
        if (selectIndex != -1){
            currentIndex = selectIndex;
        }
        // Guards against stale indices and an empty list; for example, currentIndex 3 after the
        // list shrinks to two tabs becomes 0.
        if (currentIndex >= tabItems.size() || currentIndex < 0){
            currentIndex = 0;
        }
        // A new adapter is built each time on the child fragment manager, since the fragment list
        // was replaced.
        pagerAdapter = new OrderPagerAdapter(getChildFragmentManager(), fragments);
        // The tab list shows the same selection the pager is set to below.
        tabAdapter.updateTabs(tabItems,currentIndex);
        if (fragments.size() > 0){
            // An off-screen limit equal to the page count keeps every page alive while switching
            // tabs.
            taskViewPager.setOffscreenPageLimit(fragments.size());
        }
        taskViewPager.setAdapter(pagerAdapter);
        taskViewPager.setCurrentItem(currentIndex);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.frag_option_trade_task, container, false);
        if (getArguments() != null) {
            // These argument values seed the selection used by the first setupTabs run.
            currentIndex = getArguments().getInt("selectIdx", 0);
            selectedTab = getArguments().getString("selectTab", null);
        }
        // The check prevents a second registration when the view is created again while this
        // fragment is still registered.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must run first, because setupTabs, reached through the observers, needs the
        // pager and tab adapter that initView creates.
        initView(rootView);
        observeViewModel();

        AnalyticsUtils.logEvent2(getContext(), "heng_task_center_home_show");
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Hands the chosen tab key to the host activity before the view goes away.
        if (getActivity() instanceof OptionTradeMainAct){
            ((OptionTradeMainAct)getActivity()).setTaskSelectTab(selectedTab);
        }
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so no events are handled while no view
        // exists.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers onEventMainThread methods on the main thread. A sign gift purchase success
     * closes the purchase dialog on the sign page and, when a record id is present, asks for the
     * purchase result, which comes back through showGiftDialog.
     */
    public void onEventMainThread(GiftPackageEvent data) {
        if (data.getCategory() == TradeCategory.SIGN_GIFT_BUY_SUCCESS.getCategory()) {
            BaseFragment fragment = getCurrentFragment();
            if (fragment instanceof TaskLandSignInFragment) {
                ((TaskLandSignInFragment) fragment).dismissPurchaseDialog();
            }
            if (StringUtils2.isNotEmpty(data.getGiftRecordId())) {
                LogUtil2.error(TAG,"giftRecordId="+ data.getGiftRecordId());
                taskViewModel.queryBuySuccess(data.getGiftRecordId());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Among the child pages, only the sign-in pages receive permission results.
        if (ListUtils.isNotEmpty(fragments)){
            for (Fragment fragment : fragments) {
                if (fragment instanceof TaskLandSignInFragment){
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Each resume reloads the tabs, first resetting the selection when the logged-in user has
        // changed.
        super.onResume();
        //替换用户id刷新
        reloadIfUserChanged();
    }

    /**
     * Selects the first tab whose key equals targetTag; an unknown tag, or the tab already
     * selected, leaves everything unchanged.
     */
    public void selectTabByTag(String targetTag){
        int targetIndex = -1;
        for (int i = 0; i < tabItems.size(); i++) {
            TabItem tab = tabItems.get(i);
            if (tab.getTabKey().equals(targetTag)) {
                targetIndex = i;
                break;
            }
        }
        if (targetIndex >= 0 && targetIndex != tabAdapter.getSelectPos()){
            tabAdapter.setSelectPos(targetIndex);
            currentIndex = targetIndex;
            selectedTab = tabItems.get(currentIndex).getTabKey();
            taskViewPager.setCurrentItem(currentIndex);
        }
    }

    /**
     * A recharge event closes the purchase dialog only when the sign-in page is current.
     */
    public void onEventMainThread(GiftRecordEvent data) {
        if (data.getCategory() == TradeCategory.RECHARGE.getCategory()) {
            BaseFragment fragment = getCurrentFragment();
            if (fragment instanceof TaskLandSignInFragment) {
                ((TaskLandSignInFragment) fragment).dismissPurchaseDialog();
            }
        }
    }

    //更新红点
    public void updateTabRedDot(int tabPosition,int type,boolean isShowRedDot) {
        // Before the view is created the adapter is null and the call does nothing; otherwise the
        // host activity is also asked to refresh its unreceived credit.
        if (tabAdapter != null) {
            tabAdapter.setRedDot(tabPosition, isShowRedDot);
            if (getActivity() instanceof OptionTradeMainAct){
                ((OptionTradeMainAct)getActivity()).refreshUnReceiveCredit();
            }
        }
    }

    /**
     * Returns false after showing a retention dialog meant to stop the host from leaving, and true
     * otherwise, including when no tabs are loaded or there is no current page.
     */
    public boolean canLeave(){
        boolean canLeave = true;
        if (ListUtils.isEmpty(fragments)){
            return canLeave;
        }
        //保留弹窗
        BaseFragment baseFragment = getCurrentFragment();
        if (baseFragment != null){
            //签到心态
            if (baseFragment instanceof TaskLandSignInFragment){
                TaskLandSignInFragment signFragment = (TaskLandSignInFragment) baseFragment;
                // On the sign page, the dialog is shown only when today's sign record has a
                // non-empty detail list.
                if (signFragment.findTodaySignRecord() != null){
                    SignRecordNew signRecordNew = signFragment.findTodaySignRecord();
                    if (signRecordNew != null && ListUtils.isNotEmpty(signRecordNew.getDetailModelList())){
                        AnalyticsUtils.logEvent2(getContext(), "heng_sign_retain_pop_value_show");
                        MissionDialogUtils.INSTANCE.showSignDetainRewardsDialog(
                                getActivity(),
                                getResources().getString(R.string.s25_299),
                                signRecordNew.getDetailModelList(),
                                null,
                                null,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ClickTracker.trackClick(v);
                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ClickTracker.trackClick(v);
                                        AnalyticsUtils.logEvent2(getContext(), "heng_sign_retain_pop_sign_go_sign_click");
                                        // Starts signing on the same sign page the dialog was
                                        // opened for.
                                        signFragment.performSignButtonClick();
                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ClickTracker.trackClick(v);
                                        AnalyticsUtils.logEvent2(getContext(), "heng_retain_pop_sign_back_click");
                                        // The back button asks the host activity to restore its
                                        // tab selection.
                                        if (getActivity() != null && getActivity() instanceof OptionTradeMainAct){
                                            ((OptionTradeMainAct) getActivity()).restoreTabSelection();
                                        }
                                    }
                                },
                                true
                        );
                        return false;
                    }
                }
            }else {
                //领取奖励心态
                double credit = 0d;
                // Other pages report a pending reward amount; a null value counts as 0, and pages
                // of any other type keep 0, so no dialog is shown for them.
                if (baseFragment instanceof NewbieTaskFragment){
                    credit = NumberUtils.valueOrDefault(((NewbieTaskFragment) baseFragment).getTotalReward(),0d);
                }else if (baseFragment instanceof TaskLimitFragment){
                    credit = NumberUtils.valueOrDefault(((TaskLimitFragment) baseFragment).getTotalAmount(),0d);
                }else if (baseFragment instanceof TaskMajorFrag){
                    credit = NumberUtils.valueOrDefault(((TaskMajorFrag) baseFragment).getCredit(),0d);
                }
                // Any amount above 0 shows the reward dialog; 0 or a missing reward lets the host
                // leave.
                if (credit > 0){
                    MissionDialogUtils.INSTANCE.showSignCreditRewardDialog(
                            getActivity(),
                            getResources().getString(R.string.s25_300),
                            credit,
                            "",
                            getResources().getString(R.string.s25_365),
                            (view)->onFragmentClick(baseFragment,view),
                            (view)->onRetainGoClick(baseFragment,view),
                            (view)->onRetainBackClick(view),
                            true
                    );
                    return false;
                }
            }
        }
        return canLeave;
    }

    /**
     * Both this handler and the go handler tell the page it is visible again.
     */
    private static void onFragmentClick(BaseFragment baseFragment,View view){
        baseFragment.onFragmentVisible(true);
    }

    private void onRetainGoClick(BaseFragment baseFragment,View view) {
        AnalyticsUtils.logEvent2(getContext(), "heng_retain_pop_task_go_get_click");
        baseFragment.onFragmentVisible(true);
    }

    /**
     * Back handler of the reward dialog; it logs the click and restores the host activity's tab
     * selection.
     */
    private void onRetainBackClick(View view) {
        AnalyticsUtils.logEvent2(getContext(), "heng_retain_pop_task_back_click");
        if (getActivity() != null && getActivity() instanceof OptionTradeMainAct){
            ((OptionTradeMainAct) getActivity()).restoreTabSelection();
        }
    }

    //用户id修改
    public void reloadIfUserChanged(){
        // Both branches query the tabs, but a new user also clears currentIndex and selectedTab so
        // the rebuild starts at the first tab; an empty user id skips the query.
        userId = TradeHelper.getUserId4(getContext());
        if(StringUtils2.isNotEmpty(userId)) {
            if(userId.equals(lastUserId) ){
                // taskViewModel is null until observeViewModel has run.
                if (taskViewModel != null){
                    taskViewModel.queryTaskCenterTab();
                }
            }else {
                // 重置状态
                currentIndex = 0;
                selectedTab = null;
                lastUserId = userId;
                if (taskViewModel != null){
                    taskViewModel.queryTaskCenterTab();
                }
            }
        }
    }

    public void reloadTasks(){
        if (taskViewModel != null){
            taskViewModel.queryTaskCenterTab();
        }
    }

    public void showTaskTips(){
        // signTipsView is set in initView, so before the view exists this does nothing.
        if (signTipsView != null){
            LogUtil2.error(TAG,"showTaskTips 展示任务中心气泡!!!!");
            showSignTipsBubble();
        }
    }

    //选中第一个任务tab
    public void selectFirstTaskTab(){
        // Picks the first page that is not a sign-in page, the same position showSignTipsBubble
        // uses.
        if (ListUtils.isNotEmpty(fragments)){
            int selectPosition = -1;
            for (int i = 0; i < fragments.size(); i++) {
                BaseFragment fragment = fragments.get(i);
                if (fragment instanceof TaskLandSignInFragment){
                    continue;
                }
                selectPosition = i;
                break;
            }
            if (selectPosition != -1 &&  tabAdapter != null){
                currentIndex = selectPosition;
                selectedTab = tabItems.get(currentIndex).getTabKey();
                tabAdapter.setSelectPos(selectPosition);
                taskViewPager.setCurrentItem(currentIndex);
            }
        }
    }

    public String getPendingTag() {
        return pendingTag;
    }

    public void onEventMainThread(UpdateTypeEvent data){
        // Only update types 5, 4 and 1 reload the tabs.
        if("5".equals(data.getUpdateType()) || "4".equals(data.getUpdateType()) || "1".equals(data.getUpdateType())){
            reloadTasks();
        }
    }

    public void hideSignTips(){
        // Must be called only after initView, because signTipsView is null before that.
        signTipsView.setVisibility(View.GONE);
    }
}
