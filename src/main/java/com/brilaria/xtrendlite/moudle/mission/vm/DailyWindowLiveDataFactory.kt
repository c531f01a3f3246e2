/*
 * Object called like a function: each invocation returns a new, empty MutableLiveData for a
 * task-reminder response.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import androidx.lifecycle.MutableLiveData
import com.brilaria.xtrendlite.moudle.mission.entity.TaskReminder
import com.brilaria.xtrendlite.net.http.HttpResponse

/**
 * 每次都创建全新的 LiveData 实例，互不干扰
 */
object DailyWindowLiveDataFactory :  () -> MutableLiveData<HttpResponse<TaskReminder>> {
    override fun invoke(): MutableLiveData<HttpResponse<TaskReminder>> {
        // No initial value is set, so observers receive nothing until a value is set or posted.
        return MutableLiveData()
    }
}
