package com.brilaria.xtrendlite.view.pulltorefresh;

/**
 * What a header or footer of a pull-to-refresh view shows, and the states it passes through.
 */
public interface LoadingState {

    enum State {
        /** Not set yet. */
        NONE,
        /** Idle: hidden or at rest. */
        RESET,
        /** Being pulled, not yet far enough to refresh on release. */
        PULL_TO_REFRESH,
        /** Pulled far enough: releasing now refreshes. */
        RELEASE_TO_REFRESH,
        /** Refreshing or loading. */
        REFRESHING,
        /** Loading ran out of data: nothing more to load. */
        NO_MORE_DATA,
    }

    void setState(State state);

    State getState();

    /** Height in pixels the content needs while refreshing. */
    int getContentSize();

    /** Called while pulling; scale is the pulled distance over the content size. */
    void onPull(float scale);
}
