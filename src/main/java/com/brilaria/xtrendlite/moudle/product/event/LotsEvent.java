/*
 * Carries one lots value as a string, set in the constructor and changeable later.
 */
package com.brilaria.xtrendlite.moudle.product.event;

import java.io.Serializable;

public class LotsEvent implements Serializable {
    private String lots;

    public LotsEvent(String lots) {
        this.lots = lots;
    }

    public String getLots() {
        return lots;
    }

    public void setLots(String lots) {
        this.lots = lots;
    }
}
