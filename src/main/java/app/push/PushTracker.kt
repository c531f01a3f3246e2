/*
 * Decides from the current activity's state whether a page allows something, and reports push
 * statistics to ClickTracker. trackPush stamps the current time and forwards to sendPushStat.
 * sendPushStat builds the string map of fields, shifts the timestamp by the device's time zone
 * offset and sends it.
 */
package app.push

import android.content.Context
import com.belrario.mobile.datastatistics.ClickTracker
import com.brilaria.xtrendlite.app.AppSettings
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct
import com.brilaria.xtrendlite.moudle.cashin.activity.ChooseModeAct
import com.brilaria.xtrendlite.moudle.home.MainActivity
import com.brilaria.xtrendlite.moudle.login.act.AccountSelectAct
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3
import java.util.HashMap
import java.util.TimeZone

/**
 * 推送统计
 */

object PushTracker {
    /**
     * Checks run in order and the first match wins. When isNewHandCashIn is true, any context,
     * even null, is allowed; null or unlisted contexts otherwise give false.
     */
    fun isAllowedInPage(context: Context?): Boolean {
        if (AppSettings.getInstance().isNewHandCashIn) {
            return true
        }
        if (context is ProfileAct3) {
            return context.isFromNewStep()
        }
        if (context is AccountSelectAct) {
            return true
        }
        if (context is CashInAct) {
            return context.isFromNewStep()
        }
        if (context is ChooseModeAct) {
            return context.isFromNewStep()
        }
        if (context is MainActivity) {
            return context.isCurrentFragmentAtTop
        }
        if (context is ProductActivity) {
            return context.isGuideShowing
        }
        return false
    }


    /**
     * 推送统计
     *
     * @param pushId      推送ID，为空时不上报
     * @param type        推送类型
     * @param source      推送来源
     * @param onlineToken 为空时 onlinestate 记为 0，否则为 1
     */

    fun trackPush(pushId: String?, type: String, source: String, onlineToken: String?) {
        // A null or empty pushId sends nothing.
        if (pushId != null && pushId.isNotEmpty()) {
            sendPushStat(pushId, type, source, onlineToken, System.currentTimeMillis().toString())
        }
    }

    /**
     * datatime must be a decimal count of milliseconds; toLong throws NumberFormatException
     * otherwise.
     */
    fun sendPushStat(pushId: String?, type: String, source: String, onlineToken: String?, datatime: String) {
        if (pushId != null && pushId.isNotEmpty()) {
            val hash = HashMap<String, String>()
            hash["pushid"] = pushId
            hash["type"] = type
            hash["source"] = source
            if (onlineToken == null || onlineToken.isEmpty()) {
                hash["onlinestate"] = "0"
            } else {
                hash["onlinestate"] = "1"
            }
            //datatime 减去 TimeZone offset
            hash["datatime"] =
                (datatime.toLong() - TimeZone.getDefault().rawOffset).toString()
            // rawOffset excludes daylight saving. Example: at UTC+8 the offset is 28800000, so
            // 1000000000000 is sent as 999971200000.
            ClickTracker.trackPush(hash)
        }

    }
}
