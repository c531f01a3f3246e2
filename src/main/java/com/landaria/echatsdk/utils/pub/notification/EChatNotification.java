/*
 * Builds and posts the chat notification of one company from the messages its
 * EChatNotificationManager keeps. build takes the newest kept message for the title, text, time,
 * count and large icon, and lists every kept message in inbox style when there are two or more.
 * show posts the result under the company id, so each show replaces the company's previous
 * notification. createChannel must run before posting on Android O and later, and show calls it
 * each time.
 */
package com.landaria.echatsdk.utils.pub.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.landaria.echatsdk.core.EChatConstants;
import com.landaria.echatsdk.core.utils.Utils;
import com.landaria.echatsdk.ui.notificationGoto.NotificationGotoActivity;

import java.util.List;

/**
 * Shows the kept messages of a company as one notification; a tap opens the company's chat
 * (through NotificationGotoActivity).
 */
public class EChatNotification {

    public static final String TAG = "EChat_Notification";

    public final EChatNotificationManager manager;

    public EChatNotification(EChatNotificationManager manager) {
        this.manager = manager;
    }

    public static void createChannel(Context context) {
        // Channels exist only from Android O; below it, the priority set in build takes their
        // place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // A channel's importance is fixed once created, so an existing channel is left as it
            // is.
            if (notificationManager != null && notificationManager.getNotificationChannel(EChatConstants.DEFAULT_CHANNEL_ID) == null) {
                NotificationChannel channel = new NotificationChannel(EChatConstants.DEFAULT_CHANNEL_ID,
                        EChatConstants.DEFAULT_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    public NotificationCompat.Builder build(Context context) {
        List<EChatPushData> messages = manager.getPushMessage();
        EChatPushData last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
        // The message's own title wins; an empty one falls back to the chat name, e.g. title ""
        // and chatTitle "Support" gives "Support".
        String title = last == null ? "" : !TextUtils.isEmpty(last.title) ? last.title : last.chatTitle;
        String content = last == null ? "" : last.content;

        Intent intent = new Intent(context, NotificationGotoActivity.class);
        // Sent as a long, so the opening activity has to read the extra as a long.
        intent.putExtra("activity_extra_companyid", (long) manager.getCompanyId());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Using the company id as the request code keeps each company's PendingIntent apart, and
        // FLAG_UPDATE_CURRENT puts the newest extras in it; FLAG_IMMUTABLE is required from
        // Android 12.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, manager.getCompanyId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, EChatConstants.DEFAULT_CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setGroup(EChatConstants.DEFAULT_GROUP_ID)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);
        if (last != null) {
            // A timestamp of 0 or less counts as none given, so the posting time is shown instead.
            builder.setWhen(last.timestamp > 0 ? last.timestamp : System.currentTimeMillis());
            if (last.unreadCount > 0) {
                builder.setNumber(last.unreadCount);
            }
            if (!TextUtils.isEmpty(last.bigIconPath)) {
                // decodeFile returns null for a missing or undecodable file, and the notification
                // then has no large icon.
                Bitmap icon = BitmapFactory.decodeFile(last.bigIconPath);
                if (icon != null) {
                    builder.setLargeIcon(icon);
                }
            }
        }
        // With three kept messages, the collapsed view shows the newest text and the expanded view
        // lists all three, oldest first, with at most MAX_MESSAGES lines.
        if (messages.size() > 1) {
            NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle().setBigContentTitle(title);
            for (EChatPushData message : messages) {
                style.addLine(message.content);
            }
            builder.setStyle(style);
        }
        return builder;
    }

    /**
     * Posts the notification (id = company id), unless the user turned notifications off.
     */
    public void show() {
        Context context = Utils.getApp();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        if (!notificationManager.areNotificationsEnabled()) {
            Log.w(TAG, "notifications are off, company " + manager.getCompanyId());
            return;
        }
        createChannel(context);
        try {
            notificationManager.notify(manager.getCompanyId(), build(context).build());
        } catch (SecurityException e) {
            Log.w(TAG, "no permission to post notifications", e);
        }
    }
}
