/*
 * Plain data holders for the invite-friend screens: a home page summary with level cards, a
 * red-dot result, a popup shown when the claim count falls short, and a prize record list. All are
 * Serializable data classes, so they get value equality and copy(), and each can be passed
 * wherever a Serializable is accepted.
 */
package invite.model

import java.io.Serializable

/**
 * The outer class has no state, and the nested classes are not inner, so each is built as
 * InviteFriendModels.X(...) with no outer instance.
 */
class InviteFriendModels {

    /**
     * cardModels is the only nullable field here, so readers must handle a missing card list.
     */
    data class InviteFriendHomePageModel(
            var topDes: String,
            var sumDreamNum: Int,
            var sumCredit: String,
            var byInviteRecord: Int,
            var haveRedDot: Int,
            var ruleUrl: String,
            var cardModels: MutableList<InviteFriendLevelCardModel>?,
    ) : Serializable

    data class InviteFriendHomePageRedModel(
            val ifSuccess: Boolean
    ) : Serializable

    data class InviteFriendLevelCardModel(
            var level: Int,
            var color: String,
            var taskDes: String,
            var myGetDes: String,
            var friendGetDes: String,
    ) : Serializable

    /**
     * 邀请有礼领取人数不足后的弹窗展示项
     */
    data class InviteFriendNumLimitModel(
            var type: Int,  //用于标识几号类型弹窗
            var btnType: Int,//按钮类型
            var btnDes: String, //按钮文案
            var btnUrl: String,  //按钮跳转链接地址
            var body: String,    //弹窗描述
    ) : Serializable {
        /**
         * These are plain vals, not const, so Java callers reach them through getters. Values 1 to
         * 6 are the codes that the type field takes.
         */
        companion object {
            /**
             * 弹窗类型的取值
             */
            val type1 = 1
            val type2 = 2
            val type3 = 3
            val type4 = 4
            val type5 = 5
            val type6 = 6
        }
    }

    /**
     * 我的大奖记录
     */
    data class InviteMyPrizeRecordModel(
            var dreamNumber: Int,
            var credit: String,
            var records: MutableList<InviteMyPrizeRecordListModel>,
    ) : Serializable

    /**
     * Only prizeType is numeric. The number and both times stay as Strings and are not parsed
     * here.
     */
    data class InviteMyPrizeRecordListModel(
            var content: String,
            var number: String,
            var prizeType: Int,
            var createTime: String,
            var expireTime: String,
    ) : Serializable

}
