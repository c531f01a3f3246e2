/*
 * Serializable mutable record of deposit amounts and rates as nullable strings, plus integer
 * status flags; every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
package app.model2

import java.io.Serializable

data class DepositGiftListModel(
    var nativeType: Int=0,
    var rechargeAmount: String? = null,
    var cashRate: String? = null,
    var creditRate: String? = null,
    var credit: String? = null,
    var creditStatus:Int=0,
    var extraCredit: String? = null,
    var extraCreditStatus:Int=0,
    var default:Boolean=false,
    val minAmount: String? = null,
    var cashAmount: String? ="",
    var cashAmountStatus: Int? = 1
) : Serializable {
    /**
     * nativeType defaults to 0, which none of these constants equals.
     */
    companion object {
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        const val TYPE_THREE = 3
    }
}
