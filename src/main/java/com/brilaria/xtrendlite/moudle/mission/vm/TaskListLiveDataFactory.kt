package com.brilaria.xtrendlite.moudle.mission.vm

import androidx.lifecycle.MutableLiveData
import com.brilaria.xtrendlite.moudle.mission.entity.TaskImageInfo
import com.brilaria.xtrendlite.net.http.HttpResponse

/**
 * Every call yields its own empty LiveData, so nothing is shared between callers.
 */
object TaskListLiveDataFactory :
    Function0<MutableLiveData<HttpResponse<List<TaskImageInfo>>>> by {
        MutableLiveData<HttpResponse<List<TaskImageInfo>>>()
    }
