/*
 * Holds a VIP offer's type, current price, original price, rebate cap and rebate, with every
 * amount as a non-null String.
 */
package com.brilaria.xtrendlite.moudle.trade.entity

import java.io.Serializable

data class VipObj(

        // VIP类型
        var vipType: Int,

        // VIP现价
        var vipPrice: String,

        // 非VIP原价
        var costPrice: String,

        // VIP返点最大金额
        var maxReturnFee: String,

        // VIP返点价格
        var rebate: String

)  : Serializable {

    /*############################################## constant ################################################*/
    companion object {
        /**
         * These codes are Strings while vipType is an Int, so comparing them needs a conversion.
         */
        const val CODE_ZERO = "0"
        const val CODE_ONE = "1"
    }
}
