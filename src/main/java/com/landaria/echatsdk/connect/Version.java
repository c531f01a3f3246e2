/*
 * Holds the API version string and returns it from version().
 */
package com.landaria.echatsdk.connect;

/**
 * Description: 本文件存储api版本信息
 */
public class Version {

    private static final String VERSION = "1.3.4.2";

    public static String version()
    {
        return VERSION;
    }
}
