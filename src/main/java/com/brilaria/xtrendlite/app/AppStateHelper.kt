package com.brilaria.xtrendlite.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

/**
 * Reads whether the app may post notifications and opens the system page where the user turns
 * them on.
 */
object AppStateHelper {

    @JvmStatic
    fun areNotificationsEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Opens this app's notification settings, or its app details page where that is missing. */
    @JvmStatic
    fun openNotificationSettings(context: Context) {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        }
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(details)
        }
    }

    /** Push messages arrive as notifications, so their switch is the notification settings page. */
    @JvmStatic
    fun openPushSettings(context: Context) = openNotificationSettings(context)
}
