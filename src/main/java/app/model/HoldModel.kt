/*
 * Holds amount, product code and remark; both credit fields default to null when omitted.
 */
package app.model

import java.io.Serializable

data class HoldModel(
        var amount: String?,
        var productCode: String?,
        var remark: String?,
        var credit: String? = null,
        var creditDesc: String? = null
) : Serializable
