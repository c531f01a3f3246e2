/*
 * Fetches lever and next-day margin adjustment data for a contract code and product id, and
 * submits subscribe actions for that adjustment. Each public request method launches a coroutine
 * on the main-thread scope, runs the blocking HttpClient call inside withContext(dispatchers),
 * then writes the returned HttpResponse to that method's own LiveData. The subscribe result is
 * tagged with the caller's code, action and row indices before it is published. All work shares
 * one SupervisorJob, which onCleared cancels.
 */
package com.brilaria.xtrendlite.moudle.trade.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.brilaria.xtrendlite.app.TaskDispatcher2
import com.brilaria.xtrendlite.moudle.trade.entity.HrmLeverObj
import com.brilaria.xtrendlite.moudle.trade.entity.ProductHmrLeverPeriodModel
import com.brilaria.xtrendlite.moudle.trade.entity.ProductLevelObj
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.trade.entity.TradeQueryProductLeversObj
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

/**
 * 次日保证金调整倍率相关请求
 */
class HrmLevelVM : ViewModel(){

    /**
     * With a SupervisorJob, one failed request does not cancel the scope or the other requests
     * that are still running.
     */
    private val job = SupervisorJob()
    /**
     * Dispatchers.Main means code after each withContext runs on the main thread, where setValue
     * must be called.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)
    /**
     * This is the CoroutineContext passed to every withContext call, so all the synchronous
     * fetches run there.
     */
    val dispatchers = TaskDispatcher2.getInstance()


    /**
     * 获取品种对应的杠杆倍数
     */
    val leverDescState:MutableLiveData<HttpResponse<ProductLevelObj>> by lazy { MutableLiveData<HttpResponse<ProductLevelObj>>()}

    /**
     * Each call starts its own coroutine, so overlapping calls are not deduplicated and whichever
     * finishes last sets the LiveData value.
     */
    fun requestProductLeverData(code:String,productId:String){
        scope.launch {
            val param = HashMap<String, String>()
            param["contactCode"] = code
            param["productId"] = productId
            // The fetch runs inside withContext(dispatchers). The result is passed to setValue only after
            // control returns to the scope's own context.
            leverDescState.setValue(withContext(dispatchers) {
                HttpClient.fetchSyncWithParams("/app/whwp/exchange/trade/product/lever/desc",param,ProductLevelObj::class.java)
            })
        }
    }

    /**
     * 获取品种相关杠杆倍数列表
     */
    val productLeversState:MutableLiveData<HttpResponse<TradeQueryProductLeversObj>> by lazy { MutableLiveData() }

    fun queryProductLeversData(code:String,productId: String){
        scope.launch {
            val param = HashMap<String,String>()
            param["contactCode"] = code
            param["productId"] = productId
            productLeversState.setValue(withContext(dispatchers) {
                HttpClient.fetchSyncWithParams("/app/whwp/exchange/trade/product/lever/query/v2",param,TradeQueryProductLeversObj::class.java)
            })
        }
    }

    /**
     * 获取交易品种对应的次日保证金调整倍率
     */
    val hmrPeriodState:MutableLiveData<HttpResponse<List<HrmLeverObj>>> by lazy { MutableLiveData() }
    fun requestProductHmrLevers(code:String,productId: String){
        scope.launch {
            val param = HashMap<String, String>()
            param["contactCode"] = code
            param["productId"] = productId

            hmrPeriodState.setValue(withContext(dispatchers) {
                // fetchListSync is used here because this endpoint returns a list of HrmLeverObj
                // rather than a single object.
                HttpClient.fetchListSync("/app/whwp/exchange/trade/hmr/lever/period",param,HrmLeverObj::class.java)
            })
        }
    }

    /**
     * 订阅次日保证金调整
     * @param code 账户代码
     * @param productId 品种ID
     * @param subScribeId 订阅标识
     * @param action 操作类型
     * @param parentIdx 记录父索引
     * @param subIdx 记录子索引
     */
    val subscribeState:MutableLiveData<HttpResponse<ProductHmrLeverPeriodModel>> by lazy { MutableLiveData() }
    fun setProductHrmLeverNotice(code:String,productId: String,subScribeId:String,action:Int,parentIdx:Int,subIdx: Int){
        scope.launch {
            val param = HashMap<String, String>()
            param["subScribeId"] = subScribeId
            param["contactCode"] = code
            param["productId"] = productId
            // The action is sent as its decimal string, for example 1 becomes "1".
            param["type"] = action.toString()
            subscribeState.setValue(withContext(dispatchers) {
                HttpClient.fetchSyncWithParams("/app/whwp/exchange/trade/hmr/lever/subscribe",param,ProductHmrLeverPeriodModel::class.java)
                    .apply {
                    // When data is null the response is still published, just without the tags
                    // below.
                    data?.apply {
                        // productName receives code, and parentIdx and subIdx are echoed back so
                        // the observer can locate the affected record.
                        this.productName = code
                        this.subscribeAction = action
                        this.parentIdx = parentIdx
                        this.subIdx = subIdx
                    }

                }
            })
        }
    }




    override fun onCleared() {
        super.onCleared()
        // Cancelling the job stops in-flight requests, so their results never reach the LiveData.
        job.cancel()
    }
}
