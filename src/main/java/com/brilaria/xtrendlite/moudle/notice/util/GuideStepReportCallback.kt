/*
 * Callback for the guide step report request that takes no action on the response.
 */
package com.brilaria.xtrendlite.moudle.notice.util

import com.brilaria.xtrendlite.net.http.ApiCallback
import com.brilaria.xtrendlite.net.http.HttpResponse

class GuideStepReportCallback: ApiCallback<Boolean>() {
    override fun onResponse(response: HttpResponse<Boolean>) {

    }
}
