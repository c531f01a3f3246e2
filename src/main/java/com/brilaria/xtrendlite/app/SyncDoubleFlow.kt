/*
 * Exposes one Double key of a Preferences flow as a Flow<Double>.
 */
package com.brilaria.xtrendlite.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SyncDoubleFlow(
    private val flow: Flow<Preferences>,
    private val key: String,
    private val default: Double
) : Flow<Double> {

    override suspend fun collect(collector: FlowCollector<Double>) {
        // Each collect call wraps the caller's collector in a new SyncDoubleCollector and collects
        // the upstream flow through it.
        flow.collect(SyncDoubleCollector(collector, key, default))
    }

}
