/*
 * A serializable holder of a text, a link, a key and two color strings, whose toString replaces
 * the data-class default with a WeekLossCompensationObj prefix.
 */
package com.brilaria.xtrendlite.moudle.operateDialog

import java.io.Serializable

data class WeekLossCompensation(
    var text: String,
    var link: String,
    var key: String,
    var backgroundColor: String,
    var textColor: String
) : Serializable {

    override fun toString(): String {
        return "WeekLossCompensationObj(text=$text, link=$link, key=$key, backgroundColor=$backgroundColor, textColor=$textColor)"
    }
}
