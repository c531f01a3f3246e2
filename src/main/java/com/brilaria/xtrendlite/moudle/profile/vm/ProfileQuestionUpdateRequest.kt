/*
 * Sends the given map synchronously to the profile question update endpoint and returns the
 * response parsed as a String.
 */
package com.brilaria.xtrendlite.moudle.profile.vm

import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

internal fun profileQuestionUpdateRequest(map: Map<String, String>): HttpResponse<String> {
    return HttpClient.fetchSyncWithParams(
        "/user/profile/question/update",
        map,
        String::class.java
    )
}
