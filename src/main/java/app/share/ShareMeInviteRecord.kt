/*
 * Serializable data class for one invitee entry: name, avatar, two Long times and an Int
 * limitPopHome status.
 */
package app.share

import java.io.Serializable

data class ShareMeInviteRecord (
    val nickName: String,
    val avatarPic: String,
    val registerTime: Long,  // 注册时间
    val yetDreamTime: Long,  //达到梦想时间
    val limitPopHome: Int //限定弹框状态
) : Serializable{
    /**
     * Compile-time Int constants 0 to 3; nothing in this class checks that limitPopHome holds one
     * of them.
     */
    companion object{
        /**
         * 状态值
         */
        const val  STATUS_0  = 0
        const val  STATUS_1  = 1
        const val  STATUS_2  = 2
        const val  STATUS_3  = 3
    }

    override fun toString(): String {
        return "ShareMeInviteRecordObj(nickName=$nickName, avatarPic=$avatarPic, registerTime=$registerTime, yetDreamTime=$yetDreamTime, limitPopHome=$limitPopHome)"
    }
}
