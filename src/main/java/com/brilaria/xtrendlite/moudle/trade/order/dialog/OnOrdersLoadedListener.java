/*
 * Callback that receives the loaded orders as a list of ConfigItem.
 */
package com.brilaria.xtrendlite.moudle.trade.order.dialog;

import java.util.List;

import model.ConfigItem;

public interface OnOrdersLoadedListener {
    void onOrdersLoaded(List<ConfigItem> orders);
}
