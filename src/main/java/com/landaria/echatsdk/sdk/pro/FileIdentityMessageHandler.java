/*
 * Handles a message by reading its fileIdentity value into identityKey and then passing the
 * message to the parent handler. getIdentityKey reports whatever key was stored last.
 */
package com.landaria.echatsdk.sdk.pro;

import com.landaria.echatsdk.core.utils.LogUtils;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSessionChannel;

/**
 * 文件标识消息处理
 */
public class FileIdentityMessageHandler extends BaseChatMessageHandler {

	public String identityKey;

	@Override
	public void onMessage(ClientSessionChannel channel, Message message) {
		// The key is set before super.onMessage runs, so any getIdentityKey call made during that
		// processing already sees the new value.
		identityKey = toText(getMapValue(message.getDataAsMap(), "fileIdentity"));
		if (DebugConfig.isConnectDebug()) {
			LogUtils.iTag("EChat_CM", "mt = 642, identityKey " + identityKey);
		}
		super.onMessage(channel, message);
	}

	@Override
	public String getIdentityKey() {
		return identityKey;
	}

}
