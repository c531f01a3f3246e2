/*
 * Manages the floating icon in the view with id smallView2 on the main and option-trade screens,
 * and keeps all of its state in static fields shared across activities. showNoviceGift is the
 * entry point: for a logged-in user it first asks the bonus summary endpoint and, unless the
 * answer is empty or risk-limited, shows that answer as a newcomer icon; otherwise
 * showMainRightIcon fetches a right-side icon from one of two endpoints. Both paths end in
 * updateRightIcon, which stores the entry in currentIcon, picks one of four layouts by the entry's
 * type, starts one shared countdown and posts a RightIconEvent. The tab held in checkTag and
 * subCheckTag, a stored banner flag and the login state decide visibility, and smallViewVisibility
 * keeps the last decided state so setSmallViewShowHide can hide the icon for a while and bring it
 * back. Countdown ends and hideSmallView call showNoviceGift again, so the icon refreshes itself.
 */
package com.brilaria.xtrendlite.moudle.nav;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.listener2.ModeDef;
import app.prefs.LogUtil2;
import app.prefs.SpUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.cashin.anim.AnimHelper;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeFloatEntry;
import com.brilaria.xtrendlite.moudle.cashin.utils.CountDownTimerWithCallback;
import com.brilaria.xtrendlite.moudle.home.MainActivity;
import com.brilaria.xtrendlite.moudle.login.act.LoginActivity;
import com.brilaria.xtrendlite.moudle.market.events.GiftExpiredEvent;
import com.brilaria.xtrendlite.moudle.mission.events.RightIconEvent;
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.OptionTradeGuide;
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.view.NewComerActivityLayout;
import com.brilaria.xtrendlite.view.notification.FloatingNotificationManager;
import com.brilaria.xtrendlite.view.widget.DragLayoutAutoSide;

import java.util.HashMap;
import java.util.Objects;

import de.greenrobot.event.EventBus;

/**
 * Has only static members, so its state exists once per process and every activity that calls it
 * reads and changes the same values.
 */
public class NoviceGiftIcon {

    /**
     * Log tag for every debug line written here.
     */
    private static final String TAG = "d";

    /**
     * Public, and read in this class only by the log line in showMainRightIcon; the tag argument
     * of showNoviceGift is a separate local value and never changes it.
     */
    public static String tag;

    /**
     * SharedPreferences file name, used only by setCustomerServiceBadgeShow.
     */
    private static String PREFS_NAME = "user_nav";

    /**
     * Entry behind the icon now on screen, or null after the clearing branch of updateRightIcon.
     * The click and timer listeners built in updateRightIcon read this field when they run, so
     * they act on the latest entry, not necessarily the one they were built for.
     */
    public static RechargeFloatEntry currentIcon;

    /**
     * Name of the active tab or section, set through setCheckTag: CASHIN and ECONOMIC hide the
     * icon, BROAD applies the banner rules, TASK hides it for a while, and QUICK switches the
     * right icon endpoint. Starts as OPTION.
     */
    private static String checkTag = "OPTION";
    /**
     * Secondary section, read only inside the BROAD rules, where ORDER together with a logged-out
     * user forces the icon visible. Starts as MARKET.
     */
    private static String subCheckTag = "MARKET";

    /**
     * The one countdown shared by all icon types. updateRightIcon cancels it before building a new
     * layout so an old timer can't keep writing into views or start extra refetches.
     */
    static CountDownTimerWithCallback countDownTimer;

    /**
     * Last visibility decided for the icon, written by updateRightIcon and by the hide path of
     * setSmallViewShowHide. The restore path acts only when this holds View.VISIBLE, which is 0,
     * so with the GONE start value nothing is restored until an icon has been shown once.
     */
    public static int smallViewVisibility = View.GONE;

    /*是否隐藏新用户图标*/
    public static void updateSmallViewVisibility(MainActivity activity) {
        // Re-applies the visibility rules to the icon already built, without a network call, using
        // currentIcon and the current tab. A newcomer icon is hidden only on CASHIN or ECONOMIC;
        // any other entry also needs a non-empty icon URL or type 6 to be shown at all.
        View smallView = activity.findViewById(R.id.smallView2);
        if (smallView != null) {
            if (isNewComer()) {
                // CASHIN and ECONOMIC hide even a newcomer icon; every other tab shows it without
                // looking at its URL.
                if ("CASHIN".equals(checkTag)||"ECONOMIC".equals(checkTag)) {
                    smallView.setVisibility(View.GONE);
                    LogUtil2.debug(TAG, "新手卷展示状态 3031  隐藏：");
                }else {
                    smallView.setVisibility(View.VISIBLE);
                }
            } else if ("BROAD".equals(checkTag)) {
                //banner展示，不显示新手券
                boolean hasBanner = SpUtils.getBoolean(activity,"key_has_market_bottom_banner");
                // On BROAD this test comes first, so a logged-out user on ORDER sees the icon even
                // when the banner flag is set and even with no icon content.
                if ("ORDER".equals(subCheckTag) && !TradeHelper.isLoggedIn(activity)) {
                    LogUtil2.debug(TAG, "新手卷展示状态 235  显示：");
                    smallView.setVisibility(View.VISIBLE);
                } else if (hasBanner) {
                    smallView.setVisibility(View.GONE);
                    LogUtil2.debug(TAG, "新手卷展示状态 1  隐藏：");
                } else {
                    // Without a banner, only an entry with a non-empty icon URL or a type 6
                    // floating gift is shown; a null entry or an empty URL on other types hides
                    // the view.
                    if (currentIcon != null && ((currentIcon.getIconUrl() != null && !currentIcon.getIconUrl().isEmpty()) || Objects.equals(currentIcon.getType(), "6"))) {
                        LogUtil2.debug(TAG, "新手卷展示状态 236  显示：");
                        smallView.setVisibility(View.VISIBLE);
                    } else {
                        smallView.setVisibility(View.GONE);
                        LogUtil2.debug(TAG, "新手卷展示状态 303  隐藏：");
                    }
                }
            } else {
                // For every other tab, CASHIN and ECONOMIC hide the icon before its content is
                // looked at.
                if ("CASHIN".equals(checkTag)||"ECONOMIC".equals(checkTag)) {
                    smallView.setVisibility(View.GONE);
                    LogUtil2.debug(TAG, "新手卷展示状态 3031  隐藏：");
                } else if (currentIcon != null && ((currentIcon.getIconUrl() != null && !currentIcon.getIconUrl().isEmpty()) || Objects.equals(currentIcon.getType(), "6"))) {
                    if (isNotCashinOrEconomic()) {
                        smallView.setVisibility(View.VISIBLE);
                        LogUtil2.debug(TAG, "新手卷展示状态 234  显示：");
                    } else {
                        smallView.setVisibility(View.GONE);
                        LogUtil2.debug(TAG, "新手卷展示状态 301  隐藏：");
                    }
                } else {
                    smallView.setVisibility(View.GONE);
                    LogUtil2.debug(TAG, "新手卷展示状态 302  隐藏：");
                }
            }
        }
    }

