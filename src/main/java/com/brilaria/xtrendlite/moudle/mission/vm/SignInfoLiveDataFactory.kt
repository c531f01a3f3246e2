package com.brilaria.xtrendlite.moudle.mission.vm

import androidx.lifecycle.MutableLiveData
import com.brilaria.xtrendlite.moudle.mission.entity.SignGiftPackResult
import com.brilaria.xtrendlite.net.http.HttpResponse

/**
 * Each invoke() builds a separate LiveData, so observers of one never see another.
 */
object SignInfoLiveDataFactory :
    Function0<MutableLiveData<HttpResponse<SignGiftPackResult>>> by {
        MutableLiveData<HttpResponse<SignGiftPackResult>>()
    }
