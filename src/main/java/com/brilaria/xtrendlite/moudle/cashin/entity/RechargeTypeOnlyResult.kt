/*
 * Carries the recharge page's data as one Serializable data class: payment types, recommended
 * amounts, an optional retention dialog, unpaid order and gift info, plus UI flags and counts. Two
 * mutable fields live in the class body rather than the constructor.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity

import java.io.Serializable

/**
 * <pre>
 *     desc   : 充值页展示数据model
 * </pre>
 */
data class RechargeTypeOnlyResult(
    var qaUrl: String?,
    val callback: String,
    val resultUrls: List<String>,
    val webviewJs: Int,
    var rechargeTypes: List<RechargeTypeItem>,
    var rechargeTypeShowCount: Int,
    var recommend: List<RechargeTypeAmtRecommend>,
    var retentionDialog: RechargeTypeRetentionDialogModel?,
    var unPay: RechargeOrder?,
    var normalGift: RechargeCreditInfo?,
    var normalReward: String?,
    var uiType: Int,
    var disableFlag: Int,
    var giftList: List<RechargeTypeV2>?,
    val stayStatus: Int,
    val receivePointStep: Int,

    ) : Serializable {
    /**
     * Being outside the constructor, action and channelLimit are ignored by equals, hashCode and
     * copy; channelLimit starts at 0.
     */
    var action: String? = null
    var channelLimit: Int = 0
    /**
     * Prints only constructor properties, labelled RechargeTypeOnlyResultModel, so action and
     * channelLimit never appear.
     */
    override fun toString(): String {
        return "RechargeTypeOnlyResultModel(qaUrl=$qaUrl, callback=$callback, resultUrls=$resultUrls, webviewJs=$webviewJs, rechargeTypes=$rechargeTypes, rechargeTypeShowCount=$rechargeTypeShowCount, recommend=$recommend, retentionDialog=$retentionDialog, unPay=$unPay, normalGift=$normalGift, normalReward=$normalReward, uiType=$uiType, disableFlag=$disableFlag, giftList=$giftList, stayStatus=$stayStatus, receivePointStep=$receivePointStep)"
    }


    /**
     * Status values 0 to 2, plus a default code kept as the string "1".
     */
    companion object {

        const val STATUS_NONE = 0
        const val STATUS_ONE = 1

        const val STATUS_TWO = 2

        const val DEFAULT_CODE = "1"

    }
}
