/*
 * Routes each message that arrives on the end data stream by its "bin" flag word, either storing
 * it in the local repositories, forwarding it to an open chat screen, or both. Stream version 2
 * goes through dispatchData, which sends config messages to saveConfigMessage, general messages to
 * saveGeneralMessage and other real-time messages to forwardOnlyMessage. Older streams go through
 * handleLegacyMessage, which tests raw bit masks instead. Outgoing messages pass through send,
 * which can record a copy in the message repository. Every path reads the shared visitor id,
 * current company and screen state from EChatCore and classifies bins through the overridable is*
 * predicates, which all delegate to BaseMessage.
 */
package com.landaria.echatsdk.sdk.pro;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.landaria.echatsdk.R;
import com.landaria.echatsdk.connect.model.BaseMessage;
import com.landaria.echatsdk.connect.model.send.SendMessage;
import com.landaria.echatsdk.core.EChatConstants;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.model.SDKMessage;
import com.landaria.echatsdk.core.utils.ActivityUtils;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.JsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.TimeUtils;
import com.landaria.echatsdk.core.utils.UiMessageUtils;
import com.landaria.echatsdk.core.utils.Utils;
import com.landaria.echatsdk.core.utils.VibrateUtils;
import com.landaria.echatsdk.datalib.entity.Chat;
import com.landaria.echatsdk.datalib.entity.ChatMessage;
import com.landaria.echatsdk.datalib.entity.ConfigMessage;
import com.landaria.echatsdk.datalib.entity.Staff;
import com.landaria.echatsdk.ui.box.MessageBoxActivity;
import com.landaria.echatsdk.utils.EChatMsgSubManager;
import com.landaria.echatsdk.utils.privacy.I18nRulesUtils;
import com.landaria.echatsdk.utils.pub.notification.EChatNotificationManager;
import com.landaria.echatsdk.utils.pub.notification.EChatPushData;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSession;
import org.cometd.bayeux.client.ClientSessionChannel;
import org.json.JSONObject;

/**
 * Handles messages of the end data stream: stores config and chat messages,
 * forwards them to the UI and raises notifications.
 */
public abstract class DataStreamMessageHandler extends AbstractDataStream {

    /**
     * <p>服务消息</p>
     */
    public static final byte TYPE_SERVICE = 0;

    /**
     * <p>配置消息（留言、满意度、评价等配置相关）</p>
     */
    public static final byte TYPE_CONFIG = 1;

    /**
     * <p>对话消息（对话消息）</p>
     */
    public static final byte TYPE_CHAT = 2;

    /**
     * <p>常规消息（常用消息）</p>
     */
    public static final byte TYPE_GENERAL = 3;

    /**
     * <p>其他</p>
     */
    public static final byte TYPE_OTHER = 4;

    /**
     * Serializes the whole map with Gson only when connection debugging is on, so normal runs do
     * no serialization work here.
     */
    public static void logDataStream(Map<String, Object> data) {
        if (DebugConfig.isConnectDebug()) {
            LogUtils.iTag("EChat_CM", "[EndDataStream] -> " + GsonUtils.toJson(data));
        }
    }

    /**
     * Keeps at most one stored config message per visitor, company and message type. When
     * companyId is 0 the message is never stored and can only be pushed straight to an open chat
     * screen.
     */
    public final void saveConfigMessage(int bin, String mt, Long companyId, Map<String, Object> data) {
        logDataStream(data);
        // A deduplicate bin marks a sync or roaming copy, and the stored isForward flag is 1 for
        // it and 0 otherwise.
        boolean deduplicate = isDeduplicate(bin);
        String visitorId = EChatCore.getInstance().getVisitorId();
        // A non-zero companyId means the message belongs to a company and is upserted into the
        // extra repository.
        if (companyId != 0) {
            List<ConfigMessage> list = EChatCore.getInstance().getExtraRepository().queryByMessageType(visitorId, companyId, mt);
            // The first matching row is overwritten in place and its timestamp is refreshed, so
            // the message keeps a single live row.
            if (list.size() > 0) {
                ConfigMessage message = list.get(0);
                message.setData(data);
                message.setIsForward(deduplicate ? 1 : 0);
                message.updateTm();
                EChatCore.getInstance().getExtraRepository().update(message);
                if (DebugConfig.isLogEnabled()) {
                    LogUtils.iTag("EChat_CM", "[EndDataStream] override config message mt = "
                            + mt
                            + ", deduplicate = "
                            + deduplicate);
                }
                // Any rows after the first are duplicates of the same type. For example, three
                // rows give a sublist of two, and both are deleted.
                int size = list.size();
                if (size > 1) {
                    List<ConfigMessage> moreConfigMessages = list.subList(1, size);
                    if (DebugConfig.isLogEnabled()) {
                        LogUtils.iTag("EChat_CM", "[EndDataStream] clear more config message, size = "
                                + moreConfigMessages.size()
                                + ", All size = " + size);
                    }
                    EChatCore.getInstance().getExtraRepository().deleteMessages(moreConfigMessages);
                }
            } else {
                if (DebugConfig.isLogEnabled()) {
                    LogUtils.iTag("EChat_CM", "[EndDataStream] new config message mt = "
                            + mt
                            + ", deduplicate = "
                            + deduplicate);
                }
                // No stored row exists for this type yet, so a new one is created with the same
                // forward flag and timestamp rules as the update path.
                ConfigMessage message = new ConfigMessage(EChatCore.getInstance().getVisitorId(), companyId, data, mt);
                message.setIsForward(deduplicate ? 1 : 0);
                message.updateTm();
                EChatCore.getInstance().getExtraRepository().save(message);
            }
        } else {
            // A company-less config message is used only when the chat screen is showing, the bin
            // is both force and real-time forward, and it is not a deduplicated copy. In any other
            // case it is dropped.
            if (EChatCore.isChatActivityShowing()
                    && isForceForward(bin)
                    && isRealTimeForward(bin)
                    && !deduplicate) {
                // The message is built only to be forwarded and is never saved. Its company is
                // fixed to 0.
                ConfigMessage message = new ConfigMessage(EChatCore.getInstance().getVisitorId(), 0L, data, mt);
                message.updateTm();
                if (DebugConfig.isLogEnabled()) {
                    LogUtils.iTag("EChat_CM", "[EndDataStream] force forward config message");
                }
                UiMessageUtils.getInstance().send(EChatConstants.HANDLE_CONFIG_MESSAGE_MUST_FORWARD, message);
            }
        }
    }

