/*
 * Immutable, serializable description of one dialog button: its label, link, key and colour
 * strings, all non-null.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity

import java.io.Serializable

data class RechargeDialogButton(
    val text: String,
    val link: String,
    val key: String,
    val backgroundColor: String,
    val textColor: String,
) : Serializable {
    override fun toString(): String {
        // The output uses the prefix TradeRecharge4DialogButtonObj, not the class name.
        return "TradeRecharge4DialogButtonObj(text=$text, link=$link, key=$key, backgroundColor=$backgroundColor, textColor=$textColor)"
    }
}
