/*
 * Handles the server's notice that a visitor's video upload has finished. The first onMessage only
 * pulls the data map out of the Bayeux message; the second finds or creates the local chat
 * message, lays the pushed fields over it, marks it sent at full progress and writes it back
 * through the message repository. Unless the push counts as a duplicate by isDeduplicate on "bin",
 * it then refreshes the company's last-message preview and, for a message that already existed,
 * tells the page that the upload succeeded.
 */
package com.landaria.echatsdk.sdk.pro;

import android.text.TextUtils;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.TimeUtils;
import com.landaria.echatsdk.core.utils.Utils;
import com.landaria.echatsdk.datalib.entity.ChatMessage;
import com.landaria.echatsdk.utils.privacy.I18nRulesUtils;

import java.util.HashMap;
import java.util.Map;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSessionChannel;

/**
 * mt 866: a video the visitor sent is uploaded. The local message (found by clientFileId, else by
 * fileIdentity) takes the server's fields and is marked sent; without one a new message is stored.
 */
public class VideoUploadSucceedDataStream extends BaseChatMessageHandler {

    @Override
    public void onMessage(ClientSessionChannel channel, Message message) {
        if (DebugConfig.isConnectDebug()) {
            LogUtils.iTag("EChat_CM", "mt = 866 upload video successful message");
        }
        // A message with no data map is dropped without any effect.
        Map<String, Object> data = message.getDataAsMap();
        if (data != null) {
            onMessage(channel, data);
        }
    }

    @Override
    public void onMessage(ClientSessionChannel channel, Map<String, Object> map) {
        String visitorId = EChatCore.getInstance().getVisitorId();
        Long companyId = toLong(getMapValue(map, "companyId"));
        String clientFileId = toText(getMapValue(map, "clientFileId"));
        String fileIdentity = toText(getMapValue(map, "fileIdentity"));
        int mid = toInt(getMapValue(map, "mid"));
        long tm = toLong(getMapValue(map, "tm"));
        // A tm of zero or below falls back to the local clock, so createTime is always set.
        long createTime = tm > 0 ? tm : TimeUtils.getNowMills();
        boolean deduplicate = isDeduplicate(toInt(getMapValue(map, "bin")));
        // Built as "talkType_talkId", so talkType 2 and talkId "ab" give "2_ab"; it is applied
        // only when the push carries talkId.
        String talkGroupId = toInt(getMapValue(map, "talkType")) + "_" + toText(getMapValue(map, "talkId"));

        CachedMessageDataSource messages = EChatCore.getInstance().getMessageRepository();
        ChatMessage chatMessage = null;
        // The clientFileId lookup is skipped when clientFileId equals fileIdentity, because the
        // identity-key lookup below then finds the same message.
        if (getMapValue(map, "clientFileId") != null && !clientFileId.equals(fileIdentity)) {
            chatMessage = messages.findMessageByKey(visitorId, companyId, clientFileId);
        }
        if (chatMessage == null && getMapValue(map, "fileIdentity") != null) {
            chatMessage = messages.getMessageByStringKey(visitorId, companyId, fileIdentity);
        }

        // Starts from the local message's data so the fields written at send time survive the
        // merge.
        Map<String, Object> stored = new HashMap<>();
        boolean isNew = chatMessage == null;
        if (isNew) {
            chatMessage = new ChatMessage();
            chatMessage.setVisitorId(visitorId);
            chatMessage.setCompanyId(companyId.intValue());
            chatMessage.setClientFileId(clientFileId);
            chatMessage.setEt("162");
            chatMessage.setShow(1);
            // A new message takes its forward flag from deduplicate, while an existing message is
            // always set to 1.
            chatMessage.setIsForward(deduplicate ? 1 : 0);
        } else {
            if (chatMessage.getData() != null) {
                stored.putAll(chatMessage.getData());
            }
            chatMessage.setIsForward(1);
        }
        // Order matters: the pushed map goes over the local data so server values win, and
        // sendStatus and progress are put last so the push cannot override them.
        stored.putAll(map);
        stored.put("sendStatus", 1);
        stored.put("progress", 100);
        chatMessage.setData(stored);
        // The identity key becomes fileIdentity, so later getMessageByStringKey lookups by
        // fileIdentity find this message.
        chatMessage.setIdentityKey(fileIdentity);
        chatMessage.setMid(mid);
        chatMessage.setSendStatus(1);
        chatMessage.setCreateTime(createTime);
        chatMessage.setUpdateTime(TimeUtils.getNowMills());
        if (getMapValue(map, "talkId") != null) {
            chatMessage.setTalkGroupId(talkGroupId);
        }
        if (DebugConfig.isConnectDebug()) {
            LogUtils.iTag("EChat_CM", "mt = 866, save message, new -> " + isNew + ", data -> " + GsonUtils.toJson(chatMessage));
        }
        if (isNew) {
            messages.insertMessage(chatMessage);
        } else {
            messages.updateMessage(chatMessage);
        }

        // A duplicate push still updates the stored message but leaves the page and the preview
        // untouched.
        if (!deduplicate) {
            String localContent = null;
            // A formatting failure is ignored, so localContent stays null and is still handed to
            // updateLastContent.
            try {
                localContent = I18nRulesUtils.getInstance(Utils.getApp().getApplicationContext())
                        .formatMessage(stored, true);
            } catch (Exception ignored) {
            }
            // Only a message that was already stored is reported to the page; a newly inserted one
            // is not.
            if (!isNew) {
                sendUploadSuccessToH5(chatMessage);
            }
            if (companyId > 0) {
                updateLastContent(companyId, localContent);
            }
        }
    }
}
