package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;

import com.landaria.echatsdk.agentweb.AgentWeb;

import java.util.HashMap;
import java.util.Map;

/**
 * "checkWebsocketStatus": tells the page the connection's status as websocketStatus {"type": n}
 * (0 none, 1 handshaking, 2 connected, 3 gave up, 4 ready).
 */
public class CheckWebsocketStatusFunction extends JsBridge {

    public CheckWebsocketStatusFunction(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }

    @Override
    public String handle(String params) {
        Map<String, Object> status = new HashMap<>();
        status.put("type", EChatConnectFacade.getInstance().getStatus3());
        callEChatJs("websocketStatus", status);
        return null;
    }

    @Override
    public int getType() {
        return 1;
    }
}
