/*
 * Answers the web page's getConfigMessage call. It parses visitorId and companyId from the JSON
 * argument, sends HANDLE_FORWARD_CONFIG_MESSAGE with false, and queues a ForwardConfigTask on the
 * IO pool. handle returns null on every path; the data reaches the page later, when the task calls
 * back into JavaScript.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;
import android.text.TextUtils;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.core.EChatConstants;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.JsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.core.utils.UiMessageUtils;

import org.json.JSONObject;

public class ConfigMessageBridge extends JsBridge {
    public static final String GET_CONFIG_MESSAGE = "getConfigMessage";

    public ConfigMessageBridge(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }

    @Override
    public int getType() {
        return 64;
    }

    @Override
    public String handle(final String params) {
        if(DebugConfig.isDebug()) {
            LogUtils.iTag("EChat_Bridge","[JSBridge] GetConfigMessage: "
                    + params);
        }

        // Empty params end the call with no task queued and no UI message sent.
        if(TextUtils.isEmpty(params)) {
            return null;
        }

        final JSONObject object = JsonUtils.fromJson(params);
        final String visitorId = object.optString("visitorId");
        final long companyId = object.optLong("companyId");

        // Missing keys read as "" and 0. Both values are required only when an encrypted visitor
        // id is set; otherwise the task runs even with empty values.
        if(!TextUtils.isEmpty(EChatCore.getInstance().getEncryptVid())
                && (TextUtils.isEmpty(visitorId) || companyId == 0)) {
            if(DebugConfig.debug) {
                LogUtils.iTag("EChat_Bridge",
                        "[JSBridge] GetConfigMessage: 传递条件不满足");
            }
            return null;
        }

        // Sent before the task is queued; the task sends true when it succeeds, fails or is
        // cancelled.
        UiMessageUtils.getInstance().send(EChatConstants.HANDLE_FORWARD_CONFIG_MESSAGE, false);

        ThreadUtils.executeByIo(new ForwardConfigTask(this, visitorId, companyId), 10);

        return null;
    }
}
