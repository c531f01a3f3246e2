/*
 * Asks the user, through a dialog, to open push settings when app notifications are off, at most
 * once per prompt type. checkPushSetting is the entry point. When notifications are off, it sends
 * the type to a prompt method that shows the dialog only if that type's stored flag is unset, then
 * sets the flag. When notifications are on, it sets the flag at once, so that type's dialog will
 * not appear later even if notifications are turned off.
 */
package app.push

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.prefs.SpUtils
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.ActivityUtils2
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.tools.AnalyticsTracker

object PushSettingPrompt {
    const val SHOW_ON_START = false

    /**
     * checkPushSetting compares type by equality, so combined bits such as 0x03 match no branch
     * and do nothing.
     */
    const val TYPE_PEND_SUCC = 0x01
    const val TYPE_FULL_STOP = 0x02
    const val TYPE_ADD_NOTICE = 0x04

    /**
     * The flag is set right after the dialog is shown, whatever the user picks, so each key
     * prompts only once.
     */
    private fun promptAddNotice(context: Context, key: String) {
        if (!SpUtils.getBoolean(context, key + "key_push_setting_check_add_notice")) {
            showPushDialog(context)
            SpUtils.putBoolean(context, key + "key_push_setting_check_add_notice", true)
        }
    }

    private fun promptPendSucc(context: Context, key: String) {
        if (!SpUtils.getBoolean(context, key + "key_push_setting_check_pend_succ")) {
            showPushDialog(context)
            SpUtils.putBoolean(context, key + "key_push_setting_check_pend_succ", true)
        }
    }

    private fun promptFullStop(context: Context, key: String) {
        if (!SpUtils.getBoolean(context, key + "key_push_setting_check_full_stop")) {
            showPushDialog(context)
            SpUtils.putBoolean(context, key + "key_push_setting_check_full_stop", true)
        }
    }

    /**
     * The first handler only dismisses. The second logs the click event and calls openPushSettings
     * before dismissing. The show event is logged after the dialog call returns.
     */
    private fun showPushDialog(context: Context) {
        DialogHelper.showCloseableBoldTitleDialog(context,
            context.resources.getString(R.string.s5_204),
            context.resources.getString(R.string.s5_205),
            context.resources.getString(R.string.s5_206),
            true,
            { dialog, _ ->
                dialog.dismiss()
            },
            { dialog, _ ->
                AnalyticsTracker.logEvent2(context, "click_go_push_site")
                ActivityUtils2.appStateHelper.openPushSettings(context)
                dialog.dismiss()
            })
        AnalyticsTracker.logEvent2(context, "show_push_site")
    }

    fun checkPushSetting(context: Context, type: Int) {
        // Reads the app's notification state at call time, so a prompt decision reflects the
        // current setting.
        val areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        if (!areNotificationsEnabled) {
            when (type) {
                TYPE_ADD_NOTICE -> {
                    val key = ""
                    promptAddNotice(context, key)
                }
                TYPE_FULL_STOP -> {
                    val key = ""
                    promptFullStop(context, key)
                }
                TYPE_PEND_SUCC -> {
                    val key = ""
                    promptPendSucc(context, key)
                }

            }
        } else {
            // Marks the type as handled so that it never prompts later.
            when (type) {
                TYPE_ADD_NOTICE -> {
                    val key = ""
                    SpUtils.putBoolean(context, key + "key_push_setting_check_add_notice", true)
                }
                TYPE_FULL_STOP -> {
                    val key = ""
                    SpUtils.putBoolean(context, key + "key_push_setting_check_full_stop", true)
                }
                TYPE_PEND_SUCC -> {
                    val key = ""
                    SpUtils.putBoolean(context, key + "key_push_setting_check_pend_succ", true)
                }
            }
        }
    }
}
