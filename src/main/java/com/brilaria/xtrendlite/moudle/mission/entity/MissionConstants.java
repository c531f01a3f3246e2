/*
 * Holds the numbers for the mission module's daily sign-in and points tasks, plus a small
 * serializable record for one sign-in day made of a code, a credit text and a status. The day
 * codes and status codes are compile-time constants, so Java copies their values into calling
 * classes when those are compiled. The other limits are read from the ConfigHolder companion only
 * once, when this class is first initialized, and stay fixed for the rest of the process.
 */
package com.brilaria.xtrendlite.moudle.mission.entity;

import app.redpoint.ConfigHolder;
import java.io.Serializable;

/**
 * 签到天数
 */
public class MissionConstants implements Serializable {

    //赠金特殊奖励签到code
    public static final int SIGN_CODE_A = 2;//第2天
    public static final int SIGN_CODE_B = 7;//第7天
    public static final int MISSION_DAYS = 24;

    /**
     * These reads run in declaration order during class initialization, and if any getter throws,
     * the class fails to load and every later use of it fails too.
     */
    public static final int SIGN_TOTAL_DAYS = ConfigHolder.Companion.getSignTotalDays();//赠金签到总天数
    public static final int SIGN_POINT_COUNT = ConfigHolder.Companion.getSignPointCount();//赠金签到赠金个数
    public static final int SIGN_CREDIT_COUNT = ConfigHolder.Companion.getSignCreditCount();//赠金签到金币个数
    public static final int SIGN_LIMIT = ConfigHolder.Companion.getSignLimit();//赠金签到VIP限制
    public static final int SIGN_BONUS = ConfigHolder.Companion.getSignBonus();//赠金签到ACP赠送个数
    public static final int SIGN_RESET_HOURS = ConfigHolder.Companion.getSignResetHours();//赠金签到周期
    public static final int SIGN_INTERVAL = ConfigHolder.Companion.getSignInterval();//赠金签到间隔时间
    public static final int SIGN_MAX_STREAK = ConfigHolder.Companion.getSignMaxStreak();//签到中断周期

    public static final int TASK_LIMIT = ConfigHolder.Companion.getTaskLimit();//积分任务VIP限制
    public static final int TASK_TOTAL = ConfigHolder.Companion.getTaskTotal();//积分日上限
    public static final int TASK_BONUS = ConfigHolder.Companion.getTaskBonus();//积分任务ACP赠送个数
    public static final int TASK_RESET = ConfigHolder.Companion.getTaskReset();//积分任务周期
    public static final int TASK_INTERVAL = ConfigHolder.Companion.getTaskInterval();//积分任务间隔时间
    public static final int TASK_MAX_STREAK = ConfigHolder.Companion.getTaskMaxStreak();//积分任务中断周期

    //签到状态    1 待签到 2 已签到 3 未签到
    public final static int STATUS_ONE = 1;//待签到
    /**
     * STATUS_ONE and STATUS_TWO mirror codes 1 and 2 from the status comment in SignRewardItem.
     */
    public final static int STATUS_TWO = 2;//已签到

    private int code;
    /**
     * Credit is kept as a String, so any parsing or number formatting is left to callers.
     */
    private String credit;
    private int status;

    public int getCode() {
        return code;
    }

    public String getCredit() {
        return credit;
    }

    public int getStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
