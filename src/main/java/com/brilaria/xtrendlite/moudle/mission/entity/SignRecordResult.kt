/*
 * Carries a sign record result as mutable, Java-serializable fields: gift pack card, sign records,
 * seven-day amounts, problem list, rule protocol and status. The companion exposes the status
 * codes "1" to "4" only through getter functions.
 */
package com.brilaria.xtrendlite.moudle.mission.entity

import java.io.Serializable

/**
 * Values such as is7Days, giftAmount7Days and toDayBuyCount are held as strings; only the card and
 * the two lists may be null.
 */
data class SignRecordResult(
    var giftPackCard: GiftPackCard?,
    var title: String,
    var giftPackId: String,
    var recordId: String,
    var signRecordList: List<SignRecordNew>?,
    var toDayText: String,
    var is7Days: String,
    var giftAmount7Days: String,
    var originalAmount7Days: String,
    var toDayBuyCount: String,
    var calendarText: String,
    var problemList: List<GiftPackProblem>?,

    var signRuleProtocol: String,
    var signStatus: String

) : Serializable {

    companion object {
        private val STATUS_ONE: String = "1"

        private val STATUS_TWO: String = "2"

        private val STATUS_THREE: String = "3"

        private val STATUS_FOUR: String = "4"

        fun getStatusOne(): String {
            return SignRecordResult.STATUS_ONE
        }

        fun getStatusTwo(): String {
            return SignRecordResult.STATUS_TWO
        }

        fun getStatusThree(): String {
            return SignRecordResult.STATUS_THREE
        }

        fun getStatusFour(): String {
            return SignRecordResult.STATUS_FOUR
        }
    }

    /**
     * Replaces the generated toString, listing every constructor field; nested objects print
     * through their own toString.
     */
    override fun toString(): String {
        return "RecordNewResultObj(giftPackCard=$giftPackCard, title=$title, giftPackId=$giftPackId, recordId=$recordId, signRecordList=$signRecordList, toDayText=$toDayText, is7Days=$is7Days, giftAmount7Days=$giftAmount7Days, originalAmount7Days=$originalAmount7Days, toDayBuyCount=$toDayBuyCount, calendarText=$calendarText, problemList=$problemList, signRuleProtocol=$signRuleProtocol, signStatus=$signStatus)"
    }


}
