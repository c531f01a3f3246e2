/*
 * Models a pushed message: a type code, text fields such as title and body, click-handling fields,
 * and a generic data payload of type T. fromJson turns a JSON string into an instance by handing
 * Gson a parameterized type built from PushMsgObj and the given payload class, so data is read as
 * that class. The getters and setters then read or replace the parsed fields, and toString prints
 * all fourteen instance fields.
 */
package com.brilaria.xtrendlite.push.entity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * T is the payload class; Java erases it at runtime, which is why fromJson needs the class passed
 * in.
 */
public class PushMsgObj<T> implements Serializable {

    /**
     * Type codes; each value below is distinct, but they are not in numeric order and have gaps,
     * so a new code must be checked against the whole list to avoid a clash.
     */
    public static final int SYSTEM_NOTICE = 1;// 系统通知
    public static final int PRODUCT_NOTICE = 2;// 产品调整通知
    public static final int SEND_COUPON_NOTICE = 4;// 送券通知
    public static final int TRADE_CLOSE_NOTICE = 6;// 交易平仓通知
    public static final int WITHDRAW_NOTICE = 10;// 提现结果通知
    public static final int UN_VERIFIED_NOTICE = 18;// 未认证通知
    public static final int RECHARGE_NOT_TRADE_NOTICE = 25;// 充值成功未交易
    public static final int PROFILE_NAME_FAIL_NOTICE = 26;// 投诉失败通知
    public static final int DEPOSIT_SUC_NOTICE = 21;// 充值成功通知
    public static final int RECHARGE_SUC_NOTICE = 36;// 充值成功弹窗
    public static final int SIGN_NOTICE = 38;// 签到通知
    public static final int PROFILE_NOTICE = 12;//投诉已处理
    public static final int ENTRUST_NOTICE = 15;//云仓成交通知
    public static final int ENTRUST_EXPIRE_NOTICE = 16;//云仓过期通知
    public static final int CLOSE_TO_CLOSE_NOTICE = 35;//续单
    public static final int OPTIONAL_WAVE_NOTICE = 40;//自选波动（微涨、微跌）
    public static final int ACCOUNT_NEARBY_BLAST=49;//账户爆仓3%
    public static final int PRESENT_VOUCHER=50; //一键领水
    public static final int PUSH_START_UP_UNCHARGED_RECALL = 57;//启动未充值召回
    public static final int PUSH_OPTION_TRADE_CLOSE = 68;//交易平仓推送
    public static final int NEWUSER_REG_1H40MIN_FIRST_RECHARGE = 69;//一小时40分钟未首充推送
    public static final int PUSH_NOVICE_LIMITED_TIME_GIFT_20MIN_REMAINING = 81;//新手限时礼包，剩余20分钟提示
    public static final int PUSH_FIRST_ORDER_PROFIT_REMINDER = 94;//[首亏礼金]首次收益用户提醒推送
    public static final int PUSH_POR_GUIDE_DIALOG = 92;//[除权通知]除权用户推送弹窗
    public static final int PUSH_LOSS_MAKE_UP = 91;//版本验证推送用户补仓推送
    public static final int SUGGEST_REPLY_PUSH = 88;//客服回复消息
    public static final int PUSH_PRODUCT_MARKET_NOTICE_MESSAGE = 111;//产品行情缺口回调通知
    public static final int PUSH_RECHARGE_GIFT_PACK = 120;//连续7日，充值八盈返佣活动入口提前一天提醒弹窗
    public static final int PUSH_TRANS_CHANCE = 113;//[限时交易机会] 仅首充五百美金用户
    public static final int PUSH_XIAOBIAN_RECOMMEND = 112;//[小编推荐]服务栏点击推送
    public static final int PUSH_USE_COUPON_REMINDER = 61;
    // 仅测试账号
    public static final int PUSH_CREDIT_LATEST = 121;//[额度收益最新信息] 仅测试账号
    public static final int PUSH_LOSS_ORDER = 122;//试佣金补圈类似功能，[额度亏损最新说明与邀请]
    public static final int PUSH_USE_LIMIT_CREDIT = 64;//[限时体验金使用引导弹窗] 面向于注册未充值用户，且无法参与规则5的用户
    public static final int PUSH_START_UP_LOSS_COMPENSATION = 65;//[启动亏损补偿弹窗] 面向于注册未充值用户，且无法参与规则5的用户；
    public static final int PUSH_FAST_TRADING_TRANSACTION = 116;//[快速交易]快速交易体验标识

