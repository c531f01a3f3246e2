/*
 * Shows an unread-count notification and reads vendor data so a launcher badge can follow it.
 * showUnreadBadge builds a notification carrying the count and then clears either every
 * notification or one fixed id, but only when the top activity has notification permission.
 * getManufacturerVersionCode reads a system property through getSystemProperty, which runs the
 * getprop shell command. setNotificationBadgeCount sets the count by reflection on a field the
 * Notification may or may not have. Every method catches its own failures and logs or prints them
 * instead of throwing.
 */
package app.badge;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.push.PushActionUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.prefs.LogUtil2;

public class BadgeNotifier {
    private static final String TAG = "OpenIM-AppRight";
    public static int NOTIFICATION_ID = 987987;

    /**
     * 未读消息
     *
     * @param context 上下文
     * @param unread  未读消息数
     * @param cancel  是否取消全部通知
     */
    public static void showUnreadBadge(Context context, int unread, boolean cancel) {
        // Any exception from the permission check, the service lookup or the build is caught and
        // printed, so callers never see a failure.
        try {
            // Permission is checked against the top valid activity rather than the passed context;
            // without it the method returns silently and nothing is built or cancelled.
            if (!PushActionUtil.checkNotificationPermission(BaseActivity.getTopValidActivity())) {
                return;
            }
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // The notification is built with the unread count before either cancel branch runs.
            PushActionUtil.buildNotification(context, "应用角标", "您有" + unread + "条未读消息", notificationManager, unread);
            if (cancel) {
                notificationManager.cancelAll();
            } else {
                // This cancels only the notification under this fixed id and leaves the others in
                // place.
                notificationManager.cancel(-1849641002);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 小米

    public static String getManufacturerVersionCode() {
        String manufacturer = Build.MANUFACTURER;
        LogUtil2.info(TAG, "Build.MANUFACTURER = " + manufacturer + " ,Build.MODEL = " + Build.MODEL);

        if (!TextUtils.isEmpty(manufacturer)) {
            // equals is case-sensitive, so only a manufacturer string of exactly "Xiaomi" reads
            // the property.
            if (manufacturer.equals("Xiaomi")) {
                return getSystemProperty("ro.miui.version.code_time");
            }
        }
        // An empty manufacturer or any other vendor gives "", while the Xiaomi branch can give
        // null when getSystemProperty fails.
        return "";
    }

    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            // Only the first line of getprop output is kept, and readLine yields null when the
            // command prints nothing.
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            LogUtil2.info(TAG, "Unable to read sysprop " + propName + ex);
            // An IOException returns null, which callers can tell apart from an empty property.
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    LogUtil2.info(TAG, "Exception while closing InputStream" + e);
                }
            }
        }
        return line;
    }

    /**
     * 设置通知角标
     *
     * @param badgeNumber
     * @param notification
     */
    public static void setNotificationBadgeCount(int badgeNumber, Notification notification) {
        try {
            // getDeclaredField searches only the runtime class itself and skips inherited fields;
            // when the field is absent the exception reaches the catch and no count is set.
            Field field = notification.getClass().getDeclaredField("extraNotification");

            Object extraNotification = field.get(notification);

            // The setter is looked up by exact name with a single int parameter, so any other
            // signature also ends in the catch.
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);

            method.invoke(extraNotification, badgeNumber);


        } catch (Exception e) {

            e.printStackTrace();

        }

    }
}
