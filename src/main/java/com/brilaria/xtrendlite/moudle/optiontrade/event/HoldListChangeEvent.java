package com.brilaria.xtrendlite.moudle.optiontrade.event;

/**
 * Posted when the option hold list changed; type tells where the change came from.
 */
public class HoldListChangeEvent {
    public int type;

    public HoldListChangeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
