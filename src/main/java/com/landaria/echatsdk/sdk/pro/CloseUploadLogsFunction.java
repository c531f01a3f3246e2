package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;

import com.landaria.echatsdk.agentweb.AgentWeb;

/**
 * "closeUploadLogs": the page closed its log upload form; the screen drops what the upload showed
 * (EventCallback.onReset).
 */
public class CloseUploadLogsFunction extends JsBridge {

    public CloseUploadLogsFunction(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }

    @Override
    public String handle(String params) {
        final Activity activity = getActivity();
        if (activity instanceof EventCallback) {
            activity.runOnUiThread(() -> ((EventCallback) activity).onReset());
        }
        return null;
    }

    @Override
    public int getType() {
        return 1;
    }
}
