/*
 * Runs three HTTP requests against the account-deletion endpoints, each in its own coroutine, and
 * posts each response to a separate LiveData for observers. Requests start on the IO scope and
 * then run on the shared TaskDispatcher2 through withContext. The info, question and close calls
 * are independent, so the screen chooses their order.
 */
package com.brilaria.xtrendlite.moudle.closeaccount.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.brilaria.xtrendlite.app.TaskDispatcher2
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

import o3.AskQueObj
import o3.UserAppCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CloseAccountVM : ViewModel() {

    /**
     * SupervisorJob keeps one failed request from cancelling the others, and cancelling it in
     * onCleared stops every request still pending.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)
    private val dispatcher = TaskDispatcher2.getInstance()

    /**
     * Lazy, so this LiveData is created on first access, whether by an observer or by a posted
     * result.
     */
    val userAppCaseData by lazy { MutableLiveData<HttpResponse<UserAppCase>>() }

    val askUserQuestionData by lazy { MutableLiveData<HttpResponse<List<AskQueObj>>>() }

    val closeAccountData by lazy { MutableLiveData<HttpResponse<String>>() }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    fun queryUserAppCase() {
        scope.launch {
            withContext(dispatcher) {
                HttpClient.fetchSyncWithParams(
                    "/user/info/ack/delete/account",
                    mutableMapOf(),
                    UserAppCase::class.java
                )
            }.apply {
                // postValue is needed off the main thread, and if two posts land before delivery,
                // observers see only the latest.
                userAppCaseData.postValue(this)
            }
        }
    }

    fun queryAskUserQuestion() {
        scope.launch {
            withContext(dispatcher) {
                HttpClient.fetchListSync<HttpResponse<List<AskQueObj>>>(
                    "/user/info/ack/delete/account/que",
                    mutableMapOf(),
                    AskQueObj::class.java
                )
            }.apply {
                askUserQuestionData.postValue(this)
            }
        }
    }

    /**
     * The caller's map is sent unchanged as the request parameters.
     */
    fun closeAccount(map: Map<String, String>) {
        scope.launch {
            withContext(dispatcher) {
                HttpClient.fetchSyncWithParams(
                    "/user/info/delete/account",
                    map,
                    String::class.java,

                    )
            }.apply {
                closeAccountData.postValue(this)
            }
        }
    }

    /**
     * Work launched through this scope is cancelled together with this model's own requests.
     */
    val scopeValue: CoroutineScope
        get() = scope


    val dispatcherValue: TaskDispatcher2
        get() = dispatcher
}
