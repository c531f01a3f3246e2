/*
 * Holds one row's label, key, integer type, two content texts and a button name with its protocol.
 */
package app.model

import java.io.Serializable

data class InfoItemObj(
         var content1: String,
         var content2: String,
         var contentButtonName: String,
         var contentButtonProtocol: String,
         var key: String,
         var label: String,
         var type: Int
):Serializable
