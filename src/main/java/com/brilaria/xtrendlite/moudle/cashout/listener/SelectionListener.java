/*
 * Holds a selected index and an int state, each readable back, with reset.
 */
package com.brilaria.xtrendlite.moudle.cashout.listener;

public interface SelectionListener {
    void setSelectedIndex(int index);
    int getSelectedIndex();
    void setState(int state);
    void reset();
    int getState();
}
