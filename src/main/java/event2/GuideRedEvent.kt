/*
 * Serializable event holding only an integer type, zero when not given.
 */
package event2

import java.io.Serializable

data class GuideRedEvent(val type: Int = 0) : Serializable
