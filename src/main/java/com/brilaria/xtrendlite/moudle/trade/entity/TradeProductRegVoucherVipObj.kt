/*
 * Serializable pair of a required RegVoucherObj and an optional VipObj.
 */
package com.brilaria.xtrendlite.moudle.trade.entity

import java.io.Serializable

data class TradeProductRegVoucherVipObj(var voucher: RegVoucherObj, var vip: VipObj?) : Serializable
