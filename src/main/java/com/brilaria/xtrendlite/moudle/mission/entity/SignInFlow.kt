package com.brilaria.xtrendlite.moudle.mission.entity

import java.io.Serializable

/**
 * Function: 活动流程
 */
data class SignInFlow(
    var id: String,

    var imgLink: String,

    var text: String
) : Serializable {

    /**
     * 1-based place of this step in the banner, set by the sign-in page when the list arrives.
     */
    var sortIndex: String = ""

    /**
     * Overrides the data-class default; output is labelled SignInFlowObj instead.
     */
    override fun toString(): String {
        return "SignInFlowObj(id=$id, imgLink=$imgLink, text=$text)"
    }
}
