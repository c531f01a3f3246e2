/*
 * Runs three novice-guide requests in a coroutine scope on the main thread. Each request does a
 * blocking HTTP fetch on the TaskDispatcher2 dispatcher, then sets the response on its own
 * LiveData back on the main thread. The bubble query tags successful data with the requested scene
 * type. The save call replaces successful data with the saved bubble code. onCleared cancels the
 * scope's job, so requests still in flight stop and publish nothing once the ViewModel is cleared.
 */
package com.brilaria.xtrendlite.moudle.me.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brilaria.xtrendlite.app.TaskDispatcher2
import com.brilaria.xtrendlite.moudle.market.util.SingleLiveEvent
import com.brilaria.xtrendlite.moudle.optiontrade.entity.GuideBubbleObj
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.StringUtils2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NoviceGuideBubbleVm : ViewModel() {

    private val job = SupervisorJob()
    /**
     * With a SupervisorJob, a failure in one launched request does not cancel the other requests
     * running in this scope.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)

    val ioDispatcher = TaskDispatcher2.getInstance()

    val guideBubbleResult: MutableLiveData<HttpResponse<GuideBubbleObj>> by lazy { MutableLiveData() }
    val saveResult: SingleLiveEvent<HttpResponse<String>> by lazy { SingleLiveEvent() }

    //老用户引导气泡流程查询
    fun queryGuideLevelBubble(type:Int,hasShowBubble:Int) {
        scope.launch {
            val param = HashMap<String, String>()
            param["sceneType"] = type.toString()
            param["hasShowBubble"] = hasShowBubble.toString()
            // The fetch runs off the main thread, and the block's last expression becomes
            // response.
            val response = withContext(ioDispatcher) {
                val result = HttpClient.fetchSyncWithParams(
                    "/user/novice/flow/guide/to/standard",
                  param,
                    GuideBubbleObj::class.java,
                )
                if (result.isSuccess && result.data!=null){
                    val data = result.data
                    // Stamps the scene type onto the data, for example type 2 gives querySource 2,
                    // so observers can tell which scene the bubble answers.
                    data.querySource = type
                    result.data = data
                }
                result
            }
            // Plain value assignment works here because the coroutine resumes on Dispatchers.Main
            // after withContext.
            guideBubbleResult.value = response
        }
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    val statusResult: MutableLiveData<HttpResponse<Any>> by lazy { MutableLiveData() }
    //查询当前用户流程状态
    fun queryNoviceProcessStatus(bubbleCode: String ? = null, firstEnter: Boolean = false) {
        scope.launch {
            val param = HashMap<String, String>()
            // bubbleCode is sent only when StringUtils2.isNotEmpty accepts it, while firstEnter is
            // always sent.
            if (StringUtils2.isNotEmpty(bubbleCode)){
                param["bubbleCode"] = bubbleCode ?: ""
            }
            param["firstEnter"] = firstEnter.toString()
            val response = withContext(ioDispatcher) {
                HttpClient.fetchSyncWithParams(
                    "/news/api/startup/lite/novice/process/status",
                    param,
                    Any::class.java,
                )
            }
            statusResult.value = response
        }
    }

    //保存新用户流程信息
    fun saveNoviceBubble(bubbleCode: String) {
        scope.launch {
            val param = HashMap<String, String>()
            param["bubbleCode"] = bubbleCode
            val response = withContext(ioDispatcher) {
                val result = HttpClient.fetchSyncWithParams(
                    "/news/api/startup/lite/novice/process/save",
                    param,
                    String::class.java,
                )
                if (result != null && result.isSuccess) {
                    // On success the response data becomes the code that was saved, so observers
                    // learn which bubble was stored.
                    result.data = bubbleCode
                }
                result
            }
                saveResult.value = response
        }
    }






}
