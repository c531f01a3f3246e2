/*
 * Models one order or fund record for display, and maps its int status and type codes to Android
 * colors and string resource ids. getStatusColor and getTypeColor resolve colors through the given
 * Context's resources. getStatusText returns only a resource id, which the caller resolves.
 * getStatusText also reads type and expireTime, so two records with status 0 can show different
 * text. setMethodId, setMethodIdFeeDsc and setUseOuterLayer return this for chaining; every other
 * setter returns void.
 */
package com.brilaria.xtrendlite.moudle.trade.entity;

import android.content.Context;
import android.text.TextUtils;

import com.rynatsa.xtrendlite.R;

import java.io.Serializable;
import java.util.List;

public class TradeOrderDetail implements Serializable {

    /**
     * Equals the type value 1 that getStatusText and getTypeColor test, although those switches
     * use the literal 1 rather than this constant.
     */
    public static final int TYPE_ONE = 1;

    private String amount;
    private String code;
    /**
     * createTime, handleTime and reviewedTime are longs passed through unchanged; no method here
     * formats or compares them.
     */
    private long createTime;
    private String currency;
    private String currencySymbol;
    /**
     * Two identifiers coexist, a long dataId and a String id, and each is set and read separately.
     */
    private long dataId;
    private String detailAction;
    private String detailUrl;
    private String dividendsDate;
    private String dividendsRatioDesc;
    private String dividendsTypeDesc;
    /**
     * Kept as a String. getStatusText only checks whether it is null or empty, never its value, so
     * any non-empty text counts as present.
     */
    private String expireTime;
    private String fee;
    private String giveVoucherAmount;
    private long handleTime;
    private String id;
    private String inAccount;
    /**
     * An int direction flag that no method here reads; colors and text depend on status and type
     * alone.
     */
    private int inOut;
    /**
     * Stored by reference, so setItems and getItems share one list object with the caller.
     */
    private List<CardPayInfo> items;

    private int methodId;

    private String methodIdFeeDsc;
    private String netAmount;

    private String orderNum;
    private String outAccount;

    private String payMethod;
    private int payType;

    private String rate;
    private String remark;
    private long reviewedTime;
    private int showDetail;
    /**
     * Drives getStatusColor and getStatusText. An unset status reads 0, which both methods treat
     * as a listed case rather than the default.
     */
    private int status;
    /**
     * Drives getTypeColor and the status-0 branch of getStatusText. An unset type reads 0, which
     * getTypeColor sends to its default.
     */
    private int type;
    private String typeStr;
    /**
     * The "is" prefix is part of the field name. Its reader is isUseOuterLayer and its writer is
     * setUseOuterLayer, which returns this.
     */
    private boolean isUseOuterLayer;

    /**
     * Picks a color for status: 0 and 10 share one grey resource, 1 and 11 use trade_up, 2 uses
     * trade_down, and any other value falls to a second grey resource, e.g. 3, 4 or -1. context
     * must be non-null because every branch reads its resources.
     */
    public int getStatusColor(Context context) {
        int color;
        switch (status) {
            case 0:
                color = context.getResources().getColor(R.color.color_9096BB_or_84888E);
                break;
            case 1:
                color = context.getResources().getColor(R.color.trade_up);
                break;
            case 2:
                color = context.getResources().getColor(R.color.trade_down);
                break;
            case 10:
                color = context.getResources().getColor(R.color.color_9096BB_or_84888E);
                break;
            case 11:
                color = context.getResources().getColor(R.color.trade_up);
                break;
            default:
                color = context.getResources().getColor(R.color.color_88a0c2_or_84888E);
                break;
        }
        return color;
    }

    /**
     * Returns a string resource id rather than text, so the caller must resolve it. Statuses 0 to
     * 4, 10 and 11 each have their own id. Any other value returns an empty-string resource from
     * another module's R class.
     */
    public int getStatusText() {
        switch (status) {
            case 0:
                // Status 0 splits in two. Type 1 with a non-empty expireTime yields s11_250. Type
                // 1 with null or empty expireTime, or any other type, yields s8_24.
                if (type == 1 && !TextUtils.isEmpty(expireTime)) {
                    return R.string.s11_250;
                } else {
                    return R.string.s8_24;
                }
            case 1:
                return R.string.s8_25;
            case 2:
                return R.string.s8_26;
            // Statuses 3 and 4 have their own text here, but getStatusColor gives them the default
            // color.
            case 3:
                return R.string.s8_58;
            case 4:
                return R.string.s11_93;
            case 10:
                return R.string.s5_234;
            case 11:
                return R.string.s5_233;

            default:
                // This id comes from a different R class than the others, so that module's
                // resources must be packaged with the app.
                return com.netease.nim.uikit.R.string.empty;
        }
    }


