/*
 * Handles a pushed visitor-change message (logged as mt 923) and moves locally stored chats, chat
 * messages and config messages from the old visitor id to the new one. The Message overload
 * unwraps the payload map and hands it to the map overload. That overload drops messages whose
 * "bin" value isDeduplicate reports, then runs mergeVisitor inside a transaction on the core
 * database. mergeVisitor folds each old chat or config into an existing row of the new visitor
 * with the same company (and, for configs, the same mt), or re-keys it in place when there is
 * none. It then switches the core's visitor id and resubscribes for the new one.
 */
package com.landaria.echatsdk.sdk.pro;

import android.text.TextUtils;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.datalib.entity.Chat;
import com.landaria.echatsdk.datalib.entity.ChatMessage;
import com.landaria.echatsdk.datalib.entity.ConfigMessage;

import java.util.List;
import java.util.Map;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSessionChannel;

/**
 * 处理匿名会员转会员或后台已经转好了并推送数据过来
 */
public class AnonymousVisitorMerger extends DataStreamMessageHandler {

    @Override
    public void onMessage(ClientSessionChannel channel, Message message) {
        // Both checks must pass; a message without a map payload is ignored silently.
        if(message.getData() != null && message.getDataAsMap() != null){
            onMessage(channel, message.getDataAsMap());
        }
    }

    @Override
    public void onMessage(ClientSessionChannel channel, Map<String, Object> data) {//SUPPRESS CHECKSTYLE
        if(DebugConfig.isConnectDebug()){
            LogUtils.iTag("EChat_CM", "mt = 923, 匿名转会员, " + GsonUtils.toJson(data));
        }
        // The "bin" value is the deduplication key, checked before any database work so a repeated
        // push changes nothing.
        int bin = toInt(getMapValue(data, "bin"));
        if(isDeduplicate(bin)){
            return;
        }

        // Both ids are required; if either key is absent nothing is changed and only a debug
        // warning is logged.
        if(data.containsKey("newVisitorId") && data.containsKey("oldVisitorId")){
            // String.valueOf turns a present-but-null value into the text "null", which is not
            // empty and so passes mergeVisitor's guard.
            String newVisitorId = String.valueOf(data.get("newVisitorId"));
            String oldVisitorId = String.valueOf(data.get("oldVisitorId"));
            // Wraps every repository read and write made by mergeVisitor in one transaction of the
            // core database.
            EChatCore.getInstance().getEChatDatabase().runInTransaction(new Runnable() {
                @Override
                public void run() {
                    mergeVisitor(oldVisitorId, newVisitorId);
                }
            });
        }else{
            if(DebugConfig.connectDebug){
                LogUtils.wTag("EChat_CM", "mt = 923 后端数据异常");
            }
        }
    }

    /**
     * Unlike onMessage, this calls mergeVisitor without opening a transaction, so a caller that
     * needs the writes grouped must open one itself.
     */
    public static void transferVisitor(String oldVisitorId, String newVisitorId){
        mergeVisitor(oldVisitorId, newVisitorId);
    }

