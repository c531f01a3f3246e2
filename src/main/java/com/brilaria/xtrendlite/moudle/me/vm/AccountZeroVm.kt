/*
 * Runs four account requests for the account screen and hands each result to an observable holder.
 * Every request is launched on a main-thread scope, runs its blocking HTTP call inside the
 * TaskDispatcher2 dispatcher, then assigns the response to its holder back on the main thread. The
 * list and account-data results go to MutableLiveData; the save and update results go to
 * SingleLiveEvent. The update and account-data responses are patched with the caller's own
 * arguments before delivery. Clearing the ViewModel cancels the shared job, and with it any
 * request still running.
 */
package com.brilaria.xtrendlite.moudle.me.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brilaria.xtrendlite.app.TaskDispatcher2
import app.model3.AccountSelectType
import app.model3.AccountTypeObj
import app.model3.AccountUpdateObj
import app.model3.AccountZeroObj
import com.brilaria.xtrendlite.moudle.market.util.SingleLiveEvent
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountZeroVm : ViewModel() {

    /**
     * A SupervisorJob keeps one failed request from cancelling the others launched in this scope.
     */
    private val coroutineJob: Job = SupervisorJob()
    /**
     * The scope runs on Main because the `value` assignments below must happen on the main thread.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Main + coroutineJob)
    private val ioDispatcher = TaskDispatcher2.getInstance()

    /**
     * 账户数据
     */
    val accountZeroLiveData by lazy { MutableLiveData<HttpResponse<AccountZeroObj>>() }

    /**
     * 账户类型更新结果事件
     */
    val updateAccountFlow by lazy { SingleLiveEvent<HttpResponse<AccountUpdateObj?>>() }

    /**
     * 获取账户选择
     */
    val accountList by lazy { MutableLiveData<HttpResponse<List<AccountTypeObj>>>() }

    /**
     * 账户类型保存
     */
    val accountSaveFlow by lazy { SingleLiveEvent<HttpResponse<AccountSelectType?>>() }

    override fun onCleared() {
        super.onCleared()
        // Cancels every coroutine launched through viewModelScope, so no result is delivered after
        // clearing.
        coroutineJob.cancel()
    }

    fun getIoDispatcher() = ioDispatcher
    fun getViewModelScope() = viewModelScope

    /**
     * 获取账户选择
     * /user/info/select/lite/account
     */
    fun requestAccountSelectType() {
        viewModelScope.launch {
            val liveData = accountList
            // The lookup sends no parameters.
            val paramsValues = HashMap<String, String>()
            // Moves the blocking HTTP call off the main thread, then returns the response to it.
            withContext(ioDispatcher) {
                HttpClient.fetchListSync<HttpResponse<List<AccountTypeObj>>>(
                    "/user/info/select/lite/account",
                    paramsValues,
                    AccountTypeObj::class.java
                )
            }.let {
                liveData.value = it
            }
        }
    }

    /**
     * 保存账户选择
     */
    fun saveSelectCurrency(selectCurrency: String) {
        viewModelScope.launch {
            val paramsValues = HashMap<String, String>()
            paramsValues["selectCurrency"] = selectCurrency
            val liveData = accountSaveFlow
            withContext(ioDispatcher) {
                HttpClient.fetchSyncWithParams(
                    "/user/info/save/lite/account",
                    paramsValues,
                    AccountSelectType::class.java
                )
            }.let {
                liveData.value = it
            }
        }
    }

    /**
     *  更新账户类型
     * /user/info/set/trade/account
     */
    fun updateAccount(chooseType: String, type: String?) {
        viewModelScope.launch {
            val paramsValues = HashMap<String, String>()
            paramsValues["type"] = type ?: ""
            paramsValues["chooseType"] = chooseType
            val liveData = updateAccountFlow
            withContext(ioDispatcher) {
                HttpClient.fetchSyncWithParams(
                    "/user/info/set/trade/account",
                    paramsValues,
                    AccountUpdateObj::class.java
                ).apply {
                    // Copies the request arguments into the response so observers can tell which
                    // choice it answers; this is skipped when data is null.
                    data?.type = type
                    data?.chooseType = chooseType
                }

            }.let {
                liveData.value = it
            }
        }
    }

    /**
     * 获取账户数据 user/info/get/trade/account
     */
    fun requestAccountZeroType(type: String, startDetail: String = "") {
        viewModelScope.launch {
            val paramsValues = HashMap<String, String>()
            paramsValues["type"] = type
            val liveData = accountZeroLiveData
            withContext(ioDispatcher) {
                HttpClient.fetchSyncWithParams(
                    "/user/info/get/trade/account",
                    paramsValues,
                    AccountZeroObj::class.java
                ).apply {
                    // startDetail is never sent to the server; it is only attached to a non-null
                    // result, and it defaults to an empty string.
                    data?.startDetail = startDetail
                }

            }.let {
                liveData.value = it
            }
        }
    }
}
