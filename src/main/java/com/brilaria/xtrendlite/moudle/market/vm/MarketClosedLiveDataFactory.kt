/*
 * Provides, on each call, a new empty MutableLiveData for HttpResponse values carrying
 * MarketClosedReminderObj.
 */
package com.brilaria.xtrendlite.moudle.market.vm

import androidx.lifecycle.MutableLiveData
import com.brilaria.xtrendlite.entity.MarketClosedReminderObj
import com.brilaria.xtrendlite.net.http.HttpResponse

internal object MarketClosedLiveDataFactory : () -> MutableLiveData<HttpResponse<MarketClosedReminderObj>> {
    override fun invoke(): MutableLiveData<HttpResponse<MarketClosedReminderObj>> {
        return MutableLiveData()
    }
}
