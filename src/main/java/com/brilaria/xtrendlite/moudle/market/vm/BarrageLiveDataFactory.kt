/*
 * Each invocation returns a separate, empty MutableLiveData for HttpResponse values carrying
 * DanmuObj, so callers never share one holder between them.
 */
package com.brilaria.xtrendlite.moudle.market.vm

import androidx.lifecycle.MutableLiveData
import com.brilaria.xtrendlite.moudle.danmu.DanmuObj
import com.brilaria.xtrendlite.net.http.HttpResponse

internal object BarrageLiveDataFactory : () -> MutableLiveData<HttpResponse<DanmuObj>> {
    override fun invoke(): MutableLiveData<HttpResponse<DanmuObj>> {
        return MutableLiveData()
    }
}
