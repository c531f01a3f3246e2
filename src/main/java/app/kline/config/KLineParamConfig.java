/*
 * Stores chart indicator settings (periods for MA, EMA, BOLL, KDJ, MACD, RSI and ADX, and a step
 * and maximum for SAR) in one private SharedPreferences file and turns them into what a KLineView
 * draws. Every getter reads one key and falls back to a constant declared next to it, and every
 * setter commits one key at a time. applyNormal reads the view's candle list, looks up the stored
 * parameters and hands both to IndicatorCalculator. It then puts the result on the main chart or
 * the sub chart, depending on the key. getNormalTitle builds the matching label, and resetParams
 * writes the defaults back.
 */
package app.kline.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;

import app.prefs.LogUtil2;

import com.brilaria.xtrendlite.kchart.entity.KCandleObj;
import com.brilaria.xtrendlite.kchart.entity.KLineObj;
import com.brilaria.xtrendlite.kchart.entity.KNormalObj;
import com.brilaria.xtrendlite.moudle.optiontrade.beautychart.chart.candle.KLineView;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, so the class holds no instance state; the shared state is the
 * preferences file named by PREFS_NAME.
 */
public class KLineParamConfig {

    /**
     * Tag passed to LogUtil2.logError when applyNormal reports how long an indicator took to
     * compute.
     */
    public static final String LOG_TAG = "KParamConfig";

    /**
     * Name of the single preferences file that every save and get method opens in MODE_PRIVATE;
     * changing it makes saved parameters unreachable, and the getters then return their fallbacks.
     */
    public static final String PREFS_NAME = "SHAREED_CONFIG";

    /**
     * Public and non-final, unlike the keys below, so any code can reassign it at runtime.
     */
    public static String NORMAL_PREF_KEY = "kline_norm";

    public static final int PERIOD_60 = 60;

    /**
     * Threshold values in three groups: the second group repeats the first (0, 30, 70, 100), and
     * the third uses 0, 20, 50 and 70.
     */
    public static final int LEVEL_0 = 0;
    public static final int LEVEL_30 = 30;
    public static final int LEVEL_70 = 70;
    public static final int LEVEL_100 = 100;
    public static final int LEVEL_0_2 = 0;
    public static final int LEVEL_30_2 = 30;
    public static final int LEVEL_70_2 = 70;
    public static final int LEVEL_100_2 = 100;
    public static final int LEVEL_0_3 = 0;
    public static final int LEVEL_20 = 20;
    public static final int LEVEL_50 = 50;
    public static final int LEVEL_70_3 = 70;


    //macd
    private static final String SHARECED_KEY_MACD_PARAM1 = "MacdParam1";
    /**
     * These strings are what is stored on disk, so renaming a key orphans its saved value and the
     * getter falls back to its default.
     */
    private static final String SHARECED_KEY_MACD_PARAM2 = "MacdParam2";
    private static final String SHARECED_KEY_MACD_PARAM3 = "MacdParam3";

    /**
     * Parsed once at class load; Color.parseColor throws IllegalArgumentException for a malformed
     * string, and that would fail class initialization.
     */
    public static final int COLOR_BLUE_LIGHT = Color.parseColor("#039bd9");
    public static final int COLOR_GOLD = Color.parseColor("#c2a21f");
    public static final int COLOR_ROSE = Color.parseColor("#a54e57");
    public static final int COLOR_SLATE = Color.parseColor("#7b96ab");
    /**
     * Fallbacks for getMacdParam1, 2 and 3 when nothing is stored; resetParams writes the same
     * numbers.
     */
    public static final int MACD_FAST_12 = 12;
    public static final int MACD_SLOW_26 = 26;
    public static final int MACD_SIGNAL_9 = 9;

