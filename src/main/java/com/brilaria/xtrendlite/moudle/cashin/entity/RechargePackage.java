/*
 * Serializable description of one recharge package as displayed: titles, and cash, deposit and
 * bonus amounts as strings. It also holds countdown and end times as nullable longs, status codes,
 * a tag list and UI expansion state. The only computed value is the displayed bonus, which adds an
 * optional add-send bonus model's amount to giveAmount through DecimalUtils. PromoTag, nested
 * inside, holds one promotion tag per entry of the items list.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity;

import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 充值活动 设定
 */
public class RechargePackage implements Serializable {

    /**
     * Shared across all instances and not final, so an assignment anywhere changes the value every
     * reader sees.
     */
    public static int MAX_LIMIT = 8;
    public static int DEFAULT_LIMIT = 3;

    /**
     * Identifier joined into the comma-separated id lists built by RechargeConfig.
     */
    private String packageId;
    /**
     * 充值活动一级标题
     */
    private String itemTitle;
    /**
     * 副标题
     */
    private String itemMsg;
    /**
     * 显示价格
     */
    private String cashAmount;
    /**
     * 赠送金额
     */
    private String giveAmount;
    /**
     * 赠送比例
     */
    private String giveRate;
    /**
     * 充值金额
     */
    private String depositAmount;
    private String giveDesc;
    /**
     * 活动图片链接
     */
    private String imgUrl;
    /**
     * 礼包折扣角标
     */
    private String giftTagDsc;
    /**
     * 购买次数信息
     */
    private String buyCount;
    /**
     * 购买次数 文案
     */
    private String usableNumDsc;
    /**
     * 活动列表 对应索引
     */
    private Integer listPosition;
    /**
     * 用于活动列表判断样式
     */
    private Integer isExclusive;
    /**
     * 折扣率过高显示 hot 0：不显示 1：显示
     */
    private int isHot;
    /**
     * 代币 活动配置
     */
    private String creditAmount;
    /**
     * 代币描述
     */
    private String creditDesc;
    /**
     * 倒计时（毫秒）
     */
    private Long countdown;
    /**
     * 剩余时间(毫秒)到期后显示充值档次标题
     */
    private Long countdownInvalid;
    /**
     *  0新人专享 1限时活动 2常规充值 3风控
     */
    private Integer itemType = 0;
    /**
     * 风控 活动时间
     */
    private Long endTime;
    /**
     * 充值标签 类型 0:充后返佣文案 1:充之前标签
     */
    private int giftType;
    /**
     * 0 新界面 样式0 ;小字 1 样式1
     *
     */
    private int styleType;

    public String getUsableNumDsc() {
        return usableNumDsc;
    }

    /**
     * 赠送金额，有加赠时加上加赠金额
     */
    public String getDisplayGiveAmount() {
        // The bonus model is optional. When it is absent, the stored give amount is returned
        // untouched, null included.
        if (addSendModel != null) {
            // Adds the two amounts with DecimalUtils.addStrings and renders the sum with
            // toPlainString, so the result is newly built text, not the stored giveAmount. How
            // null or non-numeric strings are handled is up to addStrings.
            return DecimalUtils.addStrings(addSendModel.getAddSendAmount(), getGiveAmount()).toPlainString();
        }
        return getGiveAmount();
    }

    /**
     * 当前充值档次
     */
    private AddSendInfo addSendModel;

    /**
     * False until setOpen(true) is called, since the primitive field has no initializer.
     */
    public boolean isOpen() {
        return isOpen;
    }

    /**
     * 支持多活动展开状态
     */

    private boolean isOpen;
    /**
     * 状态 0无限制可重复 1需要倒计时不可重复 2不可重复
     */
    private Integer status;
    /**
     * 档次的 活动标签集合
     */
    private List<PromoTag> items;


    /**
     * Setting null removes the bonus from getDisplayGiveAmount on its next call.
     */
    public void setAddSendModel(AddSendInfo addSendModel) {
        this.addSendModel = addSendModel;
    }

