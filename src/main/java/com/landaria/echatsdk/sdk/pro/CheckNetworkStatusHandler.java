/*
 * Answers the page's checkNetworkStatus bridge call, and all results are reported later as a
 * networkStatus JavaScript call. With no connection it reports isConnected 0 straight away.
 * Otherwise the request picks the check. A url runs the shared 204 check on that url. A pingIp
 * alone is validated and pinged. With neither, the shared default 204 check runs. Results of the
 * shared checker come back through the callback registered in the constructor, which onDestroy
 * unregisters.
 */
package com.landaria.echatsdk.sdk.pro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.core.utils.JsonUtils;
import com.landaria.echatsdk.core.utils.Network204CheckUtils;
import com.landaria.echatsdk.core.utils.NetworkUtils;
import com.landaria.echatsdk.core.utils.RegexUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.core.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckNetworkStatusHandler extends JsBridge {

    /**
     * Kept in a field so onDestroy can unregister the same object that the constructor registered.
     */
    public Network204CheckUtils.OnNetworkCallback callback = new Network204CheckUtils.OnNetworkCallback() {
        @Override
        public void status(int status) {
            CheckNetworkStatusHandler.this.sendNetworkStatus(status);
        }
    };

    public CheckNetworkStatusHandler(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
        Network204CheckUtils.getInstance().registerCallback(callback);
    }

    /**
     * Converts a checker status before posting: status 1 sends 0, status 2 sends 1, and any other
     * value, such as 3, sends 2.
     */
    public final void sendNetworkStatus(int status) {
        final JSONObject jsonObject = new JSONObject();
        // Map the 204 check status to the value reported to the page
        int isConnected = 2;
        if (status == 1) {
            isConnected = 0;
        } else if (status == 2) {
            isConnected = 1;
        }
        try {
            jsonObject.putOpt("isConnected", isConnected);
            postStatus(jsonObject);
        } catch (JSONException e) {
            // ignore
        }
    }

    public static final String NAME = "checkNetworkStatus";

    @Override
    public int getType() {
        return 0;
    }

    @SuppressLint("MissingPermission")
    @Override
    public String handle(String data) {
        JSONObject jsonObject = TextUtils.isEmpty(data) ? new JSONObject() :
                JsonUtils.fromJson(data);

        // The null fallback makes a missing key give null, which TextUtils.isEmpty treats as
        // empty.
        String pingIp = jsonObject.optString("pingIp", null);
        String testUrl = jsonObject.optString("url", null);

        final JSONObject result = new JSONObject();
        try {
            if (NetworkUtils.isConnected()) {
                // Neither field is set, so the shared checker runs and nothing is posted in this
                // branch.
                if (TextUtils.isEmpty(pingIp) && TextUtils.isEmpty(testUrl)) {
                    Network204CheckUtils.getInstance().checkAysn();
                } else if (TextUtils.isEmpty(testUrl)) {
                    // A value such as "abc" is not pinged; the page gets error 1 right away.
                    if (RegexUtils.isIP(pingIp)) {
                        NetworkUtils.isAvailableByPingAsync(pingIp, new Utils.Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean b) {
                                try {
                                    if (b) {
                                        // 2代表成功
                                        result.putOpt("isConnected", 2);
                                    } else {
                                        // 1代表失败
                                        result.putOpt("isConnected", 1);
                                    }
                                    postStatus(result);
                                } catch (JSONException e) {
                                    // ignore
                                }
                            }
                        });
                    } else {
                        // 1代表wrong IP
                        result.putOpt("error", 1);
                        postStatus(result);
                    }
                } else {
                    Network204CheckUtils.getInstance().isAvailableBy204(testUrl);
                }
            } else {
                // 0代表网络断开
                result.putOpt("isConnected", 0);
                postStatus(result);
            }

        } catch (JSONException e) {
            // ignore
        }
        // Always returns null; the page learns the outcome only through postStatus.
        return null;
    }

    public final void postStatus(final JSONObject jsonObject) {
        // Posts to the UI thread, so callEChatJs runs there whichever thread the ping or checker
        // result arrives on.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callEChatJs("networkStatus", jsonObject);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in the constructor so the shared checker stops calling this
        // handler.
        Network204CheckUtils.getInstance().unregisterCallback(callback);
    }
}
