package com.brilaria.xtrendlite.moudle.product.entity

import java.io.Serializable

/**
 * Replaces the generated toString; the output is labelled OrderSpeedObj rather than the class
 * name.
 */
data class OrderSpeed(
    var upgrade: Int,
    var currentSpread: String?,
    var l2Spread: String?,
    var discount: String?,
    var lastTime: String?
) : Serializable {
    /**
     * The empty companion lets extension functions be declared on OrderSpeed.Companion.
     */
    // The braces keep the next "override" from being read as the companion's name.
    companion object {}

    override fun toString(): String {
        return "OrderSpeedObj(upgrade=$upgrade, currentSpread=$currentSpread, l2Spread=$l2Spread" +
                ", discount=$discount, lastTime=$lastTime)"
    }
}
