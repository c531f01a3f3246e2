/*
 * Helpers that send the user to the app's store listing and count app opens in the "suggest"
 * shared preferences. promptRating hands off to showRatingDialog. That dialog appears only when
 * the top activity is SuggestAct. Its first option logs an event and calls openGooglePlay, and its
 * second option only logs an event. The open counter in app_open_times is capped at
 * APP_OPEN_THRESHOLD.
 */
package com.brilaria.xtrendlite.moudle.suggest

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Handler
import app.prefs.LogUtil2
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.suggest.activity.SuggestAct
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.DialogUtils

object SuggestUtil {
    const val TAG = "SuggestUtil"

    const val MARKET_PACKAGE = "com.android.vending"
    const val APP_PACKAGE = "com.rynatsa.xtrendlite"

    /**
     * Cap for app_open_times. Once the stored count reaches 2, countAppOpen stops writing, so the
     * value stays within 0..2.
     */
    const val APP_OPEN_THRESHOLD = 2

    fun openGooglePlay(context: Context) {
        try {
            val marketIntent = Intent(Intent.ACTION_VIEW)
            marketIntent.data = Uri.parse("market://details?id=$APP_PACKAGE")
            marketIntent.setPackage(MARKET_PACKAGE)
            // resolveActivity returns null when no installed app handles the market URI for the
            // store package, and that null picks the browser fallback.
            if (marketIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(marketIntent)
            } else {
                // No Play Store app installed, fall back to the web page
                val webIntent = Intent(Intent.ACTION_VIEW)
                webIntent.data = Uri.parse("https://play.google.com/store/apps/details?id=$APP_PACKAGE")
                // If neither intent resolves, nothing is started and the method returns quietly;
                // the catch below only logs if startActivity still throws.
                if (webIntent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(webIntent)
                }
            }
        } catch (e: ActivityNotFoundException) {
            LogUtil2.error(TAG, "GoogleMarket Intent not found")
        }
    }

    fun countAppOpen() {
        val preferences: SharedPreferences =
            MyApplication.getInstance().getSharedPreferences("suggest", Context.MODE_PRIVATE)
        val appOpenCount = preferences.getInt("app_open_times", 0)
        // Example: a stored 1 becomes 2; on a later call 2 >= 2 returns early, so nothing is
        // written.
        if (appOpenCount >= APP_OPEN_THRESHOLD) {
            return
        }
        preferences.edit().putInt("app_open_times", appOpenCount + 1).apply()
    }

    private fun showRatingDialog() {
        val ctx = BaseActivity.getTopActivity()
        // Any other top activity, or null, fails this check, so no dialog is shown.
        if (ctx is SuggestAct) {
            val title = ctx.getString(R.string.s25_59)
            val content = ctx.getString(R.string.s25_60)
            val options = arrayOf(ctx.getString(R.string.s25_62), ctx.getString(R.string.s25_64))
            DialogUtils.showOptionsDialog(ctx, title, content, options, Handler.Callback {
                AnalyticsTracker.logEvent2(MyApplication.getInstance(), "go_to_googleplay_dialog_rating")
                openGooglePlay(ctx)
                false
            }, Handler.Callback {
                AnalyticsTracker.logEvent2(MyApplication.getInstance(), "not_now_dialog_rating")
                false
            })
        }
    }


    fun promptRating() {
        showRatingDialog()
    }


}
