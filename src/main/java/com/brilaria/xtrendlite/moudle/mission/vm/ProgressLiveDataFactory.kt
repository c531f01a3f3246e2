/*
 * Callable as a plain function, it returns a newly built, value-less MutableLiveData for
 * MissionTaskObj responses every time.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import androidx.lifecycle.MutableLiveData
import com.brilaria.xtrendlite.moudle.mission.entity.MissionTaskObj
import com.brilaria.xtrendlite.net.http.HttpResponse

object ProgressLiveDataFactory :
    Function0<MutableLiveData<HttpResponse<MissionTaskObj>>> by {
        MutableLiveData<HttpResponse<MissionTaskObj>>()
    }
