/*
 * Every call through this function object yields a fresh MutableLiveData, not yet set, for
 * MissionTaskObj responses.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import androidx.lifecycle.MutableLiveData
import com.brilaria.xtrendlite.moudle.mission.entity.MissionTaskObj
import com.brilaria.xtrendlite.net.http.HttpResponse

object SignResultLiveDataFactory :
    Function0<MutableLiveData<HttpResponse<MissionTaskObj>>> by {
        MutableLiveData<HttpResponse<MissionTaskObj>>()
    }
