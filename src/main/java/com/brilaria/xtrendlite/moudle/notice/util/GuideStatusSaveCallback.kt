/*
 * Posts-save callback for a guide status: when the status is 1, it writes "1" into the stored
 * user's noviceFlowStatus and saves that user. Any other status leaves local data untouched.
 */
package com.brilaria.xtrendlite.moudle.notice.util

import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.net.http.ApiCallback
import com.brilaria.xtrendlite.net.http.HttpResponse

class GuideStatusSaveCallback(private val status: Int): ApiCallback<Any>() {
    override fun onResponse(response: HttpResponse<Any>) {
        // Only status 1 changes local state. The response body is not read, so reaching onResponse
        // is the only condition.
        if(status==1){
            val user = UserInfoDao.getInstance().user
            if (user != null) {
                user.noviceFlowStatus = status.toString()
                UserInfoDao.getInstance().save(user)
            }
        }
    }
}
