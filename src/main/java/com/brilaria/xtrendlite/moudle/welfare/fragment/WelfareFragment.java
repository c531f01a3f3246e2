/*
 * Screen listing welfare activities together with a winners marquee, a wallet balance and an
 * optional large-scale trade countdown. onCreateView wires the views, then observes three
 * view-model streams (carousel, welfare data, credit) and starts their loads. Each stream's
 * handler updates its own part of the screen. The loaded WelfareData is kept in a shared field
 * that the click handlers, the countdown callbacks and EventBus events all read and change.
 * Closing a daily dialog sets a flag, so the next successful balance response plays the credit
 * animation once. refresh and onResume re-run the loads and the countdown request.
 */
package com.brilaria.xtrendlite.moudle.welfare.fragment;

import welfare.LargeScaleTradeInfo;
import welfare.WelfareData;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.LogUtil2;
import app.click.DebouncedClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.common.lib.language.LanguageUtils2;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.home.MainActivity;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.moudle.wallet.act.MyWalletAct;
import com.brilaria.xtrendlite.moudle.welfare.activity.AllWelfareAct;
import com.brilaria.xtrendlite.moudle.welfare.activity.RecommendWelfareAct;
import com.brilaria.xtrendlite.moudle.welfare.adapter.WinnerMarqueeAdapter;
import com.brilaria.xtrendlite.moudle.welfare.adapter.WelfareActivityAdapter;
import com.brilaria.xtrendlite.moudle.welfare.events.WelfareRefreshEvent;
import com.brilaria.xtrendlite.moudle.welfare.util.WelfareManyDialogUtil;
import com.brilaria.xtrendlite.moudle.welfare.util.WelfareRewardDialog;
import com.brilaria.xtrendlite.moudle.welfare.vm.WelfareViewModel;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import com.brilaria.xtrendlite.view.countdownview.MyCountdownView;
import com.brilaria.xtrendlite.view.marqueeview.MarqueeView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WelfareFragment extends BaseFragment {

    private MarqueeView marqueeView;
    private RecyclerView recyclerView;
    private WelfareActivityAdapter adapter;
    private WelfareViewModel viewModel;
    private WelfareData data;
    private RelativeLayout noWelfareLayout;
    private LinearLayout allWelfareLayout;
    private View redPointView;
    /**
     * Package-private so HideAnimationListener can hide it after playback.
     */
    LottieAnimationView creditAnimation;
    private View walletView;
    private TextView balanceText;
    private TextView balanceLabelText;
    /**
     * Read from the host activity's intent. When true, data supplied in the arguments is shown
     * without waiting for a network load.
     */
    private boolean isFromRecommend;
    private MyCountdownView countDownView;
    private TextView countDownText;
    /**
     * Set when either daily dialog is dismissed, consumed by the next successful balance response,
     * and cleared by refresh.
     */
    private boolean needShowCountDown = false;

    /**
     * The null checks run before the attachment check here, so a null response returns without
     * touching the marquee's visibility.
     */
    private void handleMarqueeResponse(HttpResponse response){
        if(response == null || response.getData() == null) {
            return;
        }
        if(!isAdded() || isDetached() || getActivity() == null) {
            return;
        }
        if(response.isSuccess()) {
            // The payload is cast to a raw List and handed to the marquee adapter as is. An empty
            // list hides the marquee instead of showing a blank strip.
            List data = (List) response.getData();
            if(data != null && data.size() > 0 ) {
                WinnerMarqueeAdapter adapter = new WinnerMarqueeAdapter(getActivity(), data);
                marqueeView.setAdapter(adapter);
                marqueeView.setVisibility(View.VISIBLE);
            } else {
                marqueeView.setVisibility(View.GONE);
            }

        } else {
            // On failure the cast assumes the host is a BaseActivity in order to show the server's
            // error text.
            marqueeView.setVisibility(View.GONE);
            ((BaseActivity)getActivity()).showToast(response.getErrorInfo());
        }
    }

    //活动列表响应处理
    private void handleDataResponse(HttpResponse response) {
        if(!isAdded() || isDetached() || getActivity() == null) {
            return;
        }
        // A missing response is treated like a failed one: the list area is hidden and the
        // empty-state layout is shown.
        if(response == null || response.getData() == null) {
            allWelfareLayout.setVisibility(View.GONE);
            noWelfareLayout.setVisibility(View.VISIBLE);
            return;
        }
        if(response.isSuccess()) {
            data = (WelfareData) response.getData();
            bindData();
        } else {
            allWelfareLayout.setVisibility(View.GONE);
            noWelfareLayout.setVisibility(View.VISIBLE);
        }
    }

    //余额响应处理
    private void handleBalanceResponse(HttpResponse response) {
        if(!isAdded() || isDetached() || getActivity() == null) {
            return;
        }
        // A missing response shows a zero balance in the current currency symbol.
        if(response == null || response.getData() == null) {
            balanceText.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol
                    (DecimalUtils.formatAmountFixed2("0")));
            return;
        }
        // A failed response leaves whatever balance text was already shown.
        if(response.isSuccess()) {
            if(response.getData() != null){
                balanceText.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol
                        (DecimalUtils.formatAmountFixed2((String) response.getData())));
                // Plays the credit animation only for the first balance loaded after a dialog was
                // dismissed. Clearing the flag stops later balance loads from replaying it.
                if(needShowCountDown){
                    creditAnimation.setVisibility(View.VISIBLE);
                    creditAnimation.playAnimation();
                    creditAnimation.addAnimatorListener(new HideAnimationListener(this));
                    needShowCountDown = false;
                }
            }

        }
    }

    /**
     * Posted from refresh so the balance reads zero and the countdown is hidden until fresh data
     * arrives.
     */
    private void resetBalance() {
        balanceText.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol
                (DecimalUtils.formatAmountFixed2("0")));
        countDownText.setVisibility(View.INVISIBLE);
    }

    /**
     * Fetches the remaining time of the large-scale trade activity and runs an on-screen countdown
     * from it. It is called on every resume and refresh.
     */
    private void requestCountDown() {
        UserInfo info = UserInfoDao.getInstance().getUser();
        // Guests and users whose traditional-model flag is 0 get no countdown, and any visible
        // countdown is hidden.
        if(info == null || info.getIsTraditionModel() == 0) {
            if (countDownText != null) {
                // Posting defers the hide through the text view's message queue instead of calling
                // it directly.
                countDownText.post(() -> hideCountDown());
            }
            return;
        }
        // Sends an empty parameter map. Only a successful response with data shows or starts the
        // countdown; any other response changes nothing.
        HttpClient.submit("/app/activity/LargeScaleTrade/trade/countdown/reminder", new HashMap<>(), new ApiCallback<LargeScaleTradeInfo>() {
            @Override
            public void onResponse(HttpResponse<LargeScaleTradeInfo> response) {
                if(response.isSuccess() && response.getData() != null) {
                    countDownText.setVisibility(View.VISIBLE);
                    AnalyticsUtils.logEvent2(getActivity(),"show_time_gift_task_tade");
                    LargeScaleTradeInfo activityData = response.getData();
                    // Copies the fresh remaining time into the shared data, so a dialog opened
                    // later starts from the current value.
                    if(data != null && data.getLargeScaleInfo() != null){
                        data.getLargeScaleInfo().setRemainTime(activityData.getRemainTime());
                    }
                    // Milliseconds are divided by 1000 before splitting into hours, minutes and
                    // seconds. For example, 3,725,000 ms becomes 3725 seconds, and the three parts
                    // are joined with colons.
                    String[] hms = DateUtils.toHourMinuteSecond((int) (activityData.getRemainTime() / 1000));
                    countDownText.setText(hms[0] + ":" + hms[1] + ":" + hms[2]);
                    countDownView.startCountdown(activityData.getRemainTime());
                    // Fires every 1000 ms, keeping the shared remaining time and the label in step
                    // with the view's own countdown.
                    countDownView.setOnCountdownIntervalListener(1000,
                            (MyCountdownView cv, long time) -> updateCountdownText(cv,time));
                    countDownView.setOnCountdownEndListener(new MyCountdownView.OnCountdownEndListener() {
                        @Override
                        public void onCountdownEnd(MyCountdownView cv) {
                            //结束时要界面消失
                            LogUtil2.error(WelfareFragment.this.TAG,"时间结束了!!!!!");
                            countDownView.cancel();
                            if (countDownText == null) {
                                return;
                            }
                            if(data != null && data.getLargeScaleInfo() != null) {
                                // Dropping the large-scale info makes a later tap on the daily
                                // entry open the reward dialog instead of the multi-step one.
                                data.setLargeScaleInfo(null);
                            }
                            countDownText.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            }

            // Writes the tick's remaining time back into the shared data, then reformats the label
            // the same way as the initial display.
            private void updateCountdownText(MyCountdownView cv, long time) {
                if(countDownView != null && data!= null && data.getLargeScaleInfo() != null) {
                    data.getLargeScaleInfo().setRemainTime(time);
                }
                String[] hms = DateUtils.toHourMinuteSecond((int) (time / 1000));
                if (countDownText == null) {
                    return;
                }
                countDownText.setText(hms[0] + ":" + hms[1] + ":" + hms[2]);
            }

            // Asks for main-thread delivery, because the callback touches views directly.
            @Override
            protected boolean shouldInMainThread() {
                return true;
            }
        });
    }

    private void hideCountDown() {
        countDownText.setVisibility(View.INVISIBLE);
    }

    /**
     * Binds the views, adjusts the title bar for the host activity, shows preloaded data if any,
     * and installs the click handlers. It must run before bindViewModel, because the response
     * handlers use the fields it assigns.
     */
    private void initView(View view) {
        View layoutTitle = view.findViewById(R.id.fl_top);
        TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
        ImageView backView = (ImageView) view.findViewById(R.id.gobackView);
        noWelfareLayout = (RelativeLayout) view.findViewById(R.id.layout_no_welfare);
        allWelfareLayout = (LinearLayout) view.findViewById(R.id.layout_all_welfare);
        // Inside these hosts the fragment's own title bar is hidden. The recommend host keeps the
        // bar with a fixed title and an invisible back button that still takes up space.
        if(getActivity() instanceof AllWelfareAct || getActivity() instanceof MainActivity) {
            layoutTitle.setVisibility(View.GONE);
        } else if(getActivity() instanceof RecommendWelfareAct) {
            titleTv.setText(getString(R.string.s38_203));
            backView.setVisibility(View.INVISIBLE);
        }
        View actionBarRightView = view.findViewById(R.id.iv_action_bar_right);
        LinearLayout layoutEveryDay = (LinearLayout) view.findViewById(R.id.ll_everyday_welfare);
        redPointView = view.findViewById(R.id.iv_welfare_red_point);
        walletView = view.findViewById(R.id.rl_wy_wallet);
        balanceText = (TextView) view.findViewById(R.id.tv_balance);
        balanceLabelText = (TextView) view.findViewById(R.id.tv_balance_text);
        balanceLabelText.setText(getString(R.string.s13_309));
        // Guests see a zero balance right away instead of an empty label.
        if (!UserInfoDao.getInstance().hasUser()) {
            balanceText.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol
                    (DecimalUtils.formatAmountFixed2("0")));
        }
        marqueeView = (MarqueeView) view.findViewById(R.id.marquee_view);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        creditAnimation = (LottieAnimationView) view.findViewById(R.id.credit_animation);

        countDownText = (TextView) view.findViewById(R.id.tv_count_down);
        countDownView = (MyCountdownView) view.findViewById(R.id.count_down);

        // Preloaded data from the arguments is bound immediately. When it is present,
        // bindViewModel skips the welfare load.
        if(isFromRecommend) {
            data = (WelfareData) getArguments().getSerializable("data");
            if(data != null) {
                bindData();
            }
        }

        // Does nothing until welfare data exists, because the help URL comes from that data.
        actionBarRightView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if(data != null) {
                    WebActivity.startWithUrl(getActivity(),"",data.getHelpUrl());
                    AnalyticsUtils.logEvent2(getActivity(),"guide_all_activities");
                    if (!UserInfoDao.getInstance().hasUser()) {
                        AnalyticsUtils.logEvent2(getActivity(),"rule_gift_all_visitor");
                    }
                }
            }
        });

        layoutEveryDay.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (!UserInfoDao.getInstance().hasUser()) {
                    AnalyticsUtils.logEvent2(getActivity(),"gift_all_activities_visitor");
                    AnalyticsUtils.logEvent2(getActivity(),"dialog_gift_all_activities_visitor");

                }
                if(data != null) {
                    // Active large-scale info selects the multi-step dialog; otherwise the daily
                    // reward dialog opens with the day's info.
                    if(data.getLargeScaleInfo() != null){
                        AnalyticsUtils.logEvent2(getActivity(),"click_time_gift_task_tade");
                        WelfareManyDialogUtil welfareManyDialogUtil = new WelfareManyDialogUtil((BaseActivity) getActivity(),data);
                        welfareManyDialogUtil.show();
                        // The countdown label is hidden while the dialog is open and restored on
                        // dismissal only if the countdown still has time left.
                        countDownText.setVisibility(View.INVISIBLE);
                        welfareManyDialogUtil.setOnDismissListener(dialog -> onDialogDismissed(dialog));
                    }else {
                        WelfareRewardDialog rewardDialog = new WelfareRewardDialog((BaseActivity) getActivity(), data.getEveryDayInfo());
                        rewardDialog.show();
                        rewardDialog.setOnDismissListener(dialog -> onRewardDialogDismissed(dialog));
                        AnalyticsUtils.logEvent2(getActivity(),"daily_rewards_all_activities");
                    }
                }
            }

            // Only arms the credit animation; the balance reload that plays it comes from
            // elsewhere.
            private void onRewardDialogDismissed(DialogInterface dialog) {
                needShowCountDown = true;
            }

            private void onDialogDismissed(DialogInterface dialog) {
                needShowCountDown = true;
                if(countDownView != null && countDownView.getCurrentMillis() > 0 && countDownText != null){
                    countDownText.setVisibility(View.VISIBLE);
                }
            }
        });

        walletView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                MyWalletAct.start(getActivity());
                AnalyticsUtils.logEvent2(getActivity(),"my_wallet_all_activities");
            }
        });

    }

    /**
     * Packs the data and the flag into the arguments. initView reads the data from there, while
     * the flag that gates that read comes from the activity intent.
     */
    public static WelfareFragment newInstance(WelfareData welfareData, boolean isFromRecommendWelfare) {
        WelfareFragment fragment = new WelfareFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", welfareData);
        bundle.putBoolean("isFromRecommendWelfare",isFromRecommendWelfare);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The view model is scoped to this fragment, and the observers follow the view lifecycle, so
     * responses after the view is destroyed are not delivered. The carousel and credit always load
     * here; the welfare load is skipped only when preloaded data is shown.
     */
    private void bindViewModel() {
        viewModel = ViewModelProviders.of(this).get(WelfareViewModel.class);
        viewModel.getCarousel().observe(getViewLifecycleOwner(), this::handleMarqueeResponse);
        viewModel.getWelfare().observe(getViewLifecycleOwner(), this::handleDataResponse);
        viewModel.getCredit().observe(getViewLifecycleOwner(), this::handleBalanceResponse);
        viewModel.loadCarousel();
        if(!isFromRecommend || data == null) {
            viewModel.loadWelfare();
        }
        viewModel.loadCredit();
    }

    /**
     * Returns early before onCreateView has run (no view model), when detached, or when hidden.
     * Otherwise it resets the balance and countdown, reloads all three streams and requests the
     * countdown again.
     */
    public void refresh() {
        if(viewModel == null || isDetached() || !isVisible()) {
            return;
        }
        if(countDownText != null && balanceText != null){
            countDownText.post(() -> resetBalance());
        }
        // Cleared so that reloading the balance does not replay the credit animation.
        needShowCountDown = false;
        viewModel.loadCarousel();
        viewModel.loadWelfare();
        requestCountDown();
        viewModel.loadCredit();
    }

    /**
     * data must be non-null; both callers check this first. A null activity list shows the empty
     * state, and the adapter then gets an empty list so the RecyclerView stays valid.
     */
    public void bindData() {
        if(data.getActivityList() == null) {
            allWelfareLayout.setVisibility(View.GONE);
            noWelfareLayout.setVisibility(View.VISIBLE);
        } else {
            allWelfareLayout.setVisibility(View.VISIBLE);
            noWelfareLayout.setVisibility(View.GONE);
        }
        // The red point shows only when the day's info is present; the events handler later clears
        // it.
        if(data.getEveryDayInfo() == null) {
            redPointView.setVisibility(View.GONE);
        } else {
            redPointView.setVisibility(View.VISIBLE);
        }
        adapter = new WelfareActivityAdapter(getActivity(), data.getActivityList() == null ?
                new ArrayList<>(): data.getActivityList());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

    }

    /**
     * Registration comes first so refresh events can arrive. The recommend flag is read before
     * initView because initView uses it to decide whether to bind preloaded data.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_welfare_all_activities, container, false);
        // The guard avoids registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if(getActivity() != null) {
            AnalyticsUtils.logEvent2(getActivity(),"show_all_activities");
        }
        if (!UserInfoDao.getInstance().hasUser() && getActivity() != null) {
            AnalyticsUtils.logEvent2(getActivity(),"click_welfare_visitor");
        }
        if(getActivity() != null) {
            isFromRecommend = getActivity().getIntent().getBooleanExtra("isFromRecommendWelfare",false);
        }

        initView(view);

        bindViewModel();



        return view;
    }

    /**
     * Unregisters here rather than when the view is destroyed, so events can still reach the
     * handler while the fragment exists without a view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus calls this on the main thread because of its method name. A true flag reloads the
     * welfare list. A false flag reloads only the balance, clears the daily info in the shared
     * data and hides the red point.
     */
    public void onEventMainThread(WelfareRefreshEvent welfareReceiveEvent) {
        if(welfareReceiveEvent.isNeedRefresh()) {
            viewModel.loadWelfare();
        } else {
            viewModel.loadCredit();
            // Assumes welfare data has already been loaded, because data is dereferenced without a
            // null check.
            data.setEveryDayInfo(null);
            redPointView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The countdown is fetched again on every resume, so the time shown matches the server
        // after returning to the screen.
        requestCountDown();
        LanguageUtils2.applyLanguage(getActivity());
    }



}
