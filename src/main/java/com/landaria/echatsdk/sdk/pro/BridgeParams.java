package com.landaria.echatsdk.sdk.pro;

import android.text.TextUtils;

import com.landaria.echatsdk.core.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Reads the on/off switch the page passes to the screen bridges: {"status": 1|0}, or "1"/"0",
 * "true"/"false" as plain text. Anything unreadable counts as on.
 */
final class BridgeParams {

    private BridgeParams() {
    }

    static boolean isOn(String params) {
        if (TextUtils.isEmpty(params)) {
            return true;
        }
        String text = params.trim();
        if (text.startsWith("{")) {
            JSONObject json = JsonUtils.fromJson(text);
            return json.optInt("status", 1) != 0;
        }
        return !("0".equals(text) || "false".equalsIgnoreCase(text));
    }
}
