package com.landaria.echatsdk.connect;

import java.util.Map;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSession;
import org.cometd.bayeux.client.ClientSessionChannel;

/**
 * One kind of message of the connection, chosen by IDataStreamFactory from its mt (received) or
 * et (sent) code. It handles what arrives, stores what is sent and hears how a send went.
 */
public interface IDataStream extends ClientSessionChannel.MessageListener {

    /**
     * A received message reduced to its data map.
     */
    void onMessage(ClientSessionChannel channel, Map<String, Object> data);

    /**
     * The key the stored messages of this stream carry, or null.
     */
    String getIdentityKey();

    /**
     * The server's reply to a sent message, keyed by the message's bridgeMsgId and company.
     */
    void sendStatusCallback(String identityKey, Long companyId, Message.Mutable data);

    /**
     * Called just before a message of code et is published.
     */
    void send(ClientSession clientSession, String et, Message.Mutable data);

    /**
     * Called with the data of a message that could not be published.
     */
    void sendFailed(Object data);
}
