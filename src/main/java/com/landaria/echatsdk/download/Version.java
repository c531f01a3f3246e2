package com.landaria.echatsdk.download;

/**
 * Version of the downloader module.
 */
public class Version {

    public static String version() {
        return BuildConfig.VERSION_NAME;
    }
}
