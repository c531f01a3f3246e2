/*
 * Handles a talk message on a CometD channel by making sure the current visitor has a chat record
 * for the talking company, reset for a fresh sync. It reads companyId, talkType and talkId from
 * the message data. For a positive company id it inserts a new Chat or updates the existing one,
 * then asks ChatSyncManager to sync that chat. In every case the message is then passed on to the
 * base handler.
 */
package com.landaria.echatsdk.sdk.pro;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.datalib.entity.Chat;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSessionChannel;

public class TalkMessageListener extends DataStreamMessageHandler {

    @Override
    public void onMessage(ClientSessionChannel channel, Message message) {
        long talkingCpyId = toLong(getDataValue(message, "companyId"));
        int tt = toInt(getDataValue(message, "talkType"));
        String tkId = toText(getDataValue(message, "talkId"));
        // A company id of 0 or below skips all chat work, but the message still reaches the base
        // handler.
        if (talkingCpyId > 0) {
            Chat currentChat = EChatCore.getInstance().getChatRecordRepository().getChatByCompany(EChatCore.getInstance().getVisitorId(), talkingCpyId);
            final boolean newChat = currentChat == null;
            if (newChat) {
                // A new chat gets its create time, visitor and company here, before the fields
                // that are reset for both new and existing chats.
                currentChat = new Chat();
                currentChat.setCreateTime(System.currentTimeMillis());
                currentChat.updateTm();
                currentChat.setVisitorId(EChatCore.getInstance().getVisitorId());
                currentChat.setCompanyId(talkingCpyId);
            } else {
                currentChat.updateTm();
            }
            currentChat.setChatStatus(0);
            // Both new and existing chats get status 0 and minMid 0, so getSyncMessage returns no
            // chat messages for this company until minMid is set again.
            currentChat.setMinMid(0L);
            currentChat.setTalkId(tkId);
            currentChat.setTalkType(tt);
            if (newChat) {
                EChatCore.getInstance().getChatRecordRepository().insertChat(currentChat);
            } else {
                EChatCore.getInstance().getChatRecordRepository().updateChat(currentChat);
            }
            LogUtils.iTag("EChat_CM", "mt = 605 update chat status");
            // The sync is requested only after the chat has been handed to the repository, using
            // the visitor and company ids stored on it.
            ChatSyncManager.getInstance().syncChat(currentChat.getVisitorId(), currentChat.getCompanyId());
        }
        super.onMessage(channel, message);
    }
}
