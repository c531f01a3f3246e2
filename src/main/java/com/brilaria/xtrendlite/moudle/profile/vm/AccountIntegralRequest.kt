/*
 * Sends the caller's map synchronously to the user point select endpoint and returns the response
 * parsed as AccountIntegralData.
 */
package com.brilaria.xtrendlite.moudle.profile.vm

import com.brilaria.xtrendlite.entity.AccountIntegralData
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import java.util.HashMap

/**
 * The map is passed through as given, and no keys are added here.
 */
internal fun accountIntegralRequest(map: HashMap<String, String>): HttpResponse<AccountIntegralData> {
    return HttpClient.fetchSyncWithParams(
        "/user/point/select/v2",
        map,
        AccountIntegralData::class.java
    )
}
