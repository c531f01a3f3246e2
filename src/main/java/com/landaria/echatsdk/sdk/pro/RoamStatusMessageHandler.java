/*
 * Handles a roam-status message by converting its data map into MT611RoamStatusMessage. For a VIP
 * visitor with roaming supported, it hands that company's chat and the message history to
 * ChatSyncManager, unless the bin is a duplicate or the companyId is not positive. Afterwards any
 * VIP visitor starts an active roam check, whether or not the history was handled.
 */
package com.landaria.echatsdk.sdk.pro;

import android.util.Log;

import com.landaria.echatsdk.connect.model.receive.MT611RoamStatusMessage;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.datalib.entity.Chat;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSessionChannel;

/**
 * 漫游状态检测回调
 */
public class RoamStatusMessageHandler extends DataStreamMessageHandler {

	@Override
	public void onMessage(ClientSessionChannel channel, Message message) {
		if (DebugConfig.isDebug()) {
			LogUtils.iTag("EChat_CM", "[mt = 611] 处理注册对话后的消息漫游相关数据");
		}

		MT611RoamStatusMessage mt611RoamStatusMessage
				= GsonUtils.toBean(message.getDataAsMap(), MT611RoamStatusMessage.class);

		String visitorId = EChatCore.getInstance().getVisitorId();
		long companyId = mt611RoamStatusMessage.getCompanyId();
		// This snapshot of isVip gates only the history branch. The roam-check branch queries
		// isVip again.
		boolean isVip = EChatCore.getInstance().isVip();

		if (DebugConfig.debug) {
			LogUtils.iTag("EChat_CM", "[mt = 611] ", GsonUtils.toJson(message));
		}

		// Skipped when isDeduplicate(bin) is true or when companyId is 0 or negative, so a message
		// with companyId 0 never reaches handleRoamHistory.
		if (!isDeduplicate(mt611RoamStatusMessage.getBin()) && companyId > 0) {
			Chat chat = EChatCore.getInstance().getChatRecordRepository().getChatByCompany(visitorId, companyId);

			ChatSyncManager chatSyncManager = ChatSyncManager.getInstance();
			if (isVip && chatSyncManager.isRoamSupported()) {
				if (DebugConfig.debug) {
					Log.i("EChat_CM", "[mt = 611] 开始处理数据 chat -> " + GsonUtils.toJson(chat) + "\n history list -> " + GsonUtils.toJson(mt611RoamStatusMessage.getHistory()));
				}
				// The "611" string is passed along with the chat and history.
				chatSyncManager.handleRoamHistory(chat, mt611RoamStatusMessage.getHistory(), "611");
			}
		}

		if (EChatCore.getInstance().isVip()) {
			if (DebugConfig.debug) {
				Log.i("EChat_CM", "[mt = 611] 开始主动漫游检测 或 拉取");
			}
			// Runs even for duplicate messages or companyId 0, as long as the visitor is VIP.
			ChatSyncManager.getInstance().startRoamCheck(true);
		}

		if (DebugConfig.debug) {
			Log.i("EChat_CM", "[mt = 611] 结束");
		}
	}

}
