/*
 * Sends evaluation and feedback requests over HTTP and publishes each response through its own
 * LiveData for observers. Each public method launches a coroutine in a Main-bound scope, runs a
 * synchronous HttpClient call inside withContext(dispatcher), and assigns the returned
 * HttpResponse to the matching LiveData back on Main. The methods share no state apart from the
 * scope and the LiveData holders, so they can be called in any order. Repeated calls run
 * concurrently, and the response that finishes last is the value left in the LiveData. save is the
 * only multi-step flow: it uploads photos one by one before submitting the form.
 */
package com.brilaria.xtrendlite.moudle.suggest.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.UploadDocObj
import app.model3.EvaluationRedInfo
import app.prefs.LogUtil2
import codec.StringEncoder
import com.brilaria.xtrendlite.app.TaskDispatcher2
import com.brilaria.xtrendlite.moudle.suggest.SuggestStatusObj
import com.brilaria.xtrendlite.moudle.suggest.SuggestTipObj
import com.brilaria.xtrendlite.moudle.suggest.entity.SuggestCategory
import com.brilaria.xtrendlite.moudle.suggest.entity.SuggestReplyThread
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.StringUtils2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SuggestVM : ViewModel() {

    private val TAG = "SuggestVM"

    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling its siblings, so one
     * failing request does not stop the other loads.
     */
    private val job = SupervisorJob()
    /**
     * Main is required because LiveData.value may only be set on the main thread, which happens
     * after each withContext block returns.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)
    val dispatcher = TaskDispatcher2.getInstance()

    /**
     * Each holder is created lazily on first access, so the observer and the setter always share
     * the same instance.
     */
    val saveLiveData by lazy { MutableLiveData<HttpResponse<Any>>() }
    val statusLiveData by lazy { MutableLiveData<HttpResponse<SuggestStatusObj>>() }
    val tipsLiveData by lazy { MutableLiveData<HttpResponse<List<SuggestTipObj>>>() }
    val historyLiveData by lazy { MutableLiveData<HttpResponse<SuggestReplyThread>>() }
    val menuInfoLiveData by lazy { MutableLiveData<HttpResponse<List<SuggestCategory>>>() }
    val scoreLiveData by lazy { MutableLiveData<HttpResponse<Any>>() }
    val redShowLiveData by lazy { MutableLiveData<HttpResponse<EvaluationRedInfo>>() }
    val suggestRecordLiveData by lazy { MutableLiveData<HttpResponse<Any>>() }
    val clickIsUsefulLiveData by lazy { MutableLiveData<HttpResponse<Any>>() }

    /**
     * Cancelling the job cancels every coroutine launched in the scope, so no LiveData is set
     * after the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    fun loadStatus() {
        scope.launch {
            statusLiveData.value = withContext(dispatcher) {
                HttpClient.fetchSyncByType(
                    "/app/evaluation/check/user/version",
                    SuggestStatusObj::class.java
                )
            }
        }
    }

    fun loadTips() {
        scope.launch {
            tipsLiveData.value = withContext(dispatcher) {
                HttpClient.fetchListSyncByType("/app/evaluation/list", SuggestTipObj::class.java)
            }
        }
    }

    fun loadMenuInfoList() {
        scope.launch {
            menuInfoLiveData.value = withContext(dispatcher) {
                HttpClient.fetchListSync(
                    "/app/evaluation/menu/info",
                    emptyMap(),
                    SuggestCategory::class.java)
            }
        }
    }

    /**
     * Page size is fixed at 20; the caller passes page and type as strings, unvalidated.
     */
    fun loadSuggestHistory(type: String, page: String) {
        scope.launch {
            historyLiveData.value = withContext(dispatcher) {
                val map = hashMapOf(
                    "type" to type,
                    "page" to page,
                    "pageSize" to "20",
                )
                HttpClient.fetchSyncWithParams("/app/evaluation/user/ideaReply/v2", map, SuggestReplyThread::class.java)
            }
        }
    }

    fun querySuggestRedShow() {
        scope.launch {
            redShowLiveData.value = withContext(dispatcher) {
                HttpClient.fetchSyncByType(
                    "/app/evaluation/red/show",
                    EvaluationRedInfo::class.java
                )
            }
        }
    }

    fun clickSuggestRecord(id: String) {
        scope.launch {
            suggestRecordLiveData.value = withContext(dispatcher) {
                val map = mapOf("id" to id)
                HttpClient.fetchSyncWithParams("/app/evaluation/red/record/click", map, Any::class.java)
            }
        }
    }

    fun clickIsUseful(id: String, type: String) {
        scope.launch {
            clickIsUsefulLiveData.value = withContext(dispatcher) {
                // The id is sent under the key evaId, not id as in clickSuggestRecord.
                val map = hashMapOf("evaId" to id, "type" to type)
                HttpClient.fetchSyncWithParams("/app/evaluation/go/like", map, Any::class.java)
            }
        }
    }

    fun scoring(score: String) {
        scope.launch {
            scoreLiveData.value = withContext(dispatcher) {
                val map = mapOf("score" to score)
                HttpClient.fetchSyncWithParams("/app/evaluation/insert/score", map, Any::class.java)
            }
        }
    }

    /**
     * photos may be null or empty, in which case pictures is sent as an empty string.
     */
    fun save(ids: String, remark: String, photos: List<String>?, email: String) {

        scope.launch {

            saveLiveData.value = withContext(dispatcher) {

                // Uploads each photo first and joins the returned values, each followed by a comma
                var picList = ""

                if (photos != null) {
                    photos.forEach {
                        // upload is not a suspend function, so each upload blocks the dispatcher's
                        // thread until it returns, and photos go up strictly in list order.
                        val result = upload(it)
                        // Failed or empty uploads are skipped silently; for photos a, b, c where b
                        // returns no pic, picList becomes "picA,picC," and keeps the trailing
                        // comma.
                        if (result.data != null && !StringUtils2.isEmpty(result.data?.pic)) {
                            picList += (result.data?.pic + ",")
                        }
                    }
                    LogUtil2.error(TAG, picList)
                }

                val map = hashMapOf(
                    "remark" to remark,
                    "pictures" to picList,
                    "ids" to StringUtils2.clean(ids),
                    "email" to email
                )
                HttpClient.fetchSyncWithParams(
                    "/app/evaluation/save/v1",
                    map,
                    Any::class.java
                )
            }
        }
    }

    /**
     * content is handed to StringEncoder.getImgBase64 and always labelled with a .jpg suffix,
     * whatever the source format.
     */
    private fun upload(content: String): HttpResponse<UploadDocObj> {
        val map = hashMapOf(
            "sufix" to ".jpg",
            "baseStr" to StringEncoder.getImgBase64(content)
        )
        return HttpClient.fetchSyncWithParams(
            "/app/evaluation/upload",
            map,
            UploadDocObj::class.java
        )
    }
}
