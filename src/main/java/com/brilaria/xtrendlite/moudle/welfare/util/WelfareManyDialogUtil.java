/*
 * Builds and drives a non-cancelable welfare dialog whose ViewPager holds up to two pages: a
 * large-trade cashback page built from the large-scale info, then a daily-benefits page built from
 * the everyday info. The constructor sizes the dialog window, then setupPages inflates each page,
 * wires its adapter, countdown and buttons, and adds one indicator dot per page; bindCloseListener
 * then wires the close icon. The daily page's claim button calls claimRewards, which sends every
 * benefit's award type in one request and, on success or on two specific error codes, dismisses
 * the dialog and posts a WelfareRefreshEvent. Callers then use show and setOnDismissListener on
 * the built dialog.
 */
package com.brilaria.xtrendlite.moudle.welfare.util;

import welfare.EveryDayBenefit;
import welfare.EveryDayInfo;
import welfare.LargeScaleTradeInfo;
import welfare.WelfareData;

import android.content.DialogInterface;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.click.DebouncedClickListener;
import app.prefs.LogUtil2;

import com.google.gson.Gson;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.moudle.mission.util.CreditIntroHelper;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.moudle.welfare.adapter.EveryDayBenefitsAdapter;
import com.brilaria.xtrendlite.moudle.welfare.adapter.WelfareCouponAdapter;
import com.brilaria.xtrendlite.moudle.welfare.events.WelfareRefreshEvent;
import com.brilaria.xtrendlite.net.entity.CommonResponse;
import com.brilaria.xtrendlite.net.HttpClientHelper;
import com.brilaria.xtrendlite.net.http.ObjectNetCallback;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.dialog.BaseDialog2;
import com.brilaria.xtrendlite.view.countdownview.MyCountdownView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the dialog and references into its inflated pages. Several view fields are shared by both
 * pages, so they end up pointing at whichever page was built last.
 */
public class WelfareManyDialogUtil {

    /**
     * Log tag passed to LogUtil2 in the large-trade branch.
     */
    private String tag = "WelfareManyDialogUtil";
    BaseActivity activity;
    /**
     * Daily benefit data; null when built with the activity-only constructor, which makes
     * setupPages skip the daily page.
     */
    EveryDayInfo welfareInfo;
    /**
     * Public so callers can reach the dialog directly; show, setOnDismissListener and every
     * dismiss path in this class act on this one instance.
     */
    public BaseDialog2 dialog;
    private ViewPager viewPager;
    private List<View> pageViews;
    private LinearLayout dotsLayout;
    private View closeView;
    /**
     * Full welfare payload; its large-scale info decides whether the cashback page is added and
     * which analytics events the close button logs.
     */
    private WelfareData welfareObj;
    private TextView btnTopText;
    /**
     * Countdown on the cashback page; its interval listener redraws btnTopText every second until
     * onCountdownEnd cancels it.
     */
    private MyCountdownView countDownView;
    private TextView selectOnText;
    private TextView labelTitleText;
    private LinearLayout headTopLayout;
    /**
     * Assigned first from the cashback page and then overwritten by the daily page when both
     * exist, so later code sees the daily page's view.
     */
    private View noDataView;
    private View haveDataView;

    private View spaceView;
    /**
     * Also reassigned: it ends up as the daily page's list when both pages are built, and the
     * cashback page's list otherwise.
     */
    private RecyclerView recyclerView;

    /**
     * Adapter for the one synthetic cashback benefit built in setupPages.
     */
    private WelfareCouponAdapter rewardAdapter;

    private TextView emptyHintText;

    private TextView dollarBonusText;
    private TextView cashText;

    /**
     * Adapter for the daily benefits list, fed straight from welfareInfo.getBenefits().
     */
    private EveryDayBenefitsAdapter welfareAdapter;


    /**
     * These four views belong only to the daily page and are toggled together to show either the
     * data layout or the empty layout.
     */
    private   View handleView;
    private  View headView;
    private  View titleDataView;
  private   View claimView;

