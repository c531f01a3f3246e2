/*
 * Loads live-stream and class-room lists and product tab types over HTTP, and publishes each
 * result through LiveData. Each request runs in a coroutine launched on the main dispatcher,
 * switches to the repository context for the synchronous fetch, then assigns the result back on
 * the main thread. Both list loaders write to the same liveListData, so whichever finishes last is
 * what observers see. Clearing the view model cancels the shared job, and any pending request with
 * it.
 */
package com.brilaria.xtrendlite.moudle.live.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import video.EduVideoListObj
import video.LiveCombineObj
import app.edu.video.RechargeConfig
import com.brilaria.xtrendlite.app.TaskDispatcher2
import com.brilaria.xtrendlite.entity.ThreeTabObj
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveV2VM: ViewModel() {
    /**
     * A SupervisorJob keeps one failed launch from cancelling the scope, so later requests can
     * still run.
     */
    private val viewModelJob = SupervisorJob()
    val viewModelScope = CoroutineScope(Dispatchers.Main + viewModelJob)
    val repository = TaskDispatcher2.getInstance()

    /**
     * 直播视频列表
     */
    val liveListData = MutableLiveData<HttpResponse<LiveCombineObj>>()

    /**
     * 直播列表
     */
    fun loadLiveList() {
        viewModelScope.launch {
            // The two fetches run one after the other, so the class-room request starts only after
            // the live-video one returns.
            val liverBac = withContext(repository) {
                HttpClient.fetchSyncByType("/news/api/v5/liveVideo/list", RechargeConfig::class.java)
            }
            val eduBac = withContext(repository) {
                HttpClient.fetchSyncByType("/live/class/room/list", EduVideoListObj::class.java)
            }
            val data = LiveCombineObj(liverBac.data, eduBac.data)
            val target = HttpResponse<LiveCombineObj>()
            // Success and error fields come only from the first response, so a failed class-room
            // request shows up only as null second data in LiveCombineObj.
            target.isSuccess = liverBac.isSuccess
            target.data = data
            target.errorCode = liverBac.errorCode
            target.errorInfo = liverBac.errorInfo
            liveListData.value = target
        }
    }
    fun requestLiveListLoss() {
        viewModelScope.launch {
            val eduBac = withContext(repository) {
                HttpClient.fetchSyncByType("/live/class/room/list/loss", EduVideoListObj::class.java)
            }
            // The live-video slot is left null, and the status fields below come from the loss
            // response alone.
            val data = LiveCombineObj(null, eduBac.data)
            val target = HttpResponse<LiveCombineObj>()
            target.isSuccess = eduBac.isSuccess
            target.data = data
            target.errorCode = eduBac.errorCode
            target.errorInfo = eduBac.errorInfo
            liveListData.value = target
        }
    }
    /**
     * 产品分页类型
     */
    private var productTab: MutableLiveData<HttpResponse<ThreeTabObj>>? = null
    val productTabData: MutableLiveData<HttpResponse<ThreeTabObj>>
        get() {
            // The LiveData is created on the first read of this property. Until then
            // requestProductTab has nowhere to post and drops its result.
            productTab = productTab ?: MutableLiveData()
            return productTab!!
        }
    fun requestProductTab() {
        viewModelScope.launch {
            // 仅在 productTabData 已被获取过时才请求
            productTab?.value = withContext(repository) {
                HttpClient.fetchSyncByType("/app/whwp/exchange/trade/live/product/types", ThreeTabObj::class.java)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // This cancels every coroutine launched in viewModelScope. A cancelled withContext does
        // not return, so no LiveData is set after clearing.
        viewModelJob.cancel()
    }
}
