/*
 * Holds one funds record as plain fields and turns its int status and type codes into display
 * resources. getStatusColor and getTypeColor resolve a color through the given Context's resources
 * on each call, and getStatusText returns a string resource id that the caller must still resolve;
 * none of them caches anything. getStatusText also reads type and expireTime when status is 0, so
 * all three fields need to be set before it is called. The remaining members store and return
 * values without checking them.
 */
package com.brilaria.xtrendlite.moudle.cashout.entiy;

import android.content.Context;
import android.text.TextUtils;

import com.rynatsa.xtrendlite.R;

import java.io.Serializable;
import java.util.List;

/**
 * 提现记录实体类
 */
public class CashoutRecord implements Serializable {
    /**
     * Fixed at 1, unlike CashoutPopup.DEFAULT_FLAG which is 0; refer to it through the class name
     * to keep the two apart.
     */
    public static final int DEFAULT_FLAG = 1;

    /**
     * A numeric identifier kept beside the string id field; the two have separate accessors and
     * nothing here keeps them in step.
     */
    private long dataId;
    private String id;
    private long createTime;
    private long handleTime;
    private String remark;
    /**
     * Read by getTypeColor, and by getStatusText when status is 0.
     */
    private int type;
    private long reviewedTime;
    private int showDetail;
    /**
     * The code that getStatusColor and getStatusText switch on; values without a case of their own
     * land in the default branches.
     */
    private int status;
    private String amount;
    private String currency;
    private String code;
    private String orderNum;
    /**
     * Only checked for emptiness in getStatusText; its content is never parsed here.
     */
    private String expireTime;
    private String currencySymbol;

    private String dividendsRatioDesc;
    private String dividendsTypeDesc;
    private String dividendsDate;
    private String typeStr;
    private String netAmount;
    private String fee;
    private String payMethod;
    private String inAccount;
    private String outAccount;
    private String rate;
    private int payType;
    private String detailUrl;
    private String detailAction;
    private String giveVoucherAmount;
    private int inOut;
    private int methodId;
    private List<CashoutItem> items;
    private String methodIdFeeDsc;
    /**
     * Exposed through isUseOuterLayer and the chaining setUseOuterLayer rather than a get/set
     * pair.
     */
    private boolean isUseOuterLayer;

    /**
     * 获取订单状态字符特定的颜色
     */
    public int getStatusColor(Context context) {
        int color;
        // Status 0 and 10 share one color, 1 and 11 both give trade_up, and 2 gives trade_down;
        // for example status 11 returns the same color as status 1.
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
            // 3 and 4 fall into default, so they get color_88a0c2_or_84888E just like any unknown
            // code, and removing these two labels would not change the result.
            case 3:
            case 4:
            default:
                color = context.getResources().getColor(R.color.color_88a0c2_or_84888E);
        }
        return color;
    }

    /**
     * 获取订单状态字符
     */
    public int getStatusText() {
        // Returns an R.string id rather than text, so the caller still has to resolve it, for
        // example with getString.
        int statusTextRes;
        switch (this.status) {
            case 0:
                // Status 0 picks between two texts: type 1 with a non-null, non-empty expireTime
                // gives s11_250, anything else gives s8_24; for example type 1 with a null
                // expireTime, or type 2 with any expireTime, gives s8_24.
                if (type == 1 && !TextUtils.isEmpty(expireTime)) {
                    statusTextRes = R.string.s11_250;
                } else {
                    statusTextRes = R.string.s8_24;
                }
                break;
            case 1:
                statusTextRes = R.string.s8_25;
                break;
            case 2:
                statusTextRes = R.string.s8_26;
                break;
            case 3:
                statusTextRes = R.string.s8_58;
                break;
            case 4:
                statusTextRes = R.string.s11_93;
                break;
            case 10:
                statusTextRes = R.string.s5_234;
                break;
            case 11:
                // Status 11 has its own text even though getStatusColor gives it the same color as
                // status 1.
                statusTextRes = R.string.s5_233;
                break;
            default:
                // Unknown codes return a string id from another library's R class, so the caller
                // still receives a resource id to resolve.
                statusTextRes = com.netease.nim.uikit.R.string.empty;
                break;
        }
        return statusTextRes;
    }

    /**
     * 按资金流水类型获取颜色
     */
    public int getTypeColor(Context context) {
        int typeColor;
        // Types 1, 7, 12, 13, 14, 17 and 1001 map to trade_up; 18 and 1000 map to trade_down, as
        // does every other value.
        switch (this.type) {
            case 1:
                typeColor = context.getResources().getColor(R.color.trade_up);
                break;
            case 12:
            case 13:
                typeColor = context.getResources().getColor(R.color.trade_up);
                break;
            case 18:
                typeColor = context.getResources().getColor(R.color.trade_down);
                break;
            case 14:
                typeColor = context.getResources().getColor(R.color.trade_up);
                break;
            case 1001:
                typeColor = context.getResources().getColor(R.color.trade_up);
                break;
            case 1000:
                typeColor = context.getResources().getColor(R.color.trade_down);
                break;
            case 7:
                typeColor = context.getResources().getColor(R.color.trade_up);
                break;
            case 17:
                typeColor = context.getResources().getColor(R.color.trade_up);
                break;
            // The listed labels 2 through 16 add nothing beyond default: each gives trade_down,
            // exactly as an unlisted type such as 3 does.
            case 2:
            case 5:
            case 8:
            case 9:
            case 10:
            case 11:
            case 15:
            case 16:
            default:
                typeColor = context.getResources().getColor(R.color.trade_down);
        }
        return typeColor;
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

    /**
     * Amount, fee, netAmount, rate and giveVoucherAmount are all kept as strings; no arithmetic or
     * format check happens in this class.
     */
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

    public void setItems(List<CashoutItem> items) {
        this.items = items;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    /**
     * Like setMethodIdFeeDsc and setUseOuterLayer, this returns this for chaining; every other
     * setter in this class returns void.
     */
    public CashoutRecord setMethodId(int methodId) {
        this.methodId = methodId;
        return this;
    }

    public long getDataId() {
        return dataId;
    }

    public CashoutRecord setMethodIdFeeDsc(String methodIdFeeDsc) {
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

    /**
     * Returns the stored list itself, which is null if setItems was never called.
     */
    public List<CashoutItem> getItems() {
        return items;
    }

    public CashoutRecord setUseOuterLayer(boolean useOuterLayer) {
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