    /**
     * Both "bin" and a non-empty "mt" are required. The checks run in order config, general, then
     * real-time forward, so a bin that is both config and general is handled only as config. A bin
     * that matches none of the three is ignored.
     */
    public final void dispatchData(Map<String, Object> data) {
        Object binObj = getMapValue(data, "bin");
        Object mtObj = getMapValue(data, "mt");
        String mt = toText(mtObj);
        // A message missing either field is logged and dropped without touching storage or the UI.
        if (binObj == null || TextUtils.isEmpty(mt)) {
            logDataStream(data);
            if (DebugConfig.isLogEnabled()) {
                Log.e("EChat_CM", "[EndDataStream] missing bin or mt field");
            }
            return;
        }
        int bin = toInt(binObj);
        // companyId is read here once and passed unchanged to whichever handler is chosen.
        Long companyId = toLong(getMapValue(data, "companyId"));
        if (isConfigMessage(bin)) {
            saveConfigMessage(bin, mt, companyId, data);
        } else if (isGeneralMessage(bin)) {
            saveGeneralMessage(bin, mt, companyId, data);
        } else if (isRealTimeForward(bin)) {
            forwardOnlyMessage(bin, mt, companyId, data);
        }
    }

    /**
     * Ignores null payloads and picks the handler from the factory's stream version. Version 2 or
     * higher classifies by bin helpers, and anything lower uses the legacy bit-mask path.
     */
    @Override
    public void onMessage(ClientSessionChannel channel, Map<String, Object> data) {
        if (null == data) {
            return;
        }

        /**
         * <p>数据流版本</p>
         * <p>--------------------------</p>
         * <p>1 - 小样版本 代码直接分发各类消息</p>
         * <p>2 - 正式上线版本 统一使用bin判断</p>
         */
        if (getDataStreamFactory().getDataStreamVersion() >= 2) {
            if (DebugConfig.isLogEnabled()) {
                logInfo("EChat_CM", "[EndDataStream] Version 2 processing method");
            }
            dispatchData(data);
        } else {
            if (DebugConfig.isLogEnabled()) {
                logInfo("EChat_CM", "[EndDataStream] The older version processing method");
            }
            handleLegacyMessage(data);
        }
    }

    /**
     * Runs for outgoing messages that have a non-empty event type et. It pulls the control fields
     * isSave, isResend, companyId and bridgeMsgId out of the payload, removes them, and then may
     * store a local copy of the message.
     */
    @Override
    public void send(ClientSession session, String et, Message.Mutable message) {
        if (!TextUtils.isEmpty(et)) {
            if (DebugConfig.isConnectDebug()) {
                LogUtils.iTag("EChat_CM", "Default to Save Send message", GsonUtils.toJson(message));
            }
            String visitorId = EChatCore.getInstance().getVisitorId();
            ChatMessage send = new ChatMessage();
            send.setVisitorId(visitorId);
            // The payload may be a SendMessage, a Map or something else. If it is neither, the
            // defaults below stay in force, so the message is saved and not treated as a resend.
            Object obj = message.getData();
            boolean isSave;
            boolean isResend;
            try {
                if (DebugConfig.debug) {
                    LogUtils.iTag("EChat_CM", "data type = " + obj.getClass().getSimpleName());
                }
                isSave = true;
                isResend = false;
                // For a SendMessage the control fields are copied onto the stored ChatMessage and
                // then nulled on the outgoing object, so they leave the payload before it goes on.
                if (obj instanceof SendMessage) {
                    if (DebugConfig.debug) {
                        LogUtils.iTag("EChat_CM", "data is SendMessage to save");
                    }
                    // Only the exact value 1 turns a flag on. Null or any other value counts as
                    // off.
                    isSave = ((SendMessage) obj).isSave == 1;
                    isResend = ((SendMessage) obj).isResend == 1;
                    send.setCompanyId(toInt(((SendMessage) obj).companyId));
                    send.setBridgeMsgId(((SendMessage) obj).bridgeMsgId);
                    ((SendMessage) obj).bridgeMsgId = null;
                    ((SendMessage) obj).isSave = null;
                    ((SendMessage) obj).isResend = null;
                } else if (obj instanceof Map) {
                    if (DebugConfig.debug) {
                        LogUtils.iTag("EChat_CM", "data is map to save");
                    }
                    // For a Map payload the same four fields are read by key and then removed. A
                    // failure while removing is logged and ignored, so an immutable map still gets
                    // its values extracted.
                    isSave = toInt(getMapValue((Map) obj, "isSave")) == 1;
                    isResend = toInt(getMapValue((Map) obj, "isResend")) == 1;
                    send.setCompanyId(toInt(getMapValue((Map) obj, "companyId")));
                    send.setBridgeMsgId(toText(getMapValue((Map) obj, "bridgeMsgId")));
                    try {
                        ((Map<String, Object>) obj).remove("bridgeMsgId");
                        ((Map<String, Object>) obj).remove("isResend");
                        ((Map<String, Object>) obj).remove("isSave");
                    } catch (Exception ignored) {
                        LogUtils.eTag("EChat_CM", ignored);
                    }
                }
            } catch (Exception e) {
                // If any step of the typed extraction throws, the payload is serialized to JSON
                // and the four fields are read from that. Nothing is stripped from the payload on
                // this path.
                JSONObject jsonObject = JsonUtils.fromJson(GsonUtils.toJson(obj));
                isSave = toInt(JsonUtils.getInt(jsonObject, "isSave")) == 1;
                isResend = toInt(JsonUtils.getInt(jsonObject, "isResend")) == 1;
                send.setCompanyId(JsonUtils.getInt(jsonObject, "companyId"));
                send.setBridgeMsgId(JsonUtils.getString(jsonObject, "bridgeMsgId"));
                LogUtils.iTag("EChat_CM", "use to json get companyId");
            }

            // A message is stored only when isSave is on and isResend is off. A resend is skipped
            // so that a message already in the database does not get a second local row.
            if (isSave) {
                if (!isResend) {
                    // When the company already has a chat with a positive talk type and a talk id,
                    // the message is tagged with "talkType_talkId". For example, type 2 and id
                    // "abc" give "2_abc".
                    Chat chat = EChatCore.getInstance().getChatRecordRepository().getChatByCompany(visitorId, send.getCompanyId());
                    if (chat != null) {
                        if (chat.getTalkType() > 0 && !TextUtils.isEmpty(chat.getTalkId())) {
                            send.setTalkGroupId(chat.getTalkType() + "_" + chat.getTalkId());
                        }
                    }
                    // The stored mid is the latest message id known for this visitor and company,
                    // cast to int. The createTime is the visitor's latest stored create time, or
                    // the current time when none exists.
                    long mid = EChatCore.getInstance().getMessageRepository().getLatestMessageId(send.getVisitorId(), (long) send.getCompanyId());
                    Long createTime = EChatCore.getInstance().getMessageRepository().getLatestCreateTime(send.getVisitorId());
                    // The payload is copied into a plain String-to-Object map through a Gson round
                    // trip. Because this happens after stripping, the control fields are absent
                    // from the stored data on the typed paths.
                    send.setData((Map) GsonUtils.fromJson(GsonUtils.toJson(obj),
                            GsonUtils.getMapType(String.class, Object.class)));
                    send.setMid((int) mid);
                    send.setCreateTime(createTime == null ? TimeUtils.getNowMills() : createTime);
                    send.setEt(et);
                    // Locally sent copies are stored as already forwarded and visible.
                    send.setIsForward(1);
                    send.setShow(1);
                    EChatCore.getInstance().getMessageRepository().saveMessage(send);
                    if (DebugConfig.debug) {
                        LogUtils.iTag("EChat_CM", "This message save in db is successful");
                    }
                }
            } else {
                if (DebugConfig.debug) {
                    LogUtils.iTag("EChat_CM", "This message decided not to save in db");
                }
            }
        }
    }

