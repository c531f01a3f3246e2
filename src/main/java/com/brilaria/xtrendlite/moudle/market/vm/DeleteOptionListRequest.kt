/*
 * Sends the products to the delete endpoint with type fixed at "2" and returns the response.
 */
package com.brilaria.xtrendlite.moudle.market.vm

import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

/**
 * 删除自选列表
 */
suspend fun HomeMarketVM.DeleteOptionListRequest(products: String): HttpResponse<String> {
    val map = HashMap<String, String>()
    map["products"] = products
    map["type"] = "2"
    val fetchSync = HttpClient.fetchSyncWithParams(
        "/group/product/optional/delete",
        map,
        String::class.java
    )
    return fetchSync.apply {
        // On success, data is overwritten with the products argument, so callers get the requested
        // products back.
        if (isSuccess) {
            fetchSync.data = products
        }
    }
}
