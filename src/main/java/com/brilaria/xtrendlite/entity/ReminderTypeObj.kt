/*
 * Holds one reminder option as a serializable record of five fields. equals compares every field,
 * and hashCode folds them in the same order with the multiplier 31.
 */
package com.brilaria.xtrendlite.entity

import java.io.Serializable

data class ReminderTypeObj(
        var index: Int,//index
        var reminderValue: String, //reminderValue
        var reminderTime: Long,//reminderTime
        var remindType: Int,//remindType
        var remindersMinutes: Int//remindersMinutes
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReminderTypeObj) return false

        if (index != other.index) return false
        if (reminderValue != other.reminderValue) return false
        if (reminderTime != other.reminderTime) return false
        if (remindType != other.remindType) return false
        if (remindersMinutes != other.remindersMinutes) return false

        return true
    }

    override fun hashCode(): Int {
        // The Int fields are added as they are, and the String and Long go through hashCode. For
        // example, index 2 and a reminderValue hashing to 5 give 31 × 2 + 5 = 67 before
        // reminderTime is folded in.
        var result = index
        result = 31 * result + reminderValue.hashCode()
        result = 31 * result + reminderTime.hashCode()
        result = 31 * result + remindType
        result = 31 * result + remindersMinutes
        return result
    }

    override fun toString(): String {
        return "ReminderTypeObj(index=$index, reminderValue=$reminderValue, reminderTime=$reminderTime, remindType=$remindType, remindersMinutes=$remindersMinutes)"
    }

}
