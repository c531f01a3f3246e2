/*
 * Creates a new, empty MutableLiveData for HttpResponse results that carry AiAbnormalObj each time
 * it is invoked, and as a no-argument function type it can be passed wherever one is expected.
 */
package com.brilaria.xtrendlite.moudle.market.vm

import androidx.lifecycle.MutableLiveData
import com.brilaria.xtrendlite.entity.AiAbnormalObj
import com.brilaria.xtrendlite.net.http.HttpResponse

internal object AiAbnormalLiveDataFactory : () -> MutableLiveData<HttpResponse<AiAbnormalObj>> {
    override fun invoke(): MutableLiveData<HttpResponse<AiAbnormalObj>> {
        return MutableLiveData()
    }
}
