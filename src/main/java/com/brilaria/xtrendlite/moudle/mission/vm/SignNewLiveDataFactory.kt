/*
 * Calling the object creates a new empty MutableLiveData for SignPopUp responses, a separate
 * holder per call.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import androidx.lifecycle.MutableLiveData
import com.brilaria.xtrendlite.moudle.mission.entity.SignPopUp
import com.brilaria.xtrendlite.net.http.HttpResponse

object SignNewLiveDataFactory :
    Function0<MutableLiveData<HttpResponse<SignPopUp>>> by {
        MutableLiveData<HttpResponse<SignPopUp>>()
    }