    /**
     * Maps type to a color. Types 1, 7, 12, 13, 14, 17 and 1001 give trade_up; 15, 18 and 1000
     * give trade_down. The default also gives trade_down, so any unlisted type, e.g. 0 or 5, looks
     * the same as 15.
     */
    public int getTypeColor(Context context) {
        // This initial 0 never reaches the return, because every case, including the default,
        // assigns color.
        int color = 0;
        switch (type) {
            case 1:
                color = context.getResources().getColor(R.color.trade_up);
                break;
            case 15:
                color = context.getResources().getColor(R.color.trade_down);
                break;
            case 12:
                color = context.getResources().getColor(R.color.trade_up);
                break;
            case 13:
                color = context.getResources().getColor(R.color.trade_up);
                break;
            case 14:
                color = context.getResources().getColor(R.color.trade_up);
                break;
            case 17:
                color = context.getResources().getColor(R.color.trade_up);
                break;

            case 18:
                color = context.getResources().getColor(R.color.trade_down);
                break;
            case 1001:
                color = context.getResources().getColor(R.color.trade_up);
                break;
            case 1000:
                color = context.getResources().getColor(R.color.trade_down);
                break;
            case 7:
                color = context.getResources().getColor(R.color.trade_up);
                break;
            default:
                color = context.getResources().getColor(R.color.trade_down);
                break;
        }

        return color;
    }

    public String getRate() {
        return rate;
    }

    public String getRemark() {
        return remark;
    }

    public long getReviewedTime() {
        return reviewedTime;
    }

    public int getShowDetail() {
        return showDetail;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public boolean isUseOuterLayer() {
        return isUseOuterLayer;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public void setDetailAction(String detailAction) {
        this.detailAction = detailAction;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setDividendsDate(String dividendsDate) {
        this.dividendsDate = dividendsDate;
    }

    public void setDividendsRatioDesc(String dividendsRatioDesc) {
        this.dividendsRatioDesc = dividendsRatioDesc;
    }

    public void setDividendsTypeDesc(String dividendsTypeDesc) {
        this.dividendsTypeDesc = dividendsTypeDesc;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setGiveVoucherAmount(String giveVoucherAmount) {
        this.giveVoucherAmount = giveVoucherAmount;
    }

    public void setHandleTime(long handleTime) {
        this.handleTime = handleTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setInAccount(String inAccount) {
        this.inAccount = inAccount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setInOut(int inOut) {
        this.inOut = inOut;
    }

    public String getCurrency() {
        return currency;
    }

    public void setItems(List<CardPayInfo> items) {
        this.items = items;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    /**
     * Returns this so calls can chain, e.g.
     * detail.setMethodId(2).setMethodIdFeeDsc(text).setUseOuterLayer(true).
     */
    public TradeOrderDetail setMethodId(int methodId) {
        this.methodId = methodId;
        return this;
    }

    public long getDataId() {
        return dataId;
    }

    public TradeOrderDetail setMethodIdFeeDsc(String methodIdFeeDsc) {
        this.methodIdFeeDsc = methodIdFeeDsc;
        return this;
    }

    public String getDetailAction() {
        return detailAction;
    }

    public void setNetAmount(String netAmount) {
        this.netAmount = netAmount;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getDividendsDate() {
        return dividendsDate;
    }

    public void setOutAccount(String outAccount) {
        this.outAccount = outAccount;
    }

    public String getDividendsRatioDesc() {
        return dividendsRatioDesc;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getDividendsTypeDesc() {
        return dividendsTypeDesc;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getFee() {
        return fee;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getGiveVoucherAmount() {
        return giveVoucherAmount;
    }

    public void setReviewedTime(long reviewedTime) {
        this.reviewedTime = reviewedTime;
    }

    public long getHandleTime() {
        return handleTime;
    }

    public void setShowDetail(int showDetail) {
        this.showDetail = showDetail;
    }

    public String getId() {
        return id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInAccount() {
        return inAccount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getInOut() {
        return inOut;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public List<CardPayInfo> getItems() {
        return items;
    }

    /**
     * A chaining setter for isUseOuterLayer that returns this, like setMethodId and
     * setMethodIdFeeDsc.
     */
    public TradeOrderDetail setUseOuterLayer(boolean useOuterLayer) {
        isUseOuterLayer = useOuterLayer;
        return this;
    }

    public int getMethodId() {
        return methodId;
    }

    public String getMethodIdFeeDsc() {
        return methodIdFeeDsc;
    }

    public String getNetAmount() {
        return netAmount;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getOutAccount() {
        return outAccount;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public int getPayType() {
        return payType;
    }
}
