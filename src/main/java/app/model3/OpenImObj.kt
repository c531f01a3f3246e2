package app.model3

import java.io.Serializable

/**
 * Description
 *
 * @param uid 用户ID
 * @param token token
 * @param cid 客服的会话ID
 * @param csImage 客服头像
 * @param userImage 用户头像地址
 * @param showVipcs 是否显示vipcs图标
 * @param unreadNum 未读消息数
 * @param clab clab
 * @param clabIcon clab 图标
 */
data class OpenImObj(
    var uid: String,
    var token: String,
    var cid: String,
    var csImage: String,
    var userImage: String,
    var showVipcs: Int,
    var unreadNum: Int,
    var clab: String,
    var clabIcon: String,
) : Serializable {

    /**
     * Prints only the first five fields. showVipcs, unreadNum, clab and clabIcon are left out.
     */
    override fun toString(): String {
        return "OpenImObj(uid='$uid', token='$token', cid='$cid', csImage='$csImage', userImage='$userImage')"
    }

    companion object {
        const val STATUS_ON = 1
        const val STATUS_OFF = 0
    }
}
