/*
 * Works as a no-argument function: every call constructs a separate, empty MutableLiveData meant
 * to carry MissionTaskObj responses.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import androidx.lifecycle.MutableLiveData
import com.brilaria.xtrendlite.moudle.mission.entity.MissionTaskObj
import com.brilaria.xtrendlite.net.http.HttpResponse

object MissionStateLiveDataFactory :
    Function0<MutableLiveData<HttpResponse<MissionTaskObj>>> by {
        MutableLiveData<HttpResponse<MissionTaskObj>>()
    }
