package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.core.utils.JsonUtils;
import com.landaria.echatsdk.ui.chat.ChatActivity;

import org.json.JSONObject;

/**
 * "setTitle": the chat screen's title, given as {"title": "..."} or as the plain text.
 */
public class SetTitleFunction extends JsBridge {

    public SetTitleFunction(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }

    @Override
    public String handle(String params) {
        String title = params == null ? "" : params;
        if (params != null && params.trim().startsWith("{")) {
            JSONObject json = JsonUtils.fromJson(params);
            title = json.optString("title", "");
        }
        Activity activity = getActivity();
        if (activity instanceof ChatActivity) {
            ((ChatActivity) activity).setTitleText(title);
        }
        return null;
    }

    @Override
    public int getType() {
        return 1;
    }
}
