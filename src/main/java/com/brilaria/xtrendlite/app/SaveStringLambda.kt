package com.brilaria.xtrendlite.app

/**
 * Passes key and value unchanged to DataStoreUtils.saveSyncString; needs a coroutine.
 */
suspend fun saveStringLambda(key: String, value: String) {
    DataStoreUtils.saveSyncString(key, value)
}
