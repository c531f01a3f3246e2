/*
 * Decides whether a risk-warning dialog should be shown, shows it, and reports popup events to the
 * server. The dialog applies when the app language is "es-ES" or the startup config's country id
 * is "150", and only until a per-user preference flag records that it was shown. Callers check
 * shouldShowRiskTips, show the dialog, then call markDialogShown. reportPopup posts the popup type
 * and, for TYPE_SUBMIT_RESULT, shows a toast with the server's result.
 */
@file:JvmName("RiskTipsHelper")

package com.brilaria.xtrendlite.moudle.risktips

import android.content.Context
import android.os.Handler
import android.os.Message
import app.prefs.SpUtils
import com.common.lib.language.LanguageUtils2
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.config.StartupConfigManager
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.net.http.ApiCallback
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.DialogUtils

const val TYPE_CONTINUE_DIALOG = 10
const val TYPE_TEXT_DIALOG = 11
const val TYPE_SUBMIT_RESULT = 12

// Preference key prefix; the user id is appended to it.
const val SHOWN_KEY_PREFIX = "hasshowdlg4trade_es"

/**
 * With no logged-in user hasShownDialog returns false, so a guest gets the dialog on every check
 * where locale or country matches.
 */
fun shouldShowRiskTips(context: BaseActivity): Boolean {
    return (isSpanishLocale(context) || isSpainUser()) && !hasShownDialog(context)
}

/**
 * Does nothing without a logged-in user, so nothing is recorded for guests.
 */
fun markDialogShown(context: BaseActivity) {
    val userInfoDao = UserInfoDao(context)
    if (!userInfoDao.hasUser()) return
    val userId = userInfoDao.user.userId
    SpUtils.putBoolean(context, SHOWN_KEY_PREFIX + userId, true)
}

fun isSpanishLocale(context: Context?): Boolean {
    val currentLanguage = LanguageUtils2.getCurrentLanguage(context)
    return "es-ES" == currentLanguage
}

fun isSpainUser(): Boolean {
    // A missing startup config makes the safe call yield null, which gives false.
    return "150" == StartupConfigManager.getInstance().startupConfig?.countryId
}

fun hasShownDialog(context: BaseActivity): Boolean {
    val userInfoDao = UserInfoDao(context)
    if (!userInfoDao.hasUser()) {
        return false
    }

    val userId = userInfoDao.user.userId
    return SpUtils.getBoolean(context, SHOWN_KEY_PREFIX + userId)
}

fun showTextDialog(context: BaseActivity, callback: Handler.Callback) {
    AnalyticsTracker.logEvent2(context, "type_the_text_dialog_spanish_risk_warning")
    DialogUtils.showFirstTradeDialog(
        context, context.getString(R.string.s6_156),
        context.getString(R.string.s6_157),
        context.getString(R.string.s6_158),
        callback, {
            AnalyticsTracker.logEvent2(context, "click_to_copy_dialog_spanish_risk_warning")
            true
        })
}


/**
 * Reports the popup event without showing any result.
 */
fun reportPopupOnly(type: Int) {
    reportPopup(type, null, null)
}

/**
 * Reports the popup event; for [TYPE_SUBMIT_RESULT] the result is shown as a toast.
 */
fun reportPopup(type: Int, context: BaseActivity?, message: Message?) {
    AnalyticsTracker.logEvent2(context, "continue_dialog_spanish_risk_warning")
    val body: MutableMap<String, String> = mutableMapOf("type" to type.toString())
    // The remark and code fields are sent only when the message carries a non-empty obj string.
    // reportPopupOnly passes null, so its body holds only the type.
    if (message?.obj != null && message.obj.toString().isNotEmpty()) {
        body["remark"] = message.obj.toString()
        body["code"] = "s1"
    }

    HttpClient.submit("/user/popup/insert", body,
        object : ApiCallback<HttpResponse<String>>() {
            override fun onResponse(response: HttpResponse<HttpResponse<String>>?) {
                // Only responses for TYPE_SUBMIT_RESULT reach the user. Other types are posted and
                // their responses are ignored.
                if (type == TYPE_SUBMIT_RESULT) {
                    // The activity may have closed while the request was in flight, so no toast is
                    // shown then.
                    if (context == null || context.isFinishing) {
                        return
                    }
                    if (response!!.isSuccess) {
                        context.showToastRes(R.string.s6_161)
                    } else {
                        context.showToast(response.errorInfo)
                    }
                }
            }
        })
}
