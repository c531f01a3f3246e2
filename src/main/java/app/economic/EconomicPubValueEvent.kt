package app.economic

import java.io.Serializable

/**
 * The published (actual) value of an economic calendar event, pushed over the socket
 * (MSG_TYPE_ECONOMIC_UPDATE) and also listed by the calendar request. id is the event id, guId
 * the calendar entry it belongs to.
 */
data class EconomicPubValueEvent(
    var id: Long = 0,
    var guId: Long = 0,
    var pubValue: String? = null
) : Serializable
