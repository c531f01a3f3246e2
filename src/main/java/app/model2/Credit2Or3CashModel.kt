/*
 * Serializable holder of five mutable strings describing titled text with a button.
 */
package app.model2

import java.io.Serializable

data class Credit2Or3CashModel(
    var title : String,
    var content : String,
    var bottomText : String,
    var btnText : String,
    var btxLink : String
) :Serializable
