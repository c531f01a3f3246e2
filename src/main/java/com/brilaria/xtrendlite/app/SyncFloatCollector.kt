/*
 * Maps each Preferences snapshot to the Float stored under key for the wrapped collector, the same
 * way the Double and Int collectors do.
 */
package com.brilaria.xtrendlite.app

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.floatPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class SyncFloatCollector(
    private val collector: FlowCollector<Float>,
    private val key: String,
    private val default: Float
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // A missing key falls back to default, so no snapshot is skipped.
        collector.emit(value[floatPreferencesKey(key)] ?: default)
    }

}
