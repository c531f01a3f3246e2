/*
 * Serializable data holder for one category tab: its display name, product type code, red-point
 * flag, update marker, optional subcategories and a mutable selection flag. The companion keeps
 * the product type codes and red-point values that the field comments point to.
 */
package com.brilaria.xtrendlite.entity

import java.io.Serializable

/**
 * inSelected is declared in the body rather than the constructor, so equals, hashCode, toString
 * and copy ignore it, and a copy always starts unselected.
 */
data class ThreeTabTypes(
    var name: String,          //分类名称
    var productType: String,   //分类productType，取值见 PRODUCT_TYPE_*
    var redPointStatus: Int,    //分类红点状态(0-隐藏、1-显示)
    var isUpdate: String,      //是否更新
    var subTypes : List<ThreeTabSubTypes>?
):Serializable {

    companion object {
        const val PRODUCT_TYPE_OPTIONAL : String = "100"  //自选分类
        const val PRODUCT_TYPE_AI : String = "103"//AI量化
        const val PRODUCT_TYPE_ALL : String = "104"  //全部分类
        const val PRODUCT_TYPE_HOLD_LIST : String = "105"  //持仓子列表
        const val PRODUCT_TYPE_FOREIGN_CURRENCY : String = "2"  //外汇

        const val PRODUCT_TYPE_ENCRYPTION_CURRENCY : String = "3"  //数字货币
        const val PRODUCT_TYPE_COMMODITY : String = "4"  //商品
        const val PRODUCT_TYPE_INDEX : String = "5"  //股指
        const val PRODUCT_TYPE_STOCK_MARKET : String = "6"  //股市

        //分类下是否展示红点:0-隐藏、1-显示
        var RED_POINT_STATUS_HIND : Int = 0

        /**
         * Unlike the product type codes, the red-point values are plain vars, so they can be
         * reassigned at runtime.
         */
        var RED_POINT_STATUS_SHOW : Int = 1
    }

    //分类是否被选中
    var inSelected : Boolean = false

}
