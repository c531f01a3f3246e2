/*
 * Each invocation creates a separate, empty MutableLiveData for HttpResponse values that hold a
 * String.
 */
package com.brilaria.xtrendlite.moudle.market.vm

import androidx.lifecycle.MutableLiveData
import com.brilaria.xtrendlite.net.http.HttpResponse

internal object StringLiveDataFactory : () -> MutableLiveData<HttpResponse<String>> {
    override fun invoke(): MutableLiveData<HttpResponse<String>> {
        return MutableLiveData()
    }
}
