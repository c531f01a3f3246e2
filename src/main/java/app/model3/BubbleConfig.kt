package app.model3

import java.io.Serializable

/**
 * Timing of a novice guide bubble: it is shown delaySeconds after the screen asks for it.
 */
data class BubbleConfig(
    var delaySeconds: Int = 0
) : Serializable
