/*
 * Produces a new, empty SingleLiveEvent, under the alias ResponseLiveData, for HttpResponse values
 * holding a String.
 */
package com.brilaria.xtrendlite.moudle.market.vm

import com.brilaria.xtrendlite.moudle.market.util.SingleLiveEvent as ResponseLiveData
import com.brilaria.xtrendlite.net.http.HttpResponse

internal object ProductOptionEventFactory : () -> ResponseLiveData<HttpResponse<String>> {
    override fun invoke(): ResponseLiveData<HttpResponse<String>> {
        return ResponseLiveData()
    }
}
