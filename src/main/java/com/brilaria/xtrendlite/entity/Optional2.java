/*
 * Mirrors the product record sent by the server and turns it into the local Optional type.
 * transform copies code to treaty, excode to type, name to title, tradeFlag as it is and
 * fullStockName to fullName; fullName and isOption are not carried over.
 */
package com.brilaria.xtrendlite.entity;

import com.brilaria.xtrendlite.tools.NumberUtils;

import java.io.Serializable;

/**
 * 与服务器对应的optional类
 */
@SuppressWarnings("serial")
public class Optional2 implements Serializable {
   public static final int TYPE_OPTION = 1;// 有期权
   public static final int TYPE_NO_OPTION = 0;// 没期权
   public static final int TRADE_FLAG_YES = 1; // 品种支持交易
   public static final int TRADE_FLAG_NO = 0; // 品种不支持交易

   /**
    * @props code :品种代码
    */
   private String code; // treaty
   /**
    * @props excode : 品种交易所
    */
   private String excode; // excode
   /**
    * @props name : 品种简称
    */
   private String name; // title
   private int tradeFlag;
   private String fullStockName;// 带合约月的名字
   private String fullName;
   private int isOption;

   @Override
   public String toString() {
      return "Optional2{" + "code='" + getCodeTag() + '\'' + '}';
   }

   /**
    * Each call builds a new Optional with only these five fields set. Because productCode stays
    * null there, the result's getCodeTag gives the same text as this object's getCodeTag.
    */
   public Optional transform() {
      Optional obj = new Optional();
      obj.setTreaty(code);
      obj.setType(excode);
      obj.setTitle(name);
      obj.setTradeFlag(tradeFlag);
      obj.setFullName(fullStockName);
      return obj;
   }

   public String getCode() {
      return code;
   }

   /**
    * Joins excode and code with '|', with "" standing in through stringOrDefault, e.g. "EX|AB";
    * toString prints this tag.
    */
   public String getCodeTag() { // 类别带品种名字
      return NumberUtils.stringOrDefault(excode, "") + "|"
            + NumberUtils.stringOrDefault(code, "");
   }

   public String getExcode() {
      return excode;
   }

   public String getFullName() {
      return fullName;
   }

   public String getFullStockName() {
      return fullStockName;
   }

   public int getIsOption() {
      return isOption;
   }

   public String getName() {
      return name;
   }

   public int getTradeFlag() {
      return tradeFlag;
   }

   public void setCode(String code) {
      this.code = code;
   }

   public void setExcode(String excode) {
      this.excode = excode;
   }

   public void setFullName(String fullName) {
      this.fullName = fullName;
   }

   public void setFullStockName(String fullStockName) {
      this.fullStockName = fullStockName;
   }

   public void setIsOption(int isOption) {
      this.isOption = isOption;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setTradeFlag(int tradeFlag) {
      this.tradeFlag = tradeFlag;
   }

}
