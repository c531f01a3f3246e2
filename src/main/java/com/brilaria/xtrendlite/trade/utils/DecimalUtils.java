/*
 * Provides decimal arithmetic, rounding and display formatting for trade amounts held as text,
 * double or BigDecimal. Double arithmetic first turns each operand into the text Double.toString
 * prints, then computes in BigDecimal, so results follow the printed digits rather than the binary
 * value. Rounding by text or BigDecimal goes through scaleString and then scaleBigDecimal, which
 * apply a RoundingMode and can strip trailing zeros. formatCompactAmount shortens large amounts
 * with "k" and "kk" suffixes, and expandKiloSuffix turns such text back into a whole number.
 * formatAmount groups digits by the app language and keeps its last formatter and locale in static
 * fields, replacing them when the language changes. The short methods in the lower sections pass
 * their arguments straight to these helpers under other names.
 */
package com.brilaria.xtrendlite.trade.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.common.lib.language.LanguageUtils2;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Has no instance state; the mutable state is the static formatter cache in numberFormat and
 * locale, which formatAmount reads and replaces.
 */
public class DecimalUtils {

    /**
     * Sample run: multiply2 computes 0.6 × 3 from the texts "0.6" and "3.0", giving 1.80 and so
     * printing dd=1.8, where plain double multiplication yields 1.7999999999999998.
     */
    public static void main (String[] args) {
        // 示例
        double number = 0.6;
        double d = multiply2(number,3);
        System.out.println("dd="+d);

}

