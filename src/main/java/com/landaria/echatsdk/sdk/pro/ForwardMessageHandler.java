/*
 * Records and reports the outcome of forwarded messages. sendFailed reads isSave, isResend,
 * companyId, bridgeMsgId and et from the outgoing data, which may be a SendMessage or a Map, and
 * uses a JSON round trip if reading throws. It then stores the data as a local ChatMessage when
 * saving is wanted and it is not a resend. sendStatusCallback finds the stored message by visitor,
 * company and bridgeMsgId and updates its send status and mid. It then posts the server reply to
 * the UI as a forwardMessageCallback payload through UiMessageUtils.
 */
package com.landaria.echatsdk.sdk.pro;

import android.text.TextUtils;

import com.landaria.echatsdk.connect.model.send.SendMessage;
import com.landaria.echatsdk.core.EChatConstants;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.JsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.TimeUtils;
import com.landaria.echatsdk.core.utils.UiMessageUtils;
import com.landaria.echatsdk.datalib.entity.Chat;
import com.landaria.echatsdk.datalib.entity.ChatMessage;

import java.util.HashMap;
import java.util.Map;

import org.cometd.bayeux.Message;
import org.json.JSONObject;

public class ForwardMessageHandler extends DataStreamMessageHandler {

  /**
   * The defaults of isSave 1 and isResend 0 apply when data is neither a SendMessage nor a Map.
   * Such data is still stored, with no companyId, bridgeMsgId or et set.
   */
  @Override
  public void sendFailed(Object data) {
    String visitorId = EChatCore.getInstance().getVisitorId();

    ChatMessage chatMessage = new ChatMessage();
    chatMessage.setVisitorId(visitorId);

    int isSave = 1;
    int isResend = 0;

    try {
      if (DebugConfig.isConnectDebug()) {
        LogUtils.iTag("EChat_CM", "data type = " + data.getClass().getSimpleName());
      }
      if (data instanceof SendMessage) {
        if (DebugConfig.connectDebug) {
          LogUtils.iTag("EChat_CM", "[sendFailed] data is SendMessage to save");
        }
        // Only an exact 1 counts as true. Because these fields are later set to null they are
        // wrapper types, so a null value throws on unboxing and sends this call into the JSON
        // fallback below.
        isSave = ((SendMessage) data).isSave == 1 ? 1 : 0;
        isResend = ((SendMessage) data).isResend == 1 ? 1 : 0;
        chatMessage.setCompanyId(toInt(((SendMessage) data).companyId));
        chatMessage.setEt(((SendMessage) data).et);
        // After copying, the code clears the three bookkeeping fields on data itself. The later
        // GsonUtils.toJson(data), which becomes the stored message body, therefore no longer
        // carries them.
        chatMessage.setBridgeMsgId(((SendMessage) data).bridgeMsgId);

        ((SendMessage) data).bridgeMsgId = null;
        ((SendMessage) data).isSave = null;
        ((SendMessage) data).isResend = null;
      } else if (data instanceof Map) {
        if (DebugConfig.isConnectDebug()) {
          LogUtils.iTag("EChat_CM", "[sendFailed] data is map to save");
        }
        // For a Map, both flags again count only when they equal 1 after toInt, so a value of 2
        // reads the same as 0.
        isSave = toInt(getMapValue((Map<?, ?>) data, "isSave")) == 1 ? 1 : 0;
        isResend = toInt(getMapValue((Map<?, ?>) data, "isResend")) == 1 ? 1 : 0;
        chatMessage.setCompanyId(toInt(getMapValue((Map<?, ?>) data, "companyId")));
        chatMessage.setBridgeMsgId(toText(getMapValue((Map<?, ?>) data, "bridgeMsgId")));
        chatMessage.setEt(toText(getMapValue((Map<?, ?>) data, "et")));

        // Removal has its own try because Map.remove can throw, for example on an unmodifiable
        // map. A failure is only logged, and the values already extracted are kept.
        try {
          ((Map<?, ?>) data).remove("bridgeMsgId");
          ((Map<?, ?>) data).remove("isResend");
          ((Map<?, ?>) data).remove("isSave");
        } catch (Exception e) {
          LogUtils.eTag("EChat_CM", e);
        }
      }
    } catch (Exception e) {
      // In the fallback every field is re-read from a JSON copy of data, overwriting anything set
      // before the exception. The bookkeeping fields are not removed from data on this path.
      final JSONObject dataMap = JsonUtils.fromJson(GsonUtils.toJson(data));
      isSave = toInt(JsonUtils.getInt(dataMap,"isSave")) == 1 ? 1 : 0;
      isResend = toInt(JsonUtils.getInt(dataMap,"isResend")) == 1 ? 1 : 0;
      chatMessage.setCompanyId(JsonUtils.getInt(dataMap,"companyId"));
      chatMessage.setBridgeMsgId(JsonUtils.getString(dataMap,"bridgeMsgId"));
      chatMessage.setEt(JsonUtils.getString(dataMap,"et"));

      if (DebugConfig.isConnectDebug()) {
        LogUtils.iTag("EChat_CM", "[sendFailed] use to json get companyId");
      }
    }

    // When isSave is 0, the message is never written to the database.
    if (isSave == 0) {
      if (DebugConfig.isConnectDebug()) {
        LogUtils.iTag("EChat_CM", "[sendFailed]  This message decided not to save in db -> " + GsonUtils.toJson(data));
      }
      return;
    }

    // With isResend equal to 1, the method also ends without storing anything.
    if (isResend == 0) {
      Chat chat = EChatCore.getInstance().getChatRecordRepository().getChatByCompany(visitorId, chatMessage.getCompanyId());
      // The group id is talkType and talkId joined by an underscore, so type 2 with id "abc" gives
      // "2_abc". It is set only for a positive type and a non-empty id.
      if (chat != null && chat.getTalkType() > 0 && !TextUtils.isEmpty(chat.getTalkId())) {
        chatMessage.setTalkGroupId(chat.getTalkType() + "_" + chat.getTalkId());
      }
      // The mid reuses the latest message id for this visitor and company, cast to int. The create
      // time reuses the visitor's latest create time, or now if there is none, so the failed
      // message sorts beside the newest stored message.
      long maxMid = EChatCore.getInstance().getMessageRepository().getLatestMessageId(chatMessage.getVisitorId(), Long.valueOf(chatMessage.getCompanyId()));
      Long maxTm = EChatCore.getInstance().getMessageRepository().getLatestCreateTime(chatMessage.getVisitorId());

      // The round trip turns either a SendMessage or a Map into a plain String-to-Object map for
      // storage.
      chatMessage.setData(GsonUtils.fromJson(GsonUtils.toJson(data), GsonUtils.getMapType(String.class, Object.class)));
      chatMessage.setIsForward(1);
      chatMessage.setMid((int) maxMid);
      chatMessage.setShow(1);
      chatMessage.setCreateTime(maxTm == null ? TimeUtils.getNowMills() : maxTm);
      EChatCore.getInstance().getMessageRepository().saveMessage(chatMessage);

      if (DebugConfig.isConnectDebug()) {
        LogUtils.iTag("EChat_CM", "[sendFailed] This message save in db is successful");
      }
    }
  }

