/*
 * Shows the new-user credit introduction at most once per user id, remembered by a boolean SpUtils
 * preference keyed "key_receive_credit_first" plus the id. showCreditIntroIfNeeded checks that
 * flag, logs an analytics event, shows either CreditFirstFrag or a bottom-gravity
 * NoviceCreditIntroDialog, then sets the flag, and hasReceivedCredit reads it back.
 */
package com.brilaria.xtrendlite.moudle.mission.util

import android.content.Context
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import app.prefs.SpUtils
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.moudle.notice.util.NoviceCreditIntroDialog
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct
import com.brilaria.xtrendlite.moudle.optiontrade.frag.CreditFirstFrag
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.AnalyticsUtils

object CreditIntroHelper {

    /** 当前用户未记录过时弹出信用金介绍并记录；externalFirstCreditPending 为 true 且栈顶为 OptionTradeMainAct 时改为显示 CreditFirstFrag */
    fun showCreditIntroIfNeeded(contexts: Context?, externalFirstCreditPending: Boolean = false): Boolean {
        // A null context shows nothing, stores nothing and returns false.
        if (contexts == null) return false
        val userId = TradeHelper.getUserId4(contexts)
        val creditReceived =
            SpUtils.getBoolean(contexts, "key_receive_credit_first" + userId)
        if (!creditReceived) {
            AnalyticsUtils.logEvent2(
                contexts,
                "credit_profit_dialog_show"
            )
            val topActivity = BaseActivity.getTopValidActivity()
            if (externalFirstCreditPending && topActivity is OptionTradeMainAct) {
                CreditFirstFrag.show(topActivity as BaseActivity)
            } else {
                val creditIntroDialog = NoviceCreditIntroDialog.create(true, true, Gravity.BOTTOM)
                // Any context that is not a BaseFragment is cast to AppCompatActivity, so callers
                // must pass one of the two or the cast throws.
                when (val host: Any = contexts) {
                    is BaseFragment -> {
                        creditIntroDialog.show(host.childFragmentManager, "creditIntroDialog")
                    }
                    else -> (contexts as AppCompatActivity).supportFragmentManager.let {
                        creditIntroDialog.show(it, "creditIntroDialog")
                    }
                }
            }
            // Set on both branches after showing, so a second call for the same id returns false;
            // true means something was shown.
            SpUtils.putBoolean(
                contexts,
                "key_receive_credit_first" + userId,
                true
            )
            return true
        }
        return false
    }

    /**
     * Builds the same key, but the id comes from UserInfoDao.getCurrentUserId and the context is
     * the top valid activity. It matches only when that id equals TradeHelper.getUserId4's.
     */
    fun hasReceivedCredit(): Boolean {
        return SpUtils.getBoolean(
            BaseActivity.getTopValidActivity(),
            "key_receive_credit_first" + UserInfoDao.getCurrentUserId()
        )
    }
}
