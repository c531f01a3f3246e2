/*
 * Wraps a single nullable balance string as a Serializable data class.
 */
package app.bounty

import java.io.Serializable

data class BountyReceive(
    /**
     * 账户余额
     */
    var balance: String?
) : Serializable {


}
