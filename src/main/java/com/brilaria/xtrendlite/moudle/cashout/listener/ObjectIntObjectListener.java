/*
 * Reports a change as a source object, an int flag and an item.
 */
package com.brilaria.xtrendlite.moudle.cashout.listener;

public interface ObjectIntObjectListener {
    void onItemChanged(Object object, int flag, Object item);

}
