/*
 * Closes the buy-card reminder bubble. It logs the click and stores two values under keys that end
 * with the current user id: the result's gift pack card id and a banner-tips flag. It then hides
 * both reminder views and has the fragment refresh its tip bubbles.
 */
package com.brilaria.xtrendlite.moudle.mission.fragment

import android.view.View
import app.binding.SignInLandTaskBinding
import com.belrario.mobile.datastatistics.ClickTracker
import com.brilaria.xtrendlite.app.AppPrefs
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.moudle.mission.entity.SignRecordResult
import com.brilaria.xtrendlite.tools.AnalyticsUtils

/**
 * 购卡提醒气泡关闭按钮点击监听
 */
class RemindBuyCardCloseClickListener(
    private val fragment: TaskLandSignInFragment,
    private val result: SignRecordResult,
    private val binding: SignInLandTaskBinding
) : View.OnClickListener {

    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
        AnalyticsUtils.logEvent2(fragment.context, "heng_remind_buy_card_close_click")
        // The value passed is null when the result has no gift pack card.
        AppPrefs.put(
            "key_sign_remind_buy_gift_bag" + UserInfoDao.getCurrentUserId(),
            result.giftPackCard?.id
        )
        AppPrefs.put(
            "key_show_banner_gift_buy_tips" + UserInfoDao.getCurrentUserId(),
            true
        )
        binding.llRemindBuyGiftBag.visibility = View.GONE
        binding.llRemindBuyGiftBagTips.visibility = View.GONE
        fragment.updateTipBubbles()
    }
}
