/*
 * Interval kinds with fixed integer codes 0 to 3, plus two lookups from a code.
 */
package com.landaria.echatsdk.logs.db;

public enum IntervalType {

    NONE(0), DAY(1), HOUR(2), CUSTOM(3);

    private int type;

    IntervalType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Linear search over the constants; a code with no match, such as 7, returns NONE.
     */
    public static IntervalType fromInt(int type) {
        for (IntervalType status : values()) {
            if (status.type == type) {
                return status;
            }
        }
        return NONE;
    }

    /**
     * Unlike fromInt, this defaults to DAY. Codes 0, 7 or any negative value all yield DAY, and
     * only 2 and 3 give HOUR and CUSTOM.
     */
    public static IntervalType getIntervalType(int intervalType) {

        IntervalType type = DAY;

        switch (intervalType) {
            case 1:
                type = DAY;
                break;
            case 2:
                type = HOUR;
                break;
            case 3:
                type = CUSTOM;
                break;
            default:
                break;
        }

        return type;
    }
}
