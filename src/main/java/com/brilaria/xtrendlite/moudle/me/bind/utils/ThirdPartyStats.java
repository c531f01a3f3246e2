/*
 * Logs one of four analytics events for a click type code. Only a current user whose isThird value
 * is "1" is tracked; with no user info, or for any other user, nothing is logged. A type code
 * other than the four constants logs nothing, even for a tracked user.
 */
package com.brilaria.xtrendlite.moudle.me.bind.utils;

import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

/**
 * 三方统计
 *
 */
public class ThirdPartyStats {

    public static final int INVITE_TYPE = 9998; //分享好友点击事件CODE
    public static final int DISCUSS_TYPE = 9999; //讨论区点击事件CODE
    public static final int FEEDBACK_TYPE = 9997; //意见反馈点击事件CODE
    public static final int CHECK_TYPE = 9996; //检测点击事件CODE

    /**
     * 如果是埋点事件
     */
    public static void trackClick(int type) {
        UserInfo userInfo = TradeHelper.getUserInfo(MyApplication.instance);
        if (userInfo != null && String.valueOf(1).equals(userInfo.getIsThird())) {
            //不是三方用户不进行统计
            if (INVITE_TYPE == type) {
                //分享好友埋点
                AnalyticsTracker.logEvent2(MyApplication.instance, "three_invite_click");
            } else if (DISCUSS_TYPE == type) {
                // 讨论区埋点
                AnalyticsTracker.logEvent2(MyApplication.instance, "three_discuss_click");
            } else if (CHECK_TYPE == type) {
                // 检测埋点
                AnalyticsTracker.logEvent2(MyApplication.instance, "three_check_click");
            } else if (FEEDBACK_TYPE == type) {
                // 意见反馈埋点
                AnalyticsTracker.logEvent2(MyApplication.instance, "three_feedback_click");
            }
        }
    }
}
