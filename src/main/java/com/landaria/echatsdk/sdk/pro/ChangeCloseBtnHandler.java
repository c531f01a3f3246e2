/*
 * Turns the page's changeCloseBtnStatus call into a switch for the chat screen's close action.
 * BridgeParams.isOn decides the value, so empty or unreadable params mean on.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.ui.chat.ChatActivity;

/**
 * "changeCloseBtnStatus": shows (1) or hides (0) the chat screen's close button.
 */
public class ChangeCloseBtnHandler extends JsBridge {

    public ChangeCloseBtnHandler(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }

    @Override
    public String handle(String params) {
        final boolean enabled = BridgeParams.isOn(params);
        final Activity activity = getActivity();
        if (activity instanceof ChatActivity) {
            // The change is posted to the UI thread. On any activity other than ChatActivity the
            // call does nothing.
            activity.runOnUiThread(() -> ((ChatActivity) activity).setCloseActionEnabled(enabled));
        }
        return null;
    }

    @Override
    public int getType() {
        return 1;
    }
}
