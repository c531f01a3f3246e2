/*
 * Serializable result of a watchlist query: a success flag with an error code and text, plus two
 * TradeCollect lists that are filled after construction.
 */
package com.brilaria.xtrendlite.moudle.product.entity

import java.io.Serializable

/**
 * 查询自选品种详情实体类
 */
data class QueryCollect(
    //获取结果
    var success: Boolean,
    //错误码
    var errorCode: String,
    //错误描述
    var errorInfo: String
) : Serializable {

    /**
     * Both lists are declared in the body, so equals, hashCode, copy and toString ignore them, and
     * each starts empty.
     */
    var collectList: List<TradeCollect> = arrayListOf()

    var productList: List<TradeCollect> = arrayListOf()

    override fun toString(): String {
        return "QueryCollectObj(success=$success, errorCode=$errorCode, errorInfo=$errorInfo)"
    }


}
