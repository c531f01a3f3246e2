/*
 * Describes one button: its label, link, link status flag and an optional buriedPointName.
 */
package app.model

import java.io.Serializable

data class TipsBtn(val btnName: String, val link: String, val linkStatus: Boolean, val buriedPointName: String?) : Serializable
