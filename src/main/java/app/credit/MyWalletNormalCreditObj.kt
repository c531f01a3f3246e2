/*
 * Serializable holder for a normal credit; remark alone has no default and must be passed.
 */
package app.credit

import java.io.Serializable

data class MyWalletNormalCreditObj(
    var amount: String? = null,
    var recentExpireAmount: String? = null,
    var recentExpire: Long? = null,
    var voucherId: Long? = null,
    var normalAmount: String? = null,
    var remark: String
) : Serializable
