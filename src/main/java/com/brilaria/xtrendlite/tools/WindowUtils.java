package com.brilaria.xtrendlite.tools;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

/**
 * Shows a dialog over a full-screen (immersive) screen without bringing the system bars back. The
 * window is made not focusable before it is shown, gets the immersive flags once shown, and is
 * made focusable again:
 * <pre>
 *   WindowUtils.setNotFocusable(w); dialog.show(); WindowUtils.hideSystemUi(w); WindowUtils.clearNotFocusable(w);
 * </pre>
 * The other names below do the same three steps.
 */
public final class WindowUtils {

    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private WindowUtils() {
    }

    // ---------------------------------------------------------------- before show

    /** Keeps the window from taking focus, so showing it does not reveal the system bars. */
    public static void setNotFocusable(@Nullable Window window) {
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    public static void setupWindow(@Nullable Window window) {
        setNotFocusable(window);
    }

    public static void prepareForShow(@Nullable Window window) {
        setNotFocusable(window);
    }

    public static void prepareBeforeShow(@Nullable Window window) {
        setNotFocusable(window);
    }

    public static void beforeShow(@Nullable Window window) {
        setNotFocusable(window);
    }

    public static void prepareLandscapeWindow(@Nullable Window window) {
        setNotFocusable(window);
    }

    public static void applyWindowDim(@Nullable Window window) {
        setNotFocusable(window);
    }

    public static void prepareWindow(@Nullable Window window) {
        setNotFocusable(window);
    }

    /** Lets the window draw behind transparent system bars. */
    public static void setStatusBarTransparent(@Nullable Window window) {
        setNotFocusable(window);
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    // ---------------------------------------------------------------- after show

    /** Hides the status and navigation bars of the window (sticky immersive). */
    public static void hideSystemUi(@Nullable Window window) {
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
        }
    }

    public static void layoutWindow(@Nullable Window window) {
        hideSystemUi(window);
    }

    public static void setWindowFlags(@Nullable Window window) {
        hideSystemUi(window);
    }

    public static void hideNavigationBar(@Nullable Window window) {
        hideSystemUi(window);
    }

    public static void applyAfterShow(@Nullable Window window) {
        hideSystemUi(window);
    }

    public static void applyLandscapeFlags(@Nullable Window window) {
        hideSystemUi(window);
    }

    public static void clearWindowDim(@Nullable Window window) {
        hideSystemUi(window);
    }

    public static void resetWindow(@Nullable Window window) {
        hideSystemUi(window);
    }

    public static void afterShow(@Nullable Window window) {
        hideSystemUi(window);
    }

    public static void adjustWindow(@Nullable Window window) {
        hideSystemUi(window);
    }

    public static void setNavigationBarTransparent(@Nullable Window window) {
        hideSystemUi(window);
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    // ---------------------------------------------------------------- done

    /** Lets the window take focus again. */
    public static void clearNotFocusable(@Nullable Window window) {
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    public static void finishWindow(@Nullable Window window) {
        clearNotFocusable(window);
    }

    public static void setWindowAnimation(@Nullable Window window) {
        clearNotFocusable(window);
    }

    public static void resumeAfterShow(@Nullable Window window) {
        clearNotFocusable(window);
    }

    public static void finishAfterShow(@Nullable Window window) {
        clearNotFocusable(window);
    }

    public static void restoreWindowFlags(@Nullable Window window) {
        clearNotFocusable(window);
    }

    public static void setWindowFullscreen(@Nullable Window window) {
        clearNotFocusable(window);
    }

    public static void restoreAfterShow(@Nullable Window window) {
        clearNotFocusable(window);
    }

    public static void finishShow(@Nullable Window window) {
        clearNotFocusable(window);
    }

    public static void applyWindowFlags(@Nullable Window window) {
        clearNotFocusable(window);
    }

    public static void completeAfterShow(@Nullable Window window) {
        clearNotFocusable(window);
    }

    public static void setFullScreen(@Nullable Window window) {
        clearNotFocusable(window);
    }
}
