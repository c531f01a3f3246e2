/*
 * Base activity that screens extend to get a shared stack of open activities, a single loading
 * dialog, and common handling of the title bar and status bar. onCreate pushes each activity onto
 * the static activityStack; finish, onPause while finishing, and onDestroy take it off again. The
 * static helpers walk that list from its last element (the top) downward, and several of them stop
 * at the quick-mode launch activity named by QuickModeRouter. Content set through the
 * setContentView overrides or the setContentViewWithStatusBar variants then gets night mode,
 * status bar color and title bar padding applied. Work deferred until the screen resumes or
 * attaches waits in pendingRunnables and attachListeners, and a flagged ownership-verification
 * dialog is shown on the next onResume.
 */
package com.brilaria.xtrendlite.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import app.prefs.LogUtil2;
import app.theme.NightModeHelper;

import com.common.lib.language.LanguageUtils2;
import com.common.lib.language.SerializableLanguageBase;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.utilcode.util.TimeUtils2;
import com.brilaria.xtrendlite.app.HoldPushEvent;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.config.QuickModeRouter;
import com.brilaria.xtrendlite.config.UserConfig;
import com.brilaria.xtrendlite.moudle.home.MainActivity;
import com.brilaria.xtrendlite.moudle.home.NightModeAct;
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct;
import com.brilaria.xtrendlite.moudle.trade.idauth.VerifyOwnershipDialog;
import com.brilaria.xtrendlite.moudle.trade.vm.AuthPayVM;
import com.brilaria.xtrendlite.net.netmonitor.NetmonitorKt;
import com.brilaria.xtrendlite.net.netmonitor.NetworkChangeEvent;
import com.brilaria.xtrendlite.net.netmonitor.NetworkConnectChangedReceiver;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NetworkTypeUtil;
import com.brilaria.xtrendlite.tools.StatusBarUtils;
import com.brilaria.xtrendlite.tools.ViewInflateHelper;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.view.ContentRootView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Stack bookkeeping depends on subclasses calling super in onCreate, onPause, onDestroy and
 * finish, since each of those adds or removes this activity.
 */
