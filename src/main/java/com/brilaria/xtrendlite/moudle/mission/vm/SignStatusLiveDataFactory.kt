/*
 * Invoking the object builds and returns a new MutableLiveData, holding no value yet, for
 * GiftDetailSuccessInfo responses on each call.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import androidx.lifecycle.MutableLiveData
import com.brilaria.xtrendlite.moudle.mission.entity.GiftDetailSuccessInfo
import com.brilaria.xtrendlite.net.http.HttpResponse

object SignStatusLiveDataFactory :
    Function0<MutableLiveData<HttpResponse<GiftDetailSuccessInfo>>> by {
        MutableLiveData<HttpResponse<GiftDetailSuccessInfo>>()
    }
