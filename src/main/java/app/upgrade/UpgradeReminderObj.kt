/*
 * Serializable record of a move from oldStage to newStage, with an amount string.
 */
package app.upgrade

import java.io.Serializable

data class UpgradeReminderObj (
    var oldStage: Int,
    var newStage: Int,
    var amount: String,
    var continuousStatus: Boolean //间断未做，第二次再触发
): Serializable
