/*
 * Loads and saves the user's optional product list over HTTP. Each request runs on the
 * TaskDispatcher2 context and its response is published to LiveData on the main thread. All
 * requests share one SupervisorJob, so one failed request does not stop the others, and clearing
 * the ViewModel cancels them all.
 */
package com.brilaria.xtrendlite.moudle.market.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brilaria.xtrendlite.app.TaskDispatcher2
import com.brilaria.xtrendlite.moudle.market.events.RefreshListEvent
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import de.greenrobot.event.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OptionalVM : ViewModel() {
    //建立协程 Job
    private val job = SupervisorJob()

    //在主CoroutineScope上执行的协程
    val scope = CoroutineScope(Dispatchers.Main + job)
    //分发器
    val repository = TaskDispatcher2.getInstance()

    companion object{
        const val CODE_1 = "1"
        const val CODE_2 = "2"
        const val CODE_3 = "3"
    }

    /**
     * Cancelling the shared job stops pending requests, so their responses are never written to
     * the LiveData once the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        //主线程job取消
        job.cancel()
    }

    //所有产品
    val productList:MutableLiveData<HttpResponse<String?>> by lazy { MutableLiveData() }
    fun loadProductList() {
        scope.launch{
            // withContext runs the blocking fetch off the main thread and then resumes on Main,
            // where assigning value is allowed.
            productList.value = withContext(repository){
                HttpClient.fetchSyncByType("/group/product/optional/select",String::class.java)
            }
        }
    }
    //保存自选列表
    val saveResult:MutableLiveData<HttpResponse<String?>> by lazy { MutableLiveData() }
    fun saveOptionList(products: String, type: String) {
        scope.launch{
            saveResult.value = withContext(repository){
                val params = HashMap<String,String>()
                params["products"] = products
                params["type"] = type
                val result = HttpClient.fetchSyncWithParams("/group/product/optional/add", params, String::class.java)
                // Posted from the request context right after the add call returns, whatever its
                // response. Listeners therefore get CODE_2 before saveResult is set.
                EventBus.getDefault().post(RefreshListEvent(CODE_2))
                result
            }
        }
    }
}
