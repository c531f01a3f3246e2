/*
 * Sends the caller's parameter map unchanged to the por update path and returns the reply typed as
 * VerifyModel.
 */
package com.brilaria.xtrendlite.moudle.profile.vm

import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import app.model.VerifyModel

suspend fun profilePorUploadSubmitter(params: Map<String, String>): HttpResponse<VerifyModel> =
    HttpClient.fetchSyncWithParams(
        "/user/profile/por/update/v2",
        params, VerifyModel::class.java
    )