    //新增首次使用VOUCHER弹窗
    public static final int PUSH_FIRST_USE_VOUCHER_TWO_MINUTE = 142;//下单后2分钟-4分钟，平仓但出金未到账/故意续单用户
    public static final int PUSH_FIRST_USE_VOUCHER_BATCH = 143;//批量从盘面点击下单，平仓但出金未到账/故意续单用户

    public static final int PUSH_TYPE_TREASURE_BLOCK = 163;//股神入口
    public static final int PUSH_TYPE_HMR_NOTICE =164;//hmr产品详情入口一次性弹窗
    public static final int PUSH_TYPE_NEWCOMER_ACTIVITY = 178;

    // 点击行为
    public static final int BACK_MSG_BACK = 1; // 透传

    private String action;
    private String body;
    private int sendType;
    private String title;
    /**
     * Holds a type code; nothing here checks it against the constants above, so unknown codes are
     * kept as they are.
     */
    private int type;
    private String url;
    private String uuid;
    /**
     * Kept as a string, so no numeric range or unit is applied to it.
     */
    private String ttl;

    /**
     * 内容为对象
     **/
    private T data;

    private String accessUrl; //点击跳转H5
    /**
     * Defaults to 0 when absent from the JSON, which differs from BACK_MSG_BACK.
     */
    private int backMsg; // 背景消息处理
    private String buttonName; // 按钮名称
    private String pushRecordId; //推送记录id
    private String onlinestate;//0：广播 1：点对点


    /**
     * Builds a new Gson per call and asks it for PushMsgObj<cls>; for example, fromJson(json,
     * PushExtraObj.class) makes data a PushExtraObj. The return type is raw, so callers must cast
     * the data. Malformed JSON makes Gson throw JsonSyntaxException.
     */
    public static PushMsgObj fromJson(String jsonObjStr, Class cls) {
        Gson gson = new Gson();
        return gson.fromJson(jsonObjStr, type(PushMsgObj.class, cls));
    }

    /**
     * Gives Gson the generic type information lost to erasure: raw is the class and args are its
     * type arguments, in order. The owner is null, which fits a top-level class.
     */
    static ParameterizedType type(final Class raw, final Type... args) {
        return new ParameterizedType() {

            @Override
            public Type getOwnerType() {
                return null;
            }

            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }

        };
    }

    public String getAccessUrl() {
        return accessUrl;
    }

    public String getAction() {
        return action;
    }

    public int getBackMsg() {
        return backMsg;
    }

    public String getBody() {
        return body;
    }

    public String getButtonName() {
        return buttonName;
    }

    /**
     * The payload's runtime type is the class passed to fromJson; casting it to another class
     * throws ClassCastException.
     */
    public T getData() {
        return data;
    }

    public String getOnlinestate() {
        return onlinestate;
    }

    public String getPushRecordId() {
        return pushRecordId;
    }

    public int getSendType() {
        return sendType;
    }

    public String getTitle() {
        return title;
    }

    public String getTtl() {
        return ttl;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAccessUrl(String accessUrl) {
        this.accessUrl = accessUrl;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBackMsg(int backMsg) {
        this.backMsg = backMsg;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setOnlinestate(String onlinestate) {
        this.onlinestate = onlinestate;
    }

    public void setPushRecordId(String pushRecordId) {
        this.pushRecordId = pushRecordId;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTtl(String ttl) {
        this.ttl = ttl;
    }

    /**
     * Stores any int code without matching it to the constants.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Quotes the string fields and prints data through its own toString, so a payload without one
     * shows as its class name and hash.
     */
    @Override
    public String toString() {
        return "PushMsgObj{" +
                "action='" + action + '\'' +
                ", body='" + body + '\'' +
                ", sendType=" + sendType +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", url='" + url + '\'' +
                ", uuid='" + uuid + '\'' +
                ", ttl='" + ttl + '\'' +
                ", data=" + data +
                ", accessUrl='" + accessUrl + '\'' +
                ", backMsg=" + backMsg +
                ", buttonName='" + buttonName + '\'' +
                ", pushRecordId='" + pushRecordId + '\'' +
                ", onlinestate='" + onlinestate + '\'' +
                '}';
    }
}
