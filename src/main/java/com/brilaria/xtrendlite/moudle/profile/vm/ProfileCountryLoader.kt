/*
 * Fetches the profile country list in one suspend call, passing CountryInfo to HttpClient as the
 * list's element type.
 */
package com.brilaria.xtrendlite.moudle.profile.vm

import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import app.model2.CountryInfo

suspend fun profileCountryLoader(): HttpResponse<List<CountryInfo>> =
    HttpClient.fetchListSyncByType(
        "/news/api/dict/profile/country",
        CountryInfo::class.java
    )
