/*
 * Serializable code and description pair with a mutable isChecked flag that starts false.
 */
package com.brilaria.xtrendlite.moudle.suggest

import java.io.Serializable

data class SuggestTipObj(val code:String,val desc:String,var isChecked:Boolean=false):Serializable
