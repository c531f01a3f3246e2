/*
 * Loads the user's profile completion detail by asking HttpClient for a PendingReviewObj from a
 * fixed path, with no parameters.
 */
package com.brilaria.xtrendlite.moudle.profile.vm

import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import app.model.PendingReviewObj

suspend fun pendingReviewLoader(): HttpResponse<PendingReviewObj> =
    HttpClient.fetchSyncByType(
        "/user/profile/complete/detail",
        PendingReviewObj::class.java
    )
