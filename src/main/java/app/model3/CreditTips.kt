/*
 * Stores a per-user credit tip counter in AppPrefs; each increase moves it toward the limit that
 * shouldShowCreditTips checks.
 */
package app.model3

import com.brilaria.xtrendlite.app.AppPrefs
import com.brilaria.xtrendlite.dao.UserInfoDao

object CreditTips {

    fun shouldShowCreditTips(): Boolean {
        val key = "key_use_credit_tips" + UserInfoDao.getCurrentUserId()
        val count = AppPrefs.getValue(key, 0)
        return count < 3 //仅显示3次
    }

    fun increaseCreditTipCount() {
        val key = "key_use_credit_tips" + UserInfoDao.getCurrentUserId()
        // An unset key reads as 0, so the first call stores 1.
        var count = AppPrefs.getValue(key, 0)
        count++
        AppPrefs.putValue(key, count)
    }
}
