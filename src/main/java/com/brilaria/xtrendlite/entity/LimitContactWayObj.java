/*
 * Holds a user's contact details and how a code or message is to be sent. The type string picks
 * the send method and should match one of the string constants. isThird and limitCountry carry int
 * flags that match their own constants. Every setter returns this, so values can be set in one
 * chained call.
 */
package com.brilaria.xtrendlite.entity;

import java.io.Serializable;

/**
 * 用户的联系方式
 */

public class LimitContactWayObj implements Serializable {
    /**
     * Values for type; the field comment explains 2, 3 and 4, while 0, 5 and 6 are also defined
     * here.
     */
    public static final String UN_WANTED_SEND = "0";
    public static final String MANDATORY_EMAIL_SEND = "2";
    public static final String PHONE_SEND = "3";
    public static final String ALL_SEND = "4";
    public static final String ONE_SEND = "5";
    public static final String ONE_SEND_PHONE = "6";
    /**
     * Values for isThird: 0 means the user's own contact, 1 a third party.
     */
    public static final int IS_PARTY_TYPE = 0;
    public static final int IS_THIRD_PARTY_TYPE = 1;
    /**
     * Plain flag with a default of false; nothing in this class reads it.
     */
    private boolean pw;

    /**
     * 发送方式(2.必须邮箱发送 3.必须短信发送 4.短信+邮箱发送)
     */
    private String type;

    /**
     * 手机区号
     */
    private String telCode;

    /**
     * 手机号
     */
    private String telphone;

    /**
     * 邮件
     */
    private String email;

    /**
     * 是否强制发送给第三方
     * //0：自己；1：第三方；
     */
    private int isThird;

    /**
     * Values for limitCountry: 0 no country limit, 1 limited.
     */
    public final static int LIMIT_COUNTRY_NO = 0;
    public final static int LIMIT_COUNTRY_YES = 1;
    /**
     * 是否限制国家:0.否，1.是
     */
    private Integer limitCountry;


    public String getEmail() {
        return email;
    }

    /**
     * Defaults to 0, which equals IS_PARTY_TYPE.
     */
    public int getIsThird() {
        return isThird;
    }

    /**
     * May return null when the value was never set; unboxing that into an int throws
     * NullPointerException.
     */
    public Integer getLimitCountry() {
        return limitCountry;
    }

    public String getTelCode() {
        return telCode;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getType() {
        return type;
    }

    public boolean isPw() {
        return pw;
    }

    /**
     * Returns this so that setters can be chained, e.g. new
     * LimitContactWayObj().setEmail(e).setType(ALL_SEND).
     */
    public LimitContactWayObj setEmail(String email) {
        this.email = email;
        return this;
    }

    public LimitContactWayObj setIsThird(int isThird) {
        this.isThird = isThird;
        return this;
    }

    public LimitContactWayObj setLimitCountry(Integer limitCountry) {
        this.limitCountry = limitCountry;
        return this;
    }

    public LimitContactWayObj setPw(boolean pw) {
        this.pw = pw;
        return this;
    }

    public LimitContactWayObj setTelCode(String telCode) {
        this.telCode = telCode;
        return this;
    }

    public LimitContactWayObj setTelphone(String telphone) {
        this.telphone = telphone;
        return this;
    }

    public LimitContactWayObj setType(String type) {
        this.type = type;
        return this;
    }
}
