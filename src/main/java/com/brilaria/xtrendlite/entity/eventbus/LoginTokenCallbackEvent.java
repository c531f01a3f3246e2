/*
 * A serializable event that carries an int tag and an optional value of any type. Tags 1 to 9 are
 * declared as constants here. The constructors accept any int, so a receiver has to match the tag
 * against these constants itself.
 */
package com.brilaria.xtrendlite.entity.eventbus;

import java.io.Serializable;

public class LoginTokenCallbackEvent implements Serializable {

    public static final int TAG_TRADE_CREATE = 1;
    public static final int TAG_PENDING_ORDER = 2;
    public static final int TAG_CASH_IN = 3;
    public static final int TAG_MEMBER_BUY = 4;
    public static final int TAG_FUNDS_SOURCE = 5;
    public static final int TAG_MARKET_TRADE = 6;
    public static final int TAG_ACCOUNT_POR = 7;
    public static final int TAG_TOKEN_EXPIRE_SETTING = 8;
    public static final int TAG_CC_BANK_CARD_MORE_IMG = 9;


    /** 标记tag*/
    private int loginCallBackTag;
    /** 对象Value*/
    private Object value;

    /**
     * Leaves value null, so a receiver of a tag-only event must handle a null getValue().
     */
    public LoginTokenCallbackEvent(int loginCallBackTag) {
        this.loginCallBackTag = loginCallBackTag;
    }

    public LoginTokenCallbackEvent(int loginCallBackTag, Object value) {
        this.loginCallBackTag = loginCallBackTag;
        this.value = value;
    }

    public int getLoginCallBackTag() {
        return loginCallBackTag;
    }

    public Object getValue() {
        return value;
    }

    public void setLoginCallBackTag(int loginCallBackTag) {
        this.loginCallBackTag = loginCallBackTag;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Uses the value's own toString, and prints null when no value was given.
        return "LoginTokenCallbackEvent{" +
                "loginCallBackTag=" + loginCallBackTag +
                ", value=" + value +
                '}';
    }
}
