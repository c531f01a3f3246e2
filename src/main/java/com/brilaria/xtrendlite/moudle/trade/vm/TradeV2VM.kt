/*
 * Sends trade-related HTTP requests and hands each response to the UI through its own LiveData.
 * Every request method takes the same path: launch on the Main-bound scope, take or build a string
 * parameter map, run the blocking HttpClient.fetchSyncWithParams call inside
 * withContext(dispatcher), then postValue the HttpResponse to the matching LiveData. All
 * coroutines share one SupervisorJob, so one failed request does not cancel the others, and
 * onCleared cancels them all.
 */
package com.brilaria.xtrendlite.moudle.trade.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brilaria.xtrendlite.app.TaskDispatcher2
import com.brilaria.xtrendlite.moudle.product.entity.StopLossConfig
import com.brilaria.xtrendlite.moudle.trade.entity.OrderResult
import com.brilaria.xtrendlite.moudle.trade.entity.TradeDataBundle
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import model.ActionItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.prefs.LogUtil2

class TradeV2VM : ViewModel() {

    companion object {
        /**
         * Inside a companion object, this is the companion itself, so TAG holds the companion's
         * class name, which ends in $Companion rather than TradeV2VM.
         */
        val TAG = this::class.java.name
    }

    //负责 ViewModel 内所有 Job 的生命周期
    val job = SupervisorJob()
    //协程作用域 默认运行在Main线程
    val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Used as the coroutine context for every network call, so the synchronous fetch runs away
     * from the Main thread that scope starts on.
     */
    val dispatcher = TaskDispatcher2.getInstance()

    //产品详情
    val detailLiveData by lazy {
        // Built on first access, so an observer that subscribes before any request gets the same
        // instance the request later posts to.
        MutableLiveData<HttpResponse<TradeDataBundle>>()
    }

    //信贷开单
    val creditOrderLiveData by lazy {
        MutableLiveData<HttpResponse<OrderResult>>()
    }

    //挂单开单
    val pendingOrderLiveData by lazy {
        MutableLiveData<HttpResponse<ActionItem>>()
    }

    //挂单详情修改
    val pendingUpdateLiveData by lazy {
        MutableLiveData<HttpResponse<ActionItem>>()
    }

    //订单快捷设置
    val quickInfoLiveData by lazy {
        MutableLiveData<HttpResponse<StopLossConfig>>()
    }

    //仓位杠杆修改
    val changeLeverLiveData by lazy {
        MutableLiveData<HttpResponse<Any>>()
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the shared job cancels any request still running, and the cancelled coroutine
        // never reaches its postValue, so a cleared ViewModel gets no late responses.
        job.cancel()
    }

    /**
     * 获取 产品详情信息
     */
    fun requestCreateProductInfo(code: String, tag:String? = "default") {
        scope.launch {
            // tag is only logged and never added to the request map.
            LogUtil2.debug(TAG, "detail/v2 tag:$tag")
            val map = HashMap<String, String>()
            map["contractCode"] = code
            map["type"] = "9"
            val result = withContext(dispatcher) {
                HttpClient.fetchSyncWithParams(
                    "/app/whwp/exchange/trade/product/detail/v2",
                    map,
                    TradeDataBundle::class.java
                )
            }
            //通知UI界面
            detailLiveData.postValue(result)
        }
    }

    //信贷开单
    fun requestCreditOrder(map: Map<String, String>) {
        scope.launch {
            // The caller's map is sent as given, so the caller must supply every required key;
            // unlike requestCreateProductInfo, nothing is added here.
            val result = withContext(dispatcher) {
                HttpClient.fetchSyncWithParams(
                    "/app/whwp/exchange/trade/lever/order/create/v2",
                    map,
                    OrderResult::class.java
                )
            }
            // postValue delivers on the main thread later; if two responses arrive before it runs,
            // observers see only the last one.
            creditOrderLiveData.postValue(result)
        }
    }

    //挂单开单
    fun requestPendingOrder(map: Map<String, String>) {
        scope.launch {
            val result = withContext(dispatcher) {
                HttpClient.fetchSyncWithParams(
                    "/app/whwp/exchange/entrust/create/v6",
                    map,
                    ActionItem::class.java
                )
            }
            pendingOrderLiveData.postValue(result)
        }
    }

    //挂单详情修改
    fun requestPendingUpdate(map: Map<String, String>) {
        scope.launch {
            val result = withContext(dispatcher) {
                HttpClient.fetchSyncWithParams(
                    "/app/whwp/exchange/entrust/update/v2",
                    map,
                    ActionItem::class.java
                )
            }
            pendingUpdateLiveData.postValue(result)
        }
    }

    /**
     * 获取订单快捷设置信息
     * contractCode
    */
    fun requestTradeQuickInfo(code: String) {
        scope.launch {
            // A new map per call keeps concurrent requests from sharing parameters.
            val map = HashMap<String, String>()
            map["contractCode"] = code
            val result = withContext(dispatcher) {
                HttpClient.fetchSyncWithParams(
                    "/app/whwp/exchange/trade/quick/info",
                    map,
                    StopLossConfig::class.java
                )
            }
            quickInfoLiveData.postValue(result)
        }
    }

    /**
     * productCode	String	合约编号
     * productId 	String
     * lever 	String	最新杠杆
     * isJuan String
     */
    fun requestLeverChange(code:String,productId:String,lever:String,isJuan:String) {
        scope.launch {
            val map = HashMap<String, String>()
            map["productCode"] = code
            map["productId"] = productId
            map["lever"] = lever
            map["isJuan"] = isJuan
            // With Any::class.java as the target type, observers get an HttpResponse<Any> with no
            // specific body type.
            val result = withContext(dispatcher) {
                HttpClient.fetchSyncWithParams(
                    "/app/whwp/exchange/trade/product/lever/change",
                    map,
                    Any::class.java
                )
            }
            changeLeverLiveData.postValue(result)
        }
    }

}
