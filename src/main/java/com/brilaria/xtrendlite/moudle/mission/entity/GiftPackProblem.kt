/*
 * Serializable data holder for a title, body text and extra tips, with its own toString label.
 */
package com.brilaria.xtrendlite.moudle.mission.entity

import java.io.Serializable

data class GiftPackProblem(
    var title: String,
    var content: String,
    var extraTips: String,
) : Serializable {

    override fun toString(): String =
        "SignGiftPackProblemObj(title=$title, content=$content, extraTips=$extraTips)"
}
