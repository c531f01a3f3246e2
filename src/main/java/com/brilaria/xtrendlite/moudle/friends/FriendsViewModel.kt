/*
 * Fetches invite-friend data from the server and publishes each response through its own LiveData.
 * Every request method launches a coroutine in scope, runs the HttpClient call inside withContext
 * using the context from TaskDispatcher2.getInstance(), and assigns the returned HttpResponse to
 * the matching LiveData back on the main thread. All coroutines share one SupervisorJob, which
 * onCleared cancels, so pending requests end with the ViewModel. The request methods do not depend
 * on one another and can be called in any order.
 */
package com.brilaria.xtrendlite.moudle.friends

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brilaria.xtrendlite.app.TaskDispatcher2
import app.invite.InviteInfo
import app.invite.InviteRecord
import invite.model.InviteFriendModels
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FriendsViewModel : ViewModel() {
    /**
     * Because this is a SupervisorJob, a failing child does not cancel its siblings or the scope,
     * so one failed request leaves the others running; the job is cancelled only in onCleared.
     */
    private val viewModelJob: CompletableJob = SupervisorJob()
    /**
     * Coroutines start on Main, which lets each launch set LiveData.value directly once
     * withContext returns; only the fetch itself moves to the other context.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + viewModelJob)
    val dispatcherProvider = TaskDispatcher2.getInstance()

    /**
     * Each backing LiveData is created on first access through its getter and the same instance is
     * returned afterwards; the exposed type is mutable, so observers can also set values.
     */
    private val inviteInfoData by lazy { MutableLiveData<HttpResponse<InviteInfo?>>() }

    private val inviteRecordData by lazy { MutableLiveData<HttpResponse<InviteRecord?>>() }

    //邀请好友活动相关数据
    private val inviteLimitData by lazy { MutableLiveData<HttpResponse<InviteFriendModels.InviteFriendNumLimitModel?>>() }
    private val activitiesInfoData by lazy { MutableLiveData<HttpResponse<InviteFriendModels.InviteFriendHomePageModel?>>() }
    private val inviteRewardData by lazy { MutableLiveData<HttpResponse<InviteFriendModels.InviteMyPrizeRecordModel?>>() }
    /**
     * This uses the same model type as inviteLimitData but is filled from the check/black
     * endpoint, so the two results stay separate.
     */
    private val friendNumLimitData by lazy { MutableLiveData<HttpResponse<InviteFriendModels.InviteFriendNumLimitModel?>>() }
    private val inviteRedRecordData by lazy { MutableLiveData<HttpResponse<InviteFriendModels.InviteFriendHomePageRedModel?>>() }

    val inviteInfo: MutableLiveData<HttpResponse<InviteInfo?>>
        get() = inviteInfoData

    val inviteRecord: MutableLiveData<HttpResponse<InviteRecord?>>
        get() = inviteRecordData

    val inviteLimit: MutableLiveData<HttpResponse<InviteFriendModels.InviteFriendNumLimitModel?>>
        get() = inviteLimitData

    val activitiesInfo: MutableLiveData<HttpResponse<InviteFriendModels.InviteFriendHomePageModel?>>
        get() = activitiesInfoData

    val friendNumLimit: MutableLiveData<HttpResponse<InviteFriendModels.InviteFriendNumLimitModel?>>
        get() = friendNumLimitData

    val inviteRedRecord: MutableLiveData<HttpResponse<InviteFriendModels.InviteFriendHomePageRedModel?>>
        get() = inviteRedRecordData

    val inviteReward: MutableLiveData<HttpResponse<InviteFriendModels.InviteMyPrizeRecordModel?>>
        get() = inviteRewardData

    /**
     * 请求好友邀请信息
     */
    fun requestFriendsInviteInfo() {
        scope.launch {
            // Repeated calls are neither cancelled nor queued, so the value ends up as whichever
            // response finishes last.
            inviteInfo.value =
                withContext(dispatcherProvider) {
                    HttpClient.fetchSyncByType(
                        "/user/invite/info",
                        InviteInfo::class.java
                    )
                }
        }
    }

    /**
     * 请求好友邀请记录
     */
    fun requestFriendsInviteRecord(page: Int) {
        scope.launch {
            // If page 1 and page 2 are requested back to back, inviteRecord holds whichever page's
            // response arrives last, not necessarily page 2.
            inviteRecord.value = withContext(dispatcherProvider) {
                val map = HashMap<String, String>()
                map.put("page", "$page")
                // The page size is fixed at 8 here, while requestInviteReward asks for 20 per
                // page.
                map.put("pageSize", "8")
                HttpClient.fetchSyncWithParams("/user/invite/record", map, InviteRecord::class.java)
            }
        }
    }

    /**
     *  请求邀请好友活动的首页数据
     */
    fun requestInviteActivitiesInfo() {
        scope.launch {
            activitiesInfo.value =
                withContext(dispatcherProvider) {
                    // Passing an empty map sends the request with no parameters.
                    HttpClient.fetchSyncWithParams(
                        "/activity/treasure/invite/friend/get/home/page",
                        HashMap(),
                        InviteFriendModels.InviteFriendHomePageModel::class.java
                    )
                }
        }
    }

    /**
     *  请求邀请好友活动的次数限制
     */
    fun requestInviteActivitiesLimit() {
        scope.launch {
            inviteLimit.value =
                withContext(dispatcherProvider) {
                    HttpClient.fetchSyncWithParams(
                        "/activity/treasure/invite/friend/limit",
                        HashMap(),
                        InviteFriendModels.InviteFriendNumLimitModel::class.java
                    )
                }
        }
    }

    /**
     * 请求邀请好友次数和黑名单状态
     */
    fun requestInviteFriendNumLimitModel() {
        scope.launch {
            friendNumLimit.value =
                withContext(dispatcherProvider) {
                    HttpClient.fetchSyncWithParams(
                        "/activity/treasure/invite/friend/check/black",
                        HashMap(),
                        InviteFriendModels.InviteFriendNumLimitModel::class.java
                    )
                }
        }
    }

    /**
     * 请求邀请好友首页的红点提示
     */
    fun requestInviteRecordRed() {
        scope.launch {
            inviteRedRecord.value =
                withContext(dispatcherProvider) {
                    HttpClient.fetchSyncWithParams(
                        "/activity/treasure/invite/friend/update/home/page/red",
                        HashMap(),
                        InviteFriendModels.InviteFriendHomePageRedModel::class.java
                    )
                }
        }
    }

    /**
     * 我的好友奖品的领录记录
     * @param page Int
     * @param planType Int
     */
    fun requestInviteReward(page: Int, planType: Int) {
        scope.launch {
            inviteReward.value =
                withContext(dispatcherProvider) {
                    val map = HashMap<String, String>()
                    map["page"] = "$page"
                    map["pageSize"] = "20"
                    // The planType argument is sent under the key prizeType.
                    map["prizeType"] = "$planType"
                    HttpClient.fetchSyncWithParams(
                        "/activity/treasure/invite/friend/prize/record",
                        map,
                        InviteFriendModels.InviteMyPrizeRecordModel::class.java
                    )
                }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // This cancels every coroutine launched on scope; withContext checks for cancellation when
        // it returns, so a response that completes after clearing is never assigned.
        viewModelJob.cancel()
    }

    companion object
}
