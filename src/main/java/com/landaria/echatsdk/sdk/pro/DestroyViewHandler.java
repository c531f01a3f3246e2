/*
 * JS bridge handler that closes the hosting activity when the page calls it: handle posts finish()
 * to the UI thread and returns null at once, without waiting for the finish to happen.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;
import android.content.Intent;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;

public class DestroyViewHandler extends JsBridge {

    /**
     * Spelled as shown; any lookup by this bridge name must match it exactly.
     */
    public static final String DESTROY_VIEW = "destoryView";

    public DestroyViewHandler(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }

    @Override
    public String handle(String data) {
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

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
