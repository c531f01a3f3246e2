/*
 * Applies single key-value updates sent by broadcast to settings on the receiving side. Each
 * intent with the CHAT_MESSAGE action carries a key and a value in its extras. The key picks the
 * setter, and the value must have the expected type, otherwise the update is skipped without
 * notice. Unknown keys are ignored.
 */
package com.landaria.echatsdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.landaria.echatsdk.core.model.UserInfo;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.sdk.pro.DebugConfig;
import com.landaria.echatsdk.utils.pub.EChatCustoms;
import com.landaria.echatsdk.utils.pub.UserInfoManager;

public class ChatReceiver extends BroadcastReceiver {

    public static final String TAG = "EChat_Core";

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.landaria.echatsdk.action.CHAT_MESSAGE".equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            String key = bundle.getString("extra_update_key");
            Object value = bundle.get("extra_update_value");
            // The key and value are printed only when DebugConfig reports debug mode.
            if (DebugConfig.isDebug()) {
                Log.i(TAG, String.format("chat process Receive data update: %s - %s", key, value));
            }
            try {
                if ("kv_never_auto_boot_service".equals(key)) {
                    // The instanceof check also rejects null, so a missing value or one of the
                    // wrong type, such as the string "true", leaves the setting unchanged.
                    if (value != null) {
                        if (value instanceof Boolean) {
                            EChatCustoms.setNeverAutoBootService((Boolean) value);
                        }
                    }
                } else if ("kv_refresh_v2_user_info".equals(key)) {
                    if (value != null) {
                        // Only a UserInfo value is handed to updateWaitUserInfo; any other type is
                        // ignored.
                        if (value instanceof UserInfo) {
                            UserInfoManager.getInstance().updateWaitUserInfo((UserInfo) value);
                        }
                    }
                } else if ("kv_clean_v2_user_info".equals(key)) {
                    if (value != null) {
                        if (value instanceof Boolean) {
                            UserInfoManager.getInstance().updateClearFlags((Boolean) value);
                        }
                    }
                }

            } catch (Exception e) {
                // Exceptions thrown by the setters are logged here and do not leave onReceive.
                LogUtils.eTag(TAG, "chat onReceive update value", e);
            }
        }
    }
}
