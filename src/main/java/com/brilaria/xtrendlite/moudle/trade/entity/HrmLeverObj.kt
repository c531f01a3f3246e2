/*
 * Serializable pair of a nullable time and a ProductHmrLeverPeriodModel list.
 */
package com.brilaria.xtrendlite.moudle.trade.entity

import java.io.Serializable

data class HrmLeverObj(var time: String?,
                    var   list: List<ProductHmrLeverPeriodModel>) : Serializable
