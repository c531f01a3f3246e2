/*
 * Serializable product entry, with refCount stored as a string and hot as an integer.
 */
package com.brilaria.xtrendlite.moudle.product.entity

import java.io.Serializable

data class SearchDefaultProducts(
    var name: String,            // 名称
    var refCount: String,        // 帖子数
    var hot: Int,                // 是否热搜
    var code: String              // 品种code
) : Serializable
