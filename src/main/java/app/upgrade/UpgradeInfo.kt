/*
 * Serializable, mutable data record of sixteen properties that nests an UpgradeReminderObj and a
 * list of UpgradeGrade entries, so Java serialization of it also needs those nested values to be
 * serializable. Equality compares all properties, including both lists element by element.
 */
package app.upgrade

import java.io.Serializable

/**
 * 升阶礼接口参数
 * @property [avatar] 用户头像
 */
data class UpgradeInfo(
    var avatar: String,
    var nowStage: Int,
    var grandTotalAmount: String,
    var stageAmount: String,
    var differenceAmount: String,
    var productList: List<String>,
    var completeStatus: Boolean,
    var totalGetAmount: String,
    var finishStatus: Boolean,
    var activityRuleUrl: String,
    var stageRuleUrl: String,
    var expireDate: String,
    var effectiveRangeDate: String,
    var effectiveDay: String,
    var upgradeModel: UpgradeReminderObj,
    var infoList: List<UpgradeGrade>
) : Serializable {

    /**
     * Overrides the generated string, prefixing UpgradeInfoObj and printing nested objects through
     * their own toString.
     */
    override fun toString(): String {
        return "UpgradeInfoObj(avatar=$avatar, nowStage=$nowStage, grandTotalAmount=$grandTotalAmount, stageAmount=$stageAmount, differenceAmount=$differenceAmount, productList=$productList, completeStatus=$completeStatus, totalGetAmount=$totalGetAmount, finishStatus=$finishStatus, activityRuleUrl=$activityRuleUrl, stageRuleUrl=$stageRuleUrl, expireDate=$expireDate, effectiveRangeDate=$effectiveRangeDate, effectiveDay=$effectiveDay, upgradeModel=$upgradeModel, infoList=$infoList)"
    }

}
