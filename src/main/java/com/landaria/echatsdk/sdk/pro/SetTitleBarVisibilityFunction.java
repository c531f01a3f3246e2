package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.ui.chat.ChatActivity;

/**
 * "setTitleBarVisibility": shows (1) or hides (0) the chat screen's title bar.
 */
public class SetTitleBarVisibilityFunction extends JsBridge {

    public SetTitleBarVisibilityFunction(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }

    @Override
    public String handle(String params) {
        final boolean visible = BridgeParams.isOn(params);
        final Activity activity = getActivity();
        if (activity instanceof ChatActivity) {
            activity.runOnUiThread(() -> ((ChatActivity) activity).setAppBarEnabled(visible));
        }
        return null;
    }

    @Override
    public int getType() {
        return 1;
    }
}
