/*
 * JS bridge that lets a web page set the stored status of a chat. handle parses visitorId,
 * companyId and chatStatus from the JSON argument and, if the request is accepted, writes the
 * status through the chat record repository on an IO thread. It always returns null, so the page
 * gets no result and a failed write is only logged.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;
import android.text.TextUtils;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.JsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;

import org.json.JSONObject;

public class SetChatStatusBridge extends JsBridge {

    public static final String METHOD_NAME = "setChatStatus";

    public SetChatStatusBridge(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String handle(String args) {
        if(DebugConfig.isDebug()){
            LogUtils.iTag("EChat_Bridge", StringConcatUtils.concat("[DEBUG] SetChatStatus: ", args));
        }
        // Empty or null arguments are ignored before any parsing.
        if(TextUtils.isEmpty(args)){
            return null;
        }

        JSONObject jsonObject = JsonUtils.fromJson(args);
        // Missing keys fall back to the opt defaults: "" for visitorId and 0 for companyId.
        final String visitorId = jsonObject.optString("visitorId");
        final long companyId = jsonObject.optLong("companyId");
        // Accepted when no encrypted visitor id is set, or when visitorId equals the current
        // visitor id and companyId is non-zero. E.g. with an encrypted id set, visitor "a"
        // matching local "a" but companyId 0 is rejected.
        if(TextUtils.isEmpty(EChatCore.getInstance().getEncryptVid()) || (!TextUtils.isEmpty(visitorId) && visitorId.equals(EChatCore.getInstance().getVisitorId()) && companyId != 0)){
            // A missing chatStatus defaults to 0 and is written as such.
            final int chatStatus = jsonObject.optInt("chatStatus");
            // The update runs off the calling thread; the "ok" result is only used for debug
            // logging.
            ThreadUtils.executeByIo(new ThreadUtils.Task<String>() {
                @Override
                public String doInBackground() throws Throwable {
                    EChatCore.getInstance().getChatRecordRepository().updateStatus(visitorId, companyId, chatStatus);
                    return "ok";
                }

                @Override
                public void onSuccess(String result) {
                    if(DebugConfig.isDebug()){
                        LogUtils.iTag("EChat_Bridge", StringConcatUtils.concat("[DEBUG] SetChatStatus: result -> ", result));
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onFail(Throwable t) {
                    // A failed update is only logged; nothing is reported back to the page.
                    LogUtils.eTag("EChat_Bridge", "SetChatStatus error", t);
                }
            });
        }else{
            // A rejected request changes nothing and is logged only when debugging is on.
            if(DebugConfig.debug){
                LogUtils.iTag("EChat_Bridge", String.format("[DEBUG] SetChatStatus 拒绝处理 visitorId: %s, local: %s, companyId: %d", visitorId, EChatCore.getInstance().getVisitorId(), companyId));
            }
        }
        return null;
    }
}
