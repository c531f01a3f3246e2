/*
 * Serializable data holder for one user's profile, follow, like, VIP and badge fields, with
 * companion constants and getters for string and integer flag values.
 */
package com.brilaria.xtrendlite.moudle.product.entity

import java.io.Serializable

data class GroupUserInfo(
    var avatar: String,
    var nickName: String,
    var remark: String,
    var cowUserStatus: String,
    var fansNum: String,
    var followStatus: String,
    var uuid: String,
    var isVip: Int,
    var vipType: Int,
    var vipLevel: Int,
    var forumHeroUrl: String,
    var followNum: String,
    var likeNum: String,
    var tradeCowUserStatus: Boolean,
    var tradeHeroUrl: String,
    var vipUrl: String,
    var profileStatus: Int,
    var isIb: String
) : Serializable {

    /**
     * Replaces the data-class toString so that every property prints under the label
     * GroupUserInfoObj; a new property shows up here only if it is added to this string by hand.
     */
    override fun toString(): String {
        return "GroupUserInfoObj(avatar=$avatar, nickName=$nickName, remark=$remark, cowUserStatus=$cowUserStatus, fansNum=$fansNum, followStatus=$followStatus, uuid=$uuid, isVip=$isVip, vipType=$vipType, vipLevel=$vipLevel, forumHeroUrl=$forumHeroUrl, followNum=$followNum, likeNum=$likeNum, tradeCowUserStatus=$tradeCowUserStatus, tradeHeroUrl=$tradeHeroUrl, vipUrl=$vipUrl, profileStatus=$profileStatus, isIb=$isIb)"
    }

    companion object {
        private const val ZERO = 0
        /**
         * ON and OFF are public; the private ON_VALUE and ON_VALUE_ALT pairs hold the same strings
         * and are reachable only through the getters.
         */
        const val ON = "1"
        const val OFF = "0"
        private const val ONE = 1
        private const val ON_VALUE = "1"
        private const val OFF_VALUE = "0"

        private const val ON_VALUE_ALT = "1"
        private const val OFF_VALUE_ALT = "0"

        /**
         * getZeroValue and getOneValue return Ints; the other getters return Strings.
         */
        fun getZeroValue() = ZERO
        fun getOnValue() = ON_VALUE
        fun getOffValue() = OFF_VALUE

        fun getOnValueAlt() = ON_VALUE_ALT
        fun getOffValueAlt() = OFF_VALUE_ALT

        fun getOneValue() = ONE
    }

}
