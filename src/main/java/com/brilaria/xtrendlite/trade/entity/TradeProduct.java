/*
 * Holds one tradable product (quote sides, fees, margin, specs, levers, trade windows and display
 * flags) together with static constants for request parameters, order sources and status codes.
 * Choosing a spec goes through setSpecIndexToProduct, which overwrites price, yk, sxf, limits and
 * related fields from a TradeProductSpec. get1Lot4ProductPrice then combines the buy/sell spread,
 * getCalPointStep, yk, price and sxf into a one-lot cost. getOptionalSaveDb and
 * getOptional4OptionTrade copy the product into an Optional: the first with full quote and code
 * fields, the second with only type, code and the two quote sides. Prices, fees and margin are
 * kept as strings and parsed only inside the helpers that need them, and the two static tables
 * couponIdMap and profileTypeArray are filled once in static initializers.
 */
package com.brilaria.xtrendlite.trade.entity;

import android.content.Context;
import android.util.SparseArray;

import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.moudle.product.entity.TradeTimeConfig;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The yk, calculate-point, point-step and stop-loss accessors that this class calls without
 * declaring come from TradeCommonObj, and getCalPointStep overrides the parent's version.
 */
public class TradeProduct extends TradeCommonObj implements Cloneable, Serializable {
    private String quotationCode;//人民币/美元 (EUR/USD)

    /**
     * Returns this so it can be chained. setMaxCreditNumber, setMinNumbers and setPlFormula do the
     * same, while the other setters in this class return void.
     */
    public TradeProduct setRemainFee(String remainFee) {
        this.remainFee = remainFee;
        return this;
    }

    private String remainFee;//当前商品剩余交易手续费

    private TradePositionsObj positionsModel;
    private String startTime;//方向风控 开始时间 yyyy-MM-dd HH:mm:ss
    private String endTime;// 方向风控 结束时间
    /**
     * 风控截止日期 yyyyMMdd
     */
    private String showStartTime;// 风控截止日期 yyyyMMdd
    private String showEndTime;// 风控截止日期
    /**
     * 当前商品最大可持仓数
     */
    private String maxCreditNumber;

    public TradeProduct setMaxCreditNumber(String maxCreditNumber) {
        this.maxCreditNumber = maxCreditNumber;
        return this;
    }

    public String getMaxCreditNumber() {
        return maxCreditNumber;
    }

    public String getMinCreditNumber() {
        return minCreditNumber;
    }

    public void setMinCreditNumber(String minCreditNumber) {
        this.minCreditNumber = minCreditNumber;
    }

    /**
     * 当前商品最小可持仓数
     */
    private String minCreditNumber;

    private List<String> minNumbers;
    private List<String> voucherAmounts;
    private List<String> amounts;

