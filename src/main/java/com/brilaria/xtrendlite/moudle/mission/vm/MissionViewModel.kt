/*
 * Loads and updates sign-in, gift-pack, task-center and mission-history data for the mission
 * screens, and publishes each HttpResponse to observers. Nearly every public method follows one
 * pattern: launch on the Main-dispatched scope, switch to the TaskDispatcher2 context with
 * withContext for the request, then assign the result to that method's own LiveData back on the
 * main thread. Mission history is the exception and goes to a shared StateFlow. addSignRecord
 * instead uses an HttpClient callback and then refreshes the sign status. Clearing the ViewModel
 * cancels the shared job, so pending results are dropped and never delivered.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brilaria.xtrendlite.app.TaskDispatcher2
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.mission.entity.GiftDetailSuccessInfo
import com.brilaria.xtrendlite.moudle.mission.entity.MissionTaskObj
import com.brilaria.xtrendlite.moudle.mission.entity.RewardDetailObj
import com.brilaria.xtrendlite.moudle.mission.entity.SignInFlow
import com.brilaria.xtrendlite.moudle.mission.entity.SignBuyRecordObj
import com.brilaria.xtrendlite.moudle.mission.entity.SignGiftPackResult
import com.brilaria.xtrendlite.moudle.mission.entity.SignInDetail
import com.brilaria.xtrendlite.moudle.mission.entity.SignInInfo
import com.brilaria.xtrendlite.moudle.mission.entity.SignPopUp
import com.brilaria.xtrendlite.moudle.mission.entity.TaskCenterHeadObj
import com.brilaria.xtrendlite.moudle.mission.entity.TaskListNewObj
import com.brilaria.xtrendlite.moudle.mission.entity.TaskReminder
import com.brilaria.xtrendlite.moudle.mission.util.MissionDialogUtils
import com.brilaria.xtrendlite.net.http.ApiCallback
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import app.credit.CreditDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MissionViewModel : ViewModel() {
    /**
     * A SupervisorJob lets one failing request end its own coroutine without cancelling the other
     * requests launched from this scope.
     */
    private val viewModelJob = SupervisorJob()
    /**
     * Dispatchers.Main is needed because MutableLiveData.value may only be set on the main thread,
     * and every launch below assigns it after withContext returns.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Main + viewModelJob)
    /**
     * Passed to withContext as a coroutine context, so request work runs on this dispatcher and
     * not on the main thread.
     */
    private val appConfig = TaskDispatcher2.getInstance()
    //签到最新状态
    val signStatus: MutableLiveData<HttpResponse<SignInInfo>>
        get() = _signStatus
    /**
     * Created on first access through signStatus or loadSignStatus; observers and writers share
     * this one instance.
     */
    private val _signStatus by lazy { MutableLiveData<HttpResponse<SignInInfo>>() }
    //签到
    fun addSignRecord(rewardValue: String) {
        HttpClient.fetchWithoutParams(
            "/user/sign/record/v3/add",
            object : ApiCallback<RewardDetailObj>() {
                // The status is refreshed before the success check, so observers of signStatus get
                // fresh data even when adding the record failed.
                override fun onResponse(dt: HttpResponse<RewardDetailObj>?) {
                    // 刷新签到状态
                    loadSignStatus()
                    // The dialog appears only when the server reports success and returns data; in
                    // that case rewardValue from the caller is shown next to the returned reward.
                    if (dt?.isSuccess == true && dt.data != null) {
                        MissionDialogUtils.showSignInDialog(
                            BaseActivity.getTopActivity(),
                            rewardValue,
                            dt.data.reward
                        )
                    }
                }

                // Asks the callback to deliver onResponse on the main thread, where the dialog is
                // shown and loadSignStatus is called.
                override fun shouldInMainThread() = true

            }
        )
    }

    fun loadSignStatus() {
        viewModelScope.launch {
            // The coroutine suspends here until the request returns, and its result replaces the
            // previous value. Two overlapping calls both assign, so the one that finishes last
            // wins.
            _signStatus.value = withContext(appConfig) {
                loadSignRecordListCoroutine()
            }
        }
    }

    private val _signPush by lazy { MutableLiveData<HttpResponse<Any>>() }

    //签到推送
    val signPush: MutableLiveData<HttpResponse<Any>>
        get() = _signPush

    //关闭签到推送
    fun closeSignPush() {
        // Open and close both publish to the same _signPush, so observers tell them apart only by
        // the data flag written below.
        viewModelScope.launch {
            val response = withContext(appConfig) {
                closeSignPushCoroutine()
            }
            // data 记录推送开关的新状态
            response.data = false
            _signPush.value = response
        }
    }

    //开启签到推送
    fun openSignPush() {
        viewModelScope.launch {
            val response = withContext(appConfig) {
                openSignPushCall()
            }
            // data 记录推送开关的新状态
            response.data = true
            _signPush.value = response
        }
    }

    private val _newNoviceTasks by lazy { MutableLiveData<HttpResponse<MissionTaskObj>>() }
    private val _giftPackDetail by lazy { MutableLiveData<HttpResponse<SignInDetail>>() }

    val giftPackDetail: MutableLiveData<HttpResponse<SignInDetail>>
        get() = _giftPackDetail

    /**
     * Both ids are passed through unchanged, including null.
     */
    fun queryGiftPackDetail(
        giftPackageId: String?,
        giftRecordId: String?
    ) {
        viewModelScope.launch {
            _giftPackDetail.value = withContext(appConfig) {
                queryGiftPackDetailCall(giftPackageId, giftRecordId)
            }
        }
    }

    private val _signNew by lazy { MutableLiveData<HttpResponse<SignPopUp>>() }
    val signNew: MutableLiveData<HttpResponse<SignPopUp>>
        get() = _signNew

    /**
     * recordId and day are forwarded as given, and the SignPopUp response goes to signNew.
     */
    fun signNew(recordId: String?, day: String?) {
        viewModelScope.launch {
            _signNew.value = withContext(appConfig) {
                signNewCoroutine(recordId, day)
            }
        }
    }

    private val _buySuccess by lazy { MutableLiveData<HttpResponse<GiftDetailSuccessInfo>>() }
    val buySuccess: MutableLiveData<HttpResponse<GiftDetailSuccessInfo>>
        get() = _buySuccess
    //礼包购买信息
    fun queryBuySuccess(giftRecordId: String?) {
        viewModelScope.launch {
            _buySuccess.value = withContext(appConfig) {
                queryBuySuccessCall(giftRecordId)
            }
        }
    }

    /**
     * Written only by querySignBuyRecordHis and exposed as signBuyRecords.
     */
    private val _signBuyRecords by lazy { MutableLiveData<HttpResponse<List<SignBuyRecordObj>>>() }

    private val _nextBuyNotice by lazy { MutableLiveData<HttpResponse<Any>>() }

    val nextBuyNotice: MutableLiveData<HttpResponse<Any>>
        get() = _nextBuyNotice
    //设置是否需要购买提醒

    fun setNextBuyNotice(giftRecordId: String?) {
        viewModelScope.launch {
            _nextBuyNotice.value = withContext(appConfig) {
                setBuyNoticeCoroutine(giftRecordId)
            }
        }
    }

    private val _newMajorTasks by lazy { MutableLiveData<HttpResponse<MissionTaskObj>>() }
    private val _dailyWindow by lazy { MutableLiveData<HttpResponse<MissionTaskObj>>() }
    private val _newLimitTasks by lazy { MutableLiveData<HttpResponse<MissionTaskObj>>() }

    /**
     * Each task query below writes only its own LiveData, so screens that observe different task
     * groups never receive each other's results.
     */
    fun queryNewLimitTasks() {
        viewModelScope.launch {
            _newLimitTasks.value = withContext(appConfig) {
                queryNewLimitTasksCall()
            }
        }
    }

    /**
     * _giftPackList is declared further down; lazy delegation means it is created on first use
     * here or through giftPackList.
     */
    fun queryGiftPackList() {
        viewModelScope.launch {
            _giftPackList.value = withContext(appConfig) {
                queryGiftPackListCall()
            }
        }
    }

    fun queryDailyWindow() {
        viewModelScope.launch {
            _dailyWindow.value = withContext(appConfig) {
                queryDailyWindowCall()
            }
        }
    }

    fun queryRunningLights() {
        viewModelScope.launch {
            _runningLightsLive.value = withContext(appConfig) {
                RunningLightsRequest()
            }
        }
    }

    /***
     * 任务中心
     * tab
     */
    fun queryTaskCenterTab() {
        viewModelScope.launch {
            _centerTabsLive.value = withContext(appConfig) {
                TaskCenterTabRequest()
            }
        }
    }

    /**
     * 任务中心
     * 列表
     */
    fun queryTaskNewList(type: String) {
        viewModelScope.launch {
            _taskNewListLive.value = withContext(appConfig) {
                TaskNewListRequest(type)
            }
        }
    }

    /**
     * 任务提醒
     */
    fun queryTaskReminder(isCollectCard: String) {
        viewModelScope.launch {
            _taskReminderLive.value = withContext(appConfig) {
                TaskReminderRequest(isCollectCard)
            }
        }
    }

    fun queryNewMajorTasks() {
        viewModelScope.launch {
            _newMajorTasks.value = withContext(appConfig) {
                NewMajorTasksRequest()
            }
        }
    }

    fun queryNewNoviceTasks() {
        viewModelScope.launch {
            _newNoviceTasks.value = withContext(appConfig) {
                NewNoviceTasksRequest()
            }
        }
    }

    /**
     * Each page replaces the previous value rather than appending to it, so any merging of pages
     * is left to the observer.
     */
    fun querySignBuyRecordHis(page: Int) {
        viewModelScope.launch {
            _signBuyRecords.value = withContext(appConfig) {
                SignBuyRecordRequest(page)
            }
        }
    }

    private val _centerTabsLive by lazy { MutableLiveData<HttpResponse<MutableList<TaskCenterHeadObj>>>() }

    val giftPackList: MutableLiveData<HttpResponse<SignGiftPackResult>>
        get() = _giftPackList
    //礼包信息
    private val _giftPackList by lazy { MutableLiveData<HttpResponse<SignGiftPackResult>>() }

    private val _taskNewListLive by lazy { MutableLiveData<HttpResponse<TaskListNewObj>>() }
    /**
     * Starts with an empty HttpResponse, so a collector first receives this placeholder before any
     * real page.
     */
    private val _missionHistory by lazy {
        MutableStateFlow(HttpResponse<MutableList<CreditDetail>>())
    }
    private val _runningLightsLive by lazy { MutableLiveData<HttpResponse<List<SignInFlow>>>() }
    private val _taskReminderLive by lazy { MutableLiveData<HttpResponse<TaskReminder>>() }
    /**
     * As a StateFlow, it drops an emission equal to the current value and keeps only the latest
     * one for slow collectors.
     */
    val missionHistory: MutableStateFlow<HttpResponse<MutableList<CreditDetail>>>
        get() = _missionHistory

    /**
     * The page result is emitted after the request completes on the TaskDispatcher2 context.
     */
    fun queryMissionHistory(page: Int) {
        viewModelScope.launch {
            _missionHistory.emit(
                withContext(appConfig) {
                    queryMissionHistoryCall(page)
                }
            )
        }
    }

    private val _noviceTasksLive by lazy { MutableLiveData<HttpResponse<MissionTaskObj>>() }

    /**
     * Exposes the request dispatcher so other code can run work the same way the methods here do.
     */
    val ioDispatcher: TaskDispatcher2
        get() = appConfig
    /**
     * Work launched through this scope is cancelled together with this ViewModel's own requests in
     * onCleared.
     */
    val scope: CoroutineScope
        get() = viewModelScope

    override fun onCleared() {
        super.onCleared()
        // Cancelling the job stops every coroutine still running in viewModelScope, so results
        // that arrive late are never assigned.
        viewModelJob.cancel()
    }

    val noviceTasks: MutableLiveData<HttpResponse<MissionTaskObj>>
        get() = _noviceTasksLive
    val signBuyRecords: MutableLiveData<HttpResponse<List<SignBuyRecordObj>>>
        get() = _signBuyRecords

    /**
     * Fills _noviceTasksLive (noviceTasks), which is separate from _newNoviceTasks filled by
     * queryNewNoviceTasks.
     */
    fun requestNoviceTasks() {
        viewModelScope.launch {
            _noviceTasksLive.value = withContext(appConfig) {
                NoviceTasksListRequest()
            }
        }
    }

    /**
     * Emits into the same _missionHistory as queryMissionHistory but through a different request,
     * so collectors cannot tell which call produced a value.
     */
    fun queryMissionHistory1(page: Int) {
        viewModelScope.launch {
            _missionHistory.emit(
                withContext(appConfig) {
                    queryMissionHistoryPageCall(page)
                }
            )
        }
    }

    /**
     * The getters below hand out the mutable backing objects themselves, so any holder can also
     * set their values.
     */
    val newMajorTasks: MutableLiveData<HttpResponse<MissionTaskObj>>
        get() = _newMajorTasks

    val dailyWindow: MutableLiveData<HttpResponse<MissionTaskObj>>
        get() = _dailyWindow

    val newNoviceTasks: MutableLiveData<HttpResponse<MissionTaskObj>>
        get() = _newNoviceTasks
    val newLimitTasks: MutableLiveData<HttpResponse<MissionTaskObj>>
        get() = _newLimitTasks
    val taskReminder: MutableLiveData<HttpResponse<TaskReminder>>
        get() = _taskReminderLive
    val runningLights: MutableLiveData<HttpResponse<List<SignInFlow>>>
        get() = _runningLightsLive

    /**
     * 任务中心
     * tab
     */
    val centerTabs: MutableLiveData<HttpResponse<MutableList<TaskCenterHeadObj>>>
        get() = _centerTabsLive

    /**
     * 任务中心
     * 列表
     */
    val taskNewList: MutableLiveData<HttpResponse<TaskListNewObj>>
        get() = _taskNewListLive
}
