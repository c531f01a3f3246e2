/*
 * Sends the caller's map to the por contact-select path and returns upload info, the same result
 * type as UploadInfoLoadTask but from a different path.
 */
package com.brilaria.xtrendlite.moudle.profile.vm

import app.model.UploadInfo
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

/**
 * 请求资料上传信息
 *
 */
internal class PorUploadInfoLoadTask(private val map: HashMap<String, String>) {

    fun run(): HttpResponse<UploadInfo> {
        return HttpClient.fetchSyncWithParams("/user/profile/por/contact/select/v2", map, UploadInfo::class.java)
    }
}
