/*
 * On every invocation, provides a new empty MutableLiveData for HttpResponse values that carry
 * TradeProduct.
 */
package com.brilaria.xtrendlite.moudle.market.vm

import androidx.lifecycle.MutableLiveData
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.trade.entity.TradeProduct

internal object TradeProductLiveDataFactory : () -> MutableLiveData<HttpResponse<TradeProduct>> {
    override fun invoke(): MutableLiveData<HttpResponse<TradeProduct>> {
        return MutableLiveData()
    }
}
