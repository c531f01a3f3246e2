/*
 * Fetches the record of the user's inviter and that invitation's rewards for one type. The
 * blocking HTTP call runs on Dispatchers.IO, and each response is then published to
 * responseLiveData for the screen to observe.
 */
package com.brilaria.xtrendlite.moudle.inviteactivities.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilaria.xtrendlite.config.ApiConfig
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import invite.UserCardInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The record of the friend who invited this user and the rewards of that invitation
 * (ApiConfig.URL_INVITE_FRIEND_BY_RECORD); each answer goes to responseLiveData.
 */
class InviteAwardViewModel : ViewModel() {

    val responseLiveData: MutableLiveData<HttpResponse<UserCardInfo>> by lazy {
        MutableLiveData<HttpResponse<UserCardInfo>>()
    }

    fun requestAwardHistory(type: Int) {
        val params = HashMap<String, String>()
        params["type"] = type.toString()
        viewModelScope.launch {
            // The assignment runs back on viewModelScope's main dispatcher, so a plain value set
            // works. Each call publishes its own response when it finishes, so the last to finish
            // wins.
            responseLiveData.value = withContext(Dispatchers.IO) {
                HttpClient.fetchSyncWithParams(ApiConfig.URL_INVITE_FRIEND_BY_RECORD, params, UserCardInfo::class.java)
            }
        }
    }
}
