/*
 * Every invocation yields a fresh, empty MutableLiveData for HttpResponse values wrapping
 * TradeBottomBannerObj, for the banner-close result.
 */
package com.brilaria.xtrendlite.moudle.market.vm

import androidx.lifecycle.MutableLiveData
import app.banner.TradeBottomBannerObj
import com.brilaria.xtrendlite.net.http.HttpResponse

internal object CloseBannerLiveDataFactory : () -> MutableLiveData<HttpResponse<TradeBottomBannerObj>> {
    override fun invoke(): MutableLiveData<HttpResponse<TradeBottomBannerObj>> {
        return MutableLiveData()
    }
}
