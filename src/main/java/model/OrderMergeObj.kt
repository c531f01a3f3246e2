package model

import com.brilaria.xtrendlite.trade.entity.TradeOrder
import java.io.Serializable

/**
 * //合并的持单，平仓，委托，成交，条件单
 * **/
data class OrderMergeObj(var productName: String, var code: String, var isSelfOrder: Boolean, var type: String, var createTime: String, var orders: List<TradeOrder>) :
    Serializable
