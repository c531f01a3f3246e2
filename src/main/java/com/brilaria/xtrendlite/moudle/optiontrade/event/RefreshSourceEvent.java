/*
 * Tags a refresh with a numeric origin. The constructor stores any int it gets, not only the three
 * constants below.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.event;

public class RefreshSourceEvent {


    public static final int SOURCE_MANUAL = 1;
    public static final int SOURCE_AUTO = 2;
    public static final int SOURCE_PUSH = 3;

    int refreshSource;


    public RefreshSourceEvent(int refreshSource) {

        this.refreshSource = refreshSource;
    }

    public int getRefreshSource() {
        return refreshSource;
    }
}
