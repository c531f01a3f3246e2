/*
 * Loads one page of invited friends for a tab type off the main thread and publishes the response
 * through one LiveData. inviteUsers returns that same object, and requestInviteUsers makes the
 * same call as requestUserHistory, so observers under either name see every page.
 */
package com.brilaria.xtrendlite.moudle.inviteactivities.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilaria.xtrendlite.config.ApiConfig
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import invite.InviteSummary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Pages of the friends the user invited (ApiConfig.URL_INVITE_FRIEND_MY_RECORD), one tab type at a
 * time. Each answer goes to responseLiveData, which the invite page also observes as inviteUsers.
 */
class InviteUserViewModel : ViewModel() {

    val responseLiveData: MutableLiveData<HttpResponse<InviteSummary>> by lazy {
        MutableLiveData<HttpResponse<InviteSummary>>()
    }

    /**
     * A getter, not a second field: each read returns responseLiveData.
     */
    val inviteUsers: MutableLiveData<HttpResponse<InviteSummary>>
        get() = responseLiveData

    /**
     * Every value is sent as a string. For example, type 2, page 1 and pageSize 20 send type=2,
     * page=1 and pageSize=20, and that page's response replaces the previous value.
     */
    fun requestUserHistory(type: Int, page: Int, pageSize: Int) {
        val params = HashMap<String, String>()
        params["type"] = type.toString()
        params["page"] = page.toString()
        params["pageSize"] = pageSize.toString()
        viewModelScope.launch {
            responseLiveData.value = withContext(Dispatchers.IO) {
                HttpClient.fetchSyncWithParams(ApiConfig.URL_INVITE_FRIEND_MY_RECORD, params, InviteSummary::class.java)
            }
        }
    }

    fun requestInviteUsers(type: Int, page: Int, pageSize: Int) {
        requestUserHistory(type, page, pageSize)
    }
}
