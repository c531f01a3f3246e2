/*
 * Carries one credit string in a mutable, serializable data class.
 */
package app.income

import java.io.Serializable

data class IbApplyInfoObj(
    var credit:String,
):Serializable
