package com.landaria.echatsdk.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.landaria.echatsdk.core.model.SDKMessage;

/**
 * Base of the host app's receiver of the SDK's local broadcasts: the unread count of a chat
 * changed (SDK_UNREAD_CHANGE), or a new message arrived while the SDK's own notification is off
 * (SDK_LOCAL_MSG_NEW_MSG). Register the subclass for both actions.
 */
public abstract class EChatLocalMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_UNREAD_CHANGE = "com.landaria.echatsdk.action.SDK_UNREAD_CHANGE";
    public static final String ACTION_NEW_MSG = "com.landaria.echatsdk.action.SDK_LOCAL_MSG_NEW_MSG";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (ACTION_UNREAD_CHANGE.equals(intent.getAction())) {
            unreadCountChange(context,
                    intent.getIntExtra("extra_unread_change", 0),
                    intent.getIntExtra("extra_companyid", 0),
                    intent.getLongExtra("extra_unread_time", 0L));
        } else if (ACTION_NEW_MSG.equals(intent.getAction())) {
            SDKMessage message = intent.getParcelableExtra("extra_new_message");
            if (message != null) {
                receiveNewMsg(context, message);
            }
        }
    }

    /**
     * The unread count of the company's chat is now unreadCount (lastMsgId: when it changed).
     */
    public abstract void unreadCountChange(Context context, int unreadCount, int companyId, long lastMsgId);

    /**
     * A new message, for a notification of the host's own.
     */
    public abstract void receiveNewMsg(Context context, SDKMessage message);
}