    /**
     * Object.clone makes a shallow copy. The lists, the fastPositions array, positionsModel,
     * marginFormula and the other object fields are shared with the original, so changing a list
     * through the copy changes it in the original too. Reassigning a string or primitive field
     * through this class's own setters affects only the copy, so cloning before
     * setSpecIndexToProduct leaves the original's scalar values untouched. If super.clone throws,
     * the exception is printed and null is returned.
     */
    @Override
    public TradeProduct clone() {
        TradeProduct o = null;
        try {
            o = (TradeProduct) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    public static final String IS_DEFERRED_NO = "0";//不递延
    public static final String IS_DEFERRED_YES = "1";//允许递延
    public static final String JUAN_DISENABLE = "0";//不允许使用卷
    public static final String JUAN_ENABLE = "1";//允许使用卷
    /**
     * Plain int flag whose default 0 equals IS_HOT_PRODUCT_NO; it also forms the tail of
     * getHotObservableKey.
     */
    private int isHotPro = 0;//是否热点商品

    /**
     * Builds a key from the exchange code, a "|" separator, the contract and the isHotPro flag.
     * The flag is appended directly after the contract with no separator, so the same product
     * yields a different key once its hot flag changes.
     */
    public String getHotObservableKey() {
        return NumberUtils.stringOrDefault(getExcode(), "") + "|" + NumberUtils.stringOrDefault(getContract(), "") + NumberUtils.stringOrDefault(getIsHotPro(), "");
    }

    public int getIsHotPro() {
        return isHotPro;
    }

    public void setIsHotPro(int isHotPro) {
        this.isHotPro = isHotPro;
    }

    /**
     * 一手的总价格:
     * |卖一价-买一价| / 计算点 * 点值 * 2 + 价格 + 手续费
     */
    public double get1Lot4ProductPrice() {
        double result;
        try {
            // Any exception in this block zeroes only the spread part; the price and fee are still
            // added afterwards. Causes include a null or non-numeric sell, buy or yk, or a failure
            // inside DecimalUtils.
            double pointDiff = DecimalUtils.subtract2(Double.parseDouble(getSell()), Double.parseDouble(getBuy()));
            double calPointStep = getCalPointStep();
            // Math.abs makes the order of sell and buy irrelevant. A zero step, which is the
            // default getCalPointStep returns, would give Infinity or NaN for doubles rather than
            // an exception, so it is mapped to 0 points here. Example: sell 1.2050, buy 1.2040 and
            // step 0.0001 give 10 points.
            double point = calPointStep == 0 ? 0d : Math.abs(pointDiff) / calPointStep;
            // Spread cost as points times yk times 2; continuing the example, 10 points with yk 10
            // give 200.
            result = point * Double.parseDouble(getYk()) * 2;
        } catch (Exception e) {
            e.printStackTrace();
            result = 0d;
        }
        // The "0" defaults make a price or fee that stringOrDefault replaces parse as zero. These
        // parses sit outside the try, so a non-numeric price or sxf still throws
        // NumberFormatException to the caller. With price 100 and sxf 5 the example result becomes
        // 305.
        String price = NumberUtils.stringOrDefault(getPrice(), "0");
        String sxf = NumberUtils.stringOrDefault(getSxf(), "0");
        result += (Double.parseDouble(price) + Double.parseDouble(sxf));
        return result;
    }

    /**
     * Appended after weight by getMyCustomName, getMyCustomNamePrice and getHeYueShu.
     */
    private String unit;
    private int codePointChange;//单位间涨跌点数

    public int getCodePointChange() {
        return codePointChange;
    }

    public void setCodePointChange(int codePointChange) {
        this.codePointChange = codePointChange;
    }

    private int addEmpty = 0;//用来添加空行

    public int getAddEmpty() {
        return addEmpty;
    }

    public void setAddEmpty(int addEmpty) {
        this.addEmpty = addEmpty;
    }

    public int getBuyRateFromList(List<List<TradeProduct>> list) {
        return NumberUtils.intOrDefault(getBuyRate(), -1);
    }

    /**
     * Converts the string buyRate through NumberUtils.intOrDefault with -1 as the default, so
     * callers can read -1 as no usable rate.
     */
    public int getBuyRateFromList() {
        return NumberUtils.intOrDefault(getBuyRate(), -1);
    }

    /**
     * Weight and unit are appended only when weight is not blank, so a blank weight also drops the
     * unit. Name "Gold", weight "100" and unit "g" give "Gold100g", while an empty weight gives
     * just "Gold".
     */
    public String getMyCustomName() {
        String name = NumberUtils.stringOrDefault(getName(), "");
        if (!StringUtils2.isBlank(NumberUtils.stringOrDefault(getWeight(), ""))) {
            name += NumberUtils.stringOrDefault(getWeight(), "");
            name += NumberUtils.stringOrDefault(getUnit(), "");
        }
        return name;
    }

    /**
     * Same name building as getMyCustomName plus a per-lot price suffix. Name "Gold", weight
     * "100", unit "g" and price "500" give "Gold100g (500元/手)". When the price is replaced by the
     * default, the result reads "Gold100g (--元/手)".
     */
    public String getMyCustomNamePrice() {
        String name = NumberUtils.stringOrDefault(getName(), "");
        if (!StringUtils2.isBlank(NumberUtils.stringOrDefault(getWeight(), ""))) {
            name += NumberUtils.stringOrDefault(getWeight(), "");
            name += NumberUtils.stringOrDefault(getUnit(), "");
        }
        name += " (" + NumberUtils.stringOrDefault(getPrice(), "--") + "元/手)";
        return name;
    }

    /**
     * Creates the fuller Optional record used for saving, filling title, type, quote sides,
     * margin, mp, full name, codes, multiplier and the last-price list from this product.
     */
    public Optional getOptionalSaveDb() {
        Optional optional = new Optional();
        optional.setTitle(getName());
        optional.setType(getExcode());
        // Opening, highest and lowest start empty and time starts at 0. Closed is seeded with the
        // current sell price, the same value that sellone receives.
        optional.setOpening("");
        optional.setHighest("");
        optional.setLowest("");
        optional.setClosed(getSell());
        optional.setSellone(getSell());
        optional.setBuyone(getBuy());
        optional.setMargin(getMargin());
        optional.setTime(0L);
        optional.setMp(getMp());
        optional.setFullName(getFullName());
        // Reading the contract once keeps productCode, customCode and treaty identical in the
        // saved record.
        String contract = getContract();
        optional.setProductCode(contract);//兼容第三方行情用
        optional.setCustomCode(contract);//不变的key
        optional.setTreaty(contract);//兼容第三方行情用
        // Optional's multiply receives the calculate-point times point-step value from
        // getCalPointStep, not this class's own multiply field.
        optional.setMultiply(getCalPointStep());
        optional.setLastPrices(getLastPrices());
        optional.setInitData(true);
        return optional;
    }

    /**
     * Reads the fields directly. Excode "EX" with quotationCode "EURUSD" gives "EX|EURUSD", and a
     * missing part is replaced by the empty default. Unlike getHotObservableKey, this key uses
     * quotationCode instead of the contract.
     */
    public String getCodeTag() {
        return NumberUtils.stringOrDefault(excode, "") + "|" + NumberUtils.stringOrDefault(quotationCode, "");
    }

    /**
     * The rate is read from the margin string, not from a separate field, with 0.0 as the default;
     * any exception thrown during parsing also yields 0.0.
     */
    public double getRate() {
        try {
            return NumberUtils.doubleOrDefault(margin, 0.0);
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0;
        }
    }

    // 把所选规格的数据写入商品
    public void setSpecIndexToProduct(TradeProductSpec specsIndex) {
        // specsIndex must be non-null because this first call dereferences it. Every field listed
        // here is overwritten, including price, yk, sxf, couponId and multiply, so
        // get1Lot4ProductPrice and getMyCustomNamePrice reflect the chosen spec only after this
        // runs. Fields not listed, such as minAmount or defaultAmount, keep their earlier values.
        setMaxStopLoss(specsIndex.getMaxStopLoss());
        setMaxStopProfit(specsIndex.getMaxStopProfit());
        setPrice(specsIndex.getPrice());
        setStopLossPoint(specsIndex.getStopLossPoint());
        setStopProfitPoint(specsIndex.getStopProfitPoint());
        setVdsl(specsIndex.getVdsl());
        setVdsp(specsIndex.getVdsp());
        setVoucherMaxStopLoss(specsIndex.getVoucherMaxStopLoss());
        setVoucherMaxStopProfit(specsIndex.getVoucherMaxStopProfit());
        setYk(specsIndex.getYk());
        setStopPlRange(specsIndex.getStopPlRange());
        setProductId(specsIndex.getProductId());
        setWeight(specsIndex.getWeight());
        setSxf(specsIndex.getSxf());
        setCouponId(specsIndex.getCouponId());
        setMaxSl(specsIndex.getMaxSl());
        setMinSl(specsIndex.getMinSl());
        setDeferred(specsIndex.getDeferred());
        setMultiply(specsIndex.getMultiply());
        setMaxAmount(specsIndex.getMaxAmount());
        setMaxNumber(specsIndex.getMaxNumber());
        setStopActProfitPoint(specsIndex.getStopActProfitPoint());
        setNewIconLogo(specsIndex.isNewIconLogo());
        setRebate(specsIndex.getRebate());
        setShowRebateRule(specsIndex.isShowRebateRule());
        setReductionFee(specsIndex.getReductionFee());
    }

    // 非负值前加"+"
    public String showMarginText() {
        String margin = this.margin;
        if (margin != null && margin.length() > 0) {
            // The test is contains, not startsWith, so a minus sign anywhere suppresses the plus.
            // "-5" stays "-5", "5" becomes "+5" and "0" becomes "+0".
            if (this.margin.contains("-")) {
                return this.margin;
            }
            return "+" + this.margin;
        }
        return "";
    }

    // 非负值前加"+"
    public String showMpText() {
        String mp = this.mp;
        if (mp != null && mp.length() > 0) {
            // Same rule as showMarginText, applied to mp: "-3" is returned unchanged, "3" becomes
            // "+3", and null or empty gives "".
            if (this.mp.contains("-")) {
                return this.mp;
            }
            return "+" + this.mp;
        }
        return "";
    }

    public String getNameByCode(Context context) {
        if (StringUtils2.isBlank(getContract())) {
            return name;
        }
        String result;
        result = name;
        return result;
    }

    public static String getNameByCode(Context context, String name, String code) {
        StringUtils2.isBlank(code);
        return name;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public TradeProductMarginFormulaLiteObj getLiteMarginFormula() {
        return liteMarginFormula;
    }

    public void setLiteMarginFormula(TradeProductMarginFormulaLiteObj liteMarginFormula) {
        this.liteMarginFormula = liteMarginFormula;
    }

    public String getSortTime() {
        return sortTime;
    }

    public void setSortTime(String sortTime) {
        this.sortTime = sortTime;
    }

    public String getEntrustOffset() {
        return entrustOffset;
    }

    public void setEntrustOffset(String entrustOffset) {
        this.entrustOffset = entrustOffset;
    }

    public String getEntrustMinOffset() {
        return entrustMinOffset;
    }

    public void setEntrustMinOffset(String entrustMinOffset) {
        this.entrustMinOffset = entrustMinOffset;
    }

    public int getUpsDownsDay() {
        return upsDownsDay;
    }

    public void setUpsDownsDay(int upsDownsDay) {
        this.upsDownsDay = upsDownsDay;
    }

    public int getDeferredFeeDay() {
        return deferredFeeDay;
    }

    public void setDeferredFeeDay(int deferredFeeDay) {
        this.deferredFeeDay = deferredFeeDay;
    }

    public boolean isNewIconLogo() {
        return newIconLogo;
    }

    public void setNewIconLogo(boolean newIconLogo) {
        this.newIconLogo = newIconLogo;
    }

    // 杠杆
    public String getLever() {
        return lever;
    }

    public void setLever(String lever) {
        this.lever = lever;
    }

    public List<TradeProductLeversObj> getCreditLevers() {
        return creditLevers;
    }

    public void setCreditLevers(List<TradeProductLeversObj> creditLevers) {
        this.creditLevers = creditLevers;
    }


    public List<TradeProductLeversObj> getCashLevers() {
        return cashLevers;
    }


    public void setCashLevers(List<TradeProductLeversObj> cashLevers) {
        this.cashLevers = cashLevers;
    }

    public List<TradeProductLeversObj> getLevers() {
        return levers;
    }

    public void setLevers(List<TradeProductLeversObj> levers) {
        this.levers = levers;
    }


    public List<TradeProductSpec> getSpecs() {
        return specs;
    }

    public void setSpecs(List<TradeProductSpec> specs) {
        this.specs = specs;
    }

    public String getRemainFee() {
        return remainFee;
    }

    public String getMinSl() {
        return minSl;
    }

    public void setMinSl(String minSl) {
        this.minSl = minSl;
    }

    public int getMaxSl() {
        return maxSl;
    }

    public void setMaxSl(int maxSl) {
        this.maxSl = maxSl;
    }

    public String getCreditLever() {
        return creditLever;
    }

    public void setCreditLever(String creditLever) {
        this.creditLever = creditLever;
    }

    // 币种 是否为数字货币
    public boolean getIsCrypto() {
        return "3".equals(typeId);
    }

    public String getDeferred() {
        return deferred;
    }

    public void setDeferred(String deferred) {
        this.deferred = deferred;
    }


    public String getReductionFee() {
        return reductionFee;
    }

    public void setReductionFee(String reductionFee) {
        this.reductionFee = reductionFee;
    }

    public String getReductionFeeRate() {
        return reductionFeeRate;
    }

    public void setReductionFeeRate(String reductionFeeRate) {
        this.reductionFeeRate = reductionFeeRate;
    }


    public List<String> getVoucherAmounts() {
        return voucherAmounts;
    }

    public void setVoucherAmounts(List<String> voucherAmounts) {
        this.voucherAmounts = voucherAmounts;
    }

    public List<String> getAmounts() {
        return amounts;
    }

    public void setAmounts(List<String> amounts) {
        this.amounts = amounts;
    }

    /**
     * Multiplies calculate point by point step through DecimalUtils and parses the resulting
     * string with a 0 default; for example, 1 and 0.0001 give 0.0001. get1Lot4ProductPrice guards
     * against the 0 case, and getOptionalSaveDb passes this value on as Optional's multiply.
     */
    @Override
    public double getCalPointStep() {
        String s = DecimalUtils.multiplyToEngineeringString(getCalculatePoint(), getPointStep());
        return NumberUtils.doubleOrDefault(s, 0);
    }

    public static final String CODE_HGNI = "HGNI";// 商品代码

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    /**
     * Boolean hot flag kept apart from the int isHotPro; only isHotPro feeds getHotObservableKey.
     */
    private boolean hot;
    private String excode;//交易所代码
    private String name;//商品名称
    private String margin;//保证金
    private String fullName;//名称
    /**
     * Serves as the product code in both Optional builders and in getHotObservableKey.
     */
    private String contract;//合约代码
    private String price;//当前品种的价格
    /**
     * maxSl is an int while minSl is a string, so minSl must be parsed before the two can be
     * compared; both are copied from the spec in setSpecIndexToProduct.
     */
    private int maxSl;//最大数量,单位-手
    private String minSl;//最小数量,单位-手
    private int maxNumber;
    private TradeProductMarginFormulaObj marginFormula;//保证金配置
    private TradeProductMarginFormulaLiteObj liteMarginFormula;//自定义保证金配置
    private List<TradeProductLeversObj> levers;//杠杆倍数
    private List<TradeProductLeversObj> cashLevers;
    private List<TradeProductLeversObj> creditLevers;
    private String lever;
    private String creditLever;
    private String productId;

    private TradeHoldPLFormulaObj plFormula;//持仓盈亏公式

    private String typeId;
    private String typeName;

    private List<TradeProductSpec> specs;
    public List<String> lastPrices;//最新价格列表

    private String sxf;//手续费

    private String maxAmount;//amount单笔限制最高金额
    private String minAmount;
    private String defaultAmount;// 商品合约下单默认金额
    /**
     * Starts as IS_OPTIONAL_NO (0), and isDefault below likewise starts as IS_DEFAULT_NO (0).
     */
    private int isOptional = TradeProduct.IS_OPTIONAL_NO;//是否自选
    private int isDefault = TradeProduct.IS_DEFAULT_NO;//是默认商品
    private int orderCount;//首页商品交易量
    private int holdCount;//首页商品持仓量

    private boolean showRebateRule;//是否分享赚钱
    private String rebate;//分享赚钱
    private String tradeModeToast;// 提示语

    private boolean tradeStatus;// true-限制不可交易，false-可交易

    private String subType;
    private String sortTime;
    private String deferred;
    private int deferredFeeDay;
    private boolean newIconLogo;
    private String reductionFeeRate;
    private String closePrompt;
    private String exchangeTimePrompt;
    private String icon;
    /**
     * Defaults to 101, the value of ITEM_TYPE_PRODUCT; ITEM_TYPE_TITLE (100) and ITEM_TYPE_PINXUAN
     * (199) are the other item types declared in this class.
     */
    private int itemType = 101;
    private String itemTypeName;
    private String profitRate;

    public boolean isTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(boolean tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public String getTradeModeToast() {
        return tradeModeToast;
    }

    public void setTradeModeToast(String tradeModeToast) {
        this.tradeModeToast = tradeModeToast;
    }

    public String getRebate() {
        return rebate;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public boolean isShowRebateRule() {
        return showRebateRule;
    }

    public void setShowRebateRule(boolean showRebateRule) {
        this.showRebateRule = showRebateRule;
    }

    public int getHoldCount() {
        return holdCount;
    }

    public void setHoldCount(int holdCount) {
        this.holdCount = holdCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getIsOptional() {
        return isOptional;
    }

    public void setIsOptional(int isOptional) {
        this.isOptional = isOptional;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getDefaultAmount() {
        return defaultAmount;
    }

    public void setDefaultAmount(String defaultAmount) {
        this.defaultAmount = defaultAmount;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public String getClosePrompt() {
        return closePrompt;
    }

    public void setClosePrompt(String closePrompt) {
        this.closePrompt = closePrompt;
    }

    public String getExchangeTimePrompt() {
        return exchangeTimePrompt;
    }

    public void setExchangeTimePrompt(String exchangeTimePrompt) {
        this.exchangeTimePrompt = exchangeTimePrompt;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getItemTypeName() {
        return itemTypeName;
    }

    public void setItemTypeName(String itemTypeName) {
        this.itemTypeName = itemTypeName;
    }

    public String getProfitRate() {
        return profitRate;
    }

    public void setProfitRate(String profitRate) {
        this.profitRate = profitRate;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    private String entrustOffset;//挂单永久偏移值
    private String entrustMinOffset;//市价偏移值
    private String tradeMode;// NORMAL-普通模式，LARGE-大额模式，KC-快捷模式
    private int upsDownsDay;// 涨跌天数限制
    private int couponId;// 不能使用优惠券的类型

    public String getTradeMode() {
        return tradeMode;
    }

    public void setTradeMode(String tradeMode) {
        this.tradeMode = tradeMode;
    }

    public boolean isOptSelect() {
        return isOptSelect;
    }

    public void setOptSelect(boolean optSelect) {
        isOptSelect = optSelect;
    }

    private boolean isOptSelect;//多选自选使用

    public String getTradeTimeZone() {
        return tradeTimeZone;
    }

    public void setTradeTimeZone(String tradeTimeZone) {
        this.tradeTimeZone = tradeTimeZone;
    }

    private String tradeTimeZone;

    private String tradingVolume;

    public String getTradingVolume() {
        return tradingVolume;
    }

    public void setTradingVolume(String tradingVolume) {
        this.tradingVolume = tradingVolume;
    }

    public List<TradeTimeConfig> getTimes() {
        return times;
    }

    public void setTimes(List<TradeTimeConfig> times) {
        this.times = times;
    }

    private List<TradeTimeConfig> times;

    public double getMultiply() {
        return multiply;
    }

    public void setMultiply(double multiply) {
        this.multiply = multiply;
    }

    /**
     * Public like lastPrices, so it can be changed without the setter. It stays 0 until a spec or
     * caller sets it and is separate from the value getCalPointStep computes.
     */
    public double multiply;//默认0

    public String[] getFastPositions() {
        return fastPositions;
    }

    public void setFastPositions(String[] fastPositions) {
        this.fastPositions = fastPositions;
    }

    private String[] fastPositions;

    public List<String> getMinNumbers() {
        return minNumbers;
    }

    public TradeProduct setMinNumbers(List<String> minNumbers) {
        this.minNumbers = minNumbers;
        return this;
    }

    public TradeHoldPLFormulaObj getPlFormula() {
        return plFormula;
    }

    public TradeProduct setPlFormula(TradeHoldPLFormulaObj plFormula) {
        this.plFormula = plFormula;
        return this;
    }

    public int getMaxNumber() {
        return maxNumber;
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    private String weight;

    /**
     * Plain concatenation with no defaults: weight "100" and unit "g" give "100g". Java string
     * concatenation renders a null part as "null".
     */
    public String getHeYueShu() {
        return weight + unit;
    }

    public String getIsClosed() {
        return isClosed;
    }

    public void setIsClosed(String isClosed) {
        this.isClosed = isClosed;
    }

    /**
     * String status; the IS_CLOSE constants in this class give "1" for normal and "2" for manually
     * closed.
     */
    private String isClosed;

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponid) {
        this.couponId = couponid;
    }

    public String getSxf() {
        return sxf;
    }

    public void setSxf(String sxf) {
        this.sxf = sxf;
    }

    public List<String> getLastPrices() {
        return lastPrices;
    }

    public void setLastPrices(List<String> lastPrices) {
        this.lastPrices = lastPrices;
    }


    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }



    public String getSell() {
        return sell;
    }

    public void setSell(String sell) {
        this.sell = sell;
    }

    public String getBuy() {
        return buy;
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }

    /**
     * Quote sides are kept as strings. get1Lot4ProductPrice parses both, and both Optional
     * builders copy them into sellone and buyone.
     */
    private String buy;
    private String sell;
    private long quotationId;
    private String page;

    public String getQuotationCode() {
        return quotationCode;
    }

    public void setQuotationCode(String quotationCode) {
        this.quotationCode = quotationCode;
    }

    public long getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(long quotationId) {
        this.quotationId = quotationId;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public TradeProductMarginFormulaObj getMarginFormula() {
        return marginFormula;
    }

    public void setMarginFormula(TradeProductMarginFormulaObj marginFormula) {
        this.marginFormula = marginFormula;
    }

    public String getMargin() {
        return margin;
    }

    public void setMargin(String margin) {
        this.margin = margin;
    }

    public String getBuyRate() {
        return buyRate;
    }

    public void setBuyRate(String buyRate) {
        this.buyRate = buyRate;
    }

    /**
     * Read as an int through getBuyRateFromList, with -1 as the default.
     */
    private String buyRate;// 涨跌比

    public String getMp() {
        return mp;
    }

    public void setMp(String mp) {
        this.mp = mp;
    }

    //抵用金
    private String mp;


    public String getExcode() {
        return excode;
    }

    public void setExcode(String excode) {
        this.excode = excode;
    }


    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isCryptoCurrency() {
        return cryptoCurrency;
    }

    public void setCryptoCurrency(boolean cryptoCurrency) {
        this.cryptoCurrency = cryptoCurrency;
    }

    private boolean cryptoCurrency = false;// 币种 是否为数字货币

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    private String reductionFee;// 策略选择面板商品编辑状态:优惠额度信息展示手续费

    /*-- top 买 --> 1:卖   2:买*/
    public static final int TYPE_BUY_DOWN = 1;//跌
    public static final int TYPE_BUY_UP = 2;// 涨


    // 大厅首页用OptionalPanel
    public Optional getOptional4OptionTrade() {
        // Only type, product code and the two quote sides are set, unlike getOptionalSaveDb, so
        // customCode, treaty, title and the other fields keep whatever values Optional starts
        // with.
        Optional optional = new Optional();
        optional.setType(excode);
        optional.setProductCode(contract);//兼容第三方行情用
        optional.setSellone(sell);
        optional.setBuyone(buy);
        return optional;
    }

    public TradePositionsObj getPositionsModel() {
        return positionsModel;
    }

    public void setPositionsModel(TradePositionsObj positionsModel) {
        this.positionsModel = positionsModel;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getShowStartTime() {
        return showStartTime;
    }

    public void setShowStartTime(String showStartTime) {
        this.showStartTime = showStartTime;
    }

    public String getShowEndTime() {
        return showEndTime;
    }

    public void setShowEndTime(String showEndTime) {
        this.showEndTime = showEndTime;
    }

    public static final String COPY_MAIN_PAGE_TRADE = "47";// 此商品有高手在交易
    // 下单方式
    public static final String ORDER_SOURCE_0 = "0";
    /**
     * Order-source codes are strings and are listed out of numeric order, for example 30, 29, 31,
     * 33, 32. Each value in this block is distinct, so a new source needs a code not already used
     * here.
     */
    public static final String ORDER_SOURCE_1 = "1";
    public static final String ORDER_SOURCE_2 = "2";
    public static final String ORDER_SOURCE_3 = "3";
    public static final String ORDER_SOURCE_NOVICE = "4";//新人专享参与按钮
    public static final String ORDER_SOURCE_NEW_PACK_3 = "5"; // 新人三日礼包
    public static final String ORDER_SOURCE_PRODUCT_INFO = "8"; // 商品详情
    public static final String ORDER_SOURCE_TWO_USD_FLOAT = "30"; //2美元 优惠判断 红包
    public static final String ORDER_SOURCE_TWO_USD_POP = "29"; //2美元 优惠判断 弹窗
    public static final String ORDER_SOURCE_TWO_USD_ORDER = "31"; //2美元 优惠判断 2美元订单页面
    public static final String ORDER_SOURCE_ONE_CLICK_TRADE = "33"; //一键交易
    public static final String ORDER_SOURCE_TWO_USD_MARKET = "32"; //2美元 优惠判断 交易大厅
    public static final String ORDER_SOURCE_CLICK_NEW_ORDER = "34";
    public static final String ORDER_SOURCE_SIGNALS_PRODUCT = "14"; //信号榜 商品
    public static final String ORDER_SOURCE_SIGNALS_PRO_TRADE = "15"; //信号榜 商品 交易
    public static final String ORDER_SOURCE_SIGNALS_ACT = "16";
    public static final String ORDER_SOURCE_AY_SUBMIT = "17";
    public static final String ORDER_SOURCE_BACK_GIFT = "18"; //首页回访
    public static final String ORDER_SOURCE_GUIDE3 = "19"; //新手任务第三步
    public static final String ORDER_SOURCE_HOME_NEW_TASK_1 = "20"; //首页新手任务 出现点击第一步
    public static final String ORDER_SOURCE_HOME_BACK_TASK_1 = "21"; //首页回访任务 出现点击第一步
    public static final String ORDER_SOURCE_FIRST_POP = "22";//第一次充值窗 成功 购买商品
    public static final String ORDER_SOURCE_TASK_CENTER = "23"; //任务中心回访任务 出现点击第一步
    public static final String ORDER_SOURCE_CHECK_IN = "24";//签到后购买商品
    public static final String ORDER_SOURCE_MY_CREDIT_USE = "25"; //我的优惠券点击使用
    public static final String ORDER_SOURCE_MY_CREDIT_TRADE = "26"; //我的优惠券点击列表商品
    public static final String ORDER_SOURCE_MY_CREDIT_FOOTER_TRADE = "27"; //我的优惠券点击可用优惠券下的商品
    public static final String ORDER_SOURCE_H5_179PAGE = "28";
    public static final String ORDER_SOURCE_SIGNAL_PRODUCT = "82";//信号详情商品跟单
    public static final String ORDER_SOURCE_SIGNAL_DETAIL_BOTTOM = "83";//信号榜列表商品信号一键开仓
    public static final String ORDER_SOURCE_SIGNAL_DETAIL_BOTTOM_PENDING = "84";//信号榜列表商品信号一键挂单
    public static final String ORDER_SOURCE_ECONOMIC = "85";//财经日历新闻弹窗
    public static final String ORDER_SOURCE_SIGNAL_DETAIL = "86";//信号榜列表商品信号详情一键跟单
    public static final String ORDER_SOURCE_SIGNAL_LAND = "78";//信号榜横屏
    public static final String ORDER_SOURCE_SIGNAL_PORTRAIT = "79";//信号榜竖屏
    public static final String ORDER_SOURCE_CALL_APPLY_TRADE = "53";//电话申诉交易
    public static final String ORDER_SOURCE_CALL_APPLY_WINRATE = "54";//电话申诉胜率
    public static final String ORDER_SOURCE_CALL_DETAIL = "55";//电话申诉商品详情

    public static final String PARAM_VOUCHERIDS = "voucherIds";//优惠券列表
    public static final String PARAM_ORDER_SOURCE = "orderSource";//下单方式
    public static final String PARAM_COUPONID = "couponId";//"0"不使用优惠券
    public static final String PARAM_NUMBER = "orderNumber";//手数
    public static final String PARAM_CODE = "code";
    /**
     * Same value as PARAM_NUMBER, so both constants name the same request field.
     */
    public static final String PARAM_ORDER_NB = "orderNumber";
    public static final String PARAM_PID = "productId";
    public static final String PARAM_CHATROOMID = "chatRoomId";
    public static final String PARAM_SLTYPE = "slType";//1-按点位，2-按金额
    public static final String PARAM_STOPLOSS = "stopLoss";//止损点
    public static final String PARAM_STOPPROFIT = "stopProfit";//止盈点
    public static final String PARAM_UPDATETYPE = "updateType";//修改的类型
    public static final String PARAM_TYPE = "type";
    public static final String PARAM_ORDER_ID = "orderId";
    public static final String PARAM_IS_DEFERRED = "deferred";// 递延
    public static final String PARAM_ISLIVE = "isLive";//是否直播间操作
    public static final String PARAM_ISJUAN = "isJuan";//是否使用优惠券
    public static final String PARAM_EXCHANGE_ID = "exchangeId";//市场id
    // 一级菜单项 商品项
    public static final int ITEM_TYPE_TITLE = 100;
    public static final int ITEM_TYPE_PRODUCT = 101;
    public static final int ITEM_TYPE_PINXUAN = 199;//品牌精选标题
    //是否关闭：1.正常,2手动关闭
    public static final String IS_CLOSE_NO = "1";
    public static final String IS_CLOSE_YES = "2";

    public static final String CHAT_ROOM_ONLINE = "48";
    public static final String CHAT_ROOM_OFFLINE = "49";
    public static final int CODE_POINT_CHANGE = 0;
    public static final String HOLD_LIST_FUNC_BUY = "50";
    public static final String HOLD_LIST_FUNC_SELL = "51";
    // 国内市场
    public static final String CODE_JN_URP = "URP";
    public static final String CODE_JN_KO = "KC";
    public static final String CODE_JN_AG = "AG";
    public static final String CODE_JN_CO = "CO";
    public static final String CODE_OIL = "OIL";
    public static final String CODE_XAG = "XAG1";// contract
    /**
     * Filled once by the static block below, mapping coupon id 1 to 8, 2 to 80 and 3 to 200.
     * HashMap.get returns null for any other id, such as 0, and unboxing that null into a double
     * throws NullPointerException, so callers need a containsKey check or a default.
     */
    public static final Map<Integer, Double> couponIdMap;

    static {
        // 券卡id 抵扣金额Map
        couponIdMap = new HashMap<>();
        couponIdMap.put(1, 8d);
        couponIdMap.put(2, 80d);
        couponIdMap.put(3, 200d);
    }

    public static final int IS_DEFAULT_NO = 0;// 不是默认商品
    public static final int IS_DEFAULT_YES = 1;// 是默认商品
    public static final int IS_HOT_PRODUCT_NO = 0;// 不是热点商品
    public static final int IS_HOT_PRODUCT_YES = 1;// 是热点商品
    public static final int IS_OPTIONAL_NO = 0;//不是自选
    public static final int IS_OPTIONAL_YES = 1;// 是自选

    /**
     * These status codes are the keys that profileTypeArray groups into three profile types.
     */
    public static final int TRADE_ABOUT_YOU_UNDO = 1;
    public static final int TRADE_ABOUT_YOU_UNDO_HIGH = 5;
    public static final int TRADE_QUESTION_HIGH = 6;
    public static final int TRADE_PROFILE_UNDO = 2;
    public static final int TRADE_PROFILE_PENDING = 7;
    public static final int TRADE_QUESTION_UNDO = 3;
    public static final int TRADE_QUESTION_PASS = 8;
    public static final int TRADE_QUESTION_LOW = 4;

    public static final String TRADE_SUPPORT_REAL = "1"; //实盘
    public static final String TRADE_SUPPORT_DEMO = "2"; //模拟

    /**
     * Filled by the static block below. TRADE_ABOUT_YOU_UNDO (1) and TRADE_ABOUT_YOU_UNDO_HIGH (5)
     * map to 1, TRADE_PROFILE_UNDO (2) and TRADE_QUESTION_HIGH (6) map to 2, and
     * TRADE_QUESTION_UNDO (3) maps to 3. TRADE_QUESTION_LOW (4), TRADE_PROFILE_PENDING (7) and
     * TRADE_QUESTION_PASS (8) have no entry, so SparseArray.get returns null for them.
     */
    public static SparseArray<Integer> profileTypeArray = new SparseArray<>();

    static {
        profileTypeArray.put(1, 1);
        profileTypeArray.put(2, 2);
        profileTypeArray.put(3, 3);
        profileTypeArray.put(5, 1);
        profileTypeArray.put(6, 2);
    }
}
