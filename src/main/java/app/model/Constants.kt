/*
 * Groups six int codes in a companion object, read as Constants.TYPE_ONE and so on, without an
 * instance.
 */
package app.model

import java.io.Serializable

open class Constants:Serializable {

    companion object {

        const val TYPE_ONE = 1
        const val TYPE_FOUR = 4
        const val TYPE_THREE = 3
        const val TYPE_TEN = 10
        const val TYPE_FIVE = 5
        const val TYPE_SIX = 6
    }
}
