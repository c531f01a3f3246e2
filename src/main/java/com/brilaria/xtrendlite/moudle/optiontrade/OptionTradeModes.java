/*
 * Three int constants, 0 to 2, naming option-trade modes.
 */
package com.brilaria.xtrendlite.moudle.optiontrade;

public class OptionTradeModes {
    public static final int MODE_FIRST = 0;
    public static final int MODE_SECOND = 1;
    public static final int MODE_THIRD = 2;
}
