package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.ui.chat.ChatActivity;

/**
 * "changeBackBtnStatus": enables (1) or disables (0) the chat screen's back navigation; while
 * disabled the back key goes to the page as onBackEvent.
 */
public class BackButtonJsHandler extends JsBridge {

    public BackButtonJsHandler(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }

    @Override
    public String handle(String params) {
        final boolean enabled = BridgeParams.isOn(params);
        final Activity activity = getActivity();
        if (activity instanceof ChatActivity) {
            activity.runOnUiThread(() -> ((ChatActivity) activity).setBackNavigationEnabled(enabled));
        }
        return null;
    }

    @Override
    public int getType() {
        return 1;
    }
}
