/*
 * Serializable holder for a body description with nullable type and choose codes, whose string
 * values the companion constants define.
 */
package app.model3

import java.io.Serializable

data class AccountUpdateObj(
    var bodyDes: String,
    var type: String?,
    var chooseType: String?,
) : Serializable
{
    companion object
    {
        const val TYPE_1 = "1"
        const val TYPE_2 = "2"
        const val TYPE_3 = "3"

        const val CHOOSE_1 = "1"
        const val CHOOSE_2 = "2"
        const val CHOOSE_3 = "3"
    }
}
