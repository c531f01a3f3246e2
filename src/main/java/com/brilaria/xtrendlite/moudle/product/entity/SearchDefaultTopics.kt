/*
 * Serializable topic entry with the same four fields as a product entry, plus buy, sell and margin
 * strings and an mp that defaults to null.
 */
package com.brilaria.xtrendlite.moudle.product.entity

import java.io.Serializable

data class SearchDefaultTopics(
    var name: String,             // 名称
    var refCount: String,         // 帖子数
    var hot: Int,                 // 是否热搜
    var code: String,              // 品种code
    var buy: String,
    var sell: String,
    var margin: String,
    var mp: String? = null

) : Serializable
