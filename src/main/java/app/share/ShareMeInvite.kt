/*
 * Serializable data class carrying invite summary values; only titleNum, sumGainDreamNumber and
 * tieleDreamNum are var, so only they can change after construction.
 */
package app.share

import java.io.Serializable

/**
 * 分享有礼 - 我的邀请
 */
data class ShareMeInvite (
    val shareBlackList: Boolean, //用户是否是平台分享黑名单用户
    val yetDreamNumber: Int, //累计梦想
    val inviteListSize: Int, //累计邀请
    val avatarPicList:List<String>? = null,  //邀请用户头像
    val shareRuleUrl: String, //活动规则网页链
    var titleNum: String,
    var sumGainDreamNumber: Int,
    var tieleDreamNum: String
) : Serializable {
    /**
     * Overrides the generated toString with the ShareMeInviteObj prefix; a null avatarPicList
     * prints as null.
     */
    override fun toString(): String {
        return "ShareMeInviteObj(shareBlackList=$shareBlackList, yetDreamNumber=$yetDreamNumber, inviteListSize=$inviteListSize, avatarPicList=$avatarPicList, shareRuleUrl=$shareRuleUrl, titleNum=$titleNum, sumGainDreamNumber=$sumGainDreamNumber, tieleDreamNum=$tieleDreamNum)"
    }
}
