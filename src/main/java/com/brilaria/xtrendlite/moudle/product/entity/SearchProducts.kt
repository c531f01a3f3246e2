/*
 * Holds one product record, with every value kept as text, including the list of last prices.
 */
package com.brilaria.xtrendlite.moudle.product.entity

import java.io.Serializable

/**
 * As a data class, equality and hashing use all nine fields, and those fields can be reassigned.
 */
data class SearchProducts(
    var code: String ,
    var name: String,
    var lastPrices: List<String>,
    var buy: String,
    var sell: String,
    var excode: String,
    var multiply: String,
    var exchangeId: String,
    var margin: String
): Serializable
