/*
 * Serializable content for a first option-trade prompt: user, texts, button protocol, text and
 * colour, plus buryPoint, showBuryPoint, buttonBuryPoint and closeBuryPoint strings.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.entity

import java.io.Serializable

data class OptionTradeFirstObj(
    var userId: String?,
    var title: String?,
    var content: String?,
    var description: String?,
    var buttonProtocol: String?,
    var buttonText: String?,
    var buttonColor: String?,
    var buryPoint: String?,
    var showBuryPoint: String?,
    var buttonBuryPoint: String?,
    var closeBuryPoint: String?
) : Serializable
