/*
 * A view model for a guess feature: each request method builds a string parameter map, runs a
 * blocking HttpClient fetch inside withContext on the shared repository context, and then stores
 * the response in its own LiveData. All requests share one coroutine scope whose job is cancelled
 * when the view model is cleared, and the methods can be called in any order.
 */
package com.brilaria.eight.moudle.guess.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.guess.GuessActivityObj
import app.guess.GuessHistoryObj
import app.prefs.LogUtil2
import com.brilaria.xtrendlite.app.TaskDispatcher2
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GuessVM : ViewModel() {
    /**
     * A SupervisorJob keeps one failed request from cancelling the other launched requests.
     */
    private val job = SupervisorJob()
    /**
     * The Main dispatcher makes each LiveData value assignment happen on the main thread, which
     * setValue requires.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)
    /**
     * This instance is passed to withContext, so the network fetches run on it rather than on the
     * main thread.
     */
    val repository = TaskDispatcher2.getInstance()

    val homeData by lazy { MutableLiveData<HttpResponse<GuessActivityObj>>() }
    val chooseData by lazy { MutableLiveData<HttpResponse<Any>>() }
    val historyData by lazy { MutableLiveData<HttpResponse<MutableList<GuessHistoryObj>>>() }
    val claimTaskData by lazy { MutableLiveData<HttpResponse<Any>>() }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the job stops pending requests, so no response is delivered after the view
        // model is cleared.
        job.cancel()
    }
    /**
     * 圈子猜涨跌-参与猜
     *
     */
    fun requestGuessChoose(
        amount: String,
        direction: Int,
        productCode: String,
        period:String,
    ) {

        val paramMap = HashMap<String, String>()
        paramMap["amount"] = amount
        // The map only holds strings, so the direction is converted, for example 1 becomes "1".
        paramMap["direction"] = "" + direction
        paramMap["productCode"] = productCode
        paramMap["period"] = period

        scope.launch {
            // Each call publishes a new response, so observers see every result in the order the
            // requests finish.
            chooseData.value = withContext(repository) {
                HttpClient.fetchSyncWithParams(
                    "/group/post/insert/circle/quiz",
                    paramMap,
                    Any::class.java
                )
            }
        }
    }


    /**
     * 完成任务-领取收益
     *
     */
    fun requestGuessClaimTask(
        taskId: String,
    ) {

        val paramMap = HashMap<String, String>()
        paramMap["id"] = taskId

        scope.launch {
            claimTaskData.value = withContext(repository) {
                HttpClient.fetchSyncWithParams(
                    "/group/post/insert/circle/quiz/task/record",
                    paramMap,
                    Any::class.java
                )
            }
        }
    }
    /**
     * 圈子猜涨跌-历史记录
     *
     */
    fun requestGuessHistory(
        page: String,
    ) {

        val paramMap = HashMap<String, String>()
        paramMap["page"] = page
        // The page size is fixed at 20 items per page.
        paramMap["pageSize"] = "20"

        scope.launch {
            historyData.value = withContext(repository) {
                HttpClient.fetchListSync(
                    "/group/post/select/circle/quiz/record",
                    paramMap,
                    GuessHistoryObj::class.java
                )
            }
        }
    }

    /**
     * 圈子猜涨跌-首页
     *
     */
    @JvmOverloads
    fun requestGuessHome(
        accessSource: String,
        productCode: String = "", // only sent when not empty
    ) {
        LogUtil2.debug("GroupDynamic", "这里请求了，竞猜接口")
        val paramMap = HashMap<String, String>()
        paramMap["accessSource"] = accessSource
        // With the default empty code, the productCode key is left out of the request entirely.
        if (productCode.isNotEmpty()) {
            paramMap["productCode"] = productCode
        }

        scope.launch {
            homeData.value = withContext(repository) {
                HttpClient.fetchSyncWithParams(
                    "/group/post/circle/quiz/index/v1",
                    paramMap,
                    GuessActivityObj::class.java
                )
            }
        }
    }
}
