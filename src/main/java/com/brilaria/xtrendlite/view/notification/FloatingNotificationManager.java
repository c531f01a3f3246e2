/*
 * Shows in-app banner notifications stacked at the top of the foreground activity, all through one
 * lazily created shared instance. Each public show method builds a content view from an inflated
 * layout. Most of them wrap the caller's click listener so that a click is first reported through
 * PushTracker, then hand the view and listener to showView, showViewAutoHide or showFlatView.
 * Those wrap the content in a SwipeNotification and find or add a vertical LinearLayout with the
 * id swipe_notification_container inside the activity's content root. They evict the oldest banner
 * once maxCount banners are present, and remove each banner from that container when it reports
 * that it has disappeared.
 */
package com.brilaria.xtrendlite.view.notification;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.SpannableUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;

import app.push.PushTracker;

/**
 * 悬浮窗通知管理类
 */
public class FloatingNotificationManager {
    private static final String TAG = "FloatingWindowManager";
    /**
     * Created lazily by getInstance; every caller shares it, and with it the maxCount cap.
     */
    private static FloatingNotificationManager instance;

    /**
     * Sent as the third argument of every PushTracker report. It is also the fourth (source)
     * argument for every wrapped notice except the showNoticeWithState chain, which passes an
     * online state instead.
     */
    private static final String DEFAULT_SOURCE_TYPE = "1";
    /**
     * Online state that showNoticeWithDisappear, and through it showNotice, passes down to
     * showNoticeWithState.
     */
    private static final String DEFAULT_ONLINE_STATE = "1";

    /**
     * 悬浮弹窗自动消失延时（毫秒）：3分钟
     */
    public final static long AUTO_HIDE_DELAY_MS = 3L * 60L * 1000L;

    /**
     * Cap on banners in one container: each show method removes the child at index 0 when the
     * child count equals this value. With 3, a fourth banner pushes out the first and the count
     * stays at 3.
     */
    private int maxCount = 3;

    private FloatingNotificationManager() {

    }

