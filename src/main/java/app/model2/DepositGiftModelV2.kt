package app.model2

import java.io.Serializable

/**
 * style is 0 for the new layout and -1 for the old one. Compare useNewUserGiftStatus with the
 * constants below; any other value matches neither.
 */
data class DepositGiftModelV2(//商户后台充值礼金配置对应的app接口 app默认展示配置礼金配置，配置-1是默认样式，新配置是0
    var limit: Boolean, // 是否開啓限制隨機數，true設置隨機數 false 不隨機數 使用本身的金額
    var cashRate: String,  // 贈送禮金百分比
    var creditRate: String, // 赠送优惠卷百分比
    var newUserGifts: MutableList<DepositGiftModel>?, //新用户礼金配置
    var style: Int, //0-新样式 -1-老样式
    var useNewUserGiftStatus: Int, //是否启用新用户礼金设置 用于判断新样式 页面显示老用户礼金还是新用户礼金  0-不启用，1-启用
    var normalShow: Boolean? = true,//老用户礼金页面展示
    var tabName1: String? = "",//老用户界面对应的tab标题
    var tabName2: String? = "",//新用户界面对应的tab标题
) : Serializable{
    companion object{
        const val STATUS_ENABLED = 1 //启用
        const val STATUS_DISABLED = 0 //不启用
    }
}
