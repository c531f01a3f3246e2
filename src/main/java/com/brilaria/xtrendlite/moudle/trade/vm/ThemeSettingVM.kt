/*
 * Runs three HTTP requests for a settings screen and publishes each response in its own LiveData:
 * theme color, a trade switch price-type update, and the current trade switch config. Each request
 * launches on a main-thread scope, runs the HttpClient call inside the TaskDispatcher2 context,
 * then assigns the response back on the main thread. Cancelling the shared job in onCleared stops
 * pending requests from delivering results after the ViewModel is cleared.
 */
package com.brilaria.xtrendlite.moudle.trade.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brilaria.xtrendlite.app.TaskDispatcher2
import com.brilaria.xtrendlite.moudle.trade.entity.PriceTypeInfo
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ThemeSettingVM : ViewModel() {

    /**
     * A SupervisorJob lets one failed request fail alone without cancelling the other requests in
     * this scope.
     */
    private val viewModelJob = SupervisorJob()
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + viewModelJob)
    val appDispatchers: TaskDispatcher2 = TaskDispatcher2.getInstance()

    val themeColorLiveData : MutableLiveData<HttpResponse<String>> by lazy {
        MutableLiveData<HttpResponse<String>>()
    }

    val tradeSwitchUpdateLiveData: MutableLiveData<HttpResponse<String>> by lazy {
        MutableLiveData<HttpResponse<String>>()
    }

    val tradeSwitchConfigLiveData: MutableLiveData<HttpResponse<PriceTypeInfo>> by lazy {
        MutableLiveData<HttpResponse<PriceTypeInfo>>()
    }

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

    fun requestThemeColor() {
        coroutineScope.launch {
            // Setting value directly is allowed because launch runs on Dispatchers.Main, and
            // withContext returns there once the call finishes.
            themeColorLiveData.value = withContext(appDispatchers) {
                HttpClient.fetchSyncByType("/user/task/core/set/theme/color", String::class.java)
            }
        }
    }

    fun requestTradeSwitchConfig(priceType: Int) {
        coroutineScope.launch {
            val map = HashMap<String, String>()
            // The price type is sent as its decimal string, so 2 becomes "2".
            map["priceType"] = priceType.toString()
            // The update response goes to tradeSwitchUpdateLiveData, so observers of
            // tradeSwitchConfigLiveData see no change until requestTradeSwitchConfigStatus runs.
            tradeSwitchUpdateLiveData.value = withContext(appDispatchers) {
                HttpClient.fetchSyncWithParams("/app/whwp/exchange/trade/switch/config/update", map, String::class.java)
            }
        }
    }

    fun requestTradeSwitchConfigStatus() {
        coroutineScope.launch {
            tradeSwitchConfigLiveData.value = withContext(appDispatchers) {
                HttpClient.fetchSyncByType("/app/whwp/exchange/trade/switch/config", PriceTypeInfo::class.java)
            }
        }
    }
}
