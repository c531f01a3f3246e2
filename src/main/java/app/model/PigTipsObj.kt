/*
 * Serializable holder of a bubble Int, a nullable amount string and an optional url.
 */
package app.model

import java.io.Serializable

data class PigTipsObj(
    var bubble: Int,
    var amountPig: String?,
    var url: String? = null
) : Serializable {
    companion object {
        const val DEFAULT_BUBBLE = 1
    }

}
