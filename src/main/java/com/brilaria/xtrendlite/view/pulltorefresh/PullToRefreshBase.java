package com.brilaria.xtrendlite.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A vertical layout of a header, the content (the refreshable view a subclass creates) and a
 * footer. Pulling the content down past its top shows the header and, released far enough, starts
 * a refresh; pulling it up past its bottom shows the footer and starts loading more. The
 * listener is told which one started; the caller ends it with onPullDownRefreshComplete or
 * onPullUpRefreshComplete.
 *
 * <p>{@link #mode} tells which way the current pull goes: 1 down, 2 up, 0 none.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Told when the user asks for a refresh (pull down) or for more data (pull up). */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /** Listeners that never load more (pull-up disabled) need not implement this. */
        default void onPullUpToRefresh(PullToRefreshBase<V> refreshView) {
        }
    }

    private static final int SCROLL_DURATION = 150;
    /** The content follows the finger at this fraction of its move, so pulling feels heavy. */
    private static final float OFFSET_RADIO = 2.5f;

    protected T refreshableView;
    /** Direction of the current pull: 1 down, 2 up, 0 none. */
    protected int mode = 0;

    private OnRefreshListener<T> refreshListener;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    private LinearLayout contentLayout;
    private int headerHeight;
    private int footerHeight;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = false;
    private boolean scrollLoadEnabled = false;
    private boolean interceptEventEnabled = true;
    private boolean isHandledTouchEvent = false;
    private final int touchSlop;
    private float lastMotionY = -1;
    private LoadingState.State pullDownState = LoadingState.State.NONE;
    private LoadingState.State pullUpState = LoadingState.State.NONE;
    private SmoothScrollRunnable smoothScrollRunnable;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        headerLayout = createLoadingLayout(context, attrs);
        footerLayout = createFooterLoadingLayout(context, attrs);
        refreshableView = createRefreshView(context, attrs);

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        if (refreshableView != null) {
            // A refreshable view found inside an inflated layout comes with that layout.
            View content = refreshableView;
            while (content.getParent() instanceof View) {
                content = (View) content.getParent();
            }
            contentLayout.addView(content, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Header, content and footer are children 0, 1 and 2; children inflated from a layout follow.
        addView(headerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerLayout.setLoadEnabled(pullLoadEnabled);

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                refreshLoadingViewsSize();
            }
        });
    }

    /** The view that scrolls inside, e.g. a RecyclerView; it becomes the content. */
    protected abstract T createRefreshView(Context context, AttributeSet attrs);

    /** True when the content shows its top, so a pull down should move the header in. */
    protected abstract boolean isReadyForPullDown();

    /** True when the content shows its bottom, so a pull up should move the footer in. */
    protected abstract boolean isReadyForPullUp();

    /** The header; subclasses may supply their own. */
    protected LoadingLayout createLoadingLayout(Context context, AttributeSet attrs) {
        return new RotateLoadingLayout(context);
    }

    /** The footer; subclasses may supply their own. */
    protected LoadingLayout createFooterLoadingLayout(Context context, AttributeSet attrs) {
        return new FooterLoadingLayout(context);
    }

    /** Hides header and footer above and below the visible area by negative padding. */
    private void refreshLoadingViewsSize() {
        int newHeaderHeight = headerLayout != null ? headerLayout.getContentSize() : 0;
        int newFooterHeight = footerLayout != null ? footerLayout.getContentSize() : 0;
        headerHeight = Math.max(newHeaderHeight, 0);
        footerHeight = Math.max(newFooterHeight, 0);
        int top = headerLayout != null ? headerLayout.getMeasuredHeight() : 0;
        int bottom = footerLayout != null ? footerLayout.getMeasuredHeight() : 0;
        if (getPaddingTop() != -top || getPaddingBottom() != -bottom) {
            setPadding(getPaddingLeft(), -top, getPaddingRight(), -bottom);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshLoadingViewsSize();
        // The content keeps this view's height whatever the header and footer need.
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        if (params != null && params.height != h) {
            params.height = h;
            contentLayout.requestLayout();
        }
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    public LoadingLayout getHeaderLoadingLayout() {
        return headerLayout;
    }

    public LoadingLayout getFooterLayout() {
        return footerLayout;
    }

    public int getFooterHeight() {
        return footerHeight;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
    }

    public boolean isPullRefreshEnabled() {
        return pullRefreshEnabled && headerLayout != null;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        this.pullLoadEnabled = pullLoadEnabled;
        if (footerLayout != null) {
            footerLayout.setLoadEnabled(pullLoadEnabled);
        }
    }

    public boolean isPullLoadEnabled() {
        return pullLoadEnabled && footerLayout != null;
    }

    /** Loads more by itself once the content is scrolled to its end (subclasses watch the scroll). */
    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        this.scrollLoadEnabled = scrollLoadEnabled;
    }

    public boolean isScrollLoadEnabled() {
        return scrollLoadEnabled;
    }

    /** With false the footer tells that there is no more to load; true lets it load again. */
    public void setHasMoreData(boolean hasMoreData) {
        if (footerLayout == null) {
            return;
        }
        if (!hasMoreData) {
            footerLayout.setState(LoadingState.State.NO_MORE_DATA);
        } else if (footerLayout.getState() == LoadingState.State.NO_MORE_DATA) {
            footerLayout.setState(LoadingState.State.RESET);
        }
    }

    public boolean isPullRefreshing() {
        return pullDownState == LoadingState.State.REFRESHING;
    }

    public boolean isPullLoading() {
        return pullUpState == LoadingState.State.REFRESHING;
    }

    /** Shows "now" as the time of the last refresh. */
    public void setLastUpdatedLabel() {
        setLastUpdatedLabel(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date()));
    }

    public void setLastUpdatedLabel(CharSequence label) {
        if (headerLayout != null) {
            headerLayout.setLastUpdatedLabel(label);
        }
    }

    /**
     * Starts a refresh as if the user had pulled down: after delayMillis the header shows and the
     * listener's onPullDownToRefresh runs.
     */
    public void doPullRefreshing(final boolean smoothScroll, final long delayMillis) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLoadingViewsSize();
                mode = 1;
                startRefreshing();
                smoothScrollTo(-headerHeight, smoothScroll ? SCROLL_DURATION : 0, 0);
            }
        }, delayMillis);
    }

    /**
     * Starts the refresh of the current direction: with {@link #mode} 1 the pull-down refresh,
     * otherwise loading more. Nothing happens while that one already runs.
     */
    protected void startRefreshing() {
        if (mode == 1) {
            if (isPullRefreshing()) {
                return;
            }
            pullDownState = LoadingState.State.REFRESHING;
            onStateChanged(LoadingState.State.REFRESHING, true);
            if (headerLayout != null) {
                headerLayout.setState(LoadingState.State.REFRESHING);
            }
            if (refreshListener != null) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshListener.onPullDownToRefresh(PullToRefreshBase.this);
                    }
                }, getSmoothScrollDuration());
            }
        } else {
            if (isPullLoading()) {
                return;
            }
            mode = 2;
            pullUpState = LoadingState.State.REFRESHING;
            onStateChanged(LoadingState.State.REFRESHING, false);
            if (footerLayout != null) {
                footerLayout.setState(LoadingState.State.REFRESHING);
            }
            if (refreshListener != null) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshListener.onPullUpToRefresh(PullToRefreshBase.this);
                    }
                }, getSmoothScrollDuration());
            }
        }
    }

    /** Ends the pull-down refresh and hides the header. */
    public void onPullDownRefreshComplete() {
        if (isPullRefreshing()) {
            pullDownState = LoadingState.State.RESET;
            onStateChanged(LoadingState.State.RESET, true);
            finishAndHide(headerLayout);
        }
    }

    /** Ends loading more and hides the footer. */
    public void onPullUpRefreshComplete() {
        if (isPullLoading()) {
            pullUpState = LoadingState.State.RESET;
            onStateChanged(LoadingState.State.RESET, false);
            finishAndHide(footerLayout);
        }
    }

    /** Ends whatever refresh or load runs. */
    public void onRefreshComplete() {
        onPullDownRefreshComplete();
        onPullUpRefreshComplete();
    }

    /** Ends loading more. */
    public void onLoadComplete() {
        onPullUpRefreshComplete();
    }

    private void finishAndHide(final LoadingLayout layout) {
        // Touches are held back until the layout has scrolled away.
        setInterceptTouchEventEnabled(false);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setInterceptTouchEventEnabled(true);
                if (layout != null && layout.getState() != LoadingState.State.NO_MORE_DATA) {
                    layout.setState(LoadingState.State.RESET);
                }
                if (!isPullRefreshing() && !isPullLoading()) {
                    mode = 0;
                }
            }
        }, getSmoothScrollDuration());
        if (!isPullRefreshing() && !isPullLoading()) {
            smoothScrollTo(0);
        }
    }

    /** Back to rest: both directions idle, header and footer reset and hidden. */
    public void reset() {
        pullDownState = LoadingState.State.RESET;
        pullUpState = LoadingState.State.RESET;
        if (headerLayout != null) {
            headerLayout.setState(LoadingState.State.RESET);
        }
        if (footerLayout != null) {
            footerLayout.setState(LoadingState.State.RESET);
        }
        onStateChanged(LoadingState.State.RESET, true);
        mode = 0;
        setInterceptTouchEventEnabled(true);
        smoothScrollTo(0);
    }

    /** Called whenever the pull-down (isPullDown) or pull-up state changes. */
    protected void onStateChanged(LoadingState.State state, boolean isPullDown) {
    }

    /** Moves the content as a pull by offset would: a positive offset moves it down. */
    protected void scrollByOffset(int offset) {
        scrollBy(0, -offset);
    }

    protected long getSmoothScrollDuration() {
        return SCROLL_DURATION;
    }

    public void setInterceptTouchEventEnabled(boolean enabled) {
        interceptEventEnabled = enabled;
    }

    public boolean isInterceptTouchEventEnabled() {
        return interceptEventEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isInterceptTouchEventEnabled() || (!isPullLoadEnabled() && !isPullRefreshEnabled())) {
            return false;
        }
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isHandledTouchEvent = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && isHandledTouchEvent) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = event.getY();
                isHandledTouchEvent = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = event.getY() - lastMotionY;
                if (Math.abs(deltaY) > touchSlop || isPullRefreshing() || isPullLoading()) {
                    lastMotionY = event.getY();
                    if (deltaY > 0) {
                        mode = isPullLoading() ? mode : 1;
                    } else if (deltaY < 0) {
                        mode = isPullRefreshing() ? mode : 2;
                    }
                    if (isPullRefreshEnabled() && isReadyForPullDown()) {
                        // Taken over when the header already shows or the finger goes down.
                        isHandledTouchEvent = Math.abs(getScrollY()) > 0 || deltaY > 0.5f;
                        if (isHandledTouchEvent && refreshableView != null) {
                            // Lets the content drop its own gesture.
                            MotionEvent cancel = MotionEvent.obtain(event);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            refreshableView.onTouchEvent(cancel);
                            cancel.recycle();
                        }
                    } else if (isPullLoadEnabled() && isReadyForPullUp()) {
                        isHandledTouchEvent = Math.abs(getScrollY()) > 0 || deltaY < -0.5f;
                    }
                }
                break;
            default:
                break;
        }
        return isHandledTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = ev.getY();
                isHandledTouchEvent = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getY() - lastMotionY;
                lastMotionY = ev.getY();
                if (isPullRefreshEnabled() && isReadyForPullDown() && getScrollY() <= 0 && (mode == 1 || deltaY > 0)) {
                    mode = 1;
                    pullHeaderLayout(deltaY / OFFSET_RADIO);
                    handled = true;
                } else if (isPullLoadEnabled() && isReadyForPullUp() && getScrollY() >= 0) {
                    mode = 2;
                    pullFooterLayout(deltaY / OFFSET_RADIO);
                    handled = true;
                } else {
                    isHandledTouchEvent = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isHandledTouchEvent) {
                    isHandledTouchEvent = false;
                    if (getScrollY() < 0 || mode == 1) {
                        if (isPullRefreshEnabled() && pullDownState == LoadingState.State.RELEASE_TO_REFRESH) {
                            mode = 1;
                            startRefreshing();
                            handled = true;
                        }
                        resetHeaderLayout();
                    } else if (getScrollY() > 0 || mode == 2) {
                        if (isPullLoadEnabled() && pullUpState == LoadingState.State.RELEASE_TO_REFRESH) {
                            mode = 2;
                            startRefreshing();
                            handled = true;
                        }
                        resetFooterLayout();
                    }
                }
                break;
            default:
                break;
        }
        return handled;
    }

    private void pullHeaderLayout(float delta) {
        int oldScrollY = getScrollY();
        if (delta < 0 && (oldScrollY - delta) >= 0) {
            scrollTo(0, 0);
            return;
        }
        scrollBy(0, -(int) delta);
        int scrollY = Math.abs(getScrollY());
        if (headerLayout != null && headerHeight != 0) {
            headerLayout.onPull(scrollY / (float) headerHeight);
        }
        if (isPullRefreshEnabled() && !isPullRefreshing()) {
            pullDownState = scrollY > headerHeight ? LoadingState.State.RELEASE_TO_REFRESH : LoadingState.State.PULL_TO_REFRESH;
            headerLayout.setState(pullDownState);
            onStateChanged(pullDownState, true);
        }
    }

    private void pullFooterLayout(float delta) {
        int oldScrollY = getScrollY();
        if (delta > 0 && (oldScrollY - delta) <= 0) {
            scrollTo(0, 0);
            return;
        }
        scrollBy(0, -(int) delta);
        int scrollY = Math.abs(getScrollY());
        if (footerLayout != null && footerHeight != 0) {
            footerLayout.onPull(scrollY / (float) footerHeight);
        }
        if (isPullLoadEnabled() && !isPullLoading() && footerLayout.getState() != LoadingState.State.NO_MORE_DATA) {
            pullUpState = scrollY > footerHeight ? LoadingState.State.RELEASE_TO_REFRESH : LoadingState.State.PULL_TO_REFRESH;
            footerLayout.setState(pullUpState);
            onStateChanged(pullUpState, false);
        }
    }

    private void resetHeaderLayout() {
        int scrollY = Math.abs(getScrollY());
        boolean refreshing = isPullRefreshing();
        if (refreshing && scrollY <= headerHeight) {
            smoothScrollTo(-headerHeight);
            return;
        }
        smoothScrollTo(refreshing ? -headerHeight : 0);
        if (!refreshing) {
            pullDownState = LoadingState.State.RESET;
            if (headerLayout != null) {
                headerLayout.setState(LoadingState.State.RESET);
            }
            onStateChanged(LoadingState.State.RESET, true);
        }
    }

    private void resetFooterLayout() {
        boolean loading = isPullLoading();
        smoothScrollTo(loading ? footerHeight : 0);
        if (!loading) {
            pullUpState = LoadingState.State.RESET;
            if (footerLayout != null && footerLayout.getState() != LoadingState.State.NO_MORE_DATA) {
                footerLayout.setState(LoadingState.State.RESET);
            }
            onStateChanged(LoadingState.State.RESET, false);
        }
    }

    private void smoothScrollTo(int newScrollValue) {
        smoothScrollTo(newScrollValue, getSmoothScrollDuration(), 0);
    }

    private void smoothScrollTo(int newScrollValue, long duration, long delayMillis) {
        if (smoothScrollRunnable != null) {
            smoothScrollRunnable.stop();
        }
        int oldScrollValue = getScrollY();
        if (oldScrollValue != newScrollValue) {
            smoothScrollRunnable = new SmoothScrollRunnable(oldScrollValue, newScrollValue, duration);
            if (delayMillis > 0) {
                postDelayed(smoothScrollRunnable, delayMillis);
            } else {
                post(smoothScrollRunnable);
            }
        }
    }

    /** Scrolls from one y to another over a duration, one frame at a time. */
    private final class SmoothScrollRunnable implements Runnable {
        private final Interpolator interpolator = new DecelerateInterpolator();
        private final int scrollToY;
        private final int scrollFromY;
        private final long duration;
        private boolean continueRunning = true;
        private long startTime = -1;
        private int currentY = -1;

        SmoothScrollRunnable(int fromY, int toY, long duration) {
            this.scrollFromY = fromY;
            this.scrollToY = toY;
            this.duration = duration;
        }

        @Override
        public void run() {
            if (duration <= 0) {
                scrollTo(0, scrollToY);
                return;
            }
            if (startTime == -1) {
                startTime = System.currentTimeMillis();
            } else {
                long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / duration;
                normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
                int deltaY = Math.round((scrollFromY - scrollToY) * interpolator.getInterpolation(normalizedTime / 1000f));
                currentY = scrollFromY - deltaY;
                scrollTo(0, currentY);
            }
            if (continueRunning && scrollToY != currentY) {
                postOnAnimation(this);
            }
        }

        void stop() {
            continueRunning = false;
            removeCallbacks(this);
        }
    }
}