    /**
     * The "kk" branch tests against this threshold but divides by MILLION, so 200000000 becomes
     * 200 and prints as "200kk".
     */
    public static final int HUNDRED_MILLION = 100000000; // 100000000，也就是1亿
    public static final int THOUSAND = 1000;
    public static final int MILLION = 1000000;
    /**
     * 格式化数字，大于等于1亿的数字以“kk”为单位，大于等于1000的数字以“k”为单位，
     * 1000以下的返回原来的数字
     *
     * @param originalNumberString 原始数字
     * @param isRound              1000以下时是否四舍五入保留两位小数
     * @param isFormat             是否需要格式化数据 true:是 false：否
     * @return 格式化后的字符串 例如 122 返回 122，40000 返回 40k，200000000 返回 200kk
     */
    public static String formatCompactAmount(double originalNumberString, boolean isRound,
                                             boolean isFormat) {
        // isFormat only decides whether the shortened text is then grouped by formatAmount; the
        // thresholds and suffixes are the same in both branches, and negative amounts always fall
        // into the below-1000 branch unshortened.
        if (isFormat) {

            // divide2 rounds the quotient half up to two decimals, so 123456789 / 1000000 =
            // 123.456789 becomes 123.46 and yields "123.46kk" before grouping.
            if (originalNumberString >= HUNDRED_MILLION) {
                // 大于等于1亿，以kk为单位
                return formatAmount(trimTrailingZerosDouble(divide2(originalNumberString, MILLION))) + "kk";
            } else if (originalNumberString >= THOUSAND) {
                // 大于等于1000，小于1亿，以k为单位
                return formatAmount(trimTrailingZerosDouble(divide2(originalNumberString, THOUSAND))) + "k";
            } else {
                // 小于1000，保留原始数字字符串
                String originString = trimTrailingZerosDouble(originalNumberString);
                // Rounding happens on the text before grouping, but formatAmount reads its input
                // back as a double, so zeros padded by the rounding (12.5 to "12.50") do not
                // survive the grouping step.
                return formatAmount(isRound ? roundStringHalfUp(originString, 2) : originString);
            }
        } else {
            // Same thresholds without grouping: 40000 / 1000 = 40.0, trimTrailingZerosDouble turns
            // that into "40", and the result is "40k".
            if (originalNumberString >= HUNDRED_MILLION) {
                // 大于等于1亿，以kk为单位
                return (trimTrailingZerosDouble(divide2(originalNumberString, MILLION))) + "kk";
            } else if (originalNumberString >= THOUSAND) {
                // 大于等于1000，小于1亿，以k为单位
                return (trimTrailingZerosDouble(divide2(originalNumberString, THOUSAND))) + "k";
            } else {
                // 小于1000，保留原始数字字符串
                String originString = trimTrailingZerosDouble(originalNumberString);
                // With isRound the value is rounded half up to two decimals and keeps its zeros,
                // for example 12.5 gives "12.50" and 3.14159 gives "3.14"; without it the trimmed
                // text is returned.
                return isRound ? roundStringHalfUp(originString, 2): originString;
            }
        }
    }
    /**
     * 向上取整，保留digit位小数
     */
    public static String ceilString(String d, int digit) {
        // CEILING moves toward positive infinity, so at two decimals -1.231 gives "-1.23" and
        // 1.231 gives "1.24"; text BigDecimal cannot read is returned unchanged by scaleString.
        return scaleString(d, RoundingMode.CEILING, digit, false);
    }
    /**
     * 向下取整，保留digit位小数
     */
    public static String floorString(String d, int digit) {
        // FLOOR moves toward negative infinity, so at two decimals -1.231 gives "-1.24" while
        // 1.239 gives "1.23".
        return scaleString(d, RoundingMode.FLOOR, digit, false);
    }
    /**
     * <p>向下取舍，保留digit位小数
     * <p>实例：digit 为2时 11.125 返回11.12，11.16 返回11.16
     */
    public static String roundDownString(String d, int digit) {
        // DOWN drops the extra digits toward zero whatever the sign, so at two decimals -1.239
        // gives "-1.23", unlike FLOOR.
        return scaleString(d, RoundingMode.DOWN, digit, false);
    }
    /**
     * <p>向上取舍，保留digit位小数
     * <p>实例：digit 为2时 11.125 返回11.13，11.16 返回11.16
     */
    public static String roundUpString(String d, int digit) {
        // UP moves away from zero for both signs, so at two decimals -1.231 gives "-1.24", unlike
        // CEILING.
        return scaleString(d, RoundingMode.UP, digit, false);
    }
    /**
     * <p>四舍五入，保留digit位小数
     * <p>实例：digit 为2时 11.125 返回11.13，11.16 返回11.16
     */
    public static String roundStringHalfUp(String d, int digit) {
        // Trailing zeros are kept because scaleString is called with trimTray false, so "2.5" at
        // two decimals gives "2.50".
        return scaleString(d, RoundingMode.HALF_UP, digit, false);
    }
    public static String formatAmountFromDouble(double amount) {
        // String.valueOf can print exponent form such as "1.0E-5"; Double.parseDouble inside
        // formatAmount still reads it.
        return formatAmount(String.valueOf(amount));
    }
    public static String formatDoubleAmount(double amount) {
        // Shortens with "k" or "kk" but neither rounds values under 1000 nor groups digits.
        return formatCompactAmount(amount, false, false);
    }
    /**
     * 删除所有小数点后的0
     */
    public static String trimTrailingZerosDouble(double value) {
        // String.valueOf may produce exponent text; trimTrailingZeros turns it into plain digits
        // first, so 1.0E-5 becomes "0.00001".
        String valueStr = String.valueOf(value);
        return trimTrailingZeros(valueStr);
    }
    /**
     * 删除所有小数点后的0
     */
    public static String stripZeros(String value) {
        try {
            // Strips after parsing, and toPlainString avoids the exponent stripTrailingZeros would
            // give, so "100.00" yields "100" rather than "1E+2", and "1.500" yields "1.5".
            BigDecimal b = new BigDecimal(value);
            return b.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            // Only NumberFormatException is caught here, so unreadable text comes back as it is,
            // while a null value leaves the method as the exception thrown by the BigDecimal
            // constructor.
            return value;
        }
    }
    /*
     * 会删除所有小数点后的0和. 但是结尾字符串只有数字才生效
     */
    public static String stripZerosIfNumeric(String value) {
        try {
            // The check admits plain digits with an optional sign and point, or uppercase E
            // notation; text such as "1,000" or " 5" is returned untouched.
            if (isNumericOrScientific(value)) {
                BigDecimal b = new BigDecimal(value);
                return b.stripTrailingZeros().toPlainString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
    /**
     * 删除小数点后多余的0
     */
    public static String trimTrailingZeros(String number) {
        try {
            // A null value yields empty text instead of an exception.
            if (number == null) {
                return "";
            }
            // Normalising first turns exponent text such as "1.5E-3" into "0.0015" so the split on
            // the point below sees every fraction digit.
            number = new BigDecimal(number).toPlainString();
            if (number.contains(".")) {
                String[] split = number.split("\\.");
                // The fraction is read as a whole number only to test for all zeros: "12.000"
                // gives 0 and becomes "12".
                BigDecimal decimal = new BigDecimal(split[1]);
                if (decimal.doubleValue() > 0) {
                    if (split[1].endsWith("0")) {
                        // Because the fraction ends with "0", its last "0" is its last character,
                        // so one zero is removed per pass; "12.3400" becomes "12.340", and the
                        // recursive call below turns that into "12.34".
                        int index = split[1].lastIndexOf("0");
                        number = split[0] + "." + split[1].substring(0, index);
                        if (number.endsWith("0")) {
                            //再次递进处理以0结尾的小数
                            number = trimTrailingZeros(number);
                        }
                    } else {
                        number = split[0] + "." + split[1];
                    }
                } else {
                    number = split[0];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number;
    }
    /**
     * <p>乘法</p>
     * @param num1  数字1
     * @param num2  数字2
     * @return 两个数相乘的结果
     */
    public static double multiply2(double num1, double num2) {
        // Each operand becomes its printed text first, so 0.1 × 3 gives exactly 0.30 and returns
        // 0.3 rather than 0.30000000000000004.
        BigDecimal decimal1 = toBigDecimal(num1);
        BigDecimal decimal2 = toBigDecimal(num2);
        return decimal1.multiply(decimal2).doubleValue();
    }
    /**
     * Keeps the exact product, whose scale is the sum of the operand scales: 0.5 and 2.0 are read
     * as "0.5" and "2.0", giving 1.00.
     */
    public static BigDecimal multiplyToBigDecimal(double num1, double num2) {
        BigDecimal decimal1 = toBigDecimal(num1);
        BigDecimal decimal2 = toBigDecimal(num2);
        return decimal1.multiply(decimal2);
    }
    /** The number in the text, zero for empty or non-numeric text. */
    public static BigDecimal toBigDecimal(String num1) {
        if (num1 == null) {
            return BigDecimal.ZERO;
        }
        try {
            // Surrounding spaces and every comma are removed before parsing, so " 1,234.5 " gives
            // 1234.5; text like "12k" still fails and gives zero.
            return new BigDecimal(num1.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public static BigDecimal toBigDecimal(double num1) {
        // Uses the shortest text Double.toString prints, so 0.1 becomes exactly 0.1; int and float
        // arguments elsewhere widen to double and reach this overload, and NaN or infinity make
        // the constructor throw NumberFormatException.
        return new BigDecimal(Double.toString(num1));
    }
    public static BigDecimal multiplyBigDecimals(BigDecimal num1, BigDecimal num2) {
        // A null operand yields null rather than zero, so callers must check the result.
        if (num1 == null || num2 == null) {
            return null;
        }
        return num1.multiply(num2);
    }

    public static BigDecimal multiplyStrings(String num1, String num2){
        // Each operand is passed through NumberUtils.validNumberOrDefault with "0" as the
        // fallback; the product's scale is the sum of both scales, so "1.5" × "2.00" gives 3.000.
        BigDecimal bigDecimal1 = new BigDecimal(NumberUtils.validNumberOrDefault(num1,"0"));
        BigDecimal bigDecimal2 = new BigDecimal(NumberUtils.validNumberOrDefault(num2,"0"));
        return bigDecimal1.multiply(bigDecimal2);
    }
    public static String multiplyToEngineeringString(String num1, String num2){
        BigDecimal bigDecimal1 = new BigDecimal(NumberUtils.validNumberOrDefault(num1,"0"));
        BigDecimal bigDecimal2 = new BigDecimal(NumberUtils.validNumberOrDefault(num2,"0"));
        // Engineering text uses exponents in multiples of three for small results, so "0.0000001"
        // × "1" gives "100E-9", not plain digits.
        return bigDecimal1.multiply(bigDecimal2).toEngineeringString();
    }
    /* 不安全的值转化double，不传特殊字符
     * */
    public static double parseDoubleSafe(String specialStr) {
        try {
            // Any failure, including one from NumberUtils.numberOrDefault, is printed and gives
            // 0.0.
            return Double.parseDouble(NumberUtils.numberOrDefault(specialStr, "0"));
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0;
        }
    }

    public static String expandKiloSuffix(String amountStr) {
        // "kk" is tested before "k" because any text containing "kk" also contains "k"; "1.5kk"
        // gives 1.5 × 1000000 and then "1500000".
        if (amountStr.contains("kk")) {
            // 移除字符串中的“kk”并解析为数值
            String numericPart = amountStr.replace("kk", "").trim();
            // A number part that fails isNumericOrScientific counts as 0, so "abck" becomes "0".
            double amount = parseNumericOrZero(numericPart);
            amount = multiply2(amount, MILLION);
            // The "###0" pattern keeps no decimals and rounds half even, so "1.2345k" gives 1234.5
            // and then "1234".
            amountStr = new DecimalFormat("###0").format(amount);
        } else if (amountStr.contains("k")) {
            // 移除字符串中的“k”并解析为数值
            String numericPart = amountStr.replace("k", "").trim();
            double amount = parseNumericOrZero(numericPart);
            amount = multiply2(amount, THOUSAND);
            amountStr = new DecimalFormat("###0").format(amount);
        }
        return amountStr;
    }
    /* 是数字时返回其double值，否则返回0
     * */
    public static double parseNumericOrZero(String value) {
        // Reads only text that passes isNumericOrScientific, so "1,000" and " 5" give 0.0 instead
        // of throwing.
        if (isNumericOrScientific(value)) {
            return new BigDecimal(value).doubleValue();
        }
        return 0.0;
    }
    public static boolean isNumericOrScientific(String numericStr) {
        if (numericStr == null) return false;
        // 正则表达式，支持正负号和小数点
        String regex = "^[-+]?[0-9]+(\\.[0-9]+)?$";
        // 编译正则表达式
        Pattern pattern = Pattern.compile(regex);
        // 匹配输入的字符串
        Matcher matcher = pattern.matcher(numericStr);
        if (matcher.matches()) {
            return true;
        } else if (numericStr.contains("E")) {
            String[] split = numericStr.split("E");
            return split.length > 1 && isNumeric(split[0]) && isNumeric(split[1]);
        }
        return false;
    }
    /* 判断是否是数字,科学计数法不适用
     * */
    public static boolean isNumeric(String numericStr) {
        if (numericStr == null) return false;

        // 正则表达式，支持正负号和小数点
        String regex = "^[-+]?[0-9]+(\\.[0-9]+)?$";
        // 编译正则表达式
        Pattern pattern = Pattern.compile(regex);
        // 匹配输入的字符串
        Matcher matcher = pattern.matcher(numericStr);
        return matcher.matches();
    }
    /**
     * 向下取整保留precision位小数
     *
     * @param number     数字
     * @param precision  保留多少位小数。0 表示取整数。 2 表示保留2位
     */
    public static String floorBigDecimal(BigDecimal number, int precision) {
        // A null number yields empty text through scaleBigDecimal; at two decimals -1.231 gives
        // "-1.24".
        return scaleBigDecimal(number, RoundingMode.FLOOR, precision, false);
    }
    /**
     * 四舍五入保留precision位小数
     * <p>实例：precision 为2时 11.125 返回11.13，11.16 返回11.16
     */
    public static String roundBigDecimal(@Nullable BigDecimal number,int precision) {
        // Half up at two decimals turns 2.345 into "2.35" and keeps zeros, so 2.5 gives "2.50".
        return scaleBigDecimal(number,RoundingMode.HALF_UP,precision,false);
    }
    /**
     * 按指定舍入方式保留precision位小数，trimTray为true时去除末尾的0
     */
    public static String scaleBigDecimal(@Nullable BigDecimal number, RoundingMode roundingMode, int precision, boolean trimTray) {
        // Null yields empty text rather than an exception.
        if (number == null) {
            return "";
        }
        try {
            // Stripping happens after rounding and toPlainString prevents exponent output, so
            // 2.499 at two decimals gives "2.5" and 100 stays "100".
            if (trimTray) {
                return number.setScale(precision, roundingMode).stripTrailingZeros().toPlainString();
            } else {
                return number.setScale(precision, roundingMode).toPlainString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    public static String scaleString(String number, RoundingMode roundingMode, int precision, boolean trimTray) {
        try {
            // A null or unreadable value throws here and is handed back as it was, null included.
            BigDecimal bigDecimal = new BigDecimal(number);
            return scaleBigDecimal(bigDecimal,roundingMode,precision,trimTray);
        } catch (Exception e) {
           e.printStackTrace();
            return number;
        }

    }
    public static String formatAmountString(String amounts, boolean isFormat) {
        // The value passes through double twice, so digits beyond double precision are lost before
        // shortening; unreadable text defaults to "0" through NumberUtils.numberOrDefault.
        amounts = new BigDecimal(NumberUtils.numberOrDefault(amounts,"0")).doubleValue() + "";
        return formatCompactAmount(Double.parseDouble(amounts), false, isFormat);
    }
    public static String formatAmountRounded(String amounts, boolean isRound, boolean isFormat) {
        // Same reading as formatAmountString with one double conversion, but the caller chooses
        // whether values under 1000 are rounded to two decimals.
        double amount = new BigDecimal(NumberUtils.numberOrDefault(amounts,"0")).doubleValue();
        return formatCompactAmount(amount, isRound, isFormat);
    }
    public static String formatAmountPlain(String amounts) {
        return formatAmountString(amounts, false);
    }
    public static String formatSymbolScaled(String symbol, String amounts, int precision) {
        // A special symbol gets the compact k or kk form, with values under 1000 rounded half up
        // to two decimals and no grouping.
        if (isSpecialSymbol(symbol)) {
            return formatAmountRounded(amounts, true, false);
        }
        // Otherwise the amount is rounded half up to precision and then loses trailing zeros:
        // "1.2350" at two decimals gives "1.24", and "3.000" gives "3".
        return trimTrailingZeros(roundStringScaled(amounts, precision));
    }
    public static String formatSymbolAmount(String symbol, String amounts, boolean isFormat) {
        // For a special symbol isFormat decides grouping of the compact form; otherwise it decides
        // between formatAmount grouping and returning the caller's text untouched.
        if (isSpecialSymbol(symbol)) {
            return formatAmountString(amounts, isFormat);
        } else if (isFormat) {
            return formatAmount(amounts);
        }
        return amounts;
    }
    public static String formatCurrencyAmount(String currency, String amounts, boolean isFormat) {
        // Same three outcomes as formatSymbolAmount, keyed by currency instead of symbol.
        if (isSpecialCurrency(currency)) {
            return formatAmountString(amounts, isFormat);
        } else if (isFormat) {
            return formatAmount(amounts);
        }
        return amounts;
    }
    public static boolean isSpecialSymbol(String symbol) {
        return false;
    }
    public static boolean isSpecialCurrency(String currency) {
        return false;
    }
    public static String formatAmountByCurrency(String currency, String amounts) {
        // A special currency gets the compact form without grouping; any other currency gets its
        // text back unchanged.
        if (isSpecialCurrency(currency)) {
            return formatAmountString(amounts, false);
        }
        return amounts;
    }
    public static String formatPriceByCurrency(String currency, double amount) {
        // Non-special currencies get plain text with trailing zeros removed, so 2.50 gives "2.5"
        // and 1.0E-5 gives "0.00001".
        if (isSpecialCurrency(currency)) {
            return formatDoubleAmount(amount);
        }
        return trimTrailingZerosDouble(amount);
    }
    /* 格式化千分位，按当前语言格式化数字
     * 中文返回原值，葡萄牙语和阿拉伯语使用英文格式
     * */
    public static String formatAmount(String amount) {
        // Null and empty text both give empty text.
        if (TextUtils.isEmpty(amount)) {
            return "";
        }
        String trim = StringUtils2.safeTrim(amount);
        // The literal text "null", in any case, is treated like a missing value.
        if ("null".equalsIgnoreCase(trim)) return "";
        BigDecimal bigDecimal;
        try {
            // Parses the untrimmed text, which Double.parseDouble tolerates; BigDecimal.valueOf
            // then keeps the printed digits, so "0.1" stays 0.1.
            bigDecimal = BigDecimal.valueOf(Double.parseDouble(amount));
        } catch (Exception e) {
            // Text that is not a number keeps only digit characters, points and minus signs, so
            // "$1,234.5" becomes "1234.5".
            char[] chars = amount.toCharArray();
            StringBuilder sb = new StringBuilder();
            for (char c : chars) {
                if (Character.isDigit(c) || ".".equalsIgnoreCase(String.valueOf(c)) || "-".equalsIgnoreCase(String.valueOf(c))) {
                    sb.append(c);
                }
            }
            String s = sb.toString();
            trim = StringUtils2.safeTrim(s);

            // A lone ".", "-" or "--" left after filtering is returned as it is.
            if (trim.equalsIgnoreCase(".") || trim.equalsIgnoreCase("-")
                    || trim.equalsIgnoreCase("--") || trim.equalsIgnoreCase("$")) {
                return trim;
            }
            // Other leftovers go through NumberUtils.numberOrDefault with "0" as the default
            // before BigDecimal reads them.
            bigDecimal = new BigDecimal(NumberUtils.numberOrDefault(trim,"0"));
        }

        Locale locale;
        // Reads the app locale from the static application instance, falling back to the device
        // default when none is returned.
        Context context = MyApplication.instance;
        locale = LanguageUtils2.getAppLocale(context);
        if (locale == null) {
            locale = Locale.getDefault();
        }
        String lowerCase = StringUtils2.safeTrim(locale.getLanguage());
        // Portuguese and Arabic use the shared en-US formatter, so 1234567.5 shows as
        // "1,234,567.5"; Chinese gets plain digits with no grouping, "1234567.5".
        if (TextUtils.equals("pt", lowerCase) || TextUtils.equals("ar", lowerCase)) {
            return usNumberFormat.format(bigDecimal);
        } else if (TextUtils.equals("zh", lowerCase)) {
            // Only this branch keeps every fraction digit; the NumberFormat branches keep at most
            // three, so 1.23456 gives "1.235" there.
            return bigDecimal.toPlainString();
        }
        // 语言变化时重新创建缓存的格式化器
        if (numberFormat == null || DecimalUtils.locale == null || !TextUtils.equals(StringUtils2.safeTrim(locale.getLanguage()), DecimalUtils.locale.getLanguage())) {
            DecimalUtils.numberFormat = NumberFormat.getInstance(
                    locale);
            DecimalUtils.locale = locale;
        }
        // Some locales format negatives with the Unicode minus sign U+2212; replacing it gives an
        // ASCII hyphen-minus that other code can parse.
        return numberFormat.format(bigDecimal).replace("\u2212","-");
    }
    /* 格式化千分位，原来的数字基础上 加逗号保留两位小数点
     * 522333 显示522,333.00
     * */
    public static String formatAmountFixed2(String amount) {
        // Cleans and reads the text exactly as formatAmount does, including the placeholders "." ,
        // "-" and "--".
        if (TextUtils.isEmpty(amount)) {
            return "";
        }
        String trim = StringUtils2.safeTrim(amount);
        if ("null".equalsIgnoreCase(trim)) return "";
        BigDecimal bigDecimal;
        try {
            bigDecimal = BigDecimal.valueOf(Double.parseDouble(amount));
        } catch (Exception e) {
            char[] chars = amount.toCharArray();
            StringBuilder sb = new StringBuilder();
            for (char c : chars) {
                if (Character.isDigit(c) || ".".equalsIgnoreCase(String.valueOf(c)) || "-".equalsIgnoreCase(String.valueOf(c))) {
                    sb.append(c);
                }
            }
            String s = sb.toString();
            trim = StringUtils2.safeTrim(s);
            if (trim.equalsIgnoreCase(".") || trim.equalsIgnoreCase("-")
                    || trim.equalsIgnoreCase("--") || trim.equalsIgnoreCase("$")) {
                return trim;
            }
            bigDecimal = new BigDecimal(NumberUtils.numberOrDefault(trim,"0"));
        }

        Locale locale;
        // Takes the context from getAttachedContext on the application instance instead of the
        // static instance field used by formatAmount.
        Context context = MyApplication.getInstance().getAttachedContext();

        locale = LanguageUtils2.getAppLocale(context);
        if (locale == null) {
            locale = Locale.getDefault();
        }
        String lowerCase = StringUtils2.safeTrim(locale.getLanguage());
        if (TextUtils.equals("pt", lowerCase) || TextUtils.equals("ar", lowerCase)) {
            // Builds a new formatter on every call; the minimum of two decimals pads 522333 to
            // "522,333.00", while the NumberFormat default still caps the fraction at three, so
            // 1.23456 gives "1.235".
            NumberFormat usNumberFormat = NumberFormat.getInstance(
                    new Locale("en", "US"));
            usNumberFormat.setMinimumFractionDigits(2);
            return usNumberFormat.format(bigDecimal);
        } else {
            // Unlike formatAmount, Chinese also goes through a grouping formatter here, so no
            // language gets plain digits.
            NumberFormat numberFormat = NumberFormat.getInstance(locale);
            numberFormat.setMinimumFractionDigits(2);
            return numberFormat.format(bigDecimal).replace("\u2212","-");
        }
    }
    /**
     * Created once and shared by every formatAmount call for Portuguese and Arabic.
     */
    private final static NumberFormat usNumberFormat = NumberFormat.getInstance(
            new Locale("en", "US"));
    /**
     * Last formatter built by formatAmount and the locale it was built for; both are public, and
     * formatAmount rebuilds them when locale's language no longer matches the app's.
     */
    public static NumberFormat numberFormat;
    public static Locale locale;
    /* 加法运算
     * */
    public static double add2(double num1, double num2) {
        BigDecimal decimal1 = toBigDecimal(num1);
        BigDecimal decimal2 = toBigDecimal(num2);
        // Adds the printed values, so 0.1 + 0.2 returns 0.3 rather than 0.30000000000000004.
        return decimal1.add(decimal2).doubleValue();
    }
    public static BigDecimal addStrings(String num1, String num2) {
        // Has no fallback: null throws NullPointerException and unreadable text throws
        // NumberFormatException to the caller.
        BigDecimal bigDecimal1 = new BigDecimal(num1);
        BigDecimal bigDecimal2 = new BigDecimal(num2);
        return bigDecimal1.add(bigDecimal2);
    }
    public static String addToEngineeringString(String num1, String num2) {
        BigDecimal bigDecimal1 = new BigDecimal(NumberUtils.numberOrDefault(num1, "0"));
        BigDecimal bigDecimal2 = new BigDecimal(NumberUtils.numberOrDefault(num2, "0"));
        // Unreadable operands count as "0" through NumberUtils.numberOrDefault; small sums come
        // back in engineering notation such as "100E-9".
        return bigDecimal1.add(bigDecimal2).toEngineeringString();
    }
    public static BigDecimal addBigDecimals(BigDecimal num1, BigDecimal num2) {
        // A null operand yields null rather than treating it as zero.
        if (num1 == null || num2 == null) {
            return null;
        }
        return num1.add(num2);
    }
    /* 减法运算
     * */
    public static double subtract2(double num1,double num2){
        // Subtracts the printed values, so 0.3 − 0.1 returns 0.2 rather than 0.19999999999999998.
        BigDecimal decimal1 = toBigDecimal(num1);
        BigDecimal decimal2 = toBigDecimal(num2);
        // 注意，这里的 num1 和 num2 是 double 类型，需要将其转化为 BigDecimal 类型进行减法运算
        return decimal1.subtract(decimal2).doubleValue(); // 返回运算结果
    }
    /* 减法运算
     * */
    public static BigDecimal subtractStrings(String num1, String num2){
        // Has no fallback, so null or unreadable text throws to the caller.
        BigDecimal bigDecimal1 = new BigDecimal(num1);
        BigDecimal bigDecimal2 = new BigDecimal(num2);
        return bigDecimal1.subtract(bigDecimal2);
    }
    /* 减法运算,字符串返回
     * */
    public static String subtractToEngineeringString(String num1, String num2){
        BigDecimal bigDecimal1 = new BigDecimal(NumberUtils.numberOrDefault(num1,"0"));
        BigDecimal bigDecimal2 = new BigDecimal(NumberUtils.numberOrDefault(num2,"0"));
        return bigDecimal1.subtract(bigDecimal2).toEngineeringString();
    }
    public static BigDecimal subtractBigDecimals(BigDecimal num1, BigDecimal num2) {
        // A null operand yields null.
        if (num1 == null || num2 == null) {
            return null;
        }
        return num1.subtract(num2);
    }
    public static String formatDiff(String diff){
        if (NumberUtils.toDouble(diff,0.0)==0.0) {
            return "0";
        }
        try {
            // Counts the decimals left after trimming zeros, with a floor of one: "2.500" keeps
            // one decimal and gives "2.5", while "3" gets one and gives "3.0".
            int i = countDecimalPlaces(trimTrailingZeros(diff));
            int digit=i<1?1:i;
            return formatWithPrecisionString(diff,digit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diff;
    }
    public static int countDecimalPlaces(String numberStr) {
        try {
            if (numberStr.contains(".")) {
                // Counts the characters after the point as written, trailing zeros and exponent
                // included, so "1.50" gives 2 and "1.5E-3" gives 4; a null value is caught and
                // gives 0.
                return numberStr.split("\\.")[1].length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    public static int countDecimalDigits(double number) {
        try {
            // The double's text is made plain and trimmed first, so 1.0E-5 counts 5 decimals and
            // 2.50 counts 1.
            String s = trimTrailingZeros(number + "");
            if (s.contains(".")) {
                return s.split("\\.")[1].length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    public static String formatWithPrecisionString(String number, int digit) {
        return formatWithPrecision(NumberUtils.toDouble(number,0.0), digit);
    }
    public static String formatWithPrecision(double number, int digit) {
        // The requested digits are raised to the number's own decimal count, so no digit is cut:
        // 1.2345 at 2 gives "1.2345", and 1.5 at 3 gives "1.500".
        int len = countDecimalDigits(number);
        if (len > digit) {
            digit = len;
        }
        StringBuilder sbPrc = new StringBuilder("##0");
        if(digit > 0)
            sbPrc.append(".");
        for (int i = 0; i < digit; i++) {
            sbPrc.append("0");
        }
        // The pattern has no grouping and the en-US symbols fix the point as decimal separator
        // whatever the device locale.
        DecimalFormat decimalFormat = new DecimalFormat(sbPrc.toString(), symbols());
        return decimalFormat.format(number);
    }
    /* 小数位超过3位时四舍五入保留3位，例如 0.5555 返回 0.556
     * */
    public static String formatThreeDecimals(double value) {
        String sValue = String.valueOf(value);
        try {
            if (sValue.contains(".")) {
                String[] strings = sValue.split("\\.");
                String substring = strings[1];
                // More than three fraction digits in the printed text trigger half-up rounding to
                // three: 0.5555 gives "0.556", and 1.0E-5, printed with the fraction text "0E-5",
                // gives "0.000".
                if (substring.length() > 3) {
                    // toBigDecimal takes the printed digits, not the exact binary value.
                    BigDecimal newValue = toBigDecimal(value);
                    newValue = newValue.setScale(3, BigDecimal.ROUND_HALF_UP);
                    return new DecimalFormat("######0.000", symbols()).format(newValue.doubleValue());
                } else if (value >= (double) THOUSAND && Integer.parseInt(substring) == 0) {
                    // 大于等于1000 显示去除小数
                    return (int) value + "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value + "";
    }
    /* 把10.900000 转化成10.9
     * */
    public static String toPlainNoTrailingZeros(double number) {
        // Starts from the printed text, and toPlainString after stripping avoids exponents, so
        // 1.0E10 gives "10000000000" and 100.0 gives "100".
        BigDecimal bigDecimal1 = new BigDecimal(String.valueOf(number));
        // 用 stripTrailingZeros() 去除末尾 0
        return bigDecimal1.stripTrailingZeros().toPlainString();
    }
    public static DecimalFormatSymbols symbols() {
        // A new en-US symbol set on each call, giving "." as decimal point and "," as grouping
        // separator.
        return new DecimalFormatSymbols(new Locale("en", "US"));
    }
    /* 两个double数值相除
     * */
    public static double divide2(double num1,double num2){
        // A zero divisor returns Double.MAX_VALUE instead of throwing.
        if (num2 == 0) {
            return Double.MAX_VALUE;
        }
        BigDecimal decimal1 = toBigDecimal(num1);
        BigDecimal decimal2 = toBigDecimal(num2);
        // The quotient is rounded half up to two decimals, so 1 ÷ 3 gives 0.33.
        return decimal1.divide(decimal2,2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    /* 两个字符串数值相除，保留5位小数
     * */
    public static String divideDefaultScale(String num1, String num2) {
        return divideHalfUp(num1, num2, 5);
    }
    /* 两个字符串数值相除，四舍五入保留scale位小数
     * */
    public static String divideHalfUp(String num1, String num2, int scale) {
        // 4 is the value of BigDecimal.ROUND_HALF_UP, so "1" ÷ "3" at five decimals gives
        // "0.33333".
        return divideStrings(num1, num2, scale, 4);
    }
    /* 两个字符串数值相除
     * */
    public static String divideStrings(String dividendText, String divisorText, int decimal, int type){
        if (NumberUtils.toDouble(divisorText, 0.0) == 0.0) {
            return "0";
        }
        BigDecimal bigDecimal1 = new BigDecimal(NumberUtils.numberOrDefault(dividendText, "0"));
        BigDecimal bigDecimal2 = new BigDecimal(NumberUtils.numberOrDefault(divisorText, "0"));
        // type is a legacy BigDecimal rounding constant; the result keeps exactly decimal places,
        // padded with zeros when needed.
        return bigDecimal1.divide(bigDecimal2,decimal,type).toPlainString();
    }
   /* 两个 BigDecimal 数值相除
     * */
    public static BigDecimal divideBigDecimal(BigDecimal dividendText, BigDecimal divisorText, int decimal){
        if (dividendText == null || divisorText == null){
            return null;
        }
        // The zero test uses doubleValue, so a nonzero divisor too small for a double also counts
        // as zero and gives 0.
        if (divisorText.doubleValue()==0.0) {
            return new BigDecimal("0");
        }
        return dividendText.divide(divisorText,decimal, RoundingMode.HALF_UP);
    }
    /* 两个int数值相除
     * */
    public static float divideInts(int num1,int num2){
        // Int operands widen to the double overload of toBigDecimal; 1 ÷ 3 is rounded to 0.33333
        // and then narrowed to float.
        if (num2 == 0) {
            return 0.0f;
        }
        BigDecimal decimal1 = toBigDecimal(num1);
        BigDecimal decimal2 = toBigDecimal(num2);
        return decimal1.divide(decimal2,5, BigDecimal.ROUND_HALF_UP).floatValue();
    }
    /* 两个float数值相除
     * */
    public static float divideFloat(float num1,float num2){
        if (num2 == 0f) {
            return 0.0f;
        }
        // Widening a float to double exposes its binary digits, so 0.1f is read as
        // 0.10000000149011612 before dividing.
        BigDecimal decimal1 = toBigDecimal(num1);
        BigDecimal decimal2 = toBigDecimal(num2);
        return decimal1.divide(decimal2,5, BigDecimal.ROUND_HALF_UP).floatValue();
    }
    /* 数值保留scale位小数
     * */
    public static String formatDecimal(double value, int scale) {
        // English locale with grouping and half-up rounding to at most scale decimals, dropping
        // trailing zeros: 1234.5678 at 2 gives "1,234.57", 2.5 gives "2.5".
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.ENGLISH);
        numberFormat.setMaximumFractionDigits(scale);
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);
        return numberFormat.format(value);
    }
    public static String formatDecimal(BigDecimal value, int scale) {
        // Null gives empty text; otherwise formatted like the double overload.
        if (value == null) {
            return "";
        }
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.ENGLISH);
        numberFormat.setMaximumFractionDigits(scale);
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);
        return numberFormat.format(value);
    }

    public static String formatDecimal(String value, int scale) {
        return formatDecimalString(value, scale);
    }

    public static String formatDecimal(double value) {
        return formatDecimal(value, 2);
    }

    /* 数值字符串小数 保留scale位小数
     * */
    public static String formatDecimalString(String value, int scale) {
        // Text that fails isNumericOrScientific gives empty text instead of throwing.
        if(!isNumericOrScientific(value)) return "";
        double aDouble = Double.parseDouble(value);
        return formatDecimal(aDouble,scale);
    }
    public static String formatDoubleScaled(double d, int scale) {
        // Rounds half up and keeps zeros, so 2.5 at two decimals gives "2.50".
        return scaleString(NumberUtils.doubleToString(d,"0"), RoundingMode.HALF_UP, scale, false);
    }
    /* 四舍五入保留scale位小数
     * */
    public static String roundDoubleScaled(double d, int scale) {
        return scaleString(NumberUtils.doubleToString(d,"0"), RoundingMode.HALF_UP, scale, false);
    }
    /* 四舍五入保留两位小数并去除末尾的0
     * */
    public static String roundTwoDecimalsTrimmed(double amount) {
        // Rounds half up to two decimals and strips zeros: 2.499 gives "2.5", 3.0 gives "3".
        return scaleString(String.valueOf(amount), RoundingMode.HALF_UP, 2, true);
    }
    /* 四舍五入保留两位小数并去除末尾的0
     * */
    public static String roundTwoDecimalsTrimmedString(String amount) {
        return scaleString(amount, RoundingMode.HALF_UP, 2, true);
    }

    /**
     * 四舍五入保留scale位小数
     * <p>实例：scale 为2时 3.3333333 返回3.33
     */
    public static String roundStringScaled(String d, int scale) {
        // Keeps zeros, so "3.3" at two decimals gives "3.30"; unreadable text comes back
        // unchanged.
        return scaleString(d, RoundingMode.HALF_UP, scale, false);
    }
    public static String toPlainString2(@Nullable BigDecimal d) {
        if (d != null) {
            // Null gives empty text instead of "null".
            return d.toPlainString();
        }
        return "";
    }
    public static BigDecimal parseBigDecimal(String amount) {
        return parseBigDecimalScaled(amount,"0");
    }
    /**
     * Every result has scale 8: "1.5" becomes 1.50000000, text that is empty or unreadable falls
     * back to defAmount, and an unreadable default falls back to zero.
     */
    public static BigDecimal parseBigDecimalScaled( String amount,String defAmount) {
        try {
            if (StringUtils2.isNotEmpty(amount)) {
                try {
                    return new BigDecimal(amount).setScale(8, RoundingMode.HALF_UP);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return new BigDecimal(defAmount).setScale(8, RoundingMode.HALF_UP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BigDecimal("0").setScale(8, RoundingMode.HALF_UP);
    }

    // ---------------------------------------------------------------- arithmetic on texts

    private static BigDecimal big(String value) {
        // Trims before the NumberUtils.validNumberOrDefault check, so " 2 " is read as 2, which
        // multiplyStrings does not trim first.
        return new BigDecimal(NumberUtils.validNumberOrDefault(value == null ? null : value.trim(), "0"));
    }

    /** a × b as plain decimal text; unreadable values count as 0. */
    public static String multiply(String num1, String num2) {
        // Plain text of the exact product, keeping the summed scale, so "1.5" × "2.00" gives
        // "3.000".
        return multiplyStrings(num1, num2).toPlainString();
    }

    public static String multiplyString(String num1, String num2) {
        return multiply(num1, num2);
    }

    public static String multiplyStr(String num1, String num2) {
        return multiply(num1, num2);
    }

    public static String multiplyToString(String num1, String num2) {
        return multiply(num1, num2);
    }

    /** The amount converted by an exchange rate: amount × rate. */
    public static String convertByRate(String amount, String rate) {
        return multiply(amount, rate);
    }

    public static BigDecimal multiplyDecimal(String num1, String num2) {
        return multiplyStrings(num1, num2);
    }

    public static BigDecimal multiplyToDecimal(String num1, String num2) {
        return multiplyStrings(num1, num2);
    }

    /** The price move of one point: calculatePoint × pointStep. */
    public static BigDecimal getPointUnit(String calculatePoint, String pointStep) {
        return multiplyStrings(calculatePoint, pointStep);
    }

    public static BigDecimal multiplyDecimal(BigDecimal num1, BigDecimal num2) {
        return multiplyBigDecimals(num1, num2);
    }

    public static BigDecimal divideDecimal(BigDecimal dividend, BigDecimal divisor, int scale) {
        // Rounds half up; a null operand gives null and a zero divisor gives 0.
        return divideBigDecimal(dividend, divisor, scale);
    }

    public static double multiply(double num1, double num2) {
        return multiply2(num1, num2);
    }

    /** a + b as plain decimal text; unreadable values count as 0. */
    public static String add(String num1, String num2) {
        // The sum keeps the larger scale, so "1.10" + "2" gives "3.10".
        return big(num1).add(big(num2)).toPlainString();
    }

    public static String addString(String num1, String num2) {
        return add(num1, num2);
    }

    public static double add(double num1, double num2) {
        return add2(num1, num2);
    }

    /** a − b as plain decimal text; unreadable values count as 0. */
    public static String subtract(String num1, String num2) {
        // The difference keeps the larger scale, so "5" − "1.25" gives "3.75".
        return big(num1).subtract(big(num2)).toPlainString();
    }

    public static double subtract(double num1, double num2) {
        return subtract2(num1, num2);
    }

    /** a ÷ b to 5 decimals, half up; "0" when b is 0. */
    public static String divide(String num1, String num2) {
        return divideDefaultScale(num1, num2);
    }

    /** a ÷ b to the given decimals, half up; "0" when b is 0. */
    public static String divide(String num1, String num2, int scale) {
        return divideHalfUp(num1, num2, scale);
    }

    public static String divideStringsScale5(String num1, String num2) {
        return divideHalfUp(num1, num2, 5);
    }

    public static String divideStringsWithScale(String num1, String num2, int scale) {
        return divideHalfUp(num1, num2, scale);
    }

    /** a ÷ b to the given decimals with a BigDecimal rounding mode constant. */
    public static String divideWithMode(String num1, String num2, int scale, int roundingMode) {
        // roundingMode takes the legacy BigDecimal constants, for example 1 for ROUND_DOWN or 4
        // for ROUND_HALF_UP.
        return divideStrings(num1, num2, scale, roundingMode);
    }

    // ---------------------------------------------------------------- reading

    public static double toDouble(String value) {
        // Unreadable text gives 0.0, as in parseDoubleSafe.
        return parseDoubleSafe(value);
    }

    public static double parseDouble(String value) {
        return parseDoubleSafe(value);
    }

    public static double parse(String value) {
        return parseDoubleSafe(value);
    }

    public static boolean isValidNumber(String value) {
        // Trims first, so " 12.5 " counts as valid although isNumericOrScientific alone rejects
        // the spaces.
        return isNumericOrScientific(value == null ? null : value.trim());
    }

    public static int getScale(String value) {
        // Counts the decimals as written after trimming spaces, so "1.50" gives 2; null gives 0.
        return value == null ? 0 : countDecimalPlaces(value.trim());
    }

    public static int decimalCount(String value) {
        return getScale(value);
    }

    public static int countDecimals(String value) {
        return getScale(value);
    }

    public static int getDoubleScale(double value) {
        // Counts after the double is printed and trimmed, so 1.50 gives 1.
        return countDecimalDigits(value);
    }

    public static int decimalCountOf(double value) {
        return countDecimalDigits(value);
    }

    public static int countDoubleDecimals(double value) {
        return countDecimalDigits(value);
    }

    // ---------------------------------------------------------------- scale and rounding

    /** Half-up rounding to the given decimals, keeping trailing zeros. */
    public static String round(String value, int scale) {
        return roundStringHalfUp(value, scale);
    }

    public static String setScale(String value, int scale) {
        return roundStringScaled(value, scale);
    }

    public static String scale(String value, int scale) {
        return roundStringScaled(value, scale);
    }

    public static String formatScale(String value, int scale) {
        return roundStringScaled(value, scale);
    }

    /** The amount to the given decimals for the currency symbol, trailing zeros removed. */
    public static String formatScale(String symbol, String value, int scale) {
        return formatSymbolScaled(symbol, value, scale);
    }

    public static String formatAmountWithScale(String symbol, String value, int scale) {
        return formatSymbolScaled(symbol, value, scale);
    }

    public static String formatBySymbol(String symbol, String value, int scale) {
        return formatSymbolScaled(symbol, value, scale);
    }

    /** The value to the given decimals, or null when it is not a number. */
    @Nullable
    public static String formatScaleOrNull(String value, int scale) {
        if (!isValidNumber(value)) {
            return null;
        }
        // Trimming is needed because the BigDecimal constructor in scaleString rejects surrounding
        // spaces.
        return roundStringScaled(value.trim(), scale);
    }

    public static String formatScaleDown(String value, int scale) {
        return roundDownString(value, scale);
    }

    public static String roundDown(String value, int scale) {
        return roundDownString(value, scale);
    }

    /** Cuts (does not round) the value to the given decimals. */
    public static String truncate(String value, int scale) {
        return roundDownString(value, scale);
    }

    public static String scaleRoundUp(String value, int scale) {
        return roundUpString(value, scale);
    }

    public static String formatRatio(String value) {
        // Half up at two decimals with zeros kept: "0.125" gives "0.13".
        return roundStringHalfUp(value, 2);
    }

    /**
     * The amount to the decimals of a point step ("0.01" or a decimal count such as 2) for the
     * currency symbol, trailing zeros removed.
     */
    public static String formatAmountByPoint(String symbol, String amount, Object pointStep) {
        int scale;
        // A Number is read as the decimal count itself and cut to an int, so the Double 0.01 gives
        // 0 decimals; only text is read as a step.
        if (pointStep instanceof Number) {
            scale = ((Number) pointStep).intValue();
        } else {
            String step = pointStep == null ? "" : pointStep.toString().trim();
            // Step text with a point counts its decimals after trimming zeros, so "0.010" gives 2;
            // text without a point is read as a count, defaulting to 2 when NumberUtils.toInt
            // cannot read it.
            scale = step.contains(".") ? getScale(trimTrailingZeros(step)) : NumberUtils.toInt(step, 2);
        }
        // A negative count is raised to 0, as negative scales would round to tens or more.
        return formatSymbolScaled(symbol, amount, Math.max(0, scale));
    }

    // ---------------------------------------------------------------- texts of numbers

    public static String moveLast0(String value) {
        return trimTrailingZeros(value);
    }

    public static String moveLast0(double value) {
        return toPlainNoTrailingZeros(value);
    }

    public static String stripTrailingZeros(String value) {
        return trimTrailingZeros(value);
    }

    /** The value as plain decimal text (no exponent); the input itself when it is not a number. */
    public static String toPlainString(String value) {
        // Trims before parsing; null or unreadable text is caught and returned as it was.
        try {
            return new BigDecimal(value.trim()).toPlainString();
        } catch (Exception e) {
            return value;
        }
    }

    public static String doubleToPlainString(double value) {
        // Plain text of the printed double with zeros kept, so 100.0 gives "100.0" and 1.0E-5
        // gives "0.000010".
        return toBigDecimal(value).toPlainString();
    }

    public static String formatPlainDouble(double value) {
        return toPlainNoTrailingZeros(value);
    }

    public static String convertDoubleToString(double value) {
        return toPlainNoTrailingZeros(value);
    }

    public static String formatPoint(double value) {
        return toPlainNoTrailingZeros(value);
    }

    public static String format(double value) {
        return toPlainNoTrailingZeros(value);
    }

    public static String formatSeconds(double value) {
        return toPlainNoTrailingZeros(value);
    }

    public static String formatNumber(double value) {
        return toPlainNoTrailingZeros(value);
    }

    public static String formatNumber(String value) {
        return trimTrailingZeros(value);
    }

    public static String formatRate(String value) {
        return trimTrailingZeros(value);
    }

    /** The value to at most the given decimals, half up, with grouping (English digits). */
    public static String format(double value, int scale) {
        return formatDecimal(value, scale);
    }

    /** Grouped for the app language. */
    public static String format(String value) {
        return formatAmount(value);
    }

    public static String formatLocalAmount(String value) {
        return formatAmount(value);
    }

    public static String normalizeAmount(String value) {
        return formatAmount(value);
    }

    /** Grouped with exactly two decimals. */
    public static String formatLocalAmountMinTwoDecimal(String value) {
        return formatAmountFixed2(value);
    }

    public static String formatBalance(String value) {
        return formatAmountFixed2(value);
    }

    public static String formatDouble(double value) {
        // Converts to plain text first, so a double printed in exponent form still reaches
        // formatAmountFixed2 as digits.
        return formatAmountFixed2(doubleToPlainString(value));
    }

    public static String formatDoubleValue(double value) {
        return formatAmountFixed2(doubleToPlainString(value));
    }

    public static String formatCurrencyDouble(double value) {
        return formatDoubleAmount(value);
    }

    public static String formatByCurrency(String currency, String value) {
        return formatAmountByCurrency(currency, value);
    }

    /** An amount for an input field: at most two decimals, cut down, no grouping. */
    public static String toAmountString(double value) {
        // Negative values become 0, then the value is cut to two decimals and stripped: 12.349
        // gives "12.34", 5.0 gives "5", and -3 gives "0".
        return scaleString(doubleToPlainString(Math.max(0, value)), RoundingMode.DOWN, 2, true);
    }

    public static String formatMoney(double value) {
        return toAmountString(value);
    }

    /** A signed difference with its own decimals ("0" for none). */
    public static String formatSignedAmount(String value) {
        // Zero gives "0"; any other value shows at least one decimal, so "3" gives "3.0".
        return formatDiff(value);
    }
}
