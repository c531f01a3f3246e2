/*
 * Handles messages of type 648. It deletes the visitor's stored type-648 messages for the sender's
 * company, then passes the map on to the parent handler.
 */
package com.landaria.echatsdk.sdk.pro;

import android.util.Log;

import com.landaria.echatsdk.core.EChatCore;

import java.util.Map;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSessionChannel;

/**
 * 处理 mt = 648 消息
 */
public class RemoveTalkHandler extends DataStreamMessageHandler {

    @Override
    public void onMessage(ClientSessionChannel channel, Message message) {
        if (message.getData() == null || message.getDataAsMap() == null) {
            return;
        }
        onMessage(channel, message.getDataAsMap());

    }

    @Override
    public void onMessage(ClientSessionChannel channel, Map<String, Object> map) {
        // A missing companyId becomes 0 through toLong, so the check below passes and deletion
        // runs for company 0.
        Long companyId = toLong(getMapValue(map, "companyId"));
        String talkId = toText(getMapValue(map, "talkId"));
        // Only a negative companyId skips deletion. talkId is used only in the log, not to narrow
        // what is deleted.
        if (companyId >= 0) {
            int count = EChatCore.getInstance().getMessageRepository().deleteMessagesByMt(
                    EChatCore.getInstance().getVisitorId(), companyId, "648");
            if (DebugConfig.isConnectDebug()) {
                Log.i("EChat_CM", "mt = 648, remove talkId -> " + talkId + ", msg count = " + count);
            }
        }
        // Parent processing runs whether or not any messages were deleted.
        super.onMessage(channel, map);
    }
}
