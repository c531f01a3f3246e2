/*
 * Closes the calendar push tip on the sign-in page: it hides the tip's row, stores a per-user
 * dismissed flag, logs the click, then has the fragment refresh its tips.
 */
package com.brilaria.xtrendlite.moudle.mission.fragment

import android.view.View
import app.binding.SignInTaskBinding
import com.belrario.mobile.datastatistics.ClickTracker
import com.brilaria.xtrendlite.app.AppPrefs
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.tools.AnalyticsUtils

/** Close calendar push tip and refresh sign-in tips UI */
class CalendarRemindCloseListener(
    private val binding: SignInTaskBinding,
    private val fragment: TaskSignInFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
        binding.llSignPushTips.visibility = View.GONE
        // The key ends with the current user id, so each account keeps its own flag.
        AppPrefs.put("key_show_calender_remind_tips" + UserInfoDao.getCurrentUserId(), true)
        AnalyticsUtils.logEvent2(fragment.context, "task_center_bubble4_click")
        fragment.refreshSignTips()
    }
}
