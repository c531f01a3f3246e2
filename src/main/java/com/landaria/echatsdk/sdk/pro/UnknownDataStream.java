/*
 * A DataStreamMessageHandler whose two overrides only call the superclass, so it handles and sends
 * messages exactly as its parent does.
 */
package com.landaria.echatsdk.sdk.pro;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSession;
import org.cometd.bayeux.client.ClientSessionChannel;

public class UnknownDataStream extends DataStreamMessageHandler {

    @Override
    public void onMessage(ClientSessionChannel channel, Message message) {
        super.onMessage(channel, message);
    }

    @Override
    public void send(
            ClientSession clientSession, final String clientChannel, Message.Mutable request
    ) {
        super.send(clientSession, clientChannel, request);
    }

}
