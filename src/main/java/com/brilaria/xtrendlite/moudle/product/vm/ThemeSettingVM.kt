/*
 * Fetches the theme color and reads and updates the trade switch price type, each on its own
 * LiveData. Every request is launched on a main-thread scope, run on TaskDispatcher2 through
 * withContext and written back to LiveData on the main thread. Cancelling the shared SupervisorJob
 * in onCleared cancels any requests still running.
 */
package com.brilaria.xtrendlite.moudle.product.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brilaria.xtrendlite.app.TaskDispatcher2
import com.brilaria.xtrendlite.moudle.product.entity.PriceType
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ThemeSettingVM : ViewModel() {

    // 协程上下文 后面统一将协程上下文启动一个新的协程写在这里即可 然后更新liveData
    // 销毁时直接 cancel 掉 job即可
    private val job = SupervisorJob()

    /**
     * Main dispatcher so the LiveData value assignments after withContext happen on the main
     * thread.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)

    // 调度器 使用默认实例
    val dispatcher = TaskDispatcher2.getInstance()

    /**
     * Created on first access; the public getters return this same instance, so observers and
     * requests share it.
     */
    private val themeColorData by lazy {
        MutableLiveData<HttpResponse<String>>()
    }

    private val tradeSwitchUpdateData by lazy {
        MutableLiveData<HttpResponse<String>>()
    }

    private val tradeSwitchStatusData by lazy {
        MutableLiveData<HttpResponse<PriceType>>()
    }

    val themeColor: MutableLiveData<HttpResponse<String>>
        get() = themeColorData

    val tradeSwitchUpdate: MutableLiveData<HttpResponse<String>>
        get() = tradeSwitchUpdateData

    val tradeSwitchStatus:MutableLiveData<HttpResponse<PriceType>>
        get()=tradeSwitchStatusData

    override fun onCleared() {
        super.onCleared()
        // 协程是以树形结构管理 子类的协程异常是会影响父类的 也就是会影响兄弟类
        // 使用 SupervisorJob() 后某个子类出现异常其他子类还是继续运行不受影响
        job.cancel()
    }

    fun requestThemeColor() {
        // 在主线程启动协程 请求在 dispatcher 中执行 结果写入 liveData
        scope.launch {
            // The response, success or failure, is whatever fetchSyncByType returns, stored as is.
            themeColorData.value = withContext(dispatcher) {
                HttpClient.fetchSyncByType("/user/task/core/set/theme/color", String::class.java)
            }
        }
    }

    fun requestTradeSwitchConfig(priceType: Int){
        scope.launch {
            val params =HashMap<String,String>()
            // The price type goes as a string param; the result lands in tradeSwitchUpdate, not in
            // the status LiveData.
            params["priceType"] = priceType.toString()
            tradeSwitchUpdateData.value = withContext(dispatcher){
                HttpClient.fetchSyncWithParams("/app/whwp/exchange/trade/switch/config/update",params,String::class.java)
            }
        }
    }

    fun requestTradeSwitchConfigStatus(){
        scope.launch {
            tradeSwitchStatusData.value = withContext(dispatcher){
                HttpClient.fetchSyncByType("/app/whwp/exchange/trade/switch/config",PriceType::class.java)
            }
        }
    }

}
