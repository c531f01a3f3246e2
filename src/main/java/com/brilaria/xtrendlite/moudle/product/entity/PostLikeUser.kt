/*
 * Holds one user's uuid, avatar, nickname and three VIP integer fields as a serializable data
 * class.
 */
package com.brilaria.xtrendlite.moudle.product.entity

import java.io.Serializable

data class PostLikeUser(
    var uuid: String,
    var avatar: String,
    var nickName: String,
    var isVip: Int,
    var vipType: Int,
    var vipLevel: Int
) : Serializable {
    override fun toString(): String {
        // Output is labelled PostLikeUserInfo, not the class name.
        return "PostLikeUserInfo(uuid=$uuid, avatar=$avatar, nickName=$nickName, isVip=$isVip" +
                ", vipType=$vipType, vipLevel=$vipLevel)"
    }
}
