/*
 * Adapts a Preferences flow into a Flow<Int> that carries one key's value.
 */
package com.brilaria.xtrendlite.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SyncIntFlow(
    private val flow: Flow<Preferences>,
    private val key: String,
    private val default: Int
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        // Each collect builds a new SyncIntCollector around the caller's collector and collects
        // flow through it.
        flow.collect(SyncIntCollector(collector, key, default))
    }

}
