/*
 * Holds a product's lever limits as nullable strings, nesting an optional
 * ProductHmrLeverPeriodModel, which must itself be Serializable for serialization to succeed.
 */
package com.brilaria.xtrendlite.moudle.trade.entity

import java.io.Serializable

data class ProductLevelObj(

    // 默认杠杆
    var defaultLever: String?,

    // 最小杠杆
    var minLever: String?,

    // 标准最大杠杆
    var standardMaxLever: String?,

    // 安全最大杠杆
    var safeMaxLever: String?,

    var hmrLever: ProductHmrLeverPeriodModel?,

    // 更多杠杆规则
    var moreLeverRules: String?,

    var netAmount: String?

) : Serializable
