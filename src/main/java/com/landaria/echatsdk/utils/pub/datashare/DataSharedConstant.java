package com.landaria.echatsdk.utils.pub.datashare;

import com.landaria.echatsdk.core.utils.Utils;

/**
 * Where the other processes reach the chat process's DataSharedProvider
 * (authority "&lt;package&gt;.echatsdk.datashare").
 */
public final class DataSharedConstant {

    public static final String AUTHORITY_SUFFIX = ".echatsdk.datashare";

    private DataSharedConstant() {
    }

    public static String getContentUri() {
        return "content://" + Utils.getApp().getPackageName() + AUTHORITY_SUFFIX;
    }
}
