/*
 * Delivers a list of ConfigItem entries to the implementer in one call.
 */
package com.brilaria.xtrendlite.moudle.cashout.listener;

import java.util.List;

import model.ConfigItem;

public interface ItemsCallback {
    void onItemsLoaded(List<ConfigItem> items);
}
