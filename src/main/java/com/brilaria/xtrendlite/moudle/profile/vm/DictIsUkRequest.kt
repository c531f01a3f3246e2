/*
 * Fetches the dict is/uk endpoint synchronously without parameters and returns the body parsed as
 * a String.
 */
package com.brilaria.xtrendlite.moudle.profile.vm

import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

internal fun dictIsUkRequest(): HttpResponse<String> {
    return HttpClient.fetchSyncByType(
        "/news/api/dict/is/uk",
        String::class.java
    )
}
