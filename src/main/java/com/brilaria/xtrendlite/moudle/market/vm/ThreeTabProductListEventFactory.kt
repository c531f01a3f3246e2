/*
 * Supplies a new, empty SingleLiveEvent, imported as ResponseLiveData, for HttpResponse values
 * whose data is a nullable ThreeTabProductList, so an empty payload can be delivered.
 */
package com.brilaria.xtrendlite.moudle.market.vm

import com.brilaria.xtrendlite.entity.ThreeTabProductList
import com.brilaria.xtrendlite.moudle.market.util.SingleLiveEvent as ResponseLiveData
import com.brilaria.xtrendlite.net.http.HttpResponse

internal object ThreeTabProductListEventFactory : () -> ResponseLiveData<HttpResponse<ThreeTabProductList?>> {
    override fun invoke(): ResponseLiveData<HttpResponse<ThreeTabProductList?>> {
        return ResponseLiveData()
    }
}
