package app.kline.config;

import com.brilaria.xtrendlite.kchart.entity.KCandleObj;
import com.brilaria.xtrendlite.kchart.entity.KLineObj;

import java.util.ArrayList;
import java.util.List;

/**
 * Computes the chart indicators from the candles. Every line holds one point per candle, in the
 * candles' order, with the value in normValue. Main chart lines (MA, BOLL, EMA, SAR) hold 0 where
 * the indicator has too few candles yet, and the chart leaves those points out; sub chart lines
 * (MACD, KDJ, RSI, ADX) start from the first candle, smoothing over the candles there are.
 */
public final class IndicatorCalculator {

    private IndicatorCalculator() {
    }

    /**
     * Simple moving averages of the close. Each line's value is its period; its data is filled in
     * and the same lines are returned. A line with a period below 1 gets only zeros.
     */
    public static List<KLineObj<KCandleObj>> calculateMa(List<KCandleObj> candles,
            List<KLineObj<KCandleObj>> lines) {
        List<KCandleObj> data = safe(candles);
        for (KLineObj<KCandleObj> line : lines) {
            int period = (int) line.getValue();
            double[] ma = sma(closes(data), period);
            line.setLineData(points(ma));
        }
        return lines;
    }

    /**
     * Bollinger bands: the middle line is the period's moving average of the close, the upper and
     * lower lines lie width standard deviations above and below it.
     */
    public static List<KLineObj<KCandleObj>> calculateBoll(List<KCandleObj> candles, int period,
            int width) {
        double[] close = closes(safe(candles));
        int n = close.length;
        double[] mid = sma(close, period);
        double[] upper = new double[n];
        double[] lower = new double[n];
        for (int i = 0; i < n; i++) {
            if (period < 1 || i < period - 1) {
                continue;
            }
            double sumSq = 0;
            for (int j = i - period + 1; j <= i; j++) {
                double d = close[j] - mid[i];
                sumSq += d * d;
            }
            double sd = Math.sqrt(sumSq / period);
            upper[i] = mid[i] + width * sd;
            lower[i] = mid[i] - width * sd;
        }
        List<KLineObj<KCandleObj>> lines = new ArrayList<>();
        lines.add(new KLineObj<>(points(mid), "MID", KLineParamConfig.COLOR_GOLD));
        lines.add(new KLineObj<>(points(upper), "UPPER", KLineParamConfig.COLOR_ROSE));
        lines.add(new KLineObj<>(points(lower), "LOWER", KLineParamConfig.COLOR_BLUE_LIGHT));
        return lines;
    }

    /**
     * MACD lines: DIF, the fast minus the slow exponential average of the close, and DEA, the
     * signal-period exponential average of DIF.
     */
    public static List<KLineObj<KCandleObj>> calculateMacd(List<KCandleObj> candles, int fast,
            int slow, int signal) {
        double[][] macd = macd(closes(safe(candles)), fast, slow, signal);
        List<KLineObj<KCandleObj>> lines = new ArrayList<>();
        lines.add(new KLineObj<>(points(macd[0]), "DIF", KLineParamConfig.COLOR_GOLD));
        lines.add(new KLineObj<>(points(macd[1]), "DEA", KLineParamConfig.COLOR_BLUE_LIGHT));
        return lines;
    }

    /** The MACD bars, 2 × (DIF − DEA), one per candle. */
    public static List<KCandleObj> calculateMacdList(List<KCandleObj> candles, int fast, int slow,
            int signal) {
        double[][] macd = macd(closes(safe(candles)), fast, slow, signal);
        double[] bars = new double[macd[0].length];
        for (int i = 0; i < bars.length; i++) {
            bars[i] = 2 * (macd[0][i] - macd[1][i]);
        }
        return points(bars);
    }

    /**
     * KDJ (stochastic): RSV is where the close lies between the lowest low and the highest high of
     * the last period candles (0 to 100); K smooths RSV over kSmooth candles, D smooths K over
     * dSmooth candles, both starting from 50; J = 3K − 2D.
     */
    public static List<KLineObj<KCandleObj>> calculateKdj(List<KCandleObj> candles, int period,
            int kSmooth, int dSmooth) {
        List<KCandleObj> data = safe(candles);
        int n = data.size();
        double[] k = new double[n];
        double[] d = new double[n];
        double[] j = new double[n];
        double prevK = 50;
        double prevD = 50;
        int span = Math.max(1, period);
        int ks = Math.max(1, kSmooth);
        int ds = Math.max(1, dSmooth);
        for (int i = 0; i < n; i++) {
            double high = data.get(i).getHigh();
            double low = data.get(i).getLow();
            for (int x = Math.max(0, i - span + 1); x < i; x++) {
                high = Math.max(high, data.get(x).getHigh());
                low = Math.min(low, data.get(x).getLow());
            }
            double rsv = high > low ? (data.get(i).getClose() - low) / (high - low) * 100 : 50;
            k[i] = (prevK * (ks - 1) + rsv) / ks;
            d[i] = (prevD * (ds - 1) + k[i]) / ds;
            j[i] = 3 * k[i] - 2 * d[i];
            prevK = k[i];
            prevD = d[i];
        }
        List<KLineObj<KCandleObj>> lines = new ArrayList<>();
        lines.add(new KLineObj<>(points(k), "K", KLineParamConfig.COLOR_GOLD));
        lines.add(new KLineObj<>(points(d), "D", KLineParamConfig.COLOR_BLUE_LIGHT));
        lines.add(new KLineObj<>(points(j), "J", KLineParamConfig.COLOR_ROSE));
        return lines;
    }

