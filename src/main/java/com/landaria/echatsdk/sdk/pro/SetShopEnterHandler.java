/*
 * Reads imageUrl and openUrl from the page's JSON and passes them to ChatActivity.handleOpenUrl
 * when that activity hosts the page. Empty data is ignored.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;
import android.text.TextUtils;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.core.utils.JsonUtils;
import com.landaria.echatsdk.ui.chat.ChatActivity;

import org.json.JSONObject;

public class SetShopEnterHandler extends JsBridge {

    public static final String NAME = "setShopEnter";

    public SetShopEnterHandler(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String handle(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        JSONObject jsonObject = JsonUtils.fromJson(data);
        // optString without a fallback gives an empty string for a missing key, so handleOpenUrl
        // never receives null from here.
        String imageUrl = jsonObject.optString("imageUrl");
        String openUrl = jsonObject.optString("openUrl");

        if (getActivity() instanceof ChatActivity) {
            ((ChatActivity) getActivity()).handleOpenUrl(imageUrl, openUrl);
        }

        return null;
    }
}
