/*
 * Serializable calendar payload: a banner slide count, three bubble text/button pairs and calendar
 * entries.
 */
package com.brilaria.xtrendlite.entity

import java.io.Serializable

/**
 * calendarList is nullable, so a null list is a separate case from an empty one.
 */
data class EconomicCalendar(
    var bannerSlideCount: Int,
    var bubbleText1     : String,
    var bubbleText2     : String,
    var bubbleText3     : String,
    var bubbleBtnText1  : String,
    var bubbleBtnText2  : String,
    var bubbleBtnText3  : String,
    var calendarList    : List<ForumEconomic>?
) : Serializable
