/*
 * Supplies holders for country-list responses; each invoke returns a new, empty MutableLiveData,
 * so callers never share one instance.
 */
package com.brilaria.xtrendlite.moudle.profile.vm

import androidx.lifecycle.MutableLiveData
import app.model2.CountryInfo
import com.brilaria.xtrendlite.net.http.HttpResponse

/**
 * 查询国籍列表
 *
 */
internal object CountryListLiveDataSupplier : () -> MutableLiveData<HttpResponse<List<CountryInfo>>> {
    override fun invoke(): MutableLiveData<HttpResponse<List<CountryInfo>>> {
        return MutableLiveData()
    }
}
