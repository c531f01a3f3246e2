/*
 * Handles the server's image-upload-success message: it parses the payload, finds the matching
 * local image message and marks it as sent with the server's image details. When no local match
 * exists, it builds and saves a new message from the payload instead. The shared `deduplicate`
 * flag decides three things: whether the preview text is formatted, whether the H5 page is told,
 * and whether the chat's last content is updated. Both branches fill `companyId` and
 * `localContent`, which are used only by the final `updateLastContent` call.
 */
package com.landaria.echatsdk.sdk.pro;

import android.text.TextUtils;

import com.landaria.echatsdk.connect.model.receive.MT865ImageUploadSuccessfulMessage;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.TimeUtils;
import com.landaria.echatsdk.core.utils.Utils;
import com.landaria.echatsdk.datalib.entity.ChatMessage;
import com.landaria.echatsdk.model.local.ImageLocalMsg;
import com.landaria.echatsdk.utils.privacy.I18nRulesUtils;

import java.util.Map;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSessionChannel;

/**
 * 处理 mt = 865 图片上传成功消息
 */
public class ImageUploadSuccessHandler extends BaseChatMessageHandler {


    @Override
    public void onMessage(ClientSessionChannel channel, Message message) {
        // Logging depends only on the connection debug flag; the message is handled the same
        // either way.
        if (DebugConfig.isConnectDebug()) {
            LogUtils.iTag("EChat_CM", "mt = 865 upload image successful message");
        }

        Map<String, Object> dataAsMap = message.getDataAsMap();

        // Both entry points share one path: the raw Bayeux message is reduced to its data map and
        // handed to the map overload.
        onMessage(channel, dataAsMap);
    }

