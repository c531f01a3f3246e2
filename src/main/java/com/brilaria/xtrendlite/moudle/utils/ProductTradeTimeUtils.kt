/*
 * Turns trading-session timestamps, held as numeric strings, into display text. formatOpenTimes
 * starts from one span and subtracts each span in its list through excludeRange, then joins what
 * remains. formatTimeSpan and formatOpenTimeArray join the spans they are given, and formatRange
 * renders a single span. The three list formatters catch exceptions and fall back to a dash
 * placeholder built around the separator symbol; no state is kept between calls.
 */
package com.brilaria.xtrendlite.moudle.utils

import android.content.Context
import com.brilaria.xtrendlite.moudle.holdorder.entity.OpenTimeArrayObj
import com.brilaria.xtrendlite.moudle.product.entity.TradeTimeConfig
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.NumberUtils

object ProductTradeTimeUtils {
    /**
     * Cuts the span [startTime, endTime] out of every range in sourceList.
     */
    private fun excludeRange(startTime: String, endTime: String, sourceList: List<TradeTimeConfig>): MutableList<TradeTimeConfig> {
        val s = startTime.toLong()
        val e = endTime.toLong()
        val result = ArrayList<TradeTimeConfig>()
        for (source in sourceList) {
            val sourceStart = source.startTime.toLong()
            val sourceEnd = source.endTime.toLong()

            if (e < sourceStart) {
                result.add(TradeTimeConfig(source.startTime, source.endTime))
                continue
            }

            if (s > sourceEnd) {
                result.add(TradeTimeConfig(source.startTime, source.endTime))
                continue
            }

            // These two checks are independent, so a cut strictly inside the range keeps both the
            // left and the right remainder.
            if (s > sourceStart) {
                result.add(TradeTimeConfig(source.startTime, startTime))
            }
            if (e < sourceEnd) {
                result.add(TradeTimeConfig(endTime, source.endTime))
            }
        }
        return result
    }

    /**
     * Null or unparseable bounds become 0 through parseLong. If both instants fall on the same day
     * the result is "start - end"; otherwise the end's weekday goes before the end time. Nothing
     * here catches exceptions.
     */
    fun formatRange(context: Context, start: String?, end: String?): String {
        val startDate = DateUtils.formatHourMinute(NumberUtils.parseLong(start, 0))
        val endDate = DateUtils.formatHourMinute(NumberUtils.parseLong(end, 0))
        return if (DateUtils.isSameDay(NumberUtils.parseLong(start, 0), NumberUtils.parseLong(end, 0))) {
            startDate + " - " + endDate
        } else {
            startDate + " - " + DateUtils.formatWeekDay(context, NumberUtils.parseLong(end, 0)) +" "+ endDate
        }
    }

    /**
     * Returns the placeholder when the bounds don't parse, when endTime is not after startTime, or
     * when the exclusions use up the whole span.
     */
    fun  formatOpenTimes(context: Context,startTime: String, endTime: String, list: List<TradeTimeConfig>?, appSybmol: String): String {
        val defaultText = "-"+appSybmol + " -"
        try {
            val from = startTime.toLong()
            val to = endTime.toLong()
            if (to > from) {
                var sourceList:MutableList<TradeTimeConfig> = ArrayList()
                sourceList.add(TradeTimeConfig(startTime, endTime))

                // With no exclusions the span is returned whole, joined by an em dash instead of
                // appSybmol.
                if (list == null || list.isEmpty()) {
                    val endTime = DateUtils.formatTradeTime(context, endTime, true)
                    val startTime = DateUtils.formatTime(context, startTime)
                    return "$startTime—$endTime"

                }
                for (config in list) {
                    val configStart = config.startTime.toLong()
                    val configEnd = config.endTime.toLong()
                    // Empty or inverted config ranges are skipped, and each valid one is cut from
                    // the result of the previous pass.
                    if (configEnd > configStart) {
                        sourceList = excludeRange(config.startTime, config.endTime, sourceList)
                    }
                }

                if (sourceList.isEmpty().not()) {
                    return with(StringBuffer()) {
                        for (data in sourceList) {
                            val endTime = DateUtils.formatTradeTime(context, data.endTime, true)
                            val startTime = DateUtils.formatTime(context, data.startTime)
                            append(startTime + appSybmol + endTime + ",")
                        }
                        // Drops the comma after the last piece; the buffer can't be empty, because
                        // sourceList has at least one entry.
                        toString().let { it.subSequence(0, it.length - 1).toString() }
                    }
                }
            }
        } catch (e: Exception) {}
        return defaultText
    }

    /**
     * Format time span, according to priority config firstly and then startTime/endTime
     */
    fun formatTimeSpan(context: Context, startTime: String?, endTime: String?, list: List<TradeTimeConfig>?, appSybmol: String): String {
        var defaultText = "-" +appSybmol + " -"
        try {
            // A non-empty list takes priority. The bounds are used only when both are non-null and
            // end is after start.
            if (list == null || list.isEmpty()) {
                if (startTime != null && endTime != null) {
                    val from = startTime.toLong()
                    val to = endTime.toLong()
                    if (to > from) {
                        val endTime = DateUtils.formatTradeTime(context, endTime, true)
                        val startTime = DateUtils.formatTime(context, startTime)
                        defaultText = "$startTime$appSybmol$endTime"
                    }
                }
            } else {
                return with(StringBuffer()) {
                    for (data in list) {
                        val endTime = DateUtils.formatTradeTime(context, data.endTime, true)
                        val startTime = DateUtils.formatTime(context, data.startTime)
                        append(startTime + appSybmol + endTime + ",")
                    }
                    toString().let { it.subSequence(0, it.length - 1).toString() }
                }
            }
        } catch (e: Exception) {}
        return defaultText
    }

    /**
     * Both bounds go through formatTradeTime here. A null or empty list returns an empty string,
     * and the placeholder is returned only after an exception.
     */
    fun formatOpenTimeArray(context: Context, list: List<OpenTimeArrayObj>?, appSybmol: String):String {
        val defaultText = "- " +appSybmol + " -"
        try {
            val stringBuffer = StringBuffer()

            list?.forEach {
                val endTime = DateUtils.formatTradeTime(context, "" + it.endTime, true)
                val startTime = DateUtils.formatTradeTime(context, "" + it.startTime, true)
                stringBuffer.append(startTime + appSybmol + endTime + ",")
            }
            var value = stringBuffer.toString()
            // Guards the empty buffer, where cutting one character would throw.
            if (value.endsWith(",")) {
                value = value.subSequence(0, value.length - 1).toString()
            }
            return value
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return defaultText
    }
}
