/*
 * Handles "649" company-update messages from the CometD channel. The raw Message is unpacked to a
 * map and passed through the map overload to handleCompanyUpdate, which runs two writes inside one
 * database transaction. The first write merges the payload into a single stored ConfigMessage of
 * type "649" for the current visitor and company, forwarding it to UI listeners before it is
 * persisted. The second write creates or refreshes the Chat row for that company with the new name
 * and logo. Both writes read the visitor id from EChatCore at call time.
 */
package com.landaria.echatsdk.sdk.pro;

import android.text.TextUtils;
import android.util.Log;

import com.landaria.echatsdk.core.EChatConstants;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.UiMessageUtils;
import com.landaria.echatsdk.datalib.entity.Chat;
import com.landaria.echatsdk.datalib.entity.ConfigMessage;

import java.util.List;
import java.util.Map;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSessionChannel;

public class CompanyUpdateHandler extends DataStreamMessageHandler {

    @Override
    public void onMessage(ClientSessionChannel channel, Message message) {
        // Messages with no data, or whose data cannot be read as a map, are dropped without
        // reaching the handler.
        if (message.getData() != null) {
            Map<String, Object> stringObjectMap = message.getDataAsMap();
            if (stringObjectMap != null) {
                onMessage(channel, stringObjectMap);
            }
        }
    }

    public final void handleCompanyUpdate(ClientSessionChannel channel, final Map<String, Object> data) {
        if (DebugConfig.isConnectDebug()) {
            LogUtils.iTag("EChat_CM", "[DEBUG] mt = 649 数据更新", GsonUtils.toJson(data));
        }
        // Captured on the calling thread so the log line inside the transaction names the thread
        // that received the update.
        final String threadTag = Thread.currentThread().getName() + "-" + Thread.currentThread().getId();
        EChatCore.getInstance().getEChatDatabase().runInTransaction(new Runnable() {

            @Override
            public void run() {
                // companyId keys both the config lookup and the chat lookup below, so the same
                // value flows into both writes.
                Long companyId = toLong(getMapValue(data, "companyId"));
                String companyName = toText(getMapValue(data, "companyName"));
                String companyLogo = toText(getMapValue(data, "companyLogo"));
                Log.i("EChat_CM",
                        String.format(
                                "[%s] mt = 649 数据更新 companyId: %d",
                                threadTag,
                                companyId
                        )
                );

                // Config is saved before the chat is touched, and both writes run within the same
                // transaction.
                saveConfigMessage(data, companyId);
                updateCompanyInfo(companyId, companyName, companyLogo);
            }
        });
    }

    @Override
    public void onMessage(ClientSessionChannel channel, Map<String, Object> data) {
        handleCompanyUpdate(channel, data);
    }


    /**
     * 保存信息
     *
     * @param data      data
     * @param companyId companyId
     */
    public final void saveConfigMessage(Map<String, Object> data, Long companyId) {
        // Rows are queried by visitor, company and the "649" type; the branches below leave at
        // most one matching row.
        List<ConfigMessage> messages = EChatCore.getInstance().getExtraRepository().queryByMessageType(
                EChatCore.getInstance().getVisitorId(),
                companyId,
                "649"
        );
        if (messages.size() > 0) {
            ConfigMessage configMessage = messages.get(0);
            Map<String, Object> savedData = configMessage.getData();
            // putAll lets incoming keys overwrite stored ones and keeps stored keys missing from
            // this payload. For example, saved {companyName:A, x:1} plus incoming {companyName:B}
            // gives {companyName:B, x:1}.
            savedData.putAll(data);
            configMessage.setData(savedData);
            // The UI is sent the message flagged with isForward 0, then the same object is flagged
            // 1 before it is written, so the stored row carries 1.
            configMessage.setIsForward(0);
            configMessage.updateTm();
            UiMessageUtils.getInstance().send(EChatConstants.HANDLE_CONFIG_MESSAGE_ONLY_FORWARD, configMessage);
            configMessage.setIsForward(1);
            EChatCore.getInstance().getExtraRepository().update(configMessage);

            // Rows beyond the first are deleted so a later query finds a single entry.
            if (messages.size() > 1) {
                for (int i = 1; i < messages.size(); i++) {
                    EChatCore.getInstance().getExtraRepository().delete(messages.get(i));
                }
            }
        } else {
            Log.i("EChat_CM", "[DEBUG] mt = 649 本地没有 创建一个");
            // With no stored row, the incoming map is stored as it arrived.
            ConfigMessage configMessage = new ConfigMessage(
                    EChatCore.getInstance().getVisitorId(),
                    companyId,
                    data,
                    "649"
            );
            configMessage.setIsForward(0);
            configMessage.updateTm();
            UiMessageUtils.getInstance().send(EChatConstants.HANDLE_CONFIG_MESSAGE_ONLY_FORWARD, configMessage);
            configMessage.setIsForward(1);
            EChatCore.getInstance().getExtraRepository().save(configMessage);
        }

    }

    public final void updateCompanyInfo(Long companyId, String companyTitle, String companyLogo) {
        ChatDao2 chatRecordRepository = EChatCore.getInstance().getChatRecordRepository();
        Chat chat = chatRecordRepository.getChatByCompany(EChatCore.getInstance().getVisitorId(), companyId);
        // 创建一个空的chat, 并hide 不让界面显示空的
        if (chat == null) {
            chat = new Chat();
            chat.setVisitorId(EChatCore.getInstance().getVisitorId());
            chat.setCompanyId(companyId);
            chat.setCreateTime(System.currentTimeMillis());
            chat.setHide(1);
        }
        // An empty or null name or logo leaves the existing title or icon untouched, so a partial
        // update does not blank them.
        if (!TextUtils.isEmpty(companyTitle)) {
            chat.setTitle(companyTitle);
        }
        if (!TextUtils.isEmpty(companyLogo)) {
            chat.setIcon(companyLogo);
        }
        // insertChat is called on both paths: for a freshly built hidden chat and for the one read
        // back from the repository.
        chatRecordRepository.insertChat(chat);
        if (DebugConfig.isConnectDebug()) {
            LogUtils.iTag("EChat_CM", "[DEBUG] mt = 649 更新公司信息");
        }
    }
}
