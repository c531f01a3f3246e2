package com.landaria.echatsdk.sdk.pro;

import android.content.Intent;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.datalib.entity.Chat;

import java.util.List;
import java.util.Map;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSessionChannel;

/**
 * mt 693: the server's unread counts of the visitor's chats (a list of companyId, unreadCount and
 * optionally lastMessage). Each chat takes the server's count and the host app hears of it.
 */
public class UnreadListHandler extends DataStreamMessageHandler {

    @Override
    public void onMessage(ClientSessionChannel channel, Message message) {
        Map<String, Object> data = message.getDataAsMap();
        if (data == null) {
            return;
        }
        Object list = getMapValue(data, "list");
        Object[] items = list instanceof List ? ((List<?>) list).toArray()
                : list instanceof Object[] ? (Object[]) list : new Object[0];
        String visitorId = EChatCore.getInstance().getVisitorId();
        ChatDao2 chats = EChatCore.getInstance().getChatRecordRepository();
        for (Object item : items) {
            if (!(item instanceof Map)) {
                continue;
            }
            Map<?, ?> unread = (Map<?, ?>) item;
            long companyId = toLong(unread.get("companyId"));
            if (companyId <= 0) {
                continue;
            }
            Chat chat = chats.getChatByCompany(visitorId, companyId);
            if (chat == null) {
                continue;
            }
            int count = toInt(unread.get("unreadCount"));
            chat.setUnreadCount(count);
            if (unread.get("lastMessage") != null) {
                chat.setLastMessage(toText(unread.get("lastMessage")));
            }
            chat.updateTm();
            chats.updateChat(chat);
            if (DebugConfig.isConnectDebug()) {
                LogUtils.iTag("EChat_CM", "mt = 693 companyId -> " + companyId + ", unread -> " + count);
            }
            Intent intent = new Intent("com.landaria.echatsdk.action.SDK_UNREAD_CHANGE");
            intent.putExtra("extra_unread_change", count);
            intent.putExtra("extra_companyid", (int) companyId);
            intent.putExtra("extra_unread_time", System.currentTimeMillis());
            intent.setPackage(EChatCore.getInstance().getApplication().getPackageName());
            EChatCore.getInstance().getApplication().sendBroadcast(intent);
        }
    }
}
