/*
 * Handles the setExtraMessage call from the web page. It reads a visitor id, a company id, a
 * message locator and h5Extra JSON from the request, then finds the stored chat message and saves
 * the parsed h5Extra map onto it. The request is checked on the calling thread, while the lookup,
 * parsing and database update run as an I/O task. handle itself always returns null, and problems
 * reach the page only through sendErrorWithReason.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;
import android.text.TextUtils;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.JsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.datalib.entity.ChatMessage;
import com.landaria.echatsdk.logs.LogManager;
import com.landaria.echatsdk.logs.db.LogAction;
import com.landaria.echatsdk.logs.pub.LogContent;

import java.util.Map;

import org.json.JSONObject;

public class SetExtraMessageHandler extends JsBridge {
    public static final String NAME = "setExtraMessage";

    public SetExtraMessageHandler(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }

    @Override
    public int getType() {
        return 256;
    }

    @Override
    public String handle(String data) {
        if (DebugConfig.isDebug()) {
            LogUtils.iTag("EChat_Bridge", StringConcatUtils.concat("[DEBUG] SetExtraMessage: ", data));
        }
        // Empty or null input is ignored, and no error is sent back.
        if (TextUtils.isEmpty(data)) return null;
        JSONObject object = JsonUtils.fromJson(data);
        final String visitorId = object.optString("visitorId");
        // optString and optLong give an empty string and 0 for a missing key, and the check below
        // rejects these when a visitor is logged in.
        final long companyId = object.optLong("companyId");
        // when a visitor is logged in, reject data for another visitor or without a company
        if (!TextUtils.isEmpty(EChatCore.getInstance().getEncryptVid())) {
            if (TextUtils.isEmpty(visitorId) || !visitorId.equals(EChatCore.getInstance().getVisitorId()) || companyId == 0) {
                if (DebugConfig.debug) {
                    LogUtils.iTag("EChat_Bridge", String.format("[DEBUG] SetExtraMessage 拒绝处理 visitorId: %s, local: %s, companyId: %d", visitorId, EChatCore.getInstance().getVisitorId(), companyId));
                }
                return null;
            }
        }

        // rowId defaults to 0 and bridgeMsgId to an empty string when absent, and the task below
        // tries rowId first.
        final int rowId = object.optInt("rowId");
        final String bridgeMsgId = object.optString("bridgeMsgId");
        final String h5Extra = object.optString("h5Extra");

        ThreadUtils.executeByIo(new ThreadUtils.Task<String>() {
            @Override
            public String doInBackground() throws Throwable {
                ChatMessage chatMessage;
                // A nonzero rowId selects the message by row; otherwise findLastMessage looks it
                // up by bridgeMsgId, and with neither locator nothing is done.
                if (rowId != 0) {
                    chatMessage = EChatCore.getInstance().getMessageRepository().getMessageAt(visitorId, companyId, rowId);
                } else if (!TextUtils.isEmpty(bridgeMsgId)) {
                    chatMessage = EChatCore.getInstance().getMessageRepository().findLastMessage(visitorId, companyId, bridgeMsgId);
                } else {
                    return null;
                }

                // If no message matches, the task ends quietly with a null result.
                if (chatMessage == null) return null;

                try {
                    Map<String, Object> data = GsonUtils.fromJson(h5Extra, GsonUtils.getMapType(String.class, Object.class));
                    chatMessage.setH5Extra(data);
                } catch (Exception e) {
                    // Bad h5Extra JSON is reported to the page with code 0, and the message is
                    // left unchanged.
                    sendErrorWithReason(0, "[SetExtraMessage] convert json to map error");
                    LogUtils.eTag("EChat_Bridge", "[SetExtraMessage] convert json to map error", e);
                    LogManager.getInstance().v(LogAction.JS, new LogContent("SetExtraMessage", "h5", "convert json to map error"));
                    return null;
                }

                // The message is saved only after setH5Extra succeeded, and "ok" marks that path
                // for onSuccess.
                EChatCore.getInstance().getMessageRepository().updateMessage(chatMessage);
                return "ok";
            }

            @Override
            public void onSuccess(String result) {
                // result is also null when no message was found or the JSON failed, because those
                // paths return normally.
                if (DebugConfig.isDebug()) {
                    LogUtils.iTag("EChat_Bridge", StringConcatUtils.concat("[SetExtraMessage]: result -> ", result));
                }
            }

            @Override
            public void onFail(Throwable t) {
                LogUtils.eTag("EChat_Bridge", "[SetExtraMessage] error", t);
                LogManager.getInstance().v(LogAction.JS, new LogContent("SetExtraMessage", "Native", "native error: " + t.getLocalizedMessage()));
                // Failures here are sent back with code 1, as distinct from the code 0 used for
                // bad JSON.
                sendErrorWithReason(1, "[SetExtraMessage] native error: " + t.getLocalizedMessage());
            }

            @Override
            public void onCancel() {
                LogManager.getInstance().v(LogAction.JS, new LogContent("SetExtraMessage", "Native", "native cancel operate"));
                sendErrorWithReason(1, "[SetExtraMessage] native cancel operate");
            }
        }, 10);

        return null;
    }
}
