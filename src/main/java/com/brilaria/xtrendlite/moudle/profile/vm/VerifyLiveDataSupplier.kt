/*
 * Each invoke creates a separate, empty MutableLiveData to carry verification responses typed as
 * VerifyModel.
 */
package com.brilaria.xtrendlite.moudle.profile.vm

import androidx.lifecycle.MutableLiveData
import app.model.VerifyModel
import com.brilaria.xtrendlite.net.http.HttpResponse

internal object VerifyLiveDataSupplier : () -> MutableLiveData<HttpResponse<VerifyModel>> {
    override fun invoke(): MutableLiveData<HttpResponse<VerifyModel>> {
        return MutableLiveData()
    }
}
