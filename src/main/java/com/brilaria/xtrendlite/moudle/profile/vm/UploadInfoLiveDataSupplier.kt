/*
 * Returns a new, empty MutableLiveData for upload-info responses on each invoke, matching the
 * result type of both contact-select tasks.
 */
package com.brilaria.xtrendlite.moudle.profile.vm

import androidx.lifecycle.MutableLiveData
import app.model.UploadInfo
import com.brilaria.xtrendlite.net.http.HttpResponse

/**
 * 请求资料上传信息
 *
 */
internal object UploadInfoLiveDataSupplier : () -> MutableLiveData<HttpResponse<UploadInfo>> {
    override fun invoke(): MutableLiveData<HttpResponse<UploadInfo>> {
        return MutableLiveData()
    }
}
