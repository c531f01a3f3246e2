/*
 * Delegates invoke to a lambda so each call returns its own empty MutableLiveData for SignInInfo
 * responses.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import androidx.lifecycle.MutableLiveData
import com.brilaria.xtrendlite.moudle.mission.entity.SignInInfo
import com.brilaria.xtrendlite.net.http.HttpResponse

object SignRecordLiveDataFactory :
    Function0<MutableLiveData<HttpResponse<SignInInfo>>> by {
        MutableLiveData<HttpResponse<SignInInfo>>()
    }
