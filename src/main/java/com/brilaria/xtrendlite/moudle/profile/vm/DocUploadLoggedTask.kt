/*
 * Builds a document-upload parameter map with card direction, origin and subtype, logs each key,
 * then sends it to the upload path for an UploadDocObj response.
 */
package com.brilaria.xtrendlite.moudle.profile.vm

import app.model.UploadDocObj
import app.prefs.LogUtil2
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

/**
 * 证件上传
 *
 */
internal class DocUploadLoggedTask(
    private val base64: String, private val type: String,
    private val fileName: String?, private val cardDirection: String, private val from: Int,
    private val subType: String
) {
    fun run(): HttpResponse<UploadDocObj> {
        val map = HashMap<String, String>()
        map["baseStr"] = base64
        map["type"] = type
        // A null fileName means an image, so the suffix is .jpg; any non-null name gives .pdf.
        map["sufix"] = if (fileName == null) ".jpg" else ".pdf"
        if (fileName != null) {
            map["fileName"] = fileName
        }
        map["cardDirection"] = cardDirection
        map["from"] = from.toString()
        map["subType"] = subType

        // Logs keys only, each at error level; values are not logged.
        map.forEach {
            LogUtil2.error("uploadDoc","k===${it.key}")
        }
        return HttpClient.fetchSyncWithParams("/user/profile/upload/v2", map, UploadDocObj::class.java)
    }
}
