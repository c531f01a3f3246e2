/*
 * Handles syncMessage calls from the page. handle accepts only the action retrySync; empty
 * parameters or any other action produce an error with code 0. A retrySync while ChatSyncManager
 * is not already syncing makes the page show a loading state, posted back under the same
 * syncMessage function name.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;
import android.text.TextUtils;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.core.utils.JsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SyncMessageBridge extends ChatActivityHandler {

    public static final String FUNCTION_NAME = "syncMessage";

    @Override
    public String getErrorFunctionName() {
        return FUNCTION_NAME;
    }

    @Override
    public String handle(String paramsJson) {
        if (TextUtils.isEmpty(paramsJson)) {
            sendErrorWithReason(0, "参数错误");
            return null;
        }
        JSONObject jsonObject = JsonUtils.fromJson(paramsJson);
        String action = jsonObject.optString("action");
        // A retrySync that arrives during an ongoing sync gets neither an error nor a loading
        // notice.
        if ("retrySync".equals(action)) {
            // 立刻响应 showLoading
            if (!ChatSyncManager.getInstance().isSyncing()) {
                showSyncLoading();
            }
        } else {
            sendErrorWithReason(0, "参数错误");
        }
        return null;
    }

    @Override
    public int getType() {
        return 0;
    }

    public SyncMessageBridge(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }

    /**
     * Builds {"functionName":"syncMessage","value":{"action":"loading"}} and passes it to the
     * page's callEchatJsConnect on the UI thread, since WebView JavaScript calls belong on that
     * thread. A JSONException while building is only logged.
     */
    public final void showSyncLoading() {
        try {
            JSONObject json = new JSONObject();
            JSONObject value = new JSONObject();
            value.putOpt("action", "loading");
            json.putOpt("functionName", FUNCTION_NAME);
            json.putOpt("value", value);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    agentWeb.getJsAccessEntrace().quickCallJs("callEchatJsConnect", json.toString());
                }
            });
        } catch (JSONException e) {
            LogUtils.eTag("EChat_Bridge", e);
        }
    }
}
