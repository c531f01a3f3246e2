package com.brilaria.xtrendlite.view.snackbar;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.prefs.LogUtil2;

/**
 * A message bar with a text (see {@link BottomBarView}); make builds one with the plain toast
 * content, makeCustom with the content given. Its look (icon, text colour, rounded background,
 * border) and a tap action can be set.
 */
public class BountyItem extends BottomBarView<BountyItem> {

    /** Logs when a bar shows and goes. */
    public static class DefaultCallback extends BarCallback<BountyItem> {
        @Override
        public void onShown(BountyItem transientBottomBar) {
            LogUtil2.debug("BountyItem", "shown");
        }

        @Override
        public void onDismissed(BountyItem transientBottomBar, int event) {
            LogUtil2.debug("BountyItem", "dismissed: " + event);
        }
    }

    private final GradientDrawable background = new GradientDrawable();

    private BountyItem(@NonNull ViewGroup parent, @NonNull ToastSnackbarContentLayout content) {
        super(parent, content);
    }

    public static BountyItem make(@NonNull View view, @NonNull CharSequence text, int duration) {
        return makeCustom(null, view, text, duration,
                new ToastSuccessFailedLayout(view.getContext(), ToastSuccessFailedLayout.TYPE_NORMAL));
    }

    /**
     * A bar in parent (or, when null, in the screen content around view) showing text in the given
     * content layout.
     */
    public static BountyItem makeCustom(@Nullable ViewGroup parent, @NonNull View view, @NonNull CharSequence text,
                                        int duration, @NonNull ToastSnackbarContentLayout content) {
        ViewGroup target = parent != null ? parent : findSuitableParent(view);
        if (target == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view.");
        }
        content.setText(text);
        BountyItem bar = new BountyItem(target, content);
        bar.setDuration(duration);
        return bar;
    }

    /** The nearest CoordinatorLayout, else the screen's content frame, else the outermost FrameLayout. */
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        View current = view;
        while (current != null) {
            if (current instanceof CoordinatorLayout) {
                return (ViewGroup) current;
            }
            if (current instanceof FrameLayout) {
                if (current.getId() == android.R.id.content) {
                    return (ViewGroup) current;
                }
                fallback = (ViewGroup) current;
            }
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        return fallback;
    }

    /** The icon before the text, and an icon that closes the bar. */
    public BountyItem setIcons(@Nullable Drawable icon, @Nullable Drawable closeIcon) {
        if (contentLayout instanceof ToastSuccessFailedLayout) {
            ((ToastSuccessFailedLayout) contentLayout).setTitleDrawable(view.getContext(), icon);
        }
        if (closeIcon != null) {
            contentLayout.setActionIcon(closeIcon, v -> dismiss());
        }
        return this;
    }

    public BountyItem setTextColor(int color) {
        contentLayout.setTextColor(color);
        return this;
    }

    public BountyItem setCornerRadius(float radius) {
        background.setCornerRadius(radius);
        contentLayout.setBackground(background);
        return this;
    }

    /** A border strokeWidth wide in color, dashed by dashWidth and dashGap (0 for a solid line). */
    public BountyItem setStroke(int strokeWidth, int dashWidth, int color, float dashGap) {
        background.setStroke(strokeWidth, color, dashWidth, dashGap);
        contentLayout.setBackground(background);
        return this;
    }

    /** What a tap on the bar does, besides closing it; null for nothing. */
    public BountyItem setAction(@Nullable View.OnClickListener listener) {
        tapAction = listener;
        return this;
    }
}
