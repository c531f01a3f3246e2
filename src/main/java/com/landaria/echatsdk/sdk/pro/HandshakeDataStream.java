/*
 * Reads the server's acceptance message and adopts any new visitor id and encrypted id into
 * EChatCore. When a new visitor id replaces an earlier one, it re-subscribes under the new id. It
 * then marks the connection ready; a message without data changes nothing.
 */
package com.landaria.echatsdk.sdk.pro;

import android.text.TextUtils;

import com.landaria.echatsdk.connect.IConnectManager;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;

import java.util.Map;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSessionChannel;

/**
 * mt 600: the server accepted the visitor. It may hand out the visitor's ids; the connection is
 * then ready for the chat (status 4).
 */
public class HandshakeDataStream extends DataStreamMessageHandler {

    @Override
    public void onMessage(ClientSessionChannel channel, Message message) {
        Map<String, Object> data = message.getDataAsMap();
        // Without a data map the message is dropped and the connection status stays as it was.
        if (data == null) {
            return;
        }
        if (DebugConfig.isConnectDebug()) {
            LogUtils.iTag("EChat_CM", "mt = 600 handshake -> " + GsonUtils.toJson(data));
        }
        String visitorId = toText(getMapValue(data, "visitorId"));
        String oldVisitorId = EChatCore.getInstance().getVisitorId();
        // The raw null check keeps a missing key from passing through toText; an id equal to the
        // stored one skips both the store and the re-subscribe.
        if (getMapValue(data, "visitorId") != null && !TextUtils.isEmpty(visitorId)
                && !visitorId.equals(oldVisitorId)) {
            EChatCore.getInstance().setVisitorId(visitorId);
            // Only an id that replaces an earlier non-empty one re-subscribes; a first id is just
            // stored.
            if (!TextUtils.isEmpty(oldVisitorId)) {
                EChatConnectFacade.getInstance().reSubscribeVisitor(visitorId);
            }
        }
        Object encryptVId = getMapValue(data, "encryptVId");
        // A missing encryptVId key leaves the earlier encrypted id in place.
        if (encryptVId != null) {
            EChatCore.getInstance().setEncryptVid(toText(encryptVId));
        }
        // Runs after both ids are stored, so they are already set when the ready status is set.
        getConnectManager().updateStatus(IConnectManager.STATUS_NORMAL_NATIVE_READY);
    }
}
