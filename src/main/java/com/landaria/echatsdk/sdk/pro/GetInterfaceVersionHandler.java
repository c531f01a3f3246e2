package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.core.BuildConfig;

/**
 * "getInterfaceVersion": the bridge interface version of this SDK, returned to the call.
 */
public class GetInterfaceVersionHandler extends JsBridge {

    public GetInterfaceVersionHandler(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }

    @Override
    public String handle(String params) {
        return String.valueOf(BuildConfig.INTERFACE_VERSION);
    }

    @Override
    public int getType() {
        return 1;
    }
}
