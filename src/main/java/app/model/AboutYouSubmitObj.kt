package app.model

import java.io.Serializable
import reward.SignSuccessObj

//活动提交响应数据
data class AboutYouSubmitObj(
        val points: Int,                               //下注信息
        val amount: String,                            //下注信息
        val content: String?,
        val received: Boolean,                         //领取或者下注 true已领取，false未领取
        val tipsBtns: List<TipsBtn>,                   //未领取情况下才用到的描述属性
        val tipsContent: String?,                      //未领取情况下才用到的描述属性
        val type: Int,                                 //活动类型 1-任务 2-龙舟红包 3-经典小猪 4-幸运宝箱，5-天降好礼，6-每日签到，7-欢乐大转盘,9-天天弹
        val activityTitle: String,                     //领取记录“活动”字段展示的活动名称
        val activityImage: String,                     //弹窗的活动对应图，部分下注失败情况可能是弹窗的图片
        val activityLink: String,                      //弹窗的活动对应图的跳转链接
        val credit: String,                            //弹窗领取金额
        val newDialog: NewDialogObj,                   //结果信息弹窗，下次不再提示按钮为否时，新的弹窗内容json
        var bubble: Int,                               //金猪气泡飞天动画元素个数
        var amountPig: String?,                        //金猪，下注金额
        var url: String? = null,                       //继续参与的跳转链接
        var dreamNumber: SignSuccessObj,               //构梦，签到成功何需领取奖励
        var periodId: String,                          //构梦，期数id
        var limitCountry: Boolean,                     //当前国家或地区暂无构梦签到活动
        var holdModel: HoldModel,                      //命金留客
        var registerUrl: String?,                      //指定活动有注册风险提示
        var aySubmitType: String?,                     //天天弹  下注或领取，1--下注  2--领取
        var welfareUser: String?,                      //天天弹  1-专属福利   其他类型走默认的
        var canContinueRecharge: Int                   //天降好礼  当前关卡状态 0无法继续抽取 1可以继续抽取
) : Serializable {
    // Values for aySubmitType, kept as strings so they compare directly with that nullable String
    // field.
    companion object {
        /**
         * Bet, matching aySubmitType value 1.
         */
        const val CODE_ONE = "1" //下注
        /**
         * Claim, matching aySubmitType value 2.
         */
        const val CODE_TWO = "2" //领取
        /**
         * Same value as CODE_ONE, so the default submit type is the bet code.
         */
        const val CODE_DEFAULT = "1"
    }
}
