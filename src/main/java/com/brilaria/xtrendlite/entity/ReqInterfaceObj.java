/*
 * Plain serializable holder for four host strings and a country code, all null until their setters
 * are called.
 */
package com.brilaria.xtrendlite.entity;

import java.io.Serializable;

public class ReqInterfaceObj implements Serializable {
   /**
    * Not applied by this class itself: countryCode stays null unless a caller sets it, for example
    * to this constant.
    */
   public static final String COUNTRYCODE_DEFAULT = "DEFAULT";

   private String allocHost;
   private String countryCode;
   private String statisHost;
   private String mHost;
   private String qHost;

   public String getAllocHost() {
      return allocHost;
   }

   public String getCountryCode() {
      return countryCode;
   }

   public String getStatisHost() {
      return statisHost;
   }

   public String getmHost() {
      return mHost;
   }

   public String getqHost() {
      return qHost;
   }

   public void setAllocHost(String allocHost) {
      this.allocHost = allocHost;
   }

   public void setCountryCode(String countryCode) {
      this.countryCode = countryCode;
   }

   public void setStatisHost(String statisHost) {
      this.statisHost = statisHost;
   }

   public void setmHost(String mHost) {
      this.mHost = mHost;
   }

   public void setqHost(String qHost) {
      this.qHost = qHost;
   }
}
