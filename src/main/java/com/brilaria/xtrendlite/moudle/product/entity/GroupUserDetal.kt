/*
 * Serializable user detail that bundles the post count, GroupUserInfo, a type code, an optional
 * crypto column flag, optional apply data and an optional H5 link.
 */
package com.brilaria.xtrendlite.moudle.product.entity

import java.io.Serializable

data class GroupUserDetal(
    //用户发帖数量
    var postCount: Int,
    //用户信息
    var userInfo: GroupUserInfo,
    //牛牛信息
    var cowUserType: Int,
    //是否显示加密货币栏目，0 false 1 true
    var showCrypots: Int? = null,
    /**
     * 申请模块数据,申请的状态  0 未申请  1已申请
     */
    var applyModel: ApplyModel?,
    //成为牛牛链接地址
    var cowApplyPageH5Url: String?
) : Serializable {

    /**
     * Plain mutable values 1 to 3 on the companion, so every instance shares them.
     */
    companion object {
        var firstFlag = 1
        var secondFlag = 2
        var thirdFlag = 3
    }

    override fun toString(): String {
        return "GroupUserDetalObj(postCount=$postCount, userInfo=$userInfo, cowUserType=$cowUserType, showCrypots=$showCrypots, applyModel=$applyModel, cowApplyPageH5Url=$cowApplyPageH5Url)"
    }

}
