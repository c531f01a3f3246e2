/*
 * Runs the funds-source network calls for a screen. Each request method builds a string parameter
 * map and runs the HttpClient call inside the repository context. It then assigns the response to
 * its own LiveData once the coroutine is back on the main thread. uploadDoc instead returns the
 * response to a suspending caller. Launched work belongs to scope, whose job onCleared cancels.
 */
package com.brilaria.xtrendlite.moudle.funds.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brilaria.xtrendlite.app.TaskDispatcher2
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import app.funds.FundsSourceConstants.FundsSourceDetail
import app.funds.FundsSourceConstants.FundsSourceInfo
import app.funds.FundsSourceConstants.FundsSourceUpload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FundsVM : ViewModel() {
    /**
     * A SupervisorJob keeps one failed request from cancelling the other coroutines running in
     * scope.
     */
    private val job = SupervisorJob()

    /**
     * The Main dispatcher lets the LiveData.value assignments after each withContext run on the
     * main thread, as setValue requires.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Every HTTP call is passed this as its coroutine context, so TaskDispatcher2.getInstance()
     * has to return a CoroutineContext.
     */
    val repository = TaskDispatcher2.getInstance()

    //资金来源详情
    val detailLiveData by lazy {
        MutableLiveData<HttpResponse<FundsSourceDetail>>()
    }

    //资金来源信息
    val infoLiveData by lazy {
        MutableLiveData<HttpResponse<FundsSourceInfo>>()
    }

    //资金来源更新结果
    val updateLiveData by lazy {
        MutableLiveData<HttpResponse<String>>()
    }

    //签名上传结果
    val uploadLiveData by lazy {
        MutableLiveData<HttpResponse<FundsSourceUpload>>()
    }

    companion object {
        /**
         * Both types go to the same upload endpoint in the "type" field: uploadDoc sends DOC_TYPE
         * and requestUploadSignature sends SIGNATURE_TYPE.
         */
        const val DOC_TYPE = "1"
        const val SIGNATURE_TYPE = "2"
    }

    fun requestFundsSourceDetail(fundsSourceId: String) {
        val params = HashMap<String, String>()
        params["fundsSourceId"] = fundsSourceId
        scope.launch {
            detailLiveData.value = withContext(repository) {
                return@withContext HttpClient.fetchSyncWithParams(
                    "/user/funds/source/detail",
                    params,
                    FundsSourceDetail::class.java
                )
            }
        }
    }

    fun requestFundsSourceInfo() {
        scope.launch {
            infoLiveData.value = withContext(repository) {
                return@withContext HttpClient.fetchSyncByType(
                    "/user/funds/source/info",
                    FundsSourceInfo::class.java
                )
            }
        }
    }

    fun requestFundsSourceUpdate(
        addressType: String,
        otherAddress: String,
        fundsSourceFile: String,
        removeFundsSourceFile: String,
        passowrd: String,//资金安全密码
        signaturePicUrl: String,//签名
        blackSignaturePicUrl: String,
        sourcePage: String?
    ) {
        val params = HashMap<String, String>()
        params["addressType"] = addressType
        params["otherAddress"] = otherAddress
        params["fundsSourceFile"] = fundsSourceFile
        params["removeFundsSourceFile"] = removeFundsSourceFile
        // The server key is spelled "password" even though the parameter is named passowrd.
        params["password"] = passowrd
        params["signaturePicUrl"] = signaturePicUrl
        params["blackSignaturePicUrl"] = blackSignaturePicUrl
        // Only sourcePage is optional and sent when non-null. Every other key is always sent, even
        // when empty.
        sourcePage?.let { params["sourcePage"] = it }
        scope.launch {
            updateLiveData.value = withContext(repository) {
                HttpClient.fetchSyncWithParams(
                    "/user/funds/source/update",
                    params,
                    String::class.java
                )
            }
        }
    }


    fun requestUploadSignature(
        base64: String,
        blackBaseStr: String
    ) {
        val params = HashMap<String, String>()
        params["baseStr"] = base64
        params["blackBaseStr"] =
            blackBaseStr
        // A signature is always sent as ".png", with the normal and black images in one request.
        params["sufix"] = ".png"
        params["type"] = SIGNATURE_TYPE

        scope.launch {
            uploadLiveData.value = withContext(repository) {
                HttpClient.fetchSyncWithParams(
                    "/user/funds/source/upload",
                    params,
                    FundsSourceUpload::class.java
                )
            }
        }
    }

    /**
     * Nothing is launched in scope here, so the work is cancelled with the caller's coroutine, not
     * by onCleared. Only fileName's nullness is used: "a.pdf" gives ".pdf", and its text is never
     * sent.
     */
    suspend fun uploadDoc(base64: String, type: Int, fileName: String? = null): HttpResponse<FundsSourceUpload>{
        return withContext(repository) {
            val params = HashMap<String, String>()
            params["baseStr"] = base64
            //有文件名时按 PDF 上传，否则按图片上传
            params["sufix"] = if (fileName == null) ".jpg" else ".pdf"
            params["type"] = DOC_TYPE
            HttpClient.fetchSyncWithParams(
                "/user/funds/source/upload",
                params,
                FundsSourceUpload::class.java
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling job stops unfinished launched requests, so no LiveData is assigned after the
        // ViewModel is cleared.
        job.cancel()
    }
}
