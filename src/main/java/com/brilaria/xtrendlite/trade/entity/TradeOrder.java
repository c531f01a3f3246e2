/*
 * Holds one trade order as server-supplied fields, mostly strings, and turns them into the labels
 * and figures that trade screens show. The type field ("1" sell, "2" buy, per TYPE_SELL and
 * TYPE_BUY) drives getTypeName and getNewPriceFromBuyOrSell. getNewPriceFromBuyOrSell reads the
 * opposite side of the live quote and falls back to the open price. copyObjectValue refreshes only
 * the live quote values (buy, sell, changePoint, realTimeProfitLoss, plFeeAmount) in place.
 * Stop-loss and take-profit helpers replace an unset value with a placeholder, either a string
 * resource or the literal 不限. equals and hashCode cover one shared set of this class's own fields
 * and skip inherited state.
 */
package com.brilaria.xtrendlite.trade.entity;

import android.content.Context;
import android.text.TextUtils;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import java.util.List;
import java.util.Objects;

/**
 * isSelfOrder, openTime, getStopLossPoint and getStopProfitPoint are inherited rather than
 * declared here, and none of them is consulted by equals or hashCode.
 */
public class TradeOrder extends TradeCommonObj {

    /**
     * Package-private, unlike the other fields, so code in the same package can set it directly;
     * getCodeTag joins it with code.
     */
    String excode;
    String code;
    /**
     * 订单编号
     */
    private long orderId;
    /**
     * 商品名称
     */
    private String productName;
    /**
     * 合约Id
     */
    private String productId;
    /**
     * 持仓成本
     */
    private String createPrice; //成本价
    /**
     * 下单时间
     */
    private String createTime; //交易时间
    /**
     * Overwritten by copyObjectValue and compared in equals, so updating it changes both the
     * order's equality and its hash code.
     */
    private String realTimeProfitLoss; //实时盈亏
    private String fee; //费用
    /**
     * 最新成交价格
     */
    private String realTimePrice;
    /**
     * 订单类型（1，卖出。2，买入）
     */
    private String type;
    /**
     * 订单数量
     */
    private String orderNumber;
    /**
     * 止赢价格
     */
    private String stopProfit; //止盈
    /**
     * 止亏价格
     */
    private String stopLoss; //止损
    private String buyMoney; //购买金额
    private String unitPrice; //单价
    private String unit; //单位
    private String weight; //重量
    private String productPrice; //产品价格
    /**
     * getTypeName reads this only when type is empty; once type holds any text, the buy or sell
     * resource wins over this value.
     */
    private String typeName; //类型名称
    private String quotationCode;
    /**
     * Defaults to 0 and is left out of equals and hashCode, so two orders that differ only here
     * compare equal.
     */
    private int itemType = 0;
    /**
     * 下单方式
     */
    private int orderType;
    /**
     * 1、市价止盈止损，2、最新卖出价，3、最新成交价
     */
    private int slType;
    private int isVip;
    /**
     * 平仓手续费
     */
    private String plFeeAmount;
    private long regVoucherCloseTime;
    private String regVoucherLiveMin;
    /**
     * Stored as text but exposed as int: getRegFreebie parses it, so it must hold integer text or
     * a value that NumberUtils.valueOrDefault replaces with "0".
     */
    private String regFreebie;
    private String amount;             // 交易总额
    private String closePrice;         // 平仓价
    private String closeTime;          // 平仓时间
    private String isJuan;             // 是否使用代金卷
    private String closeType;          // 平仓类型
    private String profitLoss;         // 盈亏
    private String profitRate;         // 盈亏比例
    /**
     * Boxed Integer so it can stay null when absent, which is why equals compares it with
     * Objects.equals instead of !=.
     */
    private Integer exchangeId;        // 配资平台Id
    private String mp;
    private String margin;
    private String name;
    private String deferred;
    private String isDeferred;
    private int days;
    private String dayDeferred;
    private int isEntrust;
    /**
     * 下单方式，见 getBuyMethodRes
     */
    private int buyMethod;
    private String orderNum;
    /**
     * changePoint, buy and sell are live quote values: copyObjectValue overwrites them, and
     * getNewPriceFromBuyOrSell picks buy or sell by order side.
     */
    private String changePoint;
    private String buy;
    private String sell;
    /**
     * 跟单交易现在关联的跟踪订单
     */
    private long copyId;
    /**
     * Int flag kept apart from the inherited isSelfOrder string that isSelfOrder() reads; only
     * this one is compared in equals.
     */
    private int isSelf;
    /**
     * 跟单订单已平仓 1订单已平仓 0订单未平仓
     */
    private int copyIsClose;
    /**
     * 缺失状态：[0持仓，1已平仓，2缺失，3经理订单已平仓,4经理订单未平仓]
     */
    private String copyStatus;
    private String cowUserName;
    /**
     * 缺失理由
     */
    private String missedRemark;
    private String openType;
    private int deferredFeeDay;
    /**
     * 杠杆倍数
     */
    private String lever;
    /**
     * 产品详情的seetingid
     */
    private String settingId;
    /**
     * 0:现金券 1:信用券 2:注册赠送
     */
    private int voucherType;
    /**
     * 编辑状态
     */
    private int editStatus;
    private int isRegisterGive;
    /**
     * 收益保护状态下的提示语
     */
    private String incomeProtectionMessage;
    /**
     * UI state carried on the data object; it takes part in equals and hashCode, so toggling it
     * makes an otherwise identical order unequal.
     */
    private boolean showDetailView;