    /**
     * Builds the seven selectable indicators in the order MA, BOLL, SAR, MACD, KDJ, RSI, ADX, each
     * paired with its code from getIndicatorCode. The KDJ entry therefore carries the code STOCH
     * but the name KDJ.
     */
    public static List<KNormalObj> getIndicatorList(Context context) {
        List<KNormalObj> indicators = new ArrayList<>();
        KNormalObj MA = new KNormalObj(getIndicatorCode("MA"), "MA");
        indicators.add(MA);
        KNormalObj BOLL = new KNormalObj(getIndicatorCode("BOLL"), "BOLL");
        indicators.add(BOLL);
        KNormalObj SAR = new KNormalObj(getIndicatorCode("SAR"), "SAR");
        indicators.add(SAR);
        KNormalObj MACD = new KNormalObj(getIndicatorCode("MACD"), "MACD");
        indicators.add(MACD);
        KNormalObj KDJ = new KNormalObj(getIndicatorCode("KDJ"), "KDJ");
        indicators.add(KDJ);
        KNormalObj RSI = new KNormalObj(getIndicatorCode("RSI"), "RSI");
        indicators.add(RSI);
        KNormalObj ADX = new KNormalObj(getIndicatorCode("ADX"), "ADX");
        indicators.add(ADX);
        return indicators;
    }

