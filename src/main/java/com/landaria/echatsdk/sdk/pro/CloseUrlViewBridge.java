/*
 * Closes the hosting activity when the page sends closeUrlView; the message content is ignored and
 * getType returns 0.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;
import android.content.Intent;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;

public class CloseUrlViewBridge extends JsBridge {
    public static final String CLOSE_URL_VIEW_ACTION = "closeUrlView";

    public CloseUrlViewBridge(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public String handle(String msg) {
        // finish runs on the UI thread whichever thread handle is called on. Any exception it
        // throws is logged, and handle still returns null to the page.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    getActivity().finish();
                } catch (Exception e) {
                    LogUtils.eTag("EChat_Bridge", e);
                }
            }
        });
        return null;
    }
}
