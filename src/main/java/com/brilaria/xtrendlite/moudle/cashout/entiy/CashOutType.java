package com.brilaria.xtrendlite.moudle.cashout.entiy;

import java.io.Serializable;

/**
 * One withdrawal way of the cash-out types answer: its type code (1 wire transfer, 2 bank card,
 * 15 to 19 fast withdrawal), its tab name, and the country of an automatic withdrawal (0 or -1
 * when none).
 */
public class CashOutType implements Serializable {

    private int type;
    private String name;
    private int countryId;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getCountryId() {
        return countryId;
    }
}
