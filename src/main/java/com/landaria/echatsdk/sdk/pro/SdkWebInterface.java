/*
 * JS bridge handler that answers every call, whatever the method name, with the same JSON text
 * {"isSDKWebview":1}, and reports type 0.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;
import android.content.Intent;

import com.landaria.echatsdk.agentweb.AgentWeb;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkWebInterface extends JsBridge {
    public static final String KEY_IS_SDK_WEBVIEW = "isSDKWebview";

    public SdkWebInterface(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }

    @Override
    public String handle(String method) {
        String ret = null;
        try {
            JSONObject data = new JSONObject();
            data.putOpt(KEY_IS_SDK_WEBVIEW, 1);
            ret = data.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent intent) {

    }
}
