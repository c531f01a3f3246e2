/*
 * Serializable data class carrying one voucher's display and purchase details; every field is a
 * nullable string except type, which is a non-null Int.
 */
package app.model3

import java.io.Serializable

/**
 * Amounts, dates and flags such as includeGift or lossCredit are kept as strings, so any numeric
 * or boolean use needs parsing by the caller.
 */
data class WalletActivityCreditModel(
        // 充值礼券id
        var rechargeVoucherId: String?,
        // 优惠券ID
        var activityId: String?,
        // 优惠券标题
        var title: String?,
        // 优惠券金额
        var amount: String?,
        // 优惠券备注
        var remark: String?,
        // 优惠券过期时间
        var expireDate: String?,
        // 距离过期时间
        var expireDateDesc: String?,
        // 距离过期时间 单位小时
        var expireHoursDesc: String?,
        // 优惠券详情，概览页面跳转链接
        var link: String?,
        // 优惠券币种
        var currency: String?,
        // 购买时候的产品价格
        var rechargeAmount: String?,
        // 充值礼券packageId
        var packageId: String?,

        // 优惠券类型
        var type: Int,
        // 是否含赠送礼券
        var includeGift: String?,
        // 赠送礼券过期时间(是否含2小时过期)
        var twoHoursExpire: String?,
        // 赠送礼券是否是普通礼券
        var normalGiftDesc: String?,
        // 是否折损
        var lossCredit: String?
): Serializable {
        /**
         * Integer constants matching the possible values of type; this class gives them no further
         * meaning.
         */
        companion object {
                const val TYPE_ZERO = 0
                const val TYPE_ONE = 1
                const val TYPE_TWO = 2
        }
}
