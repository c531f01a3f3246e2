package app.model2

import java.io.Serializable

/**
 * Rates and amounts are kept as strings, so they must be parsed before any arithmetic. gifts may
 * be null.
 */
data class DepositGiftModel(//商户后台充值礼金配置对应的app接口
    var limit: Boolean, // 是否開啓限制隨機數，true設置隨機數 false 不隨機數 使用本身的金額
    var cashRate: String,  // 贈送禮金百分比
    var onlyCashDialog: Boolean, // 限制随机数 false 或 是 不随机数使用优惠金额 creditSize
    var creditRate: String, // 赠送优惠卷百分比
    var currency: String, // 币种符号
    var symbol: String, // 币种名称
    var firstRechargeAmount: String, // 限制随机数 时 待选择其中 创建的金额
    var maxCredit: String, // 限制随机数 时 待选择其中上限值
    var extraCredit:String, // 额外赠送的优惠券
    var extraCreditCountdown:Long, // 额外赠送优惠券的提示倒计时
    var gifts: MutableList<DepositGiftListModel>? //返利
) : Serializable
