/*
 * Bundles two currency codes with their symbols in a serializable data class; toString labels it
 * AccountSelectTypeObj, not the class name.
 */
package app.model3

import java.io.Serializable

data class AccountSelectType(
    var currency: String,
    var currencySymbol: String,
    var fundsCurrency: String,
    var fundsCurrencySymbol: String
) : Serializable {
    override fun toString(): String {
        return "AccountSelectTypeObj(currency=$currency, currencySymbol=$currencySymbol, fundsCurrency=$fundsCurrency, fundsCurrencySymbol=$fundsCurrencySymbol)"
    }
}