    /**
     * The exponential moving average of the close over period candles, seeded with the first
     * close.
     */
    public static List<KLineObj<KCandleObj>> calculateEma(List<KCandleObj> candles, int period) {
        double[] ema = ema(closes(safe(candles)), period);
        List<KLineObj<KCandleObj>> lines = new ArrayList<>();
        lines.add(new KLineObj<>(points(ema), "EMA" + period, KLineParamConfig.COLOR_GOLD));
        return lines;
    }

    /**
     * Wilder's relative strength index of the close over period candles (0 to 100): 100 − 100 /
     * (1 + average gain / average loss). With neither gains nor losses yet it is 50.
     */
    public static List<KLineObj<KCandleObj>> calculateRsi(List<KCandleObj> candles, int period) {
        double[] close = closes(safe(candles));
        int n = close.length;
        double[] gains = new double[n];
        double[] losses = new double[n];
        for (int i = 1; i < n; i++) {
            double change = close[i] - close[i - 1];
            gains[i] = Math.max(change, 0);
            losses[i] = Math.max(-change, 0);
        }
        double[] avgGain = wilder(gains, period);
        double[] avgLoss = wilder(losses, period);
        double[] rsi = new double[n];
        for (int i = 0; i < n; i++) {
            if (avgLoss[i] == 0) {
                rsi[i] = avgGain[i] == 0 ? 50 : 100;
            } else {
                rsi[i] = 100 - 100 / (1 + avgGain[i] / avgLoss[i]);
            }
        }
        List<KLineObj<KCandleObj>> lines = new ArrayList<>();
        lines.add(new KLineObj<>(points(rsi), "RSI" + period, KLineParamConfig.COLOR_GOLD));
        return lines;
    }

    /**
     * Wilder's average directional index over period candles, with the two directional indicators
     * +DI and −DI it is built from (all 0 to 100).
     */
    public static List<KLineObj<KCandleObj>> calculateAdx(List<KCandleObj> candles, int period) {
        List<KCandleObj> data = safe(candles);
        int n = data.size();
        double[] tr = new double[n];
        double[] plusDm = new double[n];
        double[] minusDm = new double[n];
        for (int i = 0; i < n; i++) {
            KCandleObj c = data.get(i);
            if (i == 0) {
                tr[i] = c.getHigh() - c.getLow();
                continue;
            }
            KCandleObj p = data.get(i - 1);
            double range = c.getHigh() - c.getLow();
            tr[i] = Math.max(range, Math.max(Math.abs(c.getHigh() - p.getClose()),
                    Math.abs(c.getLow() - p.getClose())));
            double up = c.getHigh() - p.getHigh();
            double down = p.getLow() - c.getLow();
            plusDm[i] = up > down && up > 0 ? up : 0;
            minusDm[i] = down > up && down > 0 ? down : 0;
        }
        double[] atr = wilder(tr, period);
        double[] plus = wilder(plusDm, period);
        double[] minus = wilder(minusDm, period);
        double[] plusDi = new double[n];
        double[] minusDi = new double[n];
        double[] dx = new double[n];
        for (int i = 0; i < n; i++) {
            plusDi[i] = atr[i] > 0 ? 100 * plus[i] / atr[i] : 0;
            minusDi[i] = atr[i] > 0 ? 100 * minus[i] / atr[i] : 0;
            double sum = plusDi[i] + minusDi[i];
            dx[i] = sum > 0 ? 100 * Math.abs(plusDi[i] - minusDi[i]) / sum : 0;
        }
        double[] adx = wilder(dx, period);
        List<KLineObj<KCandleObj>> lines = new ArrayList<>();
        lines.add(new KLineObj<>(points(adx), "ADX", KLineParamConfig.COLOR_GOLD));
        lines.add(new KLineObj<>(points(plusDi), "+DI", KLineParamConfig.COLOR_BLUE_LIGHT));
        lines.add(new KLineObj<>(points(minusDi), "-DI", KLineParamConfig.COLOR_ROSE));
        return lines;
    }

