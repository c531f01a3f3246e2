/*
 * Event whose flag tells receivers either to reload the welfare list (true) or only to refresh
 * credit and clear daily info (false).
 */
package com.brilaria.xtrendlite.moudle.welfare.events;

public class WelfareRefreshEvent {

    boolean needRefresh;

    public WelfareRefreshEvent(boolean isNeedRefresh){
        this.needRefresh = isNeedRefresh;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }


}
