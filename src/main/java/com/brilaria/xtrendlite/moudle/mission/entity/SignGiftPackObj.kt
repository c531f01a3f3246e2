/*
 * Defines a serializable gift pack record whose status and type fields are string codes, with the
 * matching code values kept in its companion object.
 */
package com.brilaria.xtrendlite.moudle.mission.entity

import java.io.Serializable

/**
 * As a data class, equals and hashCode use every constructor property, including mutable ones like
 * selected, so changing one changes the hash.
 */
data class SignGiftPackObj(
    var giftPackageId: String,
    var giftRecordId: String, // 礼包列表key,购买标识
    var buyCount: String,
    var status: String,
    var lastBuy: Boolean,
    var imageLink: String,
    var giftAmountTotal: String,
    var startTime: Long,
    var endTime: Long,
    var btnLink: String,
    var countdown: Long,
    var tracking: String,
    var buyPrice: String,
    var originPrice: String?,
    var nextBuyTime: Long,
    var pushStatus: String,
    var selected: Boolean,//是否有购买资格
    var selectType: Int = 0,   //是否要展示礼包标签 0 - 是，1 - 否

    /**
     * 礼包类型: 0：首充礼包（图文）, 1: 循环礼包（图文）, 2:其他（弹窗，存量礼包）
     */
    var giftType: String,

    ) : Serializable {


    companion object {
        const val TYPE_ONE = "1"
        const val TYPE_ZERO = "0"

        /**
         * These match the 0, 1 and 2 values documented for giftType.
         */
        const val KIND_ZERO = "0"  // 首充礼包
        const val KIND_ONE = "1"  // 循环礼包
        const val KIND_TWO = "2"  // 其他礼包

        const val MODE_ONE = "1"
        const val MODE_ZERO = "0"

        /**
         * The constructor's own default for selectType is 0, not this value.
         */
        const val DEFAULT_SELECT_TYPE = 1
    }
}
