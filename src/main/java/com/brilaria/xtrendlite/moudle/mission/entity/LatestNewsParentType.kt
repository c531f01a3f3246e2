/*
 * Serializable news category carrying a name, a numeric type, a default flag and a nullable list
 * of children.
 */
package com.brilaria.xtrendlite.moudle.mission.entity

import java.io.Serializable

data class LatestNewsParentType(val name: String, val type: Int, val default: Boolean, val list: MutableList<LatestNewsChildType>?): Serializable {
    /**
     * Declared in the body, so equals, hashCode, copy and toString all ignore it.
     */
    var select = false
    companion object {
        const val TYPE_PARENT = 3
        const val TYPE_CHILD = 2
    }

    override fun toString(): String {
        return "LastestNewsParentType(name=$name, type=$type, default=$default, list=$list)"
    }
}
