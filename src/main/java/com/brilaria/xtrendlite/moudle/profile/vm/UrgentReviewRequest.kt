/*
 * Sends the given map synchronously to the urgent review v2 jsonp endpoint and returns the
 * response parsed as VerifyModel.
 */
package com.brilaria.xtrendlite.moudle.profile.vm

import app.model.VerifyModel
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

internal fun urgentReviewRequest(map: Map<String, String>): HttpResponse<VerifyModel> {
    return HttpClient.fetchSyncWithParams(
        "/user/profile/urgent/review/v2/jsonp",
        map,
        VerifyModel::class.java
    )
}
