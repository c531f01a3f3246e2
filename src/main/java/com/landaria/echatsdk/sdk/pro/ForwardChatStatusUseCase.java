package com.landaria.echatsdk.sdk.pro;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.core.utils.Utils;
import com.landaria.echatsdk.datalib.entity.Chat;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells the chat page the state of the company's chat (forwardChatStatus). The first time after
 * the history loads it also says where the unread messages start: the row id of the last message
 * the history page forwarded, and how many it forwarded.
 */
public class ForwardChatStatusUseCase {

    public static final String FUNCTION_NAME = "forwardChatStatus";

    /** Unread messages to show; reset to 0 once the page has them. */
    public static volatile int unreadCount;

    /** echatId of the last not-yet-forwarded message of the first history page. */
    public static volatile int lastMessageRowId;

    /** How many not-yet-forwarded messages the first history page held. */
    public static volatile int forwardCount;

    public static void setUnreadCount(int count) {
        unreadCount = count;
    }

    public static void setLastMessageRowId(int rowId) {
        lastMessageRowId = rowId;
    }

    public void fetchForwardStatus(String visitorId, long companyId, Utils.Consumer<String> consumer) {
        fetchForwardStatusWithUnread(visitorId, companyId, consumer, false);
    }

    /**
     * Reads the chat in the background and hands the page call to the consumer on the main
     * thread. withUnread adds the unread marks.
     */
    public void fetchForwardStatusWithUnread(final String visitorId, final long companyId,
                                             final Utils.Consumer<String> consumer, final boolean withUnread) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() throws Throwable {
                Chat chat = EChatCore.getInstance().getChatRecordRepository().getChatByCompany(visitorId, companyId);
                Map<String, Object> value = new HashMap<>();
                value.put("visitorId", visitorId);
                value.put("companyId", companyId);
                if (chat != null) {
                    value.put("chatStatus", chat.getChatStatus());
                    value.put("status", chat.getStatus());
                    value.put("canChatNow", chat.getCanChatNow());
                    value.put("talkId", chat.getTalkId());
                    value.put("talkType", chat.getTalkType());
                    value.put("staffId", chat.getStaffId());
                } else {
                    value.put("chatStatus", 0);
                }
                if (withUnread) {
                    int unread = unreadCount > 0 ? unreadCount : forwardCount;
                    value.put("unreadCount", unread);
                    value.put("lastMessageRowId", lastMessageRowId);
                    value.put("forwardCount", forwardCount);
                    setUnreadCount(0);
                }
                Map<String, Object> call = new HashMap<>();
                call.put("functionName", FUNCTION_NAME);
                call.put("value", value);
                return GsonUtils.toJson(call);
            }

            @Override
            public void onSuccess(String result) {
                consumer.accept(result);
            }

            @Override
            public void onFail(Throwable t) {
                LogUtils.eTag("EChat_Bridge", "forward chat status", t);
            }
        }, 10);
    }
}
