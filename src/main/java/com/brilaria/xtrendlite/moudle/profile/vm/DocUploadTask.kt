/*
 * Builds a minimal document-upload map from base64 data, a numeric type and an optional file name,
 * then sends it for an UploadDocObj response.
 */
package com.brilaria.xtrendlite.moudle.profile.vm

import app.model.UploadDocObj
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

/**
 * 证件上传
 *
 */
internal class DocUploadTask(private val base64: String, private val type: Int, private val fileName: String?) {

    fun run(): HttpResponse<UploadDocObj> {
        val map = HashMap<String, String>()
        map["baseStr"] = base64
        map["type"] = type.toString()
        // A null fileName selects .jpg; a non-null name selects .pdf and is also sent as fileName.
        map["sufix"] = if (fileName == null) ".jpg" else ".pdf"
        if (fileName != null) {
            map["fileName"] = fileName
        }
        return HttpClient.fetchSyncWithParams("/user/profile/upload/v2", map, UploadDocObj::class.java)
    }
}
