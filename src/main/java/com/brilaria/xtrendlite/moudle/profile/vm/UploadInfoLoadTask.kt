/*
 * Sends the caller's parameter map, unchanged, to the profile contact-select path and returns the
 * response parsed as UploadInfo.
 */
package com.brilaria.xtrendlite.moudle.profile.vm

import app.model.UploadInfo
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

/**
 * 请求资料上传信息
 *
 */
internal class UploadInfoLoadTask(private val map: HashMap<String, String>) {
    fun run(): HttpResponse<UploadInfo> {
        return HttpClient.fetchSyncWithParams("/user/profile/contact/select/v2", map, UploadInfo::class.java)
    }
}
