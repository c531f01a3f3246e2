/*
 * Supplies a new, empty MutableLiveData for trading-experience submit results on every invoke, so
 * no two callers share one instance.
 */
package com.brilaria.xtrendlite.moudle.profile.vm

import androidx.lifecycle.MutableLiveData
import com.brilaria.xtrendlite.net.http.HttpResponse
import app.model.TradingExpSubmitObj

object ProfileResultLiveDataFactory: () -> MutableLiveData<HttpResponse<TradingExpSubmitObj>> {
    override fun invoke(): MutableLiveData<HttpResponse<TradingExpSubmitObj>> {
        return MutableLiveData()
    }
}
