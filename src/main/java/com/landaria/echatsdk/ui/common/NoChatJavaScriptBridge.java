/*
 * Minimal bridge for pages without chat: it has the shared base handlers plus an uploadMedia
 * handler built with 2, and logs under its own tag.
 */
package com.landaria.echatsdk.ui.common;

import android.app.Activity;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.sdk.pro.UploadMediaHandler;

public class NoChatJavaScriptBridge extends AbstractJavaScriptBridge{
    public NoChatJavaScriptBridge(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
        this.handlers.put("uploadMedia", new UploadMediaHandler(activity, agentWeb, 2));
    }

    @Override
    public String getBridgeName() {
        return "EChat_NoChat";
    }
}