    /**
     * Returns the tab name last set through setCheckTag.
     */
    public static String getCheckTag() {
        try {
            return checkTag;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * True for a type 5 entry whose expireType is 1, which updateRightIcon draws as the 2h
     * countdown, and for any type 6 floating gift; false when no entry is held.
     */
    public static boolean isGiftIcon() {
        if (currentIcon != null) {
            if ("5".equals(currentIcon.getType()) && "1".equals(currentIcon.getExpireType())){
                return true;
            }
            if ("6".equals(currentIcon.getType())){//悬浮礼包
                return true;
            }
        }
        return false;
    }

    /**
     * True unless the current tab is CASHIN or ECONOMIC, the two tabs on which both visibility
     * rule sets hide the icon.
     */
    public static boolean isNotCashinOrEconomic() {
        try {
            return !"CASHIN".equals(checkTag)&&!"ECONOMIC".equals(checkTag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 点击跳转登录或交易
     */
    private static void gotoTradeCoupon(View v) {
        // Click target of the coupon notice: logs the tap, then routes by whether a user is stored
        // locally.
        Context context = v.getContext();
        AnalyticsUtils.logEvent2(context, "go_to_trade_coupon_push");


        UserInfoDao dao = new UserInfoDao(context);

        // Without a stored user the login scheme opens instead of the trade scheme, and the method
        // stops there.
        if (!dao.hasUser()) {
            SchemeRouter.openScheme(context, "login");
            return;
        }
        SchemeRouter.openScheme(context, "trade");
    }

    /**
     * Styles the classic icon's amount text. updateRightIcon posts this call 80 ms after showing
     * that layout, and a missing container or one not yet measured, with width 0 or less, is left
     * unchanged.
     */
    private static void adjustTextLayout(View container, TextView tvAmount) {
        if (container == null || container.getMeasuredWidth() <= 0) {
            return;
        }
        if (tvAmount != null) {
            // The cast assumes the amount text sits in a ConstraintLayout; the margin is then set
            // through its MarginLayoutParams.
            ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) tvAmount.getLayoutParams();
            // Types 4, 3 and 1 that carry an amount show it at 18sp in one color with a 25dp top
            // margin; every other case, such as a total amount, gets 24dp, a second color and
            // 11sp.
            if (currentIcon != null && ("4".equals(currentIcon.getType()) || "3".equals(currentIcon.getType()) || "1".equals(currentIcon.getType())) && !TextUtils.isEmpty(currentIcon.getAmount())) {
                params.topMargin = tvAmount.getContext().getResources().getDimensionPixelOffset(R.dimen.margin_25dp);
                tvAmount.setTextColor(ContextCompat.getColor(tvAmount.getContext(), R.color.color_133CB8));
                tvAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else {
                params.topMargin = tvAmount.getContext().getResources().getDimensionPixelOffset(R.dimen.margin_24dp);
                tvAmount.setTextColor(ContextCompat.getColor(tvAmount.getContext(), R.color.color_C05600));
                tvAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            }
            // Setting the params back is what makes the changed margin take effect in layout.
            tvAmount.setLayoutParams(params);
        }
    }

    /**
     * Shows a floating notice on the top live activity, and nothing when there is none or it is
     * finishing. The notice takes content and an action label from a string resource; a tap runs
     * gotoTradeCoupon and the second callback logs later_coupon_push.
     */
    public static void showCouponNotification(String content, String amount, int voucherType) {
        Activity topActivity = BaseActivity.getTopValidActivity();

        if (topActivity != null && !topActivity.isFinishing()) {
            FloatingNotificationManager.getInstance().showNoticeWithDisappear(null, content, topActivity.getString(R.string.s2_28), "",
                    0,
                    v -> gotoTradeCoupon(v),
                    () -> trackLaterCoupon(topActivity));
        }
    }

    /**
     * Hides a non-newcomer icon when show is false, then asks for fresh data with tag 15 whenever
     * the view exists, so the fetch may show the icon again.
     */
    public static void hideSmallView(Activity activity, boolean show) {
        View smallView = activity.findViewById(R.id.smallView2);
        if (smallView != null) {
            if (!isNewComer() && !show) {
                LogUtil2.debug(TAG, "新手卷展示状态 4  隐藏：");
                smallView.setVisibility(View.GONE);
            }

            showNoviceGift(activity, "15");
        }
    }

    //第一个参数1为显示，2为隐藏
    public static void setSmallViewShowHide(BaseActivity activity, int showHideState, @ModeDef int status) {
        // Hides the icon for a while or brings it back around other screens and guides. State 2
        // saves VISIBLE into smallViewVisibility before hiding, and state 1 puts the icon back
        // only when that saved value is VISIBLE; a status other than 1 leaves the view alone.
        LogUtil2.debug(TAG, "显示隐藏：" + showHideState + "操作状态：" + status);
        if (activity != null) {
            View smallView = activity.findViewById(R.id.smallView2);
            if (smallView != null) {

                if (showHideState == 1) {
                    if (status == 1) {
                        // 0 is View.VISIBLE, so only an icon that was visible when last decided is
                        // restored; a saved GONE means the rules had hidden it.
                        if (smallViewVisibility == 0) {
                            smallView.setVisibility(smallViewVisibility);
                            LogUtil2.debug(TAG, "新手卷展示状态 2  显示：");
                        }
                    }
                } else if (showHideState == 2) {
                    if (status == 1) {
                        // Only an icon that is visible now is saved and hidden, so a second hide
                        // call doesn't overwrite the saved VISIBLE with GONE.
                        if (smallView.getVisibility() == View.VISIBLE) {
                            smallViewVisibility = smallView.getVisibility();
                            smallView.setVisibility(View.GONE);
                            LogUtil2.debug(TAG, "新手卷展示状态 2  隐藏：");
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the right-side icon without parameters: the option endpoint on OptionTradeMainAct or
     * the QUICK tab, the v3 endpoint otherwise.
     */
    private static void showMainRightIcon(Activity activity) {
        LogUtil2.debug(TAG, "showMainRightIcon " + "trade/select/right/icon/v3" + " >>> tag:" + tag + ";checkTag=" + checkTag);
        HttpClient.fetchWithoutParams((activity instanceof OptionTradeMainAct || "QUICK".equals(checkTag)) ?
                        "/app/whwp/exchange/trade/lite/option/icon" : "/app/whwp/exchange/trade/select/right/icon/v3",
                new ApiCallback<RechargeFloatEntry>() {

                    @Override
                    public void onResponse(HttpResponse<RechargeFloatEntry> response) {
                        // The data is passed on as it comes, with no success check; null data
                        // makes updateRightIcon hide the icon and clear currentIcon.
                        updateRightIcon(response.getData());
                    }

                    @Override
                    protected boolean shouldInMainThread() {
                        // Delivery on the main thread lets updateRightIcon change views directly.
                        return true;
                    }
                });
    }

    /**
     * Applies a fetched entry to the icon and then tells listeners. The view comes from the main
     * or option-trade activity, while visibility checks, timers and click routing use the top live
     * activity, and the two can differ.
     */
    public static void updateRightIcon(RechargeFloatEntry entry) {
        AppCompatActivity activity = BaseActivity.getMainOrOptionTradeActivity();
        View smallView;
        if (activity != null) {
            smallView = activity.findViewById(R.id.smallView2);
        } else {
            smallView = null;
        }
        // Stored before any check, so isNewComer and isGiftIcon see the new entry even when the
        // view is missing; the clearing branch at the end sets it back to null.
        currentIcon = entry;
        if (entry != null && smallView != null) {
            Activity topActivity = BaseActivity.getTopValidActivity();
            // A dead top activity ends the call here, before the RightIconEvent is posted.
            if (!ActivityUtils2.isAlive(topActivity)) return;
            // An entry can be drawn when it has a non-empty icon URL, or when it is a type 6 gift
            // or a newComer entry, which draw their own images.
            if ((currentIcon.getIconUrl() != null && !currentIcon.getIconUrl().isEmpty()) || "6".equals(currentIcon.getType()) || "newComer".equals(currentIcon.getType())) {
                // The same tab rules as updateSmallViewVisibility, except that on BROAD without a
                // banner any entry that can be drawn is shown.
                if (isNewComer()) {
                    if ("CASHIN".equals(checkTag)||"ECONOMIC".equals(checkTag)) {
                        smallView.setVisibility(View.GONE);
                    }else {
                        smallView.setVisibility(View.VISIBLE);
                    }
                } else if ("BROAD".equals(checkTag)) {
                    boolean hasBanner = SpUtils.getBoolean(topActivity,"key_has_market_bottom_banner");
                    if ("ORDER".equals(subCheckTag) && !TradeHelper.isLoggedIn(topActivity)) {
                        smallView.setVisibility(View.VISIBLE);
                    } else if (hasBanner) {
                        smallView.setVisibility(View.GONE);
                        LogUtil2.debug(TAG, "新手卷展示状态 8  隐藏：");
                    } else {
                        smallView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if ("CASHIN".equals(checkTag)||"ECONOMIC".equals(checkTag)) {
                        smallView.setVisibility(View.GONE);
                    }else {
                        smallView.setVisibility(View.VISIBLE);
                    }
                }

                LogUtil2.debug(TAG, "新手卷展示状态 25  显示：");
                // The decided state is saved before the background and TASK checks below, so those
                // can hide the view without losing what should come back later.
                smallViewVisibility = smallView.getVisibility();
                // A MainActivity in the background keeps its icon hidden even when the saved state
                // is VISIBLE.
                if (topActivity instanceof MainActivity && !MainActivity.sInForeground) {
                    smallView.setVisibility(View.GONE);
                }

                // On the TASK tab or during an option trade guide step, the hide path of
                // setSmallViewShowHide saves the state and hides the icon; the cast assumes the
                // top activity is a BaseActivity.
                if("TASK".equals(checkTag)||OptionTradeGuide.currentStep>0){
                    setSmallViewShowHide((BaseActivity) topActivity, 2, 1);
                }

                // Looks up the views of all four layouts; each branch below shows its own group
                // and hides the others.
                ImageView ivCouponUse = smallView.findViewById(R.id.iv_coupon_use);
                TextView tvAmount = smallView.findViewById(R.id.tv_coupon_amount);

                ConstraintLayout clRightIcon = smallView.findViewById(R.id.cl_right_old_icon_layout);
                FrameLayout llRightDraw = smallView.findViewById(R.id.ll_right_top_down);
                FrameLayout rlRight2h = smallView.findViewById(R.id.rl_right_layout_2h);
                AppCompatImageView ivRightTop2h = smallView.findViewById(R.id.iv_right_bg_2h);
                AppCompatTextView tvRightDown2h = smallView.findViewById(R.id.tv_right_down_2h);

                FrameLayout rlRight7d = smallView.findViewById(R.id.rl_right_layout_7d);
                RelativeLayout rlRight7dContent = smallView.findViewById(R.id.rl_right_7d_content);
                AppCompatImageView ivRightTop7d = smallView.findViewById(R.id.iv_right_bg_7d);
                AppCompatTextView tvRightDown7d = smallView.findViewById(R.id.tv_right_down_7d);

                ConstraintLayout llGiftPackage = smallView.findViewById(R.id.ll_gift_package);
                AppCompatImageView ivGift = smallView.findViewById(R.id.iv_gift_package_bg);
                TextView tvSuspensionAmount = smallView.findViewById(R.id.tv_suspension_amount);
                TextView tvSuspensionDown = smallView.findViewById(R.id.tv_suspension_down);

                NewComerActivityLayout clNewComer = smallView.findViewById(R.id.ll_newcomer_activity);

                // Layout work runs only when the coupon image exists in this view; otherwise the
                // call ends after the visibility changes above and the event post.
                if (ivCouponUse != null) {
                    if (topActivity.isDestroyed() || topActivity.isFinishing()) {
                        return;
                    }
                    // Cancelling first keeps at most one live countdown; a new one starts only if
                    // the new entry has a future expiry.
                    if (countDownTimer != null){
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    LogUtil2.debug(TAG, "新手卷展示状态 400");

                    boolean hasNewComer = false;
                    // Type 5 is the countdown icon in its 2h or 7d form.
                    if ("5".equals(currentIcon.getType())) {
                        // 2h / 7d 倒计时图标
                        llRightDraw.setVisibility(View.VISIBLE);
                        clRightIcon.setVisibility(View.GONE);
                        llGiftPackage.setVisibility(View.GONE);
                        clNewComer.setVisibility(View.GONE);
                        // A null or negative styleType leaves whatever drawable the view already
                        // holds.
                        Integer imageStyle = currentIcon.getStyleType();
                        // expireType 1 selects the 2h layout; any other value selects the 7d
                        // layout.
                        if ("1".equals(currentIcon.getExpireType())) {
                            LogUtil2.debug(TAG, "新手卷展示状态 401");
                            rlRight2h.setVisibility(View.VISIBLE);
                            rlRight7d.setVisibility(View.GONE);
                            if (imageStyle != null && imageStyle >= 0) {
                                if (imageStyle == 1) {
                                    ivRightTop2h.setImageResource(R.drawable.cash_in_right_2h_v1);
                                } else if (imageStyle == 2) {
                                    ivRightTop2h.setImageResource(R.drawable.cash_in_right_2h_v2);
                                } else {
                                    ivRightTop2h.setImageResource(R.drawable.cash_in_right_2h);
                                }
                            }
                        } else {
                            LogUtil2.debug(TAG, "新手卷展示状态 402");
                            rlRight2h.setVisibility(View.GONE);
                            rlRight7d.setVisibility(View.VISIBLE);
                            if (imageStyle != null && imageStyle >= 0) {
                                if (imageStyle == 3) {
                                    ivRightTop7d.setImageResource(R.drawable.cash_in_right_7d_v1);
                                    // Style 3 uses a background that needs the content moved 17dp
                                    // from the start; the other branch sets the margin back to 0
                                    // because the params persist from earlier calls.
                                    FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) rlRight7dContent.getLayoutParams();
                                    contentParams.setMarginStart(ivRightTop7d.getResources().getDimensionPixelSize(R.dimen.margin_17dp));
                                    rlRight7dContent.setLayoutParams(contentParams);
                                } else {
                                    ivRightTop7d.setImageResource(R.drawable.cash_in_right_7d);
                                    FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) rlRight7dContent.getLayoutParams();
                                    contentParams.setMarginStart(0);
                                    rlRight7dContent.setLayoutParams(contentParams);
                                }
                            }
                        }
                        // expireDate is read as epoch milliseconds and compared with the system
                        // clock; a value that parses to 0 or to a past time starts no timer and
                        // leaves the old countdown text.
                        if (StringUtils2.isNotEmpty(currentIcon.getExpireDate()) && NumberUtils.parseLong(currentIcon.getExpireDate(), 0L)
                                > System.currentTimeMillis()) {
                            // Counts down the remaining time in 1000 ms ticks: an expiry 2 hours
                            // ahead starts near 7,200,000 ms, which each tick divides into about
                            // 7200 seconds before splitting.
                            countDownTimer = new CountDownTimerWithCallback(NumberUtils.parseLong(currentIcon.getExpireDate(), 0L)
                                    - System.currentTimeMillis(), 1000);
                            countDownTimer.setCallback(new CountDownTimerWithCallback.TimerCallback() {
                                @Override
                                public void onTick3(long millisUntilFinished) {
                                    String[] formatTime = DateUtils.splitTime(millisUntilFinished / 1000);
                                    // The three parts from DateUtils.splitTime are joined with
                                    // colons.
                                    String time = formatTime[0] + ":" + formatTime[1] + ":" + formatTime[2];
                                    if (currentIcon != null) {
                                        // The target text is chosen from currentIcon when the tick
                                        // runs, which matches the layout built above as long as
                                        // the entry hasn't been replaced.
                                        if ("1".equals(currentIcon.getExpireType())) {
                                            tvRightDown2h.setText(time);
                                        } else {
                                            tvRightDown7d.setText(time);
                                        }
                                    }
                                }

                                @Override
                                public void onFinish3() {
                                    if (currentIcon != null) {
                                        if ("1".equals(currentIcon.getExpireType())) {
                                            tvRightDown2h.setText("00:00:00");
                                            // At zero the 2h layout also stops the animation on
                                            // the icon; the 7d layout only shows zeros.
                                            AnimHelper.stopAnimation((ViewGroup) smallView);
                                        } else {
                                            tvRightDown7d.setText("00:00:00");
                                        }
                                    }
                                    // Expiry asks for fresh data with tag 12, which may replace
                                    // this icon.
                                    showNoviceGift(topActivity, "12");
                                }
                            });
                            countDownTimer.start();
                        }
                    } else if ("6".equals(currentIcon.getType())) {
                        // 悬浮礼包
                        LogUtil2.debug(TAG, "新手卷展示状态 403");
                        // Type 6 is the floating gift package.
                        llRightDraw.setVisibility(View.GONE);
                        clRightIcon.setVisibility(View.GONE);
                        clNewComer.setVisibility(View.GONE);

                        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) tvSuspensionAmount.getLayoutParams();
                        ViewGroup.MarginLayoutParams paramsSub = (ConstraintLayout.LayoutParams) tvSuspensionDown.getLayoutParams();
                        // Text sizes are reset on every call because only style 5 changes them and
                        // the views keep earlier values.
                        tvSuspensionAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                        tvSuspensionDown.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        // A null styleType becomes Integer.MIN_VALUE so it reaches default, which
                        // keeps the background, colors and margins from earlier calls.
                        switch (currentIcon.getStyleType() == null ? Integer.MIN_VALUE : currentIcon.getStyleType()) {
                            // Styles 2 and 1 share text colors and margins and differ only in
                            // their background.
                            case 2:
                                ivGift.setImageResource(R.drawable.icon_suspension_yellow);
                                tvSuspensionAmount.setTextColor(ContextCompat.getColor(tvSuspensionAmount.getContext(), R.color.color_854646));
                                tvSuspensionDown.setTextColor(ContextCompat.getColor(tvSuspensionDown.getContext(), R.color.color_FFFFFF));
                                params.topMargin = tvSuspensionAmount.getContext().getResources().getDimensionPixelSize(R.dimen.margin_20dp);
                                params.width = tvSuspensionAmount.getContext().getResources().getDimensionPixelSize(R.dimen.margin_62dp);
                                paramsSub.topMargin = tvSuspensionDown.getContext().getResources().getDimensionPixelSize(R.dimen.margin_69dp);
                                break;
                            // Style 4 has white texts and the wider 68dp amount, as style 3 does.
                            case 4:
                                ivGift.setImageResource(R.drawable.icon_suspension_orange);
                                tvSuspensionAmount.setTextColor(ContextCompat.getColor(tvSuspensionAmount.getContext(), R.color.color_FFFFFF));
                                tvSuspensionDown.setTextColor(ContextCompat.getColor(tvSuspensionDown.getContext(), R.color.color_FFFFFF));
                                params.topMargin = tvSuspensionAmount.getContext().getResources().getDimensionPixelSize(R.dimen.margin_19dp);
                                params.width = tvSuspensionAmount.getContext().getResources().getDimensionPixelSize(R.dimen.margin_68dp);
                                paramsSub.topMargin = tvSuspensionDown.getContext().getResources().getDimensionPixelSize(R.dimen.margin_43dp);
                                break;
                            case 1:
                                ivGift.setImageResource(R.drawable.icon_suspension_pink);
                                tvSuspensionAmount.setTextColor(ContextCompat.getColor(tvSuspensionAmount.getContext(), R.color.color_854646));
                                tvSuspensionDown.setTextColor(ContextCompat.getColor(tvSuspensionDown.getContext(), R.color.color_FFFFFF));
                                params.topMargin = tvSuspensionAmount.getContext().getResources().getDimensionPixelSize(R.dimen.margin_20dp);
                                params.width = tvSuspensionAmount.getContext().getResources().getDimensionPixelSize(R.dimen.margin_62dp);
                                paramsSub.topMargin = tvSuspensionDown.getContext().getResources().getDimensionPixelSize(R.dimen.margin_69dp);
                                break;
                            case -1:
                                ivGift.setImageResource(R.drawable.icon_suspension_task);
                                tvSuspensionAmount.setTextColor(ContextCompat.getColor(tvAmount.getContext(), R.color.color_903C00));
                                tvSuspensionDown.setTextColor(ContextCompat.getColor(tvAmount.getContext(), R.color.color_F42A55));
                                params.topMargin = tvSuspensionAmount.getContext().getResources().getDimensionPixelSize(R.dimen.margin_19dp);
                                params.width = tvSuspensionAmount.getContext().getResources().getDimensionPixelSize(R.dimen.margin_62dp);
                                paramsSub.topMargin = tvSuspensionDown.getContext().getResources().getDimensionPixelSize(R.dimen.margin_45dp);
                                break;
                            // Style 5 is the only one with smaller text, 18sp and 10sp, and it
                            // puts the amount lower with a 57dp top margin.
                            case 5:
                                ivGift.setImageResource(R.drawable.icon_suspension_messi);
                                tvSuspensionAmount.setTextColor(ContextCompat.getColor(tvSuspensionAmount.getContext(), R.color.color_FFD680));
                                tvSuspensionDown.setTextColor(ContextCompat.getColor(tvSuspensionDown.getContext(), R.color.color_FFFFFF));
                                tvSuspensionAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                                tvSuspensionDown.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                                params.topMargin = tvSuspensionAmount.getContext().getResources().getDimensionPixelSize(R.dimen.margin_57dp);
                                params.width = tvSuspensionAmount.getContext().getResources().getDimensionPixelSize(R.dimen.margin_62dp);
                                paramsSub.topMargin = tvSuspensionDown.getContext().getResources().getDimensionPixelSize(R.dimen.margin_33dp);
                                break;
                            case 3:
                                ivGift.setImageResource(R.drawable.icon_suspension_blue);
                                tvSuspensionAmount.setTextColor(ContextCompat.getColor(tvSuspensionAmount.getContext(), R.color.color_FFFFFF));
                                tvSuspensionDown.setTextColor(ContextCompat.getColor(tvSuspensionDown.getContext(), R.color.color_FFFFFF));
                                params.topMargin = tvSuspensionAmount.getContext().getResources().getDimensionPixelSize(R.dimen.margin_44dp);
                                params.width = tvSuspensionAmount.getContext().getResources().getDimensionPixelSize(R.dimen.margin_68dp);
                                paramsSub.topMargin = tvSuspensionDown.getContext().getResources().getDimensionPixelSize(R.dimen.margin_72dp);
                                break;
                            // Style 0 uses the same dark color for both texts.
                            case 0:
                                ivGift.setImageResource(R.drawable.icon_suspension_common);
                                tvSuspensionAmount.setTextColor(ContextCompat.getColor(tvSuspensionAmount.getContext(), R.color.color_903C00));
                                tvSuspensionDown.setTextColor(ContextCompat.getColor(tvSuspensionDown.getContext(), R.color.color_903C00));
                                params.topMargin = tvSuspensionAmount.getContext().getResources().getDimensionPixelSize(R.dimen.margin_34dp);
                                params.width = tvSuspensionAmount.getContext().getResources().getDimensionPixelSize(R.dimen.margin_62dp);
                                paramsSub.topMargin = tvSuspensionDown.getContext().getResources().getDimensionPixelSize(R.dimen.margin_75dp);
                                break;
                            default:
                                break;
                        }
                        // Writing the params back makes the new margins and width apply.
                        tvSuspensionAmount.setLayoutParams(params);
                        tvSuspensionDown.setLayoutParams(paramsSub);

                        tvSuspensionAmount.setText(currentIcon.getAmount());

                        // The gift package shows only with a future expiry; otherwise it stays
                        // hidden even though its texts were set.
                        if (StringUtils2.isNotEmpty(currentIcon.getExpireDate()) && NumberUtils.parseLong(currentIcon.getExpireDate(), 0L)
                                > System.currentTimeMillis()) {
                            llGiftPackage.setVisibility(View.VISIBLE);
                            countDownTimer = new CountDownTimerWithCallback(NumberUtils.parseLong(currentIcon.getExpireDate(), 0L)
                                    - System.currentTimeMillis(), 1000);
                            countDownTimer.setCallback(new CountDownTimerWithCallback.TimerCallback() {
                                @Override
                                public void onTick3(long millisUntilFinished) {
                                    String[] formatTime = DateUtils.splitTime(millisUntilFinished / 1000);
                                    String time = formatTime[0] + ":" + formatTime[1] + ":" + formatTime[2];

                                    if (currentIcon != null && tvSuspensionDown != null) {
                                        tvSuspensionDown.setText(time);
                                    }
                                }

                                @Override
                                public void onFinish3() {
                                    // At expiry the package hides, BROAD listeners get a
                                    // GiftExpiredEvent, and tag 13 fetches new data.
                                    llGiftPackage.setVisibility(View.GONE);
                                    if ("BROAD".equals(checkTag)) {
                                        EventBus.getDefault().post(new GiftExpiredEvent());
                                    }
                                    showNoviceGift(topActivity, "13");
                                }
                            });
                            countDownTimer.start();
                        } else {
                            llGiftPackage.setVisibility(View.GONE);
                        }
                    } else if ("newComer".equals(currentIcon.getType())) {
                        // The newComer layout, set by showNoviceGift on bonus summary data, hides
                        // the other three layouts.
                        llRightDraw.setVisibility(View.GONE);
                        clRightIcon.setVisibility(View.GONE);
                        llGiftPackage.setVisibility(View.GONE);

                        // Unreceived rewards force the icon and bubble visible and log both show
                        // events, even if the user had closed the icon before.
                        if(currentIcon.hasUnreceivedReward()){
                            AnalyticsUtils.logEvent2(topActivity,"newbenefit_bub_show");
                            AnalyticsUtils.logEvent2(topActivity,"newbenefit_dangicon_show");
                            clNewComer.setShowBubbleStatus();
                            clNewComer.setVisibility(View.VISIBLE);
                        }else if(AppSettings.getInstance().isHideNewComerIcon()){
                            //用户点击关闭
                            clNewComer.setVisibility(View.INVISIBLE);
                        }else {
                            //新人悬浮球显示
                            if(AppSettings.getInstance().isHideNewComerBubble()){
                                // With the stored bubble-hide flag set, only the icon show event
                                // is logged.
                                clNewComer.hideBubble(false);
                            }else {
                                AnalyticsUtils.logEvent2(topActivity,"newbenefit_bub_show");
                                clNewComer.setShowBubbleStatus();
                            }
                            AnalyticsUtils.logEvent2(topActivity,"newbenefit_dangicon_show");
                            clNewComer.setVisibility(View.VISIBLE);
                        }

                        // The icon and bubble images come from the entry's float fields on every
                        // update.
                        clNewComer.setIconBubble(currentIcon.getFloatIcon(),currentIcon.getFloatBubble());
                        // Each click path logs its own event, opens the entry's link and hides the
                        // bubble 300 ms later.
                        clNewComer.setNewComerClickCallback(new NewComerActivityLayout.NewComerClickListener() {
                            @Override
                            public void onBubbleClick(View view) {
                                //气泡点击
                                AnalyticsUtils.logEvent2(view.getContext(),"newbenefit_bub_click");
                                SchemeRouter.openScheme(view.getContext(), currentIcon.getLinkUrl());
                                clNewComer.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        clNewComer.hideBubble(true);
                                    }
                                },300);
                            }

                            @Override
                            public void onPrimaryActionClick(View view) {
                                //悬浮球关闭按钮点击
                                AnalyticsUtils.logEvent2(view.getContext(),"newbenefit_dangicon_close");
                                // Closing without pending rewards stores the hide flag and makes
                                // the icon invisible, which the branch above honours on later
                                // updates; with pending rewards the close button opens the link
                                // instead.
                                if(!currentIcon.hasUnreceivedReward()){
                                    AppSettings.getInstance().setHideNewComerIcon(true);
                                    clNewComer.setVisibility(View.INVISIBLE);
                                }else {
                                    SchemeRouter.openScheme(view.getContext(), currentIcon.getLinkUrl());
                                    clNewComer.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            clNewComer.hideBubble(true);
                                        }
                                    },300);
                                }
                            }

                            @Override
                            public void onSecondaryActionClick(View view) {
                                //悬浮球跳转
                                AnalyticsUtils.logEvent2(view.getContext(),"newbenefit_dangicon_go");
                                SchemeRouter.openScheme(view.getContext(), currentIcon.getLinkUrl());
                                clNewComer.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        clNewComer.hideBubble(true);
                                    }
                                },300);
                            }
                        });

                        // An empty expireDate starts no timer and no refetch; a past one refetches
                        // at once with tag 14.
                        if(StringUtils2.isNotEmpty(currentIcon.getExpireDate())){
                            if (NumberUtils.parseLong(currentIcon.getExpireDate(), 0L)
                                    > System.currentTimeMillis()) {
                                countDownTimer = new CountDownTimerWithCallback(NumberUtils.parseLong(currentIcon.getExpireDate(), 0L)
                                        - System.currentTimeMillis(), 1000);
                                countDownTimer.setCallback(new CountDownTimerWithCallback.TimerCallback() {
                                    @Override
                                    public void onTick3(long millisUntilFinished) {
                                        String[] formatTime = DateUtils.splitTime(millisUntilFinished / 1000);
                                        // A refetch is queued only when the text equals one of the
                                        // six whole-day marks from 24:00:00 to 144:00:00; any
                                        // other tick does nothing.
                                        String time = formatTime[0]+":"+formatTime[1]+":"+formatTime[2];
                                        // 每满一天重新拉取一次
                                        if ("24:00:00".equals(time)||"48:00:00".equals(time)||"72:00:00".equals(time)||"96:00:00".equals(time)||"120:00:00".equals(time)||"144:00:00".equals(time)) {
                                            // Each refetch, here and at finish, is posted on the
                                            // icon view with a 1000 ms delay.
                                            smallView.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showNoviceGift(topActivity, "23");
                                                }
                                            }, 1000); //延时1秒
                                        }
                                    }

                                    @Override
                                    public void onFinish3() {
                                        smallView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                showNoviceGift(topActivity, "13");
                                            }
                                        }, 1000); //延时1秒
                                    }
                                });
                                countDownTimer.start();
                            }else{
                                //倒计时已结束
                                showNoviceGift(topActivity, "14");
                            }
                        }

