/*
 * Callback for the plain guide step save request; it ignores the response entirely.
 */
package com.brilaria.xtrendlite.moudle.notice.util

import com.brilaria.xtrendlite.net.http.ApiCallback
import com.brilaria.xtrendlite.net.http.HttpResponse

class GuideStepSaveCallback: ApiCallback<Any>() {
    override fun onResponse(response: HttpResponse<Any>) {
    }
}
