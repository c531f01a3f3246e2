/*
 * Asks the server for a first-deposit popup for a given push type when a user is logged in and the
 * deposit screen is not on top. The callback turns a successful response with data into a
 * CashinDialog. The dialog attaches to whatever activity is on top when the response arrives, and
 * its callback runs on the main thread.
 */
package com.brilaria.xtrendlite.moudle.rookie

import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct
import com.brilaria.xtrendlite.moudle.cashout.util.CashinDialog
import com.brilaria.xtrendlite.net.http.ApiCallback
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import peltalio.PeltaLioBanner

/**
 * Requests the first-deposit popup and shows it as a [CashinDialog].
 */
class DepositPopupHelper {
    companion object Launcher {
        /**
         * Does nothing when no user is logged in or the deposit screen is already on top.
         */
        fun showFirstDepositPopup(pushType: Int) {
            if (UserInfoDao(MyApplication.getInstance()).hasUser()) {
                // Skips the request so the popup never covers the deposit screen itself.
                if (BaseActivity.getTopActivity() is CashInAct) {
                    return
                }
                val params = mutableMapOf(
                    "pushType" to pushType.toString()
                )
                HttpClient.submit("/news/api/app/popup/limit/first/deposit/v2", params, PopupResponseCallback())
            }
        }

        class PopupResponseCallback : ApiCallback<PeltaLioBanner?>() {
            override fun onResponse(response: HttpResponse<PeltaLioBanner?>?) {
                val data = response?.getData()
                // The top activity is read at response time and may differ from the one active
                // when the request was made. If it is null, nothing is shown.
                val activity = BaseActivity.getTopActivity()
                if (response != null && response.isSuccess && activity != null && data != null) {
                    val dialog = CashinDialog(activity, data.body, data.buttons)
                    dialog.setTitle(activity.getString(R.string.s9_28))
                    dialog.setSubTitle(activity.getString(R.string.s39_75))
                    dialog.setBussinessEnv(7)
                    // refresh is called after the title, subtitle and environment setters and
                    // before show.
                    dialog.refresh()
                    dialog.show()
                }
            }

            /**
             * Forces delivery on the main thread, which the dialog creation and show need.
             */
            override fun shouldInMainThread(): Boolean {
                return true
            }
        }
    }
}
