/*
 * Holds the data for the cash-in page in one serializable data class: rates, recharge records, the
 * unpaid order, method tags, gift packages, tabs, and style and grade settings. The companion
 * object holds shared string codes and integer type values for comparing against these fields.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity

import java.io.Serializable

/**
 * Cash In
 *
 */

data class CashInObj(
    /**
     * 支付宝汇率
     */
    var cashRate: String?,
    /**
     * Cash in liquidity rate
     */
    var creditRate: String?,
    /**
     * 较低流动资金利率
     */
    var lowCashRate: String?,
    /**
     * 充值记录数组
     */
    var list: MutableList<CashInRechargeInfo>?,
    /**
     * 当前订单充值的信息
     */
    var unpaid: RechargeOrder?,

    /**
     * 充值方式顶部展示标签
     */
    var methods: MutableList<RechargeTypeV2>?,

    /**
     * 支付展示方式默认    0 现金或信用   1 现金   2 信用
     */
    var payTypeShow: String,


    /**
     * 交易弹窗，正常展示为true，不展示为false
     */
    val showRechargeBtnDialog: Boolean,

    /**
     * 大礼包顶部展示
     */
    var packages: MutableList<LimitGifts>?,

    /**
     * 充值-新用户礼包
     */
    var newUserGifts: NewUserGiftsModel?,

    /**
     * 充值页面样式版本，0用旧版本，1用新版本,2用呼吸灯
     */
    var style: Int,

    /**
     * tabs,正常展示的tab
     */
    var tabs: MutableList<RechargeTab>?,

    /**
     * 提示文本，详见顶部
     */
    var topMessage:String?,
    /**
     *充值等级规则分层
     */
    var limitDynamicTab:Int =0,
    /**
     * 充值档位等级样式设置   2 是新样式
     */
    var gradeStyle : Int,
    /**
     * 充值档位顶部展示内容
     */
    var gradeMessageTop : String,
    /**
     * 充值档位提升等级弹窗
     */
    var backAlert :BackAlertObj?,

    /**
     * 页面档位展示（实时还账弹窗）
     */
    var amountGearShow : String?,

    /**
     * 充值档位自定义输入金额的保存 0 或 1；
     */
    var inputAmountSave: String?

) : Serializable {


    companion object{
        /**
         * These are String codes, so they compare directly with String fields such as
         * inputAmountSave, whose values are 0 or 1.
         */
        const val CODE_ENABLED = "1"
        const val CODE_DISABLED = "0"

        //支付展示方式默认    0 现金或信用   1 现金   2 信用
        const val CODE_DEFAULT = "0"
        /**
         * This is an Int, while payTypeShow is a String, so a check needs a conversion first, e.g.
         * payTypeShow.toIntOrNull() == TYPE_TWO.
         */
        const val TYPE_TWO = 2


        //交易类型
        const val TYPE_ZERO = 0
        /**
         * Transaction type values; TYPE_TWO_ALT holds the same value as TYPE_TWO, so a check
         * against either one matches 2.
         */
        const val TYPE_ONE = 1
        const val TYPE_TWO_ALT = 2
        const val TYPE_THREE = 3
        const val TYPE_FOUR = 4
        const val TYPE_FIVE = 5
        const val TYPE_NINETY_NINE = 99

    }

    /**
     * This replaces the generated toString and prints only three fields, so two objects that
     * differ only in style print the same text while equals still tells them apart.
     */
    override fun toString(): String {
        return "CashInObj(cashRate=$cashRate, list=$list, unpaid=$unpaid)"
    }


}
