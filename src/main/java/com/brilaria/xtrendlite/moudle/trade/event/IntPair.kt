/*
 * Holds two mutable Int values, first and second, in one object.
 */
package com.brilaria.xtrendlite.moudle.trade.event

class IntPair(
    var first: Int,
    var second: Int
)
