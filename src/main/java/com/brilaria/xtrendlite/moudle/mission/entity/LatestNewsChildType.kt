/*
 * Describes a news type and its optional subtype list; select sits in the body, so equality and
 * copy ignore it.
 */
package com.brilaria.xtrendlite.moudle.mission.entity

import java.io.Serializable

data class LatestNewsChildType(
    val name: String,
    val default: Boolean,
    val type: Int,
    val list: List<LatestNewsChildSubType>?
) : Serializable {

    var select = false

    companion object {
        /**
         * typeOne and typeAlsoOne are both 1, so a type of 1 matches either constant.
         */
        const val typeZero = 0
        const val typeOne = 1
        const val typeTwo = 2
        const val typeAlsoOne = 1
    }

    override fun toString(): String {
        return "LastestNewsChildType(name=$name, default=$default, type=$type, list=$list)"
    }
}
