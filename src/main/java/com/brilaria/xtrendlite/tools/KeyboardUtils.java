/*
 * Static helpers that show, hide and toggle the soft keyboard through the application's
 * InputMethodManager and estimate its height from how far the window's visible frame stops short
 * of the decor view's bottom. computeKeyboardHeight is the shared measurement: isKeyboardVisible
 * tests it against zero, the hide-if-visible helpers use it to decide whether to toggle, and
 * addSoftInputListener calls it on each global layout and reports changes. The class keeps static
 * state shared by all windows, namely the baseline difference used in that measurement and the
 * time of the last resetKeyboardIfOpen call.
 */
package com.brilaria.xtrendlite.tools;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilaria.xtrendlite.app.MyApplication;

/**
 * 功能：用于操作键盘工具类
 */

public final class KeyboardUtils {


    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    private KeyboardUtils() {
        // 私有构造方法，避免实例化
    }


    /**
     * Toggle the soft input.
     */
    public static void closeKeyboard() {
        // toggleSoftInput flips the current state, so this hides a shown keyboard but would show a
        // hidden one; the helpers below check visibility before calling it.
        InputMethodManager inputMethodManager = (InputMethodManager) MyApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) return;
        inputMethodManager.toggleSoftInput(0, 0);
    }


    /**
     * Hide the soft input.
     *
     * @param view The view.
     */
    public static void hideSoftInput(@NonNull final View view) {
        // Uses the application context's service and the view's window token; a view that is not
        // attached has no window token.
        InputMethodManager imm = (InputMethodManager) MyApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hide the soft input.
     *
     * @param window The window.
     */
    public static void hideKeyboardForWindow(@Nullable final Window window) {
        if (window == null) {
            return;
        }
        View view = window.getCurrentFocus();
        // With nothing focused there is no view to take a token from, so a hidden EditText tagged
        // "keyboardTagView" is added to the decor view at zero width and height. It is added on
        // the first such call, reused on later ones and given focus.
        if (view == null) {
            View decorView = window.getDecorView();
            View focusView = decorView.findViewWithTag("keyboardTagView");
            if (focusView == null) {
                focusView = new EditText(window.getContext());
                focusView.setTag("keyboardTagView");
                ((ViewGroup) decorView).addView(focusView, 0, 0);
            }
            focusView.requestFocus();
            view = focusView;
        }
        hideSoftInput(view);
    }

    public static void hideKeyboardForActivity(@Nullable final Activity activity) {
        if (activity == null) {
            return;
        }
        hideKeyboardForWindow(activity.getWindow());
    }


    /**
     * Return whether soft input is visible.
     *
     * @param activity The activity.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isKeyboardVisible(@NonNull final Activity activity) {
        // Visible means computeKeyboardHeight found a difference above the status plus navigation
        // bar heights.
        return computeKeyboardHeight(activity.getWindow()) > 0;
    }

    /**
     * Tag key under which addSoftInputListener stores its layout listener on the content view.
     */
    private static final int TAG_KEY = -8;
    /**
     * Difference recorded the last time the keyboard measured as hidden, subtracted from later
     * readings; one value shared by every window.
     */
    private static int lastHeight = 0;
    /**
     * Time of the previous resetKeyboardIfOpen call, from SystemClock.elapsedRealtime.
     */
    private static long lastClickTime = 0;





    public static void addSoftInputListener(@NonNull final Window window,
                                            @NonNull final OnSoftInputChangedListener listener) {
        if (window == null) {
            return;
        }
        // Cleared before the starting height is measured, so that reading and every later one are
        // taken without FLAG_LAYOUT_NO_LIMITS on the window.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        final FrameLayout contentView = window.findViewById(android.R.id.content);
        // One-element array so the anonymous listener can update the last reported height.
        final int[] height = {computeKeyboardHeight(window)};
        ViewTreeObserver.OnGlobalLayoutListener listenerIn = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int newHeight = computeKeyboardHeight(window);
                // Only changes are reported, for example 0 to 780 when the keyboard opens and 780
                // to 0 when it closes; layouts that keep the same height are ignored.
                if (height[0] != newHeight) {
                    listener.onSoftInputChanged(newHeight);
                    height[0] = newHeight;
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(listenerIn);
        // The tag holds only the latest listener, which is the one removeSoftInputListener
        // detaches.
        contentView.setTag(TAG_KEY, listenerIn);
    }


    public static void removeSoftInputListener(@NonNull final Window window) {
        if (window != null) {
            View contentView = window.findViewById(android.R.id.content);
            if (contentView == null) {
                return;
            }
            Object listener = contentView.getTag(TAG_KEY);
            // The instanceof check also covers the case where nothing was stored under TAG_KEY.
            if (listener instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) listener);
            }
        }
    }

    /**
     * 计算软键盘高度，未显示时返回0
     *
     * @param window
     * @return
     */
    private static int computeKeyboardHeight(@NonNull final Window window) {
        View decorView = window.getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int appHeight = rect.bottom;
        int screenHeight = decorView.getBottom();
        // Example: decor bottom 2000 and visible bottom 1880 give 120; with status plus navigation
        // bars of 200 that counts as hidden, so 120 becomes lastHeight and 0 is returned. If the
        // keyboard then moves the visible bottom to 1100, 900 exceeds 200 and 900 - 120 = 780 is
        // returned.
        int keyboardHeight = screenHeight - appHeight;
        if (keyboardHeight <= getNavigationBarHeight() + getStatusBarHeight()) {
            // 虚拟键盘隐藏
            lastHeight = keyboardHeight;
            return 0;
        }
        return keyboardHeight - lastHeight;
    }

    public static int getStatusBarHeight() {
        MyApplication context = MyApplication.getInstance();
        Resources resources = context.getResources();
        // Looks up the platform's status bar dimension by name in the "android" package.
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    public static int getNavigationBarHeight() {
        MyApplication context = MyApplication.getInstance();
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        //获取NavigationBar的高度
        int height = 0;
        // 0 means the platform defines no such dimension, so the height stays 0.
        if (resourceId != 0) {

            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }


    /**
     * 显示软键盘
     *
     * @param view  视图
     * @param flags 额外的处理标志。 可能是 0 或者是 InputMethodManager.SHOW_IMPLICIT
     */
    public static void showKeyboardWithFlags(@NonNull final View view, final int flags) {
        InputMethodManager imm = (InputMethodManager) MyApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {return;}
        // Made focusable and focused first, since the input method shows for the focused view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // The receiver runs on a Handler for the calling thread's looper; if the result says the
        // keyboard is hidden, closeKeyboard toggles the state.
        imm.showSoftInput(view, flags, new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN || resultCode == InputMethodManager.RESULT_HIDDEN) {
                    closeKeyboard();
                }
            }
        });
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }



    /**
     * 隐藏软键盘
     *
     * @param view 获取焦点的视图view
     */
    public static void dismissKeyboard(final View view) {
        // Same as hideSoftInput, without the non-null annotation on view.
        InputMethodManager imm = (InputMethodManager) MyApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {return;}
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 显示键盘
     * @param view 视图
     */
    public static void showKeyboard(@NonNull final View view) {
        showKeyboardWithFlags(view, 0);
    }

    /**
     * 隐藏或者显示键盘
     */
    public static void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) MyApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {return;}
        // Shows the keyboard forcibly if it is hidden, and hides it if it was shown only
        // implicitly.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void resetKeyboardIfOpen(@Nullable final Activity activity) {
        if(activity == null)
            return;
        long nowTime = SystemClock.elapsedRealtime();
        // A 500 ms window that is measured from the previous call, because lastClickTime updates
        // on every call. Calls at 1000, 1300 and 1700 ms check the keyboard only on the first,
        // since each later call is within 500 ms of the one before.
        if(Math.abs(nowTime - lastClickTime) > 500L) {
            if(isKeyboardVisible(activity)) {
                closeKeyboard();
            }
        }
        lastClickTime = nowTime;
    }

    /**
     * Same visibility check as resetKeyboardIfOpen, without the time window.
     */
    public static void hideKeyboardIfVisible(@Nullable Activity activity) {
        if(activity == null)
            return;
        if(isKeyboardVisible(activity)) {
            closeKeyboard();
        }
    }

}
