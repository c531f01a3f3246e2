/*
 * Pairs an integer type with an account info string in a serializable data class.
 */
package app.model3

import java.io.Serializable

data class SocialAccount (

    var type: Int,
    var accountInfo: String

) : Serializable {
    override fun toString(): String {
        return "SocialAccountObj(type=$type, accountInfo=$accountInfo)"
    }
}
