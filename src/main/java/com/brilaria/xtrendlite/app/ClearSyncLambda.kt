/*
 * Delegates clearing to DataStoreUtils.clear, so it must run inside a coroutine.
 */
package com.brilaria.xtrendlite.app

suspend fun clearSyncLambda() {
    DataStoreUtils.clear()
}
