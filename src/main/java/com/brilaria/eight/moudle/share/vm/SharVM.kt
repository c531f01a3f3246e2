/*
 * Fetches share data over HTTP and publishes each result through its own LiveData. Each request
 * method launches on a Main-bound scope, moves the fetch onto the TaskDispatcher2 instance with
 * withContext, then sets the result on Main. All launches share one SupervisorJob, which onCleared
 * cancels.
 */
package com.brilaria.eight.moudle.share.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.share.ShareMeInvite
import app.share.ShareMeInviteRecord
import app.share.ShareViewDetail
import com.brilaria.xtrendlite.app.TaskDispatcher2
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SharVM : ViewModel() {
    /**
     * Being a SupervisorJob, a failure in one launched request does not cancel the others.
     */
    private val job = SupervisorJob()
    /**
     * Main is required because each request assigns LiveData.value, which must run on the main
     * thread.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)
    val dispatcher = TaskDispatcher2.getInstance()

    /**
     * The lazy holder is created on first access, so observers and the request methods share the
     * same instance.
     */
    val inviteLiveData by lazy {
        MutableLiveData<HttpResponse<ShareMeInvite>>()
    }

    val dreamLiveData by lazy {
        MutableLiveData<HttpResponse<ShareViewDetail>>()
    }

    val inviteListLiveData by lazy {
        MutableLiveData<HttpResponse<List<ShareMeInviteRecord>>>()
    }

    override fun onCleared() {
        super.onCleared()
        // A request cancelled here before its fetch returns never reaches its LiveData assignment.
        job.cancel()
    }

    fun requestShareDream(str: String) {
        scope.launch {
            val params = HashMap<String, String>()
            params["market"] = str
            val synchronousRequest =
                withContext(dispatcher) {
                    HttpClient.fetchSyncWithParams(
                        "/activity/treasure/click/share/dream",
                        params,
                        ShareViewDetail::class.java
                    )
                }
            // After withContext returns, execution is back on Main, so setting value directly is
            // allowed.
            dreamLiveData.value = (synchronousRequest)
        }
    }

    fun requestSharemeinvite() {
        scope.launch {
            val synchronousRequest =
                withContext(dispatcher) {
                    HttpClient.fetchSyncByType(
                        "/activity/treasure/my/share/invite",
                        ShareMeInvite::class.java
                    )
                }
            inviteLiveData.value = (synchronousRequest)
        }
    }

    fun requestSharemeinviteList(page: Int, pageSize: Int) {
        scope.launch {
            val params = HashMap<String, String>()
            // Values are sent as strings, e.g. page 2 and pageSize 20 give
            // {"page":"2","pageSize":"20"}.
            params["page"] = page.toString()
            params["pageSize"] = pageSize.toString()
            val synchronousRequest =
                withContext(dispatcher) {
                    HttpClient.fetchListSync<HttpResponse<List<ShareMeInviteRecord>>>(
                        "/activity/treasure/my/share/invite/list",
                        params,
                        ShareMeInviteRecord::class.java
                    )
                }
            inviteListLiveData.value = (synchronousRequest)
        }
    }

}
