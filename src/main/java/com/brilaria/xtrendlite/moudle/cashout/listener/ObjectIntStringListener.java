/*
 * Reports a changed string along with a target object and an int flag.
 */
package com.brilaria.xtrendlite.moudle.cashout.listener;

public interface ObjectIntStringListener {
    void onStringChanged(Object target, int flag, String item);
}
