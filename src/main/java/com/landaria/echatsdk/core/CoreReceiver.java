/*
 * Handles two broadcast actions. CORE_MESSAGE applies a key-value update to EChatCore settings,
 * checking the value's type first. LOG_MESSAGE prints a supplied log line under this class's tag.
 * Unknown actions and keys are ignored.
 */
package com.landaria.echatsdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.sdk.pro.DebugConfig;

public class CoreReceiver extends BroadcastReceiver {

    public static final String TAG = "EChat_Core";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.landaria.echatsdk.action.CORE_MESSAGE".equals(action)) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            String key = bundle.getString("extra_update_key");
            Object value = bundle.get("extra_update_value");
            if (DebugConfig.isDebug()) {
                Log.i(TAG, String.format("Receive data update: %s - %s", key, value));
            }
            try {
                if ("kv_platform_id".equals(key)) {
                    if (value != null) {
                        // Requires a boxed Long: a value put as 42L sets the id to 42, while the
                        // same number put as an int fails this check and is ignored.
                        if (value instanceof Long) {
                            EChatCore.getInstance().setPlatformCompanyId((Long) value);
                        }
                    }
                } else if ("kv_company_type".equals(key)) {
                    if (value != null) {
                        if (value instanceof Integer) {
                            // The Integer is unboxed for setCompanyVersionType; values of other
                            // types are skipped.
                            EChatCore.getInstance().setCompanyVersionType((int) value);
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.eTag(TAG, "Core onReceive update value", e);
            }
        } else if ("com.landaria.echatsdk.action.LOG_MESSAGE".equals(action)) {
            // The priority falls back to Log.INFO when the sender omits it.
            int type = intent.getIntExtra("extra_log_type", Log.INFO);
            String content = intent.getStringExtra("extra_log_content");
            // Empty or missing content is dropped before printing.
            if (TextUtils.isEmpty(content)) {
                return;
            }
            Log.println(type, TAG, content);
        }
    }
}
