package com.brilaria.xtrendlite.moudle.profile.vm

import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import app.model.ActivitySubmit

/**
 * details：更新用户的关于你的信息。
 */
suspend fun aboutYouSubmitter(params: Map<String, String>): HttpResponse<ActivitySubmit> =
    HttpClient.fetchSyncWithParams(
        "/user/profile/lite/base/update",
        params, ActivitySubmit::class.java
    )