    /**
     * Requires a non-null welfareObj, because its everyday info is read before any null check. The
     * order matters: the content view must be set before setupPages looks views up, and setupPages
     * must run before bindCloseListener, which needs closeView.
     */
    public WelfareManyDialogUtil(BaseActivity activity, WelfareData welfareObj) {
        this.activity = activity;
        this.welfareInfo = welfareObj.getEveryDayInfo();
        this.welfareObj = welfareObj;
        dialog = new BaseDialog2(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_welfare_center);
        // Back press and outside taps do not dismiss; only the close icon, the claim buttons and
        // the claim request callbacks do.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (layoutParams != null) {
                // Width is the screen width minus the 26dp margin on each side; for example a
                // 1080px screen at density 3 gives 1080 - 2 * 78 = 924px.
                layoutParams.width = ListUtils.getScreenWidth(activity) - activity.getResources().getDimensionPixelSize(R.dimen.margin_26dp) * 2;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
            }
        }
        setupPages();
        bindCloseListener();
    }

    /**
     * Variant without welfare data: welfareObj and welfareInfo stay null, so setupPages adds no
     * pages, the dots end up hidden, and the close button logs only the cash close event.
     */
    public WelfareManyDialogUtil(BaseActivity activity) {
        this.activity = activity;
        dialog = new BaseDialog2(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_welfare_center);
        dialog.setCancelable(false);
        // Unlike the other constructor there is no null check on the window here, and the width is
        // set to full parent width instead of a margin-based value.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        activity.getResources().getDimension(R.dimen.margin_320dp);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setupPages();
        bindCloseListener();
    }


    /**
     * Creates the pages in a fixed order, cashback first and daily second, so the daily page is at
     * index 1 only when both exist; onPageSelected relies on that index for its analytics event.
     */
    private void setupPages() {
        viewPager = dialog.findViewById(R.id.vp);
        dotsLayout = dialog.findViewById(R.id.ll_dots);
        closeView = dialog.findViewById(com.landaria.echatsdk.R.id.iv_close);
        pageViews = new ArrayList<>();

        // Kept as a local so the claim listener below can read the type when the user taps,
        // without touching welfareObj again.
        LargeScaleTradeInfo welfareLargeScaleObj = welfareObj != null ? welfareObj.getLargeScaleInfo() : null;

        // ViewPager height depends on the number of daily benefits
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        // More than one daily benefit, or no daily info at all, gives the taller 422dp pager;
        // exactly one or zero benefits gives 362dp.
        if (welfareInfo != null) {
            List<EveryDayBenefit> benefits = welfareInfo.getBenefits();
            if (ListUtils.isNotEmpty(benefits) && benefits.size() > 1) {
                params.height = activity.getResources().getDimensionPixelOffset(R.dimen.margin_422dp);
            } else {
                params.height = activity.getResources().getDimensionPixelOffset(R.dimen.margin_362dp);
            }
        } else {
            params.height = activity.getResources().getDimensionPixelOffset(R.dimen.margin_422dp);
        }
        // Cashback page: wraps the single large-trade reward into an EveryDayBenefit so the
        // existing coupon adapter can render it as a one-item list.
        if (welfareObj != null && welfareObj.getLargeScaleInfo() != null) { // large trade cashback page
            LogUtil2.error(tag, "welfareObj.getLargeScaleInfo()");
            List<EveryDayBenefit> rewardListInfos = new ArrayList<>();
            LargeScaleTradeInfo largeScaleTradeInfo = welfareObj.getLargeScaleInfo();
            EveryDayBenefit everyDayBenefit = new EveryDayBenefit();
            everyDayBenefit.setDeviceToken(MyApplication.getInstance().getDeviceToken());
            everyDayBenefit.setId(largeScaleTradeInfo.getId());
            // Type 1 maps to award type 11 with the credit analytics event; any other type maps to
            // award type 12 with the cash event.
            if (1 == welfareLargeScaleObj.getType()) {
                AnalyticsUtils.logEvent2(activity, "show_dialog_credit_task_tade");
                everyDayBenefit.setAwardType(11);
            } else {
                AnalyticsUtils.logEvent2(activity, "show_dialog_cash_task_tade");
                everyDayBenefit.setAwardType(12);
            }
            everyDayBenefit.setAwardAmount(largeScaleTradeInfo.getAmount());
            rewardListInfos.add(everyDayBenefit);
            LogUtil2.error(tag, "rewardListInfos=" + new Gson().toJson(rewardListInfos));
            // Inflated with a null parent, so the layout params read below come from the layout's
            // own root attributes and the view is attached later by the pager adapter.
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_welfare_many_view, null);
            LinearLayout ll_root = view.findViewById(R.id.ll_root);
            LinearLayout.LayoutParams llRoot = (LinearLayout.LayoutParams) ll_root.getLayoutParams();
            NestedScrollView scrollView = view.findViewById(R.id.nest_scrollview);
            LinearLayout.LayoutParams scrollViewLL = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
            // With several daily benefits the cashback scroll area is capped at 125dp to fit the
            // taller pager; otherwise it wraps its content.
            if (welfareInfo != null && ListUtils.isNotEmpty(welfareInfo.getBenefits()) && welfareInfo.getBenefits().size() > 1) {
                scrollViewLL.height = activity.getResources().getDimensionPixelOffset(R.dimen.margin_125dp);
            } else {
                scrollViewLL.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            recyclerView = view.findViewById(R.id.recycler_view);
            TextView claimText = view.findViewById(R.id.tv_claim);
            claimText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    // The claim tap does nothing unless the dialog is showing; it dismisses first,
                    // logs the type-specific event, then routes to the trade scheme.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        if (1 == welfareLargeScaleObj.getType()) {
                            AnalyticsUtils.logEvent2(activity, "go_dialog_credit_task_tade");
                        } else {
                            AnalyticsUtils.logEvent2(activity, "go_dialog_cash_task_tade");
                        }

                        LogUtil2.error(tag, "\u8df3\u8f6c\u4ea4\u6613!!!!!");
                        SchemeRouter.openScheme(activity, "trade");
                    }
                }
            });
            noDataView = view.findViewById(R.id.ll_no_data);
            haveDataView = view.findViewById(R.id.ll_have_data);
            countDownView = view.findViewById(R.id.count_down);
            btnTopText = view.findViewById(R.id.tv_btn_top);
            selectOnText = view.findViewById(R.id.tv_select_on);
            labelTitleText = view.findViewById(R.id.tv_label_title);
            headTopLayout = view.findViewById(R.id.ll_head_top);
            spaceView = view.findViewById(R.id.view_space);
            LinearLayout.LayoutParams spaceLayout = (LinearLayout.LayoutParams) spaceView.getLayoutParams();
            spaceLayout.height = activity.getResources().getDimensionPixelOffset(R.dimen.margin_16dp);
            // The selection label is hidden and the title set to a fixed string, since this page
            // shows just one reward.
            selectOnText.setVisibility(View.GONE);
            labelTitleText.setText(activity.getResources().getString(R.string.s38_358));
            if (welfareObj.getLargeScaleInfo() != null) {
                haveDataView.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
                EveryDayInfo everyDayInfo = new EveryDayInfo();
                // A stand-alone EveryDayInfo with type 1 is handed to the coupon adapter; it
                // carries no other data from the welfare payload.
                everyDayInfo.setType(1);

                rewardAdapter = new WelfareCouponAdapter(activity, rewardListInfos, everyDayInfo);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                recyclerView.setAdapter(rewardAdapter);
                // The countdown starts from the server-provided milliseconds; the button text is
                // drawn once right away so it is filled before the first interval tick.
                countDownView.startCountdown(largeScaleTradeInfo.getCountdownMillis());
                // Milliseconds become whole seconds before splitting, for example 3725000 ms gives
                // 3725 s; the first three parts are joined with colons and wrapped in a red font
                // tag.
                String[] timeDiff = DateUtils.splitDuration((int) (largeScaleTradeInfo.getCountdownMillis() / 1000L));
                btnTopText.setText(Html.fromHtml(activity.getResources().getString(R.string.s38_360) + "<font color='#F63500'>" + timeDiff[0] + ":" + timeDiff[1] + ":" + timeDiff[2] + "</font>"));
                // Redraws the same text every 1000 ms from the remaining time reported by the
                // countdown.
                countDownView.setOnCountdownIntervalListener(1000L, (cv, remainTime) -> updateCountdownText(cv, remainTime));
                countDownView.setOnCountdownEndListener(cv -> onCountdownEnd(cv));
            } else {
                haveDataView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
            pageViews.add(view);
        }

        // Daily page: shows the benefit list, the reward amount line and a claim button whose
        // label depends on how many benefits there are.
        if (welfareInfo != null) {  // daily welfare page
            View welfareView = LayoutInflater.from(activity).inflate(R.layout.dialog_welfare_many_view_new, null);

            recyclerView = welfareView.findViewById(R.id.recycler_view);
            TextView claimText = welfareView.findViewById(R.id.tv_claim);
            noDataView = welfareView.findViewById(R.id.ll_no_data);
            haveDataView = welfareView.findViewById(R.id.ll_have_data);
            emptyHintText = welfareView.findViewById(R.id.tv_empty_hint);
            dollarBonusText = welfareView.findViewById(R.id.tv_dollar_bonus);
            cashText = welfareView.findViewById(R.id.tv_cash);

            handleView = welfareView.findViewById(R.id.rlt_handle_view);

            headView = welfareView.findViewById(R.id.rlt_head);
            titleDataView = welfareView.findViewById(R.id.ll_title_data);
          claimView =   welfareView.findViewById(R.id.rlt_claim);


            // Everything starts hidden and is then turned on for the data layout or the empty
            // layout below.
            noDataView.setVisibility(View.GONE);
            handleView.setVisibility(View.GONE);
            haveDataView.setVisibility(View.GONE);
            headView.setVisibility(View.GONE);

            if (welfareInfo != null) {
                titleDataView.setVisibility(View.VISIBLE);
                haveDataView.setVisibility(View.VISIBLE);
                handleView.setVisibility(View.VISIBLE);
                headView.setVisibility(View.VISIBLE);

                // Sets the amount texts from the award types; the block after the adapter setup
                // hides both texts again and decides their final visibility from the amounts
                // alone.
                updateRewardText();
                welfareAdapter = new EveryDayBenefitsAdapter(activity, welfareInfo.getBenefits(), welfareInfo);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                recyclerView.setAdapter(welfareAdapter);
                // Padding and label depend on the count: one benefit gets 37dp top and 98dp bottom
                // with a singular label, two get 42dp and 78dp, and three or more get 16dp and
                // 55dp; for more than one the count is put into the label.
                if (welfareInfo.getBenefits().size() == 1) {
                    ListUtils.setViewPadding(haveDataView,0,activity.getResources().getDimensionPixelSize(R.dimen.margin_37dp),0,activity.getResources().getDimensionPixelSize(R.dimen.margin_98dp));
                    claimText.setText(activity.getString(R.string.s38_530));
                } else {
                    claimText.setText(String.format(activity.getString(R.string.s38_531), String.valueOf(welfareInfo.getBenefits().size())));
                    if (welfareInfo.getBenefits().size() == 2) {
                        ListUtils.setViewPadding(haveDataView,0, activity.getResources().getDimensionPixelSize(R.dimen.margin_42dp),0,activity.getResources().getDimensionPixelSize(R.dimen.margin_78dp));
                    } else {
                        ListUtils.setViewPadding(haveDataView,0,activity.getResources().getDimensionPixelSize(R.dimen.margin_16dp),0,activity.getResources().getDimensionPixelSize(R.dimen.margin_55dp));
                    }
                }
                dollarBonusText.setVisibility(View.GONE);
                cashText.setVisibility(View.GONE);
                // Both amounts present gives the combined text with the funds currency symbol;
                // only cash or only dollar bonus shows that single line; neither leaves both
                // hidden. Missing or unparsable values format as "0".
                if (StringUtils2.hasText(welfareInfo.getDollarBonus()) && StringUtils2.hasText(welfareInfo.getCashAmount())) {
                    cashText.setVisibility(View.VISIBLE);
                    cashText.setText(String.format(activity.getString(R.string.s38_532), AppSettings.getInstance().getFundsCurrencySymbol(),
                            NumberUtils.formatOrDefault(StringUtils2.safeString(welfareInfo.getDollarBonus()), "0"),
                            NumberUtils.formatOrDefault(StringUtils2.safeString(welfareInfo.getCashAmount()), "0")));
                } else if (StringUtils2.hasText(welfareInfo.getCashAmount())) {
                    cashText.setVisibility(View.VISIBLE);
                    cashText.setText(CurrencyUtil.INSTANCE.formatWithSymbolChoice(activity,
                            NumberUtils.formatOrDefault(StringUtils2.safeString(welfareInfo.getCashAmount()), "0"), R.string.s38_287, true));
                } else if (StringUtils2.hasText(welfareInfo.getDollarBonus())) {
                    dollarBonusText.setVisibility(View.VISIBLE);
                    dollarBonusText.setText(CurrencyUtil.INSTANCE.formatWithSymbolChoice(activity
                            , NumberUtils.formatOrDefault(StringUtils2.safeString(welfareInfo.getDollarBonus()), "0"), R.string.s38_526, true));
                }

                // Debounced so quick repeated taps do not send duplicate claim requests. An empty
                // list just closes the dialog; otherwise every benefit is claimed in one request.
                claimText.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        if (!ListUtils.isNotEmpty(welfareInfo.getBenefits())) {
                            dialog.dismiss();
                        } else {
                            int currentItem = 0;
                            if (ListUtils.isNotEmpty(welfareInfo.getBenefits())) {
                                currentItem = welfareInfo.getBenefits().size();
                            }
                            claimRewards(welfareInfo.getBenefits());
                        }
                    }
                });
                if (ListUtils.isNotEmpty(welfareInfo.getBenefits())) {
                    welfareInfo.getBenefits().size();
                }
            } else {
                // Empty layout: shows a fixed hint and a button that only closes the dialog.
                headView.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.VISIBLE);
                handleView.setVisibility(View.VISIBLE);
                titleDataView.setVisibility(View.GONE);
                emptyHintText.setText(R.string.s38_205);
                claimText.setText(activity.getString(R.string.s1_14));
                claimText.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {

                        dialog.dismiss();
                    }
                });
            }
            pageViews.add(welfareView);
        }


        // Page indicator dots
        LinearLayout dots = dialog.findViewById(R.id.ll_dots);
        // Dot size and the left and right margins all use the same 8dp, so adjacent dots are 16dp
        // apart.
        int dotSize = activity.getResources().getDimensionPixelOffset(R.dimen.margin_8dp);
        int dotMargin = activity.getResources().getDimensionPixelOffset(R.dimen.margin_8dp);
        for (int i = 0; i < pageViews.size(); i++) {
            View dot = new View(activity);
            dot.setBackgroundResource(R.drawable.home_profile_pop_dot);
            // The first dot starts selected to match the pager's initial page.
            dot.setSelected(i == 0);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
            lp.leftMargin = dotMargin;
            lp.rightMargin = dotMargin;
            dots.addView(dot, lp);
        }
        // A single page shows no indicator.
        dots.setVisibility(pageViews.size() > 1 ? View.VISIBLE : View.GONE);

        // ViewPager adapter
        viewPager.setPageMargin(activity.getResources().getDimensionPixelOffset(R.dimen.margin_10dp));
        // The limit equals the page count, so every page stays attached and keeps its state,
        // including a running countdown, while the user swipes.
        viewPager.setOffscreenPageLimit(pageViews.size());
        // Serves the prebuilt views from pageViews; each view is used as its own key object, which
        // isViewFromObject compares by identity.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {

                // Views are added here and removed in destroyItem, so a page is never attached to
                // the container twice.
                View v = pageViews.get(position);
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 1 exists only when both pages were built, so this event fires only on a
                // swipe from the cashback page to the daily page.
                if (position == 1) {
                    AnalyticsUtils.logEvent2(activity, "slide_non_deposit_fully_home");
                }
                // Moves the selected state to the dot matching the new page.
                for (int i = 0; i < dots.getChildCount(); i++) {
                    dots.getChildAt(i).setSelected(i == position);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Updates the countdown text
     */
    private void updateCountdownText(MyCountdownView view, long remainTime) {
        // Same formatting as the first draw in setupPages: the remaining milliseconds become whole
        // seconds and three parts are joined in red.
        String[] timeDiff = DateUtils.splitDuration((int) (remainTime / 1000L));
        btnTopText.setText(Html.fromHtml(activity.getResources().getString(R.string.s38_360) + "<font color='#F63500'>" + timeDiff[0] + ":" + timeDiff[1] + ":" + timeDiff[2] + "</font>"));
    }

    /**
     * Countdown finished
     */
    private void onCountdownEnd(MyCountdownView view) {
        // Stops the countdown when it reaches its end.
        countDownView.cancel();
    }

    /**
     * Chooses between a combined amount line and separate lines by checking whether the benefits
     * use more than one award type.
     */
    private void updateRewardText() {
        dollarBonusText.setVisibility(View.GONE);
        cashText.setVisibility(View.GONE);
        if (welfareInfo != null) {
            boolean showCurrencyBonus = false;
            // -1 marks that no benefit has been seen yet, so the first benefit is never counted as
            // a change of type.
            int rewardType = -1;  // mixed reward types show the combined text
            if (ListUtils.isNotEmpty(welfareInfo.getBenefits())) {
                for (EveryDayBenefit benefit : welfareInfo.getBenefits()) {
                    // Flags mixed types when a benefit's type differs from the one before it; for
                    // types [1, 1, 2] the third benefit sets the flag. Once set, it stays set.
                    if (-1 != rewardType && rewardType != benefit.getAwardType()) {
                        showCurrencyBonus = true;
                    }
                    rewardType = benefit.getAwardType();

                }
            }
            // Mixed types give one combined line with both amounts; otherwise dollar bonus and
            // cash each get their own line if present, and both can show at once.
            if (showCurrencyBonus) {
                cashText.setVisibility(View.VISIBLE);
                cashText.setText(String.format(activity.getString(R.string.s38_532), MyApplication.getInstance().getDeviceToken(),
                        NumberUtils.formatOrDefault(StringUtils2.safeString(welfareInfo.getDollarBonus()), "0"),
                        NumberUtils.formatOrDefault(StringUtils2.safeString(welfareInfo.getCashAmount()), "0")));
            } else {
                if (StringUtils2.hasText(welfareInfo.getDollarBonus())) {
                    dollarBonusText.setVisibility(View.VISIBLE);
                    dollarBonusText.setText(String.format(activity.getString(R.string.s38_526), MyApplication.getInstance().getDeviceToken(),
                            NumberUtils.formatOrDefault(StringUtils2.safeString(welfareInfo.getDollarBonus()), "0")));
                }
                if (StringUtils2.hasText(welfareInfo.getCashAmount())) {
                    cashText.setVisibility(View.VISIBLE);
                    cashText.setText(String.format(activity.getString(R.string.s38_287), MyApplication.getInstance().getDeviceToken(),
                            NumberUtils.formatOrDefault(StringUtils2.safeString(welfareInfo.getCashAmount()), "0")));
                }
            }
        }
    }


    /**
     * The close icon always dismisses; before that it logs a daily close event and then exactly
     * one of the credit or cash close events.
     */
    private void bindCloseListener() {
        closeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (welfareInfo != null) {
                    // The daily close event is logged only when the count is not exactly one and
                    // the status is 0.
                    if (welfareInfo.getBenefits().size() != 1 && 0 == welfareInfo.getStatus()) {
                        AnalyticsUtils.logEvent2(activity, "close_single_multiple_daily_rewards");
                    }
                }
                LargeScaleTradeInfo welfareLargeScaleObj = welfareObj != null ? welfareObj.getLargeScaleInfo() : null;
                // Missing large-scale info falls into the cash branch, so the cash close event is
                // logged even when no cashback page exists.
                if (welfareLargeScaleObj != null && 1 == welfareLargeScaleObj.getType()) {
                    AnalyticsUtils.logEvent2(activity, "close_dialog_credit_task_tade");
                } else {
                    AnalyticsUtils.logEvent2(activity, "close_dialog_cash_task_tade");
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Claims the given daily rewards
     */
    public void claimRewards(List<EveryDayBenefit> rewardTypes) {
        if (ListUtils.isEmpty(rewardTypes)) {
            return;
        }

        // Without welfareInfo the map stays empty and the request is still sent with no
        // parameters.
        HashMap map = new HashMap<>();
        if (welfareInfo != null) {
            map.put("welfareKey", welfareInfo.getWelfareKey());
            StringBuilder rewardTypeStr = new StringBuilder();
            // Joins award types with commas and strips the trailing one, for example types 3 and 5
            // give "3,5," and then "3,5".
            for (int i = 0; i < rewardTypes.size(); i++) {
                rewardTypeStr.append(rewardTypes.get(i).getAwardType()).append(",");
            }
            if (rewardTypeStr.lastIndexOf(",") != -1) {
                rewardTypeStr.deleteCharAt(rewardTypeStr.lastIndexOf(","));
            }
            map.put("rewardTypes", rewardTypeStr.toString());
        }
        // The dialog is dismissed only from inside these callbacks, so it stays open while the
        // request is in flight.
        HttpClientHelper.getWithContextCallback(activity, "/app/user/welfare/receive/every/day/reward/v1", map, null, new ObjectNetCallback<CommonResponse<Object>>(Object.class) {
            @Override
            public void onError(String code, String msg) {
                // An invalid session only shows the message. Codes 610000 and 610004 also close
                // the dialog and post a refresh event with true. Any other code is first passed to
                // the credit error handler, and the message is shown only if that handler returns
                // false.
                if (ErrorHandler.isSessionInvalid(code)) {
                    activity.showToast(msg);
                } else if ("610000".equals(code) || "610004".equals(code)) {
                    activity.showToast(msg);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    EventBus.getDefault().post(new WelfareRefreshEvent(true));
                } else if (!ErrorHandler.handleCreditError(activity, code, msg)) {
                    activity.showToast(msg);
                }
            }

            @Override
            public void onSuccess(CommonResponse<Object> s) {
                // When the response is not a success, nothing happens and the dialog stays open.
                if (s.isSuccess()) {
                    // On success the credit intro may appear, then a success toast, the dialog
                    // closes, and a refresh event with false is posted.
                    CreditIntroHelper.INSTANCE.showCreditIntroIfNeeded(activity, false);
                    activity.showToast(activity.getString(R.string.s40_119));
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    EventBus.getDefault().post(new WelfareRefreshEvent(false));
                }
            }
        }, false);
    }

    /**
     * Calling this while the dialog is already visible does nothing.
     */
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Sets the listener on the dialog, so it runs on every dismissal path, including claim success
     * and the close icon.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (dialog != null) {
            dialog.setOnDismissListener(listener);
        }
    }
}
