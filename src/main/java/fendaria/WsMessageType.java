/*
 * Enumerates message types, each pairing a boxed Integer code with a Chinese label; most constants
 * carry a Javadoc note. Codes are unique, but declaration order does not follow code order, and no
 * lookup from code to constant is defined here.
 */
package fendaria;

public enum WsMessageType {
    /**
     * 创建持仓
     */
    MSG_TYPE_CREATE(8, "大盘建仓"),
    /**
     * 创建持仓
     */
    MSG_TYPE_OPTION_CREATE(9, "快捷建仓"),
    /**
     * 创建持仓
     */
    MSG_TYPE_CREATE_BEFORE(19, "建仓前数据缓存"),

    /**
     * 平仓
     */
    MSG_TYPE_CLOSE(101, "大盘平仓"),
    /**
     * 平仓
     */
    MSG_TYPE_OPTION_CLOSE(102, "快捷平仓"),
    /**
     * 充值礼包已使用
     */
    MSG_TYPE_RECHARGE_GIFT_PACK_USED(308, "充值礼包已使用"),
    /**
     * 充值礼包获得
     */
    MSG_TYPE_RECHARGE_GIFT_PACK(310, "充值礼包获得"),
    /**
     * 快捷平仓单待显示
     */
    MSG_TYPE_OPTION_CLOSE_SHOW(313, "快捷平仓单待显示"),
    /**
     * The label refers to category 24, the same number TradeCategory uses as the code for
     * DIALOG_MERGE.
     */
    MSG_TYPE_MAIN_DIALOG_REFRESH(314, "24 Category 里面用来刷新弹框接口的"),
    /**
     * 小类型=20，大类=8   获得奖励金
     */
    MSG_TYPE_GET_CREDIT(20, "小类型=20，大类=8 获得奖励金"),

    /**
     * 夺宝分享黑名单
     */
    MSG_TYPE_TREASURE_BLOCK(202, "夺宝分享黑名单"),
    /**
     * 邀请好友礼金力度改变
     */
    MSG_TYPE_INVITE_FRIENDS(326, "邀请好友力度改变"),
    /**
     * 交易模式切换
     */
    MSG_TYPE_TRADE_MODEL_CHANGE(328, "交易模式切换"),
    /**
     * 新人活动风控
     */
    MSG_TYPE_NEWCOMER_RISK(329, "新人活动风控"),
    /**
     * Declared last but not the highest step in order: code 20 is declared after 314, so ordinal
     * and code ordering differ.
     */
    MSG_TYPE_ECONOMIC_UPDATE(334, "财经事件数据变化"),
    ;
    /**
     * Boxed Integer: compare codes with equals or after unboxing, since == on Integer objects
     * compares identity for values outside the small-value cache, e.g. 308 or 334.
     */
    private Integer msgType;

    private String categoryMsg;

    /**
     * Takes the code as an Integer, so each constant stores the boxed literal given in its
     * declaration.
     */
    WsMessageType(Integer msgType, String categoryMsg) {
        this.msgType = msgType;
        this.categoryMsg = categoryMsg;
    }


    public String getCategoryMsg() {
        return categoryMsg;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public void setCategoryMsg(String categoryMsg) {
        this.categoryMsg = categoryMsg;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }
}
