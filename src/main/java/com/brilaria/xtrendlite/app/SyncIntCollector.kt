/*
 * Reads key as an Int from every Preferences snapshot and emits the result downstream, as the
 * Double and Float collectors do.
 */
package com.brilaria.xtrendlite.app

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class SyncIntCollector(
    private val collector: FlowCollector<Int>,
    private val key: String,
    private val default: Int
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // When key is unset, default is emitted; for example, 0 if the collector was built with 0.
        collector.emit(value[intPreferencesKey(key)] ?: default)
    }

}
