/*
 * Closes the buy-gift-card reminder: it logs the click, saves per-user preferences, hides the
 * reminder and its tips rows, then refreshes the sign-in tips.
 */
package com.brilaria.xtrendlite.moudle.mission.fragment

import android.view.View
import com.belrario.mobile.datastatistics.ClickTracker
import com.brilaria.xtrendlite.app.AppPrefs
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.moudle.mission.entity.SignRecordResult
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import app.binding.SignInTaskBinding

/** Close remind buy card prompt and refresh sign-in tips */
class RemindBuyCardCloseListener(
    private val fragment: TaskSignInFragment,
    private val signRecord: SignRecordResult,
    private val binding: SignInTaskBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
        AnalyticsUtils.logEvent2(fragment.context, "remind_buy_card_close_click")
        // Stores the current gift pack card's id under a per-user key; the id is null when
        // giftPackCard is null.
        AppPrefs.put("key_sign_remind_buy_gift_bag" + UserInfoDao.getCurrentUserId(), signRecord.giftPackCard?.id)
        // Mark banner buy tip as shown and hide UI
        AppPrefs.put("key_show_banner_gift_buy_tips" + UserInfoDao.getCurrentUserId(), true)
        binding.llRemindBuyGiftBag.visibility = View.GONE
        binding.llRemindBuyGiftBagTips.visibility = View.GONE
        // The refresh runs last, after both flags are saved and both rows are hidden.
        fragment.refreshSignTips()
    }
}
