/*
 * Handles the start of service on a chat. It drops any event whose bin was seen before. Otherwise
 * it looks up the visitor's chat for the company, or builds a new one, marks it as online, records
 * the talk and staff, un-hides it, and inserts or updates it. When syncing is enabled, it then
 * asks ChatSyncManager to sync from the event's mid and tm. The base handler runs last for every
 * event that is not a duplicate.
 */
package com.landaria.echatsdk.sdk.pro;

import android.util.Log;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.datalib.entity.Chat;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSessionChannel;

/**
 * mt 604: a staff member starts serving the company's chat. The chat becomes an online one
 * (status 2, talk type 1) and shows again; messages missed before the start are synced.
 */
public class ChatStartDataStream extends DataStreamMessageHandler {

    @Override
    public void onMessage(ClientSessionChannel channel, Message message) {
        int bin = toInt(getDataValue(message, "bin"));
        // A duplicate returns before super.onMessage, so the base handler never sees it either.
        if (isDeduplicate(bin)) {
            return;
        }
        long companyId = toLong(getDataValue(message, "companyId"));
        // An event with a missing or non-positive company id skips the database but still reaches
        // the base handler.
        if (companyId > 0) {
            String visitorId = EChatCore.getInstance().getVisitorId();
            ChatDao2 chatDao = EChatCore.getInstance().getChatRecordRepository();
            Chat chat = chatDao.getChatByCompany(visitorId, companyId);
            boolean isNew = chat == null;
            if (isNew) {
                chat = new Chat();
                chat.setCreateTime(System.currentTimeMillis());
                chat.setVisitorId(visitorId);
                chat.setCompanyId(companyId);
            }
            chat.updateTm();
            chat.setChatStatus(2);
            chat.setTalkId(toText(getDataValue(message, "talkId")));
            chat.setTalkType(1);
            chat.setStaffId(toLong(getDataValue(message, "staffId")));
            chat.setHide(0);
            if (isNew) {
                long chatId = chatDao.insertChat(chat);
                // The row id from the insert is kept on the chat, so the sync below gets a chat
                // with its id.
                chat.setEchatId((int) chatId);
                Log.i("EChat_CM", "mt = 604 save new chat chatId -> " + chatId + ", companyId -> " + companyId);
            } else {
                chatDao.updateChat(chat);
            }
            LogUtils.iTag("EChat_CM", "mt = 604 update chat status");
            if (ChatSyncManager.getInstance().isSyncEnabled()) {
                Object mid = getDataValue(message, "mid");
                // A missing mid is passed on as null rather than converted, so the sync can tell
                // it apart from a real value.
                ChatSyncManager.getInstance().syncChat(chat, mid == null ? null : toLong(mid),
                        toLong(getDataValue(message, "tm")));
            }
        }
        super.onMessage(channel, message);
    }
}
