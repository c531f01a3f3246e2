/*
 * Enumerates categories, each pairing an int code with a Chinese description string. No lookup
 * from code to constant is defined here, so a caller holding only a code has to scan values() and
 * compare getCategory().
 */
package fendaria;

public enum TradeCategory {
    PROFILE(1, "资料"),
    RECHARGE(2, "充值"),
    CASHOUT(3, "提现"),
    TRADE(4, "大盘交易"),
    OPTION_TRADE(5, "快捷交易"),
    ENTRUST(6, "挂单"),
    REMINDER(7, "行情提醒"),
    VOUCHER(8, "券变动"),
    TRADE_SET(9, "交易设置"),
    LOG_OUT(10, "踢出登录"),
    SPREAD_GRADE_CHANGE(11, "点差等级变化"),
    CLOS_TIME_UPDATE(12, "行情休市时间更新"),
    CLOSE_ONLY(13, "交易风控品种"),
    USER_CUSTOM_ACTIVITY(14, "开启，关闭 私人订制活动"),
    GET_CREDIT(15, "送奖励金变动"),
    REFRESH_ACTIVATED_BONUS(16, "待激活金额变动刷新"),
    REFRESH_WAIT_BONUS(17, "待领取金额变动刷新"),
    /**
     * CLOSE_HOLD has code 101, well outside the 1 to 41 range of the other constants, so code
     * order does not follow declaration order.
     */
    CLOSE_HOLD(101, "平仓"),
    RECHARGE_LIMIT_PACK(18, "充值限时礼包刷新"),
    RISK_BLACK_LIST(19, "风控黑名单"),
    RECHARGE_GIFT_PACK(20, "触发获得充值礼包"),
    SAFE_GUARD_ORDER(21, "保障信息变更"),
    COUPON(22, "券包变化"),
    FIRST_RECHARGE_SUCCESS(23, "首充成功长连接通知类型"),
    DIALOG_MERGE(24, "首页合并接口类型弹框"),
    DIALOG_CREATE_TRADE(25, "传统，经典，建仓，平仓"),
    WEEKLY_PAGER_PAID_SUCCESS(26, "周报页面支付成功"),
    SIGN_GIFT_BUY_SUCCESS(27, "签到礼包支付成功"),
    PAY_ACCOUNT_BUY_SUCCESS(28, "公共账户支付成功"),
    USER_TYPE_MODIFY(29, "用户类型变更"),
    OPTION_FIRST_CREATE(30, "快捷首次建仓"),
    /**
     * Codes are unique but not contiguous: 31 to 34 and 38 to 40 are not used by any constant.
     */
    CHANGE_IN_INTENSITY(35, "力度改变"),
    TRADE_MODEL_CHANGE(36, "交易模式切换"),
    NEWCOMER_ACTIVITY(37, "新人活动"),
    ECONOMIC_UPDATE(41, "财经刷新"),;

    /**
     * The numeric code is separate from ordinal() and is what getCategory returns.
     */
    private int category;
    private String categoryMsg;

    TradeCategory(int category, String categoryMsg) {
        this.category = category;
        this.categoryMsg = categoryMsg;
    }

    /**
     * Returns the declared code, not the position: CLOSE_HOLD has ordinal 17 but returns 101.
     */
    public int getCategory() {
        return category;
    }

    public String getCategoryMsg() {
        return categoryMsg;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCategoryMsg(String categoryMsg) {
        this.categoryMsg = categoryMsg;
    }
}
