/*
 * Holds state shared by trade screens: the selected tab, a position, a trade price and an order
 * type, each in its own LiveData. Setters publish with postValue, so any thread may call them. If
 * several values are posted before the main thread runs, observers get only the last one.
 */
package com.brilaria.xtrendlite.moudle.trade.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilaria.xtrendlite.trade.entity.TradePositionsObj;

public class TradeSharedViewModel extends ViewModel {
    private final MutableLiveData<String> tabLiveData = new MutableLiveData<>();
    private final MutableLiveData<TradePositionsObj> positionLiveData = new MutableLiveData<>();
    /**
     * Holders are created once with the view model, so a getter never returns null.
     */
    private MutableLiveData<String> tradePriceLiveData = new MutableLiveData<>();
    private MutableLiveData<String> orderTypeLiveData = new MutableLiveData<>();

    // 切换tab
    public LiveData<String> getTabLiveData() {
        return tabLiveData;
    }

    /**
     * Exposed as mutable, so callers may also set it directly, bypassing setOrderType.
     */
    public MutableLiveData<String> getOrderTypeLiveData() {
        return orderTypeLiveData;
    }

    public LiveData<String> getTradePriceLiveData() {
        return tradePriceLiveData;
    }

    /**
     * Exposed as mutable, like the order type, while the tab and price holders are read-only.
     */
    public MutableLiveData<TradePositionsObj> getPositionLiveData() {
        return positionLiveData;
    }

    public void setOrderType(String orderType) {
        orderTypeLiveData.postValue(orderType);
    }

    public void setTradePrice(String tradePrice) {
        tradePriceLiveData.postValue(tradePrice);
    }


    public void setPosition(TradePositionsObj tpObj) {
        positionLiveData.postValue(tpObj);
    }

    /**
     * 切换tab
     */
    public void switchTab(String codeTypeId) {
        tabLiveData.postValue(codeTypeId);
    }
}
