/*
 * Requests the user spread data from a fixed path with no parameters, using fetchSyncByType
 * instead of a parameter map, and parses the reply as DanmuObj.
 */
package com.brilaria.xtrendlite.moudle.market.vm

import com.brilaria.xtrendlite.moudle.danmu.DanmuObj
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import kotlinx.coroutines.CoroutineScope

class UserTradeSpeedRequest : RepositoryRequest.ApiRequest<DanmuObj> {
    override suspend fun invoke(scope: CoroutineScope): HttpResponse<DanmuObj> {
        return HttpClient.fetchSyncByType("/news/api/barrage/user/spread", DanmuObj::class.java)
    }
}
