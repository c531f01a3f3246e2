/*
 * Defines String codes that name chart indicators, such as moving averages, bands, oscillators and
 * volume, plus two codes meaning no main and no secondary indicator. The class has no state or
 * methods. Since the codes are Strings, they should be compared with equals rather than ==.
 */
package com.brilaria.xtrendlite.kchart.entity;

public class KLineNormal {
    /**
     * The simple moving average uses the value MA, not SMA, so the constant name and its value
     * differ. Every value in the class is unique. Some values are prefixes of others: MA of MACD,
     * MI of MICD, RC of RCCD, BBI of BBIBOLL and VOL of VOLAT. Matching must therefore use equals,
     * never startsWith or contains.
     */
    public final static String NORMAL_SMA = "MA";
    public final static String NORMAL_EMA = "EMA";
    public final static String NORMAL_ENE = "ENE"; //ENE上下2条带状线
    public final static String NORMAL_BOLL = "BOLL";  //BOLL上中下3条带状线
    public final static String NORMAL_BBIBOLL = "BBIBOLL";
    public final static String NORMAL_SAR = "SAR";
    public final static String NORMAL_ADTM = "ADTM";
    public final static String NORMAL_CDP = "CDP";
    public final static String NORMAL_NINE = "NINE";
    public final static String NORMAL_DBCD = "DBCD";
    public final static String NORMAL_MIKE = "MIKE";

    public final static String NORMAL_ATR = "ATR";
    public final static String NORMAL_DMI = "DMI";
    public static final String NORMAL_DMA = "DMA";
    public static final String NORMAL_TRIX = "TRIX";
    public static final String NORMAL_SRDM = "SRDM";
    public final static String NORMAL_BIAS = "BIAS";
    public final static String NORMAL_SRMI = "SRMI";
    public static final String NORMAL_ARBR = "ARBR";

    public final static String NORMAL_CR = "CR";
    public final static String NORMAL_ADX = "ADX";
    public final static String NORMAL_MI = "MI";
    public final static String NORMAL_PSY = "PSY";
    public final static String NORMAL_CCI = "CCI";
    public final static String NORMAL_WMSR = "WMSR";
    public final static String NORMAL_KC = "KC";
    public final static String NORMAL_OSC = "OSC";

    public final static String NORMAL_MTM = "MTM";
    public static final String NORMAL_B3612 = "B3612";
    public static final String NORMAL_DPO = "DPO";
    public final static String NORMAL_PRICEOSC = "PRICEOSC";
    public static final String NORMAL_ROC = "ROC";
    public final static String NORMAL_RSI = "RSI";
    public final static String NORMAL_VOLAT = "VOLAT";
    public final static String NORMAL_BBI = "BBI";
    public final static String NORMAL_SLOWKD = "SLOWKD";
    public final static String NORMAL_KDJ = "KDJ";

    public final static String NORMAL_VOL = "VOL";
    public final static String NORMAL_IV = "IV";
    public final static String NORMAL_MACD = "MACD";
    public final static String NORMAL_DDI = "DDI";
    public final static String NORMAL_MICD = "MICD";
    public final static String NORMAL_IC = "IC";

    /**
     * These two hold numeric text rather than letters, so neither can clash with any indicator
     * code in this class.
     */
    public static final String NORMAL_MAIN_NONE = "-100";
    public static final String NORMAL_SUB_NONE = "-101";

    public final static String NORMAL_RCCD = "RCCD";
    public final static String NORMAL_RC = "RC";
}
