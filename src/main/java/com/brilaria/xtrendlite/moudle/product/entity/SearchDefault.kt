/*
 * Serializable holder of mutable product and topic lists, plus two type codes.
 */
package com.brilaria.xtrendlite.moudle.product.entity

import java.io.Serializable

data class SearchDefault(
    var products: MutableList<SearchDefaultProducts>,
    var topics: MutableList<SearchDefaultTopics>
) : Serializable {

    companion object {
        private const val PRODUCT_TYPE = 0
        private const val TOPIC_TYPE = 1
        /**
         * These getters return the private constants, so productType is 0 and topicType is 1.
         */
        val productType: Int
            get() = PRODUCT_TYPE

        val topicType: Int
            get() = TOPIC_TYPE
    }
}