    /**
     * Delivers a message to the open chat screen without storing it. This happens only while the
     * chat screen is showing, only for non-deduplicated bins, and only when the message's company
     * is the current one or the bin forces forwarding.
     */
    public final void forwardOnlyMessage(int bin, String mt, Long companyId, Map<String, Object> data) {
        logDataStream(data);
        if (EChatCore.isChatActivityShowing()) {
            if (!isDeduplicate(bin)
                    && (EChatCore.getInstance().getCurrentCompanyId() == companyId || isForceForward(bin))) {
                if (DebugConfig.isLogEnabled()) {
                    LogUtils.iTag("EChat_CM", "[EndDataStream] only forward message mt = "
                            + mt
                            + ", forward type -> "
                            + (isForceForward(bin) ? "force" : "normal"));
                }
                // The message's "tm" field is used unchanged as its create time. No fallback to
                // the current time is applied on this path.
                Long tm = toLong(getMapValue(data, "tm"));
                ChatMessage send = new ChatMessage();
                send.setVisitorId(EChatCore.getInstance().getVisitorId());
                // The company is set only for positive ids, so a company-less message keeps the
                // ChatMessage default.
                if (companyId > 0L) {
                    send.setCompanyId(toInt(companyId));
                }
                send.setData(data);
                send.setMid(toInt(getMapValue(data, "mid")));
                send.setMt(mt);
                send.setIsForward(0); //只转发的消息不需要关系是否转发，
                send.setShow(1);
                if (!TextUtils.isEmpty(getIdentityKey())) {
                    send.setIdentityKey(getIdentityKey());
                }
                send.setCreateTime(tm);
                // A force-forward bin switches the UI code from ONLY_FORWARD to MUST_FORWARD. The
                // receiving screen therefore gets the message even when it belongs to another
                // company.
                int code = EChatConstants.HANDLE_CHAT_MESSAGE_ONLY_FORWARD;
                if (isForceForward(bin)) {
                    code = EChatConstants.HANDLE_CHAT_MESSAGE_MUST_FORWARD;
                }
                UiMessageUtils.getInstance().send(code, send);
            }
        }

    }

