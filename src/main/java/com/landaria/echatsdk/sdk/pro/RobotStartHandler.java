/*
 * Handles a robot-start push (logged as mt 687) from a CometD channel. It converts the data map
 * into MT687RobotStartMessage and drops duplicates by their bin value. For a positive company id
 * it creates or updates the visitor's Chat for that company with status 2, talk type 5 and hidden
 * flag 0, then syncs it through ChatSyncManager when syncing is enabled. Every message that is not
 * a duplicate then goes on to the base handler's onMessage.
 */
package com.landaria.echatsdk.sdk.pro;

import android.util.Log;

import com.landaria.echatsdk.connect.model.receive.MT687RobotStartMessage;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.datalib.entity.Chat;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSessionChannel;

import java.util.Map;

public class RobotStartHandler extends DataStreamMessageHandler {

    @Override
    public void onMessage(ClientSessionChannel channel, Message message) {
        Map<String, Object> data = message.getDataAsMap();
        MT687RobotStartMessage mt687Msg = GsonUtils.toBean(data, MT687RobotStartMessage.class);
        long companyId = mt687Msg.getCompanyId();

        //去掉重复消息
        int bin = mt687Msg.getBin();
        // A duplicate returns before super.onMessage, so the base handler never sees it.
        if (isDeduplicate(bin)) return;

        // A company id of 0 or less skips the chat update but still reaches the base handler.
        if (companyId > 0) {
            String talkId = mt687Msg.getTalkId();
            mt687Msg.getTalkType();
            Long mid = mt687Msg.getMid();

            Chat thisChat = EChatCore.getInstance().getChatRecordRepository().getChatByCompany(EChatCore.getInstance().getVisitorId(), companyId);
            boolean isNewChat = thisChat == null;

            // Only new chats get a creation time and owner fields; both branches refresh the
            // chat's time through updateTm.
            if (isNewChat) {
                thisChat = new Chat();
                thisChat.setCreateTime(System.currentTimeMillis());
                thisChat.updateTm();
                thisChat.setVisitorId(EChatCore.getInstance().getVisitorId());
                thisChat.setCompanyId(companyId);
            } else {
                thisChat.updateTm();
            }

            thisChat.setChatStatus(2);
            thisChat.setTalkId(talkId);
            thisChat.setTalkType(5);
            thisChat.setHide(0);
            if (isNewChat) {
                // The row id returned by insertChat is narrowed to int for the echat id.
                long chatId = EChatCore.getInstance().getChatRecordRepository().insertChat(thisChat);
                thisChat.setEchatId((int) chatId);
                Log.i("EChat_CM", "mt = 687 save new chat chatId -> " + chatId + ", companyId -> " + thisChat.getCompanyId());
            } else {
                EChatCore.getInstance().getChatRecordRepository().updateChat(thisChat);
            }
            LogUtils.iTag("EChat_CM", "mt = 687 update chat status");

            // The chat is synced only after it has been saved, passing the message's mid and tm
            // along.
            if (ChatSyncManager.getInstance().isSyncEnabled()) {
                ChatSyncManager.getInstance().syncChat(thisChat, mid, mt687Msg.getTm());
            }
        }

        super.onMessage(channel, message);
    }
}
