/*
 * Turns a queue-wait notification into a chat record. The message is parsed, duplicates by bin are
 * dropped, and the chat for the current visitor and company is created or updated, saved, synced
 * when enabled, and then passed to the parent handler. A message without a positive company id
 * skips the record work and goes straight to the parent.
 */
package com.landaria.echatsdk.sdk.pro;

import android.util.Log;

import com.landaria.echatsdk.connect.model.receive.MT697WaitStartMessage;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.datalib.entity.Chat;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSessionChannel;

/**
 * @Describe mt = 697 等待坐席接入（排队通知）
 */
public class WaitStartMessageHandler extends DataStreamMessageHandler {

	public WaitStartMessageHandler() {
	}

	@Override
	public void onMessage(ClientSessionChannel channel, Message message) {
		MT697WaitStartMessage waitStartMessage = GsonUtils.toBean(message.getDataAsMap(), MT697WaitStartMessage.class);
		// A duplicate returns before the parent handler, so it is not passed on at all.
		if (isDeduplicate(waitStartMessage.getBin())) {
			return;
		}
		long companyId = waitStartMessage.getCompanyId();
		if (companyId <= 0) {
			super.onMessage(channel, message);
			return;
		}
		String talkId = waitStartMessage.getTalkId();
		waitStartMessage.getTalkType();
		waitStartMessage.getSendStatus();
		Long mid = waitStartMessage.getMid();

		Chat chat = EChatCore.getInstance().getChatRecordRepository().getChatByCompany(EChatCore.getInstance().getVisitorId(), companyId);
		boolean create = chat == null;
		// A new chat gets its creation time, visitor and company, while an existing one only has
		// its time refreshed. Both then get the same status, talk id, talk type 2 and hide 0.
		if (create) {
			chat = new Chat();
			chat.setCreateTime(System.currentTimeMillis());
			chat.updateTm();
			// 设置visitorId
			chat.setVisitorId(EChatCore.getInstance().getVisitorId());
			// 设置公司ID
			chat.setCompanyId(companyId);
		} else {
			chat.updateTm();
		}
		// 设置会话状态
		chat.setChatStatus(
				2
		);
		chat.setTalkId(talkId);
		// 设置 talkType
		chat.setTalkType(2);
		chat.setHide(0);

		if (create) {
			// save to database
			long chatId = EChatCore.getInstance().getChatRecordRepository().insertChat(chat);
			// Only for a new chat is the id returned by insertChat written back to the record
			// before syncing.
			chat.setEchatId((int) chatId);
			Log.i("EChat_CM", "mt = 697 save new chat chatId -> " + chatId +
					", companyId -> " + chat.getCompanyId());
		} else {
			EChatCore.getInstance().getChatRecordRepository().insertChat(chat);
		}
		LogUtils.iTag("EChat_CM", "mt = 697 update chat status");

		if (ChatSyncManager.getInstance().isSyncEnabled()) {
			ChatSyncManager.getInstance().syncChat(chat, mid, waitStartMessage.getTm());
		}

		super.onMessage(channel, message);
	}
}
