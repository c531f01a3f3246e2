package app.model3

import java.io.Serializable

/**
 * 保证金历史记录的包裹类
 */
data class AppVoucherGuaranteeHistoryModel(
    /**
     * 类型
     */
    var type: String?,

    /**
     * 本金，保证金
     */
    var amount: String?,

    /**
     * 保证金
     */
    var guaranteeAmount: String?,

    /**
     * 产品代码
     */
    var productCode: String?,

    /**
     * 买卖方向
     */
    var buyType: String?,


    /**
     * 盈亏
     */
    var profitLoss: String?,

    /**
     * 开仓价
     */
    var createPrice: String?,

    /**
     * 平仓价
     */
    var closePrice: String?,

    /**
     * 使用时间
     */
    var useTime: String?,

    /**
     * 编号
     */
    var number: String?


) :
    Serializable
