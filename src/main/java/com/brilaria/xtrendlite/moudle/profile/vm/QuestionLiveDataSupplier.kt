/*
 * Creates a new, empty MutableLiveData for question-survey responses each time it is invoked, so
 * every caller gets its own holder.
 */
package com.brilaria.xtrendlite.moudle.profile.vm

import androidx.lifecycle.MutableLiveData
import app.model.QueSurvey
import com.brilaria.xtrendlite.net.http.HttpResponse

/**
 * 查询用户问题信息
 *
 */
internal object QuestionLiveDataSupplier : () -> MutableLiveData<HttpResponse<QueSurvey>> {
    override fun invoke(): MutableLiveData<HttpResponse<QueSurvey>> {
        return MutableLiveData()
    }
}
