/*
 * Serializable pair of text values, a label and a value, used for summary information that is not
 * limited to stocks.
 */
package com.brilaria.xtrendlite.moudle.product.entity

import java.io.Serializable

/**
 * 综合信息数据，不仅仅股票
 */
data class ProductStock(
    //标题
    var lable: String,
    //数值
    var value: String
) : Serializable {

    override fun toString(): String {
        return "ProductStockObj(lable=$lable, value=$value)"
    }

}
