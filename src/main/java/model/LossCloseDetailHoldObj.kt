package model

import java.io.Serializable

/**
 * Amounts and prices are kept as strings. isSelf, isEntrust and voucher are mutable, and isSelf,
 * copyId and isEntrust default to 0.
 */
data class LossCloseDetailHoldObj(
    val code: String,//品种
    val buyType: String, //方向
    val number: String, //手数
    val profitLoss: String,//持仓盈亏
    val realTimeProfitLoss: String,//当前盈亏
    val changePoint: String,//变动点位
    val createPrice: String,//建仓价格
    val stopProfitPrice: String,//止盈价格
    val stopLossPrice: String,//止损价格
    val deferred: String,//递延费用
    val orderNum: String,//订单号
    val weight: String,//保证金
    val unit: String,//每点价值
    val isVip: Int,//是否vip
    var isSelf: Int = 0,
    val copyId: Long = 0L,//跟单id
    var isEntrust: Int = 0,//是否是跟随委托
    val blastMark: Boolean,//是否是推送的仓位
    var voucher: String//实际保证金
) : Serializable
