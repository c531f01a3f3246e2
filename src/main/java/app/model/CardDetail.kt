package app.model

import java.io.Serializable

/**
 * Bank card authentication detail: review status and remark, the two card photos and the times
 * (epoch milliseconds as strings) of submission, last update, expected result and expiry.
 */
data class CardDetail(
    var status: Int = 0,
    var remark: String? = null,
    var isShowOriginal: Boolean = false,
    var positiveImage: String? = null,
    var backImage: String? = null,
    var submitTime: String? = null,
    var updateTime: String? = null,
    var expectedDays: Int? = null,
    var expectedTime: String? = null,
    var expireTime: String? = null,
    /** Date (epoch milliseconds as a string) from which the card is pre-verified. */
    var preVerifyDate: String? = null
) : Serializable
