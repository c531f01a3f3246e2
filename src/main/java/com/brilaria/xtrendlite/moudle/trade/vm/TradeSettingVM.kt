/*
 * Holds the trade-setting screen's server calls and shared UI results. Save calls are posted
 * without a result, while load and switch calls launch on a main-thread scope, run the blocking
 * HttpClient fetch inside withContext(dispatcher), and assign the response to a LiveData back on
 * the main thread. Helpers turn product points into the JSON sent by savePoints and group products
 * by typeName. The companion keeps a local/network mode flag in SharedPreferences, independent of
 * any ViewModel instance.
 */
package com.brilaria.xtrendlite.moudle.trade.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.app.TaskDispatcher2
import com.brilaria.xtrendlite.moudle.product.entity.ProductInfo
import com.brilaria.xtrendlite.moudle.trade.entity.MailInfo
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

 class TradeSettingVM : ViewModel() {
    /**
     * A supervisor job means one failed request does not cancel the other coroutines launched on
     * scope.
     */
    private val job = SupervisorJob()
    /**
     * Main is required because each launch sets LiveData.value, which may only be called on the
     * main thread.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)
    val dispatcher = TaskDispatcher2.getInstance()
    // 产品列表请求的结果
    val productTypesResult by lazy { MutableLiveData<HttpResponse<List<ProductInfo>>>() }
    val emailObjsResult by lazy { MutableLiveData<HttpResponse<List<MailInfo>>>() }
    val switchSaveResult by lazy { MutableLiveData<HttpResponse<String>>() }
    val querySwitchResult by lazy { MutableLiveData<HttpResponse<String>>() }
    val oneClickRecordResult by lazy { MutableLiveData<HttpResponse<String>>() }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the job stops pending launches, so no response is assigned to a LiveData
        // after the ViewModel is cleared.
        job.cancel()
    }

    fun saveProfitOption(profitOption: Int) {
        // No LiveData is updated here, so the UI gets no success or failure signal for this save.
        HttpClient.postSilently(
            "/app/whwp/exchange/user/update/trade/setup",
            mapOf("profitOption" to profitOption.toString())
        )
    }

    fun savePoints(json: String) {
        // The json argument is expected in the form built by productPointsToJson.
        HttpClient.postSilently(
            "/app/whwp/exchange/trade/setting/point/save",
            mapOf("points" to json)
        )
    }

    fun saveDailyWeeklyConfig(mailType: Int, status: Int) {
        HttpClient.postSilently(
            "/app/mail/daily/weekly/config",
            mapOf("mailType" to mailType.toString(), "status" to status.toString())
        )
    }

    companion object {
         const val PREFS_NAME = "trade_setting"
         const val KEY_IS_NET_MODE = "isNetMode"
        // true: 网络模式, false: 本地系统模式 (默认)

        fun isNetMode(): Boolean {
            // Returns false until setNetMode has been called at least once.
            return MyApplication.getInstance()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_IS_NET_MODE, false)
        }

        fun setNetMode(isNet: Boolean) {
            MyApplication.getInstance()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_IS_NET_MODE, isNet)
                .apply()
        }
    }

    /**
     * A null or empty list yields "[]"; two products give [{"productCode":..,"point":..},{..}],
     * and an item whose put throws is skipped while the rest are kept.
     */
    fun productPointsToJson(list: List<ProductInfo>?): String {
        val arr = JSONArray()
        list?.forEach {
            try {
                val obj = JSONObject()
                obj.put("productCode", it.productCode)
                obj.put("point", it.userPoint)
                arr.put(obj)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return arr.toString()
    }

    fun distinctTypeNames(productTypes: List<ProductInfo>): List<String> {
        val result = mutableListOf<String>()
        productTypes.forEach {
            // Keeps the order of first appearance, so type names A, B, A give [A, B].
            if (result.isEmpty()) {
                result.add(it.typeName)
            } else if (!result.contains(it.typeName)) {
                result.add(it.typeName)
            }
        }
        return result
    }

    fun filterByType(productTypes: List<ProductInfo>, typeName: String): List<ProductInfo> {
        // Matches by exact, case-sensitive equality with the typeName values returned by
        // distinctTypeNames.
        return productTypes.filter { it.typeName == typeName }
    }

    fun loadProductPips() {
        scope.launch {
            // 在 dispatcher 上执行请求，返回后在主线程赋值
                productTypesResult.value =
                    withContext(dispatcher) {
                        HttpClient.fetchListSyncByType(
                        "/app/whwp/exchange/trade/setting/point/select",
                        ProductInfo::class.java
                    )
                    }
        }
    }

    fun loadTradeSettingEmailObjs() {
        scope.launch {
            // 在 dispatcher 上执行请求，返回后在主线程赋值
            emailObjsResult.value =
                withContext(dispatcher) {
                    HttpClient.fetchListSyncByType(
                        "/app/mail/select/daily/weekly/config",
                        MailInfo::class.java
                    )
                }
        }
    }

    fun requestOneClickTradeRecord(openType: String, mode: String, settingType: String) {
        scope.launch {
            // 在 dispatcher 上执行请求，返回后在主线程赋值
            val params = HashMap<String, String>()
            params["openType"] = openType
            params["mode"] = mode
            params["settingType"] = settingType

            // Each call replaces the previous value, so observers only see the latest response.
            oneClickRecordResult.value =
                withContext(dispatcher) {
                    HttpClient.fetchSyncWithParams(
                        "/app/whwp/exchange/user/insert/one/click/trade/record",
                        params,
                        String::class.java
                    )
                }
        }
    }

    fun requestQuerySwitchSave(type: String) {
        scope.launch {
            // 在 dispatcher 上执行请求，返回后在主线程赋值
            val params = HashMap<String, String>()
            params["type"] = type
            // Shares the switch path prefix with requestSwitchSave, but sends only type, so it
            // reads the current switch rather than saving it.
            querySwitchResult.value =
                withContext(dispatcher) {
                    HttpClient.fetchSyncWithParams(
                        "/app/whwp/exchange/trade/product/setting/switch",
                        params,
                        String::class.java
                    )
                }
        }
    }

    fun requestSwitchSave(status: String, type: String) {
        scope.launch {
            // 在 dispatcher 上执行请求，返回后在主线程赋值
            val params = HashMap<String, String>()
            params["status"] = status
            params["type"] = type
            // status and type are passed through as given, with no check on their values.
            switchSaveResult.value =
                withContext(dispatcher) {
                    HttpClient.fetchSyncWithParams(
                        "/app/whwp/exchange/trade/product/setting/switch/save",
                        params,
                        String::class.java
                    )
                }
        }
    }

}
