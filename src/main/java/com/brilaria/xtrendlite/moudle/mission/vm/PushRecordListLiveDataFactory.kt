/*
 * Every invocation constructs a fresh empty MutableLiveData whose responses carry a list of
 * SignInFlow items as their body.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import androidx.lifecycle.MutableLiveData
import com.brilaria.xtrendlite.moudle.mission.entity.SignInFlow
import com.brilaria.xtrendlite.net.http.HttpResponse

object PushRecordListLiveDataFactory :
    Function0<MutableLiveData<HttpResponse<List<SignInFlow>>>> by {
        MutableLiveData<HttpResponse<List<SignInFlow>>>()
    }
