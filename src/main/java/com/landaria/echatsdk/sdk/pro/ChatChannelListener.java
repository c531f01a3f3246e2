/*
 * Handles a data-stream message from a CometD channel. It logs the message, closes the connection,
 * sets every chat of the current visitor to status 0, and copies the payload with an adjusted bin
 * field. Types 7 and 8 are reported to the UI as a configuration error and stop there. Every other
 * type except 12 is logged as an error, and then the copy goes to the superclass handler. For type
 * 12, while the connection should be kept or the chat UI is visible, it reconnects up to five
 * times in a row, counted in a static field shared by all instances.
 */
package com.landaria.echatsdk.sdk.pro;

import android.util.Log;

import com.landaria.echatsdk.core.EChatConstants;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.UiMessageUtils;
import com.landaria.echatsdk.datalib.entity.Chat;
import com.landaria.echatsdk.logs.LogManager;
import com.landaria.echatsdk.logs.db.LogAction;
import com.landaria.echatsdk.logs.pub.LogContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cometd.bayeux.client.ClientSessionChannel;

public class ChatChannelListener extends DataStreamMessageHandler {

    public static final byte MSG_TYPE_1 = 1;
    public static final byte MSG_TYPE_2 = 2;
    public static final byte MSG_TYPE_3 = 3;
    public static final byte MSG_TYPE_4 = 4;
    public static final byte MSG_TYPE_5 = 5;
    public static final byte MSG_TYPE_6 = 6;
    public static final byte MSG_TYPE_7 = 7;
    public static final byte MSG_TYPE_8 = 8;
    public static final byte MSG_TYPE_9 = 9;
    public static final byte MSG_TYPE_10 = 10;
    public static final byte MSG_TYPE_11 = 11;
    public static final byte MSG_TYPE_12 = 12;
    public static final byte MSG_TYPE_13 = 13;

    /**
     * Counts consecutive reconnect attempts; it is reset to 0 whenever a message does not lead to
     * a reconnect or the limit is reached.
     */
    public static int reconnectCount = 0;

    @Override
    public void onMessage(ClientSessionChannel from,
                             Map<String, Object> data) {

        if(DebugConfig.isDebug()) {
            LogUtils.iTag("EChat_CM",
                    getLogPrefix().concat(GsonUtils.toJson(data)));
        }

        if (DebugConfig.debug) {
            LogUtils.iTag("EChat_CM",
                    getLogPrefix().concat("重新打开通信次数: " + reconnectCount));
        }

        // Stays 0 when the payload has no type; that case falls to the default branch and is
        // logged as code 10009(0).
        int type = 0;
        if (data.containsKey("type")) {
            type = toInt(data.get("type"));
        }

        // Read before disconnect() so the reconnect decision below uses the setting from before
        // the connection was closed.
        boolean isKeepConnected = getConnectManager().isKeepConnection();

        getConnectManager().disconnect();

        if (DebugConfig.debug) {
            LogUtils.iTag("EChat_CM", getLogPrefix().concat("已关闭连接"));
        }

        final List<Chat> chats = EChatCore.getInstance().getChatRecordRepository().getChatsByVisitor(EChatCore.getInstance().getVisitorId());
        final ArrayList<Long> clearIds = new ArrayList<>();
        for (Chat chat : chats) {
            clearIds.add(chat.getCompanyId());
            // Every chat of the visitor is reset to status 0 and written back, whatever the
            // message type.
            chat.setChatStatus(0);
            EChatCore.getInstance().getChatRecordRepository().updateChat(chat);
        }
        if(DebugConfig.connectDebug) {
            LogUtils.iTag("EChat_CM", getLogPrefix().concat("clear chats status -> ")
                    .concat(joinChatIds(chats)));
        }

        final Map<String, Object> newData = new HashMap<>();
        newData.putAll(data);
        // Works on a copy so the caller's map stays as received. A bin of 0 becomes 40; any other
        // value gets bit 0x20 set, so 3 becomes 35 and 33 stays 33.
        if (newData.containsKey("bin")) {
            int bin = toInt(newData.get("bin"));
            if (bin == 0) {
                bin = 40;
            } else {
                bin = bin | 0x20;
            }
            newData.put("bin", bin);
        }
        if (DebugConfig.debug) {
            LogUtils.iTag("EChat_CM", getLogPrefix().concat("newData -> ")
                    .concat(GsonUtils.toJson(newData)));
        }

        String msg;
        switch (type) {
            // types 7 and 8 report an invalid SDK configuration
            case MSG_TYPE_7:
            case MSG_TYPE_8:
                if (newData.containsKey("msg")) {
                    msg = toText(newData.get("msg"));
                } else {
                    msg = "";
                }
                if (DebugConfig.connectDebug) {
                    Log.i("EChat_CM", getLogPrefix() + "SDK配置有误：" + msg);
                }

                UiMessageUtils.getInstance().send(EChatConstants.HANDLE_SDK_CONFIG_ILLEGAL, msg);

                String code = "10009(" + type + ")";
                LogManager.getInstance().error(LogAction.WEBSOCKET_ERROR,
                        new LogContent(code, "back_end", "SDK配置有误：" + msg));
                // Types 7 and 8 return here and skip both the superclass handler and the reconnect
                // logic; by now the connection is closed and the chats are reset.
                return;
            case MSG_TYPE_12:
                break;
            default:
                String code1 = "10009(" + type + ")";
                LogManager.getInstance().error(LogAction.WEBSOCKET_ERROR,
                        new LogContent(code1, "back_end", null));
                break;
        }

        super.onMessage(from, newData);

        // && binds tighter than ||, so this reads (!keep && !visible) || type != 12. A reconnect
        // is tried only for type 12 while the connection should be kept or the chat UI is visible.
        if(!isKeepConnected && !EChatCore.isChatOrBoxVisible() || 12 != type) {
            reconnectCount = 0;
            if (DebugConfig.debug) {
                LogUtils.iTag("EChat_CM", getLogPrefix().concat("无需保持连接, UI也许不在界面上"));
            }
        } else {
            // Attempts run while the count is 0 to 4, giving five reconnects in a row. The next
            // qualifying message logs an error and resets the count, so a new series can start
            // later.
            if(reconnectCount < 5) {
                EChatConnectFacade.SingletonHolder.getInstance().reconnect();
                reconnectCount ++;
                if (DebugConfig.debug) {
                    LogUtils.iTag("EChat_CM", getLogPrefix()
                            .concat("正在业务窗口上, 尝试重连").concat("  次数 -> ").concat(String.valueOf(reconnectCount)));
                }
            } else {
                LogManager.getInstance().error(LogAction.WEBSOCKET_ERROR,
                        new LogContent("10009", "back_end",
                                "正在UI界面，重连次数操作5次，终止重连"));
                reconnectCount = 0;
                if (DebugConfig.debug) {
                    LogUtils.iTag("EChat_CM", getLogPrefix().concat("重新打开通信次数超限, 不再重连"));
                }
            }
        }
    }

    public final String getLogPrefix() {
        return "[mt = 10009] ";
    }

    public final String joinChatIds(final List<Chat> chats) {
        final StringBuilder builder = new StringBuilder();
        for (Chat chat : chats) {
            // Each entry is companyId_talkId_talkId, with entries joined by commas. The trailing
            // comma is removed, and an empty list yields an empty string.
            builder.append(chat.getCompanyId()).append("_").append(chat.getTalkId()).append("_")
                    .append(chat.getTalkId()).append(",");
        }
        if(builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }
}
