/*
 * A ViewModel that loads and changes notification settings on the server: push switches, delivery
 * channels (SMS, email, push), per-symbol reminders and a reminder switch list. Each request
 * method launches a coroutine in a shared scope and runs its HttpClient call inside
 * withContext(repository). It then assigns the result to a lazily created LiveData that the UI
 * observes. All coroutines share one Job, which onCleared cancels, so pending requests stop
 * publishing once the ViewModel is cleared.
 */
package com.brilaria.xtrendlite.moudle.notice.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brilaria.xtrendlite.app.TaskDispatcher2
import com.brilaria.xtrendlite.moudle.trade.event.ProductDetailEvent
import com.brilaria.xtrendlite.net.entity.CommonResponseBase
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.reminder.PushCopyObj
import app.reminder.PushSwitchList
import app.reminder.PushSwitchType
import app.reminder.PushSwitchTypeError
import app.reminder.RemindCodeSwitchListModel
import app.reminder.SendWayQuoReminderModel

class NoticeSettingVM : ViewModel() {
    /**
     * Parent of every coroutine launched through scope; cancelling it cancels all in-flight
     * requests together.
     */
    private val job = Job()
    /**
     * Main dispatcher, so each LiveData.value assignment after withContext returns happens on the
     * main thread, as setValue requires.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Passed as the context to withContext, so each HttpClient call runs there instead of on the
     * Main context of scope.
     */
    val repository = TaskDispatcher2.getInstance()

    val pushSwitchList by lazy {
        MutableLiveData<HttpResponse<List<PushSwitchList>>>()
    }
    val pushSwitchResult by lazy {
        MutableLiveData<HttpResponse<PushSwitchType>>()
    }
    val pushSwitchStatus by lazy {
        MutableLiveData<PushSwitchTypeError>()
    }

    val pushWaySwitch by lazy {
        MutableLiveData<HttpResponse<SendWayQuoReminderModel>>()
    }
    val setPushWayResult by lazy {
        MutableLiveData<HttpResponse<CommonResponseBase>>()
    }
    //ai思维投资--开关列表
    val aiMindSwitch by lazy {
        MutableLiveData<HttpResponse<RemindCodeSwitchListModel>>()
    }

    val myNoticeList by lazy {
        MutableLiveData<HttpResponse<List<ProductDetailEvent>>>()
    }

    val setSymbolNoticeResult by lazy {
        MutableLiveData<HttpResponse<CommonResponseBase>>()
    }

    val symbolNoticeList by lazy {
        MutableLiveData<HttpResponse<List<PushCopyObj>>>()
    }

    val switchMessage by lazy {
        MutableLiveData<HttpResponse<String>>()
    }

    /**
     * Exposes the shared scope; work launched on it by callers is also cancelled in onCleared.
     */
    fun getScope_(): CoroutineScope {
        return scope
    }

    //ai思维投资--开关列表
    fun requestAIMindSwitch() {
        // Left empty, so this request sends no parameters.
        val params = HashMap<String, String>()

        scope.launch {
            aiMindSwitch.value = withContext(repository) {
                HttpClient.fetchSyncWithParams("/news/api/quotes/reminder/mind/list",params,RemindCodeSwitchListModel::class.java)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    fun requestGetMyNoticeList(codeType: Int) {
        val params = HashMap<String, String>()
        // Sent as a decimal string, for example codeType 3 becomes "3".
        params["codeType"] = codeType.toString()
        scope.launch {
            myNoticeList.value = withContext(repository) {
                HttpClient.fetchListSync(
                    "/news/api/quotes/reminder/list/v2",
                    params,
                    ProductDetailEvent::class.java
                )
            }
        }
    }

    fun requestPushSwitch(code: String, status: Int) {
        val params = HashMap<String, String>()
        params["code"] = code
        params["status"] = status.toString()
        scope.launch {
            pushSwitchResult.value = withContext(repository) {
                HttpClient.fetchSyncWithParams(
                    "/user/push/switch/switching",
                    params,
                    PushSwitchType::class.java
                )
            }
            // Publish the requested code/status together with the switch response
            pushSwitchStatus.value = withContext(repository){
                // This block runs after pushSwitchResult was assigned in the same coroutine, so
                // obj holds the response to this code and status.
                PushSwitchTypeError(code,status).apply {
                    obj = pushSwitchResult.value
                }
            }
        }
    }

    fun requestPushWaySwitch() {
        val params = HashMap<String, String>()
        scope.launch {
            pushWaySwitch.value = withContext(repository) {
                HttpClient.fetchSyncWithParams(
                    "/news/api/quotes/reminder/get/send/way",
                    params,
                    SendWayQuoReminderModel::class.java
                )
            }
        }
    }

    /**
     * Each status flag is sent as its integer string under its own key, for example sms = 1 gives
     * smsStatus = "1".
     */
    fun requestSetPushWaySwitch(sms: Int, email: Int, push: Int, type: Int) {
        val params = HashMap<String, String>()
        params["smsStatus"] = sms.toString()
        params["emailStatus"] = email.toString()
        params["pushStaus"] = push.toString()
        params["type"] = type.toString()

        scope.launch {
            setPushWayResult.value = withContext(repository) {
                HttpClient.fetchSyncWithParams(
                    "/news/api/quotes/reminder/set/send/way",
                    params,
                    CommonResponseBase::class.java
                )
            }
        }
    }

    fun requestSetSymbolNoticeSwitchList(remindCode: String, remindStatus: Int) {
        val params = HashMap<String, String>()
        // Fixed to "2" for every call of this method, whatever remindCode is.
        params["type"] = "2"
        params["remindCode"] = remindCode
        params["remindStaus"] = remindStatus.toString()
        scope.launch {
            setSymbolNoticeResult.value = withContext(repository) {
                HttpClient.fetchSyncWithParams(
                    "/news/api/quotes/reminder/set/on",
                    params,
                    CommonResponseBase::class.java
                )
            }
        }
    }

    /**
     * Unlike the other requests, no parameter map is built; only the path and element type are
     * passed.
     */
    fun requestPushSwitchList() {
        scope.launch {
            pushSwitchList.value = withContext(repository) {
                HttpClient.fetchListSyncByType(
                    "/user/push/switch/list/v2",
                    PushSwitchList::class.java
                )
            }
        }
    }

}
