/*
 * Two kinds of number a value can take: decimal or integer.
 */
package com.brilaria.xtrendlite.view.rise;

public enum ValueType {DECIMAL, INTEGER}
