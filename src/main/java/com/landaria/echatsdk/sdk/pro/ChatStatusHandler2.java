/*
 * Applies a pushed chat-status message to the stored chat record. The message is dropped when the
 * superclass's isDeduplicate reports its bin value. Otherwise, for a positive companyId, the
 * status, canChatNow and chatStatus values are copied onto the visitor's Chat for that company,
 * and a new Chat is created when none is stored. Every message that is not dropped is then passed
 * on to the superclass handler.
 */
package com.landaria.echatsdk.sdk.pro;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.datalib.entity.Chat;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSessionChannel;

public class ChatStatusHandler2 extends DataStreamMessageHandler {

    @Override
    public void onMessage(ClientSessionChannel clientSessionChannel, Message message) {
        int bin = toInt(getDataValue(message, "bin"));
        if(isDeduplicate(bin)) return;
        long companyId = toLong(getDataValue(message, "companyId"));

        // When companyId is zero or below, the store step is skipped, but the message is still
        // forwarded below.
        if(companyId > 0){
            int status = toInt(getDataValue(message, "status"));
            int canChatNow = toInt(getDataValue(message, "canChatNow"));
            int chatStatus = toInt(getDataValue(message, "chatStatus"));
            Chat chat = EChatCore.getInstance().getChatRecordRepository().getChatByCompany(EChatCore.getInstance().getVisitorId(), companyId);
            boolean isNew = chat == null;
            if(isNew){
                chat = new Chat();
                chat.setCreateTime(System.currentTimeMillis());
                chat.updateTm();
                chat.setVisitorId(EChatCore.getInstance().getVisitorId());
                chat.setCompanyId(companyId);
            }else{
                chat.updateTm();
            }
            chat.setChatStatus(chatStatus);
            chat.setStatus(status);
            chat.setCanChatNow(canChatNow);
            // isNew is checked again here, so a newly built Chat is inserted and an existing one
            // is updated, never both.
            if(isNew){
                EChatCore.getInstance().getChatRecordRepository().insertChat(chat);
            }else{
                EChatCore.getInstance().getChatRecordRepository().updateChat(chat);
            }
            LogUtils.iTag("EChat_CM","mt = 610 update chat status");
        }

        super.onMessage(clientSessionChannel, message);
    }
}
