/*
 * Shows message bars built on a custom success/failed layout, either at once on a given view or
 * deferred until a new Activity is created. buildSnackbar is the shared path: it makes a
 * BountyItem through makeCustom, applies margins and paddings, stretches the content view over its
 * parent and returns the bar through a weak reference. showMessage calls it directly, while
 * showPendingMessage stores text and registers one lifecycle callback that later builds and shows
 * that text. The fields pendingText, snackbarType, displayDuration and targetActivityName are read
 * when the bar is built, so setting them after registration changes what the callback shows.
 */
package com.brilaria.xtrendlite.view.snackbar;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;
import com.brilaria.utilcode.util.AccountUtils;
import com.brilaria.utilcode.util.ActivityLifecycle;
import com.brilaria.utilcode.util.TimeUtils2;
import app.prefs.LogUtil2;

import java.lang.ref.WeakReference;

/**
 * 功能：Snackbar 帮助类
 */
public class SnackbarHelper {
    private static final String TAG = "c";

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance to another thread.
     */
    private static volatile SnackbarHelper instance = null;

    /**
     * 状态栏展示时长：长
     */
    public static int LENGTH_LONG;

    /**
     * 状态栏展示时长：永久
     */
    public static int LENGTH_INDEFINITE = -2;

    /**
     * 状态栏展示时长：短
     */
    public static int LENGTH_SHORT = -1;

    /**
     * Not initialized, so it holds 0, as LENGTH_LONG does.
     */
    public static int STYLE_DEFAULT;

    /**
     * 状态栏展示时长,默认3秒
     */
    private int displayDuration = 3000;
    /**
     * 显示文案
     */
    private String pendingText = "";
    /**
     * 显示详情文案
     */
    private String description = "";
    /**
     * 显示活动文案
     */
    private String actionText = "";
    /**
     * 目标Activity的名字
     */
    private String targetActivityName = "";
    /**
     * Snackbar类型
     */
    private int snackbarType = 0;

    /**
     * 消息条对象的弱引用
     */
    private WeakReference<BountyItem> snackbarRef;

    /**
     * 已注册的生命周期回调
     */
    private ActivityLifecycle.SimpleActivityCallback pendingCallback;

    public SnackbarHelper() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static SnackbarHelper getInstance() {
        if (instance == null) {
            synchronized (SnackbarHelper.class) {
                if (instance == null) {
                    instance = new SnackbarHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 构建Snackbar对象
     *
     * @param type     自定义View类型
     * @param view     任意视图
     * @param text     文案
     * @param duration 时长
     * @return Snackbar
     */
    private BountyItem buildSnackbar(int type, @NonNull View view, @NonNull CharSequence text, int duration) {
        // Fails fast with a RuntimeException instead of building a bar with no context to inflate
        // the layout from.
        if (view == null || view.getContext() == null) {
            throw new RuntimeException("设置的随意页面视图有问题，请重新设置");
        }
        LogUtil2.debug(TAG, "展示文案：" + text);

        ToastSuccessFailedLayout snackbarLayout = new ToastSuccessFailedLayout(view.getContext(), type);

        int paddingTopBottom = view.getResources().getDimensionPixelSize(R.dimen.margin_16dp);
        int paddingLeftRight = view.getResources().getDimensionPixelSize(R.dimen.margin_16dp);

        // Both dimensions come from the same 16dp resource, and the top margin is three times it,
        // e.g. 48px when the dimension is 16px.
        BottomBarView bottomBarView = BountyItem
                .makeCustom(null,view,text,duration,snackbarLayout)
                .setMargins(paddingLeftRight, paddingLeftRight * 3, paddingLeftRight, paddingLeftRight)
                .setPaddings(paddingTopBottom, paddingTopBottom, paddingTopBottom, paddingTopBottom);

        // 让消息视图铺满父布局并居中
        View contentView = bottomBarView.getView();
        // Requires the bar's view to already carry FrameLayout.LayoutParams; any other params type
        // makes this cast throw.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        contentView.setLayoutParams(layoutParams);

        // 创建消息条辅助对象
        SnackbarHelper snackbarHelper = new SnackbarHelper(new WeakReference<BountyItem>((BountyItem) bottomBarView));
        return snackbarHelper.getSnackbar();
    }

    /**
     * Shows a bar at once with fixed colors, margins, corner radius and a red stroke; the duration
     * -2 equals LENGTH_INDEFINITE.
     */
    private void applyStyle(View view) {
        BountyItem
                .make(view, "text", -2)
                .setIcons(null,null)
                .setTextColor(Color.WHITE)
                .setMargins(30,50,30,30)
                .setPaddings(20, 20, 20, 20)
                .setCornerRadius(10.0F)
                .setStroke(30,30,Color.parseColor("#FF0000"),1.0F)
                .setDismissible(true)
                .addCallback(new BountyItem.DefaultCallback())
                .setAction(null)
                .show();
    }

    public BountyItem getSnackbar() {
        // Returns null both when no reference was given and when its referent has been cleared.
        if (snackbarRef != null && snackbarRef.get() != null) {
            return snackbarRef.get();
        } else {
            LogUtil2.debug(TAG, "就决定是你了!!!!!!");
            return null;
        }
    }

    private SnackbarHelper(@Nullable WeakReference<BountyItem> snackbarWeakReference) {
        this.snackbarRef = snackbarWeakReference;
    }

    /***
     * 展示正在等待的消息
     */
    public void showPendingMessage(String text) {
        // Set before the early return, so a repeat call only replaces the text the existing
        // callback will show.
        pendingText = text;
        // The lifecycle callback is registered once and reused by later calls.
        if (pendingCallback != null) {
            return;
        }
        pendingCallback = new ActivityLifecycle.SimpleActivityCallback() {
            @Override
            public void onActivityCreated(@NonNull Activity activity) {
                super.onActivityCreated(activity);
                // An empty pendingText means the last message was already shown, so newly created
                // Activities show nothing.
                if (TextUtils.isEmpty(pendingText)) {
                    return;
                }
                //新建的Activity不是目标Activity时才展示
                if (!activity.getClass().getSimpleName().equals(targetActivityName)) {
                    View contentView = activity.findViewById(android.R.id.content);
                    if (contentView != null) {
                        // Waits 100 ms after creation, and pendingText is read when the Runnable
                        // runs, so the newest text set by then is the one displayed.
                        TimeUtils2.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                buildSnackbar(snackbarType, contentView, pendingText, displayDuration)
                                        .addCallback(new BottomBarView.BarCallback<BountyItem>() {
                                            @Override
                                            public void onShown(BountyItem transientBottomBar) {
                                                super.onShown(transientBottomBar);
                                                // Clearing the text on show makes each pending
                                                // message appear at most once, not on every later
                                                // Activity.
                                                pendingText = "";
                                            }
                                        })
                                        .show();
                            }
                        }, 100L);
                    }
                }
            }
        };
        AccountUtils.addActivityLifecycleCallbacks(pendingCallback);
    }

    public BountyItem showMessage(@NonNull View rootView, @NonNull CharSequence text) {
        // Always uses layout type 0 and the current displayDuration (3000 ms unless changed),
        // ignoring snackbarType.
        return buildSnackbar(0,rootView, text, displayDuration);
    }
}
