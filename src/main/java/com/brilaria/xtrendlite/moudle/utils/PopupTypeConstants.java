/*
 * Holds four integer kind codes, 0 through 3, with no logic attached.
 */
package com.brilaria.xtrendlite.moudle.utils;

public class PopupTypeConstants {
    public static final int KIND_NONE = 0;
    public static final int KIND_FIRST = 1;
    public static final int KIND_SECOND = 2;
    public static final int KIND_THIRD = 3;
}
