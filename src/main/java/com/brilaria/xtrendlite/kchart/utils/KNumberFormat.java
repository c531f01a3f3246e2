/*
 * Rounds a double to a given number of decimals with a BigDecimal rounding mode and prints it with
 * exactly that many decimals. The two-argument format uses mode 4, BigDecimal.ROUND_HALF_UP, so
 * format(2.345, 2) gives "2.35". NaN or infinity makes the BigDecimal constructor throw
 * NumberFormatException.
 */
package com.brilaria.xtrendlite.kchart.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

class KNumberFormat {

    public static String format(double d,int decimal){
        return format(d,decimal,4);
    }

    public static double format4Doule(String value, int decimal, int type){
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.setScale(decimal,type).doubleValue();
    }

    /**
     * Builds the pattern: decimal 2 gives "######0.00", and 0 gives "######0" with no point.
     */
    public static DecimalFormat getDecimalFormat(int decimal){
        StringBuilder format = new StringBuilder("######0");
        if(decimal>0){
            format.append(".");
        }

        for(int i=0;i<decimal;i++){
            format.append("0");
        }

        return new DecimalFormat(format.toString());
    }

    public static String format(double d,int decimal,int type){
        double data = format4Doule(""+d,decimal,type);
        return getDecimalFormat(decimal).format(data);
    }
}
