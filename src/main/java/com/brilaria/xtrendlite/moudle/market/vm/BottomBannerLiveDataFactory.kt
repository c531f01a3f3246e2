/*
 * Acts as a no-argument function that hands out a new empty MutableLiveData for HttpResponse
 * values wrapping TradeBottomBannerObj on every call.
 */
package com.brilaria.xtrendlite.moudle.market.vm

import androidx.lifecycle.MutableLiveData
import app.banner.TradeBottomBannerObj
import com.brilaria.xtrendlite.net.http.HttpResponse

internal object BottomBannerLiveDataFactory : () -> MutableLiveData<HttpResponse<TradeBottomBannerObj>> {
    override fun invoke(): MutableLiveData<HttpResponse<TradeBottomBannerObj>> {
        return MutableLiveData()
    }
}
