/*
 * Reports the gift-pack dialog being shown and loads its content from the server. Both calls send
 * an optional dialogId, launch on the main-thread scope and run the HTTP call in the repository
 * context. Only the fetch publishes its result, through giftPacks.
 */
package com.brilaria.xtrendlite.moudle.cashin.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brilaria.xtrendlite.app.TaskDispatcher2
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeGiftPackInfo
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RechargeGiftPackVM : ViewModel() {
    /**
     * A SupervisorJob keeps one failed request from cancelling the other.
     */
    private val job = SupervisorJob()
    val scope = CoroutineScope(Dispatchers.Main + job)
    val repository = TaskDispatcher2.getInstance()
    val giftPacks by lazy { MutableLiveData<HttpResponse<RechargeGiftPackInfo>>() }

    //礼包弹框业务埋点上报
    fun giftPackShowCall( dialogId:String?) {
        val requestMap = hashMapOf<String, String>()
        // dialogId is sent only when non-empty; otherwise the parameter map stays empty.
        if (!TextUtils.isEmpty(dialogId)) requestMap["dialogId"] = dialogId.toString()
        //礼包弹窗弹出
        scope.launch {
            // The response is discarded, so this is fire-and-forget.
            withContext(repository){
                HttpClient.fetchSyncWithParams("/app/recharge/show/gift/dialog", requestMap, String::class.java)
            }
        }
    }

    //请求礼包弹框内容和数据
    fun reqRechargeGiftPacks(dialogId: String?) {
        val requestMap = hashMapOf<String, String>()
        if (!TextUtils.isEmpty(dialogId)) requestMap["dialogId"] = dialogId.toString()
        scope.launch {
            // Runs on Main after withContext returns, so setting value here is allowed.
            giftPacks.value = withContext(repository){
                HttpClient.fetchSyncWithParams("/app/recharge/push/gift/dialog", requestMap, RechargeGiftPackInfo::class.java)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels pending requests, so giftPacks is not updated after clearing.
        job.cancel()
    }
}
