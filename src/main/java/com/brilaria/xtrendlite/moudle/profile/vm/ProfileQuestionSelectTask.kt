/*
 * Requests the user's question survey for one query type, sent as the string parameter queType;
 * for example, queryType 2 becomes queType "2".
 */
package com.brilaria.xtrendlite.moudle.profile.vm

import app.model.QueSurvey
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

/**
 * 查询用户问题信息
 *
 */
internal class ProfileQuestionSelectTask(private val queryType: Int) {

    fun run(): HttpResponse<QueSurvey> {
        return HttpClient.fetchSyncWithParams("/user/profile/question/select", mapOf("queType" to queryType.toString()), QueSurvey::class.java)
    }
}
