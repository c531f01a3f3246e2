package com.landaria.echatsdk.sdk.pro;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.datalib.entity.Chat;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSessionChannel;

/**
 * mt 690: the server's status of the company's chat (chatStatus, and the talk when one runs).
 */
public class ChatStatusHandler extends DataStreamMessageHandler {

    @Override
    public void onMessage(ClientSessionChannel channel, Message message) {
        int bin = toInt(getDataValue(message, "bin"));
        if (isDeduplicate(bin)) {
            return;
        }
        long companyId = toLong(getDataValue(message, "companyId"));
        if (companyId > 0) {
            String visitorId = EChatCore.getInstance().getVisitorId();
            Chat chat = EChatCore.getInstance().getChatRecordRepository().getChatByCompany(visitorId, companyId);
            if (chat != null) {
                chat.setChatStatus(toInt(getDataValue(message, "chatStatus")));
                Object talkId = getDataValue(message, "talkId");
                if (talkId != null) {
                    chat.setTalkId(toText(talkId));
                    chat.setTalkType(toInt(getDataValue(message, "talkType")));
                }
                chat.updateTm();
                EChatCore.getInstance().getChatRecordRepository().updateChat(chat);
                LogUtils.iTag("EChat_CM", "mt = 690 update chat status -> " + chat.getChatStatus());
            }
        }
        super.onMessage(channel, message);
    }
}