    public void setBuyCount(String buyCount) {
        this.buyCount = buyCount;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }

    /**
     * Countdown values are boxed Longs, so null means unset, and unboxing a null one throws.
     */
    public void setCountdown(Long countdown) {
        this.countdown = countdown;
    }

    public void setCountdownInvalid(Long countdownInvalid) {
        this.countdownInvalid = countdownInvalid;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public void setCreditDesc(String creditDesc) {
        this.creditDesc = creditDesc;
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setGiftTagDsc(String giftTagDsc) {
        this.giftTagDsc = giftTagDsc;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setGiveAmount(String giveAmount) {
        this.giveAmount = giveAmount;
    }

    public void setGiveDesc(String giveDesc) {
        this.giveDesc = giveDesc;
    }

    public void setGiveRate(String giveRate) {
        this.giveRate = giveRate;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsExclusive(Integer isExclusive) {
        this.isExclusive = isExclusive;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setItemMsg(String itemMsg) {
        this.itemMsg = itemMsg;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    /**
     * Accepts null, which replaces the default of 0 set in the field initializer; getItemType then
     * returns null.
     */
    public void setItemType(Integer itemType) {
        this.itemType = itemType;
    }

    public void setItems(List<PromoTag> items) {
        this.items = items;
    }

    public void setListPosition(Integer listPosition) {
        this.listPosition = listPosition;
    }

    /**
     * Maps to the isOpen field. The boolean-style name gives the accessor pair isOpen and setOpen.
     */
    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public AddSendInfo getAddSendModel() {
        return addSendModel;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getBuyCount() {
        return buyCount;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public void setUsableNumDsc(String usableNumDsc) {
        this.usableNumDsc = usableNumDsc;
    }

    /**
     * Returns null when unset, and assigning that result to a long throws NullPointerException.
     */
    public Long getCountdown() {
        return countdown;
    }

    public Long getCountdownInvalid() {
        return countdownInvalid;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public String getCreditDesc() {
        return creditDesc;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getGiftTagDsc() {
        return giftTagDsc;
    }

    public int getGiftType() {
        return giftType;
    }

    public String getGiveAmount() {
        return giveAmount;
    }

    public String getGiveDesc() {
        return giveDesc;
    }

    public String getGiveRate() {
        return giveRate;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Integer getIsExclusive() {
        return isExclusive;
    }

    /**
     * 0 when unset, which the field's comment treats as not showing the hot mark.
     */
    public int getIsHot() {
        return isHot;
    }

    public String getItemMsg() {
        return itemMsg;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    /**
     * Returns 0 for a new object, because of the field initializer, unless null or another value
     * was set.
     */
    public Integer getItemType() {
        return itemType;
    }

    public List<PromoTag> getItems() {
        return items;
    }

    /**
     * Boxed, so it is null when no position was assigned.
     */
    public Integer getListPosition() {
        return listPosition;
    }

    public String getPackageId() {
        return packageId;
    }

    /**
     * Null when unset, so compare with equals rather than unboxing.
     */
    public Integer getStatus() {
        return status;
    }

    public int getStyleType() {
        return styleType;
    }

    /**
     * Inner class, not static: every PromoTag holds a reference to an enclosing RechargePackage.
     * It is created as outer.new PromoTag(), and serializing a tag also serializes that outer
     * package.
     */
    public class PromoTag implements Serializable {

        /**
         * 活动标签 图标
         */
        private String icon;
        /**
         * 难易程度文案
         */
        private String iconDesc;
        /**
         * 活动标签 文案
         */
        private String msg;
        /**
         * 标签类型
         */
        private String type;
        /**
         * 活动标签 对应信息
         */
        private String value;

        public String getIcon() {
            return icon;
        }

        public String getIconDesc() {
            return iconDesc;
        }

        public String getMsg() {
            return msg;
        }

        /**
         * The type is free text here, and nothing in this class restricts its values.
         */
        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIconDesc(String iconDesc) {
            this.iconDesc = iconDesc;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