    /**
     * The unlocked check lets later calls skip synchronization, and the second check inside the
     * lock ensures that two threads racing on the first call create only one manager.
     */
    public static FloatingNotificationManager getInstance() {
        if (instance == null) {
            synchronized (FloatingNotificationManager.class) {
                if (instance == null) {
                    instance = new FloatingNotificationManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取或创建顶部容器
     */
    public ViewGroup getOrCreateTopContainer(Activity activity) {
        // android.R.id.content is the activity's content root; without it no container can be
        // attached, so null is returned.
        ViewGroup rootView = activity.findViewById(android.R.id.content);
        if (rootView == null) return null;

        // Only direct children of the content root are searched. All three getOrCreate methods use
        // the same id, so whichever runs first on an activity fixes the container's top padding,
        // and the others return that same container afterwards.
        for (int i = 0; i < rootView.getChildCount(); i++) {
            View child = rootView.getChildAt(i);
            if (child.getId() == R.id.swipe_notification_container) {
                return (ViewGroup) child;
            }
        }

        // Vertical orientation with top gravity lines banners up from the top edge, each new one
        // below the older ones; here the top padding is margin_24dp.
        LinearLayout container = new LinearLayout(activity);
        container.setId(R.id.swipe_notification_container);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.TOP);
        container.setPadding(0, activity.getResources().getDimensionPixelOffset(R.dimen.margin_24dp), 0, 0);

        // Added as the last child with MATCH_PARENT in both directions, so it covers the whole
        // content area and is drawn above the activity's own views.
        rootView.addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return container;
    }

    /**
     * 获取或创建顶部容器
     */
    public ViewGroup getOrCreateContainer(Activity activity) {
        // Same lookup as getOrCreateTopContainer; this is the container that showView and
        // showViewAutoHide use.
        ViewGroup rootView = activity.findViewById(android.R.id.content);
        if (rootView == null) return null;

        for (int i = 0; i < rootView.getChildCount(); i++) {
            View child = rootView.getChildAt(i);
            if (child.getId() == R.id.swipe_notification_container) {
                return (ViewGroup) child;
            }
        }

        LinearLayout container = new LinearLayout(activity);
        container.setId(R.id.swipe_notification_container);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.TOP);
        // The top offset depends on the activity class: margin_12dp inside OptionTradeMainAct and
        // margin_90dp for any other activity. It applies only when the container is created here.
        if (activity instanceof OptionTradeMainAct) {
            container.setPadding(0, activity.getResources().getDimensionPixelOffset(R.dimen.margin_12dp), 0, 0);
        } else {
            container.setPadding(0, activity.getResources().getDimensionPixelOffset(R.dimen.margin_90dp), 0, 0);
        }

        rootView.addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return container;
    }

    /**
     * 获取或创建顶部容器
     */
    public ViewGroup getOrCreateFlatContainer(Activity activity) {
        // Same lookup again; showFlatView uses this variant.
        ViewGroup rootView = activity.findViewById(android.R.id.content);
        if (rootView == null) return null;

        for (int i = 0; i < rootView.getChildCount(); i++) {
            View child = rootView.getChildAt(i);
            if (child.getId() == R.id.swipe_notification_container) {
                return (ViewGroup) child;
            }
        }

        LinearLayout container = new LinearLayout(activity);
        container.setId(R.id.swipe_notification_container);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.TOP);
        // Uses margin_0dp as top padding, so banners start at the top of the content area.
        container.setPadding(0, activity.getResources().getDimensionPixelOffset(R.dimen.margin_0dp), 0, 0);

        rootView.addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return container;
    }

    /**
     * 显示一个推送消息，以SwipeNotification方式展示
     */
    public void showDefaultNotice(final String title, final String content, final String postMsg,
                                  final String pushId, final int msgType, View.OnClickListener onClickListener) {
        // pushId becomes the reported message id and msgType the push type; the default source
        // type fills both source arguments. View type 0 gives a plain title, the notification icon
        // and no stars.
        onClickListener = createClickListener(pushId, msgType, DEFAULT_SOURCE_TYPE, onClickListener);
        showView(createNoticeView(0, title, content, postMsg, 0), onClickListener, null);
    }

    /**
     * 显示一个推送消息，以SwipeNotification方式展示
     */
    public void showSimpleNotice(final String title, final String content, final String postMsg,
                                 final String pushId, final int msgType, View.OnClickListener onClickListener) {
        // Produces the same type 0 banner and wrapped listener as showDefaultNotice.
        onClickListener = createClickListener(pushId, msgType, DEFAULT_SOURCE_TYPE, onClickListener);
        showView(createNoticeView(0, title, content, postMsg, 0), onClickListener, null);
    }

    /**
     * 显示一个推送消息(悬浮弹窗)，以SwipeNotification方式展示
     */
    public void showTypedNotice(final String title, final String content, final String postMsg,
                                final String pushId, final int msgType, View.OnClickListener onClickListener) {
        onClickListener = createClickListener(pushId, msgType, DEFAULT_SOURCE_TYPE, onClickListener);
        // Type 3 view: the title when it is non-empty (otherwise bold content), the notification
        // icon and no stars.
        showView(createNoticeView(3, title, content, postMsg, 0), onClickListener, null);
    }

    /**
     * 显示一个推送消息（无标题，错误图标），以SwipeNotification方式展示
     */
    public void showType5Notice(final String title, final String content, final String postMsg,
                                final String pushId, final int msgType, View.OnClickListener onClickListener) {
        onClickListener = createClickListener(pushId, msgType, DEFAULT_SOURCE_TYPE, onClickListener);
        // null is passed in place of title, so the type 5 banner never shows a title row. It gets
        // bold content, extra top margin on the detail text and the error icon.
        showView(createNoticeView(5, null, content, postMsg, 0), onClickListener, null);
    }

    /**
     * 显示一个邀请推送消息，以SwipeNotification方式展示
     */
    public void showInviteNotice(final String content, final String postMsg,
                                 final String pushId, final int msgType, View.OnClickListener onClickListener) {
        // createInviteView's parameters are named title and content, but here content fills the
        // tv_content line and postMsg fills the detail line that gets the arrow icon.
        onClickListener = createClickListener(pushId, msgType, DEFAULT_SOURCE_TYPE, onClickListener);
        showView(createInviteView(content, postMsg), onClickListener, null);
    }

    /**
     * 显示行情的推送消息，以SwipeNotification方式展示
     */
    public void showMarketNotice(final String title, final String content, final String postMsg,
                                 final String pushId, final int msgType, View.OnClickListener onClickListener, int color, String colorContent) {
        onClickListener = createClickListener(pushId, msgType, DEFAULT_SOURCE_TYPE, onClickListener);
        // Both values are zero, giving type 0 styling with no stars. color and colorContent fill
        // the amount text, which the other notices leave untouched.
        int noticeType = 0;
        int rankNum = 0;
        View noticeView = createMarketNoticeView(noticeType, title, content, postMsg, rankNum, color, colorContent);
        showView(noticeView, onClickListener, null);
    }

    /**
     * 显示带星级的消息，以SwipeNotification方式展示
     */
    public void showRatedNotice(final String title, final String content, final int rateNum, final String postMsg,
                                final String pushId, final int msgType, View.OnClickListener onClickListener) {
        onClickListener = createClickListener(pushId, msgType, DEFAULT_SOURCE_TYPE, onClickListener);
        // Type 1 view: rateNum star images are added when it is above zero, and a non-empty title
        // gets a string-resource prefix followed by a colon.
        showView(createNoticeView(1, title, content, postMsg, rateNum), onClickListener, null);
    }

    /**
     * 显示一个任务类型的通知，以SwipeNotification方式展示
     */
    public void showMissionNotice(final String title, final String content, final String postMsg,
                                  final String pushId, final int msgType, View.OnClickListener onClickListener,
                                  SwipeNotification.SwipeListener onDisappearListener) {
        onClickListener = createClickListener(pushId, msgType, DEFAULT_SOURCE_TYPE, onClickListener);
        // autoHide is false here. When the banner disappears, removeAutoHiddenView detaches it.
        // createMissionView inflates from the application instance, so building the view does not
        // need a live activity.
        showViewAutoHide(createMissionView(title, content, postMsg), onClickListener, onDisappearListener, false);
    }

    /**
     * 显示悬浮窗
     */
    public void showNotice(final String title, final String content, final String postMsg,
                           final String pushId, final int msgType, View.OnClickListener onClickListener) {
        // Start of the type 4 chain: this method adds a null disappear listener, and
        // showNoticeWithDisappear then adds DEFAULT_ONLINE_STATE before showNoticeWithState builds
        // the banner.
        showNoticeWithDisappear(title, content, postMsg, pushId, msgType, onClickListener, null);
    }

    /**
     * 显示悬浮窗(带有点击监听和消失监听)
     */
    public void showNoticeWithDisappear(final String title, final String content, final String postMsg,
                                        final String pushId, final int msgType, View.OnClickListener onClickListener,
                                        SwipeNotification.SwipeListener onDisappearListener) {
        showNoticeWithState(title, content, postMsg, pushId, msgType, DEFAULT_ONLINE_STATE, onClickListener,
                onDisappearListener);
    }

    /**
     * 显示悬浮窗(带有点击监听)
     */
    public void showNoticeWithState(final String title, final String content, final String postMsg,
                                    final String pushId, final int msgType, String onlinestate,
                                    View.OnClickListener onClickListener,
                                    SwipeNotification.SwipeListener onDisappearListener) {
        // onlinestate becomes the fourth argument of the PushTracker report. The view is type 4,
        // and onDisappearListener reaches SwipeNotification as its touch-disappear listener.
        onClickListener = createClickListener(pushId, msgType, onlinestate, onClickListener);
        showView(createNoticeView(4, title, content, postMsg, 0), onClickListener, onDisappearListener);
    }

    /**
     * 显示悬浮弹窗
     */
    public void showChangeModelNotice(final String title, final String content, final String btnContent, View.OnClickListener clickListener) {

        // The click listener is used as given, not wrapped, so clicks on this banner are not
        // reported through PushTracker. Without a live activity createChangeModelView returns
        // null, and showView then does nothing.
        View notificationView = createChangeModelView(title, content, btnContent);

        showView(notificationView, clickListener, null);
    }

    /**
     * 显示一个View
     */
    public void showView(View customView, View.OnClickListener onClickListener, SwipeNotification.SwipeListener
            onDisappearListener) {
        // createMarketNoticeView and createChangeModelView return null when they find no live
        // activity; returning here stops an empty banner from being added.
        if (customView == null) {
            return;
        }

        // The banner is attached to whichever activity is on top now; when that activity is
        // missing or not alive, nothing is shown.
        Activity activity = BaseActivity.getTopActivity();
        if (!ActivityUtils2.isActivityAlive(activity)) {
            return;
        }

        SwipeNotification floatingView = new SwipeNotification(activity);
        // Horizontal padding is twice margin_6dp and vertical padding is margin_6dp once; for a
        // 6dp dimension that is 12dp at the sides and 6dp above and below.
        floatingView.setPadding(
                activity.getResources().getDimensionPixelOffset(R.dimen.margin_6dp) * 2,
                activity.getResources().getDimensionPixelOffset(R.dimen.margin_6dp),
                activity.getResources().getDimensionPixelOffset(R.dimen.margin_6dp) * 2,
                activity.getResources().getDimensionPixelOffset(R.dimen.margin_6dp));
        floatingView.setContentView(customView);

        floatingView.setOnClickNotificationListener(onClickListener);

        // The container is looked up after the banner is built, so a null container just discards
        // the banner.
        final ViewGroup container = getOrCreateContainer(activity);
        if (container == null) {
            return;
        }

        // addView appends at the end, so index 0 is the oldest banner. With maxCount 3 and three
        // banners showing, the first is removed and the new one becomes the third.
        if (container.getChildCount() == maxCount) {
            container.removeViewAt(0); // 超过最大数量时移除最早的弹窗
        }
        container.addView(floatingView);

        // The lambda captures this container, so the banner removes itself from the same parent it
        // was added to.
        floatingView.setOnDisappearListener(() -> {
            removeDisappearedView(container, floatingView);
        });
        // The caller's listener goes on a separate hook from the internal removal listener set
        // just above, so the two do not replace each other.
        floatingView.setOnTouchDisappearListener(onDisappearListener);
    }

    public void showViewAutoHide(View customView, View.OnClickListener onClickListener, SwipeNotification.SwipeListener
            onDisappearListener, boolean autoHide) {

        // Same flow as showView, except the banner is told whether to hide itself automatically.
        Activity activity = BaseActivity.getTopActivity();
        if (!ActivityUtils2.isActivityAlive(activity)) {
            return;
        }

        SwipeNotification floatingView = new SwipeNotification(activity);
        floatingView.setPadding(
                activity.getResources().getDimensionPixelOffset(R.dimen.margin_6dp) * 2,
                activity.getResources().getDimensionPixelOffset(R.dimen.margin_6dp),
                activity.getResources().getDimensionPixelOffset(R.dimen.margin_6dp) * 2,
                activity.getResources().getDimensionPixelOffset(R.dimen.margin_6dp));

        // The flag is set before the content view is attached and before the banner joins the
        // container.
        floatingView.setAutoHide(autoHide);
        floatingView.setContentView(customView);

        floatingView.setOnClickNotificationListener(onClickListener);

        final ViewGroup container = getOrCreateContainer(activity);
        if (container == null) {
            return;
        }

        // Same oldest-first eviction as in showView.
        if (container.getChildCount() == maxCount) {
            container.removeViewAt(0);
        }
        container.addView(floatingView);

        floatingView.setOnDisappearListener(() -> {
            removeAutoHiddenView(container, floatingView);
        });
        floatingView.setOnTouchDisappearListener(onDisappearListener);
    }

    public void showFlatView(View customView, View.OnClickListener onClickListener, SwipeNotification.SwipeListener
            onDisappearListener, boolean autoHide) {

        Activity activity = BaseActivity.getTopActivity();
        if (!ActivityUtils2.isActivityAlive(activity)) {
            return;
        }

        SwipeNotification floatingView = new SwipeNotification(activity);
        // Top padding is zero and bottom padding is margin_6dp, so stacked flat banners are
        // separated only by the gap below each one.
        int paddingTop = 0;
        int paddingButtom = activity.getResources().getDimensionPixelOffset(R.dimen.margin_6dp);
        floatingView.setPadding(
                activity.getResources().getDimensionPixelOffset(R.dimen.margin_6dp) * 2,
                paddingTop,
                activity.getResources().getDimensionPixelOffset(R.dimen.margin_6dp) * 2,
                paddingButtom);

        floatingView.setAutoHide(autoHide);
        floatingView.setContentView(customView);

        floatingView.setOnClickNotificationListener(onClickListener);

        // If another show method already created the shared container on this activity, that
        // container and its padding are returned here instead of a flat one.
        final ViewGroup container = getOrCreateFlatContainer(activity);
        if (container == null) {
            return;
        }

        if (container.getChildCount() == maxCount) {
            container.removeViewAt(0);
        }
        container.addView(floatingView);

        floatingView.setOnDisappearListener(() -> {
            removeFlatDisappearedView(container, floatingView);
        });
        floatingView.setOnTouchDisappearListener(onDisappearListener);
    }


    /**
     * 创建消息视图
     */
    private View createNoticeView(int type, String title, String content, String postMsg, int rateNum) {
        // 行情消息样式
        return createMarketNoticeView(type, title, content, postMsg, rateNum, 0, "");
    }

    /**
     * Inflates the market notice layout against the top valid activity and styles it by type, or
     * returns null when there is no live activity. Types 0, 3 and 4 are styled alike, and type 2
     * differs from them only by a string-resource prefix on the title. A type outside 0 to 5 gets
     * only the shared steps at the end.
     */
    private View createMarketNoticeView(int type, String title, String content, String postMsg,
                                        int rateNum, int color, String colorContent) {

        Activity activity = BaseActivity.getTopValidActivity();
        if (!ActivityUtils2.isActivityAlive(activity)) {
            return null;
        }

        // Inflated with a null parent; a show method attaches it later through setContentView.
        View notificationView = LayoutInflater.from(activity).inflate(R.layout.layout_market_notice_notification, null);
        TextView tvTitle = notificationView.findViewById(com.netease.nim.uikit.R.id.tv_title);
        // The field names do not match the text they receive: tvPostmsg (tv_content) shows content
        // and tvContent (tv_detail) shows postMsg.
        TextView tvPostmsg = notificationView.findViewById(com.netease.nim.uikit.R.id.tv_content);
        TextView tvContent = notificationView.findViewById(R.id.tv_detail);
        LinearLayout layoutRate = notificationView.findViewById(R.id.layout_recommend_star);
        TextView tvColorContent = notificationView.findViewById(R.id.tv_content_amount);
        ImageView ivIcon = notificationView.findViewById(R.id.iv_icon);
        // In each styled type, an empty title hides the title row and the content line turns bold
        // to act as the heading.
        if (type == 0) {
            if (StringUtils2.isNotEmpty(title)) {
                tvTitle.setText(title);
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
                tvPostmsg.setTypeface(null, Typeface.BOLD);
            }
            layoutRate.setVisibility(View.INVISIBLE);
            ivIcon.setImageResource(R.drawable.ic_noticebar_notification);
        } else if (type == 1) {
            if (StringUtils2.isNotEmpty(title)) {
                tvTitle.setText(MyApplication.getInstance().getBaseContext().getString(R.string.s28_68) + ":" + title);
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
                tvPostmsg.setTypeface(null, Typeface.BOLD);
            }
            // A rateNum of zero or less hides the star row with INVISIBLE, which keeps its space
            // in the layout; a positive value shows the row and adds that many stars.
            if (rateNum <= 0) {
                layoutRate.setVisibility(View.INVISIBLE);
            } else {
                layoutRate.setVisibility(View.VISIBLE);

                // Each star is a new ImageView with margin_16dp square layout params and a
                // margin_8dp right margin, so rateNum 3 adds three stars. Every call inflates a
                // fresh layout, so stars never build up across banners.
                for (int i = 0; i < rateNum; i++) {
                    ImageView imageView = new ImageView(MyApplication.getInstance().getAttachedContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            Math.round(MyApplication.getInstance().getBaseContext().getResources().getDimensionPixelOffset(R.dimen.margin_16dp)),
                            Math.round(Math.round(MyApplication.getInstance().getBaseContext().getResources().getDimensionPixelOffset(R.dimen.margin_16dp)))
                    );
                    layoutParams.setMargins(0, 0, Math.round(MyApplication.getInstance().getBaseContext().getResources().getDimensionPixelOffset(R.dimen.margin_8dp)), 0);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setAdjustViewBounds(true);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(R.drawable.home_page_ic_star_on);
                    imageView.setMinimumWidth(10);
                    imageView.setMaxHeight(10);
                    layoutRate.addView(imageView);
                }
            }
            ivIcon.setImageResource(R.drawable.ic_noticebar_notification);
        } else if (type == 2) {
            if (StringUtils2.isNotEmpty(title)) {
                tvTitle.setText(MyApplication.getInstance().getBaseContext().getString(R.string.s6_503) + ":" + title);
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
                tvPostmsg.setTypeface(null, Typeface.BOLD);
            }
            layoutRate.setVisibility(View.INVISIBLE);
            ivIcon.setImageResource(R.drawable.ic_noticebar_notification);
        } else if (type == 3) {
            if (StringUtils2.isNotEmpty(title)) {
                tvTitle.setText(title);
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
                tvPostmsg.setTypeface(null, Typeface.BOLD);
            }
            layoutRate.setVisibility(View.INVISIBLE);
            ivIcon.setImageResource(R.drawable.ic_noticebar_notification);
        } else if (type == 4) {
            if (StringUtils2.isNotEmpty(title)) {
                tvTitle.setText(title);
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
                tvPostmsg.setTypeface(null, Typeface.BOLD);
            }
            layoutRate.setVisibility(View.INVISIBLE);
            ivIcon.setImageResource(R.drawable.ic_noticebar_notification);
        } else if (type == 5) {
            if (StringUtils2.isNotEmpty(title)) {
                tvTitle.setText(title);
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            // Type 5 makes the content bold whether or not a title is shown.
            tvPostmsg.setTypeface(null, Typeface.BOLD);

            // The cast requires tv_detail to sit inside a RelativeLayout in this layout. The
            // margin_8dp top margin pushes the detail text down below the bold content.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvContent.getLayoutParams();
            Resources res = tvContent.getResources();
            lp.topMargin = res.getDimensionPixelOffset(R.dimen.margin_8dp);
            tvContent.setLayoutParams(lp);

            ivIcon.setImageResource(R.drawable.ic_noticebar_error);
        }

        // The amount text is touched only when colorContent is non-empty. createNoticeView passes
        // an empty string, so only showMarketNotice can make it visible, drawn in the given color.
        if (StringUtils2.isNotEmpty(colorContent)) {
            tvColorContent.setVisibility(View.VISIBLE);
            tvColorContent.setTextColor(color);
            tvColorContent.setText(colorContent);
        }

        // Set for every type without an emptiness check, so the content line is never hidden here.
        tvPostmsg.setText(content);

        // The detail line is shown only when postMsg is non-empty; otherwise GONE removes it from
        // the layout entirely.
        if (StringUtils2.isNotEmpty(postMsg)) {
            tvContent.setText(postMsg);
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        return notificationView;
    }

    /**
     * 创建邀请通知视图
     */
    private View createInviteView(String title, String content) {
        // Inflated from the application instance rather than an activity, with no parent.
        View notificationView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.layout_push_invite_notification, null);
        TextView tvContent = notificationView.findViewById(com.netease.nim.uikit.R.id.tv_content);
        TextView tvDetail = notificationView.findViewById(R.id.tv_detail);

        tvContent.setText(title);
        tvDetail.setText(content);

        // Use SpannableUtils to add icon if content is not empty
        if (StringUtils2.isNotEmpty(content)) {
            // When content is non-empty, the plain setText above is replaced by a spannable made
            // of the text, appendSpace(10) and the right-arrow drawable.
            SpannableUtils.with(tvDetail)
                    .append(content)
                    .appendSpace(10)
                    .appendImage(ContextCompat.getDrawable(tvDetail.getContext(), R.drawable.icon_arrow_right_28_ffffff), 2)
                    .create();
            tvDetail.setVisibility(View.VISIBLE);
        } else {
            tvDetail.setVisibility(View.GONE);
        }
        return notificationView;
    }

    /**
     * 创建任务类型的通知视图
     */
    private View createMissionView(String title, String content, String postMsg) {
        // Inflated from the application instance; title and postMsg are set without emptiness
        // checks, so an empty one leaves a blank line that still takes up space.
        View notificationView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.layout_push_mission_notification, null);
        TextView tvTitle = notificationView.findViewById(com.netease.nim.uikit.R.id.tv_title);
        TextView tvContent = notificationView.findViewById(R.id.tv_detail);

        tvTitle.setText(title);
        tvContent.setText(postMsg);
        return notificationView;
    }

    /**
     * 改数据模式消息
     */
    private View createChangeModelView(String title, String content, String btnContent) {
        // Unlike createInviteView and createMissionView, this view needs a live activity; without
        // one it returns null, and showView ignores a null view.
        Activity activity = BaseActivity.getTopValidActivity();
        if (!ActivityUtils2.isActivityAlive(activity)) {
            return null;
        }

        View notificationView = LayoutInflater.from(activity).inflate(R.layout.layout_push_change_model_notification, null);
        TextView tvTitle = notificationView.findViewById(com.netease.nim.uikit.R.id.tv_title);
        TextView tvContent = notificationView.findViewById(com.netease.nim.uikit.R.id.tv_content);
        TextView tvDetail = notificationView.findViewById(R.id.tv_detail);

        // Each of the three lines is shown only when its text is non-empty and is otherwise GONE,
        // so a banner can show any subset of title, content and button text.
        if (StringUtils2.isNotEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (StringUtils2.isNotEmpty(content)) {
            tvContent.setText(content);
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }

        if (StringUtils2.isNotEmpty(btnContent)) {
            tvDetail.setText(btnContent);
            tvDetail.setVisibility(View.VISIBLE);
        } else {
            tvDetail.setVisibility(View.GONE);
        }
        return notificationView;
    }

    /**
     * 包装点击监听，点击时上报推送后再回调
     */
    private View.OnClickListener createClickListener(String msgId, int pushType, String sourceType, View.OnClickListener clickListener) {
        final String finalMsgId = msgId;
        final int finalPushType = pushType;
        final String finalSourOntype = sourceType;
        final View.OnClickListener clickListenerFinal = clickListener;
        // The returned lambda replaces the caller's listener, so every click first goes through
        // reportAndClick with the values captured here.
        View.OnClickListener listenerFinal = v -> reportAndClick(clickListenerFinal, finalMsgId, finalPushType, finalSourOntype, v);
        return listenerFinal;
    }

    /**
     * Changes the cap that the show methods compare against; since it is private, only code in
     * this class can change the default of 3.
     */
    private void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * 上传报表动作
     */
    private static void reportAndClick(View.OnClickListener clickListenerFinal, String finalMsgId, int finalPushType, String finalSourType, View v) {
        // With no caller listener the click is neither reported nor forwarded, so the wrapped
        // listener does nothing.
        if (clickListenerFinal != null) {
            // Runs before the caller's callback, so the report is made even if the callback then
            // throws. The arguments are the message id, the push type as a decimal string,
            // DEFAULT_SOURCE_TYPE, and the source type or online state captured in
            // createClickListener.
            PushTracker.INSTANCE.trackPush(finalMsgId, String.valueOf(finalPushType), DEFAULT_SOURCE_TYPE, finalSourType);
            clickListenerFinal.onClick(v);
        }
    }

    /**
     * 从父容器中移除已消失的通知视图
     */
    private static void removeDisappearedView(ViewGroup container, SwipeNotification swipeNotification) {
        // Called from the disappear lambda set in showView. If the banner is no longer a child,
        // for example after eviction at maxCount, removeView leaves the container unchanged.
        container.removeView(swipeNotification);
    }

    /**
     * 移除被自动隐藏的浮窗
     */
    private static void removeAutoHiddenView(ViewGroup container, SwipeNotification swipeNotification) {
        // Used by showViewAutoHide; it makes the same single removeView call as
        // removeDisappearedView.
        container.removeView(swipeNotification);
    }

    private static void removeFlatDisappearedView(ViewGroup container, SwipeNotification swipeNotification) {
        // Used by showFlatView to detach a banner from the container it was added to.
        container.removeView(swipeNotification);
    }


}
