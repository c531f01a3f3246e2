/*
 * Closes the calendar-reminder bubble, saves a flag for the current user, logs an analytics event
 * and has the fragment re-evaluate its tip bubbles.
 */
package com.brilaria.xtrendlite.moudle.mission.fragment

import android.view.View
import app.binding.SignInLandTaskBinding
import com.belrario.mobile.datastatistics.ClickTracker
import com.brilaria.xtrendlite.app.AppPrefs
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.tools.AnalyticsUtils

/**
 * 日历提醒气泡关闭按钮点击监听
 */
class CalendarRemindBubbleClickListener(
    private val binding: SignInLandTaskBinding,
    private val fragment: TaskLandSignInFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
        binding.llSignPushTips.visibility = View.GONE
        // The key ends with the current user id, so each user keeps a separate flag.
        AppPrefs.put(
            "key_show_calender_remind_tips" + UserInfoDao.getCurrentUserId(),
            true
        )
        AnalyticsUtils.logEvent2(fragment.context, "heng_task_center_bubble4_click")
        fragment.updateTipBubbles()
    }
}
