package com.brilaria.xtrendlite.moudle.market.vm

import com.brilaria.xtrendlite.net.http.HttpResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Requests of the market screens. Each request is built with its parameters and run by invoking
 * it inside the view model's coroutine, which hands in its scope.
 */
object RepositoryRequest {

    interface ApiRequest<T> {
        suspend operator fun invoke(scope: CoroutineScope): HttpResponse<T>
    }
}
