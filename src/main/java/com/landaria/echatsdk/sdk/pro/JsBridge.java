package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;
import android.content.Intent;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the handlers of the page's native calls. A handler answers through the page's two entry
 * points: callEchatJs (callEChatJs) and callEchatJsConnect (callJSFunction), always on the main
 * thread.
 */
public abstract class JsBridge implements JsBridge2 {

    public final WeakReference<Activity> activityRef;
    public final AgentWeb agentWeb;

    public JsBridge(Activity activity, AgentWeb agentWeb) {
        this.activityRef = new WeakReference<>(activity);
        this.agentWeb = agentWeb;
    }

    @Override
    public Activity getActivity() {
        return activityRef.get();
    }

    /**
     * The function name errors are reported under (see sendErrorWithReason).
     */
    public String getErrorFunctionName() {
        return getClass().getSimpleName();
    }

    /**
     * Sends an already serialized call to callEchatJsConnect.
     */
    @Override
    public void callJSFunction(final String message) {
        if (agentWeb == null) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                agentWeb.getJsAccessEntrace().quickCallJs("callEchatJsConnect", message);
            }
        });
    }

    /**
     * Sends {"functionName": functionName, "value": value} to callEchatJsConnect.
     */
    @Override
    public void callJSFunction(String functionName, Object value) {
        callJSFunction(envelope(functionName, value));
    }

    /**
     * Sends {"functionName": functionName, "value": value} to callEchatJs.
     */
    @Override
    public void callEChatJs(String functionName, Object value) {
        if (agentWeb == null) {
            return;
        }
        final String message = envelope(functionName, value);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                agentWeb.getJsAccessEntrace().quickCallJs("callEchatJs", message);
            }
        });
    }

    public static String envelope(String functionName, Object value) {
        Map<String, Object> call = new HashMap<>();
        call.put("functionName", functionName);
        if (value != null) {
            call.put("value", value instanceof org.json.JSONObject
                    ? GsonUtils.fromJson(value.toString(), GsonUtils.getMapType(String.class, Object.class)) : value);
        }
        return GsonUtils.toJson(call);
    }

    /**
     * The value of the key, or null without a map.
     */
    public Object getMapValue(Map<?, ?> map, String key) {
        return map == null ? null : map.get(key);
    }

    /**
     * The value as an int: numbers directly, text parsed; 0 when it is neither.
     */
    public int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : (int) Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The value as text; "" for null.
     */
    public String toStringSafe(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public void sendError(int code) {
        sendErrorWithReason(code, null);
    }

    /**
     * Tells the page the call failed: {"action":"error","code":code,"reason":reason} under
     * getErrorFunctionName.
     */
    public void sendErrorWithReason(int code, String reason) {
        Map<String, Object> value = new HashMap<>();
        value.put("action", "error");
        value.put("code", code);
        if (reason != null) {
            value.put("reason", reason);
        }
        if (DebugConfig.isDebug()) {
            LogUtils.iTag("EChat_Bridge", getErrorFunctionName() + " error " + code + ": " + reason);
        }
        callJSFunction(getErrorFunctionName(), value);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestroy() {
        activityRef.clear();
    }
}
