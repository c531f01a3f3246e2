/*
 * Supplies a fresh, empty MutableLiveData for pending-review responses on every invoke; no
 * instance is cached or shared between calls.
 */
package com.brilaria.xtrendlite.moudle.profile.vm

import androidx.lifecycle.MutableLiveData
import app.model.PendingReviewObj
import com.brilaria.xtrendlite.net.http.HttpResponse

internal object PendingReviewLiveDataSupplier : () -> MutableLiveData<HttpResponse<PendingReviewObj>> {
    override fun invoke(): MutableLiveData<HttpResponse<PendingReviewObj>> {
        return MutableLiveData()
    }
}
