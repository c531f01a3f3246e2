/*
 * Serializable record of one sign-in day: status, reward type, credit, date, day, icon and
 * optional detail entries, every field a string except the list. The companion keeps the three
 * status codes private and hands them out only through getters.
 */
package com.brilaria.xtrendlite.moudle.mission.entity

import java.io.Serializable

data class SignRecordNew(
    var signStatus: String,
    var rewardType: String,
    var detailModelList: List<SignDetailObj>?,
    var credit: String,
    var date: String,
    var day: String,
    var icon: String,
) : Serializable {
    companion object {
        /**
         * Codes are strings: a signStatus of "1" equals getSignedValue(), while " 1" or "01" does
         * not.
         */
        private const val STATUS_UNSIGNED = "0"
        private const val STATUS_SIGNED = "1"
        private const val STATUS_MAKEUP = "2"

        /**
         * Each getter returns one fixed constant, so repeated calls always give the same code.
         */
        fun getSignedValue(): String{
            return STATUS_SIGNED
        }

        fun getMakeupValue(): String{
            return STATUS_MAKEUP
        }

        fun getUnsignedValue(): String{
            return STATUS_UNSIGNED
        }
    }

    override fun toString(): String {
        return "SignRecordNewObj(signStatus=$signStatus, rewardType=$rewardType, detailModelList=$detailModelList, credit=$credit, date=$date, day=$day, icon=$icon)"
    }
}
