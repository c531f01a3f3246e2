package com.brilaria.xtrendlite.app

/**
 * Passes key and value unchanged to DataStoreUtils.saveSyncLongData; needs a coroutine.
 */
suspend fun saveLongDataLambda(key: String, value: Long) {
    DataStoreUtils.saveSyncLongData(key, value)
}
