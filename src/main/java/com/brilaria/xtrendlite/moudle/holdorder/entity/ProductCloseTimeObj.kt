/*
 * Serializable record of one product's trading hours: its code, name and type id, plus nullable
 * lists of closed and open intervals, each a pair of Long bounds. The constants are the type id
 * strings for foreign exchange, crypto, commodities, indices and US stocks.
 */
package com.brilaria.xtrendlite.moudle.holdorder.entity

import java.io.Serializable

data class ProductCloseTimeObj(
   var code: String? = null,//code
   var name: String? = null,//code_name
   var typeId: String? = null,
   var closeTimes: List<CloseTimeArrayObj>? = null,
   var times: List<OpenTimeArrayObj>? = null  /*这里是开市的 */
) : Serializable {
    companion object {
        const val PRODUCT_TYPE_FOREIGN_CURRENCY = "2"  //外汇
        const val PRODUCT_TYPE_ENCRYPTION_CURRENCY = "3" //加密
        const val PRODUCT_TYPE_COMMODITY = "4"   //商品
        const val PRODUCT_TYPE_INDEX = "5"   //指数
        const val PRODUCT_TYPE_STOCK_MARKET = "6" //美股
    }
}
