/*
 * Decides whether the trade guide should appear, at most once per calendar day per stored user.
 * markGuideShown saves today's date as yyyyMMdd under "show_trade_guide" plus the user id.
 * shouldShowGuide compares that saved value with today, so callers check first and mark after
 * showing.
 */
package com.brilaria.xtrendlite.moudle.market.util

import android.annotation.SuppressLint
import android.content.Context

import app.prefs.LogUtil2
import app.prefs.SpUtils

import com.brilaria.xtrendlite.dao.UserInfoDao

import java.text.SimpleDateFormat
import java.util.Date

class TradeGuideUtil {
    companion object Instance {
        fun shouldShowGuide(context: Context?): Boolean {
            if (context == null) {
                return false
            }
            // Without a stored user, the guide is never shown.
            val userInfo = UserInfoDao(context).getUser() ?: return false
            val currentDateStr =
                SimpleDateFormat("yyyyMMdd").format(Date())
            val beforeTimeStr = SpUtils.getString(context, "show_trade_guide" + userInfo.userId)
            LogUtil2.error("TradeGuideUtil", String.format("currentDateStr %s ==== beforeTimeStr === %s", currentDateStr, beforeTimeStr))
            // Any difference, whether an earlier day or nothing saved yet, returns true.
            if (!currentDateStr.equals(beforeTimeStr)) {
                return true
            }
            return false
        }
        @SuppressLint("SimpleDateFormat")
        fun markGuideShown(context: Context?) {
            if (context == null) {
                return
            }
            val currentDateStr = SimpleDateFormat("yyyyMMdd").format(Date())
            // Must build the same key as shouldShowGuide, or the daily check never matches.
            SpUtils.putString(context, "show_trade_guide" + UserInfoDao(context).user.userId, currentDateStr)
        }

    }
}
