/*
 * Holds a protocol string and integer type in a mutable, Java-serializable data class.
 */
package com.brilaria.xtrendlite.moudle.mission.entity

import java.io.Serializable

data class ProtocolQuery(
    var protocol: String,
    var type: Int
) : Serializable {

    override fun toString(): String {
        return "QueForOldObj(protocol=$protocol, type=$type)"
    }
}
