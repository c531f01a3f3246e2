/*
 * Supplies profile update-info response holders; each invoke creates a new, empty MutableLiveData
 * that holds no value until a caller sets one.
 */
package com.brilaria.xtrendlite.moudle.profile.vm

import androidx.lifecycle.MutableLiveData
import app.model.ProfileUpdateInfo
import com.brilaria.xtrendlite.net.http.HttpResponse

internal object UpdateInfoLiveDataSupplier : () -> MutableLiveData<HttpResponse<ProfileUpdateInfo>> {
    override fun invoke(): MutableLiveData<HttpResponse<ProfileUpdateInfo>> {
        return MutableLiveData()
    }
}
