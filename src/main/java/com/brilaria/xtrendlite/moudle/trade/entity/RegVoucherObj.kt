/*
 * Carries one voucher's id, type and amount, all non-null, with amount kept as a String.
 */
package com.brilaria.xtrendlite.moudle.trade.entity

import java.io.Serializable

data class RegVoucherObj(

        // id
        var voucherId: Long,

        // 代金券类型
        var voucherType: Int,

        // 金额
        var amount: String

)  : Serializable
