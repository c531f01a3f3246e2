/*
 * Serializable profile record: an Int type and status, plus strings for audit day, task amount,
 * card number and its display form, an audit-page flag, title, content and reward text.
 */
package app.model

import java.io.Serializable

data class ProfileObj(
    var type: Int,
    var status: Int,
    var auditDay: String,
    var profileTaskAmount: String,
    var cardNumber: String,
    var cardNumberShow: String,
    var ifShowAuditPage: String,
    var title: String,
    var content: String,
    var ayNoReward: String
) : Serializable {

    companion object {
        /**
         * Type code values; 5 has no constant.
         */
        const val TYPE_CODE_1 = 1
        const val TYPE_CODE_2 = 2
        const val TYPE_CODE_3 = 3
        const val TYPE_CODE_4 = 4
        const val TYPE_CODE_6 = 6
        const val TYPE_CODE_7 = 7

        /**
         * Status code values; 7 and 8 have no constant.
         */
        const val STATUS_CODE_0 = 0
        const val STATUS_CODE_1 = 1
        const val STATUS_CODE_2 = 2
        const val STATUS_CODE_3 = 3
        const val STATUS_CODE_4 = 4
        const val STATUS_CODE_5 = 5
        const val STATUS_CODE_6 = 6
        const val STATUS_CODE_9 = 9

        const val LEVEL_1 = 1
        const val LEVEL_2 = 2
        const val LEVEL_3 = 3
        const val LEVEL_4 = 4

        /**
         * String flags; FLAG_ON and FLAG_ENABLED both hold "1".
         */
        const val FLAG_ON = "1"
        const val FLAG_OFF = "0"
        const val FLAG_ENABLED = "1"
    }
}
