/*
 * One marquee entry: amount, avatar, nickname and a Long handleTime.
 */
package com.brilaria.xtrendlite.moudle.cashout.entiy

import java.io.Serializable

data class CashoutMarquee(
    var amount: String,
    var avatar: String,
    var handleTime: Long,
    var nickName: String,
) :Serializable
