/*
 * Sends the caller's parameter map unchanged to the v3 contact update path and returns the reply
 * typed as VerifyModel.
 */
package com.brilaria.xtrendlite.moudle.profile.vm

import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import app.model.VerifyModel

suspend fun profileUploadSubmitter(params: Map<String, String>): HttpResponse<VerifyModel> =
    HttpClient.fetchSyncWithParams(
        "/user/profile/contact/update/v3",
        params, VerifyModel::class.java
    )