    /**
     * Stores a general chat message and then keeps the chat list, unread count, notifications and
     * subscribers in step. Deduplicated bins only reconcile with stored rows and produce no
     * notification. Other bins are either forwarded only, when there is no company, or saved and
     * announced.
     */
    public final void saveGeneralMessage(int bin, String mt, Long companyId, Map<String, Object> data) {
        logDataStream(data);

        CachedMessageDataSource dataSource = EChatCore.getInstance().getMessageRepository();
        ChatDao2 chatDataSource = EChatCore.getInstance().getChatRecordRepository();
        String visitorId = EChatCore.getInstance().getVisitorId();
        // mid and tm come from the payload. talkGroupId is always composed from talkType and
        // talkId, for example type 1 and id "t7" give "1_t7", even when those fields are absent.
        int mid = toInt(getMapValue(data, "mid"));
        Long tm = toLong(getMapValue(data, "tm"));
        String talkGroupId = toInt(getMapValue(data, "talkType")) + "_" + toText(getMapValue(data, "talkId"));
        Long now = null;
        // A non-positive tm is replaced by the current time through now. Every later time value
        // uses now when it is set and tm otherwise.
        if (tm <= 0L) {
            now = TimeUtils.getNowMills();
        }
        if (DebugConfig.isDebug()) {
            Log.i("EChat_CM", "[EndDataStream] general message bin -> "
                    + bin + ", mt -> " + mt + ", mid -> " + mid + ", companyId -> "
                    + companyId);
        }
        // Deduplicated bins carry copies of messages that may already exist locally, so they are
        // matched by mid before anything is written.
        if (isDeduplicate(bin)) {
            ChatMessage locMessage = dataSource.getMessageByMid(visitorId, companyId, mid);
            if (locMessage != null) {
                // A local match that is a visitor message already known to the server but not yet
                // marked sent is confirmed. It gets send status 1, the server mid, time and
                // company, and a talk group only if it has none. A match that is already sent, or
                // any other match, is left untouched.
                if (locMessage.isVisitor() && !locMessage.isLocalMessage()) {
                    if (locMessage.getSendStatus() != 1) {
                        locMessage.setSendStatus(1);
                        locMessage.setMid(mid);
                        locMessage.setIsForward(1);
                        locMessage.setShow(1);
                        locMessage.setCreateTime(now != null ? now : tm);
                        locMessage.updateTm();
                        locMessage.setCompanyId(companyId.intValue());
                        if (TextUtils.isEmpty(locMessage.getTalkGroupId())) {
                            locMessage.setTalkGroupId(talkGroupId);
                        }
                        if (DebugConfig.isLogEnabled()) {
                            LogUtils.iTag("EChat_CM", "[EndDataStream] general message deduplicate, visitor message");
                        }
                        dataSource.saveMessage(locMessage);
                    }
                } else {
                    if (DebugConfig.debug) {
                        Log.i("EChat_CM", "[EndDataStream] general message deduplicate, have message, not to save");
                    }
                }
            } else {
                // If no local row has this mid, the synced or roamed message is inserted as a new,
                // already forwarded, visible row.
                ChatMessage message = new ChatMessage();
                message.setVisitorId(visitorId);
                message.setCompanyId(companyId.intValue());
                message.setData(data);
                message.setTalkGroupId(talkGroupId);
                message.setMid(mid);
                message.setMt(mt);
                message.setIsForward(1);
                message.setShow(1);
                if (!TextUtils.isEmpty(getIdentityKey())) {
                    message.setIdentityKey(getIdentityKey());
                }
                message.setCreateTime(now != null ? now : tm);
                message.updateTm();
                if (DebugConfig.isLogEnabled()) {
                    LogUtils.iTag("EChat_CM", "[EndDataStream] general message sync/roaming save new message mt = " + mt);
                }
                dataSource.saveMessage(message);
            }
        } else {
            String title = null;
            String content = null;
            Integer interval = null;
            Integer msgType = null;

            // Title, content, interval and message type for notifications come from parseMessage.
            // When it returns null all four stay null and are passed on as null.
            I18nRulesUtils.Result<String, String, Integer, Integer> result = parseMessage(companyId, data);
            if (result != null) {
                title = result.first;
                content = result.second;
                interval = result.third;
                msgType = result.fourth;
            }

            // Without a company the message is never saved. It reaches the UI only while the chat
            // screen is showing and the bin is both real-time and force forward, and in every
            // other case it is only logged.
            if (companyId <= 0L) {
                if (EChatCore.isChatActivityShowing()) {
                    if (isRealTimeForward(bin) && isForceForward(bin)) {
                        if (DebugConfig.isLogEnabled()) {
                            LogUtils.iTag("EChat_CM", "[EndDataStream] general message force forward mt = " + mt + ", mid = " + mid + ", bin = " + bin);
                        }
                        // Built purely for forwarding, with isForward 0 and no company or talk
                        // group, and sent with the MUST_FORWARD code.
                        ChatMessage message = new ChatMessage();
                        message.setVisitorId(visitorId);
                        message.setData(data);
                        message.setMid(mid);
                        message.setMt(mt);
                        message.setIsForward(0);
                        message.setShow(1);
                        if (!TextUtils.isEmpty(getIdentityKey())) {
                            message.setIdentityKey(getIdentityKey());
                        }
                        message.setCreateTime(now != null ? now : tm);
                        UiMessageUtils.getInstance().send(EChatConstants.HANDLE_CHAT_MESSAGE_MUST_FORWARD, message);
                    } else {
                        if (DebugConfig.isLogEnabled()) {
                            LogUtils.iTag("EChat_CM", "[EndDataStream] general message ignore mt = " + mt + ", mid = " + mid + ", bin = " + bin);
                        }
                    }
                } else {
                    if (DebugConfig.isLogEnabled()) {
                        LogUtils.iTag("EChat_CM", "[EndDataStream] general message ignore mt = " + mt + ", mid = " + mid + ", bin = " + bin);
                    }
                }
            } else {
                // With a company the message is always saved. It gets isForward 0 when the bin is
                // real-time forward, because the live screen handles it, and 1 otherwise. Then
                // updateFlag is called with 0 for the company's chat.
                ChatMessage message = new ChatMessage();
                message.setVisitorId(visitorId);
                message.setCompanyId(companyId.intValue());
                message.setData(data);
                message.setTalkGroupId(talkGroupId);
                message.setMid(mid);
                message.setMt(mt);
                message.setIsForward(isRealTimeForward(bin) ? 0 : 1);
                message.setShow(1);
                if (!TextUtils.isEmpty(getIdentityKey())) {
                    message.setIdentityKey(getIdentityKey());
                }
                message.setCreateTime(now != null ? now : tm);
                message.updateTm();
                if (DebugConfig.isLogEnabled()) {
                    LogUtils.iTag("EChat_CM", "[EndDataStream] general message save new message mt = "
                            + mt + ", mid = " + mid + ", bin = " + bin);
                }
                dataSource.saveMessage(message);
                chatDataSource.updateFlag(visitorId, companyId, 0);

                // Which screen is on top decides below whether the message raises a vibration, a
                // notification, or only a list update.
                boolean isTopInBox = ActivityUtils.getTopActivity() instanceof MessageBoxActivity;
                boolean isTopInChat = EChatCore.isChatActivityShowing();

                String chatTitle = null;
                // Only bins that request a push and are real-time forwarded go through unread
                // counting and alerts. All others just refresh the chat's last message.
                if (isEChatPush(bin) && isRealTimeForward(bin)) {
                    int unread = 0;
                    // When the user is not looking at this company's chat, the last message is
                    // updated with the value 1, which the log describes as incrementing unread.
                    // The new unread count is then broadcast inside the host package together with
                    // company and time.
                    if (!isTopInChat || EChatCore.getInstance().getCurrentCompanyId() != companyId) {
                        if (DebugConfig.isLogEnabled()) {
                            LogUtils.iTag("EChat_CM", "[EndDataStream] general message  mt = "
                                    + mt
                                    + " update the last message and increment unread count");
                        }
                        chatDataSource.updateLastMessage(visitorId, companyId, 1, content, now != null ? now : tm);
                        unread = chatDataSource.getUnreadCount(visitorId, companyId);
                        Intent intent = new Intent("com.landaria.echatsdk.action.SDK_UNREAD_CHANGE");
                        intent.putExtra("extra_unread_change", unread);
                        intent.putExtra("extra_companyid", companyId.intValue());
                        intent.putExtra("extra_unread_time", now != null ? now : tm);
                        intent.setPackage(EChatCore.getInstance().getApplication().getPackageName());
                        EChatCore.getInstance().getApplication().sendBroadcast(intent);
                    } else {
                        if (DebugConfig.isLogEnabled()) {
                            LogUtils.iTag("EChat_CM", "[EndDataStream] general message  mt = "
                                    + mt
                                    + " only update last message");
                        }
                        // When the message's own chat is open, only the last message is updated
                        // and the value 0 is passed, so the unread count is not raised.
                        chatDataSource.updateLastMessage(visitorId, companyId, 0, content, now != null ? now : tm);
                    }
                    // If the message box or chat screen is on top, the user is only alerted by
                    // vibration. This happens on the box, or on a chat showing another company,
                    // and never on the message's own chat.
                    if (isTopInBox || isTopInChat) {
                        if (isTopInBox) {
                            if (DebugConfig.isLogEnabled()) {
                                LogUtils.iTag("EChat_CM", "[EndDataStream] general message mt = "
                                        + mt
                                        + " in box top, vibrate");
                            }
                            vibrate();
                        } else if (isTopInChat && EChatCore.getInstance().getCurrentCompanyId() != companyId) {
                            if (DebugConfig.isLogEnabled()) {
                                LogUtils.iTag("EChat_CM", "[EndDataStream] general message mt = "
                                        + mt
                                        + " in chat top but not current company, vibrate");
                            }
                            vibrate();
                        }
                    } else if (!isRemotePushed(bin)) {
                        // No local notification when the message is pushed remotely
                        Chat chat = chatDataSource.getChatByCompany(visitorId, companyId);
                        // chatTitle is only filled here, from the stored chat. The later
                        // subscriber broadcast reuses it, or looks the chat up again when this
                        // branch did not run.
                        if (TextUtils.isEmpty(chatTitle)) {
                            chatTitle = chat.getTitle();
                        }
                        // unread is still 0 when the count lookup returned 0, so the chat's own
                        // stored unread count is used instead for the notification badge.
                        int currentUnread = unread;
                        if (currentUnread == 0) {
                            currentUnread = chat.getUnreadCount();
                        }
                        // When the host app has turned off default notifications, the message
                        // details are broadcast inside the host package for the app to show.
                        // Otherwise the SDK's own notification is shown, keyed by company id.
                        if (EChatCore.getInstance().isDefaultNotificationDisabled()) {
                            if (DebugConfig.debug) {
                                LogUtils.iTag("EChat_CM", "[EndDataStream] general message mt = "
                                        + mt
                                        + ", developer disable default notification");
                            }
                            Intent intent = new Intent("com.landaria.echatsdk.action.SDK_LOCAL_MSG_NEW_MSG");
                            intent.setPackage(EChatCore.getInstance().getApplication().getPackageName());
                            SDKMessage sdkMessage = new SDKMessage();
                            sdkMessage.setTitle(title);
                            sdkMessage.setContent(content);
                            sdkMessage.setCompanyId(toInt(companyId));
                            sdkMessage.setCompanyName(chatTitle);
                            sdkMessage.setInterval(interval);
                            sdkMessage.setMsgType(msgType);
                            sdkMessage.setTimestamp(now != null ? now : tm);
                            intent.putExtra("extra_new_message", sdkMessage);
                            EChatCore.getInstance().getApplication().sendBroadcast(intent);
                        } else {
                            if (DebugConfig.debug) {
                                LogUtils.iTag("EChat_CM", "[EndDataStream] general message mt = "
                                        + mt
                                        + ", use default notification");
                            }
                            // The push data carries the title, content, chat title, company, time,
                            // an empty string argument and the unread count worked out above.
                            EChatPushData pushData = new EChatPushData(title, content, chatTitle,
                                    toInt(companyId), now != null ? now : tm, "", currentUnread);
                            EChatNotificationManager.getInstance(toInt(companyId)).setPushData(pushData).show();
                        }
                    }
                } else {
                    if (DebugConfig.debug) {
                        LogUtils.iTag("EChat_CM", "[EndDataStream] general message mt = "
                                + mt
                                + " no need push notification, only update last message");
                    }

                    // Bins without push or real-time forward update the chat row directly with the
                    // content and time, without changing unread counts.
                    Chat chat = chatDataSource.getChatByCompany(visitorId, companyId);
                    chat.setLastMessage(content);
                    chat.setUpdateTime(now != null ? now : tm);
                    chatDataSource.updateChat(chat);
                }

                // Every saved message with a company is also broadcast to subscribers with
                // interval -1. Any failure here is caught and logged only in debug, so it cannot
                // undo the save above.
                try {
                    SDKMessage sdkMessage = new SDKMessage();
                    sdkMessage.setTitle(title);
                    sdkMessage.setContent(content);
                    sdkMessage.setCompanyId(toInt(companyId));
                    if (TextUtils.isEmpty(chatTitle)) {
                        sdkMessage.setCompanyName(chatDataSource.getChatByCompany(visitorId, companyId).getTitle());
                    } else {
                        sdkMessage.setCompanyName(chatTitle);
                    }
                    sdkMessage.setInterval(-1);
                    sdkMessage.setMsgType(msgType);
                    sdkMessage.setTimestamp(now != null ? now : tm);
                    EChatMsgSubManager.sendBroadcastSubscribeMsg(EChatCore.getInstance().getApplication(), sdkMessage);

                } catch (Exception exception) {
                    if (DebugConfig.debug) {
                        LogUtils.eTag("EChat_CM", "stop forward sub message", exception);
                    }
                }
            }
        }
    }

