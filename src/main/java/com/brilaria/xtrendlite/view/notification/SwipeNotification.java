/*
 * On attach the banner slides down 80 dp while fading in, and with autoHide on it posts
 * autoHideTask to slide it up after AUTO_HIDE_DELAY. onInterceptTouchEvent takes a gesture away
 * from the content once it moves past the touch slop sideways or upward; onTouchEvent then moves
 * the banner with the finger and on release either throws it off with disappear or springs it
 * back. The gone flag makes disappear run once; from then on every touch is swallowed. Listeners
 * are called from the end action of the exit animation, the touch one before the general one.
 */
package com.brilaria.xtrendlite.view.notification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * An in-app notification banner holding a content view. A tap reports a click; swiping it up or
 * sideways far enough (or flinging it) throws it off screen; with auto-hide on it slides away by
 * itself after a few seconds. Whenever it has gone the disappear listener is told; the
 * touch-disappear listener is told only when it was swiped away.
 */
public class SwipeNotification extends FrameLayout {

    /** Told when the banner has gone. */
    public interface SwipeListener {
        void onSwiped();
    }

    private static final long AUTO_HIDE_DELAY = 4000;
    private static final long ANIMATION_DURATION = 250;

    private final int touchSlop;
    private final int minFlingVelocity;
    private View.OnClickListener clickListener;
    private SwipeListener disappearListener;
    private SwipeListener touchDisappearListener;
    private boolean autoHide = true;
    /**
     * Set by disappear and never cleared.
     */
    private boolean gone;
    private float downX;
    private float downY;
    /**
     * Shared by both touch methods: the intercept sets it so the touch handler starts mid-drag.
     */
    private boolean dragging;
    private VelocityTracker velocityTracker;
    /**
     * Auto-hide leaves upward with byTouch false, so only the disappear listener is told.
     */
    private final Runnable autoHideTask = () -> disappear(0, -1, false);

    public SwipeNotification(Context context) {
        this(context, null);
    }

    public SwipeNotification(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeNotification(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        // A fling needs four times the system's minimum fling speed.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    public void setContentView(View contentView) {
        removeAllViews();
        if (contentView != null) {
            addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnClickNotificationListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /** Told whenever the banner has gone, however it went. */
    public void setOnDisappearListener(SwipeListener listener) {
        this.disappearListener = listener;
    }

    /** Told when the banner was swiped away. */
    public void setOnTouchDisappearListener(SwipeListener listener) {
        this.touchDisappearListener = listener;
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
        // Removed first so two pending tasks never pile up; when not attached, onAttachedToWindow
        // posts it instead.
        removeCallbacks(autoHideTask);
        if (autoHide && isAttachedToWindow()) {
            postDelayed(autoHideTask, AUTO_HIDE_DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts 80 dp above its place, e.g. 240 px at density 3, fully transparent.
        setTranslationY(-getResources().getDisplayMetrics().density * 80);
        setAlpha(0f);
        animate().translationY(0).alpha(1f).setDuration(ANIMATION_DURATION).start();
        if (autoHide) {
            postDelayed(autoHideTask, AUTO_HIDE_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A pending auto-hide is dropped so it does not fire on a detached banner.
        removeCallbacks(autoHideTask);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the banner's own translation would shift
                // view-relative ones.
                downX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Any sideways move past the slop counts, but only an upward vertical one;
                // dragging down never starts a drag.
                if (Math.abs(ev.getRawX() - downX) > touchSlop || downY - ev.getRawY() > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // A drag is the banner's; a tap goes to the content first.
        return dragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Once the banner is leaving, touches are consumed and ignored.
        if (gone) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        // When the content got the DOWN, downX and downY come from onInterceptTouchEvent.
        float dx = ev.getRawX() - downX;
        float dy = ev.getRawY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
                // The banner does not hide while held; release restarts the timer unless it was
                // thrown off.
                removeCallbacks(autoHideTask);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && (Math.abs(dx) > touchSlop || -dy > touchSlop)) {
                    dragging = true;
                }
                if (dragging) {
                    // The dominant axis wins: horizontal when sideways distance is at least the
                    // upward distance; e.g. dx 30, dy -50 moves it up 50. Downward motion is
                    // clamped to 0.
                    if (Math.abs(dx) >= -dy) {
                        setTranslationX(dx);
                        setTranslationY(0);
                    } else {
                        setTranslationX(0);
                        setTranslationY(Math.min(0, dy));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocities come in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float vx = velocityTracker.getXVelocity();
                float vy = velocityTracker.getYVelocity();
                // Recycled on each release or cancel; the next event obtains a new tracker.
                velocityTracker.recycle();
                velocityTracker = null;
                if (!dragging) {
                    // A cancelled gesture without a drag is not a click.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && clickListener != null) {
                        clickListener.onClick(this);
                    }
                    restartAutoHide();
                    return true;
                }
                boolean horizontal = Math.abs(dx) >= -dy;
                // Example: 900 px wide needs more than 300 px sideways; 200 px high needs more
                // than 100 px upward.
                boolean farEnough = horizontal ? Math.abs(dx) > getWidth() / 3f : -dy > getHeight() / 2f;
                boolean flung = horizontal ? Math.abs(vx) > minFlingVelocity : -vy > minFlingVelocity;
                if (farEnough || flung) {
                    // Sideways leaves in the direction of dx; otherwise it goes up.
                    disappear(horizontal ? (dx >= 0 ? 1 : -1) : 0, horizontal ? 0 : -1, true);
                } else {
                    // Not far or fast enough, so it springs back to its place.
                    animate().translationX(0).translationY(0).setDuration(ANIMATION_DURATION).start();
                    restartAutoHide();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void restartAutoHide() {
        if (autoHide) {
            removeCallbacks(autoHideTask);
            postDelayed(autoHideTask, AUTO_HIDE_DELAY);
        }
    }

    /** Slides the banner out (directions are -1, 0 or 1) and tells the listeners once it has gone. */
    private void disappear(int directionX, int directionY, boolean byTouch) {
        // Guards against a second call, e.g. auto-hide firing during a swipe's exit.
        if (gone) {
            return;
        }
        gone = true;
        removeCallbacks(autoHideTask);
        // Moving up by the larger of height and bottom puts the banner's bottom edge at or above
        // the parent's top even when it sits lower than its own height.
        animate().translationX(directionX * (float) getWidth())
                .translationY(directionY * (float) Math.max(getHeight(), getBottom()))
                .alpha(0f)
                .setDuration(ANIMATION_DURATION)
                .withEndAction(() -> {
                    if (byTouch && touchDisappearListener != null) {
                        touchDisappearListener.onSwiped();
                    }
                    if (disappearListener != null) {
                        disappearListener.onSwiped();
                    }
                }).start();
    }
}
