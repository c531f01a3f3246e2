package com.brilaria.xtrendlite.moudle.profile.vm

import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import app.model.AboutYouInfoObj

/**
 * details：获取用户已经保存的关于你的信息。
 */
suspend fun aboutYouInfoLoader(params: HashMap<String, String>): HttpResponse<AboutYouInfoObj> =
    HttpClient.fetchSyncWithParams(
        "/user/profile/base/select/v2/jsonp",
        params, AboutYouInfoObj::class.java
    )
