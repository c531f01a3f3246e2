/*
 * Static mutable flags, a current tab and tab and fragment tags, each a single value shared across
 * the whole process.
 */
package com.brilaria.xtrendlite.config;

public class SchemeJumpState {

    public static boolean isLoading = false;

    public static boolean isVisible = false;

    public static int currentTab;



    //tab页tag
    public static int TAB_ONE = 1;
    public static int TAB_TWO = 2;

    //首页fragmentTag
    public static String HOME_FRAGMENT_TAG = "HomeGroupFrag";

}