@SuppressLint("NewApi")
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Built from the BaseActivity class literal, so every subclass logs with the same tag rather
     * than its own name; it is also passed to NightModeHelper.applyConfiguration.
     */
    private String TAG = BaseActivity.class.getSimpleName();

    /**
     * True between onResume and onPause; runWhenAttached uses it to decide whether to run a task
     * now or queue it.
     */
    private boolean resumed;

    /**
     * Set once in onAttachedToWindow and not reset here; after that, addAttachListener calls new
     * listeners straight away instead of queuing them.
     */
    private boolean attached;

    public NetworkConnectChangedReceiver networkReceiver;

    @TargetApi(android.os.Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatusFlag(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR-ing adds the bit and leaves every other window flag as it was.
            winParams.flags |= bits;
        } else {
            // AND-ing with the complement clears just this bit, for example turning flags that
            // hold this bit plus another into flags that hold only the other.
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Appends to the top of the shared stack without checking for duplicates.
     */
    public static void addActivity(Activity act) {
        activityStack.add(act);
    }

    /**
     * Walking from the top down keeps the indices still to be visited valid even though
     * BaseActivity.finish removes each entry as it goes; the final clear drops anything left, such
     * as activities added through addActivity that do not override finish.
     */
    public static void finishAllActivities() {
        for (int i = activityStack.size(); i > 0; i--) {
            Activity activity = activityStack.get(i - 1);
            activity.finish();
        }

        activityStack.clear();
    }

    /**
     * Scans from the top and finishes only the topmost activity whose fully qualified class name
     * matches, then stops. Reaching the launch activity stops the scan first, so it is never
     * finished here. Example: stack [Launch, A, B, A] with A's name finishes only the top A.
     */
    public static void finishActivityByClassName(String name) {
        Class launchActClz = QuickModeRouter.getQuickModeActivity();
        for (int i = activityStack.size(); i > 0; i--) {
            Activity activity = activityStack.get(i - 1);
            if (activity.getClass().equals(launchActClz)) {
                break;
            }
            if (activity.getClass().getName().equals(name)) {
                activity.finish();
                break;
            }
        }
    }

    /**
     * Like finishActivityByClassName but finishes every match above the launch activity, not just
     * the first. Example: stack [Launch, A, B, A] with A and B finishes A, B and A, top down, and
     * keeps Launch.
     */
    public static void finishActivitiesByClassNames(String... clzName) {
        Class launchActClz = QuickModeRouter.getQuickModeActivity();
        for (int i = activityStack.size(); i > 0; i--) {
            Activity activity = activityStack.get(i - 1);
            if (activity.getClass().equals(launchActClz)) {
                break;
            }
            for (int j = 0; j < clzName.length; j++) {
                if (activity.getClass().getName().equals(clzName[j])) {
                    activity.finish();
                }
            }

        }
    }

    /**
     * Keeps activities of topAct's class, including other instances of that class, and finishes
     * all the rest. The list is then cleared, so the kept activities are no longer tracked by the
     * static helpers.
     */
    public static void finishOtherActivities(Activity topAct) {

        for (int i = activityStack.size(); i > 0; i--) {
            Activity activity = activityStack.get(i - 1);
            if (!activity.getClass().equals(topAct.getClass())) {
                activity.finish();
            }
        }

        activityStack.clear();
    }

    /**
     * Reacts to a network-change event only when the device reports no connection, by showing the
     * no-network dialog; a connected result does nothing.
     */
    public void onEventMainThread(NetworkChangeEvent event) {
        LogUtil2.logError(TAG, "NetworkChangeEvent");
        boolean connectNetwork = NetworkTypeUtil.isNetworkConnected(this) && NetworkTypeUtil.isNetworkConnected(this);
        if (!connectNetwork) {
            DialogUtils.showNoNetworkDialog(this);
        }
    }

    /**
     * Finishes everything above the topmost activity with the given class name and keeps that
     * activity. If the name is absent, finishing stops at the launch activity, or runs through the
     * whole list when that is absent too. Example: [Launch, A, B, C] with A finishes C and B.
     */
    public static void finishActivitiesAbove(String name) {
        Class launchActClz = QuickModeRouter.getQuickModeActivity();
        for (int i = activityStack.size(); i > 0; i--) {
            Activity activity = activityStack.get(i - 1);
            if (activity.getClass().equals(launchActClz)) {
                break;
            }
            if (activity.getClass().getName().equals(name)) {
                break;
            }
            activity.finish();
        }
    }

    /**
     * The bound i > 1 means the bottom entry is never finished, even when it is not the launch
     * activity. Example: [X, B, C] with no launch activity finishes C and B and keeps X.
     */
    public static void finishActivitiesAboveLaunch() {
        Class launchActClz = QuickModeRouter.getQuickModeActivity();
        for (int i = activityStack.size(); i > 1; i--) {
            Activity activity = activityStack.get(i - 1);
            if (activity.getClass().equals(launchActClz)) {
                break;
            }
            activity.finish();
        }
    }

    /**
     * Returns the entry just below the top. With a single entry the index is -1, LinkedList.get
     * throws, and the catch falls back to getLaunchActivity, which returns that same activity if
     * it is the launch class, or null.
     */
    public static Activity getPreviousActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        Activity preActivity = null;
        try {
            int aboveIndex = activityStack.size() - 2;
            preActivity = activityStack.get(aboveIndex);
        } catch (Exception e) {
            e.printStackTrace();
            preActivity = getLaunchActivity();
        }
        return preActivity;
    }

    /**
     * Uses instanceof, so subclasses of MainActivity also count.
     */
    public static boolean isMainActivityInStack() {
        if (ListUtils.isNotEmpty(activityStack)) {
            for (int i = activityStack.size(); i > 0; i--) {
                Activity activity = activityStack.get(i - 1);
                if (activity instanceof MainActivity) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the topmost MainActivity, or an instance of a subclass, or null when none is
     * tracked.
     */
    public static MainActivity getMainActivity() {
        QuickModeRouter.getQuickModeActivity();
        for (int i = activityStack.size(); i > 0; i--) {
            Activity activity = activityStack.get(i - 1);
            if (activity instanceof MainActivity) {
                return (MainActivity) activity;
            }
        }
        return null;
    }

    /**
     * Matches the exact launch class rather than using instanceof, and returns the topmost such
     * entry, or null.
     */
    public static Activity getLaunchActivity() {
        Class launchActClz = QuickModeRouter.getQuickModeActivity();
        for (int i = activityStack.size(); i > 0; i--) {
            Activity activity = activityStack.get(i - 1);
            if (activity.getClass().equals(launchActClz)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Starts one below the top and walks down to the first entry that ActivityUtils2 reports
     * valid. With one entry the start index is -1, the loop never runs, and the result is null.
     */
    public static Activity getPreviousValidActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        Activity preActivity = null;
        int aboveIndex = activityStack.size() - 2;
        for (int i = aboveIndex; i >= 0; --i) {
            Activity activity = activityStack.get(i);
            boolean valid = ActivityUtils2.isActivityValid(activity);
            if (valid) {
                preActivity = activity;
                break;
            }
        }
        return preActivity;
    }

    /**
     * Returns whichever of the two kinds sits highest in the stack, or null when neither is
     * present.
     */
    public static BaseActivity getMainOrOptionTradeActivity() {
        for (int i = activityStack.size(); i > 0; i--) {
            Activity activity = activityStack.get(i - 1);
            if (activity instanceof MainActivity || activity instanceof OptionTradeMainAct) {
                return (BaseActivity) activity;
            }
        }
        return null;
    }

    /**
     * The top entry can already be finishing if it has not yet been removed; getTopValidActivity
     * skips such entries.
     */
    public static Activity getTopActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.getLast();
    }

    public static Activity getCurrentActivity() {
        return getTopActivity();
    }

    /**
     * Walks down from the top and returns the first entry ActivityUtils2 reports valid, or null
     * when none are valid.
     */
    public static Activity getTopValidActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        Activity topActivity = null;
        for (int i = activityStack.size() - 1; i >= 0; --i) {
            Activity activity = activityStack.get(i);
            boolean valid = ActivityUtils2.isActivityValid(activity);
            if (valid) {
                topActivity = activity;
                break;
            }
        }
        return topActivity;
    }

    /**
     * The AuthPayVM is scoped to this activity, so repeated calls reuse the same instance;
     * onResume calls this right after showing the ownership dialog.
     */
    private void initViewModel() {
        ViewModelProviders.of(this).get(AuthPayVM.class).refresh();

    }

    /**
     * Runs last in onCreate; it has no body.
     */
    private void onCreateHook() {
    }

    /**
     * Holds the ownership dialog created in onResume.
     */
    private VerifyOwnershipDialog authDialog;
    /**
     * Shared by all activities: whichever BaseActivity resumes next while this is true shows the
     * dialog and resets it to false, so only one screen shows it.
     */
    public static boolean pendingAuthDialog;
    /**
     * Set true after the dialog has been shown; nothing in this class resets it.
     */
    public static boolean authDialogShown;


    /**
     * Callbacks queued by addAttachListener; each is invoked once, when the window attaches or
     * immediately if it already has.
     */
    public interface OnAttachListener {
        void onAttachedToWindow();
    }

    /**
     * Hides every decor child after index 0, the ContentRootView inserted by
     * setContentViewWithStatusBarRes. Because it runs on every layout change, any view later added
     * to the decor view is set to GONE.
     */
    private static void hideExtraChildren(final ViewGroup decorView, View v,
                                          int l, int t, int r, int b,
                                          int ol, int ot, int or, int ob) {
        for (int i = 1; i < decorView.getChildCount(); i++) {
            decorView.getChildAt(i).setVisibility(View.GONE);
        }
    }

    /**
     * Same behavior as hideExtraChildren, used by the View-based setContentViewWithStatusBar.
     */
    private static void hideExtraChildrenOnLayout(final ViewGroup decorView, View v,
                                                  int l, int t, int r, int b,
                                                  int ol, int ot, int or, int ob) {
        for (int i = 1; i < decorView.getChildCount(); i++) {
            decorView.getChildAt(i).setVisibility(View.GONE);
        }
    }

    /**
     * Records the status bar height, then, when status bar fitting is enabled, pushes backLayout's
     * content down by that height and makes the layout taller by the same amount so the title row
     * keeps the margin_48dp height. Example: a 75px status bar with margin_48dp resolving to 144px
     * gives backLayout 75px top padding and a 219px height.
     */
    private void applyStatusBarPadding() {
        // 标题栏处理
        try {
            int statusBarHeight = ListUtils.getStatusBarHeight(this);
            setStatusBarHeight(statusBarHeight);

            // Screens without a backLayout only get their height recorded; any exception in this
            // block is printed and the remaining steps are skipped.
            View backLayout = findViewById(R.id.backLayout);
            if (backLayout != null) {
                boolean shouldFill = ListUtils.isStatusBarFitEnabled(this);
                if (shouldFill) {
                    backLayout.setPadding(backLayout.getPaddingLeft(),
                            statusBarHeight, backLayout.getPaddingRight(),
                            backLayout.getPaddingBottom());
                    ViewGroup.LayoutParams lp = backLayout.getLayoutParams();
                    lp.height = statusBarHeight
                            + getResources().getDimensionPixelOffset(R.dimen.margin_48dp);
                    backLayout.setLayoutParams(lp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets the content, then rebuilds the decor hierarchy: the android.R.id.content frame is moved
     * into a new ContentRootView that takes the old first child's layout params. Afterwards the
     * status bar is styled by night mode and changeColor, and title bar padding is applied.
     */
    public void setContentViewWithStatusBar(View view, boolean changeColor) {
        super.setContentView(view);

        // Must come after super.setContentView, because the go-back view only exists once the
        // layout is in place.
        initGobackListener();
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        View rootView = decorView.getChildAt(0);

        if (rootView instanceof ViewGroup) {
            // The content frame is detached from its parent before it is re-added, because a view
            // that still has a parent cannot be added to another one.
            ViewGroup myContentView = (ViewGroup) findViewById(android.R.id.content);
            ((ViewGroup) myContentView.getParent()).removeAllViews();

            ViewGroup systemContentView = (ViewGroup) rootView;
            // The old root's params are captured before the removals so the new root fills the
            // same space in the decor view.
            ViewGroup.LayoutParams lp = systemContentView.getLayoutParams();
            decorView.removeAllViews();
            systemContentView.removeAllViews();
            systemContentView = new ContentRootView(this);
            // fitsSystemWindows makes the new root take system window insets as padding, and
            // clipToPadding false still lets children draw into that padded area.
            systemContentView.setFitsSystemWindows(true);
            systemContentView.setClipToPadding(false);
            systemContentView.addView(myContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            decorView.addView(systemContentView, lp);

            // Keeps anything later added next to the new root hidden, re-checked on each layout
            // pass.
            systemContentView
                    .addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                            hideExtraChildrenOnLayout(decorView, v, l, t, r, b, ol, ot, or, ob);
                        }
                    });
        } else {
            // Used when the decor's first child is not a ViewGroup; the overridden setContentView
            // sets the view again and applies the default status bar color.
            setContentView(view);
        }

        // Night mode configuration is re-applied to the base resources before it is queried, so
        // the check reflects the current setting.
        NightModeHelper.applyConfiguration(TAG, getBaseContext().getResources());
        boolean flag = NightModeHelper.isNightModeActive(getBaseContext());
        // Four cases: night with changeColor uses dark status bar mode; night without it, or day
        // with it, uses updateStatusBar; day without changeColor leaves the status bar untouched.
        if (flag) {
            if (changeColor) {
                StatusBarUtils.setDarkMode(this);
            } else {
                updateStatusBar();
            }
        } else {
            if (changeColor) {
                updateStatusBar();
            }
        }

        applyStatusBarPadding();
    }

    /**
     * Does nothing when the layout has no gobackView; a cast or other failure is caught and
     * printed.
     */
    public void setGobackIcon(Drawable icon) {
        try {
            ImageView goBackBtn = (ImageView) findViewById(R.id.gobackView);
            if (goBackBtn != null) {
                goBackBtn.setImageDrawable(icon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNetworkReceiver(NetworkConnectChangedReceiver receiver) {
        networkReceiver = receiver;
    }

    /**
     * Makes the right icon visible; a null listener keeps any click listener set earlier rather
     * than clearing it.
     */
    public void setRightIconRes(int res, View.OnClickListener listener) {
        ImageView rightIcon = (ImageView) findViewById(R.id.iv_action_bar_right);
        if (rightIcon != null) {
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setImageResource(res);
            if (listener != null) {
                rightIcon.setOnClickListener(listener);
            }
        }
    }

    /**
     * Drawable counterpart of setRightIconRes, with the same handling of a null listener.
     */
    public void setRightIconDrawable(Drawable dw, View.OnClickListener listener) {
        ImageView rightIcon = (ImageView) findViewById(R.id.iv_action_bar_right);
        if (rightIcon != null) {
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setImageDrawable(dw);
            if (listener != null) {
                rightIcon.setOnClickListener(listener);
            }
        }
    }

    /**
     * Hiding uses GONE, so the icon also gives up its space in the title bar.
     */
    public void setRightIconVisible(boolean visible) {
        ImageView rightIcon = (ImageView) findViewById(R.id.iv_action_bar_right);
        if (rightIcon != null) {

            rightIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows or hides the line under the title bar, where the layout has one. */
    public void showActionBarLine(boolean show) {
        View line = findViewById(R.id.view_title_line);
        if (line != null) {
            line.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Inflates against backLayout so the new view gets that parent's layout params, but with
     * attachToRoot false so inflate returns the new view rather than the parent; it is then
     * appended as backLayout's last child.
     */
    public void addBackLayoutView(int layoutId, View.OnClickListener onClickListener) {
        ViewGroup parent = findViewById(R.id.backLayout);
        if (parent != null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            parent.addView(view);

            if (onClickListener != null) {
                view.setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * Runs the listener at once, on the caller's thread, when the window is already attached;
     * otherwise it waits in attachListeners until onAttachedToWindow.
     */
    public void addAttachListener(OnAttachListener listener) {
        if (attached) {
            listener.onAttachedToWindow();
        } else {
            attachListeners.add(listener);
        }
    }

    /**
     * Shows the right text with the given color; a null listener keeps any earlier click listener.
     */
    public void setRightTextWithColor(String text, int color, View.OnClickListener listener) {
        TextView titileRight = (TextView) findViewById(R.id.tv_action_bar_right);
        if (titileRight != null) {
            titileRight.setVisibility(View.VISIBLE);
            if (listener != null) {
                titileRight.setOnClickListener(listener);
            }
            titileRight.setText(text);
            titileRight.setTextColor(color);
        }
    }

    /**
     * 显示右侧文本信息
     */
    public void setRightText(String msg, View.OnClickListener listener) {
        // A null listener keeps whatever click listener the view already had.
        TextView titileRight = (TextView) findViewById(R.id.tv_action_bar_right);
        if (titileRight != null) {
            titileRight.setVisibility(View.VISIBLE);
            titileRight.setText(msg);
            if (listener != null) {
                titileRight.setOnClickListener(listener);
            }
        }
    }


    /**
     * 返回监听
     */
    protected void initGobackListener() {
        // The click is reported to ClickTracker before onBackAction runs, so overriding
        // onBackAction changes this button and the hardware back key together.
        View goBackBtn = findViewById(R.id.gobackView);
        if (goBackBtn != null) {
            goBackBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    onBackAction();
                }
            });
        }
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE; the layout must contain gobackView, because the
     * lookup result is used directly.
     */
    public void setGobackVisibility(int visibility) {
        View view = findViewById(R.id.gobackView);
        view.setVisibility(visibility);
    }

    /**
     * Default back handling; subclasses override it to change both the title-bar back button and
     * the back key.
     */
    protected void onBackAction() {
        exitToHome();
    }

    /**
     * The stored value is also what getStatusBarHeight returns once it is positive.
     */
    protected void setStatusBarHeight(int height) {
        statusBarHeight = height;
        LogUtil2.debug(TAG, "状态栏高度：" + height);
    }

    /**
     * Three gates apply in order: the isTranslucentEnabled hook, the fitsSystemWindows boolean
     * resource, and only then the translucent flag and tint. Both Exception and Error are caught
     * and printed, so nothing from here reaches the caller.
     */
    public void applyTranslucentStatus() {
        try {
            if (!isTranslucentEnabled()) {
                return;
            }
            boolean isTranslucent = getResources().getBoolean(R.bool.fitsSystemWindows);
            if (!isTranslucent) {
                return;
            }

            setTranslucentStatusFlag(true);
            applyStatusBarStyle();

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
    }

    /**
     * Hook returning true; a subclass returns false to skip applyTranslucentStatus.
     */
    public boolean isTranslucentEnabled() {
        return true;
    }

    /**
     * When SchemeRouter says to go home, it starts an intent with CLEAR_TOP, which in quick mode
     * targets the quick-mode activity so the screens above an existing instance are cleared. In
     * every case the loading dialog is dismissed and this activity finishes.
     */
    public void exitToHome() {
        if (SchemeRouter.isGoHome(this, getIntent())) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (ModuleSwitch.isQuickMode()) {
                intent.setClass(this, QuickModeRouter.getQuickModeActivity());
            }
            this.startActivity(intent);
        }
        dismissLoading2();
        finish();
    }

    /**
     * Single dialog per activity; the show methods replace it only when no dialog is currently
     * showing.
     */
    public Dialog loadingDialog = null;
    protected boolean initialized = false;
    /**
     * Filled by runWhenAttached while the activity is not resumed and drained by onResume.
     */
    private List<Runnable> pendingRunnables = new ArrayList<>();

    /**
     * Decides on the resumed flag. Example: two tasks queued while paused run one at a time, the
     * first on the next resume and the second on the resume after that.
     */
    public void runWhenAttached(Runnable r) {
        if (resumed) {
            r.run();
        } else {
            pendingRunnables.add(r);
        }
    }

    /**
     * Kept in a final field so dismissLoading2 can cancel the same instance; it shows a
     * back-cancellable, delayed dialog with no message that does not block focus.
     */
    private final Runnable delayedLoadingTask = new Runnable() {
        @Override
        public void run() {
            showLoadingDialog(null, false, true, true);
        }
    };

    /**
     * Posts the dialog 500 ms ahead on the main handler; calling dismissLoading2 before then
     * cancels it, so short operations show no dialog. If the task is posted twice, the second run
     * returns early because a dialog is already showing.
     */
    public void showLoadingDelayed() {
        if (delayedLoadingTask != null) {
            TimeUtils2
                    .getMainHandler()
                    .postDelayed(delayedLoadingTask, 500);
        }
    }

    /**
     * Returns early when finishing or when a dialog is already showing; otherwise it creates a
     * fresh cancelable dialog, and any exception while showing it is printed.
     */
    public void showLoading2(String msg) {
        try {
            if (isFinishing()) {
                return;
            }
            if (isLoadingShowing()) {
                return;
            }

            loadingDialog = createLoadingDialog(msg);
            if (!isFinishing() && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The dim amount is the window's background dimming, from 0 for none to 1 for fully dark.
     */
    public void showLoadingWithDim(String msg, float dim) {
        try {
            if (isFinishing()) {
                return;
            }
            if (isLoadingShowing()) {
                return;
            }

            loadingDialog = createLoadingDialog(msg);
            loadingDialog
                    .getWindow()
                    .setDimAmount(dim);
            if (!isFinishing() && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * With hide true the dialog window is made not focusable before showing, so it takes no key
     * focus and touches outside it reach the activity behind.
     */
    public void showLoadingDialog(String msg, boolean hide, boolean backCancel, boolean delay) {
        try {
            if (isFinishing()) {
                return;
            }
            if (isLoadingShowing()) {
                return;
            }

            loadingDialog = createLoadingDialog(msg, backCancel, delay);
            if (!isFinishing() && !loadingDialog.isShowing()) {
                if (hide) {
                    loadingDialog
                            .getWindow()
                            .setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
                loadingDialog.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * False when no dialog has been created yet.
     */
    public boolean isLoadingShowing() {
        return (loadingDialog != null && loadingDialog.isShowing()) ? true : false;
    }

    /**
     * Shorthand for setContentViewWithStatusBar with changeColor set to true.
     */
    public void setContentView2(View view) {
        setContentViewWithStatusBar(view, true);
    }

    /**
     * 更换状态栏颜色
     */
    public void updateStatusBar() {
        // Passes the color resource id, not a resolved color, then switches the status bar to
        // light mode.
        StatusBarUtils.setStatusBarColor(this, getStatusBarColorRes());
        StatusBarUtils.setLightMode(this);
    }

    /**
     * Returns null when title_tv is missing, because the resulting exception is caught.
     */
    public String getTitleText() {
        try {
            TextView titleText = findViewById(R.id.title_tv);
            return titleText
                    .getText()
                    .toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 应用状态栏样式
     */
    public void applyStatusBarStyle() {
        // Builds a HoldPushEvent for this activity and enables its status bar tint using the
        // current color resource.
        HoldPushEvent pushEvent = new HoldPushEvent(this);
        pushEvent.setStatusBarTintEnabled(true);
        pushEvent.setStatusBarTintResource(getStatusBarColorRes());
    }

    /**
     * 设置状态栏背景色
     */
    public void setStatusBarColor2(int statusBarColor) {
        // Takes a resolved color value, not a resource id. The translucent flag is cleared and
        // system bar backgrounds enabled so the window draws the given status bar color.
        Window window = getWindow();
        //取消设置Translucent状态
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //设置状态栏颜色
        window.setStatusBarColor(statusBarColor);
    }

    /**
     * 应用可以约定一个状态栏背景色
     */
    int statusBarColorRes = R.color.app_title_bar_color;

    /**
     * Must be called before setContentView, since setContentView and updateStatusBar read the
     * value.
     */
    public void setStatusBarColorRes(int statusBarColorRes) {
        this.statusBarColorRes = statusBarColorRes;
    }

    public int getStatusBarColorRes() {
        return statusBarColorRes;
    }

    /**
     * In pixels; stays 0 until setStatusBarHeight or getStatusBarHeight fills it.
     */
    protected int statusBarHeight;

    @Override
    protected void attachBaseContext(Context newBase) {
        LogUtil2.logError(TAG, "attachBaseContext");
        super.attachBaseContext(LanguageUtils2.attachLanguage(newBase));
        LanguageUtils2.updateResources(getBaseContext().getResources());
        NightModeHelper.applyConfiguration(TAG, getBaseContext().getResources());
    }

    /**
     * Falls back to the status_bar_height dimension when no positive height was recorded, and
     * caches the result.
     */
    public int getStatusBarHeight() {
        if (statusBarHeight <= 0) {
            statusBarHeight = getResources().getDimensionPixelSize(R.dimen.status_bar_height);
        }
        return statusBarHeight;
    }

    @Override
    public void finish() {
        activityStack.remove(this);
        super.finish();
    }

    /**
     * Cancelling the delayed task first keeps a pending dialog from appearing after the dismiss.
     */
    public void dismissLoading2() {
        if (delayedLoadingTask != null) {
            TimeUtils2
                    .getMainHandler()
                    .removeCallbacks(delayedLoadingTask);
        }

        // No dismiss is attempted on a finishing or destroyed activity. A dialog that is still
        // showing then stays open until onDestroy dismisses it.
        if (!isFinishing() && !isDestroyed()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Resolves the string in the current language resources and shows it through showToast.
     */
    public void showToastRes(int resId) {
        String text = getResources().getString(resId);
        showToast(text);
    }

    @SuppressLint("ShowToast")
    public void showToast(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getTopActivity() instanceof NightModeAct) {
                    return;
                }
                DialogUtils.showDefaultToast(BaseActivity.this, text);
            }
        });
    }

    /**
     * 显示Toast信息
     *
     * @param toastMsg 信息
     */
    public void showToastMessage(String toastMsg, boolean longTime) {
        DialogUtils.showDefaultToast(this, toastMsg);
    }

    /**
     * 显示等待弹出框
     *
     * @param msg 弹出框信息
     */
    public void showLoadingHideable(String msg, boolean hide) {
        // Back-cancellable and not delayed; only the hide flag is chosen by the caller.
        showLoadingDialog(msg, hide, true, false);
    }

    public void showLoadingCancelable(String msg, boolean hide, boolean backCancel) {
        // Not delayed; the caller chooses hide and back-cancel behavior.
        showLoadingDialog(msg, hide, backCancel, false);
    }

    /**
     * Shared by every activity in creation order, with the last element as the top. Lifecycle
     * callbacks update it on the main thread, and it holds each activity until that activity is
     * removed.
     */
    public static LinkedList<Activity> activityStack = new LinkedList<Activity>();

    public static final String RESULT_SUCCESS = "SUCCESS";
    public static final String RESULT_ERROR = "ERROR";
    public static final String RESULT_FAIL = "FAIL";

    /**
     * The context only builds the component; this activity is the one that starts it.
     */
    public void startActivityByClass(Context context, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        startActivity(intent);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (OnAttachListener listener : attachListeners) {
            listener.onAttachedToWindow();
        }

        attachListeners.clear();
        attached = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogUtil2.logError(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        LanguageUtils2.attachLanguage(getBaseContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activityStack.add(this);
        super.onCreate(savedInstanceState);
        try {
            NetmonitorKt.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        onCreateHook();

    }

    @Override
    public void onDestroy() {
        activityStack.remove(this);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        try {
            NetmonitorKt.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recreating the activity runs attachBaseContext again, so the new language's resources are
     * loaded.
     */
    public void onEventMainThread(SerializableLanguageBase event) {
        LogUtil2.logError(TAG, "OnLanguageChange");
        recreate();
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sent to onBackAction, so the default back handling never
        // runs for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // A finishing activity leaves the stack here, before onDestroy, so stack lookups stop
        // returning it sooner.
        super.onPause();
        ClickTracker.onPause(this);
        AnalyticsUtils.onPause(this);
        resumed = false;
        if (isFinishing()) {
            activityStack.remove(this);
        }
    }

    @Override
    public void onResume() {
        // resumed is set before the queued task runs, so a task that calls runWhenAttached runs
        // its new work immediately.
        super.onResume();
        ClickTracker.onResume(this);
        AnalyticsUtils.onResume(this);
        resumed = true;
        // 每次恢复只执行一个待执行任务
        Iterator<Runnable> iterator = pendingRunnables.iterator();
        if (iterator.hasNext()) {
            iterator.next().run();
            iterator.remove();
        }

        // Only the first activity to resume while the flag is set shows the dialog. It is created
        // with whether the top activity is an OptionTradeMainAct and shown under the tag "auth",
        // then the flag is cleared and AuthPayVM is refreshed.
        if (pendingAuthDialog) {
            authDialog = new VerifyOwnershipDialog(getTopActivity() instanceof OptionTradeMainAct);
            authDialog.show(getSupportFragmentManager(), "auth");
            pendingAuthDialog = false;
            initViewModel();
            authDialogShown = true;
        }

    }

    /**
     * Reflects the resumed flag maintained by onResume and onPause.
     */
    public boolean isActivityResumed() {
        return resumed;
    }

    // 创建等待弹出框
    public Dialog createLoadingDialog(String msg) {
        return DialogUtils.createLoadingDialog(this, msg, true, false);
    }

    public Dialog createLoadingDialog(String msg, boolean cancelable) {
        return DialogUtils.createLoadingDialog(this, msg, cancelable, false);
    }

    /**
     * The one-argument overload passes cancelable true and delayed false; the two-argument
     * overload passes delayed false.
     */
    public Dialog createLoadingDialog(String msg, boolean cancelable, boolean delayed) {
        return DialogUtils.createLoadingDialog(this, msg, cancelable, delayed);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        setStatusBarColor2(getResources().getColor(getStatusBarColorRes()));
        initGobackListener();

        updateStatusBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setStatusBarColor2(getResources().getColor(getStatusBarColorRes()));
        initGobackListener();
        updateStatusBar();
    }

    @Override
    public void startActivity(Intent intent) {
        if (intent == null) {
            LogUtil2.error(TAG, "activity not find");
            return;
        }
        super.startActivity(intent);
    }

    /**
     * A title set as the activity's (NoviceSchoolAct, NormalPwdLoginAct, GesturePwdLoginAct, GesturePwdControlAct,
     * BindEmailAct set theirs so) shows in the title bar.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        setTitleText(title == null ? null : title.toString());
    }

    /**
     * 标题文本
     */
    public void setTitleText(String title) {
        // Missing title_tv is skipped; other failures are caught and printed.
        try {
            TextView titileView = findViewById(R.id.title_tv);
            if (titileView != null) {

                titileView.setText(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 标题文本
     */
    public void setTitleTextWithColor(String title, int color) {
        // Sets text and color together; nothing happens when title_tv is absent.
        try {
            TextView titileView = (TextView) findViewById(R.id.title_tv);
            if (titileView != null) {

                titileView.setText(title);
                titileView.setTextColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 标题文本颜色
     */
    public void setTitleTextColor(int color) {
        // Unlike setTitleText, this one catches no exceptions.
        TextView titileView = findViewById(R.id.title_tv);
        if (titileView != null) {
            titileView.setTextColor(color);
        }
    }

    /**
     * 夜间模式设置
     */
    public void applyNightMode(int res) {
        // Mapping: 0 is day mode, -1 night mode, -2 follow the system; any other value changes
        // nothing.
        if (res == 0) {
            NightModeHelper.switchToDayMode(getBaseContext());
        } else if (res == -1) {
            NightModeHelper.switchToNightMode(getBaseContext());
        } else if (res == -2) {
            NightModeHelper.switchToSystemMode(getBaseContext());
        }
    }

    /**
     * 设置背景色
     */
    public void setBackLayoutColor(int color) {
        // Colors the whole title bar container when the layout has one.
        View mainView = findViewById(R.id.backLayout);
        if (mainView != null) {
            mainView.setBackgroundColor(color);
        }
    }

    /**
     * Listeners waiting for the window to attach; cleared after they run in onAttachedToWindow.
     */
    private List<OnAttachListener> attachListeners = new ArrayList<>();


    public boolean isAttached() {
        return attached;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return ViewInflateHelper.onViewCreated(super.onCreateView(name, context, attrs), name, context, attrs);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setContentViewWithStatusBarRes(int resId) {
        // Defaults changeColor to true.
        setContentViewWithStatusBarRes(resId, true);
    }

    /**
     * Layout-resource counterpart of setContentViewWithStatusBar, with the same decor rebuild,
     * night-mode status bar cases and padding; its fallback is setContentView(int).
     */
    public void setContentViewWithStatusBarRes(int resId, boolean changeColor) {
        super.setContentView(resId);

        initGobackListener();
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        View rootView = decorView.getChildAt(0);

        if (rootView instanceof ViewGroup) {
            ViewGroup myContentView = (ViewGroup) findViewById(android.R.id.content);
            ((ViewGroup) myContentView.getParent()).removeAllViews();

            ViewGroup systemContentView = (ViewGroup) rootView;
            ViewGroup.LayoutParams lp = systemContentView.getLayoutParams();
            decorView.removeAllViews();
            systemContentView.removeAllViews();
            systemContentView = new ContentRootView(this);
            systemContentView.setFitsSystemWindows(true);
            systemContentView.setClipToPadding(false);
            systemContentView.addView(myContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            decorView.addView(systemContentView, lp);

            systemContentView
                    .addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                            hideExtraChildren(decorView, v, l, t, r, b, ol, ot, or, ob);
                        }
                    });
        } else {
            setContentView(resId);
        }

        NightModeHelper.applyConfiguration(TAG, getBaseContext().getResources());
        boolean flag = NightModeHelper.isNightModeActive(getBaseContext());
        if (flag) {
            if (changeColor) {
                StatusBarUtils.setDarkMode(this);
            } else {
                updateStatusBar();
            }
        } else {
            if (changeColor) {
                updateStatusBar();
            }
        }

        applyStatusBarPadding();
    }
}
