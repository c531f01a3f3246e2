/*
 * Sends a sourceType to the limit-contact-way endpoint and publishes each response through
 * contactWayResult for observers. The request is asynchronous, so callers only start it and read
 * the result from the LiveData.
 */
package com.brilaria.xtrendlite.moudle.me.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brilaria.xtrendlite.entity.LimitContactWayObj
import com.brilaria.xtrendlite.net.http.ApiCallback
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.StringUtils2

class LimitContactWayVm : ViewModel() {

    //限制客户联系方式
    val contactWayResult: MutableLiveData<HttpResponse<LimitContactWayObj>> = MutableLiveData()


    /**
     * 查询限制联系方式
     */
    fun queryContactWay(sourceType: String) {
        val param = HashMap<String, String>()
        param["sourceType"] = StringUtils2.safeString(sourceType)
        // The request runs through HttpClient.submit with a callback, so queryContactWay returns
        // at once and the result arrives later in onResponse.
        HttpClient.submit("/user/info/third/limit/contact/way", param
            , object : ApiCallback<LimitContactWayObj>(){
                override fun onResponse(response: HttpResponse<LimitContactWayObj>) {
                     // postValue hands the response to observers on the main thread, whichever
                     // thread runs the callback.
                     contactWayResult.postValue(response)
                }
            })
    }
}
