/*
 * Invoking this object runs its delegated lambda, which builds a new, empty MutableLiveData for
 * SignInDetail responses on every call.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import androidx.lifecycle.MutableLiveData
import com.brilaria.xtrendlite.moudle.mission.entity.SignInDetail
import com.brilaria.xtrendlite.net.http.HttpResponse

object DetailLiveDataFactory : Function0<MutableLiveData<HttpResponse<SignInDetail>>> by {
    MutableLiveData<HttpResponse<SignInDetail>>()
}
