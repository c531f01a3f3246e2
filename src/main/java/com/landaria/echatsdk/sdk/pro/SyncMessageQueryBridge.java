/*
 * Answers getSyncMessage by sending a visitor's stored config and chat messages for one company to
 * the page, marking them as forwarded. handle clears both forward flags through UiMessageUtils and
 * runs SyncMessageTask on an IO thread. The task runs two database transactions, config messages
 * first and chat messages second; each reads its rows, sets isForward to 1 for rows still at 0 and
 * returns a JSON payload. On success both payloads go to callJSFunction in that order. The forward
 * flags return to true on success, failure and cancel alike.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.core.EChatConstants;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.EChatCoreUtils;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.JsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.core.utils.UiMessageUtils;
import com.landaria.echatsdk.datalib.entity.Chat;
import com.landaria.echatsdk.datalib.entity.ChatMessage;
import com.landaria.echatsdk.datalib.entity.ConfigMessage;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class SyncMessageQueryBridge extends JsBridge {

    public static final String FUNCTION_NAME = "getSyncMessage";

    @Override
    public String handle(String paramsJson) {
        if (TextUtils.isEmpty(paramsJson)) {
            return null;
        }
        JSONObject jsonObject = JsonUtils.fromJson(paramsJson);
        String vid = jsonObject.optString("visitorId");
        // optLong gives 0 for a missing companyId; the value is boxed into a Long for the
        // repositories.
        Long cpyId = jsonObject.optLong("companyId");

        // Flags go false before the task starts and back to true in every SyncMessageTask outcome,
        // so any change here must keep both ends paired.
        setForwarding(false);

        ThreadUtils.executeByIo(new SyncMessageTask(this, vid, cpyId), 10);

        return null;
    }

    public final void setForwarding(boolean is) {
        // The same value is sent under both the chat and the config forward keys, so the two are
        // always switched together.
        UiMessageUtils.getInstance().send(EChatConstants.HANDLE_FORWARD_CHAT_MESSAGE, is);
        UiMessageUtils.getInstance().send(EChatConstants.HANDLE_FORWARD_CONFIG_MESSAGE, is);
    }

    @Override
    public int getType() {
        return 2048;
    }

    public SyncMessageQueryBridge(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }

    /**
     * Keeps the parsed ids and the outer bridge; both callables read visitorId and companyId
     * through their task reference.
     */
    private class SyncMessageTask extends ThreadUtils.Task<String[]> {

        private final String visitorId;
        private final Long companyId;
        private final SyncMessageQueryBridge bridge;

        SyncMessageTask(SyncMessageQueryBridge bridge, String vid, Long cpyId) {
            this.bridge = bridge;
            this.visitorId = vid;
            this.companyId = cpyId;
        }

        @Override
        public String[] doInBackground() throws Throwable {
            // Each callable runs in its own transaction. The config marking can therefore commit
            // even when the chat transaction then throws; the task then ends in onFail and neither
            // payload is sent.
            String configResultStr = EChatCore.getInstance().getEChatDatabase().runInTransaction(new ForwardConfigMessagesCallable(this));
            String chatResultStr = EChatCore.getInstance().getEChatDatabase().runInTransaction(new ForwardChatMessagesCallable(this));
            return new String[]{configResultStr, chatResultStr};
        }

        @Override
        public void onFail(Throwable throwable) {
            LogUtils.eTag("EChat_Bridge", throwable);
            EChatCoreUtils.nativeDebug("getSyncMessage error -> " + throwable.getLocalizedMessage());
            bridge.setForwarding(true);
        }

        @Override
        public void onCancel() {
            EChatCoreUtils.nativeDebug("getSyncMessage is cancel");
            bridge.setForwarding(true);
        }

        @Override
        public void onSuccess(String[] result) {
            // doInBackground always returns two entries, config payload first and chat payload
            // second, and the page receives them in that order.
            if (result.length == 2) {
                bridge.callJSFunction(result[0]);
                bridge.callJSFunction(result[1]);
            } else {
                EChatCoreUtils.nativeDebug("getSyncMessage error -> " + "results length is not 2");
            }
            bridge.setForwarding(true);

        }

        class ForwardChatMessagesCallable implements Callable<String> {

            private final SyncMessageTask task;

            ForwardChatMessagesCallable(SyncMessageTask task) {
                this.task = task;
            }

            @Override
            public String call() throws Exception {
                ChatDao2 chatRepository = EChatCore.getInstance().getChatRecordRepository();
                CachedMessageDataSource messageRepository = EChatCore.getInstance().getMessageRepository();
                Chat chat = chatRepository.getChatByCompany(task.visitorId, task.companyId);
                long minMid = chat.getMinMid();
                List<ChatMessage> messages;
                // A minMid of 0 or below, which TalkMessageListener sets whenever a talk starts,
                // yields an empty list instead of a range query.
                if (minMid <= 0) {
                    messages = new ArrayList<>();
                } else {
                    long latestMessageId = messageRepository.getLatestMessageId(task.visitorId, task.companyId);
                    // Reads the messages from minMid up to the latest stored message id for this
                    // visitor and company.
                    messages = messageRepository.getMessagesBetween(task.visitorId, task.companyId, minMid, latestMessageId);
                }
                // 翻转加载完的历史记录
                Collections.reverse(messages);
                Map map = new ArrayMap();
                map.put("functionName", "forwardSyncChatMessage");
                map.put("value", messages);
                // 记录需要更新 isForward 的消息 ID
                ArrayList<Long> ids = new ArrayList<>();
                // Only messages still at isForward 0 are collected; for example, three messages
                // with isForward 0, 1, 0 give two ids. The update below runs even when no id was
                // collected.
                for (ChatMessage message : messages) {
                    if (message.getIsForward() == 0) {
                        ids.add((long) message.getEchatId());
                    }
                }
                messageRepository.updateForwardStatus(1, ids);
                return GsonUtils.toJson(map);
            }
        }

        class ForwardConfigMessagesCallable implements Callable<String> {

            private final SyncMessageTask task;

            ForwardConfigMessagesCallable(SyncMessageTask task) {
                this.task = task;
            }

            @Override
            public String call() throws Exception {
                ConfigMessageRepository2 configRepository = EChatCore.getInstance().getExtraRepository();
                List<ConfigMessage> configMessages = configRepository.queryMessages(task.visitorId, task.companyId);
                Map result = new ArrayMap();
                result.put("functionName", "forwardSyncConfigMessage");
                // An empty query result is replaced by a new empty list, so value is always a JSON
                // array.
                if (configMessages.size() > 0) {
                    result.put("value", configMessages);
                } else {
                    result.put("value", new ArrayList<>());
                }
                List<Long> ids = new ArrayList<>();
                // 查出来更新 isForward(0 -> 1)
                for (ConfigMessage configMessage : configMessages) {
                    if (configMessage.getIsForward() == 0) {
                        ids.add((long) configMessage.getEchatId());
                    }
                }
                // Unlike the chat path, the update is skipped when no config message is still
                // unforwarded. The updated row count is logged only when DebugConfig enables
                // logging.
                if (!ids.isEmpty()) {
                    int updateCount = EChatCore.getInstance().getExtraRepository().updateForwardStatus(1, ids);
                    if (DebugConfig.isLogEnabled()) {
                        LogUtils.iTag("EChat_Bridge", "[JSBridge] config message setForward 1, count -> " + updateCount);
                    }
                }
                return GsonUtils.toJson(result);
            }
        }
    }
}
