/*
 * Serializable holder for one limited credit; fields default to null or zero.
 */
package app.credit

import java.io.Serializable

data class MyWalletLimitCreditsObj(
    var title: String? = null,
    var remark: String? = null,
    var amount: String? = null,
    var expireDate: Long = 0,
    var beginDate: Long = 0,
    var inUseTime: Int = 0,
    var contracts: String? = null,
    var typeId: Int? = null,
    var voucherId: Long = 0,
    var recentExpireAmount: String? = null
) : Serializable {
    companion object{
        /**
         * Mutable and shared across all instances; the codes are comma-separated.
         */
        var currencyCodes :String = "CAD,NID"
    }
}
