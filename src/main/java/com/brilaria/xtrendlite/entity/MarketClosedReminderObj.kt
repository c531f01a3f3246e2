/*
 * Holds a product's opening window, whether the close reminder is on, its type and subtype, and
 * its list of trading times, all in one serializable record. equals and hashCode use all six
 * fields in the same order. Null fields hash as 0, and times matches only when both lists are
 * equal element by element in the same order, using TradeTimeConfig's own equality.
 */
package com.brilaria.xtrendlite.entity

import com.brilaria.xtrendlite.moudle.product.entity.TradeTimeConfig
import java.io.Serializable

data class MarketClosedReminderObj(
        var startTime: String, //开盘开始
        var endTime: String, //开盘结束
        var reminderFlag: Boolean, //开启闭市提醒
        var productType: String?,
        var subType: String?, //产品二级分类
        var times: List<TradeTimeConfig>? //开盘时间
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarketClosedReminderObj) return false

        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (reminderFlag != other.reminderFlag) return false
        if (productType != other.productType) return false
        if (subType != other.subType) return false
        if (times != other.times) return false

        return true
    }

    override fun hashCode(): Int {
        var result = startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + reminderFlag.hashCode()
        result = 31 * result + (productType?.hashCode() ?: 0)
        result = 31 * result + (subType?.hashCode() ?: 0)
        // A null list and an empty list give different results, since an empty list hashes to 1
        // and null to 0.
        result = 31 * result + (times?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MarketClosedReminderObj(startTime=$startTime, endTime=$endTime, reminderFlag=$reminderFlag, productType=$productType, subType=$subType, times=$times)"
    }


}
