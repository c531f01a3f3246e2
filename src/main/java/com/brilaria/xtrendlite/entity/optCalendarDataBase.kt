package com.brilaria.xtrendlite.entity

import java.io.Serializable

/**
 * One change to a calendar reminder, as CalendarVM hands it to the screens: what was done (opt),
 * the reminder itself (obj, written to the device calendar), the row of the list it belongs to
 * (position) and the chosen reminder type.
 */
data class optCalendarDataBase(
    var opt: Int,
    var obj: SaveCalRemObj?,
    var position: Int,
    var remindType: Int
) : Serializable {

    companion object {
        const val OPT_ADD = 1
        const val OPT_UPDATA = 2
        const val OPT_DELETE = 3
    }
}
