/*
 * Every call returns a newly constructed, empty MutableLiveData for responses with a body typed as
 * Any.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import androidx.lifecycle.MutableLiveData
import com.brilaria.xtrendlite.net.http.HttpResponse

object VoidLiveDataFactory : Function0<MutableLiveData<HttpResponse<Any>>> by {
    MutableLiveData<HttpResponse<Any>>()
}
