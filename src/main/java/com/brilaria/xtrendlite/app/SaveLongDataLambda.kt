package com.brilaria.xtrendlite.app

/**
 * Passes key and value unchanged to DataStoreUtils.putLongData; needs a coroutine.
 */
suspend fun saveLongDataLambda(key: String, value: Long) {
    DataStoreUtils.putLongData(key, value)
}
