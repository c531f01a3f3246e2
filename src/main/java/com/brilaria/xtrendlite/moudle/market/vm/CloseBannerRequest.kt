/*
 * Reports that a banner was closed by sending its type and the call type to a fixed path, and
 * reads the reply as TradeBottomBannerObj.
 */
package com.brilaria.xtrendlite.moudle.market.vm

import app.banner.TradeBottomBannerObj
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import kotlinx.coroutines.CoroutineScope

class CloseBannerRequest(val bannerType: String?, val callType: String) : RepositoryRequest.ApiRequest<TradeBottomBannerObj> {
    override suspend fun invoke(scope: CoroutineScope): HttpResponse<TradeBottomBannerObj> {
        val map = HashMap<String, String?>()
        // Unlike callType, bannerType is nullable and is put into the map as given, with no
        // empty-string substitution.
        map["closeBannerType"] = bannerType
        map["callType"] = callType
        return HttpClient.fetchSyncWithParams("/activity/gift/banner/close", map, TradeBottomBannerObj::class.java)
    }
}
