/*
 * Declares a single callback method, onAction, that takes no arguments and returns nothing.
 */
package com.brilaria.xtrendlite.moudle.profile;

public interface ProfileCallback {
    void onAction();
}
