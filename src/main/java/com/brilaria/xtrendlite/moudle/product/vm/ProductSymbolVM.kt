/*
 * Sends create and edit requests for product reminders and publishes each response through
 * LiveData. Each public method copies its arguments into a string map and launches a coroutine on
 * the main thread. The coroutine runs the blocking HttpClient call on ioDispatcher, then posts the
 * result. The two v2 endpoints share eventResult and parse ProductDetailEvent, while the price
 * endpoints share commonResult and parse CommonResponseBase. onCleared cancels the shared job, so
 * a request still in flight never posts.
 */
package com.brilaria.xtrendlite.moudle.product.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brilaria.xtrendlite.app.TaskDispatcher2
import com.brilaria.xtrendlite.moudle.trade.event.ProductDetailEvent
import com.brilaria.xtrendlite.net.entity.CommonResponseBase
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProductSymbolVM : ViewModel() {
    private val tag = ProductSymbolVM::class.java.simpleName
    /**
     * SupervisorJob keeps one failed request from cancelling the other requests launched in the
     * same scope.
     */
    private val viewModelJob = SupervisorJob()
    val viewModelScope = CoroutineScope(Dispatchers.Main + viewModelJob)
    /**
     * Used as the context for withContext, so the HTTP call leaves the main thread while the
     * result is posted back from Dispatchers.Main.
     */
    val ioDispatcher = TaskDispatcher2.getInstance();

    /**
     * Both the save and the update v2 calls write here, so an observer cannot tell which call
     * produced a value. If two results arrive before the main thread runs, postValue may drop the
     * earlier one.
     */
    val eventResult by lazy { MutableLiveData<HttpResponse<ProductDetailEvent?>>() }
    val commonResult by lazy { MutableLiveData<HttpResponse<CommonResponseBase?>>() }

    /**
     * 保存品种提醒
     */
    fun saveProductNotice(excode: String, code: String, customizedProfit: String, cycleType: Int, fluctuateStatus: Int, remindType: Int) {
        // All values are strings: Int parameters are converted with toString, and String ones pass
        // through unchanged.
        val map = hashMapOf<String, String>()
        map["excode"] = excode
        map["code"] = code
        map["customizedProfit"] = customizedProfit.toString()
        map["cycleType"] = cycleType.toString()
        map["fluctuateStatus"] = fluctuateStatus.toString()
        map["remindType"] = remindType.toString()
        viewModelScope.launch {
            val result = withContext(ioDispatcher) {
                HttpClient.fetchSyncWithParams("/news/api/quotes/reminder/add/v2", map, ProductDetailEvent::class.java)
            }
            eventResult.postValue(result)
        }
    }

    /**
     * Unlike saveProductNotice, this sends buyType and floatPoint instead of fluctuateStatus and
     * remindType, and reports to commonResult.
     */
    fun saveProductNoticePrice(excode: String, code: String, buyType: String, customizedProfit: String, floatPoint: String, cycleType: Int) {
        val map = hashMapOf<String, String>()
        map["excode"] = excode
        map["code"] = code
        map["customizedProfit"] = customizedProfit
        map["floatPoint"] = floatPoint
        map["cycleType"] = cycleType.toString()
        map["buyType"] = buyType
        viewModelScope.launch {
            val result = withContext(ioDispatcher) {
                HttpClient.fetchSyncWithParams("/news/api/quotes/reminder/add", map, CommonResponseBase::class.java)
            }
            commonResult.postValue(result)
        }
    }

    /**
     * 编辑品种提醒
     */
    fun updateProductNotice(excode: String, code: String, pid: String, customizedProfit: String, cycleType: Int, fluctuateStatus: Int, remindType: Int) {
        val map = hashMapOf<String, String>()
        map["excode"] = excode
        map["code"] = code
        // pid is the only key added compared with saveProductNotice.
        map["pid"] = pid
        map["customizedProfit"] = customizedProfit.toString()
        map["cycleType"] = cycleType.toString()
        map["fluctuateStatus"] = fluctuateStatus.toString()
        map["remindType"] = remindType.toString()
        viewModelScope.launch {
            val result = withContext(ioDispatcher) {
                HttpClient.fetchSyncWithParams("/news/api/quotes/reminder/update/v2", map, ProductDetailEvent::class.java)
            }
            eventResult.postValue(result)
        }
    }

    fun updateProductNoticePrice(excode: String, code: String, pid: String, buyType: String, customizedProfit: String, floatPoint: String, cycleType: Int) {
        val map = hashMapOf<String, String>()
        map["excode"] = excode
        map["code"] = code
        map["customizedProfit"] = customizedProfit
        map["floatPoint"] = floatPoint
        map["cycleType"] = cycleType.toString()
        map["pid"] = pid.toString()
        map["buyType"] = buyType
        viewModelScope.launch {
            val result = withContext(ioDispatcher) {
                HttpClient.fetchSyncWithParams("/news/api/quotes/reminder/update", map, CommonResponseBase::class.java)
            }
            commonResult.postValue(result)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // If cancellation happens while withContext is running, the coroutine stops before
        // postValue, so a cleared ViewModel publishes no further results.
        viewModelJob.cancel()
    }
}
