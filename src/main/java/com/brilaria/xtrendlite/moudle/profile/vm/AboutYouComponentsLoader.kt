package com.brilaria.xtrendlite.moudle.profile.vm

import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import app.model.AboutYouComponents

/**
 * details：关于你模块技术组件
 */
suspend fun aboutYouComponentsLoader(): HttpResponse<List<AboutYouComponents>> =
    HttpClient.fetchListSyncByType(
        "/news/api/dict/form/compent/v2",
        AboutYouComponents::class.java
    )
