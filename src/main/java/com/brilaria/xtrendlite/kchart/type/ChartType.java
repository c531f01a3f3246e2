package com.brilaria.xtrendlite.kchart.type;

/**
 * How a K-line chart draws its prices.
 */
public enum ChartType {
    /** Candles with bodies and wicks. */
    CANDLE,
    /** A line through the closes, filled below. */
    LINE_PATH,
    /** Bars: high-low line with ticks for open (left) and close (right). */
    AMERICAN_LINE
}
