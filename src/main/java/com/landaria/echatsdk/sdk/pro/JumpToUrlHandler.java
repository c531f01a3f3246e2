/*
 * Loads the string passed by the page as a URL into the same AgentWeb. Empty data or a null
 * agentWeb does nothing, and the handler always returns null.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;
import android.text.TextUtils;

import com.landaria.echatsdk.agentweb.AgentWeb;

public class JumpToUrlHandler extends JsBridge {

    public static final String NAME = "jumpToUrl";

    public JumpToUrlHandler(Activity activity, AgentWeb agentWeb) {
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
        if (agentWeb == null) {
            return null;
        }
        agentWeb.getUrlLoader().loadUrl(data);
        return null;
    }
}
