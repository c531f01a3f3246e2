/*
 * Builds the ongoing, minimum-priority notification that a service shows while it runs in the
 * foreground, and removes it again. show, build and the cancel methods share FOREGROUND_ID as the
 * notification id and PendingIntent request code, so the cancel methods find the same
 * notification.
 */
package com.landaria.echatsdk.utils.pub.notification;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ServiceCompat;

import com.landaria.echatsdk.core.EChatConstants;

/**
 * The notification of the chat's foreground service, which keeps the connection while the app is
 * in the background. A tap opens the app.
 */
public class StaticNotification {

    public static final int FOREGROUND_ID = 0x0EC4A7;

    public static int getForegroundId() {
        return FOREGROUND_ID;
    }

    private final Context context;

    public StaticNotification(Context context) {
        // Keeps the application context, so a passed activity or service is not held by this
        // object.
        this.context = context.getApplicationContext();
    }

    public Notification build() {
        // The channel must exist before posting on Android O and later; createChannel leaves an
        // existing one untouched.
        EChatNotification.createChannel(context);
        CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, EChatConstants.DEFAULT_CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(appName)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_MIN);
        // Null when the package has no launcher activity; the notification then has no tap action.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(android.app.PendingIntent.getActivity(context, FOREGROUND_ID, launch,
                    android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.build();
    }

    /**
     * Makes the service a foreground service with this notification.
     */
    public void show(Service service) {
        // Foreground service types exist from Android Q; below it 0 is passed, and ServiceCompat
        // then starts the foreground service without a type.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC : 0;
        ServiceCompat.startForeground(service, FOREGROUND_ID, build(), type);
    }

    /**
     * Takes the service out of the foreground and removes the notification.
     */
    public void cancel(Service service) {
        // STOP_FOREGROUND_REMOVE already takes the notification down; the cancel after it also
        // clears the id from the notification manager.
        ServiceCompat.stopForeground(service, ServiceCompat.STOP_FOREGROUND_REMOVE);
        cancel();
    }

    public void cancel() {
        NotificationManagerCompat.from(context).cancel(FOREGROUND_ID);
    }
}
