/*
 * Exposes one Float key of a Preferences flow as a Flow<Float>, in parallel with SyncDoubleFlow.
 */
package com.brilaria.xtrendlite.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SyncFloatFlow(
    private val flow: Flow<Preferences>,
    private val key: String,
    private val default: Float
) : Flow<Float> {

    override suspend fun collect(collector: FlowCollector<Float>) {
        // Every collect call wraps the downstream collector anew and then collects the upstream
        // flow.
        flow.collect(SyncFloatCollector(collector, key, default))
    }

}