    /**
     * Parabolic SAR: the stop follows the trend, moving towards the extreme price by the
     * acceleration factor, which starts at step, grows by step at each new extreme and stops at
     * max.
     * The trend turns when the price crosses the stop. The first candle has no stop (0).
     */
    public static List<KLineObj<KCandleObj>> calculateSar(List<KCandleObj> candles, float step,
            float max) {
        List<KCandleObj> data = safe(candles);
        int n = data.size();
        double[] sar = new double[n];
        if (n > 1) {
            boolean up = data.get(1).getClose() >= data.get(0).getClose();
            double af = step;
            double extreme = up ? data.get(0).getHigh() : data.get(0).getLow();
            double stop = up ? data.get(0).getLow() : data.get(0).getHigh();
            for (int i = 1; i < n; i++) {
                KCandleObj c = data.get(i);
                KCandleObj p = data.get(i - 1);
                stop = stop + af * (extreme - stop);
                if (up) {
                    stop = Math.min(stop, p.getLow());
                    if (i > 1) {
                        stop = Math.min(stop, data.get(i - 2).getLow());
                    }
                    if (c.getLow() < stop) {
                        up = false;
                        stop = extreme;
                        extreme = c.getLow();
                        af = step;
                    } else if (c.getHigh() > extreme) {
                        extreme = c.getHigh();
                        af = Math.min(af + step, max);
                    }
                } else {
                    stop = Math.max(stop, p.getHigh());
                    if (i > 1) {
                        stop = Math.max(stop, data.get(i - 2).getHigh());
                    }
                    if (c.getHigh() > stop) {
                        up = true;
                        stop = extreme;
                        extreme = c.getHigh();
                        af = step;
                    } else if (c.getLow() < extreme) {
                        extreme = c.getLow();
                        af = Math.min(af + step, max);
                    }
                }
                sar[i] = stop;
            }
        }
        List<KLineObj<KCandleObj>> lines = new ArrayList<>();
        lines.add(new KLineObj<>(points(sar), "SAR", KLineParamConfig.COLOR_GOLD));
        return lines;
    }

    // ---------------------------------------------------------------- helpers

    private static List<KCandleObj> safe(List<KCandleObj> candles) {
        return candles != null ? candles : new ArrayList<KCandleObj>();
    }

    private static double[] closes(List<KCandleObj> candles) {
        double[] close = new double[candles.size()];
        for (int i = 0; i < close.length; i++) {
            close[i] = candles.get(i).getClose();
        }
        return close;
    }

    private static List<KCandleObj> points(double[] values) {
        List<KCandleObj> points = new ArrayList<>(values.length);
        for (double value : values) {
            points.add(new KCandleObj(value));
        }
        return points;
    }

    /** Simple moving average; 0 until period values are there. */
    private static double[] sma(double[] values, int period) {
        double[] out = new double[values.length];
        if (period < 1) {
            return out;
        }
        double sum = 0;
        for (int i = 0; i < values.length; i++) {
            sum += values[i];
            if (i >= period) {
                sum -= values[i - period];
            }
            if (i >= period - 1) {
                out[i] = sum / period;
            }
        }
        return out;
    }

    /** Exponential moving average with factor 2 / (period + 1), seeded with the first value. */
    private static double[] ema(double[] values, int period) {
        double[] out = new double[values.length];
        double alpha = 2.0 / (Math.max(1, period) + 1);
        for (int i = 0; i < values.length; i++) {
            out[i] = i == 0 ? values[0] : alpha * values[i] + (1 - alpha) * out[i - 1];
        }
        return out;
    }

    /**
     * Wilder's smoothing: the plain average of the values so far for the first period values, then
     * (previous × (period − 1) + value) / period.
     */
    private static double[] wilder(double[] values, int period) {
        double[] out = new double[values.length];
        int p = Math.max(1, period);
        double sum = 0;
        for (int i = 0; i < values.length; i++) {
            if (i < p) {
                sum += values[i];
                out[i] = sum / (i + 1);
            } else {
                out[i] = (out[i - 1] * (p - 1) + values[i]) / p;
            }
        }
        return out;
    }

    /** DIF and DEA of the close. */
    private static double[][] macd(double[] close, int fast, int slow, int signal) {
        double[] fastEma = ema(close, fast);
        double[] slowEma = ema(close, slow);
        double[] dif = new double[close.length];
        for (int i = 0; i < close.length; i++) {
            dif[i] = fastEma[i] - slowEma[i];
        }
        return new double[][] {dif, ema(dif, signal)};
    }
}
