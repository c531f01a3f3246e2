/*
 * Serializable share payload whose fields are all nullable; shareId defaults to 0.
 */
package app.invite

import java.io.Serializable

data class InviteShare(
    var title: String?,
    var content: String?,
    var image: String?,
    var url: String?,
    var shareId: Int? = 0
) : Serializable
