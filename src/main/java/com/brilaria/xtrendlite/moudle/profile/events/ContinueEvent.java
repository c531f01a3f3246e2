/*
 * Holds one boolean flag, set in the constructor and read back through isContinue.
 */
package com.brilaria.xtrendlite.moudle.profile.events;

public class ContinueEvent {
    boolean continueFlag;

    public ContinueEvent(boolean isContinue) {
        this.continueFlag = isContinue;
    }

    public boolean isContinue() {
        return continueFlag;
    }
}
