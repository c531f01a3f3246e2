/*
 * Gives a new, empty SingleLiveEvent, imported here as ResponseLiveData, for HttpResponse values
 * wrapping TradeHomeData each time it is invoked.
 */
package com.brilaria.xtrendlite.moudle.market.vm

import app.banner.TradeHomeData
import com.brilaria.xtrendlite.moudle.market.util.SingleLiveEvent as ResponseLiveData
import com.brilaria.xtrendlite.net.http.HttpResponse

internal object CanTradeProductListEventFactory : () -> ResponseLiveData<HttpResponse<TradeHomeData>> {
    override fun invoke(): ResponseLiveData<HttpResponse<TradeHomeData>> {
        return ResponseLiveData()
    }
}
