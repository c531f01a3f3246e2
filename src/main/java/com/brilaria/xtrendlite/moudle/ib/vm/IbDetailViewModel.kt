/*
 * Drives the IB screens by calling the server's /user/ib endpoints and publishing each reply in
 * LiveData. Each request method starts a coroutine in a scope bound to the main thread and runs a
 * blocking HttpClient fetch on TaskDispatcher2. It then assigns the HttpResponse to the LiveData
 * that belongs to that method, so observers get one emission per call. When calls overlap,
 * whichever reply arrives last decides the final value. Clearing the ViewModel cancels the shared
 * job, so replies still pending are never delivered.
 */
package com.brilaria.xtrendlite.moudle.ib.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.income.IbApplyInfoObj
import app.income.IbApplyObj
import app.income.IbInfoObj
import app.income.IbInviteInfoObj
import app.income.IbIncomeInfoObj
import com.brilaria.xtrendlite.app.TaskDispatcher2
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IbDetailViewModel : ViewModel() {
    private val TAG = IbDetailViewModel::class.java.simpleName
    /**
     * A SupervisorJob means one failed request does not cancel other requests already in flight.
     * Cancelling this job in onCleared cancels every coroutine launched from scope.
     */
    private val viewModelJob = SupervisorJob()
    val scope: CoroutineScope
    val dispatcher: TaskDispatcher2

    init {
        // Main is the base dispatcher so that the later `.value =` assignments run on the main
        // thread, where LiveData.setValue must be called.
        scope = CoroutineScope(Dispatchers.Main + viewModelJob)
        dispatcher = TaskDispatcher2.getInstance()
    }

    override fun onCleared() {
        super.onCleared()
        // If a coroutine is still inside withContext at this point, it resumes with cancellation
        // and skips its `.value` assignment.
        viewModelJob.cancel()
    }

    /**
     * Each holder is created on first access, whether that comes from an observer or a request. It
     * keeps only the latest response.
     */
    val applyResult: MutableLiveData<HttpResponse<IbApplyObj>> by lazy {
        MutableLiveData<HttpResponse<IbApplyObj>>()
    }

    val infoResult: MutableLiveData<HttpResponse<IbInfoObj>> by lazy {
        MutableLiveData<HttpResponse<IbInfoObj>>()
    }

    val inviteInfoResult: MutableLiveData<HttpResponse<IbInviteInfoObj>> by lazy {
        MutableLiveData<HttpResponse<IbInviteInfoObj>>()
    }

    val incomeInfoResult: MutableLiveData<HttpResponse<IbIncomeInfoObj>> by lazy {
        MutableLiveData<HttpResponse<IbIncomeInfoObj>>()
    }

    val removeResult: MutableLiveData<HttpResponse<String>> by lazy {
        MutableLiveData<HttpResponse<String>>()
    }
    val cashoutResult: MutableLiveData<HttpResponse<String>> by lazy {
        MutableLiveData<HttpResponse<String>>()
    }

    val creditResult: MutableLiveData<HttpResponse<IbApplyInfoObj>> by lazy {
        MutableLiveData<HttpResponse<IbApplyInfoObj>>()
    }

    /**
     * app申请成为代理
     */
    fun requestIbApply() {
        val api = "/user/ib/apply"
        scope.launch {
            // ModuleSwitch is read on the worker side each time this is called, so the path can
            // change between calls: "/user/ib/apply/v2" when isIbApply() is true, otherwise `api`.
            applyResult.value = withContext(dispatcher) {
                if (ModuleSwitch.isIbApply()) {
                    HttpClient.fetchSyncByType(
                        "/user/ib/apply/v2",
                        IbApplyObj::class.java,
                    )
                } else {
                    HttpClient.fetchSyncByType(
                        api,
                        IbApplyObj::class.java,
                    )
                }
            }
        }
    }

    /**
     * 申请代理信息
     */
    fun requestIbInfo() {
        val api = "/user/ib/info"
        scope.launch {
            infoResult.value = withContext(dispatcher) {
                HttpClient.fetchSyncByType(
                    api,
                    IbInfoObj::class.java,
                )
            }
        }
    }

    /**
     * 代理邀请的信息
     */
    fun requestIbInviteInfo(page: String) {
        val api = "/user/ib/invite/info"
        scope.launch {
            // A new map is built for every call. page is sent as given, and pageSize is always
            // "20".
            val map: MutableMap<String, String> = HashMap()
            map["page"] = page
            map["pageSize"] = "20"
            inviteInfoResult.value = withContext(dispatcher) {
                HttpClient.fetchSyncWithParams(
                    api,
                    map,
                    IbInviteInfoObj::class.java,
                )
            }
        }
    }

    /**
     * 代理人明细
     */
    fun requestIbIncomeInfo(page: String) {
        val api = "/user/ib/income/info"
        scope.launch {
            // Same paging parameters as requestIbInviteInfo, but the reply goes to
            // incomeInfoResult.
            val map: MutableMap<String, String> = HashMap()
            map["page"] = page
            map["pageSize"] = "20"
            incomeInfoResult.value = withContext(dispatcher) {
                HttpClient.fetchSyncWithParams(
                    api,
                    map,
                    IbIncomeInfoObj::class.java,
                )
            }
        }
    }

    /**
     * 移除代理，type 为空时不传
     */
    fun requestIbRemove(type: String?) {
        val api = "/user/ib/remove"
        scope.launch {
            val map: MutableMap<String, String> = HashMap()
            // For both null and "", no type key is added, so the request goes out with an empty
            // parameter map.
            if (!type.isNullOrEmpty()) {
                map["type"] = type
            }
            removeResult.value = withContext(dispatcher) {
                HttpClient.fetchSyncWithParams(
                    api,
                    map,
                    String::class.java,
                )
            }
        }
    }

    /**
     * 代理人提现
     */
    fun requestIbCashout(amount: String) {
        val api = "/user/ib/cashout"
        scope.launch {
            val map: MutableMap<String, String> = HashMap()
            // amount is sent unchanged; this method does not check its format or range.
            map["amount"] = amount
            cashoutResult.value = withContext(dispatcher) {
                HttpClient.fetchSyncWithParams(
                    api,
                    map,
                    String::class.java,
                )
            }
        }
    }

    /**
     * 申请代理记录
     */
    fun requestIbInfoApply() {
        // The reply is parsed as IbApplyInfoObj and delivered through creditResult.
        val api = "/user/ib/invite/credit"
        scope.launch {
            creditResult.value = withContext(dispatcher) {
                HttpClient.fetchSyncByType(
                    api,
                    IbApplyInfoObj::class.java,
                )
            }
        }
    }

}
