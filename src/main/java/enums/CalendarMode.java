/*
 * Enumerates calendar modes, each tied to an int code so a mode can be stored as a number and
 * turned back into a constant by fromValue.
 */
package enums;

import java.io.Serializable;

public enum CalendarMode implements Serializable {
    WEEK(100),
    MONTH(101),
    MONTH_STRETCH(102);

    private int value;

    CalendarMode(int value) {
        this.value = value;
    }

    /**
     * Turns a stored code back into a mode, e.g. 101 gives MONTH; any other number, such as 5,
     * returns null, so callers must check.
     */
    public static CalendarMode fromValue(int v) {
        switch (v) {
            case 100:
                return WEEK;
            case 101:
                return MONTH;
            case 102:
                return MONTH_STRETCH;
            default:
                return null;

        }
    }

    public int getValue() {
        return value;
    }
}
