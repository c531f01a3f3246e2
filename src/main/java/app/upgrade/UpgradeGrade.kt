/*
 * Serializable, mutable data record with six fields; generated equality and hashing compare every
 * constructor property.
 */
package app.upgrade

import java.io.Serializable

data class UpgradeGrade(
    var progressBar: String,
    var amount: String,
    var stage: Int,
    var completeNum: Int,
    var status: Int,
    var stageId: Long
) : Serializable {

    /**
     * Output is prefixed UpgradeGradeObj, with fields in constructor order.
     */
    override fun toString(): String {
        return "UpgradeGradeObj(progressBar=$progressBar, amount=$amount, stage=$stage, completeNum=$completeNum, status=$status, stageId=$stageId)"
    }

}