    /**
     * Saves the MACD fast period that getMacdParam1 reads back; commit writes synchronously on the
     * calling thread, so a caller on the UI thread waits for disk I/O.
     */
    public static void saveMacdParam1(Context context, int param) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPre.edit();
        editor.putInt(SHARECED_KEY_MACD_PARAM1, param);
        editor.commit();
    }

    /**
     * Saves the MACD slow period that getMacdParam2 reads back.
     */
    public static void saveMacdParam2(Context context, int param) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPre.edit();
        editor.putInt(SHARECED_KEY_MACD_PARAM2, param);
        editor.commit();
    }

    /**
     * Saves the MACD signal period that getMacdParam3 reads back.
     */
    public static void saveMacdParam3(Context context, int param) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPre.edit();
        editor.putInt(SHARECED_KEY_MACD_PARAM3, param);
        editor.commit();
    }

    /**
     * Maps a display name to the code used in titles and in KNormalObj. Every name maps to itself
     * except KDJ, which becomes STOCH, and a name outside the switch returns an empty string. A
     * null name throws NullPointerException, because a switch on a String dereferences it.
     */
    public static String getIndicatorCode(String name) {
        String code = "";
        switch (name) {
            case "BOLL":
                code = "BOLL";
                break;
            case "MACD":
                code = "MACD";
                break;
            case "KDJ":
                // KDJ 显示为 STOCH
                code = "STOCH";
                break;
            case "MA":
                code = "MA";
                break;
            case "EMA":
                code = "EMA";
                break;
            case "RSI":
                code = "RSI";
                break;
            case "ADX":
                code = "ADX";
                break;
            case "SAR":
                code = "SAR";
                break;
            default:
                break;
        }
        return code;
    }

    /**
     * Builds an indicator's label by appending its current stored parameters to its code. With
     * defaults, MA gives MA(5,10,20,60), KDJ gives STOCH(5,3,3), MACD gives MACD(12,26,9), and SAR
     * gives SAR(0.02,0.2), since floats print in their shortest form. EMA has no case here, so its
     * title is plain EMA with no period, and an unknown key gives an empty title.
     */
    public static String getNormalTitle(Context context, String normKey) {
        String title = getIndicatorCode(normKey);
        switch (normKey) {
            case "MA":
                title += "(" + getSmaParam1(context) + "," + getSmaParam2(context) + "," + getSmaParam3(context) + "," + getSmaParam4(context) + ")";
                break;
            case "BOLL":
                title += "(" + getBollParam1(context) + "," + getBollParam2(context) + ")";
                break;
            case "KDJ":
                title += "(" + getKdjParam1(context) + "," + getKdjParam2(context) + "," + getKdjParam3(context) + ")";
                break;
            case "MACD":
                title += "(" + getMacdParam1(context) + "," + getMacdParam2(context) + "," + getMacdParam3(context) + ")";
                break;
            case "RSI":
                // Only the single RSI period appears, the same value applyNormal passes to
                // calculateRsi.
                title += "(" + getRsiParam2(context) +  ")";
                break;
            case "SAR":
                title += "(" + getSarParam1(context) + "," + getSarParam2(context) +  ")";
                break;
            case "ADX":
                title += "(" + getAdxParam(context) +  ")";
                break;
            default:
                break;
        }
        return title;
    }

    /**
     * Lists the three main-chart overlays MA, EMA and BOLL. The MA entry uses the literal code SMA
     * rather than getIndicatorCode("MA"), which returns MA, so its code differs from the MA entry
     * in getIndicatorList.
     */
    public static List<KNormalObj> getMainNormals() {
        List<KNormalObj> mainNormals = new ArrayList<>();
        KNormalObj MA = new KNormalObj("SMA", "MA");
        mainNormals.add(MA);
        KNormalObj EMA = new KNormalObj(getIndicatorCode("EMA"), "EMA");
        mainNormals.add(EMA);
        KNormalObj BOLL = new KNormalObj(getIndicatorCode("BOLL"), "BOLL");
        mainNormals.add(BOLL);
        return mainNormals;
    }

    /**
     * Recomputes one indicator from the candles the view already holds and installs it. MA, BOLL,
     * EMA and SAR go to the main chart through setMainNormal and setMainLineData. MACD, KDJ, RSI
     * and ADX go to the sub chart through setSubNormal and setSubLineData. The key -100 clears the
     * main chart and -101 clears the sub chart, and any other key changes nothing but is still
     * timed and logged.
     */
    public static void applyNormal(Context context, KLineView kLineView, String normKey) {
        long start = System.currentTimeMillis();
        // Candles are read once at call time and shared by every calculation below, so the view's
        // data must be loaded before an indicator is applied.
        List<KCandleObj> dataList = kLineView.getkCandleObjList();
        switch (normKey) {
            case "MA":
                kLineView.setMainNormal(normKey);
                // Passing true makes buildMaLines include the fourth MA line, so this path always
                // draws four MA lines.
                kLineView.setMainLineData(IndicatorCalculator.calculateMa(dataList, buildMaLines(context, true)));
                break;
            case "BOLL":
                kLineView.setMainNormal(normKey);
                kLineView.setMainLineData(IndicatorCalculator.calculateBoll(dataList, getBollParam1(context), getBollParam2(context)));
                break;
            case "MACD":
                kLineView.setSubNormal(normKey);
                kLineView.setSubLineData(IndicatorCalculator.calculateMacd(dataList, getMacdParam1(context), getMacdParam2(context), getMacdParam3(context)));
                // MACD needs two outputs, the line data and a separate list, and each calculation
                // reads the three periods from preferences again.
                kLineView.setSubList(IndicatorCalculator.calculateMacdList(dataList, getMacdParam1(context), getMacdParam2(context), getMacdParam3(context)));
                break;
            case "KDJ":
                kLineView.setSubNormal(normKey);
                kLineView.setSubLineData(IndicatorCalculator.calculateKdj(dataList, getKdjParam1(context), getKdjParam2(context), getKdjParam3(context)));
                break;
            case "-100":
                // 清除主图指标
                kLineView.setMainLineData(null);
                kLineView.setMainNormal(normKey);
                break;
            case "-101":
                // 清除副图指标
                kLineView.setSubLineData(null);
                // The sub list is cleared along with the line data, which removes a list left by
                // an earlier MACD selection, the only case here that sets it.
                kLineView.setSubList(null);
                kLineView.setSubNormal(normKey);
                break;
            case "EMA":
                kLineView.setMainNormal(normKey);
                kLineView.setMainLineData(IndicatorCalculator.calculateEma(dataList, getEmaParam(context)));
                break;

            case "RSI":
                kLineView.setSubNormal(normKey);
                kLineView.setSubLineData(IndicatorCalculator.calculateRsi(dataList, getRsiParam2(context)));
                break;

            case "ADX":
                kLineView.setSubNormal(normKey);
                kLineView.setSubLineData(IndicatorCalculator.calculateAdx(dataList, getAdxParam(context)));
                break;
            case "SAR":
                kLineView.setMainNormal(normKey);
                kLineView.setMainLineData(IndicatorCalculator.calculateSar(dataList, getSarParam1(context), getSarParam2(context)));
                break;
            default:
                break;
        }
        // The elapsed time in milliseconds is logged at error level for every key, including keys
        // that matched no case.
        LogUtil2.logError(LOG_TAG, normKey + " setNormal  take time =" + (System.currentTimeMillis() - start));
    }

    /**
     * Writes the built-in defaults for one indicator back to preferences; for example, MACD
     * becomes 12, 26 and 9. The literals equal the getters' fallback constants, so a reset
     * indicator reads the same as one never saved. Each value is committed separately, so a reset
     * of MA costs four disk writes. Keys without a case, including -100 and -101, are ignored.
     */
    public static void resetParams(Context context, String normKey) {
        switch (normKey) {
            case "EMA":
                saveEmaParam(context, 20);
                break;
            case "MA":
                saveSmaParam1(context, 5);
                saveSmaParam2(context, 10);
                saveSmaParam3(context, 20);
                saveSmaParam4(context, 60);
                break;
            case "SAR":
                // SAR values are floats and must go through the float setters, because getFloat
                // throws ClassCastException if the key was stored with another type.
                saveSarParam1(context, 0.02f);
                saveSarParam2(context, 0.2f);
                break;
            case "BOLL":
                saveBollParam1(context, 20);
                saveBollParam2(context, 2);
                break;
            case "KDJ":
                saveKdjParam1(context, 5);
                saveKdjParam2(context, 3);
                saveKdjParam3(context, 3);
                break;
            case "MACD":
                saveMacdParam1(context, 12);
                saveMacdParam2(context, 26);
                saveMacdParam3(context, 9);
                break;
            case "RSI":
                saveRsiParam2(context, 12);
                break;
            case "ADX":
                saveAdxParam(context, 14);
                break;
        }
    }


    /**
     * Builds the MA line specs from stored periods: each line's title is MA plus its period, its
     * value is the period, and its color is MA_LINE_COLOR_1 to 4 in turn. With defaults and
     * isLongCycle true, the titles are MA5, MA10, MA20 and MA60. With false, the fourth period is
     * never read and three lines remain.
     */
    public static List<KLineObj<KCandleObj>> buildMaLines(Context context, boolean isLongCycle) {
        List<KLineObj<KCandleObj>> lines = new ArrayList<>();
        KLineObj line1 = new KLineObj<>();
        int MA1 = getSmaParam1(context);
        line1.setTitle("MA" + MA1);
        line1.setValue(MA1);
        line1.setLineColor(KLineParamConfig.MA_LINE_COLOR_1);
        lines.add(line1);

        KLineObj line2 = new KLineObj<>();
        int MA2 = getSmaParam2(context);
        line2.setTitle("MA" + MA2);
        line2.setValue(MA2);
        line2.setLineColor(KLineParamConfig.MA_LINE_COLOR_2);
        lines.add(line2);

        KLineObj line3 = new KLineObj<>();
        int MA3 = getSmaParam3(context);
        line3.setTitle("MA" + MA3);
        line3.setValue(MA3);
        line3.setLineColor(KLineParamConfig.MA_LINE_COLOR_3);
        lines.add(line3);

        if (isLongCycle) {
            KLineObj line4 = new KLineObj<>();
            int MA4 = getSmaParam4(context);
            line4.setTitle("MA" + MA4);
            line4.setValue(MA4);
            line4.setLineColor(KLineParamConfig.MA_LINE_COLOR_4);
            lines.add(line4);
        }
        return lines;
    }


    /**
     * Key for the only stored RSI period, read through getRsiParam2.
     */
    private static final String SHARECED_KEY_RSI_PARAM2 = "RsiParam2";

    public static final int DEFAULT_PERIOD_24 = 24;

    public static final int DEFAULT_PERIOD_14 = 14;


    /**
     * Saves the RSI period that both applyNormal and getNormalTitle read through getRsiParam2.
     */
    public static void saveRsiParam2(Context context, int param) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPre.edit();
        editor.putInt(SHARECED_KEY_RSI_PARAM2, param);
        editor.commit();
    }

    /**
     * Falls back to RSI_PERIOD_12, which is declared further down; a method body can refer to a
     * static constant regardless of declaration order.
     */
    public static int getRsiParam2(Context context) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPre.getInt(SHARECED_KEY_RSI_PARAM2, RSI_PERIOD_12);
    }

    //boll

    private static final String SHARECED_KEY_BOLL_PARAM1 = "BoolParam1";
    /**
     * These stored strings read BoolParam, and changing them would orphan saved Bollinger
     * settings.
     */
    private static final String SHARECED_KEY_BOLL_PARAM2 = "BoolParam2";

    /**
     * Fallback period and deviation for getBollParam1 and getBollParam2.
     */
    public static final int DEFAULT_PERIOD_20_B = 20;
    public static final int DEFAULT_DEVIATION_2 = 2;

    /**
     * Saves the Bollinger period, the first number calculateBoll receives.
     */
    public static void saveBollParam1(Context context, int param) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPre.edit();
        editor.putInt(SHARECED_KEY_BOLL_PARAM1, param);
        editor.commit();
    }

    /**
     * Saves the Bollinger deviation as an int, so a fractional value such as 2.5 cannot be kept.
     */
    public static void saveBollParam2(Context context, int param) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPre.edit();
        editor.putInt(SHARECED_KEY_BOLL_PARAM2, param);
        editor.commit();
    }

    /**
     * Returns the stored Bollinger period, or 20 if none is stored.
     */
    public static int getBollParam1(Context context) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPre.getInt(SHARECED_KEY_BOLL_PARAM1, DEFAULT_PERIOD_20_B);
    }

    public static int getBollParam2(Context context) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPre.getInt(SHARECED_KEY_BOLL_PARAM2, DEFAULT_DEVIATION_2);
    }

    //SAR
    private static final String SHARECED_KEY_SAR_PARAM1 = "SARParam1";
    private static final String SHARECED_KEY_SAR_PARAM2 = "SARParam2";
    /**
     * Fallbacks for the SAR step and maximum; 0.20f here and the 0.2f that resetParams writes are
     * the same float.
     */
    public static final float SAR_DEFAULT_STEP = 0.02f;
    public static final float SAR_DEFAULT_MAX = 0.20f;


    /**
     * Saves the SAR step, the first float passed to calculateSar.
     */
    public static void saveSarParam1(Context context, float param) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPre.edit();
        editor.putFloat(SHARECED_KEY_SAR_PARAM1, param);
        editor.commit();
    }

    /**
     * Saves the SAR maximum, the second float passed to calculateSar.
     */
    public static void saveSarParam2(Context context, float param) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPre.edit();
        editor.putFloat(SHARECED_KEY_SAR_PARAM2, param);
        editor.commit();
    }

    public static float getSarParam1(Context context) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPre.getFloat(SHARECED_KEY_SAR_PARAM1, SAR_DEFAULT_STEP);
    }

    public static float getSarParam2(Context context) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPre.getFloat(SHARECED_KEY_SAR_PARAM2, SAR_DEFAULT_MAX);
    }
    //ADX

    private static final String SHARECED_KEY_ADX_PARAM1 = "ADXParam";

    /**
     * Fallback ADX period, the same 14 that resetParams writes.
     */
    public static final int ADX_PERIOD_14 = 14;

    /**
     * Saves the single ADX period under the key ADXParam.
     */
    public static void saveAdxParam(Context context, int param) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPre.edit();
        editor.putInt(SHARECED_KEY_ADX_PARAM1, param);
        editor.commit();
    }

    public static int getAdxParam(Context context) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPre.getInt(SHARECED_KEY_ADX_PARAM1, ADX_PERIOD_14);
    }

    //MA/SMA
    private static final String SHARECED_KEY_SMA_PARAM1 = "SmaParam1";
    /**
     * Stored periods for the four MA lines; buildMaLines reads the fourth only for a long cycle,
     * while getNormalTitle always lists it.
     */
    private static final String SHARECED_KEY_SMA_PARAM2 = "SmaParam2";
    private static final String SHARECED_KEY_SMA_PARAM3 = "SmaParam3";
    private static final String SHARECED_KEY_SMA_PARAM4 = "SmaParam4";

    // ===== 均線 =====
    // 基礎MA 週期
    public static final int DEFAULT_PERIOD_5 = 5;
    /**
     * Together with DEFAULT_PERIOD_5 above, these are the fallbacks for getSmaParam1 to 4.
     */
    public static final int DEFAULT_PERIOD_10 = 10;
    public static final int DEFAULT_PERIOD_20_A = 20;
    public static final int DEFAULT_PERIOD_60 = 60;

    /**
     * Same hex string as COLOR_GOLD and MA_LINE_COLOR_2.
     */
    public static final int COLOR_GOLD_2 = Color.parseColor("#c2a21f");
    // 均线颜色
    public static final int MA_LINE_COLOR_1 = Color.parseColor("#a54e57");
    public static final int MA_LINE_COLOR_2 = Color.parseColor("#c2a21f");
    public static final int MA_LINE_COLOR_3 = Color.parseColor("#039bd9");
    public static final int MA_LINE_COLOR_4 = Color.parseColor("#b24ae8");
    public static final int COLOR_CORAL = Color.parseColor("#FF616F");

    /**
     * Saves the first MA period, which buildMaLines and getNormalTitle read through getSmaParam1.
     */
    public static void saveSmaParam1(Context context, int param) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPre.edit();
        editor.putInt(SHARECED_KEY_SMA_PARAM1, param);
        editor.commit();
    }

    public static void saveSmaParam2(Context context, int param) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPre.edit();
        editor.putInt(SHARECED_KEY_SMA_PARAM2, param);
        editor.commit();
    }

    public static void saveSmaParam3(Context context, int param) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPre.edit();
        editor.putInt(SHARECED_KEY_SMA_PARAM3, param);
        editor.commit();
    }

    /**
     * Saves the fourth MA period, which is drawn only when buildMaLines is called for a long
     * cycle.
     */
    public static void saveSmaParam4(Context context, int param) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPre.edit();
        editor.putInt(SHARECED_KEY_SMA_PARAM4, param);
        editor.commit();
    }

    public static int getSmaParam1(Context context) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPre.getInt(SHARECED_KEY_SMA_PARAM1, DEFAULT_PERIOD_5);
    }

    public static int getSmaParam2(Context context) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPre.getInt(SHARECED_KEY_SMA_PARAM2, DEFAULT_PERIOD_10);
    }

    public static int getSmaParam3(Context context) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPre.getInt(SHARECED_KEY_SMA_PARAM3, DEFAULT_PERIOD_20_A);
    }

    /**
     * Returns the fourth MA period, or 60 if none is stored; getNormalTitle shows it even when the
     * chart draws three lines.
     */
    public static int getSmaParam4(Context context) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPre.getInt(SHARECED_KEY_SMA_PARAM4, DEFAULT_PERIOD_60);
    }
    // ema

    private static final String SHARECED_KEY_EMA_PARAM1 = "EmaParam";

    /**
     * Fallback EMA period, equal to the 20 that resetParams writes.
     */
    public static final int DEFAULT_PERIOD_20_C = 20;

    /**
     * Saves the single EMA period handed to calculateEma; getNormalTitle does not show it.
     */
    public static void saveEmaParam(Context context, int param) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPre.edit();
        editor.putInt(SHARECED_KEY_EMA_PARAM1, param);
        editor.commit();
    }

    public static int getEmaParam(Context context) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPre.getInt(SHARECED_KEY_EMA_PARAM1, DEFAULT_PERIOD_20_C);
    }

    //kdj
    private static final String SHARECED_KEY_KDJ_PARAM1 = "KdjParam1";
    private static final String SHARECED_KEY_KDJ_PARAM2 = "KdjParam2";
    private static final String SHARECED_KEY_KDJ_PARAM3 = "KdjParam3";

    /**
     * Fallbacks for getKdjParam1 to 3: a period of 5 and two smoothing lengths of 3.
     */
    public static final int KDJ_PERIOD_5 = 5;
    public static final int KDJ_K_SMOOTH_3 = 3;
    public static final int KDJ_D_SMOOTH_3 = 3;

    // RSI

    public static final int RSI_PERIOD_12 = 12;

    /**
     * Saves the KDJ period, the first value calculateKdj receives and the first number in the
     * STOCH title.
     */
    public static void saveKdjParam1(Context context, int param) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPre.edit();
        editor.putInt(SHARECED_KEY_KDJ_PARAM1, param);
        editor.commit();
    }

    public static void saveKdjParam2(Context context, int param) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPre.edit();
        editor.putInt(SHARECED_KEY_KDJ_PARAM2, param);
        editor.commit();
    }

    public static void saveKdjParam3(Context context, int param) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPre.edit();
        editor.putInt(SHARECED_KEY_KDJ_PARAM3, param);
        editor.commit();
    }

    public static int getKdjParam1(Context context) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPre.getInt(SHARECED_KEY_KDJ_PARAM1, KDJ_PERIOD_5);
    }

    public static int getKdjParam2(Context context) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPre.getInt(SHARECED_KEY_KDJ_PARAM2, KDJ_K_SMOOTH_3);
    }

    public static int getKdjParam3(Context context) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPre.getInt(SHARECED_KEY_KDJ_PARAM3, KDJ_D_SMOOTH_3);
    }

    /**
     * Returns the stored MACD fast period, or 12 if none is stored; a MACD refresh in applyNormal
     * calls it twice.
     */
    public static int getMacdParam1(Context context) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPre.getInt(SHARECED_KEY_MACD_PARAM1, MACD_FAST_12);
    }

    public static int getMacdParam2(Context context) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPre.getInt(SHARECED_KEY_MACD_PARAM2, MACD_SLOW_26);

    }

    public static int getMacdParam3(Context context) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPre.getInt(SHARECED_KEY_MACD_PARAM3, MACD_SIGNAL_9);

    }

    // 粉
    public static final int COLOR_ROSE_2 = Color.parseColor("#a54e57");
    // 蓝
    public static final int COLOR_BLUE_2 = Color.parseColor("#039bd9");
    // 绿
    public static final int COLOR_GREEN = Color.parseColor("#48b147");
    /**
     * Same hex string as COLOR_GREEN; the constants below likewise repeat the green, red, purple
     * and slate strings under further names.
     */
    public static final int COLOR_GREEN_2 = Color.parseColor("#48b147");
    // 红
    public static final int COLOR_RED = Color.parseColor("#e65252");

    public static final int COLOR_PURPLE = Color.parseColor("#b24ae8");
    public static final int COLOR_PURPLE_2 = Color.parseColor("#b24ae8");

    public static final int COLOR_GREEN_3 = Color.parseColor("#48b147");
    public static final int COLOR_GREEN_4 = Color.parseColor("#48b147");
    public static final int COLOR_RED_2 = Color.parseColor("#e65252");
    public static final int COLOR_RED_3 = Color.parseColor("#e65252");

    public static final int COLOR_GREEN_5 = Color.parseColor("#48b147");
    public static final int COLOR_PURPLE_3 = Color.parseColor("#b24ae8");
    public static final int COLOR_SLATE_2 = Color.parseColor("#7b96ab");
    public static final int COLOR_SLATE_3 = Color.parseColor("#7b96ab");

    public static final int COLOR_RED_4 = Color.parseColor("#e65252");
    public static final int COLOR_GREEN_6 = Color.parseColor("#48b147");

}