    /**
     * Compared with List equality in equals, so two orders match only if their split lists hold
     * equal items in the same order; two null lists also match.
     */
    private List<TradeSplitItemObj> splits;
    private boolean blastMark;      //爆仓标记
    private boolean overdueStatus;  //过期标记
    /**
     * isCloseRel treats only the value 1 as true; 0 and every other number give false.
     */
    private int closeRel;
    private String fullName;        //全名
    private String needCal;
    private String typeId;             // 类型Id
    /**
     * Text flag; isShowHorn is true only for exactly "1", so null, empty or "true" give false.
     */
    private String showHorn;
    //================================
    public static final String TYPE_SELL = "1";
    /**
     * getTypeName and getNewPriceFromBuyOrSell test type against the literals "1" and "2" instead
     * of these constants, so the constants and those literals must stay the same.
     */
    public static final String TYPE_BUY = "2";
    //================================
    //1市价下单 2 挂单
    public static final String CALL_TYPE_MARKET = "1";
    /**
     * These call types are strings, while the orderType field is an int; getOrderTypeRes checks
     * orderType against the int 2.
     */
    public static final String CALL_TYPE_ORDER = "2";
    //编辑状态
    public static final int EDIT_STATUS_ENABLE = 0;
    public static final int EDIT_STATUS_NOT_ENABLE = 1;

    //vip
    public static final int ISVIP_0 = 0;
    public static final int ISVIP_1 = 1;
    public static final int ISVIP_2 = 2;
    /**
     * 是否注册赠金
     */
    public static final int IS_REGISTER_GIVE = 1;
    /**
     * 跟单缺失状态
     */
    public static final String COPY_STATUS_COW_HOLD = "0";
    /**
     * Values for the copyStatus text, matching the 0 to 4 list given on that field.
     */
    public static final String COPY_STATUS_COW_CLOSED = "1";
    public static final String COPY_STATUS_COW_MISS = "2";
    public static final String COPY_STATUS_COW_RECORD_CLOSED = "3";
    public static final String COPY_STATUS_COW_RECORD_NOT_CLOSED = "4";
    public static final String CODE_XAG = "XAG1";
    public static final String CODE_OIL = "OIL";
    public static final String CODE_HGNI = "HGNI";
    /**
     * 交易通用标签
     */
    public static final String LABLE_ZERO = "不限";
    public static final int TYPE_BALANCE = 0;
    public static final int TYPE_COUPON = 1;
    public static final int TYPE_BALANCE_ENTRUST = 2;
    public static final int TYPE_COUPON_ENTRUST= 3;
    /**
     * -1, which is distinct from itemType's default of 0.
     */
    public static final int ITEM_TYPE_NO_MORE = -1;
    /**
     * The values 1 to 3 follow the same numbering as the list given on slType.
     */
    public static int  OPTIONTYPE_SL_OPENPRICE = 1;
    public static int  OPTIONTYPE_SL_BESTPRICE = 2;
    public static int  OPTIONTYPE_SL_LASTESTPRICE = 3;
    public static int  OPTIONTYPE_TAKEPROFIT = 4;
    public static int IS_SELF_CANABLE = 1;

    //==========================
    //代金券
    public static final int VOUCHER_TYPE_CASH = 0;
    /**
     * Values for voucherType, in the order listed on that field: 0 cash, 1 credit, 2 registration
     * gift.
     */
    public static final int VOUCHER_TYPE_CREDIT = 1;
    public static final int VOUCHER_TYPE_REG = 2;
    private String rewardGoldText;
    private String voucherProfitLoss;
    /**
     * plFormula, voucherProfitLoss and rewardGoldText are outside equals and hashCode; plFormula
     * and voucherProfitLoss still appear in toString.
     */
    private TradeHoldPLFormulaObj plFormula;
//=====================
    public TradeOrder setOrderType(int orderType) {
        this.orderType = orderType;
        return this;
    }

    public String getExcode() {
        return excode;
    }

