/*
 * Fetches the trade-page bottom banner by sending one callType parameter to a fixed path and
 * parsing the reply as TradeBottomBannerObj.
 */
package com.brilaria.xtrendlite.moudle.market.vm

import app.banner.TradeBottomBannerObj
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import kotlinx.coroutines.CoroutineScope

class BottomBannerRequest(val callType: String?) : RepositoryRequest.ApiRequest<TradeBottomBannerObj> {
    override suspend fun invoke(scope: CoroutineScope): HttpResponse<TradeBottomBannerObj> {
        val map = HashMap<String, String?>()
        // A null or empty callType is sent as an empty string, so the key is always present: null
        // gives "", and "home" stays "home".
        map["callType"] = if (callType.isNullOrEmpty()) "" else callType
        return HttpClient.fetchSyncWithParams("/app/whwp/exchange/trade/bottom/banner/v2", map, TradeBottomBannerObj::class.java)
    }
}
