/*
 * Sends the given params synchronously to the profile get update info endpoint and returns the
 * response parsed into a ProfileUpdateInfo object.
 */
package com.brilaria.xtrendlite.moudle.profile.vm

import app.model.ProfileUpdateInfo
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

internal fun profileUpdateInfoRequest(params: Map<String, String>): HttpResponse<ProfileUpdateInfo> {
    return HttpClient.fetchSyncWithParams(
        "/user/profile/get/update/info",
        params,
        ProfileUpdateInfo::class.java
    )
}