    /**
     * Not final, so a subclass can change which bins count as general messages. The same holds for
     * the other bin predicates below.
     */
    public boolean isGeneralMessage(int bin) {
        return BaseMessage.isGeneral(bin);
    }

    /**
     * Vibrates for 200 ms only when the core setting for non-notification vibration is on. Any
     * failure, such as a missing permission, is swallowed.
     */
    @SuppressLint("MissingPermission")
    public final void vibrate() {
        if (EChatCore.getInstance().isNonNotificationVibrate()) {
            try {
                VibrateUtils.vibrate(200L);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Builds notification text for a message. It returns the Result from I18nRulesUtils, or null
     * when building fails.
     */
    public final I18nRulesUtils.Result<String, String, Integer, Integer> parseMessage(Long companyId,
                                                                                      Map<String, Object> data) {
        String staffId = toText(getMapValue(data, "staffId"));
        // The sender is looked up by company and staffId so the notification can show the staff
        // member's nickname.
        Staff staff = EChatCore.getInstance().getStaffsRepository().getStaff(companyId, staffId);
        // The payload is copied so that adding staffNickName never alters the map that callers
        // store or forward.
        Map<String, Object> dataTmp = new HashMap<>(data);
        // With no staff row or an empty nickname, the localized generic staff label is used. If
        // reading that resource fails, the key is simply left unset.
        if (staff == null || TextUtils.isEmpty(staff.getStaffNickName())) {
            try {
                dataTmp.put("staffNickName", Utils.getApp().getString(R.string.echat_staff));
            } catch (Exception exception) {
                Log.e("EChat_CM", "parseMessage staffNickName", exception);
            }
        } else {
            dataTmp.put("staffNickName", staff.getStaffNickName());
        }
        try {
            // An unmodifiable view is passed so the rule builder cannot change the copy.
            return I18nRulesUtils.getInstance(Utils.getApp()).buildNotification(Collections.unmodifiableMap(dataTmp));
        } catch (Exception exception) {
            LogUtils.eTag("EChat_CM", "解析失败", exception);
        }
        // Null is returned only when buildNotification threw, and callers must treat null as "no
        // title, content, interval or type".
        return null;
    }

    /**
     * Decides which bins dispatchData stores through saveConfigMessage.
     */
    public boolean isConfigMessage(int bin) {
        return BaseMessage.isConfig(bin);
    }

    /**
     * <p>V1版本 进行原始的消息处理</p>
     */
    @SuppressLint("MissingPermission")
    public final void handleLegacyMessage(Map<String, Object> data) {

        if (DebugConfig.isConnectDebug()) {
            LogUtils.iTag("EChat_CM", "onMessage: data -> " + GsonUtils.toJson(data));
        }

        // Legacy version 1 handling tests raw bits of "bin" instead of the BaseMessage helpers. A
        // message without bin does nothing, and bin 0 is a service message that is neither stored
        // nor forwarded.
        Object bin = getMapValue(data, "bin");
        if (bin != null) {
            int iBin = toInt(bin);

            Long companyId = toLong(getMapValue(data, "companyId"));
            if (iBin == 0) {
                if (DebugConfig.debug) {
                    LogUtils.iTag("EChat_CM", "bin == 0, service message no to save and forward");
                }
                return;
            }

            // Bit 0x0002 marks a config message. It is handled completely here and the method
            // always returns afterwards, whether or not it was stored.
            int flag = iBin & 0x0002;
            if (flag > 0) { //配置项消息 需要保存
                String mt = toText(getMapValue(data, "mt"));
                LogUtils.iTag("EChat_CM", String.format("Config Message: %s Save to Db -> %s", mt, GsonUtils.toJson(data)));
                // Config messages are stored only with a non-zero company and a non-empty mt.
                if (companyId != 0 && !TextUtils.isEmpty(mt)) {
                    List<ConfigMessage> list = EChatCore.getInstance().getExtraRepository().queryByMessageType(EChatCore.getInstance().getVisitorId(), companyId, mt);
                    // Upsert as in saveConfigMessage, except isForward is always 0 and duplicate
                    // rows are deleted one at a time rather than in a batch.
                    if (list.size() > 0) {
                        ConfigMessage message = list.get(0);
                        message.setData(data);
                        message.setIsForward(0);
                        message.updateTm();
                        EChatCore.getInstance().getExtraRepository().update(message);
                        int size = list.size();
                        if (size > 1) {
                            for (int i = 1; i < size; i++) {
                                EChatCore.getInstance().getExtraRepository().delete(list.get(i));
                            }
                        }
                    } else {
                        ConfigMessage message = new ConfigMessage(EChatCore.getInstance().getVisitorId(), companyId, data, mt);
                        message.setIsForward(0);
                        message.updateTm();
                        EChatCore.getInstance().getExtraRepository().save(message);
                    }
                }
                return;
            }

            // The remaining flag bits are 0x0001 for no notify, 0x0004 for general, 0x0008 for
            // forward, 0x0010 for push and 0x0020 for must forward. For example, bin 28 (0x1C) is
            // general, forward and push, so it is saved, counted as unread and can raise a
            // notification.
            boolean forward = (iBin & 0x0008) > 0;
            boolean mustForward = (iBin & 0x0020) > 0;
            boolean general = (iBin & 0x0004) > 0;
            boolean noNotify = (iBin & 0x0001) > 0;

            boolean hasPush = (iBin & 0x0010) > 0;
            String mt = toText(getMapValue(data, "mt"));
            String staffId = toText(getMapValue(data, "staffId"));
            Long tm = toLong(getMapValue(data, "tm"));
            // A missing or non-positive tm becomes the current time, and that value is used for
            // last-message updates, notifications and broadcasts.
            if (tm == null || tm <= 0) {
                tm = TimeUtils.getNowMills();
            }
            String title = null;
            String content = null;
            Integer interval = null;
            Integer msgType = null;
            // Notification text is built only for general or forward messages, by the same
            // nickname substitution that parseMessage uses. A build failure leaves all four values
            // null.
            if (general || forward || flag > 0) {
                Staff staff = EChatCore.getInstance().getStaffsRepository().getStaff(Long.valueOf(companyId), staffId);
                Map<String, Object> dataTmp = new HashMap<>(data);
                if (staff == null || TextUtils.isEmpty(staff.getStaffNickName())) {
                    dataTmp.put("staffNickName", Utils.getApp().getString(R.string.echat_staff));
                } else {
                    dataTmp.put("staffNickName", staff.getStaffNickName());
                }
                try {
                    I18nRulesUtils.Result<String, String, Integer, Integer> result =
                            I18nRulesUtils.getInstance(Utils.getApp()).buildNotification(Collections.unmodifiableMap(dataTmp));
                    title = result.first;
                    content = result.second;
                    interval = result.third;
                    msgType = result.fourth;
                } catch (Exception exception) {
                    LogUtils.eTag("EChat_CM", "解析失败", exception);
                }
            }


            // The stored or forwarded message's createTime is read again from "tm" and falls back
            // to the current time only when it is exactly 0.
            Long createTime = toLong(getMapValue(data, "tm"));
            if (createTime == 0) {
                createTime = TimeUtils.getNowMills();
            }

            ChatMessage send = null;
            // A general message is always saved. Its isForward flag is 0 when the forward bit is
            // set and 1 otherwise, and updateFlag is then called with 0 for its chat.
            if (general) { //常用消息保存
                LogUtils.iTag("EChat_CM", String.format("Chats Message: %s Save to Db -> %s, isForward:%d", mt, GsonUtils.toJson(data), forward ? 0 : 1));
                send = new ChatMessage();
                send.setVisitorId(EChatCore.getInstance().getVisitorId());
                send.setCompanyId(toInt(companyId));
                send.setData(data);
                send.setMid(toInt(getMapValue(data, "mid")));
                send.setMt(mt);
                send.setIsForward(forward ? 0 : 1);
                send.setShow(1);
                if (!TextUtils.isEmpty(getIdentityKey())) {
                    send.setIdentityKey(getIdentityKey());
                }
                send.setCreateTime(createTime);
                send.updateTm();
                EChatCore.getInstance().getMessageRepository().saveMessage(send);
                EChatCore.getInstance().getChatRecordRepository().updateFlag(send.getVisitorId(), send.getCompanyId(), 0);
            } else if (forward && EChatCore.isChatActivityShowing()) { //只转发聊天消息不保存
                // A forward-only message is sent to the chat screen without saving, and only while
                // that screen is showing. The must-forward bit picks the MUST_FORWARD code.
                send = new ChatMessage();
                send.setVisitorId(EChatCore.getInstance().getVisitorId());
                send.setCompanyId(toInt(companyId));
                send.setData(data);
                send.setMid(toInt(getMapValue(data, "mid")));
                send.setMt(mt);
                send.setIsForward(0);
                send.setShow(1);
                if (!TextUtils.isEmpty(getIdentityKey())) {
                    send.setIdentityKey(getIdentityKey());
                }
                send.setCreateTime(createTime);
                int code = EChatConstants.HANDLE_CHAT_MESSAGE_ONLY_FORWARD;
                if (mustForward) {
                    code = EChatConstants.HANDLE_CHAT_MESSAGE_MUST_FORWARD;
                }
                UiMessageUtils.getInstance().send(code, send);
            } else {
                // A message that is neither general nor forwardable right now is dropped with no
                // further bookkeeping.
                if (DebugConfig.debug) {
                    Log.i("EChat_CM", "chat message not to do");
                }
                return;
            }

            // From here on a company is required. A message without one has already been saved or
            // forwarded, but gets no chat update, alert or subscriber broadcast.
            if (companyId <= 0) {
                if (DebugConfig.debug) {
                    Log.e("EChat_CM", "??? 对话消息又没有了companyId gao shen me");
                }
                return;
            }

            Chat chat = EChatCore.getInstance().getChatRecordRepository()
                    .getChatByCompany(send.getVisitorId(), send.getCompanyId());
            if (general) {
                boolean isTopInBox = ActivityUtils.getTopActivity() instanceof MessageBoxActivity;
                boolean isTopInChat = EChatCore.isChatActivityShowing();
                // Unread counting and alerts need both the push and forward bits. A general
                // message missing either one only refreshes its chat's last message and time.
                if (hasPush && forward) {
                    int unRead = 0;
                    // The unread count is raised and broadcast only when the chat screen is hidden
                    // or shows another company than the payload's companyId. Otherwise only the
                    // last message is updated.
                    if (!isTopInChat || EChatCore.getInstance().getCurrentCompanyId() != toLong(getMapValue(data, "companyId"))) {
                        EChatCore.getInstance().getChatRecordRepository()
                                .updateLastMessage(send.getVisitorId(), send.getCompanyId(), 1, content, tm);
                        unRead = EChatCore.getInstance().getChatRecordRepository().getUnreadCount(send.getVisitorId(), send.getCompanyId());

                        Intent intent = new Intent("com.landaria.echatsdk.action.SDK_UNREAD_CHANGE");
                        intent.putExtra("extra_unread_change", unRead);
                        intent.putExtra("extra_companyid", companyId.intValue());
                        intent.putExtra("extra_unread_time", tm);
                        intent.setPackage(EChatCore.getInstance().getApplication().getPackageName());
                        EChatCore.getInstance().getApplication().sendBroadcast(intent);
                    } else {
                        EChatCore.getInstance().getChatRecordRepository()
                                .updateLastMessage(send.getVisitorId(), send.getCompanyId(), 0, content, tm);
                    }

                    if (isTopInBox || isTopInChat) {
                        // With the box or chat screen on top, the user only gets a 200 ms
                        // vibration, and only when the vibration setting is on and the user is on
                        // the box or on another company's chat.
                        if (EChatCore.getInstance().isNonNotificationVibrate() &&
                                (isTopInBox || EChatCore.getInstance().getCurrentCompanyId() != toLong(getMapValue(data, "companyId")))) {
                            try {
                                VibrateUtils.vibrate(200L);
                            } catch (Exception ignored) {
                            }
                        }
                    } else {
                        // With neither screen on top, the no-notify bit suppresses every
                        // notification and developer broadcast for this message.
                        if (!noNotify) {
                            // An unread value of 0 triggers a fresh count lookup, so the badge
                            // does not show 0 for a chat that has unread messages.
                            int rUnRead = unRead;
                            if (rUnRead == 0) {
                                rUnRead = EChatCore.getInstance().getChatRecordRepository()
                                        .getUnreadCount(send.getVisitorId(), send.getCompanyId());
                            }
                            // As in the version 2 path, a host that has disabled default
                            // notifications gets an in-package broadcast, and otherwise the SDK
                            // shows its own notification for the company.
                            if (EChatCore.getInstance().isDefaultNotificationDisabled()) {
                                if (DebugConfig.debug) {
                                    LogUtils.iTag("EChat_CM", "[DEBUG]告知开发者 有了新消息 ");
                                }
                                Intent intent = new Intent("com.landaria.echatsdk.action.SDK_LOCAL_MSG_NEW_MSG");
                                intent.setPackage(EChatCore.getInstance().getApplication().getPackageName());
                                SDKMessage sdkMessage = new SDKMessage();
                                sdkMessage.setTitle(title);
                                sdkMessage.setContent(content);
                                sdkMessage.setCompanyId(toInt(companyId));
                                sdkMessage.setCompanyName(chat.getTitle());

                                sdkMessage.setInterval(interval);
                                sdkMessage.setMsgType(msgType);
                                sdkMessage.setTimestamp(tm);
                                intent.putExtra("extra_new_message", sdkMessage);
                                EChatCore.getInstance().getApplication().sendBroadcast(intent);
                            } else {
                                if (DebugConfig.debug) {
                                    LogUtils.iTag("EChat_CM", "[DEBUG]有了新消息 使用默认推送");
                                }
                                EChatPushData pushData = new EChatPushData(title, content,
                                        chat.getTitle(), toInt(companyId), tm, "", rUnRead);
                                EChatNotificationManager.getInstance(toInt(companyId)).setPushData(pushData).show();
                            }
                        }
                    }
                } else {
                    // Without push or forward bits the chat row is updated directly with content
                    // and time.
                    chat.setLastMessage(content);
                    chat.setUpdateTime(tm);
                    EChatCore.getInstance().getChatRecordRepository().updateChat(chat);
                }
            }

            // Saved general messages and forward-only messages with a company are both broadcast
            // to subscribers. The company name is added only when a chat row exists, and failures
            // are logged in debug only.
            try {
                SDKMessage sdkMessage = new SDKMessage();
                sdkMessage.setTitle(title);
                sdkMessage.setContent(content);
                sdkMessage.setCompanyId(toInt(companyId));
                if (chat != null) {
                    sdkMessage.setCompanyName(chat.getTitle());
                }
                sdkMessage.setInterval(-1);
                sdkMessage.setMsgType(msgType);
                sdkMessage.setTimestamp(tm);
                EChatMsgSubManager.sendBroadcastSubscribeMsg(EChatCore.getInstance().getApplication(), sdkMessage);

            } catch (Exception exception) {
                if (DebugConfig.debug) {
                    LogUtils.eTag("EChat_CM", "stop forwartd sub message", exception);
                }
            }
        }
    }

    /**
     * Force forward lets a message reach the chat screen even when another company's chat is open,
     * and picks the MUST_FORWARD code.
     */
    public boolean isForceForward(int bin) {
        return BaseMessage.isForceForward(bin);
    }

    /**
     * Shorthand for logging at INFO priority through logWithPriority.
     */
    public final void logInfo(String tag, String msg) {
       logWithPriority(Log.INFO, tag, msg);
    }

    /**
     * Every priority goes to LogUtils.log with the tag unchanged.
     */
    public final void logWithPriority(int priority, String tag, String msg) {
        LogUtils.log(priority, tag, msg);
    }

    /**
     * Deduplicated bins are treated as sync copies. They are matched against stored rows instead
     * of triggering notifications.
     */
    public boolean isDeduplicate(int bin) {
        return BaseMessage.isMessageDeduplicate(bin);
    }

    /**
     * Push-notification bins, together with real-time forward, enable unread counting and alerts
     * in saveGeneralMessage.
     */
    public boolean isEChatPush(int bin) {
        return BaseMessage.isPushNotification(bin);
    }

    /**
     * Real-time forward bins go to an open chat screen. For stored general messages this also
     * makes isForward 0.
     */
    public boolean isRealTimeForward(int bin) {
        return BaseMessage.isRealTimeForward(bin);
    }

    /**
     * Remotely pushed bins skip the local notification, since a remote push already alerted the
     * user.
     */
    public boolean isRemotePushed(int bin) {
        return BaseMessage.isRemotePushed(bin);
    }
}
