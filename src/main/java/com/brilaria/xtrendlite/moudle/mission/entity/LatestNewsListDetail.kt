/*
 * Serializable news value holding a summary, an AI narration text and a nullable, mutable list of
 * trade products, all exposed as vars.
 */
package com.brilaria.xtrendlite.moudle.mission.entity

import com.brilaria.xtrendlite.trade.entity.TradeProduct
import java.io.Serializable

data class LatestNewsListDetail (var summary: String, var aiNarrate: String, var productList: MutableList<TradeProduct>?): Serializable{
    override fun toString(): String {
        return "LatestNewsListDetail(summary=$summary, aiNarrate=$aiNarrate, productList=$productList)"
    }
}
