/*
 * Each invocation creates a separate empty MutableLiveData for responses whose body is a list of
 * SignBuyRecordObj records.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import androidx.lifecycle.MutableLiveData
import com.brilaria.xtrendlite.moudle.mission.entity.SignBuyRecordObj
import com.brilaria.xtrendlite.net.http.HttpResponse

object TaskListLiveDataFactory :
    Function0<MutableLiveData<HttpResponse<List<SignBuyRecordObj>>>> by {
        MutableLiveData<HttpResponse<List<SignBuyRecordObj>>>()
    }
