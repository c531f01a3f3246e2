/*
 * Serializable trading time window held as start and end strings; only startTime can be reassigned
 * after construction.
 */
package com.brilaria.xtrendlite.moudle.product.entity

import java.io.Serializable

/**
 * 交易时间配置实体类
 */
data class TradeTimeConfig(
    var startTime: String,
    val endTime: String
) : Serializable{

    override fun toString(): String {
        return "TradeTimeConfigModel(startTime=$startTime, endTime=$endTime)"
    }

}
