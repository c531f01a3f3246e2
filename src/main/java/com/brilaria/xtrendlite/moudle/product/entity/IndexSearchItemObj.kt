/*
 * Serializable record for one hot or search entry, where only targetType must be given.
 */
package com.brilaria.xtrendlite.moudle.product.entity

import java.io.Serializable

/**
 * 热门/搜索数据
 */


data class IndexSearchItemObj(

    var targetKey: String? = "",//搜索内容
    val targetType: String,						//字段类型
    var describe: String? = null,			//描述
    var enable: Boolean = false,//是否选中
    var itemType: Int = TYPE_DEFAULT//数据类型(默认item)
) : Serializable {

    companion object {
        /**
         * itemType is TYPE_DEFAULT (0) unless the caller passes TYPE_OTHER (1).
         */
        const val TYPE_DEFAULT = 0
        const val TYPE_OTHER = 1
    }
}
