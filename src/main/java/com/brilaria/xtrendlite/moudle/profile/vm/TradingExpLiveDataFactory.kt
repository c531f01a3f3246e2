/*
 * Supplies a lambda that creates a separate MutableLiveData for AboutYouSubmitObj responses on
 * each call.
 */
package com.brilaria.xtrendlite.moudle.profile.vm

import androidx.lifecycle.MutableLiveData
import app.model.AboutYouSubmitObj
import com.brilaria.xtrendlite.net.http.HttpResponse

internal val TradingExpLiveDataFactory =
    { MutableLiveData<HttpResponse<AboutYouSubmitObj>>() }
