/*
 * ViewModel that requests trade hold positions and hold-list header titles over HTTP and publishes
 * each response through LiveData. Every request method builds a string parameter map, launches on
 * the main-thread scope, runs the synchronous fetch inside withContext(dispatchers), and then
 * assigns the result on the main thread. loadTips and requestCowHold call the same endpoint and
 * both write holdPositions, so whichever response arrives last wins. onCleared cancels the shared
 * job behind all these launches.
 */
package com.brilaria.xtrendlite.moudle.trade.vm

import platform.device.TradeOrderAccountInfo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brilaria.xtrendlite.app.TaskDispatcher2
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.trade.entity.TradeProduct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.OrderTitlesObj

class TradeOrderVm: ViewModel() {

    /**
     * A SupervisorJob keeps one failed request from cancelling the other requests running in the
     * same scope.
     */
    val job = SupervisorJob()
    /**
     * The Main dispatcher makes the LiveData.value assignments run on the main thread, which
     * setValue requires.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Shared instance used as the coroutine context that each blocking fetch switches to.
     */
    val dispatchers = TaskDispatcher2.getInstance()

    companion object {
        private val TAG = "TradeOrderVm"
        fun getTag() = TAG
    }

    /**
     * Each LiveData is created lazily on first access, so observers and writers share the same
     * instance.
     */
    val products: MutableLiveData<List<List<TradeProduct>>> by lazy { MutableLiveData() }

    val tips: MutableLiveData<String> by lazy { MutableLiveData() }

    val holdPositions: MutableLiveData<HttpResponse<TradeOrderAccountInfo>> by lazy { MutableLiveData() }

    val header: MutableLiveData<HttpResponse<OrderTitlesObj>> by lazy { MutableLiveData() }

    val titles: MutableLiveData<HttpResponse<String>> by lazy { MutableLiveData() }

    fun prepare() {

    }

    // Loads the hold position list without parameters into holdPositions
    fun loadTips() {
        scope.launch {
            holdPositions.value = withContext(dispatchers) {
                HttpClient.fetchSyncByType(
                    "/app/whwp/exchange/trade/holdPosition/list/v4",
                    TradeOrderAccountInfo::class.java
                )
            }
        }
    }

    fun requestCowHold(cowUserId: String?) {
        val params = HashMap<String, String>()
        // A null cowUserId is sent as an empty string, so the key is always present.
        params["cowUserId"] = cowUserId ?: ""
        scope.launch {
            holdPositions.value = withContext(dispatchers) {
                HttpClient.fetchSyncWithParams(
                    "/app/whwp/exchange/trade/holdPosition/list/v4",
                    params,
                    TradeOrderAccountInfo::class.java
                )
            }
        }
    }

    fun requestTradeOrderTitles(type: String) {
        val params = HashMap<String, String>()
        params["type"] = type
        scope.launch {
            header.value = withContext(dispatchers) {
                HttpClient.fetchSyncWithParams(
                    "/app/whwp/exchange/trade/holdPosition/list/header/get",
                    params,
                    OrderTitlesObj::class.java
                )
            }
        }
    }

    fun modifyTradeOrderTitles(type: String, fields: String) {
        val params = HashMap<String, String>()
        params["type"] = type
        params["fields"] = fields
        scope.launch {
            // Holds the raw String response of the modify call, not the updated titles object.
            titles.value = withContext(dispatchers) {
                HttpClient.fetchSyncWithParams(
                    "/app/whwp/exchange/trade/holdPosition/list/header/modify",
                    params,
                    String::class.java
                )
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the job stops any request still running, so no LiveData is written after the
        // ViewModel is cleared.
        job.cancel()
    }
}
