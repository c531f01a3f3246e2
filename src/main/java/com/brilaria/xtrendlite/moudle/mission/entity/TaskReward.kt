/*
 * Describes a task reward as an integer type plus nullable name and amount strings.
 */
package com.brilaria.xtrendlite.moudle.mission.entity

import java.io.Serializable

data class TaskReward(
    var type: Int,
    var name: String?,
    var amount: String?
) : Serializable {

    override fun toString(): String {
        return "TaskReward(type=$type, name=$name, amount=$amount)"
    }
}
