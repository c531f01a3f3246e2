/*
 * Invoking the object builds a new MutableLiveData for responses whose body is a list of
 * TaskCenterHeadObj, with no initial value.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import androidx.lifecycle.MutableLiveData
import com.brilaria.xtrendlite.moudle.mission.entity.TaskCenterHeadObj
import com.brilaria.xtrendlite.net.http.HttpResponse

object NoticeListLiveDataFactory :
    Function0<MutableLiveData<HttpResponse<List<TaskCenterHeadObj>>>> by {
        MutableLiveData<HttpResponse<List<TaskCenterHeadObj>>>()
    }
