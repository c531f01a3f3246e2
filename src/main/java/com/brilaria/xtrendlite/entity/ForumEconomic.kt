/*
 * Holds one serializable calendar entry with its values, publish state and attached product and
 * banner lists, plus companion constants naming calendar types, push states, reminder types,
 * operations and sources.
 */
package com.brilaria.xtrendlite.entity

import java.io.Serializable

/**
 * As a data class, its equals, hashCode, toString and copy use only constructor properties, so the
 * bubble texts and dateTime are ignored there.
 */
data class ForumEconomic(
    var time: String,
    var nationalFlagUrl: String,
    var countryCode: String,
    var productCode: String,
    var importantLevel: Int,
    var title: String,
    var pubValue: String,
    var forecastValue: String,
    var prevValue: String,
    var pubTime: Long,
    var pubTimeStr: String,
    var pushType: Int, //0-新发布，1-未发布，2-已发布
    var id: Long,
    var remindType: Int,
    var content: String?,
    var beforePrevValue: String?,
    var pubDate: String?,
    var guId: Long,
    var pubTimeYmd: String,
    var productList: List<EconomicProduct>?,
    var bannerList: List<EconomicBanner>?
) : Serializable {
    /**
     * Starts null and is set after creation, yet Java serialization still writes it with the other
     * fields.
     */
    var bubbleText1: String? = null
    var bubbleBtnText1: String? = null

    // Reads always return pubTime; writes only update the backing field
    var dateTime: Long = 0
        get() = pubTime

    /**
     * Only the three source constants are const val; the others are plain val, so Java reads them
     * through Companion getters.
     */
    companion object {
        val CALENDAR_TYPE_ECONOMIC = "1"//经济事件
        val CALENDAR_TYPE_HOLIDAYS = "2"//假期
        val CALENDAR_TYPE_REMINDER = "3"//事件提醒
        val PUSH_TYPE_ADDED = 0 //新发布
        val PUSH_TYPE_NO = 1 //未发布
        val PUSH_TYPE_EXPIRED = 2 //已发布
        val REMINDTYPE_TYPE_1 = 1
        val REMINDTYPE_TYPE_2 = 2
        val REMINDTYPE_TYPE_3 = 3
        val REMINDTYPE_TYPE_4 = 4
        val REMINDTYPE_TYPE_5 = 5
        val REMINDTYPE_TYPE_6 = 6
        /**
         * Operation types are strings, unlike the Int push and reminder types.
         */
        val OPERATETYPE_UPDATA = "0" // 更新
        val OPERATETYPE_DELETE = "1" // 删除

        /**1:产品内日历tab切换*/
        const val CALENDAR_SOURCE_PRODUCT_TAB = "1"
        /**2:日历首页tab切换*/
        const val CALENDAR_SOURCE_TAB = "2"
        /**3:日历弹窗*/
        const val CALENDAR_SOURCE_DLG = "3"
    }
}
