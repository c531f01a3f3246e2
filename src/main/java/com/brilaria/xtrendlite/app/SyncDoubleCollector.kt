/*
 * Turns each Preferences snapshot into the Double stored under key and passes it to the wrapped
 * collector.
 */
package com.brilaria.xtrendlite.app

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.doublePreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class SyncDoubleCollector(
    private val collector: FlowCollector<Double>,
    private val key: String,
    private val default: Double
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // An absent key emits default instead, so each snapshot still produces exactly one value
        // downstream.
        collector.emit(value[doublePreferencesKey(key)] ?: default)
    }

}
