package com.brilaria.xtrendlite.app

/**
 * App-level state helpers reached from one place.
 */
object ActivityUtils2 {
    @JvmStatic
    val appStateHelper: AppStateHelper
        get() = AppStateHelper
}
