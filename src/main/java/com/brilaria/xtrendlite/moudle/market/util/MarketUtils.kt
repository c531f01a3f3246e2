package com.brilaria.xtrendlite.moudle.market.util

/**
 * Helpers shared by the market and trade entry points.
 */
object MarketUtils {

    /**
     * The "orderSource" value sent with an order for the given entry point: the server knows each
     * entry point by its number, sent as text.
     */
    @JvmStatic
    fun getOrderSource(source: Int): String {
        return source.toString()
    }
}
