/*
 * Carries a maximum leverage value as a String, not a number. The field is public and is also
 * exposed through a getter and a setter.
 */
package com.brilaria.xtrendlite.moudle.trade.event;

public class MaxLeverageEvent {
    public String maxLever;
    public MaxLeverageEvent(String maxLever){
        this.maxLever=maxLever;
    }

    public String getMaxLever() {
        return maxLever;
    }

    public void setMaxLever(String maxLever) {
        this.maxLever = maxLever;
    }
}
