package com.brilaria.xtrendlite.moudle.profile.vm

import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import app.model.AboutYouSubmitObj

/**
 * details：更新用户的关于你的信息。
 */
suspend fun aboutYouSubmitter(params: Map<String, String>): HttpResponse<AboutYouSubmitObj> =
    HttpClient.fetchSyncWithParams(
        "/user/profile/lite/base/update",
        params, AboutYouSubmitObj::class.java
    )
