/*
 * Serializable data holder bundling an integer status, a credits string and a score.
 */
package com.brilaria.xtrendlite.moudle.suggest

import java.io.Serializable

data class SuggestStatusObj(val status:Int,val credits:String,val score:Int):Serializable
