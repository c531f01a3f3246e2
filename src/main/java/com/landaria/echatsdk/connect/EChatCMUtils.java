package com.landaria.echatsdk.connect;

import com.landaria.echatsdk.sdk.pro.DebugConfig;

/**
 * Settings of the connection layer.
 */
public final class EChatCMUtils {

    private EChatCMUtils() {
    }

    /**
     * Whether the websocket traffic is logged (the SDK's websocket debug switch).
     */
    public static boolean isConnectDebug() {
        return DebugConfig.isWebsocketDebug();
    }
}
