/*
 * Serializable holder for course-selection results: two status flags, an expiry date string and
 * two URLs.
 */
package app.upgrade

import java.io.Serializable

data class UpgradeSelectObj (
    var status: Boolean, //及格状态，true及格跳转未借款发救市贷，false不及格
    var expireDate: String,
    var finishStatus: Boolean, //是否完成选课 true,结果及格，false及格
    var activityUrl: String, //选完课后红包阶段
    var startUrl: String //选课红包未开启
): Serializable
