/*
 * Carries a submission result: points, redoStatus, content, link and an int resultType.
 */
package app.model

import java.io.Serializable

data class TradingExpSubmitObj(
    val points: Int,
    val redoStatus: Int,
    val content: String,
    val link: String,
    val resultType: Int
) : Serializable {
    /**
     * These codes run from zero to three; qualify them as TradingExpSubmitObj.TYPE_ONE, since
     * Constants declares its own TYPE_ONE and TYPE_THREE.
     */
    companion object {

        const val TYPE_ZERO = 0
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        const val TYPE_THREE = 3
    }
}
