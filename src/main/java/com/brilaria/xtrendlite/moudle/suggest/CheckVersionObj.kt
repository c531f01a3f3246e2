/*
 * Serializable data object carrying a single boolean result named need.
 */
package com.brilaria.xtrendlite.moudle.suggest

import java.io.Serializable

data class CheckVersionObj(val need: Boolean) : Serializable
