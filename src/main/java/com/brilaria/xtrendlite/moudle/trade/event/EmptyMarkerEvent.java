/*
 * Declares a class with no fields or methods, so instances carry only their type.
 */
package com.brilaria.xtrendlite.moudle.trade.event;

public class EmptyMarkerEvent {
}
