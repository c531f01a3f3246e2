/*
 * Fetches product detail for the given codes on the view model's dispatchers and stores the
 * response in tradeProduct.
 */
package com.brilaria.xtrendlite.moudle.market.vm

import kotlinx.coroutines.withContext

/**
 * Market product information
 */
suspend fun HomeMarketVM.MarketProductInfoLoader(code: String) {
    val map = HashMap<String, String>()
    map["codes"] = code
    this.tradeProduct.value = withContext(this.dispatchers) {
        MarketProductInfoRequest(map)
    }
}
