/*
 * Static withdrawal helpers built around a per-user, per-day flag kept in SpUtils under
 * "withDrawFirst_" plus the user id. markFirstWithdrawToday stores today's yyyyMMdd string.
 * isFirstWithdrawToday then returns false until the formatted date changes. The remaining helpers
 * toggle a count row and a header margin, and open a confirm dialog.
 */
package com.brilaria.xtrendlite.moudle.cashout.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import app.prefs.LogUtil2
import app.prefs.SpUtils
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import java.text.SimpleDateFormat
import java.util.Date

class CashOutHelper {
    companion object{

        /**
         * Compares yyyyMMdd strings in the device's default time zone. A stored value equal to
         * today's string gives false; any other stored value gives true.
         */
        fun isFirstWithdrawToday(con: Context?,): Boolean {
            val currentDate = SimpleDateFormat("yyyyMMdd").format(Date())
            val beforeTimeStr =
                SpUtils.getString(con, "withDrawFirst_" + UserInfoDao(con).user.userId)
            val str = String.format(
                "currentDateStr %s ==== beforeTimeStr === %s",
                currentDate,
                beforeTimeStr
            )
            LogUtil2.debug("提现", str)
            return currentDate != beforeTimeStr
        }

        /**
         * A null context skips the write, so the next check still reports a first withdrawal.
         */
        fun markFirstWithdrawToday(con: Context?) {
            if (con == null) {
                return
            }
            val currentDate = SimpleDateFormat("yyyyMMdd").format(Date())
            SpUtils.putString(
                con,
                "withDrawFirst_" + UserInfoDao(con).user.userId,
                currentDate
            )
        }

        /**
         * Hides the row when count or maxCount is zero or negative. maxCount only gates visibility
         * and does not appear in the text. con must be non-null when the row is shown.
         */
        fun showWithdrawCount(con: Activity?, lay: View, tv: TextView, count: Int, maxCount: Int) {
            if (count <= 0 || maxCount <= 0) {
                lay.visibility = View.GONE
            } else {
                lay.visibility = View.VISIBLE
                val formatStr = con!!.getString(R.string.s11_360)
                val text = String.format(formatStr, Math.max(count, 0).toString())
                tv.text = text
            }
        }

        /**
         * Does nothing for a null or finishing activity. The button dismisses the dialog, then
         * calls onSuccess with a fresh Any; onDismiss is not called here.
         */
        fun showConfirmDialog(con: BaseActivity?, tips: String?, title: String?, callback: ConfirmCallback?) {
            if (con != null && !con.isFinishing()) {
                DialogHelper.showNightAwareSimpleDialog(
                    con,
                    true,
                    title,
                    con.getResources().getString(R.string.s5_36)
                ) { di, view ->
                    di.dismiss()
                    callback?.onSuccess(Any())
                }
            }
        }

        /**
         * Returns unchanged if the view has no view_head_margin. The margin is hidden only when
         * arguments exist and "size" is 1, with a missing key counting as 1.
         */
        fun updateHeaderMargin(view:View,mine: BaseFragment){
            val viewHeader = view.findViewById<View>(R.id.view_head_margin)?:return
            if(mine.arguments != null && mine.requireArguments() .getInt("size", 1)==1){
                viewHeader.visibility = View.GONE
            }else{
                viewHeader.visibility = View.VISIBLE
            }
        }

    }
}
