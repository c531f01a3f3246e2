/*
 * Single no-argument callback that signals an action to its implementer.
 */
package com.brilaria.xtrendlite.moudle.cashout.listener;

public interface ActionCallback {
    void onAction();
}
