/*
 * Routes the user to the task center and shows a recharge gift-pack dialog on whatever activity is
 * on top when a call is made. showRechargeGiftDialog retries once a second until isPopupAllowed
 * accepts the top activity. It then throttles itself with a timestamp kept in AppPrefs, fetches
 * the gift dialog data and picks a dialog class by activity type. openTaskCenter sends the user
 * either to the current novice gift icon's link or to the local task center scheme with the gift
 * id parsed into parameters. Both public methods read BaseActivity.getTopActivity() at call time,
 * and neither shows anything when it is not valid.
 */
package com.brilaria.xtrendlite.moudle.cashin.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import com.brilaria.xtrendlite.app.AppPrefs
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.cashin.activity.RechargeWebAct
import com.brilaria.xtrendlite.moudle.cashin.dialog.RechargeGiftPackDialog
import com.brilaria.xtrendlite.moudle.cashin.dialog.RechargeGiftPackLandDialog
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeFloatEntry
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeGiftPack
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeGiftPackInfo
import com.brilaria.xtrendlite.moudle.nav.NoviceGiftIcon
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct
import com.brilaria.xtrendlite.net.http.ApiCallback
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.ActivityUtils2
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.NumberUtils

object RechargeGiftPackHelper {


    private fun requestBonusSummary(activity: Activity, url: String?) {
        HttpClient.submit("/app/lite/new/bonus/summary", HashMap(), object : ApiCallback<RechargeFloatEntry?>() {
            override fun onResponse(response: HttpResponse<RechargeFloatEntry?>) {
                if (response.isSuccess) {
                    val data: RechargeFloatEntry? = response.data
                    if (data != null) {
                        if ("1" == data.riskLimit) {
                            val newcomerUrl = "bkfxgo://localTaskCenter?newcomer=1&newComerTxt=" + data.limitContent
                            SchemeRouter.openScheme(activity, newcomerUrl)
                        } else {
                            SchemeRouter.openScheme(activity, if (url == null) data.linkUrl else url)
                        }
                    } else {
                        SchemeRouter.openScheme(activity, "bkfxgo://localTaskCenter?newcomer=0")
                    }
                }
            }
        })
    }

    /**
     * 检查当前页面是否【可以】能显示弹框
     */
    private fun isPopupAllowed(activity: Activity?): Boolean {
        // A null activity or a RechargeWebAct never allows a dialog.
        return if (activity != null) {
            if (activity is RechargeWebAct) { //充值页不弹框
                false
            } else !MyApplication.getInstance().isForeground(activity) //不在前台
        } else {
            false
        }
    }

    /**
     * Only a newcomer with a current icon goes to the icon's linkUrl. With no icon, or an icon for
     * a non-newcomer, localTaskCenter opens with giftId parsed into its parameters, and a null
     * giftId is passed straight to parseSchemeParams.
     */
    fun openTaskCenter(giftId: String? = null) {
        val activity = BaseActivity.getTopActivity()
        if (ActivityUtils2.isActivityValid(activity)) {
            val iconEntry = NoviceGiftIcon.currentIcon
            if (iconEntry == null) {
                SchemeRouter.openUrlWithParams(activity, "localTaskCenter", SchemeRouter.parseSchemeParams(giftId) as HashMap<String, String>?)
            } else if (NoviceGiftIcon.isNewComer()) {
                SchemeRouter.openScheme(activity, iconEntry.linkUrl)
            } else {
                SchemeRouter.openUrlWithParams(activity, "localTaskCenter", SchemeRouter.parseSchemeParams(giftId) as HashMap<String, String>?)
            }
        }
    }


    fun showRechargeGiftDialog(dialogId: String? = null) {
        val activity = BaseActivity.getTopActivity()
        //不在活跃页面则待页面显示后再拉取数据并弹窗
        if (!isPopupAllowed(activity)) {
            if (ActivityUtils2.isActivityValid(activity)) {
                //推迟1秒后重试
                Handler(Looper.getMainLooper()).postDelayed({ showRechargeGiftDialog(dialogId) }, 1000)
            }
            return
        }
        //礼包弹窗频率控制：800ms内只能有一个弹窗弹出，限频逻辑是上一次弹窗时间记录与当前的差值
        val appPrefs: AppPrefs = AppPrefs
        // The value is written as a Long by put below and read back as Number so any numeric type
        // converts. The default 0 means no earlier attempt.
        val lastTime = (appPrefs.get("key_recharge_gift_pack_last_time", 0L) as Number).toLong()
        val now: Long = System.currentTimeMillis()
        // For example, lastTime 10000 and now 10500 give 500 < 800, so the call is dropped, while
        // now 10900 passes.
        if (lastTime != 0L && now - lastTime < 800) {
            //小于指定时间，不弹出，直接返回
            return
        }
        // This is written before the request, so the 800ms window counts from the attempt whether
        // or not a dialog ends up showing.
        appPrefs.put("key_recharge_gift_pack_last_time", now)

        if (ActivityUtils2.isActivityValid(activity)) {
            //dialogId为空时，请求参数中不传dialogId
            val params = HashMap<String, String>()
            // When dialogId is null or empty, the request goes out with no parameters at all.
            if (!dialogId.isNullOrEmpty()) {
                params["dialogId"] = dialogId
            }

            HttpClient.submit("/app/recharge/push/gift/dialog", params, object : ApiCallback<RechargeGiftPackInfo?>() {
                override fun onResponse(response: HttpResponse<RechargeGiftPackInfo?>) {
                    if (!response.isSuccess) {
                        return
                    }
                    val info: RechargeGiftPackInfo? = response.data
                    if (info == null) {
                        return
                    }
                    val giftPacks: List<RechargeGiftPack>? = info.giftDialogs
                    // Only the first gift pack decides whether to show, but the whole info object
                    // is handed to the dialog.
                    if (ListUtils.isNotEmpty(giftPacks)) {
                        val giftPack = giftPacks!![0]
                        //判断距离过期，大于等于三秒才弹出
                        if (NumberUtils.parseLong(giftPack.expireTime, 0L) - System.currentTimeMillis() >= 3000) {
                            // This is rechecked because the response arrives later, when the
                            // activity may have finished or saved its state, and a DialogFragment
                            // shown after state is saved throws. The cast requires the top
                            // activity to be an AppCompatActivity.
                            if (!ActivityUtils2.isActivityValid(activity) || (activity as AppCompatActivity).supportFragmentManager.isStateSaved) {
                                return
                            }
                            // OptionTradeMainAct gets RechargeGiftPackLandDialog and every other
                            // activity gets RechargeGiftPackDialog. Both receive the source string
                            // "netty" and the tag "rechargeGiftPack".
                            if (activity is OptionTradeMainAct) {
                                val dialog: RechargeGiftPackLandDialog = RechargeGiftPackLandDialog.create(false, false, Gravity.CENTER)
                                dialog.withRechargeGiftPacks(info, activity, "netty")
                                dialog.setListener(null)
                                dialog.show((activity as AppCompatActivity).supportFragmentManager, "rechargeGiftPack")
                            } else {
                                val dialog: RechargeGiftPackDialog = RechargeGiftPackDialog.newInstance(false, false, Gravity.CENTER)
                                dialog.withData(info, activity, "netty")
                                dialog.setListener(null)
                                dialog.show((activity as AppCompatActivity).supportFragmentManager, "rechargeGiftPack")
                            }
                        }
                    }
                }
            })
        }
    }


}
