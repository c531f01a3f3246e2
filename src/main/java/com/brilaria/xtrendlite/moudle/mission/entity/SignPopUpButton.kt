/*
 * Holds the floating sign-in button's bubble text, label, protocol and type, all as strings.
 */
package com.brilaria.xtrendlite.moudle.mission.entity

import java.io.Serializable

/**
 * Function: 签到悬浮按钮
 */
data class SignPopUpButton(
    /**
     * 冒泡信息
     */
    var bubblingText: String,

    /**
     * 按钮信息
     */
    var buttonText: String,

    var protocol: String,

    var buttonType: String
) : Serializable {

    /**
     * Button type codes are strings, so buttonType must be compared with these values as text; the
     * number 3 never equals "3".
     */
    companion object {
        const val typeThree = "3"
        const val typeFour = "4"
        const val typeFive = "5"
        const val typeSix = "6"
    }

    override fun toString(): String {
        return "SignPopUpButtonObj(bubblingText=$bubblingText, buttonText=$buttonText, protocol=$protocol, buttonType=$buttonType)"
    }
}
