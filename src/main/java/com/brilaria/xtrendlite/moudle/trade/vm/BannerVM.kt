/*
 * Fetches activity lists from one endpoint by call type and publishes each response through
 * LiveData. Each public loader passes a fixed type to loadBanner, which runs the blocking request
 * on the shared task dispatcher and sets the result on the main thread.
 */
package com.brilaria.xtrendlite.moudle.trade.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brilaria.xtrendlite.app.TaskDispatcher2
import com.brilaria.xtrendlite.moudle.cashin.entity.ActivityInfo
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import kotlin.Pair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BannerVM : ViewModel() {

    // 1. 创建一个 ViewModel 专属的 Job
    private val viewModelJob = SupervisorJob()
    // 2. 创建一个绑定了该 Job 的 CoroutineScope
    val scope = CoroutineScope(Dispatchers.Main + viewModelJob)

    val dispatcher = TaskDispatcher2.getInstance()
    /**
     * All five loaders write here, so a later response replaces an earlier one whatever its type.
     */
    val bannerLiveData : MutableLiveData<HttpResponse<List<ActivityInfo>>> by lazy {
        MutableLiveData<HttpResponse<List<ActivityInfo>>>()
    }


    override fun onCleared() {
        super.onCleared()
        // 3. Job 绑定下，ViewModel 销毁时取消所有子协程
        viewModelJob.cancel()
    }


    private fun loadBanner(type: String) {
        scope.launch {
            // setValue is allowed because scope runs on Dispatchers.Main; only the request runs on
            // dispatcher.
            bannerLiveData.setValue(withContext(dispatcher) {
                val param: MutableMap<String, String> = mutableMapOf(Pair("callType", type))
                // Only type "20" is capped: it sends callType=20 and count=5, while every other
                // type sends callType alone.
                if (type == "20") {
                    param["count"] = "5"
                }
                HttpClient.fetchListSync(
                    "/news/api/appcontent/activity/list/v3",
                    param,
                    ActivityInfo::class.java
                )
            })
        }
    }

    fun loadBannerType20(){ loadBanner("20") }
    fun loadBannerType23(){ loadBanner("23") }
    fun loadBannerType15(){ loadBanner("15")}
    fun loadBannerType14(){ loadBanner("14")}
    fun loadBannerType22(){ loadBanner("22")}

}
