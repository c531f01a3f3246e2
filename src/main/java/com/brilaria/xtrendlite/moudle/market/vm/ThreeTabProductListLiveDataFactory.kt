/*
 * Returns a fresh, empty MutableLiveData for HttpResponse values with non-null ThreeTabProductList
 * data, one per invocation.
 */
package com.brilaria.xtrendlite.moudle.market.vm

import androidx.lifecycle.MutableLiveData
import com.brilaria.xtrendlite.entity.ThreeTabProductList
import com.brilaria.xtrendlite.net.http.HttpResponse

internal object ThreeTabProductListLiveDataFactory : () -> MutableLiveData<HttpResponse<ThreeTabProductList>> {
    override fun invoke(): MutableLiveData<HttpResponse<ThreeTabProductList>> {
        return MutableLiveData()
    }
}
