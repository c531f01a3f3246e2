/*
 * Adds a global-layout listener to the activity's content view. On each layout it measures how
 * much of the root view the visible window frame hides and pads the first child's bottom by that
 * amount when it looks like a keyboard.
 */
package com.landaria.echatsdk.core.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Works around Android bug 5497: with a full-screen (or translucent status bar) window, adjustResize
 * does not shrink the content when the soft keyboard opens. The content is resized by hand to the
 * visible frame.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void fixAndroidBug5497(Activity activity) {
        final FrameLayout contentView = activity.findViewById(android.R.id.content);
        if (contentView == null || contentView.getChildCount() == 0) {
            return;
        }
        final View contentViewChild = contentView.getChildAt(0);
        // The original bottom padding is captured once, so the added keyboard height replaces the
        // earlier offset instead of piling on.
        final int paddingBottom = contentViewChild.getPaddingBottom();
        // A one-element array serves as mutable state the anonymous listener can change, holding
        // the last hidden height so padding is set only when it changes.
        final int[] contentViewInvisibleHeightPre = {0};
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                contentView.getWindowVisibleDisplayFrame(rect);
                // The hidden height is the root height minus the bottom of the visible frame, for
                // example 2000 - 1100 = 900 px while the keyboard is open.
                int invisibleHeight = contentView.getRootView().getHeight() - rect.bottom;
                if (contentViewInvisibleHeightPre[0] != invisibleHeight) {
                    // Only more than a quarter of the root counts as a keyboard. With a 2000 px
                    // root, 900 px adds 900 px padding, while a 120 px navigation bar stays under
                    // 500 and adds 0.
                    int bottom = invisibleHeight > contentView.getRootView().getHeight() / 4 ? invisibleHeight : 0;
                    contentViewChild.setPadding(contentViewChild.getPaddingLeft(),
                            contentViewChild.getPaddingTop(), contentViewChild.getPaddingRight(),
                            paddingBottom + bottom);
                    contentViewInvisibleHeightPre[0] = invisibleHeight;
                }
            }
        });
    }
}
