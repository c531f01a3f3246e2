/*
 * Pairs a currency with a mutable list of recommended items in a serializable data class.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity

import java.io.Serializable

/**
 * 页面档位推荐配置
 */
data class RechargeTypeAmtRecommend(
    /**
     * 币种
     */
   var currency : String,

    /**
     * 推荐配置字段
     */
   var recommendItems : MutableList<RechargeTypeRecommendItemsModel>,
   ):Serializable{

    /**
     * The printed prefix ends in Model, so it differs from the class name.
     */
    override fun toString(): String {
        return "RechargeTypeAmtRecommendModel(currency=$currency, recommendItems=$recommendItems)"
    }

}
