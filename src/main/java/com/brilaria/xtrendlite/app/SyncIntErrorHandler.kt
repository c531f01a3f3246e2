package com.brilaria.xtrendlite.app

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

// Passes errors from the preferences flow on to DataStoreUtils.
internal class SyncIntErrorHandler : suspend (FlowCollector<Preferences>, Throwable) -> Unit {

    override suspend operator fun invoke(
        collector: FlowCollector<Preferences>,
        cause: Throwable
    ) {
        // The same handleError serves the Double, Float and Int flows, so a change there
        // affects all three.
        DataStoreUtils.handleError(cause, collector)
    }

}
