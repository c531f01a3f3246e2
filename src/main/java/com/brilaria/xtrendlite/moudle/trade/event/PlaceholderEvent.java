package com.brilaria.xtrendlite.moudle.trade.event;

public class PlaceholderEvent {
    /**
     * Sets nothing because the class has no fields.
     */
    public PlaceholderEvent() {
    }
}
