/*
 * Suspending request for a list of SignInFlow entries from the horseRaceLamp endpoint, passing an
 * empty LinkedHashMap as its parameter map.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import com.brilaria.xtrendlite.moudle.mission.entity.SignInFlow
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

suspend fun RunningLightsRequest(): HttpResponse<List<SignInFlow>> =
    HttpClient.fetchListSync(
        "/app/sign/new/horseRaceLamp",
        LinkedHashMap<String, String>(),
        SignInFlow::class.java
    )
