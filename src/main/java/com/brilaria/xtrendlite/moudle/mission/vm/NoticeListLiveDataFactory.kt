package com.brilaria.xtrendlite.moudle.mission.vm

import androidx.lifecycle.MutableLiveData
import com.brilaria.xtrendlite.moudle.mission.entity.TaskCenterHead
import com.brilaria.xtrendlite.net.http.HttpResponse

/**
 * Invoking this returns a new, empty LiveData each time, not a singleton.
 */
object NoticeListLiveDataFactory :
    Function0<MutableLiveData<HttpResponse<List<TaskCenterHead>>>> by {
        MutableLiveData<HttpResponse<List<TaskCenterHead>>>()
    }
