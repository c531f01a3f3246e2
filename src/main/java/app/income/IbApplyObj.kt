/*
 * Groups four mutable integer statuses in a serializable data class, with a default status
 * constant of 1.
 */
package app.income

import java.io.Serializable

data class IbApplyObj(
    var poiStatus:Int,
    var aboutYouStatus:Int,
    var docStatus:Int,
    var mobileStatus:Int,
):Serializable{
    companion object {
        const val DEFAULT_STATUS = 1
    }
}
