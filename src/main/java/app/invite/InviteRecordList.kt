package app.invite

import java.io.Serializable

/**
 * @param nickName              昵称
 * @param invitationTime        邀请时间，Unix 时间戳，单位：秒
 * @param creditStatus          是否获得奖励金额，1 已邀请，2：已注册（有过一次充值），3：已奖励
 * @param beInvitationStatus    被邀请是否可以获得奖励金，1 可用，0不可用
 * @param beInvitationCredit    被邀请获得的奖励金
 */
data class InviteRecordList(var nickName: String, // 昵称
                            var invitationTime: Long, // 邀请时间，Unix 时间戳，单位：秒
                            var creditStatus: Int, // 是否获得奖励金额，1 已邀请，2：已注册（有过一次充值），3：已奖励
                            var beInvitationStatus: Int, // 被邀请是否可以获得奖励金，1 可用，0不可用
                            var beInvitationCredit: String // 被邀请获得的奖励金
) : Serializable {
    /**
     * These are the values of creditStatus, in the order a friend moves through them.
     * STATE_REWARDED is final. beInvitationStatus uses separate 1/0 codes and should not be
     * compared with these.
     */
    companion object {
        /**
         * 已邀请，好友已安装升级app，但未注册登录
         */
        const val STATE_INVITED = 1
        /**
         * 已注册，邀请人已收到一定的奖励，被邀请人未注册成功一定的次数
         */
        const val STATE_REGISTERED = 2
        /**
         * 已奖励，邀请人及被邀请双方已获得一定的奖励，被邀请人已注册成功一定的次数，后续步骤不需结算
         */
        const val STATE_REWARDED = 3
    }
}