  /**
   * The method returns early when the bridgeMsgId is empty or companyId is 0, and then no UI
   * callback is posted at all. companyId is compared after unboxing, so a null value throws here.
   */
  @Override
  public void sendStatusCallback(String bridgeMsgId, Long companyId, Message.Mutable data) {

    if (TextUtils.isEmpty(bridgeMsgId) || companyId == 0) {
      if (DebugConfig.isConnectDebug()) {
        LogUtils.iTag("EChat_CM", "[SendCallback] no to change status, bridgeMsgId/companyId == null");
      }
      return;
    }

    // The status stays 1 unless the reply is not successful or carries any errorCode key; either
    // case sets it to 0.
    int sendStatus = 1;

    if (!data.isSuccessful()) {
      if (DebugConfig.isConnectDebug()) {
        LogUtils.iTag("EChat_CM", "[SendCallback] send message fail, isSuccessful = false");
      }
      sendStatus = 0;
    }

    if (data.containsKey("errorCode")) {
      Object errorCode = getMapValue(data, "errorCode");
      if (DebugConfig.isConnectDebug()) {
        LogUtils.iTag("EChat_CM", "[SendCallback] send message fail, errorCode = " + errorCode);
      }
      sendStatus = 0;
    }

    final String visitorId = EChatCore.getInstance().getVisitorId();

    if (DebugConfig.isConnectDebug()) {
      LogUtils.iTag("EChat_CM", String.format("[SendCallback] companyId %d, visitorId: %s, bridgeMsgId: %s", companyId, visitorId, bridgeMsgId));
    }

    ChatMessage message = EChatCore.getInstance().getMessageRepository().findLastMessage(visitorId, companyId, bridgeMsgId);
    if (message != null) {
      Chat chat = EChatCore.getInstance().getChatRecordRepository().getChatByCompany(visitorId, message.getCompanyId());
      if (chat != null && chat.getTalkType() > 0 && !TextUtils.isEmpty(chat.getTalkId())) {
        message.setTalkGroupId(chat.getTalkType() + "_" + chat.getTalkId());
      }

      message.setIsForward(1);
      message.setSendStatus(sendStatus);
      // A mid from the reply replaces the stored one only when it is non-zero.
      if (data.containsKey("mid")) {
        final int mid = toInt(data.get("mid"));
        if (mid != 0) {
          message.setMid(mid);
        }
      }
      message.updateTm();
      EChatCore.getInstance().getMessageRepository().updateMessage(message);

      // echatId is added only when the stored message was found. bridgeMsgId and companyId, the
      // latter as a string, are added to the reply in both cases.
      data.put("bridgeMsgId", bridgeMsgId);
      data.put("echatId", message.getEchatId());
    } else {
      if (DebugConfig.connectDebug) {
        LogUtils.wTag("EChat_CM", "[SendCallback] not found sent message data in db");
      }
    }
    data.put("bridgeMsgId", bridgeMsgId);
    data.put("companyId", String.valueOf(companyId));

    // The reply map is wrapped as functionName and value and posted as JSON to
    // HANDLE_SEND_MESSAGE_CALLBACK.
    Map<String, Object> sendMap = new HashMap<>();
    sendMap.put("functionName", "forwardMessageCallback");
    sendMap.put("value", data);
    final String sendData = GsonUtils.toJson(sendMap);
    UiMessageUtils.getInstance().send(EChatConstants.HANDLE_SEND_MESSAGE_CALLBACK, sendData);
  }
}
