/*
 * Takes the server's end-of-sync message, reads its company id and tells ChatSyncManager the sync
 * for that company is over.
 */
package com.landaria.echatsdk.sdk.pro;

import com.landaria.echatsdk.core.utils.LogUtils;

import java.util.Map;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSessionChannel;

/**
 * mt 694: the server sent everything a get-info request (et 152) asked for.
 */
public class Mt152OverDataStream extends DataStreamMessageHandler {

    @Override
    public void onMessage(ClientSessionChannel channel, Message message) {
        Map<String, Object> data = message.getDataAsMap();
        if (data == null) {
            // Without data there is no company id, so onSyncOver is not called.
            return;
        }
        long companyId = toLong(getMapValue(data, "companyId"));
        if (DebugConfig.isConnectDebug()) {
            LogUtils.iTag("EChat_CM", "mt = 694 get info over, companyId -> " + companyId);
        }
        ChatSyncManager.getInstance().onSyncOver(companyId);
    }
}
