/*
 * Supplies a lambda that creates a new, empty MutableLiveData holding AboutYouInfoObj HTTP
 * responses.
 */
package com.brilaria.xtrendlite.moudle.profile.vm

import androidx.lifecycle.MutableLiveData
import app.model.AboutYouInfoObj
import com.brilaria.xtrendlite.net.http.HttpResponse

internal val ContactStatusLiveDataFactory =
    { MutableLiveData<HttpResponse<AboutYouInfoObj>>() }
