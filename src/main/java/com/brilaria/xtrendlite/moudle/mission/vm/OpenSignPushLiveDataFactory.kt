/*
 * Each invocation returns a separate MutableLiveData for a task-list response, so updates to one
 * holder never reach another.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import androidx.lifecycle.MutableLiveData
import com.brilaria.xtrendlite.moudle.mission.entity.TaskListNewObj
import com.brilaria.xtrendlite.net.http.HttpResponse

/**
 * 每次都创建全新的 LiveData 实例，互不干扰
 */
object OpenSignPushLiveDataFactory : () -> MutableLiveData<HttpResponse<TaskListNewObj>> {
    override fun invoke(): MutableLiveData<HttpResponse<TaskListNewObj>> {
        // Created without a value, so observers wait for the first update.
        return MutableLiveData()
    }
}
