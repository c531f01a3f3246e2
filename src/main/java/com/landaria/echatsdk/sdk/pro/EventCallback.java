/*
 * Receives events as type, data and code strings with a Long sid, plus resets.
 */
package com.landaria.echatsdk.sdk.pro;

public interface EventCallback {
    void onEvent(String type, String data, String code, Long sid);

    void onReset();
}
