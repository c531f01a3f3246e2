/*
 * Abstract base for chat message handlers that turns a received ChatMessage into a typed local
 * message, forwards upload-success notices to the H5 side, and refreshes a chat's last-message
 * preview. parseLocalMsg chooses the message code from et when it is present and from mt
 * otherwise, then re-reads the message data as the class matching that code. sendUploadSuccessToH5
 * wraps a message in a functionName/value map and posts it as JSON under
 * EChatConstants.HANDLE_UPLOAD_SERVICE_MESSAGE. updateLastContent writes into the stored chat
 * record of the current visitor for the given company.
 */
package com.landaria.echatsdk.sdk.pro;

import android.text.TextUtils;
import android.util.Log;

import com.landaria.echatsdk.core.EChatConstants;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.UiMessageUtils;
import com.landaria.echatsdk.datalib.entity.Chat;
import com.landaria.echatsdk.datalib.entity.ChatMessage;
import com.landaria.echatsdk.model.local.FileLocalMsg;
import com.landaria.echatsdk.model.local.ImageLocalMsg;
import com.landaria.echatsdk.model.local.LocalMsg;
import com.landaria.echatsdk.model.local.VideoLocalMsg;
import com.landaria.echatsdk.model.local.VoiceLocalMsg;

import java.util.HashMap;

public abstract class BaseChatMessageHandler extends DataStreamMessageHandler {

	public static LocalMsg parseLocalMsg(ChatMessage chatMessage) {
		LocalMsg localMsg = null;

		if (chatMessage == null) {
			return localMsg;
		}

		// et takes precedence, and mt is used only when et is null or empty.
		String mt = null;
		if (TextUtils.isEmpty(chatMessage.getEt()))
			mt = chatMessage.getMt();
		else
			mt = chatMessage.getEt();

		// The data is written to JSON and read back so Gson maps the generic data object onto the
		// chosen class. Codes 642 and 164 both yield a FileLocalMsg, and any other code leaves the
		// result null.
		if ("161".equals(mt)) {
			//图片消息
			localMsg = GsonUtils.fromJson(GsonUtils.toJson(chatMessage.getData()), ImageLocalMsg.class);
		} else if ("162".equals(mt)) {
			//视频消息
			localMsg = GsonUtils.fromJson(GsonUtils.toJson(chatMessage.getData()), VideoLocalMsg.class);
		} else if ("163".equals(mt)) {
			//语音消息
			localMsg = GsonUtils.fromJson(GsonUtils.toJson(chatMessage.getData()), VoiceLocalMsg.class);
		} else if ("642".equals(mt)) {
			//文件标识
			localMsg = GsonUtils.fromJson(GsonUtils.toJson(chatMessage.getData()), FileLocalMsg.class);
		} else if ("164".equals(mt)) {
			//文件消息
			localMsg = GsonUtils.fromJson(GsonUtils.toJson(chatMessage.getData()), FileLocalMsg.class);
		}
		return localMsg;
	}

	public void sendUploadSuccessToH5(ChatMessage chatMessage) {
		HashMap<String, Object> map = new HashMap<>();
		map.put("functionName", "uploadSuccess");
		map.put("value", chatMessage);
		String jsonStr = GsonUtils.toJson(map);
		if (DebugConfig.isConnectDebug()) {
			LogUtils.iTag("EChat_CM", StringConcatUtils.concat("mt = 86x, 转发H5数据：", jsonStr));
		}
		UiMessageUtils.getInstance().send(EChatConstants.HANDLE_UPLOAD_SERVICE_MESSAGE, jsonStr);
	}

	/**
	 * A null or empty lastContent skips the whole update. companyId is unboxed with longValue, so
	 * it must not be null.
	 */
	public void updateLastContent(Long companyId, String lastContent) {
		if (!TextUtils.isEmpty(lastContent)) {
			if (DebugConfig.isConnectDebug()) {
				Log.i("EChat_CM", "update last content to chat: " + lastContent);
			}
			Chat chat = EChatCore.getInstance().getChatRecordRepository().getChatByCompany(EChatCore.getInstance().getVisitorId(), companyId.longValue());
			chat.setLastMessage(lastContent);
			chat.updateTm();
			// The changed chat has to be passed back to the repository for the new preview to be
			// stored.
			EChatCore.getInstance().getChatRecordRepository().updateChat(chat);
		}
	}

}
