package com.brilaria.xtrendlite.moudle.profile.vm

import com.brilaria.xtrendlite.entity.TempObject
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

/**
 * Calls the profile redo question endpoint synchronously with no parameters and parses the reply
 * as TempObject.
 */
internal fun redoQuestionRequest(): HttpResponse<TempObject> {
    return HttpClient.fetchSyncByType("/user/profile/redo/question", TempObject::class.java)
}
