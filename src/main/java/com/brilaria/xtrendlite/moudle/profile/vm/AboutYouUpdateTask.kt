/*
 * Sends a caller-built parameter map, unchanged, to the profile about-you update path and returns
 * the response typed as AboutYouSubmitObj.
 */
package com.brilaria.xtrendlite.moudle.profile.vm

import app.model.AboutYouSubmitObj
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

internal class AboutYouUpdateTask(private val map: Map<String, String>) {

    fun run(): HttpResponse<AboutYouSubmitObj> {
        return HttpClient.fetchSyncWithParams("/user/profile/ay/update", map, AboutYouSubmitObj::class.java)
    }
}
