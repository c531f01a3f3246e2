/*
 * Creates a new, empty SingleLiveEvent, aliased ResponseLiveData, for HttpResponse values holding
 * a String, each time it is called.
 */
package com.brilaria.xtrendlite.moudle.market.vm

import com.brilaria.xtrendlite.moudle.market.util.SingleLiveEvent as ResponseLiveData
import com.brilaria.xtrendlite.net.http.HttpResponse

internal object UserTradeSpeedEventFactory : () -> ResponseLiveData<HttpResponse<String>> {
    override fun invoke(): ResponseLiveData<HttpResponse<String>> {
        return ResponseLiveData()
    }
}
