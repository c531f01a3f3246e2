/*
 * Serializable pairing of a mutable topic list with an integer type code.
 */
package com.brilaria.xtrendlite.moudle.product.entity

import java.io.Serializable

data class SearchDefaultObj(
    var topicModel: MutableList<SearchDefaultTopics>,
    var type: Int
):Serializable