    public void setExcode(String excode) {
        this.excode = excode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIsJuan(String isJuan) {
        this.isJuan = isJuan;
    }

    public String getIsJuan() {
        return isJuan;
    }

    public void setCloseType(String closeType) {
        this.closeType = closeType;
    }

    public String getCloseType() {
        return closeType;
    }

    public void setProfitLoss(String profitLoss) {
        this.profitLoss = profitLoss;
    }

    public String getProfitLoss() {
        return profitLoss;
    }

    public void setProfitRate(String profitRate) {
        this.profitRate = profitRate;
    }

    public String getProfitRate() {
        return profitRate;
    }

    public void setMargin(String margin) {
        this.margin = margin;
    }

    public String getMargin() {
        return margin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setRegVoucherLiveMin(String regVoucherLiveMin) {
        this.regVoucherLiveMin = regVoucherLiveMin;
    }

    public String getRegVoucherLiveMin() {
        return regVoucherLiveMin;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setClosePrice(String closePrice) {
        this.closePrice = closePrice;
    }

    public String getClosePrice() {
        return closePrice;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getCreatePrice() {
        return createPrice;
    }

    public void setCreatePrice(String createPrice) {
        this.createPrice = createPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRealTimeProfitLoss() {
        return realTimeProfitLoss;
    }

    public void setRealTimeProfitLoss(String realTimeProfitLoss) {
        this.realTimeProfitLoss = realTimeProfitLoss;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getRealTimePrice() {
        return realTimePrice;
    }

    public void setRealTimePrice(String realTimePrice) {
        this.realTimePrice = realTimePrice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getStopProfit() {
        return stopProfit;
    }

    public void setStopProfit(String stopProfit) {
        this.stopProfit = stopProfit;
    }

    public String getStopLoss() {
        return stopLoss;
    }

    public void setStopLoss(String stopLoss) {
        this.stopLoss = stopLoss;
    }

    public String getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(String buyMoney) {
        this.buyMoney = buyMoney;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    /**
     * Copies only sell, buy, changePoint, realTimeProfitLoss and plFeeAmount from newItem and
     * keeps every other field, including orderId. A null newItem leaves this order unchanged. Null
     * values inside newItem are copied as they are and clear the local value.
     */
    public void copyObjectValue(TradeOrder newItem) {
        if (newItem != null) {
            this.setSell(newItem.getSell());
            this.setBuy(newItem.getBuy());
            this.setChangePoint(newItem.getChangePoint());
            this.setRealTimeProfitLoss(newItem.getRealTimeProfitLoss());
            this.setPlFeeAmount(newItem.getPlFeeAmount());
        }
    }

    public void setSettingId(String settingId) {
        this.settingId = settingId;
    }

    public String getSettingId() {
        return settingId;
    }

    public void setLever(String lever) {
        this.lever = lever;
    }

    public String getLever() {
        return lever;
    }

    /**
     * Resolves the label from type first: any non-empty type picks between two string resources,
     * "2" giving s6_68 and every other value s6_69, so typeName is returned only when type is
     * empty. Example: type "1" yields the s6_69 text even if typeName was set. The lookup goes
     * through the MyApplication instance's local resources, so that instance must already exist.
     */
    public String getTypeName() {
        String shortTitle = "";
        if (!StringUtils2.isEmpty(type)) {
            if ("2".equals(type)) {
                shortTitle = MyApplication.getInstance().getLocalResources().getString(R.string.s6_68);
            } else {
                shortTitle = MyApplication.getInstance().getLocalResources().getString(R.string.s6_69);
            }
            return shortTitle;
        } else {
            return typeName;
        }
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getQuotationCode() {
        return quotationCode;
    }

    public void setQuotationCode(String quotationCode) {
        this.quotationCode = quotationCode;
    }

    /**
     * An empty or null isSelfOrder counts as a self order; otherwise only the exact text "1" does,
     * so "0" or "true" give false.
     */
    public boolean isSelfOrder() {
        boolean isSelflBoolean = true;

        if (TextUtils.isEmpty(getIsSelfOrder())) {
            isSelflBoolean = true;
        } else {
            isSelflBoolean = getIsSelfOrder().equals("1");
        }

        return isSelflBoolean;
    }

    /**
     * 获取名称
     *
     * @param mcontext
     * @return
     */
    public String getNameByCode(Context mcontext) {
        // The result is the productName field whether or not code is set.
        String productName = "";
        if (StringUtils2.isEmpty(getCode())) {
            productName = this.productName;
        }else {
            productName = this.productName;
        }
        return productName;
    }

    /**
     * Plain concatenation with no separator: weight "5" and unit "g" give "5g", and a null field
     * shows as "null".
     */
    public String getHeYueShu() {
        return weight + unit;
    }

    /**
     * 是否显示详细界面
     */
    public boolean isShowDetailView() {
        return showDetailView;
    }

    public TradeOrder setShowDetailView(boolean showDetailView) {
        this.showDetailView = showDetailView;
        return this;
    }

    /**
     * 获取入选价格
     */
    public String getNewPriceFromBuyOrSell() {
        // A sell order (type "1") reads the buy quote and a buy order (type "2") reads the sell
        // quote. Any other type, or an empty quote, falls back to createPrice, which may itself be
        // null. Example: type "2" with sell "1850.3" gives "1850.3", and type "2" with sell null
        // gives createPrice.
        String price = "";
        if ("1".equals(type)) {
            price = getBuy();
        } else if ("2".equals(type)) {
            price = getSell();
        }
        if (TextUtils.isEmpty(price)) {
            price = createPrice;
        }
        return price;
    }

    /**
     * 获取最新的交易约数，用于交易显示
     */

    public String getNewTradeWightString() {
        // Scales orderNumber by the contract weight and then by 100, trims trailing zeros and
        // appends unit. Example: orderNumber "2" and weight "0.5" give 1 after the first multiply
        // and 100 after the second, and then the trim and the unit text follow. A missing weight
        // is passed as "0", so the product becomes zero rather than failing.
        String orderUnit = getUnit();
        String weight = NumberUtils.valueOrDefault(getWeight(), "0");
        //这里需要交易的约数特殊处理
        String value = DecimalUtils.multiplyToEngineeringString(getOrderNumber(), weight);
        value = DecimalUtils.multiplyToEngineeringString(value, "100");
        value = ((NumberUtils.valueOrDefault(value, "0")));
        value = DecimalUtils.trimTrailingZeros(value);
        return value + orderUnit;
    }

    /**
     * 获取止损显示文本
     */

    public String getStopLossStr(Context context) {
        // Returns the raw stopLoss text with no point or percent formatting; an empty value shows
        // the s7_12 resource text instead.
        if (StringUtils2.isEmpty(stopLoss)) {
            return context.getString(R.string.s7_12);
        } else {
            return stopLoss;
        }
    }
    public String getStopLossPercent() {
        if (StringUtils2.isEmpty(stopLoss)) {
            // This literal equals LABLE_ZERO but does not reference it, so changing that constant
            // does not change the output of these helpers.
            return "不限";
        } else {
            // Appends the percent sign only when it is missing, so "5" and "5%" both give "5%".
            if(stopLoss.contains("%")){
                return stopLoss;
            }else{
                return stopLoss+"%";
            }
        }
    }

    public String getStopLossDetailStr(Context context) {
        // A stop-loss point of exactly 0 counts as unset and keeps the s7_12 placeholder.
        // Otherwise the text is the formatted point, then the s6_21 resource text, a space and the
        // raw stopLoss price, with an empty default when that price is empty.
        double stoploss = getStopLossPoint();
        String stoplossStr = context.getString(R.string.s7_12);
        if (stoploss != 0) {
            stoplossStr = DecimalUtils.formatPoint(stoploss) + context.getString(R.string.s6_21) + " " + NumberUtils.valueOrDefault(getStopLoss(), "");
        }
        return stoplossStr;
    }

    /**
     * Uses the same zero test as getStopLossDetailStr, but returns only the formatted point, and
     * its placeholder is the 不限 literal instead of a resource.
     */
    public String getStopLossPointStr() {
        double stoploss = getStopLossPoint();
        String stoplossStr = "不限";
        if (stoploss != 0) {
            stoplossStr = DecimalUtils.formatPoint(stoploss);
        }
        return stoplossStr;
    }

    /**
     * Overload of the method above that takes its placeholder from the s7_12 resource, so the text
     * follows the Context's configured language.
     */
    public String getStopLossPointStr(Context context) {
        double stoploss = getStopLossPoint();
        String stoplossStr = context.getString(R.string.s7_12);
        if (stoploss != 0) {
            stoplossStr = DecimalUtils.formatPoint(stoploss);
        }
        return stoplossStr;
    }

    /**
     * Mirrors getStopLossDetailStr for take-profit. A zero from getStopProfitPoint keeps the
     * placeholder; otherwise the text is the formatted point, the s6_21 text, a space and the raw
     * stopProfit value.
     */
    public String getStopProfitDetailStr(Context context) {
        double stopProfit = getStopProfitPoint();
        String stopProfitStr = context.getString(R.string.s7_12);
        if (stopProfit != 0) {
            stopProfitStr = DecimalUtils.formatPoint(stopProfit) + context.getString(R.string.s6_21) + " " + NumberUtils.valueOrDefault(getStopProfit(), "");
        }
        return stopProfitStr;
    }

    /**
     * Bare formatted take-profit point, or the 不限 literal when the point is exactly 0.
     */
    public String getStopProfitPointStr() {
        double stopProfit = getStopProfitPoint();
        String stopProfitStr = "不限";
        if (stopProfit != 0) {
            stopProfitStr = DecimalUtils.formatPoint(stopProfit);
        }
        return stopProfitStr;
    }

    /**
     * Same as the method above, except that the zero-point placeholder comes from the s7_12
     * resource.
     */
    public String getStopProfitPointStr(Context context) {
        double stopProfit = getStopProfitPoint();
        String stopProfitStr = context.getString(R.string.s7_12);
        if (stopProfit != 0) {
            stopProfitStr = DecimalUtils.formatPoint(stopProfit);
        }
        return stopProfitStr;
    }

    /**
     * Applies the rules of getStopLossPercent to stopProfit: empty gives 不限, and "%" is appended
     * only when it is not already present.
     */
    public String getStopProfitPercent() {
        if (StringUtils2.isEmpty(stopProfit)) {
            return "不限";
        } else {
            if(stopProfit.contains("%")){
                return stopProfit;
            }else{
                return stopProfit+"%";
            }
        }
    }

    /**
     * Raw stopProfit text or, when that is empty, the s7_12 resource; no formatting is applied.
     */
    public String getStopProfitStr(Context context) {
        if (StringUtils2.isEmpty(stopProfit)) {
            return context.getString(R.string.s7_12);
        } else {
            return stopProfit;
        }
    }

    public String getRewardGoldText() {
        return rewardGoldText;
    }

    public void setRewardGoldText(String rewardGoldText) {
        this.rewardGoldText = rewardGoldText;
    }

    /**
     * An open price that is null, empty or a single dash (in any case) makes this true; any real
     * price, even "0", gives false.
     */
    public boolean isFreeShares() {
        return TextUtils.isEmpty(createPrice) || "-".equalsIgnoreCase(createPrice);
    }

    public long getRegVoucherCloseTime() {
        return regVoucherCloseTime;
    }

    public void setRegVoucherCloseTime(long regVoucherCloseTime) {
        this.regVoucherCloseTime = regVoucherCloseTime;
    }

    /**
     * Parses regFreebie as an int, with "0" passed to NumberUtils.valueOrDefault as the fallback.
     * Text that is not an integer, such as "1.5", throws NumberFormatException. equals and
     * hashCode call this getter, so they throw on such text too.
     */
    public int getRegFreebie() {
        return Integer.parseInt(NumberUtils.valueOrDefault(regFreebie,"0"));
    }


    public void setRegFreebie(String regFreebie) {
        this.regFreebie = regFreebie;
    }

    public boolean isBlastMark() {
        return blastMark;
    }

    public void setBlastMark(boolean blastMark) {
        this.blastMark = blastMark;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getChangePoint() {
        return changePoint;
    }

    public void setChangePoint(String changePoint) {
        this.changePoint = changePoint;
    }

    public String getBuy() {
        return buy;
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }

    public String getSell() {
        return sell;
    }

    public void setSell(String sell) {
        this.sell = sell;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public boolean isOverdueStatus() {
        return overdueStatus;
    }

    public void setOverdueStatus(boolean overdueStatus) {
        this.overdueStatus = overdueStatus;
    }

    public boolean isCloseRel() {
        return getCloseRel() == 1;
    }

    public int getCloseRel() {
        return closeRel;
    }

    public void setCloseRel(int closeRel) {
        this.closeRel = closeRel;
    }

    public String getNeedCal() {
        return needCal;
    }

    public void setNeedCal(String needCal) {
        this.needCal = needCal;
    }

    public int getIsEntrust() {
        return isEntrust;
    }

    public void setIsEntrust(int isEntrust) {
        this.isEntrust = isEntrust;
    }

    public String getMp() {
        return mp;
    }

    public void setMp(String mp) {
        this.mp = mp;
    }

    public String getDayDeferred() {
        return dayDeferred;
    }

    public void setDayDeferred(String dayDeferred) {
        this.dayDeferred = dayDeferred;
    }

    public String getIsDeferred() {
        return isDeferred;
    }

    public void setIsDeferred(String isDeferred) {
        this.isDeferred = isDeferred;
    }

    /**
     * "1" reads as 开启 (on); null and every other value read as 关闭 (off).
     */
    public String getIsDeferredStr() {
        return "1".equals(isDeferred) ? "开启" : "关闭";
    }

    public String getDeferred() {
        return deferred;
    }

    public void setDeferred(String deferred) {
        this.deferred = deferred;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getVoucherType() {
        return voucherType;
    }

    public void setVoucherType(int voucherType) {
        this.voucherType = voucherType;
    }

    public int getIsRegisterGive() {
        return isRegisterGive;
    }

    public void setIsRegisterGive(int isRegisterGive) {
        this.isRegisterGive = isRegisterGive;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getBuyMethod() {
        return buyMethod;
    }


    public void setBuyMethod(int buyMethod) {
        this.buyMethod = buyMethod;
    }

    /**
     * Maps buyMethod 0 to 3 onto four string resources and returns -1 for any other value. Callers
     * must check for -1 before passing the result to a resource lookup, because Resources throws
     * NotFoundException for an unknown id.
     */
    public int getBuyMethodRes() {

        int resID = -1;
        switch (buyMethod) {
            case 0:
                resID = R.string.s3_29;
                break;
            case 1:
                resID = R.string.s6_313;
                break;
            case 2:
                resID = R.string.s8_76;
                break;
            case 3:
                resID = R.string.s8_77;
                break;
        }
        return resID;
    }

    /**
     * orderType 2 selects s29_76; 0, 1 and every other value fall to s29_75, so an unset orderType
     * reads the same as 1.
     */
    public int getOrderTypeRes() {
        int resString = (orderType == 2) ? R.string.s29_76 : R.string.s29_75;
        return resString;
    }

    public long getCopyId() {
        return copyId;
    }

    public void setCopyId(long copyId) {
        this.copyId = copyId;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public boolean isShowHorn(){

        return "1".equals(showHorn);
    }

    public String getShowHorn() {
        return showHorn;
    }

    public void setShowHorn(String showHorn) {
        this.showHorn = showHorn;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public int getDeferredFeeDay() {
        return deferredFeeDay;
    }

    public void setDeferredFeeDay(int deferredFeeDay) {
        this.deferredFeeDay = deferredFeeDay;
    }

    public int getEditStatus() {
        return editStatus;
    }

    public void setEditStatus(int editStatus) {
        this.editStatus = editStatus;
    }

    public int getSlType() {
        return slType;
    }

    public void setSlType(int slType) {
        this.slType = slType;
    }

    public String getCopyStatus() {
        return copyStatus;
    }

    public void setCopyStatus(String copyStatus) {
        this.copyStatus = copyStatus;
    }

    public String getCowUserName() {
        return cowUserName;
    }

    public void setCowUserName(String cowUserName) {
        this.cowUserName = cowUserName;
    }

    public int getCopyIsClose() {
        return copyIsClose;
    }

    public void setCopyIsClose(int copyIsClose) {
        this.copyIsClose = copyIsClose;
    }

    public String getMissedRemark() {
        return missedRemark;
    }

    public void setMissedRemark(String missedRemark) {
        this.missedRemark = missedRemark;
    }

    public int getOrderType() {
        return orderType;
    }

    public TradeHoldPLFormulaObj getPlFormula() {
        return plFormula;
    }

    public List<TradeSplitItemObj> getSplits() {
        return splits;
    }

    public void setSplits(List<TradeSplitItemObj> splits) {
        this.splits = splits;
    }

    public String getVoucherProfitLoss() {
        return voucherProfitLoss;
    }

    public void setVoucherProfitLoss(String voucherProfitLoss) {
        this.voucherProfitLoss = voucherProfitLoss;
    }

    public void setPlFormula(TradeHoldPLFormulaObj plFormula) {
        this.plFormula = plFormula;
    }

    public String getPlFeeAmount() {
        return plFeeAmount;
    }

    public void setPlFeeAmount(String plFeeAmount) {
        this.plFeeAmount = plFeeAmount;
    }

    public String getIncomeProtectionMessage() {
        return incomeProtectionMessage;
    }

    public void setIncomeProtectionMessage(String incomeProtectionMessage) {
        this.incomeProtectionMessage = incomeProtectionMessage;
    }

    public Integer getExchangeId() {
        return exchangeId;
    }

    public void setExchangeId(Integer exchangeId) {
        this.exchangeId = exchangeId;
    }

    /**
     * isSelfOrder and openTime are inherited fields; these accessors read and write them, but
     * equals and hashCode never look at them.
     */
    public String getIsSelfOrder() {
        return isSelfOrder;
    }

    public void setIsSelfOrder(String isSelfOrder) {
        this.isSelfOrder = isSelfOrder;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    /**
     * Lists this class's fields and then appends super.toString(). Fields such as settingId,
     * typeId, fullName and copyStatus are not in the list.
     */
    @Override
    public String toString() {
        return "TradeOrder{" +
                "excode='" + excode + '\'' +
                ", code='" + code + '\'' +
                ", orderId=" + orderId +
                ", productName='" + productName + '\'' +
                ", productId='" + productId + '\'' +
                ", createPrice='" + createPrice + '\'' +
                ", createTime='" + createTime + '\'' +
                ", realTimeProfitLoss='" + realTimeProfitLoss + '\'' +
                ", fee='" + fee + '\'' +
                ", realTimePrice='" + realTimePrice + '\'' +
                ", type='" + type + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                ", stopProfit='" + stopProfit + '\'' +
                ", stopLoss='" + stopLoss + '\'' +
                ", buyMoney='" + buyMoney + '\'' +
                ", unitPrice='" + unitPrice + '\'' +
                ", unit='" + unit + '\'' +
                ", weight='" + weight + '\'' +
                ", productPrice='" + productPrice + '\'' +
                ", typeName='" + typeName + '\'' +
                ", quotationCode='" + quotationCode + '\'' +
                ", orderType=" + orderType +
                ", slType=" + slType +
                ", isVip=" + isVip +
                ", plFeeAmount='" + plFeeAmount + '\'' +
                ", regVoucherCloseTime=" + regVoucherCloseTime +
                ", regVoucherLiveMin='" + regVoucherLiveMin + '\'' +
                ", regFreebie='" + regFreebie + '\'' +
                ", amount='" + amount + '\'' +
                ", closePrice='" + closePrice + '\'' +
                ", closeTime='" + closeTime + '\'' +
                ", isJuan='" + isJuan + '\'' +
                ", closeType='" + closeType + '\'' +
                ", profitLoss='" + profitLoss + '\'' +
                ", profitRate='" + profitRate + '\'' +
                ", exchangeId=" + exchangeId +
                ", mp='" + mp + '\'' +
                ", margin='" + margin + '\'' +
                ", name='" + name + '\'' +
                ", deferred='" + deferred + '\'' +
                ", isDeferred='" + isDeferred + '\'' +
                ", days=" + days +
                ", dayDeferred='" + dayDeferred + '\'' +
                ", isEntrust=" + isEntrust +
                ", buyMethod=" + buyMethod +
                ", orderNum='" + orderNum + '\'' +
                ", changePoint='" + changePoint + '\'' +
                ", buy='" + buy + '\'' +
                ", sell='" + sell + '\'' +
                ", copyId=" + copyId +
                ", isSelf=" + isSelf +
                ", copyIsClose=" + copyIsClose +
                ", openType='" + openType + '\'' +
                ", deferredFeeDay=" + deferredFeeDay +
                ", lever='" + lever + '\'' +
                ", voucherType=" + voucherType +
                ", editStatus=" + editStatus +
                ", isRegisterGive=" + isRegisterGive +
                ", splits=" + splits +
                ", showDetailView=" + showDetailView +
                ", plFormula=" + plFormula +
                ", voucherProfitLoss='" + voucherProfitLoss + '\'' +
                "} " + super.toString();
    }

    /**
     * Compares field by field over exactly the set that hashCode hashes. productId, settingId,
     * typeId, fullName, needCal, blastMark, overdueStatus, closeRel, itemType, copyStatus and the
     * inherited fields are ignored. typeName is compared through getTypeName, so two orders with
     * the same non-empty type match even if their stored typeName differs. A field added to only
     * one of equals and hashCode breaks HashMap and HashSet lookups.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rather than a class check, so a subclass instance can equal a TradeOrder when
        // the listed fields match.
        if (!(o instanceof TradeOrder)) return false;
        TradeOrder that = (TradeOrder) o;
        // Written as the negation of one OR chain, so the first differing field ends the check
        // with false. Live quote fields are part of the chain, so an order used as a HashMap key
        // or HashSet entry must not be refreshed through copyObjectValue while it is stored there,
        // or it can no longer be found.
        return !(getOrderId() != that.getOrderId() ||
                getOrderType() != that.getOrderType() ||
                getSlType() != that.getSlType() ||
                getIsVip() != that.getIsVip() ||
                getRegVoucherCloseTime() != that.getRegVoucherCloseTime() ||
                !Objects.equals(getExchangeId(), that.getExchangeId()) ||
                getDays() != that.getDays() ||
                getIsEntrust() != that.getIsEntrust() ||
                getBuyMethod() != that.getBuyMethod() ||
                getCopyId() != that.getCopyId() ||
                getIsSelf() != that.getIsSelf() ||
                getCopyIsClose() != that.getCopyIsClose() ||
                getDeferredFeeDay() != that.getDeferredFeeDay() ||
                getVoucherType() != that.getVoucherType() ||
                getEditStatus() != that.getEditStatus() ||
                getIsRegisterGive() != that.getIsRegisterGive() ||
                isShowDetailView() != that.isShowDetailView() ||
                !Objects.equals(getExcode(), that.getExcode()) ||
                !Objects.equals(getCode(), that.getCode()) ||
                !Objects.equals(getProductName(), that.getProductName()) ||
                !Objects.equals(getCreatePrice(), that.getCreatePrice()) ||
                !Objects.equals(getCreateTime(), that.getCreateTime()) ||
                !Objects.equals(getRealTimeProfitLoss(), that.getRealTimeProfitLoss()) ||
                !Objects.equals(getFee(), that.getFee()) ||
                !Objects.equals(getRealTimePrice(), that.getRealTimePrice()) ||
                !Objects.equals(getType(), that.getType()) ||
                !Objects.equals(getOrderNumber(), that.getOrderNumber()) ||
                !Objects.equals(getStopProfit(), that.getStopProfit()) ||
                !Objects.equals(getStopLoss(), that.getStopLoss()) ||
                !Objects.equals(getBuyMoney(), that.getBuyMoney()) ||
                !Objects.equals(getUnitPrice(), that.getUnitPrice()) ||
                !Objects.equals(getUnit(), that.getUnit()) ||
                !Objects.equals(getWeight(), that.getWeight()) ||
                !Objects.equals(getProductPrice(), that.getProductPrice()) ||
                !Objects.equals(getTypeName(), that.getTypeName()) ||
                !Objects.equals(getQuotationCode(), that.getQuotationCode()) ||
                !Objects.equals(getPlFeeAmount(), that.getPlFeeAmount()) ||
                !Objects.equals(getRegVoucherLiveMin(), that.getRegVoucherLiveMin()) ||
                !Objects.equals(getRegFreebie(), that.getRegFreebie()) ||
                !Objects.equals(getAmount(), that.getAmount()) ||
                !Objects.equals(getClosePrice(), that.getClosePrice()) ||
                !Objects.equals(getCloseTime(), that.getCloseTime()) ||
                !Objects.equals(getIsJuan(), that.getIsJuan()) ||
                !Objects.equals(getCloseType(), that.getCloseType()) ||
                !Objects.equals(getProfitLoss(), that.getProfitLoss()) ||
                !Objects.equals(getProfitRate(), that.getProfitRate()) ||
                !Objects.equals(getMp(), that.getMp()) ||
                !Objects.equals(getMargin(), that.getMargin()) ||
                !Objects.equals(getName(), that.getName()) ||
                !Objects.equals(getDeferred(), that.getDeferred()) ||
                !Objects.equals(getIsDeferred(), that.getIsDeferred()) ||
                !Objects.equals(getDayDeferred(), that.getDayDeferred()) ||
                !Objects.equals(getOrderNum(), that.getOrderNum()) ||
                !Objects.equals(getChangePoint(), that.getChangePoint()) ||
                !Objects.equals(getBuy(), that.getBuy()) ||
                !Objects.equals(getSell(), that.getSell()) ||
                !Objects.equals(getOpenType(), that.getOpenType()) ||
                !Objects.equals(getLever(), that.getLever()) ||
                !Objects.equals(getSplits(), that.getSplits()));
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, with primitives boxed by Objects.hash.
        // typeName goes through getTypeName and regFreebie through its parsing getter, matching
        // how equals reads them.
        return Objects.hash(getExcode(), getCode(), getOrderId(), getProductName(), getCreatePrice(), getCreateTime(),
                getRealTimeProfitLoss(), getFee(), getRealTimePrice(), getType(), getOrderNumber(), getStopProfit(),
                getStopLoss(), getBuyMoney(), getUnitPrice(), getUnit(), getWeight(), getProductPrice(), getTypeName(),
                getQuotationCode(), getOrderType(), getSlType(), getIsVip(), getPlFeeAmount(), getRegVoucherCloseTime(),
                getRegVoucherLiveMin(), getRegFreebie(), getAmount(), getClosePrice(), getCloseTime(), getIsJuan(),
                getCloseType(), getProfitLoss(), getProfitRate(), getExchangeId(), getMp(), getMargin(), getName(),
                getDeferred(), getIsDeferred(), getDays(), getDayDeferred(), getIsEntrust(), getBuyMethod(),
                getOrderNum(), getChangePoint(), getBuy(), getSell(), getCopyId(), getIsSelf(), getCopyIsClose(),
                getOpenType(), getDeferredFeeDay(), getLever(), getVoucherType(), getEditStatus(), getIsRegisterGive(),
                getSplits(), isShowDetailView());
    }

    /**
     * Always puts a "|" between excode and code, so excode "A" and code "B" give "A|B". Each part
     * passes through NumberUtils.valueOrDefault with an empty default.
     */
    public String getCodeTag() {
        return NumberUtils.valueOrDefault(excode, "") + "|" + NumberUtils.valueOrDefault(code, "");
    }
}
