/*
 * Has the same shape as ThreeTabProductListEventFactory. It is a separate object that gives a
 * second, independent SingleLiveEvent holder for nullable ThreeTabProductList responses.
 */
package com.brilaria.xtrendlite.moudle.market.vm

import com.brilaria.xtrendlite.entity.ThreeTabProductList
import com.brilaria.xtrendlite.moudle.market.util.SingleLiveEvent as ResponseLiveData
import com.brilaria.xtrendlite.net.http.HttpResponse

internal object ThreeTabProductListSecondEventFactory : () -> ResponseLiveData<HttpResponse<ThreeTabProductList?>> {
    override fun invoke(): ResponseLiveData<HttpResponse<ThreeTabProductList?>> {
        return ResponseLiveData()
    }
}
