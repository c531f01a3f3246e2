/*
 * Supplies two fixed string parts through static getters; nothing in this class combines them.
 */
package com.belrario.mobile.datastatistics.utils;

public class KeyConstants {
    public static String getKeyPartOne() {
        return "NzRmNTljZWQ3YzI3";
    }
    public static String getKeyPartTwo() {
        return "M2QwZDk5YjIyMTg4";
    }
}
