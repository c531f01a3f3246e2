/*
 * Runs three bounty HTTP requests off the main thread and posts each reply to its own LiveData.
 * Each public method launches in `scope`, switches to `dispatchers` for the blocking fetch, then
 * assigns the result on the main thread. The calls share no state, so they can run in any order;
 * if one method is called twice at once, whichever reply finishes last stays in its LiveData.
 */
package com.brilaria.xtrendlite.moudle.claimedbounty.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bounty.BountyHistory
import app.bounty.BountyIndex
import app.bounty.BountyReceive
import com.brilaria.xtrendlite.app.TaskDispatcher2
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BountyClaimVM : ViewModel() {
    /**
     * SupervisorJob keeps one failed request from cancelling the other launches in this scope.
     */
    private val job = SupervisorJob()
    /**
     * The Main dispatcher makes the later `.value` assignments run on the main thread, where
     * LiveData requires them.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)
    val dispatchers= TaskDispatcher2.getInstance()
    val indexLiveData: MutableLiveData<HttpResponse<BountyIndex>> by lazy {
        MutableLiveData()
    }
    val historyLiveData: MutableLiveData<HttpResponse<List<BountyHistory>>> by lazy {
        MutableLiveData()
    }
    val bountyLiveData: MutableLiveData<HttpResponse<BountyReceive>> by lazy {
        MutableLiveData()
    }
    override fun onCleared() {
        super.onCleared()
        // Cancelling the job drops requests still in flight, so no result is posted after the
        // ViewModel is cleared.
        job.cancel()
    }

    /**
     * 领取赏金
     */
    fun bountyGet(){
        scope.launch {
            // The fetch blocks only inside withContext, and the assignment runs after it returns,
            // back on Main.
            bountyLiveData.value=withContext(dispatchers){
                val fetchSyncByType = HttpClient.fetchSyncByType(
                    "/app/special/welfare/regular/receive/amount",
                    BountyReceive::class.java
                )
                fetchSyncByType
            }


        }
    }


    /**
     * 领取历史
     */
    fun queryBountyHistory(page: Int,type: String) {
        scope.launch {
            historyLiveData.value=withContext(dispatchers){
                val param = mutableMapOf<String, String>()
                param["page"] = page.toString()
                // Page size is fixed at 20, so page 3 asks for records 41 to 60.
                param["pageSize"] = "20"
                param["type"] = type
                val listSync = HttpClient.fetchListSync<HttpResponse<List<BountyHistory>>>(
                    "/app/special/welfare/regular/record",
                    param,
                   BountyHistory::class.java
                )
                // The reply carries its query, so the screen can tell which tab and page it answers.
                listSync.requestMap = param
                listSync
            }
        }

    }


    /**
     * 获取赏金首页信息
     */
    fun queryBountyIndexObj() {
        scope.launch {
            indexLiveData.value=withContext(dispatchers){
                // The index request sends an empty parameter map.
                val param = mutableMapOf<String, String>()
                val fetchSync = HttpClient.fetchSyncWithParams(
                    "/app/special/welfare/regular/index",
                    param,
                    BountyIndex::class.java
                )
                fetchSync
            }

        }
    }
}
