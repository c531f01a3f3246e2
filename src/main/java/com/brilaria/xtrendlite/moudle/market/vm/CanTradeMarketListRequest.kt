/*
 * Collects the paging and filter arguments into a query map, runs CanTradeProductListRequest on
 * the view model's dispatchers, and stores its result in optionalStareEvents after withContext
 * returns.
 */
package com.brilaria.xtrendlite.moudle.market.vm

import kotlinx.coroutines.withContext

/**
 * 交易盘加载网络管理
 */
suspend fun HomeMarketVM.CanTradeMarketListRequest(
    sourceType: String?,
    productType: String?,
    page: String,
    pageSize: String,
    voucherId: String?,
    canTradeProduct: String?
) {
    val map = HashMap<String, String>()
    map["sourceType"] = sourceType ?: ""
    // Unlike sourceType, a null or empty productType is left out of the map entirely.
    if (!productType.isNullOrEmpty()) {
        map["productType"] = productType
    }
    map["page"] = page
    map["pageSize"] = pageSize
    voucherId?.let {
        map["voucherId"] = it
    }
    canTradeProduct?.let {
        map["canTradeProduct"] = it
    }
    this.optionalStareEvents.value = withContext(this.dispatchers) {
        CanTradeProductListRequest(map)(this)
    }
}
