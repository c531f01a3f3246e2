/*
 * Hands out a new, empty MutableLiveData for HttpResponse values carrying ThreeTabObj whenever it
 * is invoked.
 */
package com.brilaria.xtrendlite.moudle.market.vm

import androidx.lifecycle.MutableLiveData
import com.brilaria.xtrendlite.entity.ThreeTabObj
import com.brilaria.xtrendlite.net.http.HttpResponse

internal object ThreeTabLiveDataFactory : () -> MutableLiveData<HttpResponse<ThreeTabObj>> {
    override fun invoke(): MutableLiveData<HttpResponse<ThreeTabObj>> {
        return MutableLiveData()
    }
}
