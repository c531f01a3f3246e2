/*
 * Serializable payload for one list screen: subgroups, products, popular items, trading hours,
 * sort options and a closed flag. Every list field is nullable, so readers must handle a missing
 * list.
 */
package com.brilaria.xtrendlite.entity

import com.brilaria.xtrendlite.moudle.product.entity.TradeTimeConfig
import com.brilaria.xtrendlite.trade.entity.TradeProduct
import java.io.Serializable

/**
 * list数据实体
 */
data class ThreeTabProductList(
    var subTypes: List<ThreeTabSubTypes>?, //分组数据
    var productList: MutableList<TradeProduct>?, //列表数据
    var popularSections: MutableList<TradeProduct>?, //热门数据
    var startTime: String?, //开始时间
    var endTime: String?, //结束时间
    var isClosed: Int, //闭市状态信息
    var times: List<TradeTimeConfig>?, //交易时间
    var sorts: List<ThreeTabSorts>? //排序数据
):Serializable {

    /**
     * isClosed is compared with these codes; any other value matches neither.
     */
    companion object{
        //开市
        const val OPEN_STATUS = 1
        //休市
        const val CLOSE_STATUS = 2
    }
}
