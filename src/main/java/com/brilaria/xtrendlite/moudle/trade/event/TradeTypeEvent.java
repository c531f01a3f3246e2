/*
 * Holds one int type that starts at 0. DEFAULT_TYPE is static but not final, so it can be
 * reassigned.
 */
package com.brilaria.xtrendlite.moudle.trade.event;

import java.io.Serializable;

public class TradeTypeEvent implements Serializable {
    private int type;
    public static int DEFAULT_TYPE = 3;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
