/*
 * Serializable data class holding an integer type, its typeI18n string, a list of
 * TokenExpireTypeSObj and an alert integer.
 */
package app.model3

import java.io.Serializable

data class TokenExpireType (

    var type: Int,
    var typeI18n: String,
    var types: List<TokenExpireTypeSObj>,
    var alert: Int

) : Serializable {
    companion object {
        /**
         * The type property is a plain Int, not limited to these two constants.
         */
        const val TYPE_ENABLED = 1
        const val TYPE_DISABLED = 0
    }
    override fun toString(): String {
        return "QueryTokenExpireTypeObj(type=$type, typeI18n=$typeI18n, types=$types, alert=$alert)"
    }

}
