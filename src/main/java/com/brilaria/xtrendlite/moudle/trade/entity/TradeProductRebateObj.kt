/*
 * Serializable rebate record with string code, price and rebate, a Boolean showRebateRule and an
 * Int showRebateBtn.
 */
package com.brilaria.xtrendlite.moudle.trade.entity

import java.io.Serializable

data class TradeProductRebateObj(var code: String, var price: String, var rebate: String, var showRebateRule: Boolean, var showRebateBtn: Int) : Serializable {

}
