/*
 * Handles "677" leave-start messages. The payload map is converted by Gson into
 * MT677LeaveStartMessage, and duplicates are dropped by their bin. For a positive company id, the
 * company's Chat is created or updated and then optionally synced through ChatSyncManager. Every
 * message that is not a duplicate goes on to the parent handler's onMessage.
 */
package com.landaria.echatsdk.sdk.pro;

import android.util.Log;

import com.landaria.echatsdk.connect.model.receive.MT677LeaveStartMessage;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.datalib.entity.Chat;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSessionChannel;

public class LeaveStartHandler extends DataStreamMessageHandler {

    @Override
    public void onMessage(ClientSessionChannel channel, Message message) {
        MT677LeaveStartMessage msg = GsonUtils.toBean(
                message.getDataAsMap(),
                MT677LeaveStartMessage.class);
        // A company id of zero or less skips the chat block below, but the message still reaches
        // super.onMessage.
        long companyId = msg.getCompanyId();
        // A duplicate returns before any database write and before super.onMessage, so it is not
        // passed on.
        if (isDeduplicate(msg.getBin())) {
            return;
        }
        // 新开始
        if (companyId > 0) {
            String currentTalkId = msg.getTalkId();
            msg.getTalkType();
            Long mid = msg.getMid();
            ChatDao2 chatDao = EChatCore.getInstance().getChatRecordRepository();

            boolean currentDbChatNotFound;
            Chat chat = chatDao.getChatByCompany(EChatCore.getInstance().getVisitorId(),
                    companyId);

            currentDbChatNotFound = chat == null;

            // A new chat gets a creation time, visitor and company; an existing one keeps its
            // creation time and only has tm refreshed.
            if (currentDbChatNotFound) {
                chat = new Chat();
                chat.setCreateTime(System.currentTimeMillis());
                chat.updateTm();
                chat.setVisitorId(EChatCore.getInstance().getVisitorId());
                chat.setCompanyId(companyId);
            } else {
                chat.updateTm();
            }
            // Both paths then get the same status, talk id, talk type and hide 0, so a chat
            // created hidden by a company update becomes visible.
            chat.setChatStatus(2);
            chat.setTalkId(currentTalkId);
            chat.setTalkType(3);
            chat.setHide(0);

            if (currentDbChatNotFound) {
                // The row id returned by insertChat is narrowed to int for echatId, so the
                // in-memory chat passed to sync carries it.
                long chatId = chatDao.insertChat(chat);
                chat.setEchatId((int) chatId);
                Log.i("EChat_CM", "mt = 677 save new chat chatId -> " + chatId + ", companyId -> " + chat.getCompanyId());
            } else {
                chatDao.updateChat(chat);
            }

            LogUtils.iTag("EChat_CM", "mt = 677 update chat status");
            // Sync receives the chat, mid and the message tm only when syncing is enabled.
            if(ChatSyncManager.getInstance().isSyncEnabled()){
                ChatSyncManager.getInstance().syncChat(chat, mid, msg.getTm());
            }

        }
        super.onMessage(channel, message);
    }
}
