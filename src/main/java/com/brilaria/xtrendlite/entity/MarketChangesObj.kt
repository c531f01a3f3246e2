/*
 * Holds one market change for a product as a serializable record, with a no-argument constructor
 * that fills every field with zero or an empty string. Equality and hashing consider only
 * changeTime and productCode, so two records for the same moment and code match even if their
 * names, values or flags differ.
 */
package com.brilaria.xtrendlite.entity

import java.io.Serializable

data class MarketChangesObj(
        var changeTime: Long,//收到该消息的时间戳（单位毫秒）
        var productName: String,
        var productCode: String,
        var changeValue: String,
        var changeName: String,
        var direction: Int,//1: down，2：up
        var isOptional: Int,//0：未添加进自选，1：已添加进自选
        var type: String,//产品类型 SD: 股票，HK: 港股，US: 美股，CFD: CFD，VI: 期货，EQF: 加密货币，OI: 期权，ZS： ETF，IE：指数
        var fullName: String,
        var itemType: Int// 编辑的时候是1、拼选样式的时候是99
) : Serializable {

    constructor() : this(0, "", "", "", "", 0, 0, "", "", 0)

    companion object {
        // Numeric values for direction, matching its field note: 1 for down, 2 for up.
        const val DIRECTION_DOWNS = 1
        const val DIRECTION_UPS = 2

        // Value for itemType, matching the 99 in that field's note.
        const val ITEM_TYPE_PINXUAN = 99
    }

    override fun equals(other: Any?): Boolean {
        if (other is MarketChangesObj) {
            // Compares productCode with the other record's trimmed code, ignoring case.
            return changeTime == ((other as MarketChangesObj).changeTime)
                    && productCode.equals(other.productCode.trim(), true)
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        // Each code character goes through upper and then lower case, so "ab" and " AB " give the
        // same hash; the time hash is multiplied by 31 and added to it.
        return 31 * changeTime.hashCode() +
                productCode.trim().map { Character.toLowerCase(Character.toUpperCase(it)) }.hashCode()
    }

    override fun toString(): String {
        return "MarketChangesObj(changeTime=$changeTime, productName=$productName, productCode=$productCode, changeValue=$changeValue, changeName=$changeName, direction=$direction, isOptional=$isOptional, type=$type, fullName=$fullName, itemType=$itemType)"
    }


}
