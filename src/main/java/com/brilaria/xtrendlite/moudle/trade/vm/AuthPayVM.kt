/*
 * Loads PayPal authorization dialog content and verification detail, and saves an authorization
 * picture, each reply going to its own LiveData. Every request launches on a Main-bound scope,
 * runs the synchronous HTTP call on the shared task dispatcher, then sets the LiveData on the main
 * thread. onCleared cancels the scope's job so pending requests stop.
 */
package com.brilaria.xtrendlite.moudle.trade.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brilaria.xtrendlite.app.TaskDispatcher2
import com.brilaria.xtrendlite.moudle.trade.entity.PayPalAccount
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AuthPayVM : ViewModel() {

    /**
     * With a SupervisorJob, one failed request does not cancel the other requests in this scope.
     */
    private val job = SupervisorJob()
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)
    val taskDispatcher = TaskDispatcher2.getInstance()

    /**
     * Lazy creation gives observers and requests one shared instance per LiveData, made on first
     * access.
     */
    val authDialogLiveData by lazy { MutableLiveData<HttpResponse<String>>() }
    val detailLiveData by lazy { MutableLiveData<HttpResponse<PayPalAccount>>() }
    val saveAuthLiveData by lazy { MutableLiveData<HttpResponse<String>>() }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }


    // 请求pp授权弹窗内容
    fun requestPaypalAuthDialog() {
        scope.launch {
            // The blocking fetch runs off the main thread; the result returns to the Main context,
            // where assigning value directly is allowed.
            val result = withContext(taskDispatcher) {


                HttpClient.fetchSyncByType("/app/whwp/exchange/recharge/remove/paypal/authDialog", String::class.java)
            }
            authDialogLiveData.value = result
        }
    }

    /**
     * Reloads the PayPal verification detail, as after the ownership dialog is shown.
     */
    fun refresh() {
        requestPaypalDetail()
    }

    //  请求pp认证详情
    fun requestPaypalDetail() {
        scope.launch {
            val result = withContext(taskDispatcher) {
                // Empty map, so the detail request carries no parameters.
                val params = hashMapOf<String, String>()
                HttpClient.fetchSyncWithParams("/user/profile/account/verify/detail", params, PayPalAccount::class.java)
            }
            detailLiveData.value = result;
        }
    }

    //  保存pp认证图片
    fun requestSavePaypalAuth(pic: String) {
        scope.launch {
            val result = withContext(taskDispatcher) {

                val params = hashMapOf<String, String>()
                params.put("pic", pic)
                HttpClient.fetchSyncWithParams("/app/whwp/exchange/recharge/save/paypal/auth", params, String::class.java)
            }
            saveAuthLiveData.value = result
        }
    }

}