    @Override
    public void onMessage(ClientSessionChannel channel, Map<String, Object> map) {

        // Everything below reads from this typed copy of the map.
        MT865ImageUploadSuccessfulMessage parseMessage = GsonUtils.toBean(map, MT865ImageUploadSuccessfulMessage.class);

        ChatMessage chatMessage = null;

        Long companyId = null;

        String localContent = null;

        // The server time replaces the current time only when it is present and positive; for
        // example, tm = 0 or null keeps the current time.
        long createTime = TimeUtils.getNowMills();

        if (parseMessage.getTm() != null && parseMessage.getTm() > 0) {
            createTime = parseMessage.getTm();
        }

        String visitorId = EChatCore.getInstance().getVisitorId();

        int talkType = parseMessage.getTalkType();
        String talkId = parseMessage.getTalkId();
        // Built as talkType and talkId joined by an underscore, so type 2 and id "77" give "2_77".
        // It is applied only when talkId is non-empty and talkType is above 0.
        String talkGroupId = talkType + "_" + talkId;

        // The flag comes from the base class's check on the message's bin value.
        boolean deduplicate = isDeduplicate(parseMessage.getBin());
        // The clientFileId is used as the lookup key only when it is non-empty and differs from
        // fileIdentity. For example, "a" versus "b" looks up "a"; an empty or equal clientFileId
        // falls back to a lookup by fileIdentity.
        if (!TextUtils.isEmpty(parseMessage.getClientFileId()) &&
                !parseMessage.getClientFileId().equals(parseMessage.getFileIdentity())
        ) {
            chatMessage = EChatCore.getInstance().getMessageRepository().findMessageByKey(visitorId, parseMessage.getCompanyId(), parseMessage.getClientFileId());
        } else {
            chatMessage = EChatCore.getInstance().getMessageRepository().getMessageByStringKey(visitorId, parseMessage.getCompanyId(), parseMessage.getFileIdentity());
        }

        if (chatMessage != null) {

            // The stored message's data is read back as an image message, so the server's fields
            // overwrite the local ones in place.
            ImageLocalMsg imageLocalMsg = (ImageLocalMsg) BaseChatMessageHandler.parseLocalMsg(chatMessage);

            imageLocalMsg.setIdentityKey(parseMessage.getFileIdentity());
            imageLocalMsg.setSmallImg(parseMessage.getSmallImg());
            imageLocalMsg.setSmallLenth(parseMessage.getSmallLenth());
            imageLocalMsg.setBigImg(parseMessage.getBigImg());
            imageLocalMsg.setBigLenth(parseMessage.getBigLenth());
            imageLocalMsg.setSourceImg(parseMessage.getSourceImg());
            imageLocalMsg.setSourceLenth(parseMessage.getSourceLenth());
            imageLocalMsg.setFileName(parseMessage.getFileName());
            imageLocalMsg.setMid(parseMessage.getMid());
            imageLocalMsg.setStaffId(parseMessage.getStaffId());
            imageLocalMsg.setStaffNickName(parseMessage.getStaffNickName());
            imageLocalMsg.setSendStatus(1);
            imageLocalMsg.setTm(parseMessage.getTm());

            // Progress is forced to 100 because the upload has finished.
            imageLocalMsg.setProgress(100);

            // The local message is round-tripped through JSON into a plain map, which is the form
            // the stored message keeps as its data.
            Map<String, Object> fromJson = GsonUtils.fromJson(imageLocalMsg.toJSONString(), GsonUtils.getMapType(String.class, Object.class));
            chatMessage.setData(fromJson);

            if (!TextUtils.isEmpty(talkId) && talkType > 0) {
                chatMessage.setTalkGroupId(talkGroupId);
            }

            chatMessage.setMid(parseMessage.getMid().intValue());
            chatMessage.setSendStatus(1);
            // In this branch the forward flag is always 1, whatever `deduplicate` says.
            chatMessage.setIsForward(1);
            chatMessage.setUpdateTime(TimeUtils.getNowMills());
            chatMessage.setCreateTime(createTime);

            if (DebugConfig.isConnectDebug()) {
                LogUtils.iTag("EChat_CM", "mt = 865, update local data and status, deduplicate -> " + deduplicate + ", data -> " + GsonUtils.toJson(chatMessage));
            }

            // The message is saved before the duplicate check, so even a duplicate still updates
            // the stored record.
            EChatCore.getInstance().getMessageRepository().saveMessage(chatMessage);

            if (!deduplicate) {
                try {
                    // If formatting fails, the error is swallowed and `localContent` stays null,
                    // and that null still reaches `updateLastContent`.
                    localContent = I18nRulesUtils.getInstance(Utils.getApp().getApplicationContext())
                            .formatMessage(fromJson, true);
                } catch (Exception ignored) {

                }

                // Here the company comes from the stored message, not the payload.
                companyId = (long) chatMessage.getCompanyId().intValue();

                // The H5 page is notified only when an existing local message matched and the
                // message is not a duplicate.
                sendUploadSuccessToH5(chatMessage);
            }

        } else {
            if (DebugConfig.isConnectDebug()) {
                LogUtils.iTag("EChat_CM", "mt = 865, can't match identityKey or clientFileId");
            }

            // Without a local match, the company comes from the payload.
            companyId = parseMessage.getCompanyId();
            ImageLocalMsg imageLocalMsg = new ImageLocalMsg();

            imageLocalMsg.setIdentityKey(parseMessage.getFileIdentity());
            imageLocalMsg.setSmallImg(parseMessage.getSmallImg());
            imageLocalMsg.setSmallLenth(parseMessage.getSmallLenth());
            imageLocalMsg.setBigImg(parseMessage.getBigImg());
            imageLocalMsg.setBigLenth(parseMessage.getBigLenth());
            imageLocalMsg.setSourceImg(parseMessage.getSourceImg());
            imageLocalMsg.setSourceLenth(parseMessage.getSourceLenth());
            imageLocalMsg.setFileName(parseMessage.getFileName());
            imageLocalMsg.setMid(parseMessage.getMid());
            imageLocalMsg.setStaffId(parseMessage.getStaffId());
            imageLocalMsg.setStaffNickName(parseMessage.getStaffNickName());
            imageLocalMsg.setSendStatus(1);
            imageLocalMsg.setTm(parseMessage.getTm());
            // Unlike the matched branch, this message must be built from scratch, so type, visitor
            // and company are set explicitly.
            imageLocalMsg.setMsgType(1);
            imageLocalMsg.setVisitorId(visitorId);
            imageLocalMsg.setCompanyId(parseMessage.getCompanyId().intValue());

            imageLocalMsg.setProgress(100);

            chatMessage = new ChatMessage();
            Map<String, Object> fromJson = GsonUtils.fromJson(imageLocalMsg.toJSONString(), GsonUtils.getMapType(String.class, Object.class));
            chatMessage.setData(fromJson);

            if (!TextUtils.isEmpty(talkId) && talkType > 0) {
                chatMessage.setTalkGroupId(talkGroupId);
            }

            chatMessage.setCreateTime(createTime);
            // Called right after the create time is set, so the message's tm is refreshed with
            // that value in place.
            chatMessage.updateTm();
            chatMessage.setVisitorId(imageLocalMsg.getVisitorId());
            chatMessage.setCompanyId(imageLocalMsg.getCompanyId());

            // Both keys are stored, so a later lookup by either clientFileId or identity key can
            // find this message.
            chatMessage.setClientFileId(parseMessage.getClientFileId());
            chatMessage.setIdentityKey(parseMessage.getFileIdentity());
            // The forward flag mirrors the duplicate check: 1 for a duplicate, 0 otherwise.
            chatMessage.setIsForward(deduplicate ? 1 : 0);
            chatMessage.setShow(1);
            chatMessage.setEt("161");
            chatMessage.setMid(parseMessage.getMid().intValue());
            chatMessage.setSendStatus(1);

            if (!deduplicate) {
                try {
                    localContent = I18nRulesUtils.getInstance(Utils.getApp().getApplicationContext())
                            .formatMessage(fromJson, true);
                } catch (Exception ignored) {

                }
            }

            EChatCore.getInstance().getMessageRepository().saveMessage(chatMessage);
        }

        // Runs for both branches; a duplicate leaves the chat's last content untouched.
        if (!deduplicate) {
            updateLastContent(companyId, localContent);
        }
    }

}
