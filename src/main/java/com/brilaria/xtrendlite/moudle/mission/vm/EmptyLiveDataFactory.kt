/*
 * Each invocation returns a new MutableLiveData, holding no value yet, for responses whose body is
 * typed Any.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import androidx.lifecycle.MutableLiveData
import com.brilaria.xtrendlite.net.http.HttpResponse

object EmptyLiveDataFactory : Function0<MutableLiveData<HttpResponse<Any>>> by {
    MutableLiveData<HttpResponse<Any>>()
}
