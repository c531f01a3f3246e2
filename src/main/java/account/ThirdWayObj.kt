/*
 * Serializable data holder pairing a nickname with numeric status and type values.
 */
package account

import java.io.Serializable

data class ThirdWayObj(
    var nickName: String,
    var status: Int,
    var type: Int
) : Serializable {
    /**
     * Named integer codes for those values: the type codes run 0 to 2 and the status codes 1 to 3.
     */
    companion object {

        const val TYPE_NONE = 0

        const val TYPE_FIRST = 1

        const val TYPE_SECOND = 2


        const val STATUS_FIRST = 1

        const val STATUS_SECOND = 2

        const val STATUS_THIRD = 3

    }


}
