/*
 * Builds a root layout around the content and moves it with view property animations. show adds
 * the root to the target parent, slides it down from one bar height above its place while the
 * content fades in, then tells the callbacks and schedules the timeout. dismiss slides it back up
 * while the content fades out, removes it and tells the callbacks which event closed it. The
 * dismissing flag turns away further dismiss calls until show runs again.
 */
package com.brilaria.xtrendlite.view.snackbar;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A message bar shown over a screen: it slides in at the top of its parent, stays for its
 * duration (in ms; {@link SnackbarHelper#LENGTH_SHORT}, LENGTH_LONG or LENGTH_INDEFINITE), then
 * slides out and is removed. Callbacks hear when it has shown and when it is gone.
 */
public abstract class BottomBarView<B extends BottomBarView<B>> {

    /** Told when a bar has appeared and when it has gone. */
    public abstract static class BarCallback<B> {
        /**
         * Event codes passed to onDismissed: TIMEOUT when the display time ran out, MANUAL for
         * dismiss() and for taps.
         */
        public static final int DISMISS_EVENT_TIMEOUT = 2;
        public static final int DISMISS_EVENT_MANUAL = 3;

        public void onShown(B transientBottomBar) {
        }

        public void onDismissed(B transientBottomBar, int event) {
        }
    }

    /**
     * Slide length in ms: showing fades the content in from 125 ms for 250 ms, and hiding fades it
     * out over the first 125 ms of the slide.
     */
    private static final int ANIMATION_DURATION = 250;
    private static final int SHORT_DURATION_MS = 1500;
    private static final int LONG_DURATION_MS = 2750;

    protected final ViewGroup targetParent;
    protected final ToastSnackbarBaseLayout view;
    protected final ToastSnackbarContentLayout contentLayout;
    private final List<BarCallback<B>> callbacks = new ArrayList<>();
    private int duration;
    private boolean dismissible;
    private boolean dismissing;
    /**
     * One Runnable instance, so removeCallbacks in dismiss can cancel the pending timeout.
     */
    private final Runnable timeoutDismiss = () -> dismiss(BarCallback.DISMISS_EVENT_TIMEOUT);

    protected BottomBarView(@NonNull ViewGroup parent, @NonNull ToastSnackbarContentLayout content) {
        this.targetParent = parent;
        this.contentLayout = content;
        this.view = new ToastSnackbarBaseLayout(parent.getContext());
        view.addView(content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The slide offsets are relative to this top position.
        params.gravity = Gravity.TOP;
        view.setLayoutParams(params);
        // The root swallows every touch (see ToastSnackbarBaseLayout); a lift is taken as a tap.
        view.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                onTap();
            }
            return true;
        });
    }

    /** What a tap on the bar does besides closing it when dismissible; null for nothing. */
    protected View.OnClickListener tapAction;

    private void onTap() {
        if (tapAction != null) {
            tapAction.onClick(view);
        }
        // A tap action closes the bar even when it is not dismissible; with neither set, a tap
        // does nothing.
        if (dismissible || tapAction != null) {
            dismiss(BarCallback.DISMISS_EVENT_MANUAL);
        }
    }

    @SuppressWarnings("unchecked")
    protected B self() {
        // The cast is sound when each subclass names itself as B, as BountyItem does with
        // BottomBarView<BountyItem>.
        return (B) this;
    }

    /** The bar's root view. */
    public View getView() {
        return view;
    }

    public B setDuration(int duration) {
        this.duration = duration;
        return self();
    }

    public int getDuration() {
        return duration;
    }

    public B setMargins(int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The constructor's FrameLayout params are margin params, so this branch runs unless the
        // params were replaced; otherwise the margins are ignored.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(left, top, right, bottom);
            view.setLayoutParams(params);
        }
        return self();
    }

    public B setPaddings(int left, int top, int right, int bottom) {
        contentLayout.setPadding(left, top, right, bottom);
        return self();
    }

    /** Whether a tap on the bar closes it. */
    public B setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
        return self();
    }

    public B addCallback(BarCallback<B> callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
        return self();
    }

    public void show() {
        // A second show while attached does not add the view again, which would throw.
        if (view.getParent() == null) {
            targetParent.addView(view);
        }
        dismissing = false;
        // Posted so that the offset is read after the bar is attached and, usually, laid out;
        // before that getHeight gives 0 and there would be no slide.
        view.post(() -> {
            view.setTranslationY(-view.getHeight());
            contentLayout.animateContentIn(ANIMATION_DURATION / 2, ANIMATION_DURATION);
            view.animate().translationY(0).setDuration(ANIMATION_DURATION).withEndAction(() -> {
                // A copy, so a callback may add callbacks while being told.
                for (BarCallback<B> callback : new ArrayList<>(callbacks)) {
                    callback.onShown(self());
                }
                int shownFor = displayTime();
                if (shownFor > 0) {
                    view.postDelayed(timeoutDismiss, shownFor);
                }
            }).start();
        });
    }

    public void dismiss() {
        dismiss(BarCallback.DISMISS_EVENT_MANUAL);
    }

    private void dismiss(int event) {
        // A second dismiss, such as a tap during the timeout slide-out, is ignored so the
        // callbacks hear one dismissal.
        if (dismissing) {
            return;
        }
        dismissing = true;
        // Cancels a pending timeout so a manual dismiss is not followed by a timeout dismiss.
        view.removeCallbacks(timeoutDismiss);
        contentLayout.animateContentOut(0, ANIMATION_DURATION / 2);
        view.animate().translationY(-view.getHeight()).setDuration(ANIMATION_DURATION).withEndAction(() -> {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            for (BarCallback<B> callback : new ArrayList<>(callbacks)) {
                callback.onDismissed(self(), event);
            }
        }).start();
    }

    /** Milliseconds the bar stays; 0 or less stays until dismissed. */
    private int displayTime() {
        // The LENGTH_ constants are matched first, so only other values are taken as milliseconds;
        // for example, 4000 keeps the bar for 4 seconds.
        if (duration == SnackbarHelper.LENGTH_INDEFINITE) {
            return 0;
        }
        if (duration == SnackbarHelper.LENGTH_SHORT) {
            return SHORT_DURATION_MS;
        }
        if (duration == SnackbarHelper.LENGTH_LONG) {
            return LONG_DURATION_MS;
        }
        return duration;
    }
}
