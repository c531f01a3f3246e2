/*
 * Serializable grouping of switch types under one push code and type name.
 */
package app.reminder

import java.io.Serializable

data class PushSwitchList(
    var pushCode: String,
    var pushTypeName: String,
    var typeList: List<PushSwitchType>
) : Serializable
