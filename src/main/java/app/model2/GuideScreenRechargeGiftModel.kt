/*
 * Describes one recharge gift package with every field as a string, and is Serializable so
 * GuideScreenModel can carry it in its list.
 */
package app.model2

import java.io.Serializable

data class GuideScreenRechargeGiftModel(
    var packageId: String,
    var amount: String,
    var credit: String,
    var cashAmount: String,
    var giftRate: String,
    var rate: String,
    var currency: String,
    var currencySymbol: String
) : Serializable
