/*
 * Immutable value holding front and back card image strings with their names and int type codes,
 * plus creditCardExire, creditCardStatus, a failure reason text and pid.
 */
package app.model

import java.io.Serializable

data class CardPic(val creditCardBack: String,
                   val creditCardBackName: String,
                   val creditCardBackType: Int,
                   val creditCardExire: Int,
                   val creditCardFailReason: String,
                   val creditCardFront: String,
                   val creditCardFrontName: String,
                   val creditCardFrontType: Int,
                   val creditCardStatus: Int,
                   val pid: String) : Serializable
