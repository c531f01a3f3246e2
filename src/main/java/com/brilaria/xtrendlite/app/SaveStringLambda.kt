package com.brilaria.xtrendlite.app

/**
 * Passes key and value unchanged to DataStoreUtils.putString; needs a coroutine.
 */
suspend fun saveStringLambda(key: String, value: String) {
    DataStoreUtils.putString(key, value)
}
