/*
 * Fetches the nationality dictionary and reshapes each entry into CountryInfo, so it returns the
 * same response type as profileCountryLoader.
 */
package com.brilaria.xtrendlite.moudle.profile.vm

import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import app.model.NationalityItem
import app.model2.CountryInfo

suspend fun profileNationalityLoader(): HttpResponse<List<CountryInfo>> {
    val nationalityResult = HttpClient.fetchListSyncByType<HttpResponse<List<NationalityItem>>>(
        "/news/api/dict/nationality",
        NationalityItem::class.java
    )

    // Status fields are copied before the data check, so a failed call still reports its errorCode
    // and errorInfo without any data being assigned.
    var code = HttpResponse<List<CountryInfo>>()
    code.errorCode = nationalityResult.errorCode
    code.isSuccess = nationalityResult.isSuccess
    code.errorInfo = nationalityResult.errorInfo

    val nationalityList = nationalityResult.data
    // A null list leaves data unassigned, while an empty list yields an empty CountryInfo list.
    if (nationalityList != null) {
        var nationalArrayList: ArrayList<CountryInfo> = ArrayList()

        for (item in nationalityList) {
            var countryInfo = CountryInfo()
            countryInfo.countryId = (item.countryId)
            countryInfo.countryName = (item.countryName)
            // cName is filled from countryName as well.
            countryInfo.cName = (item.countryName)
            countryInfo.areaCode = (item.areaCode)
            nationalArrayList.add(countryInfo)
        }

        code.data = nationalArrayList
    }
    return code
}
