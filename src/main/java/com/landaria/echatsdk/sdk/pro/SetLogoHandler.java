/*
 * Forwards the page's setLogo data, unparsed, to ChatActivity.setWebTitle when the hosting
 * activity is a ChatActivity. Otherwise the call is ignored, and it always returns null.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.ui.chat.ChatActivity;

public class SetLogoHandler extends JsBridge {

    public static final String NAME = "setLogo";

    public SetLogoHandler(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String handle(String data) {
        Activity activity = getActivity();
        if (activity instanceof ChatActivity) {
            ((ChatActivity) activity).setWebTitle(data);
        }
        return null;
    }
}
