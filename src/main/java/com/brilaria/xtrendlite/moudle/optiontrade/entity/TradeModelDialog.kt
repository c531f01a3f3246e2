/*
 * Carries a dialog's title, subtitle, content, button label, button protocol and jump type, each
 * nullable, in a mutable, Serializable data class.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.entity

import java.io.Serializable

data class TradeModelDialog(
    var jumpType: Int?,
    var title: String?,
    var subTitle: String?,
    var content: String?,
    var btnTitle: String?,
    var btnProtocol: String?
) : Serializable {
    /**
     * Prints under the label TradeModelDialogObj rather than the class name.
     */
    override fun toString(): String {
        return "TradeModelDialogObj(jumpType=$jumpType, title=$title, subTitle=$subTitle, content=$content, btnTitle=$btnTitle, btnProtocol=$btnProtocol)"
    }
}
