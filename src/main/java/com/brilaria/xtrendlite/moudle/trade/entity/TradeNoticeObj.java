/*
 * Carries one trade notice: its message text and amount, an int type code, and optional payloads
 * for popups such as coupons, recharge buttons, a closed-position profit and a marketing banner.
 * All fields are public, so code may read or write them directly, and only a few of them also have
 * getters and setters. toPushExtraObj converts the notice into a PushExtraObj. It copies the
 * amount and message and reduces type to one of two profit kinds.
 */
package com.brilaria.xtrendlite.moudle.trade.entity;

import com.brilaria.xtrendlite.entity.trade.CompensationObj;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeDialogButton;
import com.brilaria.xtrendlite.push.entity.PushExtraObj;

import java.io.Serializable;
import java.util.List;

public class TradeNoticeObj implements Serializable {
    public String amount; // 盈亏金额
    public String id;     // 通知内容消息 id
    public String title;    // 通知内容消息 title
    public String message;    // 通知内容消息 message
    public int type;  // 盈亏类型
    /**
     * Constants for type. The _ALT names share the values 1, 2 and 4 with NOTICE_TYPE_1, _2 and
     * _4, so either name matches the same notice.
     */
    public static final int NOTICE_TYPE_1_ALT = 1;
    public static final int NOTICE_TYPE_2_ALT = 2;
    public static final int NOTICE_TYPE_3 = 3;
    public static final int NOTICE_TYPE_4_ALT = 4;

    public static final int NOTICE_TYPE_0 = 0;
    public static final int NOTICE_TYPE_1 = 1;
    public static final int NOTICE_TYPE_2 = 2;
    public static final int NOTICE_TYPE_4 = 4;
    public static final int NOTICE_TYPE_5 = 5;
    public static final int NOTICE_TYPE_6 = 6;
    public static final int NOTICE_TYPE_7 = 7;
    public static final int NOTICE_TYPE_8 = 8;

    public boolean exists;

    public CompensationObj compensationModel;//成功优惠券对象
    public RechargeTipInfo firstVoucherModel;//首次充值弹框的对象

    public List<RechargeDialogButton> buttons;//  充值泡泡弹框的按钮列表
    public PositionProfit closePop;

    public String bannerImgUrl;//     string 营销推广弹框图片
    public String bannerLink;//     string 营销弹框链接地址

    /**
     * This is an int flag rather than a boolean, and it is 0 when unset.
     */
    public int hasFaceBookShare;

    public String voucherAmount;//     string 优惠券额度
    public String voucherProfitAmount;//     string 收益额度
    public String creditAmount;
    public String orderId;//     string 订单id
    public com.brilaria.xtrendlite.moudle.cashin.entity.RechargeDialog giftPackage;//    充值弹框左右按钮内容
    public String leftBtnText;//     string 左侧按钮内容
    public String leftBgdColor;//     string 左侧按钮背景
    public String leftTextColor;//     string 左侧按钮字体色值
    public String leftBtnLink;//     string 左侧按钮链接
    public String leftBtnBuriedPoint;//     string 左侧按钮埋点
    public String rightBtnText;//     string 右侧按钮内容
    public String rightBgdColor;//     string 右侧按钮背景
    public String rightTextColor;//     string 右侧按钮字体色值
    public String rightBtnLink;//     string 右侧按钮链接
    public String rightBtnBuriedPoint;//     string 右侧按钮埋点

    public String profitLoss;//     string 平仓盈亏
    public boolean isExists() {
        return exists;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProfitLoss() {
        return profitLoss;
    }

    public void setExists(boolean exists) {
        this.exists = exists;
    }
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    public void setProfitLoss(String profitLoss) {
        this.profitLoss = profitLoss;
    }
    public int getType() {
        return type;
    }
    public PositionProfit getClosePop() {
        return closePop;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setClosePop(PositionProfit posProfitObj) {
        this.closePop = posProfitObj;
    }
    public PushExtraObj toPushExtraObj() {
        // A new object is built on each call, so later changes to it do not reach this notice.
        PushExtraObj obj = new PushExtraObj();
        obj.setAmount(amount);
        obj.setMessage(message);
        // Only type 1 maps to profit type 1. Every other value, including 0 and 3 through 8,
        // becomes 2; for example, type 4 gives setProfitType(2).
        obj.setProfitType(type == 1 ? 1 : 2);
        // Close type is fixed at 1 for every notice converted here, whatever its type.
        obj.setCloseType(1);
        return obj;
    }

    public RechargeTipInfo getFirstVoucherModel() {
        return firstVoucherModel;
    }

    public void setFirstVoucherModel(RechargeTipInfo firstVoucherModel) {
        this.firstVoucherModel = firstVoucherModel;
    }
}
