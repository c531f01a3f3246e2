/*
 * Sends two HTTP requests off the main thread and publishes each response through its own
 * LiveData. Each request method builds a map of string parameters, launches on the shared scope,
 * runs the blocking fetch on TaskDispatcher2 and then posts the result. onCleared cancels the job
 * behind the scope.
 */
package com.brilaria.xtrendlite.moudle.notice.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model2.NoviceRegister
import com.brilaria.xtrendlite.app.TaskDispatcher2
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NoviceVM : ViewModel() {
    /**
     * A supervisor job keeps one failed request from cancelling the scope for later calls.
     */
    private val job: CompletableJob = SupervisorJob()
    val scope = CoroutineScope(Dispatchers.Default.plus(job))
    val dispatcher: TaskDispatcher2 = TaskDispatcher2.getInstance()
    private val profileLiveData: MutableLiveData<HttpResponse<NoviceRegister>> = MutableLiveData()

    fun getProfileLiveData(): MutableLiveData<HttpResponse<NoviceRegister>> {
        return profileLiveData
    }

    private val guideStepLiveData: MutableLiveData<HttpResponse<Any>> = MutableLiveData()

    fun getGuideStepLiveData(): MutableLiveData<HttpResponse<Any>> = guideStepLiveData

    fun reqNoviceGift(showContent: Int, rechargeDialog: Int) {
        val map = HashMap<String, String>()
        // The map holds only strings, so an Int such as 1 is sent as "1".
        map["showContent"] = "" + showContent
        map["rechargeDialog"] = "" + rechargeDialog
        scope.launch {
            val result = withContext(dispatcher) {
                HttpClient.fetchSyncWithParams(
                    "/user/profile/flow/path",
                    map,
                    NoviceRegister::class.java
                )
            }
            // postValue is needed because the coroutine runs on a background dispatcher; if
            // several posts land before the main thread runs, observers see only the last.
            profileLiveData.postValue(result)
        }
    }

    fun saveGuideStep(stepProtocol: String, guideType: String) {
        val params = HashMap<String, String>()
        params["stepProtocol"] = stepProtocol
        params["guideType"] = guideType
        scope.launch {
            val result = withContext(dispatcher) {
                HttpClient.fetchSyncWithParams(
                    "/app/option/exchange/trade/lite/guide/step/save",
                    params,
                    Any::class.java
                )
            }
            guideStepLiveData.postValue(result)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // A request that finishes after this is not posted, because withContext throws when it
        // returns to a cancelled coroutine.
        job.cancel()
    }
}
