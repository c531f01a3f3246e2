/*
 * Carries the bounty module summary: string amounts, an expiring-bounty flag with an optional id
 * and link, agreement and tracking-key text, a list of RegularBountyIndexItemObj, and an optional
 * button name, link and title.
 */
package app.bounty

import java.io.Serializable

/**
 * Only specialWelfareId, buttonName, buttonLink and moreTitle may be null; every other property,
 * itemList included, is non-null.
 */
data class BountyIndex(
    /**
     *模块待领悬赏
     */
    var pendingActiveAmount: String,

    /**
     * 我的动态已领悬赏
     */
    var claimedAmount: String,

    /**
     * 我的动态已领悬赏
     */
    var receivedAmount: String,

    /**
     * 我的已过期悬赏
     */
    var expiredAmount: String,

    /**
     * 我的悬赏过期提示
     */
    var moreDesc: String,

    /**
     * 即将过期悬赏 FLAG
     */
    var specialWelfareFlag: Boolean,

    /**
     * 即将过期悬赏ID
     */
    var specialWelfareId: String?,

    /**
     * 充值协议
     */
    var rechargeAgreement: String,

    /**
     * 埋点key
     */
    var buryPointKey: String,

    /**
     * 即将过期悬赏链接
     */
    var specialWelfareUrl: String,

    /**
     * 非即将过期悬赏列表
     */
    var itemList: List<RegularBountyIndexItemObj>,

    /**
     * 活动跳转按钮名称
     */
    var buttonName: String?,

    /**
     * 跳转链接
     */
    var buttonLink: String?,

    /**
     * 活动标题描述，首页活动模块，快过期提示
     */
    var moreTitle: String?
) : Serializable {

}
