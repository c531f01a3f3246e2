/*
 * Serializable data for a guide bubble: its day, whether that day was traded, a jump type, display
 * texts and a button protocol.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.entity

import java.io.Serializable

data class GuideBubbleObj(
    var day: String?,
    var currentDayTraded: Boolean,
    var jumpType: Int?,
    var title: String?,
    var content: String?,
    var btnTitle: String?,
    var btnProtocol: String?
) : Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it; it
     * starts at 0.
     */
    var querySource = 0

    companion object {
        const val JUMP_TYPE_FIRST = 1
        const val JUMP_TYPE_SECOND = 2
    }

    override fun toString(): String {
        return "GuideModelBubbleObj(day=$day, currentDayTraded=$currentDayTraded, jumpType=$jumpType, title=$title, content=$content, btnTitle=$btnTitle, btnProtocol=$btnProtocol)"
    }
}
