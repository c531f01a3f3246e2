package com.brilaria.xtrendlite.moudle.profile.vm

import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import app.model.AboutYouSubmitObj

/**
 * details：更新用户的经济信息。
 */
suspend fun economicSubmitter(params: Map<String, String>): HttpResponse<AboutYouSubmitObj> =
    HttpClient.fetchSyncWithParams(
        "/user/profile/question/update/v2",
        params, AboutYouSubmitObj::class.java
    )