                        // Tells the drag layout below that this update used the newcomer layout.
                        hasNewComer = true;
                    } else {
                        LogUtil2.debug(TAG, "新手卷展示状态 404");
                        // All other types, such as 1, 3 and 4, use the classic icon with an image
                        // from its URL and an amount text.
                        llRightDraw.setVisibility(View.GONE);
                        clRightIcon.setVisibility(View.VISIBLE);
                        llGiftPackage.setVisibility(View.GONE);
                        clNewComer.setVisibility(View.GONE);
                        // The 80 ms delay gives the newly visible layout a chance to be measured,
                        // since adjustTextLayout skips a container that has no width yet.
                        smallView.postDelayed(() -> adjustTextLayout(smallView, tvAmount), 80);
                        // Glide is bound to the main or option activity, not the top one, and
                        // loads the icon URL into the coupon image.
                        Glide.with(activity)
                                .load(currentIcon.getIconUrl())
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        // Returning false lets Glide handle the failure itself.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        // Once the image is ready, the amount text is set again
                                        // from the latest entry; returning false lets Glide still
                                        // place the image.
                                        if (currentIcon != null && tvAmount != null) {
                                            if (("4".equals(currentIcon.getType()) || "3".equals(currentIcon.getType()) || "1".equals(currentIcon.getType())) && !TextUtils.isEmpty(currentIcon.getAmount())) {
                                                tvAmount.setText(currentIcon.getAmount());
                                            } else {
                                                if (StringUtils2.isNotEmpty(currentIcon.getTotalAmount())) {
                                                    tvAmount.setText(currentIcon.getTotalAmount());
                                                } else {
                                                    tvAmount.setText("");
                                                }
                                            }
                                        }
                                        return false;
                                    }
                                }).into(ivCouponUse);
                        // The text is also set at once, before the image arrives; with neither
                        // amount nor total it keeps its old text here, while the ready callback
                        // clears it.
                        if (currentIcon != null && tvAmount != null) {
                            if (("4".equals(currentIcon.getType()) || "3".equals(currentIcon.getType()) || "1".equals(currentIcon.getType())) && !TextUtils.isEmpty(currentIcon.getAmount())) {
                                tvAmount.setText(currentIcon.getAmount());
                                tvAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                            } else {
                                if (StringUtils2.isNotEmpty(currentIcon.getTotalAmount())) {
                                    tvAmount.setText(currentIcon.getTotalAmount());
                                    tvAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                                }
                            }
                        }
                    }
                    LogUtil2.debug(TAG, "新手卷展示状态 405");
                    // The drag container two levels up is told whether the newcomer layout is
                    // active, then asked to lay out again.
                    if(smallView.getParent() != null && smallView.getParent().getParent() instanceof DragLayoutAutoSide){
                        DragLayoutAutoSide dragLayoutAutoSide = (DragLayoutAutoSide) (smallView.getParent().getParent());
                        dragLayoutAutoSide.setNewComerActivity(hasNewComer,clNewComer);
                        dragLayoutAutoSide.requestLayout();
                    }
                    // Newcomer icons use their own click callbacks, so only other types get this
                    // listener.
                    if (!"newComer".equals(currentIcon.getType())) {
                        smallView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ClickTracker.trackClick(view);
                                // A logged-out user goes to login and nothing else happens.
                                if (!TradeHelper.isLoggedIn(view.getContext())) {
                                    LoginActivity.launch(view.getContext());
                                    return;
                                }

                                if (currentIcon != null && StringUtils2.isNotEmpty(currentIcon.getLinkUrl())) {
                                    TradeHelper.getUserId(topActivity);
                                    // Routing depends on the link's scheme path: ableTradeDialog
                                    // opens with sourceType 1 for type 4 and 2 otherwise; type 5
                                    // or profileAboutYou goes through handleScheme; anything else
                                    // opens with defaultCreditDialog set to 1.
                                    if ("ableTradeDialog".equals(SchemeRouter.getSchemePath(topActivity, currentIcon.getLinkUrl()))) {
                                        HashMap<String, String> data = new HashMap<>();
                                        if ("4".equals(currentIcon.getType())) {
                                            data.put("sourceType", "1");
                                        } else {
                                            data.put("sourceType", "2");
                                        }
                                        SchemeRouter.openUrlWithParams(topActivity, "ableTradeDialog", data);
                                    } else if ("5".equals(currentIcon.getType()) || "profileAboutYou".equals(SchemeRouter.getSchemePath(topActivity, currentIcon.getLinkUrl()))) {
                                        if ("5".equals(currentIcon.getType())) {
                                            AnalyticsUtils.logEvent2(topActivity, "click_depsoit_icon_home");
                                        }
                                        SchemeRouter.handleScheme(topActivity, currentIcon.getLinkUrl(), "");
                                    } else {
                                        HashMap<String, String> data = new HashMap<>();
                                        data.put("defaultCreditDialog", "1");
                                        SchemeRouter.openUrlWithParams(topActivity, currentIcon.getLinkUrl(), data);
                                    }
                                    // Types 1 and 2 log no click event; types 3, 4 and 6 log their
                                    // own, with type 6 keyed by styleType.
                                    if (!"1".equals(currentIcon.getType()) && !"2".equals(currentIcon.getType())) {
                                        if ("3".equals(currentIcon.getType())) {
                                            AnalyticsUtils.logEvent2(topActivity, "icon_2credit_suspension");
                                        } else if ("4".equals(currentIcon.getType())) {
                                            AnalyticsUtils.logEvent2(topActivity, "icon_3cash_suspension");
                                        } else if ("6".equals(currentIcon.getType())) {
                                            String eventKey = null;
                                            // A null styleType becomes Integer.MIN_VALUE and falls
                                            // to default, leaving eventKey null.
                                            switch (currentIcon.getStyleType() == null ? Integer.MIN_VALUE : currentIcon.getStyleType()) {
                                                case 2:
                                                    eventKey = "click_deposit_icon_yellow";
                                                    break;
                                                case 0:
                                                    eventKey = "click_deposit_icon_blue";
                                                    break;
                                                case 4:
                                                    eventKey = "click_deposit_icon_orange";
                                                    break;
                                                case 1:
                                                    eventKey = "click_deposit_icon_pink";
                                                    break;
                                                case -1:
                                                    eventKey = "click_trade_icon";
                                                    break;
                                                case 3:
                                                    eventKey = "click_deposit_icon_blue_messi";
                                                    break;
                                                case 5:
                                                    eventKey = "click_deposit_icon_navy_blue";
                                                    break;
                                                default:
                                            }
                                            AnalyticsUtils.logEvent2(topActivity, eventKey);
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            } else {
                // An entry with nothing to draw hides the icon and saves GONE, so a later restore
                // won't show it.
                smallView.setVisibility(View.GONE);
                smallViewVisibility = smallView.getVisibility();
            }
        } else {
            // With no entry or no view, a view that exists is hidden and currentIcon is cleared.
            if (smallView != null) {
                smallView.setVisibility(View.GONE);
                smallViewVisibility = smallView.getVisibility();
            }
            LogUtil2.debug(TAG, "新手卷展示状态 7  隐藏：");
            currentIcon = null;
        }
        // Listeners get the stored entry, or null after the clearing branch; the early return for
        // a dead activity skips this post.
        EventBus.getDefault().post(new RightIconEvent(currentIcon));
    }

    /**
     * Entry point for refreshing the icon. It stops for a null activity, a ProductActivity or an
     * activity without the icon view, and the tag argument is only written to the log.
     */
    public static void showNoviceGift(Activity activity, String tag) {
        LogUtil2.debug(TAG, "新手卷展示状态  showNoviceGift  tag：" + tag);
        // 如果是产品页，不获取新手券
        if (activity == null || activity instanceof ProductActivity) {
            return;
        }

        LogUtil2.debug(TAG, "trade/select/right/icon/v3" + " >>> tag:" + tag + ";checkTag=" + checkTag);
        View smallView = activity.findViewById(R.id.smallView2);
        if (smallView == null) {
            return;
        }

        // Logged-in users are checked for newcomer benefits first; logged-out users go straight to
        // the right icon.
        if (TradeHelper.isLoggedIn(activity)) {
            HttpClient.fetchWithoutParams("/app/lite/new/bonus/summary", new ApiCallback<RechargeFloatEntry>() {
                @Override
                protected boolean shouldInMainThread() {
                    return true;
                }

                @Override
                public void onResponse(HttpResponse<RechargeFloatEntry> response) {
                    // A failed response does nothing, so the icon stays as it was.
                    if (response.isSuccess()) {
                        //返回为空时获取右侧图标，否则按新人图标处理
                        if (response.getData() != null) {
                            RechargeFloatEntry data = response.getData();
                            // riskLimit 1 falls back to the right icon; other data is marked
                            // newComer, so updateRightIcon uses the newcomer layout and isNewComer
                            // becomes true.
                            if("1".equals(data.getRiskLimit())){
                                showMainRightIcon(activity);
                            }else {
                                data.setType("newComer");
                                updateRightIcon(data);
                            }

                        } else {
                            showMainRightIcon(activity);
                        }
                    }
                }
            });

        } else {
            showMainRightIcon(activity);
        }
    }

    /**
     * Only stores the tab; the view changes on the next updateSmallViewVisibility, updateRightIcon
     * or refetch.
     */
    public static void setCheckTag(String mCheckTag) {
        LogUtil2.debug(TAG, "updateCheckTag checkTag：" + checkTag + " change to mCheckTag:" + mCheckTag);
        checkTag = mCheckTag;
    }

    /**
     * Only stores the section; it is read by the BROAD rules on the next visibility update.
     */
    public static void setSubCheckTag(String mCheckTag) {
        LogUtil2.debug(TAG, "updateCheckTag subCheckTag：" + subCheckTag + " change to mCheckTag:" + mCheckTag);
        subCheckTag = mCheckTag;
    }

    public static String getSubCheckTag() {
        return subCheckTag;
    }

    /**
     * True only while the held entry has type newComer, as set by showNoviceGift for bonus summary
     * data.
     */
    public static boolean isNewComer() {
        return currentIcon != null && "newComer".equals(currentIcon.getType());
    }


    /**
     * Runs as the second callback of the coupon notice.
     */
    private static void trackLaterCoupon(Activity activity) {
        AnalyticsUtils.logEvent2(activity, "later_coupon_push");
    }

    /**
     * Stores the customer service badge flag in the user_nav file; commit writes synchronously and
     * blocks until it is done. A null context does nothing.
     */
    public static void setCustomerServiceBadgeShow(Context context, boolean isShow) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean("isShowCustomerServiceBdg", isShow).commit();
    }

    /**
     * Same as showNoviceGift with an empty tag.
     */
    public static void refreshNoviceGift(Activity activity) {
        // 刷新
        NoviceGiftIcon.showNoviceGift(activity, "");
    }
}
