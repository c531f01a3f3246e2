/*
 * Defines what a trade product list screen must implement: subclasses receive product groups,
 * account data, optional data, refresh and progress state through the abstract setters. The base
 * class supplies a refresh request sent over the default EventBus and a flag for whether the
 * screen refreshes itself.
 */
package com.brilaria.xtrendlite.tools.trade;

import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeDataBundle;
import com.brilaria.xtrendlite.moudle.trade.event.TradeRefreshEvent;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;

import de.greenrobot.event.EventBus;

import java.util.List;

public abstract class TradeListPresenter {

    boolean refreshSelf = false;


    /**
     * Posts a TradeRefreshEvent built with 1 to the default EventBus, and whichever subscribers
     * are registered carry out the refresh.
     */
    public void requestRefresh() {
        EventBus.getDefault().post(new TradeRefreshEvent(1));
    }

    public abstract void setProductGroups(List<List<TradeProduct>> data);

    public abstract String getTitle();

    public abstract void setRefreshing(boolean isRefreshing);

    public abstract void setTabIndex(int index);

    public abstract void setOptionalData(Optional optional);

    public abstract void setTradeData(TradeDataBundle tradeData);

    public void setRefreshSelf(boolean value) {
        refreshSelf = value;
    }

    public boolean isRefreshSelf() {
        return refreshSelf;
    }

    public abstract void setProgressVisible(boolean value);

    public abstract boolean hasData();

    /** True while the trade panel is open on screen. */
    public abstract boolean isShowing();

    /** The code of the product the open panel trades. */
    public abstract String getProductCode();
}
