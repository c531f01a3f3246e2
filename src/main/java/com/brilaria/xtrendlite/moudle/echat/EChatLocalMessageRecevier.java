/*
 * Reacts to the chat SDK's local broadcasts. An unread-count change is forwarded to UI listeners,
 * stored per company, and clears that company's notification at zero. Each new message is handled
 * on a CPU worker thread: when the company's notification history is empty it is seeded from up to
 * ten stored messages, stored messages past those ten are deleted, then the new message is shown
 * as a notification and saved.
 */
package com.brilaria.xtrendlite.moudle.echat;

import android.content.Context;
import android.text.Html;

import androidx.core.util.Pair;

import com.appsflyer.oaid.R;
import com.landaria.echatsdk.broadcast.EChatLocalMessageReceiver;
import com.landaria.echatsdk.core.model.SDKMessage;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.core.utils.UiMessageUtils;
import com.landaria.echatsdk.utils.pub.notification.EChatNotification;
import com.landaria.echatsdk.utils.pub.notification.EChatNotificationManager;
import com.landaria.echatsdk.utils.pub.notification.EChatPushData;
import com.brilaria.xtrendlite.moudle.echat.entity.ChatMessage2;
import com.brilaria.xtrendlite.moudle.echat.entity.Company;
import com.brilaria.xtrendlite.moudle.echat.entity.EChatCompanyInfoManager;
import com.brilaria.xtrendlite.tools.SpanStyleTagHandler;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.util.List;

public class EChatLocalMessageRecevier extends EChatLocalMessageReceiver {
    /**
     * Used as the message key for UiMessageUtils, so listeners for this key receive the company id
     * and unread count pair.
     */
    private static final int notificationId = 11111;
    /**
     * 未读摘要
     * @param count 未读数量大于1时使用摘要文案
     */
    public void showUnreadSummary(Context context, String title, String content, int count) {
        if (StringUtils2.isEmpty(title)){
            title=context.getResources().getString(R.string.app_name);
        }
        // Count 1 keeps the given content; with count 3 the content becomes the s15_16 string with
        // 3 inserted, parsed as HTML with span-style tags and reduced to plain text.
        if (count > 1) {
            content = Html.fromHtml(context.getString(com.rynatsa.xtrendlite.R.string.s15_16,""+count),null,new SpanStyleTagHandler()).toString();
        }
    }

    /**
     * 会话未读数/总未读数变化
     */
    @Override
    public void unreadCountChange(Context context, int unreadCount, int companyId, long lastMsgId) {
        // The Pair is raw-typed with companyId first and unreadCount second, so receivers must
        // cast both.
        UiMessageUtils.getInstance().send(notificationId, new Pair(companyId,unreadCount));
        EChatCompanyInfoManager.getInstance().updateHistorySetting(unreadCount,companyId);
        // Zero cancels only this company's notification; other companies keep theirs.
        if (unreadCount==0){
            EChatNotificationManager.getInstance(companyId).cancel();
        }
    }

    /**
     * 接收新消息，可以用于自定义通知栏的实现。
     */
    @Override
    public void receiveNewMsg(Context context, SDKMessage message) {
        // The database and notification work runs off the broadcast thread; nothing uses the
        // result, so null is returned.
        ThreadUtils.executeByCpu(new EChatCompanyInfoManager.BackgroundTask<EChatNotificationManager>() {
            @Override
            public EChatNotificationManager doInBackground() throws Throwable {
                //如果session里没有历史数据，则取缓存的10条
                EChatNotificationManager instance = EChatNotificationManager.getInstance(message.getCompanyId());
                // Seeding happens only when the notification manager holds no push data yet,
                // taking messages in the order getMessages returns them.
                if (instance.getPushMessage().isEmpty()){
                    List<ChatMessage2> messages = EChatCompanyInfoManager.getInstance().getMessages(message.getCompanyId());
                    for (int i = 0; i < messages.size(); i++) {
                        ChatMessage2 chatMessage2 = messages.get(i);
                        // Items 0 to 9 are added with an unread count of 0 and items from 10 on
                        // are deleted, so with 13 stored messages 10 are shown and 3 removed.
                        if (i<10){
                            EChatPushData data=new EChatPushData(chatMessage2.getTitle(),chatMessage2.getContent(),"",chatMessage2.getCompanyId(),chatMessage2.getTimestamp(),message.getBigIconPath(),0);
                            instance.setPushData(data);
                        }else{
                            //本地保存的值为最多10条，其余删除
                            EChatCompanyInfoManager.getInstance().deleteMessage(chatMessage2);
                        }
                    }
                }
                //新的消息
                Company companyInfo = EChatCompanyInfoManager.getInstance().getCompanyInfo(message.getCompanyId());
                // The unread count falls back to 1 when no company row exists yet, otherwise it is
                // the stored count.
                EChatPushData data=new EChatPushData(message.getTitle(),message.getContent(),"",message.getCompanyId(),message.getTimestamp(),message.getBigIconPath(),companyInfo==null?1:companyInfo.getUnreadCount());
                instance.setNotificationClass(EChatNotification.class).setPushData(data).getNotification().show();
                // Saved only after the notification is shown, so this message is not part of the
                // seeding read above.
                EChatCompanyInfoManager.getInstance().saveMessage(message);
                return null;
            }
        });
    }

}
