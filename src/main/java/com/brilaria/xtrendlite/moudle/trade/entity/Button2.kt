/*
 * Immutable serializable value holding a button's text, link, key and colour strings.
 */
package com.brilaria.xtrendlite.moudle.trade.entity

import java.io.Serializable

data class Button2(
    val text:String,
    val link:String,
    val key:String,
    val backgroundColor:String,
    val textColor:String
): Serializable{

    /**
     * Replaces the generated toString, printing under the label Button rather than the class name.
     */
    override fun toString(): String {
        return "Button(text=$text, link=$link, key=$key, backgroundColor=$backgroundColor, textColor=$textColor)"
    }
}
