/*
 * Serializable holder for one activity credit; all fields default to null or zero.
 */
package app.credit

import java.io.Serializable

data class MyWalletActivityCreditsObj(
    var title: String? = null,
    var amount: String? = null,
    var remark: String? = null,
    var expireDate: Long = 0,
    var link: String? = null,
    var rechargeVoucherId: Long = 0
) : Serializable
