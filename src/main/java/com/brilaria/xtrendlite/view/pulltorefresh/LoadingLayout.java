/*
 * Keeps the current and previous state and, on each real change, calls the hook matching the new
 * state; the hooks are empty here for subclasses to fill. The content view comes from
 * createLoadingView during construction and is added at full width.
 */
package com.brilaria.xtrendlite.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Base of the header and footer shown by {@link PullToRefreshBase}: holds the state and hands
 * each change to the matching hook, which subclasses use to update their texts and animation.
 */
public abstract class LoadingLayout extends FrameLayout implements LoadingState {

    /**
     * Content view from createLoadingView; never null once construction succeeds.
     */
    private View container;
    private State curState = State.NONE;
    /**
     * The previous state, replaced only when the state actually changes.
     */
    private State preState = State.NONE;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Called from the constructor, so subclass fields that have initializers are not yet set
        // when it runs.
        container = createLoadingView(context, attrs);
        // A subclass returning null fails construction at once.
        if (container == null) {
            throw new NullPointerException("Loading view can not be null.");
        }
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The view shown inside this layout. */
    protected abstract View createLoadingView(Context context, AttributeSet attrs);

    /** Shows or hides the content while keeping the layout in place. */
    public void setLoadEnabled(boolean enabled) {
        ViewGroup.LayoutParams params = container.getLayoutParams();
        if (params != null) {
            // Height 0 keeps a disabled view from taking space, and INVISIBLE hides its content.
            params.height = enabled ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            container.setLayoutParams(params);
        }
        container.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    /** Sets the label telling when the data was last refreshed. */
    public void setLastUpdatedLabel(CharSequence label) {
    }

    @Override
    public void setState(State state) {
        // Setting the current state again does nothing, so each hook runs once per change.
        if (curState != state) {
            preState = curState;
            curState = state;
            onStateChanged(state, preState);
        }
    }

    @Override
    public State getState() {
        return curState;
    }

    protected State getPreState() {
        return preState;
    }

    @Override
    public int getContentSize() {
        // Before layout the height is 0, so the measured height is used instead.
        return container.getHeight() > 0 ? container.getHeight() : container.getMeasuredHeight();
    }

    @Override
    public void onPull(float scale) {
    }

    protected void onStateChanged(State curState, State oldState) {
        switch (curState) {
            case RESET:
                onReset();
                break;
            case RELEASE_TO_REFRESH:
                onReleaseToRefresh();
                break;
            case PULL_TO_REFRESH:
                onPullToRefresh();
                break;
            case REFRESHING:
                onRefreshing();
                break;
            case NO_MORE_DATA:
                onNoMoreData();
                break;
            // NONE calls no hook.
            default:
                break;
        }
    }

    protected void onReset() {
    }

    protected void onPullToRefresh() {
    }

    protected void onReleaseToRefresh() {
    }

    protected void onRefreshing() {
    }

    protected void onNoMoreData() {
    }
}
