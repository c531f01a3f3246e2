/*
 * Describes one news subtype by name, default flag and numeric type; the select flag sits in the
 * body, so equals, copy and toString ignore it.
 */
package com.brilaria.xtrendlite.moudle.mission.entity

import java.io.Serializable

data class LatestNewsChildSubType(
    val name: String,
    val default: Boolean,
    val type: Int
) : Serializable {

    var select = false

    override fun toString(): String {
        return "LastestNewsChildSubType(name=$name, default=$default, type=$type)"
    }
}
