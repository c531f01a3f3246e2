/*
 * Holds one quoted product for the watch list. ORMLite persists the annotated fields as a table
 * row, while the plain fields live only in memory. Prices and changes are kept as strings and
 * parsed to doubles only on demand by getRate, getRateChange and the two candle converters, which
 * catch parse failures and fall back to 0 or null. writeWsToData copies the quote fields of
 * another instance onto this one, after which obj2KCandleObj or obj2KCandleObjQuick turns the
 * current values into a KCandleObj for the chart. The product code getters and the treaty getter
 * each fall back on the other field, so either identifier can stand in for a missing one.
 */
package com.brilaria.xtrendlite.entity;

import app.prefs.LogUtil2;

import com.j256.ormlite.field.DatabaseField;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.kchart.entity.KCandleObj;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class Optional implements Serializable {
   /**
    * Equals the name of the isInitData field, which ORMLite also uses as the column name when none
    * is given, so this constant can name that column in queries.
    */
   public static final String ISINITDATA = "isInitData";

   /**
    * ORMLite fills localId when the row is created; a newly built object holds 0 until then.
    */
   @DatabaseField(generatedId = true)
   private int localId;// 本地ID自动生成

   @DatabaseField
   private String productCode; // 产品代码
   @DatabaseField
   private String type; // 品种交易所

   @DatabaseField
   private long time; // 数据接收时间

   @DatabaseField
   private String closed; // 收盘价/前收价
   @DatabaseField
   private String date; // 时间
   @DatabaseField
   private String volume; // 成交量
   @DatabaseField
   private String price; // 现价
   @DatabaseField
   private String margin; // 涨跌额
   @DatabaseField
   private String mp; // 涨跌幅
   @DatabaseField
   private String highest; // 最高价
   @DatabaseField
   private String opening; // 开盘价
   @DatabaseField
   private String lowest; // 最低价
   @DatabaseField
   private int drag;// 是否拖动位置
   @DatabaseField
   private int goodsid;
   @DatabaseField
   private String sellquantity;// 卖量
   @DatabaseField
   private String buyone;// 买一
   @DatabaseField
   private String buyquantity;// 买量
   @DatabaseField
   private String sellone;// 卖一
   @DatabaseField
   private String lastsettle;// 昨结
   @DatabaseField
   private String position;// 持仓量
   @DatabaseField
   private String newest;// 最新价
   @DatabaseField
   private String baksourceEnd;
   @DatabaseField
   private String baksourceMiddle;
   @DatabaseField
   private String baksourceStart;

   @DatabaseField
   private int top;// 置顶0/1
   @DatabaseField
   private boolean isHostory;// 是否历史记录
   @DatabaseField
   private String title;// 显示用的交易产品名称
   @DatabaseField
   private String treaty;// 显示用的产品Code，一般与代码不一样
   @DatabaseField
   private String add_time;// 增加自选时间，用于预报表
   @DatabaseField
   private boolean optional;// 增加是否自选A预报的对比而来

   /**
    * This default applies only to the database column; an object built in Java starts with ratio
    * null until setRatio is called.
    */
   @DatabaseField(defaultValue = "0.1f")
   private String ratio;// 不一定显示
   private int pos; // 记录其在数据集中的位置

   @DatabaseField
   private String unit; // 交易单位，暂时用作盈亏点数计算
   private boolean selectTag = false; // 对应持仓中自动开仓页面的选择

   /**
    * Public, so callers can read or replace it directly as well as through getLastPrices; it is
    * null until set.
    */
   public List<String> lastPrices; // 格式：price,quantity

   @DatabaseField
   private String fullName; // 带合约月的名字
   @DatabaseField
   private boolean isInitData; // 标识数据是不是初始数据，在没有收到实时数据前显示的都是初始化的数据
   private int tradeFlag; // 1支持交易，0不支持交易
   private boolean hadLotSet = false;

   @DatabaseField
   private String customCode; //自定义品种代码

   /**
    * Blank means null, empty or whitespace only, e.g. "  " returns treaty instead, and treaty
    * itself may be null.
    */
   public String getCustomCode() {
      if (customCode == null || customCode.trim().length() == 0){
         return treaty;
      }else {
         return customCode;
      }
   }

   /**
    * Falls back to the raw treaty field rather than getTreaty, so getProductCode and getTreaty
    * never call each other; when both fields are empty the stored treaty value is returned,
    * possibly null.
    */
   public String getProductCode() {
      if (StringUtils2.isNullOrEmpty(productCode)) {
         return treaty;
      } else {
         return productCode;
      }
   }

   public double multiply; // 点值
   public Optional() {
      super();
   }

   /**
    * Reads margin, the change amount, not mp; any exception from the parse is printed and the
    * result stays 0. Its sign also decides the '+' added by getShowMargin and getShowMp.
    */
   public double getRate() {
      double rate = 0;
      try {
         rate = NumberUtils.parseDoubleOrDefault(margin, 0);
      } catch (Exception e) {
         e.printStackTrace();
      }
      return rate;
   }

   /**
    * Removes every '%' before parsing, e.g. mp "+1.25%" becomes "+1.25" and yields 1.25; a null or
    * non-numeric mp prints the exception and returns 0.
    */
   public double getRateChange() {
      double rate = 0;
      try {
         String _change = this.mp.replace("%", "");
         rate = Double.parseDouble(_change);
      } catch (Exception e) {
         e.printStackTrace();
      }
      return rate;
   }
   
   /**
    * Adds '+' only when the parsed margin is above 0, e.g. "0.35" gives "+0.35"; negative values
    * keep their own '-', and zero or unparsable margins, null included, come back unchanged.
    */
   public String getShowMargin(){ // 上下行带+号
	   if(getRate() > 0){
		   return "+"+margin;
	   }
	   return margin;
   }
   
   /**
    * The sign test uses margin through getRate, not mp, so mp gets a '+' exactly when margin is
    * positive, e.g. margin "0.35" with mp "1.2%" gives "+1.2%".
    */
   public String getShowMp(){
	   if(getRate() > 0){
		   return "+"+mp;
	   }
	   return mp;
   }

   /**
    * Mirrors getProductCode: an empty treaty falls back to the raw productCode field.
    */
   public String getTreaty() {
      if (StringUtils2.isNullOrEmpty(treaty)) {
         return productCode;
      } else {
         return treaty;
      }
   }

   /**
    * Only null or empty gives "10"; a whitespace-only unit is returned as it is.
    */
   public String getUnit() { // 成交单位命名不规范
      if (unit == null || "".equals(unit)) {
         return "10";
      }
      return unit;
   }

   /**
    * Any parse failure, including a null price string, is caught and yields null, so callers must
    * check the result before use.
    */
   public KCandleObj obj2KCandleObj() {
      try {
    	  KCandleObj candleObj = new KCandleObj();
    	  
          // The close comes from the sell quote or the buy quote according to
          // TradeHelper.isSellDirection at call time, so the same object can produce different
          // candles.
          if(TradeHelper.isSellDirection()){
        	  candleObj.setClose(Double.parseDouble(sellone));
          } else {
        	  candleObj.setClose(Double.parseDouble(buyone));
          }
    	  
          candleObj.setOpen(Double.parseDouble(opening));
          candleObj.setHigh(Double.parseDouble(highest));
          candleObj.setLow(Double.parseDouble(lowest));
          LogUtil2.logError("Optional", "time=" + time);
          // The same time value feeds four fields: display text formatted by DateUtils with the
          // application instance, and the raw long for the time, the chart time and ut.
          candleObj.setTime(DateUtils.formatTime(MyApplication.getInstance(),
               time));
          LogUtil2.logError("Optional", "time=" + candleObj.getTime());
          candleObj.setTimeLong(time);
          candleObj.setTimeLongKShow(time);
          candleObj.setUt(time);
          candleObj.setSell(sellone);
          candleObj.setBuy(buyone);
          
         return candleObj;
      } catch (Exception e) {
         e.printStackTrace();
      }
      return null;
   }

   /**
    * Same conversion as obj2KCandleObj, but the close is always taken from sellone whatever
    * TradeHelper says, and nothing is logged.
    */
   public KCandleObj obj2KCandleObjQuick() {
      try {
         KCandleObj candleObj = new KCandleObj();
         
         candleObj.setClose(Double.parseDouble(sellone));
         candleObj.setOpen(Double.parseDouble(opening));
         candleObj.setHigh(Double.parseDouble(highest));
         candleObj.setLow(Double.parseDouble(lowest));
         
         candleObj.setTime(DateUtils.formatTime(MyApplication.getInstance(),
               time));
         candleObj.setTimeLong(time);
         candleObj.setTimeLongKShow(time);
         candleObj.setUt(time);
         candleObj.setSell(sellone);
         candleObj.setBuy(buyone);
         return candleObj;
      } catch (Exception e) {
         e.printStackTrace();
      }
      return null;
   }

   /**
    * Sums the default-charset byte lengths of ten quote strings and adds a fixed 30, e.g. ten
    * 4-byte ASCII values give 40 + 30 = 70. A null in any of them throws NullPointerException,
    * which is not caught here; productCode is measured through its treaty fallback.
    */
   public int sizeToString() { // 计算string的长度
	   return getType().getBytes().length + getProductCode().getBytes().length
			   + getSellone().getBytes().length + getOpening().getBytes().length
			   + getClosed().getBytes().length + getHighest().getBytes().length
			   + getLowest().getBytes().length + getMargin().getBytes().length
			   + getMp().getBytes().length + getBuyone().getBytes().length + 6*5;
   }

   /**
    * 用推送的行情数据覆盖当前对象的行情字段
    */
   public void writeWsToData(Optional wsOpt){
      // A null argument leaves this object untouched; otherwise these eleven fields are
      // overwritten even where wsOpt holds null, and all others such as volume, newest and title
      // keep their values.
      if(wsOpt != null){
         setType(wsOpt.getType());
         // Goes through wsOpt's getter, so an empty product code there arrives as wsOpt's treaty.
         setProductCode(wsOpt.getProductCode());

         setSellone(wsOpt.getSellone());
         setOpening(wsOpt.getOpening());
         setClosed(wsOpt.getClosed());

         setHighest(wsOpt.getHighest());
         setLowest(wsOpt.getLowest());
         setMargin(wsOpt.getMargin());
         setMp(wsOpt.getMp());
         setTime(wsOpt.getTime());
         setBuyone(wsOpt.getBuyone());
      }
   }


   public String getBaksourceEnd() {
      return baksourceEnd;
   }

   public String getBaksourceMiddle() {
      return baksourceMiddle;
   }

   public String getBaksourceStart() {
      return baksourceStart;
   }

   public String getBuyone() {
      return buyone;
   }

   public String getBuyquantity() {
      return buyquantity;
   }

   public String getClosed() {
      return closed;
   }

   /**
    * Joins type and getTreaty with '|', using stringOrDefault with "" for each part, e.g. type
    * "EX" and treaty "AB" give "EX|AB"; this matches the shape built by Optional2.getCodeTag.
    */
   public String getCodeTag() { // 类别带品种名字
      return NumberUtils.stringOrDefault(this.type, "") + "|"
            + NumberUtils.stringOrDefault(getTreaty(), "");
   }

   public String getDate() {
      return date;
   }

   public int getDrag() {
      return drag;
   }

   public String getFullName() {
      return fullName;
   }

   public int getGoodsid() {
      return goodsid;
   }

   public String getHighest() {
      return highest;
   }

   public List<String> getLastPrices() {
      return lastPrices;
   }

   public String getLastsettle() {
      return lastsettle;
   }

   public int getLocalId() {
      return localId;
   }

   public String getLowest() {
      return lowest;
   }

   public String getMargin() {
      return margin;
   }

   public String getMp() {
      return mp;
   }

   public double getMultiply() {
      return multiply;
   }

   public String getNewest() {
      return newest;
   }

   public String getOpening() {
      return opening;
   }

   public int getPos() {
      return pos;
   }

   public String getPosition() {
      return position;
   }

   public String getPrice() {
      return price;
   }

   public String getSellone() {
      return sellone;
   }

   public String getSellquantity() {
      return sellquantity;
   }

   public long getTime() {
      return time;
   }

   public String getTitle() {
      return title;
   }

   public int getTop() {
      return top;
   }

   public int getTradeFlag() {
      return tradeFlag;
   }

   public String getType() {
      return type;
   }

   public String getVolume() {
      return volume;
   }

   public boolean isHadLotSet() {
      return hadLotSet;
   }

   public boolean isHostory() {
      return isHostory;
   }

   public boolean isInitData() {
      return isInitData;
   }

   public boolean isOptional() {
      return optional;
   }

   public boolean isSelectTag() {
      return selectTag;
   }

   public void setBaksourceEnd(String baksourceEnd) {
      this.baksourceEnd = baksourceEnd;
   }

   public void setBaksourceMiddle(String baksourceMiddle) {
      this.baksourceMiddle = baksourceMiddle;
   }

   public void setBaksourceStart(String baksourceStart) {
      this.baksourceStart = baksourceStart;
   }

   public void setBuyone(String buyone) {
      this.buyone = buyone;
   }

   public void setBuyquantity(String buyquantity) {
      this.buyquantity = buyquantity;
   }

   public void setClosed(String closed) {
      this.closed = closed;
   }

   public void setCustomCode(String customCode) {this.customCode = customCode;}

   public void setDate(String date) {
      this.date = date;
   }

   public void setDrag(int drag) {
      this.drag = drag;
   }

   public void setFullName(String fullName) {
      this.fullName = fullName;
   }

   public void setGoodsid(int goodsid) {
      this.goodsid = goodsid;
   }

   public void setHadLotSet(boolean hadLotSet) {
      this.hadLotSet = hadLotSet;
   }

   public void setHighest(String highest) {
      this.highest = highest;
   }

   public void setHostory(boolean isHostory) {
      this.isHostory = isHostory;
   }

   public void setInitData(boolean isInitData) {
      this.isInitData = isInitData;
   }

   public void setLastPrices(List<String> lastPrices) {
      this.lastPrices = lastPrices;
   }

   public void setLastsettle(String lastsettle) {
      this.lastsettle = lastsettle;
   }

   public void setLocalId(int localId) {
      this.localId = localId;
   }

   public void setLowest(String lowest) {
      this.lowest = lowest;
   }

   public void setMargin(String margin) {
      this.margin = margin;
   }

   public void setMp(String mp) {
      this.mp = mp;
   }

   public void setMultiply(double multiply) {
      this.multiply = multiply;
   }

   public void setNewest(String newest) {
      this.newest = newest;
   }

   public void setOpening(String opening) {
      this.opening = opening;
   }

   public void setOptional(boolean optional) {
      this.optional = optional;
   }

   public void setPos(int pos) {
      this.pos = pos;
   }

   public void setPosition(String position) {
      this.position = position;
   }

   public void setPrice(String price) {
      this.price = price;
   }

   public void setProductCode(String productCode) {
      this.productCode = productCode;
   }

   public void setRatio(String ratio) {
      this.ratio = ratio;
   }

   public void setSelectTag(boolean selectTag) {
      this.selectTag = selectTag;
   }

   public void setSellone(String sellone) {
      this.sellone = sellone;
   }

   public void setSellquantity(String sellquantity) {
      this.sellquantity = sellquantity;
   }

   public void setTime(long time) {
      this.time = time;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   public void setTop(int top) {
      this.top = top;
   }

   public void setTradeFlag(int tradeFlag) {
      this.tradeFlag = tradeFlag;
   }

   public void setTreaty(String treaty) {
      this.treaty = treaty;
   }

   public void setType(String type) {
      this.type = type;
   }

   public void setUnit(String unit) {
      this.unit = unit;
   }

   public void setVolume(String volume) {
      this.volume = volume;
   }

   /**
    * Shows only time, the two quotes, closed and the raw productCode field.
    */
   @Override
   public String toString() {
      return "Optional{"
            + "time=" + time
            + ", buyone='" + buyone + '\''
            + ", sellone='" + sellone + '\''
            + ", closed='" + closed + '\''
            + ", productCode='" + productCode + '\''
            + '}';
   }
}
