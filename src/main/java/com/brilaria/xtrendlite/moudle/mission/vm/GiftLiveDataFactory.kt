/*
 * Calling the object, whose invoke is delegated to a lambda, yields a new empty MutableLiveData
 * for MissionTaskObj responses, one per call.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import androidx.lifecycle.MutableLiveData
import com.brilaria.xtrendlite.moudle.mission.entity.MissionTaskObj
import com.brilaria.xtrendlite.net.http.HttpResponse

object GiftLiveDataFactory :
    Function0<MutableLiveData<HttpResponse<MissionTaskObj>>> by {
        MutableLiveData<HttpResponse<MissionTaskObj>>()
    }
