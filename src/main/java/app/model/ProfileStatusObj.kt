/*
 * Serializable row with an item type, title text and a nullable AuditList.
 */
package app.model

import app.model3.AuditList
import java.io.Serializable

data class ProfileStatusObj(
    var itemType: Int = 0,
    var titleMsg: String,
    var auditList: AuditList?
) : Serializable {
    companion object {
        /**
         * Matches itemType's default of 0.
         */
        const val ITEM_TYPE_HEADER = 0
        const val ITEM_TYPE_CONTENT = 1
        const val ITEM_TYPE_FOOTER = 2
    }
}
