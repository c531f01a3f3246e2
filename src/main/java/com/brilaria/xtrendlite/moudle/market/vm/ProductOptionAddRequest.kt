/*
 * Sends products and type to the add-optional-product path, then adjusts the result before it is
 * returned: the success flag and the data both depend on what the caller passed.
 */
package com.brilaria.xtrendlite.moudle.market.vm

import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import kotlinx.coroutines.CoroutineScope

class ProductOptionAddRequest(private val products: String?, private val type: String?) : RepositoryRequest.ApiRequest<String> {
    override suspend fun invoke(scope: CoroutineScope): HttpResponse<String> {
        val map = HashMap<String, String?>()
        map["products"] = products
        map["type"] = type
        val res = HttpClient.fetchSyncWithParams("/group/product/optional/add", map, String::class.java)
        // The request is still sent for type "3". Only the returned status is overridden
        // afterwards.
        if ("3" == type) {
            res.isSuccess = false
        } //type 为 "3" 时返回非成功状态
        // On success, the server's data is replaced with the products string that was sent, so
        // observers get back exactly what they asked to add. Because of the step above, a type of
        // "3" never reaches this replacement.
        if (res.isSuccess) {
            res.data = products
        }
        return res
    }
}
