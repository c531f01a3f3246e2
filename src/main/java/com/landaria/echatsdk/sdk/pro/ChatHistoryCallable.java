/*
 * Builds the JSON reply for one local history page and updates forward state along the way.
 * ChatHistoryTask runs it inside the database's runInTransaction, so the page read, the
 * forward-status update and the unread reset happen together. It reads the page through
 * findMessagesPage, drops hidden messages, marks unforwarded ones as forwarded and clears the
 * chat's unread count.
 */
package com.landaria.echatsdk.sdk.pro;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.datalib.entity.ChatMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class ChatHistoryCallable implements Callable<String> {

    public final ChatHistoryTask task;

    public ChatHistoryCallable(ChatHistoryTask task) {
        this.task = task;
    }

    @Override
    public String call() throws Exception {
        CachedMessageDataSource repository = EChatCore.getInstance().getMessageRepository();
        List<ChatMessage> messages = repository.findMessagesPage(task.mid, task.visitorId, task.companyId, task.selectCount);
        // Reverses the order in which findMessagesPage returned the rows before the list is sent.
        Collections.reverse(messages);

        Map<String, Object> map = new HashMap<>();
        map.put("functionName", "forwardHistoryMessage");
        if (messages.size() > 0) {
            Iterator<ChatMessage> it = messages.iterator();
            while (it.hasNext()) {
                ChatMessage message = it.next();
                // Messages with show 0 are removed through the iterator, so both the reply and the
                // forward bookkeeping below see only shown messages.
                if (message.getShow() == 0) {
                    if (DebugConfig.isDebug()) {
                        LogUtils.iTag("EChat_Bridge", "[JSBridge] GetChatMessage H5 no need this msg", GsonUtils.toJson(message));
                    }
                    it.remove();
                }
            }
            map.put("value", messages);
        } else {
            map.put("value", new ArrayList<ChatMessage>());
        }
        ArrayList<Long> echatIds = new ArrayList<>();
        // Example: shown messages with echatIds 5, 7 and 9, where 7 is already forwarded, give
        // echatIds [5, 9]. On a first page (mid <= 0) the last row id becomes 9 and forwardCount
        // becomes 2.
        for (ChatMessage message : messages) {
            if (message.getIsForward() == 0) {
                echatIds.add((long) message.getEchatId());
            }
        }
        // Older pages (mid > 0), and pages with nothing unforwarded, reset the unread count to 0
        // instead.
        if (echatIds.size() > 0 && task.mid <= 0) {
            if (DebugConfig.isLogEnabled()) {
                LogUtils.iTag("EChat_Bridge", "ForwardChatStatusUseCase -> " + GsonUtils.toJson(echatIds) + ", count -> " + echatIds.size());
            }
            ForwardChatStatusUseCase.setLastMessageRowId(echatIds.get(echatIds.size() - 1).intValue());
            ForwardChatStatusUseCase.forwardCount = echatIds.size();
        } else {
            ForwardChatStatusUseCase.setUnreadCount(0);
        }

        // Runs even when echatIds is empty; with ids, it sets isForward to 1 so later loads skip
        // them in this list.
        EChatCore.getInstance().getMessageRepository().updateForwardStatus(1, echatIds);
        ChatDao2 chatRepository = EChatCore.getInstance().getChatRecordRepository();
        // The chat's unread count is cleared on every load, whether or not any messages came back.
        chatRepository.clearUnread(task.visitorId, task.companyId);
        return GsonUtils.toJson(map);
    }
}
