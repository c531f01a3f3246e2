/*
 * Carries the two-part body, jump path, tracking tag, key, day and credit text of a trade or
 * deposit push message, and is Serializable so it can be stored or passed whole.
 */
package com.brilaria.xtrendlite.push.entity

import java.io.Serializable

data class TradePushObj(
    // 消息类型：TYPE_DEPOSIT：入金   TYPE_TRADE：交易
    var pushType: Int,

    // 消息正文的前半部分内容
    var bodyMsgOne: String,

    // 消息正文的后半部分内容
    var bodyMsgTwo: String,

    // 跳转路径
    var prot: String,

    // 埋点使用
    var buried: String,

    // 关键字
    var closeKey: String,

    // 天数
    var day: String,

    var credit: String
) : Serializable  {
    companion object {
        const val TYPE_TRADE = 1
        const val TYPE_DEPOSIT = 0


        /**
         * These share the values 1 and 0 with TYPE_TRADE and TYPE_DEPOSIT, so a bare Int cannot
         * tell the two pairs apart.
         */
        const val TYPE_VIP = 1
        const val TYPE_NO_VIP = 0
    }
}
