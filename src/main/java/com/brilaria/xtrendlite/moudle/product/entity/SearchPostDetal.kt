/*
 * Serializable wrapper around a mutable list of SearchProducts entries.
 */
package com.brilaria.xtrendlite.moudle.product.entity

import java.io.Serializable

data class SearchPostDetal(
    var products: MutableList<SearchProducts>
) : Serializable
