/*
 * Serializable pair of a currency name and its selection flag.
 */
package app.model2

import java.io.Serializable

data class CurrencyModel(
    var currencyName : String,
    var isSelected :Boolean
) : Serializable
