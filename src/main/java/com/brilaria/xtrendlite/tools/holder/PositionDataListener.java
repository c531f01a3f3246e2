/*
 * Callback that receives an item id together with its data as an untyped Object.
 */
package com.brilaria.xtrendlite.tools.holder;

public interface PositionDataListener {
    void onPositionData(int itemId,Object data);
}
