/*
 * Models a serializable recharge gift package whose constructor properties carry the amounts,
 * currency, award type and expiry, mostly as strings. The target fields and isDisable are declared
 * in the class body, so equals, hashCode, copy and destructuring ignore them.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity

import java.io.Serializable

/**
 * 游戏存提Tab 充值礼金包主模型
 */
data class RechargeGiftPacket(

    //礼金包ID
    var packageId: String?,

    //充值金额
    var rechargeAmount: String,

    //奖励金额
    var awardAmount: String,

    //币种
    var currency: String?,

    //货币符号
    var symbol: String?,

    //奖励类型1，现金；2，积分；3，信用
    var awardType: Int,
    var awardTypeValue: Int,

    //奖励类型描述
    var awardTypeDesc: String?,

    //礼金包活动名称
    var packageName: String?,

    //礼金包类型
    var packageType: String?,

    //礼金包描述，格式:赠送比例：相关比例（100%）
    var packageDesc: String?,
    var packageDescVal: String?,

    //剩余有效时间，毫秒数
    var expireTimeStr: String?,

    //存在值为-1表示不限时间
    var expireTime: String?,
) : Serializable {

    /** 充值礼金数据**/
    var targetAwardAmount: String? = null
    /**
     * Like targetAwardAmount above, these are body properties: two packets that differ only here
     * still compare equal, and copy() resets them to null and isDisable to false.
     */
    var targetCurrency: String? = null
    var targetPackageDescVal: String? = null
    var targetRechargeAmount: String? = null
    var targetSymbol: String? = null

    /**
     * 当前选中的充值礼金是否已经使用过
     */
    var isDisable = false

    /**
     * NO_VALUE is a String, so it has to be compared with expireTime as text. An expireTime of
     * "-1" means no time limit, not a remaining time.
     */
    companion object {
        //特殊礼金包：必须申请入款优惠
        const val PACKAGE_TYPE_3 = 3

        //普通礼金包
        const val PACKAGE_TYPE_1 = 1


        //默认礼金类型
        const val PACKAGE_TYPE_DEFAULT = 1

        //表示不限时间
        const val NO_VALUE = "-1"
    }

    /**
     * Prints the fourteen constructor properties under the label RechargeGiftPacketModel and
     * leaves out the target fields and isDisable.
     */
    override fun toString(): String {
        return "RechargeGiftPacketModel(" +
                "packageId=$packageId, " +
                "rechargeAmount=$rechargeAmount, " +
                "awardAmount=$awardAmount, " +
                "currency=$currency, " +
                "symbol=$symbol, " +
                "awardType=$awardType, " +
                "awardTypeValue=$awardTypeValue, " +
                "awardTypeDesc=$awardTypeDesc, " +
                "packageName=$packageName, " +
                "packageType=$packageType, " +
                "packageDesc=$packageDesc, " +
                "packageDescVal=$packageDescVal, " +
                "expireTimeStr=$expireTimeStr, " +
                "expireTime=$expireTime)"
    }

}