    public static void mergeVisitor(String oldVisitorId, String newVisitorId){
        // A no-op when the new id is empty or equals the old id, so a repeated merge to the same
        // id does nothing.
        if(!TextUtils.isEmpty(newVisitorId) && !newVisitorId.equals(oldVisitorId)){
            if(DebugConfig.isConnectDebug()){
                LogUtils.iTag("EChat_CM", "mt = 923, 匿名转会员, oldVisitorId: " + oldVisitorId + ", newVisitorId: " + newVisitorId);
            }

            // All three lists for the old visitor are read before anything is re-keyed, so the
            // loops below only see the anonymous rows.
            List<Chat> chats = EChatCore.getInstance().getChatRecordRepository().getChatsByVisitor(oldVisitorId);
            List<ChatMessage> messages = EChatCore.getInstance().getMessageRepository().getMessagesByVisitor(oldVisitorId);
            List<ConfigMessage> configMessages = EChatCore.getInstance().getExtraRepository().queryByVisitor(oldVisitorId);

            for(Chat chat: chats){
                // Looks for a chat the new visitor already has with the same company; if one
                // exists the two are merged instead of being kept side by side.
                List<Chat> tmpChats = EChatCore.getInstance().getChatRecordRepository().getChatsByCompany(newVisitorId, chat.getCompanyId());
                if(tmpChats.size() > 0){
                    Chat toChat = tmpChats.get(0);
                    toChat.setHide(0);
                    toChat.updateTm();

                    // The last message comes from the anonymous chat when it is at least as
                    // recent, e.g. old update time 200 against target 150 replaces it, 150 against
                    // 200 keeps the target's.
                    if(chat.getUpdateTime() >= toChat.getUpdateTime()){
                        toChat.setLastMessage(chat.getLastMessage());
                    }
                    if(chat.getUnreadCount() > 0){
                        // Unread counts are added, e.g. 2 on the anonymous chat and 3 on the
                        // target give 5.
                        toChat.setUnreadCount(toChat.getUnreadCount() + chat.getUnreadCount());
                    }
                    // The fields from here down are copied from the anonymous chat
                    // unconditionally, overwriting the target's values.
                    toChat.setCanChatNow(chat.getCanChatNow());
                    toChat.setTalkId(chat.getTalkId());
                    toChat.setTalkType(chat.getTalkType());
                    toChat.setStaffId(chat.getStaffId());
                    toChat.setChatStatus(chat.getChatStatus());
                    toChat.setStatus(chat.getStatus());
                    toChat.setIcon(chat.getIcon());
                    toChat.setTitle(chat.getTitle());
                    toChat.setTop(chat.getTop());
                    if(DebugConfig.connectDebug){
                        LogUtils.iTag("EChat_CM", "mt = 923, 匿名转会员, 更新匿名Chat数据到会员 " + GsonUtils.toJson(toChat));
                    }
                    EChatCore.getInstance().getChatRecordRepository().updateChat(toChat);
                    if(DebugConfig.connectDebug){
                        LogUtils.iTag("EChat_CM", "mt = 923, 匿名转会员, 删除匿名Chat " + GsonUtils.toJson(chat));
                    }
                    // The anonymous chat is deleted only after the target has been updated with
                    // its data.
                    EChatCore.getInstance().getChatRecordRepository().deleteChat(chat);

                    // Any further chats for the same company are deleted, leaving exactly one chat
                    // per company for the new visitor.
                    if(tmpChats.size() > 1){
                        tmpChats.remove(0);
                        if(DebugConfig.connectDebug){
                            LogUtils.iTag("EChat_CM", "mt = 923, 匿名转会员, 删除多余Chat数据 Size: " + tmpChats.size());
                        }
                        EChatCore.getInstance().getChatRecordRepository().deleteChats(tmpChats);
                    }
                }else {
                    // No chat exists for this company yet, so the anonymous chat itself is
                    // re-keyed to the new visitor.
                    chat.setVisitorId(newVisitorId);
                    chat.updateTm();
                    if(DebugConfig.connectDebug){
                        LogUtils.iTag("EChat_CM", "mt = 923, 匿名转会员, 更新匿名Chat中的visitorId " + GsonUtils.toJson(chat));
                    }
                    EChatCore.getInstance().getChatRecordRepository().updateChat(chat);
                }
            }

            // Messages are not merged; every one is re-keyed and written back in one bulk update.
            for(ChatMessage message: messages){
                message.setVisitorId(newVisitorId);
            }

            EChatCore.getInstance().getMessageRepository().updateMessages(messages);

            for(ConfigMessage configMessage: configMessages){
                // A config is matched by new visitor, company and mt, so only configs of the same
                // message type are merged.
                List<ConfigMessage> tmpConfigs = EChatCore.getInstance().getExtraRepository().queryByMessageType(newVisitorId, configMessage.getCompanyId(), configMessage.getMt());
                if(tmpConfigs.size() > 0){
                    ConfigMessage tmp = tmpConfigs.get(0);
                    // Only data, isForward and isPublic are carried over to the existing config.
                    tmp.setData(configMessage.getData());
                    tmp.setIsForward(configMessage.getIsForward());
                    tmp.setIsPublic(configMessage.getIsPublic());
                    tmp.updateTm();
                    if(DebugConfig.connectDebug){
                        LogUtils.iTag("EChat_CM", "mt = 923, 匿名转会员, 更新匿名Config数据到会员 " + GsonUtils.toJson(tmp));
                    }
                    EChatCore.getInstance().getExtraRepository().update(tmp);
                    if(DebugConfig.connectDebug){
                        LogUtils.iTag("EChat_CM", "mt = 923, 匿名转会员, 删除匿名Config " + GsonUtils.toJson(configMessage));
                    }
                    EChatCore.getInstance().getExtraRepository().delete(configMessage);
                    // Extra configs with the same key are deleted, leaving one per company and mt.
                    if(tmpConfigs.size() > 1){
                        tmpConfigs.remove(0);
                        if(DebugConfig.connectDebug){
                            LogUtils.iTag("EChat_CM", "mt = 923, 匿名转会员, 删除多余Config数据 " + tmpConfigs.size());
                        }
                        EChatCore.getInstance().getExtraRepository().deleteMessages(tmpConfigs);
                    }
                }else {
                    configMessage.setVisitorId(newVisitorId);
                    configMessage.updateTm();
                    if(DebugConfig.connectDebug){
                        LogUtils.iTag("EChat_CM", "mt = 923, 匿名转会员, 更新匿名Config中的visitorId " + GsonUtils.toJson(configMessage));
                    }
                    EChatCore.getInstance().getExtraRepository().update(configMessage);
                }
            }

            // The visitor id is switched only after all stored rows have been moved.
            EChatCore.getInstance().setVisitorId(newVisitorId);

            if(DebugConfig.connectDebug){
                LogUtils.iTag("EChat_CM", "mt = 923, 匿名转会员, 数据修改完毕 开始退订");
            }

            // Resubscribes under the new id once the local data matches it.
            EChatConnectFacade.getInstance().reSubscribeVisitor(newVisitorId);
        }
    }
}
