/*
 * Each invoke returns a new, empty MutableLiveData for responses whose payload is a plain string.
 */
package com.brilaria.xtrendlite.moudle.profile.vm

import androidx.lifecycle.MutableLiveData
import com.brilaria.xtrendlite.net.http.HttpResponse

internal object StringResultLiveDataSupplier : () -> MutableLiveData<HttpResponse<String>> {
    override fun invoke(): MutableLiveData<HttpResponse<String>> {
        return MutableLiveData()
    }
}
