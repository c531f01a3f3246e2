/*
 * Each call, delegated to the lambda, creates its own empty MutableLiveData for MissionTaskObj
 * responses, so separate calls get separate holders.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import androidx.lifecycle.MutableLiveData
import com.brilaria.xtrendlite.moudle.mission.entity.MissionTaskObj
import com.brilaria.xtrendlite.net.http.HttpResponse

object NoticeLiveDataFactory :
    Function0<MutableLiveData<HttpResponse<MissionTaskObj>>> by {
        MutableLiveData<HttpResponse<MissionTaskObj>>()
    }
