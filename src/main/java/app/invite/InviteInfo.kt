package app.invite

import java.io.Serializable

/**
 * @param credit                     累计获得的邀请总奖励金额
 * @param invite                     累计邀请的用户个数
 * @param title                      邀请标题
 * @param content                    邀请内容
 * @param image                      邀请图片
 * @param url                        分享邀请链接
 * @param termsUrl                   活动规则链接
 * @param summary                    邀请摘要
 */
data class InviteInfo(var credit: String, // 累计获得的邀请总奖励金额
                      var invite: Int, // 累计邀请的用户个数
                      var status: Int, //1 活动中 0 活动已结束
                      var monthCreditLimit: String, //每月奖励上限
                      var inviteStatus: Int, // 1可用,0不可用 针对分享
                      var inviteCredit: String, // 邀请获得的奖励金
                      var friendCredit: String, // 被邀请获得的奖励金
                      var registerAmount: String, // 被邀请用户注册成功一定的次数
                      var title: String, // 邀请标题
                      var content: String, // 邀请内容
                      var image: String, // 邀请图片
                      var url: String, // 分享邀请链接
                      var termsUrl: String, // 活动规则链接
                      var summary: String, // 邀请摘要
                      var hasInvite: Int // 是否有邀请入口，1有入口，0没有入口，3 临时后续不需要回来的状态
): Serializable {

    /**
     * These are the values of status only. inviteStatus and hasInvite use their own integer codes,
     * and hasInvite's value 3 has no constant here. A status other than 1 or 0 matches neither
     * constant, so check each one rather than treating "not active" as "ended".
     */
    companion object {
        /**
         * 邀请活动开始
         */
        const val STATUS_ACTIVE = 1
        /**
         * 邀请活动结束
         */
        const val STATUS_INACTIVE = 0
    }
}
