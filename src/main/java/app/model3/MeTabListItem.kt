/*
 * Serializable row model holding a title, a link and integer type and status codes.
 */
package app.model3

import java.io.Serializable

data class MeTabListItem(
  var title: String,
  var linkType: Int,
  var link: String,
  var showStatus: Int,
  var type: Int
): Serializable {
  /**
   * Prints the same fields as the data class version, but labelled MeTabListObj.
   */
  override fun toString(): String {
    return "MeTabListObj(title=$title, linkType=$linkType, link=$link, showStatus=$showStatus, type=$type)"
  }
}
