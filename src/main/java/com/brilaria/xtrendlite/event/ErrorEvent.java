/*
 * Empty class with no fields or methods beyond the default constructor.
 */
package com.brilaria.xtrendlite.event;

public class ErrorEvent {
}
