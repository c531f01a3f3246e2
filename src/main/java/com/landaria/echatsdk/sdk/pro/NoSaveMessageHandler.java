/*
 * Handles a message type that is not stored: send overrides the parent and drops the data, logging
 * only when connection debugging is on.
 */
package com.landaria.echatsdk.sdk.pro;

import com.landaria.echatsdk.core.utils.LogUtils;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSession;

/**
 * @Describe et = 152 不需存库的消息，就不需要解析
 */
public class NoSaveMessageHandler extends DataStreamMessageHandler {

	public NoSaveMessageHandler() {
	}

	@Override
	public void send(ClientSession session, String et, Message.Mutable data) {
		if (DebugConfig.isConnectDebug()) {
			LogUtils.iTag("EChat_CM", "et = 152 not to save");
		}
	}
}
