/*
 * Declares a class with no members, so its instances carry no data.
 */
package com.brilaria.xtrendlite.moudle.trade.event

class EmptyEvent
