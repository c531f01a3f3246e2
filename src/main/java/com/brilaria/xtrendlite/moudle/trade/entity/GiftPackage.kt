/*
 * Serializable gift offer with a title, content, several key strings, the recharge and bonus
 * amounts as text, and a Button2.
 */
package com.brilaria.xtrendlite.moudle.trade.entity

import java.io.Serializable

data class GiftPackage(
    val title: String,
    val content: String,
    val key: String,
    val closeKey: String,
    val descKey: String,  //文本描述
    val rechargeAmount: String,  //充值金额
    val giveAmount: String,//赠送金额
    val button: Button2,
    ) : Serializable
