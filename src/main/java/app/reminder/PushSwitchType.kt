/*
 * Serializable switch type whose code, name and item type are set in the constructor, with
 * description, image and status settable afterwards.
 */
package app.reminder

import java.io.Serializable

data class PushSwitchType(var code: String, var name: String, var itemType: Int) : Serializable {
    var desc: String? = null
    var imgUrl: String? = null
    var status: Int = 0

    companion object {
        val DEFAULT_ITEM_TYPE: Int = 0
        val ALT_ITEM_TYPE: Int = 1

        /**
         * 需要存入变量的开关 tag，默认为 COW_ORDER_PUSH
         */
        var pushTag: String = "COW_ORDER_PUSH"
    }
}
